/*
 * Shows a list of WifiPlug items in a ListView. The row whose token equals selectedToken gets a
 * highlighted style, and in edit mode each row shows a remove area. getView reuses rows through
 * the holder stored in the view's tag. The adapter itself is the touch listener for every remove
 * area, and a per-row click handler works with it; both change the same views and share
 * checkedPosition to decide which row shows the text label instead of the icon. list must be
 * assigned before the ListView queries the adapter, because getCount calls size on it.
 */
package com.elnotra.view;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;
import com.ixtetro.wifi.plug.WifiPlug;

import java.util.List;

public class IxtetroUbangListAdapter extends BaseAdapter implements View.OnTouchListener {

    /**
     * Starts null and has no setter here; getCount, getItem and getView all read it directly.
     */
    List<WifiPlug> list = null;
    private LayoutInflater inflater;
    /**
     * When false, getView hides every remove area and resets checkedPosition to -1.
     */
    boolean editMode = false;
    /**
     * Index of the row whose remove area shows the text label instead of the icon. It holds 0
     * until a non-edit bind sets it to -1, and is set by the row click handler.
     */
    int checkedPosition;

    /**
     * Written by getView with the last bound position whose token matched. It is not cleared when
     * no row matches.
     */
    int highlightPosition;
    /**
     * Compared with each item's token using equals, so a null value matches no row.
     */
    String selectedToken;

    OnRfDeviceSelectedListener removeCallback;

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so ids move whenever the list order changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        IxtetroUbangListAdapter$ViewHolder holder = null;
        // The inflater is created lazily from the parent's context on the first row that needs
        // inflating, then kept for later rows.
        if (view == null) {
            if (inflater == null) {
                inflater = LayoutInflater.from(viewGroup.getContext());
            }
            // With attachToRoot false, the ListView adds the row itself while the parent still
            // supplies layout params.
            view = inflater.inflate(R.layout.rf_device_menu_list_item, viewGroup, false);
            holder = new IxtetroUbangListAdapter$ViewHolder(view);
            view.setTag(holder);
        } else {
            // A recycled row already carries its holder as its tag, so no view lookups are
            // repeated.
            holder = (IxtetroUbangListAdapter$ViewHolder) view.getTag();
        }
        WifiPlug item = (WifiPlug) getItem(position);


        // Each branch sets text color, background and icon. Without that, a recycled row would
        // keep the selected look of whatever item it showed before.
        if (item.getToken().equals(selectedToken)) {
            holder.txt_item_superremote_name.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_3f74e2));
            view.setBackgroundResource(R.color.list_select_background);
            // Records this row as the highlighted one each time the matching item is bound.
            highlightPosition = position;
            holder.img_item_machine_superremote.setImageResource(R.drawable.ubang_icon2);
        } else {
            holder.txt_item_superremote_name.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.text_head_black));
            view.setBackgroundResource(R.drawable.selector_list_item);
            holder.img_item_machine_superremote.setImageResource(R.drawable.ubang_icon1);
        }
        holder.txt_item_superremote_name.setText(item.getName());


        if (editMode) {
            holder.layout_remove_del.setVisibility(View.VISIBLE);

            // Only the checked row shows the text label; the others show the icon.
            if (checkedPosition == position) {
                // 解绑
                holder.img_remove_del.setVisibility(View.GONE);
                holder.txt_remove_del.setVisibility(View.VISIBLE);
            } else {
                holder.img_remove_del.setVisibility(View.VISIBLE);
                holder.txt_remove_del.setVisibility(View.GONE);
                // Only unchecked rows clear the background, so a checked row keeps the red that
                // onTouch gave its remove area.
                holder.layout_remove_del.setBackgroundColor(0);
            }
        } else {
            // Leaving edit mode forgets the checked row, so entering edit mode again starts with
            // no label shown.
            checkedPosition = -1;
            holder.layout_remove_del.setVisibility(View.GONE);
        }

        holder.textOwnerName.setText(item.getMac());
        // One shared touch listener serves every row. A new click handler is made on each bind to
        // capture the current position.
        holder.layout_remove_del.setOnTouchListener(this);
        holder.layout_remove_del.setOnClickListener(new IxtetroUbangListAdapter$1(this, position));


        return view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // On press, the remove area turns red, the white text label appears and the icon is
        // hidden.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            view.setBackgroundColor(Color.RED);
            ((TextView) view.findViewById(R.id.txt_remove_del)).setTextColor(Color.WHITE);
            ((TextView) view.findViewById(R.id.txt_remove_del)).setVisibility(View.VISIBLE);
            ((ImageView) view.findViewById(R.id.img_remove_del)).setVisibility(View.GONE);
        }
        // A cancelled gesture restores the idle look. ACTION_UP is not handled here; the click
        // handler decides the final state.
        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            view.setBackgroundColor(0);
            ((TextView) view.findViewById(R.id.txt_remove_del)).setVisibility(View.GONE);
            ((ImageView) view.findViewById(R.id.img_remove_del)).setVisibility(View.VISIBLE);
        }

        // Returning false leaves the event unconsumed, so the view still runs its click listener
        // after the touch.
        return false;
    }
}
