/*
 * Photo picker screen. It asks for storage permission on creation, loads image paths on a
 * background thread once that is granted, and shows them in a grid whose first cell takes a new
 * camera photo. Selection changes arrive through onSelectionChanged and set the finish button's
 * text and enabled state. Returning to the screen reapplies the kept selection to the adapter. The
 * show methods build the rationale and denial dialogs, whose buttons proceed with or cancel a
 * permission request, or open the app settings.
 */
package com.ixtetro.icontrol;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import permissions.dispatcher.PermissionRequest;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.AppUtils;
import com.elnotra.view.PhotoSelectAdapter;
import com.elnotra.view.SelectionListener;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PhotoSelectActivity extends BaseActivity implements SelectionListener {

    /**
     * The field is static, so every instance and the adapter built in the handler share one limit;
     * onCreate overwrites it from the MaxImgNum extra, which defaults to 9.
     */
    public static int maxImageNum = 9;
    /**
     * Null until the background load finishes; the handler then sets it to the sorted path list,
     * which is later sent to the preview screen.
     */
    List<String> photoFiles;
    /**
     * Starts empty so the preview intent and onResume have a list before any selection;
     * onSelectionChanged replaces the reference.
     */
    List<String> selectedFiles = new ArrayList<>();

    LinearLayout dateLayout;

    TextView dateText;

    GridView photoGrid;
    /**
     * Null until the first load message arrives; onScroll and onResume check for this.
     */
    PhotoSelectAdapter photoAdapter;
    private Button finishButton;

    String purpose;
    boolean multiSelect;
    /**
     * Created during field initialisation on the main thread, so it is bound to the main looper,
     * which the background loader posts to.
     */
    Handler handler = new PhotoSelectActivity$1(this);

    void showStoragePermissionDialog() {

        // Skipped after destruction because a dialog cannot be shown on a destroyed activity's
        // window.
        if (PhotoSelectActivity.this.isDestroyed()) return;

        SheetDialogBuilder builder = new SheetDialogBuilder(PhotoSelectActivity.this);
        builder.setTitle(R.string.public_dialog_tittle_notice);
        builder.setMessage(R.string.permission_extenal_storage_denied);
        builder.setNegativeButton(R.string.public_cancel, new PhotoSelectActivity$5(this));

        builder.setPositiveButton(R.string.public_ok, new PhotoSelectActivity$6(this));

        builder.create().show();
    }

    void showStorageNeverAskAgainToast() {
        Toast.makeText(this, R.string.permission_extenal_storage_never_askagain, Toast.LENGTH_SHORT).show();
    }

    /**
     * Set before the camera starts, and read back in onActivityResult when the result intent
     * carries no URI.
     */
    private Uri cameraImageUri;
    public void openCamera() {

        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The title is the current local time as fourteen digits, running from year to second.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String fileName = sDateFormat.format(new Date());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        // Inserting first reserves an image store entry, and its URI is passed to the camera as
        // the output target.
        cameraImageUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        openCameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, cameraImageUri);
        // Request code 100 is matched in onActivityResult.
        startActivityForResult(openCameraIntent, 100);

    }

    void showCameraPermissionDialog() {
        if (PhotoSelectActivity.this.isDestroyed()) return;
        SheetDialogBuilder builder = new SheetDialogBuilder(PhotoSelectActivity.this);
        builder.setTitle(R.string.public_dialog_tittle_notice);
        builder.setMessage(R.string.permission_camera_rationale_photo_deny);
        builder.setNegativeButton(R.string.public_cancel, new PhotoSelectActivity$13(this));

        builder.setPositiveButton(R.string.public_ok, new PhotoSelectActivity$14(this));

        builder.create().show();
    }

    void showCameraNeverAskAgainToast() {
        Toast.makeText(this, R.string.permission_camera_never_askagain, Toast.LENGTH_SHORT).show();
    }


    public void loadPhotos() {
        // Each call starts a new thread, and its result returns through handler message 1000.
        new Thread(new PhotoSelectActivity$2(this)).start();
    }

    @Override
    public void onSelectionChanged(List<String> selectedFiles) {
        // The list reference from the adapter is kept as is; a null or empty list disables the
        // finish button and resets its text.
        this.selectedFiles = selectedFiles;
        if (selectedFiles == null || selectedFiles.size() == 0) {
            finishButton.setText(R.string.public_finish);
            finishButton.setEnabled(false);
        } else {
            // The format string receives the count and the limit; for example, 3 selected with the
            // default limit gives 3 and 9.
            finishButton.setText(getString(R.string.photo_select_finish, selectedFiles.size(), maxImageNum));
            finishButton.setEnabled(true);
        }
    }

    void showStorageRationaleDialog(final PermissionRequest request) {
        if (PhotoSelectActivity.this.isDestroyed()) return;
        SheetDialogBuilder builder = new SheetDialogBuilder(PhotoSelectActivity.this);
        builder.setTitle(R.string.public_dialog_tittle_notice);
        builder.setMessage(R.string.permission_extenal_storage_rationale_for_picture);

        builder.setNegativeButton(R.string.button_deny, new PhotoSelectActivity$3(this, request));

        builder.setPositiveButton(R.string.button_allow, new PhotoSelectActivity$4(this, request));

        builder.create().show();
    }

    void showCameraRationaleDialog(final PermissionRequest request) {
        if (PhotoSelectActivity.this.isDestroyed()) return;
        SheetDialogBuilder builder = new SheetDialogBuilder(PhotoSelectActivity.this);
        builder.setTitle(R.string.public_dialog_tittle_notice);
        builder.setMessage(R.string.permission_camera_rationale_photo);

        builder.setNegativeButton(R.string.button_deny, new PhotoSelectActivity$11(this, request));

        builder.setPositiveButton(R.string.button_allow, new PhotoSelectActivity$12(this, request));

        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera's returned URI is preferred; the URI reserved in openCamera is used when the
        // intent is null or has no data.
        Uri uri = null;
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    uri = data.getData();
                    if (uri == null) {
                        uri = cameraImageUri;
                    }
                } else {
                    uri = cameraImageUri;
                }
                if (uri != null) {
                    // The content URI is turned into a file path, since the adapter holds paths
                    // like the DATA column values loaded from the store.
                    String path = AppUtils.getRealPath(uri);
                    photoAdapter.addPhoto(path);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_select);
        StatusBarHelper.apply(this);
        IControlApplication.getOrCreateInstance().addStackActivity(this);
        this.purpose = getIntent().getStringExtra("Purpose");
        this.maxImageNum = getIntent().getIntExtra("MaxImgNum", 9);
        this.multiSelect = getIntent().getBooleanExtra("Multitude", true);

        photoGrid = (GridView) findViewById(R.id.gridPhotoSelect);
        finishButton = (Button) findViewById(R.id.butFinish);
        dateText = (TextView) findViewById(R.id.txtDate);
        dateLayout = (LinearLayout) findViewById(R.id.layoutDate);
        // Hidden until a fling; the scroll listener toggles it.
        dateLayout.setVisibility(View.GONE);

        RelativeLayout rlayout_right_btn = findViewById(R.id.rlayout_left_btn);
        // The finish button is shown only in multi-select mode; otherwise its visibility from the
        // layout is left unchanged.
        if (multiSelect) {
            finishButton.setVisibility(View.VISIBLE);
        }
        rlayout_right_btn.setOnClickListener(new PhotoSelectActivity$7(this));
        finishButton.setOnClickListener(new PhotoSelectActivity$8(this));
        photoGrid.setOnItemClickListener(new PhotoSelectActivity$9(this));
        photoGrid.setOnScrollListener(new PhotoSelectActivity$10(this));
        // Photos load only after storage permission is granted, so the grid stays empty until
        // then.
        PhotoPermissions.requestStoragePermission(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each returned permission is handled by name. A camera grant opens the camera and a
        // storage grant loads photos; a denial of either shows the never-ask-again toast.
        for (String permission : permissions) {
            if (permission.equals(Manifest.permission.CAMERA)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    Toast.makeText(this, R.string.permission_camera_never_askagain, Toast.LENGTH_SHORT).show();
                }
            } else if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadPhotos();
                } else {
                    Toast.makeText(this, R.string.permission_extenal_storage_never_askagain, Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Passed on to PhotoPermissions after the handling above, so both run for the same result.
        PhotoPermissions.handlePermissionResult(this, requestCode, grantResults);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the kept selection on every return to the screen; skipped before the first
        // load builds the adapter.
        if (photoAdapter != null) {
            photoAdapter.setSelectedPaths(selectedFiles);
        }
    }
}
