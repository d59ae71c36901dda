/*
 * Holds the ClipboardHelper singleton, built once when this class first loads.
 */
package com.elnotra.util;

class ClipboardHolder {
    static final ClipboardHelper instance = new ClipboardHelper();
}
