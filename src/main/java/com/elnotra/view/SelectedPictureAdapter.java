/*
 * Grid adapter over a list of local file paths. Each cell shows the image loaded from its path and
 * a delete icon, and a click on that icon hands the cell's path to the delete listener. Cells are
 * recycled through the holder stored in each view's tag, and setPictures swaps the list and
 * refreshes the grid.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elnotra.util.ImageLoader;
import com.igenhao.wlokky.R;

import java.util.List;

public class SelectedPictureAdapter extends BaseAdapter {

    private Context context;

    List<String>  pictures;

    OnNameChosenListener deleteListener;

    public SelectedPictureAdapter(Context context, List<String> pictures) {

        this.context  = context;

        this.pictures = pictures;

    }

    public void setDeleteListener(OnNameChosenListener deleteListener){
        this.deleteListener = deleteListener;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so attached views redraw with
     * the new count and items.
     */
    public void setPictures(List<String> pictures) {
        this.pictures = pictures;

        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SelectedPictureAdapter$ViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_comment_picture, parent, false);

            holder = new SelectedPictureAdapter$ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SelectedPictureAdapter$ViewHolder) convertView.getTag();
        }

        ImageLoader.getInstance(context).displayImage(holder.imgPicture, "file://"+pictures.get(position));
        // A new listener is set on every bind, so a recycled cell deletes the path at its current
        // position and not the one it showed before.
        holder.imgDelete.setOnClickListener(new SelectedPictureAdapter$1(this, position));
        return convertView;
    }

}
