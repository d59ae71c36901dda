/*
 * First step of building a DIY remote: the user picks a device type from a fixed list, and that
 * type's remote templates are loaded from dataManager into a second spinner. The next button then
 * forwards the chosen type, the template id and the pass-through extras to DiyStepTwoActivity.
 * onCreate builds the views once through initViews. The type spinner's listener calls
 * showCtrModels, which resets and rewires selectModelId, so the next button reads state written by
 * both listeners. An intent extra can preselect the type, and tapping the animation image opens a
 * help video in an installed app or, failing that, in a web page.
 */
package com.ixtetro.icontrol;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.elnotra.ThrottledClickListener;
import com.elnotra.util.AnalyticsEvents;
import com.elnotra.util.RemoteTemplateType;
import com.elnotra.util.RemoteUtils;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.icontrol.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * DIY遥控器的 第一步
 */
public class DiyStepOneActivity extends IControlBaseActivity {



    private Button nextButton;

    private Spinner ctrTypeSpinner; //用户选择遥控器类型
    private Spinner ctrModeSpinner; //遥控器型号
    
    /**
     * Sent unchanged to step two as the "ctrRate" extra; nothing in this class assigns it after
     * the initial 0.
     */
    int ctrRate = 0;
    private String[] frequencies = new String[] { "38.0KHz", "37.9KHz", "37.917KHz", "36.0KHz", "40.0KHz", "39.7KHz", "35.75KHz", "36.4KHz",
    		"36.7KHz", "37.0KHz", "37.7KHz", "38.38KHz", "38.4KHz", "38.462KHz", "38.74KHz", "39.2KHz", "42.0KHz", "43.6KHz", "44.0KHz" };
    /**
     * Stays null until the type spinner reports a selection; the next button refuses to continue
     * while it is null.
     */
    Integer machineType;							//设备类型
    

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        previousActivityName="DiyStepOneActivity";
        // initialized comes from the base activity; when it is already set, the layout, analytics
        // event, receiver registration and view wiring are all skipped.
        if (!initialized) {

            Logger.warn("BaseActivity", "DiyStepOneActivity.......................OnCreate...");
            setContentView(R.layout.diy_step_one);
            StatusBarHelper.apply(this);
            AnalyticsEvents.trackFunnelDiyStepOne(getApplicationContext());
            registerDiyFinishedReceiver();
            initViews();


        }
    }
    

    /**
     * Fills the model spinner with the templates for one machine type, showing each entry's name
     * in the system language (simplified Chinese, traditional Chinese, otherwise English).
     */
    final void showCtrModels(final List<RemoteTemplateType> list)
    {
        // Clears the previous pick so that a model id from an earlier type is not forwarded after
        // the type changes; with an empty list it stays null and is sent as a null extra.
        selectModelId = null;
        String ctrModels[] = new String[list.size()];

        Language lang=Language.getSystemDefault();

        for (int i = 0; i < list.size(); ++i) {
            if(lang== Language.SIMPLIFIED_CHINESE)
            {
                ctrModels[i] = list.get(i).getName();
            }else
           if(lang== Language.TRADITIONAL_CHINESE) {
               ctrModels[i] = list.get(i).getNameTraditional();
           }else{
               ctrModels[i] = list.get(i).getName_en();
           }
        }

        SpinnerAdapter<String> adapter = new SpinnerAdapter<String>(getApplicationContext(), ctrModels);

        ctrModeSpinner.setAdapter(adapter);
        ctrModeSpinner.setClickable(true);
        ctrModeSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View visibleView, int position, long id)
            {
                // The spinner position doubles as the list index, which holds because ctrModels
                // was built from the list in the same order.
                selectModelId = list.get(position).getId();
                Logger.verbose("BaseActivity", "DiyStepOne.........select_model_id=" + selectModelId);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
    }

    /**
     * Id of the chosen template, written only by the model spinner listener and read by the next
     * button.
     */
    Integer selectModelId;


    @Override
    protected void initViews() {
        RelativeLayout lytLeft = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
        lytLeft.setOnClickListener(new ThrottledClickListener() {
            public void doClick(View v){
                // Reports RESULT_OK to the caller before closing, even though nothing was created.
                setResult(RESULT_OK);
                finish();
            }
        });
        TextView txtTitle = (TextView) findViewById(R.id.txtview_title);
        txtTitle.setText("DIY");

        nextButton = (Button) findViewById(R.id.bttn_diy_step_one_next);
        nextButton.setOnClickListener(new ThrottledClickListener() {
            public void doClick(View v) {
                // Blocks the move to step two until a machine type has been chosen, showing a
                // short toast instead.
                if (null == machineType) {
                    Toast.makeText(DiyStepOneActivity.this, R.string.DiyStepOneActivity_notice_havnt_select_machine_type,
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent changeIntent = new Intent(DiyStepOneActivity.this, DiyStepTwoActivity.class);

                // 透传过去的参数
                Intent srcIntent = getIntent();
                // Extras from the launching intent are copied through unchanged, defaulting to -1
                // for the scene id and 0 for the machine type when they are absent.
                changeIntent.putExtra("intent_params_scene_id", srcIntent.getIntExtra("intent_params_scene_id", -1));
                changeIntent.putExtra("intent_params_machine_type", srcIntent.getIntExtra("intent_params_machine_type", 0));
                Logger.error("BaseActivity", "...........INTENT_PARAMS_BRAND_JSON = " + getIntent().getStringExtra("intent_params_brand_json"));
                changeIntent.putExtra("intent_params_brand_json", srcIntent.getStringExtra("intent_params_brand_json"));

                // 添加新的家伙
                changeIntent.putExtra("machineType", machineType);
                changeIntent.putExtra("ctrRate", ctrRate);
                changeIntent.putExtra("operate", "create");
                changeIntent.putExtra("ISNEWDIY", true);

                // May be null when the chosen type has no templates or no model has been reported
                // yet.
                changeIntent.putExtra("select_model_id", selectModelId);
                startActivity(changeIntent);
            }
        });

        ctrTypeSpinner = (Spinner) findViewById(R.id.spinner_diy_step_one_select_ctrType);
        ctrModeSpinner = (Spinner) findViewById(R.id.spinner_diy_step_one_select_ctr_mode);
        // The order of this list fixes the spinner positions: position i in ctrTypes names
        // machine_type_options.get(i), and the selection listener relies on that pairing.
        final List<Integer> machine_type_options = new ArrayList<Integer>();
        machine_type_options.add(1);				//0x01
        machine_type_options.add(2);	    //0x02
        machine_type_options.add(5);	        //0x05
        machine_type_options.add(10); //0A
        machine_type_options.add(11); //0B
        machine_type_options.add(6);				//0x06
        machine_type_options.add(9);	  //0x09
        machine_type_options.add(4);				//0x04
        machine_type_options.add(3);	            //0x03
        machine_type_options.add(7);				//0x07
        
        machine_type_options.add(81);
        machine_type_options.add(82);
        
        machine_type_options.add(12);
        machine_type_options.add(13);
        
        // -1 is kept as the last option; its label comes from RemoteUtils.getMachineTypeName like
        // the others.
        machine_type_options.add(-1);				//-1
        List<String> machineTypeName = new ArrayList<String>();
        for (Integer type : machine_type_options) {
            machineTypeName.add(RemoteUtils.getMachineTypeName(type));
        }
        String[] ctrTypes = new String[machineTypeName.size()];
        ctrTypes = machineTypeName.toArray(ctrTypes);

        // Initialize Adapter
        SpinnerAdapter<String> ctrTypeAdapter =  new SpinnerAdapter<String>(getApplicationContext(), ctrTypes);

        ctrTypeAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

        ctrTypeSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener()
        		{
        @Override
        public void onItemSelected(AdapterView<?> parent, View visibleView, int position, long id)
        {
            // Maps the spinner position back to the type code, for example position 6 gives 9, and
            // then loads and shows that type's templates.
            machineType = machine_type_options.get(position);
            List<RemoteTemplateType> models = dataManager.getRemoteTemplates(machineType);
            Logger.debug("BaseActivity", "选择的遥控器类型为：" + machineType + ",ctrModels.size = " + models.size());
            showCtrModels(models);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {
        }
    });

        ctrTypeSpinner.setAdapter(ctrTypeAdapter);
        
        // Spinner selection
        ctrTypeSpinner.setSelected(true);
        // Position 0 (type 1) is the default; the extra checked below may move the selection.
        ctrTypeSpinner.setSelection(0);	//默认选中第一项

        // A value of 0 means no preset. A value found in the list selects its index, so 9 selects
        // position 6; an unknown value leaves position 0.
        int dftMachineType = getIntent().getIntExtra("intent_params_machine_type", 0);
        if (0 != dftMachineType) {
            for (int i = 0; i < machine_type_options.size(); i++) {
                if (dftMachineType == machine_type_options.get(i)) {
                    ctrTypeSpinner.setSelection(i);
                    break;
                }
            }
        }

        // 遥控器频率部分
        ArrayAdapter<String> controllerRateAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, frequencies);
        controllerRateAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

        ImageView img = (ImageView) findViewById(R.id.imgview_diy_step_one_animation);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches the video app's detail screen directly by component when the package is
                // installed; otherwise it falls back to opening a web page.
                if (JsonUtil.isPackageInstalled(DiyStepOneActivity.this, "com.youku.phone")) {
                    String address = "youku://play?vid=XMTg1NTA3ODc0NA==&source=ascheme-limitedplaybutton&action=play";
                    Uri uri = Uri.parse(address);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    ComponentName component = new ComponentName("com.youku.phone", "com.youku.ui.activity.DetailActivity");
                        intent.setComponent(component);
                        // NEW_TASK with CLEAR_TOP starts the viewer in its own task rather than on
                        // top of this activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://v.youku.com/v_show/id_XMTg1NTA3ODc0NA==.html"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                }

            }
        });
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        Logger.warn("BaseActivity", "DiyStepOneActivity.......................onStart...");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        Logger.warn("BaseActivity", "DiyStepOneActivity.......................onResume...");
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        Logger.warn("BaseActivity", "DiyStepOneActivity.......................onRestart...");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Drops the references to views and to the inherited dataManager after the base class has
        // torn down.
        nextButton = null;
        ctrModeSpinner = null;
        ctrTypeSpinner = null;
        dataManager = null;
        Logger.error("BaseActivity", "DiyStepOneActivity...onDestroy...");
    }


}
