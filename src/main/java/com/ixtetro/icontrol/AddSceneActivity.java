/*
 * Lets the user create a room, called a scene here, from a list of preset pictures. Picking a
 * picture stores its image, default name and path in fields and opens a rename dialog. The chosen
 * name goes to addScene, which numbers and saves the room, makes it the displayed one, moves a
 * remote into it if the caller passed one, and opens the next screen. Setup in onCreate and the
 * receiver in onStart both depend on the inherited initialized flag.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.db2.RoomDbHelper;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.view.OnSceneSelectedListener;
import com.elnotra.view.SceneImgAdapter;
import com.elnotra.view.SceneRenameDialog;
import com.elnotra.view.StringCallback;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;

import java.util.List;
import java.util.Map;

public class AddSceneActivity extends IControlBaseActivity {

    @BindView(R.id.rlayout_left_btn)
    RelativeLayout mRlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView mTxtviewTitle;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout mRlayoutRightBtn;
    @BindView(R.id.listview_scene)
    ListView mListviewScene;

    private View sceneView;

    /**
     * Sets the list's adapter and sends a selected picture through the rename dialog to addScene.
     */
    private void setupSceneList() {
        SceneImgAdapter sceneImgAdapter = new SceneImgAdapter(getApplicationContext());
        mListviewScene.setAdapter(sceneImgAdapter);
        sceneImgAdapter.setOnSceneSelectedListener(new OnSceneSelectedListener() {

            @Override
            public void onSceneSelected(Map<String, Object> map) {
                // The map keys and value types must match what SceneImgAdapter supplies; a value
                // of another type throws ClassCastException here.
                sceneImage = (Bitmap) map.get("sceneImg");
                defaultSceneName = (String) map.get("defaultSceneName");
                imagePath = (String) map.get("imgPath");

                //设置房间名称及图片
                SceneRenameDialog dialog = new SceneRenameDialog(AddSceneActivity.this);
                dialog.setName(defaultSceneName);
                dialog.setImage(sceneImage);
                dialog.setCallback(new StringCallback() {
                    @Override
                    public void onTextChosen(String value) {
                        addScene(value);
                    }
                });
                dialog.show();

            }
        });
    }

    //在数据库和内存中加入一个scene，并设定为当前操作的Scene，然后转到遥控器选择界面
    final void addScene(String sceneName) {
        Room scene = new Room();
        List<Room> rooms = RemoteStateManager.getInstance().getScenes();
        // The new number is one above the highest existing one: rooms 0, 2 and 5 give 6, and no
        // rooms or a null list give 0. Gaps are never refilled.
        int maxIndex = -1;
        if(rooms != null) {
            for (Room r : rooms) {
                maxIndex = (r.getNo() > maxIndex) ? r.getNo() : maxIndex;
            }
        }
        scene.setNo(maxIndex + 1);
        scene.setName(sceneName);
        scene.setImg(imagePath);
        scene.setName(sceneName);
        RoomDbHelper h = new RoomDbHelper();

        h.saveRoom(scene);

        // Saved before any remote is attached, so the new room is the one displayed even when no
        // remote follows.
        app.saveDisplayedSceneId(scene.getNo());

        // When the list is null, the new room exists only in the database.
        if (rooms != null) {
            RemoteStateManager.getInstance().getScenes().add(scene);
        }

        // a remote added before there was a room goes in the new room, and is shown
        String remoteId = getIntent().getStringExtra("intent_params_selected_remote_id");
        // Without the extra, or if the remote can't be loaded, the user goes on to pick a machine
        // type; with it, the user goes straight to the remote screen.
        Remote remote = remoteId == null ? null : dataManager.loadRemote(remoteId);
        if (remote != null) {
            dataManager.saveRemoteToScene(scene, remote);
            app.saveRoomId(scene.getNo(), remote.getId());
        }

        Intent intent = new Intent(AddSceneActivity.this, remote == null ? MachineTypeSelectActivity.class : BaseRemoteActivity.class);
        intent.putExtra("intent_params_scene_id", scene.getNo());
        // CLEAR_TOP drops the activities above an existing instance of the target, and finish()
        // removes this one, so Back doesn't return to the picker.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
        finish();
    }

    @Override
    protected void initViews() {

    }

    /**
     * Set by the selection callback and read by the rename dialog; of these, only imagePath is
     * used later, in addScene.
     */
    Bitmap sceneImage;
    String defaultSceneName;
    String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.d("BaseActivity", "AddSceneActivity......onCreate.....");

        //需要注意把初始化部分放在这个判断里
        if (!initialized) {

            setContentView(R.layout.add_scene);

            ButterKnife.bind(this);

            StatusBarHelper.setupStatusBar(this);

            //设置标题和标题rlayout左按键
            mTxtviewTitle.setText(R.string.public_add);
            mRlayoutLeftBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            mRlayoutRightBtn.setVisibility(View.GONE);

            SceneImgAdapter sceneImgAdapter = new SceneImgAdapter(this);
            mListviewScene.setAdapter(sceneImgAdapter);

            RemoteStateManager.getInstance().setPreviousRemote(null);

            setupSceneList();


        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        dataManager = null;
        sceneView = null;

        Logger.e("BaseActivity", "AddSceneActivity...onDestroy...");

    }

    @Override
    protected void onStart() {
        super.onStart();

        //需要注意把需要再次初始化的部分放在这个判断外面
        if (!initialized) {
            registerAddSceneReceiver();
        }
    }

}
