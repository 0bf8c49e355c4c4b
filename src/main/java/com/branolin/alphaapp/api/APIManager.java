/*
 * Builds one shared HTTP layer and exposes one method per remote call. The private constructor
 * creates one OkHttpClient whose interceptor adds fixed application headers, plus a session token
 * when UserData.session is set. It then builds two Retrofit instances on that client, one for the
 * main backend and one for the Baidu map API, and creates every service interface from them. Each
 * call wrapper subscribes on a new thread and delivers results on the Android main thread, so
 * subscribers may touch views. Instances come only from getInstance, through SingletonHolder.
 */
package com.branolin.alphaapp.api;

import com.google.gson.GsonBuilder;
import com.branolin.alphaapp.UserData;
import com.branolin.alphaapp.bean.GetActivityListEntity;
import com.branolin.alphaapp.bean.GetFirmwareListEntity;
import com.branolin.alphaapp.bean.LeanCloudResponse;
import com.branolin.alphaapp.bean.RouteToGpxEntity;
import com.branolin.alphaapp.bean.UploadEntity;
import com.branolin.alphaapp.bean.baidu.BaiduNavi;
import com.branolin.alphaapp.bean.trainerroad.Workout;
import com.branolin.alphaapp.bean.trainerroad.WorkoutData;
import com.branolin.alphaapp.bean.trainerroad.plan.TrainingPlans;
import com.branolin.alphaapp.model.Route;
import com.branolin.alphaapp.model.User;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class APIManager {
    /**
     * Service proxies are created once in the constructor; only the firmware and download services
     * can later be swapped through their setters.
     */
    private UserService mUserService;
    private ActivityService mActivityService;
    private TrainingService mTrainingService;
    private MapService mMapService;
    private RouteService mRouteService;
    private FirmwareService mFirmwareService;
    private DownloadService mDownloadService;
    private BaiduMapService mBaiduMapService;

    private OkHttpClient httpClient;

    private APIManager() {
        // The same interceptor is registered as both an application and a network interceptor;
        // header() replaces values of the same name, so running it twice does not duplicate
        // headers.
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder()
                        .header("X-Parse-Application-Id", "YOUR_APPLICATION_ID")
                        .header("X-Parse-REST-API-Key", "YOUR_REST_API_KEY")
                        .header("Content-Type", "application/json");
                // UserData.session is read on every request, so logging in or out changes later
                // requests without rebuilding the client; with no session the token header is left
                // out.
                if (UserData.session == null)
                    return chain.proceed(builder.build());
                else
                    return chain.proceed(builder
                            .header("X-Parse-Session-Token", UserData.session)
                            .build());
            }
        };

        // Connection failures are retried and connects give up after 15 seconds; read and write
        // timeouts keep OkHttp's defaults.
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .addNetworkInterceptor(interceptor)
                .build();

        // The base URL can be overridden by the alphaapp.api.url system property. Gson here only
        // reads and writes fields marked @Expose, so unannotated model fields are ignored.
        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(System.getProperty("alphaapp.api.url", "https://api.vendor.example/api/cyclingapp/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .excludeFieldsWithoutExposeAnnotation()
                        .create()))
                .build();

        // Same client and converter setup as above, but rooted at the Baidu map API, with its own
        // system property override.
        Retrofit baiduRetrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(System.getProperty("alphaapp.baidu.url", "https://api.map.baidu.com/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .excludeFieldsWithoutExposeAnnotation()
                        .create()))
                .build();

        mUserService = retrofit.create(UserService.class);
        mActivityService = retrofit.create(ActivityService.class);
        mTrainingService = retrofit.create(TrainingService.class);
        mMapService = retrofit.create(MapService.class);
        mRouteService = retrofit.create(RouteService.class);
        mFirmwareService = retrofit.create(FirmwareService.class);
        mDownloadService = retrofit.create(DownloadService.class);

        mBaiduMapService = baiduRetrofit.create(BaiduMapService.class);
    }

    /**
     * The holder class is initialized, and the constructor run, on the first call here; JVM class
     * initialization makes that happen once even under concurrent calls.
     */
    public static APIManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * This and the similar wrappers below return nothing. Results and errors arrive only through
     * the given subscriber on the main thread, and the Subscription is not kept, so callers cancel
     * by unsubscribing the subscriber itself.
     */
    public void login(Subscriber<User> subscriber, String username, String password) {
        mUserService.login(username, password)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void signup(Subscriber<User> subscriber, RequestBody body) {
        mUserService.signup(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void getUserInfo(Subscriber<User> subscriber, String id) {
        mUserService.getUserInfo(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The service takes the body before the id, the reverse of this method's parameter order.
     */
    public void updateUser(Subscriber<UploadEntity> subscriber, String id, RequestBody body) {
        mUserService.update(body, id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void uploadActivity(Subscriber<UploadEntity> subscriber, RequestBody body) {
        mActivityService.uploadActivity(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void updateActivity(Subscriber<UploadEntity> subscriber, String id, RequestBody body) {
        mActivityService.updateActivity(body, id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * The where string is passed through as the raw query value; ActivityService fixes ascending
     * StartTime order for this call.
     */
    public void getActivityList(Subscriber<GetActivityListEntity> subscriber, String where) {
        mActivityService.getActivity(where)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Uses the three-argument getActivityBy, which sorts by descending StartTime. Limit and skip
     * page through results, e.g. limit 10 and skip 20 return the third page of ten.
     */
    public void getActivityListBy(Subscriber<GetActivityListEntity> subscriber, String where, int limit, int skip) {
        mActivityService.getActivityBy(where, limit, skip)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void getActivityListOrder(Subscriber<GetActivityListEntity> subscriber, String where, String order) {
        mActivityService.getActivityOrder(where, order)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Uses the four-argument overload, where the caller's order string replaces the fixed sort.
     */
    public void getActivityListByOrder(Subscriber<GetActivityListEntity> subscriber, String where, int limit, int skip, String order) {
        mActivityService.getActivityBy(where, limit, skip, order)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void getTrainingPlans(Subscriber<LeanCloudResponse<TrainingPlans>> subscriber, int limit, int skip) {
        mTrainingService.getTrainingPlans(limit, skip)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void getWorkoutByWhere(Subscriber<LeanCloudResponse<Workout>> subscriber, String where) {
        mTrainingService.getWorkoutByWhere(where)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void getWorkoutDataByWhere(Subscriber<LeanCloudResponse<WorkoutData>> subscriber, String where) {
        mTrainingService.getWorkoutDataByWhere(where)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Goes to the Baidu Retrofit instance, so only this call uses the second base URL;
     * BaiduMapService adds its fixed query parameters.
     */
    public void getDirection(Subscriber<BaiduNavi> subscriber, String origin, String destination, String originRegion, String destinationRegion, String mode) {
        mBaiduMapService.getDirection(origin, destination, originRegion, destinationRegion, mode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void routeToGpx(Subscriber<RouteToGpxEntity> subscriber, String url) {
        mMapService.routeToGpx(url)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void getRoutes(Subscriber<LeanCloudResponse<Route>> subscriber, int limit, int skip) {
        mRouteService.getRoutes(limit, skip)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Chains two firmware requests: the newest record is fetched first, then flatMap issues
     * getFirmware with a filter built from it, and only the second response reaches the
     * subscriber.
     */
    public void getLastVersion(Subscriber<GetFirmwareListEntity> subscriber, final int
            currentVersion) {
        mFirmwareService
                .getLastVersion()
                .flatMap(new Func1<GetFirmwareListEntity, Observable<GetFirmwareListEntity>>() {
                    @Override
                    public Observable<GetFirmwareListEntity> call(GetFirmwareListEntity res) {
                        JSONObject where = new JSONObject();
                        // get(0) needs at least one result; an empty list throws inside flatMap,
                        // and RxJava delivers that to onError. If the newest versionCode exceeds
                        // currentVersion, the filter becomes {"versionCode": currentVersion}, so
                        // newest 7 and current 5 give a query for version 5; otherwise the filter
                        // stays {}.
                        if (res.getResults().get(0).getVersionCode() > currentVersion)
                            try {
                                where.put("versionCode", currentVersion);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        // mFirmwareService is read when the first response arrives, so a service
                        // set through setFirmwareService before then is the one used for the
                        // second request.
                        return mFirmwareService.getFirmware(where.toString());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(subscriber);
    }

    public void getFirmware(Subscriber<GetFirmwareListEntity> subscriber, String where) {
        mFirmwareService.getFirmware(where)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Exposes the proxy for callers that need the raw Observable without the threading the wrapper
     * methods apply.
     */
    public FirmwareService getFirmwareService() {
        return mFirmwareService;
    }

    public void setFirmwareService(FirmwareService firmwareService) {
        mFirmwareService = firmwareService;
    }

    /**
     * DownloadService has no wrapper here; callers subscribe to it themselves and choose their own
     * threads.
     */
    public DownloadService getDownloadService() {
        return mDownloadService;
    }

    public void setDownloadService(DownloadService downloadService) {
        mDownloadService = downloadService;
    }

    /**
     * Holds the single instance; loading this nested class is what runs the private constructor.
     */
    private static class SingletonHolder {
        private static final APIManager INSTANCE = new APIManager();
    }
}
