/*
 * Hosts a family group's main screen: a swipeable pager of up to four child pages under a row of
 * tab labels, plus a title drop-down menu for leaving, securing or renaming the group. The pager
 * is built only after a storage permission result arrives, and it gets pages only when the current
 * group has type 1. tabTypes and tabFragments are filled in step, so a page index maps to a tab
 * type. Header clicks and swipes both go through the pager, whose page listener moves the
 * underline and records selectedTab. Leaving the group shows a progress dialog that the EventBus
 * handler closes when a result event arrives.
 */
package com.elnotra.view.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnotra.app.Event;
import com.elnotra.dev.DeviceManager;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.view.LoadingDialog;
import com.elnotra.widget.ControllerMenuPopup;
import com.elnotra.widget.OnMenuItemSelectListener;
import com.elnotra.widget.RemoteMenuAction;
import com.igenhao.wlokky.R;
import com.ixtetro.family.entity.ClientGroup;
import com.ixtetro.family.util.CameraPictureStore;
import com.ixtetro.family.util.FamilyManager;
import com.ixtetro.family.util.FamilySyncManager;
import com.ixtetro.icontrol.ChildTasteFragment;
import com.ixtetro.icontrol.MyViewPager;
import com.ixtetro.icontrol.ResponsePagerAdapter;
import com.ixtetro.icontrol.RemoteSyncFragment;
import com.ixtetro.icontrol.IxtetroEdaSecuritySettingActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class IxtetroEdaMainFragment extends RemoteSyncFragment {
    /**
     * Created in onCreateView, shown while a quit request runs and dismissed in onEventMainThread,
     * so both places check it for null and for whether it is showing.
     */
    LoadingDialog progressDialog;

    @BindView(R.id.text_chat)
    TextView textChat;
    @BindView(R.id.text_chat_line)
    TextView textChatLine;
    @BindView(R.id.text_activities)
    TextView textActivities;
    @BindView(R.id.text_activities_line)
    TextView textActivitiesLine;
    @BindView(R.id.text_control)
    TextView textControl;
    @BindView(R.id.text_control_line)
    TextView textControlLine;
    @BindView(R.id.title)
    LinearLayout title;

    @BindView(R.id.pager_main)
    MyViewPager pagerMain;
    @BindView(R.id.rlayout_control)
    RelativeLayout rlayoutControl;
    @BindView(R.id.rlayout_activities)
    RelativeLayout rlayoutActivities;
    @BindView(R.id.text_child_tast)
    TextView mTextChildTast;
    @BindView(R.id.rlayout_child_taste)
    RelativeLayout mRlayoutChildTaste;
    @BindView(R.id.text_child_taste_line)
    TextView mTextChildTasteLine;

    /**
     * Group captured once in onCreate and used by the menu actions and the rename dialog;
     * initViewPager reads the current group from DeviceManager again instead.
     */
    ClientGroup clientGroup;
    /**
     * Tab type to show first. Types are 1 = IxtetroSuperRemoteFragment, 2 =
     * IxtetroRfDoorDevicesFragment, 3 = ChildTasteFragment page, 4 = IxtetroEdaActivitiesFragment.
     */
    int selectedTab = 1;

    // tab type of each page, in pager order
    List<Integer> tabTypes = new ArrayList<>();
    /**
     * Pages in pager order; entry i pairs with tabTypes entry i, and initViewPager rebuilds both
     * lists together.
     */
    List<Fragment> tabFragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clientGroup = DeviceManager.getInstance().getCurrentGroup();
        if (getArguments() != null) {
            // getInt yields 0 when the bundle lacks the key, a type no page uses; with no
            // arguments at all the default of 1 stays.
            selectedTab = getArguments().getInt("type_tab");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ixtetro_eda_main, container, false);
        ButterKnife.bind(this, view);
        // Matched by the unregister in onDestroyView, so events reach this fragment only while its
        // views exist.
        EventBus.getDefault().register(this);
        progressDialog = new LoadingDialog(getActivity(), R.style.CustomProgressDialog);
        // Outside touches cannot close it, so it stays up while a quit request runs.
        progressDialog.setCanceledOnTouchOutside(false);
        // In the code shown, initViewPager runs only from onRequestPermissionsResult, so the pager
        // has no pages until a storage permission result comes back.
        EdaPermissionHelper.requestStoragePermission(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void bindView(View container) {
        // Hook inherited from RemoteSyncFragment; the given container becomes the anchor of the
        // title drop-down menu.
        showTitleMenu(container);
    }

    void initViewPager() {
        // Clearing first keeps the lists from doubling if the pager is built again after another
        // permission grant.
        tabFragments.clear();
        tabTypes.clear();

        // Only a group of type 1 gets pages; for any other group, or none, both lists stay empty
        // and the adapter has no pages.
        if (DeviceManager.getInstance().getCurrentGroup() != null && DeviceManager.getInstance().getCurrentGroup().getType() == 1) {
            // Pages are added as types 1, 2, 3, 4 in that order, so for such a group a type's
            // index is its number minus one.
            tabFragments.add(IxtetroSuperRemoteFragment.newInstance(""));
            tabTypes.add(1);

            rlayoutControl.setVisibility(View.VISIBLE);

            // The door-devices page takes the family id as a string, while the next two pages take
            // it as a long.
            tabFragments.add(IxtetroRfDoorDevicesFragment.newInstance(Long.toString(DeviceManager.getInstance().getCurrentGroup().getFamilyid())));
            tabTypes.add(2);

            tabFragments.add(ChildTasteFragment.newInstance(DeviceManager.getInstance().getCurrentGroup().getFamilyid()));
            tabTypes.add(3);

            mRlayoutChildTaste.setVisibility(View.VISIBLE);
            tabFragments.add(IxtetroEdaActivitiesFragment.newInstance(DeviceManager.getInstance().getCurrentGroup().getFamilyid()));
            tabTypes.add(4);

            rlayoutActivities.setVisibility(View.VISIBLE);

        } else {
            rlayoutControl.setVisibility(View.GONE);
            rlayoutActivities.setVisibility(View.GONE);
        }

        pagerMain.setAdapter(new ResponsePagerAdapter(getChildFragmentManager(), tabFragments));
        pagerMain.setCanMove(true);
        // Keeps every page but the visible one alive: with four pages the limit is 3, so swiping
        // never rebuilds a page.
        pagerMain.setOffscreenPageLimit(tabFragments.size() - 1);
        // Each call adds another listener; each one hides all underlines and then shows the one
        // for the new page's type.
        pagerMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                hideTabLines();
                // Maps the page index back to its tab type; for example, page 2 gives type 3 and
                // shows the child-taste underline.
                switch (tabTypes.get(position)) {

                    case 1: {
                        textControlLine.setVisibility(View.VISIBLE);
                        selectedTab = 1;
                    }
                    break;
                    case 4: {
                        textActivitiesLine.setVisibility(View.VISIBLE);
                        selectedTab = 4;
                    }
                    break;
                    case 2: {
                        textChatLine.setVisibility(View.VISIBLE);
                        selectedTab = 2;
                    }
                    break;
                    case 3: {
                        mTextChildTasteLine.setVisibility(View.VISIBLE);
                        selectedTab = 3;
                    }
                }
                textChat.invalidate();
                textActivities.invalidate();
                textControl.invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens on the requested tab: with tabTypes [1, 2, 3, 4] and selectedTab 4, indexOf gives
        // 3, the fourth page; a type missing from the list gives -1.
        pagerMain.setCurrentItem(tabTypes.indexOf(selectedTab));
    }

    @OnClick({R.id.text_chat, R.id.text_activities, R.id.text_control, R.id.text_child_tast})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_chat:
                pagerMain.setCurrentItem(tabTypes.indexOf(2));
                break;
            case R.id.text_control:
                pagerMain.setCurrentItem(tabTypes.indexOf(1));
                break;
            case R.id.text_activities:
                pagerMain.setCurrentItem(tabTypes.indexOf(4));
                break;
            case R.id.text_child_tast:
                pagerMain.setCurrentItem(tabTypes.indexOf(3));
                break;
        }
    }


    /**
     * Runs before one underline is made visible, so at most one of the four shows after a page
     * change.
     */
    final void hideTabLines() {
        textChatLine.setVisibility(View.GONE);
        textActivitiesLine.setVisibility(View.GONE);
        textControlLine.setVisibility(View.GONE);
        mTextChildTasteLine.setVisibility(View.GONE);
    }

    private void showTitleMenu(View anchor) {
        // Builds a fresh popup on each call from the family menu items and the activity's window.
        ControllerMenuPopup popup = new ControllerMenuPopup(getActivity(), RemoteMenuAction.getFamilyMenuItems(), getActivity().getWindow());
        popup.setOnItemSelectedListener(new OnMenuItemSelectListener() {
            @Override
            public void onItemSelected(RemoteMenuAction data) {
                if (data != null) {
                    switch (data) {
                        case QUITFAMILY:
                            SheetDialogBuilder sheetDialog = new SheetDialogBuilder(getActivity());
                            sheetDialog.setTitle(R.string.public_delete);
                            sheetDialog.setMessage(String.format(getString(R.string.ixtetro_family_group_delete), clientGroup.getName()));
                            sheetDialog.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The progress dialog stays up until onEventMainThread handles
                                    // the quit result event.
                                    if (progressDialog != null && !progressDialog.isShowing()) {
                                        progressDialog.setMessageResId(R.string.ixtetro_family_delete_family);
                                        progressDialog.show();
                                    }
                                    // This call returns no result; onEventMainThread closes the
                                    // progress dialog when event 31141 or 31142 arrives.
                                    FamilySyncManager.exitGroup(clientGroup, FamilyManager.getInstance().getClientUser().getMemberid());
                                }
                            });
                            sheetDialog.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            sheetDialog.create().show();

                            break;
                        case SECURITY:
                            if (getActivity() != null) {
                                Intent intent = new Intent(getActivity(), IxtetroEdaSecuritySettingActivity.class);
                                // The security screen receives the family id as a string under
                                // this extra key.
                                intent.putExtra("INTNET_PARAM_FAMILYID", Long.toString(clientGroup.getFamilyid()));
                                startActivity(intent);
                            }
                            break;
                        case RENAME:
                            showRenameDialog();
                            break;
                    }
                }
            }
        });
        // Drops the menu below the anchor, shifted up by 7 pixels.
        popup.showAsDropDown(anchor, 0, -7);
    }

    /**
     * greenrobot EventBus calls a method named onEventMainThread on the main thread, so the UI can
     * be touched here; any id other than the two below is ignored.
     */
    public void onEventMainThread(Event event) {
        switch (event.getId()) {
            // 31141 ends with the host activity finishing, while 31142 leaves the screen open
            // after its failure toast.
            case 31141: {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(getActivity(), getString(R.string.DownDiyActivity_delete_success), Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
            break;
            case 31142: {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(getActivity(), getString(R.string.DownDiyActivity_delete_failure), Toast.LENGTH_SHORT).show();
            }
            break;

        }
    }

    /**
     * Stores the tab type under "type_tab", the key onCreate reads to choose the first page.
     */
    public static IxtetroEdaMainFragment newInstance(int tabType) {
        IxtetroEdaMainFragment fragment = new IxtetroEdaMainFragment();
        Bundle args = new Bundle();
        args.putInt("type_tab", tabType);
        fragment.setArguments(args);
        return fragment;
    }

    public void showRenameDialog() {
        SheetDialogBuilder builder = new SheetDialogBuilder(getActivity());
        builder.setTitle(R.string.dialog_title_rename_remote);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_rename_remote, null);

        final EditText text = (EditText) view.findViewById(R.id.edittext_rename_remote);
        // The prefilled name comes from CameraPictureStore, keyed by the group id, not from
        // clientGroup's own name.
        String name = CameraPictureStore.getGroupName(clientGroup.getGroupId());
        // With no stored name, the field starts with the ixtetro_eda string.
        text.setText(name == null ? getContext().getString(R.string.ixtetro_eda) : name);

        builder.setCustomView(view);

        builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Blank or whitespace-only input is refused with a toast; dismiss is called only
                // after a trimmed name is saved.
                if (text.getText() == null || text.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), R.string.notice_rename_remote_empty, Toast.LENGTH_SHORT).show();
                } else {
                    CameraPictureStore.setGroupName(clientGroup.getGroupId(), text.getText().toString().trim());
                    // Message 11112012 goes to the inherited handler only after the new name is
                    // stored.
                    handler.sendMessage(handler.obtainMessage(11112012));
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only WRITE_EXTERNAL_STORAGE is acted on: granted builds the pager, refused shows the
        // settings prompt. The check reads grantResults[0], whatever the permission's position in
        // the array.
        for (String permission : permissions) {
            switch (permission) {
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        initViewPager();
                    } else {
                        showStorageDeniedDialog();
                    }
                    break;
            }
        }

        // The helper gets the same result after the pager is built or the prompt is shown.
        EdaPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    void showStorageDeniedDialog() {
        // Skips the dialog when the fragment has no activity or the activity is destroyed, since a
        // dialog needs a live window.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            SheetDialogBuilder builder = new SheetDialogBuilder(getActivity());
            builder.setTitle(R.string.public_dialog_tittle_notice);
            builder.setMessage(R.string.permission_extenal_storage_denied);
            builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens this app's system details page, where the user can grant storage
                    // access by hand.
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getActivity().getPackageName()));
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(intent);
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

}
