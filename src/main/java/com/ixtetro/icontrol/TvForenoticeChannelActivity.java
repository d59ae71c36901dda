/*
 * Lists the TV channels configured for the remote of the displayed scene, each paired with its
 * current program. loadChannelData reads the room config, the remote and the channel catalogue
 * from DataBaseManager, and joins channel numbers to channels by id into channelItems. onCreate
 * passes these to the adapter. Each onResume registers with EventBus and calls loadForenotice,
 * which attaches programs to the items and refreshes the list on the main thread, and onPause
 * unregisters. Event 21103 sends its channel number through the signal view.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.tv.ForenoticeDao;
import com.elnotra.tv.ForenoticeListCallback;
import com.elnotra.tv.ChannelForenoticeItem;
import com.elnotra.view.ChannelSendSignalView;
import com.elnotra.view.ChannelNavigationAdapter;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.star.model.Channel;
import com.ixtetro.star.model.ChannelNum;
import com.ixtetro.star.model.RoomConfig;
import com.ixtetro.star.model.TvForenotice;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TvForenoticeChannelActivity extends BaseActivity {


    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayout_left_btn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;
    @BindView(R.id.txtbtn_right)
    TextView txtbtnRight;
    @BindView(R.id.imgbtn_right)
    ImageButton imgbtnRight;
    @BindView(R.id.list_channel)
    ListView mListChannel;
    @BindView(R.id.layout_progress_loading)
    RelativeLayout mRlayoutLoading;
    @BindView(R.id.channel_send_view)
    ChannelSendSignalView mChannelSendView;

    /**
     * Room config for the scene's remote. Its channel number list drives which channels appear and
     * in what order.
     */
    private RoomConfig channelInfo;

    List<ChannelForenoticeItem> channelItems = new ArrayList<>();
    List<ChannelNum> channelNums = new ArrayList<ChannelNum>();

    ChannelNavigationAdapter adapter;
    private Remote remote;

    private void loadChannelData() {

        int scene_id = IControlApplication.getInstance().getDisplayedSceneId();
        String remote_id = IControlApplication.getInstance().getRemoteIdForRoom(scene_id);
        channelInfo = DataBaseManager.getInstance().getRoomConfig(remote_id);

        remote = DataBaseManager.getInstance().loadRemote(remote_id);
        List<Channel> tvChannels = DataBaseManager.getInstance().loadChannels();

        // A null config, a null number list or more than 500 numbers is replaced with a new config
        // created for the remote.
        if (channelInfo == null || channelInfo.getChannelNums() == null || channelInfo.getChannelNums().size() > 500) {
            channelInfo = DataBaseManager.getInstance().createRoomConfig(remote_id);
        }

        channelNums = channelInfo.getChannelNums();

        channelItems.clear();
        /*遍历频道号 找到对应的频道*/
        for (ChannelNum num : channelNums) {
            for (Channel channel : tvChannels) {
                if (channel.getId() == num.getChannel_id()) {
                    ChannelForenoticeItem item = new ChannelForenoticeItem();
                    item.setTvChannel(channel);
                    item.setChannelNum(num);
                    channelItems.add(item);
                }
            }
        }
    }

    public void loadForenotice() {

        mRlayoutLoading.setVisibility(View.VISIBLE);

        // The views are updated through runOnUiThread, so the changes run on the main thread
        // whichever thread delivers the callback.
        ForenoticeDao.getInstance(getApplicationContext()).loadForenotices(true, null, new ForenoticeListCallback() {
            @Override
            public void onForenoticesLoaded(List<TvForenotice> forenotices) {

                if (forenotices != null && forenotices.size() > 0) {
                    // Each item takes the first program whose channel id matches. An item with no
                    // match keeps any program set on an earlier resume.
                    for (ChannelForenoticeItem forenoticeItem : channelItems) {
                        for (TvForenotice forenotice : forenotices) {
                            if (forenotice.getChannel_id() == forenoticeItem.getTvChannel().getId()) {
                                forenoticeItem.setNowForenotice(forenotice);
                                break;
                            }
                        }
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mRlayoutLoading.setVisibility(View.GONE);
                            adapter.setChannelList(channelItems);
                        }
                    });
                } else {
                    // A null or empty result only hides the spinner and leaves the adapter's list
                    // unchanged.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mRlayoutLoading.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);

        setContentView(R.layout.activity_tv_forenotice_channel);
        StatusBarHelper.applyStatusBar(this);
        ButterKnife.bind(this);

        rlayoutRightBtn.setVisibility(View.VISIBLE);
        txtbtnRight.setVisibility(View.VISIBLE);
        imgbtnRight.setVisibility(View.GONE);

        txtviewTitle.setText(R.string.epg_program);
        txtbtnRight.setText(R.string.config_channel);

        // Must run before the adapter is built, because it sets channelNums, remote and
        // channelInfo, which are passed in.
        loadChannelData();
        adapter = new ChannelNavigationAdapter(TvForenoticeChannelActivity.this, channelNums, channelItems, remote, channelInfo);
        mListChannel.setAdapter(adapter);

        rlayout_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txtbtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TvForenoticeChannelActivity.this, TvProgramActivity.class);
                startActivity(intent);
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so events arrive only while the screen is
        // in front. Programs are reloaded on every resume.
        EventBus.getDefault().register(this);

        loadForenotice();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The onEventMainThread name makes EventBus deliver on the main thread. The cast unboxes the
     * event object, so a non-Integer object throws ClassCastException. A value of 5 is sent as the
     * string "5".
     */
    public void onEventMainThread(Event event) {
        if (event.getId() == 21103) {
            int channelSec = (int) event.getObject();
            mChannelSendView.sendSignal("" + channelSec);
        }
    }
}
