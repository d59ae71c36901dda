/*
 * Fragment-based counterpart of BaseActivity, with the same analytics reporting and clipboard
 * check. It does not forward share results.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.ClipboardHelper;
import com.elnotra.util.VariableManager;
import com.tendcloud.tenddata.TCAgent;
import com.ixtetro.coupon.CouponSearchActivity;
import com.umeng.analytics.MobclickAgent;

public class BaseFragmentActivity extends FragmentActivity {

	@Override
	public void onBackPressed() {

		super.onBackPressed();

		// Starts the main remote screen when Back finishes the task's last activity; the app's own
		// screens (IControlBaseActivity) do that themselves, leaving out the main screen.
		if (isTaskRoot() && !(this instanceof IControlBaseActivity)) {
			Intent newIntent = new Intent(IControlApplication.getAppContext(), BaseRemoteActivity.class);
			startActivity(newIntent);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the report in onResume under the same flag.
		if(VariableManager.getInstance().isNeedNoticeDataTraffic()){
			MobclickAgent.onPause(this);
			TCAgent.onPageEnd(this, this.getLocalClassName());
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
		if(VariableManager.getInstance().isNeedNoticeDataTraffic()){
			MobclickAgent.onResume(this);
			TCAgent.onPageStart(this, this.getLocalClassName());
		}

		// Unlike BaseActivity, there is no class check here. Any subclass, CouponSearchActivity
		// included, opens coupon search on resume while the clipboard check returns true.
		if (ClipboardHelper.getInstance().isTaobaoShareLink()) {

			Intent intent = new Intent(BaseFragmentActivity.this, CouponSearchActivity.class);
			intent.putExtra("intent_param_url", "https://h5.mall.example/h5/coupon/coupon_search.html");
			startActivity(intent);

		}
	}
}
