/*
 * Plan step where the user picks categories from a two-column grid. Categories are read from the
 * local cache. A network request runs first unless the page cache for the current product is still
 * valid, and a failure shows a notification that retries when tapped. Each tap toggles an item's
 * pinned flag and its id in selectedIds, and six or more selections mark the step complete.
 * getResult joins the selected ids with commas.
 */
package com.teltatro.immerse.fragments;

import app.list.item.BaseListItem;

import app.list.model.MemoItem;

import app.lesson.model.CourseInfo;

import android.view.View;

import androidx.collection.ArraySet;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.business.ImmerseDataCache;
import com.teltatro.home.adapter.HomeItemAdapter;
import com.teltatro.home.viewholder.BaseViewHolder;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.ImmerseCategoriesTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CategoryFragemnt extends BasePlanFragment {

    /**
     * Lives as long as the fragment instance. populateList loads it only while it is empty, so
     * later calls reuse the same items.
     */
    private List<BaseListItem> items = new ArrayList<>();
    private ImmerseDataCache lessonInfoStore;
    /**
     * A set, so one id can never be counted twice toward the six-item threshold.
     */
    private Set<Integer> selectedIds = new ArraySet<>();

    /**
     * Reuses MemoItem fields: pinned means selected, note holds the title and priority holds the
     * category id. The tap handler reads the id from priority.
     */
    private List<MemoItem> toCategoryItems(List<CourseInfo>categoryInfos) {
        List<MemoItem> items = new ArrayList<>();
        if(CollectionUtils.isNotEmptyCollection(categoryInfos)) {
            for (CourseInfo info : categoryInfos) {
                MemoItem item = new MemoItem();
                item.pinned = false;
                item.note = info.getTitle();
                item.priority = info.getId();
                items.add(item);
            }
        }
        return items;
    }

    private void requestCategories() {
        showLoading();
        BaseRequestTask task = new ImmerseCategoriesTask(getContext());
        // Scrolling is disabled while the request runs and re-enabled on a result or when there is
        // no network.
        task.setTaskListener(new BaseRequestTask.TaskListener() {

            @Override
            public void onGetResult(BaseRequestTask.ApiResult ret) {
                CategoryFragemnt.this.setAllowScroll(true);
                // Runs after scrolling is restored, so a late result for a detached fragment is
                // dropped without leaving scrolling locked.
                if (!isAdded() || isRemoving()) {
                    return;
                }
                if (BaseRequestTask.isSuccess(ret)) {
                    // On success the list is rebuilt from the local cache through populateList
                    // rather than from ret.
                    populateList();
                } else {
                    showError();
                }
            }

            @Override
            public void onTaskStart() {
                CategoryFragemnt.this.setAllowScroll(false);
            }

            @Override
            public void onNetworkNotAvailable() {
                CategoryFragemnt.this.setAllowScroll(true);
                showError();
            }
            @Override
            public void onTokenInvalid() {

            }
        });
        String course = ImmerseLanguageUtils.getCurrentProduct(MainApplication.getContext());
        task.startTask(course);
    }

    private void initUi() {
        // beginTask comes first, so the host sees the step as incomplete before any tap.
        beginTask();
        this.mTitle.setText(R.string.immerse_categories_title);
        this.mSubTitle.setText(R.string.immerse_categories_subtitle);
        // lessonInfoStore is created only here, and populateList depends on it. A reused root
        // keeps the instance made on the first create.
        lessonInfoStore = new ImmerseDataCache(getContext());
    }

    private void populateList() {
        hideLoading();
        // Loads only while the list is empty, so a retry after a successful load adds no
        // duplicates.
        if (!CollectionUtils.isNotEmptyCollection(items)) {
            // query from local store

            List<Integer> ids = lessonInfoStore.findCategoryInfoIds(ImmerseLanguageUtils.getCurrentProduct(getContext()));
            // Both lookups are keyed by the current product: ids first, then the info for those
            // ids.
            List<CourseInfo> categoryInfos = lessonInfoStore.findCategoryInfos(ids, ImmerseLanguageUtils.getCurrentProduct(getContext()));
            items.addAll(toCategoryItems(categoryInfos));
        }
        adapter.setItemClickListener(new HomeItemAdapter.OnHomeItemClickListener() {
            @Override
            public void onHomeItemClick(BaseViewHolder holder, int position, BaseListItem item) {
                // Toggle example: tapping an unpinned item with priority 12 pins it and adds 12,
                // and tapping it again unpins it and removes 12. With five ids selected, a sixth
                // tap calls endTask, and unpinning back to five calls beginTask.
                MemoItem memomItem = (MemoItem) item;
                boolean pinned =  memomItem.pinned;
                memomItem.pinned = !pinned;
                if(!pinned) {
                    selectedIds.add(memomItem.priority);
                } else {
                    selectedIds.remove(memomItem.priority);
                }
                adapter.notifyDataSetChanged();
                if(selectedIds.size() >= 6) {
                    endTask();
                } else {
                    beginTask();
                }

            }
        });
        adapter.setData(items);
    }

    @Override
    public void setupViews(boolean isNewCreate) {
        super.setupViews(isNewCreate);
        // Only a freshly inflated root runs initUi. A reused one reports the step state from the
        // current selection.
        if (isNewCreate) {
            initUi();
        } else if (selectedIds.size() >= 6) {
            endTask();
        } else {
            beginTask();
        }
        // The cast requires the list to sit directly in a ConstraintLayout in
        // immerse_fragment_plan.
        ConstraintLayout.LayoutParams rvLp = (ConstraintLayout.LayoutParams) mRv.getLayoutParams();
        rvLp.setMarginStart(ScreenUtils.dpToPx(8.0F));
        rvLp.setMarginEnd(ScreenUtils.dpToPx(8.0F));
        mRv.setLayoutParams(rvLp);
        mRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRv.setAdapter(adapter);
        mNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCategories();
            }
        });
        // A valid page cache skips the network and fills the grid from the local cache at once.
        if (ImmerseUtils.isPageCacheValid(ImmerseLanguageUtils.getCurrentProduct(getContext()))) {
            populateList();
        } else {
            requestCategories();
        }
    }

    @Override
    public String getResult() {
        // return categories's ids.
        StringBuilder sb = new StringBuilder();
        // For example, a set holding 3, 7 and 12 yields "3,7,12" in set iteration order. An empty
        // set yields "".
        Iterator<Integer> iterator = selectedIds.iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next());
            if(iterator.hasNext()) {
                sb.append(",");
            }
        }
        return sb.toString();
    }
}
