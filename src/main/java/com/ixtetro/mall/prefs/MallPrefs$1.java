/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ixtetro.mall.prefs;

class MallPrefs$1 {
}
