/*
 * Shows a training calendar screen with a toolbar, a switch and a list of twelve rows. onCreate
 * wires the toolbar to close the activity, builds the values 1 to 12, and attaches MyAdapter over
 * them. Transparent dividers space the rows apart.
 */
package com.branolin.alphaapp.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branolin.alphaapp.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class YearActivity extends BaseActivity {

  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.action_25w) SwitchCompat mSwitch;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_year);
    ButterKnife.bind(this);

    initToolBar();
    getSharedPreferences("my", Context.MODE_PRIVATE);
    mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

      }
    });

    List<Integer> data = new ArrayList<>();
    // Values 1 to 12, one per row.
    for (int i = 0; i < 12; ++i) {
      data.add(i + 1);
    }
    MyAdapter myAdapter = new MyAdapter(R.layout.recycler_item_year, data);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    // The divider is transparent, so it only adds a 26-pixel gap between rows.
    mRecyclerView.addItemDecoration(
        new HorizontalDividerItemDecoration.Builder(this)
            .color(Color.TRANSPARENT)
            .size(26)
            .build());
    mRecyclerView.setAdapter(myAdapter);
  }

  private void initToolBar() {
    mToolbar.setTitle(R.string.training_calendar);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }

  /**
   * Binds each Integer item to the recycler_item_year layout.
   */
  class MyAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public MyAdapter(int layoutResId, List<Integer> data) {
      super(layoutResId, data);
    }

    @Override protected void convert(BaseViewHolder helper, Integer item) {

    }
  }
}
