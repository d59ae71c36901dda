/*
 * Runs a search for RF lights through a SearchController and, once devices are found, passes them
 * as JSON to RfLightCatchActivity. onCreate binds the views, builds an RfLightSearchPresenter with
 * the current WifiPlug and starts the search right away, while onStart and onStop pause and resume
 * that controller. The presenter reports back through the SearchView methods: showSearching swaps
 * the button for progress text and a ripple, showSearchError undoes that on the UI thread, and
 * onDevicesFound moves on to the next screen. A mall link, shown only when the system language is
 * Simplified Chinese, opens MallBrowserActivity.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.presenter.RfLightSearchPresenter;
import com.elnotra.rfdevice.view.SearchController;
import com.elnotra.rfdevice.view.SearchView;
import com.elnotra.view.RippleView;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.mall.view.MallBrowserActivity;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.List;

public class RfLightSearchActivity extends IControlBaseActivity implements SearchView {
	@BindView(R.id.ripple)
	RippleView ripple;
	@BindView(R.id.txtview_title)
	TextView txtview_title;
	@BindView(R.id.rlayout_left_btn)
	RelativeLayout rlayout_left_btn;
	@BindView(R.id.btn_remote_search)
	Button btn_remote_search;
	@BindView(R.id.txt_searching)
	TextView txt_searching;
	@BindView(R.id.text_good_detail)
	TextView textGoodDetail;

	/**
	 * Assigned in onCreate before the search starts; the lifecycle hooks and the retry button all
	 * rely on it.
	 */
	SearchController searchController;

	@Override
	public void onDevicesFound(List<RfDevice> devices) {
		// Results that arrive while the activity is stopped are ignored, so no screen is launched
		// from the background.
		if (!isStopped()) {
			Intent intent = new Intent(RfLightSearchActivity.this, RfLightCatchActivity.class);
			// The list is sent as one JSON string under the "DEVICES" key. finish() then removes
			// the search screen, so Back from the catch screen does not return here.
			intent.putExtra("DEVICES", JSON.toJSONString(devices));
			startActivity(intent);
			finish();
		}
	}

	@OnClick({R.id.rlayout_left_btn, R.id.btn_remote_search, R.id.text_good_detail})
	public void click(View v) {
		if (v.getId() == R.id.rlayout_left_btn) {
			onBackPressed();
		} else if (v.getId() == R.id.btn_remote_search) {
			// This is the retry button, which showSearchError makes visible after a failed search.
			searchController.startSearch();
		} else if (v.getId() == R.id.text_good_detail) {
			// The value 4 is passed through unchanged to RfDeviceManager.buildMallUrl as the drive
			// type.
			this.openMallPage(4);
		}
	}

	public void openMallPage(int driveType) {
		// The mall URL is built by RfDeviceManager from the drive type and passed as the
		// "intent_param_url" extra.
		String url = RfDeviceManager.buildMallUrl(driveType);
		Intent intent = new Intent(RfLightSearchActivity.this, MallBrowserActivity.class);
		intent.putExtra("intent_param_url", url);
		startActivity(intent);
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rf_catch);
		StatusBarHelper.applyStatusBar(this);
		// Binding must come after setContentView, because the bound views exist only after the
		// layout is inflated.
		ButterKnife.bind(this);
		IControlApplication.getOrCreateInstance().addStackActivity(this);
		txtview_title.setText(R.string.ixtetro_smart_light);

		// The plug may be null here; it is handed to RfLightSearchPresenter as is.
		WifiPlug plug = WifiPlugManager.getInstance().getPlugConfig().getWifiPlug();
		searchController = new RfLightSearchPresenter(this, plug);

		// The search starts as soon as the screen is created, with no user action.
		searchController.startSearch();

		// For any other language the link is hidden, so openMallPage cannot be reached from this
		// screen.
		if (Language.getSystemDefault() == Language.SIMPLIFIED_CHINESE) {
			textGoodDetail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		} else {
			textGoodDetail.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		searchController.setPaused(false);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The search is paused while the screen is not visible and resumed in onStart.
		searchController.setPaused(true);
	}

	@Override
	public void showSearching() {
		txt_searching.setVisibility(View.VISIBLE);
		btn_remote_search.setVisibility(View.GONE);
		txt_searching.setText(getString(R.string.ixtetro_search_light_ing));
		ripple.startRipple();
	}

	@Override
	public void showSearchError() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				txt_searching.setVisibility(View.GONE);
				btn_remote_search.setVisibility(View.VISIBLE);
				txt_searching.setText(getString(R.string.ixtetro_search_light_error));
				ripple.stopRipple();
			}
		});
	}
}
