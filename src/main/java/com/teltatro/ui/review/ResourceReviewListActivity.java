/*
 * Shows a review list of words, characters or grammar points for the current course, picked by the
 * "resource_type" intent extra (0, 1 or 2). Startup builds the groups to review, counts them for
 * the header and checks which resources are missing on the device. Missing ones are downloaded on
 * a background thread, and the download callbacks hop back to the UI thread to build the list or
 * close the screen. A tap on the floating area passes the grouped items to the flash card screen
 * through a sticky event bus post. Collect-state events mark the list for a redraw on the next
 * resume.
 */
package com.teltatro.ui.review;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltatro.R;
import com.teltatro.ui.BaseActivity;
import com.teltatro.data.CourseManager;
import com.teltatro.data.ResourceGroup;
import com.teltatro.data.ResourceGroupProvider;
import com.teltatro.data.download.ResourceDownloader;
import com.teltatro.data.review.FlashCardGroup;
import com.teltatro.data.review.ReviewGroupItem;
import com.teltatro.data.settings.UserSettings;
import com.teltatro.ui.flashcard.FlashCardSelectActivity;
import com.teltatro.ui.flashcard.event.FlashCardDataEvent;
import com.teltatro.ui.review.adapter.BaseReviewAdapter;
import com.teltatro.ui.review.adapter.CharacterReviewAdapter;
import com.teltatro.ui.review.adapter.GrammarReviewAdapter;
import com.teltatro.ui.review.adapter.WordReviewAdapter;
import com.teltatro.ui.review.event.UpdateCollectEvent;
import com.teltatro.ui.review.helper.ReviewHelper;
import com.teltatro.ui.review.layouts.NestedScrollExpandableListView;
import com.teltatro.ui.review.util.ReviewProgressUtils;
import com.teltatro.utils.UiUtils;
import com.teltatro.utils.network.NetworkUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResourceReviewListActivity extends BaseActivity implements ResourceDownloader.Callback {


    /**
     * Message code for "no network when a download is needed"; the handler shows a toast and
     * closes the screen.
     */
    private static final int MSG_NETWORK_ERROR = 0;

    private RelativeLayout leftContainer;
    private TextView rightInfoView;
    private TextView titleView;
    private NestedScrollExpandableListView listView;
    private RelativeLayout loadingLayout;


    private ReviewHelper reviewHelper;

    /**
     * Usable row width in pixels, computed in initViews and handed to each adapter.
     */
    private int listItemWidth;
    private int chineseDisplay = 0;
    private int resourceType; // resource type;
    private int reviewCount;
    private int totalCount; // total count
    private String courseId;
    /**
     * Resource ids that getMissingResources reports as absent locally; filled by loadResources and
     * read by DownloadRunnable on its thread.
     */
    private List<String> missingResources;
    private List<String> reviewResources;

    /**
     * LinkedHashMap keeps group order, so the flattened ids, the list rows and the flash card
     * groups all come out in the same order.
     */
    private LinkedHashMap<ResourceGroup, List<String>> allGroups = new LinkedHashMap<>();
    private LinkedHashMap<ResourceGroup, List<String>> reviewGroups = new LinkedHashMap<>();
    private ArrayList<ReviewGroupItem> reviewItems = new ArrayList<>();
    private BaseReviewAdapter adapter;

    /**
     * Set by a collect event and consumed in onResume, so the redraw happens once when the screen
     * is visible again.
     */
    private boolean needRefresh = false;

    private AppBarLayout appBar;
    private ImageView goFlashcardSelect;
    private View goArea;
    private RelativeLayout floatingBar;

    /**
     * A no-arg Handler binds to the thread that builds the activity, so the toast and finish run
     * on that thread's looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_NETWORK_ERROR) {
                // The 500 ms delay lets the screen appear before the error toast shows and the
                // activity finishes.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ResourceReviewListActivity.this.getApplicationContext(),
                                ResourceReviewListActivity.this.getResources().getString(R.string.common_network_error),
                                Toast.LENGTH_SHORT).show();
                        ResourceReviewListActivity.this.finish();
                    }
                }, 500);
            }
        }
    };


    /**
     * Builds one FlashCardGroup per review item, in list order, from that item's group and
     * resources.
     */
    private ArrayList<FlashCardGroup> toFlashCardGroups(ArrayList<ReviewGroupItem> resources) {
        ArrayList<FlashCardGroup> result = new ArrayList<>();
        for (ReviewGroupItem r : resources) {
            result.add(new FlashCardGroup(r.group, r.resources));
        }
        return result;
    }

    /**
     * Runs the download off the UI thread. Words and characters (types 0 and 1) pass 1 as the
     * first argument, and grammar (type 2) passes 0. Results come back through this activity's
     * Callback methods.
     */
    private class DownloadRunnable implements Runnable {

        @Override
        public void run() {
            switch (resourceType) {
                case 0:
                case 1:
                    reviewHelper.downloadResources(1, resourceType, courseId, missingResources, ResourceReviewListActivity.this);
                    break;
                case 2:
                    reviewHelper.downloadResources(0, resourceType, courseId, missingResources, ResourceReviewListActivity.this);
                    break;
            }
        }
    }

    /**
     * Concatenates every group's ids in map order. A null or empty map gives an empty list, and
     * groups with a null list are skipped. For example, {A:[a,b], B:null, C:[c]} gives [a,b,c], a
     * size of 3.
     */
    private List<String> flattenResources(LinkedHashMap<ResourceGroup, List<String>> source) {
        List<String> result = new ArrayList<>();
        if (source == null || source.size() == 0) {
            return result;
        }

        for (Map.Entry<ResourceGroup, List<String>> entry : source.entrySet()) {
            List<String> resources = entry.getValue();
            if (resources != null) {
                result.addAll(resources);
            }
        }
        return result;
    }

    /**
     * Needs initViews to have run first, because it touches listView, goArea and floatingBar.
     */
    private void initData() {
        courseId = CourseManager.getCurrentCourseId(getApplicationContext());
        chineseDisplay = UserSettings.getInstance(this).getChineseDisplay();
        resourceType = getIntent().getIntExtra("resource_type", 0);
        // Grammar mode turns off nested scrolling, makes the go area unclickable and sets the
        // floating bar to 44 dp high.
        if(resourceType == 2){
            listView.setNestedScrollingEnabled(false);
            goArea.setClickable(false);
            ViewGroup.LayoutParams params = floatingBar.getLayoutParams();
            params.height = UiUtils.dpToPx(this, 44.0F);
            floatingBar.setLayoutParams(params);
        }
        reviewHelper = new ReviewHelper(this);


        allGroups = ResourceGroupProvider.getResourceGroups(this, true);

        // Narrows all groups down to the ones to review for this type and the Chinese display
        // setting.
        reviewGroups = reviewHelper.getReviewGroups(allGroups, resourceType, chineseDisplay);


        reviewResources = flattenResources(reviewGroups);
        reviewCount = reviewResources.size();

        // The total comes from a different helper count for each type. The header then reads, for
        // example, "12/40" when 12 of 40 are up for review.
        switch (resourceType) {
            case 0:
                totalCount = reviewHelper.getTotalWordsCount();
                break;
            case 1:
                totalCount = reviewHelper.getTotalCharCount();
                break;
            case 2:
                totalCount = reviewHelper.getTotalGrammarsCount();
                break;
        }

        // %1$s and %2$s take the two ints in order, so the header shows review count over total.
        setHeaderRightInfo(String.format("%1$s/%2$s", reviewCount, totalCount));
    }

    private void loadResources() {
        // nothing missing: show what is already on the device
        missingResources = reviewHelper.getMissingResources(resourceType, courseId, reviewResources);
        // Nothing missing: the success callback is called directly with "local", with no thread or
        // network check.
        if (missingResources.size() == 0) {
            onDownloadSuccess("local");
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            showLoading(true);
            new Thread(new DownloadRunnable()).start();
        } else {
            // Offline with missing resources: the screen is closed through the handler instead of
            // starting a download.
            handler.sendEmptyMessage(MSG_NETWORK_ERROR);
        }
    }


    /**
     * Progress is not shown; the loading layout stays visible until success or failure.
     */
    @Override
    public void onDownloadProgress(long totalSize, long downloadedSize) {

    }

    @Override
    public void onDownloadSuccess(String from) {
        // The callback can arrive after the screen is gone, so it returns early rather than touch
        // destroyed views.
        if (isActivityDestroyed()) {
            return;
        }

        // The download thread may call back off the UI thread, so the list is built through
        // runOnUiThread. From loadResources' local path it is already on the UI thread and runs at
        // once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showReviewList();
            }
        });
    }

    @Override
    public void onDownloadStart() {

    }

    @Override
    public void onDownloadFailed() {
        // Same guard and thread hop as success; a failed download shows a toast and closes the
        // screen.
        if (isActivityDestroyed()) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ResourceReviewListActivity.this.getApplicationContext(),
                        ResourceReviewListActivity.this.getResources().getString(R.string.lesson_download_failed),
                        Toast.LENGTH_SHORT).show();
                ResourceReviewListActivity.this.finish();
            }
        });
    }

    @Override
    public void onDownloadError() {
        // Handled the same way as onDownloadFailed, with the same message and finish.
        if (isActivityDestroyed()) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ResourceReviewListActivity.this.getApplicationContext(),
                        ResourceReviewListActivity.this.getResources().getString(R.string.lesson_download_failed),
                        Toast.LENGTH_SHORT).show();
                ResourceReviewListActivity.this.finish();
            }
        });
    }

    /**
     * The items must be built before initListView hands them to the adapter.
     */
    private void showReviewList() {
        buildReviewItems();
        initListView();
    }

    /**
     * Hides the loading layout, then picks the title and adapter for the type. The adapter
     * receives reviewItems itself.
     */
    private void initListView() {
        showLoading(false);
        switch (resourceType) {
            case 0:
                titleView.setText(getResources().getString(R.string.review_title_word));
                adapter = new WordReviewAdapter(this, chineseDisplay, listItemWidth);
                break;
            case 1:
                titleView.setText(getResources().getString(R.string.review_title_character));
                adapter = new CharacterReviewAdapter(this, chineseDisplay, listItemWidth);
                break;
            case 2:
                titleView.setText(getResources().getString(R.string.review_title_grammar));
                adapter = new GrammarReviewAdapter(this, chineseDisplay, listItemWidth);
                break;
        }
        adapter.setData(this.reviewItems);
        listView.setAdapter(adapter);

        // Scrolls so the third group from the end is at the top. With 5 groups, locate is 2 and
        // expand is 3, so the second group from the end opens. With 1 or 2 groups, both are 0.
        int locate = adapter.getGroupCount() > 2 ? adapter.getGroupCount() - 3 : 0;

        int expand = adapter.getGroupCount() > 1 ? adapter.getGroupCount() - 2 : 0;
        listView.expandGroup(expand);
        listView.setSelection(locate);

        // Returning true consumes the click, so the list's default toggle does not run and
        // expansion is animated here instead.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                if (expandableListView.isGroupExpanded(i)) {
                    expandableListView.collapseGroup(i);
                } else {
                    expandableListView.expandGroup(i, true);
                }
                return true;
            }
        });
    }

    /**
     * Cleared first so a second build does not duplicate rows. Each group in reviewGroups becomes
     * one item holding its loaded resources and a formatted progress summary.
     */
    private void buildReviewItems() {
        reviewItems.clear();
        for (Map.Entry<ResourceGroup, List<String>> entry : reviewGroups.entrySet()) {
            ReviewGroupItem tmp = new ReviewGroupItem(resourceType);
            tmp.group = entry.getKey();
            switch (resourceType) {
                case 0:
                    tmp.resources.addAll(reviewHelper.getWords(courseId, entry.getValue()));
                    tmp.summary = ReviewProgressUtils.formatProgress(
                            ResourceReviewListActivity.this,
                            ReviewProgressUtils.getWordProgress(entry.getValue()));
                    break;
                case 1:
                    tmp.resources.addAll(reviewHelper.getCharacters(courseId, entry.getValue()));
                    tmp.summary = ReviewProgressUtils.formatProgress(
                            ResourceReviewListActivity.this,
                            ReviewProgressUtils.getCharacterProgress(entry.getValue()));
                    break;
                case 2:
                    tmp.resources.addAll(reviewHelper.getGrammars(courseId, entry.getValue()));
                    tmp.summary = ReviewProgressUtils.formatProgress(
                            ResourceReviewListActivity.this,
                            ReviewProgressUtils.getGrammarProgress(entry.getValue()));
                    break;
            }
            reviewItems.add(tmp);
        }
    }

    /**
     * A field initializer, so the listener already exists when initViews attaches it to goArea.
     */
    private View.OnClickListener goFlashCardListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<FlashCardGroup> newList =
                            ResourceReviewListActivity.this.toFlashCardGroups(ResourceReviewListActivity.this.reviewItems);
                    // Posted sticky before the activity starts, so FlashCardSelectActivity can
                    // still receive the groups and the review count when it registers later.
                    EventBus.getDefault().postSticky(new FlashCardDataEvent(resourceType, newList, reviewCount));
                    Intent intent = new Intent(ResourceReviewListActivity.this, FlashCardSelectActivity.class);
                    ResourceReviewListActivity.this.startActivity(intent);
                }
            };

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_resource_review_list);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initData();
        loadResources();
    }

    @Override
    protected void initViews() {
        appBar = (AppBarLayout) findViewById(R.id.appbar);

        // View outlines exist from API 21, which is SDK_INT above 20. A null provider removes the
        // app bar's outline-based shadow.
        if(Build.VERSION.SDK_INT > 20){
            appBar.setOutlineProvider(null);
        }

        floatingBar = (RelativeLayout)findViewById(R.id.floating_bar);
        goFlashcardSelect = (ImageView) findViewById(R.id.go_flashcard_select);
        goArea = findViewById(R.id.go_area);
        goArea.setOnClickListener(goFlashCardListener);

        leftContainer = (RelativeLayout) findViewById(R.id.left_container);
        leftContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rightInfoView = (TextView) findViewById(R.id.right_info);
        titleView = (TextView) findViewById(R.id.title);
        listView = (NestedScrollExpandableListView) findViewById(R.id.list);
        listView.setNestedScrollingEnabled(true);

        // A click listener that does nothing still makes the overlay take touches, so taps do not
        // reach the list underneath.
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        // swallow clicks while loading
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        });

        // Display width minus left and right list margins. For example, 1080 − 48 − 48 gives 984
        // px.
        listItemWidth = getWindowManager().getDefaultDisplay().getWidth() - UiUtils.getDimensionPixelSize(this, R.dimen.review_list_global_margin_left) - UiUtils.getDimensionPixelSize(this, R.dimen.review_list_global_margin_right);
    }

    /**
     * A null string is ignored and the current header text is kept.
     */
    public void setHeaderRightInfo(String headerRight) {
        if (headerRight != null) {
            rightInfoView.setText(headerRight);
        }
    }

    public void showLoading(boolean show) {
        if (!show) {
            loadingLayout.setVisibility(View.GONE);
        } else {

            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy, so collect events reach
        // only a live activity.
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
        // The flag is cleared before notifying, so each batch of collect events triggers one
        // redraw.
        if (needRefresh) {
            needRefresh = false;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Delivered on the UI thread; only the adapter's collect state is refreshed here, and
     * the redraw waits for onResume. Events before the adapter exists are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCollectEvent(UpdateCollectEvent event) {
        if (adapter != null && event != null) {
            adapter.refreshCollectState();
            needRefresh = true;
        }
    }
}
