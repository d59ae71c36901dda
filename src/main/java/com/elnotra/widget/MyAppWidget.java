/*
 * Redraws every home-screen widget instance from the current widget remote list; system update
 * broadcasts and direct calls to updateWidgets take the same path.
 */
package com.elnotra.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

/**
 * The home-screen remote widget. Each instance shows the first remote of the widget list, or the
 * add prompt when the list is empty; its keys and remote slots are handled by MyAppWidgetService.
 */
public class MyAppWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // The given ids are not used: all instances are redrawn, not only these.
        updateWidgets(context);
    }

    /**
     * Redraws every instance of the widget from the current widget remotes.
     */
    public static void updateWidgets(Context context) {
        // Builds the views from the current WidgetSendHelper remotes on every call, then
        // RemoteWidgetHelper applies them.
        RemoteWidgetHelper.getInstance().refreshWidgets(context,
                RemoteWidgetBuilder.buildWidgetList(WidgetSendHelper.getInstance().getWidgetRemotes(), context));
    }
}
