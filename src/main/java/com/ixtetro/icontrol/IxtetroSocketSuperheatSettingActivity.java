/*
 * Screen that shows a plug's current temperature and sets its over-temperature limit. onCreate
 * loads the plug and its stored limit, builds the views and listeners, then adds a heartbeat
 * listener and connects the plug client so that live readings replace the initial value. The edit
 * button switches between showing the slider and submitting targetTemp on a worker thread. The
 * outcome comes back through the handler. onResume reconnects the client if it is not connected,
 * and onDestroy disconnects it.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnotra.widget.material.Slider;
import com.igenhao.wlokky.R;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;
import com.ixtetro.wifi.plug.broadlink.WifiPlugPrefs;

/**
 * 插座过热保护温度设置页面
 */
public class IxtetroSocketSuperheatSettingActivity extends BaseActivity {
    
    static final String TAG = IxtetroSocketSuperheatSettingActivity.class.getSimpleName();
    
    WifiPlug wifiPlug;
    
    private RelativeLayout rlayout_left_btn;
    
    com.elnotra.view.LoadingDialog progressDialog;
    
    TextView tempText;
    
    TextView tempDegreeView;
    
    Button editButton;
    
    Slider slider;
    
    /**
     * Degrees picked with the slider; it starts at the stored limit and is the value that gets
     * submitted.
     */
    int targetTemp;
    
    Handler handler;
    
    /**
     * True while the slider is shown; the next press of editButton then submits the value instead
     * of entering edit mode.
     */
    boolean editing = false;
    
    private com.ixtetro.plug.mqtt.PlugHeartBeatHandler plugClient;
    
    private com.ixtetro.plug.mqtt.HeartBeatListener plugListener;
    
    private int superheatTemp;
    
    private double initialTemp;
    
    /**
     * Lowest selectable temperature; slider positions count upward from this value.
     */
    int minTemp = 45;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixtetro_socket_superheat_setting);
        com.elnotra.widget.statusbar.StatusBarHelper.initStatusBar(this);

        wifiPlug = WifiPlugManager.getInstance().getPlugConfig().getWifiPlug();
        // Reading passed in by the caller under TEMP; it is 0.0 when absent, which initViews shows
        // as a placeholder.
        initialTemp = getIntent().getDoubleExtra("TEMP", 0.0);
        superheatTemp = WifiPlugPrefs.INSTANCE.getDeviceIndex(wifiPlug);
        // A stored value of 0 falls back to a limit of 55 degrees.
        if (superheatTemp == 0) {
            superheatTemp = 55;
        }
        targetTemp = superheatTemp;
        // Created in onCreate, so runnables posted from callbacks run on the thread that ran
        // onCreate.
        handler = new Handler();
        plugClient = new com.ixtetro.plug.mqtt.PlugHeartBeatHandler(wifiPlug, this);
        initViews();
        initListeners();

        // The listener is added before connect, so heartbeats that arrive right after connecting
        // reach it.
        plugListener = new IxtetroSocketSuperheatSettingActivity$1(this);
        plugClient.addListener(plugListener);
        plugClient.connect();
    }

    protected void initListeners() {
        rlayout_left_btn.setOnClickListener(new IxtetroSocketSuperheatSettingActivity$2(this));

        slider.setSliderListener(new IxtetroSocketSuperheatSettingActivity$3(this));

        editButton.setOnClickListener(new IxtetroSocketSuperheatSettingActivity$4(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (plugClient != null && plugClient.isConnected()) {
            plugClient.disconnect();
            plugClient = null;
            plugListener = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!plugClient.isConnected()) {
            plugClient.connect();
        }
    }

    protected void initViews() {
        progressDialog = new com.elnotra.view.LoadingDialog(this, R.style.CustomProgressDialog);
        progressDialog.setCanceledOnTouchOutside(false);
        TextView txtview_title = (TextView) findViewById(R.id.txtview_title);
        rlayout_left_btn = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
        RelativeLayout rlayout_right_btn = (RelativeLayout) findViewById(R.id.rlayout_right_btn);
        tempText = (TextView) findViewById(R.id.txt_temp);
        tempDegreeView = (TextView) findViewById(R.id.txt_temp_degree);
        editButton = (Button) findViewById(R.id.btn_edit);
        slider = (Slider) findViewById(R.id.slider);

        txtview_title.setText(getString(R.string.ixtetro_wifiplug_now_temp));
        rlayout_right_btn.setVisibility(View.GONE);
        // Zero means no reading was passed in, so "..." is shown until the first heartbeat
        // arrives.
        if (initialTemp == 0) {
            tempText.setText("...");
        } else {
            tempText.setText(initialTemp + "℃");
        }
        tempDegreeView.setText(superheatTemp + "℃");

        slider.setVisibility(View.GONE);
        // The slider holds the offset from minTemp: a limit of 55 puts it at 10, and the $3
        // listener adds minTemp back.
        slider.setValue(superheatTemp - minTemp);
    }
}
