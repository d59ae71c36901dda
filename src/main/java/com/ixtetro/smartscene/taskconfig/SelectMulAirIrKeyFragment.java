/*
 * Shows a power toggle and mode, wind and temperature spinners for one air conditioner remote, and
 * builds an AcTaskConfigPresenter from the remote and an optional saved state. Each control passes
 * its change to the presenter. The presenter answers through this view: onLoaded, showMode and
 * showPower set controls, and refresh reports each new state and key. Spinner positions are enum
 * ordinals, because each adapter lists values() in order.
 */
package com.ixtetro.smartscene.taskconfig;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.AcMode;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.AcTemperature;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.WindAmount;
import com.ixtetro.smartscene.model.AirConditionerState;

/**
 * The air conditioner state a scene task sets: power, mode, wind and temperature. Every change
 * goes to the hosting screen (a StateCallback) with the power key that sends it.
 */
public class SelectMulAirIrKeyFragment extends Fragment implements AcTaskConfigView {

    private static final String ARG_REMOTE = "remote";
    private static final String ARG_SCENE_PARAMS = "scene_params";

    ToggleButton togglePower;
    Spinner spinnerMode;
    Spinner spinnerWind;
    Spinner spinnerTemp;
    /**
     * A new presenter for each view creation, built before any listener is attached.
     */
    AcTaskConfigContract presenter;

    /**
     * sceneParams may be null, as SelectIrRemoteOrRFKeyActivity passes for a new task.
     */
    public static SelectMulAirIrKeyFragment newInstance(String remote, String sceneParams) {
        SelectMulAirIrKeyFragment fragment = new SelectMulAirIrKeyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_REMOTE, remote);
        args.putString(ARG_SCENE_PARAMS, sceneParams);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_mul_air_ir_key, container, false);
        togglePower = (ToggleButton) view.findViewById(R.id.toggle_power);
        spinnerMode = (Spinner) view.findViewById(R.id.spinner_mode);
        spinnerWind = (Spinner) view.findViewById(R.id.spinner_wind);
        spinnerTemp = (Spinner) view.findViewById(R.id.spinner_temp);
        // Adapters list values() in order, so position 2 is values()[2] and a state is shown by
        // its ordinal.
        spinnerMode.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, AcMode.values()));
        spinnerWind.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, WindAmount.values()));
        spinnerTemp.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, AcTemperature.values()));

        String sceneParams = getArguments().getString(ARG_SCENE_PARAMS);
        presenter = new AcTaskConfigPresenter(JSON.parseObject(getArguments().getString(ARG_REMOTE), Remote.class),
                sceneParams == null ? null : JSON.parseObject(sceneParams, AirConditionerState.class), this);
        // loadState runs before the toggle listener exists, so any setChecked it causes does not
        // call onPowerChanged.
        presenter.loadState();

        togglePower.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.onPowerChanged(isChecked);
            }
        });
        spinnerMode.setOnItemSelectedListener(new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                presenter.onModeChanged(AcMode.values()[position]);
            }
        });
        spinnerWind.setOnItemSelectedListener(new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                presenter.onWindAmountChanged(WindAmount.values()[position]);
            }
        });
        spinnerTemp.setOnItemSelectedListener(new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                presenter.onTemperatureChanged(AcTemperature.values()[position]);
            }
        });
        return view;
    }

    /**
     * The empty onNothingSelected lets each spinner listener write only onItemSelected.
     */
    private abstract static class Selected implements AdapterView.OnItemSelectedListener {
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    @Override
    public void onLoaded(AcState state) {
        // Needs a state with mode, wind and temperature all set.
        spinnerMode.setSelection(state.getMode().ordinal());
        spinnerWind.setSelection(state.getWind_amount().ordinal());
        spinnerTemp.setSelection(state.getTemp().ordinal());
    }

    @Override
    public void refresh(AcState state, RemoteKey key) {
        // A host that is not a StateCallback drops the change; SelectIrRemoteOrRFKeyActivity keeps
        // the key for its save button.
        if (getActivity() instanceof StateCallback) {
            ((StateCallback) getActivity()).onStateChanged(key, state);
        }
    }

    @Override
    public void showMode(AcMode mode) {
        spinnerMode.setSelection(mode.ordinal());
    }

    /**
     * Mode, wind and temperature only apply while the air conditioner is switched on.
     */
    @Override
    public void showPower(boolean power) {
        // setChecked calls the toggle listener when the value changes, so showPower with a new
        // value reaches onPowerChanged.
        togglePower.setChecked(power);
        spinnerMode.setEnabled(power);
        spinnerWind.setEnabled(power);
        spinnerTemp.setEnabled(power);
    }
}
