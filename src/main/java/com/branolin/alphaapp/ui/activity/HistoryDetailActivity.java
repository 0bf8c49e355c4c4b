/*
 * onCreate opens a Realm, picks the activity, sets the title and then calls initView. initView
 * starts a worker thread that gets the sample bytes and lap JSON, decodes them into mCyclingDatas
 * and mLaps, and posts back to the main thread to build the five-page pager and its icon tabs.
 * Public getters expose mActivity, mCyclingDatas and mLaps. The two lists are null until the
 * worker finishes, and the pager is only built after that point. mRealm stays open from onCreate
 * until onDestroy.
 */
package com.branolin.alphaapp.ui.activity;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.branolin.alphaapp.CyclingData;
import com.branolin.alphaapp.R;
import com.branolin.alphaapp.fbs.DatasListF;
import com.branolin.alphaapp.model.Activity;
import com.branolin.alphaapp.model.Lap;
import com.branolin.alphaapp.ui.fragment.HistoryChartFragment;
import com.branolin.alphaapp.ui.fragment.HistoryHeartrateZoneFragment;
import com.branolin.alphaapp.ui.fragment.HistoryLapFragment;
import com.branolin.alphaapp.ui.fragment.HistoryPowerZoneFragment;
import com.branolin.alphaapp.ui.fragment.HistorySummaryFragment;

import io.realm.Realm;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.joda.time.DateTime;

/**
 * Shows one activity in summary, chart, lap, heart-rate zone and power zone tabs. The activity
 * comes from Realm by id or from JSON in the intent. Sample data is then decoded off the main
 * thread.
 */
public class HistoryDetailActivity extends BaseActivity {
    public final static String TAG = "HistoryDetailActivity";
    public final static String INTENT_ACTIVITY_ID = "INTENT_ACTIVITY_ID";
    public final static String INTENT_ACTIVITY_JSON = "INTENT_ACTIVITY_JSON";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tabLayout)
    SmartTabLayout mTabLayout;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    /**
     * One client serves both downloads. Its calls are synchronous and run only on the worker
     * thread.
     */
    private OkHttpClient mOkHttpClient = new OkHttpClient();

    private Activity mActivity;
    /**
     * Written on the worker thread and read on the main thread once the posted Runnable runs.
     */
    private List<CyclingData> mCyclingDatas;
    private List<Lap> mLaps;

    /**
     * Created while the activity is constructed on the main thread, so its posted Runnables run
     * there.
     */
    private WeakHandler mHandler = new WeakHandler();
    private MyAdapter mAdapter;
    private Realm mRealm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_detail);
        ButterKnife.bind(this);
        mRealm = Realm.getDefaultInstance();
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

        // getLong returns 0 for a missing key, so 0 means no id was sent. HistoryActivity sends
        // either the id or the JSON.
        if (getIntent().getExtras().getLong(INTENT_ACTIVITY_ID) != 0) {
            // copyFromRealm returns a detached object. It can be read from the worker thread and
            // still used after mRealm closes.
            mActivity = mRealm.copyFromRealm(mRealm.where(Activity.class).equalTo("id", getIntent().getExtras().getLong(INTENT_ACTIVITY_ID)).findFirst());
        } else {
            // Only @Expose fields are read, matching how HistoryActivity wrote the JSON.
            mActivity = gson.fromJson(getIntent().getExtras().getString(INTENT_ACTIVITY_JSON), Activity.class);
        }

        initToolBar();
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate. mActivity is a detached copy, so it stays
        // readable.
        mRealm.close();
    }

    private void initToolBar() {
        int hourOfDay = new DateTime(mActivity.getStartTime()).getHourOfDay();
        if (hourOfDay >= 6 && hourOfDay < 12) {
            mToolbar.setTitle(R.string.morning_ride);
        } else if (hourOfDay >= 12 && hourOfDay < 6) {
            mToolbar.setTitle(R.string.nooning_ride);
        } else {
            mToolbar.setTitle(R.string.evening_ride);
        }
        // Start time is in seconds; DateTime needs milliseconds, e.g. 1500000000 s becomes
        // 1500000000000 ms. "HH" is a 24-hour clock. This title replaces the one set above.
        mToolbar.setTitle(new DateTime(mActivity.getStartTime() * 1000L).toString("yyyy-MM-dd HH:mm"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    private void initView() {
        // The loading dialog stays up until either the posted Runnable or the failure path
        // dismisses it.
        showLoadingMessage(R.string.loading);
        new Thread() {
            @Override
            public void run() {
                byte[] bytes = null;
                String lapsJson = null;
                // Remote activities fetch a sample blob and a lap JSON from two URLs, one after
                // the other. Local ones use the stored bytes and lap JSON.
                if (!mActivity.isLocalSave()) {
                    Request request1 = new Request.Builder()
                            .url(mActivity.getCyclingDataBytesUrl())
                            .build();
                    Request request2 = new Request.Builder()
                            .url(mActivity.getLapJsonUrl())
                            .build();
                    try {
                        Log.e(TAG, "start get: ");
                        // body().bytes() reads the whole sample response into memory before the
                        // lap request is made.
                        bytes = mOkHttpClient.newCall(request1).execute().body().bytes();
                        lapsJson = mOkHttpClient.newCall(request2).execute().body().string();
                        Log.e(TAG, "end get");
                    } catch (IOException e) {
                        e.printStackTrace();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                                showMessage(R.string.load_failure, android.R.string.ok);
                            }
                        });
                        return;
                    }

                } else {
                    bytes = mActivity.getCyclingDataBytes();
                    lapsJson = new String(mActivity.getLapsJson());
                }
                // TypeToken carries the generic type List<Lap>, so Gson builds Lap objects. Gson
                // returns null for empty JSON.
                mLaps = new Gson().fromJson(lapsJson, new TypeToken<List<Lap>>() {
                }.getType());
                mCyclingDatas = new ArrayList<>();
                Log.e(TAG, "start");

                // The bytes are read as a FlatBuffers DatasListF root. wrap shares the array and
                // does not copy it.
                DatasListF sampleList = DatasListF.getRootAsDatasListF(ByteBuffer.wrap(bytes));

                // Each of the dataNumber entries becomes one CyclingData with thirteen values
                // copied across. For example, 3600 samples give a 3600-element list in sample
                // order.
                int dataNumber = sampleList.datasLength();
                for (int i = 0; i < dataNumber; i++) {
                    CyclingData cyclingData = new CyclingData();
                    cyclingData.setCurrentSpeed(sampleList.datas(i).currentSpeed());
                    cyclingData.setCurrentCadence(sampleList.datas(i).currentCadence());
                    cyclingData.setCurrentHeartRate(sampleList.datas(i).currentHeartRate());
                    cyclingData.setCurrentPower(sampleList.datas(i).currentPower());
                    cyclingData.setPowerLeft(sampleList.datas(i).powerLeft());
                    cyclingData.setPowerRight(sampleList.datas(i).powerRight());
                    cyclingData.setLeftTorque(sampleList.datas(i).leftTorque());
                    cyclingData.setRightTorque(sampleList.datas(i).rightTorque());
                    cyclingData.setLeftPedal(sampleList.datas(i).leftPedal());
                    cyclingData.setRightPedal(sampleList.datas(i).rightPedal());
                    cyclingData.setAltitude(sampleList.datas(i).altitude());
                    cyclingData.setLongitude(sampleList.datas(i).longitude());
                    cyclingData.setLatitude(sampleList.datas(i).latitude());
                    mCyclingDatas.add(cyclingData);
                }
                // All view and fragment-manager work happens here, on the main thread, after the
                // data is ready.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The JSON extra is present only for remote activities. For a local one
                        // getString returns null, and each fragment receives null.
                        mAdapter = new MyAdapter(getSupportFragmentManager(), getIntent().getExtras().getString(INTENT_ACTIVITY_JSON));
                        mViewPager.setAdapter(mAdapter);

                        // The provider must be set before setViewPager, which builds each tab view
                        // through it.
                        mTabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
                            final LayoutInflater inflater = LayoutInflater.from(mTabLayout.getContext());

                            @Override
                            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {

                                ImageView imageView = (ImageView) inflater.inflate(R.layout.tab_main_icon, container, false);
                                // Positions 0 to 4 follow the fragment order in MyAdapter:
                                // summary, chart, laps, heart-rate zone, power zone.
                                switch (position) {
                                    case 0:
                                        imageView.setImageResource(R.drawable.activity_tab_summary);
                                        break;
                                    case 1:
                                        imageView.setImageResource(R.drawable.activity_tab_chart);
                                        break;
                                    case 2:
                                        imageView.setImageResource(R.drawable.activity_tab_loop);
                                        break;
                                    case 3:
                                        imageView.setImageResource(R.drawable.activity_tab_heart);
                                        break;
                                    case 4:
                                        imageView.setImageResource(R.drawable.activity_tab_leg);
                                        break;
                                }

                                return imageView;
                            }
                        });
                        mTabLayout.setViewPager(mViewPager);
                        dismissDialog();
                    }
                });
            }
        }.start();
    }

    /**
     * Set in onCreate, before the worker thread or any page exists.
     */
    public Activity getActivity() {

        return mActivity;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Null until the worker thread finishes decoding, and stays null if loading failed.
     */
    public List<CyclingData> getCyclingDatas() {
        return mCyclingDatas;
    }

    public void setCyclingDatas(List<CyclingData> cyclingDatas) {
        this.mCyclingDatas = cyclingDatas;
    }

    /**
     * Null until decoded. It is also null if the lap JSON was empty.
     */
    public List<Lap> getLaps() {
        return mLaps;
    }

    public void setLaps(List<Lap> laps) {
        this.mLaps = laps;
    }

    /**
     * Five fixed pages are created up front, and getItem always returns the same instances.
     */
    private class MyAdapter extends FragmentPagerAdapter {
        /**
         * The array order fixes the page order, which the tab icons in initView rely on.
         */
        private Fragment[] mFragments;

        public MyAdapter(FragmentManager fm, String jsonStr) {
            super(fm);
            mFragments = new Fragment[]{HistorySummaryFragment.newInstance(jsonStr), HistoryChartFragment.newInstance(jsonStr), HistoryLapFragment.newInstance(jsonStr),
                    HistoryHeartrateZoneFragment.newInstance(jsonStr), HistoryPowerZoneFragment.newInstance(jsonStr)};
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks only for 0 to getCount() - 1, so indexes stay in range.
            return mFragments[position];
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }

        /**
         * Leaving this empty keeps page fragments attached when swiped away, so the pager never
         * tears the five instances down.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

    }


}
