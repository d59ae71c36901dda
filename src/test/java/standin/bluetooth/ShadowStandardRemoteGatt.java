/*
 * Stand-in for the Bluetooth standard remote's side of a connection (no such device here): a
 * Robolectric shadow of BluetoothGatt. Connecting succeeds, the device offers one service with one
 * characteristic that is written and read (as BleController looks for them), and it answers each
 * command frame written to it ([length, sequence, command, ...]) on the next read: the version
 * request (23) with its id and version, any other command with success (102). Like a device, it
 * answers later, not inside the call (here on the main looper), and so does a disconnect, unless
 * the connection is closed by then. Tests and the start list it in their @Config beside
 * ShadowStandardRemote. A test may make it refuse reads, as a device busy with another operation
 * does, or stop answering writes, and sets it back after.
 */
package standin.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

@Implements(BluetoothGatt.class)
public class ShadowStandardRemoteGatt extends ShadowBluetoothGatt {
    /** The device's id (4 bytes) and version (sub version, then 2 bytes): 1.3. */
    static final byte[] VERSION = {0x12, 0x34, 0x56, 0x78, 1, 0, 3};

    @RealObject
    BluetoothGatt gatt;

    private final BluetoothGattService service = new BluetoothGattService(
            UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic channel = new BluetoothGattCharacteristic(
            UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"),
            BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_READ,
            BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_READ);
    private byte[] answer;

    public static boolean refusingReads;
    public static boolean stoppedAnswering;

    {
        service.addCharacteristic(channel);
    }

    private void later(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    @Override
    @Implementation
    protected boolean connect() {
        System.out.println("[bluetooth] standard remote connected");
        later(() -> getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
        return true;
    }

    /** The device drops the link and says so later, unless the app has closed the connection. */
    @Override
    @Implementation
    protected void disconnect() {
        later(() -> {
            if (!isClosed()) {
                getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
            }
        });
    }

    @Override
    @Implementation
    protected boolean discoverServices() {
        later(() -> getGattCallback().onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS));
        return true;
    }

    @Override
    @Implementation
    protected List<BluetoothGattService> getServices() {
        return Collections.singletonList(service);
    }

    @Override
    @Implementation
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        byte[] frame = characteristic.getValue();
        // a command frame (type 0 in the first byte's top 3 bits): sequence, then the command
        if (frame.length >= 3 && (frame[0] & 0xE0) == 0) {
            byte[] reply = frame[2] == 23 ? VERSION : new byte[]{102};
            answer = new byte[3 + reply.length];
            answer[0] = (byte) (answer.length - 1);
            answer[1] = frame[1];
            answer[2] = frame[2];
            System.arraycopy(reply, 0, answer, 3, reply.length);
        }
        if (!stoppedAnswering) {
            later(() -> getGattCallback().onCharacteristicWrite(gatt, characteristic, BluetoothGatt.GATT_SUCCESS));
        }
        return true;
    }

    @Override
    @Implementation
    protected boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (refusingReads) {
            return false;
        }
        later(() -> {
            characteristic.setValue(answer);
            getGattCallback().onCharacteristicRead(gatt, characteristic, BluetoothGatt.GATT_SUCCESS);
        });
        return true;
    }
}
