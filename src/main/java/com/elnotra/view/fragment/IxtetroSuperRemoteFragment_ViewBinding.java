/*
 * Binds the views of an IxtetroSuperRemoteFragment layout to the fragment's fields and routes
 * clicks from five tappable rows back to the fragment, in the Butter Knife style. The constructor
 * finds each view by resource id under the source view, casts it, stores it on the target and
 * attaches debounced click listeners. It also keeps its own references to the clickable rows so
 * their listeners can be removed later. unbind may run only once after construction: it clears the
 * fragment's fields and the listeners, and a second call throws.
 */
package com.elnotra.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class IxtetroSuperRemoteFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private IxtetroSuperRemoteFragment target;

  /**
   * These are held apart from the target's fields so unbind can still remove each listener after
   * it has nulled those fields.
   */
  private View rlayoutRemoteView;
  private View rlayoutCameraView;
  private View rlayoutTimerView;
  private View rlayoutHealthView;
  private View rlayoutDisconnectView;

  public IxtetroSuperRemoteFragment_ViewBinding(final IxtetroSuperRemoteFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not the
    // requested type. The quoted text names the field in that error.
    target.imgRemote = Utils.findRequiredViewAsType(source, R.id.img_remote, "field 'imgRemote'", ImageView.class);
    target.txtRemote = Utils.findRequiredViewAsType(source, R.id.txt_remote, "field 'txtRemote'", TextView.class);
    // Each clickable row is both a field and a click source, so it is found once as a plain View,
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.rlayout_remote, "field 'rlayoutRemote' and method 'onClick'");
    target.rlayoutRemote = Utils.castView(view, R.id.rlayout_remote, "field 'rlayoutRemote'", RelativeLayout.class);
    rlayoutRemoteView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap reaches onClick once. The tapped view is passed on so the fragment can tell the rows
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgCamera = Utils.findRequiredViewAsType(source, R.id.img_camera, "field 'imgCamera'", ImageView.class);
    target.txtCamera = Utils.findRequiredViewAsType(source, R.id.txt_camera, "field 'txtCamera'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_camera, "field 'rlayoutCamera' and method 'onClick'");
    target.rlayoutCamera = Utils.castView(view, R.id.rlayout_camera, "field 'rlayoutCamera'", RelativeLayout.class);
    rlayoutCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgTimer = Utils.findRequiredViewAsType(source, R.id.img_timer, "field 'imgTimer'", ImageView.class);
    target.txtTimer = Utils.findRequiredViewAsType(source, R.id.txt_timer, "field 'txtTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_timer, "field 'rlayoutTimer' and method 'onClick'");
    target.rlayoutTimer = Utils.castView(view, R.id.rlayout_timer, "field 'rlayoutTimer'", RelativeLayout.class);
    rlayoutTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgHealth = Utils.findRequiredViewAsType(source, R.id.img_health, "field 'imgHealth'", ImageView.class);
    target.txtHealth = Utils.findRequiredViewAsType(source, R.id.txt_health, "field 'txtHealth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_health, "field 'rlayoutHealth' and method 'onClick'");
    target.rlayoutHealth = Utils.castView(view, R.id.rlayout_health, "field 'rlayoutHealth'", RelativeLayout.class);
    rlayoutHealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_disconnect, "field 'rlayoutDisconnect' and method 'onClick'");
    target.rlayoutDisconnect = Utils.castView(view, R.id.rlayout_disconnect, "field 'rlayoutDisconnect'", RelativeLayout.class);
    rlayoutDisconnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other four rows, this one calls the no-argument onClick overload, so the
        // fragment receives no view here.
        target.onClick();
      }
    });
    // These three containers are bound as fields only and get no listeners.
    target.rlayoutNoPermission = Utils.findRequiredViewAsType(source, R.id.rlayout_no_permission, "field 'rlayoutNoPermission'", RelativeLayout.class);
    target.rlayoutConnectIng = Utils.findRequiredViewAsType(source, R.id.rlayout_connect_ing, "field 'rlayoutConnectIng'", RelativeLayout.class);
    target.llayoutConnectState = Utils.findRequiredViewAsType(source, R.id.llayout_connect_state, "field 'llayoutConnectState'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IxtetroSuperRemoteFragment target = this.target;
    // Because target is cleared next, a second unbind fails here instead of running on fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRemote = null;
    target.txtRemote = null;
    target.rlayoutRemote = null;
    target.imgCamera = null;
    target.txtCamera = null;
    target.rlayoutCamera = null;
    target.imgTimer = null;
    target.txtTimer = null;
    target.rlayoutTimer = null;
    target.imgHealth = null;
    target.txtHealth = null;
    target.rlayoutHealth = null;
    target.rlayoutDisconnect = null;
    target.rlayoutNoPermission = null;
    target.rlayoutConnectIng = null;
    target.llayoutConnectState = null;

    // Removing the listeners stops the anonymous listeners, which capture the fragment, from
    // keeping it reachable through the views after unbind.
    rlayoutRemoteView.setOnClickListener(null);
    rlayoutRemoteView = null;
    rlayoutCameraView.setOnClickListener(null);
    rlayoutCameraView = null;
    rlayoutTimerView.setOnClickListener(null);
    rlayoutTimerView = null;
    rlayoutHealthView.setOnClickListener(null);
    rlayoutHealthView = null;
    rlayoutDisconnectView.setOnClickListener(null);
    rlayoutDisconnectView = null;
  }
}
