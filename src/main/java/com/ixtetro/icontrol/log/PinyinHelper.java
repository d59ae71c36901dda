/*
 * Turns text into pinyin, either full syllables or first letters only, for brand sorting and
 * search. Each character is looked up on its own in pinyin4j with lowercase, toneless output. A
 * character with several readings always takes its first one. Characters with no pinyin, such as
 * Latin letters, digits and spaces, are copied through, lowercased only in the initials form. E.g.
 * TCL电视 gives TCLdianshi from toPinyin and tclds from toPinyinAbbr.
 */
package com.ixtetro.icontrol.log;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Chinese names, for sorting and searching brands; other characters pass through.
 */
public class PinyinHelper {

    /** "海尔" gives "haier". */
    public static String toPinyin(String text) {
        return convert(text, false);
    }

    /** "海尔" gives "he". */
    public static String toPinyinAbbr(String text) {
        return convert(text, true);
    }

    private static String convert(String text, boolean initialsOnly) {
        // Null in gives null out; an empty string gives an empty string.
        if (text == null) {
            return null;
        }
        // A new format is built on each call, so calls share no format object.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyins = null;
            try {
                pinyins = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // Logged, and the character is then treated like one with no pinyin.
                Logger.printException(e);
            }
            if (pinyins == null || pinyins.length == 0) {
                sb.append(initialsOnly ? String.valueOf(c).toLowerCase() : String.valueOf(c));
            } else {
                sb.append(initialsOnly ? pinyins[0].substring(0, 1) : pinyins[0]);
            }
        }
        return sb.toString();
    }
}
