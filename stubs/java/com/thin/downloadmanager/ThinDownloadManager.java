// Stand-in for ThinDownloadManager (not served): the app only creates it (the firmware file comes through Retrofit).
package com.thin.downloadmanager;

public class ThinDownloadManager {
    public ThinDownloadManager() {
    }
}
