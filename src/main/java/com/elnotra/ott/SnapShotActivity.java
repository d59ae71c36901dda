/*
 * Shows a screenshot of the current OttBox and lets the user steer the box from it. A worker
 * thread fetches the screen into snapshot and then signals handler, which fits the image to the
 * screen width on the main thread. On the image, one-finger drags pan it, two-finger pinches zoom
 * it, and taps are mapped back through the matrix and sent to the box as a position. Key buttons,
 * held volume buttons and text input send commands through RemoteControl or OttBox. The key, tap
 * and text actions then schedule another snapshot 1.5 s later. The touch listener and
 * constrainScale share mode and the two matrices.
 */
package com.elnotra.ott;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.elnotra.ThrottledClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.ScreenUtil;
import com.elnotra.voice.util.DisplayUtil;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseActivity;

public class SnapShotActivity extends BaseActivity {

    ImageView image;

    ProgressBar progressBar;

    /**
     * Written by the worker thread in loadSnapshot and read in handler after the empty message it
     * sends. A null value produces the failure toast.
     */
    Bitmap snapshot = null;
    /**
     * On each message it hides the progress bar, then either toasts failure or resets the matrix,
     * dropping any pan or zoom. It then scales the matrix so the snapshot fills the screen width:
     * a 1080 px screen and a 540 px snapshot give scale 2.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            progressBar.setVisibility(View.GONE);

            if (snapshot == null) {
                Toast.makeText(SnapShotActivity.this,
                        R.string.get_snapshot_fail, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(SnapShotActivity.this,
                        R.string.get_snapshot_success, Toast.LENGTH_SHORT)
                        .show();
                currentMatrix.reset();
                float scale = (float) screenWidth / snapshot.getWidth();
                currentMatrix.postScale(scale, scale);
                image.setImageMatrix(currentMatrix);
                image.setImageBitmap(snapshot);
            }
        }
    };
    /**
     * Created lazily on the first key click or volume touch, then reused.
     */
    RemoteControl remoteController;

    /**
     * Each click sends the key, shows progress and schedules loadSnapshot 1.5 s later, so the
     * capture comes after the key was sent.
     */
    private View.OnClickListener createKeyClickListener(final String key) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (remoteController == null) {
                    remoteController = createRemoteController();
                }
                remoteController.sendKey(key);
                progressBar.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadSnapshot();
                    }
                }, 1500);
            }
        };
    }

    /**
     * Gesture state: 0 while dragging with one finger, 1 while pinching, -1 after any finger
     * lifts, which makes later MOVE events do nothing.
     */
    int mode = 0;
    /**
     * Where the first finger went down; used both as the drag origin and for the tap test on
     * release.
     */
    PointF startPoint = new PointF();
    PointF secondPoint = new PointF();
    /**
     * Finger spacing when the pinch began; newDistance / oldDistance gives the zoom factor.
     */
    float oldDistance = 0f;
    float newDistance = 0f;
    PointF midPoint = new PointF();


    /**
     * currentMatrix is drawn on the image. savedMatrix holds it as it was at the start of the
     * gesture. Each MOVE rebuilds the matrix from savedMatrix, so offsets and factors are applied
     * once rather than compounding.
     */
    Matrix currentMatrix = new Matrix();
    Matrix savedMatrix = new Matrix();

    /**
     * Distance between pointers 0 and 1, so it needs at least two pointers: points (0,0) and (3,4)
     * give 5.
     */
    final float spacing(MotionEvent ev) {
        float x = ev.getX(0) - ev.getX(1);
        float y = ev.getY(0) - ev.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Midpoint of pointers 0 and 1: (0,0) and (4,6) give (2,3). It is used as the pivot for pinch
     * zoom.
     */
    final PointF midPoint(MotionEvent ev) {
        float x = ev.getX(0) + ev.getX(1);
        float y = ev.getY(0) + ev.getY(1);
        return new PointF(x / 2, y / 2);
    }

    /**
     * A release within this many pixels of the down point on both axes counts as a tap.
     * screenWidth is filled in onCreate and used by handler's fit scale.
     */
    int touchSlop = 10;
    int screenWidth;
    private long delayMillis = 200;

    private void initKeyButtons() {
        ImageView right_btn = ((ImageView) findViewById(R.id.right));
        ImageView left_btn = ((ImageView) findViewById(R.id.left));
        ImageView up = ((ImageView) findViewById(R.id.up));
        ImageView down = ((ImageView) findViewById(R.id.down));
        ImageView back = ((ImageView) findViewById(R.id.back));
        ImageView home = ((ImageView) findViewById(R.id.home));
        ImageView volume_up = (ImageView) findViewById(R.id.volume_up);
        ImageView volume_down = (ImageView) findViewById(R.id.volume_down);

        right_btn.setOnClickListener(createKeyClickListener("right"));
        left_btn.setOnClickListener(createKeyClickListener("left"));
        up.setOnClickListener(createKeyClickListener("up"));
        down.setOnClickListener(createKeyClickListener("down"));
        back.setOnClickListener(createKeyClickListener("back"));
        home.setOnClickListener(createKeyClickListener("home"));


        volume_down.setOnTouchListener(createVolumeTouchListener());
        volume_up.setOnTouchListener(createVolumeTouchListener());
    }

    /**
     * Only during a pinch, it checks values[0], the x scale. Below 0.5 the whole matrix becomes a
     * plain 0.5 scale, losing any translation. Above 10 the matrix reverts to savedMatrix. The
     * touch listener applies the matrix before calling this, so a clamped value shows from the
     * next event on.
     */
    final void constrainScale() {
        float[] values = new float[9];
        Matrix tempMatrix = currentMatrix;
        tempMatrix.getValues(values);

        if (mode == 1) {


            if (values[0] < 0.5f) {
                currentMatrix.setScale(0.5f, 0.5f);
            }

            if (values[0] > 10) {
                currentMatrix.set(savedMatrix);
            }
        }
    }

    /**
     * count is the hold budget: 30 on ACTION_DOWN, 0 on release. countThread refers to the newest
     * repeat thread, and an older thread stops once it no longer matches.
     */
    int count = 0;
    volatile Thread countThread;

    /**
     * While a volume button is held, its key is sent every 500 ms, at most 30 times (about 15 s).
     * Returning true on ACTION_DOWN makes the view keep delivering the later UP or CANCEL events.
     */
    private View.OnTouchListener createVolumeTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int ac = event.getAction();

                if (remoteController == null) {
                    remoteController = createRemoteController();
                }
                switch (ac) {
                    case MotionEvent.ACTION_DOWN:
                        count = 30;
                        if (v.getId() == R.id.volume_up) {
                            countThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // remaining copies the 30 at start and caps the sends. The
                                    // loop also ends when count is reset to 0 or a newer press
                                    // replaces countThread. An interrupt is logged and the loop
                                    // goes on.
                                    int remaining = count;
                                    while (countThread == Thread.currentThread() && remaining > 0 && count > 0) {
                                        Log.e("Istb", "count:" + count);
                                        try {
                                            remoteController.sendKey("vol_up");
                                            remaining--;
                                            Thread.sleep(500);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                            countThread.start();

                            return true;
                        } else if (v.getId() == R.id.volume_down) {
                            countThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    int remaining = count;
                                    while (countThread == Thread.currentThread() && remaining > 0 && count > 0) {
                                        Log.e("Istb", "count:" + count);
                                        try {
                                            remoteController.sendKey("vol_down");
                                            remaining--;
                                            Thread.sleep(500);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                            countThread.start();

                            return true;
                        }

                        return false;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // The running repeat thread sees 0 at its next check after sleeping and
                        // sends no further keys. Returning false leaves the event to other
                        // handlers.
                        count = 0;
                        return false;
                }
                return false;
            }
        };
    }

    final RemoteControl createRemoteController() {
        RemoteControl ret = new ServerRemoteControl();
        return ret;
    }

    /**
     * Maps a tap on the view to a position on the box by undoing the matrix translation and scale.
     * It then sends the position on a worker thread and reloads the snapshot 1.5 s later.
     */
    protected void onTapAt(float x, float y) {
        Log.i("SnapShotActivity", "触发点击事件");

        float[] values = new float[9];
        Matrix tempMatrix = currentMatrix;
        tempMatrix.getValues(values);

        float tx = values[2];
        float ty = values[5];

        // With only scaling and translation in the matrix, values[1] is 0, so scale comes out
        // equal to values[4], the y scale.
        float sx = values[1] * values[1];
        float sy = values[4] * values[4];

        float scale = (float) Math.sqrt(sx + sy);

        // map the touch point back to device screen coordinates
        int newx = (int) (((x - tx) * 2) / scale);
        int newy = (int) (((y - ty) * 2) / scale);

        // Example: with tx 0, ty 100 and scale 1, a tap at (200, 300) gives (400, 400). A tap left
        // of or above the image gives a negative value and sends nothing.
        if (newx >= 0 && newy >= 0) {
            progressBar.setVisibility(View.VISIBLE);
            new Thread(new Runnable() {

                @Override
                public void run() {
                    OttBox box = IControlApplication.getCurrentOtt();
                    if (box != null) {
                        // newx and newy are never reassigned, so this inner class can capture
                        // them.
                        box.sendPosition(newx, newy);
                        Log.i("SnapShotActivity", "tab x:" + newx + ",y:"
                                + newy);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadSnapshot();
                            }
                        }, 1500);
                    }
                }
            }).start();
        }
    }

    /**
     * Asks for text in a dialog that cannot be dismissed by back or outside touch. OK with
     * non-empty text and a current box sends the text on a worker thread and reloads the snapshot
     * after 1.5 s. Empty text or no box does nothing.
     */
    public void inputText(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.input_text);

        final EditText input = new EditText(this);

        builder.setView(input);

        builder.setPositiveButton(R.string.public_ok,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        OttBox  currentOttBox =IControlApplication.getCurrentOtt();
                        if (currentOttBox !=null && !input.getText().toString().equals("")){
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The box is looked up again inside the thread, so a box
                                        // cleared in the meantime is skipped instead of used.
                                        OttBox box = IControlApplication.getCurrentOtt();
                                        if (box != null) {
                                            box.inputText(input.getText().toString());
                                        }
                                    } catch (Exception e) {
                                        Log.e("SnapShotActivity", "input text failed!");
                                    }
                                }
                            }).start();

                            progressBar
                                    .setVisibility(ProgressBar.VISIBLE);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadSnapshot();
                                }
                            }, 1500);
                        }

                    }
                });

        builder.setNegativeButton(R.string.public_cancel, null);
        builder.setCancelable(false);

        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SnapShotActivity.this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.snapshot);

        image = ((ImageView) findViewById(R.id.imageView1));

        Button button = (Button) findViewById(R.id.button1);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        progressBar.setVisibility(View.GONE);
        initKeyButtons();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Read later by handler to fit each snapshot to this width.
        screenWidth = dm.widthPixels;
        int heightPixels = dm.heightPixels;

        button.setOnClickListener(new ThrottledClickListener() {

            @Override
            public void doClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                loadSnapshot();
            }
        });

        // Masking with ACTION_MASK lets the second finger's POINTER_DOWN and POINTER_UP reach
        // their own cases rather than arriving as raw action codes with a pointer index.
        image.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:

                        // The tap test compares the release point with the first finger's down
                        // point, so a pinch that ends near where it began can also count as a tap.
                        mode = -1;
                        float tempX = event.getX() - startPoint.x;
                        float tempY = event.getY() - startPoint.y;

                        if (Math.abs(tempX) <= touchSlop
                                && Math.abs(tempY) <= touchSlop) {

                            onTapAt(event.getX(), event.getY());
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        mode = -1;
                        break;
                    case MotionEvent.ACTION_DOWN:

                        // Captures the matrix and finger position that every following MOVE
                        // measures from.
                        savedMatrix.set(currentMatrix);
                        startPoint.x = event.getX();
                        startPoint.y = event.getY();
                        mode = 0;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:

                        Log.e("MainActivity", "pointer down!!!!");

                        oldDistance = spacing(event);
                        midPoint = midPoint(event);
                        savedMatrix.set(currentMatrix);

                        secondPoint.x = event.getX();
                        secondPoint.y = event.getY();
                        mode = 1;
                        break;
                    case MotionEvent.ACTION_MOVE:

                        if (mode == 0) {
                            // A drag is the saved matrix plus the total offset since ACTION_DOWN,
                            // not the step since the last event.
                            currentMatrix.set(savedMatrix);
                            float tx = event.getX() - startPoint.x;
                            float ty = event.getY() - startPoint.y;
                            currentMatrix.postTranslate(tx, ty);
                        } else if (mode == 1) {

                            newDistance = spacing(event);

                            float delta = newDistance / oldDistance;

                            // Factors outside (0.1, 5) are ignored for that event. Otherwise,
                            // fingers going from 100 px to 200 px apart give delta 2, scaling the
                            // saved matrix by 2 around the midpoint.
                            if (delta < 5f && delta > 0.1) {
                                currentMatrix.set(savedMatrix);
                                currentMatrix.postScale(delta, delta,
                                        midPoint.x, midPoint.y);
                            }
                        }
                        break;
                }
                image.setImageMatrix(currentMatrix);

                constrainScale();
                return true;
            }
        });
        // The first snapshot is fetched on opening, with progress shown until handler hides it.
        progressBar.setVisibility(View.VISIBLE);
        loadSnapshot();


    }

    @Override
    protected void onResume() {
        // Unless landscape is already requested, the orientation from ScreenUtil is applied
        // through DisplayUtil before the base onResume runs.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            DisplayUtil.setOrientation(this, ScreenUtil.getOrientation());
        }
        super.onResume();
    }

    /**
     * Does nothing when there is no current box. Otherwise a worker thread stores the box screen
     * in snapshot and then sends an empty message, so handler runs on the main thread only after
     * the field is written.
     */
    protected void loadSnapshot() {
        final OttBox box = IControlApplication.getCurrentOtt();
        if (box != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    snapshot = box.getScreen();
                    handler.sendEmptyMessage(0);
                }
            }).start();
        }
    }
}
