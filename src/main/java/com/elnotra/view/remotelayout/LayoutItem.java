/*
 * Holds a key type and key id with a KeyGroupVertex built from the given column, row and cross
 * quantity; of the three, only the key id can be changed later.
 */
package com.elnotra.view.remotelayout;

import com.elnotra.entity.KeyGroupVertex;

public class LayoutItem {

    private int type;
    private KeyGroupVertex entity;
    private long keyId;

    public LayoutItem(int type, int colNo, int rowNo, int crossQuantity, long keyId) {
        this.type = type;
        this.entity = new KeyGroupVertex(colNo, rowNo, crossQuantity);
        this.keyId = keyId;
    }

    public KeyGroupVertex getEntity() {
        return entity;
    }

    public long getKeyId() {
        return keyId;
    }

    public int getType() {
        return type;
    }

    public void setKeyId(long keyId) {
        this.keyId = keyId;
    }
}
