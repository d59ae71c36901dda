/*
 * The main screen. onCreate binds the views, wires the four tab buttons and the free goods icon,
 * opens the tab named in the intent, and asks for storage and phone permissions. selectTab is the
 * one path that swaps the content fragment, and it keeps currentTab and the button states in step.
 * The remote tab can be covered by a NoneDevicesFragment through onDisconnected and restored
 * through onError; noneDevices tracks that page and is cleared on every tab switch. The static
 * video source fields are shared by every page in the process.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnotra.tuzi.entity.VideoSource;
import com.igenhao.wlokky.R;
import com.ixtetro.freegoods.view.FreeGoodsActivity;
import com.ixtetro.icontrol.fragment.RemoteFragment;
import com.ixtetro.icontrol.health.HealthFragment;
import com.ixtetro.icontrol.listener.ConnectionCallback;
import com.ixtetro.icontrol.nonedevice.NoneDevicesFragment;
import com.ixtetro.icontrol.smart.IxtetroSmartFragment;
import com.ixtetro.mall.view.MallMainFragment;

/**
 * The main remote screen: a tab bar (remote, smart, discover, health) over one fragment.
 * "tab_index" in the starting intent picks the tab; the fragments read the rest of the intent.
 */
public class BaseRemoteActivity extends IControlBaseActivity implements ConnectionCallback {

    /**
     * None of these ids is 0, the value currentTab holds before the first selectTab, so the first
     * call always swaps in a fragment.
     */
    public static final int TAB_REMOTE = 1001;
    public static final int TAB_SMART = 1002;
    public static final int TAB_HEALTH = 1003;
    public static final int TAB_DISCOVER = 1004;

    /** Video source of the TV box pages; null until one is chosen. */
    public static VideoSource videoSource;
    /** Source marked in the source list. */
    public static VideoSource currentVideoSource;
    /** Box command that opens a video link. */
    public static String openUrlCommand = "openUrl";

    ImageView mImgHealth;
    TextView mTextHealth;
    RelativeLayout mRlayoutHealth;
    TextView mHealthRedDot;
    TextView mCouponRedDot;
    ImageView imgRemote;
    TextView textRemote;
    ImageView imgSmart;
    TextView textSmart;
    ImageView imgDiscover;
    TextView textDiscover;
    RelativeLayout rlayoutDiscover;
    RelativeLayout mRlayoutRemote;
    RelativeLayout mRlayoutSmart;
    ImageView imgZeroFree;

    /**
     * The tab now shown; 0 means none, which forces the next selectTab to rebuild.
     */
    int currentTab;
    /** The remote tab's empty page, while it shows. */
    NoneDevicesFragment noneDevices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_remote);
        // Binding comes before initViews, which sets listeners on the view fields.
        ButterKnife.bind(this);
        initViews();
        // A missing extra defaults to the remote tab, and an unknown value also ends up there.
        selectTab(getIntent().getIntExtra("tab_index", TAB_REMOTE));
        // Asked only after the first tab is shown; the results come back through
        // onRequestPermissionsResult.
        BaseRemotePermissions.requestStoragePhonePermissions(this);
    }

    @Override
    protected void initViews() {
        mRlayoutRemote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(TAB_REMOTE);
            }
        });
        mRlayoutSmart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(TAB_SMART);
            }
        });
        rlayoutDiscover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(TAB_DISCOVER);
            }
        });
        mRlayoutHealth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(TAB_HEALTH);
            }
        });
        imgZeroFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The free goods icon opens FreeGoodsActivity on top without changing the tab.
                startActivity(new Intent(BaseRemoteActivity.this, FreeGoodsActivity.class));
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaced so that fragments which read getIntent see the new extras.
        setIntent(intent);
        // Without tab_index the current tab stays, even if other extras changed.
        if (intent.hasExtra("tab_index")) {
            selectTab(intent.getIntExtra("tab_index", TAB_REMOTE));
        }
    }

    /**
     * Shows the tab's fragment and marks its button; an unknown index shows the remote tab.
     */
    void selectTab(int tab) {
        // Normalizes the index: for example, 0 or 1005 become TAB_REMOTE, so the switch's default
        // branch is the remote tab.
        if (tab != TAB_SMART && tab != TAB_DISCOVER && tab != TAB_HEALTH) {
            tab = TAB_REMOTE;
        }
        // Reselecting the tab already shown keeps its fragment and state instead of rebuilding it.
        if (tab == currentTab) {
            return;
        }
        Fragment fragment;
        switch (tab) {
            case TAB_SMART:
                fragment = IxtetroSmartFragment.newInstance(null, null);
                break;
            case TAB_DISCOVER:
                fragment = MallMainFragment.newInstance();
                break;
            case TAB_HEALTH:
                fragment = HealthFragment.newInstance();
                break;
            default:
                fragment = RemoteFragment.newInstance(null, null);
                break;
        }
        currentTab = tab;
        // The replace below removes every fragment in the container, including the empty page and
        // the hidden remote fragment, so this reference is dropped.
        noneDevices = null;
        imgRemote.setSelected(tab == TAB_REMOTE);
        textRemote.setSelected(tab == TAB_REMOTE);
        imgSmart.setSelected(tab == TAB_SMART);
        textSmart.setSelected(tab == TAB_SMART);
        imgDiscover.setSelected(tab == TAB_DISCOVER);
        textDiscover.setSelected(tab == TAB_DISCOVER);
        mImgHealth.setSelected(tab == TAB_HEALTH);
        mTextHealth.setSelected(tab == TAB_HEALTH);
        // commitAllowingStateLoss lets the switch run even after the state was saved, such as from
        // onNewIntent; the transaction may then be missing after a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_main_content, fragment).commitAllowingStateLoss();
    }

    /**
     * Storage and phone state are held: the pop-up ad, whose image is cached on storage, may show.
     */
    void onStoragePhonePermissionGranted() {
        checkAndShowAds((ViewGroup) findViewById(R.id.layout_main_content));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper receives this activity along with the request code and the grant results.
        BaseRemotePermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /** The smart tab's user icon. */
    @Override
    public void onConnected() {
        startActivity(new Intent(this, PersonalActivity.class));
    }

    /** The empty page found a remote or device: the remote tab shows it again. */
    @Override
    public void onError() {
        if (noneDevices != null) {
            // Resetting to 0 defeats the same-tab check, so the remote fragment is built anew and
            // the replace removes the empty page.
            currentTab = 0;
            selectTab(TAB_REMOTE);
        }
    }

    /** The remote tab has no remote: its empty page shows over it, whose button goes to add one. */
    @Override
    public void onDisconnected() {
        Fragment remote = getSupportFragmentManager().findFragmentById(R.id.layout_main_content);
        // Acts once, and only while the remote tab shows its fragment; a second call, another tab,
        // or an empty container does nothing.
        if (currentTab != TAB_REMOTE || noneDevices != null || remote == null) {
            return;
        }
        noneDevices = NoneDevicesFragment.newInstance();
        noneDevices.setListener(this);
        // The remote fragment is hidden, not removed, and the empty page is added beside it in the
        // same container, with this activity as its listener.
        getSupportFragmentManager().beginTransaction().hide(remote).add(R.id.layout_main_content, noneDevices)
                .commitAllowingStateLoss();
    }

    /**
     * State changes are ignored here.
     */
    @Override
    public void onStateChanged(boolean state) {
    }
}
