/*
 * Shows a task screen where the user earns gold by claiming a first-time gift and completing share
 * tasks, then spends it on exchanges for two product types. onCreate wires the clicks and starts
 * loadTasks, whose network callback posts message 0 or 1 to a Handler; onTasksLoaded then restores
 * locally saved completions, builds the share rows and sets each row's state. The shared user_gold
 * field is changed by task completion, push messages and a server fetch in onResume, and each
 * change is followed by refreshGoldView, which redraws the balance text and both progress views.
 * Task states come from the order of TaskManager's list: items before the first undone one show as
 * done, that one as ready, and later ones as waiting.
 */
package com.elnotra.task;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.elnotra.ThrottledClickListener;
import com.elnotra.app.PushDispatcher;
import com.elnotra.app.PushListener;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.share.ShareCallback;
import com.elnotra.share.ShareDialog;
import com.elnotra.util.AppUtils;
import com.elnotra.util.TrackingEvents;
import com.elnotra.util.VariableManager;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.IntegerResultCallback;
import com.ixtetro.callback.TaskApi;
import com.ixtetro.callback.TaskItemCallback;
import com.ixtetro.callback.TaskCompletedCallback;
import com.ixtetro.callback.FirstGoldCallback;
import com.ixtetro.client.TaskHttpApi;
import com.ixtetro.icontrol.GoodsInfoActivity;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.OrderInfoActivity;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.mall.model.GoodsInfo;
import com.ixtetro.push.PushMessage;
import com.ixtetro.task.data.AdOrder;
import com.ixtetro.task.data.TaskItem;
import com.ixtetro.task.data.TaskRecord;
import com.ixtetro.task.data.TaskSummary;

import java.util.ArrayList;
import java.util.List;

public class TaskMainActivity extends IControlBaseActivity {

    /**
     * COLOR_DISABLED greys the buttons and gold labels of waiting, done and disabled rows;
     * COLOR_ACTIVE is used only for the gold label of a share row in the ready state.
     */
    private static final int COLOR_DISABLED = Color.parseColor("#c1c1c1");
    private static final int COLOR_ACTIVE = Color.parseColor("#fa5c43");
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayout_left_btn;
    @BindView(R.id.layout_share_tasks)
    LinearLayout layout_share_tasks;
    @BindView(R.id.txt_gold)
    TextView txt_gold;
    @BindView(R.id.pv_plug)
    ProductView pv_plug;
    @BindView(R.id.pv_usb)
    ProductView pv_usb;
    @BindView(R.id.txt_first)
    TextView txt_first;
    @BindView(R.id.txt_first_tip)
    TextView txt_first_tip;
    @BindView(R.id.txt_download_gold)
    TextView txt_download_gold;
    @BindView(R.id.btn_first)
    Button btn_first;
    @BindView(R.id.btn_download)
    Button btn_download;
    @BindView(R.id.btn_exchange_usb)
    TextView btn_exchange_usb;
    @BindView(R.id.btn_demo_usb)
    TextView btn_demo_usb;
    @BindView(R.id.btn_comment_usb)
    TextView btn_comment_usb;
    @BindView(R.id.btn_exchange_plug)
    TextView btn_exchange_plug;
    @BindView(R.id.btn_demo_plug)
    TextView btn_demo_plug;
    @BindView(R.id.btn_comment_plug)
    TextView btn_comment_plug;

    /**
     * Made visible in loadTasks and hidden again in onTasksLoaded on success, or in the Handler on
     * failure.
     */
    @BindView(R.id.layout_loading)
    RelativeLayout layout_loading;

    /**
     * Local copy of the balance, starting at 0. setTasks treats a positive value as proof that a
     * logged-out user already claimed the first task, so it must be set before setTasks runs.
     */
    int user_gold = 0;


    /**
     * Created in onCreate before loadTasks and before the first onResume, which both depend on it;
     * loadTasks builds its own separate TaskHttpApi instance.
     */
    TaskApi taskApi;

    /**
     * Keeps the registered instance so that onDestroy can unregister the same object.
     */
    PushListener pushListener;

    @Override
    protected void initViews() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only delegates to the default touch dispatch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_main);
        StatusBarHelper.applyStatusBar(this);
        ButterKnife.bind(this);
        taskApi = new TaskHttpApi(getApplicationContext());

        rlayout_left_btn.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
        // USB controls use exchange type 1 and product type 100001, while plug controls use
        // exchange type 3 and product type 100003; demo buttons and product views open tab 1 and
        // comment buttons open tab 0.
        btn_exchange_usb.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                openExchange(1);
            }
        });
        btn_demo_usb.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                openGoodsInfo(100001, 1);
            }
        });
        btn_comment_usb.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                openGoodsInfo(100001, 0);
            }
        });
        pv_usb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGoodsInfo(100001, 1);
            }
        });
        btn_exchange_plug.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                openExchange(3);
            }
        });
        btn_demo_plug.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                openGoodsInfo(100003, 1);
            }
        });
        btn_comment_plug.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                openGoodsInfo(100003, 0);
            }
        });
        pv_plug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGoodsInfo(100003, 1);
            }
        });
        if (VariableManager.getInstance().getCurrentUser() != null) {
            TrackingEvents.trackOldUserLoggedIn();
        }

        // Starts the asynchronous task load; the views are filled later, when the Handler receives
        // the result.
        loadTasks();


        // The assignment inside the call stores the listener in the field so that onDestroy can
        // unregister it.
        PushDispatcher.register(pushListener = new PushListener() {


            @Override
            public void onPush(Context context, PushMessage pushMsg) {
                //不进行收到push信息的处理的情况
                if (TaskMainActivity.this.isDestroyed()){
                    // Pushes can still arrive while the activity is destroyed, and both handlers
                    // below touch views and Toasts, so they are ignored here.
                    return;
                }

                // Type 8001 adds the order's points to the balance through handleTaskPush.
                if (pushMsg.getType() == 8001) { //收到任务订单完成推送信息，奖励积分
                    handleTaskPush(context, pushMsg);
                    return;
                }

                // Type 10001 carries a JSON object: addGold is shown in the toast, and gold
                // replaces the balance outright rather than being added. Any exception, such as
                // data that is not a JSONObject, is printed and the push is dropped; other types
                // are ignored.
                if (pushMsg.getType() == 10001) { //收到订单超时返还积分的推送信息
                    Log.e("TaskMainActivity", "收到订单超时返还积分！");
                    try {
                        JSONObject o = (JSONObject) pushMsg.getData();
                        if (o != null) {
                            int addGold = o.getIntValue("addGold");
                            user_gold = o.getIntValue("gold");
                            Toast.makeText(getApplicationContext(), String.format(getString(R.string.timeout_order_gold), "" + addGold), Toast.LENGTH_LONG).show();
                            refreshGoldView();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PushDispatcher.unregister(pushListener);
    }

    final List<TaskItem> dropSecondTask(List<TaskItem> tasks) {
        // Removes the element at index 1 in place, so the caller's list changes, e.g. ids [1, 2,
        // 5] become [1, 5]; lists of size 0 or 1 and null come back unchanged.
        if (tasks == null || tasks.size() < 2) {
            return tasks;
        }
        tasks.remove(1);
        return tasks;
    }

    /**
     * 根据列表的任务完成情况，来决定列表项目是否要设置为完成、准备就绪的状态
     */
    final void refreshTaskStates(List<TaskItem> taskItemList) {
        // Example: ids [1, 5, 6, 100] with done flags [true, true, false, false] give index 2, so
        // id 1 shows done, 5 done, 6 ready and 100 waiting. Id 1 is shown ready even after the
        // first undone index, and items without task info are skipped unless their id is 100.
        int firstUnfinishedTaskItemPos = findFirstUndoneIndex(taskItemList);
        //onDone处理 ＝ 完成 ＋ 准备就绪 ＋ 等待
        for (int i = 0; i < taskItemList.size(); i++) {
            TaskItem taskItem = taskItemList.get(i);
            //第一处理：任务完成(两个判断条件)
            if (i < firstUnfinishedTaskItemPos) {
                if (taskItem.getId() == 1) {
                    showFirstTaskDone();
                } else {
                    if (taskItem.getTaskInfo() != null) {
                        setShareTaskDone(taskItem.getId());
                    }
                }

            } else if (i == firstUnfinishedTaskItemPos) {
                if (taskItem.getId() == 1) {
                    setFirstTaskReady();
                } else {
                    if (taskItem.getTaskInfo() != null) {
                        setShareTaskReady(taskItem.getId());
                    } else {
                        if (taskItem.getId() == 100) {
                            // When id 100 is the first undone item, the download row is disabled
                            // as under construction and the highest-tagged share row turns into an
                            // exchange button.
                            setDownloadBuilding();
                            enableLastShareButton();
                        }
                    }
                }
            } else {
                if (taskItem.getId() == 1) {
                    setFirstTaskReady();
                } else {
                    if (taskItem.getTaskInfo() != null) {
                        setShareTaskWaiting(taskItem.getId());
                    } else {
                        if (taskItem.getId() == 100) {
                            setDownloadWaiting();
                        }
                    }
                }
            }
        }
    }

    private int findFirstUndoneIndex(List<TaskItem> taskItemList) {
        //找到第一个没有完成的任务
        int firstUnfinishedTaskItemPos = -1;
        // Scans the whole list but keeps only the first undone position; if all items are done it
        // returns size, so every item counts as done, and an empty list gives 0.
        for (int i = 0; i < taskItemList.size(); i++) {
            TaskItem taskItem = taskItemList.get(i);
            if (firstUnfinishedTaskItemPos == -1 && !taskItem.isDone()) {
                firstUnfinishedTaskItemPos = i;
            }
        }
        if (firstUnfinishedTaskItemPos == -1) {
            firstUnfinishedTaskItemPos = taskItemList.size();
        }
        return firstUnfinishedTaskItemPos;
    }

    /**
     * Tasks finished while logged out, persisted through VariableManager. It stays null until
     * addCompletedTask or onTasksLoaded, which replaces it with the saved list.
     */
    List<TaskItem> completedTasks = null;

    /**
     * Offline completion path used on share success when no user is logged in: saves the list,
     * adds the task's gold locally, marks the task done and recomputes every row state.
     */
    final void addCompletedTask(TaskItem taskItem) {
        if (completedTasks == null) {
            completedTasks = new ArrayList<>();
        }
        completedTasks.add(taskItem);
        VariableManager.getInstance().saveCompletedTasks(completedTasks);
        user_gold += taskItem.getGold();
        playExchangeShake();
        refreshGoldView();
        markTaskDone(taskItem.getId());
        refreshTaskStates(TaskManager.getInstance().getTaskList());
    }

    private void addShareTaskView(final TaskItem taskItem) {
        // Rows are tagged with the Integer task id and findViewWithTag compares with equals, so a
        // second call for the same id adds no duplicate row.
        if (layout_share_tasks.findViewWithTag(taskItem.getId()) == null) {
            RelativeLayout layout_share_task = (RelativeLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_share_task, null);
            TextView txt_share = (TextView) layout_share_task.findViewById(R.id.txt_share);
            TextView txt_share_tip = (TextView) layout_share_task.findViewById(R.id.txt_share_tip);
            TextView txt_share_gold = (TextView) layout_share_task.findViewById(R.id.txt_share_gold);
            Button btn_share = (Button) layout_share_task.findViewById(R.id.btn_share);
            txt_share.setText(taskItem.getBrief());
            // The remarks are passed through AppUtils.wrapText with a newline and 14 before they
            // are shown.
            txt_share_tip.setText(AppUtils.wrapText(taskItem.getRemarks(), "\n", 14));
            txt_share_gold.setText("+" + taskItem.getGold());
            btn_share.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void doClick(View v) {
                    // Flow: a rules sheet, then the share dialog; on share success a logged-in
                    // user's task is sent to the server, otherwise it is recorded locally.
                    final SheetDialogBuilder builder = new SheetDialogBuilder(TaskMainActivity.this);
                    builder.setTitle(R.string.title_share_get_gold_rule);
                    View view = LayoutInflater.from(TaskMainActivity.this).inflate(R.layout.dialog_share_gold_rule, null);
                    builder.setCustomView(view);
                    builder.setPositiveButton(R.string.award_share, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ShareDialog shareDialog = new ShareDialog(TaskMainActivity.this);
                            shareDialog.share(TaskMainActivity.this,
                                    taskItem.getTaskInfo().getTitle(),
                                    taskItem.getTaskInfo().getTitle(),
                                    taskItem.getTaskInfo().getLink_url(),
                                    taskItem.getTaskInfo().getImg_url(),
                                    R.drawable.share_duobao, new ShareCallback() {
                                        @Override
                                        public void onShareSuccess(Context context) {
                                            Toast.makeText(TaskMainActivity.this, R.string.share_success, Toast.LENGTH_SHORT).show();
                                            if (VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null) {
                                                //提交分享任务
                                                submitShareTask(taskItem.getId());
                                            } else {
                                                addCompletedTask(taskItem);
                                            }
                                        }
                                    });
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            });
            // The tag is what the state setters and enableLastShareButton use to find this row;
            // enableLastShareButton casts it back to Integer.
            layout_share_task.setTag(taskItem.getId());
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row spans the container's width.
            layout_share_tasks.addView(layout_share_task, new ViewGroup.LayoutParams(-1, -2));
        }
    }


    final void openGoodsInfo(int productType, int tabIndex) {
        Intent intent = new Intent(this, GoodsInfoActivity.class);
        // The extra key "orger_type" is spelled as it stands, and openOrderInfo uses the same key.
        intent.putExtra("orger_type", productType);
        intent.putExtra("intent_param_tab", tabIndex);
        startActivity(intent);
        TrackingEvents.trackCommentEnterClicked();
    }

    final void showToastView(View view) {
        Toast toast = new Toast(this.getApplicationContext());
        toast.setView(view);
        // The custom-view toast sits at the top centre, 160 pixels down.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 160);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    final void updateUserGold(final int firstGold, final int firstAvg) {
        // Replaces the balance with the gift amount rather than adding to it. The view work is
        // posted with runOnUiThread, so the method can be called from any thread.
        this.user_gold = firstGold;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.toast_first_gold, null);
                TextView txt_gold = (TextView) view.findViewById(R.id.txt_gold);
                txt_gold.setText(String.format(getString(R.string.first_gold), firstGold));
                TextView txt_average = (TextView) view.findViewById(R.id.txt_average);
                txt_average.setText(String.format(getString(R.string.average), firstAvg));
                showToastView(view);
                refreshGoldView();
                showFirstTaskDone();
                playExchangeShake();
            }
        });
    }

    final void markTaskDone(int taskId) {
        //将完成的任务ID记入任务列表，
        for (TaskItem taskItem : TaskManager.getInstance().getTaskList()) {
            // Flags only the first item in TaskManager's list whose id matches, and an unknown id
            // changes nothing. It updates data only, so callers follow it with refreshTaskStates.
            if (taskItem.getId() != taskId) {
                continue;
            }
            taskItem.setDone(true);
            break;
        }
    }

    final void submitShareTask(final int taskId) {
        // Needs a logged-in current user, because getId is called on it; both callers check this
        // first.
        TrackingEvents.trackAppShareTaskCompleted();
        TaskRecord record = new TaskRecord();
        record.setBrief("分享送积分");
        record.setUser_id(VariableManager.getInstance().getCurrentUser().getId());
        record.setTask_id(taskId);
        taskApi.completeTask(record, new TaskCompletedCallback() {

            @Override
            public void onTaskCompleted(int errorCode, int totalGold) {
                if (errorCode == 0) {
                    // The server returns the new total, so the toast shows the difference: with
                    // user_gold 50 and totalGold 80 it shows "+  30", and the balance becomes 80.
                    showFirstGoldToast(totalGold - user_gold);
                    user_gold = totalGold;
                    playExchangeShake();
                    refreshGoldView();
                    markTaskDone(taskId);
                    refreshTaskStates(TaskManager.getInstance().getTaskList());
                } else {
                    showNetError();
                    Log.e("TaskMainActivity", "完成分享任务失败，errcode=" + errorCode);
                }
                // Runs after both success and failure, for the id that was submitted.
                VariableManager.getInstance().removeCompletedTask(completedTasks, taskId);
            }
        });

    }

    /**
     * 设置分享任务项的"准备就绪"状态显示
     */
    private void setShareTaskReady(int taskId) {
        // Does nothing if no share row carries this id's tag; the same holds for the waiting and
        // done setters below.
        final RelativeLayout layout_task_item = (RelativeLayout) layout_share_tasks.findViewWithTag(taskId);
        if (layout_task_item != null) {
            Button btn_share = (Button) layout_task_item.findViewById(R.id.btn_share);
            TextView txt_share_gold = (TextView) layout_task_item.findViewById(R.id.txt_share_gold);
            btn_share.setEnabled(true);
            btn_share.setText(R.string.go_share);
            btn_share.setTextColor(0xffffffff);
            txt_share_gold.setTextColor(COLOR_ACTIVE);
        }
    }

    private void setShareTaskWaiting(int taskId) {
        RelativeLayout layout_task_item = (RelativeLayout) layout_share_tasks.findViewWithTag(taskId);
        if (layout_task_item != null) {
            Button btn_share = (Button) layout_task_item.findViewById(R.id.btn_share);
            TextView txt_share_gold = (TextView) layout_task_item.findViewById(R.id.txt_share_gold);
            btn_share.setEnabled(false);
            btn_share.setText(R.string.waiting);
            btn_share.setTextColor(COLOR_DISABLED);
            txt_share_gold.setTextColor(COLOR_DISABLED);
        }
    }

    private void setShareTaskDone(int taskId) {
        RelativeLayout layout_task_item = (RelativeLayout) layout_share_tasks.findViewWithTag(taskId);
        if (layout_task_item != null) {
            Button btn_share = (Button) layout_task_item.findViewById(R.id.btn_share);
            TextView txt_share_gold = (TextView) layout_task_item.findViewById(R.id.txt_share_gold);
            btn_share.setEnabled(false);
            btn_share.setText(R.string.completed);
            btn_share.setTextColor(COLOR_DISABLED);
            txt_share_gold.setTextColor(COLOR_DISABLED);
        }
    }

    final void showFirstGoldToast(int goldAddition) {
        // Reuses the first-gift toast layout but hides the average line and shows only the amount
        // added.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.toast_first_gold, null);
        TextView txt_gold = (TextView) view.findViewById(R.id.txt_gold);
        txt_gold.setText("+  " + goldAddition);
        TextView txt_average = (TextView) view.findViewById(R.id.txt_average);
        txt_average.setVisibility(View.GONE);
        showToastView(view);
    }

    private void openOrderInfo(int orderType) {
        Intent itent = new Intent(this, OrderInfoActivity.class);
        itent.putExtra("orger_type", orderType);
        // Tells the order screen which entry point opened it.
        itent.putExtra("from", "做任务兑换");
        startActivity(itent);
    }


    final void openExchange(int goodType) {
        // Type 1 is tracked with the OTG event, and every other type with the plugin event.
        if (goodType == 1) {
            TrackingEvents.trackOtgExchangeClicked();
        } else {
            TrackingEvents.trackPluginExchangeClicked();
        }
        openOrderInfo(goodType);
    }

    /**
     * 根据商品类型，获得商品需要的积分
     */
    private int getGoldsForType(int goodsType) {
        // Returns the golds of the first good whose product type matches. With no goods or no
        // match it returns Integer.MAX_VALUE, so in refreshGoldView a balance of 500 gives about
        // 2.3e-7, which is effectively empty progress.
        int drill = Integer.MAX_VALUE;
        if (TaskManager.getInstance().getGoods() != null && TaskManager.getInstance().getGoods().size() > 0) {
            for (GoodsInfo good : TaskManager.getInstance().getGoods()) {
                if (good.getProduct_type() != goodsType) {
                    continue;
                }
                drill = good.getGolds();
                return drill;
            }
        }
        Log.e("TaskMainActivity", "Not get good info! type = " + goodsType);
        return drill;
    }

    final void handleTaskPush(Context context, PushMessage pushMsg) {
        Log.e("TaskMainActivity", "Receive task complete push msg!");
        try {
            TrackingEvents.trackGameAppTaskCompleted();
            // The push data is read as an AdOrder, and its points are added to the balance, unlike
            // the timeout push, which replaces it. A parse failure is logged and nothing changes.
            AdOrder ao = pushMsg.getData(AdOrder.class);
            user_gold += ao.getPoints();

            showFirstGoldToast(ao.getPoints());
            playExchangeShake();
            refreshGoldView();
        } catch (Exception e) {
            Log.e("TaskMainActivity", "handleTaskPushMsg exception=" + e);
        }
    }

    private void setTasks(List<TaskItem> taskItems) {
        if (taskItems == null || taskItems.size() == 0) {
            return;
        }
        //=== 找到第一任务，并设置标题和备注
        for (int i = 0; i < taskItems.size(); i++) {
            // Id 1 fills the header and counts as done for a logged-out user who has gold; id 2
            // counts as done once logged in; any other item with task info gets a share row.
            TaskItem item = taskItems.get(i);
            if (item.getId() == 1) {
                txt_first.setText(item.getBrief());
                txt_first_tip.setText(item.getRemarks());
                if (!VariableManager.getInstance().isLogin() && user_gold > 0) {
                    item.setDone(true);
                }
            } else if (item.getId() == 2) {
                if (VariableManager.getInstance().isLogin()) {
                    item.setDone(true);
                }
            } else {
                if (item.getTaskInfo() != null) {
                    // The container is shown only once at least one share row exists.
                    layout_share_tasks.setVisibility(View.VISIBLE);
                    addShareTaskView(item);
                }
            }
        }
        //根据完成情况，设置按钮状态
        refreshTaskStates(taskItems);

    }

    final void showFirstTaskDone() {
        btn_first.setText(R.string.completed);
        btn_first.setEnabled(false);
        btn_first.setTextColor(COLOR_DISABLED);
    }

    /**
     * 设置“建设中”的下载状态显示
     */
    private void setDownloadBuilding() {
        // The button is disabled, but its text stays white, unlike the greyed waiting state below.
        btn_download.setEnabled(false);
        btn_download.setText(R.string.public_building);
        btn_download.setTextColor(0xffffffff);
        txt_download_gold.setTextColor(COLOR_DISABLED);
    }

    private void setDownloadWaiting() {
        btn_download.setEnabled(false);
        btn_download.setText(R.string.waiting);
        btn_download.setTextColor(COLOR_DISABLED);
        txt_download_gold.setTextColor(COLOR_DISABLED);
    }

    private void loadTasks() {
        layout_loading.setVisibility(View.VISIBLE);
        //加载任务数据
        TaskHttpApi taskApi = new TaskHttpApi(getApplicationContext());
        // 0 is sent as the user id when no user is logged in.
        long user_id = VariableManager.getInstance().getCurrentUser() == null ? 0 : VariableManager.getInstance().getCurrentUser().getId();
        taskApi.getTaskData(user_id, new TaskItemCallback() {
            @Override
            public void onTaskItem(int errorCode, TaskSummary taskList) {
                if (errorCode != 0) {
                    // The callback posts to the Handler instead of touching views directly, so the
                    // UI work runs on the thread that created the Handler.
                    handler.sendEmptyMessage(1);
                } else {
                    // The second task is dropped before the list is stored, so every later lookup
                    // through TaskManager sees the shortened list.
                    dropSecondTask(taskList.getTasks());
                    TaskManager.getInstance().setTaskList(taskList.getTasks());
                    TaskManager.getInstance().setGold(taskList.getGold());
                    TaskManager.getInstance().setGoods(taskList.getGoods());
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }


    private void enableLastShareButton() {
        // Picks the child with the largest Integer tag, e.g. tags 3, 7 and 5 select the row tagged
        // 7; the tag starts at 0, so if no tag is positive the first child is used.
        int count = layout_share_tasks.getChildCount();
        if (count == 0) {
            return;
        }
        View last = layout_share_tasks.getChildAt(0);
        int tag = 0;
        for (int i = 0; i < count; i++) {
            View view = layout_share_tasks.getChildAt(i);
            if ((Integer) view.getTag() > tag) {
                tag = (Integer) view.getTag();
                last = view;
            }
        }
        Button btn_share = (Button) last.findViewById(R.id.btn_share);
        TextView txt_share_gold = (TextView) last.findViewById(R.id.txt_share_gold);
        btn_share.setEnabled(true);
        btn_share.setText(R.string.discount_buy);
        btn_share.setTextColor(0xffffffff);
        txt_share_gold.setTextColor(COLOR_DISABLED);
        // Replaces the row's share listener, so that row now opens the exchange sheet instead of
        // sharing.
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExchangeDialog();
            }
        });
    }

    final void showExchangeDialog() {
        // Each sheet button opens the matching exchange type, 1 or 3, and dismisses the sheet.
        final SheetDialogBuilder builder = new SheetDialogBuilder(TaskMainActivity.this);
        builder.setTitle(R.string.select_goods_to_exchange);
        View view = LayoutInflater.from(TaskMainActivity.this).inflate(R.layout.dialog_exchange, null);
        builder.setCustomView(view);

        Button btn_otg_exchagne = (Button) view.findViewById(R.id.btn_otg_exchagne);
        btn_otg_exchagne.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openExchange(1);
                builder.dismiss();
            }
        });
        Button btn_socket_exchagne = (Button) view.findViewById(R.id.btn_socket_exchagne);
        btn_socket_exchagne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openExchange(3);
                builder.dismiss();
            }
        });
        builder.create().show();
    }


    final void showNetError() {
        // Posted to the UI thread because it is called from network callbacks.
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(getApplicationContext(), R.string.task_net_error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Message 0 means the load succeeded and message 1 means it failed; onTasksLoaded hides the
     * loading view itself, so only the failure branch hides it here.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                onTasksLoaded();
            } else if (msg.what == 1) {
                onTasksLoadFailed();
                layout_loading.setVisibility(View.GONE);
            }
            return true;
        }
    });

    final void refreshGoldView() {
        txt_gold.setText(String.format(getString(R.string.user_gold), user_gold));
        // Progress is balance divided by the price, e.g. 300 / 1000 = 0.3, and it exceeds 1 when
        // the balance is higher than the price.
        pv_usb.setProgress((float) user_gold / getGoldsForType(100001));
        pv_plug.setProgress((float) user_gold / getGoldsForType(100003));
    }

    /**
     * When true, the next onResume skips the server fetch and clears the flag, so only one resume
     * is skipped.
     */
    private boolean skipResumeRefresh = false;

    @Override
    protected void onResume() {
        super.onResume();
        //打开常规界面的时候，刷新用户积分数
        if (!skipResumeRefresh && VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null) {
            // The server balance replaces the local one and is also stored in TaskManager. An
            // error or a null result leaves both untouched.
            taskApi.getGold(VariableManager.getInstance().getCurrentUser().getId(), new IntegerResultCallback() {
                @Override
                public void onIntegerResult(int errCode, Integer result) {
                    if (errCode != 0 || result == null)
                        return;
                    user_gold = result;
                    TaskManager.getInstance().setGold(user_gold);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshGoldView();
                        }
                    });
                }
            });
        }

        if (skipResumeRefresh) {
            skipResumeRefresh = false;
        }
    }

    private void submitCompletedTasks() {
        // Sends each task recorded while logged out to the server; each result then updates the
        // balance and row states.
        if (completedTasks == null || completedTasks.size() == 0)
            return;
        for (TaskItem taskItem : completedTasks) {
            submitShareTask(taskItem.getId());
        }
    }

    private void markTasksFromCompleted() {
        // Marks a task in TaskManager's list as done when an entry with the same id is among the
        // saved completions.
        if (completedTasks == null || completedTasks.size() == 0)
            return;
        List<TaskItem> allTasks = TaskManager.getInstance().getTaskList();
        if (allTasks == null || allTasks.size() == 0)
            return;
        for (TaskItem taskItem : allTasks) {
            for (TaskItem completedTaskItem : completedTasks) {
                if (completedTaskItem.getId() == taskItem.getId()) {
                    taskItem.setDone(true);
                    break;
                }
            }
        }
    }

    private int sumCompletedGold() {
        // Returns 0 for a null or empty list.
        int sum = 0;
        if (completedTasks == null || completedTasks.size() == 0)
            return sum;
        for (TaskItem taskItem : completedTasks) {
            sum += taskItem.getGold();
        }
        return sum;
    }

    /**
     * 网络请求任务数据失败
     */
    final void onTasksLoadFailed() {
        // Only shows the toast; the Handler hides the loading view after this call.
        showNetError();
    }


    final void onTasksLoaded() {
        layout_loading.setVisibility(View.GONE);
        //未登录用户，若完成过第一任务，则确保第一任务的完成状态体现出来。
        completedTasks = VariableManager.getInstance().getCompletedTasks();
        // For a logged-out user who has claimed the gift, the balance becomes the gift plus saved
        // task gold, e.g. 100 + 20 + 30 = 150. The refresh here runs before setTasks creates the
        // share rows, so only the first-task and download rows change at this point.
        if (!VariableManager.getInstance().isLogin() && VariableManager.getInstance().getFirstGold() > 0) {
            user_gold = VariableManager.getInstance().getFirstGold() + sumCompletedGold();
            markTasksFromCompleted();
            refreshTaskStates(TaskManager.getInstance().getTaskList());
        }
        // Runs before setTasks so that its user_gold > 0 check sees the restored balance.
        refreshGoldView();
        setTasks(TaskManager.getInstance().getTaskList());
        // A user who is not logged in and has never claimed the gift gets it claimed
        // automatically. gold is the gift gold and average is the average shown in the toast.
        if (!VariableManager.getInstance().isLogin() && VariableManager.getInstance().getFirstGold() == 0) {
            TrackingEvents.trackGiftPackClaimed();
            // The gift is requested by device id, so this works without a logged-in user.
            taskApi.getFirstGold(DeviceUtil.getDevice(), new FirstGoldCallback() {

                @Override
                public void onFirstGold(int errCode, int gold, int average) {
                    if (errCode != 0) {
                        showNetError();
                    } else {
                        VariableManager.getInstance().setFirstGold(gold);

                        updateUserGold(gold, average);

//  标记第一个任务完成
                        markTaskDone(1);

//  然后，针对所有任务， 完成状态 ＝> 完成，准备，等待
                        refreshTaskStates(TaskManager.getInstance().getTaskList());

                        // Login is checked again because it can change before the callback
                        // arrives.
                        if (VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null) {
//	首次任务座位第一个完成的任务，需要提交
                            submitFirstTask();
                        }

                    }
                }
            });

        }
        //如果已经登录了，那么首次任务可以认为是完成状态了
        if (VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null) {
            //第一个任务， 完成状态 => 完成
            markTaskDone(1);
            // For a logged-in user the first task always counts as done; both the gift and any
            // tasks saved while logged out are then sent to the server.
            refreshTaskStates(TaskManager.getInstance().getTaskList());
            //提交首次任务
            submitFirstTask();
            //提交已经完成的其他任务
            submitCompletedTasks();
        }
    }

    /**
     * 兑换按钮加上晃动
     */
    final void playExchangeShake() {
        // One Animation instance is started on both exchange buttons.
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);//加载动画资源文件
        btn_exchange_plug.startAnimation(shake); //给组件播放动画效果
        btn_exchange_usb.startAnimation(shake); //给组件播放动画效果
    }

    /**
     * 登录用户完成首次任务
     */
    final void submitFirstTask() {
        // The server result is only logged on failure; the balance and views are not changed here.
        TaskRecord record = new TaskRecord();
        record.setBrief("首次任务送积分");
        record.setUser_id(VariableManager.getInstance().getCurrentUser().getId());
        record.setTask_id(1);
        taskApi.completeTask(record, new TaskCompletedCallback() {
            @Override
            public void onTaskCompleted(int ret, int totalMoney) {
                if (ret != 0) {
                    Log.e("TaskMainActivity", "完成首次任务礼包失败！");
                }
            }
        });
    }

    private void setFirstTaskReady() {
        // Each call installs a new click listener that claims the gift the same way the automatic
        // claim in onTasksLoaded does.
        btn_first.setEnabled(true);
        btn_first.setText(R.string.go_fetch);
        btn_first.setTextColor(0xffffffff);
        btn_first.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                TrackingEvents.trackGiftPackClaimed();
                taskApi.getFirstGold(DeviceUtil.getDevice(), new FirstGoldCallback() {

                    @Override
                    public void onFirstGold(int errCode, int gold, int average) {
                        if (errCode != 0) {
                            showNetError();
                        } else {
                            VariableManager.getInstance().setFirstGold(gold);
                            updateUserGold(gold, average);

//  标记第一个任务完成
                            markTaskDone(1);

//  然后，针对所有任务， 完成状态 ＝> 完成，准备，等待
                            refreshTaskStates(TaskManager.getInstance().getTaskList());
                            if (VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null) {
//	首次任务座位第一个完成的任务，需要提交
                                submitFirstTask();
                            }

                        }
                    }
                });
            }
        });
    }
}
