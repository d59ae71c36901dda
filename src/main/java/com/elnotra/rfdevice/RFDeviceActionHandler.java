/*
 * Turns a menu choice for one RF device into an action. Some choices open another activity and
 * pass the device's address or owner id as extras. Others show a confirm or input sheet built with
 * SheetDialogBuilder, and on confirm mostly just post a numbered Event on the greenrobot EventBus
 * for subscribers to act on. Delete is the exception: it asks RfDeviceManager to remove the
 * device, blocks the screen with a progress dialog and clears it from the callback. Rename updates
 * the model name, saves the matching local list and, for some types, uploads the device on a
 * background thread.
 */
package com.elnotra.rfdevice;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.TaskExecutor;
import com.elnotra.util.ToastUtil;
import com.elnotra.view.LoadingDialog;
import com.elnotra.widget.OnMenuItemSelectListener;
import com.elnotra.widget.RemoteMenuAction;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.IxtetroEdaSecuritySettingActivity;
import com.ixtetro.icontrol.UbangRFSwitchAidedMatchActivity;

/**
 * Every action works on the activity and the single device set in the constructor; neither is
 * reassigned anywhere in this class.
 */
public class RFDeviceActionHandler implements OnMenuItemSelectListener {
    Activity mActivity;
    RfDevice rfDevice;

    public RFDeviceActionHandler(Activity activity, RfDevice rfDevice) {
        this.mActivity = activity;
        this.rfDevice = rfDevice;
    }

    @Override
    public void onItemSelected(RemoteMenuAction action) {
        // Menu actions without a case here fall through the switch and do nothing.
        switch (action) {
            case RENAME:
                showRenameDialog();
                break;
            case DELETE:
                showDeleteDialog();
                break;
            case RF_DEVICE_SET_ICON: {
                Intent intent = new Intent(mActivity, RFDeviceIconSelectActivity.class);
                intent.putExtra("RF_DEVICE_ADDRESS", rfDevice.getAddress());
                mActivity.startActivity(intent);
            }
            break;
            case RF_DEVICE_SET_WARNING_PUSH: {
                Intent intent = new Intent(mActivity, IxtetroEdaSecuritySettingActivity.class);
                intent.putExtra("INTNET_PARAM_FAMILYID", rfDevice.getOwnerId());
                mActivity.startActivity(intent);
            }
            break;
            case RF_DEVICE_CLEAR_SWITCH_CONTROL:
                showClearSwitchDialog();
                break;
            case RF_DEVICE_MATCHING_AIDED: {
                Intent intent = new Intent(mActivity, UbangRFSwitchAidedMatchActivity.class);
                intent.putExtra("RF_DEVICE_ADDRESS", rfDevice.getAddress());
                intent.putExtra("OWNER_ID", rfDevice.getOwnerId());
                mActivity.startActivity(intent);
            }
            break;
            case RF_DEVICE_SET_DEFAULT_POWER_STATUS:
                // The cast requires the device to be an RfSwitchDevice whenever this action is
                // offered; any other subclass throws ClassCastException here.
                showDefaultPowerDialog(((RfSwitchDevice) rfDevice).getDefaultPowerStatus());
                break;
            case RF_DEVICE_SYNC_STATUS:
                // Unlike the dialog paths, this fires at once, with no confirmation, and goes
                // through Event.send rather than posting to EventBus directly.
                Event event = new Event(2005);
                event.send();
                break;
        }
    }

    /**
     * The radio group is preset from the current value: 0 checks the off button and any other
     * value, for example 1, checks on. On OK the choice is posted as a Boolean payload of event
     * 2004.
     */
    private void showDefaultPowerDialog(final int defaultPower) {
        SheetDialogBuilder builder = new SheetDialogBuilder(mActivity);
        builder.setTitle(R.string.set_switch_default_power_status);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.set_default_power_status_dialog, null);
        final RadioGroup group = (RadioGroup) view.findViewById(R.id.rg_default_power);
        int chechedId;
        if (defaultPower == 0) {
            chechedId = R.id.rdbtn_default_off;
        } else {
            chechedId = R.id.rdbtn_default_on;
        }

        group.check(chechedId);

        builder.setCustomView(view);
        builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int checkedId = group.getCheckedRadioButtonId();
                // getCheckedRadioButtonId returns -1 when no button is checked; in that case only
                // a toast appears and dismiss is not called here.
                if (checkedId == -1) {
                    ToastUtil.showShortToast(mActivity, mActivity.getString(R.string.no_select_default_power_status));

                } else {
                    // Only the on button yields true; the off button yields false.
                    boolean isOpen = checkedId == R.id.rdbtn_default_on;
                    Event event = new Event(2004);
                    event.setObject(isOpen);
                    de.greenrobot.event.EventBus.getDefault().post(event);
                    dialog.dismiss();
                }


            }
        });
        builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Asks for confirmation, then only posts event 2002 with no payload; the clearing itself is
     * left to its subscribers.
     */
    private void showClearSwitchDialog() {
        SheetDialogBuilder builder = new SheetDialogBuilder(mActivity);
        builder.setTitle(R.string.clear_switch_control);
        builder.setMessage(R.string.clear_switch_control_confirm_msg);
        builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Event event = new Event(2002);
                de.greenrobot.event.EventBus.getDefault().post(event);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }

    private void showDeleteDialog() {
        SheetDialogBuilder builder = new SheetDialogBuilder(mActivity);
        builder.setTitle(R.string.delete_cloud_own_remote);
        // The device's model name is passed as the format argument of the notice string.
        builder.setMessage(mActivity.getString(R.string.dialog_notice_delete_remote, rfDevice.getModel()));
        builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //删除remote
                showProgress(R.string.wifiplug_delete_user_ing);

                // The removal result arrives as the listener's int: 2000 counts as success and
                // posts event 2000 carrying the device, and any other value shows a failure toast.
                // The callback may run off the UI thread, so hideProgress and the toast both
                // switch to it through runOnUiThread.
                RfDeviceManager.getInstance().removeDeviceWithCallback(rfDevice, new IconSelectListener() {
                    @Override
                    public void onIconSelected(int iconId) {
                        hideProgress();
                        if (iconId == 2000) {
                            Event event = new Event(2000, rfDevice);
                            de.greenrobot.event.EventBus.getDefault().post(event);
                        } else {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShortToast(mActivity, mActivity.getString(R.string.DownDiyActivity_delete_failure));
                                }
                            });
                        }


                    }
                });
                // The confirm dialog closes right away without waiting for the removal result; the
                // non-cancelable progress dialog covers the wait.
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The field is prefilled with the current model name. OK with a blank or whitespace-only entry
     * shows a toast and does not dismiss; otherwise the trimmed text becomes the new model.
     */
    private void showRenameDialog() {
        SheetDialogBuilder builder = new SheetDialogBuilder(mActivity);
        builder.setTitle(R.string.wifiplug_rename);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_rename_remote, null);
        final EditText text = (EditText) view.findViewById(R.id.edittext_rename_remote);
        text.setText(rfDevice.getModel());
        builder.setCustomView(view);
        builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (text.getText().toString().trim().length() == 0) {
                    Toast.makeText(IControlApplication.getAppContext(), R.string.notice_rename_remote_empty, Toast.LENGTH_SHORT).show();
                } else {
                    rfDevice.setModel(text.getText().toString().trim());
                    // Types 4 and 10 are kept in the light list and must be RfLight for the upload
                    // cast, and type 74 in the strongbox list and must be RfSwitchDevice. Any
                    // other type is saved with the sensor list and not uploaded here.
                    if (rfDevice.getType() == 4 || rfDevice.getType() == 10) {
                        // The list is saved on the click thread before the upload is queued, so
                        // the new name is stored locally whatever the upload does.
                        RfDeviceManager.getInstance().saveLightList();
                        // Running on a cached pool thread keeps the upload from blocking the
                        // dialog's click handler.
                        TaskExecutor.getInstance().getCachedExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                rfDevice.setUpLoad(false);
                                RfDeviceManager.getInstance().uploadLight((RfLight) rfDevice);
                            }
                        });


                    } else if (rfDevice.getType() == 74) {
                        RfDeviceManager.getInstance().saveStrongBoxList();
                        TaskExecutor.getInstance().getCachedExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                rfDevice.setUpLoad(false);
                                RfDeviceManager.getInstance().uploadStrongBox((RfSwitchDevice) rfDevice);
                            }
                        });

                    } else {
                        RfDeviceManager.getInstance().saveSensorList();
                    }
                    // Posted for every type as soon as the local save is done, not after the
                    // upload finishes.
                    Event event = new Event(2001);
                    de.greenrobot.event.EventBus.getDefault().post(event);

                    dialog.dismiss();
                }
            }
        });
        builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Created lazily on first use and reused afterwards; only showProgress creates it, so
     * hideProgress must tolerate null.
     */
    LoadingDialog progressDialog;

    /**
     * Must be called on the UI thread, since it builds and shows a dialog directly. The dialog is
     * not cancelable, so only hideProgress closes it.
     */
    final void showProgress(int resourceId) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(mActivity, R.style.CustomProgressDialog);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessageResId(resourceId);
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Callable from any thread: the dismiss is posted to the activity's UI thread and is skipped
     * if the dialog was never created or is already hidden.
     */
    final void hideProgress() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }
}
