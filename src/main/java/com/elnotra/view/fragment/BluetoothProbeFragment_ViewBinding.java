/*
 * Connects a BluetoothProbeFragment to its inflated layout. The constructor looks up each view by
 * id in source, casts it and stores it in the fragment's field, and hooks the add, edit and scan
 * buttons to the listener classes $1, $2 and $3. The three button views are also kept here so that
 * unbind can detach their listeners after it has cleared the fragment's fields. Each binding
 * supports one unbind.
 */
package com.elnotra.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class BluetoothProbeFragment_ViewBinding
  implements Unbinder
{
  
  private BluetoothProbeFragment target;
  
  private View btnAppAddView;
  
  private View btnAppEditView;
  
  private View btnBluetoothScanView;
  
  public BluetoothProbeFragment_ViewBinding(final BluetoothProbeFragment target, View source)
  {
    this.target = target;
    
    View view;
    // The findRequired helpers fail with the quoted field description when the id is absent from
    // source or the view has the wrong type, so a layout mismatch shows up at bind time and not as
    // a later null.
    target.listBluetooth = Utils.findRequiredViewAsType(source, R.id.list_bluetooth, "field 'listBluetooth'", ListView.class);
    target.rlayoutNoDevices = Utils.findRequiredViewAsType(source, R.id.rlayout_no_devices, "field 'rlayoutNoDevices'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_app_add, "field 'btnAppAdd' and method 'onClick'");
    target.btnAppAdd = Utils.castView(view, R.id.btn_app_add, "field 'btnAppAdd'", Button.class);
    btnAppAddView = view;
    view.setOnClickListener(new BluetoothProbeFragment_ViewBinding$1(this, target));
    // view is assigned inside the argument list, so for the next two lines it holds the edit
    // button.
    target.btnAppEdit = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_app_edit, "field 'btnAppEdit' and method 'onClick'"), R.id.btn_app_edit, "field 'btnAppEdit'", Button.class);
    btnAppEditView = view;
    view.setOnClickListener(new BluetoothProbeFragment_ViewBinding$2(this, target));
    target.btnBluetoothScan = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_bluetooth_scan, "field 'btnBluetoothScan' and method 'onClick'"), R.id.btn_bluetooth_scan, "field 'btnBluetoothScan'", Button.class);
    btnBluetoothScanView = view;
    view.setOnClickListener(new BluetoothProbeFragment_ViewBinding$3(this, target));
    target.rlayoutApps = Utils.findRequiredViewAsType(source, R.id.rlayout_apps, "field 'rlayoutApps'", RelativeLayout.class);
    target.imgAppDesc = Utils.findRequiredViewAsType(source, R.id.img_app_desc, "field 'imgAppDesc'", ImageView.class);
    target.gridAppDirect = Utils.findRequiredViewAsType(source, R.id.grid_app_direct, "field 'gridAppDirect'", GridView.class);
    target.imgbtnRefreshBt = Utils.findRequiredViewAsType(source, R.id.imgbtn_refresh_bt, "field 'imgbtnRefreshBt'", ImageButton.class);
  }
  
  @Override
  public void unbind()
  {
    BluetoothProbeFragment target = this.target;
    // target acts as the bound flag. It is cleared before the fields, so a second unbind throws
    // instead of running the teardown again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.listBluetooth = null;
    target.rlayoutNoDevices = null;
    target.btnAppAdd = null;
    target.btnAppEdit = null;
    target.btnBluetoothScan = null;
    target.rlayoutApps = null;
    target.imgAppDesc = null;
    target.gridAppDirect = null;
    target.imgbtnRefreshBt = null;
    
    btnAppAddView.setOnClickListener(null);
    btnAppAddView = null;
    btnAppEditView.setOnClickListener(null);
    btnAppEditView = null;
    btnBluetoothScanView.setOnClickListener(null);
    btnBluetoothScanView = null;
  }
}
