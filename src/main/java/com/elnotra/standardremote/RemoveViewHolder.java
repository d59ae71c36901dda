/*
 * Caches one removable-remote row's views so getView finds them once per inflated view and reuses
 * them from the view tag.
 */
package com.elnotra.standardremote;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RemoveViewHolder {
    public TextView remoteName;
    public RelativeLayout layout_remove_del;
    public RelativeLayout processLayout;
    public ImageView img_remove_del;
    public TextView txt_remove_del;
    final RemoteRemoveAdapter adapter;

    public RemoveViewHolder(RemoteRemoveAdapter remoteRemoveAdapter) {
        adapter = remoteRemoveAdapter;
    }
}
