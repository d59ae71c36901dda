/*
 * Builds the hub page's view, creates a MainPresenterImpl with a Handler on the creating thread,
 * registers it on the default EventBus, and asks it to set up the pages and check the firmware.
 * The presenter answers through MainView: setupPages fills the pager, the progress, error and
 * message methods show feedback, and the firmware and plug methods open dialogs or screens. Each
 * new view gets a fresh presenter, registered in onCreateView and unregistered in onDestroyView.
 */
package com.ixtetro.ubang.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.MyViewPager;
import com.ixtetro.icontrol.RemoteSyncFragment;
import com.ixtetro.icontrol.UbangFwUpateActivity;
import com.ixtetro.plug.bean.PlugFirmwareInfo;
import com.ixtetro.wifi.plug.WifiPlug;

import java.util.List;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

/**
 * The hub's main page: a control page and, where the hub has them, its door sensors, in a pager
 * switched by the two title tabs. The presenter does the work; this page shows its results.
 */
public class IxtetroUBangMainFragment extends RemoteSyncFragment implements MainView {

    TextView textSecurity;
    TextView textSecurityLine;
    TextView textControl;
    TextView textControlLine;
    LinearLayout title;
    MyViewPager pagerMain;
    RelativeLayout rlayoutControl;

    /**
     * Replaced on every onCreateView, so it lives only as long as one view.
     */
    private MainPresenter presenter;
    private PlugNameListener plugNameListener;
    /**
     * At most one dialog is kept; showProgress replaces it and the feedback methods dismiss it.
     */
    private ProgressDialog progressDialog;

    public static IxtetroUBangMainFragment newInstance() {
        return new IxtetroUBangMainFragment();
    }

    public void setPlugNameListener(PlugNameListener listener) {
        this.plugNameListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ubang_main, container, false);
        // Views are bound first, so any callback the presenter makes from the calls below finds
        // them set.
        ButterKnife.bind(this, view);
        presenter = new MainPresenterImpl(this, new Handler());
        // Registered before the presenter's first calls; the unregister in onDestroyView pairs
        // with it, one presenter per view.
        EventBus.getDefault().register(presenter);
        presenter.initViewPager();
        presenter.checkFirmware();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(presenter);
    }

    /**
     * The title tabs: control is page 0, the door sensors page 1.
     */
    void onClick(View view) {
        // Any view but the control text counts as the security tab. With a one-page adapter, a
        // security tap returns before moving the pager or the lines: count 1 keeps page 0 and its
        // underline.
        boolean control = view.getId() == R.id.text_control;
        if (!control && pagerMain.getAdapter() != null && pagerMain.getAdapter().getCount() < 2) {
            return;
        }
        pagerMain.setCurrentItem(control ? 0 : 1);
        // Exactly one underline shows: control's for page 0, security's for page 1.
        textControlLine.setVisibility(control ? View.VISIBLE : View.INVISIBLE);
        textSecurityLine.setVisibility(control ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The title bar's right button: the hub's details.
     */
    @Override
    public void bindView(View view) {
        // The passed view is not used; the presenter decides what to show.
        presenter.showWifiPlugInfo();
    }

    @Override
    public void setupPages(final List<Fragment> fragmentList) {
        pagerMain.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Reads the presenter's list by position whenever the pager asks, so the list
                // order is the page order and index 0 is the page the control tab selects.
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        // A hub without the sensors page has no tabs to switch.
        title.setVisibility(fragmentList.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgress(int message_id) {
        // Closes any earlier dialog first, so a second call replaces the first instead of leaving
        // it open with no reference.
        dismissProgressDialog();
        progressDialog = ProgressDialog.show(getActivity(), null, getString(message_id));
    }

    private void dismissProgressDialog() {
        // Does nothing when no dialog was shown or it is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showErrorResource(int message_id) {
        dismissProgressDialog();
        Toast.makeText(getActivity(), message_id, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String message) {
        showMessage(message);
    }

    @Override
    public void showMessage(String message) {
        dismissProgressDialog();
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeviceDeleted() {
        dismissProgressDialog();
        // Closes the whole host activity, not just this fragment, once the hub is gone.
        getActivity().finish();
    }

    @Override
    public void showFirmwareUpdate() {
        startActivity(new Intent(getActivity(), UbangFwUpateActivity.class));
    }

    @Override
    public void showNewFirmware(final PlugFirmwareInfo firmware) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.firmware_update)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only OK starts the update, with the firmware passed in; cancel just
                        // closes the dialog.
                        presenter.startFirmwareUpdate(firmware);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void updateWifiPlug(WifiPlug wifiPlug) {
        // Does nothing when no listener was set.
        if (plugNameListener != null) {
            plugNameListener.onPlugNameChanged(wifiPlug);
        }
    }

    @Override
    public void showToken(String token) {
        // The token appears as a short toast, closing any progress dialog.
        showMessage(token);
    }

    @Override
    public void displayWifiPlug(WifiPlug wifiPlug) {
        // Shows the hub's name as the title and its token and version on two lines.
        new AlertDialog.Builder(getActivity())
                .setTitle(wifiPlug.getName())
                .setMessage(wifiPlug.getToken() + "\n" + wifiPlug.getVersion())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
