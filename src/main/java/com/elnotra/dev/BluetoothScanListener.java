package com.elnotra.dev;

/**
 * 蓝牙设备搜索结果监听器
 *
 */
public interface BluetoothScanListener {

    /**
     * 发现新的设备
     */
    void onDeviceFound(BleDevice device);
	
}
