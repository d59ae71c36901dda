/*
 * Lists the appliance types as tappable rows, and each tap opens PureBrandSelectActivity with that
 * type's numeric code. The search row and the DIY row are hidden. The launch type and the room
 * number from the host activity's intent are read into fields when the views are bound.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elnotra.ThrottledClickListener;
import com.igenhao.wlokky.R;

public class PureMachineTypeSelectFragment extends Fragment {

    int launchType;
    int roomNumber; // 设备所属的房间

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ir_machine_type_select, null);
        // Returning true consumes every touch on the fragment's root, so touches do not pass
        // through to views lying beneath it.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        RelativeLayout layout_search = (RelativeLayout) view.findViewById(R.id.machine_search_layout);
        layout_search.setVisibility(View.GONE);

        // These use getActivity, so they need the fragment to be attached. Missing extras give 0
        // for the launch type and -1 for the room number.
        launchType = getActivity().getIntent().getIntExtra("intent_bundle_key_lounch_type", 0);
        roomNumber = getActivity().getIntent().getIntExtra("com.ixtetro.icontrol.bundle_data_room_number", -1);

        // Row-to-code mapping: TV 1, air 2, fan 3, projector 4, set-top 5, DVD 6, SLR 7, light 8,
        // amplifier 9, box 11, water heater 12, air evolution 13. The brand screen treats code 5
        // specially, showing its notice. Every row uses a throttled click listener.
        view.findViewById(R.id.rlayout_tv).setOnClickListener(new ThrottledClickListener() {

            @Override
            public void doClick(View v) {
                openBrandSelect(1);
            }
        });

        view.findViewById(R.id.rlayout_stb).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                openBrandSelect(5);

            }
        });

        view.findViewById(R.id.rlayout_air).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                openBrandSelect(2);
            }
        });

        view.findViewById(R.id.rlayout_projector).setOnClickListener(new ThrottledClickListener() {

            @Override
            public void doClick(View v) {
                openBrandSelect(4);
            }
        });

        view.findViewById(R.id.rlayout_box).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                openBrandSelect(11);
            }
        });
        view.findViewById(R.id.rlayout_dvd).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                openBrandSelect(6);
            }
        });

        // The DIY row is hidden and gets no click listener.
        view.findViewById(R.id.rlayout_diy).setVisibility(View.GONE);

        view.findViewById(R.id.rlayout_amp).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                openBrandSelect(9);
            }
        });
        view.findViewById(R.id.rlayout_fan).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                openBrandSelect(3);
            }
        });
        view.findViewById(R.id.rlayout_slr).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                openBrandSelect(7);
            }
        });

        view.findViewById(R.id.rlayout_light).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                openBrandSelect(8);
            }
        });

        view.findViewById(R.id.rlayout_air_evolution).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                openBrandSelect(13);
            }
        });
        view.findViewById(R.id.rlayout_water_heater).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                openBrandSelect(12);
            }
        });
    }


    /**
     * Passes the code under intent_params_machine_type, the key that PureBrandSelectActivity reads
     * with a default of 1. The activity is started without asking for a result, so the
     * RESULT_CANCELED it sets on Back is not received here.
     */
    void openBrandSelect(int machineType) {
        Intent intent = new Intent(getActivity(), PureBrandSelectActivity.class);
        intent.putExtra("intent_params_machine_type", machineType);
        startActivity(intent);
    }
}
