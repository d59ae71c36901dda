/*
 * Base activity that forwards activity results to the Umeng share API. While a flag allows, it
 * reports page start and end to two analytics SDKs. It reopens the main remote screen when Back
 * empties the task, and it opens coupon search on resume when the clipboard check passes.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.Intent;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.ClipboardHelper;
import com.elnotra.util.VariableManager;
import com.tendcloud.tenddata.TCAgent;
import com.ixtetro.coupon.CouponSearchActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

public class BaseActivity extends Activity {

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.
				get(this).
				onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// This is checked after super.onBackPressed, so it applies when the task's root activity
		// is finishing.
		if (isTaskRoot()) {
			Intent newIntent = new Intent(IControlApplication.getAppContext(), BaseRemoteActivity.class);
			startActivity(newIntent);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The same flag guards onResume, so start and end reports stay paired.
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
		// CouponSearchActivity is excluded so that resuming it does not start another copy of
		// itself.
		if (ClipboardHelper.getInstance().isTaobaoShareLink() && !(this instanceof CouponSearchActivity)) {
			Intent intent = new Intent(this, CouponSearchActivity.class);
			intent.putExtra("intent_param_url", "https://h5.mall.example/h5/coupon/coupon_search.html");
			startActivity(intent);
		}
	}
}
