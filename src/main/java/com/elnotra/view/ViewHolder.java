/*
 * Groups a row's public image, text and layout views, each null until assigned by a caller.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ViewHolder {
    public ImageView typeImage;
    public TextView brandAndTypeText;
    public TextView serialText;
    public ImageView img_remove_del;
    public TextView txt_remove_del;
    public ImageView newBadge;
    public RelativeLayout layout_remove_del;
    /**
     * Fixed at construction and readable only from this package.
     */
    final RoomRemoteListAdapter adapter;

    public ViewHolder(RoomRemoteListAdapter adapter) {
        this.adapter = adapter;
    }
}
