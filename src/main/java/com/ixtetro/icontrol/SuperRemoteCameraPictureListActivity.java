/*
 * Lists the stored camera shot records for the current user and device and lets the user delete
 * some of them. Records are read from CameraPictureStore on a background task at each resume and
 * shown through CameraPictureAdapter. The right header button enters delete mode, the delete
 * button then reveals a confirm button, and confirm removes the adapter's selected ids from the
 * list and writes it back under the same key. The back button leaves delete mode first and closes
 * the page only when neither delete button is showing.
 */
package com.ixtetro.icontrol;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnotra.dev.DeviceManager;
import com.elnotra.view.CameraPictureAdapter;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.family.entity.CameraRecord;
import com.ixtetro.family.util.CameraPictureStore;
import com.ixtetro.family.util.FamilyManager;

import java.util.Iterator;
import java.util.List;

/**
 * super遥控云相机图片列表
 */
public class SuperRemoteCameraPictureListActivity extends BaseActivity {
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.imgbtn_right)
    ImageButton imgbtnRight;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;
    @BindView(R.id.list_camera_pictrue)
    ListView listCameraPictrue;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.btn_delete_confirm)
    Button btnDeleteConfirm;
    /**
     * 相机图片记录
     */
    List<CameraRecord> pictures;
    /**
     * 适配器
     */
    CameraPictureAdapter adapter;

    /**
     * Selection mode flag; updateDeleteButtons derives both buttons' visibility from it, so it
     * must be set before that call.
     */
    private boolean deleteMode = false;

    String cacheKey;

    @OnClick({R.id.btn_delete, R.id.btn_delete_confirm, R.id.rlayout_left_btn, R.id.rlayout_right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlayout_left_btn:
                // Either delete button being visible means delete mode is on, so back cancels that
                // first.
                if (btnDeleteConfirm.getVisibility() == View.VISIBLE || btnDelete.getVisibility() == View.VISIBLE) {
                    deleteMode = false;
                    adapter.setDeleteMode(false);
                    updateDeleteButtons();
                } else {
                    onBackPressed();
                }
                break;
            case R.id.rlayout_right_btn:
                // adapter stays null until the first background load returns a non-null list, so
                // delete mode cannot start before then.
                if (adapter != null) {
                    deleteMode = true;
                    adapter.setDeleteMode(true);
                    updateDeleteButtons();
                }
                break;
            case R.id.btn_delete:
                btnDelete.setVisibility(View.GONE);
                btnDeleteConfirm.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_delete_confirm:
                List<String> selectedList = adapter.getSelectedIds();
                if (selectedList != null && !selectedList.isEmpty()) {
                    for (Iterator<CameraRecord> iterator = pictures.iterator(); iterator.hasNext(); ) {
                        CameraRecord record = iterator.next();
                        // Removal goes through the iterator so the list can change mid-loop; for
                        // example, selected ids [A] over records A, B leaves just B.
                        if (selectedList.contains(record.getCommandId())) {
                            iterator.remove();
                        }
                    }
                }
                // The list is written back even when nothing was selected, and delete mode always
                // ends.
                CameraPictureStore.saveRecords(cacheKey, pictures);
                deleteMode = false;
                adapter.setDeleteMode(false);
                updateDeleteButtons();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_remote_camera_picture_list);
        StatusBarHelper.setStatusBar(this);
        ButterKnife.bind(this);
        txtviewTitle.setText(getString(R.string.superremote_camera_list));
        imgbtnRight.setBackgroundResource(R.drawable.bt_del);
        cacheKey = FamilyManager.getInstance().getClientUser().getIm_token() + DeviceManager.getInstance().getCurrentDevice().getGroupId();
        updateDeleteButtons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up records saved since this page was last shown.
        loadPictures();
    }

    private void loadPictures() {
        new AsyncTask<Void, Void, List<CameraRecord>>() {

            @Override
            protected List<CameraRecord> doInBackground(Void... params) {
                return CameraPictureStore.getRecords(cacheKey);
            }

            @Override
            protected void onPostExecute(List<CameraRecord> result) {
                super.onPostExecute(result);
                // A null result leaves the previous list and adapter in place.
                if (result != null) {
                    pictures = result;
                    adapter = new CameraPictureAdapter(SuperRemoteCameraPictureListActivity.this, pictures, cacheKey);
                    listCameraPictrue.setAdapter(adapter);
                }
            }

        }.execute();

    }

    public void updateDeleteButtons() {
        if (!deleteMode) {
            btnDelete.setVisibility(View.GONE);
            btnDeleteConfirm.setVisibility(View.GONE);
        } else {
            btnDelete.setVisibility(View.VISIBLE);
            btnDeleteConfirm.setVisibility(View.GONE);
            // The delete button is enabled only when the adapter reports at least one selected id;
            // with no adapter it stays disabled.
            if (adapter != null && adapter.getSelectedIds() != null && adapter.getSelectedIds().size() > 0) {
                btnDelete.setEnabled(true);
            } else {
                btnDelete.setEnabled(false);
            }
        }
    }
}
