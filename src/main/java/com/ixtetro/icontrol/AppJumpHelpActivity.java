/*
 * Opens a product link in the matching installed shopping app, or in a generic viewer, and then
 * closes. onResume reads three URL extras into fields. It tries openTaobao, then openTmall (and
 * retries that URL with openTaobao), then openJd, and it finishes on the first one that returns
 * true. If none succeeds, pickUrl chooses a URL in the same order and hands it to a plain
 * ACTION_VIEW intent.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.elnotra.util.AppUtils;
import com.igenhao.wlokky.R;

public class AppJumpHelpActivity extends BaseActivity {
	/**
	 * These three fields are overwritten from the extras on each onResume. A null or empty value
	 * means that store is skipped.
	 */
	private String tmallUrl=null;
	private String taobaoUrl=null;
	private String jdUrl=null;
	
	
	/**
	 * Returns the first non-empty URL in the order taobao, tmall, jd. Returns null when all three
	 * are null or empty.
	 */
	private String pickUrl(){
		
		if(taobaoUrl!=null&&taobaoUrl.length()>0){
			
			return taobaoUrl;
		}
		
		if(tmallUrl!=null&&tmallUrl.length()>0){
			
			return tmallUrl;
		}
		
		if(jdUrl!=null&&jdUrl.length()>0){
			
			return jdUrl;
		}
		
		return null;
		
	}
	
	private boolean openTmall(String url){
		
		boolean ret = false;
		
		if(AppUtils.isAppInstalled(AppJumpHelpActivity.this,"com.tmall.wireless")){
			
			try{
					// For example, "...?spm=a&id=42" splits into "...?spm=a" and "id=42". id keeps
					// its prefix, so the action becomes "item:id=42". An id directly after "?" is
					// not matched, because that piece starts with the path.
					String[] strs = url.split("&");
					String id="";
					
					for (String string : strs) {
						
						if(string.startsWith("id=")){
							id =string;
							break;
						}
						
						
					}
					
					if(!id.equals("")){
					
						String tmallItemUrl = "tmall://tmallclient/?{\"action\":\"item:"+id+"\"}";
						Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(tmallItemUrl));
						AppJumpHelpActivity.this.startActivity(intent);
						ret = true;
				
					}
				
				
			}catch (Exception e){
				
				
			}
			
			
		}
		
		return ret;
	}
	
boolean openJd(String url){
		
		boolean ret = false;
		
		if(AppUtils.isAppInstalled(AppJumpHelpActivity.this,"com.jingdong.app.mall")){

				Intent intent =new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				
				String[] strs = url.split(".html");
				if(strs.length!=1){
					
					return ret;
					
				}
				
				strs = strs[0].split("/");
				if(strs.length==0){
					
					return ret;
					
				}
				
				String id = strs[strs.length-1];
				
				if(id==null||id.equals("")){
					
					return ret;
					
				}

				intent.setData(Uri.parse(String.format("openApp.jdMobile://virtual?params={\"category\":\"jump\",\"des\":\"productDetail\",\"skuId\":\"%s\",\"sourceType\":\"JSHOP_SOURCE_TYPE\",\"sourceValue\":\"JSHOP_SOURCE_VALUE\"}", id)));
				intent.setClassName("com.jingdong.app.mall","com.jingdong.app.mall.open.InterfaceActivity");
				try{
					AppJumpHelpActivity.this.startActivity(intent);

				}catch (Exception e){
					
					
				}
				
				ret = true;				
			
		}
		
		return ret;
	}
	
boolean openTaobao(String url){
	boolean ret = false;
	if(AppUtils.isAppInstalled(AppJumpHelpActivity.this,"com.taobao.taobao")){
			
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);			
			intent.setData(Uri.parse(url));
			intent.setClassName("com.taobao.taobao","com.taobao.browser.BrowserActivity");
			
			try{
				
				AppJumpHelpActivity.this.startActivity(intent);
			}catch(Exception e){
				
			}
			// The result depends only on the install check. An exception from startActivity is
			// caught and leaves ret true.
			ret=true;
		
	}
	return ret;
}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_jump_help);
		

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without this, getIntent in onResume would keep returning the first intent's extras.
		setIntent(intent);
	}

	@Override
	public void onResume() {
		
		super.onResume();
		
		Bundle data = getIntent().getExtras();
		// With no extras it returns without finishing, so the help layout stays on screen.
		if(data==null){
			
			return;
			
		}
		
		tmallUrl = data.getString("tianmao_url");
		taobaoUrl = data.getString("taobao_url");
		jdUrl = data.getString("jd_url");
		
		if(taobaoUrl!=null&&taobaoUrl.length()>0){
		
			if(openTaobao(taobaoUrl)){
				finish();
				
				return;
					
			}
		
		}
		
		if(tmallUrl!=null&&tmallUrl.length()>0){
			
			if(openTmall(tmallUrl)){
				
				finish();
				
				return;
				
			}else{
				// The tmall URL gets a second try in the taobao app when no id was found or the
				// tmall app is absent.
				if(openTaobao(tmallUrl)){
					
					finish();
					
					return;
					
				}
			}
		
		
		}
		
		if(jdUrl!=null&&jdUrl.length()>0){
			
			if(openJd(jdUrl)){
				
				finish();
				
				return;
			}
			
			
		}

				Intent intent =new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				
				// url may be null here. Any exception from parsing or starting is caught, and
				// finish still runs.
				String url =pickUrl();
		
				try{
					intent.setData(Uri.parse(url));
					AppJumpHelpActivity.this.startActivity(intent);

				}catch (Exception e){
		
		
					}
		
		
		finish();
		
		
		
	}
}
