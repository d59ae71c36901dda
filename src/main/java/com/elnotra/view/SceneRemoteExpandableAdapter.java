/*
 * Backs a two-level list in which each Room is a group header showing its image, localized name
 * and remote count, and each of its remotes is a child row. Child rows treat remotes as
 * UploadRemote and show a transfer-state icon, a type icon from typeIcons, and a retry button that
 * passes the remote to the OnRemoteClickListener. The remoteSource mode chooses between the upload
 * and download icons for transfers in progress. The room list is held, not copied, so the caller's
 * changes appear after notifyDataSetChanged. Rows are recycled through view holders kept in each
 * view's tag.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotra.entity.control.UploadRemote;
import com.elnotra.util.BitmapManager;
import com.elnotra.util.RemoteUtils;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.StorageMode;
import com.ixtetro.icontrol.entity.remote.RemoteSource;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.remote.entity.User;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneRemoteExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Shared with the caller and read again on every bind, so positions always index its current
     * contents.
     */
    private List<Room> scenes;

    private LayoutInflater mInflater;

    private Context mContext;

    /**
     * Maps a device type number to its icon; a type missing from the map yields null, which clears
     * the row's type icon.
     */
    private Map<Integer, Drawable> typeIcons;

    /**
     * LOCAL selects the upload icon for state 2; any other mode selects the download icon.
     */
    StorageMode remoteSource;

    /**
     * Null until setOnRemoteClickListener is called, and until then the retry button does nothing.
     */
    OnRemoteClickListener remoteClickListener;

    public SceneRemoteExpandableAdapter(List<Room> scenes, StorageMode remoteSource, Context mContext) {
        Logger.d("SceneRemoteSettingsExpandableListViewAdapter", "SceneRemoteSettingsExpandableListViewAdapter......................");
        this.scenes = scenes;
        this.remoteSource = remoteSource;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        //初始化设备类型图标
        typeIcons = new HashMap<>();
        // Built once per adapter from resources, so every child row shares these drawables.
        typeIcons.put(1, mContext.getResources().getDrawable(R.drawable.machine_tv_tag));
        typeIcons.put(2, mContext.getResources().getDrawable(R.drawable.machine_air_tag));
        typeIcons.put(7, mContext.getResources().getDrawable(R.drawable.machine_camera_tag));
        typeIcons.put(6, mContext.getResources().getDrawable(R.drawable.machine_dvd_tag));
        typeIcons.put(3, mContext.getResources().getDrawable(R.drawable.machine_fan_tag));
        typeIcons.put(4, mContext.getResources().getDrawable(R.drawable.machine_projector_tag));
        typeIcons.put(5, mContext.getResources().getDrawable(R.drawable.machine_stb_tag));
        typeIcons.put(8, mContext.getResources().getDrawable(R.drawable.machine_ir_switch));
        typeIcons.put(9, mContext.getResources().getDrawable(R.drawable.machine_amplifier_tag));
        typeIcons.put(10, mContext.getResources().getDrawable(R.drawable.machine_iptv_tag));
        typeIcons.put(11, mContext.getResources().getDrawable(R.drawable.machine_ott_tag));
        typeIcons.put(13, mContext.getResources().getDrawable(R.drawable.machine_air_evolution));
        typeIcons.put(12, mContext.getResources().getDrawable(R.drawable.machine_water_heater));
        // -1 and 0 both use the generic other icon.
        typeIcons.put(-1, mContext.getResources().getDrawable(R.drawable.machine_other_tag));
        typeIcons.put(0, mContext.getResources().getDrawable(R.drawable.machine_other_tag));
    }

    public void setOnRemoteClickListener(OnRemoteClickListener remoteClickListener) {
        this.remoteClickListener = remoteClickListener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for every child; rows are bound straight from scenes in getChildView, so
        // item lookups through the adapter give nothing.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every id is 0 and hasStableIds is false, so the list cannot rely on ids to track rows.
        return 0;
    }

    /**
     * Binds one remote row by reusing or inflating its holder, then setting the state icon, name,
     * model, retry button and type icon.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        RemoteItemViewHolder itemViewHolder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_search_remotes_adapter_item_load_state, null);
            itemViewHolder = new RemoteItemViewHolder();
            itemViewHolder.typeImage = (ImageView) convertView.findViewById(R.id.imgview_search_remotes_listview_item_layout_machinetype_tag);
            itemViewHolder.brandTypeText = (TextView) convertView.findViewById(R.id.txt_view_search_remotes_listview_item_layout_brand_machinetype);
            itemViewHolder.serialText = (TextView) convertView.findViewById(R.id.txt_view_search_remotes_listview_item_layout_serialnumber);
            itemViewHolder.stateImage = (ImageView) convertView.findViewById(R.id.img_state_remote);
            itemViewHolder.retryButton = (Button) convertView.findViewById(R.id.btn_state_retry);
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (RemoteItemViewHolder) convertView.getTag();
        }
        // Each entry in a room's remote list must be an UploadRemote, or this cast throws
        // ClassCastException.
        final UploadRemote uploadRemote = (UploadRemote) scenes.get(groupPosition).getRemotes().get(childPosition);
        if (uploadRemote.getState() == 0) {      //未上传
            itemViewHolder.stateImage.setVisibility(View.GONE);
        } else if (uploadRemote.getState() == -1) {  //上传失败
            itemViewHolder.stateImage.setVisibility(View.VISIBLE);
            itemViewHolder.stateImage.setImageResource(R.drawable.img_remote_state_error);
        } else if (uploadRemote.getState() == 2) {  //正在上传或下载
            itemViewHolder.stateImage.setVisibility(View.VISIBLE);
            // The same in-progress state shows upload for local storage and download for any other
            // mode.
            if (remoteSource == StorageMode.LOCAL) {
                itemViewHolder.stateImage.setImageResource(R.drawable.img_remote_state_upload);
            } else {
                itemViewHolder.stateImage.setImageResource(R.drawable.img_remote_state_download);
            }

        } else if (uploadRemote.getState() == 1) {  //上传成功
            itemViewHolder.stateImage.setVisibility(View.VISIBLE);
            itemViewHolder.stateImage.setImageResource(R.drawable.img_remote_state_ok);
        } else if (uploadRemote.getState() == 3) {  //等待上传
            itemViewHolder.stateImage.setVisibility(View.VISIBLE);
            itemViewHolder.stateImage.setImageResource(R.drawable.img_remote_state_wait);
        }
        // The name leaves out the model, which appears in the serial line only when the remote has
        // no name.
        itemViewHolder.brandTypeText.setText(RemoteUtils.getRemoteNameWithoutModel(uploadRemote));
        // Retry shows only for failed transfers, state -1.
        itemViewHolder.retryButton.setVisibility(uploadRemote.getState() == -1 ? View.VISIBLE : View.GONE);
        // A new listener is set on each bind and captures this row's remote, so a recycled row
        // reports the remote it now shows.
        itemViewHolder.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != remoteClickListener) {
                    remoteClickListener.onRemoteSelected(uploadRemote);
                }
            }
        });
        // A name made only of whitespace counts as missing: "  " trims to empty, so the model is
        // shown.
        if (uploadRemote.getName() != null && !uploadRemote.getName().trim().equals("")) {
            itemViewHolder.serialText.setText("");
            itemViewHolder.serialText.setVisibility(View.GONE);
        } else {
            itemViewHolder.serialText.setText(uploadRemote.getModel());
            itemViewHolder.serialText.setVisibility(View.VISIBLE);
        }
        String authorInfo = "";
        if (uploadRemote.getAuthor() != null) {

            if (uploadRemote.getCtr_source_type() != RemoteSource._default.value()
                    && uploadRemote.getAuthor().getId() != User.IXTETRO_ID)
                authorInfo = mContext.getString(R.string.layout_txtview_seache_ctrs_listview_head_author_name)
                        + " " + uploadRemote.getAuthor().getName();
            else
                authorInfo = mContext.getString(R.string.layout_txtview_seache_ctrs_listview_head_author_name)
                        + " " + User.getDefaultUser().getName();
        } else if (uploadRemote.getAuthor_id() == User.IXTETRO_ID)
            authorInfo = User.IXTETRO_NAME;
        // Keeps the holder's remote in step with what the row shows.
        itemViewHolder.remote = uploadRemote;
        Integer type = uploadRemote.getType();
        // Type 2 gives the air icon, while type 14, having no entry, gives null.
        Drawable typeIcon = this.typeIcons.get(type);
        itemViewHolder.typeImage.setImageDrawable(typeIcon);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero when there is no room list or the room's remote list is null; otherwise the size of
        // that list.
        if (scenes == null || scenes.get(groupPosition).getRemotes() == null) {
            return 0;
        }
        Logger.d("SceneRemoteSettingsExpandableListViewAdapter", "getChildrenCount.......groupName=" + scenes.get(groupPosition).getName() + "....groupPosition=" + groupPosition + ",child count=" + scenes.get(groupPosition).getRemotes().size());
        return scenes.get(groupPosition).getRemotes().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        // One group per room, and zero when there is no list.
        if (scenes == null) {
            return 0;
        }

        Logger.d("SceneRemoteSettingsExpandableListViewAdapter", "getGroupCount...........groupcount=" + scenes.size());

        return scenes.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    /**
     * Binds a room header: the expand arrow, the image, the remote count and the localized name.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        SceneGroupViewHolder groupViewHolder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_ixtetro_cloud_sync_exp_listview_group_item, null);
            groupViewHolder = new SceneGroupViewHolder();
            groupViewHolder.sceneImage = (ImageView) convertView.findViewById(R.id.imgview_sr_setting_explistview_adapter_group_layout_item_scene_img_tag);
            groupViewHolder.remotesCountText = (TextView) convertView.findViewById(R.id.txtview_sr_setting_explistview_adapter_group_item_layout_remotes_count);
            groupViewHolder.txtview_scene_name = (TextView) convertView.findViewById(R.id.txtview_sr_setting_explistview_adapter_group_item_layout_scene_name);
            groupViewHolder.expandFlag = (ImageView) convertView.findViewById(R.id.imgview_sr_setting_explistview_adapter_group_layout_item_expand_flag);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (SceneGroupViewHolder) convertView.getTag();
        }

        // into_icon_down marks an expanded group and into_icon a collapsed one.
        if (isExpanded) {
            groupViewHolder.expandFlag.setImageResource(R.drawable.into_icon_down);
        } else {
            groupViewHolder.expandFlag.setImageResource(R.drawable.into_icon);
        }
        Room scene = scenes.get(groupPosition);

        try {
            // Tries the image path as stored, then with pics/scenes/ prefixed, so that rooms
            // holding either form load; a.png is retried as pics/scenes/a.png.
            Bitmap bitmap = BitmapManager.getInstance().loadAssetBitmap(scene.getImg());
            if (bitmap == null) {
                bitmap = BitmapManager.getInstance().loadAssetBitmap("pics/scenes/" + scene.getImg());
            }

            // If neither load yields a bitmap, the image view is left as it was.
            if (bitmap != null) {
                groupViewHolder.sceneImage.setImageBitmap(bitmap);
            }
        } catch (IOException e) {
            // A failed load is only logged, and the header still gets its count and name.
            e.printStackTrace();
        }
        // Like getChildrenCount, a null scene.getRemotes() counts as zero remotes.
        int remoteCount = scene.getRemotes() == null ? 0 : scene.getRemotes().size();
        Logger.w("SceneRemoteSettingsExpandableListViewAdapter", "getGroupView.......scene.getRemotes().size()=" + remoteCount);
        // The count is followed by a localized suffix string, so 3 remotes show as 3 plus that
        // suffix.
        groupViewHolder.remotesCountText.setText(remoteCount + mContext.getString(R.string.SceneActivity_scene_info_txtview_set_txt));
        groupViewHolder.txtview_scene_name.setText(RemoteUtils.getLocalizedRoomName(mContext, scene.getName()));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so the retry button is the only way a child reports its
        // remote here.
        return false;
    }

}
