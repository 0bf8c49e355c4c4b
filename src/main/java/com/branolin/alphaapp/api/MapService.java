/*
 * The leading slash makes Retrofit resolve this path from the host root, dropping the base URL's
 * path.
 */
package com.branolin.alphaapp.api;

import com.branolin.alphaapp.bean.RouteToGpxEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface MapService {
    @GET("/map/routeToGpx")
    Observable<RouteToGpxEntity> routeToGpx(@Query("url") String url);
}
