// Stand-in for the FastBle library (not served): a device the BLE stand-in reports, by name and mac.
package com.clj.fastble.data;

public class BleDevice {
    private final String mName;
    private final String mMac;
    private final int mRssi;

    public BleDevice(String name, String mac, int rssi) {
        mName = name;
        mMac = mac;
        mRssi = rssi;
    }

    public String getName() {
        return mName;
    }

    public String getMac() {
        return mMac;
    }
}
