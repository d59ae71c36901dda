/*
 * Builds a one-item list from the skin type in the intent, shows it through DetailAdapter, and
 * gives the item to a DetailImageThread to fetch its picture. The activity and the thread meet
 * through two handlers: uiHandler, which the thread sets, takes the items to load, and handler
 * redraws the grid on any message it receives.
 */
package com.elnotra.ott;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.GridView;

import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the skin picked in SkinTVShopActivity (its id comes as the "type" extra); its picture is
 * downloaded by a DetailImageThread.
 */
public class SkinTVDetailActivity extends BaseActivity {

    private List<SkinItem> skinList = new ArrayList<SkinItem>();
    private DetailAdapter adapter;
    private DetailImageThread imageThread;
    Handler uiHandler;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.skin_for_tv);
        StatusBarHelper.apply(this);
        findViewById(R.id.apply).setVisibility(View.GONE);
        SkinType type = SkinType.fromId(getIntent().getIntExtra("type", 0));
        SkinItem skin = new SkinItem();
        skin.setSkin(type);
        skin.setName(type.getName());
        skin.setIcon(type.getUrl());
        skinList.add(skin);
        adapter = new DetailAdapter(this, this, skinList);
        ((GridView) findViewById(R.id.skins)).setAdapter(adapter);
        imageThread = new DetailImageThread(this);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // the image thread sets uiHandler once it runs
                if (uiHandler == null) {
                    // Polls every 50 ms on the main thread instead of blocking until the thread's
                    // handler exists; then the list is sent once, one item per message 0.
                    handler.postDelayed(this, 50);
                    return;
                }
                for (SkinItem item : skinList) {
                    uiHandler.sendMessage(uiHandler.obtainMessage(0, item));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Quitting the looper ends the image thread; the catch keeps a failure here from
            // breaking the destroy.
            imageThread.getLooper().quit();
        } catch (Exception e) {
            Log.e("SkinTVDetailActivity", "quit get image thread loop ondestroy failed!");
        }
    }
}
