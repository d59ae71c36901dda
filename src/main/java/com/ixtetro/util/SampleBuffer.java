/*
 * Appends each float that HBP.a returns for a buffer passed to addSample to a list guarded by that
 * list's own monitor. getSamples and getSmoothed hand out copies of that list as arrays, and
 * getSmoothed also passes its copy through HBP.s. The static helpers only forward arrays to other
 * HBP natives. reset empties the list and zeroes the four state fields.
 */
package com.ixtetro.util;

import java.util.ArrayList;

/**
 * Collects values computed natively from sample buffers.
 */
public class SampleBuffer {

    private final ArrayList<Float> samples = new ArrayList<>();
    private double stateA;
    private double stateB;
    private double stateC;
    private double stateD;

    public SampleBuffer() {
        this.stateA = 0.0;
        this.stateB = 0.0;
        this.stateC = 0.0;
        this.stateD = 0.0;
    }

    /**
     * Copies element by element; a null array gives null, and a null element throws
     * NullPointerException when it is unboxed.
     */
    public static double[] unbox(Double[] boxed) {
        if (boxed == null) {
            return null;
        }
        double[] unboxed = new double[boxed.length];
        for (int i = 0; i < boxed.length; i++) {
            unboxed[i] = boxed[i];
        }
        return unboxed;
    }

    public static float[] toFloatArray(double[] values, double scale) {
        return HBP.S(values);
    }

    /**
     * Unboxes first, so a null array reaches HBP.S as null.
     */
    public static float[] toFloatArrayBoxed(Double[] values, double scale) {
        return toFloatArray(unbox(values), scale);
    }

    public static int[] quantize(float[] values, double threshold) {
        return HBP.h(values, threshold);
    }

    public static int computeScore(float[] values, double baseline) {
        return HBP.b(values, baseline);
    }

    public float[] getSamples() {
        synchronized (this.samples) {
            // Copies under the list lock, so later addSample calls cannot change the returned
            // array; an empty list gives a zero-length array.
            int size = this.samples.size() - 0;
            float[] result = new float[size];
            for (int i = 0; i < size; ++i) {
                result[i] = this.samples.get(i).floatValue();
            }
            return result;
        }
    }

    /**
     * Passes HBP.a a fresh three-element array and returns that same array to the caller; the
     * native call runs outside the lock, so the lock covers only the append.
     */
    public float[] addSample(byte[] buffer, int offset, int length) {
        float[] features = new float[3];
        float energy = HBP.a(buffer, offset, length, features);
        synchronized (this.samples) {
            this.samples.add(energy);
        }
        return features;
    }

    /**
     * The list is cleared under its lock, but the four state fields are written without it.
     */
    public void reset() {
        synchronized (this.samples) {
            this.samples.clear();
        }
        this.stateA = 0.0;
        this.stateB = 0.0;
        this.stateC = 0.0;
        this.stateD = 0.0;
    }

    public float[] getSmoothed(double factor) {
        float[] raw;
        // Copies under the lock, then calls HBP.s outside it, so a long native call does not hold
        // up addSample.
        synchronized (this.samples) {
            int size = this.samples.size() - 0;
            raw = new float[size];
            for (int i = 0; i < size; ++i) {
                raw[i] = this.samples.get(i);
            }
        }
        return HBP.s(raw);
    }
}
