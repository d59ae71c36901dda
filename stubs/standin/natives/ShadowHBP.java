/*
 * Stand-in for the native library HBP (not here), loaded by the start and the tests as a
 * Robolectric shadow of com.ixtetro.util.HBP: the pulse maths that SampleBuffer and
 * MeasurePresenterImpl call, worked out from their use. Each camera frame (NV21) gives its mean
 * red, green and blue; the red means, one a frame, are the pulse wave; the pulse is the strongest
 * frequency of the wave between 42 and 210 a minute, and the beats found one period apart tell
 * how steady the wave is; the breathing is the strongest frequency of another channel between 6
 * and 40 a minute, answered as the breaths of 40 seconds, which the caller's formula implies.
 */
package standin.natives;

import com.ixtetro.bpg.measure.YuvFrameAverager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.ixtetro.util.HBP")
public class ShadowHBP {

    /** A frame's mean red, green and blue (into features); the red mean is the wave's sample. */
    @Implementation
    protected static float a(byte[] frame, int width, int height, float[] features) {
        float red = (float) YuvFrameAverager.getChannelAverage(frame, width, height, 1);
        features[0] = red;
        features[1] = (float) YuvFrameAverager.getChannelAverage(frame, width, height, 3);
        features[2] = (float) YuvFrameAverager.getChannelAverage(frame, width, height, 2);
        return red;
    }

    /** The wave for drawing and counting: smoothed over 3 samples, less its mean over 31. */
    @Implementation
    protected static float[] s(float[] data) {
        float[] wave = new float[data.length];
        for (int i = 0; i < data.length; i++) {
            wave[i] = (float) (mean(data, i, 1) - mean(data, i, 15));
        }
        return wave;
    }

    /** A channel's samples as floats, less their mean. */
    @Implementation
    protected static float[] S(double[] samples) {
        if (samples == null) {
            return null;
        }
        double sum = 0;
        for (double sample : samples) {
            sum += sample;
        }
        float[] wave = new float[samples.length];
        for (int i = 0; i < samples.length; i++) {
            wave[i] = (float) (samples[i] - sum / samples.length);
        }
        return wave;
    }

    /**
     * The pulse at this frame rate: {beats a minute, beats found one period (within a fifth) after
     * the one before}; null without samples.
     */
    @Implementation
    protected static int[] h(float[] data, double rate) {
        if (data == null || data.length == 0 || rate <= 0) {
            return null;
        }
        float[] wave = new float[data.length];
        int half = (int) (rate / 2);
        for (int i = 0; i < data.length; i++) {
            wave[i] = (float) (data[i] - mean(data, i, half));
        }
        int beats = strongest(wave, rate, 42, 210);
        double period = 60 * rate / beats;
        int steady = 0;
        int last = -1;
        int reach = Math.max(1, (int) (period / 3));
        for (int i = 0; i < wave.length; i++) {
            if (wave[i] <= 0 || i < reach || i + reach >= wave.length) {
                continue;
            }
            boolean peak = true;
            for (int j = i - reach; j <= i + reach && peak; j++) {
                peak = wave[j] < wave[i] || j == i || (wave[j] == wave[i] && j > i);
            }
            if (peak) {
                if (last >= 0 && Math.abs(i - last - period) <= period / 5) {
                    steady++;
                }
                last = i;
            }
        }
        return new int[]{beats, steady};
    }

    /**
     * The breathing at this frame rate, in breaths each 40 seconds: MeasurePresenterImpl takes 1.5
     * times it as breaths a minute (averaged with a quarter of the pulse).
     */
    @Implementation
    protected static int b(float[] wave, double rate) {
        if (wave == null || wave.length == 0 || rate <= 0) {
            return 0;
        }
        return Math.round(strongest(wave, rate, 6, 40) / 1.5f);
    }

    /**
     * The frequency, in whole cycles a minute from low to high, where the wave is strongest. The
     * wave is tapered at its ends (a Hann window): a measurement holds few cycles, and unshaped, a
     * strong one nearby would pull the answer a cycle or so off.
     */
    private static int strongest(float[] wave, double rate, int low, int high) {
        double[] tapered = new double[wave.length];
        for (int i = 0; i < wave.length; i++) {
            tapered[i] = wave[i] * (1 - Math.cos(2 * Math.PI * i / Math.max(1, wave.length - 1))) / 2;
        }
        int best = low;
        double bestPower = -1;
        for (int perMinute = low; perMinute <= high; perMinute++) {
            double step = 2 * Math.PI * perMinute / 60.0 / rate;
            double re = 0;
            double im = 0;
            for (int i = 0; i < wave.length; i++) {
                re += tapered[i] * Math.cos(step * i);
                im += tapered[i] * Math.sin(step * i);
            }
            if (re * re + im * im > bestPower) {
                bestPower = re * re + im * im;
                best = perMinute;
            }
        }
        return best;
    }

    /** The mean of the samples within reach of i. */
    private static double mean(float[] data, int i, int reach) {
        double sum = 0;
        int from = Math.max(0, i - reach);
        int to = Math.min(data.length - 1, i + reach);
        for (int j = from; j <= to; j++) {
            sum += data[j];
        }
        return sum / (to - from + 1);
    }
}
