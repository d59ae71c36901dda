/*
 * Stand-in for the phone's IR emitter (no such device here), a Robolectric shadow of Android's
 * ConsumerIrManager, which Robolectric publishes no service for: it reports an emitter and logs
 * each code sent, one line a transmit, e.g. "[ir] transmit 38000 Hz [9000, 4500, 560, 1680]",
 * and keeps the last one (frequency, pattern).
 * The start lists it in its @Config; tests that need the emitter do the same.
 */
package standin.ir;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;

@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {
    /** The last code sent: its carrier frequency and pattern. */
    public static int frequency;
    public static int[] pattern;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        // Always true, unlike Android, which reports whether the device has one.
        return true;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        // Records and prints; Android emits it.
        ShadowConsumerIrManager.frequency = carrierFrequency;
        ShadowConsumerIrManager.pattern = pattern;
        System.out.println("[ir] transmit " + carrierFrequency + " Hz " + Arrays.toString(pattern));
    }
}
