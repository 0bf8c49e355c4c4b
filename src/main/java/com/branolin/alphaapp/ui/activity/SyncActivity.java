/*
 * Uploads recorded cycling activities and shows each one's upload status in a list. On start,
 * activities that Realm holds with mLocalSave set are listed, and the user can upload them again
 * or delete them. With none stored, the screen asks the Bluetooth side over EventBus for the
 * activity count, and after the user confirms it requests the sync. Each SyncEvent that arrives is
 * added to the list and uploaded. An upload stores two Parse files and then posts the activity as
 * JSON through APIManager, refreshing the list through mHandler. mActivityCount and
 * mActivitySaveCount decide when a failure opens the retry dialog.
 */
package com.branolin.alphaapp.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.SaveCallback;
import com.branolin.alphaapp.R;
import com.branolin.alphaapp.api.APIManager;
import com.branolin.alphaapp.bean.UploadEntity;
import com.branolin.alphaapp.event.BluetoothAction;
import com.branolin.alphaapp.event.BluetoothEvent;
import com.branolin.alphaapp.event.SyncEvent;
import com.branolin.alphaapp.model.Activity;
import com.branolin.alphaapp.utils.TimeUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import rx.Subscriber;

public class SyncActivity extends BaseActivity {
    /**
     * Uploads expected in the current round: set from the device's reported count, or incremented
     * once per local or failed activity queued again.
     */
    private int mActivityCount = 0;
    /**
     * Uploads started, incremented at the top of uploadActivity. A failure opens the error dialog
     * only when this equals mActivityCount. For example, with 3 expected, a failure after only 1
     * has started shows nothing, while a failure after the third has started shows the dialog.
     */
    private int mActivitySaveCount = 0;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private SyncAdapter mAdapter;
    /**
     * Backing list of the adapter, also scanned by the retry and save-for-later buttons; entries
     * are only ever appended.
     */
    private List<SyncEvent> mSyncEvents;
    private Gson mGson;

    /**
     * Every message, whatever its what value, only refreshes the list; upload callbacks use it to
     * reach the main thread this handler was created on.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync);
        ButterKnife.bind(this);
        initToolBar();
        mSyncEvents = new ArrayList<>();
        mAdapter = new SyncAdapter(R.layout.recycler_item_sync, mSyncEvents);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mGson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        // This instance serves only the query; copyFromRealm makes detached copies, so the events
        // still work after close at the end of onCreate.
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Activity> localActivity = realm.where(Activity.class)
                .equalTo("mLocalSave", true)
                .findAll();
        if (localActivity.size() > 0) {
            for (Activity activity : realm.copyFromRealm(localActivity)) {
                SyncEvent event = new SyncEvent();
                event.setActivity(activity);
                // Stored activities show as uploading right away, before the user picks re-upload
                // or delete.
                event.setSyncStatus(SyncEvent.SyncStatus.UPLOADING);
                event.setLocal(true);
                mSyncEvents.add(event);
            }
            mAdapter.notifyDataSetChanged();
            showMessage(R.string.local_activity_message,
                    R.string.re_upload,
                    R.string.delete_local_activity,
                    new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Each stored activity adds one expected upload before uploadActivity
                            // adds one started upload, keeping both counters in step.
                            for (SyncEvent syncEvent : mSyncEvents) {
                                mActivityCount++;
                                uploadActivity(syncEvent);
                            }
                        }
                    }, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Opens its own instance because the one from onCreate was closed when
                            // onCreate returned.
                            Realm deleteRealm = Realm.getDefaultInstance();
                            deleteRealm.beginTransaction();
                            RealmResults<Activity> localRealmResults = deleteRealm
                                    .where(Activity.class)
                                    .equalTo("mLocalSave", true)
                                    .findAll();
                            localRealmResults.deleteAllFromRealm();
                            deleteRealm.commitTransaction();
                            deleteRealm.close();
                        }
                    });
        } else {
            // The reply comes back as ACTION_RESPONSE_ACTIVITY_COUNT in onEvent(BluetoothEvent).
            showLoadingMessage(R.string.requesting);
            BluetoothEvent event = new BluetoothEvent();
            event.setAction(BluetoothAction.ACTION_REQUEST_ACTIVITY_COUNT);
            EventBus.getDefault().post(event);
        }
        realm.close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initToolBar() {
        mToolbar.setTitle(R.string.sync);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Device replies arrive in order: activity count, then, after the user confirms, start of
     * sync, progress updates, and success or failure. The activities themselves arrive separately
     * as SyncEvents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BluetoothEvent event) {
        switch (event.getAction()) {
            case ACTION_RESPONSE_ACTIVITY_COUNT:
                dismissDialog();
                mActivityCount = event.getInt();
                if (event.getInt() > 0) {
                    // The loading dialog stays behind the confirm dialog. Cancel dismisses it,
                    // while Sync leaves it up until ACTION_RESPONSE_START_SYNC replaces it with
                    // the syncing dialog.
                    showLoadingMessage(R.string.requesting);
                    new MaterialDialog.Builder(this)
                            .title(R.string.sync)
                            .content(String.format(getString(R.string.sync_content), event.getInt()))
                            .negativeText(android.R.string.cancel)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dismissDialog();
                                }
                            })
                            .positiveText(R.string.sync)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    BluetoothEvent event = new BluetoothEvent();
                                    event.setAction(BluetoothAction.ACTION_REQUEST_SYNC_DATA);
                                    EventBus.getDefault().post(event);
                                }
                            })
                            .build()
                            .show();
                } else {
                    // A count of zero shows a message, and OK closes the screen.
                    showMessage(R.string.no_data, android.R.string.ok, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dismissDialog();
                            finish();
                        }
                    });
                }
                break;
            case ACTION_RESPONSE_START_SYNC:
                dismissDialog();
                showLoadingMessage(R.string.syncing, event.getInt());
                break;
            case ACTION_RESPONSE_SYNCING:
                setDialogProgress(event.getInt());
                break;
            case ACTION_RESPONSE_SYNC_SUCCESS:
                dismissDialog();
                break;
            case ACTION_RESPONSE_SYNC_FAILURE:
                showMessage(R.string.sync_failure, android.R.string.ok);
                break;
        }
    }

    /**
     * Each synced activity is shown and uploaded as it arrives; mActivityCount already holds the
     * device's total, so it is not changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SyncEvent event) {
        mSyncEvents.add(event);
        mAdapter.notifyDataSetChanged();
        uploadActivity(event);

    }

    /**
     * Three asynchronous steps run in sequence: the cycling data file, then the lap file, then the
     * API call with the activity JSON. A failure at any step marks the event FAILURE, refreshes
     * the list and, if this was the last expected upload, offers the retry dialog.
     */
    private void uploadActivity(final SyncEvent syncEvent) {
        mActivitySaveCount++;
        // File names come from the start time; a start time of 1500000000 gives
        // 1500000000-cyclingData and 1500000000-lap.txt.
        final ParseFile cyclingDatasFile = new ParseFile(syncEvent.getActivity().getStartTime() + "-cyclingData", syncEvent.getActivity().getCyclingDataBytes());
        final ParseFile lapFile = new ParseFile(syncEvent.getActivity().getStartTime() + "-lap.txt", syncEvent.getActivity().getLapsJson());
        cyclingDatasFile.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if (e == null) {
                    // Each file URL is stored on the activity before it is serialized for the API
                    // call.
                    syncEvent.getActivity().setCyclingDataBytesUrl(cyclingDatasFile.getUrl());
                    lapFile.saveInBackground(new SaveCallback() {
                        @Override
                        public void done(ParseException e) {
                            if (e == null) {
                                syncEvent.getActivity().setLapJsonUrl(lapFile.getUrl());
                                APIManager.getInstance().uploadActivity(new Subscriber<UploadEntity>() {
                                    @Override
                                    public void onCompleted() {
                                        // Success is set in onCompleted; onNext's UploadEntity is
                                        // not used.
                                        syncEvent.setSyncStatus(SyncEvent.SyncStatus.SUCCESS);
                                        if (syncEvent.isLocal()) {
                                            Realm realm = Realm.getDefaultInstance();
                                            realm.beginTransaction();
                                            // A stored activity that uploads successfully has its
                                            // Realm row deleted by id, so it is not offered again
                                            // on the next start.
                                            realm.where(Activity.class).equalTo("id", syncEvent.getActivity().getId()).findAll().deleteAllFromRealm();
                                            realm.commitTransaction();
                                            realm.close();
                                        }
                                        mHandler.sendEmptyMessage(0);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();
                                        syncEvent.setSyncStatus(SyncEvent.SyncStatus.FAILURE);
                                        mHandler.sendEmptyMessage(0);
                                        if (mActivityCount == mActivitySaveCount) {
                                            showUploadErrorDialog();
                                        }
                                    }

                                    @Override
                                    public void onNext(UploadEntity uploadEntity) {

                                    }
                                }, RequestBody.create(MediaType.parse("application/json"), mGson.toJson(syncEvent.getActivity())));
                            } else {
                                syncEvent.setSyncStatus(SyncEvent.SyncStatus.FAILURE);
                                mHandler.sendEmptyMessage(0);
                                if (mActivityCount == mActivitySaveCount) {
                                    showUploadErrorDialog();
                                }
                            }
                        }
                    });
                } else {
                    syncEvent.setSyncStatus(SyncEvent.SyncStatus.FAILURE);
                    mHandler.sendEmptyMessage(0);
                    if (mActivityCount == mActivitySaveCount) {
                        showUploadErrorDialog();
                    }
                }
            }
        });
    }

    /**
     * The counters are reset first, so a retry round counts only the failed events it queues
     * again.
     */
    private void showUploadErrorDialog() {
        mActivityCount = 0;
        mActivitySaveCount = 0;
        new MaterialDialog.Builder(this)
                .title(R.string.upload_error)
                .content(R.string.re_upload_message)
                .negativeText(R.string.cancel)
                .positiveText(R.string.re_upload)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only FAILURE events are counted and queued again; successful ones are
                        // left as they are.
                        for (SyncEvent syncEvent : mSyncEvents) {
                            if (syncEvent.getSyncStatus() == SyncEvent.SyncStatus.FAILURE) {
                                mActivityCount ++;
                                syncEvent.setSyncStatus(SyncEvent.SyncStatus.UPLOADING);
                                // The message number does not matter, because the handler
                                // refreshes the list for every message.
                                mHandler.sendEmptyMessage(1);
                                uploadActivity(syncEvent);
                            }
                        }
                    }
                })
                .negativeText(R.string.upload_next)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Upload next stores failed activities from the device in Realm with
                        // mLocalSave set, so onCreate offers them next time. Activities already
                        // stored are skipped so they are not copied a second time.
                        for (SyncEvent syncEvent : mSyncEvents) {
                            if (!syncEvent.isLocal() && syncEvent.getSyncStatus() == SyncEvent.SyncStatus.FAILURE) {
                                syncEvent.getActivity().setLocalSave(true);
                                // The new id is what a later successful upload uses to delete this
                                // row.
                                syncEvent.getActivity().setId(System.currentTimeMillis());
                                Realm realm = Realm.getDefaultInstance();
                                realm.beginTransaction();
                                realm.copyToRealm(syncEvent.getActivity());
                                realm.commitTransaction();
                                realm.close();
                            }
                        }
                    }
                })
                .build()
                .show();
    }

    class SyncAdapter extends BaseQuickAdapter<SyncEvent, BaseViewHolder> {

        public SyncAdapter(int layoutResId, @Nullable List<SyncEvent> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SyncEvent item) {
            // The start time is in seconds and is scaled to milliseconds, so 1500000000 becomes
            // 1500000000000.
            helper.setText(R.id.textView_date, new DateTime(item.getActivity().getStartTime() * 1000L).toString());
            // The distance is divided by 1000 and shown with one decimal, so 12345 gives 12.3
            // followed by the km unit.
            helper.setText(R.id.textView_distance, String.format("%.1f", item.getActivity().getDistance() / 1000f) + getString(R.string.distance_unit_km_empty));
            helper.setText(R.id.textView_duration, TimeUtils.secondToTime((int) item.getActivity().getTotalTime()));
            // UPLOADING shows the spinner, and the other two states swap it for a status icon and
            // text.
            switch (item.getSyncStatus()) {
                case UPLOADING:
                    helper.getView(R.id.progressBar).setVisibility(View.VISIBLE);
                    helper.getView(R.id.imageView_status).setVisibility(View.GONE);
                    break;
                case SUCCESS:
                    helper.getView(R.id.progressBar).setVisibility(View.GONE);
                    helper.getView(R.id.imageView_status).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.imageView_status, R.drawable.ic_ok);
                    helper.setText(R.id.textView_status, R.string.upload_success);
                    break;
                case FAILURE:
                    helper.getView(R.id.progressBar).setVisibility(View.GONE);
                    helper.getView(R.id.imageView_status).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.imageView_status, R.drawable.ic_failure);
                    helper.setText(R.id.textView_status, R.string.upload_error);
                    break;
            }
        }
    }
}
