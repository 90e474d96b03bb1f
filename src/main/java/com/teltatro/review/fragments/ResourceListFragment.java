/*
 * Shows a course's words, characters or grammar points as expandable groups, one per unit,
 * downloads any entries missing from local storage before building the list, and lets the user
 * pick groups to start flashcard review. Setup waits until the view exists and the page is
 * visible; loadData then resolves the course, a loader built by reflection and the per-unit uid
 * map, and fetchResources either finishes at once from local data or downloads on a worker thread
 * that reports back to this fragment. futureComplete runs buildGroups and then setupAdapter. Group
 * taps, the select-all control and the flashcard button share the selection fields, and writing
 * cards may need a second download gated by a timer.
 */
package com.teltatro.review.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.course.CourseDataSource;
import com.teltatro.data.course.ResourceLoader;
import com.teltatro.data.database.ResourceStore;
import com.teltatro.data.download.DownloadTask;
import com.teltatro.data.model.common.ResourceGroup;
import com.teltatro.data.model.common.course.CourseInfo;
import com.teltatro.data.model.review.entry.ResourceUnit;
import com.teltatro.data.model.review.entry.ReviewChar;
import com.teltatro.data.model.review.entry.ReviewWord;
import com.teltatro.data.model.review.resource.CharResource;
import com.teltatro.data.model.review.resource.WordResource;
import com.teltatro.data.settings.UserSettings;
import com.teltatro.list.adapter.CharListAdapter;
import com.teltatro.list.adapter.GrammarListAdapter;
import com.teltatro.list.adapter.ResourceListAdapter;
import com.teltatro.list.adapter.WordListAdapter;
import com.teltatro.list.event.CollectUpdateEvent;
import com.teltatro.list.event.ResourceListUpdateEvent;
import com.teltatro.review.activity.CommonFlashCardActivity;
import com.teltatro.review.activity.FlashCardWritingActivity;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseInfoUtils;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.ReviewConverter;
import com.teltatro.utils.net.state.NetworkUtils;
import com.teltatro.utils.resource.CharFlashCardHolder;
import com.teltatro.utils.resource.ResourceGroupUtils;
import com.teltatro.utils.resource.ResourceLabelUtils;
import com.teltatro.utils.resource.ResourceRepository;
import com.teltatro.utils.resource.WordFlashCardHolder;
import com.teltatro.utils.ui.ThemeUtils;
import com.teltatro.utils.ui.ToastUtils;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.LessonLoadingView;
import com.teltatro.views.widgets.NotificationLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the DownloadTask.Callback for the list download started by ResourceLoadRunnable; the
 * writing-card download in startFlashcards uses its own anonymous callback instead.
 */
public class ResourceListFragment extends Fragment implements DownloadTask.Callback {
    Unbinder unbinder;

    private static final String logTag = "ResoureListFragment";
    @BindView(R.id.flash_switch_title)
    TextView mFlashSwitchTitle;
    @BindView(R.id.flash_switch_layout)
    LinearLayout mFlashSwitchLayout;
    @BindView(R.id.flashcard_icon)
    Switch mFlashcardIcon;
    @BindView(R.id.info_bar_layout)
    FrameLayout mInfoBarLayout;
    @BindView(R.id.list)
    ExpandableListView mListView;
    @BindView(R.id.loading_layout)
    HCProgressBar mLoadingLayout;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.flashcard_btn)
    TextView mFlashcardBtn;
    @BindView(R.id.error_txt)
    NotificationLayout mErrorTxt;
    @BindView(R.id.flashcard_checkbox_layout)
    LinearLayout mFlashcardCheckboxLayout;
    @BindView(R.id.flashcard_all_icon)
    ImageView mFlashcardAllIcon;

    /**
     * resourceType picks the content in every switch below: 0 is words, 1 is characters, 2 is
     * grammar. chineseDisplay 0 versus any other value chooses which character total is read.
     */
    private int resourceType, chineseDisplay = 0;
    private String courseId, language;
    private CourseInfo resourceInfo;

    // 标记当前 Fragment 的状态:
    // - initialized: 是否已执行过 setupViews/loadData/fetchResources
    // - viewCreated: onCreateView 是否已完成
    // - userVisible: setUserVisibleHint 是否为 true
    // 只有 viewCreated 与 userVisible 都满足且尚未初始化时，才真正执行 setupViews/loadData/fetchResources。
    private boolean initialized = false;
    private boolean viewCreated = false;
    private boolean userVisible = false;

  /**
   * All uids of all units concatenated in unit order; its size is the first number shown in
   * mTvNum, and fetchResources checks it for missing entries.
   */
  private  List<String> uidList;
    private  ResourceListAdapter listAdapter;
    private  ResourceRepository resourceRepository;
    protected ResourceStore localStore;
    protected CourseDataSource dataSource;
    protected ResourceLoader resourceLoader;
    private  LessonLoadingView loadingView;
    private  Disposable loadDisposable;
    /**
     * Writing cards open only once both flags are true: timerDone after the minimum loading time
     * and downloadDone after the download callback.
     */
    private  boolean timerDone = false;
    private  boolean downloadDone = false;


    /**
     * These four flags are read by onResume to choose between doing nothing, redrawing the list or
     * fetching again.
     */
    private boolean adapterReady = false;
    private boolean fetching = false;
    private boolean buildingGroups = false;
    private boolean needsRefresh = false;

    private int itemCount;
    private int totalCount;
    /**
     * Uids that fetchResources found missing locally; ResourceLoadRunnable reads this field on its
     * worker thread.
     */
    private List<String> pendingUids;

    private boolean multiSelectMode = false;
    private boolean allSelected = false;
    /**
     * selectedCount is the sum of item counts of the selected groups, not the number of groups;
     * selectedIndices holds the selected group positions.
     */
    private int selectedCount;
    private HashSet<Integer> selectedIndices = new HashSet<>();
    private List<ReviewWord> selectedWords = new ArrayList<>();
    private List<String> selectedUids = new ArrayList<>();
    private String flashcardTitle;

    /**
     * Insertion-ordered, so the order set by sortUnits and the loader carries through to group
     * positions in buildGroups.
     */
    private LinkedHashMap<ResourceUnit, List<String>> groupMap = new LinkedHashMap<>();
    private ArrayList<ResourceGroup> groups = new ArrayList<>();
    
    public ResourceListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resource_list, container, false);
        // The binding is released in onDestroyView through unbinder.
        unbinder = ButterKnife.bind(this, view);

        // Without arguments resourceType keeps its default of 0, so a words list is shown.
        if (getArguments()!= null) {
            resourceType = getArguments().getInt("resource_type");
        }
        // Paired with the unregister in onDestroyView, so each created view registers exactly
        // once.
        EventBus.getDefault().register(this);
        viewCreated = true;
        // Covers the case where setUserVisibleHint(true) arrived before the view existed.
        tryInitialize();
        return view;
    }

    @OnClick({2131362458, 2131362985, 2131362376})
    public void onViewClicked(View view) {
        // The error view doubles as a retry button: it hides itself and fetches again.
        switch (view.getId()) {
            case R.id.error_txt:
                mErrorTxt.setVisibility(View.GONE);
                fetchResources();
                break;
            case R.id.flashcard_btn:
                startFlashcards();
                break;

        }
    }

    /**
     * 真正执行初始化的闸门：只有当 onCreateView 已经完成 (viewCreated) 且当前 fragment 确实可见 (userVisible) 时才往下走。
     * 由 setUserVisibleHint 和 onCreateView 末尾触发，两边谁慢谁后补上。
     */
    private void tryInitialize() {
        // The initialized guard stops repeated setup when visibility toggles; onDestroyView clears
        // it so a recreated view is set up again.
        if (initialized || !userVisible || !viewCreated) {
            return;
        }
        initialized = true;
        // Order matters: setupViews sets flashcardTitle, and loadData creates resourceRepository
        // and uidList, which fetchResources reads straight away.
        setupViews();
        loadData();
        fetchResources();
    }

    private void loadData() {
        courseId = CourseUtils.getCurrentCourseId();
        language = LanguageUtils.getAppCurrentLanguage();
        chineseDisplay = UserSettings.getInstance(MainApplication.getContext()).getChineseDisplay();
        resourceInfo = CourseInfoUtils.getCourseInfo(courseId);
        localStore = new ResourceStore(getContext());
        resourceRepository = new ResourceRepository(getContext());

        try {
            // The loader class is named in the course info and built through its Context
            // constructor. A failure is only logged, and the lines below still run with these
            // fields as they were.
            resourceLoader = (ResourceLoader) Class.forName(resourceInfo.loaderClassName).getConstructor(Context.class).newInstance(getContext());
            dataSource = resourceInfo.dataSource;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Units are filtered with the arguments 0 and 1, sorted, and turned into a map; the loader
        // then assigns uids to units for this type, display setting, language and course.
        LinkedHashMap<ResourceUnit, List<String>> units = ResourceGroupUtils.toGroupMap(
                ResourceGroupUtils.sortUnits(
                        ResourceGroupUtils.filterUnits(dataSource.getUnits(getContext(), courseId), 0, 1)));
        groupMap = resourceLoader.groupResources(units, resourceType, chineseDisplay, language, courseId);
        uidList = flattenValues(groupMap);
        itemCount = uidList.size();
        // For an unknown type totalCount keeps its earlier value, which is 0 on a fresh instance.
        switch (resourceType) {
            case 1:
                if (chineseDisplay == 0) {
                    totalCount = resourceLoader.getCharTotal(language,courseId);
                } else {
                    totalCount = resourceLoader.getOtherDisplayCharTotal(language,courseId);
                }
                break;
            case 0:
                totalCount = resourceLoader.getWordTotal(language,courseId);
                break;
            case 2:
                totalCount = resourceLoader.getGrammarTotal(language,courseId);
                break;
            default:
                break;
        }


        // For example, 35 uids loaded out of a total of 120 shows "35/120".
        String info = String.format("%1$s/%2$s", itemCount, totalCount);
        mTvNum.setText(info);
    }

    private void setupViews() {
        flashcardTitle = getContext().getString(R.string.flashcards);
        mListView.setNestedScrollingEnabled(true);
        mListView.setVerticalFadingEdgeEnabled(true);
        mListView.setVerticalScrollBarEnabled(true);
        // Grammar lists get no selection wiring: the switch and select-all layout get no
        // listeners.
        if (resourceType == 2) {
            return;
        }
        mFlashcardIcon.setChecked(false);
        mFlashSwitchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelectMode();
            }
        });
        mFlashcardCheckboxLayout.setOnClickListener(selectAllListener);
    }

    /**
     * Needs listAdapter, so it only works after setupAdapter has run. Entering the mode shows a
     * hint, hides the count and shows the select-all control and button; leaving it clears every
     * selection first.
     */
    private void toggleSelectMode() {
        if (multiSelectMode == false) {
            if (resourceType == 1) {
                Toast.makeText(getContext(), R.string.hint_select_chars, Toast.LENGTH_SHORT).show();
            } else if (resourceType == 0) {
                Toast.makeText(getContext(), R.string.hint_select_words, Toast.LENGTH_SHORT).show();
            }
            mTvNum.setVisibility(View.GONE);
            mFlashcardCheckboxLayout.setVisibility(View.VISIBLE);
            mFlashcardBtn.setVisibility(View.VISIBLE);

            listAdapter.setPlainMode(true);
            listAdapter.notifyDataSetChanged();
        } else {
            allSelected = false;
            setAllSelected(allSelected);
            updateSelectAllIcon();
            mTvNum.setVisibility(View.VISIBLE);
            mFlashcardCheckboxLayout.setVisibility(View.GONE);
            mFlashcardBtn.setVisibility(View.GONE);

            listAdapter.setPlainMode(false);
            listAdapter.notifyDataSetChanged();
        }

        // Flipped after the branch so that the branch tests the old state.
        multiSelectMode = !multiSelectMode;
        mFlashcardIcon.setChecked(multiSelectMode);
    }
    /**
     * Flips allSelected, updates the icon, then applies the new state to every group.
     */
    private View.OnClickListener selectAllListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (allSelected) {
                allSelected = false;
            } else {
                allSelected = true;
            }
            updateSelectAllIcon();

            setAllSelected(allSelected);
        }
    };
    private void updateSelectAllIcon() {
        if(allSelected) {
            mFlashcardAllIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_checkbox_select));
        } else {
            mFlashcardAllIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_checkbox_default));
        }
    }
    /**
     * The box shows as checked only when the selected item count equals totalCount from loadData.
     */
    private void syncSelectAllState() {
        if (selectedCount != totalCount) {
            allSelected = false;
        } else if (selectedCount == totalCount) {
            allSelected = true;
        }
        updateSelectAllIcon();
    }

    /**
     * The return values of add and remove keep each group counted once. With group sizes 4 and 6
     * and group 0 already selected (count 4), selecting all skips group 0 and adds 6, giving 10.
     */
    private void setAllSelected (boolean sa) {
        for (int i = 0; i < groups.size(); i++) {
            ResourceGroup item = groups.get(i);
            item.selected = sa;
            if (sa) {
                if (selectedIndices.add(i)) {
                    selectedCount += item.items.size();
                }
            } else {
                if (selectedIndices.remove(i)) {
                    selectedCount -= item.items.size();
                }
            }
        }
        updateFlashcardButton();
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Runs after buildGroups. adapterReady is set first and set back to false when there is no
     * context, so onResume will fetch again.
     */
    private void setupAdapter() {
        adapterReady = true;
        setProgressVisible(false);

        mListView.setVisibility(View.VISIBLE);

        if (resourceType == 2) {
            mFlashSwitchLayout.setVisibility(View.GONE);
        }

        if (getContext() == null) {
            // 无 context 时无法构造 Adapter，放弃本次构建，由下次触发重建。
            adapterReady = false;
            return;
        }

        // For an unknown type listAdapter keeps whatever it held before.
        switch (resourceType) {
            case 1:
                listAdapter = new CharListAdapter(getContext(), chineseDisplay, courseId);
                break;
            case 0:
                listAdapter = new WordListAdapter(getContext(), chineseDisplay, courseId);
                break;
            case 2:
                listAdapter = new GrammarListAdapter(getContext(), chineseDisplay, courseId);
                break;
            default:
                break;
        }
        listAdapter.setData(groups);
        mListView.setAdapter(listAdapter);
        if (resourceType == 2) {
        } else {
            listAdapter.setItemSelectListener(itemSelectListener);
        }
        // Expands the second-to-last group and scrolls to the third-to-last. With 5 groups it
        // expands index 3 and selects position 2; with one or two groups the scroll target is 0.
        int scrollGroup = 0;
        if (listAdapter.getGroupCount() > 2) {
            scrollGroup = listAdapter.getGroupCount() - 3;
        } else {
            scrollGroup = 0;
        }
        int openGroup = 0;
        if (listAdapter.getGroupCount() > 1) {
            openGroup = listAdapter.getGroupCount() - 2;
        } else {
            openGroup = 0;
        }

        mListView.expandGroup(openGroup);
        mListView.setSelection(scrollGroup);
        // Returning true consumes the click, replacing the default toggle with an animated expand.
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    parent.expandGroup(groupPosition, true);
                }
                return true;
            }
        });
    }

    /**
     * The adapter passes the current state; the listener stores its inverse and then updates the
     * counts.
     */
    private ResourceListAdapter.OnItemSelectListener itemSelectListener = new ResourceListAdapter.OnItemSelectListener() {
        @Override
        public void onItemSelect(int position, boolean isCurrentSelected) {
            groups.get(position).selected = !isCurrentSelected;
            onItemSelected(position);
            listAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Adds or subtracts the whole group's item count according to its new selected flag.
     */
    private void onItemSelected(int getPosition) {
        ResourceGroup item = groups.get(getPosition);
        if (item.selected == true) {
            selectedCount += item.items.size();
            selectedIndices.add(getPosition);
        } else {
            selectedCount -= item.items.size();
            selectedIndices.remove(getPosition);
        }

        syncSelectAllState();
        updateFlashcardButton();
    }


    /**
     * Three outcomes: nothing missing calls futureComplete directly on the caller's thread;
     * missing with a network downloads on a new thread; missing without a network shows the retry
     * view.
     */
    private void fetchResources() {
        fetching = true;
        // fetching is cleared in every callback and in the offline branch, so onResume never
        // starts a second fetch while one is running.
        pendingUids = resourceRepository.getMissingUids(resourceInfo.courseKey, resourceType, language, uidList);
        if (pendingUids.size() == 0) {
            futureComplete("local" );
        } else {
            if (NetworkUtils.isNetworkAvailable(MainApplication.getContext())) {
                setProgressVisible(true);
                new Thread(new ResourceLoadRunnable()).start();
            } else {
                fetching = false;
                ToastUtils.makeText(getContext(), R.string.common_network_error, Toast.LENGTH_SHORT).show();
                setProgressVisible(false);
                mErrorTxt.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Words are converted and handed to the word holder, then opened at once. Characters go
     * through selectedUids and may first need a download.
     */
    private void startFlashcards() {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        // Fills selectedWords and selectedUids from the groups in selectedIndices.
        collectSelected();

        if (resourceType == 0) {
            // Do words flash cards
            WordFlashCardHolder.getInstance().setWords((ArrayList<ReviewWord>) selectedWords);
            selectedWords.clear();
            startActivity(new Intent(context, CommonFlashCardActivity.class));
            getActivity().overridePendingTransition(R.anim.activity_slide_in_bottom, R.anim.activity_slide_out_top);
        } else if (resourceType == 1) {
            // Courses that are not downloadable open the writing cards without checking local
            // data.
            if (!resourceInfo.downloadable) {
                openWritingFlashcards();
                return;
            }

            // 书写卡需要先确保生字数据已落库；没有缺失项时直接进入卡片，有缺失则先下载。
            List<String> pendingUids = localStore.getMissingWritingUids(resourceInfo.courseKey, language, selectedUids);
            // When nothing is missing, the cards open with no loading overlay.
            if (!CollectionUtils.isNotEmpty(pendingUids)) {
                openWritingFlashcards();
                return;
            }
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ToastUtils.makeText(context, R.string.common_network_error, Toast.LENGTH_SHORT).show();
                return;
            }
            setLoadingVisible(true);
            // This download reports to its own callback, not to the fragment's list callbacks, so
            // fetching and the list view are untouched.
            resourceRepository.download(resourceInfo.courseKey, 0, 1, language, pendingUids, new DownloadTask.Callback() {

                @Override
                public void futureCancel() {
                    // Disposes the timer and forces both flags true so setLoadingVisible(false)
                    // really hides the overlay; onDownloadReady is not called, so no cards open.
                    if (loadDisposable != null && !loadDisposable.isDisposed()) {
                        loadDisposable.dispose();
                    }
                    timerDone = true;
                    downloadDone = true;
                    setLoadingVisible(false);
                    if (isAdded() && !isRemoving()) {
                        ToastUtils.makeText(context, R.string.data_fail_and_try, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void futureComplete(String s) {
                    // The overlay hides and the cards open here only if the timer has already
                    // fired; otherwise the timer's callback does both.
                    downloadDone = true;
                    setLoadingVisible(false);
                    onDownloadReady();
                }

                @Override
                public void futureError(int i, String s) {
                    if (loadDisposable != null && !loadDisposable.isDisposed()) {
                        loadDisposable.dispose();
                    }
                    timerDone = true;
                    downloadDone = true;
                    setLoadingVisible(false);
                    if (isAdded() && !isRemoving()) {
                        ToastUtils.makeText(context, R.string.data_fail_and_try, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void futureInPorgress(long l, long l1) {
                }

                // If the download completes at 400 ms, nothing happens until the timer fires at
                // 1500 ms and opens the cards. If it takes 3 s, the timer does nothing visible and
                // completion opens them.
                @Override
                public void futureStart() {
                    // 加载界面至少展示 1.5 秒
                    loadDisposable = Observable.intervalRange(0, 1, 1500, 0, TimeUnit.MILLISECONDS)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    timerDone = true;
                                    setLoadingVisible(false);
                                    onDownloadReady();
                                }
                            });
                }
            });
        }
    }

    /**
     * Reads the selected characters from local storage and converts them for the writing screen.
     * It returns without opening anything when none are found; otherwise it clears selectedUids
     * after the hand-off.
     */
    private void openWritingFlashcards() {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        List<CharResource> chars = resourceRepository.getChars(resourceInfo.courseKey, language, selectedUids);
        ArrayList<ReviewChar> selectList = new ArrayList<>();
        if (!CollectionUtils.isNotEmpty(chars)) {
            return;
        }
        for(CharResource item : chars) {
            selectList.add(ReviewConverter.toReviewChar(item));
        }
        CharFlashCardHolder.getInstance().setChars(selectList);
        selectedUids.clear();
        startActivity(new Intent(context, FlashCardWritingActivity.class));
        getActivity().overridePendingTransition(R.anim.activity_slide_in_bottom, R.anim.activity_slide_out_top);
    }


    @Override
    public void futureStart() {
    }

    /**
     * fetching is cleared even when detached; the toast, retry view and hidden progress follow
     * only while the fragment is still attached.
     */
    @Override
    public void futureCancel() {
        fetching = false;
        if (!isAdded()) {
            return;
        }
        if (isRemoving()) {
            return;
        }
        ToastUtils.makeTextFromString(getContext(), getResources().getString(R.string.lesson_download_failed), Toast.LENGTH_SHORT).show();
        mErrorTxt.setVisibility(View.VISIBLE);
        setProgressVisible(false);

    }

    /**
     * Same handling as a cancel: the error code and message are not shown, only a generic failure
     * toast and the retry view.
     */
    @Override
    public void futureError(int code, String msg) {
        fetching = false;
        if (!isAdded()) {
            return;
        }
        if (isRemoving()) {
            return;
        }
        ToastUtils.makeTextFromString(getContext(), getResources().getString(R.string.lesson_download_failed), Toast.LENGTH_SHORT).show();
        setProgressVisible(false);
        mErrorTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public void futureInPorgress(long l, long l1) {

    }

    /**
     * Also called synchronously by fetchResources when nothing is missing; builds the groups and
     * adapter only while the fragment is attached.
     */
    @Override
    public void futureComplete(String nextUid) {
        fetching = false;
        if (!isAdded()) {
            return;
        }
        if (isRemoving()) {
            return;
        }
        refreshList();
    }

    /**
     * Runs the list download off the main thread. Words and characters pass 1 as the second
     * argument and grammar passes 0; any other type starts nothing.
     */
    private class ResourceLoadRunnable implements Runnable {

        @Override
        public void run() {
            switch (resourceType) {
                case 0:
                case 1:
                    resourceRepository.download(resourceInfo.courseKey, 1, resourceType, language, pendingUids, ResourceListFragment.this);
                    return;
                case 2:
                    resourceRepository.download(resourceInfo.courseKey, 0, resourceType, language, pendingUids, ResourceListFragment.this);
                    return;
                default:

                    break;
            }

        }
    }

    /**
     * Groups must be built first, because setupAdapter hands the groups list to the new adapter.
     */
    private void refreshList() {
        buildGroups();
        setupAdapter();
    }

    /**
     * Makes one group per unit in groupMap order, with items read from the repository by that
     * unit's uids and labels built from keys derived from the same uids. For an unknown type the
     * groups stay empty. buildingGroups is true while this runs and onResume checks it.
     */
    private void buildGroups() {
        buildingGroups = true;
        groups.clear();

        for (Map.Entry<ResourceUnit, List<String>> item : groupMap.entrySet()) {
            ResourceGroup newGroup = new ResourceGroup(resourceType);
            newGroup.unit = item.getKey();
            switch (resourceType) {
                case 0:
                    newGroup.items.addAll(resourceRepository.getWords(resourceInfo.courseKey, language, item.getValue()));
                    newGroup.labels = ResourceLabelUtils.buildLabels(MainApplication.getContext(), ResourceLabelUtils.getWordKeys(item.getValue()));
                    break;
                case 1:
                    newGroup.items.addAll(resourceRepository.getChars(resourceInfo.courseKey, language, item.getValue()));
                    newGroup.labels = ResourceLabelUtils.buildLabels(MainApplication.getContext(), ResourceLabelUtils.getCharKeys(item.getValue()));
                    break;
                case 2:
                    newGroup.items.addAll(resourceRepository.getGrammars(resourceInfo.courseKey, language, item.getValue()));
                    newGroup.labels = ResourceLabelUtils.buildLabels(MainApplication.getContext(), ResourceLabelUtils.getGrammarKeys(item.getValue()));
                    break;

            }
            groups.add(newGroup);
        }
        buildingGroups = false;
    }

    public void setProgressVisible(boolean visible) {
        if (!visible) {
            mLoadingLayout.setVisibility(View.GONE);
        } else {
            mLoadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only becoming visible triggers setup; becoming hidden just records the flag and undoes
     * nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            tryInitialize();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the timer here stops its callback from hiding the overlay or opening cards
        // after the fragment is destroyed.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        // Clearing both flags means the next created view runs the full setup again once visible.
        viewCreated = false;
        initialized = false;
    }

    /**
     * Does nothing before setup or while a fetch or group build is running. A built list is only
     * redrawn if an event marked it stale; an unbuilt one, after a failed fetch or a missing
     * context, is fetched again.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 初始化完成且不在拉取/构建中时：列表已建好则按需刷新，否则重新拉取资源。
        if (!initialized) {
            return;
        }
        if (fetching) {
            return;
        }
        if (!fetching && buildingGroups) {
            return;
        }
        if (adapterReady) {
            if (needsRefresh) {
                needsRefresh = false;
                listAdapter.notifyDataSetChanged();
            }
        } else {
            fetchResources();
        }
    }

    /**
     * Delivered on a background thread, so it only refreshes the adapter's collect state and sets
     * needsRefresh; the redraw waits for onResume.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onUpdateCollectEvent(CollectUpdateEvent event) {
        if (listAdapter != null && event != null) {
            if (event.type == resourceType) {
                listAdapter.refreshCollectState();
                needsRefresh = true;
            }
        }
    }

    /**
     * Delivered on the main thread, so labels are rebuilt and the list redrawn right away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateResourceListEvent(ResourceListUpdateEvent event) {
        if (listAdapter != null && event != null && event.getType() == resourceType) {
            // 重新生成各分组的标签
            refreshGroupLabels();
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 对已构建的 groups 重新生成分组标签。
     */
    private void refreshGroupLabels() {
        // Rebuilds each group's labels from the keys of its current label map, keeping their
        // iteration order.
        for (int i = 0; i < groups.size(); i++) {
            ResourceGroup item = groups.get(i);
            ArrayList<String> labels = new ArrayList<>(item.labels.keySet());
            item.labels = ResourceLabelUtils.buildLabels(MainApplication.getContext(), labels);
        }
    }

    /**
     * Concatenates the value lists in map order and skips null lists; a null or empty map gives an
     * empty list. For example, u1:[a,b], u2:null, u3:[c] gives [a,b,c].
     */
    private List<String> flattenValues(LinkedHashMap<ResourceUnit, List<String>> dict) {
        List<String> result = new ArrayList<>();
        if (dict == null || dict.size() == 0) {
            return result;
        }
        for (Map.Entry<ResourceUnit, List<String>> item : dict.entrySet()) {
            List<String> current = item.getValue();
            if (current != null) {
                result.addAll(current);
            }
        }
        return result;
    }


    /**
     * selectedUids is cleared here but selectedWords is cleared only after startFlashcards hands
     * it off. Iteration follows the HashSet, not group order. Words become ReviewWord objects,
     * characters add their uid, and grammar items add neither.
     */
    private void collectSelected() {
        selectedUids.clear();
        for (int i : selectedIndices) {
            Object child;
            for (Object element : groups.get(i).items) {
                child = element;
                if (child instanceof WordResource) {
                    ReviewWord word = ReviewConverter.toReviewWord((WordResource) child);
                    selectedWords.add(word);
                } else if (child instanceof CharResource) {
                    selectedUids.add(((CharResource) child).Uid);
                }
            }
        }
    }

    /**
     * Twelve selected items show the title followed by " (12)"; zero shows the title alone.
     */
    private void updateFlashcardButton() {
        StringBuilder sb = new StringBuilder();
        sb.append(flashcardTitle);

        if (selectedCount != 0) {
            sb.append(" (");
            sb.append(selectedCount);
            sb.append(")");
        }

        mFlashcardBtn.setText(sb.toString());
        updateButtonState();
    }

    /**
     * The button is clickable only while at least one item is selected.
     */
    public void updateButtonState() {
        if (selectedCount != 0) {
            mFlashcardBtn.setClickable(true);
            mFlashcardBtn.setBackgroundResource(R.color.colorGreen);
        } else {
            mFlashcardBtn.setClickable(false);
            mFlashcardBtn.setBackgroundColor(ThemeUtils.getAttrColor(getContext(), R.attr.colorTextDescribeSecondary));
        }
    }

    /**
     * The overlay is created lazily and added to the activity once per fragment instance. Showing
     * it resets both flags; hiding only happens when both flags are true.
     */
    private void setLoadingVisible(boolean showLoading) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (loadingView == null) {
            loadingView = new LessonLoadingView(activity);
            loadingView.setCloseBtnMarginTop(0);
            loadingView.setCloseAction(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disposing the timer and clearing both flags means a download that finishes
                    // after the user closes the overlay does not open the cards.
                    if (loadDisposable != null && !loadDisposable.isDisposed()) {
                        loadDisposable.dispose();
                    }
                    timerDone = false;
                    downloadDone = false;
                    loadingView.setLoadingViewVisible(false);
                }
            });
            activity.addContentView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        if (showLoading) {
            loadingView.setLoadingViewVisible(true);
            timerDone = false;
            downloadDone = false;
        } else if (timerDone && downloadDone) {
            loadingView.setLoadingViewVisible(false);
        }
    }

    /**
     * Reached from both the timer and the download completion; whichever comes second opens the
     * cards, and only while the fragment is still attached.
     */
    private void onDownloadReady() {
        if (timerDone && downloadDone && isAdded() && !isRemoving()) {
            openWritingFlashcards();
        }
    }
}
