/*
 * Redraws every TV-preview home screen widget each time a message arrives, cycling through the
 * show list held statically by AppWidgetForTv. An empty list is restored from its cache, and if
 * both are empty, each widget gets a placeholder that opens the welcome screen. Otherwise the show
 * at a stored index is drawn, the index advances, and the show's first image is added once it is
 * available. Any exception is only logged.
 */
package com.elnotra.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSON;
import com.elnotra.util.ImageCacheManager;
import com.elnotra.util.ImageCallback;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.star.model.TvForenotice;
import com.ixtetro.star.model.TvShowImage;

import java.util.ArrayList;
import java.util.UUID;

public class TvWidgetHandler extends Handler {
	Context context;

	public TvWidgetHandler(Context context) {
		
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);

		try {

			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

			// With no widgets placed, nothing is drawn and the stored index does not advance.
			int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, AppWidgetForTv.class));

			int index = 0;
			if (null != appWidgetIds && appWidgetIds.length > 0) {
				if (AppWidgetForTv.tvShows == null || AppWidgetForTv.tvShows.size() <= 0) {
					if (AppWidgetForTv.tvShowCache == null || AppWidgetForTv.tvShowCache.size() <= 0) {
						RemoteViews emptyWidget = new RemoteViews(context.getPackageName(), R.layout.widget_tv_preview);
						Intent intent = new Intent(context, AppWidgetForTv.class);

						// setComponent replaces the class passed to the constructor, so a tap
						// opens WelcomeActivity.
						intent.setComponent(new ComponentName(context.getPackageName(), "com.ixtetro.icontrol.WelcomeActivity"));
						if (!VariableManager.getInstance().isStbProviderSelected()) {
							intent.putExtra("intent_params_goto_activity", "com.ixtetro.icontrol.StbProviderSelectActivity");
						}

						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						// A random request code keeps this PendingIntent apart from others built
						// on matching intents.
						emptyWidget.setOnClickPendingIntent(R.id.layout, PendingIntent.getActivity(context, UUID.randomUUID()
								.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT));

						for (int appWidgetId : appWidgetIds) {
							appWidgetManager.updateAppWidget(appWidgetId, emptyWidget);
						}
						return;

					} else {
						// 复制备份，避免两个引用指向同一列表后被下面的 clear() 一起清空
						AppWidgetForTv.tvShows = new ArrayList<>(AppWidgetForTv.tvShowCache);
					}
				}
				// The cache is refilled from the current list so that a later empty list can be
				// restored from it.
				AppWidgetForTv.tvShowCache.clear();
				AppWidgetForTv.tvShowCache.addAll(AppWidgetForTv.tvShows);
				index = context.getSharedPreferences("TvWidgetIndex", Context.MODE_PRIVATE).getInt("TvWidgetIndex", 0);

				Logger.e(AppWidgetForTv.TAG,"index is :"+index+"forenotice size is:"+AppWidgetForTv.tvShows.size()+"hashcode is "+this.hashCode());
				
				// For example, index 7 with 3 shows picks show 1 and stores 2 for the next
				// message; the modulo also keeps an old index in range after the list shrinks.
				final TvForenotice forenotice = AppWidgetForTv.tvShows.get(index % AppWidgetForTv.tvShows.size());

				int n = (index + 1) % AppWidgetForTv.tvShows.size();
				context.getSharedPreferences("TvWidgetIndex", Context.MODE_PRIVATE).edit().putInt("TvWidgetIndex", n).apply();

				for (final int appWidgetId : appWidgetIds) {
					final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_tv_preview);
					Intent intent = new Intent(context, MyAppWidget.class);

					intent.setComponent(new ComponentName(context.getPackageName(), "com.ixtetro.icontrol.TvShowActivity"));

					// The show reaches the activity as its JSON text parsed into the intent's data
					// URI.
					intent.setData(Uri.parse(JSON.toJSONString(forenotice)));
					views.setOnClickPendingIntent(R.id.layout, PendingIntent.getActivity(context, 0, intent, 0));

					TvShowImage tvImage = null;

					// The flag is cleared before each widget's image load; the callback draws only
					// while it is still false, and an image returned at once sets it.
					AppWidgetForTv.showsLoaded = false;
					AppWidgetForTv.updateViews(views, forenotice, context, appWidgetId);

					views.setImageViewResource(R.id.bg, VariableManager.getInstance().getWidgetAlphaResource());
					// The show is drawn now; its picture, once loaded, is drawn over it below.
					appWidgetManager.updateAppWidget(appWidgetId, views);

					// Only the first image is used; an empty image list throws here, and the outer
					// catch leaves the text-only update in place.
					if (forenotice.getTvshowImgs() != null) {
						tvImage = forenotice.getTvshowImgs().get(0);
					}

					// A non-null return is drawn straight away; otherwise the callback applies the
					// image when it arrives, using the views and widget id captured for this
					// iteration.
					Bitmap bitmap = ImageCacheManager.getInstance().loadImage(tvImage, new ImageCallback() {
						@Override
						public void onImageLoaded(Bitmap bitmap, TvShowImage item) {

							if (!AppWidgetForTv.showsLoaded && bitmap != null) {
								views.setImageViewBitmap(R.id.imgview_tvshow, bitmap);
								appWidgetManager.updateAppWidget(appWidgetId, views);
							}
						}
					});

					if (bitmap != null) {
						AppWidgetForTv.showsLoaded = true;
						views.setImageViewBitmap(R.id.imgview_tvshow, bitmap);
						appWidgetManager.updateAppWidget(appWidgetId, views);
					}

				}

			}
		} catch (Exception e) {
			// Failures are logged only, so widgets keep whatever was last pushed to them.
			Logger.e(AppWidgetForTv.TAG, e.toString());
		}

	}

}
