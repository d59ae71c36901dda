/*
 * Lets the user assign keys of a stored remote to empty positions on a drawn standard remote
 * layout and returns the resulting list as JSON. onCreate reads the remote id and location from
 * the intent extras, looks up the remote and builds keyList, then initViews adds a
 * StandardRemoteView that is given this activity's handler. Messages on that handler add an
 * animated button (what 0) and one add-key image per Hotspot (what 1); tapping an image opens
 * showKeyPopup, which edits selectedKeys and that image. The right button appends selectedKeys to
 * keyList and finishes with result code 100.
 */
package com.elnotra.standardremote;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.KeyPopupDialog;
import com.elnotra.remotekeys.KeyItem;
import com.elnotra.remotekeys.RemoteKeyListFactory;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.KeyImageCallback;
import com.elnotra.util.KeyImageFetcher;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenUtil;
import com.elnotra.view.KeyChoiceAdapter;
import com.elnotra.view.KeyImageFactory;
import com.elnotra.view.remotelayout.KeyShapes;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandardRemoteInfoActivity extends IControlBaseActivity {

    private TextView txtview_title;

    private RelativeLayout rlayout_right_btn;
    private ImageButton imgbtnRight;
    private TextView txtbtnRight;
    RelativeLayout drawLayout;
    StandardRemoteView drawView;
    /**
     * Cleared the first time a what-0 message arrives, so the animated button is added only once
     * however many such messages come.
     */
    boolean animationPending = true;
    AnimationDrawable animation;
    /**
     * Created in initViews for this remote and location, shared with the drawing view, and
     * recycled in onDestroy.
     */
    private RemoteKeyBitmaps bitmapHolder;
    List<KeyItem> keyList;
    /**
     * Assignments made in this session, one KeyItem per layout position; they are merged into
     * keyList only when the right button is pressed.
     */
    List<KeyItem> selectedKeys;
    Remote remote;
    /**
     * Read from the "location" extra with default 0 and passed to the key list factory, the bitmap
     * holder and the view.
     */
    private int location = 0;
    /**
     * Every add-key image created from hotspots, so the animated button's touch handler can hide
     * and show them together.
     */
    List<ImageView> keyImageViews;
    /**
     * Maps a hotspot position to its image; a repeated position overwrites the earlier entry, so
     * only the last image is updated for it.
     */
    Map<Integer, ImageView> positionViews = new HashMap<>();

    Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (animationPending) {
                    animationPending = false;
                    // For what 0, msg.obj is expected to be the layout params where the animated
                    // button goes.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msg.obj;
                    Button button = new Button(StandardRemoteInfoActivity.this);
                    button.setBackgroundResource(R.drawable.s_fn_anim);
                    button.setLayoutParams(lp);
                    drawLayout.addView(button);
                    animation = (AnimationDrawable) button.getBackground();

                    animation.start();
                    // While pressed, the view switches to highlight mode and the key images are
                    // hidden; on release or cancel both are restored and the animation restarts.
                    button.setOnTouchListener(new View.OnTouchListener() {
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                drawView.setHighlightMode(true);
                                drawView.invalidate();
                                animation.stop();
                                for (ImageView imageView : keyImageViews) {
                                    imageView.setVisibility(View.INVISIBLE);
                                }
                            }
                            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                                drawView.setHighlightMode(false);
                                drawView.invalidate();
                                animation.start();
                                for (ImageView imageView : keyImageViews) {
                                    imageView.setVisibility(View.VISIBLE);
                                }
                            }
                            // Returning false leaves the event unconsumed, so the button's own
                            // touch handling still runs.
                            return false;
                        }
                    });
                }
            } else if (msg.what == 1) {
                //对按键进行判断
                boolean noKey = true;
                // If any key of the remote has a protocol above 0, no hotspot images are added at
                // all.
                for (RemoteKey rkey : remote.getKeys()) {
                    if (rkey.getProtocol() > 0) {
                        noKey = false;
                        break;
                    }
                }
                if (!noKey) {
                    return;
                }
                // For what 1, msg.obj is an unchecked cast to the hotspot list; a null list adds
                // nothing.
                List<Hotspot> measureHandlerList = (List<Hotspot>) msg.obj;
                if (measureHandlerList != null) {
                    for (final Hotspot mh : measureHandlerList) {
                        final ImageView imageView = new ImageView(StandardRemoteInfoActivity.this);
                        imageView.setImageResource(R.drawable.s_add_key);
                        // Each image is a square of side mh.width, placed by left and top margins
                        // at (mh.x, mh.y).
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mh.width, mh.width);
                        lp.leftMargin = mh.x;
                        lp.topMargin = mh.y;
                        imageView.setLayoutParams(lp);
                        drawLayout.addView(imageView);
                        keyImageViews.add(imageView);
                        positionViews.put(mh.position, imageView);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showKeyPopup(mh.position);
                            }
                        });

                    }
                }
            }
        }
    };

    /**
     * 选择键弹出框
     */
    final void showKeyPopup(final int position) {
        final KeyPopupDialog dialog = new KeyPopupDialog(StandardRemoteInfoActivity.this);
        View dview = LayoutInflater.from(StandardRemoteInfoActivity.this).inflate(R.layout.popup_standard_key, null);
        TextView txtviewOk = (TextView) dview.findViewById(R.id.txt_ok);
        final TextView txtviewCancle = (TextView) dview.findViewById(R.id.txt_cancel);
        ListView listKey = (ListView) dview.findViewById(R.id.listKey);
        // The ids of keyList are handed to the adapter with the remote to drive the choice list.
        List<Long> keyIdList = new ArrayList<Long>();
        if (keyList != null) {
            for (KeyItem p : keyList) {
                keyIdList.add(p.getKeyId());
            }
        }

        final KeyChoiceAdapter keyAdapter = new KeyChoiceAdapter(StandardRemoteInfoActivity.this, listKey, remote, keyIdList);
        listKey.setDivider(new ColorDrawable(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.list_divider)));
        listKey.setDividerHeight(1);
        listKey.setAdapter(keyAdapter);
        boolean flag = false;
        // The loop checks every entry, so flag ends true if any selected key already sits at this
        // position.
        for (int i = 0; i < selectedKeys.size(); i++) {
            if (selectedKeys.get(i).getPositon() == position) {
                flag = true;
            }
        }
        final boolean haved = flag;
        if (haved) {
            // For an occupied position, the cancel button turns into a delete button.
            txtviewCancle.setText(R.string.pay_delete);
        }
        txtviewCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (haved) {
                    // Deleting resets the image to the add-key icon and removes the matching
                    // entry.
                    ImageView imageView = positionViews.get(position);
                    if (imageView != null) {
                        imageView.setImageResource(R.drawable.s_add_key);
                    }
                    KeyItem temp = null;
                    for (int i = 0; i < selectedKeys.size(); i++) {
                        // The ternary keeps the last entry whose position matches, so only that
                        // one is removed.
                        temp = selectedKeys.get(i).getPositon() == position ? selectedKeys.get(i) : temp;
                    }
                    if (temp != null) {
                        selectedKeys.remove(temp);

                    }
                }
                dialog.dismiss();
            }
        });
        txtviewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final RemoteKey selectedKey = keyAdapter.getCheckedKey();
                // With nothing checked, a toast is shown and the dialog stays open.
                if (keyAdapter.getCheckedKey() == null) {
                    Toast.makeText(StandardRemoteInfoActivity.this, "请选择按键.", Toast.LENGTH_SHORT).show();
                } else {
                    // An occupied position has its key and key id replaced in place; a free one
                    // gets a new KeyItem below.
                    for (int i = 0; i < selectedKeys.size(); i++) {
                        if (selectedKeys.get(i).getPositon() == position) {
                            selectedKeys.get(i).setKey(selectedKey);
                            selectedKeys.get(i).setKeyId(selectedKey.getId());
                        }
                    }
                    if (!haved) {
                        KeyItem keyItem = new KeyItem(position, selectedKey);
                        selectedKeys.add(keyItem);
                    }
                    KeyItem temp = null;
                    // Looks for the same key at a different position, keeping the last such entry.
                    // Example: key id 5 sits at position 3 and is chosen for position 7; the entry
                    // at 3 is found, its image reset and the entry removed, so the key ends up
                    // only at 7.
                    for (int i = 0; i < selectedKeys.size(); i++) {
                        temp = selectedKeys.get(i).getKeyId() == selectedKey.getId() ? ((selectedKeys.get(i).getPositon() == position) ? temp : selectedKeys.get(i)) : temp;
                    }
                    if (temp != null) {
                        //移除旧的positonview
                        ImageView imageView = positionViews.get(temp.getPositon());
                        if (imageView != null) {
                            imageView.setImageResource(R.drawable.s_add_key);
                        }
                        selectedKeys.remove(temp);
                    }
                    final ImageView imageView = positionViews.get(position);


                    // Loads a white-theme image for the key type; the callback replaces the image
                    // when it is missing or recycled.
                    KeyImageFetcher.getInstance().loadKeyImageDefault(imageView, selectedKey.getType(), Theme.white, new KeyImageCallback() {
                                @Override
                                public void onKeyImageLoaded(Bitmap keyImage, int keyType) {
                                    if (keyImage == null || keyImage.isRecycled()) {
                                        // The fallback marks the base key bitmap with the type
                                        // name.
                                        keyImage = BitmapHelper.markImage(KeyImageFactory.getKeyBaseBitmap(), RemoteUtils.getKeyTypeName(keyType), Theme.white, keyType);
                                    }
                                    // For these key types, the image is always redrawn with the
                                    // key's group name, whether or not loading succeeded.
                                    if (keyType == -99 || keyType == -100 || keyType == -98 || keyType == -90 || keyType == 815 || keyType == 816) {
                                        keyImage = BitmapHelper.markImage(KeyImageFactory.getKeyBaseBitmap(), KeyShapes.getKeyGroupName(selectedKey), Theme.white, keyType);
                                    }
                                    // Positions with no hotspot image have no view to update.
                                    if (imageView != null) {
                                        imageView.setImageBitmap(keyImage);
                                    }
                                }
                            }
                    );
                    dialog.dismiss();
                }
            }
        });
        dialog.setView(dview);
        dialog.show();
    }

    @Override
    protected void initViews() {
        // Without a remote no views are wired, matching the early finish in onCreate.
        if (remote != null) {
            //设置顶部文字
            txtview_title.setText(String.format(getString(R.string.standard_info_title), RemoteUtils.getMachineTypeName(remote.getType())));

            ImageButton imgbtnLeft = (ImageButton) findViewById(R.id.imgbtn_left);
            imgbtnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            rlayout_right_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // addAll changes keyList itself, so the returned JSON holds the original
                    // entries followed by the new assignments.
                    keyList.addAll(selectedKeys);
                    String result = JSON.toJSONString(keyList);
                    intent.putExtra("KeyPosition", result);
                    // The caller gets the JSON under "KeyPosition" with result code 100.
                    setResult(100, intent);
                    StandardRemoteInfoActivity.this.finish();
                }
            });
            drawLayout = (RelativeLayout) findViewById(R.id.layout_draw);
            bitmapHolder = RemoteKeyBitmaps.create(this, remote, location);
            // The view receives the handler, and its messages create the animated button and the
            // hotspot images above.
            drawView = new StandardRemoteView(StandardRemoteInfoActivity.this, handler, ScreenUtil.get(StandardRemoteInfoActivity.this).unitSize, ScreenUtil.get(StandardRemoteInfoActivity.this).getScreenHeight(), bitmapHolder, remote, location);
            // The view spans the full width and is two unit sizes tall.
            RelativeLayout.LayoutParams lp_rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.get(StandardRemoteInfoActivity.this).unitSize * 2);
            drawLayout.addView(drawView, lp_rl);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate so remote and location are set before any view
        // setup runs.
        Bundle bundle = getIntent().getExtras();
        String remoteId = bundle.getString("remoteId");
        location = bundle.getInt("location", 0);
        remote = RemoteStateManager.getInstance().findRemoteById(remoteId);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standard_info);
        StatusBarHelper.applyTo(this);

        txtview_title = (TextView) findViewById(R.id.txtview_title);

        rlayout_right_btn = (RelativeLayout) findViewById(R.id.rlayout_right_btn);
        rlayout_right_btn.setVisibility(View.VISIBLE);
        imgbtnRight = (ImageButton) findViewById(R.id.imgbtn_right);
        txtbtnRight = (TextView) findViewById(R.id.txtbtn_right);
        txtbtnRight.setText(R.string.DownLoadDiyCtrAdapter_download);
        // finish does not stop this method, so the null checks below keep it from building keyList
        // or views.
        if (remote == null) {
            Toast.makeText(StandardRemoteInfoActivity.this, R.string.standard_no_remote, Toast.LENGTH_SHORT).show();
            StandardRemoteInfoActivity.this.finish();
        }
        keyImageViews = new ArrayList<>();
        if (remote != null) {
            keyList = RemoteKeyListFactory.buildKeyList(IControlApplication.getAppContext(), remote, location);
        }

        // Created before initViews so the handler and popup can add entries as soon as hotspots
        // exist.
        selectedKeys = new ArrayList<>();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Bitmaps shared with the view are recycled only after the base class has finished its own
        // teardown.
        super.onDestroy();
        Log.v("bitmapmemory", "页面释放");
        if (bitmapHolder != null) {
            bitmapHolder.recycleAll();
        }
    }
}
