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
import com.branolin.alphaapp.adapter.BaseHeaderAdapter;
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
    private class InitDataTask extends AsyncTask<Void, Void, List<PinnedHeaderEntity<Lap>>> {
        @Override
        protected List<PinnedHeaderEntity<Lap>> doInBackground(Void... voids) {
            // The host must be HistoryDetailActivity, or the cast fails. The rows are collected
            // apart from mEntities, which the RecyclerView may read meanwhile on the UI thread.
            mActivity = ((HistoryDetailActivity) getActivity()).getActivity();
            mCyclingDatas = ((HistoryDetailActivity) getActivity()).getCyclingDatas();
            mLaps = ((HistoryDetailActivity) getActivity()).getLaps();

            List<PinnedHeaderEntity<Lap>> entities = new ArrayList<>();
            /* insert first item for recyclerview format*/
            entities.add(new PinnedHeaderEntity<>(new Lap(), BaseHeaderAdapter.TYPE_HEADER, ""));

            /* insert laps data */
            for (int l = 0; l < mLaps.size(); l++) {
                // Lap indices are 1-based, so the first lap shows as 1 while the header row sits
                // at list position 0.
                mLaps.get(l).setLapIndex(l + 1);
                entities.add(new PinnedHeaderEntity<>(mLaps.get(l), BaseHeaderAdapter.TYPE_DATA, ""));
            }
            return entities;
        }

        @Override
        protected void onPostExecute(List<PinnedHeaderEntity<Lap>> entities) {
            super.onPostExecute(entities);
            // The adapter holds mEntities itself, so it only needs to be told that the contents
            // changed.
            mEntities.addAll(entities);
            mAdapter.notifyDataSetChanged();
        }
    }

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
        mRecyclerView.setAdapter(mAdapter);

        /* initial datas for recyclerview; an AsyncTask runs only once, so each view gets a new one */
        new InitDataTask().execute();

        return rootView;
    }
}
