/*
 * Collects a Wi-Fi network name and password and passes them to WifiPlugManager.queryRemote,
 * driving progress screens on the parent DeviceAddFragment. onCreateView inflates the form, fills
 * the name with the currently connected network and wires the submit button. On submit, the input
 * is checked, this fragment removes itself through the parent's child manager, and configureWifi
 * starts the query. The query's callback either saves the credentials and probes, or shows the
 * search result and the Ubang screen.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.wifi.WifiUtils;
import com.ixtetro.wifi.plug.SocketPowerListener;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

public class WifiConfigFragment extends Fragment {

    private static final String TAG = WifiConfigFragment.class.getName();

    Button submitButton;
    EditText ssidInput;
    EditText passwordInput;

    /**
     * Null or empty inputs return at once without touching the parent; otherwise the parent must
     * be a DeviceAddFragment, or the cast throws ClassCastException.
     */
    final void configureWifi(final String ssid, final String password) {

        if (ssid == null || ssid.equals("") || password == null || password.equals(""))
            return;

        final DeviceAddFragment parent = (DeviceAddFragment) getParentFragment();
        // The configuring state is shown before the query starts, so it covers the whole wait.
        parent.showConfiguring();

        WifiPlugManager.getInstance().queryRemote(ssid, password, new SocketPowerListener() {
            @Override
            public void onPowerState(final boolean on) {

                // A result is dropped when the parent's isDestroyed reports true.
                if (!parent.isDestroyed()) {

                    // On a true state the credentials are saved before probe is called; the false
                    // branch instead posts its two screen changes to the parent's handler, where
                    // they run in order.
                    if (on) {

                        WifiPlugManager.getInstance().saveCredentials(ssid, password);

                        parent.probe();
                    } else {
                        parent.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                parent.showSearchDone();
                                parent.showUbangFragment();
                            }
                        });
                    }
                }
            }
        });

    }

    public void setSsid(String ssid) {
        // Must be called only after onCreateView, since ssidInput is assigned there.
        ssidInput.setText(ssid);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.d(TAG, "WifiConfigFragment......onAttach.........activity = " + activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "WifiConfigFragment.........onCreate................................");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Logger.d(TAG, "WifiConfigFragment...onCreateView..........container = " + container);

        View rootview = inflater.inflate(R.layout.fragment_wifiplug_config, container, false);

        ssidInput = (EditText) rootview.findViewById(R.id.edittext_wifi_ssid);
        passwordInput = (EditText) rootview.findViewById(R.id.edittext_wifi_password);
        submitButton = (Button) rootview.findViewById(R.id.btn_wifi_info_submit);

        // Prefills the name with the network that WifiUtils reports as connected.
        ssidInput.setText(WifiUtils.getConnectedSsid(getActivity()));

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A toast aborts submission when WifiUtils reports no Wi-Fi connection.
                if (!WifiUtils.isWifiConnected()) {
                    Toast.makeText(getActivity(), R.string.wifi_not_connect, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Both values are trimmed, so a password of only spaces counts as empty and is
                // rejected below.
                String ssid = ssidInput.getText().toString().trim();
                String password = passwordInput.getText().toString().trim();

                if (ssid == null || ssid.equals("") || password.equals("")) {
                    Toast.makeText(getActivity(), R.string.plug_config_err, Toast.LENGTH_SHORT).show();
                    return;
                }

                ((DeviceAddFragment) getParentFragment()).getSavedChildFragmentManager().beginTransaction().setTransition(R.anim.abc_fade_out).remove(WifiConfigFragment.this).commitAllowingStateLoss();

                // Configuration starts after the removal is requested, using the local trimmed
                // values rather than the input fields.
                configureWifi(ssid, password);
            }
        });

        return rootview;
    }
}
