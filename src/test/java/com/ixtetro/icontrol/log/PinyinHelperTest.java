/*
 * Checks how names are turned into pinyin and split into words: Chinese characters become
 * lowercase pinyin or their initials, and Latin letters pass through with their case.
 */
package com.ixtetro.icontrol.log;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

public class PinyinHelperTest {

    @Test
    public void brandNamesGetTheirPinyinAndInitials() {
        assertEquals("haier", PinyinHelper.toPinyin("海尔"));
        assertEquals("he", PinyinHelper.toPinyinAbbr("海尔"));
        assertEquals("TCLwangluo", PinyinHelper.toPinyin("TCL网络"));
    }

    @Test
    public void programmeNamesSplitIntoWords() {
        assertEquals(Arrays.asList("快乐大本营", "2"), WordSplitter.splitWords("快乐大本营（2）"));
        // A null name yields an empty list rather than an exception.
        assertEquals(Arrays.asList(), WordSplitter.splitWords(null));
    }
}
