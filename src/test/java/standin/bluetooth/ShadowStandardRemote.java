/*
 * Stand-in for a Bluetooth standard remote (no such device here): a Robolectric shadow of the
 * phone's BluetoothAdapter in which a standard remote is in range, so that an LE scan reports it.
 * It is an LE device whose name begins with a space, as the app takes only standard remotes'
 * names. It lives beside the tests (it extends Robolectric's own shadow); the start and the tests
 * that need it list it in their @Config.
 */
package standin.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.UUID;

@Implements(BluetoothAdapter.class)
public class ShadowStandardRemote extends ShadowBluetoothAdapter {
    public static final String ADDRESS = "02:00:00:00:00:5A";
    public static final String NAME = " Standard remote";

    /**
     * The filterless scan goes through the UUID form with a null filter, so both forms report the
     * remote.
     */
    @Implementation
    protected boolean startLeScan(BluetoothAdapter.LeScanCallback callback) {
        return startLeScan(null, callback);
    }

    /** The scan starts, and the standard remote in range answers it. */
    @Implementation
    protected boolean startLeScan(UUID[] serviceUuids, BluetoothAdapter.LeScanCallback callback) {
        // Robolectric's own bookkeeping of the scan runs first, and its result is passed back
        // untouched.
        boolean started = super.startLeScan(serviceUuids, callback);
        // Name and type are set on the device's shadow on every scan, before the device is
        // reported.
        BluetoothDevice remote = getRemoteDevice(ADDRESS);
        ShadowBluetoothDevice device = Shadow.extract(remote);
        device.setName(NAME);
        device.setType(BluetoothDevice.DEVICE_TYPE_LE);
        // The report comes synchronously inside startLeScan, before the caller sees its return
        // value. It comes whatever serviceUuids asked for, with RSSI -50 and an empty scan record.
        callback.onLeScan(remote, -50, new byte[0]);
        return started;
    }
}
