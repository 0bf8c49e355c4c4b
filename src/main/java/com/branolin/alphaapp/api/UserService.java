/*
 * Declares Retrofit calls for user signup, login, profile update and profile fetch, each returning
 * an RxJava Observable that sends its request once subscribed.
 */
package com.branolin.alphaapp.api;

import com.branolin.alphaapp.bean.UploadEntity;
import com.branolin.alphaapp.model.User;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserService {
    @POST("users")
    rx.Observable<User> signup(@Body RequestBody requestBody);

    /**
     * Login is a GET, so the email and password travel as username and password query parameters
     * in the URL.
     */
    @GET("login")
    rx.Observable<User> login(@Query("username") String email, @Query("password") String password);

    @PUT("users/{userId}")
    rx.Observable<UploadEntity> update(@Body RequestBody requestBody, @Path("userId") String userId);

    @GET("users/{userId}")
    rx.Observable<User> getUserInfo(@Path("userId") String userId);
}
