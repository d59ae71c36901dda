/*
 * Shows the brands for one appliance type in a list, with an alphabet bar at the side for jumping
 * through it, and reports the tapped brand as an application event. onCreate reads the machine
 * type from the intent and then calls initViews, which builds a Handler, the title, the notice
 * texts, the list and the letter bar. displayBrands then attaches a BrandAdapter that is given
 * that Handler. The Handler calls displayBrands on message 0x0a and highlightLetter on message
 * 0x50a. A brand tap sends event 402, finishes the application's foreground activities and closes
 * this screen.
 */
package com.ixtetro.icontrol;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elnotra.ThrottledClickListener;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenUtil;
import com.elnotra.view.BrandAdapter;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Brand;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PureBrandSelectActivity extends IControlBaseActivity {

    /**
     * One bar row is built per entry, in this order: '#' and then A to Z, 27 rows in all.
     */
    private static final char[] letters = {'#', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L',
            'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U',
            'V', 'W', 'X', 'Y', 'Z'};
    /**
     * Set in onCreate to the most recently created instance.
     */
    public static PureBrandSelectActivity currentActivity;
    /**
     * Section title that highlightLetter last applied, so that a repeat of the same title restyles
     * nothing.
     */
    String currentLetter;
    private Handler mHandler;
    /**
     * True when the intent extra intent_params_stb_type equals 10, and false when it is missing;
     * BrandAdapter receives it, and it keeps the set-top notice hidden.
     */
    boolean stbMode;

    /**
     * Appliance type code taken from the intent in onCreate, 1 when absent; it picks the title,
     * the notice and the adapter's data.
     */
    int machineType;
    ListView brandList;
    List<TextView> letterViews;

    private void initLetterBar() {

        LinearLayout lnLetterbar = (LinearLayout) findViewById(R.id.linearlayout_first_char_select);

        // A single LayoutParams instance is shared by every letter view, so all rows get the same
        // height.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        letterViews = new ArrayList<>();

        // Row height is the screen's long side minus 110dp, split into 26 parts with integer
        // division; for example, 1920px minus 330px (110dp at density 3) gives 1590, and 1590 / 26
        // gives 61px per row.
        int height = ScreenUtil.dip2px(getApplicationContext(), 110.0F);
        if (ScreenUtil.largerSide > ScreenUtil.smallerSide)
            height = ScreenUtil.largerSide - height;
        else
            height = ScreenUtil.smallerSide - height;
        params.height = height / 26;
        for (char letter : letters) {

            final TextView txtLetter = new TextView(getApplicationContext());
            txtLetter.setLayoutParams(params);
            txtLetter.setText(String.valueOf(letter));
            txtLetter.setTextAppearance(this, R.style.letterNavStyle);
            txtLetter.setGravity(Gravity.CENTER);

            // A tap shows the letter as a toast and scrolls the list to the adapter's flag
            // position for that character. It then restyles the bar so that only this letter is
            // selected.
            txtLetter.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void doClick(View v) {

                    String letter = txtLetter.getText().toString();
                    Toast.makeText(PureBrandSelectActivity.this, letter, Toast.LENGTH_SHORT).show();
                    if (!letter.equals("")) {
                        char a = letter.charAt(0);
                        // The adapter is null until displayBrands runs; in that case the tap
                        // changes only the styling.
                        if (brandList.getAdapter() != null) {

                            BrandAdapter adapter = (BrandAdapter) brandList.getAdapter();
                            int position = adapter.getFlagPosition(a);
                            brandList.setSelection(position);
                        }
                    }

                    // Every letter is reset first, so exactly one letter is left in the selected
                    // style.
                    for (TextView lbl : letterViews) {
                        lbl.setTextAppearance(PureBrandSelectActivity.this, R.style.letterNavStyle);
                    }
                    txtLetter.setTextAppearance(PureBrandSelectActivity.this, R.style.letterNavStyle_selected);
                }
            });

            lnLetterbar.addView(txtLetter);
            letterViews.add(txtLetter);
        }
    }

    /**
     * Selects the bar letter whose trimmed text equals the adapter's section title for the rows
     * now visible. It returns early if the bar or the adapter is not built yet, if the title is
     * null or empty, or if it matches currentLetter.
     */
    final void highlightLetter() {
        if (letterViews == null || brandList.getAdapter() == null)
            return;

        String flagTxt = ((BrandAdapter) brandList.getAdapter()).getSectionTitle(brandList.getFirstVisiblePosition(), brandList.getLastVisiblePosition());
        if (flagTxt == null || flagTxt.equals("") || (currentLetter != null && currentLetter.equals(flagTxt)))
            return;

        Logger.i("BaseActivity", "showLetter.....................刷新首字母显示");
        currentLetter = flagTxt;
        for (TextView lbl : letterViews) {
            if (lbl.getText().toString().trim().equals(flagTxt)) {
                lbl.setTextAppearance(this, R.style.letterNavStyle_selected);
            } else {
                lbl.setTextAppearance(this, R.style.letterNavStyle);
            }

        }
    }

    /**
     * The first call creates the adapter from machineType, stbMode and mHandler, so all three must
     * already be set. Later calls, such as the one made for message 0x0a, reload the existing
     * adapter and scroll back to the first row.
     */
    final void displayBrands() {

        Logger.d("BaseActivity", "display_brands............................................................last_selected_machinetype = " + machineType);
        if (brandList.getAdapter() == null) {
            BrandAdapter adapter = new BrandAdapter(getApplicationContext(), machineType, stbMode, mHandler, true, true);

            brandList.setAdapter(adapter);
        } else {
            ((BrandAdapter) brandList.getAdapter()).reload();
            brandList.setSelection(0);
        }
    }

    @Override
    protected void initViews() {
        // Messages that arrive after the activity is destroyed are ignored, so no list work is
        // done on a dead screen.
        this.mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (!PureBrandSelectActivity.this.isDestroyed()) {
                    if (msg.what == 0x0a) {
                        displayBrands();
                    } else if (msg.what == 0x50a) {
                        highlightLetter();
                    }
                }

            }
        };

        ((TextView) findViewById(R.id.txtview_title)).setText(RemoteUtils.getMachineTypeName(machineType)
                + ": " + getString(R.string.public_txt_brand) + " " + getString(R.string.public_dialog_tittle_select));

        RelativeLayout rlayout_left_btn = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
        rlayout_left_btn.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        // stbMode is read here, before onCreate calls displayBrands, because the adapter is
        // constructed with it.
        stbMode = getIntent().getIntExtra("intent_params_stb_type", 0) == 10;
        TextView txtview_notice = (TextView) findViewById(R.id.txtview_brand_select_notice);

        // The notice applies only to machine type 5 on a simplified Chinese system. In set-top
        // mode it stays with its layout visibility, but its animation is still started.
        if (machineType == 5 && Language.getSystemDefault() == Language.SIMPLIFIED_CHINESE) {
            if (!stbMode) {
                txtview_notice.setVisibility(View.VISIBLE);
            }
            Drawable[] drawables = txtview_notice.getCompoundDrawables();
            Logger.d("BaseActivity", "initWidget....###########.........drawables = " + Arrays.toString(drawables) + ", drawables .length = " + drawables.length);
            // Only the bottom drawable is animated, and only when it is an AnimationDrawable; any
            // other drawable is logged as an error.
            if (drawables.length == 4) {//顺序为左、上、右、下
                Drawable dw = drawables[3];
                Logger.w("BaseActivity", "initWidget....###########..... dw = " + dw);
                if (dw != null && dw instanceof AnimationDrawable) {
                    ((AnimationDrawable) dw).start();
                    Logger.i("BaseActivity", "initWidget....###########.........开始动画");
                } else {
                    Logger.e("BaseActivity", "initWidget....###########.....FALSE  =  dw!=null&&dw instanceof AnimationDrawable  ");
                }
            }
        } else {
            txtview_notice.setVisibility(View.GONE);
        }

        TextView txtview_net_disable_notice = (TextView) findViewById(R.id.txtview_net_disable_notice);
        // The offline notice reflects the network state at creation time only; it is not updated
        // later here.
        if (!DeviceUtil.isNetworkAvailable()) {
            txtview_net_disable_notice.setVisibility(View.VISIBLE);
        } else {
            txtview_net_disable_notice.setVisibility(View.GONE);
        }

        brandList = (ListView) findViewById(R.id.listview_brand_select);
        brandList.setDivider(new ColorDrawable(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.list_divider)));
        brandList.setDividerHeight(1);
        // The list selector drawable is applied only on SDK 11 and above.
        if (DeviceUtil.getSdkVersion() >= 11) {
            brandList.setSelector(R.drawable.selector_list_item);
        }

        brandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If getBrandAt returns null, the tap does nothing.
                Brand brand = ((BrandAdapter) brandList.getAdapter()).getBrandAt(position);
                if (brand != null) {
                    Event event = new Event();
                    // Event 402 carries the chosen brand and the current machine type.
                    event.setId(402);

                    event.setObject(brand);
                    event.setMachineType(machineType);
                    event.send();
                    // Finishing the foreground activities also closes the machine type screen,
                    // which registers itself as one; then this activity finishes too.
                    IControlApplication.getOrCreateInstance().finishForegroundActivities();
                    finish();
                }
            }
        });

        initLetterBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_brand_select);
        StatusBarHelper.apply(this);
        currentActivity = this;

        // Read before initViews, because the title, the notice and the adapter all depend on it.
        machineType = this.getIntent().getIntExtra("intent_params_machine_type", 1);
        initViews();
        Logger.d("BaseActivity", "onCreate...................selected_machinetype = " + machineType);

        // Must come after initViews, which creates brandList and mHandler.
        displayBrands();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }
}
