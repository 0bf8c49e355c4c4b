/*
 * Runs as a started Android service that talks to a cycling device through one BLE GATT service:
 * commands go out on one characteristic and replies arrive as notifications on another. Other
 * components drive it with EventBus BluetoothEvent actions handled in onBluetoothEvent, which
 * builds command packets and sends them through write. Notified bytes are queued by the notify
 * callback and drained once a second by mBytesThread, which splits them into command packets for
 * handleData or, during a sync, into the raw record stream kept in mCyclingDataList. A sync runs
 * as a start reply (sets mReceiveData and mDataLength), then the record bytes, then a CRC reply.
 * On a CRC match, handleCyclingData turns the records into Activity objects and posts each as a
 * SyncEvent.
 */
package com.branolin.alphaapp.service;

import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import com.badoo.mobile.util.WeakHandler;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.google.flatbuffers.FlatBufferBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.SaveCallback;
import com.branolin.alphaapp.CyclingData;
import com.branolin.alphaapp.Data;
import com.branolin.alphaapp.NotificationHelper;
import com.branolin.alphaapp.PreferenceHelper;
import com.branolin.alphaapp.R;
import com.branolin.alphaapp.UserData;
import com.branolin.alphaapp.api.APIManager;
import com.branolin.alphaapp.event.BluetoothAction;
import com.branolin.alphaapp.event.BluetoothEvent;
import com.branolin.alphaapp.event.SyncEvent;
import com.branolin.alphaapp.fbs.CyclingDataF;
import com.branolin.alphaapp.fbs.DatasListF;
import com.branolin.alphaapp.model.Activity;
import com.branolin.alphaapp.model.Lap;
import com.branolin.alphaapp.utils.ByteUtils;
import com.branolin.alphaapp.utils.CRCUtils;
import com.branolin.alphaapp.utils.PolylineEncoder;
import com.branolin.alphaapp.utils.PowerMeterUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.ArrayUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BleService extends Service {
    private static final String TAG = "BleService";
    /**
     * Holds the MAC of the last connected device under PreferenceHelper.KEY_BT_DEVICE_ADDRESS;
     * assigned in onCreate, so it must not be used before then.
     */
    private SharedPreferences mPreferences;
    /**
     * Used only to cancel every notification of this app on disconnect, including the sync
     * progress ones.
     */
    private NotificationManager mNotificationManager;
    /**
     * Serves as a String.format template in handleCyclingData with five arguments (first lon,
     * first lat, last lon, last lat, URL-encoded polyline), and is used unformatted when a ride
     * has four or fewer map points.
     */
    private static final String STATIC_MAP_URL = "";
    /**
     * Values of a record's flag byte (offset 1). They are compared for equality, not masked, so a
     * byte with two of these bits set matches none of them. Any of the five means a 4-byte
     * timestamp follows the record; FINISH closes an activity and LAP closes a lap.
     */
    private static final int DATA_FLAG_START = 0x08;
    private static final int DATA_FLAG_FINISH = 0x80;
    private static final int DATA_FLAG_RESUME = 0x20;
    private static final int DATA_FLAG_PAUSE = 0x40;
    private static final int DATA_FLAG_LAP = 0x10;
    /**
     * Values of a record's first byte; they select the record size in handleCyclingData: 22, 24,
     * 26 or 30 bytes.
     */
    private static final int DATA_TYPE_NO_POWER = 1;
    private static final int DATA_TYPE_POWER_ONLY = 2;
    private static final int DATA_TYPE_POWER_LR = 3;
    private static final int DATA_TYPE_POWER_ALL = 4;
    /**
     * The service and two characteristics: WRITE_UUID carries every outgoing write, and
     * NOTIFI_UUID is subscribed to on connect so replies reach mBleNotifyCallback.
     */
    private static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFI_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private WeakHandler mHandler = new WeakHandler();
    /**
     * Passed to BleManager.connect for ACTION_CONNECT; turns connection outcomes into
     * BluetoothEvents for the rest of the app.
     */
    private BleGattCallback mBleGattCallback = new BleGattCallback() {
        @Override
        public void onStartConnect() {
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            // Failure events carry no device or address, only the action.
            BluetoothEvent bluetoothEvent = new BluetoothEvent();
            bluetoothEvent.setAction(BluetoothAction.ACTION_RESPONSE_CONNECT_FAILURE);
            EventBus.getDefault().post(bluetoothEvent);
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            // Order matters here: mBleDevice must be set before any write, because write targets
            // it, and notify must be running before replies can be queued.
            BluetoothEvent bluetoothEvent = new BluetoothEvent();
            bluetoothEvent.setAddress(bleDevice.getMac());
            bluetoothEvent.setBluetoothDevice(bleDevice);
            bluetoothEvent.setAction(BluetoothAction.ACTION_RESPONSE_CONNECT_SUCCESS);
            EventBus.getDefault().post(bluetoothEvent);
            Data.getInstance().setConnected(true);
            mPreferences.edit().putString(PreferenceHelper.KEY_BT_DEVICE_ADDRESS, bleDevice.getMac()).apply();
            mBleDevice = bleDevice;
            BleManager.getInstance().notify(bleDevice, SERVICE_UUID.toString(), NOTIFI_UUID.toString(), mBleNotifyCallback);
            mBle = true;
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            // A disconnect event is posted whether or not the disconnect was requested; mBleDevice
            // keeps the old device.
            BluetoothEvent bluetoothEvent = new BluetoothEvent();
            bluetoothEvent.setAction(BluetoothAction.ACTION_RESPONSE_DISCONNECT);
            EventBus.getDefault().post(bluetoothEvent);
            Data.getInstance().setConnected(false);
            mNotificationManager.cancelAll();
        }
    };
    /**
     * Target of every write; null until the first connect success.
     */
    private BleDevice mBleDevice;
    /**
     * Byte count of the record stream announced by the start-sync reply. The byte thread waits for
     * this many queued bytes before moving them into mCyclingDataList.
     */
    private int mDataLength;
    /**
     * Raw record bytes of the current sync. requestData resets it, the byte thread fills it, and
     * handleData CRC-checks it and hands it to handleCyclingData.
     */
    private List<Byte> mCyclingDataList;
    /**
     * Notified bytes in arrival order. A ConcurrentLinkedQueue lets the BLE callback add bytes
     * while the byte thread peeks and polls.
     */
    private Queue<Byte> mByteQueue = new ConcurrentLinkedQueue<>();
    private BleNotifyCallback mBleNotifyCallback = new BleNotifyCallback() {
        @Override
        public void onNotifySuccess() {

        }

        @Override
        public void onNotifyFailure(BleException exception) {
        }

        @Override
        public void onCharacteristicChanged(byte[] data) {
            // Only enqueues. Parsing happens on mBytesThread, so a packet split across several
            // notifications is put back together there.
            Log.e(TAG, "onNotify: " + ByteUtils.byte2hex(data));
            for (byte b : data) {
                mByteQueue.add(b);
            }
        }
    };
    /**
     * True from the start-sync reply until the CRC reply; while it is set, queued bytes are
     * treated as record data first.
     */
    private boolean mReceiveData = false;
    /**
     * Loop condition of mBytesThread; volatile so that the false written by onDestroy is seen by
     * the thread.
     */
    private volatile boolean mBle = true;
    /**
     * Single consumer of mByteQueue. It wakes once a second and handles at most one command packet
     * per pass.
     */
    private Thread mBytesThread = new Thread() {
        @Override
        public void run() {
            // The monitor is held for the thread's whole life, sleeps included; the notify
            // callback does not take it and still adds bytes.
            synchronized (mByteQueue) {
                while (mBle) {
                    if (mByteQueue.size() > 0) {
                        // While receiving, each pass posts ACTION_RESPONSE_SYNCING and updates the
                        // progress notification. The bytes move only when all mDataLength are
                        // buffered, and then in one batch; for example, with mDataLength 10000 and
                        // 6000 bytes queued, only progress is shown.
                        if (mReceiveData) {
                            Log.e(TAG, String.format("onNotify: mDataLength=%s,mBytesSize=%s", mDataLength, mByteQueue.size()));
                            BluetoothEvent bluetoothEvent = new BluetoothEvent();
                            bluetoothEvent.setAction(BluetoothAction.ACTION_RESPONSE_SYNCING);
                            bluetoothEvent.setInt(mByteQueue.size());
                            EventBus.getDefault().post(bluetoothEvent);
                            showSyncProgress(mDataLength, mByteQueue.size());
                            if (mByteQueue.size() >= mDataLength) {
                                for (int i = 0; i < mDataLength; i++) {
                                    mCyclingDataList.add(mByteQueue.poll());
                                }
                            }
                        }
                        // Command parsing runs only when no sync is running or the full record
                        // stream has already been moved. The CRC reply that follows the records
                        // therefore stays in the queue until the records are taken, and is then
                        // parsed as a command.
                        if (mByteQueue.size() > 0 && (!mReceiveData || mCyclingDataList.size() >= mDataLength)) {
                            // command packet: 0xA4 header, length byte, then length + 2 more bytes
                            if ((mByteQueue.peek() & 0xff) == 0xa4 && mByteQueue.size() >= 2) {
                                List<Byte> packet = new ArrayList<>();
                                // The iterator reads the length byte without removing anything; if
                                // the packet is not complete yet, it stays queued for a later
                                // pass.
                                Iterator<Byte> queued = mByteQueue.iterator();
                                queued.next();
                                int length = queued.next() & 0xff;
                                // Example: a length byte of 2 needs 6 bytes (header, length,
                                // opcode, two payload bytes and one more) before the packet is
                                // taken.
                                if (mByteQueue.size() >= length + 4) {
                                    for (int i = 0; i < length + 4; i++) {
                                        packet.add(mByteQueue.poll());
                                    }
                                    // handleData runs on this thread, so its writes and EventBus
                                    // posts happen here, not on the main thread.
                                    handleData(ArrayUtils.toPrimitive(packet.toArray(new Byte[packet.size()])));
                                }
                            }
                        }
                    }
                    // Replies are handled up to a second after they arrive; an interrupt is only
                    // printed and the loop continues.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
    private Gson mGson;


    /**
     * Binding is not supported: any bindService call fails with UnsupportedOperationException, so
     * clients talk to the service only through EventBus.
     */
    @Override
    public IBinder onBind(Intent intent)

    {
        throw new UnsupportedOperationException("Not yet implemented");
    }


    /**
     * Registers for BluetoothEvents and starts the byte thread, which runs until onDestroy.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        EventBus.getDefault().register(this);
        mBytesThread.start();
        mCyclingDataList = new ArrayList<>();
        // Only fields marked @Expose appear in the JSON this Gson produces.
        mGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }

    /**
     * Unregistering stops new commands; clearing mBle ends the byte thread after its current
     * sleep.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        mBle = false;
        super.onDestroy();
    }

    /**
     * Dispatches on the event's action. EventBus runs this on the posting thread by default, so
     * BLE calls can start from whatever thread posted the event.
     */
    @Subscribe
    public void onBluetoothEvent(final BluetoothEvent event) {
        Log.e(TAG, "onBluetoothEvent: " + event.getAction());
        if (event.getAction() == BluetoothAction.ACTION_CONNECT) {
            BleManager.getInstance().connect(event.getBluetoothDevice(), mBleGattCallback);
        } else if (event.getAction() == BluetoothAction.ACTION_RESPONSE_CONNECT_SUCCESS) {
            // This service itself posts ACTION_RESPONSE_CONNECT_SUCCESS from onConnectSuccess, so
            // that event also arrives here and the same setup runs a second time. The event's
            // device must be non-null.
            Data.getInstance().setConnected(true);
            mPreferences.edit().putString(PreferenceHelper.KEY_BT_DEVICE_ADDRESS, event.getBluetoothDevice().getMac()).apply();
            mBleDevice = event.getBluetoothDevice();
            BleManager.getInstance().notify(event.getBluetoothDevice(), SERVICE_UUID.toString(), NOTIFI_UUID.toString(), mBleNotifyCallback);
            mBle = true;
        } else if (event.getAction() == BluetoothAction.ACTION_DISCONNECT) {
            // The resulting disconnect is reported through mBleGattCallback.onDisConnected.
            BleManager.getInstance().disconnectAllDevice();
        } else if (event.getAction() == BluetoothAction.ACTION_REQUEST_SYNC_DATA) {
            requestData();
        } else if (event.getAction() == BluetoothAction.ACTION_SEND_SCREEN) {
            sendScreen(event.getBytes());
        } else if (event.getAction() == BluetoothAction.ACTION_REQUEST_WHEEL_SIZE) {
            requestWheelSize();
        } else if (event.getAction() == BluetoothAction.ACTION_REQUEST_FTP) {
            requestFtp();
        } else if (event.getAction() == BluetoothAction.ACTION_REQUEST_MAX_HR) {
            requestMaxHr();
        } else if (event.getAction() == BluetoothAction.ACTION_REQUEST_TIME_ZONE) {
            requestTimeZone();
        } else if (event.getAction() == BluetoothAction.ACTION_REQUEST_SCREEN) {
            requestScreen(event.getByte());
        } else if (event.getAction() == BluetoothAction.ACTION_REQUEST_OLD_VERSION_CODE) {
            requestOldVersionCode();
        } else if (event.getAction() == BluetoothAction.ACTION_SEND_FIRMWARE) {
            sendFirmware(event.getBytes());
        } else if (event.getAction() == BluetoothAction.ACTION_SEND_FIRMWARE_INFO) {
            sendFirmwareUpgradeInfo(event.getBytes());
        } else if (event.getAction() == BluetoothAction.ACTION_REQUEST_ACTIVITY_COUNT) {
            requestDataLength();
        } else if (event.getAction() == BluetoothAction.ACTION_SET_FTP) {
            setFtp(event.getBytes());
        } else if (event.getAction() == BluetoothAction.ACTION_SET_MAX_HR) {
            setMaxHr(event.getByte());
        } else if (event.getAction() == BluetoothAction.ACTION_SET_WHEEL_SIZE) {
            setWheelSize(event.getBytes());
        } else if (event.getAction() == BluetoothAction.ACTION_SET_TIME_ZONE) {
            setTimeZone(event.getByte());
        } else if (event.getAction() == BluetoothAction.ACTION_SEND_CLEAR_DATA) {
            clearData();
        }
    }

    /**
     * Clears the record buffer before asking for data, so a new sync never appends to the bytes of
     * an earlier one.
     */
    private void requestData() {
        mCyclingDataList = new ArrayList<>();
        byte[] packageBytes =
                ByteUtils.getAfterXor(new byte[]{
                });
        write(packageBytes, false);
    }


    private void requestDataLength() {
        byte[] packageBytes =
                ByteUtils.getAfterXor(new byte[]{
                });
        write(packageBytes, false);
    }


    /**
     * The caller's bytes are appended after the fixed prefix, and the whole array goes through
     * ByteUtils.getAfterXor.
     */
    private void sendScreen(byte[] bytes) {
        byte[] packageBytes =
                ByteUtils.getAfterXor(ArrayUtils.addAll(new byte[]{
                }, bytes));
        write(packageBytes, false);
    }

    /**
     * Packet layout: header -92 (0xA4 as a signed byte), a length byte counting the payload bytes
     * after the opcode (here 1), the opcode, then the screen number.
     */
    private void requestScreen(byte screenNumber) {
        byte[] command = new byte[]{
                -92, 1, -118, screenNumber
        };
        byte[] packageBytes =
                ByteUtils.getAfterXor(command);
        write(packageBytes, false);
    }


    private void requestWheelSize() {
        byte[] packageBytes =
                ByteUtils.getAfterXor(new byte[]{
                });
        write(packageBytes, false);
    }

    private void requestFtp() {
        byte[] packageBytes =
                ByteUtils.getAfterXor(new byte[]{
                });
        write(packageBytes, false);
    }


    private void requestMaxHr() {
        byte[] packageBytes =
                ByteUtils.getAfterXor(new byte[]{
                });
        write(packageBytes, false);
    }


    private void requestTimeZone() {
        byte[] packageBytes =
                ByteUtils.getAfterXor(new byte[]{
                });
        write(packageBytes, false);
    }

    private void requestOldVersionCode() {
        byte[] packageBytes =
                ByteUtils.getAfterXor(new byte[]{
                });
        write(packageBytes, false);
    }


    /**
     * Needs at least eight bytes in data, or an ArrayIndexOutOfBoundsException is thrown; the
     * first eight are sent as an 8-byte payload.
     */
    private void sendFirmwareUpgradeInfo(byte[] data) {
        byte[] command = new byte[]{
                -92, 8, -126, data[0], data[1], data[2], data[3], data[4], data[5], data[6], data[7]
        };
        byte[] packageBytes =
                ByteUtils.getAfterXor(command);
        write(packageBytes, false);
    }


    /**
     * Needs two bytes and sends them in reverse order: wheelSize {0x08, 0x34} goes out as 0x34,
     * 0x08 after the opcode.
     */
    private void setWheelSize(byte[] wheelSize) {
        byte[] command = new byte[]{
                -92, 2, -124, wheelSize[1], wheelSize[0]
        };
        byte[] packageBytes =
                ByteUtils.getAfterXor(command);
        write(packageBytes, false);
    }

    /**
     * Same layout as setWheelSize: two payload bytes, with ftp[1] sent before ftp[0].
     */
    private void setFtp(byte[] ftp) {
        byte[] command = new byte[]{
                -92, 2, -122, ftp[1], ftp[0]
        };
        byte[] packageBytes =
                ByteUtils.getAfterXor(command);
        write(packageBytes, false);
    }

    /**
     * One-byte payload, so the value sent is limited to one byte.
     */
    private void setMaxHr(byte maxHr) {
        byte[] command = new byte[]{
                -92, 1, -120, maxHr
        };
        byte[] packageBytes =
                ByteUtils.getAfterXor(command);
        write(packageBytes, false);
    }

    private void setTimeZone(byte zone) {
        byte[] command = new byte[]{
                -92, 1, -116, zone
        };
        byte[] packageBytes =
                ByteUtils.getAfterXor(command);
        write(packageBytes, false);
    }

    private void clearData() {
        byte[] packageBytes =
                ByteUtils.getAfterXor(new byte[]{
                });
        write(packageBytes, false);
    }

    /**
     * The image is written as given: no header, no getAfterXor, and true for the firmware flag of
     * write.
     */
    private void sendFirmware(byte[] firmware) {
        Log.e(TAG, "sendFirmware: ");
        write(firmware, true);
    }

    /**
     * Receives one complete packet from the byte thread. data[2] selects the reply kind and
     * data[3] is a sub-code or the first value; each branch checks the length before reading
     * beyond index 3.
     */
    private void handleData(byte[] data) {
        Log.i("SerialService", "handleData: " + ByteUtils.byte2hex(data));
        if (data.length < 4) {
            return;
        }
        // Reply meaning the device has no records: it is acknowledged with the sync-done bytes and
        // ACTION_RESPONSE_NO_DATA is posted.
        if ((data[2] & 0xff) == 0x81 && (data[3] & 0xff) == 0x00) {
            write(ByteUtils.getAfterXor(getSyncDoneByte()), false);
            BluetoothEvent bluetoothEvent = new BluetoothEvent();
            bluetoothEvent.setAction(BluetoothAction.ACTION_RESPONSE_NO_DATA);
            EventBus.getDefault().post(bluetoothEvent);
        } else if ((data[2] & 0xff) == 0x90 && data.length >= 5) {
            BluetoothEvent bluetoothEvent = new BluetoothEvent();
            bluetoothEvent.setAction(BluetoothAction.ACTION_RESPONSE_ACTIVITY_COUNT);
            bluetoothEvent.setInt(ByteUtils.bytes2ToInt(new byte[]{data[3], data[4]}));
            EventBus.getDefault().post(bluetoothEvent);
        } else if ((data[2] & 0xff) == 0x81 && (data[3] & 0xff) == 0x02 && data.length >= 7) {
            mReceiveData = true;
            // Little-endian 24-bit count: bytes 0x10, 0x27, 0x00 give 16 + 39 * 256 = 10000.
            mDataLength = (data[4] & 0xff) + (data[5] & 0xff) * 256 + (data[6] & 0xff) * 256 * 256;
            Log.e(TAG, "handleData mDataLength: " + mDataLength);
            BluetoothEvent bluetoothEvent = new BluetoothEvent();
            bluetoothEvent.setAction(BluetoothAction.ACTION_RESPONSE_START_SYNC);
            bluetoothEvent.setInt(mDataLength);
            EventBus.getDefault().post(bluetoothEvent);
            showSyncNotifi();
        } else if ((data[2] & 0xff) == 0x81 && (data[3] & 0xff) == 0x03 && data.length >= 6) {
            // Cleared first, so the byte thread goes back to parsing commands. The CRC in
            // data[4..5] is compared with CRCUtils.getCRC over the whole record list.
            mReceiveData = false;
            int crc = ByteUtils.bytes2ToInt(new byte[]{data[4], data[5]});
            int crcNumber = CRCUtils.getCRC(mCyclingDataList);
            if (crc == crcNumber) {
                // Records are parsed and activities posted before the device is sent the
                // receive-success bytes.
                handleCyclingData();
                write(ByteUtils.getAfterXor(getSyncReceiveSuccessByte()), false);
                BluetoothEvent bluetoothEvent = new BluetoothEvent();
                bluetoothEvent.setAction(BluetoothAction.ACTION_RESPONSE_SYNC_SUCCESS);
                EventBus.getDefault().post(bluetoothEvent);
            } else {
                write(ByteUtils.getAfterXor(getSyncReceiveFailedByte()), false);
                BluetoothEvent bluetoothEvent = new BluetoothEvent();
                bluetoothEvent.setAction(BluetoothAction.ACTION_RESPONSE_SYNC_FAILURE);
                EventBus.getDefault().post(bluetoothEvent);
            }
        } else if ((data[2] & 0xff) == 0x83 && data.length >= 5) {
            BluetoothEvent bluetoothEvent = new BluetoothEvent();
            bluetoothEvent.setAction(BluetoothAction.ACTION_RESPONSE_WHEEL_SIZE);
            bluetoothEvent.setInt(ByteUtils.bytes2ToInt(new byte[]{data[3], data[4]}));
            EventBus.getDefault().post(bluetoothEvent);
        } else if ((data[2] & 0xff) == 0x85 && data.length >= 5) {
            BluetoothEvent bluetoothEvent = new BluetoothEvent();
            bluetoothEvent.setAction(BluetoothAction.ACTION_RESPONSE_FTP);
            bluetoothEvent.setInt(ByteUtils.bytes2ToInt(new byte[]{data[3], data[4]}));
            EventBus.getDefault().post(bluetoothEvent);
        } else if ((data[2] & 0xff) == 0x87) {
            BluetoothEvent bluetoothEvent = new BluetoothEvent();
            bluetoothEvent.setAction(BluetoothAction.ACTION_RESPONSE_MAX_HR);
            bluetoothEvent.setInt(data[3] & 0xff);
            EventBus.getDefault().post(bluetoothEvent);
        } else if ((data[2] & 0xff) == 0x8D) {
            BluetoothEvent bluetoothEvent = new BluetoothEvent();
            bluetoothEvent.setAction(BluetoothAction.ACTION_RESPONSE_TIME_ZONE);
            bluetoothEvent.setInt(data[3] & 0xff);
            EventBus.getDefault().post(bluetoothEvent);
        } else if ((data[2] & 0xff) == 0x8A && data.length >= 11) {
            BluetoothEvent bluetoothEvent = new BluetoothEvent();
            bluetoothEvent.setAction(BluetoothAction.ACTION_RESPONSE_SCREEN);
            bluetoothEvent.setInt(data[3] & 0xff);
            bluetoothEvent.setBytes(new byte[]{data[4], data[5], data[6], data[7], data[8], data[9], data[10]});
            EventBus.getDefault().post(bluetoothEvent);
        } else if ((data[2] & 0xff) == 0x8E) {
            BluetoothEvent bluetoothEvent = new BluetoothEvent();
            bluetoothEvent.setAction(BluetoothAction.ACTION_RESPONSE_OLD_VERSION_CODE);
            bluetoothEvent.setInt(data[3] & 0xff);
            EventBus.getDefault().post(bluetoothEvent);
        } else if ((data[2] & 0xff) == 0x82) {
            BluetoothEvent bluetoothEvent = new BluetoothEvent();
            if (data[3] == 0x01) {
                bluetoothEvent.setAction(BluetoothAction.ACTION_RESPONSE_FIRMWARE_PREPARE_OK);
            } else if (data[3] == 0x02 || data[3] == 0x03) {
                bluetoothEvent.setAction(BluetoothAction.ACTION_RESPONSE_FIRMWARE_PREPARE_ERROR);
            } else if (data[3] == 0x04) {
                bluetoothEvent.setAction(BluetoothAction.ACTION_RESPONSE_FIRMWARE_UPGRADE_OK);
            } else if (data[3] == 0x05) {
                bluetoothEvent.setAction(BluetoothAction.ACTION_RESPONSE_FIRMWARE_UPGRADE_ERROR);
            }
            EventBus.getDefault().post(bluetoothEvent);
        }
    }


    /**
     * Walks the record stream record by record, building CyclingData points, closing a Lap on each
     * lap flag, and on each finish flag summarizing the points into an Activity posted as a
     * SyncEvent. Records after the last finish flag are parsed but never posted.
     */
    private void handleCyclingData() {
        byte[] cyclingDataBytes;
        if (mCyclingDataList.isEmpty()) {
            return;
        }
        // The first record's type fixes the record size; an unknown type returns without posting
        // anything, while handleData still reports a successful sync.
        int dataSource = mCyclingDataList.get(0) & 0xff;
        int dataLength = 0;
        if (dataSource == DATA_TYPE_NO_POWER) {
            dataLength = 22;
        } else if (dataSource == DATA_TYPE_POWER_ONLY) {
            dataLength = 24;
        } else if (dataSource == DATA_TYPE_POWER_LR) {
            dataLength = 26;
        } else if (dataSource == DATA_TYPE_POWER_ALL) {
            dataLength = 30;
        }
        if (dataLength == 0) {
            return;
        }
        List<CyclingData> cyclingData = new ArrayList<>();
        List<Lap> laps = new ArrayList<>();
        // Running clock: each flagged record resets it from its timestamp, and each other record
        // advances it.
        long recordTime = 0;
        float currentSpeed;
        float currentAltitude;
        int temperatureSum = 0;
        float speedSum = 0;
        int heartRateSum = 0;
        int powerSum = 0;
        int totalLeft = 0;
        int cadenceSum = 0;
        int maxCadence = 0;
        int maxHeartRate = 0;
        // set after an activity is finished so the next record's data type is read again
        boolean newActivity = false;

        int leftEffect = 0;
        int rightEffect = 0;
        int leftSmooth = 0;
        int rightSmooth = 0;
        int cadenceCount = 0;
        float maxSpeed = 0;
        int maxPower = 0;
        int lapPowerSum = 0;
        int lapHeartRateSum = 0;
        int lapCadenceSum = 0;
        float lapSpeedSum = 0;
        int lapCadenceCount = 0;
        int lapDataCount = 0;
        int maxTemperature = 0;
        // 9999 acts as a starting sentinel, so the first record always lowers the minimum.
        int minTemperature = 9999;
        int maxAltitude = 0;
        int minAltitude = 9999;
        int lapStartIndex = 0;
        // i advances by one record size, plus four for the timestamp after a flagged record.
        for (int i = 0; i < mCyclingDataList.size() - dataLength; i = i + dataLength) {
            if (newActivity) {
                // An unknown type byte here keeps the previous record size.
                dataSource = mCyclingDataList.get(i) & 0xff;
                if (dataSource == DATA_TYPE_NO_POWER) {
                    dataLength = 22;
                } else if (dataSource == DATA_TYPE_POWER_ONLY) {
                    dataLength = 24;
                } else if (dataSource == DATA_TYPE_POWER_LR) {
                    dataLength = 26;
                } else if (dataSource == DATA_TYPE_POWER_ALL) {
                    dataLength = 30;
                }
                newActivity = false;
            }
            // Record layout: byte 0 type, byte 1 flag, bytes 2-5 latitude and 6-9 longitude as
            // floats, 10-13 distance, 14-15 speed, 16-17 temperature, 18-19 altitude, 20 heart
            // rate, 21 cadence.
            int flag = mCyclingDataList.get(i + 1) & 0xff;
            int recordType = mCyclingDataList.get(i) & 0xff;
            byte[] latBytes = new byte[]{
                    mCyclingDataList.get(i + 2),
                    mCyclingDataList.get(i + 3),
                    mCyclingDataList.get(i + 4),
                    mCyclingDataList.get(i + 5)};

            byte[] longBytes = new byte[]{
                    mCyclingDataList.get(i + 6),
                    mCyclingDataList.get(i + 7),
                    mCyclingDataList.get(i + 8),
                    mCyclingDataList.get(i + 9)};
            byte[] distanceBytes = new byte[]{
                    mCyclingDataList.get(i + 10),
                    mCyclingDataList.get(i + 11),
                    mCyclingDataList.get(i + 12),
                    mCyclingDataList.get(i + 13)};
            byte[] speedBytes = new byte[]{
                    mCyclingDataList.get(i + 14),
                    mCyclingDataList.get(i + 15)};
            byte heartRateByte = mCyclingDataList.get(i + 20);
            byte cadenceByte = mCyclingDataList.get(i + 21);
            byte[] tempBytes = new byte[]{
                    mCyclingDataList.get(i + 16),
                    mCyclingDataList.get(i + 17)};
            byte[] altBytes = new byte[]{
                    mCyclingDataList.get(i + 18),
                    mCyclingDataList.get(i + 19)};
            byte[] powerBytes = new byte[0];
            byte powerL = 0;
            byte powerR = 0;
            byte leftPedal = 0;
            byte rightPedal = 0;
            byte leftT = 0;
            byte rightT = 0;
            // Fields beyond byte 21 depend on the type: power at 22-23, left/right power at 24-25,
            // torque at 26-27, pedal values at 28-29. For DATA_TYPE_NO_POWER, power stays empty
            // and the others stay zero.
            switch (dataSource) {
                case DATA_TYPE_NO_POWER:
                    break;
                case DATA_TYPE_POWER_ONLY:
                    powerBytes = new byte[]{
                            mCyclingDataList.get(i + 22),
                            mCyclingDataList.get(i + 23)};
                    break;
                case DATA_TYPE_POWER_LR:
                    powerL = mCyclingDataList.get(i + 24);
                    powerR = mCyclingDataList.get(i + 25);
                    powerBytes = new byte[]{
                            mCyclingDataList.get(i + 22),
                            mCyclingDataList.get(i + 23)};
                    break;
                case DATA_TYPE_POWER_ALL:
                    leftT = mCyclingDataList.get(i + 26);
                    rightT = mCyclingDataList.get(i + 27);
                    leftPedal = mCyclingDataList.get(i + 28);
                    rightPedal = mCyclingDataList.get(i + 29);
                    powerL = mCyclingDataList.get(i + 24);
                    powerR = mCyclingDataList.get(i + 25);
                    powerBytes = new byte[]{
                            mCyclingDataList.get(i + 22),
                            mCyclingDataList.get(i + 23)};
                    break;
            }

            if (flag == DATA_FLAG_START || flag == DATA_FLAG_FINISH || flag == DATA_FLAG_RESUME
                    || flag == DATA_FLAG_PAUSE || flag == DATA_FLAG_LAP) {
                // flagged records are followed by a 4-byte timestamp
                if (i + 3 + dataLength >= mCyclingDataList.size()) {
                    // A truncated timestamp stops the whole parse, so this record and any later
                    // ones are dropped.
                    break;
                }
                byte[] timeStampBytes = new byte[]{
                        mCyclingDataList.get(i + dataLength),
                        mCyclingDataList.get(i + 1 + dataLength),
                        mCyclingDataList.get(i + 2 + dataLength),
                        mCyclingDataList.get(i + 3 + dataLength)};
                // The device timestamp replaces the running clock. With i = 0 and a 24-byte
                // record, the increments move i to 28, past the timestamp.
                recordTime = ByteUtils.bytesToInt(timeStampBytes);
                i += 4;
            } else {
                // Unflagged records add 3 for DATA_TYPE_NO_POWER and 1 otherwise; the same factor
                // is used for totalTime below.
                if (dataSource == DATA_TYPE_NO_POWER) {
                    recordTime += 3;
                } else {
                    recordTime += 1;
                }
            }
            CyclingData currentCyclingData = new CyclingData();
            currentCyclingData.setCurrentTime(recordTime);
            currentCyclingData.setLatitude(ByteUtils.bytesToFloat(latBytes));
            currentCyclingData.setLongitude(ByteUtils.bytesToFloat(longBytes));
            currentCyclingData.setDistance(ByteUtils.bytesToInt(distanceBytes));
            // Speed is stored in tenths, and values above 100 become 0: raw 253 gives 25.3, raw
            // 1200 gives 120 and so 0.
            currentSpeed = ByteUtils.bytes2ToInt(speedBytes) / 10f;
            currentSpeed = currentSpeed > 100 ? 0 : currentSpeed;
            currentCyclingData.setCurrentSpeed(currentSpeed);
            currentCyclingData.setCurrentCadence(cadenceByte & 0xff);
            currentCyclingData.setCurrentHeartRate(heartRateByte & 0xff);
            currentCyclingData.setTemperature(ByteUtils.bytes2ToInt(tempBytes));
            // Without power bytes the current power is left at the CyclingData default.
            if (powerBytes.length > 0) {
                currentCyclingData.setCurrentPower(ByteUtils.bytes2ToInt(powerBytes));
            }
            currentCyclingData.setPowerLeft(powerL & 0xff);
            currentCyclingData.setPowerRight(powerR & 0xff);
            currentCyclingData.setLeftPedal(leftPedal & 0xff);
            currentCyclingData.setRightPedal(rightPedal & 0xff);
            currentCyclingData.setLeftTorque(leftT & 0xff);
            currentCyclingData.setRightTorque(rightT & 0xff);
            // altitude: top bit is the sign, low 15 bits the magnitude
            int currentAl = ByteUtils.bytes2ToInt(altBytes);
            // Example: raw 0x8014 gives -20 and raw 0x0014 gives 20.
            boolean altN = (currentAl & 0x8000) == 0x8000;
            currentAltitude = altN ? (currentAl & 0x7fff) * -1 : (currentAl & 0x7fff);
            currentCyclingData.setAltitude(currentAltitude);
            // The lap index field stores the raw flag byte, not a lap counter.
            currentCyclingData.setLapIndex(flag);
            // Ride totals and lap totals are summed from the same point; the lap totals are reset
            // when a lap closes.
            speedSum += currentCyclingData.getCurrentSpeed();
            heartRateSum += currentCyclingData.getCurrentHeartRate();
            powerSum += currentCyclingData.getCurrentPower();
            totalLeft += currentCyclingData.getPowerLeft();
            leftEffect += currentCyclingData.getLeftTorque();
            rightEffect += currentCyclingData.getRightTorque();
            leftSmooth += currentCyclingData.getLeftPedal();
            rightSmooth += currentCyclingData.getRightPedal();
            // Cadence averages count only records with cadence above 0; cadenceCount also divides
            // the balance, torque and pedal sums at finish.
            if (currentCyclingData.getCurrentCadence() > 0) {
                cadenceSum += currentCyclingData.getCurrentCadence();
                cadenceCount += 1;
            }
            temperatureSum += currentCyclingData.getTemperature();
            lapSpeedSum += currentCyclingData.getCurrentSpeed();
            lapPowerSum += currentCyclingData.getCurrentPower();
            lapHeartRateSum += currentCyclingData.getCurrentHeartRate();
            if (currentCyclingData.getCurrentCadence() > 0) {
                lapCadenceSum += currentCyclingData.getCurrentCadence();
                lapCadenceCount += 1;
            }
            lapDataCount += 1;
            if (currentCyclingData.getCurrentSpeed() > maxSpeed) {
                maxSpeed = currentCyclingData.getCurrentSpeed();
            }
            if (currentCyclingData.getCurrentCadence() > maxCadence) {
                maxCadence = currentCyclingData.getCurrentCadence();
            }
            if (currentCyclingData.getCurrentHeartRate() > maxHeartRate) {
                maxHeartRate = currentCyclingData.getCurrentHeartRate();
            }
            if (currentCyclingData.getCurrentPower() > maxPower) {
                maxPower = currentCyclingData.getCurrentPower();
            }
            if (currentCyclingData.getTemperature() > maxTemperature) {
                maxTemperature = (int) currentCyclingData.getTemperature();
            }
            minTemperature = currentCyclingData.getTemperature() < minTemperature ? (int) currentCyclingData.getTemperature() : minTemperature;
            if (currentCyclingData.getAltitude() > maxAltitude) {
                maxAltitude = (int) currentCyclingData.getAltitude();
            }
            if (currentCyclingData.getAltitude() < minAltitude) {
                minAltitude = (int) currentCyclingData.getAltitude();
            }
            cyclingData.add(currentCyclingData);
            // recordType is the same byte as the data type, so a lap flag in a DATA_TYPE_NO_POWER
            // record does not close a lap.
            if (flag == DATA_FLAG_LAP && recordType > 1) {
                Lap lap = new Lap();
                lap.setStartTime(cyclingData.get(cyclingData.size() - lapDataCount).getCurrentTime());
                lap.setEndTime(currentCyclingData.getCurrentTime());
                // Speed is averaged as a float; heart rate and power use integer division, so a
                // heart rate sum of 451 over 3 points gives 150.
                lap.setLapAverageSpeed(lapSpeedSum / lapDataCount);
                if (lapCadenceCount > 0) {
                    lap.setLapAverageCadence(lapCadenceSum / lapCadenceCount);
                }
                lap.setLapAverageHeartRate(lapHeartRateSum / lapDataCount);
                lap.setLapAveragePower(lapPowerSum / lapDataCount);
                // The lap distance is the distance field of the closing record, the same field the
                // activity's distance uses.
                lap.setLapDistance(cyclingData.get(cyclingData.size() - 1).getDistance());
                // The final start time comes from the record at lapStartIndex and the end time
                // from the closing record; these replace the values set above.
                lap.setStartTime(cyclingData.get(lapStartIndex).getCurrentTime());
                lap.setEndTime(cyclingData.get(cyclingData.size() - 1).getCurrentTime());
                laps.add(lap);
                // The closing record is also the first record of the next lap, so the lap times of
                // neighbouring laps share a point.
                lapStartIndex = cyclingData.size() - 1;
                // the next lap averages its own records; the maxima stay the ride's
                lapSpeedSum = 0;
                lapPowerSum = 0;
                lapHeartRateSum = 0;
                lapCadenceSum = 0;
                lapCadenceCount = 0;
                lapDataCount = 0;
            }
            // A finish closes the last lap the way a lap flag does, but whatever the record type,
            // and then summarizes the whole activity.
            if (flag == DATA_FLAG_FINISH) {
                Lap lap = new Lap();
                lap.setLapAverageSpeed(lapSpeedSum / lapDataCount);
                lap.setStartTime(cyclingData.get(cyclingData.size() - lapDataCount).getCurrentTime());
                lap.setEndTime(currentCyclingData.getCurrentTime());
                if (lapCadenceCount > 0) {
                    lap.setLapAverageCadence(lapCadenceSum / lapCadenceCount);
                }
                lap.setLapAverageHeartRate(lapHeartRateSum / lapDataCount);
                lap.setLapAveragePower(lapPowerSum / lapDataCount);
                lap.setLapDistance(cyclingData.get(cyclingData.size() - 1).getDistance());
                lap.setStartTime(cyclingData.get(lapStartIndex).getCurrentTime());
                lap.setEndTime(cyclingData.get(cyclingData.size() - 1).getCurrentTime());
                laps.add(lap);
                {
                    // smooth altitude over three points before summing ascent and descent
                    List<Double> altSmooth = new ArrayList<>();
                    for (int index = 1; index < cyclingData.size() - 1; index++) {
                        // Each smoothed point is a weighted mean of a point and its two
                        // neighbours; altitudes 10, 20, 30 give 20. n points give n - 2 smoothed
                        // values.
                        double altCurrent = cyclingData.get(index - 1).getAltitude() * 0.3 +
                                cyclingData.get(index).getAltitude() * 0.4 +
                                cyclingData.get(index + 1).getAltitude() * 0.3;
                        altSmooth.add(altCurrent);
                    }
                    double totalRiseAltitude = 0;
                    double totalDescend = 0;
                    // Rises add to the ascent; falls and flat steps add to totalDescend, so the
                    // stored descend is zero or negative.
                    for (int index = 1; index < altSmooth.size(); index++) {
                        double v = altSmooth.get(index);
                        double vPre = altSmooth.get(index - 1);
                        double deltaV = v - vPre;
                        if (deltaV > 0) {
                            totalRiseAltitude += deltaV;
                        } else {
                            totalDescend += deltaV;
                        }
                    }
                    long activityStartTime = cyclingData.get(0).getCurrentTime();
                    long activityEndTime = cyclingData.get(cyclingData.size() - 1).getCurrentTime();
                    Activity activity = new Activity();
                    activity.setLocalSave(true);
                    activity.setStartTime(activityStartTime);
                    activity.setEndTime(activityEndTime);
                    activity.setDistance(cyclingData.get(cyclingData.size() - 1).getDistance());
                    if (dataSource == DATA_TYPE_NO_POWER) {
                        // Total time is the point count times the record interval used for the
                        // running clock: 3 for DATA_TYPE_NO_POWER, 1 otherwise.
                        activity.setTotalTime(cyclingData.size() * 3);
                    } else {
                        activity.setTotalTime(cyclingData.size());
                    }
                    activity.setAscend((int) totalRiseAltitude);
                    activity.setDescend((int) totalDescend);
                    // Ride averages divide by the number of points, with integer division for
                    // heart rate, power and temperature.
                    activity.setAverageSpeed(speedSum / cyclingData.size());
                    if (cadenceCount > 0) {
                        activity.setAverageCadence(cadenceSum / cadenceCount);
                    }
                    activity.setAverageHeartRate(heartRateSum / cyclingData.size());
                    activity.setAveragePower(powerSum / cyclingData.size());
                    activity.setAvTemperature(temperatureSum / cyclingData.size());
                    activity.setMaxSpeed(maxSpeed);
                    activity.setMaxCadence(maxCadence);
                    activity.setMaxPower(maxPower);
                    activity.setMaxHeartRate(maxHeartRate);
                    activity.setMaxTemperature(maxTemperature);
                    activity.setMaxAltitude(maxAltitude);
                    activity.setNP(PowerMeterUtils.calculateNP2(cyclingData));
                    // NP is computed from the points; IF and TSS are derived from NP with a fixed
                    // first argument of 200, and TSS also takes the point count.
                    activity.setIF(PowerMeterUtils.calculateIF(200, activity.getNP()));
                    activity.setTSS(PowerMeterUtils.calculateTSS(200, activity.getNP(), activity.getIF(), cyclingData.size()));
                    if (totalLeft > 0) {
                        // Left balance is the mean left-power value over the records with cadence,
                        // and right is its complement: a total of 520 over 10 such records gives
                        // 52 and 48.
                        activity.setLeftBalance(totalLeft / cadenceCount);
                        activity.setRightBalance(100 - activity.getLeftBalance());
                    }
                    if (leftEffect > 0) {
                        activity.setLeftEffect(leftEffect / cadenceCount);
                        activity.setRightEffect(rightEffect / cadenceCount);
                    }
                    if (leftSmooth > 0) {
                        activity.setLeftSmooth(leftSmooth / cadenceCount);
                        activity.setRightSmooth(rightSmooth / cadenceCount);
                    }
                    activity.setMinTemperature(minTemperature);
                    activity.setMinAltitude(minAltitude);
                    UserData userData = UserData.getInstance(this);
                    // getUser() must return a user here, or this line throws a
                    // NullPointerException.
                    activity.setUserId(userData.getUser().getObjectId());
                    // sample at most about 50 points for the map polyline
                    int step;
                    if (cyclingData.size() > 50) {
                        // Example: 230 points give step 4, so indices 0, 4, …, 228 are sampled, 58
                        // points before the zero filter.
                        step = (cyclingData.size()) / 50;
                    } else {
                        step = 1;
                    }
                    List<PolylineEncoder.LatLng> latLngs = new ArrayList<>();
                    PolylineEncoder polylineEncoder = new PolylineEncoder();
                    for (int index = 0; index < cyclingData.size(); index += step) {
                        // Points with a zero latitude or longitude are skipped; the rest are
                        // rounded half-up to five decimals before encoding.
                        if (cyclingData.get(index).getLatitude() != 0 && cyclingData.get(index).getLongitude() != 0) {
                            latLngs.add(polylineEncoder.new LatLng(new BigDecimal(cyclingData.get(index).getLatitude()).setScale(5, BigDecimal.ROUND_HALF_UP).doubleValue(),
                                    new BigDecimal(cyclingData.get(index).getLongitude()).setScale(5, BigDecimal.ROUND_HALF_UP).doubleValue()));
                        }
                    }
                    String url = STATIC_MAP_URL;
                    // The URL is formatted only with more than four points. An encoding failure is
                    // printed and leaves url unchanged.
                    if (latLngs.size() > 4) {
                        try {
                            url = String.format(STATIC_MAP_URL, latLngs.get(0).getLon(), latLngs.get(0).getLat(),
                                    latLngs.get(latLngs.size() - 1).getLon(), latLngs.get(latLngs.size() - 1).getLat(),
                                    URLEncoder.encode(PolylineEncoder.encode(latLngs), "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    activity.setMapImgUrl(url);
                    // Every point becomes a CyclingDataF table; their offsets form the datas
                    // vector of a DatasListF root, and the finished buffer becomes the activity's
                    // binary point data.
                    FlatBufferBuilder flatBufferBuilder = new FlatBufferBuilder();
                    List<Integer> dataOffsets = new ArrayList<>();
                    for (CyclingData data : cyclingData) {
                        int dataOffset = CyclingDataF.createCyclingDataF(flatBufferBuilder,
                                data.getCurrentSpeed(),
                                data.getCurrentCadence(),
                                data.getCurrentHeartRate(),
                                data.getCurrentPower(),
                                data.getPowerLeft(),
                                data.getPowerRight(),
                                data.getLeftTorque(),
                                data.getRightTorque(),
                                data.getLeftPedal(),
                                data.getRightPedal(),
                                data.getCurrentTime(),
                                data.getDistance(),
                                data.getLongitude(),
                                data.getLatitude(),
                                data.getAltitude(),
                                data.getTemperature(),
                                data.getLapIndex());
                        dataOffsets.add(dataOffset);
                    }
                    int[] dataOffsetArray = new int[dataOffsets.size()];
                    for (int index = 0; index < dataOffsets.size(); index++) {
                        dataOffsetArray[index] = dataOffsets.get(index);
                    }
                    int datasVector = DatasListF.createDatasVector(flatBufferBuilder, dataOffsetArray);
                    DatasListF.startDatasListF(flatBufferBuilder);
                    DatasListF.addDatas(flatBufferBuilder, datasVector);
                    int root = DatasListF.endDatasListF(flatBufferBuilder);
                    DatasListF.finishDatasListFBuffer(flatBufferBuilder, root);
                    // FlatBuffers builds from the end of its array, so the finished data lies
                    // between the buffer's position and its limit, and only that part is copied.
                    ByteBuffer byteBuffer = flatBufferBuilder.dataBuffer();
                    cyclingDataBytes = ArrayUtils.subarray(
                            byteBuffer.array(),
                            byteBuffer.position(),
                            byteBuffer.position() + byteBuffer.remaining());

                    // Laps are serialized with the @Expose-only Gson and converted to bytes in the
                    // platform default charset.
                    String lapsJson = mGson.toJson(laps);
                    byte[] lapBytes = lapsJson.getBytes();
                    // The activity is only posted as UPLOADING here; the upload is done by
                    // whichever subscriber handles the SyncEvent.
                    SyncEvent syncEvent = new SyncEvent();
                    activity.setCyclingDataBytes(cyclingDataBytes);
                    activity.setLapsJson(lapBytes);
                    syncEvent.setActivity(activity);
                    syncEvent.setSyncStatus(SyncEvent.SyncStatus.UPLOADING);
                    EventBus.getDefault().post(syncEvent);
                    // All accumulators return to their starting values, so the next activity
                    // starts at index 0 and lapStartIndex 0 matches it again.
                    cyclingData.clear();
                    laps = new ArrayList<>();
                    temperatureSum = 0;
                    speedSum = 0;
                    heartRateSum = 0;
                    powerSum = 0;
                    totalLeft = 0;
                    cadenceSum = 0;
                    maxCadence = 0;
                    maxHeartRate = 0;
                    leftEffect = 0;
                    rightEffect = 0;
                    leftSmooth = 0;
                    rightSmooth = 0;
                    cadenceCount = 0;
                    maxSpeed = 0;
                    maxPower = 0;
                    lapPowerSum = 0;
                    lapHeartRateSum = 0;
                    lapCadenceSum = 0;
                    lapSpeedSum = 0;
                    lapCadenceCount = 0;
                    lapDataCount = 0;
                    maxTemperature = 0;
                    minTemperature = 9999;
                    maxAltitude = 0;
                    minAltitude = 9999;
                    lapStartIndex = 0;
                    newActivity = true;
                }
            }
        }

    }

    /**
     * Returns the platform default from Service.onStartCommand; the intent's contents are not
     * read.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Shown when a start-sync reply arrives; the byte thread then updates a separate progress
     * notification.
     */
    private void showSyncNotifi() {
        NotificationHelper.getInstance().showRunningNotifi(this, getString(R.string.syncing), getString(R.string.syncing), android.R.drawable.ic_popup_sync, NotificationHelper.NOTIFI_ONGOING_SYNC);
    }

    /**
     * Called once a second during a sync, with the announced byte count as the total and the
     * current queue size as the received count.
     */
    private void showSyncProgress(int total, int received) {
        NotificationHelper.getInstance().showProgressNotifi(this, getString(R.string.syncing),
                String.format("received:%s,total:%s", received, total),
                android.R.drawable.ic_popup_sync, total, received, NotificationHelper.NOTIFI_ONGOING_PROGRESS);
    }

    /**
     * Sent, after ByteUtils.getAfterXor, when the device reports that it has no records.
     */
    public static byte[] getSyncDoneByte() {
        return new byte[]{
        };
    }

    /**
     * Sent, after ByteUtils.getAfterXor, once the record CRC matches and the records have been
     * parsed.
     */
    public static byte[] getSyncReceiveSuccessByte() {
        return new byte[]{
        };
    }

    /**
     * Sent, after ByteUtils.getAfterXor, when the record CRC does not match.
     */
    public static byte[] getSyncReceiveFailedByte() {
        return new byte[]{
        };
    }

    /**
     * Writes to WRITE_UUID on mBleDevice. Only non-firmware writes are hex-logged, and isFirmware
     * is also passed on as BleManager.write's boolean argument.
     */
    private void write(byte[] packageBytes, boolean isFirmware) {
        if (!isFirmware) {
            Log.e(TAG, "write: " + ByteUtils.byte2hex(packageBytes));
        }
        // The callback only logs: a failed write posts no event, so the code that asked for the
        // write is not told.
        BleManager.getInstance().write(mBleDevice, SERVICE_UUID.toString(), WRITE_UUID.toString(), packageBytes, isFirmware, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                Log.e(TAG, "onWriteSuccess: ");
            }

            @Override
            public void onWriteFailure(BleException exception) {
                Log.e(TAG, "onWriteFailure: ");
            }
        });
    }

    /**
     * Parse save callback for a laps file: once the file is stored, it puts the file's URL on the
     * activity and uploads the activity as JSON, and on a save error it reports through
     * UploadSubscriber.
     */
    static class LapFileSaveCallback implements SaveCallback {
        private final ParseFile lapFile;
        private final BleService service;
        private final Activity activity;

        LapFileSaveCallback(BleService service, Activity activity, ParseFile lapFile) {
            this.service = service;
            this.activity = activity;
            this.lapFile = lapFile;

        }

        @Override
        public void done(ParseException e) {
            // A failed save is reported the same way as a failed upload, and no upload is
            // attempted.
            if (e != null) {
                new UploadSubscriber(service).onError(e);
                return;
            }
            activity.setLapJsonUrl(lapFile.getUrl());
            // The body uses the service's @Expose-only Gson, so only annotated Activity fields are
            // sent, together with the lap JSON URL set just above.
            APIManager.getInstance().uploadActivity(new UploadSubscriber(service),
                    RequestBody.create(MediaType.parse("application/json"),
                            service.mGson.toJson(activity)));
        }
    }
}
