/*
 * Shows a list of RemoteMenuAction entries as a focusable popup menu sized from the screen. The
 * constructor inflates the menu layout, fills its ListView through RightPopMenuAdapter and dims
 * the host window. A click dismisses the popup, then hands the clicked action to the listener set
 * with setOnItemSelectedListener. dismiss restores the window's full opacity, so the dimming lasts
 * as long as the popup is shown.
 */
package com.elnotra.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elnotra.util.ScreenUtil;
import com.elnotra.view.RightPopMenuAdapter;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.util.SystemUtil;

import java.util.List;

@SuppressWarnings("deprecation")
public class ControllerMenuPopup extends PopupWindow {

    LayoutInflater inflater;
    List<RemoteMenuAction> list;
    Window window;

    public ControllerMenuPopup(Activity context, List<RemoteMenuAction> list, Window window) {
        super(context);
        this.window = window;
        this.list = list;
        int width;
        // Width is three sevenths of the shorter screen side, so it is the same in portrait and
        // landscape; for a 1080 by 1920 screen it is 1080 * 3 / 7 = 462 pixels after integer
        // division.
        if (com.elnotra.util.ScreenUtil.screenWidth < com.elnotra.util.ScreenUtil.screenHeight)
            width = com.elnotra.util.ScreenUtil.screenWidth * 3 / 7;
        else
            width = com.elnotra.util.ScreenUtil.screenHeight * 3 / 7;
        this.inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.layout_controller_menu, null);
        setContentView(view);
        setWidth(width);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is set so that touches outside the popup can dismiss it on older platform
        // levels.
        setBackgroundDrawable(new BitmapDrawable());
        ListView listView = (ListView) view.findViewById(R.id.listview_contoller_menu_opts);
        if (SystemUtil.getSdkVersion() >= Build.VERSION_CODES.HONEYCOMB) {
            listView.setSelector(R.drawable.selector_list_item);
        }
        // Dims the whole host window to 0.36 opacity while the popup is up; dismiss sets it back
        // to 1.
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.36f;
        window.setAttributes(params);

        listView.setAdapter(new RightPopMenuAdapter(context, list));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before the listener runs, and with no listener set a click only
                // closes it.
                dismiss();
                if (listener !=null){
                    RemoteMenuAction item = (RemoteMenuAction) parent.getItemAtPosition(position);
                    listener.onItemSelected(item);
                }
            }
        });

    }


    /**
     * Stays null until setOnItemSelectedListener is called; it is read on each click, so it may be
     * set after the popup is shown.
     */
    OnMenuItemSelectListener listener;

    public void setOnItemSelectedListener(OnMenuItemSelectListener listener) {
        this.listener = listener;
    }

    // restore the window dimmed while the popup was shown
    @Override
    public void dismiss() {
        super.dismiss();

        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1f;
        window.setAttributes(params);
    }
}
