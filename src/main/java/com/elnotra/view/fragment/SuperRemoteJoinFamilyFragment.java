/*
 * Join-family screen with an auto-playing banner and a scan button. BannerComponent ties the tab
 * indicator to the ViewPager, and JoinFamilyTabAdapter supplies both. A tap on the scan button
 * opens the QR scanner for a logged-in user with a token, otherwise the login screen. Auto-play is
 * started in onStart and stopped in onStop.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.shizhefei.view.indicator.BannerComponent;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.ixtetro.icontrol.TiQiaLoginActivity_;
import com.ixtetro.icontrol.IxtetroQrCodeScanActivity;

public class SuperRemoteJoinFamilyFragment extends Fragment {

    /**
     * Created in onCreateView; onStart and onStop rely on that, since the fragment lifecycle
     * creates the view before starting the fragment.
     */
    BannerComponent pagerIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.moretab_indicator)
    ScrollIndicatorView vpIndicator;
    @BindView(R.id.btn_scan)
    Button btnScan;

    public SuperRemoteJoinFamilyFragment() {
    }

    public static SuperRemoteJoinFamilyFragment newInstance(String param1) {
        SuperRemoteJoinFamilyFragment fragment = new SuperRemoteJoinFamilyFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.btn_scan)
    public void onClick() {

        // All three checks must pass: logged in, current user present, and token non-null. Failing
        // any one of them leads to login instead.
        if (VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null && VariableManager.getInstance()
                .getCurrentUser().getToken() != null) {
            Intent intent = new Intent(getActivity(), IxtetroQrCodeScanActivity.class);
            intent.putExtra("intent_param_boolean_from_device", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), TiQiaLoginActivity_.class);
            // The login screen receives code 2112 under this key.
            intent.putExtra("where_going_after_login", 2112);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_eda, container, false);

        ButterKnife.bind(this, view);

        JoinFamilyTabAdapter adapter = new JoinFamilyTabAdapter(this, getFragmentManager());

        // setAdapter feeds both the indicator and the pager; the interval set next only takes
        // effect once startAutoPlay runs in onStart.
        pagerIndicator = new BannerComponent(vpIndicator, viewPager, true);
        pagerIndicator.setAdapter(adapter);
        pagerIndicator.setAutoPlayTime(3000L);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Start and stop are paired with the visible lifecycle, so the banner does not advance
        // while the fragment is stopped.
        pagerIndicator.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        pagerIndicator.stopAutoPlay();
    }
}
