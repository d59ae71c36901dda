/*
 * Shows the notice that Wi-Fi setup failed. An underlined link opens the help screen through
 * HelpLinkClickListener, and a button returns to the setup step through ConfigButtonClickListener.
 * That button's listener casts this fragment's parent to DeviceAddFragment, so the button works
 * only when this fragment is nested as a child of one.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;

public class WifiConfigFailedFragment extends Fragment {

    private static final String TAG = WifiConfigFailedFragment.class.getName();

    public WifiConfigFailedFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Logger.d(TAG, "WifiConfigFailedFragment......onAttach.........activity = " + activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "WifiConfigFailedFragment.........onCreate................................");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Logger.d(TAG, "WifiConfigFailedFragment...onCreateView..........container = " + container);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_wifiplug_config_failed_notice, container, false);

        TextView txtCtrView = (TextView) rootView.findViewById(R.id.txtview_ott_more_help);
        // The underline is set on the text paint, so the link text needs no markup in the layout.
        txtCtrView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        txtCtrView.setOnClickListener(new HelpLinkClickListener(this));

        rootView.findViewById(R.id.btn_config).setOnClickListener(new ConfigButtonClickListener(this));

        return rootView;
    }


}
