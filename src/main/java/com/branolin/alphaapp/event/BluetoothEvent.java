/*
 * Mutable carrier for a Bluetooth notification: a BluetoothAction says what happened, and the
 * other fields hold whatever payload that action needs, such as a BleDevice, an address and name,
 * a single byte, int or float, a byte array, or text fields. No field is required; anything not
 * set keeps its Java default, except the device type, which starts at 1.
 */
package com.branolin.alphaapp.event;

import com.clj.fastble.data.BleDevice;

public class BluetoothEvent {

    private int mStatus;
    private BluetoothAction mAction;
    private BleDevice mBluetoothDevice;
    private String mAddress;
    private String mName;
    private byte mByte;
    private int mInt;
    private float mFloat;
    private byte[] mBytes;
    /**
     * The only field with a non-default initial value; an event that never calls setDeviceType
     * reports 1, not 0.
     */
    private int mDeviceType = 1;
    private String mAppName;
    private String mTitle;
    private String mContent;
    private String mData;

    /**
     * Leaves mAction null until setAction is called, so a switch on getAction() for such an event
     * throws NullPointerException.
     */
    public BluetoothEvent() {}

    public BluetoothEvent(BluetoothAction action) {
        mAction = action;
    }

    public BleDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    public void setBluetoothDevice(BleDevice device) {
        this.mBluetoothDevice = device;
    }

    public byte getByte() {
        return mByte;
    }

    public void setByte(byte b) {
        this.mByte = b;
    }

    public int getInt() {
        return mInt;
    }

    public void setInt(int i) {
        this.mInt = i;
    }

    public float getFloat() {
        return mFloat;
    }

    public void setFloat(float f) {
        this.mFloat = f;
    }


    /**
     * Returns the stored array itself, not a copy, so any change a receiver makes to it is also
     * seen through this event.
     */
    public byte[] getBytes() {
        return mBytes;
    }

    public void setBytes(byte[] bytes) {
        this.mBytes = bytes;
    }

    public BluetoothAction getAction() {
        return mAction;
    }

    public void setAction(BluetoothAction action) {
        this.mAction = action;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getAppName() {
        return mAppName;
    }

    public void setAppName(String appName) {
        this.mAppName = appName;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public String getData() {
        return mData;
    }

    public void setData(String data) {
        this.mData = data;
    }

    public int getDeviceType() {
        return mDeviceType;
    }

    public void setDeviceType(int deviceType) {
        this.mDeviceType = deviceType;
    }
}
