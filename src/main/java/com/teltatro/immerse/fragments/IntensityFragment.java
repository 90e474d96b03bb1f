/*
 * Plan step offering three fixed intensity levels in a vertical list. Tapping a row records its
 * level as the result, marks only that row and reports the step complete. Until a row is tapped,
 * getResult returns null.
 */
package com.teltatro.immerse.fragments;

import app.list.item.BaseListItem;

import app.list.model.TipItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.teltatro.R;
import com.teltatro.home.adapter.HomeItemAdapter;
import com.teltatro.home.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IntensityFragment extends BasePlanFragment {


    private List<BaseListItem> items = new ArrayList<>();
    /**
     * Each value becomes a row's tipIndex and is formatted into its tip text. Level 3 is
     * highlighted.
     */
    private int[] levels = new int[]{2, 3, 5};
    private String intensity;

    private void populateList() {
        // Cleared first so a reused view does not duplicate the rows.
        items.clear();
        for (int i = 0; i < this.levels.length; i++) {
            TipItem tipItem = new TipItem();
            tipItem.collapsed = false;
            int level = this.levels[i];
            tipItem.highlighted = level == 3;
            tipItem.tipIndex = level;
            // Locale.US keeps the number formatting independent of the device locale.
            tipItem.tip = String.format(Locale.US,
                    getContext().getResources().getString(R.string.immerse_intensity_list_tip), this.levels[i]);
            this.items.add(tipItem);
        }
        this.mRv.setAdapter(adapter);
    }

    @Override
    public void setupViews(boolean isNewCreate) {
        super.setupViews(isNewCreate);
        // Runs on every setup, so a reused view reports the step as incomplete even if a level was
        // chosen before.
        beginTask();
        populateList();
        this.mTitle.setText(R.string.immerse_intensity_title);
        this.mSubTitle.setText(R.string.immerse_intensity_subtitle);
        this.mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setData(items);
        adapter.setItemClickListener(new HomeItemAdapter.OnHomeItemClickListener() {
            @Override
            public void onHomeItemClick(BaseViewHolder holder, int position, BaseListItem item) {
                TipItem tipItem = (TipItem) item;
                // For example, tapping the second row stores "3".
                intensity = String.valueOf(tipItem.tipIndex);
                for (int i = 0; i < items.size(); i++) {
                    TipItem tItem = (TipItem) items.get(i);
                    // collapsed works as the selected flag, and after a tap exactly one row has it
                    // set.
                    if (i == position) {
                        tItem.collapsed = true;
                    } else {
                        tItem.collapsed = false;
                    }
                }
                endTask();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public String getResult() {
        return this.intensity;
    }
}
