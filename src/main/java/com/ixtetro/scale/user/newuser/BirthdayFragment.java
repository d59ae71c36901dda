/*
 * Asks for a year and month on a wheel picker placed inside the fragment's own layout. It keeps
 * the last choice in birthday and passes it to the host's UserInfoListener when Next is pressed.
 * onAttach makes the host implement that listener by throwing otherwise.
 */
package com.ixtetro.scale.user.newuser;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.TimePickerView;
import com.igenhao.wlokky.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Third page of the new-user flow: the birthday (year and month, from 1900 to today) goes to the
 * host through UserInfoListener.
 */
public class BirthdayFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";

    private UserInfoListener listener;

    /**
     * Null until the picker reports a date, and Next sends nothing while it stays null.
     */
    private Date birthday;

    public static BirthdayFragment newInstance(String param) {
        BirthdayFragment fragment = new BirthdayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof UserInfoListener) {
            listener = (UserInfoListener) context;
        } else {
            // Failing at attach time makes a wrong host crash at once, before the user can enter a
            // date that would have nowhere to go.
            throw new RuntimeException(context.toString() + " must implement UserInfoListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_birthday, container, false);
        Calendar today = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        // Calendar months start at 0, so this is 1 January 1900. The hour and minutes keep their
        // current values, because set only changes the date fields.
        start.set(1900, 0, 1);
        // The type flags turn on only the year and month wheels. The range runs from 1900 to
        // today, and the wheels open on today.
        final TimePickerView picker = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                birthday = date;
            }
        }).setLayoutRes(R.layout.pickerview_cutom_time, null)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setDate(today)
                .setRangDate(start, today)
                .setDecorView((FrameLayout) view.findViewById(R.id.fl_born))
                .build();
        // The back key cannot dismiss the picker, which is shown at once inside fl_born rather
        // than as a popup.
        picker.setKeyBackCancelable(false);
        picker.show();
        view.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // returnData makes the picker report its current wheels through onTimeSelect,
                // which sets birthday before the check below, so Next works even if the user never
                // moved a wheel.
                picker.returnData();
                // listener is set in onAttach; the birthday check keeps a missing date from
                // reaching the host.
                if (listener != null && birthday != null) {
                    listener.setBirthday(birthday);
                }
            }
        });
        return view;
    }
}
