/*
 * Stand-in for the Yuntongxun (Cloopen) IM SDK's public API (com.yuntongxun.ecsdk, not on Maven
 * Central; its engine is a native library): chat within this process (see ECDevice).
 */
package com.yuntongxun.ecsdk;

public abstract class ECMessageBody {
}
