/*
 * Fetches a list of videos for one tag and posts the result to the handler. A cached copy younger
 * than a day is preferred, and the message always has what 1 with either the tag bean or null as
 * obj. Each run counts the shared latch down exactly once, on success or on exception, so a caller
 * waiting on it for several tags is released when every tag has reported. Fresh results are
 * written to the tag cache on a separate short-lived thread, so the post does not wait for the
 * write.
 */
package com.elnotra.tuzi.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.elnotra.tuzi.entity.TuziVideoBean;
import com.elnotra.tuzi.entity.TuziVideoBigCategoryTagsBean;
import com.elnotra.tuzi.entity.TuziVideoTagBean;
import com.elnotra.tuzi.entity.TuziVideoTagCacher;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;
import com.elnotra.tuzi.entity.VideoSource;

import java.util.Date;
import java.util.concurrent.CountDownLatch;

public class TagVideoLoadThread extends Thread{
	
	VideoSource source;
	String category;
	TuziVideoBigCategoryTagsBean tag;
	Handler handler;
	Context context;
	CountDownLatch latch;
	public TagVideoLoadThread(VideoSource source, String category, Handler handler, TuziVideoBigCategoryTagsBean tag, CountDownLatch latch, Context context){
		this.tag = tag;
		this.latch = latch;
		this.handler = handler;
		this.context = context;
		this.category = category;
		this.source = source;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain(handler);
		try {
			TuziVideoTagCacher cacher = TuziVideosCacherManager.getTagCacher(source, tag.getTag());
			if(cacher==null){
				VideoApi api = new VideoApi();
				TuziVideoBean tuziVideoBean = VideoDataConverter.parseVideoList(source, api.listVideos(source, category, 1, 6, tag.getTag(), context));
				TuziVideoTagBean tagBean = new TuziVideoTagBean(tag, tuziVideoBean);
				// A missing bean, missing data or empty list posts null and caches nothing.
				if (tagBean.getBean()==null || tagBean.getBean().getData()==null || tagBean.getBean().getData().getList().size()<=0){
					msg.obj = null;
				}else {
					msg.obj = tagBean;
					final TuziVideoTagBean finalTagBean = tagBean;
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							TuziVideoTagCacher tmpCacher = new TuziVideoTagCacher(new Date(), finalTagBean);
							TuziVideosCacherManager.saveTagCacher(source, tag.getTag(), tmpCacher);
						}
					}).start();
				}
			}else if (Math.abs(new Date().getTime() - cacher.getTime().getTime())<86400000) {
				msg.obj = cacher.getTagbean();
			}else if (Math.abs(new Date().getTime() - cacher.getTime().getTime())>86400000) {
				TuziVideoBean tuziVideoBean = VideoDataConverter.parseVideoList(source, new VideoApi()
						.listVideos(source, category, 1, 6, tag.getTag(), context));
				// When the refresh yields no bean, the older cached tag bean is posted rather than
				// null.
				if(tuziVideoBean == null){
					msg.obj = cacher.getTagbean();
				}else {
					TuziVideoTagBean tagBean = new TuziVideoTagBean(tag, tuziVideoBean);
					if (tagBean.getBean().getData().getList().size()<=0){
						msg.obj = null;
					}else {
						msg.obj = tagBean;
						final TuziVideoTagBean finalTagBean = tagBean;
						new Thread(new Runnable() {
							
							@Override
							public void run() {
								TuziVideoTagCacher tmpCacher = new TuziVideoTagCacher(new Date(), finalTagBean);
								TuziVideosCacherManager.saveTagCacher(source, tag.getTag(), tmpCacher);
							}
						}).start();
					}
				}
			}
			latch.countDown();
			msg.what = 1;
			msg.sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			latch.countDown();
			msg.what = 1;
			msg.obj = null;
			msg.sendToTarget();
		}
	}
	
}
