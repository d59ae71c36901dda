/*
 * Grid adapter that shows personal menu entries and routes taps to a PersonalMenuListener. getView
 * reuses row views through a ButterKnife-bound ViewHolder kept in the view tag. It fills the icon,
 * label and tag badge from each item and greys the label of disabled items. Its click handler
 * calls onItemClicked for enabled items and onItemDisabledClicked otherwise. replaceItems swaps
 * the contents of the list given to the constructor and asks the grid to redraw.
 */
package com.ixtetro.seckill.personal;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;
import com.ixtetro.seckill.menu.PersonalMenuItem;

import java.util.List;

public class PersonalMenuAdapter extends BaseAdapter {

    /**
     * The constructor's list is kept and changed in place by replaceItems, so the caller's list
     * changes too and must support clear and addAll.
     */
    private List<PersonalMenuItem> items;
    /**
     * May stay null; taps are then ignored.
     */
    PersonalMenuListener listener;

    public PersonalMenuAdapter(List<PersonalMenuItem> items) {
        this.items = items;
    }

    public void setListener(final PersonalMenuListener listener) {
        this.listener = listener;
    }

    public void replaceItems(List<PersonalMenuItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a particular menu item, after
        // replaceItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view already carries its ViewHolder in its tag, so the view lookup runs once
        // per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_personal_menu, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final PersonalMenuItem item = items.get(position);
        viewHolder.imgviewIcon.setImageResource(item.getDrawableID());
        // Both branches set the visibility because a recycled row may still show the badge of the
        // item it held before.
        if (item.isContainTag()) {
            viewHolder.imgviewTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgviewTag.setVisibility(View.GONE);
        }
        viewHolder.txtviewName.setText(item.getMenuName());

        // Enabled labels use color_707070 and disabled labels use divider_color; a recycled row is
        // recoloured on every bind for the same reason.
        if (item.isEnable()) {
            viewHolder.txtviewName.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(),
                    R.color.color_707070));
        } else {
            viewHolder.txtviewName.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(),
                    R.color.divider_color));
        }

        // A new click listener replaces the one from the row's previous item, so a tap always
        // refers to the item now shown. The listener field is read at tap time, so one set after
        // binding still gets the call.
        viewHolder.itemContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isEnable()) {
                    if (listener != null) {
                        listener.onItemClicked(item);
                    }
                } else {
                    if (listener != null) {
                        listener.onItemDisabledClicked(item);
                    }
                }
            }
        });

        return convertView;

    }

    /**
     * Holds a row's child views; the generated binding fills the fields when ButterKnife.bind runs
     * in the constructor.
     */
    static class ViewHolder {

        @BindView(R.id.imgview_tag)
        TextView imgviewTag;
        @BindView(R.id.imgview_icon)
        ImageView imgviewIcon;
        @BindView(R.id.txtview_name)
        TextView txtviewName;
        @BindView(R.id.item_content)
        RelativeLayout itemContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }
}
