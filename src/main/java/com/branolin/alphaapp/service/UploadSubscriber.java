/*
 * Reports the result of an activity upload as a notification: onError prints the stack trace and
 * shows the error message, onNext shows the uploaded entity's object id, and completion does
 * nothing.
 */
package com.branolin.alphaapp.service;

import com.branolin.alphaapp.NotificationHelper;
import com.branolin.alphaapp.R;
import com.branolin.alphaapp.bean.UploadEntity;

import rx.Subscriber;

class UploadSubscriber extends Subscriber<UploadEntity> {
    private final BleService service;

    UploadSubscriber(BleService service) {
        this.service = service;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // The title is the service's total_rise_altitude string resource; in this class the
        // service is used only to read string resources.
        NotificationHelper.getInstance().showMessageNotifi(service.getString(R.string.total_rise_altitude),
                e.getMessage());
    }

    @Override
    public void onNext(UploadEntity uploadEntity) {
        NotificationHelper.getInstance().showMessageNotifi(service.getString(R.string.statistics),
                String.valueOf(uploadEntity.getObjectId()));
    }
}
