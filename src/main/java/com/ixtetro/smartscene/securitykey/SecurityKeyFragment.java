/*
 * Fragment that lets the user pick one of three security modes (on, off, custom) and, for custom,
 * tick RF devices. newInstance stores the task key in the arguments; onCreate creates the
 * presenter and reads them back; onCreateView binds views, attaches an empty adapter, asks the
 * presenter to load the task and then installs the radio listener. The presenter answers through
 * the SecurityKeyView methods, and user choices flow back to it through the listener. The host
 * activity calls save.
 */
package com.ixtetro.smartscene.securitykey;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnotra.widget.MyRadioGroup;
import com.elnotra.widget.OnCheckedIdListener;
import com.igenhao.wlokky.R;
import com.ixtetro.smartscene.model.CheckableRfDevice;

import java.util.ArrayList;
import java.util.List;

public class SecurityKeyFragment extends Fragment implements SecurityKeyView {
    /**
     * ARG_PARAM1 carries taskKey and ARG_PARAM2 carries extraParam between newInstance and
     * onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    SecurityKeyPresenter presenter;
    CustomRFDevicesAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    @BindView(R.id.check_box_on)
    RadioButton checkBoxOn;
    @BindView(R.id.check_box_off)
    RadioButton checkBoxOff;
    @BindView(R.id.check_box_custom)
    RadioButton checkBoxCustom;
    @BindView(R.id.recycler_rfdevices)
    RecyclerView recyclerRfdevices;
    @BindView(R.id.type_group)
    MyRadioGroup typeGroup;
    @BindView(R.id.rlayout_on)
    RelativeLayout rlayoutOn;
    @BindView(R.id.rlayout_off)
    RelativeLayout rlayoutOff;
    @BindView(R.id.rlayout_custom)
    RelativeLayout rlayoutCustom;

    private String taskKey;
    private String extraParam;

    public SecurityKeyFragment() {
    }

    public static SecurityKeyFragment newInstance(String taskKey, String extraParam) {
        SecurityKeyFragment fragment = new SecurityKeyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, taskKey);
        args.putString(ARG_PARAM2, extraParam);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void hideRfDevices() {
        recyclerRfdevices.setVisibility(View.GONE);
    }

    @Override
    public void hideRfDevicesView() {
        recyclerRfdevices.setVisibility(View.GONE);
    }

    @Override
    public void showRfDevices() {
        recyclerRfdevices.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadRfDevices(List<CheckableRfDevice> devices) {
        // adapter is created in onCreateView, so this callback is only valid after the view
        // exists.
        adapter.setList(devices);
    }

    @Override
    public void setSecurityType(int type) {
        // Types 1, 0 and 2 map to on, off and custom; any other value leaves -1 and passes it to
        // check.
        int radioId = -1;
        if (type == 1) {
            radioId = R.id.check_box_on;
            // Only the on mode calls the presenter here; off and custom just select the radio
            // button.
            presenter.switchToOn();
        } else if (type == 0) {
            radioId = R.id.check_box_off;

        } else if (type == 2) {
            radioId = R.id.check_box_custom;
        }
        typeGroup.check(radioId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before onCreateView runs, which calls loadSecurityTask on it.
        presenter = new SecurityKeyPresenterImpl(this);
        if (getArguments() != null) {
            taskKey = getArguments().getString(ARG_PARAM1);
            extraParam = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_security_key, container, false);
        ButterKnife.bind(this, view);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerRfdevices.setLayoutManager(layoutManager);
        adapter = new CustomRFDevicesAdapter(new ArrayList<>());
        recyclerRfdevices.setAdapter(adapter);

        // The radio listener is installed after this call, so any typeGroup.check made while
        // loading happens before the listener exists.
        presenter.loadSecurityTask(taskKey);
        typeGroup.setOnCheckedIdListener(new OnCheckedIdListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup myRadioGroup, int i) {
                switch (i) {
                    case R.id.check_box_off:
                        presenter.switchToOff();
                        break;
                    case R.id.check_box_on:
                        presenter.switchToOn();
                        break;
                    // Custom mode both switches and loads the device list for the recycler.
                    case R.id.check_box_custom:
                        presenter.switchToCustom();
                        presenter.loadCustomDevices();
                        break;
                }
            }
        });
        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Each row layout forwards its click to the radio group, so tapping anywhere on a row selects
     * its button and then goes through the checked listener.
     */
    @OnClick({R.id.rlayout_on, R.id.rlayout_off, R.id.rlayout_custom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlayout_on:
                typeGroup.check(R.id.check_box_on);
                break;
            case R.id.rlayout_off:
                typeGroup.check(R.id.check_box_off);
                break;
            case R.id.rlayout_custom:
                typeGroup.check(R.id.check_box_custom);
                break;
        }
    }

    /**
     * Called by the host activity's finish button; delegates entirely to the presenter.
     */
    public void save() {
        presenter.save();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
