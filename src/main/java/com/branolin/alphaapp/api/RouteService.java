/*
 * Pages through Route records: limit sets the page size and skip the offset, e.g. limit 20 and
 * skip 40 return records 41 to 60.
 */
package com.branolin.alphaapp.api;

import com.branolin.alphaapp.bean.LeanCloudResponse;
import com.branolin.alphaapp.model.Route;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface RouteService {
    @GET("classes/Route")
    Observable<LeanCloudResponse<Route>> getRoutes(@Query("limit") int limit,
                                                   @Query("skip") int skip);
}
