/*
 * Declares a public class with no fields or methods.
 */
package com.ixtetro.smartscene.timer;

public class TimerConditionStub {

}
