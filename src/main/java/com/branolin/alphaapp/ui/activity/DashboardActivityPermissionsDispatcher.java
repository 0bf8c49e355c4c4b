/*
 * Runs DashboardActivity.getPermission at once when coarse location, fine location and external
 * storage write are all granted; otherwise it requests them with code 0. The result callback calls
 * getPermission only when verifyPermissions accepts the grant results.
 */
package com.branolin.alphaapp.ui.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class DashboardActivityPermissionsDispatcher {

    private static final int REQUEST_GETPERMISSION = 0;

    private static final String[] PERMISSION_GETPERMISSION = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    private DashboardActivityPermissionsDispatcher() {
    }

    static void getPermissionWithPermissionCheck(DashboardActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
            target.getPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }
    }

    /**
     * Requests with any code other than REQUEST_GETPERMISSION are ignored.
     */
    static void onRequestPermissionsResult(DashboardActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getPermission();
                }
                break;
            default:
                break;
        }
    }
}
