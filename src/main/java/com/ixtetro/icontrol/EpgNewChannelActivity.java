/*
 * Lets the user assign channel numbers to channels in the displayed room's remote configuration.
 * onCreate builds an A–Z letter strip, shows a loading dialog and starts a background task. That
 * task loads the room config, every channel and the letter groups, and its onPostExecute binds the
 * two lists and hides the dialog. Tapping a channel in the grouped list opens a number dialog that
 * adds or reuses a ChannelNum, and tapping an added entry edits its number. Both paths re-sort
 * channelNums, call saveConfig to persist, broadcast and upload the changed entries, and then
 * refresh the added list.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.ThrottledClickListener;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.db2.RoomConfigDbHelper;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.tv.ChannelNumComparator;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.ScreenUtil;
import com.elnotra.util.ToastUtil;
import com.elnotra.view.ChannelAddedAdapter;
import com.elnotra.view.ChannelNameAdapter;
import com.elnotra.view.LoadingDialog;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.star.model.Channel;
import com.ixtetro.star.model.ChannelNum;
import com.ixtetro.star.model.RoomConfig;

import de.greenrobot.event.EventBus;

import com.a.a.a.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class EpgNewChannelActivity extends BaseActivity {

    /**
     * Index i of this array matches index i of letterViews, and the scroll listener relies on that
     * to highlight the letter of the visible group.
     */
    static final char[]         LETTERS = new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W',
            'X', 'Y', 'Z'};

    /**
     * Loaded or created on the background thread in initData; saveConfig does nothing while it is
     * null.
     */
    RoomConfig            config;

    LoadingDialog         progressDialog;

    ChannelNumComparator  numComparator   = new ChannelNumComparator();

    /**
     * Replaced by the config's list in initData and re-sorted with numComparator after each add or
     * edit; its order is the row order that the added-list click handler indexes into.
     */
    List<ChannelNum>      channelNums     = new ArrayList<>();

    /**
     * Holds entries added or renumbered on this screen, each at most once. saveConfig uploads the
     * whole list and does not clear it, so every save sends all changes made since opening or
     * since the last clear.
     */
    List<ChannelNum>      changedChannelNums = new ArrayList<>();

    /**
     * Maps each letter to a list whose first element is the letter itself, followed by the
     * channels grouped under it; the click handler skips these Character items because it only
     * acts on Channel.
     */
    ArrayMap<Character, List<Object>>
                                letterChannelMap = new ArrayMap<>();
    /**
     * Raw map from channel id to Channel, so every lookup needs a cast; it is filled with every
     * loaded channel and also gets channels added through addChannelNum.
     */
    SparseArray   channelMap      = new SparseArray<>();
    ChannelNameAdapter addingAdapter;
    ChannelAddedAdapter addedAdapter;
    List<TextView> letterViews;
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout mRlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView mTxtviewTitle;
    @BindView(R.id.lstview_channel_added)
    ListView mLstviewChannelAdded;
    @BindView(R.id.btn_clear_channel)
    Button mBtnClearChannel;
    @BindView(R.id.linearlayout_first_char_select)
    LinearLayout mLinearlayoutFirstCharSelect;
    @BindView(R.id.lstview_channel_adding)
    ListView mLstviewChannelAdding;


    private void initLetterNav() {
        // One LayoutParams instance is shared by every letter view, so a change to it affects all
        // of them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        letterViews = new ArrayList<>();
        int up = ScreenUtil.dip2px(getApplicationContext(), 110);
        // Splits the screen height left after a 110dp offset evenly across the letters: with
        // screenHeight 1920 and an offset of 330 px, each letter gets (1920 - 330) / 26 = 61 px by
        // integer division.
        params.height = (ScreenUtil.screenHeight - up) / LETTERS.length;

        for (final char letter : LETTERS) {
            final TextView letterView = new TextView(getApplicationContext());
            letterView.setLayoutParams(params);
            letterView.setText(String.valueOf(letter));
            letterView.setTextAppearance(EpgNewChannelActivity.this, R.style.letterNavStyle);
            letterView.setGravity(Gravity.CENTER);
            letterView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void doClick(View v) {
                    String tar = letterView.getText().toString();
                    Toast.makeText(EpgNewChannelActivity.this, tar, Toast.LENGTH_SHORT).show();
                    if (!tar.equals("")) {
                        char selected = tar.charAt(0);
                        // The adapter is set only after initData finishes, so taps before then
                        // only show the toast and change the highlight.
                        if (mLstviewChannelAdding.getAdapter() != null) {
                            ChannelNameAdapter channelAdapter = (ChannelNameAdapter) mLstviewChannelAdding.getAdapter();
                            // The letter is passed as the section key, and the returned position
                            // becomes the selected row of the grouped list.
                            int toPos = channelAdapter.getPositionForSection(selected);
                            mLstviewChannelAdding.setSelection(toPos);
                        }
                    }
                    // Every letter is reset first and the tapped one is highlighted afterwards; in
                    // the reverse order the reset would wipe out the new highlight.
                    Iterator<TextView> it = letterViews.iterator();
                    TextView itemLetterView = null;
                    while (it.hasNext()) {
                        itemLetterView = it.next();
                        itemLetterView.setTextAppearance(EpgNewChannelActivity.this, R.style.letterNavStyle);
                    }
                    letterView.setTextAppearance(EpgNewChannelActivity.this, R.style.letterNavStyle_selected);
                }
            });
            mLinearlayoutFirstCharSelect.addView(letterView);
            letterViews.add(letterView);
        }
    }


    /**
     * The dialog is created once and reused, and the isShowing check keeps it from being shown
     * twice.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    final void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * On confirm, empties the in-memory lists and the channel map, deletes the room config entry
     * from the database and refreshes the added list; cancel only dismisses.
     */
    final void showClearConfirm() {

        SheetDialogBuilder builder = new SheetDialogBuilder(this);
        builder.setMessage(R.string.confirm_to_clear_config);
        builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                channelNums.clear();
                changedChannelNums.clear();
                // After this the map holds only channels that addChannelNum registers later.
                channelMap.clear();
                DataBaseManager.getInstance().deleteRoomConfigEntry(config);
                addedAdapter.setData(channelNums, channelMap);
                addedAdapter.notifyDataSetChanged();
            }
        });

        builder.create().show();
    }

    /**
     * Prompts for a number for a channel picked from the grouped list; the hint "1" is only a
     * placeholder, so an empty field is rejected rather than treated as 1.
     */
    final void showAddChannelDialog(final Channel channel) {
        SheetDialogBuilder builder = new SheetDialogBuilder(this);
        builder.setTitle(getString(R.string.add_what_channel, channel.getName()));
        View view = LayoutInflater.from(this).inflate(R.layout.channel_num_edit, null);
        final EditText editText = (EditText) view.findViewById(R.id.edittxt_channel_edit);
        editText.setHint("1");

        builder.setCustomView(view);

        builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // dismiss is called only for non-empty input, so an empty field produces just a
                // toast.
                if (editText.getText().toString().trim().length() == 0) {
                    ToastUtil.showShortToast(EpgNewChannelActivity.this, getString(R.string.dialog_feature_add_favorite_channel_chNum_empty_notice));
                } else {
                    // Non-numeric input such as "abc" makes addChannelNum return without changes,
                    // yet the sort, saveConfig and refresh below still run.
                    addChannelNum(editText.getText().toString().trim(), channel);
                    Collections.sort(channelNums, numComparator);
                    saveConfig();
                    addedAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            }
        });
        builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    /**
     * Follows the same flow as the add dialog but renumbers an existing entry; the hint shows its
     * current number, and dismiss again runs only on non-empty input.
     */
    private void showEditChannelDialog(Channel channel, final ChannelNum channelNum) {
        SheetDialogBuilder builder = new SheetDialogBuilder(this);
        builder.setTitle(getString(R.string.what_channel_config, channel.getName()));
        View view = LayoutInflater.from(this).inflate(R.layout.channel_num_edit, null);
        final EditText editText = (EditText) view.findViewById(R.id.edittxt_channel_edit);
        editText.setHint(channelNum.getNum() + "");

        builder.setCustomView(view);

        builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (editText.getText().toString().trim().length() == 0) {
                    ToastUtil.showShortToast(EpgNewChannelActivity.this, getString(R.string.dialog_feature_add_favorite_channel_chNum_empty_notice));
                } else {
                    // Zero, unparsable or unchanged numbers are ignored by updateChannelNum, but
                    // the sort and save below still run.
                    updateChannelNum(editText.getText().toString().trim(), channelNum);
                    Collections.sort(channelNums, numComparator);
                    saveConfig();
                    addedAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            }
        });
        builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * Parses chNum, finds this channel's entry by id or creates one bound to the current config,
     * sets its number, re-sorts and records it in changedChannelNums. Unlike updateChannelNum
     * there is no num > 0 check, so 0 or a negative value is stored. A parse failure is swallowed
     * and leaves all state untouched.
     */
    private void addChannelNum(String chNum, Channel channel) {
        try {
            int num = Integer.parseInt(chNum);
            boolean has = false;
            ChannelNum channelNum = null;
            // Linear search by channel id, so a channel added through this method gets at most one
            // ChannelNum in the list.
            for (ChannelNum item : channelNums) {
                if (item.getChannel_id() == channel.getId()) {
                    has = true;
                    channelNum = item;
                    break;
                }
            }

            // Null exactly when no match was found, the same case as has being false.
            if (channelNum == null) {
                channelNum = new ChannelNum();
                channelNum.setEnable(true);
                channelNum.setCfg_id(config.getId());
                channelNum.setChannel_id(channel.getId());
                channelNum.setNum(num);
                channelNums.add(channelNum);
                // Registers the channel so the added list and later lookups can resolve its name
                // from its id.
                channelMap.put(channel.getId(), channel);
            }

            String chName = channel.getName();

            // A new entry already holds num, and it is marked as changed just like an existing one.
            // A new channel is therefore recorded in changedChannelNums as well.
            if (has || channelNum.getNum() == num) {
                channelNum.setNum(num);
                Collections.sort(channelNums, numComparator);
                Logger.v("EpgNewChannelActivity", "频道 -> " + chName + " 的号码配置已经改变 ：" + channelNum.getNum());
                // contains uses ChannelNum's equals; the check keeps repeated edits from listing
                // the same entry twice.
                if(!changedChannelNums.contains(channelNum)) {
                    changedChannelNums.add(channelNum);
                }
            }

            // Hands the list and map to the adapter again; the caller still triggers
            // notifyDataSetChanged.
            addedAdapter.setData(channelNums, channelMap);
        } catch (NumberFormatException e) {
        }
    }

    /**
     * Runs the loading in an AsyncTask to keep database work off the UI thread. Fields written in
     * doInBackground are used only after onPostExecute, which binds the adapters and hides the
     * progress dialog shown in onCreate.
     */
    private void initData() {

        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                // The remote id of the displayed room selects which config is loaded.
                int roomId = IControlApplication.getInstance().getDisplayedSceneId();
                String remoteId = IControlApplication.getInstance().getRemoteIdForRoom(roomId);

                config = DataBaseManager.getInstance().getRoomConfig(remoteId);

                List<Channel> channels = DataBaseManager.getInstance().loadChannels();
                for (Channel channel : channels) {
                    channelMap.put(channel.getId(), channel);
                }

                // A missing config, or one with no channel list, is replaced by a newly created
                // one for the same remote id.
                if (config == null || config.getChannelNums() == null) {
                    config = DataBaseManager.getInstance().createRoomConfig(remoteId);
                }

                channelNums = config.getChannelNums();
                Collections.sort(channelNums, numComparator);

                channels = DataBaseManager.getInstance().getChannelsCached();

                // Each group list starts with its letter, so the adapter gets a header item ahead
                // of that letter's channels.
                for (int i = 0; i < LETTERS.length; i++) {

                    List<Object> list = new ArrayList<>();
                    list.add(LETTERS[i]);
                    letterChannelMap.put(LETTERS[i], list);
                }
                // Group channels by the first letter of their name's pinyin, falling back to the first group
                for (Channel channel : channels) {
                    // An empty channel name, or an empty converted string, makes the [0] index
                    // throw here.
                    char[] chars = a_2.d(channel.getName().toCharArray()[0]).toUpperCase().toCharArray();
                    List<Object> list = letterChannelMap.get(chars[0]);
                    // A first character outside A–Z has no group of its own, so the channel goes
                    // into the A group.
                    if (list == null) {
                        list = letterChannelMap.get(LETTERS[0]);
                    }
                    list.add(channel);
                }

                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                // Runs on the UI thread after the data is ready, so the adapters see the filled
                // maps and list.
                initListeners();

                hideProgress();
            }
        }.execute();
    }

    /**
     * Adapters and list listeners are set up only on the first call; the two button listeners are
     * reassigned on every call.
     */
    final void initListeners() {

        if (addingAdapter == null) {
            addingAdapter = new ChannelNameAdapter(letterChannelMap, this);
            mLstviewChannelAdding.setAdapter(addingAdapter);

            mLstviewChannelAdding.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Object item = addingAdapter.getItem(position);

                    if (item instanceof Channel) {
                        Channel channel = (Channel) item;

                        showAddChannelDialog(channel);
                    }
                }
            });
            mLstviewChannelAdding.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Highlights the letter of the group at the top of the visible rows; if the
                    // returned char is not A–Z, every letter is reset.
                    char pos = addingAdapter.charAtPosition(firstVisibleItem, visibleItemCount);

                    for (int i = 0; i < LETTERS.length; i++) {

                        if (LETTERS[i] == pos) {
                            letterViews.get(i).setTextAppearance(EpgNewChannelActivity.this, R.style.letterNavStyle_selected);
                        } else {
                            letterViews.get(i).setTextAppearance(EpgNewChannelActivity.this, R.style.letterNavStyle);
                        }
                    }
                }
            });
        }

        if (addedAdapter == null) {

            addedAdapter = new ChannelAddedAdapter(channelNums, channelMap, this);
            mLstviewChannelAdded.setAdapter(addedAdapter);

            mLstviewChannelAdded.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes channelNums directly, so the adapter must show entries in
                    // that same sorted order; a channel id missing from channelMap gives null
                    // here.
                    ChannelNum num = channelNums.get(position);
                    Channel channel = (Channel) channelMap.get(num.getChannel_id());
                    showEditChannelDialog(channel, channelNums.get(position));
                }
            });
        }
        mRlayoutLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mBtnClearChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearConfirm();
            }
        });
    }

    /**
     * Marks the config enabled, names it after the current scene and attaches channelNums only if
     * the config has none. It then writes the config to the database, posts an Event with id 30002
     * on the default EventBus, and uploads changedChannelNums with the config's city, provider and
     * remote ids.
     */
    public void saveConfig() {

        if (config != null) {
            config.setEnable(true);
            Room room = RemoteStateManager.getInstance().getCurrentScene();
            config.setConfig_name(room.getName());

            // An existing non-empty list is left in place, so edits reach the config only if
            // channelNums is that same list.
            if (config.getChannelNums() == null || config.getChannelNums().size() == 0) {
                config.setChannelNums(channelNums);
            }

            DataBaseManager.getInstance().saveRoomConfig(config);
            DataBaseManager.getInstance().updateRoomConfig(config);
            Event event = new Event();
            event.setId(30002);
            EventBus.getDefault().post(event);

            RoomConfigDbHelper.uploadChannelNums(changedChannelNums, config.getCity_id(), config.getProvider_id(), config.getRemote_id());
        }
    }

    /**
     * Applies a new number only when it parses, is above zero and differs from the current one.
     * With a current 5, the inputs "5", "0" and "x" change nothing, while "12" sets 12 and records
     * the entry once in changedChannelNums.
     */
    public void updateChannelNum(String chNum, ChannelNum channelNum) {
        try {
            int num = Integer.parseInt(chNum);

            Channel channel = (Channel) channelMap.get(channelNum.getChannel_id());
            // The name is used only in the log line, so a missing channel falls back to an empty
            // string.
            String chName = channel != null ? channel.getName() : "";

            if (num > 0 && channelNum.getNum() != num) {
                channelNum.setNum(num);
                Logger.v("EpgNewChannelActivity", "频道 -> " + chName + " 的号码配置已经改变 ：" + channelNum.getNum());
                if(!changedChannelNums.contains(channelNum)) {
                    changedChannelNums.add(channelNum);
                }
            }
        } catch (NumberFormatException e) {

        }
    }

    /**
     * The layout must be set before ButterKnife binds, binding must come before initLetterNav
     * fills the strip, and the progress dialog is shown before the background load that hides it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epg_new_channel);

        StatusBarHelper.applyStatusBar(this);
        ButterKnife.bind(this);
        mTxtviewTitle.setText(R.string.add_channel_list);
        initLetterNav();
        showProgress();
        initData();
    }

}
