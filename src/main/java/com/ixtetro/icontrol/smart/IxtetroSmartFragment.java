/*
 * Shows the smart screen: a five-column grid of scenes and a list of plugs, hubs, IR remotes and
 * RF devices. It turns taps on them into calls on a SmartPresenter built in onCreateView. The
 * presenter drives the screen back through the SmartView and SmartSceneListener methods, most of
 * which open another activity, refresh an adapter, or show a toast or loading dialog. Data is
 * loaded through presenter.initData on each resume and whenever the fragment becomes unhidden.
 * EventBus events reach the presenter only between onStart and onStop, and the host activity must
 * implement ConnectionCallback.
 */
package com.ixtetro.icontrol.smart;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.view.LoadingDialog;
import com.elnotra.widget.ControllerMenuPopup;
import com.elnotra.widget.OnMenuItemSelectListener;
import com.elnotra.widget.RemoteMenuAction;
import com.elnotra.widget.touch.ItemTouchCallback;
import com.igenhao.wlokky.R;
import com.ixtetro.family.entity.ClientGroup;
import com.ixtetro.family.main.EdaMainActivity;
import com.ixtetro.icontrol.RfSecurityEventActivity;
import com.ixtetro.icontrol.TiQiaLoginActivity_;
import com.ixtetro.icontrol.IxtetroQrCodeScanActivity;
import com.ixtetro.icontrol.IxtetroSmartActivity;
import com.ixtetro.icontrol.listener.ConnectionCallback;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.mall.main.MallShopMainActivity;
import com.ixtetro.plug.type.DeviceType;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.scale.main.ScaleMainActivity;
import com.ixtetro.smartscene.ability.SmartSceneAbilityActivity;
import com.ixtetro.smartscene.addscene.SmartSceneAddActivity;
import com.ixtetro.smartscene.main.SmartSceneMainActivity;
import com.ixtetro.smartscene.model.SmartScene;
import com.ixtetro.smartscene.model.SmartSceneState;
import com.ixtetro.socket.socketmain.SocketMainActivity;
import com.ixtetro.ubang.main.UbangMainActivity;
import com.ixtetro.wifi.plug.DeviceOwnerItem;
import com.ixtetro.wifi.plug.WifiPlug;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class IxtetroSmartFragment extends Fragment implements SmartSceneListener, SmartView{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.txtview_title)
    TextView txtviewTitle;

    @BindView(R.id.imgbtn_right)
    ImageButton imgbtnRight;
    @BindView(R.id.llayout_btns)
    LinearLayout llayoutBtns;
    @BindView(R.id.rlayout_none)
    RelativeLayout rlayoutNone;
    @BindView(R.id.list_smartscenes)
    RecyclerView listSmartscenes;
    @BindView(R.id.list_devices)
    RecyclerView listDevices;
    @BindView(R.id.rlayout_shop)
    RelativeLayout rlayoutShop;
    @BindView(R.id.imgview_shop)
    ImageView imgview_shop;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;
    @BindView(R.id.image_red_dot)
    ImageView imageRedDot;

    boolean visible = true;
    private String param1;
    private String param2;
    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is detached;
     * onViewClicked checks for that.
     */
    private ConnectionCallback interactionListener;
    /**
     * Created on the first showLoading call and reused afterwards; finishLoading only dismisses it
     * and never discards it.
     */
    private LoadingDialog progressDialog;
    /**
     * Null until onCreateView runs, which is why onResume and onHiddenChanged check it before
     * calling initData.
     */
    SmartPresenter presenter;

    SmartSceneTopAdapter smartSceneAdapter;
    RecyclerView.LayoutManager smartSceneLayoutManager;

    IxtetroDevicesAdapter devicesAdapter;
    RecyclerView.LayoutManager devicesLayoutManager;
    private ItemTouchHelper itemTouchHelper;

    /**
     * Mirrors the last onHiddenChanged value; it starts false so the first onResume loads data.
     */
    private boolean hidden = false;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment IxtetroSmartFragment.
     */
    public static IxtetroSmartFragment newInstance(String param1, String param2) {
        // The values go into the arguments bundle rather than fields, so they survive the fragment
        // being recreated; onCreate reads them back.
        IxtetroSmartFragment fragment = new IxtetroSmartFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    public IxtetroSmartFragment() {
        // Required empty public constructor
    }


    /**
     * The scene is serialized to JSON with fastjson under "intent_param_scene"; with a null scene
     * the add page opens without that extra.
     */
    private void startSmartSceneAdd(SmartScene smartScene) {
        Intent intent = new Intent(IControlApplication.getAppContext(), SmartSceneAddActivity.class);
        if (smartScene != null) {
            intent.putExtra("intent_param_scene", JSON.toJSONString(smartScene));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    @Override
    public void refreshPage() {
        // Opens the QR scan page with the from-device flag set, rather than reloading this page.
        Intent intent = new Intent(getActivity(), IxtetroQrCodeScanActivity.class);
        intent.putExtra("intent_param_boolean_from_device", true);
        startActivity(intent);
    }
    @Override
    public void onSceneUpdated(SmartScene smartScene) {
        presenter.onSceneSelected(smartScene);
    }

    @Override
    public void onSceneDeviceUpdated(SmartSceneState deviceState) {
        presenter.onSceneActionSelected(deviceState);
    }

    @Override
    public void onDataRefresh() {
        presenter.onRefresh();
    }

    @Override
    public void showNoDevices() {
        // Only redraws the scene grid from the adapter's current data; no views are shown or
        // hidden.
        smartSceneAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDeviceList() {
        // Built against the application context and started as a new task.
        Intent intent = new Intent(IControlApplication.getAppContext(), SmartSceneMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void showShop() {
        // The adapter exists only after onCreateView, so a call made before that point does
        // nothing.
        if (devicesAdapter != null) {
            devicesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Passes the current room number; with no room yet (fresh data), the displayed scene id.
     */
    @Override
    public void showFamilyGroups() {
        Room room = RemoteStateManager.getInstance().getCurrentScene();
        Intent intent = new Intent(getActivity(), IxtetroSmartActivity.class);
        intent.putExtra("intent_params_scene_id", room == null ? IControlApplication.getInstance().getDisplayedSceneId() : room.getNo());
        startActivity(intent);
    }

    @Override
    public void hideNoDevices() {
        Intent intent = new Intent(getActivity(), SmartSceneAddActivity.class);
        startActivity(intent);
    }

    @Override
    public void showRedDot() {
        Intent intent = new Intent(getActivity(), SmartSceneAbilityActivity.class);
        startActivity(intent);
    }

    /**
     * Scenes need a hub or smart plug: the ability page says so.
     */
    @Override
    public void showSceneUnavailable() {
        showRedDot();
    }

    /**
     * Reloads the plugs, hubs and RF devices from the server.
     */
    @Override
    public void startRefresh() {
        // Each call starts a separate plain thread, so repeated calls run sync tasks side by side.
        new Thread(new DeviceSyncTask(true)).start();
    }

    @Override
    public void showPlugControlError(int errorCode) {
        toastPlugControlError(errorCode);
    }

    public void openMallShop() {
          Intent intent = new Intent(getActivity(), MallShopMainActivity.class);
        startActivity(intent);
    }
    @Override
    public void showMenu(View anchor, List<RemoteMenuAction> menuItems) {
        // The popup is tied to the host window, so getActivity() must be non-null here.
        final ControllerMenuPopup popup = new ControllerMenuPopup(getActivity(), menuItems, getActivity().getWindow());
        popup.setOnItemSelectedListener(new OnMenuItemSelectListener() {
            @Override
            public void onItemSelected(RemoteMenuAction action) {
                // Each menu action forwards to exactly one presenter method: ADD_DEVICE to
                // onOpenFamily, ADD_SMART_SCENE to onOpenShop, SYNC_DEVICES to onAddScene and SCAN
                // to onAddDevice. Any other action does nothing.
                switch (action) {
                    case ADD_DEVICE: {
                        presenter.onOpenFamily();
                        break;
                    }
                    case ADD_SMART_SCENE: {
                        presenter.onOpenShop();
                        break;
                    }
                    case SYNC_DEVICES: {
                        presenter.onAddScene();
                        break;
                    }
                    case SCAN: {
                        presenter.onAddDevice();
                        break;
                    }
                }
            }
        });
        // Drops below the anchor with no horizontal shift, raised 7 pixels.
        popup.showAsDropDown(anchor, 0, -7);
    }

    @Override
    public void showSceneDetail(SmartScene smartScene) {
        // There is no separate detail page; the scene is offered for configuration through the
        // notice dialog.
        showSceneNotConfiguredDialog(smartScene);
    }

    @Override
    public void showScenes(List<SmartSceneState> smartScenes) {
        smartSceneAdapter.updateScenes(smartScenes);
    }

    @Override
    public void showPlugs(List<DeviceOwnerItem> items) {
        // For a null or empty list, the empty-state layout replaces the list and the adapter keeps
        // its previous items. Those items reappear on the next non-empty call, which replaces
        // them.
        if (items == null || items.isEmpty()) {
            rlayoutNone.setVisibility(View.VISIBLE);
            listDevices.setVisibility(View.GONE);
            return;
        }

        rlayoutNone.setVisibility(View.GONE);
        listDevices.setVisibility(View.VISIBLE);
        devicesAdapter.setList(items);
    }

    @Override
    public void showGroup(ClientGroup clientGroup) {
        Intent intent = new Intent(getActivity(), EdaMainActivity.class);
        // Only the group id is passed; EdaMainActivity looks up the group from it.
        intent.putExtra("intent_param_group", clientGroup.getGroupId());
        startActivity(intent);
    }

    void showSceneNotConfiguredDialog(final SmartScene smartScene) {
        SheetDialogBuilder builder = new SheetDialogBuilder(getActivity());
        builder.setTitle(R.string.public_dialog_tittle_notice);
        // The scene name is formatted into the not-configured message, so smartScene must be
        // non-null.
        builder.setMessage(String.format(getString(R.string.smartscene_not_already), smartScene.getName()));
        builder.setPositiveButton(R.string.go_config, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the add page preloaded with this scene as JSON, then closes the sheet; the
                // cancel button only closes it.
                startSmartSceneAdd(smartScene);
                dialog.dismiss();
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

    @Override
    public void showPlugDetail(DeviceOwnerItem item) {
        Intent intent = new Intent(getActivity(), UbangMainActivity.class);
        // The item's device token identifies which plug UbangMainActivity opens.
        intent.putExtra("intent_param_token", item.getDevice().getToken());
        startActivity(intent);
    }

    @Override
    public void showPlugEditor(DeviceOwnerItem item) {
        Intent intent = new Intent(getActivity(), EdaMainActivity.class);
        // Opens the same group page as showGroup, using the group that owns this item.
        intent.putExtra("intent_param_group", item.getClientGroup().getGroupId());
        startActivity(intent);
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openUbangMain(String token) {
        Intent intent = new Intent(getActivity(), UbangMainActivity.class);
        intent.putExtra("intent_param_token", token);
        startActivity(intent);
    }

    @Override
    public void openSocketMain(String token) {
        Intent intent = new Intent(getActivity(), SocketMainActivity.class);
        intent.putExtra("intent_param_token", token);
        startActivity(intent);
    }

    /**
     * Shows a short error toast for a plug control result code.
     */
    @Override
    public void toastPlugControlError(int errorCode) {
        String errorString = null;
        // getContext() is null while detached, so this must only be called while the fragment is
        // attached.
        Context context = getContext();
        // Maps each known result code to a message. For example, 3 gives the timeout text, -1 the
        // network error, 20 unauthenticated, 100 control failure, 1002 no permission, 1 bad
        // parameter and 1003 account limit.
        if (errorCode == 3) {
            errorString = context.getString(R.string.ixtetro_wifiplug_plugs_control_control_timeout);
        } else if (errorCode == -1) {
            errorString = context.getString(R.string.ixtetro_wifiplug_plugs_net_error);
        } else if (errorCode == 20) {
            errorString = context.getString(R.string.ixtetro_wifiplug_plugs_control_unauthen);
        } else if (errorCode == 100) {
            errorString = context.getString(R.string.ixtetro_wifiplug_plugs_control_fail);
        } else if (errorCode == 1002) {
            errorString = context.getString(R.string.ixtetro_wifiplug_plugs_control_no_permit);
        }else if (errorCode == 1) {
            errorString = context.getString(R.string.ixtetro_wifiplug_plugs_control_para);
        }else if (errorCode != 2 && errorCode == 1003) {
            errorString = context.getString(R.string.ixtetro_wifiplug_account_reach_limit);
        }

        // Code 2 never produces a toast, and an unmapped code such as 7 leaves errorString null,
        // so nothing is shown for it.
        if(errorCode != 2 && errorString != null)
            Toast.makeText(context, errorString, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openLogin(int whereAfterLogin) {
        Intent intent = new Intent(getActivity(), TiQiaLoginActivity_.class);
        intent.putExtra("where_going_after_login", whereAfterLogin);
        startActivity(intent);
    }

    @Override
    public void showLoading(@StringRes int messageRes) {
        // Only the first call builds the dialog; later calls reuse it and change only the message.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity(), R.style.CustomProgressDialog);
            progressDialog.setCancelable(true);
        }
        progressDialog.setMessageResId(messageRes);
        // A dialog that is already showing is not shown again; its message is updated in place.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Shows the message as a toast and closes the loading dialog opened by showLoading, if one
     * is showing.
     */
    @Override
    public void finishLoading(@StringRes int messageRes) {
        Toast.makeText(getActivity(), messageRes, Toast.LENGTH_SHORT).show();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ConnectionCallback, otherwise attaching fails at once with a
        // RuntimeException.
        if (context instanceof ConnectionCallback) {
            interactionListener = (ConnectionCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the empty constructor instead of
        // newInstance, leaving both params null.
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout= inflater.inflate(R.layout.fragment_ixtetro_smart, container, false);
        // Binds the @BindView fields to this layout, so every view field is usable only after this
        // line.
        ButterKnife.bind(this,layout);

        txtviewTitle.setText(R.string.ixtetro_smart);

        // A new presenter is made each time the view is created, bound to this fragment as its
        // view.
        presenter = new SmartDevicesPresenter(this);

        // Scenes are laid out five per row.
        smartSceneLayoutManager = new GridLayoutManager(getContext(), 5);
        listSmartscenes.setLayoutManager(smartSceneLayoutManager);
        // Starts empty; showScenes fills it once the presenter has data.
        smartSceneAdapter = new SmartSceneTopAdapter(new ArrayList<>(), this);
        listSmartscenes.setAdapter(smartSceneAdapter);

        devicesLayoutManager = new LinearLayoutManager(getContext());
        // Plug row callbacks go straight to the presenter. The power and USB buttons both call
        // togglePlugPort and differ only in the port type: STRONGCURRENT or USB.
        devicesAdapter = new IxtetroDevicesAdapter(new ArrayList<DeviceOwnerItem>(), new PlugListener() {
            @Override
            public void onRemoteClicked(DeviceOwnerItem item) {
                presenter.onPlugSelected(item);
            }

            @Override
            public void onRefreshClicked(DeviceOwnerItem item) {
                presenter.onPlugRefresh(item);
            }

            @Override
            public void onGroupTitleClicked(ClientGroup clientGroup) {
                presenter.onGroupSelected(clientGroup);
            }

            @Override
            public void onPlugTitleClicked(WifiPlug wifiPlug) {
                presenter.openPlugMain(wifiPlug);
            }

            @Override
            public void onHubTitleClicked(WifiPlug wifiPlug) {
                presenter.openHubMain(wifiPlug);
            }


            @Override
            public void onPowerClicked(WifiPlug wifiPlug) {
                presenter.togglePlugPort(DeviceType.STRONGCURRENT, wifiPlug);
            }

            @Override
            public void onUsbClicked(WifiPlug wifiPlug) {
                presenter.togglePlugPort(DeviceType.USB, wifiPlug);
            }
        });

        // A tap on an IR remote row uses the same presenter call as a tap on a plug remote; a long
        // press and a tap on an RF device each have their own call.
        devicesAdapter.setRfListener(new RfDeviceListener() {

            @Override
            public void onIrRemoteClicked(DeviceOwnerItem item) {
                presenter.onPlugSelected(item);
            }

            @Override
            public void onIrRemoteLongClicked(DeviceOwnerItem item) {
                presenter.onPlugLongClicked(item);
            }

            @Override
            public void onRfDeviceClicked(RfDevice rfDevice) {
                presenter.onRfDeviceClicked(rfDevice);
            }
        });
        listDevices.setLayoutManager(devicesLayoutManager);
        listDevices.setAdapter(devicesAdapter);
        RecyclerView.ItemDecoration devider = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getContext())
                .color(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.divider_block_color))
                .sizeResId(R.dimen.divider_height_devices)
                .build();
        listDevices.addItemDecoration(devider);

        // The callback works on the devices adapter with dragging turned off, so the attached
        // helper does not start drags on long press.
        ItemTouchCallback callback = new ItemTouchCallback(devicesAdapter);
        callback.setDragEnabled(false);// 长按拖拽的开关
        callback.setAllowCrossType(true);

        //创建ItemTouchHelper并设置ItemTouchCallback
        itemTouchHelper = new ItemTouchHelper(callback);
        //为RecyclerView添加ItemTouchHelper
        itemTouchHelper.attachToRecyclerView(listDevices);
        // The shop entry is visible only when the system default language is Simplified Chinese.
        if (Language.getSystemDefault() == Language.SIMPLIFIED_CHINESE) {
            rlayoutShop.setVisibility(View.VISIBLE);
        } else {
            rlayoutShop.setVisibility(View.GONE);
        }
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference means a user-icon click after detaching reaches no listener.
        interactionListener = null;
    }

    /**
     * greenrobot EventBus delivers to methods named onEventMainThread on the main thread, so the
     * presenter's handler runs on the UI thread.
     */
    public void onEventMainThread(Event event) {
        presenter.onEventMainThread(event);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Data reloads every time the fragment becomes visible again, not only on resume.
        if (!this.hidden && presenter != null) {
            presenter.initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips the reload on resume; it reloads later through onHiddenChanged
        // when it is shown.
        if (!hidden && presenter != null) {
            presenter.initData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here, paired with unregister in onStop, limits event delivery to the
        // started state.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.rlayout_right_btn, R.id.rlayout_none, R.id.rlayout_shop, R.id.rlayout_user_icon})
    public void onViewClicked(View view) {
        // The right button passes the clicked view to the presenter, the empty-state area opens
        // the scene ability page, and the user icon calls the host's onConnected.
        switch (view.getId()) {
            case R.id.rlayout_right_btn:
                presenter.onViewClicked(view);
                break;
            case R.id.rlayout_shop:
                openMallShop();
                break;
            case R.id.rlayout_none:
                showRedDot();
                break;
            case R.id.rlayout_user_icon:
                if (interactionListener != null)
                    interactionListener.onConnected();
                break;
        }
    }

    @Override
    public void updateRfDevice(RfDevice rfDevice) {
        // The RF device is passed as JSON under "intent_param_device" to the security event page.
        Intent intent = new Intent(getActivity(), RfSecurityEventActivity.class);
        intent.putExtra("intent_param_device", JSON.toJSONString(rfDevice));
        startActivity(intent);
    }

    @Override
    public void removeRfDevice(RfDevice rfDevice) {
        // The RF device is passed as JSON to the scale page under the key "intent_parma_device".
        Intent intent = new Intent(getActivity(), ScaleMainActivity.class);
        intent.putExtra("intent_parma_device", JSON.toJSONString(rfDevice));
        startActivity(intent);

    }

}
