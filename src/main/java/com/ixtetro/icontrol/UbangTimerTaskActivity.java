/*
 * Shows a Wi-Fi plug's timer tasks in a list and routes the screen's lifecycle hooks, EventBus
 * events and clicks into a TimerTaskPresenter. The presenter answers through the TimerTaskView
 * callbacks to fill the list and switch between the loading, error, empty and add-button views.
 * Views are bound and an empty adapter is installed before presenter.showTimerLoading runs, so any
 * view callback it triggers finds them set. The adapter is replaced whenever a new timer list
 * arrives, while late periods and refreshes act on whichever adapter is current. Adding a task
 * opens UbangConfigTimerTaskActivity.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnotra.app.Event;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.PlugTaskPeriod;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.rfdevice.presenter.TimerTaskPresenterImpl;
import com.elnotra.rfdevice.view.TimerTaskPresenter;
import com.elnotra.rfdevice.view.TimerTaskView;
import com.elnotra.socket.WifiPlugTimerAdapter;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.plug.bean.PlugTimer;
import com.ixtetro.wifi.TimerTaskResult;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UbangTimerTaskActivity extends BaseActivity implements TimerTaskView {

    /**
     * Created in onCreate with this activity as its view; every event, retry and lifecycle hook
     * below is forwarded to it.
     */
    TimerTaskPresenter presenter;
    String ownerID;

    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.imgbtn_right)
    ImageButton imgbtnRight;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;
    @BindView(R.id.txtbtn_right)
    TextView txtbtnRight;
    @BindView(R.id.list_task)
    ListView listTask;
    @BindView(R.id.img_add_task)
    ImageView imgAddTask;
    @BindView(R.id.txt_add_task)
    TextView txtAddTask;
    @BindView(R.id.rlayout_add_task)
    RelativeLayout rlayoutAddTask;
    @BindView(R.id.txtview_loading)
    TextView txtviewLoading;
    @BindView(R.id.rlayout_loading)
    RelativeLayout rlayoutLoading;
    @BindView(R.id.rlayout_error_loading)
    RelativeLayout rlayoutErrorLoading;

    /**
     * showPlugBeanList swaps in a new instance, so periods passed to showEntityList before a new
     * list arrives stay on the replaced adapter.
     */
    WifiPlugTimerAdapter taskAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ubang_timer_task);
        StatusBarHelper.initStatusBar(this);
        ButterKnife.bind(this);
        // Registration lets the two onEventMainThread methods receive posted events; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        ownerID = getIntent().getStringExtra("");
        presenter = new TimerTaskPresenterImpl(this);
        txtbtnRight.setVisibility(View.GONE);
        imgbtnRight.setVisibility(View.VISIBLE);
        imgbtnRight.setBackgroundResource(R.drawable.img_btn_add_2);
        txtviewTitle.setText(R.string.ixtetro_wifiplug_timer_task);

        // The adapter starts with an empty list and is bound to whatever plug WifiPlugManager
        // holds as current at creation time. Tasks are filled in later through showPlugBeanList and
        // showEntityList.
        taskAdapter = new WifiPlugTimerAdapter(this, new ArrayList<PlugTimer>(), WifiPlugManager.getInstance().getPlugConfig());
        listTask.setAdapter(taskAdapter);

        // Hides the header's right button until the presenter reports onPlugPowerChanged(true).
        onPlugPowerChanged(false);
        presenter.showTimerLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The header's right button and the empty-list add row both open the config screen, and
     * tapping the error row retries loading through the presenter.
     */
    @OnClick({R.id.rlayout_add_task, R.id.rlayout_error_loading, R.id.rlayout_left_btn, R.id.rlayout_right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlayout_right_btn:
                openTimerTaskConfig();
                break;
            case R.id.rlayout_add_task:
                openTimerTaskConfig();
                break;
            case R.id.rlayout_error_loading:
                presenter.showTimerLoading();
                break;
            case R.id.rlayout_left_btn:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    /**
     * greenrobot EventBus calls methods named onEventMainThread on the main thread and picks the
     * overload by the posted event's type; both overloads pass the event to the presenter
     * unchanged.
     */
    public void onEventMainThread(Event event) {
        presenter.onEventMainThread(event);
    }

    public void onEventMainThread(TimerTaskResult taskResult) {
        presenter.onEventMainThread(taskResult);
    }

    /**
     * Pause and resume only hand control to the presenter, which decides what each one does.
     */
    @Override
    protected void onPause() {
        super.onPause();
        presenter.onTimerSaved();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.hideTimerLoading();
    }

    private void openTimerTaskConfig() {

        Intent intent = new Intent();
        intent.setClass(this, UbangConfigTimerTaskActivity.class);
        startActivity(intent);
    }

    @Override
    public void showPlugBeanList(final List<PlugTimer> plugTimers) {
        taskAdapter = new WifiPlugTimerAdapter(this, plugTimers, WifiPlugManager.getInstance().getPlugConfig());
        listTask.setAdapter(taskAdapter);
    }

    @Override
    public void showEntityList(List<PlugTaskPeriod> tasks) {
        taskAdapter.setLatePeriods(tasks);
    }

    @Override
    public void onPlugReady() {
        // runOnUiThread lets the presenter call this from any thread, since a ListView adapter's
        // notifyDataSetChanged has to run on the main thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                taskAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onPlugPowerChanged(boolean visible) {
        rlayoutRightBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // state: 2 = no tasks yet (show add button), 0 = loading, -1 = loading failed
    @Override
    public void onPlugModeChanged(int state) {
        // For example, state 0 shows the loading row and the list, state 2 shows the add row and
        // hides the list, and any other value such as 1 shows only the list.
        rlayoutAddTask.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        rlayoutLoading.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        rlayoutErrorLoading.setVisibility(state == -1 ? View.VISIBLE : View.GONE);
        listTask.setVisibility(state == 2 ? View.GONE : View.VISIBLE);

    }

    @Override
    public void onPlugFailed() {
        // The dialog can't be cancelled by back or outside taps, so the user has to press its
        // single button, whose listener does nothing itself.
        SheetDialogBuilder builder = new SheetDialogBuilder(this);
        builder.setTitle(R.string.week_timer_tip_title);
        builder.setMessage(R.string.week_timer_tip);
        builder.setNegativeButton(getString(R.string.public_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        CustomDialog customDialog = builder.create();
        customDialog.setCancelable(false);
        customDialog.show();
    }

}
