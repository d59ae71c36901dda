/*
 * Shows the apps installed on the current box in a drag-and-drop grid and lets the user reorder,
 * uninstall and refresh them. The shared list feeds the adapter: onCreate seeds it from the box's
 * cached apps, then a worker thread fetches a fresh list and reports through handler. Message 10
 * from handler broadcasts "refreshview", so receiver hides the loading views and redraws. Grid
 * callbacks reorder or delete entries locally at once and push the change to the box on a separate
 * thread. They also forward codes to uiHandler, so setHandler must run before any grid event
 * arrives.
 */
package com.elnotra.ott;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elnotra.ThrottledClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.TrackingEvents;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.HelpActivity_;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class WifiMainActivity extends IControlBaseActivity {
    /**
     * Dot-separated identifiers, each starting with a letter: "com.example.app" matches, while
     * "1app", "com..app" or "" do not.
     */
    private static final Pattern PACKAGE_NAME_PATTERN =
            Pattern.compile("[A-Za-z][A-Za-z0-9_]*(\\.[A-Za-z][A-Za-z0-9_]*)*");

    /**
     * Null gives false; only strings passing this test are appended to the adb uninstall command
     * in the delete path.
     */
    private static boolean isPackageName(String pkg) {
        return pkg != null && PACKAGE_NAME_PATTERN.matcher(pkg).matches();
    }
    /**
     * The very list instance handed to the adapter, so it is cleared and refilled rather than
     * replaced, and changes show only after notifyDataSetChanged.
     */
    List<AppEntry> list = new ArrayList<AppEntry>();
    AppAdapter adapter;
    String host;
    OttBox device;
    private DragGridView gridView;
    View loadingView;
    RelativeLayout loadingFailedView;
    private PopupWindow popupWindow;
    /**
     * Set from outside through setHandler; the grid listeners send it codes 1000 to 1003 without a
     * null check.
     */
    Handler uiHandler;

    /**
     * Receives the "refreshview" broadcast that handler sends for message 10, hiding both status
     * views and redrawing the grid after the list was refilled.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(android.content.Context context, Intent intent) {
            loadingView.setVisibility(View.GONE);
            loadingFailedView.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Built with no Looper argument, so it is bound to the thread that constructs the activity.
     * Code 10 means a fetch returned apps, and 123 shows msg.obj as a long toast. Any other code,
     * such as 0 after two empty fetches, shows the retry view.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 10) {
                Intent i = new Intent("refreshview");
                sendBroadcast(i);
                loadingFailedView.setVisibility(View.GONE);
            } else if (msg.what == 123) {
                loadingFailedView.setVisibility(View.GONE);
                Toast.makeText(WifiMainActivity.this, (String) msg.obj, Toast.LENGTH_LONG).show();
            } else {
                loadingView.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                loadingFailedView.setVisibility(View.VISIBLE);
            }
        }

        ;
    };

    /**
     * Millisecond time of the last back press that showed the toast; starting at 0 makes the first
     * press always show it.
     */
    private long lastBackPressTime = 0;

    private void initData() {

    }

    @Override
    protected void initViews() {

    }

    /**
     * Broadcasts "ShowDelete" with extra 3, then wires the grid's move, refresh, delete and result
     * callbacks; onCreate calls it last, after the adapter is set.
     */
    private void setupDragListeners() {
        Intent intent = new Intent("ShowDelete");
        intent.putExtra("ShowDelete", 3);
        sendBroadcast(intent);
        gridView.setOnMoveListener(new MoveListener() {

            @Override
            public void onMove(final int fromPosition, final int toPosition) {
                try {
                    if (device.getApps() != null && device.getApps().size() >= fromPosition
                            && device.getApps().size() >= toPosition) {
                        // Moves one entry by adjacent swaps, shifting those in between by one:
                        // moving 0 to 2 in [A,B,C,D] gives [B,A,C,D] then [B,C,A,D].
                        if (fromPosition < toPosition) {
                            for (int i = fromPosition; i < toPosition; i++) {
                                Collections.swap(device.getApps(), i, i + 1);
                            }
                        } else if (fromPosition > toPosition) {
                            for (int i = fromPosition; i > toPosition; i--) {
                                Collections.swap(device.getApps(), i, i - 1);
                            }
                        }

                        // The grid list mirrors the box's reordered list, but is left untouched if
                        // the box's list is empty.
                        if (device.getApps().size() > 0) {
                            list.clear();
                            list.addAll(device.getApps());
                        }
                        // The box receives the same from and to positions on a worker thread; the
                        // grid is redrawn at once without waiting for it.
                        new Thread(new Runnable() {
                            public void run() {
                                if (IControlApplication.getCurrentOtt() != null) {
                                    IControlApplication.getCurrentOtt().moveApp(
                                            fromPosition, toPosition);
                                }
                            }
                        }).start();
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        gridView.setOnRefreshListener(new RefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh only notifies uiHandler with 1000; this activity starts no fetch
                // here.
                uiHandler.sendEmptyMessage(1000);
            }
        });
        gridView.setOnDeleteListener(new DeleteListener() {

            @Override
            public void onDeleteConfirm(boolean ok, final int position) {
                // A cancelled dialog only sends 1001; a confirmed one sends 1003 and then 1001
                // after the entry is handled.
                if (ok) {
                    TrackingEvents.trackBoxAppDelete(list.get(position).getDescription());
                    // Preset apps get an error toast and stay in the grid; nothing is sent to the
                    // box.
                    if (list.get(position).isPreset()) {
                        Toast.makeText(
                                WifiMainActivity.this,
                                getString(R.string.err_sys_app),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(
                                WifiMainActivity.this,
                                getString(R.string.uninstall)
                                        + list.get(position).getDescription(),
                                Toast.LENGTH_SHORT).show();

                        // Read before list.remove below, because the worker thread runs after the
                        // entry at this position has gone.
                        final String pkg = list.get(position).getPackageName();
                        new Thread() {

                            public void run() {
                                OttBox ott = IControlApplication.getCurrentOtt();
                                // The adb route is used only when the box reports an adb
                                // connection and the name matches the package pattern; otherwise
                                // the box's own uninstall is asked.
                                if (ott.isAdbConnected() && isPackageName(pkg)) {
                                    Log.e("MainActivity", "initDragGridView thread");
                                    Log.v("123456", "contect1235" + host);
                                    // Connects to the stored host before each uninstall; success
                                    // is judged by "Success" in the output, and a null output
                                    // counts as failure.
                                    StbManager.execAdb("adb connect " + host);
                                    String result = StbManager.execAdb("adb uninstall " + pkg);
                                    if (result != null && result.contains("Success")) {
                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                Toast.makeText(
                                                        WifiMainActivity.this,
                                                        R.string.uninstall_suc,
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    } else {
                                        // adb uninstall failed, fall back to the box's own uninstall
                                        ott.uninstall(pkg);
                                    }
                                } else {
                                    if (ott.uninstall(pkg)) {

                                    } else {
                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                            }
                                        });
                                    }
                                }
                            }

                            ;
                        }.start();
                        // The entry leaves the grid and the box's cached list straight away,
                        // before the uninstall result is known; the box's list is only trimmed
                        // when it is long enough to hold that position.
                        list.remove(position);
                        if (IControlApplication.getCurrentOtt().getApps() != null && IControlApplication.getCurrentOtt().getApps().size() > position) {
                            IControlApplication.getCurrentOtt().getApps().remove(position);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    uiHandler.sendEmptyMessage(1003);
                }
                uiHandler.sendEmptyMessage(1001);
            }
        });
        gridView.setOnResultListener(new ResultListener() {

            @Override
            public void onResult(boolean ok) {
                // A successful result is forwarded as 1002, a failed one as 1003.
                if (ok) {
                    uiHandler
                            .sendEmptyMessage(1002);
                } else {
                    uiHandler
                            .sendEmptyMessage(1003);
                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Logger.e("RemoteActivity", "wifimaindispatch keyevent!");
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        Logger.e("MainActivity", "Back button was pressed..");
        long currentTime = System.currentTimeMillis();
        // Two presses less than 2000 ms apart exit: a press at 10000 shows the toast and one at
        // 11500 exits, while one at 12500 would instead show the toast again and restart the
        // window.
        if ((currentTime - lastBackPressTime) >= 2000L) {
            Toast.makeText(getApplicationContext(), R.string.notice_more_one_back_press_to_exit, Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        } else {
            exitApp();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e("VP", "WiFiMain oncreate");
        super.onCreate(savedInstanceState);

        Log.e("TESTP", "wifi main oncreate time:" + System.currentTimeMillis());

        LayoutInflater inflater = LayoutInflater.from(AppAdapter.getRootActivity(this));
        View tembviewView = inflater.inflate(R.layout.activity_main_wifi, null);
        setContentView(tembviewView);
        gridView = (DragGridView) findViewById(R.id.gridView1);
        loadingView = findViewById(R.id.rlayout_loading);
        // The loading view stays up until cached apps or a fetch result arrive.
        loadingView.setVisibility(View.VISIBLE);

        TextView txtviewOttHelp = (TextView) findViewById(R.id.txtview_ott_more_help);
        txtviewOttHelp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        txtviewOttHelp.setOnClickListener(new ThrottledClickListener() {

            @Override
            public void doClick(View v) {
                Intent intent = new Intent(getParent(), HelpActivity_.class);
                startActivity(intent);
            }
        });

        loadingFailedView = (RelativeLayout) findViewById(R.id.rlayout_loading_failed);
        loadingFailedView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        loadingFailedView.setVisibility(View.GONE);
        initData();

        device = IControlApplication.getCurrentOtt();
        // Without a current box the method returns early, so adapter, receiver and grid listeners
        // stay unset.
        if (device == null) {

            loadingView.setVisibility(View.GONE);
            return;
        }

        host = device.getHost();
        list.clear();
        // Cached apps are shown at once so the grid has content while the fresh fetch runs.
        list.addAll(device.getApps());

        if (list.size() != 0) {
            loadingView.setVisibility(View.GONE);
        }

        if (device != null) {
            new Thread(new Runnable() {
                public void run() {
                    // the first request may come back empty, so try once more
                    List<AppEntry> temposList = device.refreshApps();
                    if (temposList.size() == 0) {
                        temposList = device.refreshApps();
                    }

                    if (temposList.size() > 0) {

                        // The list swap is posted to the main thread before message 10, and both
                        // go through its queue in that order, so the grid is refilled before the
                        // broadcast redraws it. Unlike refresh, this path does not store the
                        // result on the box.
                        final List<AppEntry> fetched = temposList;
                        runOnUiThread(new Runnable() {
                            public void run() {
                                list.clear();
                                list.addAll(fetched);
                            }
                        });
                        device.setReady(true);
                        handler.sendEmptyMessage(10);
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                }
            }).start();

        }
        adapter = new AppAdapter(this, list);
        gridView.setAdapter(adapter);
        IntentFilter intentFilter = new IntentFilter("refreshview");
        registerReceiver(receiver, intentFilter);
        setupDragListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // the receiver is only registered when a device was found in onCreate
        if (device != null) {
            unregisterReceiver(receiver);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.e("RemoteActivity", "wifimain onkey down!");

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    /**
     * Shows the loading view only when the grid is empty, then fetches on a worker thread, asking
     * the box a second time when the first answer is empty.
     */
    public void refresh() {
        if (list == null || list.size() == 0) {
            loadingView.setVisibility(View.VISIBLE);
            loadingFailedView.setVisibility(View.GONE);
        }

        if (IControlApplication.getCurrentOtt() != null) {

            new Thread(new Runnable() {
                public void run() {
                    try {
                        List<AppEntry> temposList = device.refreshApps();
                        if (temposList.size() == 0) {
                            temposList = device.refreshApps();
                        }

                        final List<AppEntry> fetched = new ArrayList<AppEntry>(temposList);
                        // The grid's list is refilled on the UI thread; after two empty fetches
                        // it is emptied before the retry view is shown.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                list.clear();
                                list.addAll(fetched);
                            }
                        });
                        if (temposList.size() > 0) {
                            // The box gets a copy of the fetched list, which is the box's own.
                            IControlApplication.getCurrentOtt().setApps(fetched);
                            handler.sendEmptyMessage(10);
                        } else {
                            handler.sendEmptyMessage(0);
                        }
                    } catch (Exception e) {
                        // Any exception in the fetch is only logged; the status views keep their
                        // current state.
                        Logger.e("MainActivity", "刷新应用列表失败！");
                    }
                }
            }).start();
        }
    }

    /**
     * Stores the handler that receives the grid's refresh, delete and result codes.
     */
    public void setHandler(Handler uiHandler) {
        this.uiHandler = uiHandler;
    }

}
