/*
 * Immutable pair of a display name and an integer key type, set once in the constructor.
 */
package com.elnotra.widget;

public class KeyItem {

    private int keyType;
    private String name;

    public KeyItem(String name, int keyType) {
        this.name = name;
        this.keyType = keyType;
    }

    public int getKeyType() {
        return keyType;
    }

    public String getName() {
        return name;
    }

}
