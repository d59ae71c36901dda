/*
 * Shows a set of saved remotes as swipeable pages of quick buttons, and keeps the page display in
 * step with the infrared device link and the stored air conditioner state. onCreateView loads the
 * remotes listed by VariableManager and wires the ViewPager, the indicator, and the empty and
 * disconnected layouts. It then records the starting remote as last used and saves the scene that
 * holds it. createRemoteView picks a layout by remote type and hands it to one fill method. Most
 * fill methods use hasKeyOfType per button to choose between binding the key found by
 * RemoteUtils.findKeyByType (as tag, with a click listener) and showing a fallback drawable with
 * no listener. Two receivers are registered in matching pairs: lightReceiver with the activity
 * from onCreate to onDestroy, and localReceiver with LocalBroadcastManager from onResume to
 * onPause.
 */
package com.elnotra.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnotra.app.IControlApplication;
import com.elnotra.db2.RemoteDbHelper;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.VariableManager;
import com.elnotra.widget.AirIconMapper;
import com.elnotra.widget.WidgetSendHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.remote.entity.AcMode;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.HorizontalSwing;
import com.ixtetro.remote.entity.PowerState;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.remote.entity.SwingDirection;
import com.ixtetro.remote.entity.VerticalSwing;
import com.ixtetro.remote.entity.WindAmount;

import java.util.ArrayList;
import java.util.List;

import pers.medusa.circleindicator.widget.CircleIndicator;

/**
 * Most fields are package-private and declared below the lifecycle methods. Their initializers
 * (remotes, lightReceiver, pagerAdapter) still run when the fragment is constructed, so all three
 * exist before onCreate is called.
 */
public class RemoteControlFragment extends Fragment {


    /**
     * Registers lightReceiver with the hosting activity for the two light actions, and onDestroy
     * removes that same instance, so the field must not be reassigned in between. Arguments are
     * optional: without a bundle remotePosition stays 0, and a bundle lacking the key also yields
     * 0 from getInt.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("intent_action_green_light");
        filter.addAction("intent_action_red_light");
        // Registration goes through the activity rather than LocalBroadcastManager, so these two
        // actions arrive as ordinary broadcasts for the fragment's whole created life, not just
        // while it is resumed.
        getActivity().registerReceiver(lightReceiver, filter);

        if(getArguments()!= null){
            remotePosition = getArguments().getInt("remotePosition");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Twelve button slots that fillOtherPanel fills in array order. Slot i shows the i-th key that
     * has infrared data, so at most twelve keys get a button, and every slot past the key count is
     * hidden.
     */
    private static final int[] customButtonIds = new int[]{
            R.id.custom_one, R.id.custom_two, R.id.custom_three,
            R.id.custom_four, R.id.custom_five, R.id.custom_six,
            R.id.custom_seven, R.id.custom_eight, R.id.custom_nine,
            R.id.custom_ten, R.id.custom_eleven, R.id.custom_twelve};

    /**
     * Made anew in each onCreateView and registered only between onResume and onPause. Because
     * onCreateView always runs before onResume, the field is set whenever registration happens.
     */
    private BroadcastReceiver localReceiver;
    /**
     * Index of the page to open first, read from the arguments in onCreate. It selects both the
     * pager page and, clamped to the list, the remote recorded as last used.
     */
    private int remotePosition;
    /**
     * Kept from onCreateView because createRemoteView inflates every page with it. Any call to
     * createRemoteView before onCreateView would therefore find this field null.
     */
    private LayoutInflater mInflater;

    /**
     * Stores the page index under the "remotePosition" key that onCreate reads back. Passing it
     * through the arguments bundle, rather than a constructor, lets the value survive when the
     * framework recreates the fragment.
     */
    public static RemoteControlFragment newInstance(int remotePosition){
        RemoteControlFragment remoteControlFragment = new RemoteControlFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("remotePosition",remotePosition);
        remoteControlFragment.setArguments(bundle);
        return remoteControlFragment;
    }

    /**
     * Builds the pager screen in a fixed order: it loads the remotes, attaches the adapter, sets
     * up the indicator and the add button, chooses between the empty layout and the pager, checks
     * the device link, and jumps to the starting page. Last, it records the starting remote and
     * its scene in application state. All the view fields used later by refresh are assigned here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved before any page is built, since createRemoteView inflates each page with this
        // inflater.
        mInflater = inflater;
        View view = inflater.inflate(R.layout.fragment_float_remote_control,container,false);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager_remotecontrol);
        RelativeLayout noRemoteLayout = (RelativeLayout) view.findViewById(R.id.rlayout_no_ir);
        Button addIrButton = (Button) view.findViewById(R.id.btn_ir_add);


        // connectLayout, connectPlugText and refreshButton go into fields because refresh and the
        // listener classes can use them after this method returns; noRemoteLayout and addIrButton
        // are needed only here.
        connectLayout = (LinearLayout) view.findViewById(R.id.connect_dr);
        connectPlugText = (TextView) view.findViewById(R.id.txt_connect_plug);
        refreshButton = (ImageButton) view.findViewById(R.id.imgbtn_refresh);
        // Fills remotes before the adapter is attached and before the indicator, the empty-state
        // check and the scene lookup below read the list.
        loadRemotes();

        viewPager.setAdapter(pagerAdapter);

        // A fresh receiver is made for every created view; onResume registers whichever instance
        // is current at that time.
        localReceiver = new RemoteControlFragment$32(this);
        // With no remotes the indicator is hidden rather than bound to the pager, so it has no
        // pages to show dots for.
        if (remotes == null || remotes.size() == 0) {
            CircleIndicator indicator = (CircleIndicator) view.findViewById(R.id.indicator);
            indicator.setVisibility(View.GONE);
        } else {
            CircleIndicator indicator = (CircleIndicator) view.findViewById(R.id.indicator);
            indicator.setViewPager(viewPager);
        }
        // The add button gets its listener in both cases, although it sits inside noRemoteLayout,
        // which is visible only when the pager is empty.
        addIrButton.setOnClickListener(new RemoteControlFragment$43(this));


        // The adapter's count, not the list size, decides between the empty layout and the pager.
        // With zero pages, only noRemoteLayout stays visible and the refresh button gets no
        // listener.
        if (pagerAdapter.getCount() == 0) {
            noRemoteLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            connectLayout.setVisibility(View.GONE);
        } else {
            viewPager.setVisibility(View.VISIBLE);
            noRemoteLayout.setVisibility(View.GONE);
            connectLayout.setVisibility(View.VISIBLE);
            // connectLayout was just made visible, and it is hidden here when the device manager
            // reports a connection. When there is no connection, refresh runs at once, so a device
            // check starts as soon as the screen opens.
            if(IrDeviceManager.getInstance().isDevConnected()){
                connectLayout.setVisibility(View.GONE);
            }else {
                connectLayout.setVisibility(View.VISIBLE);
                refresh();
            }
            // The refresh listener is attached only when at least one page exists, which is also
            // the only case in which connectLayout can be shown.
            refreshButton.setOnClickListener(new RemoteControlFragment$54(this));
        }

        // The page listener is added before setCurrentItem, so any page-selected callback from
        // this first jump goes to it.
        viewPager.addOnPageChangeListener(new RemoteControlFragment$65(this));
        viewPager.setCurrentItem(remotePosition);

        // The non-empty test guards remotes.get below; with an empty list, nothing is recorded as
        // last used and no room id is saved.
        if (remotes != null && remotes.size() > 0) {
            // The position comes from the fragment arguments; past the end of the loaded list it
            // takes the last remote, as the pager takes its last page.
            Remote remote = remotes.get(Math.min(remotePosition, remotes.size() - 1));
            // The saved displayed type is the constant 0. The remote at the clamped position
            // becomes the last used one even though the user has not swiped yet.
            IControlApplication.getOrCreateInstance().saveDisplayedRemoteType(0);
            RemoteStateManager.getInstance().setLastUsedRemote(remote);
            // Starts from the scene already displayed. That value is kept when no scene contains
            // this remote.
            int currentSelectedScene = IControlApplication.getOrCreateInstance().getDisplayedSceneId();
            List<Room> scenes = RemoteStateManager.getInstance().getScenes();


            // Finds the first scene, in getScenes order, that lists a remote with the same id; the
            // flag stops the outer loop once the inner one matches. Worked case: scene no 3 holds
            // r1 and r2, and scene no 5 holds r2. For r2 the result is 3, because scene 3 is
            // checked first. For r9 the displayed scene id is kept.
            boolean found = false;
            for (Room scene : scenes) {
                for (Remote sceneRemote : scene.getRemotes()) {
                    // Remotes are matched by id with equals, not by reference, so a remote loaded
                    // from the database still matches its copy inside a scene.
                    if (sceneRemote.getId().equals(remote.getId())) {
                        currentSelectedScene = scene.getNo();
                        found = true;
                        break;
                    }
                }
                if (found) {
                    break;
                }
            }
            // Runs whether or not a scene matched; on a miss it saves the previously displayed
            // scene id together with this remote's id.
            IControlApplication.getInstance().saveRoomId(currentSelectedScene,remote.getId());
        }
        return view;
    }
    /**
     * Mirrors the registration made in onCreate on the same activity. getActivity is still set
     * here, because onDestroy comes before onDetach.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(lightReceiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Listens for the state refresh action only while the fragment is resumed, through the
     * application context. The action string must match the sender's spelling exactly, and
     * broadcasts sent while paused are not delivered to this receiver.
     */
    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_air_remote_state_refrash_screen");
        LocalBroadcastManager.getInstance(IControlApplication.getAppContext()).registerReceiver(localReceiver, filter);
    }

    /**
     * Removes the instance registered in onResume. localReceiver can be replaced only by a new
     * onCreateView, which runs after this pause, so the object removed is the one that was added.
     */
    @Override
    public void onPause() {
        super.onPause();

        LocalBroadcastManager.getInstance(IControlApplication.getAppContext()).unregisterReceiver(localReceiver);
    }

    /**
     * View references from the most recent onCreateView. refresh reads refreshButton, so it needs
     * a created view.
     */
    ViewPager viewPager;
    LinearLayout connectLayout;
    TextView connectPlugText;
    ImageButton refreshButton;
    /**
     * Starts empty rather than null, and loadRemotes clears and refills this same list instead of
     * replacing it, so anything holding the list sees the reload.
     */
    List<Remote> remotes = new ArrayList<>();

    /**
     * Built at construction so that onCreate can register it; onDestroy unregisters the same
     * instance.
     */
    private BroadcastReceiver lightReceiver = new RemoteControlFragment$1(this);
    /**
     * Constructed with the fragment, before mInflater exists; onCreateView sets it on the pager
     * after the remotes have been loaded.
     */
    PagerAdapter pagerAdapter = new RemoteControlFragment$76(this);


    /**
     * Spins refreshButton, starts the device manager if it is not running, then asks it to check
     * for devices, passing this fragment's class. It needs refreshButton and getContext to be set,
     * so it may run only after onCreateView while the fragment is attached.
     */
    final void refresh() {
        refreshButton.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate));
        // initDevManager runs before the request, so the check is sent to a started manager; a
        // manager that is already running is not restarted.
        if (!IrDeviceManager.getInstance().isStarted()) {
            IrDeviceManager.getInstance().initDevManager();
        }
        IrDeviceManager.getInstance().sendCheckDevsRequest(RemoteControlFragment.class);
    }

    // 获得遥控器列表
    private void loadRemotes() {
        // Clears first, so a second call rebuilds the list instead of appending to it. Remotes are
        // added in the stored id order.
        remotes.clear();
        // A new helper per call, used only for the database lookups after an in-memory miss.
        RemoteDbHelper remoteDbHelper = new RemoteDbHelper();
        List<String> ids = VariableManager.getInstance().getWidgetRemoteIds();
        // A null id list counts as empty, which leaves remotes empty and makes onCreateView hide
        // the indicator.
        if (ids == null) {
            ids = new ArrayList<>();
        }
        // Each id is looked up in RemoteStateManager first and in the database only on a miss. Ids
        // found in neither are dropped without leaving a gap. For ids [a, b, c] with b in neither
        // source, remotes becomes [a, c], so index 1 holds c. An id listed twice adds the remote
        // twice.
        for (String id : ids) {
            Remote remote = RemoteStateManager.getInstance().findRemoteById(id);
            if (remote == null) {
                remote = remoteDbHelper.getRemoteById(id);
            }
            if (remote != null) {
                remotes.add(remote);
            }
        }
    }

    /**
     * Vibrates only when the vibratable setting is on, using the context the caller passes in
     * rather than the fragment's own.
     */
    final void showTipIfNeeded(Context context) {
        if (VariableManager.getInstance().isVibratable()) {
            DeviceUtil.vibrate(context);
        }
    }

    /**
     * State screen for type-2 remotes that isAirRemote accepts. It first shows or hides the
     * indicator views from the stored AcState, then binds the key buttons in the same way as the
     * other panels. The button blocks run after the indicators, so a later block can override an
     * indicator's visibility.
     */
    public void fillViewingScreenPanel(View view, Remote remote) {
        // Reads the stored state for this remote from RemoteStateManager; the getters below are
        // used without null checks.
        AcState acState = RemoteStateManager.getInstance().getAirState(remote);
        ((TextView) view.findViewById(R.id.txtview_remote_name)).setText(RemoteUtils.getRemoteName(remote));
        // Power off hides every state indicator, including both direction views, and skips the
        // rest of the state display. The key buttons further down are still bound, so the panel
        // stays usable while the unit is off.
        if (acState.getPower() == PowerState.POWER_OFF) {
            view.findViewById(R.id.view_show_wind_amount).setVisibility(View.GONE);
            view.findViewById(R.id.view_show_wind_mode).setVisibility(View.GONE);
            view.findViewById(R.id.view_show_wind_horizontal).setVisibility(View.GONE);
            view.findViewById(R.id.view_show_wind_vertical).setVisibility(View.GONE);
            view.findViewById(R.id.view_show_wind_vertical_horizontal).setVisibility(View.GONE);
            view.findViewById(R.id.view_show_wind_temp).setVisibility(View.GONE);
            view.findViewById(R.id.view_show_wind_temp_symbol).setVisibility(View.GONE);
        } else {

            // Both direction indicators start hidden, so each branch below has only to show what
            // applies. A direction value that none of the branches matches leaves
            // view_show_wind_vertical_horizontal hidden.
            view.findViewById(R.id.view_show_wind_vertical).setVisibility(View.GONE);
            view.findViewById(R.id.view_show_wind_vertical_horizontal).setVisibility(View.GONE);

            // Horizontal and vertical swing are tested separately, so both indicators can be
            // visible at the same time.
            if (acState.getWind_hoz() == HorizontalSwing.HOZ_ON) {
                view.findViewById(R.id.view_show_wind_horizontal).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.view_show_wind_horizontal).setVisibility(View.GONE);
            }

            if (acState.getWind_ver() == VerticalSwing.VER_ON) {
                view.findViewById(R.id.view_show_wind_vertical).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.view_show_wind_vertical).setVisibility(View.GONE);
            }
            // DOWN, UP and MIDDLE each show the direction view with their own image. AUTO keeps it
            // hidden, as the default above already does.
            if (acState.getWind_direction() == SwingDirection.DOWN) {
                view.findViewById(R.id.view_show_wind_vertical_horizontal).setVisibility(View.VISIBLE);
                ((ImageView) view.findViewById(R.id.view_show_wind_vertical_horizontal)).setImageResource(R.drawable.img_air_direction_down);
            } else if (acState.getWind_direction() == SwingDirection.UP) {
                view.findViewById(R.id.view_show_wind_vertical_horizontal).setVisibility(View.VISIBLE);
                ((ImageView) view.findViewById(R.id.view_show_wind_vertical_horizontal)).setImageResource(R.drawable.img_air_direction_up);
            } else if (acState.getWind_direction() == SwingDirection.MIDDLE) {
                view.findViewById(R.id.view_show_wind_vertical_horizontal).setVisibility(View.VISIBLE);
                ((ImageView) view.findViewById(R.id.view_show_wind_vertical_horizontal)).setImageResource(R.drawable.img_air_direction_mid);
            } else if (acState.getWind_direction() == SwingDirection.AUTO) {
                view.findViewById(R.id.view_show_wind_vertical_horizontal).setVisibility(View.GONE);
            }

            // The amount and mode views are shown before their content is checked; the amount view
            // is hidden again below when the amount is AUTO.
            view.findViewById(R.id.view_show_wind_amount).setVisibility(View.VISIBLE);
            view.findViewById(R.id.view_show_wind_mode).setVisibility(View.VISIBLE);
            ((ImageView) view.findViewById(R.id.view_show_wind_temp)).setImageResource(AirIconMapper.getTempIcon(acState.getTemp().value()));
            ((ImageView) view.findViewById(R.id.view_show_wind_mode)).setImageResource(AirIconMapper.getModeIcon(acState.getMode().value()));

            // The temperature icon was assigned above for every mode, but it is shown, together
            // with its symbol, only in COOL or HOT. In any other mode both stay hidden even though
            // the icon is already set.
            if (acState.getMode() == AcMode.COOL || acState.getMode() == AcMode.HOT) {
                view.findViewById(R.id.view_show_wind_temp).setVisibility(View.VISIBLE);
                view.findViewById(R.id.view_show_wind_temp_symbol).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.view_show_wind_temp).setVisibility(View.GONE);
                view.findViewById(R.id.view_show_wind_temp_symbol).setVisibility(View.GONE);
            }

            // AUTO hides the amount view, and LEVEL_1 to LEVEL_3 each swap in their own image. Any
            // other value leaves the view visible with the image the layout gave it.
            if (acState.getWind_amount() == WindAmount.AUTO) {
                view.findViewById(R.id.view_show_wind_amount).setVisibility(View.GONE);
            } else if (acState.getWind_amount() == WindAmount.LEVEL_1) {
                ((ImageView) view.findViewById(R.id.view_show_wind_amount)).setImageResource(R.drawable.wind_amount_black_one);
            } else if (acState.getWind_amount() == WindAmount.LEVEL_2) {
                ((ImageView) view.findViewById(R.id.view_show_wind_amount)).setImageResource(R.drawable.wind_amount_black_two);
            } else if (acState.getWind_amount() == WindAmount.LEVEL_3) {
                ((ImageView) view.findViewById(R.id.view_show_wind_amount)).setImageResource(R.drawable.wind_amount_black_three);
            }
        }

        // Key buttons start here. Key type 800 binds view_dianyuan through
        // SendAirKeyClickListener. The blocks for 832 and 811 use SendAirKeyClickListener2 and
        // SendAirKeyClickListener3, and every later block uses SendKeyClickListener. Each bound
        // view carries the key from findKeyByType as its tag.
        if (hasKeyOfType(remote, 800)) {
            ((ImageView) view.findViewById(R.id.view_dianyuan)).setImageResource(R.drawable.btn_quick_power);
            ((ImageView) view.findViewById(R.id.view_dianyuan)).setTag(RemoteUtils.findKeyByType(remote, 800));
            ((ImageView) view.findViewById(R.id.view_dianyuan)).setOnClickListener(new SendAirKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.view_dianyuan)).setImageResource(R.drawable.img_quick_power3);
            ((ImageView) view.findViewById(R.id.view_dianyuan)).setOnClickListener(null);
        }
        // Key type 832 binds view_moshi with SendAirKeyClickListener2. Without a usable key, the
        // fallback image is shown and the click listener is cleared.
        if (hasKeyOfType(remote, 832)) {
            ((ImageView) view.findViewById(R.id.view_moshi)).setImageResource(R.drawable.btn_quick_mode);
            ((ImageView) view.findViewById(R.id.view_moshi)).setTag(RemoteUtils.findKeyByType(remote, 832));
            ((ImageView) view.findViewById(R.id.view_moshi)).setOnClickListener(new SendAirKeyClickListener2(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.view_moshi)).setImageResource(R.drawable.quick_moshi3);
            ((ImageView) view.findViewById(R.id.view_moshi)).setOnClickListener(null);
        }
        // Key type 811 binds view_wendujia with SendAirKeyClickListener3, the last of the three
        // air-specific listener classes on this screen.
        if (hasKeyOfType(remote, 811)) {
            ((ImageView) view.findViewById(R.id.view_wendujia)).setImageResource(R.drawable.quick_btn_up);
            ((ImageView) view.findViewById(R.id.view_wendujia)).setTag(RemoteUtils.findKeyByType(remote, 811));
            ((ImageView) view.findViewById(R.id.view_wendujia)).setOnClickListener(new SendAirKeyClickListener3(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.view_wendujia)).setImageResource(R.drawable.quick_qian3);
            ((ImageView) view.findViewById(R.id.view_wendujia)).setOnClickListener(null);
        }
        // From key type 812 on, this screen uses plain SendKeyClickListener, the same class the
        // key-only fillAirConditionerPanel uses for every button.
        if (hasKeyOfType(remote, 812)) {
            ((ImageView) view.findViewById(R.id.view_wendujian)).setImageResource(R.drawable.quick_btn_down);
            ((ImageView) view.findViewById(R.id.view_wendujian)).setTag(RemoteUtils.findKeyByType(remote, 812));
            ((ImageView) view.findViewById(R.id.view_wendujian)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.view_wendujian)).setImageResource(R.drawable.quick_hou3);
            ((ImageView) view.findViewById(R.id.view_wendujian)).setOnClickListener(null);
        }
        // Key type 833 binds view_fengliang. Like the other button blocks, it does not change
        // visibility; only the image and the listener differ between the two branches.
        if (hasKeyOfType(remote, 833)) {
            ((ImageView) view.findViewById(R.id.view_fengliang)).setImageResource(R.drawable.btn_quick_wind_amount);
            ((ImageView) view.findViewById(R.id.view_fengliang)).setTag(RemoteUtils.findKeyByType(remote, 833));
            ((ImageView) view.findViewById(R.id.view_fengliang)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.view_fengliang)).setImageResource(R.drawable.quick_fengliang3);
            ((ImageView) view.findViewById(R.id.view_fengliang)).setOnClickListener(null);
        }
        // Key type 835 shows the vertical button and hides the combined one. The 870 block runs
        // afterwards and can reverse both. With both 835 and 870 present, view_fengxiang_vertical
        // ends GONE and view_fengxiang_vertical_horizontal ends VISIBLE. With neither present,
        // both keep the visibility the layout gives them.
        if (hasKeyOfType(remote, 835)) {
            view.findViewById(R.id.view_fengxiang_vertical).setVisibility(View.VISIBLE);
            view.findViewById(R.id.view_fengxiang_vertical_horizontal).setVisibility(View.GONE);
            ((ImageView) view.findViewById(R.id.view_fengxiang_vertical)).setImageResource(R.drawable.btn_quick_wind_vertical);
            ((ImageView) view.findViewById(R.id.view_fengxiang_vertical)).setTag(RemoteUtils.findKeyByType(remote, 835));
            ((ImageView) view.findViewById(R.id.view_fengxiang_vertical)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.view_fengxiang_vertical)).setImageResource(R.drawable.quick_wind_vertical3);
            ((ImageView) view.findViewById(R.id.view_fengxiang_vertical)).setOnClickListener(null);
        }
        // Key type 870 also hides view_show_wind_vertical and overrides the VER_ON indicator set
        // above, so for a remote with this key that indicator never shows.
        if (hasKeyOfType(remote, 870)) {
            view.findViewById(R.id.view_fengxiang_vertical_horizontal).setVisibility(View.VISIBLE);
            view.findViewById(R.id.view_fengxiang_vertical).setVisibility(View.GONE);
            view.findViewById(R.id.view_show_wind_vertical).setVisibility(View.GONE);
            ((ImageView) view.findViewById(R.id.view_fengxiang_vertical_horizontal)).setImageResource(R.drawable.btn_quick_wind_vertical_horizontal);
            ((ImageView) view.findViewById(R.id.view_fengxiang_vertical_horizontal)).setTag(RemoteUtils.findKeyByType(remote, 870));
            ((ImageView) view.findViewById(R.id.view_fengxiang_vertical_horizontal)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.view_fengxiang_vertical_horizontal)).setImageResource(R.drawable.quick_shangxia3);
            ((ImageView) view.findViewById(R.id.view_fengxiang_vertical_horizontal)).setOnClickListener(null);
        }
        // Key type 834 changes only the image and the listener, never visibility, so
        // view_fengxiang_horizontal keeps the visibility from the layout.
        if (hasKeyOfType(remote, 834)) {
            ((ImageView) view.findViewById(R.id.view_fengxiang_horizontal)).setImageResource(R.drawable.btn_quick_wind_horizontal);
            ((ImageView) view.findViewById(R.id.view_fengxiang_horizontal)).setTag(RemoteUtils.findKeyByType(remote, 834));
            ((ImageView) view.findViewById(R.id.view_fengxiang_horizontal)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.view_fengxiang_horizontal)).setImageResource(R.drawable.quick_wind_horizontal3);
            ((ImageView) view.findViewById(R.id.view_fengxiang_horizontal)).setOnClickListener(null);
        }
    }

    /**
     * Maps remote.getType() to one layout and one fill method, and returns the new, unattached
     * view. Types not listed fall to the default branch, which, like 0 and -1, uses the generic
     * key grid. Inflating with a null parent means the caller must attach the view, and the root's
     * XML layout parameters are not applied.
     */
    public View createRemoteView(Remote remote) {
        View view;
        switch (remote.getType()) {
            case 1:
                view = mInflater.inflate(R.layout.float_remote_tv, null);
                fillTvPanel(view, remote);
                break;
            // Types 5 and 10 share float_remote_stb and fillStbPanel, so any change to that panel
            // affects both.
            case 5:
            case 10:
                view = mInflater.inflate(R.layout.float_remote_stb, null);
                fillStbPanel(view, remote);
                break;
            case 6:
                view = mInflater.inflate(R.layout.float_remote_dv_vc_cd_av, null);
                fillDvPanel(view, remote);
                break;
            // Type 2 splits on RemoteStateManager.isAirRemote. True gets the state screen built by
            // fillViewingScreenPanel, and false gets the key-only fillAirConditionerPanel, which
            // reads no AcState.
            case 2:
                if (RemoteStateManager.getInstance().isAirRemote(remote)) {
                    view = mInflater.inflate(R.layout.float_remote_viewingscreen, null);
                    fillViewingScreenPanel(view, remote);
                } else {
                    view = mInflater.inflate(R.layout.float_remote_airconditioner, null);
                    fillAirConditionerPanel(view, remote);
                }
                break;
            case 4:
                view = mInflater.inflate(R.layout.float_remote_projector, null);
                fillProjectorPanel(view, remote);
                break;
            case 0:
                view = mInflater.inflate(R.layout.float_remote_other, null);
                fillOtherPanel(view, remote);
                break;
            // Type 7 splits on WidgetSendHelper.isCameraRemote. True uses the eight-button digital
            // camera panel, and false uses the single-button camera panel.
            case 7:
                if (WidgetSendHelper.getInstance().isCameraRemote(remote)) {
                    view = mInflater.inflate(R.layout.float_remote_digital_camera, null);
                    fillDigitalCameraPanel(view, remote);
                } else {
                    view = mInflater.inflate(R.layout.float_remote_camera, null);
                    fillCameraPanel(view, remote);
                }
                break;
            // Type 8 uses the same generic layout but goes through fillDefaultPanel, which only
            // delegates to fillOtherPanel, so its result matches types 0 and -1.
            case 8:
                view = mInflater.inflate(R.layout.float_remote_other, null);
                fillDefaultPanel(view, remote);
                break;
            // Types 3, 9, 13, 12 and 11 each map to their own layout and fill method, with no
            // runtime check beyond the type.
            case 3:
                view = mInflater.inflate(R.layout.float_remote_fan, null);
                fillFanPanel(view, remote);
                break;
            case 9:
                view = mInflater.inflate(R.layout.float_remote_amplifier, null);
                fillAmplifierPanel(view, remote);
                break;
            case 13:
                view = mInflater.inflate(R.layout.float_remote_jhq, null);
                fillJhqPanel(view, remote);
                break;
            case 12:
                view = mInflater.inflate(R.layout.float_remote_rsq, null);
                fillRsqPanel(view, remote);
                break;
            case 11:
                view = mInflater.inflate(R.layout.float_remote_ott, null);
                fillOttPanel(view, remote);
                break;
            // -1 and the default branch repeat the case-0 branch; they are listed separately but
            // behave identically.
            case -1:
                view = mInflater.inflate(R.layout.float_remote_other, null);
                fillOtherPanel(view, remote);
                break;
            default:
                view = mInflater.inflate(R.layout.float_remote_other, null);
                fillOtherPanel(view, remote);
                break;
        }
        return view;
    }

    /**
     * Key-only panel for type-2 remotes that isAirRemote rejects. No AcState is read, no indicator
     * is touched, and every bound button uses SendKeyClickListener. Eight key types (800, 832,
     * 811, 812, 833, 835, 870 and 834) map onto the air_ views in the same order as on the state
     * screen.
     */
    public void fillAirConditionerPanel(View view, Remote remote) {
        ((TextView) view.findViewById(R.id.txtview_remote_name)).setText(RemoteUtils.getRemoteName(remote));
        // Each block follows one rule: when hasKeyOfType is true, set the active drawable, tag the
        // view with findKeyByType's key, and attach a listener; otherwise set the fallback
        // drawable and clear the click listener, so tapping does nothing.
        if (hasKeyOfType(remote, 800)) {
            ((ImageView) view.findViewById(R.id.air_dianyuan)).setImageResource(R.drawable.btn_quick_power);
            ((ImageView) view.findViewById(R.id.air_dianyuan)).setTag(RemoteUtils.findKeyByType(remote, 800));
            ((ImageView) view.findViewById(R.id.air_dianyuan)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.air_dianyuan)).setImageResource(R.drawable.img_quick_power3);
            ((ImageView) view.findViewById(R.id.air_dianyuan)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 832)) {
            ((ImageView) view.findViewById(R.id.air_moshi)).setImageResource(R.drawable.btn_quick_mode);
            ((ImageView) view.findViewById(R.id.air_moshi)).setTag(RemoteUtils.findKeyByType(remote, 832));
            ((ImageView) view.findViewById(R.id.air_moshi)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.air_moshi)).setImageResource(R.drawable.quick_moshi3);
            ((ImageView) view.findViewById(R.id.air_moshi)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 811)) {
            ((ImageView) view.findViewById(R.id.air_wendujia)).setImageResource(R.drawable.quick_btn_up);
            ((ImageView) view.findViewById(R.id.air_wendujia)).setTag(RemoteUtils.findKeyByType(remote, 811));
            ((ImageView) view.findViewById(R.id.air_wendujia)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.air_wendujia)).setImageResource(R.drawable.quick_qian3);
            ((ImageView) view.findViewById(R.id.air_wendujia)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 812)) {
            ((ImageView) view.findViewById(R.id.air_wendujian)).setImageResource(R.drawable.quick_btn_down);
            ((ImageView) view.findViewById(R.id.air_wendujian)).setTag(RemoteUtils.findKeyByType(remote, 812));
            ((ImageView) view.findViewById(R.id.air_wendujian)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.air_wendujian)).setImageResource(R.drawable.quick_hou3);
            ((ImageView) view.findViewById(R.id.air_wendujian)).setOnClickListener(null);
        }
        // Key type 833 binds air_fengliang. Without the key, quick_fengliang3 is shown, the same
        // fallback the state screen uses for view_fengliang.
        if (hasKeyOfType(remote, 833)) {
            ((ImageView) view.findViewById(R.id.air_fengliang)).setImageResource(R.drawable.btn_quick_wind_amount);
            ((ImageView) view.findViewById(R.id.air_fengliang)).setTag(RemoteUtils.findKeyByType(remote, 833));
            ((ImageView) view.findViewById(R.id.air_fengliang)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.air_fengliang)).setImageResource(R.drawable.quick_fengliang3);
            ((ImageView) view.findViewById(R.id.air_fengliang)).setOnClickListener(null);
        }
        // The same 835/870 rule as on the state screen applies. The later 870 block wins when both
        // keys exist, leaving air_fengxiang_vertical GONE and the combined view VISIBLE.
        if (hasKeyOfType(remote, 835)) {
            view.findViewById(R.id.air_fengxiang_vertical).setVisibility(View.VISIBLE);
            view.findViewById(R.id.air_fengxiang_vertical_horizontal).setVisibility(View.GONE);
            ((ImageView) view.findViewById(R.id.air_fengxiang_vertical)).setImageResource(R.drawable.btn_quick_wind_vertical);
            ((ImageView) view.findViewById(R.id.air_fengxiang_vertical)).setTag(RemoteUtils.findKeyByType(remote, 835));
            ((ImageView) view.findViewById(R.id.air_fengxiang_vertical)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.air_fengxiang_vertical)).setImageResource(R.drawable.quick_wind_vertical3);
            ((ImageView) view.findViewById(R.id.air_fengxiang_vertical)).setOnClickListener(null);
        }
        // Unlike the state screen, key type 870 here hides only the vertical button, because this
        // layout has no indicator views.
        if (hasKeyOfType(remote, 870)) {
            view.findViewById(R.id.air_fengxiang_vertical_horizontal).setVisibility(View.VISIBLE);
            view.findViewById(R.id.air_fengxiang_vertical).setVisibility(View.GONE);
            ((ImageView) view.findViewById(R.id.air_fengxiang_vertical_horizontal)).setImageResource(R.drawable.btn_quick_wind_vertical_horizontal);
            ((ImageView) view.findViewById(R.id.air_fengxiang_vertical_horizontal)).setTag(RemoteUtils.findKeyByType(remote, 870));
            ((ImageView) view.findViewById(R.id.air_fengxiang_vertical_horizontal)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.air_fengxiang_vertical_horizontal)).setImageResource(R.drawable.quick_shangxia3);
            ((ImageView) view.findViewById(R.id.air_fengxiang_vertical_horizontal)).setOnClickListener(null);
        }
        // Key type 834 affects only the image and the listener of air_fengxiang_horizontal; its
        // visibility comes from the layout.
        if (hasKeyOfType(remote, 834)) {
            ((ImageView) view.findViewById(R.id.air_fengxiang_horizontal)).setImageResource(R.drawable.btn_quick_wind_horizontal);
            ((ImageView) view.findViewById(R.id.air_fengxiang_horizontal)).setTag(RemoteUtils.findKeyByType(remote, 834));
            ((ImageView) view.findViewById(R.id.air_fengxiang_horizontal)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.air_fengxiang_horizontal)).setImageResource(R.drawable.quick_wind_horizontal3);
            ((ImageView) view.findViewById(R.id.air_fengxiang_horizontal)).setOnClickListener(null);
        }
    }

    /**
     * Eight key types (800, 804, 801, 803, 809, 810, 807 and 808) map onto tv_ views. Each view
     * gets the active drawable, the key tag and SendKeyClickListener when the first key of that
     * type has infrared data, and otherwise a fallback drawable with no listener.
     */
    public void fillTvPanel(View view, Remote remote) {
        ((TextView) view.findViewById(R.id.txtview_remote_name)).setText(RemoteUtils.getRemoteName(remote));
        if (hasKeyOfType(remote, 800)) {
            ((ImageView) view.findViewById(R.id.tv_dianyuan)).setImageResource(R.drawable.btn_quick_power);
            ((ImageView) view.findViewById(R.id.tv_dianyuan)).setTag(RemoteUtils.findKeyByType(remote, 800));
            ((ImageView) view.findViewById(R.id.tv_dianyuan)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.tv_dianyuan)).setImageResource(R.drawable.img_quick_power3);
            ((ImageView) view.findViewById(R.id.tv_dianyuan)).setOnClickListener(null);
        }
        // Key type 804 binds tv_jingyin. The same type binds amp_jingyin in fillAmplifierPanel,
        // with the same pair of drawables.
        if (hasKeyOfType(remote, 804)) {
            ((ImageView) view.findViewById(R.id.tv_jingyin)).setImageResource(R.drawable.btn_quick_mute);
            ((ImageView) view.findViewById(R.id.tv_jingyin)).setTag(RemoteUtils.findKeyByType(remote, 804));
            ((ImageView) view.findViewById(R.id.tv_jingyin)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.tv_jingyin)).setImageResource(R.drawable.quick_jingyin3);
            ((ImageView) view.findViewById(R.id.tv_jingyin)).setOnClickListener(null);
        }
        // Key type 801 binds tv_av and appears in no other panel in this class.
        if (hasKeyOfType(remote, 801)) {
            ((ImageView) view.findViewById(R.id.tv_av)).setImageResource(R.drawable.btn_quick_signal);
            ((ImageView) view.findViewById(R.id.tv_av)).setTag(RemoteUtils.findKeyByType(remote, 801));
            ((ImageView) view.findViewById(R.id.tv_av)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.tv_av)).setImageResource(R.drawable.quick_tv3);
            ((ImageView) view.findViewById(R.id.tv_av)).setOnClickListener(null);
        }
        // Key type 803 binds tv_huikan, which is also used only by this panel.
        if (hasKeyOfType(remote, 803)) {
            ((ImageView) view.findViewById(R.id.tv_huikan)).setImageResource(R.drawable.btn_quick_look_back);
            ((ImageView) view.findViewById(R.id.tv_huikan)).setTag(RemoteUtils.findKeyByType(remote, 803));
            ((ImageView) view.findViewById(R.id.tv_huikan)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.tv_huikan)).setImageResource(R.drawable.quick_fanhui3);
            ((ImageView) view.findViewById(R.id.tv_huikan)).setOnClickListener(null);
        }
        // Key types 809 and 810 bind tv_yinliangjia and tv_yinliangjian, and they bind the
        // matching views in the set-top, amplifier and OTT panels with the same drawables.
        if (hasKeyOfType(remote, 809)) {
            ((ImageView) view.findViewById(R.id.tv_yinliangjia)).setImageResource(R.drawable.btn_quick_add);
            ((ImageView) view.findViewById(R.id.tv_yinliangjia)).setTag(RemoteUtils.findKeyByType(remote, 809));
            ((ImageView) view.findViewById(R.id.tv_yinliangjia)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.tv_yinliangjia)).setImageResource(R.drawable.quick_jia3);
            ((ImageView) view.findViewById(R.id.tv_yinliangjia)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 810)) {
            ((ImageView) view.findViewById(R.id.tv_yinliangjian)).setImageResource(R.drawable.btn_quick_minus);
            ((ImageView) view.findViewById(R.id.tv_yinliangjian)).setTag(RemoteUtils.findKeyByType(remote, 810));
            ((ImageView) view.findViewById(R.id.tv_yinliangjian)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.tv_yinliangjian)).setImageResource(R.drawable.quick_jian3);
            ((ImageView) view.findViewById(R.id.tv_yinliangjian)).setOnClickListener(null);
        }
        // Key types 807 and 808 reuse quick_btn_up and quick_btn_down, the drawables the air
        // panels use for 811 and 812.
        if (hasKeyOfType(remote, 807)) {
            ((ImageView) view.findViewById(R.id.tv_pindaojia)).setImageResource(R.drawable.quick_btn_up);
            ((ImageView) view.findViewById(R.id.tv_pindaojia)).setTag(RemoteUtils.findKeyByType(remote, 807));
            ((ImageView) view.findViewById(R.id.tv_pindaojia)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.tv_pindaojia)).setImageResource(R.drawable.quick_qian3);
            ((ImageView) view.findViewById(R.id.tv_pindaojia)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 808)) {
            ((ImageView) view.findViewById(R.id.tv_pindaojian)).setImageResource(R.drawable.quick_btn_down);
            ((ImageView) view.findViewById(R.id.tv_pindaojian)).setTag(RemoteUtils.findKeyByType(remote, 808));
            ((ImageView) view.findViewById(R.id.tv_pindaojian)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.tv_pindaojian)).setImageResource(R.drawable.quick_hou3);
            ((ImageView) view.findViewById(R.id.tv_pindaojian)).setOnClickListener(null);
        }
    }

    /**
     * Eleven key types (800, 806, 817 to 821, 809, 810, 807 and 808) map onto stb_ views, all with
     * SendKeyClickListener. Types 5 and 10 both land here from createRemoteView.
     */
    public void fillStbPanel(View view, Remote remote) {
        ((TextView) view.findViewById(R.id.txtview_remote_name)).setText(RemoteUtils.getRemoteName(remote));
        if (hasKeyOfType(remote, 800)) {
            ((ImageView) view.findViewById(R.id.stb_dianyuan)).setImageResource(R.drawable.btn_quick_power);
            ((ImageView) view.findViewById(R.id.stb_dianyuan)).setTag(RemoteUtils.findKeyByType(remote, 800));
            ((ImageView) view.findViewById(R.id.stb_dianyuan)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.stb_dianyuan)).setImageResource(R.drawable.img_quick_power3);
            ((ImageView) view.findViewById(R.id.stb_dianyuan)).setOnClickListener(null);
        }
        // Key type 806 binds stb_fanhui; the OTT and projector panels bind their _fanhui views
        // from the same type and drawables.
        if (hasKeyOfType(remote, 806)) {
            ((ImageView) view.findViewById(R.id.stb_fanhui)).setImageResource(R.drawable.btn_quick_fanhui);
            ((ImageView) view.findViewById(R.id.stb_fanhui)).setTag(RemoteUtils.findKeyByType(remote, 806));
            ((ImageView) view.findViewById(R.id.stb_fanhui)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.stb_fanhui)).setImageResource(R.drawable.quick_back3);
            ((ImageView) view.findViewById(R.id.stb_fanhui)).setOnClickListener(null);
        }
        // Key type 817 binds stb_ok. The same type drives the _ok view in the DV, digital camera,
        // OTT and projector panels.
        if (hasKeyOfType(remote, 817)) {
            ((ImageView) view.findViewById(R.id.stb_ok)).setImageResource(R.drawable.btn_quick_menu_ok);
            ((ImageView) view.findViewById(R.id.stb_ok)).setTag(RemoteUtils.findKeyByType(remote, 817));
            ((ImageView) view.findViewById(R.id.stb_ok)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.stb_ok)).setImageResource(R.drawable.quick_menu_ok2);
            ((ImageView) view.findViewById(R.id.stb_ok)).setOnClickListener(null);
        }
        // Key types 818 to 821 each enable one of stb_shang, stb_xia, stb_zuo and stb_you on its
        // own, so a remote with only some of these keys gets a partly active group.
        if (hasKeyOfType(remote, 818)) {
            ((ImageView) view.findViewById(R.id.stb_shang)).setImageResource(R.drawable.btn_quick_menu_up);
            ((ImageView) view.findViewById(R.id.stb_shang)).setTag(RemoteUtils.findKeyByType(remote, 818));
            ((ImageView) view.findViewById(R.id.stb_shang)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.stb_shang)).setImageResource(R.drawable.quick_menu_up2);
            ((ImageView) view.findViewById(R.id.stb_shang)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 819)) {
            ((ImageView) view.findViewById(R.id.stb_xia)).setImageResource(R.drawable.btn_quick_menu_down);
            ((ImageView) view.findViewById(R.id.stb_xia)).setTag(RemoteUtils.findKeyByType(remote, 819));
            ((ImageView) view.findViewById(R.id.stb_xia)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.stb_xia)).setImageResource(R.drawable.quick_menu_down2);
            ((ImageView) view.findViewById(R.id.stb_xia)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 820)) {
            ((ImageView) view.findViewById(R.id.stb_zuo)).setImageResource(R.drawable.btn_quick_menu_left);
            ((ImageView) view.findViewById(R.id.stb_zuo)).setTag(RemoteUtils.findKeyByType(remote, 820));
            ((ImageView) view.findViewById(R.id.stb_zuo)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.stb_zuo)).setImageResource(R.drawable.quick_menu_left2);
            ((ImageView) view.findViewById(R.id.stb_zuo)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 821)) {
            ((ImageView) view.findViewById(R.id.stb_you)).setImageResource(R.drawable.btn_quick_menu_right);
            ((ImageView) view.findViewById(R.id.stb_you)).setTag(RemoteUtils.findKeyByType(remote, 821));
            ((ImageView) view.findViewById(R.id.stb_you)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.stb_you)).setImageResource(R.drawable.quick_menu_right1);
            ((ImageView) view.findViewById(R.id.stb_you)).setOnClickListener(null);
        }
        // Key types 809 and 810 bind stb_yinliangjia and stb_yinliangjian, in the same way as in
        // fillTvPanel.
        if (hasKeyOfType(remote, 809)) {
            ((ImageView) view.findViewById(R.id.stb_yinliangjia)).setImageResource(R.drawable.btn_quick_add);
            ((ImageView) view.findViewById(R.id.stb_yinliangjia)).setTag(RemoteUtils.findKeyByType(remote, 809));
            ((ImageView) view.findViewById(R.id.stb_yinliangjia)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.stb_yinliangjia)).setImageResource(R.drawable.quick_jia3);
            ((ImageView) view.findViewById(R.id.stb_yinliangjia)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 810)) {
            ((ImageView) view.findViewById(R.id.stb_yinliangjian)).setImageResource(R.drawable.btn_quick_minus);
            ((ImageView) view.findViewById(R.id.stb_yinliangjian)).setTag(RemoteUtils.findKeyByType(remote, 810));
            ((ImageView) view.findViewById(R.id.stb_yinliangjian)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.stb_yinliangjian)).setImageResource(R.drawable.quick_jian3);
            ((ImageView) view.findViewById(R.id.stb_yinliangjian)).setOnClickListener(null);
        }
        // Key types 807 and 808 bind stb_pindaojia and stb_pindaojian, matching the TV panel's
        // tv_pindaojia and tv_pindaojian.
        if (hasKeyOfType(remote, 807)) {
            ((ImageView) view.findViewById(R.id.stb_pindaojia)).setImageResource(R.drawable.quick_btn_up);
            ((ImageView) view.findViewById(R.id.stb_pindaojia)).setTag(RemoteUtils.findKeyByType(remote, 807));
            ((ImageView) view.findViewById(R.id.stb_pindaojia)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.stb_pindaojia)).setImageResource(R.drawable.quick_qian3);
            ((ImageView) view.findViewById(R.id.stb_pindaojia)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 808)) {
            ((ImageView) view.findViewById(R.id.stb_pindaojian)).setImageResource(R.drawable.quick_btn_down);
            ((ImageView) view.findViewById(R.id.stb_pindaojian)).setTag(RemoteUtils.findKeyByType(remote, 808));
            ((ImageView) view.findViewById(R.id.stb_pindaojian)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.stb_pindaojian)).setImageResource(R.drawable.quick_hou3);
            ((ImageView) view.findViewById(R.id.stb_pindaojian)).setOnClickListener(null);
        }
    }

    /**
     * Four key types (800, 836, 837 and 838) map onto fan_ views, all with SendKeyClickListener.
     */
    public void fillFanPanel(View view, Remote remote) {
        ((TextView) view.findViewById(R.id.txtview_remote_name)).setText(RemoteUtils.getRemoteName(remote));
        if (hasKeyOfType(remote, 800)) {
            ((ImageView) view.findViewById(R.id.fan_dianyuan)).setImageResource(R.drawable.btn_quick_power);
            ((ImageView) view.findViewById(R.id.fan_dianyuan)).setTag(RemoteUtils.findKeyByType(remote, 800));
            ((ImageView) view.findViewById(R.id.fan_dianyuan)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.fan_dianyuan)).setImageResource(R.drawable.img_quick_power3);
            ((ImageView) view.findViewById(R.id.fan_dianyuan)).setOnClickListener(null);
        }
        // Key types 836 and 837 appear only in this panel; 838 is shared with jhq_speed in
        // fillJhqPanel, with the same drawables.
        if (hasKeyOfType(remote, 836)) {
            ((ImageView) view.findViewById(R.id.fan_yaotou)).setImageResource(R.drawable.btn_quick_head_shaking);
            ((ImageView) view.findViewById(R.id.fan_yaotou)).setTag(RemoteUtils.findKeyByType(remote, 836));
            ((ImageView) view.findViewById(R.id.fan_yaotou)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.fan_yaotou)).setImageResource(R.drawable.quick_yaotou3);
            ((ImageView) view.findViewById(R.id.fan_yaotou)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 837)) {
            ((ImageView) view.findViewById(R.id.fan_fenglei)).setImageResource(R.drawable.btn_quick_wind_class);
            ((ImageView) view.findViewById(R.id.fan_fenglei)).setTag(RemoteUtils.findKeyByType(remote, 837));
            ((ImageView) view.findViewById(R.id.fan_fenglei)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.fan_fenglei)).setImageResource(R.drawable.quick_fenglei3);
            ((ImageView) view.findViewById(R.id.fan_fenglei)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 838)) {
            ((ImageView) view.findViewById(R.id.fan_fengsu)).setImageResource(R.drawable.btn_quick_wind_velocity);
            ((ImageView) view.findViewById(R.id.fan_fengsu)).setTag(RemoteUtils.findKeyByType(remote, 838));
            ((ImageView) view.findViewById(R.id.fan_fengsu)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.fan_fengsu)).setImageResource(R.drawable.quick_fengsu3);
            ((ImageView) view.findViewById(R.id.fan_fengsu)).setOnClickListener(null);
        }
    }

    /**
     * Eight key types (800, 804, 809, 810, 826, 827, 825 and 824) map onto amp_ views. The last
     * four are the same types fillDvPanel uses for its playback-named views.
     */
    public void fillAmplifierPanel(View view, Remote remote) {
        ((TextView) view.findViewById(R.id.txtview_remote_name)).setText(RemoteUtils.getRemoteName(remote));
        if (hasKeyOfType(remote, 800)) {
            ((ImageView) view.findViewById(R.id.amp_dianyuan)).setImageResource(R.drawable.btn_quick_power);
            ((ImageView) view.findViewById(R.id.amp_dianyuan)).setTag(RemoteUtils.findKeyByType(remote, 800));
            ((ImageView) view.findViewById(R.id.amp_dianyuan)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.amp_dianyuan)).setImageResource(R.drawable.img_quick_power3);
            ((ImageView) view.findViewById(R.id.amp_dianyuan)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 804)) {
            ((ImageView) view.findViewById(R.id.amp_jingyin)).setImageResource(R.drawable.btn_quick_mute);
            ((ImageView) view.findViewById(R.id.amp_jingyin)).setTag(RemoteUtils.findKeyByType(remote, 804));
            ((ImageView) view.findViewById(R.id.amp_jingyin)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.amp_jingyin)).setImageResource(R.drawable.quick_jingyin3);
            ((ImageView) view.findViewById(R.id.amp_jingyin)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 809)) {
            ((ImageView) view.findViewById(R.id.amp_yinliangjia)).setImageResource(R.drawable.btn_quick_add);
            ((ImageView) view.findViewById(R.id.amp_yinliangjia)).setTag(RemoteUtils.findKeyByType(remote, 809));
            ((ImageView) view.findViewById(R.id.amp_yinliangjia)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.amp_yinliangjia)).setImageResource(R.drawable.quick_jia3);
            ((ImageView) view.findViewById(R.id.amp_yinliangjia)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 810)) {
            ((ImageView) view.findViewById(R.id.amp_yinliangjian)).setImageResource(R.drawable.btn_quick_minus);
            ((ImageView) view.findViewById(R.id.amp_yinliangjian)).setTag(RemoteUtils.findKeyByType(remote, 810));
            ((ImageView) view.findViewById(R.id.amp_yinliangjian)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.amp_yinliangjian)).setImageResource(R.drawable.quick_jian3);
            ((ImageView) view.findViewById(R.id.amp_yinliangjian)).setOnClickListener(null);
        }
        // Key types 826 and 827 bind amp_bofang and amp_stop with the drawables that fillDvPanel
        // uses for dv_bofang and dv_stop.
        if (hasKeyOfType(remote, 826)) {
            ((ImageView) view.findViewById(R.id.amp_bofang)).setImageResource(R.drawable.btn_quick_pause);
            ((ImageView) view.findViewById(R.id.amp_bofang)).setTag(RemoteUtils.findKeyByType(remote, 826));
            ((ImageView) view.findViewById(R.id.amp_bofang)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.amp_bofang)).setImageResource(R.drawable.quick_bofang3);
            ((ImageView) view.findViewById(R.id.amp_bofang)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 827)) {
            ((ImageView) view.findViewById(R.id.amp_stop)).setImageResource(R.drawable.btn_quick_stop);
            ((ImageView) view.findViewById(R.id.amp_stop)).setTag(RemoteUtils.findKeyByType(remote, 827));
            ((ImageView) view.findViewById(R.id.amp_stop)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.amp_stop)).setImageResource(R.drawable.quick_tingzhi3);
            ((ImageView) view.findViewById(R.id.amp_stop)).setOnClickListener(null);
        }
        // Key types 825 and 824 bind amp_syq and amp_xyq, the same pairing as dv_syq and dv_xyq.
        if (hasKeyOfType(remote, 825)) {
            ((ImageView) view.findViewById(R.id.amp_syq)).setImageResource(R.drawable.btn_quick_rewind);
            ((ImageView) view.findViewById(R.id.amp_syq)).setTag(RemoteUtils.findKeyByType(remote, 825));
            ((ImageView) view.findViewById(R.id.amp_syq)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.amp_syq)).setImageResource(R.drawable.quick_houtui3);
            ((ImageView) view.findViewById(R.id.amp_syq)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 824)) {
            ((ImageView) view.findViewById(R.id.amp_xyq)).setImageResource(R.drawable.btn_quick_forward);
            ((ImageView) view.findViewById(R.id.amp_xyq)).setTag(RemoteUtils.findKeyByType(remote, 824));
            ((ImageView) view.findViewById(R.id.amp_xyq)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.amp_xyq)).setImageResource(R.drawable.quick_kuaijin3);
            ((ImageView) view.findViewById(R.id.amp_xyq)).setOnClickListener(null);
        }
    }

    /**
     * Eleven key types (826, 827, 800, 839, 825, 824 and 817 to 821) map onto dv_ views. The
     * blocks start with 826 rather than 800. The order does not change the result, because each
     * block touches only its own view.
     */
    public void fillDvPanel(View view, Remote remote) {
        ((TextView) view.findViewById(R.id.txtview_remote_name)).setText(RemoteUtils.getRemoteName(remote));
        if (hasKeyOfType(remote, 826)) {
            ((ImageView) view.findViewById(R.id.dv_bofang)).setImageResource(R.drawable.btn_quick_pause);
            ((ImageView) view.findViewById(R.id.dv_bofang)).setTag(RemoteUtils.findKeyByType(remote, 826));
            ((ImageView) view.findViewById(R.id.dv_bofang)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.dv_bofang)).setImageResource(R.drawable.quick_bofang3);
            ((ImageView) view.findViewById(R.id.dv_bofang)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 827)) {
            ((ImageView) view.findViewById(R.id.dv_stop)).setImageResource(R.drawable.btn_quick_stop);
            ((ImageView) view.findViewById(R.id.dv_stop)).setTag(RemoteUtils.findKeyByType(remote, 827));
            ((ImageView) view.findViewById(R.id.dv_stop)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.dv_stop)).setImageResource(R.drawable.quick_tingzhi3);
            ((ImageView) view.findViewById(R.id.dv_stop)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 800)) {
            ((ImageView) view.findViewById(R.id.dv_dianyuan)).setImageResource(R.drawable.btn_quick_power);
            ((ImageView) view.findViewById(R.id.dv_dianyuan)).setTag(RemoteUtils.findKeyByType(remote, 800));
            ((ImageView) view.findViewById(R.id.dv_dianyuan)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.dv_dianyuan)).setImageResource(R.drawable.img_quick_power3);
            ((ImageView) view.findViewById(R.id.dv_dianyuan)).setOnClickListener(null);
        }
        // Key type 839 binds dv_kaicang and appears in no other panel.
        if (hasKeyOfType(remote, 839)) {
            ((ImageView) view.findViewById(R.id.dv_kaicang)).setImageResource(R.drawable.btn_quick_open);
            ((ImageView) view.findViewById(R.id.dv_kaicang)).setTag(RemoteUtils.findKeyByType(remote, 839));
            ((ImageView) view.findViewById(R.id.dv_kaicang)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.dv_kaicang)).setImageResource(R.drawable.quick_chudie3);
            ((ImageView) view.findViewById(R.id.dv_kaicang)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 825)) {
            ((ImageView) view.findViewById(R.id.dv_syq)).setImageResource(R.drawable.btn_quick_rewind);
            ((ImageView) view.findViewById(R.id.dv_syq)).setTag(RemoteUtils.findKeyByType(remote, 825));
            ((ImageView) view.findViewById(R.id.dv_syq)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.dv_syq)).setImageResource(R.drawable.quick_houtui3);
            ((ImageView) view.findViewById(R.id.dv_syq)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 824)) {
            ((ImageView) view.findViewById(R.id.dv_xyq)).setImageResource(R.drawable.btn_quick_forward);
            ((ImageView) view.findViewById(R.id.dv_xyq)).setTag(RemoteUtils.findKeyByType(remote, 824));
            ((ImageView) view.findViewById(R.id.dv_xyq)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.dv_xyq)).setImageResource(R.drawable.quick_kuaijin3);
            ((ImageView) view.findViewById(R.id.dv_xyq)).setOnClickListener(null);
        }
        // Key types 817 to 821 repeat the stb_ group on dv_ views, with the same drawables and
        // SendKeyClickListener.
        if (hasKeyOfType(remote, 817)) {
            ((ImageView) view.findViewById(R.id.dv_ok)).setImageResource(R.drawable.btn_quick_menu_ok);
            ((ImageView) view.findViewById(R.id.dv_ok)).setTag(RemoteUtils.findKeyByType(remote, 817));
            ((ImageView) view.findViewById(R.id.dv_ok)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.dv_ok)).setImageResource(R.drawable.quick_menu_ok2);
            ((ImageView) view.findViewById(R.id.dv_ok)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 818)) {
            ((ImageView) view.findViewById(R.id.dv_shang)).setImageResource(R.drawable.btn_quick_menu_up);
            ((ImageView) view.findViewById(R.id.dv_shang)).setTag(RemoteUtils.findKeyByType(remote, 818));
            ((ImageView) view.findViewById(R.id.dv_shang)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.dv_shang)).setImageResource(R.drawable.quick_menu_up2);
            ((ImageView) view.findViewById(R.id.dv_shang)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 819)) {
            ((ImageView) view.findViewById(R.id.dv_xia)).setImageResource(R.drawable.btn_quick_menu_down);
            ((ImageView) view.findViewById(R.id.dv_xia)).setTag(RemoteUtils.findKeyByType(remote, 819));
            ((ImageView) view.findViewById(R.id.dv_xia)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.dv_xia)).setImageResource(R.drawable.quick_menu_down2);
            ((ImageView) view.findViewById(R.id.dv_xia)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 820)) {
            ((ImageView) view.findViewById(R.id.dv_zuo)).setImageResource(R.drawable.btn_quick_menu_left);
            ((ImageView) view.findViewById(R.id.dv_zuo)).setTag(RemoteUtils.findKeyByType(remote, 820));
            ((ImageView) view.findViewById(R.id.dv_zuo)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.dv_zuo)).setImageResource(R.drawable.quick_menu_left2);
            ((ImageView) view.findViewById(R.id.dv_zuo)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 821)) {
            ((ImageView) view.findViewById(R.id.dv_you)).setImageResource(R.drawable.btn_quick_menu_right);
            ((ImageView) view.findViewById(R.id.dv_you)).setTag(RemoteUtils.findKeyByType(remote, 821));
            ((ImageView) view.findViewById(R.id.dv_you)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.dv_you)).setImageResource(R.drawable.quick_menu_right2);
            ((ImageView) view.findViewById(R.id.dv_you)).setOnClickListener(null);
        }
    }

    /**
     * Returns true only if the first non-null key whose type equals the argument has a non-empty
     * infrared list. Worked case: for keys [A of type 800 with no infrareds, B of type 800 with
     * two], the result is false, because the loop stops at A. A null remote, a null key list or no
     * matching key also gives false. Every fixed panel gates its buttons on this check.
     */
    public boolean hasKeyOfType(Remote remote, int type) {
        if (remote == null)
            return false;
        if (remote.getKeys() != null) {
            for (RemoteKey key : remote.getKeys()) {
                // Null entries in the key list are skipped and do not end the search.
                if (key != null)
                    if (key.getType() == type) {
                        if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {
                            return true;
                        }
                        // only the first key of this type is checked
                        break;
                    }
            }
        }
        // Reached when nothing matched, or when the first match had no infrared data.
        return false;
    }

    /**
     * Single-button panel for type-7 remotes that isCameraRemote rejects. Only key type 852 is
     * checked, and it binds cam_camera with SendKeyClickListener7.
     */
    public void fillCameraPanel(View view, Remote remote) {
        ((TextView) view.findViewById(R.id.txtview_remote_name)).setText(RemoteUtils.getRemoteName(remote));
        if (hasKeyOfType(remote, 852)) {
            ((ImageView) view.findViewById(R.id.cam_camera)).setImageResource(R.drawable.btn_quick_shutter);
            ((ImageView) view.findViewById(R.id.cam_camera)).setTag(RemoteUtils.findKeyByType(remote, 852));
            ((ImageView) view.findViewById(R.id.cam_camera)).setOnClickListener(new SendKeyClickListener7(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.cam_camera)).setImageResource(R.drawable.quick_zhaoxiang3);
            ((ImageView) view.findViewById(R.id.cam_camera)).setOnClickListener(null);
        }
    }

    /**
     * Eight-button panel for type-7 remotes that isCameraRemote accepts (key types 800, 822, 852
     * and 817 to 821). Each button gets its own listener class: SendKeyClickListener8 to
     * SendKeyClickListener16, skipping 13, which fillProjectorPanel uses.
     */
    public void fillDigitalCameraPanel(View view, Remote remote) {
        ((TextView) view.findViewById(R.id.txtview_remote_name)).setText(RemoteUtils.getRemoteName(remote));
        if (hasKeyOfType(remote, 800)) {
            ((ImageView) view.findViewById(R.id.dcam_dianyuan)).setImageResource(R.drawable.btn_quick_power);
            ((ImageView) view.findViewById(R.id.dcam_dianyuan)).setTag(RemoteUtils.findKeyByType(remote, 800));
            ((ImageView) view.findViewById(R.id.dcam_dianyuan)).setOnClickListener(new SendKeyClickListener8(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.dcam_dianyuan)).setImageResource(R.drawable.img_quick_power3);
            ((ImageView) view.findViewById(R.id.dcam_dianyuan)).setOnClickListener(null);
        }
        // Key type 822 binds dcam_menu_button here; in fillOttPanel the same type binds ott_menu
        // with a different pair of drawables.
        if (hasKeyOfType(remote, 822)) {
            ((ImageView) view.findViewById(R.id.dcam_menu_button)).setImageResource(R.drawable.btn_quick_menu);
            ((ImageView) view.findViewById(R.id.dcam_menu_button)).setTag(RemoteUtils.findKeyByType(remote, 822));
            ((ImageView) view.findViewById(R.id.dcam_menu_button)).setOnClickListener(new SendKeyClickListener9(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.dcam_menu_button)).setImageResource(R.drawable.quick_menu3);
            ((ImageView) view.findViewById(R.id.dcam_menu_button)).setOnClickListener(null);
        }
        // Key type 852 also drives cam_camera in fillCameraPanel, so both camera layouts enable
        // this view from the same key type and drawables.
        if (hasKeyOfType(remote, 852)) {
            ((ImageView) view.findViewById(R.id.dcam_shutter)).setImageResource(R.drawable.btn_quick_shutter);
            ((ImageView) view.findViewById(R.id.dcam_shutter)).setTag(RemoteUtils.findKeyByType(remote, 852));
            ((ImageView) view.findViewById(R.id.dcam_shutter)).setOnClickListener(new SendKeyClickListener10(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.dcam_shutter)).setImageResource(R.drawable.quick_zhaoxiang3);
            ((ImageView) view.findViewById(R.id.dcam_shutter)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 817)) {
            ((ImageView) view.findViewById(R.id.dcam_ok)).setImageResource(R.drawable.btn_quick_menu_ok);
            ((ImageView) view.findViewById(R.id.dcam_ok)).setTag(RemoteUtils.findKeyByType(remote, 817));
            ((ImageView) view.findViewById(R.id.dcam_ok)).setOnClickListener(new SendKeyClickListener11(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.dcam_ok)).setImageResource(R.drawable.quick_menu_ok2);
            ((ImageView) view.findViewById(R.id.dcam_ok)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 818)) {
            ((ImageView) view.findViewById(R.id.dcam_shang)).setImageResource(R.drawable.btn_quick_menu_up);
            ((ImageView) view.findViewById(R.id.dcam_shang)).setTag(RemoteUtils.findKeyByType(remote, 818));
            ((ImageView) view.findViewById(R.id.dcam_shang)).setOnClickListener(new SendKeyClickListener12(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.dcam_shang)).setImageResource(R.drawable.quick_menu_up2);
            ((ImageView) view.findViewById(R.id.dcam_shang)).setOnClickListener(null);
        }
        // The listener numbering jumps from SendKeyClickListener12 to SendKeyClickListener14 here;
        // the blocks for 820 and 821 continue with 15 and 16.
        if (hasKeyOfType(remote, 819)) {
            ((ImageView) view.findViewById(R.id.dcam_xia)).setImageResource(R.drawable.btn_quick_menu_down);
            ((ImageView) view.findViewById(R.id.dcam_xia)).setTag(RemoteUtils.findKeyByType(remote, 819));
            ((ImageView) view.findViewById(R.id.dcam_xia)).setOnClickListener(new SendKeyClickListener14(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.dcam_xia)).setImageResource(R.drawable.quick_menu_down2);
            ((ImageView) view.findViewById(R.id.dcam_xia)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 820)) {
            ((ImageView) view.findViewById(R.id.dcam_zuo)).setImageResource(R.drawable.btn_quick_menu_left);
            ((ImageView) view.findViewById(R.id.dcam_zuo)).setTag(RemoteUtils.findKeyByType(remote, 820));
            ((ImageView) view.findViewById(R.id.dcam_zuo)).setOnClickListener(new SendKeyClickListener15(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.dcam_zuo)).setImageResource(R.drawable.quick_menu_left2);
            ((ImageView) view.findViewById(R.id.dcam_zuo)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 821)) {
            ((ImageView) view.findViewById(R.id.dcam_you)).setImageResource(R.drawable.btn_quick_menu_right);
            ((ImageView) view.findViewById(R.id.dcam_you)).setTag(RemoteUtils.findKeyByType(remote, 821));
            ((ImageView) view.findViewById(R.id.dcam_you)).setOnClickListener(new SendKeyClickListener16(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.dcam_you)).setImageResource(R.drawable.quick_menu_right2);
            ((ImageView) view.findViewById(R.id.dcam_you)).setOnClickListener(null);
        }
    }

    /**
     * Generic grid. Instead of fixed key types, it collects, in key-list order, every key that has
     * infrared data and lays them onto the twelve customButtonIds slots. Unlike hasKeyOfType, each
     * key of a repeated type gets its own slot. remote.getKeys() is iterated without a null check,
     * so the key list must be non-null here.
     */
    public void fillOtherPanel(View view, Remote remote) {
        ((TextView) view.findViewById(R.id.txtview_remote_name)).setText(RemoteUtils.getRemoteName(remote));
        List<RemoteKey> displayKeys = new ArrayList<>();
        // A key joins the grid only when it has at least one infrared entry, the same condition
        // hasKeyOfType applies; keys without one are skipped and leave no gap.
        for (RemoteKey remoteKey : remote.getKeys()) {
            if (remoteKey.getInfrareds() != null && remoteKey.getInfrareds().size() > 0) {
                displayKeys.add(remoteKey);
            }
        }
        // With five displayable keys, slots 0 to 4 each get a label, the key as tag,
        // SendKeyClickListener17 and a ButtonTouchColorListener, and slots 5 to 11 are hidden.
        // With fifteen keys, keys 12 to 14 get no button.
        for (int i = 0; i < customButtonIds.length; i++) {
            Button button = (Button) view.findViewById(customButtonIds[i]);
            if (i < displayKeys.size()) {
                // The label falls back to RemoteUtils.getKeyTypeName of the key's type when the
                // name is null, empty or only whitespace; the trim covers the whitespace case.
                button.setText(displayKeys.get(i).getName() == null || displayKeys.get(i).getName().trim().equals("") ?
                        RemoteUtils.getKeyTypeName(displayKeys.get(i).getType()) :
                        displayKeys.get(i).getName());
                // Unlike the fixed panels, the tag is the key itself rather than a findKeyByType
                // lookup, so two keys of the same type keep separate tags.
                button.setTag(displayKeys.get(i));
                button.setOnClickListener(new SendKeyClickListener17(this, remote));
                // Each button gets its own touch listener built around that button, alongside the
                // click listener.
                button.setOnTouchListener(new ButtonTouchColorListener(this, button));

            } else {
                ((Button) view.findViewById(customButtonIds[i])).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Eleven key types (800, 806, 817 to 821, 809, 810, 1010 and 822) map onto ott_ views. The
     * first four blocks use SendKeyClickListener18 to SendKeyClickListener21, and the rest use
     * SendKeyClickListener.
     */
    public void fillOttPanel(View view, Remote remote) {
        ((TextView) view.findViewById(R.id.txtview_remote_name)).setText(RemoteUtils.getRemoteName(remote));
        if (hasKeyOfType(remote, 800)) {
            ((ImageView) view.findViewById(R.id.ott_dianyuan)).setImageResource(R.drawable.btn_quick_power);
            ((ImageView) view.findViewById(R.id.ott_dianyuan)).setTag(RemoteUtils.findKeyByType(remote, 800));
            ((ImageView) view.findViewById(R.id.ott_dianyuan)).setOnClickListener(new SendKeyClickListener18(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.ott_dianyuan)).setImageResource(R.drawable.img_quick_power3);
            ((ImageView) view.findViewById(R.id.ott_dianyuan)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 806)) {
            ((ImageView) view.findViewById(R.id.ott_fanhui)).setImageResource(R.drawable.btn_quick_fanhui);
            ((ImageView) view.findViewById(R.id.ott_fanhui)).setTag(RemoteUtils.findKeyByType(remote, 806));
            ((ImageView) view.findViewById(R.id.ott_fanhui)).setOnClickListener(new SendKeyClickListener19(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.ott_fanhui)).setImageResource(R.drawable.quick_back3);
            ((ImageView) view.findViewById(R.id.ott_fanhui)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 817)) {
            ((ImageView) view.findViewById(R.id.ott_ok)).setImageResource(R.drawable.btn_quick_menu_ok);
            ((ImageView) view.findViewById(R.id.ott_ok)).setTag(RemoteUtils.findKeyByType(remote, 817));
            ((ImageView) view.findViewById(R.id.ott_ok)).setOnClickListener(new SendKeyClickListener20(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.ott_ok)).setImageResource(R.drawable.quick_menu_ok2);
            ((ImageView) view.findViewById(R.id.ott_ok)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 818)) {
            ((ImageView) view.findViewById(R.id.ott_shang)).setImageResource(R.drawable.btn_quick_menu_up);
            ((ImageView) view.findViewById(R.id.ott_shang)).setTag(RemoteUtils.findKeyByType(remote, 818));
            ((ImageView) view.findViewById(R.id.ott_shang)).setOnClickListener(new SendKeyClickListener21(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.ott_shang)).setImageResource(R.drawable.quick_menu_up2);
            ((ImageView) view.findViewById(R.id.ott_shang)).setOnClickListener(null);
        }
        // From key type 819 on, this panel returns to the plain SendKeyClickListener for the
        // remaining seven buttons.
        if (hasKeyOfType(remote, 819)) {
            ((ImageView) view.findViewById(R.id.ott_xia)).setImageResource(R.drawable.btn_quick_menu_down);
            ((ImageView) view.findViewById(R.id.ott_xia)).setTag(RemoteUtils.findKeyByType(remote, 819));
            ((ImageView) view.findViewById(R.id.ott_xia)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.ott_xia)).setImageResource(R.drawable.quick_menu_down2);
            ((ImageView) view.findViewById(R.id.ott_xia)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 820)) {
            ((ImageView) view.findViewById(R.id.ott_zuo)).setImageResource(R.drawable.btn_quick_menu_left);
            ((ImageView) view.findViewById(R.id.ott_zuo)).setTag(RemoteUtils.findKeyByType(remote, 820));
            ((ImageView) view.findViewById(R.id.ott_zuo)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.ott_zuo)).setImageResource(R.drawable.quick_menu_left2);
            ((ImageView) view.findViewById(R.id.ott_zuo)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 821)) {
            ((ImageView) view.findViewById(R.id.ott_you)).setImageResource(R.drawable.btn_quick_menu_right);
            ((ImageView) view.findViewById(R.id.ott_you)).setTag(RemoteUtils.findKeyByType(remote, 821));
            ((ImageView) view.findViewById(R.id.ott_you)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.ott_you)).setImageResource(R.drawable.quick_menu_right2);
            ((ImageView) view.findViewById(R.id.ott_you)).setOnClickListener(null);
        }
        // Key types 809 and 810 bind ott_fangda and ott_suofang, whereas fillProjectorPanel binds
        // pro_fangda and pro_suofang from 813 and 814.
        if (hasKeyOfType(remote, 809)) {
            ((ImageView) view.findViewById(R.id.ott_fangda)).setImageResource(R.drawable.btn_quick_add);
            ((ImageView) view.findViewById(R.id.ott_fangda)).setTag(RemoteUtils.findKeyByType(remote, 809));
            ((ImageView) view.findViewById(R.id.ott_fangda)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.ott_fangda)).setImageResource(R.drawable.quick_jia3);
            ((ImageView) view.findViewById(R.id.ott_fangda)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 810)) {
            ((ImageView) view.findViewById(R.id.ott_suofang)).setImageResource(R.drawable.btn_quick_minus);
            ((ImageView) view.findViewById(R.id.ott_suofang)).setTag(RemoteUtils.findKeyByType(remote, 810));
            ((ImageView) view.findViewById(R.id.ott_suofang)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.ott_suofang)).setImageResource(R.drawable.quick_jian3);
            ((ImageView) view.findViewById(R.id.ott_suofang)).setOnClickListener(null);
        }
        // Key type 1010 binds ott_home and appears in no other panel.
        if (hasKeyOfType(remote, 1010)) {
            ((ImageView) view.findViewById(R.id.ott_home)).setImageResource(R.drawable.btn_quick_home);
            ((ImageView) view.findViewById(R.id.ott_home)).setTag(RemoteUtils.findKeyByType(remote, 1010));
            ((ImageView) view.findViewById(R.id.ott_home)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.ott_home)).setImageResource(R.drawable.quick_zhuye3);
            ((ImageView) view.findViewById(R.id.ott_home)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 822)) {
            ((ImageView) view.findViewById(R.id.ott_menu)).setImageResource(R.drawable.btn_quick_caidan);
            ((ImageView) view.findViewById(R.id.ott_menu)).setTag(RemoteUtils.findKeyByType(remote, 822));
            ((ImageView) view.findViewById(R.id.ott_menu)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.ott_menu)).setImageResource(R.drawable.quick_caidan3);
            ((ImageView) view.findViewById(R.id.ott_menu)).setOnClickListener(null);
        }
    }

    /**
     * Nine key types (800, 806, 817 to 821, 813 and 814) map onto pro_ views. Most blocks use
     * SendKeyClickListener; 813 and 814 use SendKeyClickListener4 and SendKeyClickListener13.
     */
    public void fillProjectorPanel(View view, Remote remote) {
        ((TextView) view.findViewById(R.id.txtview_remote_name)).setText(RemoteUtils.getRemoteName(remote));
        if (hasKeyOfType(remote, 800)) {
            ((ImageView) view.findViewById(R.id.pro_dianyuan)).setImageResource(R.drawable.btn_quick_power);
            ((ImageView) view.findViewById(R.id.pro_dianyuan)).setTag(RemoteUtils.findKeyByType(remote, 800));
            ((ImageView) view.findViewById(R.id.pro_dianyuan)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.pro_dianyuan)).setImageResource(R.drawable.img_quick_power3);
            ((ImageView) view.findViewById(R.id.pro_dianyuan)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 806)) {
            ((ImageView) view.findViewById(R.id.pro_fanhui)).setImageResource(R.drawable.btn_quick_fanhui);
            ((ImageView) view.findViewById(R.id.pro_fanhui)).setTag(RemoteUtils.findKeyByType(remote, 806));
            ((ImageView) view.findViewById(R.id.pro_fanhui)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.pro_fanhui)).setImageResource(R.drawable.quick_back3);
            ((ImageView) view.findViewById(R.id.pro_fanhui)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 817)) {
            ((ImageView) view.findViewById(R.id.pro_ok)).setImageResource(R.drawable.btn_quick_menu_ok);
            ((ImageView) view.findViewById(R.id.pro_ok)).setTag(RemoteUtils.findKeyByType(remote, 817));
            ((ImageView) view.findViewById(R.id.pro_ok)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.pro_ok)).setImageResource(R.drawable.quick_menu_ok2);
            ((ImageView) view.findViewById(R.id.pro_ok)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 818)) {
            ((ImageView) view.findViewById(R.id.pro_shang)).setImageResource(R.drawable.btn_quick_menu_up);
            ((ImageView) view.findViewById(R.id.pro_shang)).setTag(RemoteUtils.findKeyByType(remote, 818));
            ((ImageView) view.findViewById(R.id.pro_shang)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.pro_shang)).setImageResource(R.drawable.quick_menu_up2);
            ((ImageView) view.findViewById(R.id.pro_shang)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 819)) {
            ((ImageView) view.findViewById(R.id.pro_xia)).setImageResource(R.drawable.btn_quick_menu_down);
            ((ImageView) view.findViewById(R.id.pro_xia)).setTag(RemoteUtils.findKeyByType(remote, 819));
            ((ImageView) view.findViewById(R.id.pro_xia)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.pro_xia)).setImageResource(R.drawable.quick_menu_down2);
            ((ImageView) view.findViewById(R.id.pro_xia)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 820)) {
            ((ImageView) view.findViewById(R.id.pro_zuo)).setImageResource(R.drawable.btn_quick_menu_left);
            ((ImageView) view.findViewById(R.id.pro_zuo)).setTag(RemoteUtils.findKeyByType(remote, 820));
            ((ImageView) view.findViewById(R.id.pro_zuo)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.pro_zuo)).setImageResource(R.drawable.quick_menu_left2);
            ((ImageView) view.findViewById(R.id.pro_zuo)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 821)) {
            ((ImageView) view.findViewById(R.id.pro_you)).setImageResource(R.drawable.btn_quick_menu_right);
            ((ImageView) view.findViewById(R.id.pro_you)).setTag(RemoteUtils.findKeyByType(remote, 821));
            ((ImageView) view.findViewById(R.id.pro_you)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.pro_you)).setImageResource(R.drawable.quick_menu_right2);
            ((ImageView) view.findViewById(R.id.pro_you)).setOnClickListener(null);
        }
        // Key types 813 and 814 reuse quick_btn_up and quick_btn_down as their active drawables,
        // like 807/808 and 811/812 in other panels.
        if (hasKeyOfType(remote, 813)) {
            ((ImageView) view.findViewById(R.id.pro_fangda)).setImageResource(R.drawable.quick_btn_up);
            ((ImageView) view.findViewById(R.id.pro_fangda)).setTag(RemoteUtils.findKeyByType(remote, 813));
            ((ImageView) view.findViewById(R.id.pro_fangda)).setOnClickListener(new SendKeyClickListener4(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.pro_fangda)).setImageResource(R.drawable.quick_qian3);
            ((ImageView) view.findViewById(R.id.pro_fangda)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 814)) {
            ((ImageView) view.findViewById(R.id.pro_suofang)).setImageResource(R.drawable.quick_btn_down);
            ((ImageView) view.findViewById(R.id.pro_suofang)).setTag(RemoteUtils.findKeyByType(remote, 814));
            ((ImageView) view.findViewById(R.id.pro_suofang)).setOnClickListener(new SendKeyClickListener13(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.pro_suofang)).setImageResource(R.drawable.quick_hou3);
            ((ImageView) view.findViewById(R.id.pro_suofang)).setOnClickListener(null);
        }
    }

    /**
     * Delegates unchanged, so type-8 remotes get the same grid as types 0 and -1, and any change
     * to the generic grid changes all of them.
     */
    public void fillDefaultPanel(View view, Remote remote) {
        fillOtherPanel(view, remote);
    }

    /**
     * Five key types (800, 832, 838, 900 and 876) map onto jhq_ views, all with
     * SendKeyClickListener. Types 900 and 876 appear in no other panel.
     */
    public void fillJhqPanel(View view, Remote remote) {
        ((TextView) view.findViewById(R.id.txtview_remote_name)).setText(RemoteUtils.getRemoteName(remote));
        if (hasKeyOfType(remote, 800)) {
            ((ImageView) view.findViewById(R.id.jhq_dianyuan)).setImageResource(R.drawable.btn_quick_power);
            ((ImageView) view.findViewById(R.id.jhq_dianyuan)).setTag(RemoteUtils.findKeyByType(remote, 800));
            ((ImageView) view.findViewById(R.id.jhq_dianyuan)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.jhq_dianyuan)).setImageResource(R.drawable.img_quick_power3);
            ((ImageView) view.findViewById(R.id.jhq_dianyuan)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 832)) {
            ((ImageView) view.findViewById(R.id.jhq_mode)).setImageResource(R.drawable.btn_quick_mode);
            ((ImageView) view.findViewById(R.id.jhq_mode)).setTag(RemoteUtils.findKeyByType(remote, 832));
            ((ImageView) view.findViewById(R.id.jhq_mode)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.jhq_mode)).setImageResource(R.drawable.quick_moshi3);
            ((ImageView) view.findViewById(R.id.jhq_mode)).setOnClickListener(null);
        }
        // Key type 838 binds jhq_speed with the drawables that fillFanPanel uses for fan_fengsu.
        if (hasKeyOfType(remote, 838)) {
            ((ImageView) view.findViewById(R.id.jhq_speed)).setImageResource(R.drawable.btn_quick_wind_velocity);
            ((ImageView) view.findViewById(R.id.jhq_speed)).setTag(RemoteUtils.findKeyByType(remote, 838));
            ((ImageView) view.findViewById(R.id.jhq_speed)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.jhq_speed)).setImageResource(R.drawable.quick_fengsu3);
            ((ImageView) view.findViewById(R.id.jhq_speed)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 900)) {
            ((ImageView) view.findViewById(R.id.jhq_auto)).setImageResource(R.drawable.btn_quick_auto);
            ((ImageView) view.findViewById(R.id.jhq_auto)).setTag(RemoteUtils.findKeyByType(remote, 900));
            ((ImageView) view.findViewById(R.id.jhq_auto)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.jhq_auto)).setImageResource(R.drawable.quick_auto3);
            ((ImageView) view.findViewById(R.id.jhq_auto)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 876)) {
            ((ImageView) view.findViewById(R.id.jhq_time)).setImageResource(R.drawable.btn_quick_time);
            ((ImageView) view.findViewById(R.id.jhq_time)).setTag(RemoteUtils.findKeyByType(remote, 876));
            ((ImageView) view.findViewById(R.id.jhq_time)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.jhq_time)).setImageResource(R.drawable.quick_time3);
            ((ImageView) view.findViewById(R.id.jhq_time)).setOnClickListener(null);
        }
    }

    /**
     * Eight key types (800, 832, 811, 812, 1021, 1011, 1020 and 1022) map onto rsq_ views, all
     * with SendKeyClickListener. The first four match types used on the air panels.
     */
    public void fillRsqPanel(View view, Remote remote) {
        ((TextView) view.findViewById(R.id.txtview_remote_name)).setText(RemoteUtils.getRemoteName(remote));
        if (hasKeyOfType(remote, 800)) {
            ((ImageView) view.findViewById(R.id.rsq_dianyuan)).setImageResource(R.drawable.btn_quick_power);
            ((ImageView) view.findViewById(R.id.rsq_dianyuan)).setTag(RemoteUtils.findKeyByType(remote, 800));
            ((ImageView) view.findViewById(R.id.rsq_dianyuan)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.rsq_dianyuan)).setImageResource(R.drawable.img_quick_power3);
            ((ImageView) view.findViewById(R.id.rsq_dianyuan)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 832)) {
            ((ImageView) view.findViewById(R.id.rsq_mode)).setImageResource(R.drawable.btn_quick_mode);
            ((ImageView) view.findViewById(R.id.rsq_mode)).setTag(RemoteUtils.findKeyByType(remote, 832));
            ((ImageView) view.findViewById(R.id.rsq_mode)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.rsq_mode)).setImageResource(R.drawable.quick_moshi3);
            ((ImageView) view.findViewById(R.id.rsq_mode)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 811)) {
            ((ImageView) view.findViewById(R.id.rsq_temp_up)).setImageResource(R.drawable.quick_btn_up);
            ((ImageView) view.findViewById(R.id.rsq_temp_up)).setTag(RemoteUtils.findKeyByType(remote, 811));
            ((ImageView) view.findViewById(R.id.rsq_temp_up)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.rsq_temp_up)).setImageResource(R.drawable.quick_qian3);
            ((ImageView) view.findViewById(R.id.rsq_temp_up)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 812)) {
            ((ImageView) view.findViewById(R.id.rsq_temp_down)).setImageResource(R.drawable.quick_btn_down);
            ((ImageView) view.findViewById(R.id.rsq_temp_down)).setTag(RemoteUtils.findKeyByType(remote, 812));
            ((ImageView) view.findViewById(R.id.rsq_temp_down)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.rsq_temp_down)).setImageResource(R.drawable.quick_hou3);
            ((ImageView) view.findViewById(R.id.rsq_temp_down)).setOnClickListener(null);
        }
        // Key types 1021, 1011, 1020 and 1022 appear only in this panel among the fill methods
        // here; each follows the same bind-or-fallback rule as every other block.
        if (hasKeyOfType(remote, 1021)) {
            ((ImageView) view.findViewById(R.id.rsq_book)).setImageResource(R.drawable.btn_quick_book);
            ((ImageView) view.findViewById(R.id.rsq_book)).setTag(RemoteUtils.findKeyByType(remote, 1021));
            ((ImageView) view.findViewById(R.id.rsq_book)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.rsq_book)).setImageResource(R.drawable.quick_yuyue3);
            ((ImageView) view.findViewById(R.id.rsq_book)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 1011)) {
            ((ImageView) view.findViewById(R.id.rsq_setting)).setImageResource(R.drawable.btn_quick_setting);
            ((ImageView) view.findViewById(R.id.rsq_setting)).setTag(RemoteUtils.findKeyByType(remote, 1011));
            ((ImageView) view.findViewById(R.id.rsq_setting)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.rsq_setting)).setImageResource(R.drawable.quick_shehzi3);
            ((ImageView) view.findViewById(R.id.rsq_setting)).setOnClickListener(null);
        }
        if (hasKeyOfType(remote, 1020)) {
            ((ImageView) view.findViewById(R.id.rsq_keep_warm)).setImageResource(R.drawable.btn_quick_kw);
            ((ImageView) view.findViewById(R.id.rsq_keep_warm)).setTag(RemoteUtils.findKeyByType(remote, 1020));
            ((ImageView) view.findViewById(R.id.rsq_keep_warm)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.rsq_keep_warm)).setImageResource(R.drawable.quick_baowen3);
            ((ImageView) view.findViewById(R.id.rsq_keep_warm)).setOnClickListener(null);
        }
        // Key type 1022 binds rsq_ok with btn_quick_ok rather than the btn_quick_menu_ok drawable
        // that the _ok views driven by 817 use.
        if (hasKeyOfType(remote, 1022)) {
            ((ImageView) view.findViewById(R.id.rsq_ok)).setImageResource(R.drawable.btn_quick_ok);
            ((ImageView) view.findViewById(R.id.rsq_ok)).setTag(RemoteUtils.findKeyByType(remote, 1022));
            ((ImageView) view.findViewById(R.id.rsq_ok)).setOnClickListener(new SendKeyClickListener(this, remote));
        } else {
            ((ImageView) view.findViewById(R.id.rsq_ok)).setImageResource(R.drawable.quick_ok3);
            ((ImageView) view.findViewById(R.id.rsq_ok)).setOnClickListener(null);
        }
    }
}
