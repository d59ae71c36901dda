/*
 * Maps each action chosen from a remote's menu to the fragment's work for it, from renaming,
 * relayout and deletion to widget membership and upload. It reads and writes the fragment's fields
 * directly. It creates the fragment's RemoteMenuOperator lazily and, for EDIT_IR, fills in
 * displayedScene. Several branches only post to the fragment's handler or start another activity,
 * which then does the work.
 */
package com.ixtetro.icontrol;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.entity.FeatureDialogBuilder;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.standardremote.StandardRemoteActivity;
import com.elnotra.util.RemoteMenuOperator;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.TrackingEvents;
import com.elnotra.util.VariableManager;
import com.elnotra.view.remotelayout.AirRemoteLayoutNew;
import com.elnotra.widget.OnMenuItemSelectListener;
import com.elnotra.widget.RemoteMenuAction;
import com.igenhao.wlokky.R;
import com.ixtetro.airadvancedset.AIRAdvanceSetActivity;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.location.LocationCache;
import com.ixtetro.icontrol.log.Logger;

class RemoteMenuItemListener implements OnMenuItemSelectListener {
  final NormalIrRemoteFragment fragment;

  RemoteMenuItemListener(NormalIrRemoteFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(RemoteMenuAction action) {
    // The operator is created on first use and kept on the fragment, so later selections reuse it.
    // EDIT_IR, SKIN and COMMENT call into it.
    if (this.fragment.menuOperator == null) {
      this.fragment.menuOperator = new RemoteMenuOperator(this.fragment.getActivity());
    }
    // A null action does nothing beyond that operator creation.
    if (action != null) {
      Context context;
      switch (action) {
        case RENAME:
          this.fragment.showRenameDialog(this.fragment.remoteLayout);
          break;
        case EDIT_IR:
          // Falls back to the scene RemoteStateManager reports as displayed and stores it on the
          // fragment, so later actions see it too.
          if (this.fragment.displayedScene == null) {
            this.fragment.displayedScene = RemoteStateManager.getInstance().getDisplayedScene();
          }
          this.fragment.menuOperator.editIr(this.fragment.remote, this.fragment.displayedScene.getNo());
          break;
        case RELAYOUT:
          // A remote with type 7 and layout id 70 gets a toast instead of relayout. Otherwise,
          // relayout starts directly when VariableManager reports no payment is needed. When
          // payment is needed, only the official package goes on, and it reaches the
          // buildRemoteName call.
          if (this.fragment.remote.getType() == 7 && this.fragment.remote.getLayout_id() == 70) {
            Toast.makeText(this.fragment.getActivity(), R.string.toast_can_not_relayout, Toast.LENGTH_SHORT).show();
          } else if (!VariableManager.getInstance().isNeedPay(this.fragment.remote)) {
            this.fragment.startRelayout();
          } else if (VariableManager.isOfficialPackage()) {
            DataBaseManager.getInstance().buildRemoteName(this.fragment.remoteLayout.getRemote());
          }
          break;
        case BOARD:
          if (this.fragment.getActivity() != null) {
            // Built only while the fragment has an activity, with a theme taken from the device
            // type.
            final FeatureDialogBuilder dialog = new FeatureDialogBuilder(this.fragment.getActivity(), Theme.fromValue(IControlApplication.getDeviceType()));
            dialog.setTitle("请选择面板按键");
            dialog.setContentView(LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.dialog_mb_config, null));
            Dialog d = dialog.create();
            ((RadioGroup) d.findViewById(R.id.rg)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_auto clears isArchFix, rb_arm sets isArchFix and clears isFix64, and any
                // other button sets both flags.
                if (group.getCheckedRadioButtonId() == R.id.rb_auto) {
                  DataBaseManager.getInstance().isArchFix = false;
                } else if (group.getCheckedRadioButtonId() == R.id.rb_arm) {
                  DataBaseManager.getInstance().isArchFix = true;
                  DataBaseManager.getInstance().isFix64 = false;
                } else {
                  DataBaseManager.getInstance().isArchFix = true;
                  DataBaseManager.getInstance().isFix64 = true;
                }
                // Dismissed through the builder captured by the anonymous listener, which is why
                // that local is final.
                dialog.dismiss();
              }
            });
            d.show();
          }
          break;
        case STANDARD:
          // A remote whose state type is 3, or one flagged isUei, gets a toast. Any other remote
          // opens StandardRemoteActivity without extras.
          if (RemoteStateManager.getInstance().getRemoteStateType(this.fragment.remote) == 3) {
            Toast.makeText(this.fragment.getActivity(), "DIY空调不能下载到摇摇!", Toast.LENGTH_SHORT).show();
          } else if (this.fragment.remote.isUei()) {
            Toast.makeText(this.fragment.getActivity(), "UEI码格式的遥控器不能下载到摇摇!", Toast.LENGTH_SHORT).show();
          } else {
            Intent intent = new Intent(this.fragment.getActivity(), StandardRemoteActivity.class);
            this.fragment.startActivity(intent);
          }
          break;
        case SUPER_AIR:
          Intent intent2 = new Intent(this.fragment.getContext(), AIRAdvanceSetActivity.class);
          // The advanced air screen receives the remote id, the device type and the built remote
          // name as extras. It is started from the fragment's context.
          intent2.putExtra("intent_params_scene_id", this.fragment.remote.getId());
          intent2.putExtra("com.elnotra.broadcast.displayed_remote_style", IControlApplication.getDeviceType());
          intent2.putExtra("com.elnotra.broadcast.displayed_remote_name", DataBaseManager.getInstance().buildRemoteName(this.fragment.remote));
          this.fragment.getContext().startActivity(intent2);
          break;
        case DELETE:
          // Deletion is handed to the fragment's handler as message 101. With no handler, the
          // selection has no effect.
          if (this.fragment.handler != null) {
            this.fragment.handler.sendEmptyMessage(101);
          }
          break;
        case SKIN:
          // A failure while changing the skin is logged and swallowed, so the menu keeps working.
          try {
            this.fragment.menuOperator.changeSkin(this.fragment.displayedScene, this.fragment.remoteLayout);
          } catch (Exception e) {
            Logger.e("NormalIrRemoteFragment", "Change Skin err:" + e);
          }
          break;
        case COMMENT:
          this.fragment.menuOperator.showCommentDialog(this.fragment.remoteLayout.getRemote());
          break;
        case BIND_DRIVER:
          this.fragment.showDefaultDriverDialog();
          break;
        case BOUND_TV:
          // Binding and unbinding a TV are delegated to the remote layout's own dialogs.
          this.fragment.remoteLayout.showRemoteSelectDialog();
          break;
        case UNBOUND_TV:
          this.fragment.remoteLayout.showUnboundDialog();
          break;
        case Help:
          // Only an AirRemoteLayoutNew layout responds to Help; other layouts ignore it.
          if (this.fragment.remoteLayout instanceof AirRemoteLayoutNew) {
            ((AirRemoteLayoutNew) this.fragment.remoteLayout).startOverlay();
          }
          break;
        case ADD_WIDGET:
          // Adding uses the id of the layout's remote, while removing uses the fragment's remote.
          // Both show a toast and record a tracking event.
          VariableManager.getInstance().addWidgetRemoteId(this.fragment.remoteLayout.getRemote().getId());
          context = this.fragment.getActivity();
          Toast.makeText(context, R.string.txt_remote_menu_add_in_widget_ok, Toast.LENGTH_SHORT).show();
          TrackingEvents.trackRemoteManualAdd();
          break;
        case REMOVE_WIDGET:
          VariableManager.getInstance().removeWidgetRemoteId(this.fragment.remote.getId());
          context = this.fragment.getActivity();
          Toast.makeText(context, R.string.txt_remote_menu_delete_from_widget_ok, Toast.LENGTH_SHORT).show();
          TrackingEvents.trackRemoteManualRemove();
          break;
        case UPLOAD:
          if (this.fragment.getActivity() != null) {
            // Upload needs an attached activity and a logged-in user. A logged-out user only gets
            // a toast.
            if (VariableManager.getInstance().isLogin()) {
              // Request a location when none is cached yet
              if (LocationCache.getInstance(this.fragment.getActivity()).getLocationJson() == null || "".equals(LocationCache.getInstance(this.fragment.getActivity()).getLocationJson())) {
                LocationCache.getInstance(this.fragment.getActivity()).requestLocation(null);
              }
              // The confirm dialog quotes the built remote name. OK dismisses it and uploads;
              // Cancel only dismisses it.
              SheetDialogBuilder dialog1 = new SheetDialogBuilder(this.fragment.getActivity());
              dialog1.setTitle(R.string.public_dialog_tittle_notice);
              dialog1.setMessage(this.fragment.getString(R.string.txt_simple_upload) + " “" + DataBaseManager.getInstance().buildRemoteName(this.fragment.remote) + "” ?");
              dialog1.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                  // fragment.remote is read when OK is tapped, not when the dialog was built.
                  fragment.uploadRemote(fragment.remote);
                }
              });
              dialog1.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                }
              });
              dialog1.create().show();
            } else {
              Toast.makeText(this.fragment.getActivity(), R.string.layout_mote_account_not_login, Toast.LENGTH_SHORT).show();
            }
          }
          break;
        default:
          break;
      }
    }
  }
}
