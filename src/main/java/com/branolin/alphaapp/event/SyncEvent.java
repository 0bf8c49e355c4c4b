/*
 * Reports sync progress for one Activity: a status of UPLOADING, SUCCESS or FAILURE plus a local
 * flag. With no constructor defined, status and activity start null and local starts false until
 * their setters run.
 */
package com.branolin.alphaapp.event;

import com.branolin.alphaapp.model.Activity;

public class SyncEvent {

    public enum SyncStatus {
        UPLOADING,
        SUCCESS,
        FAILURE;
    }

    private boolean mLocal;
    private SyncStatus mSyncStatus;
    private Activity mActivity;

    public SyncStatus getSyncStatus() {
        return mSyncStatus;
    }

    public void setSyncStatus(SyncStatus syncStatus) {
        this.mSyncStatus = syncStatus;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public boolean isLocal() {
        return mLocal;
    }

    public void setLocal(boolean local) {
        this.mLocal = local;
    }
}
