/*
 * Screen for one Wi-Fi plug, acting as the view side of an RfDevicePresenter. onCreate builds the
 * presenter. onCreateView then binds the layout, registers with EventBus and seeds a
 * UbangControlAdapter with the plug from WifiPlugManager's config and a starting status, then asks
 * the presenter to refresh. From there the presenter drives the screen through the RfDeviceView
 * callbacks: status panels, the air-remote picker dialog and the activities it opens. Events go
 * from onEventMainThread straight to the presenter until onDestroyView unregisters.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.rfdevice.presenter.RfDevicePresenterImpl;
import com.elnotra.rfdevice.view.RfDevicePresenter;
import com.elnotra.rfdevice.view.RfDeviceView;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.elnotra.view.UbangControlAdapter;
import com.elnotra.view.WifiPlugAirRemoteAdapter;
import com.elnotra.voice.util.DisplayUtil;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BrandSelectActivity;
import com.ixtetro.icontrol.RemoteSyncFragment;
import com.ixtetro.icontrol.TiQiaLoginActivity;
import com.ixtetro.icontrol.IxtetroSocketSleepActivity;
import com.ixtetro.icontrol.UbangAddRfDeviceActivity;
import com.ixtetro.icontrol.UbangTimerTaskActivity;
import com.ixtetro.icontrol.WifiPlugShareActivity;
import com.ixtetro.icontrol.WifiPlugTempActivity;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.List;

import de.greenrobot.event.EventBus;

public class IxtetroUBangControlFragment extends  RemoteSyncFragment implements RfDeviceView {
    private static final String TAG = IxtetroUBangControlFragment.class.getSimpleName();
    @BindView(R.id.rlayout_disconnect)
    RelativeLayout mRlayoutDisconnect;
    @BindView(R.id.text_permission)
    TextView mTextPermission;
    @BindView(R.id.rlayout_no_permission)
    RelativeLayout mRlayoutNoPermission;
    @BindView(R.id.rlayout_connect_ing)
    RelativeLayout mRlayoutConnectIng;
    @BindView(R.id.llayout_connect_state)
    LinearLayout mLlayoutConnectState;
    @BindView(R.id.grdview_control)
    GridView mGrdviewControl;

    /**
     * Created in onCreate, so it exists before onCreateView calls refresh and before any listener
     * can fire.
     */
    RfDevicePresenter presenter;
    /**
     * Set only in the branch of showRemoteSelectDialog that lists air remotes; the confirm handler
     * reads its selected index.
     */
    WifiPlugAirRemoteAdapter remoteListAdapter;
    /**
     * Reloaded from RemoteStateManager each time the picker opens; its order matches the adapter's
     * rows.
     */
    List<Remote> remotes;

    public IxtetroUBangControlFragment() {
        // Required empty public constructor
    }

    /**
     * Stores param1 under the key "param1", the key onCreate reads back.
     */
    public static IxtetroUBangControlFragment newInstance(String param1) {
        IxtetroUBangControlFragment fragment = new IxtetroUBangControlFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);

        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Built in onCreateView; it receives each connect status and maps grid positions to the ids
     * passed to selectRemote.
     */
    UbangControlAdapter controlAdapter;

    @Override
    public void updateConnectStatus(ConnectStatus connectStatus,WifiPlug wifiPlug) {
        mRlayoutNoPermission.setVisibility(connectStatus == ConnectStatus.NO_PERMISSION?View.VISIBLE:View.GONE);
        mLlayoutConnectState.setVisibility(connectStatus == ConnectStatus.CONNECTSUCCESS?View.GONE:View.VISIBLE);
        mRlayoutDisconnect.setVisibility(connectStatus== ConnectStatus.CONNECTERROR? View.VISIBLE:View.GONE);
        mRlayoutConnectIng.setVisibility(connectStatus== ConnectStatus.CONNECTTING? View.VISIBLE:View.GONE);
        // onConnectSuccess runs only for a plug whose group is 1 and only on CONNECTSUCCESS; other
        // groups just update panels and adapter.
        if(wifiPlug.getGroup()==1&&connectStatus== ConnectStatus.CONNECTSUCCESS )
        {
            presenter.onConnectSuccess();
        }
        // The adapter gets every status, whatever the group.
        controlAdapter.setConnectState(connectStatus );


    }

    @Override
    public void showRemoteSelectDialog(WifiPlug wifiPlug,Class targetClass) {
        SheetDialogBuilder builder = new SheetDialogBuilder(getActivity() );
        remotes = RemoteStateManager.getInstance().getAirRemotes();
        List<Remote>  allRemotes = RemoteStateManager.getInstance().getAllRemotes();
        LayoutInflater inflater = LayoutInflater.from(getActivity() );
        View remoteListView = inflater.inflate(R.layout.popup_wifiplug_list_remote , null);
        builder.setTitle(R.string.ixtetro_wifiplug_select_air);
        builder.setCustomView(remoteListView);
        ListView listViewRemoteList = (ListView) remoteListView.findViewById(R.id.listview_airemote );
        RelativeLayout rlayoutRemoteList = (RelativeLayout) remoteListView.findViewById(R.id.rlayout_airemotelist);
        RelativeLayout rlayoutNoAiremote = (RelativeLayout) remoteListView.findViewById(R.id.rlayout_no_airemote);
        TextView txtviewNoAiremote = (TextView) remoteListView.findViewById(R.id.txtview_no_airemote);
        if (allRemotes.size() == 0) { //没有红外遥控器，提示try添加空调遥控器
            rlayoutNoAiremote.setVisibility(View.VISIBLE);
            rlayoutRemoteList.setVisibility(View.GONE);
            String addbuttonText ;
            // A null targetClass picks the generic no-remote texts; a non-null one picks the
            // air-remote texts.
            if(targetClass ==null )
            {
                txtviewNoAiremote.setText(getActivity().getResources().getString(R.string.wifiplug_no_remotes ) );
                addbuttonText = getActivity().getResources().getString(R.string.remote_add_wifiplug);
            } else
            {
                txtviewNoAiremote.setText(getActivity().getResources().getString(R.string.wifiplug_no_airremotes ) );
                addbuttonText= getActivity().getResources().getString(R.string.airremote_add_wifiplut);
            }


            builder.setPositiveButton(addbuttonText, new IxtetroUBangControlFragment$3(this, targetClass));
        } else {
            if (remotes.size() == 0) {
                //有红外遥控器，但是没有空调遥控器
                rlayoutNoAiremote.setVisibility(View.VISIBLE);
                rlayoutRemoteList.setVisibility(View.GONE);

                String addbuttonText ;
                if(targetClass ==null )
                {
                    txtviewNoAiremote.setText(getActivity().getResources().getString(R.string.wifiplug_no_remotes ) );
                    addbuttonText = getActivity().getResources().getString(R.string.remote_add_wifiplug);
                } else
                {
                    txtviewNoAiremote.setText(getActivity().getResources().getString(R.string.wifiplug_no_airremotes ) );
                    addbuttonText= getActivity().getResources().getString(R.string.airremote_add_wifiplut);
                }

                // The add button behaves as in the no-remote case, through a separate listener
                // class.
                builder.setPositiveButton(addbuttonText, new IxtetroUBangControlFragment$4(this, targetClass));
            } else {
                rlayoutNoAiremote.setVisibility(View.GONE);
                rlayoutRemoteList.setVisibility(View.VISIBLE);
                remoteListAdapter = new WifiPlugAirRemoteAdapter(remotes, getActivity() );
                listViewRemoteList.setAdapter(remoteListAdapter);
                int count = 0;
                ViewGroup.LayoutParams params = rlayoutRemoteList.getLayoutParams();
                // Four or more remotes get a fixed five rows of 60dp, so 4 remotes get 5 rows.
                // Fewer get one row each, plus one for non-Chinese languages. For example, 3
                // remotes give 4 rows in English and 3 in Simplified Chinese.
                if (remotes.size() >= 4) {
                    count = 5;
                    params.height = DisplayUtil.dpToPx(getActivity() , 60) * count;
                } else {
                    Language currentLanguage = Language.getSystemDefault();

                    // non-Chinese languages get one extra row of height
                    int languageHeightAdd = (currentLanguage == Language.SIMPLIFIED_CHINESE || currentLanguage ==Language.TRADITIONAL_CHINESE) ? 0 : 1;
                    count = remotes.size() + languageHeightAdd;

                    params.height = DisplayUtil.dpToPx(getActivity(), 60) * count;
                }

                // Setting the params back applies the new height.
                rlayoutRemoteList.setLayoutParams(params);

                // In this case the add button always leads to brand selection, and confirming the
                // choice sits on the negative button labelled with the confirm string.
                builder.setPositiveButton(getActivity().getString(R.string.airremote_add_wifiplut) , new IxtetroUBangControlFragment$5(this));
                builder.setNegativeButton(R.string.confirm, new IxtetroUBangControlFragment$6(this, wifiPlug, targetClass));
            }
        }

        builder.create();
        builder.show();
    }

    @Override
    public void bindView(View view) {

    }
    /**
     * Opens BrandSelectActivity with the current scene's number, the given machine type, match way
     * 2 and the add-AC-for-plug flag set. It starts through the passed context, not the fragment;
     * every caller shown passes 2 and the fragment's activity.
     */
    void startBrandSelect(int machineType , Context context  )
    {
        Intent intent = new Intent(context , BrandSelectActivity.class);
        intent.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getCurrentScene().getNo());
        intent.putExtra("intent_params_machine_type", machineType);
        intent.putExtra("intent_params_match_way", 2);
        intent.putExtra("intent_params_add_ac_for_plug", true);
        context.startActivity(intent);
    }

    @Override
    public void openTimerTask(String id) {
        Intent intent = new Intent(getActivity() , UbangTimerTaskActivity.class);
        startActivity(intent);
    }

    @Override
    public void openSocketSleep(String id) {
        Intent intent = new Intent(getActivity() , IxtetroSocketSleepActivity.class);
        startActivity(intent);
    }

    @Override
    public void openTemp(String id) {
        Intent intent = new Intent(getActivity() , WifiPlugTempActivity.class);
        startActivity(intent);
    }

    @Override
    public void openShare(String id) {
        Intent intent;

        // Login counts as missing if the flag is false, the user is null or the token is null. The
        // checks run in that order, so getUser's token is only read for a non-null user.
        if(!VariableManager.getInstance().isLogin() || VariableManager.getInstance().getCurrentUser() == null || VariableManager.getInstance().getCurrentUser().getToken() == null)
        {
            //如果没有登录那么打开登录界面，并且在登录成功后返回Wifi插座分享页面
            intent = new Intent(getActivity(), TiQiaLoginActivity.class);
            intent.putExtra("where_going_after_login", 10005  );
        }
        else
        {
            intent = new Intent(getActivity() , WifiPlugShareActivity.class);
        }
        startActivity(intent);

    }

    @Override
    public void openAddRfDevice(String id) {
        Intent intent = new Intent(getActivity()  , UbangAddRfDeviceActivity.class);
        startActivity(intent);
    }

    @Override
    public void finish() {
        // Closes the whole host activity, so it must run while the fragment is attached and
        // getActivity is non-null.
        getActivity().finish();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }
    /**
     * Receives the id the grid listener got from controlAdapter.getControlNameId and forwards it
     * unchanged.
     */
    public void selectRemote(int position) {
        presenter.selectRemote(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");

        }
        // The presenter must exist before onCreateView, which calls refresh on it.
        presenter = new RfDevicePresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ixtetro_ubang_control, container, false);
        // Binding has to come first; the bound fields used below stay null until then.
        ButterKnife.bind(this, view);
        // Registration here pairs with unregister in onDestroyView, so events reach the presenter
        // only while the view exists.
        EventBus.getDefault().register(this);
        WifiPlug wifiPlug = WifiPlugManager.getInstance().getPlugConfig().getWifiPlug();
        // When needsConnection returns true the grid starts in the connecting state; otherwise it
        // starts as connected.
        ConnectStatus connectStatus = WifiPlugManager.needsConnection(wifiPlug, IControlApplication.getAppContext() ) ? ConnectStatus.CONNECTTING :
                ConnectStatus.CONNECTSUCCESS;
        // The adapter starts from the same plug and first status; later statuses arrive through
        // updateConnectStatus.
        controlAdapter = new UbangControlAdapter(getContext(),wifiPlug,connectStatus);
        mGrdviewControl.setAdapter(controlAdapter);
        // Refresh runs after the adapter is attached, so any updateConnectStatus call it triggers
        // finds controlAdapter set.
        presenter.refresh();
        mTextPermission.setText(getText(R.string.ubang_connect_no_permission));
        mRlayoutDisconnect.setOnClickListener(new IxtetroUBangControlFragment$1(this));
        mGrdviewControl.setOnItemClickListener(new IxtetroUBangControlFragment$2(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the bus from delivering events once the view is gone; the fragment registers again
        // the next time its view is created.
        EventBus.getDefault().unregister(this);
    }
    /**
     * greenrobot EventBus finds this handler by its name and calls it on the main thread for each
     * posted Event, so renaming it stops delivery.
     */
    public void onEventMainThread(Event event) {
        presenter.onEventMainThread(event);
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
}
