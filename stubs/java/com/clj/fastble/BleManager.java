// Stand-in for the FastBle library (not served): a simulated BLE device, driven by two system properties, read at every call.
//   fastble.devices  Devices in range, "Name1/AA:BB:CC:DD:EE:01,Name2/AA:BB:CC:DD:EE:02" (name, '/', mac; ',' between devices).
//                    scan reports them; connect succeeds for one of these macs and fails for any other.
//   fastble.replies  Path of a reply script, one line per successful write, in order: line n is what the device answers to
//                    the n-th write. A line holds one or more notifications separated by '|'; each notification is hex bytes,
//                    whitespace ignored ("A4 02 01 00 | A4 01 07 00 00"). An empty line (or no line left) = no answer.
//                    The script restarts from its first line whenever the property names another path, or on reset().
// Every callback is posted, in call order, on the main looper.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BleManager {
    public static final String PROPERTY_DEVICES = "fastble.devices";
    public static final String PROPERTY_REPLIES = "fastble.replies";
    /**
     * Every scanned device gets this fixed signal strength, where FastBle reports the RSSI
     * measured by the scan.
     */
    private static final int RSSI = -60;

    private static final BleManager INSTANCE = new BleManager();

    private final Map<String, BleDevice> mConnectedDevices = new LinkedHashMap<>();
    private final Map<String, BleGattCallback> mGattCallbacks = new LinkedHashMap<>();
    private final Map<String, BleNotifyCallback> mNotifyCallbacks = new LinkedHashMap<>();
    private String mScriptPath;
    private List<String> mScriptLines = Collections.emptyList();
    private int mScriptPosition;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /** Forgets connections and notify callbacks and restarts the reply script (for tests). */
    public static void reset() {
        synchronized (INSTANCE) {
            INSTANCE.mConnectedDevices.clear();
            INSTANCE.mGattCallbacks.clear();
            INSTANCE.mNotifyCallbacks.clear();
            INSTANCE.mScriptPath = null;
            INSTANCE.mScriptLines = Collections.emptyList();
            INSTANCE.mScriptPosition = 0;
        }
    }

    /**
     * Does nothing here; FastBle keeps the application and looks up the system Bluetooth adapter,
     * which its later calls need.
     */
    public void init(Application application) {
    }

    public void scan(final BleScanCallback callback) {
        final List<BleDevice> devices = devicesInRange();
        post(new Runnable() {
            @Override
            public void run() {
                // Reports every device at once with no scan period, where FastBle scans for its
                // configured timeout and reports a failed start when Bluetooth is off.
                callback.onScanStarted(true);
                for (BleDevice device : devices) {
                    callback.onScanning(device);
                }
                callback.onScanFinished(devices);
            }
        });
    }

    public synchronized BluetoothGatt connect(final BleDevice device, final BleGattCallback callback) {
        boolean inRange = false;
        for (BleDevice candidate : devicesInRange()) {
            inRange |= device != null && candidate.getMac().equalsIgnoreCase(device.getMac());
        }
        if (inRange) {
            mConnectedDevices.put(device.getMac(), device);
            mGattCallbacks.put(device.getMac(), callback);
        }
        final boolean success = inRange;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onStartConnect();
                if (success) {
                    callback.onConnectSuccess(device, null, BluetoothGatt.GATT_SUCCESS);
                } else {
                    callback.onConnectFail(device, new BleException(BleException.ERROR_CODE_OTHER, "Gatt Exception Occurred!"));
                }
            }
        });
        // Returns null, and the callbacks get a null gatt, where FastBle returns and passes the
        // BluetoothGatt of the connection.
        return null;
    }

    public synchronized boolean isConnected(BleDevice device) {
        return device != null && mConnectedDevices.containsKey(device.getMac());
    }

    public synchronized void notify(BleDevice device, String uuidService, String uuidNotify, final BleNotifyCallback callback) {
        // The service and characteristic UUIDs are ignored, where FastBle fails the notify when
        // the device lacks that characteristic.
        final boolean connected = isConnected(device);
        if (connected) {
            mNotifyCallbacks.put(device.getMac(), callback);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    callback.onNotifySuccess();
                } else {
                    callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!"));
                }
            }
        });
    }

    public synchronized void write(BleDevice device, String uuidService, String uuidWrite, final byte[] data, boolean split,
                                   final BleWriteCallback callback) {
        if (data == null || data.length == 0 || !isConnected(device)) {
            final String description = data == null || data.length == 0
                    ? "the data to be written is empty" : "This device not connect!";
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, description));
                }
            });
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                // Reports one packet holding all the data whatever split is, and ignores both
                // UUIDs, where FastBle writes in 20-byte packets when split is set and reports
                // each with its index and count.
                callback.onWriteSuccess(1, 1, data);
            }
        });
        final BleNotifyCallback notifyCallback = mNotifyCallbacks.get(device.getMac());
        for (final byte[] reply : nextReplies()) {
            if (notifyCallback != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        notifyCallback.onCharacteristicChanged(reply);
                    }
                });
            }
        }
    }

    public synchronized void disconnectAllDevice() {
        for (final BleDevice device : mConnectedDevices.values()) {
            final BleGattCallback callback = mGattCallbacks.get(device.getMac());
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onDisConnected(true, device, null, BluetoothGatt.GATT_SUCCESS);
                }
            });
        }
        mConnectedDevices.clear();
        mGattCallbacks.clear();
        mNotifyCallbacks.clear();
    }

    private static List<BleDevice> devicesInRange() {
        List<BleDevice> devices = new ArrayList<>();
        String property = System.getProperty(PROPERTY_DEVICES, "");
        for (String entry : property.split(",")) {
            entry = entry.trim();
            if (entry.isEmpty()) {
                continue;
            }
            int slash = entry.lastIndexOf('/');
            devices.add(new BleDevice(slash < 0 ? null : entry.substring(0, slash).trim(),
                    entry.substring(slash + 1).trim(), RSSI));
        }
        return devices;
    }

    /** The notifications answering the next write: the script's next line, parsed. */
    private List<byte[]> nextReplies() {
        String path = System.getProperty(PROPERTY_REPLIES);
        if (path == null || path.isEmpty()) {
            mScriptPath = null;
            mScriptLines = Collections.emptyList();
            mScriptPosition = 0;
            return Collections.emptyList();
        }
        if (!path.equals(mScriptPath)) {
            try {
                mScriptLines = Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot read " + PROPERTY_REPLIES + " file " + path, e);
            }
            mScriptPath = path;
            mScriptPosition = 0;
        }
        List<byte[]> replies = new ArrayList<>();
        if (mScriptPosition >= mScriptLines.size()) {
            return replies;
        }
        String line = mScriptLines.get(mScriptPosition++);
        for (String part : line.split("\\|")) {
            String hex = part.replaceAll("\\s", "");
            if (hex.isEmpty()) {
                continue;
            }
            if (hex.length() % 2 != 0) {
                throw new IllegalArgumentException("Odd hex digit count on line " + mScriptPosition + " of " + path);
            }
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            replies.add(bytes);
        }
        return replies;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
