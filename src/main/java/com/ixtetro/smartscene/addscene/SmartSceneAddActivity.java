/*
 * Binds the add/edit scene layout, creates an AddScenePresenter around this view and registers it
 * with EventBus for the activity's lifetime. User actions go to the presenter: clicks, name edits,
 * the notify toggle, and row actions from SmartTasksAdapter. The presenter calls back through
 * AddSceneView to fill the fields, open the trigger or task editors, show progress and close the
 * screen. Editors get the condition or task as a fastjson string. onCreate sets the adapter
 * listener before presenter.init and adds the text and toggle listeners after it.
 */
package com.ixtetro.smartscene.addscene;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.elnotra.entity.OnTimePickedListener;
import com.elnotra.entity.TimePickerDialogBuilder;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseActivity;
import com.ixtetro.smartscene.main.SmartSceneMainActivity;
import com.ixtetro.smartscene.model.SceneCondition;
import com.ixtetro.smartscene.model.SceneTask;
import com.ixtetro.smartscene.model.SmartScene;
import com.ixtetro.smartscene.securitykey.SecurityTaskConfigActivity;
import com.ixtetro.smartscene.taskdevice.SmartTaskDeviceActivity;
import com.ixtetro.smartscene.trigger.SmartSceneTriggerActivity;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Adds or edits a smart scene: its name, trigger, notification, and the tasks (with delays) it
 * runs. The presenter keeps the scene; this screen shows it and opens the editors.
 */
public class SmartSceneAddActivity extends BaseActivity implements AddSceneView, View.OnClickListener {

    /**
     * Created and registered with EventBus in onCreate, unregistered in onDestroy.
     */
    AddScenePresenter presenter;
    EditText editName;
    TextView textCondition;
    ToggleButton toggleNotify;
    View rlayoutRightBtn;
    View btnDelete;
    /**
     * Starts with an empty list; showTasks later swaps in the scene's tasks.
     */
    SmartTasksAdapter tasksAdapter;
    /**
     * Only one dialog is kept; showProgress dismisses the old one before making another.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_scene_add);
        ((TextView) findViewById(R.id.txtview_title)).setText(R.string.smart_scene);
        ((TextView) findViewById(R.id.txtbtn_right)).setText(R.string.done);
        rlayoutRightBtn = findViewById(R.id.rlayout_right_btn);
        editName = (EditText) findViewById(R.id.edit_scene_name);
        textCondition = (TextView) findViewById(R.id.text_condition);
        toggleNotify = (ToggleButton) findViewById(R.id.toggle_notify);
        btnDelete = findViewById(R.id.btn_delete);
        RecyclerView recyclerTasks = (RecyclerView) findViewById(R.id.recycler_tasks);
        recyclerTasks.setLayoutManager(new LinearLayoutManager(this));
        tasksAdapter = new SmartTasksAdapter(new ArrayList<SceneTask>());
        recyclerTasks.setAdapter(tasksAdapter);
        // One handler for all seven views; onClick tells them apart by id.
        for (int id : new int[]{R.id.rlayout_left_btn, R.id.rlayout_right_btn, R.id.rlayout_condition, R.id.btn_add_task, R.id.btn_add_delay, R.id.btn_delete, R.id.btn_desktop}) {
            findViewById(id).setOnClickListener(this);
        }

        presenter = new AddScenePresenter(this);
        // Paired with the unregister in onDestroy, so the presenter gets events only while this
        // activity exists.
        EventBus.getDefault().register(presenter);
        tasksAdapter.setTaskActionListener(new TaskActionListener() {
            @Override
            public void removeTask(SceneTask task) {
                presenter.deleteTask(task);
            }

            @Override
            public void editTask(SceneTask task) {
                presenter.openTaskEditor(task);
            }

            @Override
            public void openTask(SceneTask task) {
                presenter.onTaskClicked(task);
            }
        });
        // Runs before the text and toggle listeners are added, so a name or notify state that init
        // shows through showScene is not sent back to the presenter as an edit.
        presenter.init(getIntent());
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke sends the whole current text as typed, untrimmed.
                presenter.setName(s.toString());
            }
        });
        toggleNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setNotify(isChecked);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters the presenter, then dismisses any open dialog so it is not left on a
        // destroyed window.
        super.onDestroy();
        EventBus.getDefault().unregister(presenter);
        hideProgress();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the presenter rather than finishing here, so it can close at once or ask
        // through showExitConfirmDialog.
        presenter.back();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlayout_left_btn:
                presenter.back();
                break;
            case R.id.rlayout_right_btn:
                presenter.saveScene();
                break;
            case R.id.rlayout_condition:
                presenter.openCondition();
                break;
            case R.id.btn_add_task:
                // null means a new task, which openTaskEditor sends to the device picker.
                presenter.openTaskEditor(null);
                break;
            case R.id.btn_add_delay:
                showDelayPicker();
                break;
            case R.id.btn_delete:
                presenter.deleteScene();
                break;
            case R.id.btn_desktop:
                presenter.saveToDesktop();
                break;
        }
    }

    /**
     * A delay before the next task, in hours and minutes.
     */
    private void showDelayPicker() {
        // The picker returns hour and minute strings; ampm is ignored and seconds are always "0",
        // so hours h and minutes m send (h, m, "0").
        TimePickerDialogBuilder builder = new TimePickerDialogBuilder(this);
        builder.setTitle(R.string.camera_select_delay_time);
        builder.setPositiveButton(R.string.confirm, new OnTimePickedListener() {
            @Override
            public void onTimePicked(String hours, String minutes, String ampm) {
                presenter.addDelay(hours, minutes, "0");
            }
        });
        builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    @Override
    public void showScene(SmartScene scene) {
        editName.setText(scene.getName());
        toggleNotify.setChecked(scene.isNotify());
        // Delete is shown only for a scene whose id is above 0; id 0 or below hides it.
        btnDelete.setVisibility(scene.getId() > 0 ? View.VISIBLE : View.GONE);
        // With no condition the condition text keeps whatever it showed before.
        if (scene.getCondition() != null) {
            showCondition(scene.getCondition());
        }
        showTasks(scene.getTasks());
    }

    @Override
    public void showCondition(SceneCondition condition) {
        textCondition.setText(condition.getRf_device_name());
    }

    @Override
    public void showTasks(List<SceneTask> tasks) {
        // null becomes an empty list, so the adapter never gets null.
        tasksAdapter.setTasks(tasks == null ? new ArrayList<SceneTask>() : tasks);
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        // A disabled view does not fire its click, so Done stops reaching onClick while save is
        // off.
        rlayoutRightBtn.setEnabled(enabled);
    }

    @Override
    public void showProgress() {
        // Dismisses any dialog already showing first, so repeated calls never stack dialogs.
        hideProgress();
        progressDialog = ProgressDialog.show(this, null, getString(R.string.please_to_wait));
    }

    @Override
    public void showRemoteLoading() {
        showProgress();
    }

    private void hideProgress() {
        // Does nothing when no dialog was made or it is already dismissed; the field is not
        // cleared.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showExitConfirmDialog() {
        // OK finishes without saving; cancel only closes the dialog and editing goes on.
        new AlertDialog.Builder(this)
                .setTitle(R.string.smart_scene)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void openConditionEditor(SceneCondition condition) {
        Intent intent = new Intent(this, SmartSceneTriggerActivity.class);
        // The condition travels as a JSON string under "condition"; the trigger screen is started
        // with startActivity, not for a result.
        intent.putExtra("condition", JSON.toJSONString(condition));
        startActivity(intent);
    }

    /**
     * Security tasks (command 110) have their own editor; other tasks are picked from the devices.
     */
    @Override
    public void openTaskEditor(SceneTask task) {
        // A null task from the add button always goes to the device picker.
        if (task != null && task.getCmd() == 110) {
            Intent intent = new Intent(this, SecurityTaskConfigActivity.class);
            intent.putExtra("intent_param_security_task", JSON.toJSONString(task));
            startActivity(intent);
        } else {
            startActivity(new Intent(this, SmartTaskDeviceActivity.class));
        }
    }

    @Override
    public void openTaskRemote(SceneTask task) {
        // Closes the progress shown by showRemoteLoading before opening the editor.
        hideProgress();
        openTaskEditor(task);
    }

    @Override
    public void onRfSensorMatched(SceneCondition condition) {
        showCondition(condition);
    }

    @Override
    public void onDevicesDetected() {
        // Redraws the current rows without replacing the task list.
        tasksAdapter.notifyDataSetChanged();
    }

    @Override
    public void onOperationSuccess() {
        // A successful save or delete closes the screen after dismissing its dialog.
        hideProgress();
        finish();
    }

    @Override
    public void onOperationFailed(String message) {
        hideProgress();
        showToast(message);
    }

    @Override
    public void onSceneDeleted(SmartScene scene) {
        // No dismiss here; onDestroy still dismisses any open dialog.
        finish();
    }

    /**
     * Puts a launcher shortcut to the scenes on the home screen.
     */
    @Override
    public void addSceneToDesktop(SmartScene scene) {
        // Uses the launcher install-shortcut broadcast. The shortcut is labelled with the scene
        // name, opens SmartSceneMainActivity and uses icon_scene. The toast shows whether or not a
        // launcher accepts the broadcast.
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, scene.getName());
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(this, SmartSceneMainActivity.class));
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, R.drawable.icon_scene));
        sendBroadcast(shortcut);
        showToast(getString(R.string.add_to_desktop));
    }

    @Override
    public void back() {
        // Closes at once, with none of the confirmation that showExitConfirmDialog asks for.
        finish();
    }
}
