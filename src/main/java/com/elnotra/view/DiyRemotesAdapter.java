/*
 * Turns Remote objects into row maps of display strings for a list, and getView binds those maps
 * to cached row views. replaceRemotes starts a fresh result set and appendRemotes adds the next
 * one. Both raise the page counter in remotePage, which callers read through getRemotePage. Two
 * lists are kept: remotes holds every Remote received, while remoteItems holds only the rows
 * shown, so null entries and entries with a null brand are in the first but not the second. remove
 * drops one Remote and rebuilds all rows from remotes.
 */
package com.elnotra.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotra.util.RemoteUtils;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteSearchParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiyRemotesAdapter extends BaseAdapter {

    /**
     * Row maps read by getView and getRemoteAt; list positions index this list, not remotes.
     */
    private List<Map<String, Object>> remoteItems;
    /**
     * Every Remote passed to replaceRemotes or appendRemotes, including ones skipped for display;
     * remove rebuilds the rows from it.
     */
    private List<Remote> remotes;

    /**
     * Device type code to icon drawable; a type with no entry gives null in getView, so the icon
     * view shows nothing.
     */
    private Map<Integer, Drawable> tagIcons;

    /**
     * Its page goes to 1 after replaceRemotes and up by one per appendRemotes, so after one
     * replace and two appends it is 3.
     */
    private RemoteSearchParam remotePage;

    private Context mContext;

    private LayoutInflater mInflater;

    /**
     * context is cast to Activity in getView, so it must be an Activity.
     */
    public DiyRemotesAdapter(Context context) {

        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        remotePage = new RemoteSearchParam();
        remoteItems = new ArrayList<Map<String, Object>>();
        remotes = new ArrayList<Remote>();

        tagIcons = new HashMap<Integer, Drawable>();
        tagIcons.put(1, mContext.getResources().getDrawable(R.drawable.machine_tv_tag));
        tagIcons.put(2, mContext.getResources().getDrawable(R.drawable.machine_air_tag));
        tagIcons.put(7, mContext.getResources().getDrawable(R.drawable.machine_camera_tag));
        tagIcons.put(6, mContext.getResources().getDrawable(R.drawable.machine_dvd_tag));
        tagIcons.put(3, mContext.getResources().getDrawable(R.drawable.machine_fan_tag));
        tagIcons.put(4, mContext.getResources().getDrawable(R.drawable.machine_projector_tag));
        tagIcons.put(5, mContext.getResources().getDrawable(R.drawable.machine_stb_tag));
        tagIcons.put(8, mContext.getResources().getDrawable(R.drawable.machine_ir_switch));
        tagIcons.put(9, mContext.getResources().getDrawable(R.drawable.machine_amplifier_tag));
        tagIcons.put(10, mContext.getResources().getDrawable(R.drawable.machine_iptv_tag));
        tagIcons.put(11, mContext.getResources().getDrawable(R.drawable.machine_ott_tag));
        tagIcons.put(13, mContext.getResources().getDrawable(R.drawable.machine_air_evolution));
        tagIcons.put(12, mContext.getResources().getDrawable(R.drawable.machine_water_heater));
        tagIcons.put(-1, mContext.getResources().getDrawable(R.drawable.machine_other_tag));
        tagIcons.put(0, mContext.getResources().getDrawable(R.drawable.machine_other_tag));
    }

    /**
     * 清空数据items
     */
    public void clearItems() {

        // Leaves both lists empty and the page at 0 without notifying; replaceRemotes refills and
        // notifies right after.
        for (int i = remoteItems.size() - 1; i >= 0; i--) {
            remoteItems.remove(i);
        }
        for (int i = remotes.size() - 1; i >= 0; i--) {
            remotes.remove(i);
        }
        remotePage.setPage(0);
    }

    public RemoteSearchParam getRemotePage() {
        return remotePage;
    }

    /**
     * Sets the page back to 0 but keeps the rows and remotes.
     */
    public void resetPage() {
        remotePage.setPage(0);
    }

    /**
     * 该方法用来创建首个数据集
     *
     * @param addRemotes,需要添加的数据集
     */
    public void replaceRemotes(List<Remote> addRemotes) {

        // A null list changes nothing, not even the page; an empty list clears the rows, sets the
        // page to 1 and notifies with zero rows.
        if (addRemotes == null) {
            return;
        }
        //清空原有数据
        clearItems();
        //页码加一页
        remotePage.setPage(remotePage.getPage() + 1);
        //存储控制器对象到本地
        remotes.addAll(addRemotes);
        //生成IListView的Items
        for (int i = 0; i < remotes.size(); i++) {
            // remotes now holds only addRemotes, so rows follow the order of the given list.
            Remote remote = remotes.get(i);
            if (remote == null) {
                continue;
            }
            // Logged before the brand check, so remotes that are then skipped still appear in the
            // log.
            Logger.d("UserRemotesAdapter", "addMore...........remote.name=" + remote.getName()
                    + ",remote.id=" + remote.getId() + ",remote.machine=" + remote.getType());
            Logger.d("UserRemotesAdapter", "addMore..........author="
                    + remote.getAuthor_id());
            Map<String, Object> item = new HashMap<String, Object>();


            //handle any null objects
            if (remote.getBrand() == null) {
                // A Remote with no brand stays in remotes but gets no row, so later rows sit one
                // position lower for each skipped entry.
                continue;
            }
            item.put("machine_name_and_type", RemoteUtils.getRemoteName(remote));

            // The model is stored only when the name is null or blank; otherwise an empty string
            // is stored and getView hides the serial line. Example: name " " with model "A1" shows
            // "A1"; name "Bedroom" shows no serial.
            if (remote.getName() == null || remote.getName().trim().equals("")) {
                item.put("machine_serialnumber", remote.getModel());
            } else {
                item.put("machine_serialnumber", "");
            }
            // An author id of 0 stores a fixed author string here, while appendRemotes stores an
            // empty one; a nonzero id with no author object stores an empty string.
            if (remote.getAuthor_id() != 0) {
                String author_name = remote.getAuthor() == null ? "" : remote.getAuthor().getName();
                item.put("diy_author_name", author_name);
            } else {
                item.put("diy_author_name", "vendor.example");
            }
            item.put("diy_ctr_machineType_tag", remote.getType());
            item.put("download_times", remote.getDownload_count());
            // Down and up counts are stored as strings; getView does not read these two keys.
            item.put("diy_ctr_get_egg", remote.getDown_count() + "");
            item.put("diy_ctr_get_flower", remote.getUp_count() + "");
            // Keeps the source Remote in the row so getView and getRemoteAt can return it by
            // position.
            item.put("controller_reference", remote);
            remoteItems.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * 该方法用来追加数据集
     *
     * @param addRemotes，需要追加的数据集
     */
    public void appendRemotes(List<Remote> addRemotes) {

        // Same null rule as replaceRemotes; existing rows stay and new rows go after them.
        if (addRemotes == null) {
            return;
        }
        //页码加一页
        remotePage.setPage(remotePage.getPage() + 1);

        //存储控制器对象到本地
        remotes.addAll(addRemotes);
        //追加到adapter
        for (int i = 0; i < addRemotes.size(); i++) {

            // Only the new entries are walked; null and null-brand entries get no row but were
            // already added to remotes above.
            Remote remote = addRemotes.get(i);
            Map<String, Object> item = new HashMap<String, Object>();

            //handle any null objects
            if (remote == null || remote.getBrand() == null) {
                continue;
            }

            item.put("machine_name_and_type", RemoteUtils.getRemoteName(remote));

            if (remote.getName() == null || remote.getName().trim().equals("")) {
                item.put("machine_serialnumber", remote.getModel());
            } else {
                item.put("machine_serialnumber", "");
            }
            if (remote.getAuthor_id() != 0) {
                String author_name = remote.getAuthor() == null ? "" : remote.getAuthor().getName();
                item.put("diy_author_name", author_name);
            } else {
                // Appended remotes with author id 0 show an empty name after the author label.
                item.put("diy_author_name", "");
            }
            item.put("diy_ctr_machineType_tag", remote.getType());
            item.put("download_times", remote.getDownload_count());
            item.put("diy_ctr_get_egg", remote.getDown_count() + "");
            item.put("diy_ctr_get_flower", remote.getUp_count() + "");
            item.put("controller_reference", remote);
            remoteItems.add(item);
        }

        notifyDataSetChanged();

    }

    /**
     * 清空数据
     */
    public void clear() {
        Logger.e("UserRemotesAdapter", "clear................");
        // remoteItems is never set to null in this class; only the rows and page are reset here,
        // remotes keeps its entries, so a later remove() rebuilds rows from all of them.
        if (remoteItems != null) {
            remoteItems.clear();
        }

        resetPage();
        notifyDataSetChanged();
    }

    public int getCount() {
        return remoteItems.size();
    }


    /**
     * Returns the row map, not the Remote; getRemoteAt gives the Remote. An index outside
     * 0..getCount()-1 throws from List.get.
     */
    public Object getItem(int position) {
        return remoteItems.get(position);
    }


    /**
     * Position serves as id, so ids shift when rows are removed or rebuilt.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, final ViewGroup parent) {
        DiyRemoteViewHolder holder;

        // A recycled view already carries its holder as tag, so findViewById runs once per
        // inflated view.
        if (convertView == null) {
            holder = new DiyRemoteViewHolder(this);
            // Inflated with no parent, so layout params on the item layout's root are not applied
            // here.
            convertView = mInflater.inflate(R.layout.item_diy_remote, null);
            //set remote type icon
            holder.iconView = (ImageView) convertView.findViewById(R.id.imgview_download_diy_listview_item_layout_ctrType_tag);

            holder.nameText = (TextView) convertView.findViewById(R.id.txt_view_download_diy_listview_item_layout_name);
            holder.serialText = (TextView) convertView.findViewById(R.id.txt_view_download_diy_listview_item_layout_serialnumber);
            holder.authorText = (TextView) convertView.findViewById(R.id.txt_view_download_diy_listview_item_layout_author);
            holder.downloadText = (TextView) convertView.findViewById(R.id.txt_view_download_diy_listview_item_layout_downloadedTimes);


            convertView.setTag(holder);
        } else {
            holder = (DiyRemoteViewHolder) convertView.getTag();
        }
        //set and display data text

        //set name
        Map<String, Object> item = remoteItems.get(position);
        // Every field is set on each bind because a recycled view still shows the previous row's
        // values.
        holder.nameText.setText((String) item.get("machine_name_and_type"));
        String serialStr = (String) item.get("machine_serialnumber");
        // Hides the serial line for the empty string stored when the remote has a name.
        if (serialStr != null && !serialStr.equals("")) {
            holder.serialText.setVisibility(View.VISIBLE);
            holder.serialText.setText(serialStr);
        } else {
            holder.serialText.setVisibility(View.GONE);
        }

        //set author
        holder.authorText.setText(mContext.getString(R.string.DownLoadDiyCtrAdapter_author) + (String) item.get("diy_author_name"));

        //set remote type icon
        holder.iconView.setImageDrawable(tagIcons.get(item.get("diy_ctr_machineType_tag")));


        //set downloaded times
        holder.downloadText.setText(mContext.getString(R.string.DownLoadDiyCtrAdapter_download) + " " + item.get("download_times").toString()
                + " " + mContext.getString(R.string.DownLoadDiyCtrAdapter_times));

        // The holder carries the Remote bound to this row and is overwritten on every bind.
        holder.remote = (Remote) item.get("controller_reference");
        //清除焦点
        View focus = ((Activity) mContext).getCurrentFocus();
        // mContext is cast to Activity on the line above, which throws ClassCastException for any
        // other Context; whichever view holds focus loses it on every bind.
        if (focus != null)
            focus.clearFocus();

        return convertView;
    }

    public Remote getRemoteAt(int index) {
        Remote remote = null;
        // Reads remoteItems, so the index is a row position; a negative, too large or empty case
        // gives null instead of throwing.
        if (remoteItems != null && remoteItems.size() != 0 && index >= 0 && index < remoteItems.size()) {
            remote = (Remote) remoteItems.get(index).get("controller_reference");
        }

        return remote;
    }

    /**
     * remoteId must be non-null, since equals is called on it; only the first Remote with a
     * matching id is removed.
     */
    public void remove(String remoteId) {
        if (remotes != null) {
            for (Remote remote : remotes) {
                if (remoteId.equals(remote.getId())) {
                    remotes.remove(remote);
                    // Breaking right after the removal keeps the for-each from stepping over a
                    // changed list, which would throw ConcurrentModificationException.
                    break;
                }
            }
            // A copy is needed because replaceRemotes calls clearItems, which empties remotes;
            // passing remotes itself would leave nothing to add.
            List<Remote> remotesNew = new ArrayList<Remote>();
            remotesNew.addAll(remotes);
            // The page ends at 1 whatever it was, since replaceRemotes resets to 0 and adds one;
            // after three pages and a removal getPage() returns 1.
            replaceRemotes(remotesNew);
        }
    }
}
