/*
 * Lists the signed-in user's activities in a pull-to-refresh list with pinned headers, fetched
 * from the API ten at a time. Both refresh and load-more go through loadData. With a zero start
 * time it sends a UserId filter at the current mSkip offset. onNext appends each returned activity
 * to mSections, and onCompleted redraws the list and stops the spinner. Changes to mSections
 * appear only after notifyDataSetChanged. Tapping a row opens HistoryDetailActivity with either
 * the activity's id or its JSON.
 */
package com.branolin.alphaapp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.GsonBuilder;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.branolin.alphaapp.R;
import com.branolin.alphaapp.UserData;
import com.branolin.alphaapp.adapter.HistoryAdapter;
import com.branolin.alphaapp.api.APIManager;
import com.branolin.alphaapp.bean.GetActivityListEntity;
import com.branolin.alphaapp.model.Activity;
import com.branolin.alphaapp.section.ActivitySection;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class HistoryActivity extends BaseActivity {
    public final static String INTENT_DATA_START_TIME = "INTENT_DATA_START_TIME";
    public final static String INTENT_DATA_END_TIME = "INTENT_DATA_END_TIME";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;


    private final static String TAG = "HistoryActivity";

    /**
     * Filled by onNext and cleared by onRefresh. This is the list handed to mAdapter, so the code
     * changes its contents in place and calls notifyDataSetChanged rather than replacing it.
     */
    private List<ActivitySection> mSections;
    private HistoryAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    private final static String STATIC_MAP_URL = "https://api.mapbox.com/v4/mapbox.streets/path-5+f44-0.5+f44-0(%s)/%s,%s,%s/1000x600.png?access_token=YOUR_MAPBOX_ACCESS_TOKEN";

    private WeakHandler mHandler = new WeakHandler();
    private long mStartTime;
    private long mEndTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);
        initToolBar();

        mSections = new ArrayList<>();
        mAdapter = new HistoryAdapter(R.layout.recycler_item_history_map, R.layout.recycler_item_history_pinned_header, mSections);
        mAdapter.openLoadAnimation();
        mAdapter.setOnItemClickListener(mOnItemClickListener);

        mLinearLayoutManager = new LinearLayoutManager(HistoryActivity.this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        mRefreshLayout.setOnLoadMoreListener(mOnLoadMoreListener);
        // autoRefresh triggers mOnRefreshListener, so the first page loads without a pull. The
        // listeners are set above so they exist when it fires.
        mRefreshLayout.autoRefresh();

        // Builder(1) pins rows whose item view type is 1, so header rows must use that type.
        PinnedHeaderItemDecoration decoration = new PinnedHeaderItemDecoration.Builder(1).create();
        mRecyclerView.addItemDecoration(decoration);
        // Adds a 12-pixel light-grey gap between rows.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(HistoryActivity.this).color(Color.parseColor("#eeeeee")).size(12).build());


    }


    private void initToolBar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.cycling_history);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private OnRefreshListener mOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // With no time range (mStartTime 0), refresh restarts paging at offset 0 with an
            // empty list.
            if (mStartTime == 0) {
                mSkip = 0;
                mSections.clear();
                mAdapter.notifyDataSetChanged();
                loadData(0, 0);
            } else {
                loadData(mStartTime, mEndTime);
            }

        }
    };

    private OnLoadMoreListener mOnLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            // Load-more always pages by user id from the current mSkip.
            loadData(0, 0);
        }
    };

    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            Intent intent = new Intent(HistoryActivity.this, HistoryDetailActivity.class);
            // The position indexes mSections directly, so it must match the adapter's positions,
            // headers included. Local activities pass only their id and are reloaded from Realm.
            // Remote ones travel as JSON holding only @Expose fields.
            if (mSections.get(position).t.isLocalSave()) {
                intent.putExtra(HistoryDetailActivity.INTENT_ACTIVITY_ID, mSections.get(position).t.getId());
            } else {
                intent.putExtra(HistoryDetailActivity.INTENT_ACTIVITY_JSON, new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(mSections.get(position).t));
            }
            startActivity(intent);
        }
    };
    /**
     * Offset of the next page. It is bumped by 10 as soon as a request is issued, not when the
     * request completes, and taken back if the request fails.
     */
    private int mSkip = 0;


    private void loadData(long startTime, long endTime) {

        // A zero start time selects plain paging. Any other value takes the range branch, which
        // builds its own filter.
        if (startTime == 0) {
            // Page through the user's activities, 10 at a time
            JSONObject whereJson = new JSONObject();
            try {
                // The filter becomes {"UserId": <objectId>} and is sent as a string. If put
                // throws, the exception is only logged and the filter goes out without the key.
                whereJson.put("UserId", UserData.getInstance(this).getUser().getObjectId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // After the subscriber come the filter, the page size 10 and the offset. mSkip is read
            // here before it is increased below, so the first load asks for offset 0 and the
            // second for 10.
            APIManager.getInstance().getActivityListBy(
                    new Subscriber<GetActivityListEntity>() {
                        @Override
                        public void onCompleted() {
                            // Redraws once per page rather than once per added row.
                            mAdapter.notifyDataSetChanged();
                            // Finishes whichever indicator is running: load-more or refresh.
                            if (mRefreshLayout.isLoading()) {
                                mRefreshLayout.finishLoadMore();
                            } else {
                                mRefreshLayout.finishRefresh();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // The same check as in onCompleted ends the running indicator; the
                            // failed page is asked for again by the next load.
                            if (mRefreshLayout.isLoading()) {
                                mRefreshLayout.finishLoadMore();
                            } else {
                                mRefreshLayout.finishRefresh();
                            }
                            // Example: a request sent at offset 20 leaves mSkip at 30 after the
                            // increase below; this puts it back to 20.
                            mSkip -= 10;
                        }

                        @Override
                        public void onNext(GetActivityListEntity entity) {
                            // Each activity becomes one section appended after those already
                            // loaded. Nothing is removed here, so a full reload must clear
                            // mSections first, as onRefresh does.
                            for (Activity activity : entity.getActivitys()) {
                                mSections.add(new ActivitySection(activity));
                            }
                        }
                    },
                    whereJson.toString(),
                    10,
                    mSkip);
            // After the first load mSkip is 10, after the second 20, and so on.
            mSkip += 10;
        } else {
            // Query activities within the selected time range
            JSONObject whereJson = new JSONObject();
            try {
                // The filter reads the mStartTime and mEndTime fields and becomes
                // {"StartTime":{"$gte":start},"EndTime":{"$lte":end},"UserId":id}. The offset is
                // fixed at 0.
                whereJson.putOpt("StartTime", new JSONObject().put("$gte", mStartTime));
                whereJson.putOpt("EndTime", new JSONObject().put("$lte", mEndTime));
                whereJson.put("UserId", UserData.getInstance(this).getUser().getObjectId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            APIManager.getInstance().getActivityListBy(
                    new Subscriber<GetActivityListEntity>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(GetActivityListEntity entity) {
                        }
                    },
                    whereJson.toString(),
                    10,
                    0);

        }
    }
}
