/*
 * Lets the user pick a set-top-box provider for the city found from the cached location, then
 * either downloads a remote already known for that provider or sends the user on to a brand or
 * matching screen. initViews builds the provider list, appends custom entries and starts
 * loadProviderRemotes, whose asynchronous replies fill providerRemotes; onProviderSelected reads
 * that map. On a usable download, saveRemoteAndFinish stores the remote and links it to a room,
 * matchProviderRemote saves the provider's channel configuration, and finishWithRemote leaves the
 * screen. The fields cityProviders, providerRemotes, scene and popupView are shared across these
 * steps and their callbacks.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.igenhao.wlokky.R;
import com.elnotra.ThrottledClickListener;
import com.elnotra.ThrottledItemClickListener;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.dev.DeviceManager;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.JsonUtil;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.view.LoadingDialog;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.ixtetro.callback.ProviderRemotesCallback;
import com.ixtetro.callback.ProviderResetDataCallback;
import com.ixtetro.callback.RemoteLoadCallback;
import com.ixtetro.client.EpgRequest;
import com.ixtetro.client.UserDataUploader;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.location.LocationCache;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Brand;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.remote.sync.RemoteEventTracker;
import com.ixtetro.star.model.ChannelNum;
import com.ixtetro.star.model.City;
import com.ixtetro.star.model.Provider;
import com.ixtetro.star.model.ProviderRemote;
import com.ixtetro.star.model.ProviderResetData;
import com.ixtetro.star.model.RoomConfig;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择运营商界面的Activity
 *
 */
public class StbProviderSelectActivity extends IControlBaseActivity {

    private TextView txtview_title;
    /**
     * City resolved from the cached location in initViews; its provider list gets the custom
     * entries appended, and it stays null only when initViews forwards to BrandSelectActivity and
     * finishes.
     */
    City cityProviders;

    /**
     * Room the chosen remote joins; set only by saveRemoteAndFinish when the intent's scene id
     * resolves to a room, otherwise it stays null and finishWithRemote takes the new-room path.
     */
    Room scene;

    /**
     * Built while the activity is constructed, so posted runnables run on that thread's looper,
     * after the current work finishes.
     */
    Handler mHandler = new Handler();

    /**
     * Keyed by provider id and written from asynchronous replies, so a provider clicked before its
     * reply arrives has no entry and goes to the matching screen.
     */
    Map<Integer, ProviderRemote> providerRemotes;


    /**
     * Sends one request per non-custom provider; the custom entries added in initViews all carry
     * id 0 and are skipped, so key 0 never receives a value.
     */
    private void loadProviderRemotes() {
        if (cityProviders == null || cityProviders.getProviders() == null || cityProviders.getProviders().size() == 0) {
            return;
        }

        // The map is created before any request is sent so the callbacks always have somewhere to
        // write; a second call replaces earlier results.
        providerRemotes = new HashMap<Integer, ProviderRemote>();

        for (final Provider provider : cityProviders.getProviders()) {

            if (provider == null || provider.isCustom()) {
                continue;
            }

            EpgRequest epgManager = new EpgRequest(getApplicationContext());
            // The loop variable is final so each callback files its result under the id of the
            // provider it asked about.
            epgManager.loadProviderRemotes(cityProviders.getCity_id(), provider.getId(), new ProviderRemotesCallback() {
                @Override
                public void onProviderRemotes(int errcode, List<ProviderRemote> provider_remotes) {
                    Logger.i("StbProviderSelectActivity", "loadProviderRemotes...##...onLoaded....errcode = " + errcode + " , provider_remotes = " + provider_remotes);
                    if (errcode == 0 && provider_remotes != null && provider_remotes.size() > 0) {
                        // 只保存第一个非空的运营商遥控器
                        for (ProviderRemote provider_remote : provider_remotes) {
                            if (provider_remote == null) {
                                continue;
                            }
                            // Only the first non-null entry of a reply is kept; the break stops
                            // later entries from overwriting it.
                            providerRemotes.put(provider.getId(), provider_remote);
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Two exits: with no room the remote id goes to AddSceneActivity so the new room can take the
     * stored remote; with a room the remote screen is brought forward and the selection screens
     * are closed.
     */
    final void finishWithRemote(Room scene, Remote remote) {

        // With no room yet, the remote (its provider's channels saved) goes in the room the user makes.
        if (scene == null) {
            Intent intent = new Intent(this, AddSceneActivity.class);
            intent.putExtra("intent_params_selected_remote_id", remote.getId());
            intent.putExtra("intent_params_selected_remote_skin", Theme.white.value());
            startActivity(intent);
            finish();
            return;
        }

        // FLAG_ACTIVITY_CLEAR_TOP reuses a BaseRemoteActivity already in the task and closes the
        // screens above it.
        Intent intent = new Intent(this, BaseRemoteActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        // The earlier selection screens are held in static fields; finishing and clearing them
        // keeps Back from returning into the selection flow.
        if (BrandSelectActivity.instance != null) {
            BrandSelectActivity.instance.finish();
            BrandSelectActivity.instance = null;
        }

        if (MachineTypeSelectActivity.instance != null) {
            MachineTypeSelectActivity.instance.finish();
            MachineTypeSelectActivity.instance = null;
        }

        // Remotes of type 2 get a state record for this room through RemoteStateManager before the
        // refresh broadcasts go out.
        if (remote.getType() == 2) {
            RemoteStateManager.getInstance().createAirState(scene, remote);
        }

        broadcastAddControllerFinished();
        broadcastRefreshSceneInfo(scene.getNo());
        finish();
    }

    /**
     * 保存运营商频道配置后进入遥控器界面
     */
    protected void matchProviderRemote(final Remote remote, final Provider provider) {

        // Guards the asynchronous paths that can arrive after the activity is gone.
        if (isDestroyed()) {
            return;
        }

        // On the path from onProviderSelected, popupView was created there before the download, so
        // it is not null here.
        if (!popupView.isShowing()) {
            popupView.show();
        }

        final RoomConfig config = new RoomConfig();
        config.setRemote(remote);
        config.setRemote_id(remote.getId());
        config.setProvider(provider);
        config.setProvider_id(provider.getId());
        Room current = RemoteStateManager.getInstance().getCurrentScene();
        // The configuration is named after the current scene, or gets a null name when there is
        // none.
        config.setConfig_name(current == null ? null : current.getName());

        // Without a city there is nothing to request, so no configuration is saved and the flow
        // finishes directly.
        if (cityProviders != null) {
            config.setCity_id(cityProviders.getCity_id());
            config.setProvince_id(cityProviders.getProvince_id());

            EpgRequest epgManager = new EpgRequest(getApplicationContext());
            epgManager.loadProviderResetData(cityProviders.getCity_id(), provider, new ProviderResetDataCallback() {
                @Override
                public void onProviderResetData(int errcode, ProviderResetData providerResetData) {

                    // A null reply saves no configuration at all.
                    if (providerResetData == null) {
                        finishWithRemote(scene, remote);
                        return;
                    }

                    List<ChannelNum> channel_nums = providerResetData.getNums();
                    Provider reset_provider = providerResetData.getReset_provider();

                    // All returned channel numbers are enabled, and a reset provider replaces the
                    // chosen one only when a channel list came back; for example, choosing
                    // provider A with a reply holding numbers and reset provider B stores B's id.
                    if (channel_nums != null) {

                        for (ChannelNum channel_num : channel_nums) {
                            channel_num.setEnable(true);
                        }

                        config.setChannelNums(channel_nums);

                        if (reset_provider != null) {
                            config.setProvider(reset_provider);
                            config.setProvider_id(reset_provider.getId());
                        }
                    }

                    // Reached also when the channel list is null, in which case an enabled
                    // configuration is stored with the original provider and no channel numbers.
                    config.setEnable(true);
                    DataBaseManager.getInstance().saveRoomConfig(config);
                    DataBaseManager.getInstance().updateRoomConfig(config);

                    // The event with id 30002 is posted on the default EventBus only after the
                    // configuration has been written.
                    Event event = new Event();
                    event.setId(30002);
                    EventBus.getDefault().post(event);


                    finishWithRemote(scene, remote);
                }
            });
        } else {
            finishWithRemote(scene, remote);
        }
    }

    /**
     * Does nothing without a remote id, since every later lookup and save is keyed by it.
     */
    void saveRemoteAndFinish(Remote remote, Provider provider) {

        if (remote == null || remote.getId() == null) {
            return;
        }

        Logger.d("StbProviderSelectActivity", "保存下载的数据....");
        dataManager.saveRemote(remote);
        dataManager.updateRemote(remote);

        Logger.i("StbProviderSelectActivity", "finishMatch...........Device = " + DeviceUtil.getDevice());


        // The scene id comes from the launching intent, defaulting to -1 when absent.
        int scene_id = this.getIntent().getIntExtra("intent_params_scene_id", -1);
        Room room = RemoteStateManager.getInstance().getSceneById(scene_id);


        Logger.w("StbProviderSelectActivity", "saveRemoteAndFinish..............TCL_FP.....room_number = " + getIntent().getIntExtra("com.ixtetro.icontrol.bundle_data_room_number", -1));

        // No room for the id: the remote is kept as a downloaded remote so the room created next
        // can pick it up by id.
        if (room == null) {
            Logger.d("StbProviderSelectActivity", "go to create a new scene ...");
            // stored, as the wanted-remote screen stores its remote, for the new room to take it by its id
            dataManager.saveOrUpdateDownloadedRemote(remote);
            // the provider's channel numbers are saved first, as for a room there is already
            matchProviderRemote(remote, provider);
        } else {
            Logger.d("StbProviderSelectActivity", "connect the scene and the controller..");
            // Ids are compared so a remote already in the room triggers the rename dialog instead
            // of a second plain add.
            boolean found = false;
            for (Remote rc : room.getRemotes()) {
                if (rc.getId().equals(remote.getId())) {
                    found = true;
                    break;
                }
            }

            // Set before the dialog so both the rename handler and the later matchProviderRemote
            // callback see the room.
            scene = room;

            if (found) {

                final SheetDialogBuilder builder = new SheetDialogBuilder(this);

                View viewDialog = LayoutInflater.from(this).inflate(R.layout.repeat_remote_download, null);
                final EditText editViewReName = (EditText) viewDialog.findViewById(R.id.EditView_dialog_repeat_remote);
                builder.setTitle(R.string.public_dialog_tittle_notice);
                builder.setCustomView(viewDialog);

                // The button labelled with okButtonText takes the new name; a blank or
                // whitespace-only name only shows a toast and returns, so nothing is saved.
                builder.setNegativeButton(okButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (editViewReName.getText() == null || editViewReName.getText().toString().trim().equals("")) {
                            Toast.makeText(StbProviderSelectActivity.this, R.string.notice_rename_remote_empty, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The trimmed new name is written to the remote before it is added to the
                        // scene, and event 1 is recorded.
                        remote.setName(editViewReName.getText().toString().trim());
                        DataBaseManager.getInstance().saveRemoteToScene(scene, remote);
                        RemoteEventTracker.INSTANCE.record(1);
                        matchProviderRemote(remote, provider);
                        dialog.dismiss();
                    }

                });

                // The button labelled with cancelButtonText finishes with RESULT_CANCELED, leaving
                // the remote saved but not added to the room.
                builder.setPositiveButton(cancelButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                });
                // Posted so the dialog opens after the current work; it is skipped if the activity
                // is destroyed, and the loading view is hidden once the dialog shows.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return;
                        }
                        builder.create().show();
                        if (popupView != null && popupView.isShowing() && !isDestroyed()) {
                            popupView.dismiss();
                        }
                    }
                });
            } else {

                Logger.e("StbProviderSelectActivity", "realCtr.getCtrModel().isMultiModel()=" + RemoteStateManager.getInstance().isAirRemote(remote));

                Logger.i("StbProviderSelectActivity", "saveRemoteAndFinish...........Device = " + DeviceUtil.getDevice());
                // A new remote for the room: it is added to the room, event 2 is recorded, it
                // becomes the room's remote, and the device mode and displayed remote type are set
                // before the channel configuration is saved.
                dataManager.saveRemoteToScene(room, remote);
                RemoteEventTracker.INSTANCE.record(2);
                app.setRemoteIdForRoom(room.getNo(), remote.getId());
                DeviceManager tdManager = DeviceManager.getInstance();
                tdManager.setCurrentMode(3);
                IControlApplication.getInstance().saveDisplayedRemoteType(0);

                matchProviderRemote(remote, provider);
            }
        }

    }

    void onProviderSelected(final Provider provider) {
        if (provider == null) {
            return;
        }

        // Custom entries have id 0 and so never have an entry here, which sends them to
        // goToMatchActivity.
        final ProviderRemote provider_remote = providerRemotes.get(provider.getId());

        if (provider_remote == null || provider_remote.getRemote_id() == null) {
            goToMatchActivity(provider);
        } else {

            // The loading dialog is created lazily here and reused by matchProviderRemote.
            if (popupView == null) {
                popupView = new LoadingDialog(this, R.style.CustomProgressDialog);
            }

            if (!popupView.isShowing()) {
                popupView.show();
            }


            UserDataUploader dataUploader = new UserDataUploader(this);
            dataUploader.loadRemote(provider_remote.getRemote_id(), new RemoteLoadCallback() {
                @Override
                public void onRemoteLoaded(int errcode, Remote remote) {
                    // A download counts as usable only with errcode 0, a remote and a non-null key
                    // list; anything else falls back to matching.
                    if (errcode == 0 && remote != null && remote.getKeys() != null) {
                        saveRemoteAndFinish(remote, provider);
                    } else {
                        goToMatchActivity(provider);
                    }
                }
            });
        }
    }

    /**
     * Routes by provider name: a name containing "iptv" (any case) or "卫星" goes to
     * BrandSelectActivity with type 10, so the custom "电信IPTV" and "卫星/机顶盒" entries land there;
     * otherwise a brand found for the city opens NewExactMatchRemoteActivity, and without one
     * BrandSelectActivity opens with type 5.
     */
    void goToMatchActivity(Provider provider) {
        Intent intent = null;

        if (provider != null && provider.getName() != null && (provider.getName().toLowerCase().contains("iptv") || provider.getName().toLowerCase().contains("卫星"))) {
            intent = new Intent(StbProviderSelectActivity.this, BrandSelectActivity.class);
            intent.putExtra("intent_params_stb_type", 10);
        } else {

            Brand brand = DataBaseManager.getInstance().findBrandByCity(cityProviders);

            if (brand != null) {
                intent = new Intent(StbProviderSelectActivity.this, NewExactMatchRemoteActivity.class);
                intent.putExtra("intent_params_brand_json", JSON.toJSONString(brand));
            } else {
                intent = new Intent(StbProviderSelectActivity.this, BrandSelectActivity.class);
                intent.putExtra("intent_params_stb_type", 5);
            }

        }

        intent.putExtra("intent_params_machine_type", 5);

        // Scene id, match way, launch type and room number are forwarded with the same defaults
        // used elsewhere in this class.
        intent.putExtra("intent_params_scene_id", getIntent().getIntExtra("intent_params_scene_id", -1));
        intent.putExtra("intent_params_match_way", getIntent().getIntExtra("intent_params_match_way", 2));
        intent.putExtra("intent_bundle_key_lounch_type", getIntent().getIntExtra("intent_bundle_key_lounch_type", 0));
        intent.putExtra("com.ixtetro.icontrol.bundle_data_room_number", getIntent().getIntExtra("com.ixtetro.icontrol.bundle_data_room_number", -1));

        // The loading view is hidden in a posted runnable, while the next screen starts and this
        // one finishes right away.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (popupView != null && popupView.isShowing() && !isDestroyed()) {
                    popupView.dismiss();
                }
            }
        });
        startActivity(intent);
        finish();
    }

    @Override
    protected void initViews() {
        // The back button leaves with RESULT_CANCELED.
        findViewById(R.id.rlayout_left_btn).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        txtview_title = (TextView) findViewById(R.id.txtview_title);
        txtview_title.setText(R.string.txt_provider);

        ListView listview_provider_select = (ListView) findViewById(R.id.listview_provider_select);
		listview_provider_select.setDivider(new ColorDrawable(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.list_divider)));
		listview_provider_select.setDividerHeight(1);

		// The list selector is set only on SDK 11 and above.
		if (DeviceUtil.getSdkVersion() >= 11) {
			listview_provider_select.setSelector(R.drawable.selector_list_item);
		}

        cityProviders = DataBaseManager.getInstance().findCityByLocation(LocationCache.getInstance(getApplicationContext()).getLocation());

        // Without a city or provider list there is nothing to show, so the flow forwards to brand
        // selection with the same extras and finishes.
        if (cityProviders == null || cityProviders.getProviders() == null) {
            Intent intent = new Intent(this, BrandSelectActivity.class);
            intent.putExtra("intent_params_scene_id", getIntent().getIntExtra("intent_params_scene_id", -1));
            intent.putExtra("intent_params_machine_type", 5);
            intent.putExtra("intent_params_match_way", getIntent().getIntExtra("intent_params_match_way", 2));
            intent.putExtra("intent_bundle_key_lounch_type", getIntent().getIntExtra("intent_bundle_key_lounch_type", 0));
            intent.putExtra("com.ixtetro.icontrol.bundle_data_room_number", getIntent().getIntExtra("com.ixtetro.icontrol.bundle_data_room_number", -1));

            startActivity(intent);
            finish();
            return;
        }
        Logger.w("StbProviderSelectActivity", "initViews...####....city = " + JsonUtil.toJSONString(cityProviders));

        // A custom IPTV entry is appended only when no provider name contains "iptv", while the
        // satellite and "other cable" entries are always appended, all three with id 0 and marked
        // custom.
        boolean iptv_exist = false;
        for (Provider provider : cityProviders.getProviders()) {
            if (provider == null || provider.getName() == null) {
                continue;
            }

            if (provider.getName().toLowerCase().contains("iptv")) {
                iptv_exist = true;
                break;
            }
        }


        if (!iptv_exist) {
            Provider provider = new Provider();
            provider.setName("电信IPTV");
            provider.setId(0);
            provider.setCustom(true);
            cityProviders.getProviders().add(provider);
        }

        Provider provider = new Provider();
        provider.setName("卫星/机顶盒");
        provider.setId(0);
        provider.setCustom(true);
        cityProviders.getProviders().add(provider);

        provider = new Provider();
        provider.setName("其他有线");
        provider.setId(0);
        provider.setCustom(true);
        cityProviders.getProviders().add(provider);

        final StbProviderAdapter adapter = new StbProviderAdapter(this, cityProviders.getProviders());
        listview_provider_select.setAdapter(adapter);
        // Each click maps the position to the adapter's provider and hands it to
        // onProviderSelected.
        listview_provider_select.setOnItemClickListener(new ThrottledItemClickListener() {
            @Override
            public void doItemClick(AdapterView<?> parent, View view, int position, long id) {
                Provider provider = adapter.getProvider(position);
                onProviderSelected(provider);
            }
        });


        // Started after the adapter is set, so the list is usable before any remote replies
        // arrive.
        loadProviderRemotes();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before initViews looks up its views.
        setContentView(R.layout.activity_stb_provider_select);
        StatusBarHelper.setStatusBar(this);

        Logger.e("StbProviderSelectActivity", "onCreate........########..................Thread = " + Thread.currentThread());
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


}
