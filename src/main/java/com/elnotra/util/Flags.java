package com.elnotra.util;

/**
 * common flags
 */
public class Flags {
    /**
     * Mutable static values, so any code can change them at runtime.
     */
    public static int FLAG_1 = 1;
    public static int FLAG_2 = 2;
    public static int FLAG_4 = 4;
    /**
     * First digits of the numeric codes the scanner tells apart (QrProcessorFactory); a code
     * starting with 3 is a plug's bind code.
     */
    public static final int CFG_SHARE_QR_TYPE = 1;
    public static final int FRIEND_QR_TYPE = 2;
    public static final int FAMILY_QR_TYPE = 4;
}
