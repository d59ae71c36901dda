/*
 * Turns a list of RemoteMenuAction items into popup menu rows, each showing the action's title for
 * the adapter's context. Rows are recycled: the first bind inflates the layout and stores a
 * RightPopMenuViewHolder in the view's tag, and later binds reuse it. A null list gives an empty
 * menu.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnotra.widget.RemoteMenuAction;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;

import java.util.List;

public class RightPopMenuAdapter extends BaseAdapter {

    private List<RemoteMenuAction> menuItems;
    private Context mContext;
    private LayoutInflater layoutInflater;

    public RightPopMenuAdapter(Context con, List<RemoteMenuAction> menuItems) {
        mContext = con;
        layoutInflater = LayoutInflater.from(mContext);
        this.menuItems = menuItems;
    }

    @Override
    public int getCount() {
        if (menuItems != null) {
            return menuItems.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return getMenuItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are not used; every row reports 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RightPopMenuViewHolder holder;

        Logger.w("ListAdapterRemoteMenu", "getView......................position=" + position);

        if (convertView == null) {
            holder = new RightPopMenuViewHolder(RightPopMenuAdapter.this);


            convertView = layoutInflater.inflate(R.layout.item_right_pop_menu, parent, false);

            holder.textView = (TextView) convertView.findViewById(R.id.text_menu);

            convertView.setTag(holder);
        } else {
            holder = (RightPopMenuViewHolder) convertView.getTag();
        }
        RemoteMenuAction menuaction = menuItems.get(position);
        // The title is worked out with the adapter's context on every bind, so recycled rows
        // always show the current item.
        holder.textView.setText(menuaction.getTitle(mContext));

        return convertView;
    }

    /**
     * Returns null when the adapter has no list; an out-of-range position still throws from the
     * list.
     */
    public RemoteMenuAction getMenuItem(int position) {
        if (menuItems != null) {
            return menuItems.get(position);
        } else {
            return null;
        }
    }

}
