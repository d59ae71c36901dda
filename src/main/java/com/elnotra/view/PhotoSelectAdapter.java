/*
 * Backs a photo grid with file paths and a selection list. Every row tap and every added photo go
 * through toggle, which updates selectedPaths under the single- or multi-select rule, redraws the
 * grid and hands a copy of the selection to the listener. setSelectedPaths replaces the selection
 * without notifying the listener. photos is the caller's list, and addPhoto inserts into it
 * directly.
 */
package com.elnotra.view;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.igenhao.wlokky.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The grid of pictures to pick from. A tap selects or unselects a picture: up to maxCount of them,
 * or just the one tapped when not multi-selecting. The listener hears the selection after each tap.
 */
public class PhotoSelectAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> photos;
    private final SelectionListener listener;
    /**
     * The cap applies only when multiSelect is true; single-select mode ignores it.
     */
    private final int maxCount;
    private final boolean multiSelect;
    private final List<String> selectedPaths = new ArrayList<String>();

    public PhotoSelectAdapter(Context context, List<String> photos, SelectionListener listener, int maxCount, boolean multiSelect) {
        this.context = context;
        this.photos = photos;
        this.listener = listener;
        this.maxCount = maxCount;
        this.multiSelect = multiSelect;
    }

    /** A picture just taken goes first and is selected, if there is room. */
    public void addPhoto(String path) {
        // Inserting at index 0 shifts every other photo down one position.
        photos.add(0, path);
        // A path that is already selected is unselected by this toggle instead.
        toggle(path);
    }

    public void setSelectedPaths(List<String> paths) {
        // The given paths are copied in; null leaves the selection empty.
        selectedPaths.clear();
        if (paths != null) {
            selectedPaths.addAll(paths);
        }
        notifyDataSetChanged();
    }

    private void toggle(String path) {
        // Paths are matched by equals, so duplicate path strings in photos share one selection
        // state.
        if (selectedPaths.contains(path)) {
            selectedPaths.remove(path);
        } else if (!multiSelect) {
            selectedPaths.clear();
            selectedPaths.add(path);
        } else if (selectedPaths.size() < maxCount) {
            selectedPaths.add(path);
        }
        notifyDataSetChanged();
        if (listener != null) {
            // A copy is passed, so the listener cannot change the adapter's own list.
            listener.onSelectionChanged(new ArrayList<String>(selectedPaths));
        }
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_photo_select, parent, false);
        }
        final String path = photos.get(position);
        ((ImageView) convertView.findViewById(R.id.imgview_photo)).setImageURI(Uri.fromFile(new File(path)));
        ((CheckBox) convertView.findViewById(R.id.checkbox_photo_selected)).setChecked(selectedPaths.contains(path));
        // The listener captures this cell's path, replacing the one set when the cell showed
        // another photo.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(path);
            }
        });
        return convertView;
    }
}
