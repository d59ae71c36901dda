/*
 * Holds the single MallPrefs instance, created when this class first initializes.
 */
package com.ixtetro.mall.prefs;

class MallPrefsHolder {
    static final MallPrefs instance = new MallPrefs();
}
