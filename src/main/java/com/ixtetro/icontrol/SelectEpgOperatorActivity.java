/*
 * Lets the user choose a programme-guide provider for the remote tied to the displayed scene, and
 * stores the choice. initData loads or creates the room config. If the config has no provider yet,
 * it goes through the location-permission flow, and a granted permission runs locateCity to set a
 * city id before loadProviders. Otherwise it calls loadProviders directly. The adapter lists the
 * providers, a tap records selectedIndex, and confirm runs saveProviderSelection, which writes the
 * returned channel numbers and provider into the config, stores it and closes. A failed load hides
 * the list and confirm button behind a retry panel; tapping the panel restores them and runs
 * initData again.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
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
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.ToastUtil;
import com.elnotra.util.VariableManager;
import com.elnotra.view.LoadingDialog;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.ProviderResetDataCallback;
import com.ixtetro.callback.ProvidersCallback;
import com.ixtetro.callback.ProviderChangedCallback;
import com.ixtetro.client.EpgRequest;
import com.ixtetro.icontrol.entity.LocationInfo;
import com.ixtetro.icontrol.location.LocationCache;
import com.ixtetro.icontrol.location.LocationCallback;
import com.ixtetro.star.model.ChannelNum;
import com.ixtetro.star.model.City;
import com.ixtetro.star.model.Provider;
import com.ixtetro.star.model.ProviderResetData;
import com.ixtetro.star.model.RoomConfig;

import java.util.List;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class SelectEpgOperatorActivity extends BaseActivity
{
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout mRlayoutLeftBtn;
    @BindView(R.id.listview_operator)
    ListView mListviewOperator;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.llayout_retry)
    LinearLayout mLlayoutRetry;
    /**
     * Id of the remote for the displayed scene, set by initData and sent with every provider
     * request.
     */
    private String remoteId;
    /**
     * Null until the first successful load, and the adapter counts null as zero rows. It is only
     * replaced on the UI thread.
     */
    List<Provider> providers;

    /**
     * Room config for remoteId, loaded or created in initData. Its city id drives the provider
     * request, and saveProviderSelection overwrites its channels and provider.
     */
    RoomConfig remoteInfo;
    /**
     * Position in providers of the tapped row, or -1 when nothing is chosen. With -1, confirm just
     * closes the screen.
     */
    int selectedIndex = -1;

    City city;

    /**
     * Created on first use and reused, so retries do not build a new dialog each time.
     */
    LoadingDialog progressDialog;

    private void showProgressDialog()
    {
        if (progressDialog == null)
            progressDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
        // The check keeps a retry during an ongoing load from calling show twice on the same
        // dialog.
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    final void dismissProgressDialog()
    {
        // May be called before any dialog exists, for example from showRetry after a failed
        // location lookup.
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    private void showRetry()
    {
        // Posted to the UI thread because request and location callbacks call this, and the views
        // may only be touched there.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                dismissProgressDialog();
                mLlayoutRetry.setVisibility(View.VISIBLE);
                mBtnConfirm.setVisibility(View.GONE);
                mListviewOperator.setVisibility(View.GONE);
            }
        });
    }

    final void loadProviders()
    {
        // Needs remoteInfo to be set, so it runs only after initData. The city id may still be
        // unset when the config already has a provider.
        new EpgRequest(this).getProviders(remoteInfo.getCity_id(), remoteId, new ProvidersCallback()
        {
            @Override
            public void onProviders(int flag, final List<Provider> models)
            {
                // Flag 0 means success. Any other flag leaves the old list in place and switches
                // to the retry panel.
                if (flag == 0)
                {
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Assigned inside the UI runnable, so the adapter never sees providers
                            // change between its count and its row reads.
                            providers = models;
                            dismissProgressDialog();
                            adapter.notifyDataSetChanged();
                        }
                    });
                    return;
                }else{
                    showRetry();
                }
            }
        });
    }

    /**
     * 向服务器重置节目单和遥控器信息
     */
    final void saveProviderSelection()
    {

        // With no row tapped, nothing is sent and the config stays unchanged.
        if (selectedIndex == -1)
        {
            finish();
        } else
            new EpgRequest(getApplicationContext()).resetProvider(remoteInfo.getCity_id(), providers.get(selectedIndex), new ProviderResetDataCallback()
            {
                @Override
                public void onProviderResetData(int flag, ProviderResetData resetData)
                {
                    // A null result only shows a toast, and the screen stays open so the user can
                    // confirm again.
                    if (resetData == null)
                    {
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                ToastUtil.showShortToast(SelectEpgOperatorActivity.this, getString(R.string.get_something_failed));
                            }
                        });
                    } else
                    {
                        // The old provider id is read before it is overwritten, so changeProvider
                        // gets both ids. For example, an old id 5 and a reset provider with id 9
                        // send (city, 5, 9, remote). With no reset provider, both ids are the
                        // same.
                        int provider_id = remoteInfo.getProvider_id();
                        List<ChannelNum> nums = resetData.getNums();
                        Provider reset_provider = resetData.getReset_provider();
                        // Channels are enabled and the provider is replaced only when the server
                        // sent channel numbers. The config is still enabled and stored either way.
                        if (nums != null)
                        {
                            for (ChannelNum ch : nums)
                            {
                                ch.setEnable(true);
                            }
                            remoteInfo.setChannelNums(nums);
                            if (reset_provider != null)
                            {
                                remoteInfo.setProvider(reset_provider);
                                remoteInfo.setProvider_id(reset_provider.getId());
                            }
                        }
                        remoteInfo.setEnable(true);
                        DataBaseManager.getInstance().saveRoomConfig(remoteInfo);
                        DataBaseManager.getInstance().updateRoomConfig(remoteInfo);
                        // The reply is ignored, and finish below does not wait for it.
                        new EpgRequest(SelectEpgOperatorActivity.this).changeProvider(remoteInfo.getCity_id(), provider_id, remoteInfo.getProvider_id(), remoteInfo.getRemote_id(), new ProviderChangedCallback()
                        {
                            @Override
                            public void onProviderChanged(int i)
                            {
                            }
                        });

                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                finish();
                            }
                        });
                    }
                }
            });
    }

    final void initData()
    {
        // The progress dialog stays up until loadProviders succeeds or showRetry dismisses it.
        showProgressDialog();
        int sceneId = IControlApplication.getInstance().getDisplayedSceneId();
        remoteId = IControlApplication.getInstance().getRemoteIdForRoom(sceneId);
        remoteInfo = DataBaseManager.getInstance().getRoomConfig(remoteId);
        // On the first visit, an enabled config holding only the remote id is created and stored,
        // so later steps always have a config to update.
        if (remoteInfo == null)
        {
            remoteInfo = new RoomConfig();
            remoteInfo.setRemote_id(remoteId);
            remoteInfo.setEnable(true);
            DataBaseManager.getInstance().saveRoomConfig(remoteInfo);
            DataBaseManager.getInstance().updateRoomConfig(remoteInfo);
        }

        // Without a provider, a city id must first come from the device location. Otherwise the
        // stored city id is used as it is.
        if (remoteInfo.getProvider() == null)
        {
            //如果没权限，去请求权限
            LocationPermissionHelper.request(this);
        }else{
            loadProviders();
        }
    }

    //定位地点
    public void locateCity()
    {
        // A cached location is used when present; otherwise a fresh location is requested.
        if (LocationCache.getInstance(getApplicationContext()).getLocation() == null){
            //如果没定位，去定位
            LocationCache.getInstance(getApplicationContext()).requestLocation(new LocationCallback()
            {
                @Override
                public void onLocated( final LocationInfo locationInfo)
                {
                    // The city lookup needs both the province and the city. Without them, a
                    // toast and the retry panel are shown.
                    if (locationInfo == null || locationInfo.getProvince() == null || locationInfo.getCity() == null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShortToast(SelectEpgOperatorActivity.this, getString(R.string.locate_failed));
                            }
                        });
                        showRetry();
                        return;
                    }
                    // The city is looked up in the local database from the located place. With no
                    // match, the retry panel is shown.
                    city = DataBaseManager.getInstance().findCityByLocation(locationInfo);
                    if (city != null) {
                        remoteInfo.setCity_id(city.getCity_id());
                        loadProviders();
                    } else {
                        showRetry();
                    }
                }
            });
        } else{
            // In the cached branch, a failed city lookup keeps the previous city id and still
            // loads providers instead of showing the retry panel.
            city = DataBaseManager.getInstance().findCityByLocation(LocationCache.getInstance(getApplicationContext()).getLocation());
            if (city != null)
                remoteInfo.setCity_id(city.getCity_id());
            loadProviders();
        }

    }
    void requestLocationPermission() {
        // Either refusal, the system's or the rationale's, leaves the retry panel.
        showRetry();
        // The dialog appears only while VariableManager reports it unshown, and never on a
        // destroyed activity. Later refusals only get the retry panel.
        if (!isDestroyed() && !VariableManager.getInstance().isLocationDenyDialogShown()) {
            SheetDialogBuilder builder = new SheetDialogBuilder(this);
            builder.setTitle(R.string.public_dialog_tittle_notice)
                    .setMessage(R.string.permission_location_denied)
                    .setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Opens this app's system settings page, where location permission can
                            // be granted by hand.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            dialogInterface.dismiss();
                        }
                    })
                    .create()
                    .show();

            VariableManager.getInstance().setLocationDenyDialogShown();
        }
    }

    /**
     * Rationale dialog for the location request. Deny cancels the pending PermissionRequest and
     * allow proceeds with it, so the library resumes the permission flow either way.
     */
    void showPermissionRationale(final PermissionRequest request) {
        if (!isDestroyed()) {
            SheetDialogBuilder builder = new SheetDialogBuilder(this);
            builder.setTitle(R.string.public_dialog_tittle_notice)
                    .setMessage(R.string.permission_location_rationale)
                    .setNegativeButton(R.string.button_deny, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            request.cancel();
                            dialogInterface.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            request.proceed();
                            dialogInterface.dismiss();
                        }
                    })
                    .create()
                    .show();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 18 is LocationPermissionHelper's: a grant locates the city, a refusal explains
        // how to allow it.
        if (requestCode == 18) {
            // verifyPermissions returns true only when every entry in grantResults is granted.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                locateCity();
            } else {
                requestLocationPermission();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_epg_operator);
        StatusBarHelper.setup(this);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);

        txtviewTitle.setText(R.string.change_operator);
        mRlayoutLeftBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        mBtnConfirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                saveProviderSelection();
            }
        });

        // The adapter is attached before any data arrives, so the list starts empty.
        mListviewOperator.setAdapter(adapter);
        mListviewOperator.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Only the position is stored, and the redraw moves the checked radio button to
                // the tapped row.
                selectedIndex = position;
                adapter.notifyDataSetChanged();
            }
        });

        mLlayoutRetry.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Undoes showRetry's visibility changes before the whole load starts again.
                mLlayoutRetry.setVisibility(View.GONE);
                mBtnConfirm.setVisibility(View.VISIBLE);
                mListviewOperator.setVisibility(View.VISIBLE);
                initData();
            }
        });

        initData();
    }

    /**
     * Reads providers and selectedIndex straight from the activity, so notifyDataSetChanged is all
     * that is needed after either one changes.
     */
    BaseAdapter adapter = new BaseAdapter()
    {
        @Override
        public int getCount()
        {
            return providers == null ? 0 : providers.size();
        }

        @Override
        public Object getItem(int position)
        {
            // Returns null when there is no data, instead of indexing an empty or missing list.
            return providers == null || providers.size() == 0 ? null : providers.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            OperatorViewHolder holder;
            //复用listviewitem
            if (convertView == null)
            {
                convertView = LayoutInflater.from(SelectEpgOperatorActivity.this).inflate(R.layout.epg_provider_select, null);
                holder = new OperatorViewHolder(SelectEpgOperatorActivity.this);
                convertView.setTag(holder);
                holder.nameView = (TextView) convertView.findViewById(R.id.provider_name);
                holder.radioButton = (RadioButton) convertView.findViewById(R.id.checkbox_provider);
            } else
            {
                holder = (OperatorViewHolder) convertView.getTag();
            }
            holder.nameView.setText(providers.get(position).getName());
            // Both branches are needed because a recycled row keeps the checked state of the row
            // it showed before.
            if (selectedIndex == position)
                holder.radioButton.setChecked(true);
            else
                holder.radioButton.setChecked(false);

            return convertView;
        }
    };
}
