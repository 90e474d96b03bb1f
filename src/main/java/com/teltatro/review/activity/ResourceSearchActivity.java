/*
 * Searches the words, characters and grammar points of the lessons the learner has finished in the
 * current course, and shows the matches in swipeable tab pages. onCreate reads the course's term
 * lists through a filter class built by reflection, inflates the four possible pages and wires the
 * search bar. A search key press either downloads the needed resources first (when online) or goes
 * straight to SearchTask, which runs on a background thread, stores the hits in results and posts
 * a ResetEvent. onSearchEndEvent then handles that event on the main thread, builds pages and
 * adapters according to searchType and records which pages exist in the resultFlags bit mask.
 * onResume, refreshAdapters and onUpdateCollectEvent all check that mask before they touch an
 * adapter.
 */
package com.teltatro.review.activity;

import app.course.CourseTypeConfig;
import app.course.ThemeResources;

import app.review2.CharacterEntry;
import app.review2.LessonEntry;
import app.review2.WordEntry;

import app.decoration.DividerDecoration;
import app.decoration.FirstItemSpacingDecoration;
import app.decoration.ItemSpacingDecoration;

import app.prefs.AppSettings;

import app.evvilix.DownloadTask2;

import cynevio.KnowledgePointFilter;
import cynevio.LessonProgressStore;

import tabs.TabTitleView;

import com.teltatro.review.events.CollectChangedEvent;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.MainActivity;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.proguard.QuizPage;
import com.teltatro.data.bean.unproguard.common.Topic;
import com.teltatro.data.business.KpContentDao;
import com.teltatro.event.HeightChangeEvent;
import com.teltatro.event.ResetEvent;
import com.teltatro.event.ResourceEvent;
import com.teltatro.kotlin.utils.KtReviewUtils;
import com.teltatro.lesson.adapter.TabAdapter;
import com.teltatro.lesson.view.ShiftingLinearLayoutManger;
import com.teltatro.review.adapter.ReviewAdapter;
import com.teltatro.review.adapter.ReviewListAdapter;
import com.teltatro.utils.KeyboardUtils;
import com.teltatro.utils.bussiness.KpResourceManager;
import com.teltatro.utils.bussiness.LessonUidHelper;
import com.teltatro.utils.bussiness.ResourceAudioController;
import com.teltatro.utils.bussiness.SearchHelper;
import com.teltatro.utils.bussiness.TopicUtils;
import com.teltatro.utils.common.AuthHelper;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.views.adapters.ViewPagerAdapter;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.NotificationLayout;
import com.teltatro.views.widgets.ReviewSearchBar;
import com.teltatro.views.widgets.ToneInputView;
import com.zalsalix.ext.Ext2Kt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResourceSearchActivity extends MainActivity {
    /**
     * One bit per result page; resultFlags ORs them together, so a search showing the All, Words
     * and Grammar pages gives 1 | 2 | 8 = 11. A bit is set only when onSearchEndEvent also creates
     * the matching adapter.
     */
    private static final int FLAG_EXPANDABLE = 1;   // groupTabView
    private static final int FLAG_WORDS = 1 << 1;   // wordsTabView
    private static final int FLAG_CHARS = 1 << 2;   // charsTabView
    private static final int FLAG_GRAMMAR = 1 << 3; // grammarTabView


    private static final int[] TAB_TITLE_IDS = new int[]{
            R.string.all,
            R.string.words,
            R.string.characters,
            R.string.grammar
    };

    /**
     * Index of the selected tab. The tab callback compares a new selection against it to pick a
     * scroll direction; resetResults and setupViewPager put it back to 0.
     */
    private int currentTab = 0;
    /**
     * Zero means no adapters are live, for example after resetResults, so the flag-guarded code
     * leaves every adapter alone.
     */
    private int resultFlags = 0;
    /**
     * Stays true until the first onResume, which uses it to schedule the delayed keyboard only
     * once.
     */
    private boolean firstResume = true;

    /**
     * SearchTask replaces this reference from its worker thread, and onSearchEndEvent reads it
     * after the ResetEvent. Every adapter gets this same list.
     */
    private ArrayList<QuizPage> results = new ArrayList<>();

    private ReviewListAdapter groupAdapter;
    private ReviewAdapter wordsAdapter;
    private ReviewAdapter charsAdapter;
    private ReviewAdapter grammarAdapter;

    @BindView(R.id.mLoadingLayout)
    HCProgressBar mLoadingLayout;

    @BindView(R.id.tabLayout)
    RecyclerView mTabLayout1;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.mNoResultLayout)
    NotificationLayout mNoResultLayout;
    @BindView(R.id.mSearchBar)
    ReviewSearchBar mSearchBar;
    private View wordsTabView;
    @BindView(R.id.toneInputView)
    ToneInputView toneInputView;
    private View groupTabView;
    private View grammarTabView;
    private View charsTabView;
    private ViewPagerAdapter pagerAdapter;
    private ArrayList<View> tabViews = new ArrayList<>();
    private ArrayList<TabAdapter.TabItem> tabTitles = new ArrayList<>();
    private TabAdapter tabAdapter = new TabAdapter();
    private ExpandableListView groupListView;
    private RecyclerView wordsList;
    private RecyclerView charsList;
    private RecyclerView grammarList;
    private EditText searchEditText;
    /**
     * Read from the intent extra, with 3 as the default. 3 builds the All page plus one page per
     * result type and shows the tab strip. 0 keeps only word pages and 2 only grammar pages; any
     * other value adds no pages, so a search with hits still ends in the no-result layout.
     */
    private int searchType = 3;
    private CourseTypeConfig searchConfig;
    protected LessonProgressStore dataSource;
    protected KpContentDao dataManager;
    protected KnowledgePointFilter searchEngine;
    private String courseId;

    /**
     * Builds a debug text of the pages. A null or empty list gives "null"; otherwise each page is
     * prefixed by a row of asterisks and then expanded by buildModelText.
     */
    public String describeResults(List<QuizPage> pages) {
        StringBuilder sb = new StringBuilder();
        if (!CollectionUtils.isNotEmptyCollection(pages)) {
            sb.append("null");
            return sb.toString();
        }

        for (int i = 0; i < pages.size(); i++) {
            QuizPage page = pages.get(i);
            sb.append("********************");
            sb.append(buildModelText(page));
        }

        return sb.toString();
    }


    /**
     * Each item is cast by the page type: 0 is read as WordEntry.Txt, 1 as CharacterEntry.Txt and
     * 2 as LessonEntry.Title. Any other type adds only the dash separator. A type-1 page with
     * items A and B gives "chars:A-------------------chars:B-------------------".
     */
    private String buildModelText(QuizPage model) {
        if (model == null || !CollectionUtils.isNotEmptyCollection(model.items)) {
            return "model has no data";
        }

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < model.items.size(); i++) {
            Object item = model.items.get(i);
            switch (model.pageType) {
                case 0:
                    WordEntry entry = (WordEntry) item;
                    sb.append("word:" + entry.Txt);
                    break;
                case 1:
                    CharacterEntry ce = (CharacterEntry) item;
                    sb.append("chars:" + ce.Txt);
                    break;
                case 2:
                    LessonEntry le = (LessonEntry) item;
                    sb.append("grammar:" + le.Title);
                    break;
            }
            sb.append("-------------------");
        }

        return sb.toString();
    }

    /**
     * Set once by loadSearchData. These lists feed both performSearch, to find what to download,
     * and SearchTask, to search in.
     */
    private List<String> words;
    private List<String> chars;
    private List<String> grammarTerms;
    private String language;
    private int chineseDisplay;

    /**
     * Runs when the text is edited while results are shown. Zeroing resultFlags here stops later
     * resume and collect events from touching the old adapters. tabViews is not cleared here;
     * onSearchEndEvent rebuilds it.
     */
    private void resetResults() {
        this.resultFlags = 0;
        this.currentTab = 0;
        mNoResultLayout.setVisibility(View.GONE);
        mViewPager.removeAllViews();
        tabTitles.clear();
        tabAdapter.setData(new ArrayList<>());

        results.clear();
        setResultVisible(false);
    }

    /**
     * Builds a new pager adapter over the current tabViews on every successful search. It must run
     * before the tab adapter gets its titles and before the page adapters are attached.
     */
    private void setupViewPager() {
        this.currentTab = 0;
        pagerAdapter = new ViewPagerAdapter(tabViews);

        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(tabAdapter);
        // Keeps up to two pages on each side of the current one alive, so from the All page the
        // next two result pages are already created.
        mViewPager.setOffscreenPageLimit(2);

        tabAdapter.selectTab(0);
        tabAdapter.setData(tabTitles);
        tabAdapter.setTabSelectCallback(new TabAdapter.TabSelectCallback() {
            @Override
            public void onTabSelected(int pos) {
                // Scrolls the strip one tab past the selection in the direction of travel, so the
                // neighbouring tab stays in view. From tab 1 to tab 2 of 4 it scrolls to 3; to tab
                // 3, the last, 3 + 1 is not below 4, so it scrolls to 3. Going left to tab 0, -1
                // is out of range, so it scrolls to 0.
                if (pos > currentTab) {
                    if ((pos + 1) < (tabAdapter.getItemCount())) {
                        mTabLayout1.smoothScrollToPosition(pos + 1);
                    } else {
                        mTabLayout1.smoothScrollToPosition(pos);
                    }
                } else if (pos < currentTab) {
                    if ((pos - 1) >= 0) {
                        mTabLayout1.smoothScrollToPosition(pos - 1);
                    } else {
                        mTabLayout1.smoothScrollToPosition(pos);
                    }
                }
                // Updated before the page switch so the next tap is compared against this
                // position.
                currentTab = pos;
                mViewPager.setCurrentItem(pos, true);
            }
        });

        mTabLayout1.setLayoutManager(new ShiftingLinearLayoutManger(this, LinearLayoutManager.HORIZONTAL, false, 0.5f));
        mTabLayout1.setAdapter(tabAdapter);
        mViewPager.setCurrentItem(currentTab);
    }


    /**
     * Shows the spinner and starts a plain thread. The term lists are the ones held at call time,
     * and onSearchEndEvent hides the spinner once the task posts its event.
     */
    private void startSearchTask() {
        mLoadingLayout.setVisibility(View.VISIBLE);
        hideKeyboard();
        SearchTask searchTask = new SearchTask(this, words, chars, grammarTerms);
        new Thread(searchTask).start();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    /**
     * Must run in onCreate before any search, because the search lists and searchEngine are only
     * set here. The filter type comes from the course config's class name and is built through its
     * single-Context constructor; dataSource is assigned only once that succeeds.
     */
    private void loadSearchData() {
        this.courseId = CourseUtils.getCurrentCourseId();
        this.language = LanguageUtils.getAppCurrentLanguage();
        this.chineseDisplay = AppSettings.getInstance2(MainApplication.getContext()).getChineseDisplay();
        this.searchConfig = CourseConfig.getCourseInfoById(this.courseId);
        this.dataManager = new KpContentDao(this);
        this.searchService = new KpResourceManager(this);

        // 获取对应课程类型的filter
        try {
            this.searchEngine = (KnowledgePointFilter) Class.forName(this.searchConfig.dataClassName).getConstructor(new Class[]{Context.class}).newInstance(this);
            this.dataSource = this.searchConfig.dataSource;
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<Topic> items = this.dataSource.listItems(this, this.courseId);
        // Narrows the course topics to those passing the state and type filter and then to the
        // visible ones, before mapping each remaining topic to the lessons of its finished stages.
        items = TopicUtils.filterTopicsByStateAndType(items, 0, 1);
        items = TopicUtils.filterVisibleTopics(items);
        LinkedHashMap<Topic, List<String>> visibleKps = TopicUtils.getFinishedStageLessonMap(items);
        // The second argument picks the kind of term (2 grammar, 1 characters, 0 words), the same
        // numbering pageType and ReviewAdapter use. Each per-topic map is flattened into one list.
        this.grammarTerms = this.flattenTerms(this.searchEngine.groupByWord(visibleKps, 2, this.chineseDisplay, this.language, this.courseId));
        this.chars = this.flattenTerms(this.searchEngine.groupByWord(visibleKps, 1, this.chineseDisplay, this.language, this.courseId));
        this.words = this.flattenTerms(this.searchEngine.groupByWord(visibleKps, 0, this.chineseDisplay, this.language, this.courseId));
    }

    /**
     * Gives each result list a top gap for the first item, dividers between items and a vertical
     * layout.
     */
    private void setupRecyclerView(RecyclerView mRecyclerView) {
        mRecyclerView.addItemDecoration(new FirstItemSpacingDecoration(ScreenUtils.dpToPx(10), true));
        mRecyclerView.addItemDecoration(new DividerDecoration(ScreenUtils.dpToPx(20), null, true));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Inflates all four pages whatever the searchType, so onSearchEndEvent can choose among them
     * later. Each list is looked up inside its own inflated page because the three list layouts
     * share the catList id. Outside searchType 3 the tab strip is hidden for good.
     */
    private void inflateTabViews() {
        if (this.searchType != 3) {
            mTabLayout1.setVisibility(View.GONE);
        }

        mTabLayout1.addItemDecoration(new ItemSpacingDecoration(ScreenUtils.dpToPx(5), false, false));

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        groupTabView = inflater.inflate(R.layout.layout_group_list, null, true);
        groupTabView.setTag(0);
        groupListView = groupTabView.findViewById(R.id.catList);

        wordsTabView = inflater.inflate(R.layout.layout_review_list, null, true);
        wordsTabView.setTag(1);
        wordsList = wordsTabView.findViewById(R.id.catList);
        setupRecyclerView(wordsList);

        charsTabView = inflater.inflate(R.layout.layout_review_list, null, true);
        charsTabView.setTag(2);
        charsList = charsTabView.findViewById(R.id.catList);
        setupRecyclerView(charsList);

        grammarTabView = inflater.inflate(R.layout.layout_review_list, null, true);
        grammarTabView.setTag(3);
        grammarList = grammarTabView.findViewById(R.id.catList);
        setupRecyclerView(grammarList);
    }

    /**
     * Creates a tab title drawn in the common orange text colour.
     */
    private TabTitleView createTabTitle(String title) {
        TabTitleView tabItem = new TabTitleView(this);
        tabItem.setTitle(title, ContextCompat.getColor(this, R.color.common_orange_text), null, null);
        return tabItem;
    }

    /**
     * The tone input view is bound to the search field so it can write into it. The cancel action
     * closes the screen through the base class's finish(2).
     */
    private void setupSearchBar() {
        this.searchEditText = mSearchBar.getSearchInput();
        toneInputView.bindDisplayView(this.searchEditText);

        this.mSearchBar.setCancelAction(new View.OnClickListener() {
            public void onClick(View v) {
                finish(2);
            }
        });

        this.searchEditText.setClickable(false);

        this.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action with non-empty text starts a search. When online,
                // performSearch downloads resources first; offline, it searches the local data at
                // once. Returning true consumes every editor action, not only search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String editString = searchEditText.getText().toString();
                    if (!TextUtils.isEmpty(editString)) {
                        if (HttpRequest.isNetworkAvailable(ResourceSearchActivity.this)) {
                            performSearch();
                        } else {
                            startSearchTask();
                        }
                    }
                }
                return true;
            }
        });

        this.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the field holds text.
                if (s.length() > 0) {
                    mSearchBar.setClearVisible(true);
                } else {
                    mSearchBar.setClearVisible(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the no-result message and drops shown results, so results on
                // screen always belong to the text that was searched.
                mNoResultLayout.setVisibility(View.GONE);
                if (hasResultData()) {
                    resetResults();
                }
            }
        });

        // Setting a click listener makes the field clickable again; a tap reopens the keyboard.
        this.searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.showKeyboard(searchEditText);
            }
        });
    }

    /**
     * True only when the last search stored a non-empty result list.
     */
    private boolean hasResultData() {
        return CollectionUtils.isNotEmptyCollection(results);
    }

    /**
     * Order matters: views must be bound before anything uses them, and searchType must be read
     * before inflateTabViews hides the tab strip. setupSearchBar must set searchEditText before
     * the delayed keyboard or any search uses it. The soft input starts hidden, and onResume shows
     * it after a delay.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarStyler.of(this).applyTheme();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_resource_search);

        ButterKnife.bind(this);
        this.searchType = getIntent().getIntExtra("intent_payload", 3);

        this.loadSearchData();
        inflateTabViews();
        setupSearchBar();

        hasKeyboardFunction();
        KeyboardUtils.init(this);
        // Paired with the unregister in onDestroy. It lets the four @Subscribe methods receive
        // events on the main thread.
        EventBus.getDefault().register(this);

        this.mSearchBar.setDeleteListener(new ReviewSearchBar.ClearListener() {
            @Override
            public void onClear() {
                KeyboardUtils.showKeyboard(searchEditText);
            }
        });

        audioPlayer = new ResourceAudioController(this, new ThemeResources(this));
    }


    private KpResourceManager searchService;

    private ResourceAudioController audioPlayer;

    /**
     * Shows the tone input view only while the keyboard raises the content, that is, while the
     * reported height difference is positive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeyboardApprearEvent(HeightChangeEvent event) {
        if (null == event) {
            return;
        }
        Ext2Kt.changVisible(toneInputView, event.heightDiff > 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        KeyboardUtils.release();
        if (this.audioPlayer != null) {
            this.audioPlayer.releasePlayer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.audioPlayer != null) {
            this.audioPlayer.blockPlayback();
        }
    }

    /**
     * Ignores audio events from other screens: only code "search" with a resource is played, at
     * the event's speed and progress view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayAudioEvnet(ResourceEvent event) {
        if (event.resource == null || !event.code.equals("search")) {
            return;
        }
        if (this.audioPlayer != null) {
            this.audioPlayer.playResourceWithSpeed(event.resource, event.view, event.progress);
        }
    }

    /**
     * On the first resume the flag is cleared and the keyboard is requested 300 ms later. Because
     * the flag is false by the following check, the membership refresh runs on every resume. On
     * the first one resultFlags is 0, so it does nothing. Later it pushes the current paid-member
     * status into each live adapter, and any exception is swallowed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.firstResume) {
            this.firstResume = false;
            this.delayHandler.sendEmptyMessageDelayed(1, 300);
        }

        if (audioPlayer != null) {
            audioPlayer.unblockPlayback();
        }


        if (!this.firstResume) {
            try {
                boolean isMember = AuthHelper.isPaidMember(this);
                if ((FLAG_EXPANDABLE & this.resultFlags) > 0) {
                    groupAdapter.isSubscribed = isMember;
                    groupAdapter.notifyDataSetChanged();
                }
                if ((FLAG_WORDS & this.resultFlags) > 0) {
                    wordsAdapter.isMember = isMember;
                    wordsAdapter.notifyDataSetChanged();
                }
                if ((FLAG_CHARS & this.resultFlags) > 0) {
                    charsAdapter.isMember = isMember;
                    charsAdapter.notifyDataSetChanged();
                }
                if ((FLAG_GRAMMAR & this.resultFlags) > 0) {
                    grammarAdapter.isMember = isMember;
                    grammarAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Cancel, complete and error all hide the spinner and then run the local search, so a failed
     * or cancelled download still ends in a search. Only start shows the spinner, and progress is
     * ignored.
     */
    private DownloadTask2.DownloadListener searchCallback = new DownloadTask2.DownloadListener() {
        public void futureCancel() {
            mLoadingLayout.setVisibility(View.GONE);
            ResourceSearchActivity.this.startSearchTask();
        }

        public void futureComplete(String localPath) {
            mLoadingLayout.setVisibility(View.GONE);
            ResourceSearchActivity.this.startSearchTask();
        }

        public void futureError(int errorCode, String msg) {
            mLoadingLayout.setVisibility(View.GONE);
            startSearchTask();
        }

        public void futureInPorgress(long completedSize, long totalSize) {
        }

        public void futureStart() {
            mLoadingLayout.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Lists the knowledge-point ids of each kind that need resources. If there are none at all, it
     * searches immediately; otherwise it downloads all three groups and lets searchCallback start
     * the search. The local chars and words here shadow the fields of the same names.
     */
    public void performSearch() {
        // 先把需要下载的kp id 提出来出来，然后一起下载

        List<String> grammarKps = this.searchService.listKpIds(this.searchConfig.courseTypePrefix, 2, this.language, this.grammarTerms);
        List<String> chars = this.searchService.listKpIds(this.searchConfig.courseTypePrefix, 1, this.language, this.chars);
        List<String> words = this.searchService.listKpIds(this.searchConfig.courseTypePrefix, 0, this.language, this.words);

        // 如果全部为空
        if (!CollectionUtils.isNotEmptyCollection(words) && !CollectionUtils.isNotEmptyCollection(chars) && !CollectionUtils.isNotEmptyCollection(grammarKps)) {
            this.startSearchTask();
            return;
        }

        this.searchService.downloadAllResources(this.searchConfig.courseTypePrefix, words, 0, chars, 0, grammarKps, 0, this.language, this.searchCallback);
    }

    /**
     * Whatever the message, it only opens the keyboard on the search field; onResume posts to it
     * once after 300 ms.
     */
    private Handler delayHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            KeyboardUtils.showKeyboard(searchEditText);
        }
    };

    /**
     * Runs on the main thread after SearchTask posts a ResetEvent. It hides the spinner, and empty
     * results show the no-result layout. For searchType 3 the All page always comes first, then
     * one page per non-empty result in result order. For example, non-empty word and grammar pages
     * give tabViews [group, words, grammar] and resultFlags 11.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEndEvent(ResetEvent event) {
        mLoadingLayout.setVisibility(View.GONE);
        if (!hasResultData()) {
            mNoResultLayout.setVisibility(View.VISIBLE);
            return;
        }

        // 处理results
        if (this.searchType == 3) {
            tabViews.clear();
            tabViews.add(groupTabView);
            tabTitles.clear();
            resultFlags = FLAG_EXPANDABLE;
            for (int i = 0; i < results.size(); i++) {
                if (!CollectionUtils.isNotEmptyCollection(results.get(i).items)) {
                    continue;
                }
                List<String> objects = LessonUidHelper.extractUids(results.get(i).items);
                // Each non-empty page gets a mastery score map keyed by the lesson uids of its
                // items; the adapters read it from floatScores.
                results.get(i).floatScores = (HashMap) KtReviewUtils.INSTANCE.getMasteryMap(objects);
                switch (results.get(i).pageType) {
                    case 0:
                        tabViews.add(wordsTabView);
                        resultFlags = resultFlags | FLAG_WORDS;
                        break;
                    case 1:
                        tabViews.add(charsTabView);
                        resultFlags = resultFlags | FLAG_CHARS;
                        break;
                    case 2:
                        tabViews.add(grammarTabView);
                        resultFlags = resultFlags | FLAG_GRAMMAR;
                        break;
                }
            }
        }

        // Word-only mode: pages of other types are skipped, and no All page or group flag is
        // added.
        if (this.searchType == 0) {
            tabViews.clear();
            tabTitles.clear();
            for (int i = 0; i < results.size(); i++) {
                if (!CollectionUtils.isNotEmptyCollection(results.get(i).items)) {
                    continue;
                }
                List<String> objects = LessonUidHelper.extractUids(results.get(i).items);
                results.get(i).floatScores = (HashMap) KtReviewUtils.INSTANCE.getMasteryMap(objects);
                switch (results.get(i).pageType) {
                    case 0:
                        tabViews.add(wordsTabView);
                        resultFlags = resultFlags | FLAG_WORDS;
                        break;
                }
            }
        }
        // Grammar-only mode, filtered the same way for pageType 2.
        if (this.searchType == 2) {
            tabViews.clear();
            tabTitles.clear();
            for (int i = 0; i < results.size(); i++) {
                if (!CollectionUtils.isNotEmptyCollection(results.get(i).items)) {
                    continue;
                }
                List<String> objects = LessonUidHelper.extractUids(results.get(i).items);
                results.get(i).floatScores = (HashMap) KtReviewUtils.INSTANCE.getMasteryMap(objects);
                switch (results.get(i).pageType) {
                    case 2:
                        tabViews.add(grammarTabView);
                        resultFlags = resultFlags | FLAG_GRAMMAR;
                        break;
                }
            }
        }

        // Results can be non-empty and still match no page, for example a grammar-only search
        // returning only word pages.
        if (tabViews.isEmpty()) {
            mNoResultLayout.setVisibility(View.VISIBLE);
            return;
        }

        setupViewPager();
        // The group adapter shows every result page as a group. All groups start expanded, and the
        // click listener toggles them without animation, returning true to replace the default
        // handling.
        if ((FLAG_EXPANDABLE & this.resultFlags) > 0) {
            this.groupAdapter = new ReviewListAdapter(this, this.chineseDisplay, this.courseId);
            this.groupAdapter.setData(this.results);
            this.groupListView.setAdapter(groupAdapter);

            this.groupListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    if (parent.isGroupExpanded(groupPosition)) {
                        parent.collapseGroup(groupPosition);
                    } else {
                        parent.expandGroup(groupPosition, false);
                    }
                    return true;
                }
            });

            for (int i = 0; i < groupAdapter.getGroupCount(); i++) {
                this.groupListView.expandGroup(i);
            }
            this.tabTitles.add(createTabTitle(getString(R.string.group)));
        }

        // Each typed adapter gets the whole result list plus its type (0, 1 or 2). Titles are
        // added in the fixed order All, Words, Characters, Grammar, one per set flag.
        if ((FLAG_WORDS & this.resultFlags) > 0) {
            this.wordsAdapter = new ReviewAdapter(this, 0, this.courseId);
            this.wordsAdapter.setData(this.results);
            this.wordsList.setAdapter(wordsAdapter);
            this.tabTitles.add(createTabTitle(getString(R.string.words)));
        }

        if ((FLAG_CHARS & this.resultFlags) > 0) {
            this.charsAdapter = new ReviewAdapter(this, 1, this.courseId);
            this.charsAdapter.setData(this.results);
            this.charsList.setAdapter(charsAdapter);
            this.tabTitles.add(createTabTitle(getString(R.string.characters)));
        }

        if ((FLAG_GRAMMAR & this.resultFlags) > 0) {
            this.grammarAdapter = new ReviewAdapter(this, 2, this.courseId);
            this.grammarAdapter.setData(this.results);
            this.grammarList.setAdapter(grammarAdapter);
            this.tabTitles.add(createTabTitle(getString(R.string.grammar)));
        }

        this.refreshAdapters();
        this.setResultVisible(true);
    }

    /**
     * Notifies only the adapters whose flag is set, because the others were never created or
     * belong to discarded results.
     */
    private void refreshAdapters() {
        if ((FLAG_EXPANDABLE & this.resultFlags) > 0) {
            this.groupAdapter.notifyDataSetChanged();
        }

        if ((FLAG_WORDS & this.resultFlags) > 0) {
            this.wordsAdapter.notifyDataSetChanged();
        }

        if ((FLAG_CHARS & this.resultFlags) > 0) {
            this.charsAdapter.notifyDataSetChanged();
        }

        if ((FLAG_GRAMMAR & this.resultFlags) > 0) {
            this.grammarAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The tab strip is touched only in searchType 3; in other modes inflateTabViews already hid it
     * for good.
     */
    private void setResultVisible(boolean toShow) {
        int vis = toShow ? View.VISIBLE : View.GONE;
        mViewPager.setVisibility(vis);

        if (searchType == 3) {
            mTabLayout1.setVisibility(vis);
        }
    }

    // Merges all per-topic term lists into one list
    private List<String> flattenTerms(LinkedHashMap<Topic, List<String>> map) {
        // A null or empty map gives an empty list, and null per-topic lists are skipped. Terms
        // keep the map's insertion order, and duplicates across topics are kept.
        List<String> list = new ArrayList<>();
        if (map != null && map.size() != 0) {
            for (Map.Entry<Topic, List<String>> entry : map.entrySet()) {
                List<String> value = entry.getValue();
                if (value != null) {
                    list.addAll(value);
                }
            }
        }
        return list;
    }


    /**
     * Reloads the favourite state in each live adapter, then redraws them, so marks changed
     * elsewhere show without a new search.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCollectEvent(CollectChangedEvent event) {
        if (event == null) {
            return;
        }
        if ((FLAG_EXPANDABLE & this.resultFlags) > 0) {
            this.groupAdapter.reloadCollectedIds();
        }

        if ((FLAG_WORDS & this.resultFlags) > 0) {
            this.wordsAdapter.reloadFavorites();
        }

        if ((FLAG_CHARS & this.resultFlags) > 0) {
            this.charsAdapter.reloadFavorites();
        }

        if ((FLAG_GRAMMAR & this.resultFlags) > 0) {
            this.grammarAdapter.reloadFavorites();
        }

        this.refreshAdapters();
    }

    /**
     * Static and holding the activity only weakly, so a running search does not keep a destroyed
     * activity alive. If the activity is gone when it runs, no search happens and no event is
     * posted.
     */
    private static class SearchTask implements Runnable {
        private WeakReference<ResourceSearchActivity> activityRef;

        private List<String> words;
        private List<String> chars;
        private List<String> grammar;

        public SearchTask(ResourceSearchActivity activity, List<String> words, List<String> chars, List<String> grammar) {
            this.activityRef = new WeakReference(activity);
            this.words = words;
            this.chars = chars;
            this.grammar = grammar;
        }

        /**
         * The query is the trimmed field text at the moment run executes, not at the key press.
         * The new list replaces activity.results, and the ResetEvent reaches onSearchEndEvent on
         * the main thread.
         */
        public void run() {
            ResourceSearchActivity activity = this.activityRef.get();
            if (activity != null) {
                ArrayList results = (ArrayList) SearchHelper.searchLessons(activity, activity.searchConfig.courseTypePrefix, activity.language, activity.searchEditText.getText().toString().trim(), this.words, this.chars, this.grammar);
                activity.results = results;
                EventBus.getDefault().post(new ResetEvent());
            }
        }
    }
}
