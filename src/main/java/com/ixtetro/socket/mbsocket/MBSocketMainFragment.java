/*
 * Drives the screen for a single plug, binding its views in onCreateView and letting a
 * WifiPlugPresenter made there push the plug's state back through refreshView. Taps on the connect
 * button, the name editor and the function rows go to the presenter, which answers through the
 * open*, show* and set* callbacks here; most of those start an activity or show a dialog. EventBus
 * events reach the presenter only between onCreateView and onDestroyView. The static openActivity
 * and openBrandSelect hold the remote-picking dialog and the brand-selection launch, so they can
 * be called with any Fragment and presenter.
 */
package com.ixtetro.socket.mbsocket;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.AppVersionInfo;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.AppUtils;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.view.WifiPlugAirRemoteAdapter;
import com.elnotra.voice.util.DisplayUtil;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BrandSelectActivity;
import com.ixtetro.icontrol.MachineTypeSelectActivity;
import com.ixtetro.icontrol.IxtetroMbIrConfigActivity;
import com.ixtetro.icontrol.IxtetroSocketSleepActivity;
import com.ixtetro.icontrol.UbangTimerTaskActivity;
import com.ixtetro.icontrol.WifiPlugShareActivity;
import com.ixtetro.icontrol.WifiPlugTempActivity;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.socket.socketmain.SocketMainView;
import com.ixtetro.socket.socketmain.SocketMainPresenter;
import com.ixtetro.socket.socketmain.WifiPlugPresenter;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Fragment screen for one plug, acting as the SocketMainView that its presenter drives. Its
 * view is rebuilt from the plug's state code each time refreshView runs.
 */
public class MBSocketMainFragment extends Fragment implements SocketMainView {
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.imgview_scanning)
    ImageView imgviewScanning;
    @BindView(R.id.btn_wifiplug_connect)
    Button btnWifiplugConnect;
    @BindView(R.id.imgview_wifiplug_logo)
    ImageView imgviewWifiplugLogo;
    @BindView(R.id.imgview_wifiplug_edit)
    ImageView imgviewWifiplugEdit;
    @BindView(R.id.txtview_wifiplug_ip)
    TextView txtviewWifiplugIp;
    @BindView(R.id.edit_name_btn_ok)
    Button editNameBtnOk;

    @BindView(R.id.img_setting)
    ImageView imgSetting;
    @BindView(R.id.txtview_wifiplug_name)
    TextView txtviewWifiplugName;
    @BindView(R.id.togglebtn_wifiplug_power)
    ToggleButton togglebtnWifiplugPower;
    @BindView(R.id.rlayout_timer)
    RelativeLayout rlayoutTimer;
    @BindView(R.id.rlayout_sleep)
    RelativeLayout rlayoutSleep;
    @BindView(R.id.rlayout_remote)
    RelativeLayout rlayoutRemote;
    @BindView(R.id.rlayout_update)
    RelativeLayout rlayoutUpdate;
    @BindView(R.id.rlayout_share_control)
    RelativeLayout rlayoutShareControl;
    @BindView(R.id.rlayout_temp)
    RelativeLayout rlayoutTemp;
    @BindView(R.id.rlayout_ir_config)
    RelativeLayout rlayoutIrConfig;
    @BindView(R.id.rlayout_content)
    RelativeLayout rlayoutContent;

    /**
     * Root of the inflated layout, kept so updateFunctionIcons can look up the five function icons
     * inside it on every refresh.
     */
    View view;

    /**
     * Set in onCreateView before any listener, lifecycle forward or event forward can use it.
     */
    SocketMainPresenter presenter;

    /**
     * One animation instance, loaded once in onCreateView and shared by refreshView and
     * showLoading for the scanning image.
     */
    Animation wifiProbeAnim;

    /**
     * Created on the first showUpgradeInfo call and reused afterwards, so the firmware log it
     * shows comes from the version passed that first time.
     */
    CustomDialog updateDialog;
    @BindView(R.id.rlayout_background)
    RelativeLayout rlayout_background;


    /**
     * Attaches an empty arguments Bundle, so getArguments() on a fragment made here is non-null.
     */
    public static MBSocketMainFragment newInstance() {
        MBSocketMainFragment fragment = new MBSocketMainFragment();

        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    public MBSocketMainFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * Uses editName's window token, so it closes whatever soft keyboard the name editor opened in
     * showName.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
    }

    /*主界面底部功能图标*/
    private void updateFunctionIcons(View layout, boolean blue) {
        // The three arrays are parallel: index i of imgIds names the ImageView, and index i of
        // enableIcons or disableIcons its picture. All three hold five entries, so the loop below
        // stays in range only while they keep the same length and order.
        int enableIcons[] = new int[]{R.drawable.wifiplug_remote_small,/*遥控器*/R.drawable.wifiplug_timer/*定时*/,
                R.drawable.wifiplug_temp, R.drawable.wifiplug_sleep/*休眠*/
                , R.drawable.hotel_ir_cfg};

        int disableIcons[] = {R.drawable.img_superremote_ir_disable,/*遥控器*/R.drawable.img_superremote_timer_disable
                , R.drawable.img_control_temp_disable, R.drawable.img_control_sleep_diable
                , R.drawable.hotel_ir_cfg2
        };

        int imgIds[] = new int[]{R.id.img_remote, R.id.img_timer, R.id.img_temp, R.id.img_sleep,R.id.img_ir_config};

        // With blue true the first icon gets wifiplug_remote_small; with blue false it gets
        // img_superremote_ir_disable. refreshView passes whether the plug state is 1.
        for (int i = 0; i < imgIds.length; i++) {
            ImageView v = layout.findViewById(imgIds[i]);
            v.setImageResource(blue ? enableIcons[i] : disableIcons[i]);
        }
    }

    /*按传入参数跳转到对应品牌选择界面*/
    static void openBrandSelect(Fragment fragment, int type) {
        // The current scene's number goes only when there is one (the match screens then ask for a
        // room). The extra keys and the match-way value 2 are read by BrandSelectActivity.
        Intent intent = new Intent(fragment.getActivity(), BrandSelectActivity.class);
        if (RemoteStateManager.getInstance().getCurrentScene() != null) intent.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getCurrentScene().getNo());
        intent.putExtra("intent_params_machine_type", type);
        intent.putExtra("intent_params_match_way", 2);
        intent.putExtra("intent_params_add_ac_for_plug", true);
        fragment.startActivity(intent);
    }

    public void onProgressChanged(float v) {

    }

    /**
     * Called once from onCreateView after the presenter exists. Every listener only forwards to
     * the presenter or to saveDeviceName, and the presenter's reply comes back through this
     * fragment's view callbacks.
     */
    void bindClickListeners() {
        btnWifiplugConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pulls the plug's state again; the presenter reports progress through showLoading
                // or refreshView.
                presenter.refreshFromServer();
            }
        });
        imgviewWifiplugEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showDeviceName();
            }
        });
        editNameBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDeviceName();
            }
        });
        rlayoutTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openTimerPage();
            }
        });
        rlayoutSleep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All rows except the timer row hide the keyboard first, so a name edit left open
                // does not keep the keyboard over the page that opens next.
                hideKeyboard();
                presenter.openSleepSetting();
            }
        });
        rlayoutRemote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();

                presenter.removeDevice();
            }
        });
        rlayoutShareControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();

                presenter.showSensorHistory();
            }
        });
        rlayoutTemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();

                presenter.openRemoteControl();
            }
        });
        rlayoutIrConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();

                presenter.showUpgrading();
            }
        });
    }

    @Override
    public void showUpgradeInfo(final AppVersionInfo version) {

        // Guards against building a dialog with getContext() while the fragment is not attached to
        // an activity.
        if (isAdded()) {
            // The builder runs only once; later calls skip it and reuse the stored dialog with its
            // first text and listeners.
            if (updateDialog == null) {
                SheetDialogBuilder builder = new SheetDialogBuilder(getContext());
                View v = LayoutInflater.from(getContext()).inflate(R.layout.fw_update_info_dialog, null);
                TextView txtviewIntro = (TextView) v.findViewById(R.id.txtview_intro);
                txtviewIntro.setText(version.getLog());

                builder.setCustomView(v);
                builder.setTitle(R.string.firmware_update);
                builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.onUpgradeSuccess();
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.startUpgrade();
                        dialog.dismiss();
                    }
                });
                updateDialog = builder.create();
            }
            // Stops a second show when the presenter reports the same upgrade again while the
            // dialog is still open.
            if (!updateDialog.isShowing()) {

                updateDialog.show();
            }
        }
    }

    public void onSocketConnected(int what) {

    }

    public void onSocketDisconnected(int what) {

    }

    public void onSocketUpdate(int what) {

    }

    @Override
    public void showSettingError(int what) {
        // Maps the presenter's error code to a message: 3 to control timeout, -1 to network error,
        // 20 to unauthenticated, 100 to control failure, 1002 to no permission, 1 to parameter
        // error, 1003 to account limit reached.
        String msg = null;
        Context context = getContext();
        if (what == 3)
            msg = context.getString(R.string.ixtetro_wifiplug_plugs_control_control_timeout);
        else if (what == -1)
            msg = context.getString(R.string.ixtetro_wifiplug_plugs_net_error);
        else if (what == 20)
            msg = context.getString(R.string.ixtetro_wifiplug_plugs_control_unauthen);
        else if (what == 100)
            msg = context.getString(R.string.ixtetro_wifiplug_plugs_control_fail);
        else if (what == 1002)
            msg = context.getString(R.string.ixtetro_wifiplug_plugs_control_no_permit);
        else if (what == 1)
            msg = context.getString(R.string.ixtetro_wifiplug_plugs_control_para);
        else if (what == 1003)
            msg = context.getString(R.string.ixtetro_wifiplug_account_reach_limit);

        // Any other code, 2 included, leaves msg null and shows no toast.
        if (what != 2 && msg != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void attachPresenter(SocketMainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: views must be bound before the presenter's refresh can call back into
        // refreshView. The click listeners are attached last, after the presenter exists.
        view = inflater.inflate(R.layout.fragment_socket_mb_main, container, false);
        ButterKnife.bind(this, view);


        EventBus.getDefault().register(this);
        // Replaces any presenter given earlier through attachPresenter. onStart and onStop rely on
        // this assignment having run first.
        presenter = new WifiPlugPresenter(this);
        wifiProbeAnim = AnimationUtils.loadAnimation(getContext(), R.anim.wifi_probe);
        presenter.refresh();
        bindClickListeners();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so events stop once the view is gone even
        // while the fragment itself lives on.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * greenrobot EventBus calls methods with this name on the main thread for each posted Event,
     * so the presenter's handler may touch views directly.
     */
    public void onEventMainThread(Event event) {
        presenter.onEventMainThread(event);
    }

    public void openIrConfig(WifiPlug wifiPlug) {
        Intent intent = new Intent(getContext(), IxtetroMbIrConfigActivity.class);
        // The whole plug goes across as a fastjson string under the "mb" extra, so the receiving
        // activity must parse that JSON back.
        intent.putExtra("mb", JSON.toJSONString(wifiPlug));
        startActivity(intent);
    }

    /**
     * Every call resets all widgets from the plug alone, nothing carried over from the last call
     * except the connect button's text colour. A refresh during name editing hides editName,
     * resets its text to the stored name and hides the OK button, so the edit is dropped.
     */
    @Override
    public void refreshView(WifiPlug wifiPlug) {
        txtviewWifiplugName.setText(wifiPlug.getName());
        // An empty or null IP hides the IP label entirely instead of showing a blank line.
        if (TextUtils.isEmpty(wifiPlug.getIp())) {
            txtviewWifiplugIp.setVisibility(View.GONE);
        } else {
            txtviewWifiplugIp.setVisibility(View.VISIBLE);
            txtviewWifiplugIp.setText(wifiPlug.getIp());
        }
        int state = wifiPlug.getState();
        // State 5 swaps the main content for the update panel; every other state shows the content
        // panel and hides the update panel.
        rlayoutContent.setVisibility(state != 5 ? View.VISIBLE : View.GONE);
        rlayoutUpdate.setVisibility(state == 5 ? View.VISIBLE : View.GONE);
        // The power toggle is always hidden here, so setPowerState only changes its checked state
        // behind the scenes.
        togglebtnWifiplugPower.setVisibility(View.GONE);
        boolean conn = state == 1;
        imgviewWifiplugEdit.setVisibility(conn ? View.VISIBLE : View.GONE);
        // Edit mode is closed on each refresh; showName is the only method that opens it again.
        editName.setVisibility(View.GONE);
        editName.setText(wifiPlug.getName());
        editNameBtnOk.setVisibility(View.GONE);

        // Only state 1 enables the function rows. With state 0, for example, all six rows stay
        // disabled and their taps are ignored.
        rlayoutRemote.setEnabled(conn);
        rlayoutSleep.setEnabled(conn);
        rlayoutTimer.setEnabled(conn);
        rlayoutTemp.setEnabled(conn);
        rlayoutShareControl.setEnabled(conn);
        rlayoutIrConfig.setEnabled(conn);

        if (conn) {
            btnWifiplugConnect.setVisibility(View.GONE);
        } else {
            btnWifiplugConnect.setVisibility(View.VISIBLE);
            // State 2 disables the button and shows the connecting text, so it cannot be tapped
            // again while a connect is underway; any other state that is not 1 gets an enabled
            // connect button.
            if (state == 2) {
                btnWifiplugConnect.setEnabled(false);
                btnWifiplugConnect.setText(R.string.ixtetro_public_connecting);
            } else {
                btnWifiplugConnect.setEnabled(true);
                btnWifiplugConnect.setText(R.string.ixtetro_wifiplug_connect);
            }
        }
        if (state == 2) {
            imgviewScanning.setVisibility(View.VISIBLE);
            imgviewScanning.setAnimation(wifiProbeAnim);
            imgviewScanning.startAnimation(wifiProbeAnim);
            rlayout_background.setVisibility(View.VISIBLE);
        } else {
            imgviewScanning.clearAnimation();
            imgviewScanning.setVisibility(View.GONE);
            rlayout_background.setVisibility(View.GONE);
        }

        // The text colour changes only for states 4, 0 and 3; for states 1, 2 and 5 it keeps
        // whatever colour an earlier refresh set.
        if (state == 4) {
            btnWifiplugConnect.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.black));
        }
        if (state == 0 || state == 3) {
            btnWifiplugConnect.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.dark_red));
        }
        // imgSetting's drawable must be an AnimationDrawable for this cast; it is started each
        // time state 5 arrives.
        if (state == 5) {
            AnimationDrawable animationDrawable = (AnimationDrawable) imgSetting.getDrawable();
            animationDrawable.start();

        }

        imgviewWifiplugLogo.setImageResource((conn ? R.drawable.hotel_02 : R.drawable.hotel_03));

        // Shown only when the plug is in group 1 and in state 1. Otherwise INVISIBLE keeps the
        // row's space in the layout, so the rows around it do not shift.
        if (wifiPlug.getGroup() == 1
                && wifiPlug.getState() == 1) {
            rlayoutShareControl.setVisibility(View.VISIBLE);
            rlayoutShareControl.setAlpha(1);
        } else {
            rlayoutShareControl.setAlpha(0.5f);
            rlayoutShareControl.setVisibility(View.INVISIBLE);
        }
        // Passing conn gives the coloured icons only in state 1 and the grey icons in every other
        // state.
        updateFunctionIcons(view, conn);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter's start and stop follow the fragment's visible lifetime; both need
        // onCreateView to have set the presenter first.
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void showLoading() {
        // Shows the same scanning visuals as state 2 in refreshView, but leaves the button's
        // enabled state and colour as they are.
        btnWifiplugConnect.setText(R.string.ixtetro_public_connecting);
        rlayout_background.setVisibility(View.VISIBLE);

        imgviewScanning.setVisibility(View.VISIBLE);

        imgviewScanning.setAnimation(wifiProbeAnim);
        imgviewScanning.startAnimation(wifiProbeAnim);
    }

    @Override
    public void showName(String name) {
        editName.setVisibility(View.VISIBLE);
        txtviewWifiplugName.setVisibility(View.GONE);
        editNameBtnOk.setVisibility(View.VISIBLE);
        editName.requestFocus();
        editName.setCursorVisible(true);//光标可见
        // Places the cursor after the last character of name. refreshView has already put the
        // plug's name into editName, so the two lengths agree.
        editName.setSelection(name.length());//将光标移到最后一位
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editName, 0);//实现软件盘的显示
    }

    public void saveDeviceName() {
        String name = editName.getText().toString();

        // Length is counted on the trimmed name with AppUtils.getCharLength and compared with 20
        // below.
        int length = AppUtils.getCharLength(name.trim());

        // The checks run in order: network, then blank name, then length. The first failure shows
        // a toast and returns with edit mode still open, so the user can correct the name.
        if (!DeviceUtil.isNetworkAvailable()) {
            Toast.makeText(getContext(), getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
            return;
        }
        // A name of only spaces trims to "" and is refused here with the not-null message.
        if (name.trim().equals("")) {
            Toast.makeText(getContext(), R.string.ixtetro_socket_name_not_null, Toast.LENGTH_LONG).show();
            return;
        }
        if (length > 20) {
            Toast.makeText(getContext(), R.string.ixtetro_wifiplug_name_limit, Toast.LENGTH_LONG).show();
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
        editName.setVisibility(View.GONE);
        txtviewWifiplugName.setVisibility(View.VISIBLE);
        editNameBtnOk.setVisibility(View.GONE);
        // The untrimmed text is sent, so leading and trailing spaces stay in the saved name even
        // though the checks used the trimmed form.
        presenter.setDeviceName(editName.getText().toString());
    }

    @Override
    public void showToast(int res_id) {
        Toast.makeText(getContext(), res_id, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openTimer() {
        Intent intent = new Intent(getActivity(), UbangTimerTaskActivity.class);
        startActivity(intent);
    }

    @Override
    public void openSensorHistory() {
        startActivity(new Intent(getContext(), WifiPlugTempActivity.class));
    }

    @Override
    public void openSleep() {
        Intent intent = new Intent(getContext(), IxtetroSocketSleepActivity.class);
        startActivity(intent);
    }

    @Override
    public void openDeviceInfo() {
        startActivity(new Intent(getContext(), WifiPlugShareActivity.class));
    }


    @Override
    public void showUpgradeFailed() {
        // Unlike the update dialog, this one is built anew on each call and not stored.
        SheetDialogBuilder builder = new SheetDialogBuilder(getActivity());
        builder.setTitle(R.string.ixtetro_wifiplug_update_error);
        builder.setMessage(R.string.ixtetro_wifiplug_update_error_desc);
        builder.setPositiveButton(R.string.ixtetro_wifiplug_update_retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Retry restarts the presenter's upgrade check, which can lead back to
                // showUpgradeInfo or here again.
                presenter.checkUpgrade();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.onUpgradeSuccess();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void openActivity(final WifiPlug wifiPlug, final Class targetClass) {
        openActivity(this, presenter, wifiPlug, targetClass);
    }

    /**
     * For a plug with no remote bound: the air conditioners' remotes to pick from, the one picked
     * bound and the target page opened (with none, one is added first). SocketMainFragment, the
     * other plug screen, opens its pages through it too.
     */
    public static void openActivity(final Fragment fragment, final SocketMainPresenter presenter, final WifiPlug wifiPlug, final Class targetClass) {
        SheetDialogBuilder builder = new SheetDialogBuilder(fragment.getContext());
        // Both lists are read when the dialog is built, so a remote added after the dialog opens
        // does not appear in it.
        final List<Remote> air_remotes = RemoteStateManager.getInstance().getAirRemotes();
        final List<Remote> remotes = RemoteStateManager.getInstance().getAllRemotes();
        View v = LayoutInflater.from(fragment.getContext()).inflate(R.layout.popup_wifiplug_list_remote, null);
        builder.setCustomView(v);

        ListView listview_airemote = (ListView) v.findViewById(R.id.listview_airemote);
        RelativeLayout rlayout_airemotelist = (RelativeLayout) v.findViewById(R.id.rlayout_airemotelist);
        RelativeLayout rlayout_no_airemote = (RelativeLayout) v.findViewById(R.id.rlayout_no_airemote);
        TextView txtview_no_airemote = (TextView) v.findViewById(R.id.txtview_no_airemote);

        // The dialog has three cases: no remotes at all, remotes but none for an air conditioner,
        // and at least one air-conditioner remote, which gets the pick list.
        if (remotes.size() == 0) {
            rlayout_no_airemote.setVisibility(View.VISIBLE);
            rlayout_airemotelist.setVisibility(View.GONE);
            String btnText = "";
            // A null targetClass makes the button add a remote of any machine type; a non-null one
            // makes it start brand selection for type 2 directly.
            if (targetClass == null) {
                txtview_no_airemote.setText(fragment.getResources().getString(R.string.wifiplug_no_remotes));
                btnText = fragment.getResources().getString(R.string.remote_add_wifiplug);
            } else {
                txtview_no_airemote.setText(fragment.getResources().getString(R.string.wifiplug_no_airremotes));
                btnText = fragment.getResources().getString(R.string.airremote_add_wifiplut);
            }
            builder.setPositiveButton(btnText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                    if (targetClass != null) {
                        openBrandSelect(fragment, 2);
                    } else {
                        Intent intent = new Intent(fragment.getActivity(), MachineTypeSelectActivity.class);
                        if (RemoteStateManager.getInstance().getCurrentScene() != null) intent.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getCurrentScene().getNo());
                        fragment.startActivity(intent);
                    }
                }
            });
        } else if (air_remotes.size() == 0) {
            // Same panel and button as the no-remotes branch, used when other remotes exist but
            // the air-conditioner list is empty.
            rlayout_no_airemote.setVisibility(View.VISIBLE);
            rlayout_airemotelist.setVisibility(View.GONE);
            String btnText = "";
            if (targetClass == null) {
                txtview_no_airemote.setText(fragment.getResources().getString(R.string.wifiplug_no_remotes));
                btnText = fragment.getResources().getString(R.string.remote_add_wifiplug);
            } else {
                txtview_no_airemote.setText(fragment.getResources().getString(R.string.wifiplug_no_airremotes));
                btnText = fragment.getResources().getString(R.string.airremote_add_wifiplut);
            }
            builder.setPositiveButton(btnText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                    if (targetClass != null) {
                        openBrandSelect(fragment, 2);
                    } else {
                        Intent intent = new Intent(fragment.getContext(), MachineTypeSelectActivity.class);
                        if (RemoteStateManager.getInstance().getCurrentScene() != null) intent.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getCurrentScene().getNo());
                        fragment.startActivity(intent);
                    }
                }
            });
        } else {
            rlayout_no_airemote.setVisibility(View.GONE);
            rlayout_airemotelist.setVisibility(View.VISIBLE);
            // The adapter keeps the user's selection, read through getSelectedIndex when the
            // confirm button is pressed.
            final WifiPlugAirRemoteAdapter adapter = new WifiPlugAirRemoteAdapter(air_remotes, fragment.getContext());
            listview_airemote.setAdapter(adapter);

            ViewGroup.LayoutParams params = rlayout_airemotelist.getLayoutParams();
            // Each row counts as 60dp. Four or more remotes cap the height at five rows, so 6
            // remotes give 300dp and scroll. Below four, Chinese gets one row per remote and every
            // other language one extra row: 2 remotes give 120dp in Chinese and 180dp elsewhere.
            if (air_remotes.size() >= 4) {
                params.height = DisplayUtil.dpToPx(fragment.getContext(), 60) * 5;
            } else {
                Language language = Language.getSystemDefault();
                if (language == Language.SIMPLIFIED_CHINESE || language == Language.TRADITIONAL_CHINESE) {
                    params.height = DisplayUtil.dpToPx(fragment.getContext(), 60) * air_remotes.size();
                } else {
                    params.height = DisplayUtil.dpToPx(fragment.getContext(), 60) * (air_remotes.size() + 1);
                }
            }
            rlayout_airemotelist.setLayoutParams(params);

            // Adding a remote goes straight to brand selection for machine type 2, whatever
            // targetClass is.
            builder.setPositiveButton(fragment.getContext().getString(R.string.airremote_add_wifiplut), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                    openBrandSelect(fragment, 2);


                }
            });
            builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                    // With nothing selected (index -1) or a null targetClass, confirm only closes
                    // the dialog.
                    if (adapter.getSelectedIndex() != -1) {
                        Remote remote = air_remotes.get(adapter.getSelectedIndex());
                        if (targetClass != null) {
                            presenter.bindRemote(remote);
                            Intent intent = new Intent(fragment.getActivity(), targetClass);
                            // The plug is stored in WifiPlugManager's plug config before the
                            // target activity starts, so that activity can find the plug there
                            // instead of in the intent.
                            WifiPlugManager.getInstance().getPlugConfig().setWifiPlug(wifiPlug);
                            fragment.startActivity(intent);
                        }
                    }
                }
            });
        }
        builder.create();

        builder.show();

    }

    @Override
    public void setPowerState(int state) {
        // Only state 1 checks the toggle; every other value clears it.
        togglebtnWifiplugPower.setChecked(state == 1);
    }

    // This plug has neither a USB nor a Wi-Fi outlet, nor a sensor: nothing shows those states.
    @Override
    public void setUsbState(int state) {
    }

    @Override
    public void setWifiState(int state) {
    }

    @Override
    public void showSensorValue(float temperature) {
    }

    @Override
    public void showUpgrading(WifiPlug wifiPlug) {
        // Re-running refreshView lets a plug in state 5 show the update panel and start the
        // setting animation.
        refreshView(wifiPlug);
    }

    @Override
    public void openRemote() {
        startActivity(new Intent(getContext(), WifiPlugTempActivity.class));
    }

    @Override
    public void finish() {
        // Closes the whole hosting activity, not just this fragment, so it must run while the
        // fragment is attached.
        getActivity().finish();
    }
}
