/*
 * One code value inside a code group, with its carrier, function and key fields; entries order by
 * func, then by mark, so a sort keeps entries of one function together in mark order.
 */
package com.elnotra.keymap.codec;

/**
 * 单个码值（位于码组内）的描述。
 *
 */
public class CodeEntry implements Comparable {
    /**
     * 码值数据。
     */
    public byte[] data;
    /**
     * 该码值的载波。
     */
    public int freq;
    /**
     * 码值对应的功能。
     */
    public int func;
    /**
     * 码值对应的遥控器键值。
     */
    public int key_type;
    /**
     * 功能相同时用于排序的序号。
     */
    public int mark;

    /**
     * Subtraction gives the sign: func 3 against 5 yields -2, so 3 sorts first; equal func with
     * marks 2 and 1 yields 1.
     */
    public int compareOrder(CodeEntry another) {
        if (func == another.func) {
            return mark - another.mark;
        } else {
            return func - another.func;
        }
    }

    @Override
    public int compareTo(Object another) {
        // Raw Comparable, so passing anything but a CodeEntry throws ClassCastException.
        return compareOrder((CodeEntry) another);
    }
}
