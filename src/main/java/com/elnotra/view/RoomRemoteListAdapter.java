/*
 * A BaseAdapter that lists one room's items, network boxes followed by the room's own remotes, for
 * a SimpleListView. It highlights the selected item and, in edit mode, offers a two-tap remove
 * control on each row. loadScene rebuilds the list and updates the last-used remote,
 * setSelectedRemote repaints just the old and new rows when it can, and getView binds both the
 * remove area and the selection look. Removal is driven by selectedPosition: a first tap arms a
 * row and calls operationHandler.onIndexSelected(3), and a second tap on the armed row calls
 * removeListener.onRemove. The adapter itself is the touch listener that adds red press feedback
 * to each remove area.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnotra.OperationHandler;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.baseremote.NetworkRemote;
import com.ixtetro.icontrol.baseremote.OttWifiRemoteUtils;
import com.ixtetro.icontrol.baseremote.RemoteIcons;
import com.ixtetro.icontrol.baseremote.RemoteLookup;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.remote.entity.RemoteCategoryBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the remotes of one room: network remotes first, then the room's own remotes. It also
 * implements the touch listener that gives press feedback on each row's remove area.
 */
public class RoomRemoteListAdapter extends BaseAdapter implements View.OnTouchListener {

    /**
     * Replaced as a whole by loadScene, never edited in place. getView and setSelectedRemote index
     * it directly by row position.
     */
    private List<RemoteCategoryBase> remotes;

    /**
     * getView matches this by id, while setSelectedRemote compares it by reference. An equal-id
     * copy is therefore highlighted, yet still counts as a change in setSelectedRemote.
     */
    private RemoteCategoryBase selectedRemote;

    private LayoutInflater inflater;

    private Context mContext;

    /**
     * Starts off. getView reads it on every bind to choose between the remove controls and the
     * plain row.
     */
    private boolean editMode = false;
    private EditModeChangeListener editModeListener;
    /**
     * Set through setListView and used only by setSelectedRemote to find row views, so it must be
     * set before a selection change can repaint rows.
     */
    private SimpleListView listView;
    /**
     * getView compares it only with 3. setDisplayMode redraws the list so a change shows at once.
     */
    private int displayMode;

    /**
     * Told onIndexSelected(3) whenever a row is armed. It is called without a null check, so it
     * must be set whenever edit mode is used.
     */
    OperationHandler operationHandler;

    /**
     * Index of the row armed for removal; -1 means none. getView resets it to -1 whenever it binds
     * a row outside edit mode.
     */
    int selectedPosition = -1;

    /**
     * Receives the position of a row whose removal was confirmed. It may be null, in which case
     * the confirm only resets that row's look.
     */
    RemoveListener removeListener;

    /**
     * loadScene runs before the listeners are stored. It does not use them, but it does redraw and
     * sets the last-used remote.
     */
    public RoomRemoteListAdapter(Context context, Room scene, RemoveListener removeListener, EditModeChangeListener editModeListener, OperationHandler operationHandler) {
        Logger.d("RemoteListAdapter",
                "RemoteListAdapter...............scene = " + scene);
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        loadScene(scene);
        this.removeListener = removeListener;
        this.editModeListener = editModeListener;
        this.operationHandler = operationHandler;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public View getViewAt(int pos, SimpleListView simpleListView) {
        return simpleListView.getChildAt(pos);
    }

    public void setListView(SimpleListView listView) {
        this.listView = listView;
    }

    /**
     * When the old selection is in the list and the new one is non-null, only the two affected
     * child views are repainted. Otherwise the whole list is redrawn. The list index is used
     * directly as a child index of listView.
     */
    public void setSelectedRemote(RemoteCategoryBase remote) {
        // This is a reference comparison: selecting the same object again does nothing, not even a
        // redraw.
        if (selectedRemote == remote)
            return;

        // The fast path needs the old item to still be in the list. With no earlier selection, or
        // after loadScene built a new list without it, the whole list is redrawn instead.
        if (remotes.contains(selectedRemote) && remote != null) {
            int lastsel = remotes.indexOf(selectedRemote);
            int cursel = remotes.indexOf(remote);
            View view = getViewAt(lastsel, listView);
            if (view != null) {
                ViewHolder viewHolder = (ViewHolder) view.getTag();
                // Restores the unselected colours, background and icon on the old row, matching
                // the unselected branch of getView.
                viewHolder.brandAndTypeText.setTextColor(ContextCompat.getColor(mContext, R.color.color_8d98ab));
                viewHolder.serialText.setTextColor(ContextCompat.getColor(mContext, R.color.color_ba8d98ab));
                view.setBackgroundResource(R.drawable.selector_list_item);
                // Any item that is not a Remote is cast to NetworkRemote, so items must be one of
                // these two types.
                if (selectedRemote instanceof Remote)
                    viewHolder.typeImage.setImageResource(RemoteIcons.getTypeIconByState(((Remote) selectedRemote).getType(), false));
                else
                    viewHolder.typeImage.setImageResource(OttWifiRemoteUtils.getWifiBoxIcon((NetworkRemote) selectedRemote, false));

                view.invalidate();
            }
            view = getViewAt(cursel, listView);
            if (view != null) {
                ViewHolder viewHolder = (ViewHolder) view.getTag();
                // The list view's tag holds the row view currently drawn as selected; getView
                // keeps the same tag.
                listView.setTag(view);
                view.setBackgroundResource(R.color.color_f5f5f5);
                viewHolder.brandAndTypeText.setTextColor(ContextCompat.getColor(mContext, R.color.color_1d82d2));
                viewHolder.serialText.setTextColor(ContextCompat.getColor(mContext, R.color.color_ba1d82d2));
                if (remote instanceof Remote)
                    viewHolder.typeImage.setImageResource(RemoteIcons.getTypeIconByState(((Remote) remote).getType(), true));
                else
                    viewHolder.typeImage.setImageResource(OttWifiRemoteUtils.getWifiBoxIcon((NetworkRemote) remote, true));

                view.invalidate();
            }
            // Assigned only after both repaints, because the old row's icon is still read from
            // selectedRemote.
            selectedRemote = remote;
        } else {
            // Covers a null remote, which clears the highlight, and first selections; getView then
            // repaints every row using the id test.
            selectedRemote = remote;
            notifyDataSetChanged();
        }
    }

    /**
     * The listener fires only on a real change, never for a repeated value.
     */
    public void setEditMode(boolean editMode) {
        if (this.editMode != editMode) {
            // Rows are not redrawn here. The list must be refreshed before the remove controls
            // appear or disappear.
            this.editMode = editMode;
            if (editModeListener != null)
                editModeListener.onEditModeChanged(editMode);
        }
    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
        notifyDataSetChanged();
    }

    /**
     * Out-of-range or negative indexes give null instead of throwing.
     */
    public RemoteCategoryBase getRemote(int index) {
        if (remotes != null && index < remotes.size()
                && index >= 0)
            return remotes.get(index);
        else
            return null;
    }

    /**
     * Arms a row from outside and redraws; -1 disarms every row.
     */
    public void setSelectedPosition(int selectPos) {
        this.selectedPosition = selectPos;
        notifyDataSetChanged();
    }

    /**
     * remotes is never null here, because the constructor always runs loadScene and it always
     * assigns a list.
     */
    public int getCount() {
        return remotes.size();
    }

    public Object getItem(int position) {
        return getRemote(position);
    }

    /**
     * The id is the position, so ids shift after a removal.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        Logger.w("RemoteListAdapter", "getView......position=" + position);
        ViewHolder holder;
        // A fresh row is inflated without a parent, and its subviews are looked up once into the
        // holder stored as its tag. Recycled rows reuse that holder.
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = inflater.inflate(
                    R.layout.controller_menu_list_item, null);
            convertView.setTag(holder);

            holder.typeImage = (ImageView) convertView
                    .findViewById(R.id.imgview_item_machine_type_img);
            holder.brandAndTypeText = (TextView) convertView
                    .findViewById(R.id.txtview_item_machine_brand_and_type);
            holder.serialText = (TextView) convertView
                    .findViewById(R.id.txtview_item_machine_serialnumber_and_author);
            holder.img_remove_del = (ImageView) convertView.findViewById(R.id.img_remove_del);
            holder.txt_remove_del = (TextView) convertView.findViewById(R.id.txt_remove_del);
            holder.layout_remove_del = (RelativeLayout) convertView.findViewById(R.id.layout_remove_del);
            holder.newBadge = (ImageView) convertView.findViewById(R.id.img_new);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // In edit mode a row shows the red confirm state only when it is the armed row and
        // displayMode is 3. Every other row shows the plain remove icon.
        if (editMode) {
            if (position == selectedPosition && displayMode == 3) {
                holder.layout_remove_del.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_eb4e3d));
                holder.layout_remove_del.setVisibility(View.VISIBLE);
                holder.img_remove_del.setVisibility(View.GONE);
                holder.txt_remove_del.setVisibility(View.VISIBLE);
            } else {
                holder.img_remove_del.setVisibility(View.VISIBLE);
                holder.txt_remove_del.setVisibility(View.GONE);
                holder.layout_remove_del.setBackgroundColor(0);
            }

            // Listeners are set again on every bind because a recycled view may come from another
            // position; pos is captured for this binding.
            holder.layout_remove_del.setOnTouchListener(this);
            final int pos = position;
            holder.layout_remove_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // a second tap on the already selected row confirms the removal
                    if (selectedPosition == pos) {
                        // Removing the last of several rows moves the armed index back one. For
                        // example, with 5 rows, removing position 4 leaves selectedPosition at 3,
                        // still inside the shrunken list.
                        if (pos == getCount() - 1 && pos > 0) {
                            selectedPosition = pos - 1;
                        }
                        // The tapped view is restored at once, since onTouch painted it red on
                        // press.
                        v.setBackgroundColor(0);
                        TextView txt_remove_del = (TextView) v.findViewById(R.id.txt_remove_del);
                        txt_remove_del.setVisibility(View.GONE);
                        ImageView img_remove_del = (ImageView) v.findViewById(R.id.img_remove_del);
                        img_remove_del.setVisibility(View.VISIBLE);

                        // The listener is told after the row's look is reset. The adapter does not
                        // remove the item from remotes itself.
                        if (removeListener != null)
                            removeListener.onRemove(pos);
                    } else {
                        // The first tap only arms this row; a second tap on the same row confirms
                        // the removal.
                        selectedPosition = pos;
                        // This branch does not redraw the list. The red confirm state appears on
                        // the next bind, and only while displayMode is 3.
                        operationHandler.onIndexSelected(3);
                    }
                }

            });
        } else {
            holder.img_remove_del.setVisibility(View.GONE);
            holder.txt_remove_del.setVisibility(View.GONE);
            holder.layout_remove_del.setBackgroundColor(0);
            // Leaving edit mode disarms any row.
            selectedPosition = -1;
            holder.layout_remove_del.setOnTouchListener(null);
            holder.layout_remove_del.setOnClickListener(null);
        }

        // An item of neither type keeps whatever image and text the recycled view already had.
        RemoteCategoryBase remote = remotes.get(position);
        if (remote instanceof Remote) {
            Remote r = (Remote) remote;
            // The icon's selected variant uses the same id test as the colours further down.
            holder.typeImage.setImageResource(RemoteIcons.getTypeIconByState(r.getType(), selectedRemote != null && selectedRemote.getId().equals(remote.getId())));
            holder.brandAndTypeText.setText(RemoteUtils.getRemoteNameWithoutModel(r));
            holder.serialText.setText(r.getModel());
            holder.newBadge.setVisibility(View.GONE);
        } else if (remote instanceof NetworkRemote) {
            NetworkRemote r = (NetworkRemote) remote;
            holder.typeImage.setImageResource(OttWifiRemoteUtils.getWifiBoxIcon(r, selectedRemote != null && selectedRemote.getId().equals(remote.getId())));
            holder.brandAndTypeText.setText(r.getName());
            holder.serialText.setText(r.getId());
            // The new badge appears only for network boxes never opened. Remote rows always hide
            // it, which recycled rows need.
            holder.newBadge.setVisibility(r.isNeverOpened() ? View.VISIBLE : View.GONE);
        }

        // Selection is matched by id, not by reference. The parent is assumed to be a
        // SimpleListView and receives the highlighted view as its tag.
        if (selectedRemote != null && selectedRemote.getId().equals(remote.getId())) {
            convertView.setBackgroundResource(R.color.color_f5f5f5);
            holder.brandAndTypeText.setTextColor(ContextCompat.getColor(mContext, R.color.color_1d82d2));
            holder.serialText.setTextColor(ContextCompat.getColor(mContext, R.color.color_ba1d82d2));
            ((SimpleListView) parent).setTag(convertView);
        } else {
            holder.brandAndTypeText.setTextColor(ContextCompat.getColor(mContext, R.color.color_8d98ab));
            holder.serialText.setTextColor(ContextCompat.getColor(mContext, R.color.color_ba8d98ab));
            convertView.setBackgroundResource(R.drawable.selector_list_item);
        }
        return convertView;
    }

    /**
     * Rebuilds the list from scratch; a null scene gives an empty list. The last-used remote
     * changes only when the scene has its own remotes. It becomes the looked-up remote if that is
     * a Remote, otherwise the scene's last remote.
     */
    public void loadScene(Room scene) {

        // selectedRemote survives the rebuild, so an item with the same id in the new list stays
        // highlighted.
        remotes = new ArrayList<>();
        if (scene != null) {
            // Null or empty network lists add nothing, and network boxes always come before the
            // room's own remotes.
            List<NetworkRemote> rr = OttWifiRemoteUtils.getRemotesOfScene(scene);
            if (rr != null && rr.size() > 0)
                remotes.addAll(rr);
            if (scene.getRemotes() != null && scene.getRemotes().size() > 0) {
                remotes.addAll(scene.getRemotes());
                RemoteCategoryBase de = RemoteLookup.findRemote(scene);
                if (de != null && de instanceof Remote) {
                    RemoteStateManager.getInstance().setLastUsedRemote((Remote) de);
                } else
                    RemoteStateManager.getInstance().setLastUsedRemote(scene.getRemotes().get(scene.getRemotes().size() - 1));
            }
        }
        // Can be called again after construction to switch rooms; this redraw picks up the new
        // list.
        notifyDataSetChanged();

    }

    int visible;

    /**
     * Press feedback only: ACTION_DOWN shows the red confirm text and ACTION_CANCEL restores the
     * icon. Returning false lets the click listener still handle the tap.
     */
    public boolean onTouch(View v, MotionEvent event) {
        // Only down and cancel are handled. After ACTION_UP the red look stays until the click
        // handler's confirm branch resets it or the row is bound again.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            visible = ((TextView) v.findViewById(R.id.txt_remove_del))
                    .getVisibility();
            v.setBackgroundColor(Color.RED);
            ((TextView) v.findViewById(R.id.txt_remove_del))
                    .setTextColor(Color.WHITE);
            ((TextView) v.findViewById(R.id.txt_remove_del))
                    .setVisibility(View.VISIBLE);
            ((ImageView) v.findViewById(R.id.img_remove_del))
                    .setVisibility(View.GONE);
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setBackgroundColor(0);
            ((TextView) v.findViewById(R.id.txt_remove_del))
                    .setVisibility(View.GONE);
            ((ImageView) v.findViewById(R.id.img_remove_del))
                    .setVisibility(View.VISIBLE);
        }

        return false;
    }
}
