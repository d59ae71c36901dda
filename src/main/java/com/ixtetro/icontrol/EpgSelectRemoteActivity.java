/*
 * Lists the remotes offered for the provider saved in the displayed scene's room config, and lets
 * the user replace the scene's current remote with one of them. initData finds the room config and
 * requests the provider's remotes; if that fails, a retry panel replaces the list. Tapping a row
 * records selectedIndex, redraws, and calls loadKeys, which caches that remote's keys by position
 * so the expanded row can show up to four test keys. Confirm downloads the chosen remote in full,
 * swaps it into the scene and database, tells the server and closes. Network callbacks hand all
 * view work back through runOnUiThread.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.ToastUtil;
import com.elnotra.util.VariableManager;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.remotelayout.TestKeyView;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.ProviderRemotesCallback;
import com.ixtetro.callback.ItemsCallback;
import com.ixtetro.callback.RemoteServerApi;
import com.ixtetro.callback.RemoteLoadCallback;
import com.ixtetro.callback.ProviderRemoteBoundCallback;
import com.ixtetro.client.EpgRequest;
import com.ixtetro.client.UserDataUploader;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.remote.sync.RemoteEventTracker;
import com.ixtetro.star.model.ProviderRemote;
import com.ixtetro.star.model.RoomConfig;

import java.util.ArrayList;
import java.util.List;

public class EpgSelectRemoteActivity extends BaseActivity {
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout mRlayoutLeftBtn;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.listview_operator)
    ListView mListviewOperator;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.llayout_retry)
    LinearLayout mLlayoutRetry;
    /**
     * Stays null until the first successful provider request; the adapter treats null as an empty
     * list.
     */
    List<ProviderRemote> remoteList;
    LoadingDialog progressDialog;
    /**
     * Room config read in initData; confirmSelection rewrites its remote fields and saves it
     * again.
     */
    RoomConfig selectedProvider;
    /**
     * -1 means no row is chosen, and confirmSelection does nothing in that state.
     */
    int selectedIndex = -1;
    /**
     * Created in loadKeys; confirmSelection also uses it, which works only because a row must be
     * tapped (and loadKeys run with an empty cache) before selectedIndex leaves -1.
     */
    UserDataUploader keysLoader;
    /**
     * Maps a list position to its List<RemoteKey>; the array is raw, so reads need a cast.
     */
    SparseArray keysCache = new SparseArray();
    /**
     * A Remote with only its type set (to 5), handed to every test key view so they draw with that
     * machine type.
     */
    Remote tempRemote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epg_select_remote);
        StatusBarHelper.apply(this);
        ButterKnife.bind(this);

        tempRemote = new Remote();
        tempRemote.setType(5);

        txtviewTitle.setText(R.string.change_epg_remote);
        mRlayoutLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmSelection();
            }
        });
        // The adapter is a field initializer, so it already exists before onCreate runs.
        mListviewOperator.setAdapter(adapter);
        mListviewOperator.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Order matters: the index is stored first so the redraw expands this row with its
                // loading text, and loadKeys then reads the same index.
                selectedIndex = i;
                adapter.notifyDataSetChanged();
                loadKeys();
            }
        });
        // Retry undoes the failure layout from initData and requests the provider list again.
        mLlayoutRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlayoutRetry.setVisibility(View.GONE);
                mBtnConfirm.setVisibility(View.VISIBLE);
                mListviewOperator.setVisibility(View.VISIBLE);
                initData();
            }
        });

        initData();
    }


    /**
     * Does nothing until a row is chosen; otherwise downloads the full remote and replaces the
     * scene's current remote with it.
     */
    final void confirmSelection() {
        if (selectedIndex != -1) {
            showProgress();
            // Only the remote id comes from the list entry; keys and layout come from this
            // download.
            keysLoader.loadRemote(remoteList.get(selectedIndex).getRemote_id(), new RemoteLoadCallback() {
                @Override
                public void onRemoteLoaded(int state, Remote remote) {
                    // Success needs state 0 and a remote that has a key list; any other result
                    // only shows the download error toast.
                    if (state == 0 && remote != null && remote.getKeys() != null) {
                        int sceneId = IControlApplication.getInstance().getDisplayedSceneId();
                        Room room = RemoteStateManager.getInstance().getSceneById(sceneId);
                        // The remote being replaced is the one currently shown, read before
                        // anything is removed.
                        Remote oldRemote = RemoteStateManager.getInstance().getCurrentRemote();

                        DataBaseManager.getInstance().bindRemoteToScene(room, oldRemote);
                        // try to remove old remote first
                        RemoteStateManager.getInstance().removeRemoteFromScene(room, oldRemote);
                        // Deletes the room config stored under the old remote's id.
                        DataBaseManager.getInstance().deleteRoomConfig(oldRemote.getId());
                        // remove from widget bindings. 从编号对应关系移除当前遥控器
                        VariableManager.getInstance().removeWidgetRemoteId(oldRemote.getId());

                        //add remote to screen. 把遥控器增加到屏幕对应关系列表
                        DataBaseManager.getInstance().fillKeyPositions(remote);
                        // Key positions are filled before the remote is saved to the scene, so the
                        // stored copy already has its layout.
                        DataBaseManager.getInstance().fillDefaultPositions(remote);

                        DataBaseManager.getInstance().saveRemoteToScene(room, remote);

                        RemoteEventTracker.INSTANCE.trackEvent(2);
                        //把添加到的遥控器都设置为当前遥控器 show newly added remote
                        IControlApplication.getInstance().saveRoomId(room.getNo(), remote.getId());

                        // The config now carries the new remote and its id, the same id just
                        // passed to saveRoomId.
                        selectedProvider.setRemote(remote);
                        selectedProvider.setRemote_id(remote.getId());
                        selectedProvider.setConfig_name(room.getName());
                        DataBaseManager.getInstance().saveRoomConfig(selectedProvider);

                        // Sends city, provider, old remote id and new remote id to the server; the
                        // callback result is ignored, so a failure here does not stop the screen
                        // from closing.
                        new EpgRequest(EpgSelectRemoteActivity.this).bindProviderRemote(selectedProvider.getCity_id(), selectedProvider.getProvider_id(), oldRemote.getId(), selectedProvider.getRemote_id(), new ProviderRemoteBoundCallback() {
                            @Override
                            public void onProviderRemoteBound(int i) {
                            }
                        });

                        // The callback may run off the main thread, so dialog dismissal and finish
                        // are posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();

                                finish();
                            }
                        });
                    } else {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                                ToastUtil.showShortToast(EpgSelectRemoteActivity.this, getString(R.string.down_load_error));
                            }
                        });
                    }
                }
            });
        }
    }


    /**
     * Fetches the keys of the selected remote unless a list is already cached for that position.
     */
    final void loadKeys() {
        // A missing entry triggers a request, while a cached list is reused, so reselecting a row
        // shows its keys at once.
        if (keysCache.size() <= 0 || keysCache.get(selectedIndex) == null) {
            if (keysLoader == null) {
                keysLoader = new UserDataUploader(EpgSelectRemoteActivity.this);
            }
            final int requestedIndex = selectedIndex;
            keysLoader.loadKeysByRemoteId(remoteList.get(requestedIndex).getRemote_id(), new ItemsCallback() {
                @Override
                public void onItems(List<RemoteKey> keys) {
                    // The list is stored under the position that was selected when the request
                    // was made, not whatever selectedIndex holds when the callback runs.
                    keysCache.put(requestedIndex, keys);
                    // The redraw lets the selected row replace its loading text with keys; an
                    // empty list is still a cached non-null value, so the row then shows no test
                    // keys at all.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            });
        }
    }


    /**
     * Creates the dialog once and skips show when it is already visible, so nested calls from
     * initData and confirmSelection do not stack dialogs.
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
     * Does nothing when the dialog was never created or is already hidden.
     */
    final void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Reloads the provider's remotes for the room config of the displayed scene.
     */
    final void initData() {
        showProgress();

        int sceneId = IControlApplication.getInstance().getDisplayedSceneId();
        // The scene id gives an id that is then used as the room config key.
        String roomConfigId = IControlApplication.getInstance().getRemoteIdForRoom(sceneId);
        //从数据库取出所 选择的 机顶盒 获得该机顶盒的
        selectedProvider = DataBaseManager.getInstance().getRoomConfig(roomConfigId);
        //把所有的运营商的列表取出来，
        new EpgRequest(EpgSelectRemoteActivity.this).loadProviderRemotes(selectedProvider.getProvider_id(), new ProviderRemotesCallback() {
            @Override
            public void onProviderRemotes(int state, List<ProviderRemote> list) {
                // State 0 is success: the list is replaced and redrawn; any other state swaps the
                // list and confirm button for the retry panel.
                if (state == 0) {
                    remoteList = list;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                            hideProgress();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLlayoutRetry.setVisibility(View.VISIBLE);
                            mBtnConfirm.setVisibility(View.GONE);
                            mListviewOperator.setVisibility(View.GONE);
                            hideProgress();
                        }
                    });
                }
            }
        });

    }

    BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // A null list shows zero rows, so getView is not called before the first load.
            return remoteList == null ? 0 : remoteList.size();
        }

        @Override
        public Object getItem(int i) {
            if (remoteList == null || remoteList.size() == 0) {
                return null;
            }
            return remoteList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0; the click listener works by position only.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            EpgSelectRemoteViewHolder holder = null;

            // New views get a holder with the four test key views in fixed order; recycled views
            // reuse the holder from their tag.
            if (view == null) {
                view = LayoutInflater.from(EpgSelectRemoteActivity.this).inflate(R.layout.epg_remote_select, null);
                holder = new EpgSelectRemoteViewHolder(EpgSelectRemoteActivity.this);
                holder.selectRadio = (RadioButton) view.findViewById(R.id.checkbox_provider);
                holder.itemLayout = (RelativeLayout) view.findViewById(R.id.rlayout_key);
                holder.titleText = (TextView) view.findViewById(R.id.provider_name);
                holder.subtitleText = (TextView) view.findViewById(R.id.txtview_loading_key);
                holder.keysLayout = (LinearLayout) view.findViewById(R.id.llayout_test_key);
                holder.testKeyViews = new ArrayList<>();
                holder.testKeyViews.add((TestKeyView) view.findViewById(R.id.keyview_test_key1));
                holder.testKeyViews.add((TestKeyView) view.findViewById(R.id.keyview_test_key2));
                holder.testKeyViews.add((TestKeyView) view.findViewById(R.id.keyview_test_key3));
                holder.testKeyViews.add((TestKeyView) view.findViewById(R.id.keyview_test_key4));
                view.setTag(holder);
            } else {
                holder = (EpgSelectRemoteViewHolder) view.getTag();
            }

            holder.titleText.setText(remoteList.get(position).getRemote_name());

            // Only the selected row expands; all others are collapsed and unchecked.
            if (selectedIndex == position) {
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.selectRadio.setChecked(true);
                // No cached keys yet means the request is pending or returned null, so the loading
                // text shows instead of keys.
                if (keysCache.get(position) == null) {
                    holder.subtitleText.setVisibility(View.VISIBLE);
                    holder.keysLayout.setVisibility(View.GONE);
                } else {
                    holder.subtitleText.setVisibility(View.GONE);
                    holder.keysLayout.setVisibility(View.VISIBLE);
                    List<RemoteKey> remoteKeys = (List<RemoteKey>) keysCache.get(position);
                    // Shows one test key per cached key, up to four; with 2 keys, views 0 and 1
                    // get keys 0 and 1 and views 2 and 3 are hidden, while keys beyond the fourth
                    // are ignored.
                    for (int i = 0; i < holder.testKeyViews.size(); ++i) {
                        if (i >= remoteKeys.size()) {
                            holder.testKeyViews.get(i).setVisibility(View.GONE);
                        } else {
                            holder.testKeyViews.get(i).setVisibility(View.VISIBLE);
                            holder.testKeyViews.get(i).setRemote(tempRemote);
                            holder.testKeyViews.get(i).setMachineType(tempRemote.getType());
                            holder.testKeyViews.get(i).setStyle(Theme.white);
                            holder.testKeyViews.get(i).setKey(remoteKeys.get(i));
                        }
                    }
                }
            } else {
                // Needed because a recycled view may still hold the expanded, checked state of
                // another row.
                holder.itemLayout.setVisibility(View.GONE);
                holder.selectRadio.setChecked(false);
            }
            return view;
        }
    };
}
