/*
 * Stand-in for the native IR conversions of com.elnotra.dev.IrData (the IR library is not here),
 * loaded by the start and the tests as a Robolectric shadow: what the plug and the hub are sent
 * (getPlugPattern) and what they send back when they learn (pi) is the carrier frequency, 4 bytes
 * big-endian, followed by the code as Infrared holds it.
 */
package standin.natives;

import android.content.Context;

import com.elnotra.dev.IrData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.util.Arrays;

@Implements(IrData.class)
public class ShadowIrData {

    /** A code as the plug takes it: its frequency, then the code. */
    @Implementation
    protected static byte[] po(Context context, int frequency, byte[] pattern) {
        return ByteBuffer.allocate(4 + pattern.length).putInt(frequency).put(pattern).array();
    }

    /** A code the plug learned, back in the app's form. */
    @Implementation
    protected static IrData pi(Context context, byte[] wave) {
        return new IrData(ByteBuffer.wrap(wave).getInt(), 100, Arrays.copyOfRange(wave, 4, wave.length));
    }
}
