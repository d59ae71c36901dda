/*
 * Maps each switch state to the integer id sent on the wire: OFF is 0 and ON is 1.
 */
package com.ixtetro.plug.type;

/**
 * The value a plug's port is switched to, as sent in and read back from a switch command.
 */
public enum PlugCode {

    OFF(0),
    ON(1);

    PlugCode(int id) {
        this.id = id;
    }

    private int id;

    public int getId() {
        return id;
    }
}
