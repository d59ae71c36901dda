/*
 * Maps the JVM's default locale to one of a fixed set of language constants, each tagged with an
 * int code. OTHER, with -1, covers every unmatched language.
 */
package com.ixtetro.plug.util;

import java.util.Locale;

public enum Language {
    SIMPLIFIED_CHINESE(0),
    TRADITIONAL_CHINESE(1),
    English(2),
    KOREAN(3),
    JAPANESE(4),
    ITALIAN(5),
    GERMAN(6),
    FRENCH(7),
    OTHER(-1);

    private final int value;

    private Language(int value) {
        this.value = value;
    }

    public static Language fromLocale() {
        String locale = Locale.getDefault().toString();
        // Takes the first two characters of the locale string, so a default locale whose string is
        // shorter than two characters makes substring throw.
        String language = locale.substring(0, 2);
        if ("zh".equals(language)) {
            // The region picks the Chinese script: zh_TW and zh_HK give traditional, while zh_CN,
            // plain zh or any other region give simplified.
            return locale.startsWith("zh_TW") || locale.startsWith("zh_HK") ? TRADITIONAL_CHINESE : SIMPLIFIED_CHINESE;
        } else if ("en".equals(language)) {
            return English;
        } else if ("ko".equals(language)) {
            return KOREAN;
        } else if ("ja".equals(language)) {
            return JAPANESE;
        } else if ("it".equals(language)) {
            return ITALIAN;
        } else if ("de".equals(language)) {
            return GERMAN;
        } else if ("fr".equals(language)) {
            return FRENCH;
        } else {
            return OTHER;
        }
    }
}
