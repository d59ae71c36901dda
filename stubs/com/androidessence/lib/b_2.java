/*
 * Stand-in for RichTextView's style span kind, named b_2 by the code (see RichTextView).
 */
package com.androidessence.lib;

public enum b_2 {
    BOLD
}
