/*
 * onCreate reads both extras, fills a plain ArrayAdapter with the gift names and reports each gift
 * to GiftCache as shown. A tap reports the click, requests the gift by its id, then opens its link
 * in the in-app browser.
 */
package com.ixtetro.bpg.gitfs;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.igenhao.wlokky.R;
import com.elnotra.util.WebLauncher;
import com.ixtetro.bpg.gift.GiftCache;
import com.ixtetro.icontrol.BaseActivity;
import com.ixtetro.mall.model.Gift;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifts a blood pressure result earned, when there are several: the congratulation for the
 * health age ("intent_param_age") and the gifts ("intent_param_gifts", JSON); a tap opens a gift.
 */
public class SoftBpShareGiftsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soft_bp_share_gifts);
        // A missing age extra defaults to 0, which is still passed to getCongratulation.
        int age = getIntent().getIntExtra("intent_param_age", 0);
        ((TextView) findViewById(R.id.text_congratulation)).setText(GiftCache.getInstance().getCongratulation(age));
        String json = getIntent().getStringExtra("intent_param_gifts");
        // An absent extra yields an empty list rather than null, so the loop and the click handler
        // need no null check.
        final List<Gift> gifts = json == null ? new ArrayList<Gift>() : JSON.parseArray(json, Gift.class);
        List<String> names = new ArrayList<>();
        for (Gift gift : gifts) {
            names.add(gift.getName());
            // Each gift is counted as shown once per onCreate, so a recreated activity reports the
            // gifts again.
            GiftCache.getInstance().onGiftShown(gift);
        }
        ListView list = (ListView) findViewById(R.id.list_gifts);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions line up because names was filled in the same order as gifts.
                Gift gift = gifts.get(position);
                GiftCache.getInstance().onGiftClicked(gift);
                GiftCache.getInstance().requestGift(gift.getId());
                WebLauncher.openInAppBrowser(gift.getLink());
            }
        });
    }
}
