/*
 * Lets the user pick one DataElement from a fixed list shown as a vertical list with one-pixel
 * dividers. Tapping a row puts that element into a result intent, sets RESULT_OK and finishes,
 * returning the choice to whichever activity started this one for a result. The up button finishes
 * without setting a result.
 */
package com.branolin.alphaapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branolin.alphaapp.R;
import com.branolin.alphaapp.model.DataElement;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DataElementSelectActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private HomeAdapter mHomeAdapter;
    private List<DataElement> mElements;
    public static final String INTENT_RESULT_DATA = "INTENT_RESULT_DATA";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_element_select);
        ButterKnife.bind(this);
        initToolBar();

        // The order added here is the on-screen order, and list positions map straight back to
        // this list in the click handler.
        mElements = new ArrayList<>();
        mElements.add(DataElement.CURRENT_SPEED);
        mElements.add(DataElement.MAX_SPEED);
        mElements.add(DataElement.AV_SPEED);
        mElements.add(DataElement.LAP_SPEED);

        mElements.add(DataElement.CURRENT_CADENCE);
        mElements.add(DataElement.MAX_CADENCE);
        mElements.add(DataElement.AV_CADENCE);
        mElements.add(DataElement.LAP_CADENCE);

        mElements.add(DataElement.CURRENT_HEARTRATE);
        mElements.add(DataElement.MAX_HEARTRATE);
        mElements.add(DataElement.AV_HEARTRATE);
        mElements.add(DataElement.LAP_HEARTRATE);
        mElements.add(DataElement.HEARTRATE_ZONE);
        mElements.add(DataElement.HEARTRATE_PERCENT);
        mElements.add(DataElement.CURRENT_POWER);

        mElements.add(DataElement.MAX_POWER);
        mElements.add(DataElement.AV_POWER);
        mElements.add(DataElement.LAP_POWER);
        mElements.add(DataElement.POWER_PERCENT);
        mElements.add(DataElement.AV_3S_POWER);
        mElements.add(DataElement.AV_10S_POWER);
        mElements.add(DataElement.AV_30S_POWER);
        mElements.add(DataElement.POWER_NP);
        mElements.add(DataElement.POWER_IF);
        mElements.add(DataElement.POWER_TSS);
        mElements.add(DataElement.LAP_POWER_NP);

        mElements.add(DataElement.DISTANCE);
        mElements.add(DataElement.LAP_DISTANCE);

        mElements.add(DataElement.RIDE_TIME);
        mElements.add(DataElement.LAP_RIDE_TIME);
        mElements.add(DataElement.PAST_TIME);
        mElements.add(DataElement.CURRENT_TIME);

        mElements.add(DataElement.CURRENT_ALTITUDE);
        mElements.add(DataElement.ASCEND);

        mHomeAdapter = new HomeAdapter(R.layout.recycler_item_data_element, mElements);
        // mOnItemClickListener is a field initializer, so it is already set when onCreate runs
        // even though it is declared further down.
        mHomeAdapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Dividers one pixel thick between rows.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).size(1).build());
        mRecyclerView.setAdapter(mHomeAdapter);
    }

    private void initToolBar() {
        // getSupportActionBar must be non-null here, so the activity's theme has to supply an
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.select_data_element);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int id = item.getItemId();

        // Up navigation finishes without calling setResult, so the caller receives RESULT_CANCELED
        // and no data.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    class HomeAdapter extends BaseQuickAdapter<DataElement, BaseViewHolder> {

        public HomeAdapter(@LayoutRes int layoutResId, @Nullable List<DataElement> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DataElement item) {
            // Each row shows only the element's name.
            helper.setText(R.id.textView_title, item.getName());
        }
    }

    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            // setResult only hands this intent back to the caller; the ScreenCustomActivity class
            // set on it does not start that activity.
            Intent intent = new Intent(DataElementSelectActivity.this, ScreenCustomActivity.class);
            // The element travels as a Serializable extra under INTENT_RESULT_DATA.
            intent.putExtra(INTENT_RESULT_DATA, mElements.get(position));
            setResult(RESULT_OK, intent);
            finish();
        }
    };

}
