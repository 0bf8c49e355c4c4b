// Stand-in for the FastBle library (not served): the error a BLE callback reports.
package com.clj.fastble.exception;

public class BleException {
    public static final int ERROR_CODE_OTHER = 102;

    private final int mCode;
    private final String mDescription;

    public BleException(int code, String description) {
        mCode = code;
        mDescription = description;
    }

    @Override
    public String toString() {
        return "BleException { code=" + mCode + ", description='" + mDescription + "' }";
    }
}
