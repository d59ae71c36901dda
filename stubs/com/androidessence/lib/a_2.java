/*
 * Stand-in for RichTextView's colour span kind, named a_2 by the code (see RichTextView).
 */
package com.androidessence.lib;

public enum a_2 {
    FOREGROUND
}
