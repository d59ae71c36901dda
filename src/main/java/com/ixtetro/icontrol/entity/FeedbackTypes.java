/*
 * Returns the three feedback type codes in the order 0, 1, 3. Each call builds a new array, so a
 * caller may change the array it gets.
 */
package com.ixtetro.icontrol.entity;

/**
 * 反馈意见的类型
 */
public class FeedbackTypes {

    /**
     * 获取所有的反馈意见类型
     * @return 所有的反馈意见类型
     */
    public static int[] getSuggestTypes() {
        return new int[]{Feedback.SUGGEST_OPTIMIZE, Feedback.SUGGEST_WANT_CONTROLLER,Feedback.SUGGEST_OTHER};
    }
}
