/*
 * Shows a screen of device-type rows. Tapping a row reports a title string to the host activity
 * through MachineTypeFragmentListener, then replaces this fragment with the matching add or setup
 * fragment on the back stack. The rlayout_yaoyao row is hidden when the device lacks Bluetooth LE
 * support. onAttach requires the host to implement the listener and onDetach clears it, so hosts
 * are notified only while the fragment is attached.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BluetoothUtil;
import com.elnotra.entity.AppEdition;
import com.elnotra.view.fragment.DeviceAddFragment;
import com.elnotra.view.fragment.StandardProbeFragment;
import com.elnotra.view.fragment.SuperRemoteJoinFamilyFragment;
import com.igenhao.wlokky.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class IxtetroMachineTypeFragment extends Fragment {

    /**
     * Row layouts that ButterKnife.bind fills in during onCreateView; they are null before that
     * call.
     */
    @BindView(R.id.rlayout_ir)
    RelativeLayout rlayoutIr;
    @BindView(R.id.rlayout_manager)
    RelativeLayout rlayoutManager;
    @BindView(R.id.rlayout_socket)
    RelativeLayout rlayoutSocket;
    @BindView(R.id.rlayout_yaoyao)
    RelativeLayout rlayoutYaoyao;
    @BindView(R.id.rlayout_wifibox)
    RelativeLayout rlayoutWifibox;

    /**
     * Host activity, set in onAttach and cleared in onDetach; while it is null, a selection only
     * navigates.
     */
    private MachineTypeFragmentListener listener;

    public IxtetroMachineTypeFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * Binding has to come before the rlayoutYaoyao check below, because ButterKnife.bind is what
     * sets that field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ixtetro_machine_type, container, false);
        ButterKnife.bind(this, view);

        // GONE also removes the row's space, so the remaining rows close up.
        if (!BluetoothUtil.isBleSupported(getActivity())) {
            rlayoutYaoyao.setVisibility(View.GONE);
        }
        if (IControlApplication.appOwner == AppEdition.ABOV) {
        }
        return view;
    }

    /**
     * In every case the host is notified with the row's title string before the new fragment is
     * committed.
     */
    @OnClick({R.id.rlayout_ir, R.id.rlayout_manager, R.id.rlayout_socket, R.id.rlayout_yaoyao, R.id.rlayout_wifibox})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlayout_ir:
                if (listener != null) {
                    listener.onMachineTypeSelected(getString(R.string.control_ir));
                }
                showFragment(new IrMachineTypeSelectFragment());
                break;
            case R.id.rlayout_yaoyao:
                if (listener != null) {
                    listener.onMachineTypeSelected(getString(R.string.standard_remote));
                }
                showFragment(new StandardProbeFragment());
                break;
            case R.id.rlayout_socket:
                if (listener != null) {
                    listener.onMachineTypeSelected(getString(R.string.add_wifi_plug));
                }
                // The socket and wifibox rows open the same DeviceAddFragment and differ only in
                // the integer passed to newInstance.
                showFragment(DeviceAddFragment.newInstance(2));
                break;
            case R.id.rlayout_wifibox:
                if (listener != null) {
                    listener.onMachineTypeSelected(getString(R.string.no_ir_wifi_box));
                }
                showFragment(DeviceAddFragment.newInstance(3));
                break;
            case R.id.rlayout_manager:
                if (listener != null) {
                    listener.onMachineTypeSelected(getString(R.string.super_add_superremote));
                }
                showFragment(SuperRemoteJoinFamilyFragment.newInstance(null));
                break;
        }
    }

    // Replaces this fragment in its container with the given one and adds the change to the back stack.
    private void showFragment(Fragment fragment) {
        // Uses the host activity's support fragment manager, so this must run while the fragment
        // is attached.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // getId() is the id of the container this fragment was added into, so the new fragment
        // takes this one's place; addToBackStack(null) lets Back bring this screen back.
        FragmentTransaction ft = fm.beginTransaction()
                .replace(getId(), fragment)
                .addToBackStack(null);
        // commitAllowingStateLoss lets the commit go ahead even after the activity has saved its
        // state; in that case the change is not kept if the activity is recreated.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host without the listener interface fails at attach time with a RuntimeException.
        if (activity instanceof MachineTypeFragmentListener) {
            listener = (MachineTypeFragmentListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
