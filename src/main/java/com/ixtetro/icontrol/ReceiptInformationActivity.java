/*
 * Drives the address form from load to submit. onCreate decides whether an address was handed in,
 * initViews fills the fields and wires the buttons, and loadSavedReceipt may replace the address
 * later. onOkClick checks the input, then sends a user who is not logged in toward login or asks a
 * logged-in user to confirm. receiptInfo is the one object all these steps share: the form, the
 * location callback and the saved-address callback all write into it, and submitReceipt sends it
 * while a loading dialog shows.
 */
package com.ixtetro.icontrol;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.elnotra.pay.PayManager;
import com.elnotra.util.VariableManager;
import com.elnotra.view.AlertDialogHelper;
import com.elnotra.view.LoadingDialog;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.ReceiptInfoCallback;
import com.ixtetro.client.TaskHttpApi;
import com.ixtetro.icontrol.entity.LocationInfo;
import com.ixtetro.icontrol.location.LocationCache;
import com.ixtetro.icontrol.location.LocationCallback;
import com.ixtetro.task.data.ReceiptInfo;

import permissions.dispatcher.PermissionRequest;

/**
 * The delivery address screen: shows the address handed in (as JSON under any of the extras below)
 * or an empty one, fills the area from the phone's location, and submits it to the task server.
 * The saved address goes back to the caller as JSON under EXTRA_RECEIPT_INFO.
 */
public class ReceiptInformationActivity extends IControlBaseActivity {

    /**
     * The three names are one key, so a caller using any of them reaches the same extra.
     */
    public static final String EXTRA_RECEIPT_INFO = "intent_param_receipt_info";
    public static final String INTENT_PARAM_RECEIPT = EXTRA_RECEIPT_INFO;
    public static final String INTENT_PARAM_RECEIPT_INFO = EXTRA_RECEIPT_INFO;

    public static final int REQUEST_CODE = 1201;
    public static final int REQUEST_CODE_RECEIPT = 1202;
    public static final int REQUEST_CODE_RECEIPT_INFO = 1203;
    public static final int REQUEST_CODE_CONFIRM_ADDRESS = 1204;
    public static final int REQUEST_CODE_ADD_ADDRESS = 1205;

    RelativeLayout rlayoutLeftBtn;
    TextView txtviewTitle;
    EditText txtviewUserName;
    EditText txtviewTelephone;
    TextView txtviewArea;
    ImageView imgviewLocation;
    EditText txtviewDetailAddress;
    Button btnOk;

    /**
     * Never null after onCreate: an empty ReceiptInfo is created when no address was handed in.
     */
    ReceiptInfo receiptInfo;
    /**
     * True while the form shows no saved address; set to false once the server's address arrives.
     */
    boolean isNewReceipt;
    /**
     * Created on the first submit and reused, so repeated submits share one dialog.
     */
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_information);
        // Views must be bound before initViews dereferences them.
        ButterKnife.bind(this);

        String json = getIntent().getStringExtra(EXTRA_RECEIPT_INFO);
        if (json != null) {
            // A parse result of null is treated the same as a missing extra.
            receiptInfo = JSON.parseObject(json, ReceiptInfo.class);
        }
        isNewReceipt = receiptInfo == null;
        if (isNewReceipt) {
            receiptInfo = new ReceiptInfo();
        }
        // initViews runs before the saved-address load starts, so the fields exist when the load's
        // result is written into them.
        initViews();
        if (isNewReceipt) {
            loadSavedReceipt();
        }
    }

    /** With no address handed in, the user's saved one (or the server's) is shown for editing. */
    private void loadSavedReceipt() {
        // The result is moved to the UI thread before any view is touched.
        PayManager.getInstance(getApplicationContext()).loadReceipt(new ReceiptInfoCallback() {
            @Override
            public void onAddress(final int resultCode, final ReceiptInfo info) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed load, an empty result or a destroyed activity leaves the form
                        // as it is.
                        if (resultCode != 0 || info == null || isDestroyed()) return;
                        // The loaded object replaces receiptInfo whole, including any area already
                        // filled from the location.
                        receiptInfo = info;
                        isNewReceipt = false;
                        txtviewUserName.setText(info.getName());
                        txtviewTelephone.setText(info.getPhone());
                        txtviewDetailAddress.setText(info.getAddress());
                        showArea();
                    }
                });
            }
        });
    }

    @Override
    protected void initViews() {
        txtviewTitle.setText(R.string.my_address);
        txtviewUserName.setText(receiptInfo.getName());
        txtviewTelephone.setText(receiptInfo.getPhone());
        txtviewDetailAddress.setText(receiptInfo.getAddress());
        showArea();
        rlayoutLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imgviewLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The location icon goes through LocationPermissions first rather than starting
                // the lookup directly.
                LocationPermissions.requestLocationPermission(ReceiptInformationActivity.this);
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOkClick();
            }
        });
    }

    /**
     * Joins province, city and area with spaces and skips empty parts: province P, an empty city
     * and area A give "P A"; all three empty give an empty string.
     */
    private void showArea() {
        StringBuilder area = new StringBuilder();
        for (String part : new String[]{receiptInfo.getProvince(), receiptInfo.getCity(), receiptInfo.getArea()}) {
            if (!TextUtils.isEmpty(part)) area.append(part).append(' ');
        }
        txtviewArea.setText(area.toString().trim());
    }

    void onOkClick() {
        // Input is trimmed, so a field holding only spaces counts as empty and brings up the
        // toast.
        String name = txtviewUserName.getText().toString().trim();
        String phone = txtviewTelephone.getText().toString().trim();
        String address = txtviewDetailAddress.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)) {
            Toast.makeText(this, R.string.ixtetro_address_null, Toast.LENGTH_SHORT).show();
            return;
        }
        // The trimmed values are written back before the login check, so they stay in receiptInfo
        // if the user leaves to log in.
        receiptInfo.setName(name);
        receiptInfo.setPhone(phone);
        receiptInfo.setAddress(address);

        if (!VariableManager.getInstance().isLogin()) {
            // The second press, after the user chose not to log in, goes straight to login.
            if (getString(R.string.login_and_submit).equals(btnOk.getText().toString())) {
                goToLogin();
                return;
            }
            // The first press without login explains why the address can't be sent and offers a
            // choice.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.layout_mote_account_not_login)
                    .setMessage(R.string.address_can_not_submit_cause_not_login)
                    .setPositiveButton(R.string.public_ok, new ReceiptInformationActivity$5(this))
                    .setNegativeButton(R.string.public_cancel, new ReceiptInformationActivity$6(this))
                    .show();
            return;
        }
        // The user id is attached before the confirm dialog shows, so its OK button works on an
        // address tied to this user.
        updateUserInfo();
        // The dialog repeats the address as it will be saved: name, then phone, then the shown
        // area and the detail address on one line.
        new AlertDialog.Builder(this)
                .setTitle(R.string.my_address)
                .setMessage(name + "\n" + phone + "\n" + txtviewArea.getText() + " " + address)
                .setPositiveButton(R.string.public_ok, new ReceiptInformationActivity$4(this))
                .setNegativeButton(R.string.public_cancel, null)
                .show();
    }

    /**
     * Shows a login prompt; its listener decides what follows.
     */
    void goToLogin() {
        AlertDialogHelper loginDialog = new AlertDialogHelper(this, new ReceiptInformationActivity$7(this));
        loginDialog.setTitle(R.string.layout_mote_account_not_login);
        loginDialog.show();
    }

    /** The address belongs to the user now logged in. */
    void updateUserInfo() {
        // Without a current user, user_id keeps whatever value it had.
        if (VariableManager.getInstance().getCurrentUser() != null) {
            receiptInfo.setUser_id(VariableManager.getInstance().getCurrentUser().getId());
        }
    }

    void submitReceipt() {
        // Built once, on the first call; later calls reuse it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
            loadingDialog.setMessageResId(R.string.public_waiting);
        }
        // Shown only when hidden, so repeated calls leave a single dialog up.
        if (!loadingDialog.isShowing()) loadingDialog.show();
        // The address sent is the shared receiptInfo, holding the values onOkClick wrote into it.
        new TaskHttpApi(getApplicationContext()).submitAddress(receiptInfo, new ReceiptInformationActivity$8(this));
    }

    void dismissLoading() {
        // Does nothing when the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    void startLocation() {
        LocationCache.getInstance(getApplicationContext()).requestLocation(new LocationCallback() {
            @Override
            public void onLocated(final LocationInfo locationInfo) {
                // A failed lookup changes nothing on the form.
                if (locationInfo == null) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        receiptInfo.setProvince(locationInfo.getProvince());
                        receiptInfo.setCity(locationInfo.getCity());
                        // The location's district fills the area field.
                        receiptInfo.setArea(locationInfo.getDistrict());
                        showArea();
                    }
                });
            }
        });
    }

    void showLocationRationale(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.permission_location_rationale)
                .setPositiveButton(R.string.public_ok, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // The dialog closes before proceed asks the system, so the permission
                        // prompt does not sit on top of it.
                        dialog.dismiss();
                        request.proceed();
                    }
                })
                .setNegativeButton(R.string.public_cancel, new ReceiptInformationActivity$9(this, request))
                .show();
    }

    void onLocationDenied() {
        // Reached from LocationPermissionCallbackForReceipt.cancel when the rationale is declined.
        Toast.makeText(this, R.string.permission_location_denied, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the same toast as a plain denial, so the user sees no difference between the two
     * cases.
     */
    void onLocationNeverAskAgain() {
        Toast.makeText(this, R.string.permission_location_denied, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded after the base call; the request codes are matched in LocationPermissions.
        LocationPermissions.handlePermissionResult(this, requestCode, grantResults);
    }
}
