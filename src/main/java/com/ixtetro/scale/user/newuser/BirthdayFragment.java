package com.ixtetro.scale.user.newuser;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.d_2;
import com.bigkoo.pickerview.e_2;
import com.bigkoo.pickerview.f;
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
            throw new RuntimeException(context.toString() + " must implement UserInfoListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_birthday, container, false);
        Calendar today = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        start.set(1900, 0, 1);
        final d_2 picker = new e_2(getActivity(), new f() {
            @Override
            public void a(Date date, View v) {
                birthday = date;
            }
        }).b(R.layout.pickerview_cutom_time, null)
                .a(new boolean[]{true, true, false, false, false, false})
                .a(today)
                .a(start, today)
                .k((FrameLayout) view.findViewById(R.id.fl_born))
                .nt();
        picker.aS(false);
        picker.show();
        view.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.nn();
                if (listener != null && birthday != null) {
                    listener.setBirthday(birthday);
                }
            }
        });
        return view;
    }
}
