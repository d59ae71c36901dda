/*
 * Intro screen with a skip action and a try action. Skip exits the app when the "from" extra names
 * BaseRemoteActivity; otherwise it opens BaseRemoteActivity, and in both cases it finishes. Try
 * opens BluetoothProbeActivity, adding the current scene's number when one exists, and also
 * finishes. onCreate logs page-start tracking events, sets up the title bar, and saves an intro
 * version record through saveNewFuncIntroVersion.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnotra.dev.IrDeviceManager;
import com.elnotra.util.AppUtils;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.TrackingEvents;
import com.elnotra.util.VariableManager;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Room;

public class NewFunctionIntroActivity extends IControlBaseActivity {

	@BindView(R.id.rlayout_left_btn)
	RelativeLayout rlayoutLeftBtn;
	@BindView(R.id.rlayout_right_btn)
	RelativeLayout rlayoutRightBtn;
	@BindView(R.id.txtview_title)
	TextView txtviewTitle;
	@BindView(R.id.txtbtn_right)
	TextView txtQuit;
	@BindView(R.id.btn_try)
	Button btnTry;
	@BindView(R.id.imgbtn_right)
	ImageButton imgbtnRight;

	/**
	 * Hides the right image button and shows the right text button, set to R.string.epg_jump, in
	 * its place.
	 */
	private void setupTitleBar() {

		txtviewTitle.setText(R.string.new_function_intro);
		imgbtnRight.setVisibility(View.GONE);
		rlayoutRightBtn.setVisibility(View.VISIBLE);
		txtQuit.setVisibility(View.VISIBLE);
		txtQuit.setText(R.string.epg_jump);
	}

	@Override
	protected void initViews() {
	}

	/**
	 * The left button goes back; both other buttons start their next screen and then finish, so
	 * this screen does not stay on the back stack.
	 */
	@OnClick({R.id.rlayout_left_btn, R.id.rlayout_right_btn, R.id.btn_try})
	public void onClick(View w) {
		switch (w.getId()) {
			case R.id.rlayout_left_btn:
				onBackPressed();
				break;
			case R.id.rlayout_right_btn:
				TrackingEvents.trackNewFeatureSkipClicked();
				TrackingEvents.trackPageSkipClicked();
				// When opened from BaseRemoteActivity, the app exits here instead of starting
				// another BaseRemoteActivity.
				if (BaseRemoteActivity.class.getName().equals(getIntent().getStringExtra("from"))) {
					exitApp();
				} else {
					Intent intent = new Intent(this, BaseRemoteActivity.class);
					startActivity(intent);
				}
				finish();
				break;
			case R.id.btn_try:
				TrackingEvents.trackNewFeatureLookClicked();
				TrackingEvents.trackPageLookClicked();
				// The quick-start tracking event fires only when no IR device is connected and the
				// screen came from BaseRemoteActivity; the probe screen opens in every case.
				if (!IrDeviceManager.getInstance().isDevConnected()) {
					boolean istip = BaseRemoteActivity.class.getName().equals(getIntent().getStringExtra("from"));
					if (istip) {
						TrackingEvents.trackQuickStartTabPageShown();
					}
				}
				Intent intent = new Intent(this, BluetoothProbeActivity.class);
				Room currentScene = RemoteStateManager.getInstance().getCurrentScene();
                // The scene extra is left out when there is no current scene, while BLUETOOTH is
                // always set to true.
                if (currentScene != null) {
                    intent.putExtra("intent_params_scene_id", currentScene.getNo());
                }
				intent.putExtra("BLUETOOTH",true);
				startActivity(intent);
				finish();
				break;


		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_function_intro);
		StatusBarHelper.apply(this);

		// Must follow setContentView so that setupTitleBar finds the bound views.
		ButterKnife.bind(this);

		TrackingEvents.trackNewFeatureIntroPageStart();
		TrackingEvents.trackPageStartLaunched();
		setupTitleBar();
		AppUtils.getSelfPackageInfo(this);
		VariableManager.getInstance().saveNewFuncIntroVersion(359, 2);
	}

}
