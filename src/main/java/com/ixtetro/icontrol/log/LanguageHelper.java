/*
 * Turns the system default language into the number its Language value carries, for callers that
 * send or store it.
 */
package com.ixtetro.icontrol.log;

import com.ixtetro.icontrol.entity.Language;

/**
 * The system language as its Language value: 0 simplified Chinese, 1 traditional Chinese...
 */
public class LanguageHelper {

    public static int getLang() {
        return Language.getSystemDefault().value();
    }
}
