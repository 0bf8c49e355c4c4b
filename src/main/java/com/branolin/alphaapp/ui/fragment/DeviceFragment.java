/*
 * Shows the device connection state and runs a firmware upgrade, talking to the Bluetooth side
 * only through EventBus BluetoothEvents. Connection, disconnect and firmware responses arrive in
 * onEvent on the main thread, and requests go out as posted events. The upgrade is a chain: ask
 * the device for its version code, compare it with the server's latest, download the image into
 * mFirmwareBytes, fetch the old version's size, send an 8-byte info packet, then send the image
 * once the device reports it is prepared. The shared Data singleton holds the connected flag that
 * gates the menu rows.
 */
package com.branolin.alphaapp.ui.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.thin.downloadmanager.ThinDownloadManager;
import com.branolin.alphaapp.Data;
import com.branolin.alphaapp.R;
import com.branolin.alphaapp.api.APIManager;
import com.branolin.alphaapp.bean.GetFirmwareListEntity;
import com.branolin.alphaapp.event.BluetoothAction;
import com.branolin.alphaapp.event.BluetoothEvent;
import com.branolin.alphaapp.ui.activity.DeviceSettingsActivity;
import com.branolin.alphaapp.ui.activity.DevicesListActivity;
import com.branolin.alphaapp.ui.activity.SyncActivity;
import com.branolin.alphaapp.utils.ByteUtils;
import com.branolin.alphaapp.utils.CRCUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceFragment extends BaseFragment {

    private static final String TAG = "DeviceFragment";

    private BluetoothAdapter mBluetoothAdapter;
    private ThinDownloadManager mDownloadManager;

    @BindView(R.id.textView_status)
    TextView mTextViewStatus;

    /**
     * Holds the downloaded firmware image. It is filled on the main thread in the download
     * callback and read later by sendFirmware on a worker thread, after the prepare-OK event.
     */
    byte[] mFirmwareBytes;

    /**
     * These are the file sizes of the device's current firmware and of the latest one. Each is
     * packed into three bytes of the info packet.
     */
    int oldVersionFileSize;
    int newVersionFileSize;

    public DeviceFragment() {
    }

    public static DeviceFragment newInstance() {
        DeviceFragment fragment = new DeviceFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device, container, false);
        ButterKnife.bind(this, view);
        mDownloadManager = new ThinDownloadManager();
        // Registers here so it pairs with the unregister in onDestroyView, and events reach
        // onEvent only while mTextViewStatus is bound.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the label from the shared connected flag each time the fragment returns to the
        // foreground, not only through events.
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView registers again for a new view.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        if (Data.getInstance().isConnected()) {
            mTextViewStatus.setText(R.string.connected);
        } else {
            mTextViewStatus.setText(R.string.no_connect);
        }
    }

    /**
     * Runs on the main thread, so it can update views and dialogs directly. Actions not matched by
     * any branch are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BluetoothEvent event) {
        if (event.getAction() == BluetoothAction.ACTION_RESPONSE_CONNECT_SUCCESS) {
            mTextViewStatus.setText(R.string.connected);
        } else if (event.getAction() == BluetoothAction.ACTION_RESPONSE_CONNECT_FAILURE) {
            mTextViewStatus.setText(R.string.no_connect);
        } else if(event.getAction() == BluetoothAction.ACTION_RESPONSE_DISCONNECT) {
            Toast.makeText(getActivity(), R.string.disconnected, Toast.LENGTH_LONG).show();
            mTextViewStatus.setText(R.string.no_connect);
        } else if(event.getAction() == BluetoothAction.ACTION_RESPONSE_NO_DATA) {
            showMessage(R.string.no_data, android.R.string.ok);
        } else if (event.getAction() == BluetoothAction.ACTION_RESPONSE_OLD_VERSION_CODE) {
            // The device's current version code is compared with the server's latest and also
            // forms the body of the later getFirmware request.
            final int oldVersionCode = event.getInt();
            final JSONObject jsonObject = new JSONObject();
            // The catch only logs, and the requests below still run with whatever the object
            // holds.
            try {
                jsonObject.put("versionCode", oldVersionCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Each request subscribes on a new thread and delivers results on the main thread, so
            // every callback can touch dialogs.
            APIManager.getInstance().getFirmwareService().getLastVersion()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Subscriber<GetFirmwareListEntity>() {
                        @Override
                        public void onNext(GetFirmwareListEntity getFirmwareListEntity) {
                            // Only the first result is read, so the server list must be non-empty
                            // with the latest version first. For example, if the device reports 5
                            // and the server returns 6, the upgrade prompt shows; a server value
                            // of 5 or less shows already_newest.
                            if (getFirmwareListEntity.getResults().get(0).getVersionCode() > oldVersionCode) {
                                // Stored in a field because the info packet is built two requests
                                // later.
                                newVersionFileSize = getFirmwareListEntity.getResults().get(0).getFileSize();
                                final String url = getFirmwareListEntity.getResults().get(0).getFileUrl();
                                // Closes the checking_version spinner started in onClick before
                                // the prompt replaces it.
                                dismissDialog();
                                showMessage(R.string.found_new_version, R.string.upgrade, android.R.string.cancel, new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dismissDialog();
                                        // Each step dismisses the previous spinner before showing
                                        // the next, because showLoadingMessage overwrites the only
                                        // tracked dialog.
                                        showLoadingMessage(R.string.download_firmware);
                                        APIManager.getInstance().getDownloadService().downloadFile(url)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribeOn(Schedulers.newThread())
                                                .subscribe(new Subscriber<ResponseBody>() {
                                                    @Override
                                                    public void onCompleted() {

                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        dismissDialog();
                                                        showMessage(R.string.upgrade_firmware_failure);
                                                    }

                                                    @Override
                                                    public void onNext(ResponseBody responseBody) {
                                                        dismissDialog();
                                                        showLoadingMessage(R.string.uploading_firmware);
                                                        try {
                                                            // Reads the whole body into memory. On an
                                                            // IOException the upgrade ends with the failure
                                                            // message and nothing is sent to the device.
                                                            mFirmwareBytes = responseBody.bytes();
                                                        } catch (IOException io) {
                                                            io.printStackTrace();
                                                            dismissDialog();
                                                            showMessage(R.string.upgrade_firmware_failure);
                                                            return;
                                                        }
                                                        // Asks the server for the entry matching the
                                                        // device's old version code to learn its file size.
                                                        // The download must finish first, because the CRC
                                                        // below needs mFirmwareBytes.
                                                        APIManager.getInstance().getFirmwareService().getFirmware(jsonObject.toString())
                                                                .observeOn(AndroidSchedulers.mainThread())
                                                                .subscribeOn(Schedulers.newThread())
                                                                .subscribe(new Subscriber<GetFirmwareListEntity>() {
                                                                    @Override
                                                                    public void onCompleted() {

                                                                    }

                                                                    @Override
                                                                    public void onError(Throwable e) {
                                                                        dismissDialog();
                                                                        showMessage(R.string.upgrade_firmware_failure);
                                                                    }

                                                                    @Override
                                                                    public void onNext(GetFirmwareListEntity getFirmwareListEntity) {
                                                                        oldVersionFileSize = getFirmwareListEntity.getResults().get(0).getFileSize();
                                                                        // Computes the CRC over the full downloaded image.
                                                                        // Only the first two bytes of its int array go into
                                                                        // the packet.
                                                                        int crc = CRCUtils.getCRC(mFirmwareBytes);
                                                                        byte[] crcBytes = ByteUtils.intToByteArray(crc);

                                                                        byte[] oldFileSize = ByteUtils.intToByteArray3(oldVersionFileSize);
                                                                        byte[] newFileSize = ByteUtils.intToByteArray3(newVersionFileSize);

                                                                        // Builds the 8-byte packet: old size, new size, then
                                                                        // CRC, with each array's bytes taken in reverse
                                                                        // index order. With o, n and c as the three arrays,
                                                                        // the packet is o[2], o[1], o[0], n[2], n[1], n[0],
                                                                        // c[1], c[0].
                                                                        byte[] bytes = new byte[]{oldFileSize[2], oldFileSize[1], oldFileSize[0], newFileSize[2], newFileSize[1], newFileSize[0], crcBytes[1], crcBytes[0]};
                                                                        // The uploading spinner stays up until a
                                                                        // PREPARE_ERROR or an UPGRADE result event closes
                                                                        // it.
                                                                        sendFirmwareInfo(bytes);
                                                                    }
                                                                });
                                                    }
                                                });
                                    }
                                });
                            } else {
                                dismissDialog();
                                // Neither button has a callback, so both just close the dialog.
                                showMessage(R.string.already_newest, android.R.string.ok, android.R.string.cancel);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissDialog();
                            showMessage(R.string.upgrade_firmware_failure);
                        }
                    });
        } else if (event.getAction() == BluetoothAction.ACTION_RESPONSE_FIRMWARE_PREPARE_OK) {
            // Posts the image from a worker thread instead of from this main-thread handler. It
            // relies on mFirmwareBytes already being filled by the download step.
            new Thread() {
                @Override
                public void run() {
                    sendFirmware();
                }
            }.start();
        } else if (event.getAction() == BluetoothAction.ACTION_RESPONSE_FIRMWARE_PREPARE_ERROR) {
            dismissDialog();
            showMessage(R.string.upgrade_firmware_failure);
        } else if (event.getAction() == BluetoothAction.ACTION_RESPONSE_FIRMWARE_UPGRADE_ERROR) {
            dismissDialog();
            showMessage(R.string.upgrade_firmware_failure);
        } else if (event.getAction() == BluetoothAction.ACTION_RESPONSE_FIRMWARE_UPGRADE_OK) {
            // This is the final step: the uploading spinner closes and a success message shows.
            dismissDialog();
            showMessage(R.string.upgrade_firmware_success, android.R.string.ok);
        }
    }

    /**
     * Handles the four menu rows bound in DeviceFragment_ViewBinding. Every row except status
     * needs an active connection.
     */
    @OnClick({R.id.layout_status, R.id.layout_sync, R.id.layout_settings, R.id.layout_firmware})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_status:
                // When disconnected, the status row opens the device list; otherwise it asks to
                // disconnect.
                if (!Data.getInstance().isConnected()) {
                    Intent intent = new Intent(getActivity(), DevicesListActivity.class);
                    startActivity(intent);
                } else {
                    new AlertDialog.Builder(getContext()).setMessage(R.string.disconnect_confirm).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Clears the flag before posting, so the initView call right after
                            // shows no_connect without waiting for a disconnect response.
                            Data.getInstance().setConnected(false);
                            BluetoothEvent event = new BluetoothEvent();
                            event.setAction(BluetoothAction.ACTION_DISCONNECT);
                            EventBus.getDefault().post(event);
                            initView();
                        }
                    }).create().show();
                }
                break;

            case R.id.layout_sync:
                if (Data.getInstance().isConnected()) {
                    Intent intent = new Intent(getActivity(), SyncActivity.class);
                    startActivity(intent);
                } else {
                    Snackbar.make(getView(), R.string.no_connect_device, Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_settings:
                if (Data.getInstance().isConnected()) {
                    Intent intent = new Intent(getActivity(), DeviceSettingsActivity.class);
                    startActivity(intent);
                } else {
                    Snackbar.make(getView(), R.string.no_connect_device, Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_firmware:
                if (Data.getInstance().isConnected()) {
                    // This spinner stays up until onEvent handles the version-code response and
                    // the server check.
                    showLoadingMessage(R.string.checking_version);
                    requestVersionCode();
                } else {
                    Snackbar.make(getView(), R.string.no_connect_device, Snackbar.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void requestVersionCode() {
        // Starts the firmware chain. onEvent continues it when an ACTION_RESPONSE_OLD_VERSION_CODE
        // event carrying the version int arrives.
        BluetoothEvent event = new BluetoothEvent(BluetoothAction.ACTION_REQUEST_OLD_VERSION_CODE);
        EventBus.getDefault().post(event);
    }

    /**
     * Hands the 8-byte header to the subscriber of ACTION_SEND_FIRMWARE_INFO. The device's prepare
     * response then decides whether sendFirmware runs.
     */
    final void sendFirmwareInfo(byte[] bytes) {
        BluetoothEvent event = new BluetoothEvent();
        event.setAction(BluetoothAction.ACTION_SEND_FIRMWARE_INFO);
        event.setBytes(bytes);
        EventBus.getDefault().post(event);
    }

    /**
     * Posts the full image in one event. It is called only from the PREPARE_OK branch.
     */
    final void sendFirmware() {
        BluetoothEvent event = new BluetoothEvent();
        event.setAction(BluetoothAction.ACTION_SEND_FIRMWARE);
        event.setBytes(mFirmwareBytes);
        EventBus.getDefault().post(event);
    }

}
