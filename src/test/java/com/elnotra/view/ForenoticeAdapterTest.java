/*
 * Builds one ChannelForenoticeItem from a channel, its number and the programme now on, and checks
 * the row ForenoticeAdapter makes: the programme title and a line joining channel name and number.
 * Clicks on those two views start TvShowActivity with the programme as JSON and
 * TvForenoticeForChannelListActivity with the channel as JSON, read back from the shadow
 * activity's started intents in click order.
 */
package com.elnotra.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elnotra.tv.ChannelForenoticeItem;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.TvForenoticeForChannelListActivity;
import com.ixtetro.icontrol.TvShowActivity;
import com.ixtetro.star.model.Channel;
import com.ixtetro.star.model.ChannelNum;
import com.ixtetro.star.model.TvForenotice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ForenoticeAdapterTest {

    /** The TV guide's "now on" list: a channel's current programme and number; its title opens the programme, its channel line the channel's guide. */
    @Test
    public void aRowShowsWhatIsOnAndOpensTheProgrammeOrTheChannel() {
        Channel channel = new Channel();
        channel.setId(21);
        channel.setName("CCTV-5");
        ChannelNum num = new ChannelNum();
        // The number is tied to the channel by channel id 21.
        num.setChannel_id(21);
        num.setNum(5);
        TvForenotice now = new TvForenotice();
        now.setId(900);
        now.setChannel_id(21);
        now.setPn("Football");
        // Started ten minutes ago and ending in twenty, so this is the programme now on.
        now.setPt(new Date(System.currentTimeMillis() - 600000L));
        now.setEt(new Date(System.currentTimeMillis() + 1200000L));
        ChannelForenoticeItem item = new ChannelForenoticeItem();
        item.setTvChannel(channel);
        item.setChannelNum(num);
        item.setNowForenotice(now);
        // A started plain Activity serves as the context, so the screens it launches are recorded
        // rather than opened.
        Activity activity = Robolectric.setupActivity(Activity.class);
        ForenoticeAdapter adapter = new ForenoticeAdapter(Arrays.asList(item), activity);

        View row = adapter.getView(0, null, new FrameLayout(activity));
        TextView title = (TextView) row.findViewById(R.id.txtview_title);
        TextView channelLine = (TextView) row.findViewById(R.id.txtview_descr);
        assertEquals("Football", title.getText().toString());
        // The channel line is the name, a space, the number and the 台 suffix.
        assertEquals("CCTV-5 5台", channelLine.getText().toString());

        title.performClick();
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertEquals(TvShowActivity.class.getName(), show.getComponent().getClassName());
        // The programme arrives as JSON under this extra, so parsing it must give back its id and
        // name.
        TvForenotice shown = JSON.parseObject(show.getStringExtra("intent_param_tvforenotice_json"), TvForenotice.class);
        assertEquals(900, shown.getId());
        assertEquals("Football", shown.getPn());

        channelLine.performClick();
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(TvForenoticeForChannelListActivity.class.getName(), guide.getComponent().getClassName());
        // The channel guide receives the whole channel as JSON, checked here by its id.
        assertEquals(21, JSON.parseObject(guide.getStringExtra("com.ixtetro.icontrol.forenotice_for_channel_json"), Channel.class).getId());
    }
}
