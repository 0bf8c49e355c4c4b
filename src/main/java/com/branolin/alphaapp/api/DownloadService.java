/*
 * @Url takes a full address on each call, replacing the Retrofit base URL.
 */
package com.branolin.alphaapp.api;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

public interface DownloadService {
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);
}
