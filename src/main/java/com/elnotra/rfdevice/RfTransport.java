/*
 * Sends raw RF bytes, with a reply through RfDataCallback or without one.
 */
package com.elnotra.rfdevice;

/**
 * 射频设备操作接口
 */
public interface RfTransport {

	void send(byte[] buffer, RfDataCallback callback);

	void sendNoReply(byte[] buffer);
}
