/*
 * A loader callback that puts the loaded TV forenotice list into AppWidgetForTv's static cache,
 * then sends empty message 0 to the handler it was built with.
 */
package com.elnotra.widget;

import android.content.Context;
import android.os.Handler;

import com.elnotra.tv.ForenoticeListCallback;
import com.ixtetro.star.model.TvForenotice;

import java.util.List;

public class ForenoticeUpdateCallback implements ForenoticeListCallback
{

	private Context context;
	private Handler handler;

	public ForenoticeUpdateCallback(Context context, Handler handler)
	{
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void onForenoticesLoaded(List<TvForenotice> forenotices)
	{
		// The cache is written before the message is sent, so the handler's what = 0 message finds
		// the new list.
		AppWidgetForTv.tvShowCache = forenotices;
		handler.sendEmptyMessage(0);
	}
}
