/*
 * Wires the fragment's bound views and its click handler. The constructor finds each required
 * view, casts it into the matching fragment field, and for the four clickable ids installs a
 * debouncing listener that forwards to onViewClicked. It keeps those four views so that unbind can
 * remove their listeners. unbind also sets every bound field to null, so the fragment must not
 * touch those views afterwards.
 */
package com.ixtetro.icontrol.nonedevice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class NoneDevicesFragment_ViewBinding implements Unbinder {
  private NoneDevicesFragment target;

  private View btnRemoteGuidAddView;
  private View rlayoutSceneNameView;
  private View rlayoutUserIconView;
  private View rlayoutRightBtnView;

  public NoneDevicesFragment_ViewBinding(final NoneDevicesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_remote_guid_add, "field 'btnRemoteGuidAdd' and method 'onViewClicked'");
    target.btnRemoteGuidAdd = Utils.castView(view, R.id.btn_remote_guid_add, "field 'btnRemoteGuidAdd'", Button.class);
    btnRemoteGuidAddView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that comes too soon after the previous
    // one, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one step and are not kept for unbind.
    target.imgview_wave = Utils.findRequiredViewAsType(source, R.id.imgview_wave, "field 'imgview_wave'", ImageView.class);
    target.imgview_device = Utils.findRequiredViewAsType(source, R.id.imgview_device, "field 'imgview_device'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_scene_name, "field 'rlayout_scene_name' and method 'onViewClicked'");
    target.rlayout_scene_name = Utils.castView(view, R.id.rlayout_scene_name, "field 'rlayout_scene_name'", RelativeLayout.class);
    rlayoutSceneNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_user_icon, "field 'rlayout_user_icon' and method 'onViewClicked'");
    target.rlayout_user_icon = Utils.castView(view, R.id.rlayout_user_icon, "field 'rlayout_user_icon'", RelativeLayout.class);
    rlayoutUserIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_right_btn, "field 'rlayout_right_btn' and method 'onViewClicked'");
    target.rlayout_right_btn = Utils.castView(view, R.id.rlayout_right_btn, "field 'rlayout_right_btn'", RelativeLayout.class);
    rlayoutRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtview_scene_name = Utils.findRequiredViewAsType(source, R.id.txtview_scene_name, "field 'txtview_scene_name'", TextView.class);
    target.textRedDot = Utils.findRequiredViewAsType(source, R.id.image_red_dot, "field 'textRedDot'", TextView.class);
  }

  /**
   * This works once per binding. target is cleared first, so a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    NoneDevicesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRemoteGuidAdd = null;
    target.imgview_wave = null;
    target.imgview_device = null;
    target.rlayout_scene_name = null;
    target.rlayout_user_icon = null;
    target.rlayout_right_btn = null;
    target.txtview_scene_name = null;
    target.textRedDot = null;

    // Removing the listeners releases the anonymous classes that capture the fragment.
    btnRemoteGuidAddView.setOnClickListener(null);
    btnRemoteGuidAddView = null;
    rlayoutSceneNameView.setOnClickListener(null);
    rlayoutSceneNameView = null;
    rlayoutUserIconView.setOnClickListener(null);
    rlayoutUserIconView = null;
    rlayoutRightBtnView.setOnClickListener(null);
    rlayoutRightBtnView = null;
  }
}
