/*
 * Starts TvForenoticeForChannelListActivity for the Channel that getView captured when it bound
 * the row, passing that Channel as a fastjson string under a fixed extra key.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elnotra.ThrottledClickListener;
import com.ixtetro.star.model.Channel;

class ChannelInfoClickListener extends ThrottledClickListener {
    final TvProgramListAdapter adapter;
    final Channel channel;

    ChannelInfoClickListener(TvProgramListAdapter adapter, Channel channel) {
        this.adapter = adapter;
        this.channel = channel;
    }

    @Override
    public void doClick(View v) {
        Intent intent = new Intent(adapter.activity, TvForenoticeForChannelListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("com.ixtetro.icontrol.forenotice_for_channel_json", JSON.toJSONString(channel));
        adapter.activity.startActivity(intent);
    }
}
