/*
 * Puts Robolectric's shadows into the state the app expects of a phone, in one static call. The
 * host of icontrol.server is resolved once, or loopback when the property is unset. That address
 * feeds both the Wi-Fi connection info and a DHCP block derived from it. One Wi-Fi NetworkInfo is
 * registered as both the Wi-Fi entry and the active network, so the two queries agree.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.URI;

/**
 * Sets Robolectric up as a phone is, where the app relies on it: unbinding a connection that is not
 * bound throws, Wi-Fi is connected with an address (the setting's host, else 127.0.0.1) and DHCP
 * info (each network named by its type), auto-rotation is a setting (off), media can be prepared,
 * and Bluetooth LE is there and on. The start calls it first; tests that need the same do too.
 * The phone's IR emitter is a shadow (standin.ir.ShadowConsumerIrManager), listed in @Config, and so
 * is a standard remote in Bluetooth range (standin.bluetooth.ShadowStandardRemote).
 */
public final class Phone {

    private Phone() {
    }

    /**
     * Throws if the host cannot be resolved or the property is not a valid URI. A value with no
     * host part makes getHost() null, which getByName takes as the loopback address.
     */
    public static void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Every unbind throws by default. ShadowUnbindService lowers this per call for bound
        // connections and sets it back to true afterwards.
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);

        String server = System.getProperty("icontrol.server");
        InetAddress address = InetAddress.getByName(server == null ? "127.0.0.1" : URI.create(server).getHost());
        // Only the first four bytes are packed below, so the host is expected to resolve to an
        // IPv4 address.
        byte[] b = address.getAddress();
        // Android keeps IPv4 addresses as ints with the first byte lowest.
        int ip = (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(address);
        shadowOf(info).setSSID("phone");
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = ip;
        dhcp.gateway = (ip & 0x00ffffff) | 1 << 24;
        // In this byte order 0x00ffffff reads 255.255.255.0.
        dhcp.netmask = 0x00ffffff;
        dhcp.dns1 = dhcp.gateway;
        shadowOf(wifi).setDhcpInfo(dhcp);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Runs after setNetworkInfo, so the Wi-Fi entry just registered is among those renamed.
        for (NetworkInfo each : connectivity.getAllNetworkInfo()) { // each named, as a phone's are
            // NetworkInfo offers no public setter for the type name, so the field is set by
            // reflection. Every type other than Wi-Fi becomes MOBILE.
            ReflectionHelpers.setField(each, "mTypeName", each.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }

        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        // Any data source maps to a 1000 ms clip with no preparation delay, so whatever the app
        // plays can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Bluetooth LE, switched on
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // the manifest's Bluetooth permissions are normal ones, granted when the app is installed
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH, android.Manifest.permission.BLUETOOTH_ADMIN);
        // An activity started inside another (LocalActivityManager) is no SDK sandbox's: a phone's
        // system context answers that; Robolectric has none to ask, so the check is left off.
        com.android.sdksandbox.flags.FakeFeatureFlagsImpl flags = new com.android.sdksandbox.flags.FakeFeatureFlagsImpl(new com.android.sdksandbox.flags.FeatureFlagsImpl());
        flags.setFlag(com.android.sdksandbox.flags.Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        // Flags reads its static FEATURE_FLAGS, so swapping in the fake makes this flag false for
        // every later check.
        ReflectionHelpers.setStaticField(com.android.sdksandbox.flags.Flags.class, "FEATURE_FLAGS", flags);
    }
}
