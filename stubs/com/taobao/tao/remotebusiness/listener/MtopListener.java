/*
 * Stand-in for the global listener of the trade network layer's calls,
 * com.taobao.tao.remotebusiness.listener.MtopListener (not on Maven Central).
 */
package com.taobao.tao.remotebusiness.listener;

public interface MtopListener {
}
