/*
 * Three kinds, each carrying a numeric type from 1 to 3 that getType returns.
 */
package com.ixtetro.plug.type;

/**
 * 插座类型
 */
public enum PlugType {

    MAIN(1),
    SUB(2),
    TEMP(3);

    PlugType(int type) {
        this.type = type;
    }

    int type;

    public int getType() {
        return type;
    }
}
