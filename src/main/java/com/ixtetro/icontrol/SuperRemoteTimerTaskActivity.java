/*
 * Shows the timer tasks of the current device's super remote, in one of four panels: loading,
 * error, add-task prompt or the task list. onCreate binds the views and builds an adapter over
 * taskList, the list the adapter reads. onResume either refills taskList from CameraPictureStore
 * under groupKey or calls requestTaskList. requestTaskList sends a ControlCommand through
 * MessageSender with this activity as listener. The onSend callbacks then store the reply and
 * switch panels on the UI thread. The add-task area and the right title button open the add
 * screen, and coming back runs onResume again.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.elnotra.dev.DeviceManager;
import com.elnotra.view.TaskListAdapter;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.command.client.CommandResultListener;
import com.ixtetro.command.client.MessageSender;
import com.ixtetro.command.model.ControlCommand;
import com.ixtetro.command.model.MessageEnvelope;
import com.ixtetro.command.model.InfraredTimerTask;
import com.ixtetro.family.util.CameraPictureStore;
import com.ixtetro.family.util.FamilyManager;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 超级遥控器定时任务界面
 */
public class SuperRemoteTimerTaskActivity extends BaseActivity implements CommandResultListener {
    @BindView(R.id.imgbtn_right)
    ImageButton imgbtnRight;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.txt_timerTask_description)
    TextView txtTimerTaskDescription;
    @BindView(R.id.list_task)
    RecyclerView listTask;
    @BindView(R.id.img_add_task)
    ImageView imgAddTask;
    @BindView(R.id.txt_add_task)
    TextView txtAddTask;
    @BindView(R.id.rlayout_add_task)
    RelativeLayout rlayoutAddTask;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.txtview_loading)
    TextView txtviewLoading;
    @BindView(R.id.rlayout_loading)
    RelativeLayout rlayoutLoading;
    @BindView(R.id.txt_error_loading)
    TextView txtErrorLoading;
    @BindView(R.id.img_error)
    ImageView imgError;
    @BindView(R.id.rlayout_error_loading)
    RelativeLayout rlayoutErrorLoading;

    protected RecyclerView.LayoutManager layoutManager;

    /**
     * Shared with taskAdapter: it is cleared and refilled in place, never reassigned, so the
     * adapter keeps reading the same object; notifyDataSetChanged has to follow each change.
     */
    List<InfraredTimerTask> taskList;
    TaskListAdapter taskAdapter;

    /**
     * Key for CameraPictureStore, made of the client user's IM token followed by the current
     * device's group id; for example, token "t1" and group "g7" give "t1g7".
     */
    String groupKey;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_remote_timer_task);
        StatusBarHelper.applyTo(this);
        ButterKnife.bind(this);

        // Built once here, so the key stays fixed for this activity instance even if the current
        // device changes later.
        groupKey = FamilyManager.getInstance().getClientUser().getIm_token() + DeviceManager.getInstance().getCurrentDevice().getGroupId();

        txtviewTitle.setText(getString(R.string.super_timer_task));
        txtTimerTaskDescription.setText(getString(R.string.super_timer_desc));

        layoutManager = new LinearLayoutManager(this);
        listTask.setLayoutManager(layoutManager);

        // The adapter must get this same list object, because later updates change its contents
        // instead of assigning a new list.
        taskList = new ArrayList<>();
        taskAdapter = new TaskListAdapter(this, taskList);
        listTask.setAdapter(taskAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only asks the device when the store says the cache is stale; otherwise the cached list
        // is shown, or the add prompt when it is empty.
        if(CameraPictureStore.needsRefresh(groupKey)){
            requestTaskList();
        } else {
            // This local hides the field, so the next lines write this.taskList explicitly; the
            // panel is chosen from the cached list's size.
            List<InfraredTimerTask> taskList = CameraPictureStore.getTaskList(groupKey);
            this.taskList.clear();
            this.taskList.addAll(taskList);
            taskAdapter.notifyDataSetChanged();
            // An empty cache shows the add-task prompt (2); otherwise the list is shown (3).
            showPanel(taskList.isEmpty() ? 2 : 3);
        }


    }

    /**
     * The add-task area and the title's right button do the same thing, and the error panel works
     * as a retry button.
     */
    @OnClick({R.id.rlayout_add_task, R.id.rlayout_error_loading, R.id.rlayout_left_btn, R.id.rlayout_right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlayout_add_task:
                startActivity(new Intent(SuperRemoteTimerTaskActivity.this, SuperRemoteAddTimerTaskActivity.class));
                break;
            case R.id.rlayout_error_loading:
                requestTaskList();
                break;
            case R.id.rlayout_left_btn:
                onBackPressed();
                break;
            case R.id.rlayout_right_btn:
                startActivity(new Intent(SuperRemoteTimerTaskActivity.this, SuperRemoteAddTimerTaskActivity.class));
                break;
        }
    }

    /**
     * Switches to the loading panel first, then sends the query; the answer comes back later
     * through one of the three listener methods below.
     */
    private void requestTaskList() {
        showPanel(0);
        // The current time in milliseconds becomes the envelope's id string, and the command takes
        // its command id from the envelope, so the reply can be matched to this request.
        MessageEnvelope envelope = new MessageEnvelope(MessageEnvelope.TIQAAMESSAGE, String.valueOf(System.currentTimeMillis()));
        ControlCommand command = new ControlCommand();
        command.setCommandId(envelope.getCommandId());
        // Command type, task type and a null task object make up the query; the reply carries the
        // tasks back in its task object.
        command.setCommandType(1);
        command.setTaskType(2);
        command.setTaskObj(null);
        MessageSender messageSender = MessageSender.getInstance();
        // Sent from the client user's IM token to the current device's owner, with this activity
        // receiving the result.
        messageSender.sendCommand(FamilyManager.getInstance().getClientUser().getIm_token(), DeviceManager.getInstance().getCurrentDevice().getOwner(), envelope, command, this);
    }

    /**
     * Hides all four panels and then shows the one coded by type: 0 loading, 1 error with retry, 2
     * add-task prompt, 3 task list. Any other value leaves all four hidden.
     */
    final void showPanel(int type) {
        listTask.setVisibility(View.GONE);
        rlayoutErrorLoading.setVisibility(View.GONE);
        rlayoutAddTask.setVisibility(View.GONE);
        rlayoutLoading.setVisibility(View.GONE);

        if (type == 3) {
            listTask.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            rlayoutErrorLoading.setVisibility(View.VISIBLE);
        } else if (type == 0) {
            rlayoutLoading.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            rlayoutAddTask.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSendFailed(ECMessage message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPanel(1);
                ///  发送失败
            }
        });
    }

    @Override
    public void onSendSuccess(ECMessage message) {
        ///  查询任务列表
        if(message != null){
            // A null message changes nothing, so the loading panel from requestTaskList stays up.
            // Otherwise the text body is parsed as a ControlCommand.
            ControlCommand command = JSON.parseObject(((ECTextMessageBody)message.getBody()).getMessage(), ControlCommand.class);
            // The reply's task object arrives as a fastjson JSONArray; it is serialised again and
            // parsed into InfraredTimerTask objects.
            JSONArray taskArray = (JSONArray) command.getTaskObj();
            if(taskArray != null) {
                final List<InfraredTimerTask> taskTemList = JSON.parseArray(taskArray.toJSONString(), InfraredTimerTask.class);
                // Stored under groupKey on the callback's thread before the UI update is posted,
                // so onResume can read it back from the store.
                CameraPictureStore.saveTaskList(groupKey, taskTemList);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty parsed list shows the add prompt instead of an empty
                        // list.
                        if(taskTemList != null && taskTemList.size() != 0){
                            showPanel(3);
                            taskList.clear();
                            taskList.addAll(taskTemList);
                            taskAdapter.notifyDataSetChanged();
                        } else {
                            showPanel(2);
                        }
                    }
                });
            } else {
                // A reply without a task array is handled like an empty list.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showPanel(2);
                    }
                });
            }
        }
    }

    @Override
    public void onSendTimeout(ECMessage message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPanel(1);
                ///  请求失败
            }
        });
    }


}
