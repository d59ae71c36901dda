/*
 * Stand-in for the Yuntongxun (Cloopen) IM SDK's public API (com.yuntongxun.ecsdk, not on Maven
 * Central; its engine is a native library): a plain stand-in that lets the code run. There is no
 * chat service here: initialising reports an error, nothing logs in, no chat manager is given and
 * no message arrives.
 */
package com.yuntongxun.ecsdk.im;

public class ECMessageNotify {
}
