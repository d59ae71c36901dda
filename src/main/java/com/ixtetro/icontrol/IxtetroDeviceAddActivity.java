/*
 * Hosts a device-adding screen whose content fragment is chosen by the integer "tiqiaatype" intent
 * extra, and places storage and location permission prompts around it. onCreate binds views, joins
 * the application's activity stack and starts the recommendation load, then either swaps in a
 * fragment or, for type 1 and unknown types, goes through the storage path. A
 * WRITE_EXTERNAL_STORAGE grant reported to onRequestPermissionsResult then shows the join-family
 * fragment. Location is asked for last. The small listener classes call back into its
 * package-private methods, and modeState is shared with ModeToggleListener.
 */
package com.ixtetro.icontrol;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.PermissionChecker;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.autoscrollviewpager.AdPagerAdapter;
import com.example.autoscrollviewpager.ImageLoaderManager;
import com.elnotra.CodeListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.VariableManager;
import com.elnotra.view.fragment.DeviceAddFragment;
import com.elnotra.view.fragment.StandardProbeFragment;
import com.elnotra.view.fragment.SuperRemoteJoinFamilyFragment;
import com.elnotra.view.fragment.OnUriSelectedListener;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.client.GeneralClient;
import com.ixtetro.model.Advertisement;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.location.LocationCache;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

public class IxtetroDeviceAddActivity extends IControlBaseActivity implements OnUriSelectedListener {

    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;

    @BindView(R.id.imgbtn_right)
    ImageButton mImgbtnRight;
    @BindView(R.id.txtbtn_right)
    TextView mTxtQuit;

    /**
     * Rebuilt on each loadRemoteList call, which creates a new adapter over the current
     * recommendedRemotes list.
     */
    public AdPagerAdapter bannerAdapter;
    public List<Advertisement> recommendedRemotes;
    public List<View> viewList = new ArrayList<>();

    /**
     * Read by AdImageLoadCallback, which skips queuing while it is null, so it is assigned in
     * onCreate before loadRemoteList starts a fetch.
     */
    ImageLoaderManager imageLoader;
    /**
     * Set only for type 5, where ModeToggleListener sends it the new modeState after each toggle.
     */
    CodeListener directModeFragment;

    @Override
    protected void initViews() {
    }

    @OnClick(R.id.rlayout_left_btn)
    public void onClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_remote_join_family);
        StatusBarHelper.apply(this);
        ButterKnife.bind(this);

        IControlApplication.getOrCreateInstance().addStackActivity(this);

        rlayoutRightBtn.setVisibility(View.GONE);

        int nType = getIntent().getIntExtra("tiqiaatype", 1);    //2: wifi plug, 3: standard remote, 4: hotel board, 5: direct mode
        // Must come before loadRemoteList so an asynchronous callback finds the loader ready.
        imageLoader = ImageLoaderManager.getInstance(getApplicationContext());

        loadRemoteList();

        switch (nType) {
            // Type 3 always shows the standard probe fragment under a fixed title.
            // commitAllowingStateLoss lets the commit go through even after the activity's state
            // has been saved.
            case 3: {
                Fragment standardProbeFragment = new StandardProbeFragment();
                txtviewTitle.setText(getString(R.string.standard_remote));
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_join, standardProbeFragment).commitAllowingStateLoss();
            }
            break;
            case 1:
                // Only an app-op denial of fine location leads to the storage-denied dialog. Any
                // other result, including a plain denial, goes to the storage request.
                if (PermissionChecker.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_DENIED_APP_OP) {
                    showStorageDeniedDialog();
                } else {
                    DeviceAddPermissions.requestStorage(this);
                }
                break;
            case 2:
            // Types 2 and 4 share DeviceAddFragment built from the type and differ only in the
            // title text.
            case 4: {
                Fragment standardProbeFragment = DeviceAddFragment.newInstance(nType);
                if (nType == 2) {
                    txtviewTitle.setText(getString(R.string.add_wifi_plug));
                } else {
                    txtviewTitle.setText(R.string.hotel_board);
                }

                if (standardProbeFragment != null) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame_join, standardProbeFragment).commitAllowingStateLoss();
                }
            }
            break;
            case 5: {
                Fragment directModeDeviceFragment = DeviceAddFragment.newInstance(nType);
                // The cast shows DeviceAddFragment can serve as a CodeListener. The fragment is
                // kept so mode toggles can reach it.
                directModeFragment = (DeviceAddFragment) directModeDeviceFragment;
                // Starts in normal mode: modeState becomes 0 and the right button shows the
                // direct-mode label.
                switchToNormalMode();
                if (directModeDeviceFragment != null) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame_join, directModeDeviceFragment).commitAllowingStateLoss();
                }
            }
            break;
            // Unknown types follow the same storage path as type 1.
            default:
                if (PermissionChecker.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_DENIED_APP_OP) {
                    showStorageDeniedDialog();
                } else {
                    DeviceAddPermissions.requestStorage(this);
                }
                break;
        }

        int nCheckedLocationPermission = PermissionChecker.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        // Location is requested straight away when the deny dialog was already shown once, or when
        // the check result is anything other than PERMISSION_DENIED (granted or app-op denied).
        // Example: on a first plain denial with the flag unset, the rationale dialog appears and
        // the flag is set, so the next onCreate goes straight to requestLocation.
        if (VariableManager.getInstance().isLocationDenyDialogShown() || nCheckedLocationPermission != PackageManager.PERMISSION_DENIED) {
            DeviceAddPermissions.requestLocation(this);
        } else {
            // A null request makes showLocationRationale build its dialog, whose button then
            // starts the location request.
            showLocationRationale(null);
            VariableManager.getInstance().setLocationDenyDialogShown();
        }
    }

    /**
     * setupRightButton runs first so the right button is visible before its label changes.
     * modeState is updated before ModeToggleListener reads it again.
     */
    final void switchToDirectMode() {
        setupRightButton();
        modeState = 1;
        txtviewTitle.setText(R.string.ubang_direct_mode_title);
        mTxtQuit.setText(R.string.normal_mode);
    }

    final void switchToNormalMode() {
        setupRightButton();
        modeState = 0;
        txtviewTitle.setText(R.string.ubang_normal_mode_title);
        mTxtQuit.setText(R.string.direct_mode);
    }

    /**
     * Installs a fresh ModeToggleListener on each call, replacing the earlier one, and hides the
     * image button so only the text label shows.
     */
    private void setupRightButton() {
        rlayoutRightBtn.setVisibility(View.VISIBLE);
        mImgbtnRight.setVisibility(View.GONE);
        mTxtQuit.setVisibility(View.VISIBLE);
        mTxtQuit.setOnClickListener(new ModeToggleListener(this));
    }

    // 0: normal mode, 1: direct mode
    int modeState = 0;
    void onEmptyHook() {
    }

    /**
     * Skipped after destruction, since a dialog cannot be shown over a destroyed activity. It
     * shows only while the deny flag is unset, and it does not set that flag.
     */
    void showLocationDeniedDialog() {
        if (isDestroyed())
            return;
        // Cancel only dismisses, while OK opens the app's system settings page.
        if (!VariableManager.getInstance().isLocationDenyDialogShown()) {
            SheetDialogBuilder builder = new SheetDialogBuilder(this);
            builder.setTitle(R.string.public_dialog_tittle_notice);
            builder.setMessage(R.string.permission_location_denied);
            builder.setNegativeButton(R.string.public_cancel, new LocationDeniedCancelListener(this));
            builder.setPositiveButton(R.string.public_ok, new LocationDeniedSettingsListener(this));
            CustomDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Unlike the location dialog, it has no flag and can appear every time it is called.
     */
    void showStorageDeniedDialog() {
        if (IxtetroDeviceAddActivity.this.isDestroyed())
            return;
        SheetDialogBuilder builder = new SheetDialogBuilder(this);
        builder.setTitle(R.string.public_dialog_tittle_notice);
        builder.setMessage(R.string.permission_extenal_storage_denied);
        builder.setNegativeButton(R.string.public_cancel, new StorageDeniedCancelListener(this));
        builder.setPositiveButton(R.string.public_ok, new StorageDeniedSettingsListener(this));
        builder.create().show();
    }

    void showStorageNeverAskToast() {
        Toast.makeText(this, R.string.permission_extenal_storage_never_askagain, Toast.LENGTH_SHORT).show();
    }

    /**
     * With a pending request, it proceeds at once without any dialog. With null, it shows a dialog
     * that cannot be cancelled, so the user must press the single button, whose RationaleListener
     * then calls requestLocation.
     */
    void showLocationRationale(PermissionRequest request) {
        if (this.isDestroyed())
            return;
        if (request != null) {
            request.proceed();
        } else {
            SheetDialogBuilder builder = new SheetDialogBuilder(this);
            builder.setTitle(R.string.permission_notice);
            View view = LayoutInflater.from(this).inflate(R.layout.permission_dialog, null);
            ((ImageView)view.findViewById(R.id.permissionImg)).setImageResource(R.drawable.popup_icon_location);
            ((TextView)view.findViewById(R.id.permissionTxt)).setText(R.string.permission_location_rationale_for_wifi_search);
            builder.setCustomView(view);
            builder.setPositiveButton(R.string.public_notice_i_know, new RationaleListener(this, request));
            CustomDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    void showJoinFamilyFragment() {
        // Reached after storage permission is granted, replacing whatever fragment occupies
        // frame_join.
        Fragment joinFamilyFragment = SuperRemoteJoinFamilyFragment.newInstance("");
        txtviewTitle.setText(getString(R.string.ixtetro_manager));
        if (joinFamilyFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_join, joinFamilyFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the addStackActivity call in onCreate.
        IControlApplication.getOrCreateInstance().removeStackActivity(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only storage and fine-location entries are acted on, and other permission names are
        // ignored.
        for (String permission : permissions) {
            if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showJoinFamilyFragment();
                } else {
                    Toast.makeText(this, getText(R.string.permission_extenal_storage_never_askagain), Toast.LENGTH_SHORT).show();
                }
            } else if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onLocationGranted();
                } else {
                    Toast.makeText(this, getText(R.string.permission_location_denied), Toast.LENGTH_SHORT).show();
                }
            }
        }

        // The permission helper gets the result after the per-permission handling above.
        DeviceAddPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Asks for a location fix only when the cache holds none, passing no callback.
     */
    public void onLocationGranted() {
        LocationCache locationCache = LocationCache.getInstance(getApplicationContext());
        if (locationCache.getLocation() == null) {
            locationCache.requestLocation(null);
        }
    }

    /**
     * Uses the sorted cached messages when VariableManager has them. Otherwise it starts with an
     * empty list and fetches messages through GeneralClient. AdImageLoadCallback stores the
     * fetched messages in VariableManager and queues their images, but does not add them to
     * recommendedRemotes, so this adapter keeps the empty list.
     */
    public void loadRemoteList() {
        recommendedRemotes = VariableManager.getInstance().getSortedIxtetroMessages(2);
        Language.getSystemDefault();

        viewList = new ArrayList<>();
        if (null == recommendedRemotes) {
            recommendedRemotes = new ArrayList<>();
            GeneralClient client = new GeneralClient(getApplicationContext());
            client.loadMessages(null, null, new AdImageLoadCallback(this));
        }
        bannerAdapter = new AdPagerAdapter(this, recommendedRemotes);
    }

    @Override
    public void onUriSelected(Uri uri) {
        // Hides the right title-bar button once a fragment reports a selected URI.
        rlayoutRightBtn.setVisibility(View.GONE);
    }
}
