/*
 * Shows the intro screen for one RF device type. It builds an auto-playing image pager, then lets
 * RFDevicesPresenterImpl read the condition from the launching Intent and call back into the
 * RFDevicesView methods here to set the title, images and description. Taps on add and buy go to
 * the presenter, which calls back openUbangPage, openBuyPage or one of the wait prompts. The
 * adapter and indicator pager must exist before loadCondition runs, because showTabImages uses
 * both. The activity adds itself to the application's activity stack on create and removes itself
 * on destroy.
 */
package com.ixtetro.smartscene.rfdeviceshow;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar.Gravity;
import com.ixtetro.icontrol.BaseActivity;
import com.ixtetro.smartscene.buy.RFDevicesBuyActivity;
import com.ixtetro.smartscene.manage.SceneManager;
import com.ixtetro.smartscene.model.SceneCondition;
import com.ixtetro.smartscene.selectubang.SelectUbangActivity;

public class RFDevicesShowActivity extends BaseActivity implements RFDevicesView {

	@BindView(R.id.rlayout_left_btn)
	RelativeLayout rlayoutLeftBtn;
	@BindView(R.id.txtview_title)
	TextView txtviewTitle;
	@BindView(R.id.rlayout_right_btn)
	RelativeLayout rlayoutRightBtn;
	@BindView(R.id.viewpager)
	ViewPager viewpager;
	@BindView(R.id.moretab_indicator)
	FixedIndicatorView moretabIndicator;
	@BindView(R.id.device_desc)
	TextView deviceDesc;
	@BindView(R.id.btn_add)
	Button btnAdd;
	@BindView(R.id.text_buy)
	TextView textBuy;


	/**
	 * Created in onCreate and used by showTabImages and onStop to start and stop autoplay.
	 */
	private IndicatorViewPager indicatorPager;
	RFDevicesPresenter presenter;

	RFDeviceTabAdapter tabAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rfdevices_show);
		StatusBarHelper.applyStyle(this);
		IControlApplication.getOrCreateInstance().addStackActivity(this);
		// Binding follows setContentView so the ids resolve against the inflated layout.
		ButterKnife.bind(this);

		moretabIndicator.setScrollBar(new ColorBar(getApplicationContext(), Color.WHITE, 0, Gravity.CENTENT_BACKGROUND));

		// Keeps up to two pages on each side of the current one alive, so swiping between intro
		// images does not rebuild them.
		viewpager.setOffscreenPageLimit(2);
		indicatorPager = new IndicatorViewPager(moretabIndicator, viewpager, false);
		// Starts with an empty array, so the pager has zero pages until the presenter supplies
		// images.
		tabAdapter = new RFDeviceTabAdapter(this, new int[]{});

		indicatorPager.setAdapter(tabAdapter);
		// Sets the autoplay interval to 3000 ms, but autoplay only starts when showTabImages
		// receives two or more images.
		indicatorPager.setAutoPlayDuration(3000L);

		presenter = new RFDevicesPresenterImpl(this);
		// This call must come after setAdapter, because the presenter calls back into
		// showTabImages.
		presenter.loadCondition(getIntent());
		rlayoutRightBtn.setVisibility(View.GONE);

		textBuy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

	}



	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops the image rotation while the screen is not visible.
		indicatorPager.stopAutoPlay();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		IControlApplication.getOrCreateInstance().removeStackActivity(this);
	}

	@OnClick({R.id.rlayout_left_btn, R.id.btn_add, R.id.text_buy})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rlayout_left_btn:
				onBackPressed();
				break;
			case R.id.btn_add:
				presenter.onAddClick();
				break;
			case R.id.text_buy:
				presenter.onBuyClick();
				break;
		}
	}


	@Override
	public void showDetectorWaitToast() {
		// The toast appears only when showAd returns false for the number passed for this device
		// type.
		if (!SceneManager.getSceneManager().showAd(8)) {
			Toast.makeText(this, R.string.please_to_wait, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void showDoorWaitToast() {
		if (!SceneManager.getSceneManager().showAd(7)) {
			Toast.makeText(this, R.string.please_to_wait, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void showGasWaitToast() {
		if (!SceneManager.getSceneManager().showAd(11)) {
			Toast.makeText(this, R.string.please_to_wait, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void showSmokeWaitToast() {
		if (!SceneManager.getSceneManager().showAd(10)) {
			Toast.makeText(this, R.string.please_to_wait, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void setDescription(String desc, float size) {
		deviceDesc.setText(desc);
		// The size is given in pixels to match the value the presenter gets from getDimension.
		deviceDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	@Override
	public void openBuyPage(SceneCondition condition) {
		Intent intent = new Intent(this, RFDevicesBuyActivity.class);
		// The condition is sent as JSON under "intent_param_condition", which is a different key
		// from the "condition" extra this screen reads.
		intent.putExtra("intent_param_condition", JSON.toJSONString(condition));
		startActivity(intent);
	}

	@Override
	public void openUbangPage(SceneCondition condition) {
		Intent intent = new Intent(this, SelectUbangActivity.class);
		intent.putExtra("intent_param_condition", JSON.toJSONString(condition));
		startActivity(intent);
	}

	@Override
	public void showTitle(String title) {
		txtviewTitle.setText(title);
	}

	@Override
	public void showTabImages(int[] resIds) {
		tabAdapter.setImages(resIds);
		tabAdapter.notifyDataSetChanged();

		// With fewer than two images the indicator is hidden and autoplay stops; two images start
		// autoplay at the 3000 ms interval.
		if (resIds.length < 2) {                        //导航introduce图片数量小于2张时，不需要广播了。
			moretabIndicator.setVisibility(View.GONE);
			indicatorPager.stopAutoPlay();
		} else {
			indicatorPager.startAutoPlay();
		}
	}

}
