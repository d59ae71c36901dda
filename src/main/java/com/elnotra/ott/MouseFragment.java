/*
 * Touchpad screen that moves a box's pointer and sends menu, back, home, volume and typed text.
 * Touch moves on the pad are copied to a handler on MouseEventThread, which turns them into deltas
 * and writes them over a socket to port 7778. ConnectRunnable opens that socket, and
 * ReconnectRunnable replaces it after a failed write. Short taps are left unconsumed so the pad's
 * click listener fires. Keys and volume go through one lazily created RemoteControl, which the
 * listener classes share by reaching the fragment's package-private fields directly.
 */
package com.elnotra.ott;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.ScreenUtil;
import com.igenhao.wlokky.R;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class MouseFragment extends Fragment {

    /**
     * Set only in initViews' enabled branch, and used by the tap task.
     */
    OttBox remoteDevice;
    Socket socket;
    /**
     * Null until a connect succeeds; the connect and reconnect threads write it, and the move
     * thread reads it.
     */
    DataOutputStream outputStream;
    RemoteControl keySender;
    Activity activity;

    /**
     * Static so isMouseChecked works without an instance; it reflects the most recently created
     * view.
     */
    private static CheckBox mouseCheckBox;

    List<PointF> pointList = new ArrayList<PointF>();

    float downX = 0;
    float downY = 0;
    long downTime = 0L;

    /**
     * Last raw position sent as a move. Touch-down sets it here, and MouseEventHandler advances it
     * after each send.
     */
    float lastX = 0;
    float lastY = 0;
    long lastMoveTime = 0L;

    /**
     * Remaining repeats for volume down and volume up. A press sets the count to 30 and a release
     * sets it to 0, which ends the repeater loops.
     */
    int count_down = 0;
    int volumeUpCount = 0;
    Handler mouseHandler;

    public MouseFragment() {
        // One socket per fragment instance; ConnectRunnable connects it once the view is created.
        this.socket = new Socket();
    }

    private View.OnClickListener createKeyListener(final String key) {

        return new SendKeyClickListener(this, key);
    }

    private void initViews(View view) {

        mouseCheckBox = (CheckBox) view.findViewById(R.id.checkBox1);

        // The title bar is hidden only when hiding is both supported and currently on; in every
        // other case it is shown.
        if (ScreenUtil.isTitleHideSupported()) {
            ScreenUtil instance = ScreenUtil.getInstance(IControlApplication.getAppContext());

            if (instance.isTitleHidden()) {
                LinearLayout titleLayout = ((LinearLayout) view.findViewById(R.id.title_layout));
                titleLayout.setVisibility(View.INVISIBLE);
            } else {
                LinearLayout titleLayout = ((LinearLayout) view.findViewById(R.id.title_layout));
                titleLayout.setVisibility(View.VISIBLE);
            }
        } else {
            LinearLayout titleLayout = ((LinearLayout) view.findViewById(R.id.title_layout));
            titleLayout.setVisibility(View.VISIBLE);
        }


        // A box that is present but has no ADB connection cannot take mouse input
        if (IControlApplication.getCurrentOtt() != null && (IControlApplication.getCurrentOtt() == null || !IControlApplication.getCurrentOtt().isAdbConnected())) {

            TextView textSupport = (TextView) view.findViewById(R.id.text_support);
            textSupport.setVisibility(View.VISIBLE);

            ImageView mouse = (ImageView) view.findViewById(R.id.imageMouse);

            mouse.setVisibility(View.INVISIBLE);
            // The disabled pad swallows every touch, so it neither moves the pointer nor fires
            // clicks.
            view.findViewById(R.id.layout).setOnTouchListener(new NoopTouchListener(this));

        } else {
            TextView textSupport = (TextView) view.findViewById(R.id.text_support);
            textSupport.setVisibility(View.INVISIBLE);
            ImageView mouse = (ImageView) view.findViewById(R.id.imageMouse);

            mouse.setVisibility(View.VISIBLE);
            View mouseLayout = view.findViewById(R.id.layout);
            remoteDevice = IControlApplication.getCurrentOtt();

            mouseLayout.setOnTouchListener(new MouseTouchListener(this));
            mouseLayout.setOnClickListener(new MouseTabClickListener(this));

            // The key buttons are wired only in the enabled branch.
            bindButtons(view);
        }
    }

    private void bindButtons(View view) {

        ImageView menu = (ImageView) view.findViewById(R.id.menu);
        ImageView back = (ImageView) view.findViewById(R.id.back);
        ImageView home = (ImageView) view.findViewById(R.id.home);
        ImageView volume_up = (ImageView) view.findViewById(R.id.volume_up);
        ImageView volume_down = (ImageView) view.findViewById(R.id.volume_down);
        Button text = (Button) view.findViewById(R.id.text);

        menu.setOnClickListener(createKeyListener("menu"));
        back.setOnClickListener(createKeyListener("back"));
        home.setOnClickListener(createKeyListener("home"));

        volume_up.setOnTouchListener(createVolumeTouchListener());
        volume_down.setOnTouchListener(createVolumeTouchListener());

        text.setOnClickListener(new InputTextClickListener(this));
    }

    /**
     * Builds the dialog on the parent of the attached activity, so onAttach must already have run.
     */
    final void inputText() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.getParent());
        builder.setTitle(R.string.input_text);
        builder.setMessage(R.string.input_tip);

        final EditText inputField = new EditText(activity.getParent());
        builder.setView(inputField);

        builder.setPositiveButton(R.string.public_ok, new InputDialogOkListener(this, inputField));
        builder.setNegativeButton(R.string.public_cancel, null);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Returns false to let the click listener see the event, or true to consume it.
     */
    final boolean handleTouch(MotionEvent e) {
        Log.e("ClientToStb", "action:" + e.getAction() + ",x:" + e.getRawX() + ",y:" + e.getRawY());

        if (e.getAction() == MotionEvent.ACTION_DOWN) {

            lastX = e.getRawX();
            lastY = e.getRawY();

            downX = e.getRawX();
            downY = e.getRawY();
            downTime = System.currentTimeMillis();
            // Not consumed, so the click listener still sees the tap
            return false;
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // Moves of 1 pixel or less on both axes are ignored. The event is copied with obtain
            // because the framework may reuse the original after dispatch, while the handler reads
            // it later on another thread.
            if ((Math.abs(e.getRawX() - lastX) > 1 || Math.abs(e.getRawY() - lastY) > 1) && mouseHandler != null) {

                Message m = new Message();
                m.obj = MotionEvent.obtain(e);
                mouseHandler.sendMessage(m);
            }

        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            float x = e.getRawX();
            float y = e.getRawY();
            // A tap must last under 200 ms and move under 10 pixels on each axis. Down at (100,
            // 100) and up at (105, 103) after 150 ms returns false, so the click fires; the same
            // up after 250 ms is consumed.
            if (System.currentTimeMillis() - downTime < 200 && Math.abs(x - downX) < 10 && Math.abs(y - downY) < 10) {
                return false;
            }
        }
        return true;
    }

    /**
     * Connecting blocks, so the reconnect runs on its own thread.
     */
    private void reconnect() {
        Log.e("WifiMouseCtrlFragment", "reconnect to server");
        new Thread(new ReconnectRunnable(this)).start();
    }

    public static boolean isMouseChecked() {
        return mouseCheckBox != null && mouseCheckBox.isChecked();
    }

    private View.OnTouchListener createVolumeTouchListener() {

        return new VolumeTouchListener(this);
    }

    final RemoteControl createKeySender() {
        return new ServerRemoteControl();
    }

    /**
     * Writes a frame of three ints: the command value 10, then the x and y deltas truncated toward
     * zero, so 12.7 becomes 12 and -3.4 becomes -3.
     */
    protected void sendMove(float x, float y) {

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(StbSocketClient.intToBytes(10));
            out.write(StbSocketClient.intToBytes((int) x));
            out.write(StbSocketClient.intToBytes((int) y));
            // If outputStream is still null or the socket has broken, the write throws and the
            // catch starts a reconnect.
            outputStream.write(out.toByteArray());
            outputStream.flush();
            Log.e("WifiMouseCtrlFragment", "senddd");
        } catch (Exception e3) {
            Log.e("WifiMouseCtrlFragment", "move mouse failed!" + e3);
            reconnect();
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.activity = activity;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.mouse_control, null);

        initViews(result);

        // Started before the connect task; until its handler exists, handleTouch's null check
        // drops moves.
        new MouseEventThread(this).start();

        new Thread(new ConnectRunnable(this)).start();

        return result;
    }

}
