/*
 * Shows a wheel of weights inside flWeight as soon as its view is made, and passes the chosen
 * weight to the host activity when the next button is pressed. WeightSelectListener writes the
 * picked entry into selectedWeight. onViewClicked asks the picker to report its selection before
 * reading that field. The host must implement UserInfoListener, which is checked in onAttach.
 */
package com.ixtetro.scale.user.newuser;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.igenhao.wlokky.R;

import java.util.ArrayList;
import java.util.List;

public class WeightFragment extends Fragment {

    /**
     * Interaction Listener
     */
    private UserInfoListener listener;


    private static final String ARG_PARAM1 = "param1";

    /**
     * The member as JSON, taken from the arguments in onCreate.
     */
    private String paramValue;

    @BindView(R.id.fl_weight)
    FrameLayout flWeight;
    @BindView(R.id.btn_next)
    Button btnNext;

    private OptionsPickerView pickerView;
    private List<String> tempList;
    /**
     * Package-private so WeightSelectListener can map a wheel index to its text. Index 2k holds
     * k+1 with .0 and index 2k+1 holds k+1 with .5, giving 299 entries in all.
     */
    List<String> list;

    private void initPicker() {

        list = new ArrayList<>();
        tempList = new ArrayList<>();
        // weights from 1.0 to 150.0 kg in 0.5 kg steps
        for (int i = 1; i < 150; i++) {
            list.add(i+".0");
            list.add(i+".5");
        }
        list.add(150+".0");

        // Rebuilt on every onCreateView, so the list and picker are new each time the page's view
        // is made. setSelectOptions(100) points at list index 100, which holds 51.0.
        pickerView = new OptionsPickerView.Builder(getActivity(), new WeightSelectListener(this))
                .setLayoutRes(R.layout.pickerview_custom_weight, new WeightPickerCallback(this))
                .cA(ContextCompat.getColor(getContext(), R.color.color_1d82d2))
                .cB(ContextCompat.getColor(getContext(), R.color.color_1d82d2))
                .cC(ContextCompat.getColor(getContext(), R.color.color_661d82d2))
                .cz(27)
                .setDecorView(flWeight)
                .aM(false)
                .setLabels("Kg", "", "")
                .cA(ContextCompat.getColor(getActivity(), R.color.dark_gray_9))
                .setSelectOptions(100)
                .cy(ContextCompat.getColor(getActivity(), R.color.white))
                .setDividerType(WheelView.DividerType.FILL)
                .aN(true)
                .build();

        // Keeps the back key from cancelling the picker.
        pickerView.setKeyBackCancelable(false);
        pickerView.setPicker(list);

    }

    public WeightFragment() {
        // Required empty public constructor
    }


    /**
     * Zero means nothing has been picked yet; the list starts at 1.0, so no real pick can read as
     * zero.
     */
    double selectedWeight = 0;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param the member as JSON.
     * @return A new instance of fragment WeightFragment.
     */
    public static WeightFragment newInstance(String param) {
        WeightFragment fragment = new WeightFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement UserInfoListener fails at attach time rather than on the
        // first click.
        if (context instanceof UserInfoListener) {
            listener = (UserInfoListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paramValue = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_weight, container, false);
        // Binding comes before initPicker because the picker uses flWeight as its decor view.
        ButterKnife.bind(this, view);
        initPicker();
        pickerView.show();


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick({R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Called first so the select listener can fill selectedWeight before it is read.
                pickerView.returnData();
                if (listener != null) {
                    // With no pick, this falls back to list index 50, which holds 26.0; a pick of
                    // index 3 sends 2.5.
                    listener.setWeight(selectedWeight== 0?Double.parseDouble(list.get(50)) :selectedWeight );
                }
                break;
            default:
                break;
        }
    }


}
