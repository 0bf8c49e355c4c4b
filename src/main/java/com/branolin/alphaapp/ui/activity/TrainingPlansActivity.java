/*
 * Lists training plans fetched page by page through APIManager, and opens the detail screen for a
 * tapped plan. onCreate sets up the adapter over mTrainingPlans and requests the first page at
 * offset 0. The load-more listener then advances mIndex by PAGE_SIZE and requests the next page.
 * Before each page is appended, its plans get their weeks and category parsed from JSON. A page
 * shorter than PAGE_SIZE marks loading as ended in the adapter.
 */
package com.branolin.alphaapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.branolin.alphaapp.R;
import com.branolin.alphaapp.TrainingPlansAdapter;
import com.branolin.alphaapp.api.APIManager;
import com.branolin.alphaapp.bean.LeanCloudResponse;
import com.branolin.alphaapp.bean.trainerroad.plan.CategoryJson;
import com.branolin.alphaapp.bean.trainerroad.plan.TrainingPlans;
import com.branolin.alphaapp.bean.trainerroad.plan.Week;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class TrainingPlansActivity extends BaseActivity {

  /**
   * Number of plans requested per call. It is also the threshold below which a returned page
   * counts as the last.
   */
  private static final int PAGE_SIZE = 10;
  /**
   * Offset of the most recently requested load-more page. The first page passes 0 directly, so
   * this stays 0 until the first load-more.
   */
  private int mIndex = 0;
  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
  private List<TrainingPlans> mTrainingPlans;
  private TrainingPlansAdapter mAdapter;

  private BaseQuickAdapter.OnItemClickListener mItemClickListener
      = new BaseQuickAdapter.OnItemClickListener() {

    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      Intent intent = new Intent(TrainingPlansActivity.this, TrainingPlanDetailActivity.class);
      TrainingPlans trainingPlans = null;
      try {
        // The cleared fields below are set on the clone, not on the listed plan. The detail screen
        // rebuilds weeks and category from the JSON strings the plan still carries.
        trainingPlans = (TrainingPlans) mTrainingPlans.get(position).clone();
      } catch (CloneNotSupportedException e) {
        e.printStackTrace();
      }
      // Nulling the parsed weeks and category leaves only their JSON strings to travel in the
      // intent extra.
      trainingPlans.setWeeks(null);
      trainingPlans.setCategory(null);
      intent.putExtra(TrainingPlanDetailActivity.INTENT_DATA_PLAN, trainingPlans);
      startActivity(intent);
    }
  };

  private BaseQuickAdapter.RequestLoadMoreListener mLoadMoreListener
      = new BaseQuickAdapter.RequestLoadMoreListener() {

    @Override public void onLoadMoreRequested() {
      // Example: after the first page, mIndex goes from 0 to 10, and the request asks for 10 plans
      // starting at offset 10.
      mIndex += PAGE_SIZE;
      APIManager.getInstance().getTrainingPlans(
          new Subscriber<LeanCloudResponse<TrainingPlans>>() {

            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {
              // The page was not loaded: step back, so the next load-more asks for it again.
              mIndex -= PAGE_SIZE;
              mAdapter.loadMoreComplete();
            }

            @Override public void onNext(LeanCloudResponse<TrainingPlans> response) {
              Gson gson = new Gson();
              for (TrainingPlans trainingPlans : response.getResults()) {
                // Same parsing as the first load, so every appended plan has its weeks and
                // category objects set.
                trainingPlans.setWeeks(gson.fromJson(trainingPlans.getWeeksJson(), new TypeToken<List<Week>>() {}.getType()));
                trainingPlans.setCategory(gson.fromJson(trainingPlans.getCategoryJson(), CategoryJson.class));
              }
              mTrainingPlans.addAll(response.getResults());
              // The adapter holds this same list, so only a refresh is needed after appending.
              mAdapter.notifyDataSetChanged();
              // A short page is the last one.
              if (response.getResults().size() < PAGE_SIZE) {
                mAdapter.loadMoreEnd();
              } else {
                // A full page means more may follow, so the adapter is told this load finished and
                // can request again.
                mAdapter.loadMoreComplete();
              }
            }
          }, PAGE_SIZE, mIndex);
    }
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_training_plan);
    ButterKnife.bind(this);

    initToolBar();
    mTrainingPlans = new ArrayList<>();
    mAdapter = new TrainingPlansAdapter(R.layout.recycler_item_training_plan, mTrainingPlans);
    mAdapter.setOnItemClickListener(mItemClickListener);
    mAdapter.setOnLoadMoreListener(mLoadMoreListener, mRecyclerView);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(mAdapter);
    // Requests the first page at offset 0. mIndex is left at 0, so the first load-more asks for
    // offset 10.
    APIManager.getInstance().getTrainingPlans(
        new Subscriber<LeanCloudResponse<TrainingPlans>>() {

          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {

          }

          @Override public void onNext(LeanCloudResponse<TrainingPlans> response) {
            Gson gson = new Gson();
            for (TrainingPlans trainingPlans : response.getResults()) {
              trainingPlans.setWeeks(gson.fromJson(trainingPlans.getWeeksJson(), new TypeToken<List<Week>>() {}.getType()));
              trainingPlans.setCategory(gson.fromJson(trainingPlans.getCategoryJson(), CategoryJson.class));
            }
            mTrainingPlans.addAll(response.getResults());
            mAdapter.notifyDataSetChanged();
            // Example: 7 results is fewer than 10, so the adapter is told loading has ended after
            // the first page.
            if (response.getResults().size() < PAGE_SIZE) {
              mAdapter.loadMoreEnd();
            }
          }
        }, PAGE_SIZE, 0);
  }

  private void initToolBar() {
    mToolbar.setTitle(R.string.training_plans);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }
}
