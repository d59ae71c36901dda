/*
 * Splits text on every run of characters that are neither letters nor digits in any script, and
 * keeps the pieces in order.
 */
package com.ixtetro.icontrol.log;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a programme name into the words a TV guide search matches: the runs of letters and
 * digits between spaces and punctuation.
 */
public class WordSplitter {

    /** "Happy Camp (2)" gives [Happy, Camp, 2]; null gives an empty list. */
    public static List<String> splitWords(String text) {
        List<String> words = new ArrayList<String>();
        if (text == null) {
            return words;
        }
        // A leading separator leaves an empty first piece, e.g. "(2) Live" splits into an empty
        // string, 2 and Live, so empty pieces are dropped. Chinese characters count as letters and
        // stay together in one word.
        for (String word : text.split("[^\\p{L}\\p{N}]+")) {
            if (word.length() > 0) {
                words.add(word);
            }
        }
        return words;
    }
}
