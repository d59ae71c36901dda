/*
 * Collects an order comment and sends it in the background. onCreate reads the order id and
 * subscribes to EventBus, whose event 31143 replaces the picture list. submit checks the text,
 * shows the waiting dialog and starts a worker thread. That thread sizes pictureUploadLatch to the
 * picture count, starts one CommentImageThread per path, waits at most 60 seconds, then hands
 * imageUrls to MallClient. The answer is moved to the main thread, where onCommentSubmitted closes
 * the dialog and either finishes or leaves the screen open for another try.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.elnotra.app.Event;
import com.elnotra.util.VariableManager;
import com.elnotra.view.LoadingDialog;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.CommentedCallback;
import com.ixtetro.client.MallClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Comment on an order ("order_id"): a rank, a text and up to three pictures picked through
 * PhotoSelectActivity (event 31143). The pictures are scaled and uploaded by CommentImageThread,
 * then the comment goes to the mall server; success answers result code 10000.
 */
public class CommentActivity extends IControlBaseActivity {

    /** Original picture path to its scaled copy, so a retry scales nothing twice. */
    final Map<String, String> extraParams = Collections.synchronizedMap(new HashMap<String, String>());
    /** Scaled paths already uploaded, so a retry uploads nothing twice. */
    final List<String> uploadedUrls = Collections.synchronizedList(new ArrayList<String>());
    /** Addresses of the uploaded pictures, sent with the comment. */
    final List<String> imageUrls = Collections.synchronizedList(new ArrayList<String>());
    /**
     * A new latch is made on every submit, with one count per picture; with no pictures its count
     * is 0 and await returns at once.
     */
    CountDownLatch pictureUploadLatch;

    /**
     * Replaced as a whole by each 31143 event rather than added to, so the latest pick is the only
     * one kept.
     */
    List<String> pictures = new ArrayList<>();
    /**
     * Without the extra the order id is 0.
     */
    long orderId;
    RatingBar ratingBar;
    EditText commentEdit;
    TextView pictureCountText;
    LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        orderId = getIntent().getLongExtra("order_id", 0);
        // Pairs with the unregister in onDestroy; under greenrobot EventBus, onEventMainThread
        // gets its events on the main thread.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.txtview_title)).setText(R.string.ControllerActivity_comment);
        ratingBar = (RatingBar) findViewById(R.id.ratingbar);
        commentEdit = (EditText) findViewById(R.id.editview_comment);
        pictureCountText = (TextView) findViewById(R.id.txtview_picture_count);
        progressDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
        progressDialog.setMessageResId(R.string.public_waiting);
        setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.imgview_add_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommentActivity.this, PhotoSelectActivity.class);
                intent.putExtra("MaxImgNum", 3);
                intent.putExtra("Multitude", true);
                // Started without asking for a result: the picked paths come back as event 31143.
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    public void onEventMainThread(Event event) {
        // Any other event id, or a payload that is not a List, leaves the current pictures
        // untouched.
        if (event.getId() == 31143 && event.getObject() instanceof List) {
            pictures = new ArrayList<>((List<String>) event.getObject());
            pictureCountText.setText(String.valueOf(pictures.size()));
        }
    }

    void submit() {
        // Whitespace alone counts as empty: the toast shows and neither the dialog nor the thread
        // starts.
        final String comment = commentEdit.getText().toString().trim();
        if (comment.length() == 0) {
            Toast.makeText(this, R.string.ControllerActivity_notice_comment_bad, Toast.LENGTH_SHORT).show();
            return;
        }
        // The rating is rounded to a whole rank, for example 3.5 stars gives 4 and 2.4 gives 2.
        final int rank = Math.round(ratingBar.getRating());
        progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                pictureUploadLatch = new CountDownLatch(pictures.size());
                for (String path : pictures) {
                    new CommentImageThread(CommentActivity.this, path).start();
                }
                try {
                    // The await result is not checked, so after 60 seconds the comment is sent
                    // with whatever addresses imageUrls holds by then.
                    pictureUploadLatch.await(60, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag; the comment is still sent.
                    Thread.currentThread().interrupt();
                }
                // Without a signed-in user the user id sent is 0.
                long userId = VariableManager.getInstance().getCurrentUser() == null ? 0 : VariableManager.getInstance().getCurrentUser().getId();
                new MallClient(getApplicationContext()).submitComment(orderId, userId, rank, comment,
                        new ArrayList<>(imageUrls), new CommentedCallback() {
                            @Override
                            public void onCommented(final int code, int gold) {
                                // runOnUiThread puts the toast, dialog and finish calls on the
                                // main thread, whichever thread calls back; the gold value is not
                                // used.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        onCommentSubmitted(code);
                                    }
                                });
                            }
                        });
            }
        }).start();
    }

    void onCommentSubmitted(int code) {
        // The server can answer after the screen is gone, and then nothing on it is touched.
        if (isDestroyed()) return;
        progressDialog.dismiss();
        // Only code 0 counts as success; any other code keeps the screen and the typed text so the
        // user can submit again.
        if (code == 0) {
            Toast.makeText(this, R.string.ControllerActivity_comment_success, Toast.LENGTH_SHORT).show();
            setResult(10000);
            finish();
        } else {
            Toast.makeText(this, R.string.ControllerActivity_comment_failure, Toast.LENGTH_SHORT).show();
        }
    }
}
