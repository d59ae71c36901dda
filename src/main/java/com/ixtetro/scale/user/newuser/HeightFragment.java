/*
 * Builds a wheel picker over the heights 120 to 229, keeps the last picked value in a field, and
 * hands that value to the host activity when the next button is pressed. The host must implement
 * UserInfoListener or attaching fails. onCreateView builds the height list, then the picker
 * embedded in fl_height, then the button handler that reads the picker and reports.
 */
package com.ixtetro.scale.user.newuser;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.OptionsPickerView;
import com.igenhao.wlokky.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fourth page of the new-user flow: the height (120 to 229 cm) goes to the host through
 * UserInfoListener.
 */
public class HeightFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";

    /**
     * The height offered first when nothing is picked.
     */
    private static final int DEFAULT_HEIGHT = 170;

    private UserInfoListener listener;

    private int height = DEFAULT_HEIGHT;

    /**
     * Stores param in the arguments bundle, which the system keeps when it recreates the fragment.
     */
    public static HeightFragment newInstance(String param) {
        HeightFragment fragment = new HeightFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws when the host lacks UserInfoListener, so a wrongly hosted page fails at attach
        // time rather than on the first click.
        if (context instanceof UserInfoListener) {
            listener = (UserInfoListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement UserInfoListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_height, container, false);
        final List<String> heights = new ArrayList<>();
        // Index i holds the text of 120 + i, so option 0 is "120" and option 109 is "229".
        for (int i = 120; i < 230; i++) heights.add("" + i);
        final OptionsPickerView picker = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Maps the picked index back through the same list: option 50 gives "170", so
                // height becomes 170.
                height = Integer.parseInt(heights.get(options1));
            }
        }).setLayoutRes(R.layout.pickerview_custom_height, null)
                .setDecorView((FrameLayout) view.findViewById(R.id.fl_height))
                .build();
        // The picker stays embedded in the page; the back key does not dismiss it.
        picker.setKeyBackCancelable(false);
        picker.setPicker(heights);
        picker.show();
        view.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // returnData fires onOptionsSelect with the wheel's current position, so height
                // holds what is on screen before it is sent.
                picker.returnData();
                if (listener != null) {
                    listener.setHeight(height);
                }
            }
        });
        return view;
    }
}
