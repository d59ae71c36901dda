/*
 * Drives a remote camera shot from the UI. The photo button sends a capture command to the current
 * device's owner through MessageSender and switches the page into a waiting state with a loading
 * animation. The outcome arrives through the three CommandResultListener callbacks, and each one
 * moves onto the UI thread with runOnUiThread before touching views. Success opens the
 * picture-showing page with the command id read from the reply. Failure and timeout show an error
 * toast and restore the idle layout, and only a timeout also stores the pending record under
 * cacheKey.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.elnotra.dev.DeviceManager;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.command.model.ControlCommand;
import com.ixtetro.command.model.MessageEnvelope;
import com.ixtetro.command.client.CommandResultListener;
import com.ixtetro.command.client.MessageSender;
import com.ixtetro.family.entity.CameraRecord;
import com.ixtetro.family.util.CameraPictureStore;
import com.ixtetro.family.util.FamilyManager;
import com.yuntongxun.ecsdk.ECMessage;

/**
 * super遥控云相机
 */
public class SuperRemoteCameraActivity extends BaseActivity implements CommandResultListener {
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.imgbtn_right)
    ImageButton imgbtnRight;
    @BindView(R.id.txtbtn_right)
    TextView txtbtnRight;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;
    @BindView(R.id.imageBtn_photo)
    ImageButton imageBtnPhoto;
    @BindView(R.id.text_photo)
    TextView textPhoto;
    @BindView(R.id.rlayout_photo)
    RelativeLayout rlayoutPhoto;
    @BindView(R.id.img_loading)
    ImageView imgLoading;
    @BindView(R.id.rlayout_photo_taking)
    RelativeLayout rlayoutPhotoTaking;

    /**
     * 拍照等待动画
     */
    AnimationDrawable loadingAnimation;
    /**
     * Record for the most recent takePhoto call, sharing the sent envelope's command id; only
     * onSendTimeout persists it.
     */
    CameraRecord pendingRecord;
    /**
     * Store key built as IM token followed by the device's group id, the same concatenation the
     * picture list page reads with, so a record saved here shows up there.
     */
    String cacheKey;

    @OnClick({R.id.imageBtn_photo, R.id.rlayout_right_btn, R.id.rlayout_left_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageBtn_photo:
                takePhoto();
                break;
            case R.id.rlayout_right_btn:
                startActivity(new Intent(this, SuperRemoteCameraPictureListActivity.class));
                break;
            case R.id.rlayout_left_btn:
                onBackPressed();
                break;
        }
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        // The command id is the send time in milliseconds as a string; the same id goes into the
        // command and the pending record, and onSendSuccess reads it back from the reply.
        MessageEnvelope envelope = new MessageEnvelope(MessageEnvelope.TIQAAMESSAGE, String.valueOf(System.currentTimeMillis()));
        ControlCommand cmd = new ControlCommand(envelope.getCommandId(), 3, 0, null);
        // The reply, failure and timeout callbacks come back to this activity as the
        // CommandResultListener.
        MessageSender.getInstance().sendCommand(FamilyManager.getInstance().getClientUser().getIm_token(), DeviceManager.getInstance().getCurrentDevice().getOwner(),
                envelope, cmd, this);
        pendingRecord = new CameraRecord(envelope.getCommandId(), "", false, System.currentTimeMillis());
        cacheKey = FamilyManager.getInstance().getClientUser().getIm_token() + DeviceManager.getInstance().getCurrentDevice().getGroupId();
        showTakingState();
    }

    /**
     * 显示拍照中状态
     */
    public void showTakingState() {
        rlayoutRightBtn.setVisibility(View.GONE);
        rlayoutPhoto.setVisibility(View.GONE);
        rlayoutPhotoTaking.setVisibility(View.VISIBLE);
        // The loading image's drawable must be an AnimationDrawable, otherwise this cast throws.
        loadingAnimation = (AnimationDrawable) imgLoading.getDrawable();
        loadingAnimation.start();
    }

    /**
     * 显示恢复正常状态
     */
    public void showIdleState() {
        // Only swaps layout visibility back; the animation inside the hidden waiting layout is not
        // stopped here.
        rlayoutRightBtn.setVisibility(View.VISIBLE);
        rlayoutPhoto.setVisibility(View.VISIBLE);
        rlayoutPhotoTaking.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_remote_camera);
        StatusBarHelper.setStatusBar(this);
        ButterKnife.bind(this);
        // The header's right slot shows the menu image button rather than the text button, and a
        // tap on it opens the picture list through onClick.
        rlayoutRightBtn.setVisibility(View.VISIBLE);
        imgbtnRight.setVisibility(View.VISIBLE);
        imgbtnRight.setBackgroundResource(R.drawable.img_menu_small_2);
        txtbtnRight.setVisibility(View.GONE);
        txtviewTitle.setText(getString(R.string.super_camera));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting on every resume is what ends the waiting state after onSendSuccess opens the
        // show page, since that callback does not restore the idle layout itself.
        showIdleState();
    }

    @Override
    public void onSendFailed(ECMessage ecMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SuperRemoteCameraActivity.this, getString(R.string.eda_take_camera_error), Toast.LENGTH_SHORT).show();
                showIdleState();
            }
        });
    }

    @Override
    public void onSendSuccess(final ECMessage ecMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SuperRemoteCameraActivity.this, SuperRemoteCameraShowActivity.class);
                // The reply's user data is a MessageEnvelope in JSON; its command id tells the
                // show page which shot to display.
                MessageEnvelope envelope = JSON.parseObject(ecMessage.getUserData(), MessageEnvelope.class);
                intent.putExtra("COMMANDID", envelope.getCommandId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onSendTimeout(ECMessage ecMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Saving on timeout keeps the shot as a record under cacheKey so it appears in the
                // picture list; onSendFailed saves nothing.
                CameraPictureStore.saveRecord(cacheKey, pendingRecord);
                Toast.makeText(SuperRemoteCameraActivity.this, getString(R.string.eda_take_camera_error), Toast.LENGTH_SHORT).show();
                showIdleState();
            }
        });
    }
}
