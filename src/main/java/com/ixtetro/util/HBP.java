/*
 * Declares the native entry points SampleBuffer calls; their implementations are in native code,
 * so only their Java signatures appear here.
 */
package com.ixtetro.util;

/**
 * Native computations used by SampleBuffer.
 */
final class HBP {

    static native float[] S(double[] samples);

    static native float a(byte[] buffer, int offset, int length, float[] outFeatures);

    static native int b(float[] input, double reference);

    static native int[] h(float[] data, double ref);

    static native float[] s(float[] data);
}
