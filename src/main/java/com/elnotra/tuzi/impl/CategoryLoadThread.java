/*
 * Runs the category lookup for one video source on its own thread and reports to the given
 * handler. It sends what 1 with the category bean as obj when the bean has at least one entry, and
 * otherwise sends what -1 with no obj.
 */
package com.elnotra.tuzi.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.elnotra.tuzi.entity.TuziVideoBigCategoryBean;
import com.elnotra.tuzi.entity.VideoSource;

public class CategoryLoadThread extends Thread{
	VideoSource source;
	Handler handler;
	Context context;
	
	public CategoryLoadThread(VideoSource source, Handler handler, Context context){
		this.handler = handler;
		this.context = context;
		this.source = source;
	}
	
	@Override
	public void run() {
		super.run();
		Message msg = new Message();
		TuziVideoBigCategoryBean  bigCategoryBean = VideoDataConverter.getBigCategory(source, context);
		if (bigCategoryBean!=null && bigCategoryBean.getData().size()>0){
			msg.what = 1;
			msg.obj = bigCategoryBean;
			handler.sendMessage(msg);
		}else {
			msg.what = -1;
			handler.sendMessage(msg);
		}
	}
}
