/*
 * Shows one recorded cycling activity as a summary card of totals and per-sensor figures, with a
 * map of its route underneath. onCreateView binds the views and prepares the Baidu map, then
 * initView starts a worker thread that reads the activity and its sample list from the hosting
 * HistoryDetailActivity. That thread posts all text and image filling back through a WeakHandler.
 * It then thins the samples, converts their GPS coordinates to Baidu's system, and hands a route
 * line with start and end markers to a LiOverlayManager. Once the map has loaded, the view is
 * zoomed to fit that route.
 */
package com.branolin.alphaapp.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.badoo.mobile.util.WeakHandler;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.bumptech.glide.Glide;
import com.branolin.alphaapp.CyclingData;
import com.branolin.alphaapp.R;
import com.branolin.alphaapp.UserData;
import com.branolin.alphaapp.model.Activity;
import com.branolin.alphaapp.ui.activity.HistoryDetailActivity;
import com.branolin.alphaapp.utils.CoordTransform;
import com.branolin.alphaapp.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Must be hosted by a HistoryDetailActivity, because initView casts getActivity() to that class to
 * fetch its data; any other host fails with a ClassCastException.
 */
public class HistorySummaryFragment extends Fragment {

    private static final String TAG = "HistorySummaryFragment";
    private static final String ACTIVITY_JSON = "ACTIVITY_JSON";
    private static final String ACTIVITY_ID = "ACTIVITY_ID";

    @BindView(R.id.textView_username) TextView mTextViewNickName;
    @BindView(R.id.textView_date) TextView mTextViewDate;
    @BindView(R.id.imageView_photo) ImageView mImageViewPhoto;
    @BindView(R.id.imageView_avatar) ImageView mImageViewAvatar;

    @BindView(R.id.textView_time) TextView mTextViewTime;
    @BindView(R.id.textView_distance) TextView mTextViewDistance;
    @BindView(R.id.textView_calorie) TextView mTextViewCalorie;

    @BindView(R.id.textView_average_speed) TextView mTextViewAvs;
    @BindView(R.id.textView_max_speed) TextView mTextViewMaxSpeed;
    @BindView(R.id.textView_average_heartrate) TextView mTextViewAvHr;
    @BindView(R.id.textView_max_heartrate) TextView mTextViewMaxHr;
    @BindView(R.id.textView_average_cadence) TextView mTextViewAvCadence;
    @BindView(R.id.textView_max_cadence) TextView mTextViewMaxCadence;
    @BindView(R.id.textView_average_power) TextView mTextViewAvPower;
    @BindView(R.id.textView_max_power) TextView mTextViewMaxPower;

    @BindView(R.id.textView_lr_balance) TextView mTextViewLrBalance;
    @BindView(R.id.textView_smooth) TextView mTextViewSmooth;
    @BindView(R.id.textView_effect) TextView mTextViewEffect;

    @BindView(R.id.layout_power) LinearLayout mLayoutPower;
    @BindView(R.id.layout_power2) LinearLayout mLayoutPower2;

    @BindView(R.id.textView_np) TextView mTextViewNP;
    @BindView(R.id.textView_np_1) TextView mTextViewNP1;
    @BindView(R.id.textView_if) TextView mTextViewIF;
    @BindView(R.id.textView_tss) TextView mTextViewTSS;
    @BindView(R.id.textView_tss_1) TextView mTextViewTSS1;

    @BindView(R.id.textView_average_temp) TextView mTextViewAvTemp;
    @BindView(R.id.textView_max_temp) TextView mTextViewMaxTemp;
    @BindView(R.id.textView_min_temp) TextView mTextViewMinTemp;

    @BindView(R.id.textView_work) TextView mTextViewWork;

    @BindView(R.id.textView_ascend) TextView mTextViewAscend;
    @BindView(R.id.textView_descend) TextView mTextViewDescend;
    @BindView(R.id.textView_ftp) TextView mTextViewFTP;
    @BindView(R.id.textView_max_altitude) TextView mTextViewMaxAltitude;
    @BindView(R.id.textView_min_altitude) TextView mTextViewMinAltitude;

    @BindView(R.id.mapView) MapView mMapView;

    /**
     * Sample list of the ride, assigned on the worker thread in initView and then walked to build
     * the route points.
     */
    private List<CyclingData> mCyclingDatas;
    /**
     * Summary record of the ride, assigned on the worker thread in initView and read by the
     * runnable it posts.
     */
    private Activity mActivity;
    /**
     * Created with the fragment, so runnables posted to it run on the looper of the thread that
     * built the fragment, not on the worker thread.
     */
    private WeakHandler mHandler = new WeakHandler();

    /**
     * Stores the JSON string in the argument bundle under ACTIVITY_JSON, where the framework keeps
     * it across fragment re-creation.
     */
    public static HistorySummaryFragment newInstance(String activityJson){
        HistorySummaryFragment fragment = new HistorySummaryFragment();
        Bundle args = new Bundle();
        args.putString(ACTIVITY_JSON, activityJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_history_summary, container, false);
        // Binding must happen before anything below touches mMapView or the text views, since the
        // @BindView fields are null until then.
        ButterKnife.bind(this, rootView);

        // Zoom buttons stay enabled while gestures are switched off below, so they remain a way
        // for the user to change the zoom.
        mMapView.showZoomControls(true);
        mMapView.showScaleControl(false);

        // mBaiduMap has to be set before initView runs, because the worker thread adds overlays
        // and a load callback to it.
        mBaiduMap = mMapView.getMap();
        mBaiduMap.getUiSettings().setAllGesturesEnabled(false); //禁止手势操作
        mBaiduMap.setOnMapClickListener(mOnMapClickListener); //设置地图点击事件

        initView();
        return rootView;
    }

    private void initView() {

        Thread thread = new Thread(){
            @Override
            public void run() {
                // Both values come from the host activity, read off the main thread; the posted
                // runnable and the route code below depend on them being non-null.
                mActivity = ((HistoryDetailActivity)getActivity()).getActivity();
                mCyclingDatas = ((HistoryDetailActivity)getActivity()).getCyclingDatas();
                // Every view update is queued here rather than done on the worker thread, while
                // the route building below continues in parallel.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //ui显示
                        DateTime dateTime = new DateTime(mActivity.getStartTime()*1000L);
                        // "HH" is the 0-23 clock hour, so afternoon rides read as such.
                        String datetime = dateTime.toString("yyyy-MM-dd HH:mm");
                        // The start time is treated as seconds and multiplied by 1000L, so the
                        // product is a long number of milliseconds as DateTime expects.
                        mTextViewDate.setText(datetime);
                        mTextViewNickName.setText(UserData.getInstance(getContext()).getUser().getNickName());
                        // Total time is cast to int seconds before TimeUtils turns it into display
                        // text.
                        mTextViewTime.setText(TimeUtils.secondToTime((int) mActivity.getTotalTime()));
                        // Distance is divided by 1000 and shown with one decimal plus the km unit
                        // string, e.g. 12345 gives "12.3" followed by the unit.
                        mTextViewDistance.setText(String.format("%.1f",mActivity.getDistance()/1000.0f) + getString(R.string.distance_unit_km_empty));
                        mTextViewCalorie.setText(String.valueOf(mActivity.getAscend()));

                        mTextViewAvs.setText(String.format("%.1f",mActivity.getAverageSpeed()));
                        mTextViewMaxSpeed.setText(String.format("%.1f",mActivity.getMaxSpeed()));
                        mTextViewAvHr.setText(String.valueOf(mActivity.getAverageHeartRate()));
                        mTextViewMaxHr.setText(String.valueOf(mActivity.getMaxHeartRate()));
                        mTextViewAvCadence.setText(String.valueOf(mActivity.getAverageCadence()));
                        mTextViewMaxCadence.setText(String.valueOf(mActivity.getMaxCadence()));
                        mTextViewAvPower.setText(String.valueOf(mActivity.getAveragePower()));
                        mTextViewMaxPower.setText(String.valueOf(mActivity.getMaxPower()));

                        // Left and right values are joined with percent signs, e.g. 48 and 52 give
                        // "48% 52%"; the smoothness and effectiveness lines below follow the same
                        // pattern.
                        mTextViewLrBalance.setText(String.valueOf(mActivity.getLeftBalance())  + "% " + String.valueOf(mActivity.getRightBalance() + "%"));
                        mTextViewSmooth.setText(String.valueOf(mActivity.getLeftSmooth()) + "% " + String.valueOf(mActivity.getRightSmooth()+ "%"));
                        mTextViewEffect.setText(String.valueOf(mActivity.getLeftEffect()) + "% " + String.valueOf( mActivity.getRightEffect()+ "%"));

                        // NP and TSS are each written into two views, so both places in the layout
                        // show the same number.
                        mTextViewNP.setText(String.valueOf(mActivity.getNP()));
                        mTextViewNP1.setText(String.valueOf(mActivity.getNP()));
                        // IF is shown with three decimals, e.g. 0.8567 gives "0.857", while TSS
                        // uses one.
                        mTextViewIF.setText(String.format("%.3f",mActivity.getIF()));
                        mTextViewTSS.setText(String.format("%.1f",mActivity.getTSS()));
                        mTextViewTSS1.setText(String.format("%.1f",mActivity.getTSS()));

                        mTextViewAvTemp.setText(String.valueOf(mActivity.getAvTemperature()));
                        mTextViewMinTemp.setText(String.valueOf(mActivity.getMinTemperature()));
                        mTextViewMaxTemp.setText(String.valueOf(mActivity.getMaxTemperature()));

                        mTextViewAscend.setText(String.valueOf(mActivity.getAscend()));
                        mTextViewDescend.setText(String.valueOf(mActivity.getDescend()));
                        mTextViewMaxAltitude.setText(String.valueOf(mActivity.getMaxAltitude()));
                        mTextViewMinAltitude.setText(String.valueOf(mActivity.getMinAltitude()));

                        // The ride photo loads asynchronously and is center-cropped with a
                        // fade-in; the avatar below shows ic_avatar until its image arrives.
                        Glide.with(getContext()).load(mActivity.getPhotoUrl())
                                .centerCrop()
                                .crossFade()
                                .into(mImageViewPhoto);
                        Glide.with(getActivity()).load(UserData.getInstance(getContext()).getUser().getAvatar())
                                .placeholder(R.drawable.ic_avatar)
                                .centerCrop()
                                .crossFade()
                                .into(mImageViewAvatar);

                        // A max power of 0 is taken to mean no power data, so both power sections
                        // are hidden rather than showing zeros.
                        if(mActivity.getMaxPower() == 0){ //判断功率为空
                            mLayoutPower.setVisibility(View.GONE);
                            mLayoutPower2.setVisibility(View.GONE);
                        }
                    }
                });

                // The step keeps the route near 50 points: 120 samples give step 2 and 60 points,
                // while 75 samples give step 1 and keep all 75.
                int size = mCyclingDatas.size(); //数据大小
                int step = 1;
                if(size > 50){
                    step = size/50;
                }else{
                    step = 1;
                }
                List<LatLng> points = new ArrayList<>(); //位置轨迹
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                // Indices advance by step from 0, so the first sample is always visited but the
                // last one is only reached when the size minus one is a multiple of step.
                for(int i=0; i<mCyclingDatas.size(); i+=step){
                    CyclingData cyclingData = mCyclingDatas.get(i);
                    // Samples with longitude 0 are skipped, so they add nothing to the route or to
                    // the bounds builder.
                    if(cyclingData.getLongitude()!=0){
                        // Raw WGS84 fixes are converted first to GCJ-02 and then to BD-09, the
                        // coordinate system that Baidu maps draw in; a raw fix would land visibly
                        // off the roads.
                        CoordTransform.LatLon latLon
                                = CoordTransform.WGS84ToGCJ02(cyclingData.getLongitude(), cyclingData.getLatitude()); //gps坐标转高德坐标
                        CoordTransform.LatLon bdLatlong = CoordTransform.GCJ02ToBD09(latLon.getLon(), latLon.getLat()); //transformat gaode to baidu
                        // LatLng takes latitude first, while the CoordTransform helpers take
                        // longitude first.
                        LatLng ll = new LatLng(bdLatlong.getLat(), bdLatlong.getLon());
                        points.add(ll);
                        builder.include(ll);
                    }
                }

                // At least three valid points are needed before anything is drawn; otherwise the
                // map keeps its default view with no overlays.
                if(points.size() > 2){
                    /**线路处理
                     * 绘制Polyline
                     * 添加起点 终点 Marker
                     * OverlayManager 统一管理-
                     */
                    //绘制线路
                    OverlayOptions polyline = new PolylineOptions().width(10)
                            .color(0xC8222939).points(points);
                    //添加起点终点Marker
                    BitmapDescriptor bitmapStart = BitmapDescriptorFactory
                            .fromResource(R.drawable.ic_location);
                    // Start and end markers share the same ic_location icon, so they look alike on
                    // the map.
                    LatLng startPoint = points.get(0);
                    OverlayOptions markerStart = new MarkerOptions()
                            .position(startPoint)
                            .icon(bitmapStart)
                            .zIndex(9)
                            .draggable(true);
                    LatLng endPoint = points.get(points.size()-1);
                    OverlayOptions markerEnd = new MarkerOptions()
                            .position(endPoint)
                            .icon(bitmapStart)
                            .zIndex(9)
                            .draggable(true);

                    // The two markers are listed before the polyline, and the overlay manager
                    // receives this exact list as its data.
                    List<OverlayOptions> overlayOptionses = new ArrayList<OverlayOptions>();
                    overlayOptionses.add(markerStart);
                    overlayOptionses.add(markerEnd);
                    overlayOptionses.add(polyline);

                    // The manager is kept in a field so the map-loaded callback below can call
                    // zoomToSpan on it later.
                    mOverlayManager = new LiOverlayManager(mBaiduMap); //实例化LiOverlayManager
                    mOverlayManager.setData(overlayOptionses);
                    // Marker taps go to the manager, whose onMarkerClick returns false for every
                    // marker.
                    mBaiduMap.setOnMarkerClickListener(mOverlayManager); //设置对应的地图监听
                    mOverlayManager.addToMap(); //添加覆盖物

                    // Fitting the view waits for the map to finish loading, since the camera
                    // change is made from inside this callback.
                    mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
                        @Override
                        public void onMapLoaded() {
                            mOverlayManager.zoomToSpan(); //自适应缩放
                            // After zoomToSpan fits the route, the zoom is lowered by 0.5 so the
                            // route and its markers sit inside the edges with a margin.
                            MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(mBaiduMap.getMapStatus().zoom - 0.5f); //缩放 -0.5
                            mBaiduMap.setMapStatus(u);
                        }
                    });

                }

            }
        };
        thread.start();
    }

    /**
     * Opens the gallery picker in single-image mode with Glide as the loader; the picked image
     * arrives as an ImageRadioResultEvent in onEvent.
     */
    @OnClick(R.id.button_add_image)
    public void addImage(View view){
        RxGalleryFinal
                .with(getContext())
                .image()
                .radio()
                .imageLoader(ImageLoaderType.GLIDE) //设置图片加载引擎
                .subscribe(new RxBusResultSubscriber<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {

                    }
                })
                .openGallery();

    }

    /**
     * Taken from mMapView in onCreateView and used afterwards by the worker thread and the load
     * callback.
     */
    private BaiduMap mBaiduMap;
    /**
     * Stays null until a route with more than two points has been built.
     */
    private LiOverlayManager mOverlayManager;
    /**
     * 地图点击事件处理
     */
    private BaiduMap.OnMapClickListener mOnMapClickListener = new BaiduMap.OnMapClickListener() {

        @Override
        public void onMapClick(LatLng latLng) {

        }

        @Override
        public boolean onMapPoiClick(MapPoi mapPoi) {
            return false;
        }
    };

    /**
     * 绘制轨迹 覆盖物类OverlayManager
     */
    class LiOverlayManager extends OverlayManager{

        /**
         * Starts empty and is replaced by setData, so getOverlayOptions returns an empty list
         * until setData has been called.
         */
        private List<OverlayOptions> optionsList = new ArrayList<>();

        /**
         * The map passed here is the one the base OverlayManager adds overlays to and zooms when
         * zoomToSpan is called.
         */
        public LiOverlayManager(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public List<OverlayOptions> getOverlayOptions() {
            return optionsList;
        }

        /**
         * Keeps the caller's list as it is, so later changes to that list also change what the
         * manager draws.
         */
        public void setData(List<OverlayOptions> overlayOptions){
            this.optionsList = overlayOptions;
        }

        @Override
        public boolean onMarkerClick(Marker marker) {
            return false;
        }

        @Override
        public boolean onPolylineClick(Polyline polyline) {
            return false;
        }
    }

}
