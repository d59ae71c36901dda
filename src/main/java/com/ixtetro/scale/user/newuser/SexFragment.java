/*
 * Inflates the sex page and binds its views with ButterKnife. onViewClicked reports to the host's
 * UserInfoListener 1 when the women button is checked and 0 otherwise. The host must implement
 * UserInfoListener, which onAttach checks.
 */
package com.ixtetro.scale.user.newuser;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import com.elnotra.widget.MyRadioGroup;
import com.igenhao.wlokky.R;

/**
 * Second page of the new-user flow: the sex (0 male, 1 female) goes to the host through
 * UserInfoListener.
 */
public class SexFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";

    private UserInfoListener listener;

    RadioButton rbMen;
    RadioButton rbWomen;
    MyRadioGroup rgSex;
    Button btnNext;

    /**
     * Keeps param in the arguments bundle, so it survives the system recreating the fragment.
     */
    public static SexFragment newInstance(String param) {
        SexFragment fragment = new SexFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without UserInfoListener fails here at attach time, not on a later click.
        if (context instanceof UserInfoListener) {
            listener = (UserInfoListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement UserInfoListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sex, container, false);
        // Binding must run before onViewClicked, which reads rbWomen.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Only rbWomen is tested, so 0 is also reported when neither button is checked.
     */
    void onViewClicked() {
        if (listener != null) {
            listener.setSex(rbWomen.isChecked() ? 1 : 0);
        }
    }
}
