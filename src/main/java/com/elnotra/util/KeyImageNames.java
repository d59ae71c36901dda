/*
 * An enum singleton that does no lookup: the image name is just the key type number written as a
 * decimal string.
 */
package com.elnotra.util;

/**
 * Names the skin image of a key type: the images are stored under the type's number.
 */
public enum KeyImageNames {
    INSTANCE;

    /** 800 (power) gives "800", the name of 800.png. */
    public String getKeyImgName(int keyType) {
        return String.valueOf(keyType);
    }
}
