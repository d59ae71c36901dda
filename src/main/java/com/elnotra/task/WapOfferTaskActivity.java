/*
 * Shows a web offer list in a WebView when the network is available and a user is signed in, and
 * otherwise shows only a toast. Before loading, it encrypts the package name, saves the result
 * with the key to a file, and builds the page address from the current user's id and the device
 * string.
 */
package com.elnotra.task;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseActivity;
import com.ixtetro.icontrol.log.DeviceUtil;

public class WapOfferTaskActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_wap_offer);

		WebView showoffer = (WebView)findViewById(R.id.showoffer);
		// 利用Webview显示出任务列表  
		if(DeviceUtil.isNetworkAvailable()&&VariableManager.getInstance().getCurrentUser()!=null){
			String waps_key ="http://app.wapx.cn/action/account/webOffer?app_id=YOUR_WAPS_APP_ID&channel=waps";
			String tag = "/Android/data/.class";
			String file_name = "pa.dat";
			// The same key both encrypts the package name and follows it after a semicolon in the
			// saved text.
			String key ="12345678";
			//将根据应用关键字求出的加密结果
			String cipherText = new Encryptor(key).encrypt(getPackageName());
			//先将符合规则的包名写入文件，再进行存储
			new FileSaver(this).saveToFile(cipherText+";"+key, file_name, tag, true);
			String link = waps_key + "&uid="+VariableManager.getInstance().getCurrentUser().getId()+"-"+DeviceUtil.getDevice();
			showoffer.loadUrl(link);
			showoffer.getSettings().setJavaScriptEnabled(true);// 动态网页必开     
			showoffer.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Links ending in zhushou.apk go to an ACTION_VIEW intent, and returning false
					// still lets the WebView load them; every other link is loaded in place and
					// reported as handled.
					if (url.endsWith("zhushou.apk")) {
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						startActivity(i);
						return false;
					} else {
						view.loadUrl(url);
					}
					return true;
				}
			}); 
		}else{

			Toast.makeText(WapOfferTaskActivity.this,"请检查网络！",Toast.LENGTH_SHORT).show();	
		}
	}


}
