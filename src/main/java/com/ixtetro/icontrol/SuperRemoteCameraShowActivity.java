/*
 * Shows one remote-camera picture from CameraPictureStore. The picture is found by a key built
 * from the signed-in user's token and the current device group, plus a command id from the
 * launching intent. onCreate must run first, because onClick relies on the cameraKey and
 * remotePicture it sets. The back and delete buttons switch between the manage bar and a
 * delete-confirm button; confirming deletes the stored record and closes the screen. Saving loads
 * the full image on a worker thread, writes it as a JPEG to external storage, asks the media
 * scanner to index it and reports the result in a toast.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnotra.dev.DeviceManager;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.ImageLoaderHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.family.entity.CameraRecord;
import com.ixtetro.family.util.CameraPictureStore;
import com.ixtetro.family.util.FamilyManager;
import com.ixtetro.family.util.PictureFileNames;

import java.io.File;

public class SuperRemoteCameraShowActivity extends BaseActivity {

    @BindView(R.id.imgbtn_left)
    ImageButton imgbtnLeft;
    @BindView(R.id.imgbtn_delete)
    ImageButton imgbtnDelete;
    @BindView(R.id.imgbtn_save)
    ImageButton imgbtnSave;
    @BindView(R.id.llayout_manage)
    LinearLayout llayoutManage;
    @BindView(R.id.btn_delete_confirm)
    Button btnDeleteConfirm;
    @BindView(R.id.photo)
    uk.co.senab.photoview.PhotoView photo;

    /**
     * This is null when no stored record matches commandID; the save branch then does nothing.
     */
    CameraRecord remotePicture;
    String commandID;
    String cameraKey;
    /**
     * Options for the blocking save load: caching in memory and on disk, no delay, and RGB_565
     * decoding, which uses two bytes per pixel instead of four.
     */
    com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).delayBeforeLoading(0)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    @OnClick({R.id.imgbtn_left, R.id.imgbtn_delete, R.id.imgbtn_save, R.id.btn_delete_confirm})
    public void onClick(View v) {
        // All four bound buttons share this handler, so the view id picks the action.
        switch (v.getId()) {
            case R.id.imgbtn_left:
                // Back works in two steps: while the delete confirmation is showing, it restores
                // the manage bar instead of leaving the screen.
                if (llayoutManage.getVisibility() == View.VISIBLE) {
                    finish();
                } else {
                    llayoutManage.setVisibility(View.VISIBLE);
                    btnDeleteConfirm.setVisibility(View.GONE);
                }
                break;
            // This hides the manage bar and shows the confirm button; nothing is deleted until
            // that button is pressed.
            case R.id.imgbtn_delete:
                llayoutManage.setVisibility(View.GONE);
                btnDeleteConfirm.setVisibility(View.VISIBLE);
                break;
            case R.id.imgbtn_save:  //          保存在本地
                // Nothing happens when there is no picture or when external storage is not mounted
                // for writing, for example when it is read-only or removed.
                if (remotePicture != null && android.os.Environment.getExternalStorageState().equals(
                        android.os.Environment.MEDIA_MOUNTED)) {
                    // The load and the write run off the UI thread because loadImageSync blocks
                    // until the image is fetched and decoded.
                    final Thread copy2Hardware = new Thread(new Runnable() {
                        public void run() {
                            String saveDirPath = android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
                            String localSavePath = saveDirPath + "/icontrol/Camera/picture/";
                            File saveDir = new File(localSavePath);
                            if (!saveDir.exists()) {
                                saveDir.mkdirs();
                            }
                            localSavePath = localSavePath + PictureFileNames.getFileName(remotePicture.getRemoutURL());

                            Bitmap bitmap = ImageLoaderHelper.getInstance(SuperRemoteCameraShowActivity.this).getEngine().loadImageSync(remotePicture.getRemoutURL(),displayOptions);
                            boolean saveOK = BitmapHelper.saveBitmapResult(bitmap, localSavePath, Bitmap.CompressFormat.JPEG);

                            if (saveOK) {
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + new File(localSavePath).getAbsolutePath())));

                                // Toasts are posted back to the UI thread because this code runs
                                // on the worker thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(SuperRemoteCameraShowActivity.this, getString(R.string.save_picture_ok), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(SuperRemoteCameraShowActivity.this, getString(R.string.save_picture_error), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    });
                    copy2Hardware.start();
                }
                break;
            case R.id.btn_delete_confirm:
                // The record is removed under the same key used to load it in onCreate.
                CameraPictureStore.deletePicture(cameraKey, remotePicture);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_remote_camera_show);
        com.elnotra.widget.statusbar.StatusBarHelper.setStatusBar(this);
        ButterKnife.bind(this);
        commandID = getIntent().getStringExtra("COMMANDID");
        // The key joins the user's IM token and the device group id, so stored pictures are kept
        // apart per user and device group.
        cameraKey = FamilyManager.getInstance().getClientUser().getIm_token() + DeviceManager.getInstance().getCurrentDevice().getGroupId();
        remotePicture = CameraPictureStore.getPicture(cameraKey, commandID);

        if (remotePicture == null) {
            Toast.makeText(this, getString(R.string.superremote_no_picture), Toast.LENGTH_SHORT).show();
            photo.setImageResource(R.drawable.img_super_camera_default);
        } else {
            // Records whose isShow is false are saved back to the store when they are opened;
            // records already marked as shown skip this step.
            if (!remotePicture.isShow()) {
                CameraPictureStore.savePicture(cameraKey, remotePicture);
            }
            // The same default drawable used for a missing record is passed to the loader along
            // with the remote URL.
            ImageLoaderHelper.getInstance(this).displayImage(photo, remotePicture.getRemoutURL(), R.drawable.img_super_camera_default);
        }
    }
}
