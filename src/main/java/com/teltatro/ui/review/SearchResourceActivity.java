/*
 * Search screen over review content: initData builds three word lists from the topic map once, and
 * an IME search action runs ReviewSearcher on a background thread and shows grouped results in an
 * expandable list. When the network is available, performSearch first has reviewHelper check the
 * filtered lists and may hand control to the load callbacks, which then start the same background
 * search. When offline, the search starts at once. Results come back by assignment on the UI
 * thread, followed by a SearchEndEvent that this activity receives through EventBus and renders.
 * Collection changes arrive as CollectChangedEvent and reach the list on the next resume.
 */
package com.teltatro.ui.review;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.data.settings.SettingsManager;
import com.teltatro.data.review.ReviewGroup;
import com.teltatro.data.download.DownloadManager2;
import com.teltatro.data.Topic;
import com.teltatro.data.TopicManager;
import com.teltatro.data.LanguageUtils;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.review.adapter.ReviewAdapter;
import com.teltatro.ui.review.event.CollectChangedEvent;
import com.teltatro.ui.review.event.SearchEndEvent;
import com.teltatro.ui.review.util.ReviewKpSplitter;
import com.teltatro.ui.review.util.ReviewSearcher;
import com.teltatro.ui.review.manager.ReviewDataManager;
import com.teltatro.ui.review.layouts.ReviewSearchBar;
import com.teltatro.utils.ListUtils;
import com.teltatro.utils.DisplayUtils;
import com.teltatro.utils.net.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResourceActivity extends BaseActivity implements DownloadManager2.DownloadListener {

    private ReviewSearchBar searchBar;
    private EditText searchInput;
    private ExpandableListView resultList;
    private RelativeLayout noResultLayout;
    private RelativeLayout loadingLayout;

    /**
     * Word lists for levels 0, 1 and 2, built in initData and handed to every SearchTask.
     */
    private List<String> firstWordList;
    private List<String> secondWordList;
    private List<String> thirdWordList;
    /**
     * Each finished search replaces this list rather than filling it, so the adapter must be given
     * the new list again.
     */
    private ArrayList<ReviewGroup> results = new ArrayList<>();

    private int chineseDisplay;
    private String userLanguage;

    private ReviewAdapter resultAdapter;
    private LinkedHashMap<Topic, List<String>> lessonMap;
    private ReviewDataManager reviewHelper;

    /**
     * Set by the background collect-change handler and consumed in onResume, so the adapter is
     * notified on the main thread.
     */
    private boolean needsRefresh = false;
    /**
     * Width available to list rows: screen width minus the left and right margins, e.g. 1080 px
     * with 24 px margins on each side gives 1032 px.
     */
    private int listWidth;

    /**
     * Shows the overlay, closes the keyboard and starts a new thread on each call; each finished
     * thread assigns results and posts its own SearchEndEvent.
     */
    private void startSearch() {
        loadingLayout.setVisibility(View.VISIBLE);
        hideKeyboard();
        new Thread(new SearchTask(this, firstWordList, secondWordList, thirdWordList)).start();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    private static class SearchTask implements Runnable {

        /**
         * A weak reference does not keep a closed activity reachable; if the activity has been
         * collected, run does nothing.
         */
        private WeakReference<SearchResourceActivity> activityRef;
        private List<String> list0;
        private List<String> list1;
        private List<String> list2;
        private String query;

        public SearchTask(SearchResourceActivity activity, List<String> list0, List<String> list1, List<String> list2) {
            this.activityRef = new WeakReference<>(activity);
            // The query is captured here, on the thread that calls startSearch, so run never reads
            // the EditText.
            this.query = activity.searchInput.getText().toString().trim();
            this.list0 = list0;
            this.list1 = list1;
            this.list2 = list2;
        }

        @Override
        public void run() {
            final SearchResourceActivity activity = activityRef.get();
            if (activity != null) {
                // The search runs on the worker thread; the returned List is cast to ArrayList
                // because results is declared as one.
                final ArrayList<ReviewGroup> result = (ArrayList<ReviewGroup>) ReviewSearcher.search(activity, activity.userLanguage, query, list0, list1, list2);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Assigned on the UI thread; the SearchEndEvent then triggers rendering in
                        // onSearchEndEvent.
                        activity.results = result;
                        EventBus.getDefault().post(new SearchEndEvent());
                    }
                });
            }
        }
    }

    private boolean hasResults() {
        return !ListUtils.isEmpty(results);
    }

    /**
     * Called on every text change, so old results and the no-result message disappear as soon as
     * the query is edited.
     */
    private void clearResults() {
        this.results.clear();
        this.noResultLayout.setVisibility(View.GONE);
        this.resultAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setContentView(R.layout.activity_review_search);
    }

    @Override
    public void onProgressChanged(long total, long sofar) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        reviewHelper = new ReviewDataManager(this);
        chineseDisplay = SettingsManager.getInstance(this).getChineseDisplay();
        userLanguage = LanguageUtils.getUserLanguage(this);
        lessonMap = TopicManager.getTopicMap(this, true);
        // Each list is built in two steps: collectWords over the topic map for one level and the
        // Chinese display setting, then collectWords again on that output.
        thirdWordList = reviewHelper.collectWords(reviewHelper.collectWords(lessonMap, 2, chineseDisplay));
        secondWordList = reviewHelper.collectWords(reviewHelper.collectWords(lessonMap, 1, chineseDisplay));
        firstWordList = reviewHelper.collectWords(reviewHelper.collectWords(lessonMap, 0, chineseDisplay));

        // listWidth is computed in setupListeners; if that has not run yet, it is still 0 here.
        resultAdapter = new ReviewAdapter(this, chineseDisplay, listWidth);
        resultAdapter.setData(results);
        resultList.setAdapter(resultAdapter);
    }

    @Override
    public void onSearchRetry(String taskKey) {
        // onSearchRetry, onLoadComplete and onLoadRetry all hide the overlay and then call
        // startSearch, which shows it again for the background search.
        loadingLayout.setVisibility(View.GONE);
        startSearch();
    }

    @Override
    protected void setupListeners() {

        // The display width and the subtracted dimension values are all in pixels.
        listWidth = getWindowManager().getDefaultDisplay().getWidth()
                - DisplayUtils.getDimensionPixel(this, R.dimen.review_list_global_margin_left)
                - DisplayUtils.getDimensionPixel(this, R.dimen.review_list_global_margin_right);
        searchBar = (ReviewSearchBar) findViewById(R.id.search_bar);
        searchBar.setIconColors(R.drawable.icon_review_search, R.color.review_text_color);
        searchInput = (EditText) searchBar.findViewById(R.id.search_content);
        resultList = (ExpandableListView) findViewById(R.id.search_list);
        resultList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int position, long l) {
                // Toggles the group itself and returns true so the list's default group-click
                // handling does not toggle it a second time; expanding here is done without
                // animation.
                if (expandableListView.isGroupExpanded(position)) {
                    expandableListView.collapseGroup(position);
                } else {
                    expandableListView.expandGroup(position, false);
                }
                return true;
            }
        });
        noResultLayout = (RelativeLayout) findViewById(R.id.search_no_result);
        noResultLayout.setVisibility(View.GONE);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        // The empty click listener makes the overlay consume taps while a search runs.
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        loadingLayout.setVisibility(View.GONE);

        searchBar.setCancelAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchResourceActivity.this.finish();
            }
        });
        searchInput.setClickable(false);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the search action with non-empty text starts anything, and the listener
                // returns true for every action, consuming it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                        // Online searches go through performSearch, which may defer to
                        // reviewHelper before searching; offline searches use the data already
                        // built, right away.
                        if (NetworkUtils.isNetworkAvailable(SearchResourceActivity.this)) {
                            performSearch();
                        } else {
                            startSearch();
                        }
                    }
                }
                return true;
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void afterTextChanged(Editable editable) {
                clearResults();
            }
        });
    }

    @Override
    public void invokePermissionCallback() {
        // Only shows the overlay; the search itself starts from the load callbacks.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadComplete() {
        loadingLayout.setVisibility(View.GONE);
        startSearch();
    }

    @Override
    public void onLoadRetry() {
        loadingLayout.setVisibility(View.GONE);
        startSearch();
    }

    public void performSearch() {
        // Filters each level's words by level and user language.
        List<String> search2 = reviewHelper.filterWords(2, userLanguage, thirdWordList);
        List<String> search1 = reviewHelper.filterWords(1, userLanguage, secondWordList);
        List<String> search0 = reviewHelper.filterWords(0, userLanguage, firstWordList);
        // If any of the three filtered lists is empty, reviewHelper.searchWords gets this activity
        // as listener and the search starts from its callbacks; only when all three have entries
        // does the search start at once.
        if (ListUtils.isEmpty(search1) || ListUtils.isEmpty(search0) || ListUtils.isEmpty(search2)) {
            reviewHelper.searchWords(userLanguage, 1, 1, 0, search0, search1, search2, this);
        } else {
            startSearch();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and kept until onDestroy, so events posted while the
        // activity is paused are still delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before refreshing, so one collect change causes one refresh.
        if (needsRefresh) {
            needsRefresh = false;
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEndEvent(SearchEndEvent event) {
        // The empty-state view is only made visible here; clearResults hides it again.
        if (!hasResults()) {
            noResultLayout.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < results.size(); i++) {
            // Results with a non-empty kpSource get kpDisplay rebuilt from its split parts; others
            // keep their existing kpDisplay.
            if (!ListUtils.isEmpty(results.get(i).kpSource)) {
                List<String> mapList = ReviewKpSplitter.split(results.get(i).kpSource);
                results.get(i).kpDisplay = ReviewKpSplitter.formatKps(this, mapList);
            }
        }
        loadingLayout.setVisibility(View.GONE);
        // setData is needed because results now points at the list the search created, not the one
        // given to the adapter in initData.
        resultAdapter.setData(results);
        resultAdapter.notifyDataSetChanged();
        // Every group starts expanded after a search.
        for (int groupPosition = 0; groupPosition < resultAdapter.getGroupCount(); groupPosition++) {
            resultList.expandGroup(groupPosition);
        }
    }

    /**
     * Runs on an EventBus background thread, so only the adapter's collect state is refreshed
     * here; notifying the list waits for onResume on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onUpdateCollectEvent(CollectChangedEvent event) {
        if (resultAdapter != null && event != null) {
            resultAdapter.refreshCollectState();
            needsRefresh = true;
        }
    }
}
