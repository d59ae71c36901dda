/*
 * Shown when no exact remote match was found: shows the brand and machine type, takes a typed
 * model name, and continues to the remote library search. onStart reads the machine type and brand
 * JSON from the intent and then calls initViews, so the label is rebuilt each time the screen
 * starts. Search reports the model to the server when a brand is known, then opens the library
 * with the label plus model as keywords and closes. Cancel closes with RESULT_CANCELED.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elnotra.util.BrandUtils;
import com.elnotra.util.RemoteUtils;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.client.GeneralClient;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.remote.entity.Brand;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_exact_match_failed)
public class ExactMatchFailedActivity extends IControlBaseActivity {

    @ViewById(R.id.txtview_exact_match_failed_machine)
    TextView machineView;
    @ViewById(R.id.editText_exact_match_failed_model)
    EditText modelEdit;
    @ViewById(R.id.txtview_title)
    TextView txtviewTitle;

    private Integer machineType;
    private Brand brand;

    @Click
    void onCancelClick() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Click
    void onSearchClick() {
        String modelStr = modelEdit.getText().toString();
        // The report goes out only for a non-empty model and a parsed brand; machineType is always
        // set in onStart before a click can happen.
        if (!modelStr.equals("") && brand != null) {
            GeneralClient generalClient = new GeneralClient(getApplicationContext());
            generalClient.reportMissingModel(machineType.intValue(), brand.getId(), modelStr);
        }
        // With a label of "X TV" and model "A1" the keywords become "X TV A1"; an empty model
        // leaves a trailing space.
        String keywords = machineView.getText().toString() + " " + modelStr;
        Intent intent = new Intent(ExactMatchFailedActivity.this, RemotesLibActivity.class);
        intent.putExtra("intent_params_default_db", 11);
        // The scene id is passed through, or -1 when this screen got none.
        intent.putExtra("intent_params_scene_id", getIntent().getIntExtra("intent_params_scene_id", -1));
        intent.putExtra("intent_params_keywords", keywords);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        StatusBarHelper.apply(this);
        txtviewTitle.setText(R.string.txt_exact_failed_title);
        String text = "";
        // The brand name is added only for ids other than 0 and -1; the type name follows with no
        // separator.
        if (brand != null && brand.getId() != 0l && brand.getId() != -1l) {
            text += BrandUtils.getBrandName(brand, Language.getSystemDefault());
        }
        if (machineType != null) {
            text += RemoteUtils.getMachineTypeName(machineType.intValue());
        }
        machineView.setText(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Defaults to type 1 when the intent has no machine type.
        machineType = getIntent().getIntExtra("intent_params_machine_type", 1);
        String brandJson = getIntent().getStringExtra("intent_params_brand_json");
        if (brandJson != null && !brandJson.equals("")) {
            try {
                // A parse failure leaves brand unchanged (null on first start), so the brand name
                // and the report are skipped.
                brand = JSON.parseObject(brandJson, Brand.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        initViews();
    }
}
