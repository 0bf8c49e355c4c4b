/*
 * Retrofit interface for the Activity class on the main backend: create, update by id, and list
 * queries that take a raw where string.
 */
package com.branolin.alphaapp.api;

import com.branolin.alphaapp.bean.GetActivityListEntity;
import com.branolin.alphaapp.bean.UploadEntity;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ActivityService {

    @POST("classes/Activity")
    Observable<UploadEntity> uploadActivity(@Body RequestBody body);

    @PUT("classes/Activity/{id}")
    Observable<UploadEntity> updateActivity(@Body RequestBody body, @Path("id") String id);

    @GET("classes/Activity?order=StartTime")
    Observable<GetActivityListEntity> getActivity(@Query("where") String where);

    @GET("classes/Activity?order=-StartTime")
    Observable<GetActivityListEntity> getActivityBy(@Query("where") String where, @Query("limit")
            int limit, @Query("skip") int skip);

    /**
     * Overload that takes a caller-supplied order instead of a fixed one.
     */
    @GET("classes/Activity")
    Observable<GetActivityListEntity> getActivityBy(@Query("where") String where, @Query("limit")
            int limit, @Query("skip") int skip, @Query("order") String order);

    @GET("classes/Activity")
    Observable<GetActivityListEntity> getActivityOrder(@Query("where") String where, @Query
            ("order") String order);
}
