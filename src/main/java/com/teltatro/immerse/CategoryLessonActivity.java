/*
 * Shows the lessons of one category in a scrolling list, with a themed header, a level filter and
 * two audio play bars. onCreate binds the views, takes the category key from the current product
 * and the lesson index from the launching intent, then calls init. init wires the listeners and
 * the adapter, then either binds cached data at once or fetches it first with ImmerseCategoryTask.
 * bindLessonDetails fills the header from the cached LessonListPage and hands off to
 * refreshLessonList, which the filter window also calls when it is dismissed. onStart registers
 * the audio bars and EventBus under the class name as key, and onStop releases them.
 */
package com.teltatro.immerse;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.business.UserPreferenceStore;
import com.teltatro.data.business.ImmerseDataCache;
import com.teltatro.event.ThemeEvent;
import com.teltatro.immerse.adapters.AdapterViewHolder;
import com.teltatro.immerse.adapters.HeaderFooterListAdapter;
import com.teltatro.immerse.adapters.LessonListAdapter;
import com.teltatro.immerse.business.AudioPlayController;
import com.teltatro.immerse.items.AudioEntry;
import com.teltatro.immerse.layouts.FilterWindow;
import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;
import com.teltatro.immerse.layouts.StateLabelText;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.immerse.utils.ImmerseResourcePaths;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.lesson.utils.ImmerseAudioBarManager;
import com.teltatro.lesson.utils.TTAudioBarBindingManager;
import com.teltatro.tt.AdvancedTTGlobalManager;
import com.teltatro.ui.tt.TTAudioPlayBar;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.bussiness.ThrottledClickListener;
import com.teltatro.utils.common.AuthHelper;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.ImmerseCategoryTask;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.MoreEllipsizeTextView;
import com.teltatro.views.widgets.RCRelativeLayout;
import app.decoration.FirstItemSpacingDecoration;
import app.lesson.model.LessonListPage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryLessonActivity extends MainActivity {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.header_container_step)
    View mHeaderContainerStep;
    @BindView(R.id.topic_icon)
    ImageView mTopicIcon;
    @BindView(R.id.topic_icon2)
    ImageView mTopicIcon2;
    @BindView(R.id.topic_icon_bg)
    ImageView mTopicIconBg;
    @BindView(R.id.topic_icon_bg2)
    ImageView mTopicIconBg2;
    @BindView(R.id.topic_mask)
    FrameLayout mTopicMask;
    @BindView(R.id.topic_mask2)
    FrameLayout mTopicMask2;
    @BindView(R.id.lesson_title)
    TextView mLessonTitle;
    @BindView(R.id.lesson_subtitle)
    MoreEllipsizeTextView mLessonSubtitle;
    @BindView(R.id.total_lessons)
    TextView mTotalLessons;
    @BindView(R.id.filter_icon)
    ImageView mFilterIcon;
    @BindView(R.id.filter_num)
    StateLabelText mFilterNum;
    @BindView(R.id.filter_container)
    RelativeLayout mFilterContainer;
    @BindView(R.id.lesson_list_header_container)
    ConstraintLayout mLessonListHeaderContainer;
    @BindView(R.id.header_step)
    View mHeaderStep;
    @BindView(R.id.lesson_list_back)
    ImageButton mLessonListBack;
    @BindView(R.id.lesson_list_download)
    ImageButton mLessonListDownload;
    @BindView(R.id.lesson_list_middle_title)
    TextView mLessonListMiddleTitle;
    @BindView(R.id.real_header_bar)
    RelativeLayout mRealHeaderBar;
    @BindView(R.id.header_container)
    LinearLayout mHeaderContainer;

    /**
     * Source of the LessonListPage for the category; every read goes through
     * findCategoryLessonData with categoryKey and lessonIndex.
     */
    private ImmerseDataCache lessonDataManager;
    private UserPreferenceStore userDataManager;
    private LessonListAdapter lessonListAdapter;
    /**
     * Both are set in onCreate before init runs; lessonIndex comes from the intent extra and is -1
     * when the extra is absent, and together they key the cache lookup, the freshness check and
     * the server request.
     */
    private String categoryKey;
    private int lessonIndex;
    @BindView(R.id.audio_play_bar)
    ImmerseAudioPlayBar mAudioPlayBar;
    @BindView(R.id.filter_view)
    FilterWindow mFilterView;
    @BindView(R.id.progress_bar)
    HCProgressBar mProgressBar;
    @BindView(R.id.main_container)
    CoordinatorLayout mMainContainer;
    @BindView(R.id.filter_and_num_container)
    RCRelativeLayout mFilterAndNumContainer;
    @BindView(R.id.tt_play_bar)
    TTAudioPlayBar mTTPlayBar;

    /**
     * Shows the progress bar, which swallows clicks, and requests the category. The listener ends
     * the screen when there is no network or the result fails. On success it reads the data back
     * from the cache through bindLessonDetails; the result object itself is not used.
     */
    private void loadLessonFromServer() {
        mProgressBar.setVisibility(View.VISIBLE);
        BaseRequestTask task = new ImmerseCategoryTask(this);
        task.setTaskListener(new BaseRequestTask.TaskListener() {

            @Override
            public void onTokenInvalid() {

            }

            @Override
            public void onNetworkNotAvailable() {
                ToastHelper.createResToast(CategoryLessonActivity.this, R.string.error_network_not_available, 0).show();
                finish();
            }

            @Override
            public void onTaskStart() {

            }

            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {
                // The reply can arrive after the user has left, so it touches no views and does
                // not finish again in that case.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                mProgressBar.setVisibility(View.GONE);
                if (BaseRequestTask.isSuccess(result)) {
                    bindLessonDetails();
                } else {
                    ToastHelper.createResToast(CategoryLessonActivity.this, R.string.error_local_network_error, 0).show();
                    finish();
                    return;
                }
            }
        });
        // The lesson index is sent as a string, so the default of -1 goes out as "-1".
        task.startTask(categoryKey, String.valueOf(lessonIndex));
    }

    /**
     * Rebuilds the visible list from the cached page using the global filter state in
     * ImmerseUtils, then updates the filter badge and the lesson count. It does not check the page
     * for null, so it relies on bindLessonDetails having found one.
     */
    private void refreshLessonList() {
        boolean hasSpecialFilter = ImmerseUtils.hideLearned;
        // The selected levels are copied so that the same snapshot drives both the filtering and
        // the badge count.
        List<Integer> usedFilter = new ArrayList<>(ImmerseUtils.getImmerseSelectLevel());
        LessonListPage listData = lessonDataManager.findCategoryLessonData(categoryKey, lessonIndex);

        List lessons = ImmerseUtils.filterLessons(categoryKey, listData.getLessonList(), hasSpecialFilter, usedFilter);
        lessonListAdapter.setDatas(lessons);

        // The hide-learned switch counts as one filter on top of each selected level: two levels
        // with hideLearned on gives 3, while no levels with it off gives 0 and hides the badge.
        int filterCount = hasSpecialFilter ? usedFilter.size() + 1 : usedFilter.size();

        if (filterCount == 0) {
            mFilterNum.setVisibility(View.GONE);
        } else {
            mFilterNum.setVisibility(View.VISIBLE);
            mFilterNum.setContent(String.valueOf(filterCount));
        }
        // The count is taken after filtering, so it shows the lessons left visible, not the
        // category total.
        String totalText = this.getResources().getString(R.string.total_lesson) +": " + lessons.size();
        mTotalLessons.setText(totalText);
    }

    /**
     * Fills the header from the cached page; a null page ends the screen with the same error toast
     * as a failed request.
     */
    private void bindLessonDetails() {
        LessonListPage listData = lessonDataManager.findCategoryLessonData(categoryKey, lessonIndex);
        if (listData == null) {
            ToastHelper.createResToast(this, R.string.error_local_network_error, 0).show();
            finish();
            return;
        }
        mLessonTitle.setText(listData.getInfo().getTitle());
        mLessonListMiddleTitle.setText(listData.getInfo().getTitle());

        String intro = listData.getInfo().getIntro();
        if (TextUtils.isEmpty(intro)) {
            mLessonSubtitle.setVisibility(View.GONE);
        } else {
            mLessonSubtitle.setVisibility(View.VISIBLE);
            mLessonSubtitle.setContentText(intro);
            mLessonSubtitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mLessonSubtitle.resetMaxLines();
                }
            });
        }

        // The same thumbnail goes into both icon views, and the tint and mask steps below follow
        // the same pairing, so both header copies look alike.
        Glide.with(this)
                .load(ImmerseResourcePaths.getImagePath(listData.getInfo().getThumb()))
                .into(mTopicIcon);
        Glide.with(this)
                .load(ImmerseResourcePaths.getImagePath(listData.getInfo().getThumb()))
                .into(mTopicIcon2);

        // The page's color code yields two colors: one tints both icon backgrounds, and a contrast
        // color from ThemeResources fills both masks.
        int themeColor = ColorResources.getColorForCode(this, listData.getInfo().getColor());
        mTopicIconBg.setImageTintList(ColorStateList.valueOf(themeColor));
        mTopicIconBg2.setImageTintList(ColorStateList.valueOf(themeColor));
        int maskColor = ThemeResources.getContrastColor(this, listData.getInfo().getColor());
        mTopicMask.setBackgroundColor(maskColor);
        mTopicMask2.setBackgroundColor(maskColor);

        // The list is built only after the header is filled, and the adapter's load status is set
        // to 2 once the rows are in place.
        refreshLessonList();
        lessonListAdapter.setLoadStatus(2);
    }

    /**
     * Opens the filter window on each tap and sets a fresh dismiss listener. The list is rebuilt
     * only when the window reports needUpdate, so closing it without changes leaves the list as it
     * was.
     */
    private void setupFilterWindow() {
        mFilterView.show();
        mFilterView.setDissmissListener(new FilterWindow.DismissListener() {
            @Override
            public void onDismiss(boolean needUpdate) {
                if (needUpdate) {
                    refreshLessonList();
                }
            }
        });
    }

    /**
     * Wires the screen, then decides where the data comes from. It must run after the views are
     * bound and categoryKey and lessonIndex are set, since the adapter and the cache check both
     * use them.
     */
    private void init() {

        // Both spacer views, one in the scrolling header and one in the fixed header bar, get the
        // status bar height.
        setStatusBarHeight(mHeaderContainerStep);
        setStatusBarHeight(mHeaderStep);

        // ThrottledClickListener sends a normal tap to onSingleClick, which closes the screen;
        // onFastClick is empty, so rapid repeat taps do nothing.
        mLessonListBack.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onSingleClick() {
                CategoryLessonActivity.this.finish();
            }

            @Override
            protected void onFastClick() {

            }
        });
        // Consumes clicks so the views below cannot be touched while loading
        mProgressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        mFilterContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setupFilterWindow();
            }
        });

        // The adapter starts empty and is filled by refreshLessonList; lifetime members get
        // setFreeEnabled(false) before any row is bound.
        lessonListAdapter = new LessonListAdapter(categoryKey, new ArrayList<>(), this);
        if (AuthHelper.isLifetimeMemberSafe(this)) {
            lessonListAdapter.setFreeEnabled(false);
        }
        lessonListAdapter.setHeaderHeight(0);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(lessonListAdapter);

        // Adds a 5 dp space tied to the first item, converted to pixels for the current screen.
        FirstItemSpacingDecoration itemSpacingDecoration = new FirstItemSpacingDecoration(ScreenUtils.dpToPx(5.0F), true);
        mRv.addItemDecoration(itemSpacingDecoration);
        lessonListAdapter.setFooterLayout(R.layout.list_bottom_footer, mRv, 4);
        lessonListAdapter.setOnItemClickListener(new HeaderFooterListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, AdapterViewHolder holder) {
                // The adapter maps the clicked position to a lesson id, which ImmerseUtils uses
                // with categoryKey to open the lesson.
                String lessonId = lessonListAdapter.getLessonIdAt(position);
                ImmerseUtils.startLessonById(CategoryLessonActivity.this, categoryKey, lessonId);
            }
        });

        // A recent cache entry skips the network: the progress bar is hidden and the header is
        // bound straight away. Otherwise the request shows the bar until the reply arrives.
        if (!ImmerseUtils.isCachedRecently(categoryKey, lessonIndex)) {
            loadLessonFromServer();
        } else {
            mProgressBar.setVisibility(View.GONE);
            bindLessonDetails();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied and the layout set before ButterKnife.bind, because binding looks
        // the views up in the inflated layout. init comes last since it uses both the views and
        // the keys read here.
        StatusBarStyler.of(this).applyTheme();
        setContentView(R.layout.lesson_list_page);


        ButterKnife.bind(this);

        lessonDataManager = new ImmerseDataCache(this);
        userDataManager = new UserPreferenceStore();
        categoryKey = ImmerseLanguageUtils.getCurrentProduct(this);
        lessonIndex = getIntent().getIntExtra("intent_payload", -1);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each return to the foreground reconciles the two play bars. If other audio is playing, the
     * TT bar is reset and the immerse bar shows the current AudioEntry, or is reset when there is
     * none. Otherwise the immerse bar is reset, and the TT bar is reset and attached and shown
     * only while immerse audio plays.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (AdvancedTTGlobalManager.INSTANCE.isOtherAudioPlaying()) {
            TTAudioBarBindingManager.INSTANCE.reset(CategoryLessonActivity.class.getName());
            AudioEntry entry = AudioPlayController.getInstance(this).getAudioEntry();
            if (entry != null) {
                ImmerseAudioBarManager.getInstance().showBar(CategoryLessonActivity.class.getName(), entry);
            } else {
                ImmerseAudioBarManager.getInstance().resetBar(CategoryLessonActivity.class.getName());
            }
        } else {
            ImmerseAudioBarManager.getInstance().resetBar(CategoryLessonActivity.class.getName());

            TTAudioBarBindingManager.INSTANCE.reset(CategoryLessonActivity.class.getName());
            if (AdvancedTTGlobalManager.INSTANCE.isImmersePlaying()) {
                mTTPlayBar.attachTo(this);
                TTAudioBarBindingManager.INSTANCE.show(CategoryLessonActivity.class.getName());
            }
        }

        // Rebinds every row on each resume, so the rows reflect any state that changed while the
        // screen was hidden.
        lessonListAdapter.notifyDataSetChanged();
    }

    /**
     * Registers the EventBus subscriber and both play bars under the class name; onStop undoes
     * each with the same key. This keeps one registration per visible period, which EventBus
     * needs, since it rejects registering the same subscriber twice.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        ImmerseAudioBarManager.getInstance().registerAudioBar(CategoryLessonActivity.class.getName(), mAudioPlayBar);

        TTAudioBarBindingManager.INSTANCE.registerAudioBar(CategoryLessonActivity.class.getName(), mTTPlayBar);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        ImmerseAudioBarManager.getInstance().unregisterKey(CategoryLessonActivity.class.getName());

        TTAudioBarBindingManager.INSTANCE.clearAll(CategoryLessonActivity.class.getName());
    }

    /**
     * Reacts only to a ThemeEvent with eventId "lesson". A dark event adds the light-status-bar
     * flag to the current flags, giving dark icons. Any other event replaces all flags with
     * layout-stable plus fullscreen, which drops that flag and any others set before.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTitleChangeEvent(final ThemeEvent statusBarChangeEvent) {
        if (!statusBarChangeEvent.eventId.equals("lesson")) {
            return;
        }
        int ui = this.getWindow().getDecorView().getSystemUiVisibility();
        int newUI;
        if (statusBarChangeEvent.isDark) {
            newUI = ui | android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            newUI = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        this.getWindow().getDecorView().setSystemUiVisibility(newUI);
    }
}
