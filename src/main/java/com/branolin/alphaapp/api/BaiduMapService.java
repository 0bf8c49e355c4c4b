/*
 * Retrofit interface for a Baidu map direction query. Output format, access key and tactics are
 * fixed in the path and combined with the five caller-supplied @Query parameters.
 */
package com.branolin.alphaapp.api;

import com.branolin.alphaapp.bean.baidu.BaiduNavi;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface BaiduMapService {
    @GET("direction/v1?output=json&ak=YOUR_BAIDU_AK&tactics=10")
    Observable<BaiduNavi> getDirection(@Query("origin") String origin,
                                       @Query("destination") String destination,
                                       @Query("origin_region") String origin_region,
                                       @Query("destination_region") String destination_region,
                                       @Query("mode") String mode);
}
