/*
 * Supplies pages for the auto-scrolling pager, one advertisement image per page. The constructor
 * keeps only ads that have an id and a non-empty image URL already held in the image loader's
 * cache, choosing the Chinese or the English URL by system language; getView makes the same
 * choice. When any ads remain, the page count becomes effectively endless and positions are folded
 * back onto the list by modulo. Each page is an AdView whose click intent comes from the ad's own
 * link or from a localized fallback.
 */
package com.example.autoscrollviewpager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.ixtetro.icontrol.AdActivity;
import com.ixtetro.icontrol.AdView;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.model.Advertisement;

import java.util.ArrayList;
import java.util.List;

public class AdPagerAdapter extends RecyclingPagerAdapter {

	private Context context;
//	广告列表
	private List<Advertisement> list;

	private int size;
//    是否循环显示广告
	private boolean loop;

	private ImageLoaderManager imageLoader;

	public AdPagerAdapter(Context context, List<Advertisement> list) {
		this.context = context;
		imageLoader = ImageLoaderManager.getInstance(context);
		// Ads to drop are collected first and removed after the loop, since removing while
		// indexing would skip entries.
		List<Advertisement> deleteAd = new ArrayList<Advertisement>();
		Language lang = Language.getSystemDefault();
//        将没用图片的信息删除
		if(list==null){
			size=0;
		}else {
		for(int i=0;i<list.size();i++){
			Advertisement ad = list.get(i);
			if(lang==Language.SIMPLIFIED_CHINESE||lang==Language.TRADITIONAL_CHINESE){
				if(ad==null||ad.getId()==null||ad.getImg_url()==null||ad.getImg_url().equals("")||imageLoader.getCached(ad.getImg_url())==null){
					deleteAd.add(ad);
				}
			}else  {
				if(ad==null||ad.getId()==null||ad.getImg_url_en()==null||ad.getImg_url_en().equals("")||imageLoader.getCached(ad.getImg_url_en())==null){
					deleteAd.add(ad);
				}
			}
		}
		// The caller's own list is filtered in place and kept by reference.
		list.removeAll(deleteAd);
			this.list=list;
		size=list.size();
			loop=true;
		}
	}

	boolean scaleImage = false;

	public AdPagerAdapter(Context context, List<Advertisement> list, boolean scaleImage) {
		this(context, list);
		this.scaleImage = scaleImage;
	}
//真实位置
	private int toRealPosition(int position) {
		// Example: with 3 ads, position 7 maps to 7 % 3 = 1.
		if (loop)
			position = position % size;

		return position;
	}
//    返回页数，如果是循环广告则为最大的整数。
	@Override
	public int getCount() {
		return size == 0 ? 0 : loop ? Integer.MAX_VALUE : size;
	}
    //	获取该位置的广告控件
	@Override
	public View getView(int position, View view, ViewGroup container) {
		if (view == null)
			view = new AdView(this.context);

		final AdView ad = (AdView) view;

		Language lang = Language.getSystemDefault();
// 存放当前广告对象
		final Advertisement adData = list.get(toRealPosition(position));

		String imgUrl = null;

		if (lang == Language.SIMPLIFIED_CHINESE || lang == Language.TRADITIONAL_CHINESE) {
			imgUrl = adData.getImg_url();
		} else {
			imgUrl = adData.getImg_url_en();
		}

		ad.setTipMode(scaleImage);
		// The tag records which URL this possibly recycled view now shows, so a late load callback
		// for an older URL is ignored.
		ad.setTag(imgUrl);

		final Intent intent;
//        广告中有链接
		if (adData.getAd_link() != null && !adData.getAd_link().equals("")) {

			intent = new Intent(context, AdActivity.class);
			intent.putExtra("intent_param_url", adData.getAd_link());
			intent.putExtra("intent_param_ad_data", JSON.toJSONString(adData));
		} else {
//            没有广告链接时使用本地化链接
			String adLink = adData.getLocalizedLink(context);

			if (adLink != null && adLink.length() > 0) {
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adLink));


			} else {
				intent = null;
			}
		}
//        尝试使用本加载管理器加载图片
		Bitmap bitmap = imageLoader.loadBitmap(imgUrl, new BitmapLoadListener() {
			@Override
			public void onBitmapLoaded(Bitmap bitmap, String url) {
				if (ad.getTag().equals(url) && bitmap != null) {
					ad.setAd(bitmap, intent, null);
				}
			}
		});

		if (bitmap != null) {
			ad.setAd(bitmap, intent, null);
		}

		return view;
	}
}
