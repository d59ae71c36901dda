/*
 * Lists scenes (rooms) and lets the user open, add, rename and delete them, and choose a default
 * IR drive for each. onCreate registers with the event bus and, on first initialization, sets the
 * layout, registers the add-scene receiver and creates the room database helper. onStart then
 * calls initViews every time, which sets up the top bar and a new list adapter over the remote
 * state manager's scenes. When the adapter reports a scene through onSceneClick, one reused edit
 * sheet opens, and its three entries lead to the driver, rename and delete dialogs. The numbered
 * listener classes reach back into the package-private fields here, so those fields must stay
 * visible within the package.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnotra.app.IControlApplication;
import com.elnotra.db2.RoomDbHelper;
import com.elnotra.dev.IrDrive;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.view.DeviceAdapter;
import com.elnotra.view.OnSceneClickListener;
import com.elnotra.view.RenameDialog;
import com.elnotra.view.SceneGridAdapter;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.baseremote.IrDriveSettings;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Room;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SceneActivity extends IControlBaseActivity implements OnSceneClickListener {
    ListView sceneListView;
    /**
     * A new adapter is made each time the driver dialog opens; the item handler reads this field
     * to mark and save the choice.
     */
    DeviceAdapter driverAdapter;
    /**
     * Set in initViews; after a delete it is replaced by the adapter read from the list view.
     */
    SceneGridAdapter sceneAdapter;
    RelativeLayout rlayout_right_btn;
    private ImageButton rightImageButton;
    TextView txtbtn_right;
    private TextView txtview_title;
    /**
     * Created only when initialized is false in onCreate; the delete and rename handlers use it.
     */
    RoomDbHelper sceneDao;
    private List<Room> scenes = null;
    /**
     * -1 means no id has been recorded; onResume sets it and onDestroy resets it.
     */
    private int currentSceneId = -1;
    /**
     * Built on first use and then reused; its title and entry listeners are replaced every time it
     * opens.
     */
    CustomDialog editDialog;
    //默认驱动设置
    private TextView driverSettingsView;
    //重命名场景
    private TextView renameView;
    //删除场景
    private TextView deleteView;

    /**
     * Set by the delete handler; it makes both back paths go to the remote screen with CLEAR_TOP.
     */
    boolean returnToRemote;

    /**
     * 场景名称编辑框弹框
     *
     * @param scene  场景
     */
    final void showRenameDialog(final Room scene, final Bitmap bitmap) {
        RenameDialog dialog = new RenameDialog(SceneActivity.this);
        dialog.setName(scene.getName());
        // The callback renames the scene in memory and in the database, then refreshes the list.
        dialog.setCallback(new SceneActivity$7(this, scene));
        dialog.show();
    }

    /**
     * 弹出场景编辑框
     *
     * @param scene  场景
     */
    private void showEditDialog(final Room scene, final Bitmap bitmap) {
        // The three entry views are looked up only while the dialog is being built, so they are
        // non-null whenever editDialog is.
        if (editDialog == null) {
            SheetDialogBuilder builder = new SheetDialogBuilder(this);
            View editLayout = LayoutInflater.from(this).inflate(R.layout.scene_edit_dialog, null);
            driverSettingsView = ButterKnife.findById(editLayout, R.id.textviewDriverSettings);
            renameView = ButterKnife.findById(editLayout, R.id.textviewRename);
            deleteView = ButterKnife.findById(editLayout, R.id.textviewDelete);
            builder.setCustomView(editLayout);
            editDialog = builder.create();
        }
        // The title uses the raw scene name, while the delete confirmation uses the localized one.
        String title = getString(R.string.edit_which_scene, scene.getName());
        editDialog.setTitle(title);

        // New listeners on each open make every entry act on the scene just clicked rather than on
        // an earlier one.
        driverSettingsView.setOnClickListener(new SceneActivity$8(this, scene));
        renameView.setOnClickListener(new SceneActivity$9(this, bitmap, scene));
        deleteView.setOnClickListener(new SceneActivity$10(this, scene));
        editDialog.show();
    }

    final void showDeleteConfirm(final Room scene) {
        SheetDialogBuilder suredialog = new SheetDialogBuilder(this);
        suredialog.setTitle(R.string.public_dialog_tittle_alarm);
        String message = getString(R.string.SceneActivity_notice_delete_scene_confirm, RemoteUtils.getLocalizedRoomName(this, scene.getName()));
        suredialog.setMessage(message);
        suredialog.setPositiveButton(okButtonText, new SceneActivity$5(this, scene));
        suredialog.setNegativeButton(cancelButtonText, new SceneActivity$6(this));
        suredialog.create().show();
    }

    final void showDriverSelectDialog(final Room scene) {
        SheetDialogBuilder builder = new SheetDialogBuilder(this);
        builder.setTitle(R.string.default_driver_settings);
        View selectLayout = LayoutInflater.from(this).inflate(R.layout.default_driver_select_dialog, null);
        ListView driverListView = ButterKnife.findById(selectLayout, R.id.listviewDriver);
        // A fresh adapter for each dialog, stored in the field the item handler reads.
        driverAdapter = new DeviceAdapter(this);
        driverListView.setAdapter(driverAdapter);
        // The saved default drive for this scene's number is marked as selected, so the list opens
        // on the current choice.
        IrDrive drive = IrDriveSettings.getRoomDrive(scene.getNo());
        driverAdapter.selectByToken(drive);
        driverListView.setOnItemClickListener(new SceneActivity$2(this, scene, builder));
        builder.setCustomView(selectLayout);
        builder.create().show();
    }

    @Override
    public void onSceneClick(final Room scene, final Bitmap bitmap) {
        showEditDialog(scene, bitmap);
    }

    @Override
    protected void initViews() {
        scenes = RemoteStateManager.getInstance().getScenes();
        int curSid = IControlApplication.getInstance().getDisplayedSceneId();

        // Runs only once onResume has recorded an id. Every scene whose number equals the stored
        // displayed id and that has null or empty remotes causes the recorded id to be saved
        // again. For example, with currentSceneId 3 and scene 5 stored as displayed but empty, 3
        // is saved.
        if (currentSceneId >= 0) {
            for (Room room : scenes) {
                if (room.getNo() == curSid && (room.getRemotes() == null || room.getRemotes().size() == 0)) {
                    IControlApplication.getInstance().saveDisplayedSceneId(currentSceneId);
                }
            }
        }

        RelativeLayout rlayout_left_btn = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
        // This handler chooses between going to the remote screen and returning RESULT_OK.
        rlayout_left_btn.setOnClickListener(new SceneActivity$1(this));

        rlayout_right_btn = (RelativeLayout) findViewById(R.id.rlayout_right_btn);
        rightImageButton = (ImageButton) findViewById(R.id.imgbtn_right);
        txtbtn_right = (TextView) findViewById(R.id.txtbtn_right);
        // The right button shows the add image with its text label hidden; the delete handler may
        // later disable it and change that text.
        rlayout_right_btn.setVisibility(View.VISIBLE);
        rightImageButton.setBackgroundResource(R.drawable.img_btn_add_2);
        rightImageButton.setVisibility(View.VISIBLE);
        txtbtn_right.setVisibility(View.GONE);
        txtview_title = (TextView) findViewById(R.id.txtview_title);
        txtview_title.setText(R.string.layout_scene_main_name);
        rlayout_right_btn.setOnClickListener(new SceneActivity$3(this));

        sceneListView = (ListView) findViewById(R.id.listview_scene);
        // A new adapter is made on every start, with this activity as its scene click listener.
        sceneAdapter = new SceneGridAdapter(getApplicationContext(), scenes, this);
        sceneListView.setAdapter(sceneAdapter);
        sceneListView.setOnItemClickListener(new SceneActivity$4(this));
    }

    @Override
    public void onBackPressed() {
        // After a delete, the remote screen is started with CLEAR_TOP and this screen finishes
        // before the default back handling runs.
        if (returnToRemote) {
            Intent newintent = new Intent(SceneActivity.this, BaseRemoteActivity.class);
            newintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(newintent);
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Logger.d("SceneActivity", "onCreate.........SceneActivity");

        // initialized comes from the base class; the layout, receiver and database helper are set
        // up only while it is false.
        if (!initialized) {
            setContentView(R.layout.layout_scene_manager);

            StatusBarHelper.applyStatusBar(this);

            registerAddSceneReceiver();

            sceneDao = new RoomDbHelper();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        currentSceneId = -1;
    }

    /**
     * Receives Integer events from the default EventBus on the main thread and applies each value
     * as the adapter's layout mode, then redraws the list. The event is ignored until initViews
     * has created an adapter.
     */
    public void onEventMainThread(Integer layoutMode) {
        if (sceneAdapter != null) {
            sceneAdapter.setLayoutMode(layoutMode);
            sceneAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the currently displayed scene id so initViews can restore it on a later start.
        currentSceneId = IControlApplication.getInstance().getDisplayedSceneId();
        IControlApplication.getInstance().saveDisplayedSceneId(currentSceneId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Views and the adapter are rebuilt on every start, so coming back from the add-scene
        // screen shows the scene list as the manager holds it at that point.
        initViews();
    }
}
