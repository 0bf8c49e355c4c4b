package com.branolin.alphaapp.ui.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branolin.alphaapp.CyclingData;
import com.branolin.alphaapp.R;
import com.branolin.alphaapp.adapter.HistoryLapAdapter;
import com.branolin.alphaapp.entitiy.PinnedHeaderEntity;
import com.branolin.alphaapp.model.Activity;
import com.branolin.alphaapp.model.Lap;
import com.branolin.alphaapp.ui.activity.HistoryDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the laps of the activity held by HistoryDetailActivity, below one leading header row.
 */
public class HistoryLapFragment extends Fragment {

    private static final String ACTIVITY_JSON = "ACTIVITY_JSON";

    private Activity mActivity;
    private List<Lap> mLaps;
    private List<CyclingData> mCyclingDatas;

    private HistoryLapAdapter mAdapter;
    private List<PinnedHeaderEntity<Lap>> mEntities;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    public HistoryLapFragment() {

    }

    public static HistoryLapFragment newInstance(String json) {
        HistoryLapFragment fragment = new HistoryLapFragment();
        Bundle args = new Bundle();
        args.putString(ACTIVITY_JSON, json);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Initial data in a background thread
     */
    @SuppressLint("StaticFieldLeak")
    private AsyncTask<Void, Void, Void> initData = new AsyncTask<Void, Void, Void>() {
        @Override
        protected Void doInBackground(Void... voids) {
            // The host must be HistoryDetailActivity, and mEntities must already exist, or the
            // cast or the adds below fail.
            mActivity = ((HistoryDetailActivity) getActivity()).getActivity();
            mCyclingDatas = ((HistoryDetailActivity) getActivity()).getCyclingDatas();
            mLaps = ((HistoryDetailActivity) getActivity()).getLaps();

            /* insert first item for recyclerview format*/
            mEntities.add(new PinnedHeaderEntity<>(new Lap(), 1, ""));

            /* insert laps data */
            for (int l = 0; l < mLaps.size(); l++) {
                // Lap indices are 1-based, so the first lap shows as 1 while the header row sits
                // at list position 0.
                mLaps.get(l).setLapIndex(l + 1);
                mEntities.add(new PinnedHeaderEntity<>(mLaps.get(l), 2, ""));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The adapter holds this same list, so it only needs to be told that the contents
            // changed.
            mAdapter.notifyDataSetChanged();
        }
    };

    /*
        Override system callback
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history_lap, container, false);

        ButterKnife.bind(this, rootView);

        /* init recyclerview */
        mEntities = new ArrayList<>();
        // The adapter is built on mEntities and the task fills that list in place, so replacing
        // the list later would cut it off from the adapter.
        mAdapter = new HistoryLapAdapter(mEntities, getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The task is a single AsyncTask instance and may execute only once, so recreating this
        // view on the same fragment makes execute throw IllegalStateException.
        mRecyclerView.setAdapter(mAdapter);

        /* initial datas for recyclerview */
        initData.execute();

        return rootView;
    }
}
