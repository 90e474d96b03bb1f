/*
 * Shows tab views in a RecyclerView and keeps one selected index in step with a ViewPager. As the
 * pager's page listener, each page change calls selectTab, which stores the index, rebinds every
 * row and reports the index to the callback. Tabs are TabItem objects that are also Views, and
 * each bind moves that View into the row's container. Tapping a row only reports its position to
 * the callback; the highlighted tab changes only when selectTab runs.
 */
package com.teltatro.lesson.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.teltatro.R;

import java.util.ArrayList;
import java.util.List;

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> implements ViewPager.OnPageChangeListener {

    public interface TabItem {
        public void setSelected(boolean selected);
        public void onShow();
        public void onHide();
    }

    public interface TabSelectCallback {
        public void onTabSelected(int pos);
    }

    private List<TabItem> tabs = new ArrayList<>();
    private TabSelectCallback callback;
    private int selectedIndex = 0;

    public class TabViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout container;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            container = (FrameLayout)itemView.findViewById(R.id.tab_container);
        }
    }

    @NonNull
    @Override
    public TabAdapter.TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(2131559475, parent, false);
        return new TabViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull TabAdapter.TabViewHolder holder, int position) {
        // The recycled container is cleared first, so a row never keeps the tab view it showed at
        // another position.
        holder.container.removeAllViews();
        // Copied into a final local so the click listener can capture it.
        final int curPos = position;
        TabItem item = tabs.get(position);
        // A TabItem that is not a View is skipped and leaves the container empty with no click
        // listener.
        if (item instanceof View) {
            item.setSelected(curPos == selectedIndex);
            // A View can have only one parent, and addView on a view that already has one throws
            // IllegalStateException. The tab is therefore detached from its previous row before it
            // is added here.
            if (((View) item).getParent() instanceof ViewGroup) {
                ((ViewGroup) ((View) item).getParent()).removeView((View) item);
            }
            holder.container.addView((View) item);

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onTabSelected(curPos);
                    }
                }
            });
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, so setSelected(true) reaches only position pos and
     * every other tab gets false. The callback then receives pos even when it equals the old
     * index.
     */
    public void selectTab(int pos) {
        selectedIndex = pos;
        notifyDataSetChanged();

        if (this.callback != null) {
            callback.onTabSelected(pos);
        }
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    /**
     * Only page selection matters to the tabs; scroll progress and scroll state are ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }



    /**
     * Keeps the caller's list itself and redraws. selectedIndex is left unchanged; if it lies past
     * the new list's end, no tab is marked selected.
     */
    public void setData(List<TabItem> data) {
        this.tabs = data;
        notifyDataSetChanged();
    }

    public void setTabSelectCallback(TabSelectCallback callback) {
        this.callback = callback;
    }
}
