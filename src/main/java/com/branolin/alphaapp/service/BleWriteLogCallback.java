/*
 * Logs the result of a BLE write under the "BleService" tag with the same messages as the callback
 * in BleService.write, and keeps the service it was created for.
 */
package com.branolin.alphaapp.service;

import android.util.Log;

import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;

class BleWriteLogCallback extends BleWriteCallback {
    final BleService service;

    BleWriteLogCallback(BleService service) {
        this.service = service;
    }

    @Override
    public void onWriteSuccess(int current, int total, byte[] justWrite) {
        Log.e("BleService", "onWriteSuccess: ");
    }

    @Override
    public void onWriteFailure(BleException exception) {
        Log.e("BleService", "onWriteFailure: ");
    }
}
