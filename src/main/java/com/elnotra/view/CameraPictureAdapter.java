/*
 * Binds camera picture records to rows and switches between viewing and deleting. Outside delete
 * mode, a row tap starts the show screen with the record's command id. In delete mode, the tap
 * toggles that id in selectedIds, redraws the rows and asks the list activity to refresh its
 * delete buttons. The records list is held by reference, so the caller's changes appear after
 * notifyDataSetChanged. getSelectedIds hands out the live selection list.
 */
package com.elnotra.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotra.util.ImageLoaderHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.family.entity.CameraRecord;
import com.ixtetro.icontrol.SuperRemoteCameraPictureListActivity;
import com.ixtetro.icontrol.SuperRemoteCameraShowActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The super remote camera's pictures, newest last as stored. A tap opens the picture; in delete
 * mode a tap selects or unselects it by command id and the list screen updates its buttons.
 */
public class CameraPictureAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<CameraRecord> records;
    private final List<String> selectedIds = new ArrayList<String>();
    /**
     * Used only from getView, so on the thread that binds rows; new Date treats getTime as epoch
     * milliseconds.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private boolean deleteMode;

    /** cacheKey is the key the list screen stores the records under; a row needs only its command id. */
    public CameraPictureAdapter(Activity activity, List<CameraRecord> records, String cacheKey) {
        this.activity = activity;
        this.records = records;
    }

    /** Leaving or entering delete mode clears the selection. */
    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        selectedIds.clear();
        notifyDataSetChanged();
    }

    public List<String> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_camera_picture, parent, false);
        }
        final CameraRecord record = records.get(position);
        ImageLoaderHelper.getInstance(activity).displayImage((ImageView) convertView.findViewById(R.id.img_camera_picture),
                record.getRemoutURL(), R.drawable.img_super_camera_default);
        ((TextView) convertView.findViewById(R.id.txt_camera_picture_time)).setText(timeFormat.format(new Date(record.getTime())));
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_camera_picture);
        // The checkbox's visibility and checked state are recomputed on every bind, because a
        // recycled row may carry another record's state.
        checkBox.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        checkBox.setChecked(selectedIds.contains(record.getCommandId()));
        // A fresh listener is set on each bind, so a recycled row's tap acts on its current record
        // and not on the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!deleteMode) {
                    Intent intent = new Intent(activity, SuperRemoteCameraShowActivity.class);
                    // The show screen receives the picture's command id under the key COMMANDID.
                    intent.putExtra("COMMANDID", record.getCommandId());
                    activity.startActivity(intent);
                    return;
                }
                // remove returns false when the id is absent, and the id is then added, so one tap
                // toggles. Example: with ["a"] selected, tapping a gives [] and tapping again
                // gives ["a"].
                if (!selectedIds.remove(record.getCommandId())) {
                    selectedIds.add(record.getCommandId());
                }
                notifyDataSetChanged();
                // Any other hosting activity skips the button refresh.
                if (activity instanceof SuperRemoteCameraPictureListActivity) {
                    ((SuperRemoteCameraPictureListActivity) activity).updateDeleteButtons();
                }
            }
        });
        return convertView;
    }
}
