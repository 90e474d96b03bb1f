/*
 * Shows the user's collected words or grammar items, set up lazily once the fragment has both a
 * view and a visible hint. Setup filters the collected ids by resource type and asks the local
 * resource manager which are missing. It then either completes at once or downloads them on a
 * background thread through ResourceFetchTask, which reports back via the FutureCallback methods.
 * The ids then become a ListData, rendered into an ExpandableListView for words or a RecyclerView
 * for grammar. Edit mode lets the user pick items and remove them from the collection, and
 * EventBus collect-update events schedule a refetch on the next resume.
 */
package com.teltatro.immerse.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.domain.events.CollectUpdateEvent;
import com.teltatro.domain.collect.CollectStatusChecker;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.common.resource.LocalResourceManager;
import com.teltatro.common.resource.QuestionTypeHelper;
import com.teltatro.common.resource.ResourceFetchTask;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.common.NetworkUtils;
import com.teltatro.data.business.DataBusiness;
import com.teltatro.data.business.ItemBusiness;
import com.teltatro.immerse.adapter.GrammarListAdapter;
import com.teltatro.immerse.adapter.WordListAdapter;
import com.teltatro.immerse.listener.ItemSelectListener;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.core.model.list.ListData;
import com.teltatro.core.model.list.ListGroup;
import com.teltatro.core.model.entity.listening.ListeningItem;
import com.teltatro.core.future.callback.FutureCallback;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.NotificationLayout;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImmerseResourceListFragment extends Fragment implements FutureCallback {

    // 0: word list, 2: grammar list
    private int resourceType = 0;

    /**
     * Built by buildListData from resourceIds and holds the groups the adapters show, the
     * edit-mode picks in selectedItems and the collected flags in selectionMap. It is null until
     * the first build, which the edit button and the delete path check for.
     */
    private ListData listData;

    /**
     * Set when the first render starts and left set afterwards, except when rendering stops for a
     * missing context. onResume uses it to skip refetching unless needsRefresh is set.
     */
    private boolean isRendering = false;

    /**
     * True from the start of fetchMissingResources until a callback or the offline branch clears
     * it; onResume does nothing while it is set.
     */
    private boolean isFetching = false;

    /**
     * True only while buildListData runs.
     */
    private boolean isBuilding = false;

    /**
     * Set by onUpdateCollectEvent and consumed by onResume once the list has rendered.
     */
    private boolean needsRefresh = false;

    public void showLoading(boolean isLoading) {
        if (!isLoading) {
            mLoadingLayout.setVisibility(View.GONE);
        } else {
            mLoadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void futureError(int errorCode, String errorMessage) {
        // Cleared before the attachment checks so that a detached fragment is not left marked as
        // fetching.
        isFetching = false;
        if (!this.isAdded()) {
            return;
        }
        if (this.isRemoving()) {
            return;
        }
        // On failure, shows a toast plus the error text, which is clickable and retries the fetch.
        ToastHelper.fromString(getContext(), getResources().getString(R.string.lesson_download_failed), Toast.LENGTH_SHORT).show();
        showLoading(false);
        mErrorTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public void futureComplete(String s) {
        isFetching = false;
        if (!this.isAdded()) {
            return;
        }
        if (this.isRemoving()) {
            return;
        }
        // Also requires a live view, because onDataReady writes into bound views that are null
        // after onDestroyView.
        if (!isViewCreated) {
            return;
        }
        onDataReady();
    }

    @Override
    public void futureCancel() {
        isFetching = false;
        if (!this.isAdded()) {
            return;
        }
        if (this.isRemoving()) {
            return;
        }
        ToastHelper.fromString(getContext(), getResources().getString(R.string.lesson_download_failed), Toast.LENGTH_SHORT).show();
        mErrorTxt.setVisibility(View.VISIBLE);
        showLoading(false);
    }

    /**
     * Progress and start callbacks are unused; fetchMissingResources shows the loading bar itself.
     */
    @Override
    public void futureInPorgress(long l, long l1) {

    }

    @Override
    public void futureStart() {

    }

    /**
     * loading_layout is bound here but falls to the default case, so taps on the loading overlay
     * are consumed without effect.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_delete, R.id.error_txt, R.id.edit_btn, R.id.loading_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Removes the picked items, then rereads the remaining ids and refetches, which
            // rebuilds and rerenders the list. The edit button stays hidden when nothing is left.
            case R.id.btn_delete:
                deleteSelectedItems();
                loadResourceIds();
                itemCount = resourceIds.size();
                mTvNum.setText(String.valueOf(itemCount));
                if (this.resourceType == 0) {
                    wordAdapter.setEditMode(false);
                } else if (this.resourceType == 2) {
                    grammarAdapter.setEditMode(false);
                }
                fetchMissingResources();
                mEditActionContainer.setVisibility(View.GONE);
                if (itemCount == 0) {
                    mEditBtn.setVisibility(View.GONE);
                } else {
                    mEditBtn.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_cancel:
                // Cancel only clears the picks; nothing is removed.
                listData.selectedItems.clear();
                if (this.resourceType == 0) {
                    wordAdapter.setEditMode(false);
                    wordAdapter.notifyDataSetChanged();
                } else if (this.resourceType == 2) {
                    grammarAdapter.setEditMode(false);
                    grammarAdapter.notifyDataSetChanged();
                }
                mEditBtn.setVisibility(View.VISIBLE);
                mEditActionContainer.setVisibility(View.GONE);
                break;
            case R.id.edit_btn:
                // Ignored until the first list has been built, since selectedItems lives on
                // listData.
                if (listData == null) {
                    break;
                }
                listData.selectedItems.clear();
                if (this.resourceType == 0) {
                    wordAdapter.setEditMode(true);
                    wordAdapter.notifyDataSetChanged();
                } else if (this.resourceType == 2) {
                    grammarAdapter.setEditMode(true);
                    grammarAdapter.notifyDataSetChanged();
                }
                mEditBtn.setVisibility(View.GONE);
                mEditActionContainer.setVisibility(View.VISIBLE);
                // Delete starts disabled because the selection was just cleared.
                disableDeleteButton();
                break;
            case R.id.error_txt:
                mErrorTxt.setVisibility((View.GONE));
                fetchMissingResources();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the thread started by fetchMissingResources. missingResourceIds go in the second
     * argument for words and the third for grammar, with the other slot null.
     */
    private class ResourceLoadRunnable implements Runnable {
        @Override
        public void run() {
            if (resourceType == 0) {
                new ResourceFetchTask(userId, missingResourceIds, null, -1, ImmerseResourceListFragment.this).execute();
            } else if (resourceType == 2) {
                new ResourceFetchTask(userId, null, missingResourceIds, -1, ImmerseResourceListFragment.this).execute();
            }
        }
    }


    /**
     * Only keys whose value is true are removed, so a map whose picks were all toggled back to
     * false removes nothing.
     */
    private void deleteSelectedItems() {
        if (listData == null) {
            return;
        }
        if (!CollectionUtils.isNotEmptyMap(listData.selectedItems)) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : listData.selectedItems.entrySet()) {
            if (entry.getValue()) {
                ids.add(entry.getKey());
            }
        }
        if (CollectionUtils.isNotEmptyCollection(ids)) {
            collectBusiness.removeItems(userId, ids);
        }
    }

    private void disableDeleteButton() {
        mBtnDelete.setTextColor(this.getContext().getResources().getColor(R.color.colorSettingGray));
        mBtnDelete.setEnabled(false);
    }

    private void enableDeleteButton() {
        mBtnDelete.setTextColor(this.getContext().getResources().getColor(R.color.colorGreen));
        mBtnDelete.setEnabled(true);
    }

    private void onDataReady() {
        buildListData();
        showListContent();
    }

    /**
     * The flag around the build keeps onResume from starting a fetch mid-build.
     */
    private void buildListData() {
        isBuilding = true;
        this.listData = new ListData(this.resourceType);

        if (this.resourceType == 0) {
            List<ListeningItem> unGroupedItems = wordBusiness.getWordItems(userId, resourceIds);

            // Words are ordered by their Pron field with an English Collator, so order follows
            // locale collation rather than raw character codes.
            final Collator collator = Collator.getInstance(Locale.ENGLISH);
            Collections.sort(unGroupedItems, new Comparator<ListeningItem>() {
                @Override
                public int compare(ListeningItem o1, ListeningItem o2) {
                    return collator.compare(o1.Pron, o2.Pron);
                }
            });

            // Keyed by the first character of the trimmed Pron. LinkedHashMap keeps insertion
            // order, which is already sorted, so groups come out in collator order. For example,
            // prons apple, axe and bed give group a with apple and axe, then group b with bed.
            LinkedHashMap<String, List<ListeningItem>> groupMap = new LinkedHashMap<>();
            for (int i = 0; i < unGroupedItems.size(); i++) {
                ListeningItem item = unGroupedItems.get(i);
                String key = item.Pron.trim().substring(0, 1);
                if (groupMap.containsKey(key)) {
                    List<ListeningItem> items = groupMap.get(key);
                    items.add(item);
                    groupMap.put(key, items);
                } else {
                    List<ListeningItem> values = new ArrayList<>();
                    values.add(item);
                    groupMap.put(key, values);
                }
            }
            for (Map.Entry<String, List<ListeningItem>> entry : groupMap.entrySet()) {
                String key = entry.getKey();
                List<ListeningItem> values = entry.getValue();
                ListGroup group = new ListGroup(key, values);
                this.listData.groups.add(group);
            }
        } else if (this.resourceType == 2) {
            // Grammar groups come prebuilt from DataBusiness.
            this.listData.groups.addAll(wordBusiness.getGrammarGroups(userId, resourceIds));
        }

        this.listData.selectionMap = buildSelectionMap();
        isBuilding = false;
    }

    /**
     * Maps every id in resourceIds to whether collectStatusChecker still reports it as collected;
     * ids absent from the filtered result map to false.
     */
    private HashMap<String, Boolean> buildSelectionMap() {
        HashMap<String, Boolean> selectionMap = new HashMap<>();
        List<String> collectedIds = collectStatusChecker.filterCollected(resourceIds);
        for (String id : resourceIds) {
            if (collectedIds.contains(id)) {
                selectionMap.put(id, true);
            } else {
                selectionMap.put(id, false);
            }
        }
        return selectionMap;
    }


    private void initIfReady() {
        // Runs once per created view, only after both onCreateView and a visible hint, whichever
        // of the two comes last.
        if (!isInitialized && isVisibleToUser && isViewCreated) {
            isInitialized = true;

            setupAdapters();
            // initServices must run before fetchMissingResources, which needs userId,
            // localResourceManager and resourceIds. setupAdapters hands over listData, which is
            // still null on the first pass; showListContent later passes the built one.
            initServices();
            fetchMissingResources();
        }
    }

    private void initServices() {
        userId = ImmerseUtils.getUserId(MainApplication.getContext());
        wordBusiness = new DataBusiness(getContext());
        localResourceManager = new LocalResourceManager(getContext());
        collectBusiness = new ItemBusiness(getContext());
        collectStatusChecker = new CollectStatusChecker(userId);
        // Fills resourceIds, so itemCount counts only ids of this fragment's resource type.
        loadResourceIds();
        itemCount = resourceIds.size();
        mTvNum.setText(String.valueOf(itemCount));
        if (itemCount == 0) {
            mEditBtn.setVisibility(View.GONE);
        }
    }

    /**
     * An empty collected list is used as is. Otherwise only word ids (type 0) or grammar ids (type
     * 2) are kept, and any other type leaves resourceIds unchanged.
     */
    private void loadResourceIds() {
        List<String> allCollectedIds = collectBusiness.getCollectedIds(userId);
        if (CollectionUtils.isNotEmptyCollection(allCollectedIds)) {
            if (this.resourceType == 0) {
                resourceIds = QuestionTypeHelper.filterWords(allCollectedIds);
            } else if (this.resourceType == 2) {
                resourceIds = QuestionTypeHelper.filterGrammar(allCollectedIds);
            }
        } else {
            resourceIds = allCollectedIds;
        }
    }

    private void setupAdapters() {
        if (this.resourceType == 0) {
            wordAdapter = new WordListAdapter(this.getContext());
            wordAdapter.setData(listData);
            wordAdapter.setItemSelectListener(new ItemSelectListener() {
                @Override
                public void onItemSelect(String id, boolean selected) {
                    // Stores the negation of the flag passed in, so a call with selected=false
                    // marks the id as picked. It then refreshes the delete button.
                    listData.selectedItems.put(id, !selected);
                    updateDeleteButtonState();
                    wordAdapter.notifyDataSetChanged();
                }
            });
            mWordList.setAdapter(wordAdapter);
            // Returning true means the click is handled here: the handler toggles the group itself
            // and animates the expansion.
            mWordList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView expandableListView, View view, int position, long l) {
                    if (expandableListView.isGroupExpanded(position)) {
                        expandableListView.collapseGroup(position);
                    } else {
                        expandableListView.expandGroup(position, true);
                    }
                    return true;
                }
            });
        } else if (this.resourceType == 2) {
            grammarAdapter = new GrammarListAdapter(this.getContext());
            mGrammarList.setLayoutManager(new LinearLayoutManager(this.getContext()));
            mGrammarList.setAdapter(grammarAdapter);
            grammarAdapter.setData(listData);
            grammarAdapter.setItemSelectListener(new ItemSelectListener() {
                @Override
                public void onItemSelect(String id, boolean selected) {
                    listData.selectedItems.put(id, !selected);
                    updateDeleteButtonState();
                    grammarAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void showListContent() {
        // The loading bar is hidden before the context check, so it is cleared even when the
        // context is gone.
        isRendering = true;
        showLoading(false);
        if (this.getContext() == null) {
            isRendering = false;
            return;
        }
        if (this.resourceType == 2) {
            mGrammarList.setVisibility(View.VISIBLE);
            grammarAdapter.setData(listData);
            grammarAdapter.notifyDataSetChanged();
        } else if (this.resourceType == 0) {
            mWordList.setVisibility(View.VISIBLE);
            wordAdapter.setData(listData);
            // Expands every group but the last, and only when there are at least two. With groups
            // a, b and c, groups a and b open and c stays collapsed.
            if (wordAdapter.getGroupCount() > 1) {
                for (int i = 0; i < wordAdapter.getGroupCount() - 1; i++) {
                    mWordList.expandGroup(i);
                }
            }
            wordAdapter.notifyDataSetChanged();
        }
    }

    private void fetchMissingResources() {
        isFetching = true;
        // When nothing is missing, futureComplete runs synchronously with "local", which builds
        // and shows the list at once.
        missingResourceIds = localResourceManager.findMissingIds(userId, this.resourceType, resourceIds);
        if (missingResourceIds.size() == 0) {
            futureComplete("local");
        } else {

            if (NetworkUtils.isNetworkAvailable(MainApplication.getContext())) {
                showLoading(true);
                // The download runs off the calling thread, and its results come back through the
                // FutureCallback methods.
                new Thread(new ResourceLoadRunnable()).start();
            } else {
                // When offline, the flag is cleared here because no callback will arrive.
                isFetching = false;
                ToastHelper.fromResource(getContext(), R.string.common_network_error, Toast.LENGTH_SHORT).show();
                showLoading(false);
                mErrorTxt.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateDeleteButtonState() {
        if (listData == null) {
            return;
        }
        boolean hasSelection = false;
        // Delete is enabled when at least one value in selectedItems is true.
        for (Map.Entry<String, Boolean> entry : listData.selectedItems.entrySet()) {
            if (entry.getValue()) {
                hasSelection = true;
            }
        }
        if (hasSelection) {
            enableDeleteButton();
        } else {
            disableDeleteButton();
        }
    }

    /**
     * Filled by the generated view binding in onCreateView and set back to null by unbind in
     * onDestroyView.
     */
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.info_bar_layout)
    FrameLayout mInfoBarLayout;
    @BindView(R.id.list)
    RecyclerView mGrammarList;
    @BindView(R.id.error_txt)
    NotificationLayout mErrorTxt;
    @BindView(R.id.loading_layout)
    HCProgressBar mLoadingLayout;
    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;
    @BindView(R.id.btn_delete)
    TextView mBtnDelete;
    @BindView(R.id.edit_action_container)
    LinearLayout mEditActionContainer;
    @BindView(R.id.edit_btn)
    ImageView mEditBtn;
    @BindView(R.id.word_list)
    ExpandableListView mWordList;

    Unbinder unbinder;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_immerse_resource_list, container, false);
        // Views are bound first. The resource type is then read from the resource_type argument
        // (Bundle.getInt gives 0 when the key is absent) before initIfReady, because adapter setup
        // and id filtering branch on it.
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            this.resourceType = getArguments().getInt("resource_type");
        }

        // Registered per view and unregistered in onDestroyView, so events arrive only while a
        // view exists.
        EventBus.getDefault().register(this);

        isViewCreated = true;
        initIfReady();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);

        unbinder.unbind();
        isViewCreated = false;
        // Clearing isInitialized lets initIfReady run again for the next view, rebuilding adapters
        // against the new bound views.
        isInitialized = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guard order: nothing happens before setup, or while a download or build is in flight.
        if (!isInitialized) {
            return;
        }
        if (isFetching) {
            return;
        }
        if (!isFetching && isBuilding) {
            return;
        }
        // After the first render, only a pending collect update triggers a refetch; before it,
        // each resume retries.
        if (isRendering) {
            if (needsRefresh) {
                needsRefresh = false;
                // onUpdateCollectEvent already recomputed itemCount; the label is updated here.
                mTvNum.setText(String.valueOf(itemCount));
                fetchMissingResources();
            }
        } else {
            fetchMissingResources();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Stores the visibility. Only a true hint can start setup, and a false one never undoes
        // it.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            initIfReady();
        }
    }

    private String userId;
    private int itemCount;
    private List<String> missingResourceIds;
    private List<String> resourceIds = new ArrayList<>();
    private WordListAdapter wordAdapter;
    private GrammarListAdapter grammarAdapter;
    private ItemBusiness collectBusiness;

    private LocalResourceManager localResourceManager;
    private DataBusiness wordBusiness;
    private CollectStatusChecker collectStatusChecker;

    private boolean isInitialized = false;
    private boolean isViewCreated = false;
    private boolean isVisibleToUser = false;

    /**
     * Delivered on the main thread, which the mEditBtn update requires. Events for the other
     * resource type are dropped. Ids and count reload now, and the list is refetched on the next
     * resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCollectEvent(CollectUpdateEvent event) {
        if (event == null) {
            return;
        }
        if (event.resourceType != this.resourceType) {
            return;
        }
        needsRefresh = true;
        loadResourceIds();
        itemCount = resourceIds.size();
        if (itemCount == 0) {
            mEditBtn.setVisibility(View.GONE);
        }
    }
}
