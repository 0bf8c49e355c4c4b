/*
 * Declares Retrofit calls that read training plans, workouts and workout data as RxJava
 * Observables, each result wrapped in a LeanCloudResponse of the matching type.
 */
package com.branolin.alphaapp.api;

import com.branolin.alphaapp.bean.LeanCloudResponse;
import com.branolin.alphaapp.bean.trainerroad.Workout;
import com.branolin.alphaapp.bean.trainerroad.WorkoutData;
import com.branolin.alphaapp.bean.trainerroad.plan.TrainingPlans;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import rx.Observable;

public interface TrainingService {
    /**
     * @param limit 限制条数
     * @param skip 从零开始
     */
    @GET("classes/TrainingPlans")
    Observable<LeanCloudResponse<TrainingPlans>> getTrainingPlans(@Query("limit") int limit, @Query("skip") int skip);

    /**
     * The where string goes out as the where query parameter, URL-encoded by Retrofit; this call
     * and the next add fixed X-LC-Id and X-LC-Key headers that getTrainingPlans does not declare.
     */
    @GET("classes/Workout")
    @Headers({"X-LC-Id:YOUR_LEANCLOUD_APP_ID",
            "X-LC-Key:YOUR_LEANCLOUD_APP_KEY"})
    Observable<LeanCloudResponse<Workout>> getWorkoutByWhere(@Query("where") String where);

    @GET("classes/WorkoutData")
    @Headers({"X-LC-Id:YOUR_LEANCLOUD_APP_ID",
            "X-LC-Key:YOUR_LEANCLOUD_APP_KEY"})
    Observable<LeanCloudResponse<WorkoutData>> getWorkoutDataByWhere(@Query("where") String where);
}
