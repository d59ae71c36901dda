/*
 * Turns a list of ClientGroup objects into rows of a group menu. Each row shows the group's stored
 * name or a fallback string, and is highlighted when its id equals selectedGroupId. In edit mode
 * each row also shows a delete area whose image or text depends on whether the row is
 * checkedPosition. getView reads groups, selectedGroupId, editMode and checkedPosition on every
 * call, so callers set them directly and then need the list redrawn. getView in turn records the
 * highlighted row's index in selectedPosition.
 */
package com.elnotra.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;
import com.ixtetro.family.entity.ClientGroup;
import com.ixtetro.family.util.CameraPictureStore;

import java.util.List;

public class IxtetroSuperRemoteListAdapter extends BaseAdapter {

    /**
     * Taken from the parent on the first getView call, because no constructor sets it.
     */
    private Context context;
    /**
     * Created lazily on the first getView call and reused for all later rows.
     */
    private LayoutInflater inflater;
    /**
     * Must be non-null before the list asks for a count or a row.
     */
    List<ClientGroup> groups;
    /**
     * Compared through the group id's equals, so a null value matches no row.
     */
    String selectedGroupId;
    boolean editMode;
    /**
     * Defaults to 0, so in edit mode the first row shows the text unless another position is set.
     */
    int checkedPosition;
    /**
     * Written only while the selected row is being drawn, so it holds the last such row drawn, not
     * the result of a search.
     */
    int selectedPosition;

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        IxtetroSuperRemoteListAdapter$ViewHolder viewHolder;
        if (inflater == null) {
            context = viewGroup.getContext();
            inflater = LayoutInflater.from(context);
        }
        if (view == null) {
            view = inflater.inflate(R.layout.superremote_menu_list_item, viewGroup, false);
            viewHolder = new IxtetroSuperRemoteListAdapter$ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (IxtetroSuperRemoteListAdapter$ViewHolder) view.getTag();
        }

        // Each branch sets the background, icon and text colour, so a recycled row never keeps the
        // other style.
        if (groups.get(position).getGroupId().equals(selectedGroupId)) {
            view.setBackgroundResource(R.color.list_select_background);
            selectedPosition = position;
            viewHolder.img_item_machine_superremote.setImageResource(R.drawable.img_manager);
            viewHolder.txt_item_superremote_name.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_3f74e2));
        } else {
            view.setBackgroundResource(R.drawable.selector_list_item);
            viewHolder.img_item_machine_superremote.setImageResource(R.drawable.img_manager_2);
            viewHolder.txt_item_superremote_name.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.text_head_black));
        }

        // Looks the name up by group id. A null result falls back to the string resource.
        String groupName = CameraPictureStore.getGroupName(groups.get(position).getGroupId());
        if (groupName == null) {
            viewHolder.txt_item_superremote_name.setText(context.getString(R.string.ixtetro_eda));
        } else {
            viewHolder.txt_item_superremote_name.setText(groupName);
        }

        if (editMode) {
            viewHolder.layout_remove_del.setVisibility(View.VISIBLE);

            // Example: with checkedPosition 2, row 2 hides the image and shows the text, while
            // every other row shows the image.
            if (checkedPosition == position) {
                viewHolder.img_remove_del.setVisibility(View.GONE);
                viewHolder.txt_remove_del.setVisibility(View.VISIBLE);
            } else {
                viewHolder.img_remove_del.setVisibility(View.VISIBLE);
                viewHolder.txt_remove_del.setVisibility(View.GONE);
            }
        } else {
            // The inner image and text keep their last visibility here, because the whole delete
            // layout is hidden.
            viewHolder.layout_remove_del.setVisibility(View.GONE);
        }
        return view;
    }

}
