/*
 * getLastVersion sorts by descending versionCode and limits the result to one record; getFirmware
 * filters with a raw where string.
 */
package com.branolin.alphaapp.api;

import com.branolin.alphaapp.bean.GetFirmwareListEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface FirmwareService {
    @GET("classes/Firmware?order=-versionCode&limit=1")
    Observable<GetFirmwareListEntity> getLastVersion();

    @GET("classes/Firmware")
    Observable<GetFirmwareListEntity> getFirmware(@Query("where") String where);
}
