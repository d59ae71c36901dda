/*
 * Lists one skin per SkinType constant in a grid and hands each item to a background image thread
 * as a message. Each hand-off waits on the main thread until imgHandler is set. refreshHandler
 * redraws the grid whenever a message reaches it. onDestroy quits the image thread's looper.
 */
package com.elnotra.ott;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;

import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SkinTVShopActivity extends BaseActivity {

    /**
     * This is the adapter's backing list: onCreate gives this same instance to ShopAdapter before
     * initData fills it, so it must not be replaced.
     */
    private List<SkinItem> skinList = new ArrayList<SkinItem>();
    ShopAdapter skinAdapter;
    private ShopImageThread imageThread = new ShopImageThread(this);
    /**
     * It is null until set elsewhere; volatile so that a value written on another thread is seen
     * by the retry runnable, which runs on the main thread.
     */
    volatile Handler imgHandler;

    private void initData() {
        try {
            // Each item's image request waits until the image thread has set imgHandler.
            for (SkinType type : SkinType.values()) {
                SkinItem skin = new SkinItem();
                skin.setSkin(type);
                skin.setName(type.getName());
                skin.setIcon(type.getUrl());
                // Each item gets its own Message, captured by the runnable, so however many
                // retries happen, that one message is sent exactly once.
                final Message msg = Message.obtain();
                msg.obj = skin;
                refreshHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (imgHandler != null) {
                            imgHandler.sendMessage(msg);
                        } else {
                            Log.e("SkinTVShopActivity", "getImgHandler not start");
                            // The same runnable is posted again 50 ms later, with no retry limit,
                            // until imgHandler becomes non-null.
                            refreshHandler.postDelayed(this, 50);
                        }
                    }
                });
                skinList.add(skin);
            }
        } catch (Exception e) {

            Log.e("SkinTVShopActivity",
                    "initdata error " + e);
        }
    }

    /**
     * Built during construction on the main thread, so handleMessage runs there; any message just
     * redraws the grid from skinList.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            skinAdapter.notifyDataSetChanged();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.skin_for_tv);
        StatusBarHelper.apply(this);
        GridView grid = (GridView) findViewById(R.id.skins);
        Button applyBtn = (Button) findViewById(R.id.apply);
        applyBtn.setVisibility(View.GONE);
        // The adapter exists before initData queues work, so a refresh arriving after that finds
        // skinAdapter set.
        skinAdapter = new ShopAdapter(this, this, skinList);
        initData();
        grid.setAdapter(skinAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Quitting the looper ends the image thread's message loop. Any failure is only
            // logged, so destruction continues.
            imageThread.getLooper().quit();

        } catch (Exception e) {
            Log.e("SkinTVShopActivity",
                    "quit get image thread loop ondestroy failed!");
        }
    }

}
