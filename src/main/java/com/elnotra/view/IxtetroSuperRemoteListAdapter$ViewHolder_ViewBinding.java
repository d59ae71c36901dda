/*
 * Implements ButterKnife's Unbinder for the group-row holder. The constructor resolves the icon,
 * name and delete-area ids under the source row and assigns them to the holder. unbind releases
 * the holder once and nulls those fields. Any id missing from the row makes construction throw.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

/**
 * Fills and clears the five view fields of one IxtetroSuperRemoteListAdapter$ViewHolder.
 */
public class IxtetroSuperRemoteListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private IxtetroSuperRemoteListAdapter$ViewHolder target;

  public IxtetroSuperRemoteListAdapter$ViewHolder_ViewBinding(IxtetroSuperRemoteListAdapter$ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType also checks that the found view has the given class. The quoted text
    // only labels the error.
    target.img_item_machine_superremote = Utils.findRequiredViewAsType(source, R.id.img_item_machine_superremote, "field 'img_item_machine_superremote'", ImageView.class);
    target.txt_item_superremote_name = Utils.findRequiredViewAsType(source, R.id.txt_item_superremote_name, "field 'txt_item_superremote_name'", TextView.class);
    target.layout_remove_del = Utils.findRequiredViewAsType(source, R.id.layout_remove_del, "field 'layout_remove_del'", RelativeLayout.class);
    target.img_remove_del = Utils.findRequiredViewAsType(source, R.id.img_remove_del, "field 'img_remove_del'", ImageView.class);
    target.txt_remove_del = Utils.findRequiredViewAsType(source, R.id.txt_remove_del, "field 'txt_remove_del'", TextView.class);
  }

  @Override
  public void unbind() {
    IxtetroSuperRemoteListAdapter$ViewHolder target = this.target;
    // A second call throws IllegalStateException because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_item_machine_superremote = null;
    target.txt_item_superremote_name = null;
    target.layout_remove_del = null;
    target.img_remove_del = null;
    target.txt_remove_del = null;
  }
}
