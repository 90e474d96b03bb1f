/*
 * Shows an immersion lesson's landing screen: a level-coloured header image, the title, level and
 * category tags, the intro text and a list of lesson sections (video, key points, podcast, dialog,
 * exercise) that each open another activity. Each onResume re-reads stored progress and access,
 * where access means a free lesson or a lifetime member. Without access the screen falls back to
 * the LessonBrief, builds sections from it, and taps route to the premium screen. With access it
 * loads the full Lesson from the local file or the network. Tapping a section whose media is not
 * on disk starts ResourceDownloader2, and pendingAction tells the shared downloadListener which
 * section to open once the progress view reports it has finished.
 */
package com.teltatro.immerse;

import app.course.CommentPageCache;
import app.config.AppConstants;
import kotlin.jvm.functions.Function0;
import com.teltatro.immerse.callback.LessonLoadCallback;
import app.lesson.model.CourseInfo;
import app.lesson.model.DialogLine;
import app.lesson.model.Lesson;
import app.lesson.model.LessonBrief;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.BackNavigationHandler;
import com.teltatro.MainActivity;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.business.ImmerseDataCache;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.event.ShowEvent;
import com.teltatro.immerse.adapters.LessonSectionAdapter;
import com.teltatro.immerse.business.AudioPlayController;
import com.teltatro.immerse.business.ImmerseBusiness;
import com.teltatro.immerse.business.ImmerseLessonLoader;
import com.teltatro.immerse.business.ResourceDownloader2;
import com.teltatro.immerse.items.AudioEntry;
import com.teltatro.immerse.items.SectionItem;
import com.teltatro.immerse.layouts.ChooseLayout;
import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;
import com.teltatro.immerse.layouts.ImmerseHeaderBar;
import com.teltatro.immerse.layouts.LessonIntroDialog;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.immerse.utils.ImmerseResourcePaths;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.immerse.utils.LessonProgressUtils;
import com.teltatro.immerse.utils.LinearLayoutManagerWrapper;
import com.teltatro.kotlin.utils.PremiumNavigator;
import com.teltatro.lesson.utils.ImmerseAudioBarManager;
import com.teltatro.lesson.utils.TTAudioBarBindingManager;
import com.teltatro.lesson.view.OfflineLoadingView;
import com.teltatro.tt.AdvancedTTGlobalManager;
import com.teltatro.ui.comment.CommentsActivity;
import com.teltatro.ui.comment.utils.CommentApi;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.ui.tt.TTAudioPlayBar;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.LanguageManager;
import com.teltatro.utils.LanguageSettings;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.bussiness.CommentCache;
import com.teltatro.utils.bussiness.LessonRateManager;
import com.teltatro.utils.bussiness.ThrottledClickListener;
import com.teltatro.utils.common.AuthHelper;
import com.teltatro.utils.common.AuthLogger;
import com.teltatro.utils.common.ImageUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.views.dialog.LessonRateDialog;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.MoreEllipsizeTextView;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RateStarView;
import com.transitionseverywhere.Slide;
import com.transitionseverywhere.TransitionManager;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ui.common.CornerTextLabel;
import com.zalsalix.ui.common.HeaderCurtain;
import com.zalsalix.ui.common.TagView3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInRightAnimator;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A back press goes through handleBackNavigation. It first cancels a running download, then closes
 * the exercise choose layout if it is open, and only then falls through to the parent's handling.
 */
public class ImmerseLessonActivity extends MainActivity implements BackNavigationHandler {
    /**
     * Section type codes. They are stored in each SectionItem, returned by the adapter's
     * onItemClick, and used as keys into ImmerseResourcePaths.ICON_RES_BY_TYPE and
     * TITLE_RES_BY_TYPE.
     */
    private static final int SECTION_VIDEO = 0;
    private static final int SECTION_KEY_POINTS = 1;
    private static final int SECTION_POD = 2;
    private static final int SECTION_DIALOG = 3;
    /**
     * This code is used instead of SECTION_DIALOG for TYPE4 and TYPE5 lessons. Its value 5 is the
     * same code stored in pendingAction for this section.
     */
    private static final int SECTION_DIALOG_PAYLOAD = 5;
    private static final int SECTION_EXERCISE = 4;
    /**
     * Copied from lessonBrief.is_free in initFromIntent. Together with premiumUser it decides
     * hasAccess().
     */
    private boolean freeLesson = false;
    /**
     * Re-read from AuthHelper in initFromIntent and again in every refreshPremiumState call, so a
     * purchase made on another screen takes effect on the next resume.
     */
    private boolean premiumUser = false;

    @BindView(R.id.immerse_lesson_main_container)
    RelativeLayout mMainContainer;
    @BindView(R.id.audio_play_bar)
    ImmerseAudioPlayBar mAudioPlayBar;
    @BindView(R.id.tt_play_bar)
    TTAudioPlayBar mTTPlayBar;
    @BindView(R.id.immerse_lesson_img)
    ImageView mLessonImg;
    @BindView(R.id.lesson_item_img_mask)
    GradientLayout mImgMask;
    @BindView(R.id.immerse_section_lesson_choose_layout)
    ChooseLayout mChooseLayout;
    @BindView(R.id.immerse_lesson_scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.immerse_lesson_scroll_container)
    LinearLayout mScrollLayout;
    @BindView(R.id.immerse_lesson_section_list)
    RecyclerView mSectionListView;
    @BindView(R.id.immerse_lesson_intro_description_layout)
    ConstraintLayout mMoreLayout;
    @BindView(R.id.immerse_lesson_intro_description_content)
    MoreEllipsizeTextView mTvIntro;
    @BindView(R.id.immerse_lesson_description_rl)
    RelativeLayout mRlDescription;
    @BindView(R.id.resource_loading_layout_full)
    View mResourceLoadingMask;
    @BindView(R.id.resource_loading_view)
    OfflineLoadingView loadingResourceView;
    @BindView(R.id.immerse_lesson_resource_listen_header)
    ImmerseHeaderBar headerBar;
    @BindView(R.id.layout_tag_flow)
    PowerFlowLayout flowlayout;
    @BindView(R.id.tv_lesson_name)
    TextView tvDescription;
    @BindView(R.id.lesson_progress_loading)
    HCProgressBar rlLoadingData;
    @BindView(R.id.lesson_level_tv)
    CornerTextLabel tvLevel;
    @BindView(R.id.immerse_lesson_curtain)
    HeaderCurtain curtain;
    @BindView(R.id.immerse_free_lesson_container3_tv)
    TagView3 premiumLayout;

    private String lessonId;
    private String productId;
    /**
     * Bitmask of the lesson parts already opened, re-read from localStore on every resume.
     * updateRateSection tests the POD bit of this value.
     */
    private int currentProgress;

    /**
     * Loaded synchronously in initFromIntent and never null afterwards in the shown code. Title,
     * level, thumbnail, categories and the no-access fallback all read from it.
     */
    private LessonBrief lessonBrief;
    /**
     * The full lesson content. It stays null until loadLesson succeeds and is reset to null when
     * access changes or is lost. Section taps, downloads and the rate row all check it.
     */
    private Lesson lesson;
    private LessonSectionAdapter sectionAdapter;
    /**
     * Number of rows from the last section build. It is only assigned by the two build methods.
     */
    private int sectionCount;
    /**
     * Built once from the lesson id. The comment screen and refreshCommentCount both key on it.
     */
    private String discussionKey;

    private ImmerseLessonLoader lessonLoader;
    private ResourceDownloader2 resourceDownloader;
    private AudioPlayController audioPlayController;
    private ImmerseDataCache dataCache;
    private ImmerseLocalStore localStore;
    private ImmerseBusiness business;
    private LessonRateManager rateManager;
    // Section to open once the resource download finishes: 1 video, 2 pod, 3 dialog, 4 exercise, 5 payload dialog
    private int pendingAction = 0;
    /**
     * True from the downloader's onStart until onComplete, onCancel or onError. onResume uses it
     * to restore the loading mask, and back navigation uses it to decide whether to cancel.
     */
    private boolean resourceLoading;
    /**
     * A non-null builder means there is an intro that can be shown. introDialog is rebuilt from
     * the builder on each tap in showIntroDialog.
     */
    private LessonIntroDialog.Builder introBuilder;
    private LessonIntroDialog introDialog;

    private int savedProgress;

    /**
     * Protected so a subclass can inflate a different layout. The layout must still contain every
     * view id bound below.
     */
    protected void setContentLayout () {
        setContentView(R.layout.activity_immerse_lesson);
    }

    /**
     * The order matters. The content view must exist before ButterKnife.bind, and initFromIntent
     * already uses bound views such as mSectionListView and headerBar.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        setContentLayout();
        ButterKnife.bind(this);

        initFromIntent();
        initAfterViews(savedInstanceState);
    }

    /**
     * Removing the delayed rate runnable keeps it from touching the adapter after the activity is
     * gone. The key-point index is reset so the next lesson opens at the start.
     */
    @Override
    protected void onDestroy() {
        mSectionListView.removeCallbacks(showRateRunnable);
        super.onDestroy();
        ImmerseUtils.setImmerseKeypointCachedIndex(0);
        resourceDownloader.cancel();
    }

    /**
     * Reads the lesson id extra, creates the per-screen helpers and loads the brief. Then it
     * configures the list and header. lessonBrief has to be loaded first because initBackground,
     * setupHeader and setupSectionList all read it.
     */
    protected void initFromIntent () {
        lessonId = getIntent().getStringExtra("extra_immerse_lesson_id");
        productId = ImmerseLanguageUtils.getCurrentProduct(this);
        lessonLoader = new ImmerseLessonLoader(this, lessonId);
        rateManager = new LessonRateManager(this);
        business = new ImmerseBusiness(this);
        localStore = new ImmerseLocalStore(this);
        dataCache = new ImmerseDataCache(this);
        resourceDownloader = new ResourceDownloader2(this);

        lessonBrief = lessonLoader.getLessonBasicInfo();

        // The discussion key combines the fixed value 0 with the brief's lesson_id. It is shared
        // by the comment screen and refreshCommentCount.
        discussionKey = CommentApi.buildDiscussionKey(0, lessonBrief.lesson_id);
        freeLesson = lessonBrief.is_free;
        premiumUser = AuthHelper.isLifetimeMemberSafe(this);

        // AudioPlayController is obtained as a shared instance, not created for this screen.
        audioPlayController = AudioPlayController.getInstance(this);
        mSectionListView.setLayoutManager(new LinearLayoutManagerWrapper(this));
        // Rows slide in from the right over 300 ms when setData replaces the section list.
        RecyclerView.ItemAnimator itemAnimator = new SlideInRightAnimator();
        itemAnimator.setAddDuration(300);
        itemAnimator.setMoveDuration(300);
        mSectionListView.setItemAnimator(itemAnimator);
        initBackground();
        setupHeader();
        setupSectionList();
        setupListeners();
        // Sections are only built later, from onResume, so at this point sectionCount is still 0
        // and the cache size resolves to max(0, 5) = 5.
        int cacheSize = Math.max(sectionCount, 5);
        mSectionListView.setItemViewCacheSize(cacheSize);
    }

    /**
     * Reads the stored progress, fills the static lesson info from the brief and resets the cached
     * key-point index.
     */
    protected void initAfterViews (Bundle savedInstanceState) {
        savedProgress = localStore.getLessonProgress(productId, lessonId);
        populateLessonInfo();
        ImmerseUtils.setImmerseKeypointCachedIndex(0);
    }

    /**
     * The brief's level is mapped to one colour index. The curtain and both ends of the image
     * gradient use that colour, so every element of the header shares the level colour. The image
     * is loaded from two paths derived from the brief's thumb.
     */
    private void initBackground() {
        int levelColorIndex = ImmerseUtils.mapLevelToIndex(lessonBrief.level);
        curtain.apply(levelColorIndex);
        mImgMask.setGradient(ColorResources.getColorForCode(this, levelColorIndex), ColorResources.getColorForCode(this, levelColorIndex), 0.7f, 0f, 2, null, 1.0f);
        ImageUtils.loadImageWithPlaceholder(this, mLessonImg, ImmerseResourcePaths.getReadingThumbPath(lessonBrief.thumb),
                                        ImmerseResourcePaths.getPodPath(lessonBrief.thumb), -1);
    }

    /**
     * Fills title, level label and category tags from the brief. It is called only from
     * initAfterViews, so the flow layout is filled once per activity instance.
     */
    private void populateLessonInfo () {
        tvDescription.setText(lessonBrief.title);
        tvLevel.setStrokeAndTextColor(ThemeResources.getThemeAttrColor(this, R.attr.goldorange));
        tvLevel.requireText().setText(ImmerseUtils.getLevelName(this, lessonBrief.level));

        if (CollectionUtils.isNotEmptyCollection(lessonBrief.categories)) {
            // Categories that are null or have a blank title are skipped. The tag colour still
            // comes from the loop index ik, so skipped entries still use up a colour. For example,
            // if category 1 is skipped, category 2 is still coloured with codes for 2.
            for (int ik = 0; ik < lessonBrief.categories.size(); ik++) {
                CourseInfo category = lessonBrief.categories.get(ik);
                if (category == null || TextUtils.isEmpty(category.getTitle())) {
                    continue;
                }
                TagView3 t = new TagView3(this);
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // Each tag gets a 5 dp end margin and a 10 dp bottom margin, which set the spacing
                // inside the flow layout.
                layoutParams.setMarginEnd(Ext2Kt.getDp(5));
                layoutParams.bottomMargin = Ext2Kt.getDp(10);

                t.onlyShowContent(category.getTitle().trim(), Ext2Kt.getDp(15));
                t.apply(1);
                t.setLayoutParams(layoutParams);
                t.setTagTextColor(ColorResources.getColorForCode(this, ik));
                t.setTagBackground(ThemeResources.getContrastColor(this, ik));
                flowlayout.addView(t);
            }
        }
    }

    /**
     * Sets up the header's slots. Container 2 is the download button, container 4 the star toggle
     * and container 5 the discussion link. Every action except the close button checks hasAccess
     * first and sends users without access to the premium screen.
     */
    private void setupHeader () {
        headerBar.hideContainer3();

        headerBar.setHeaderBackgroundRes(android.R.color.transparent);
        headerBar.setBackButton(R.drawable.ic_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImmerseLessonActivity.this.finish(2);
            }
        }, ThemeResources.getThemeAttrColor(this, R.attr.textgrey));

        headerBar.setContainer2Icon(R.drawable.ic_audio_download, ThemeResources.getThemeAttrColor(this, R.attr.textgrey));
        headerBar.setContainer2Action(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasAccess()) {
                    openPremium();
                    return;
                }
                // The button does nothing until the full lesson is loaded. It then queues every
                // resource of the lesson, not only one section's media.
                if (lesson != null) {
                    resourceDownloader.prepare(true, ImmerseUtils.getLessonResourceDir(lessonId));
                    resourceDownloader.setResource(lesson);
                    resourceDownloader.start(downloadListener);
                    loadingResourceView.setLoadingProgressInPercent(0);
                    // pendingAction 0 matches no case in the finish switch, so a bulk download
                    // only fills the cache and opens no section.
                    pendingAction = 0;
                }
            }
        });

        premiumLayout.setContentAndIcon(R.string.unlock_free_class, R.drawable.ic_locked);

        updatePremiumVisibility();

        headerBar.showContainer4();
        // The star icon shows the stored state when the screen is built. The click handler below
        // re-reads the store on each tap instead of keeping a field.
        if (localStore.isLessonStarred(lessonId, productId)) {
            headerBar.setContainer4Icon(R.drawable.ic_list_collect_sel, ThemeResources.getThemeAttrColor(this, R.attr.textgrey));
        } else {
            headerBar.setContainer4Icon(R.drawable.ic_list_collect, ThemeResources.getThemeAttrColor(this, R.attr.textgrey));
        }
        headerBar.setContainer4Action(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasAccess()) {
                    openPremium();
                    return;
                }
                if (localStore.isLessonStarred(lessonId, productId)) {
                    localStore.deleteStarredLesson(lessonId, productId);
                    headerBar.setContainer4Icon(R.drawable.ic_list_collect, ThemeResources.getThemeAttrColor(ImmerseLessonActivity.this, R.attr.textgrey));
                } else {
                    // The star time is stored in whole seconds since the epoch.
                    localStore.insertStarredLesson(lessonId, System.currentTimeMillis() / 1000, productId);
                    headerBar.setContainer4Icon(R.drawable.ic_list_collect_sel, ThemeResources.getThemeAttrColor(ImmerseLessonActivity.this, R.attr.textgrey));
                }
                // The collection's update time is refreshed after both adding and removing a star.
                localStore.refreshUpdateTime("collection", productId);
            }
        });

        // In the special locale the discussion slot is never shown, and refreshCommentCount also
        // returns early there. The count starts at 0 until refreshCommentCount sets it.
        if (!ImmerseUtils.isSpecialLocale()) {
            headerBar.showContainer5();
            headerBar.setContainer5Icon(R.drawable.ic_header_discussion, ThemeResources.getThemeAttrColor(this, R.attr.textgrey));
            headerBar.setNum(0);
            headerBar.setContainer5Action(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!hasAccess()) {
                        openPremium();
                        return;
                    }
                    Intent i = new Intent(ImmerseLessonActivity.this, CommentsActivity.class);
                    i.putExtra(AppConstants.DISCUSSION_ID_KEY, discussionKey);
                    // The lifetime-member flag is read fresh from the application context and
                    // passed to the comment screen under "intent_payload".
                    i.putExtra("intent_payload", AuthHelper.isLifetimeMemberSafe(MainApplication.getContext()));
                    ImmerseLessonActivity.this.startActivity(i);
                }
            });
        }
    }

    /**
     * An empty or null intro hides the whole intro block and drops the builder, so showIntroDialog
     * returns at once. A non-empty intro shows the text and creates a new builder. Clearing
     * introDialog makes the next tap build a dialog from current data.
     */
    private void setIntroText(String intro) {
        if (TextUtils.isEmpty(intro)) {
            mMoreLayout.setVisibility(View.GONE);
            mTvIntro.setContentText(null);
            mTvIntro.setOnClickListener(null);
            introDialog = null;
            introBuilder = null;
        } else {
            mMoreLayout.setVisibility(View.VISIBLE);
            mTvIntro.setText(intro);
            mTvIntro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full-intro dialog only opens when the text view reports that it is
                    // truncated. A short intro that fits does nothing when tapped.
                    if (mTvIntro.isTruncated()) {
                        showIntroDialog();
                    }
                }
            });
            introDialog = null;
            introBuilder = new LessonIntroDialog.Builder(ImmerseLessonActivity.this);
        }
    }

    /**
     * With access the dialog uses the loaded lesson and returns quietly if that is not loaded yet.
     * Without access it uses the brief's title, intro, level and categories. Either path stops if
     * the chosen intro is empty.
     */
    private void showIntroDialog() {
        if (introBuilder == null) {
            return;
        }
        if (hasAccess()) {
            Lesson lessonLocal = lesson;
            if (lessonLocal == null || TextUtils.isEmpty(lessonLocal.getIntro())) {
                return;
            }
            introDialog = introBuilder.build(
                lessonLocal.getTitle(),
                lessonLocal.getIntro(),
                lessonLocal.getLevel(),
                lessonLocal.getCategories()
            );
        } else {
            if (TextUtils.isEmpty(lessonBrief.intro)) {
                return;
            }
            introDialog = introBuilder.build(
                lessonBrief.title,
                lessonBrief.intro,
                lessonBrief.level,
                lessonBrief.categories
            );
        }
        // The dialog is not shown while the activity is finishing.
        if (!isFinishing() && introDialog != null) {
            introDialog.show();
        }
    }

    /**
     * The checkExpired flag is true when access has just changed. Everything derived from the old
     * state is then dropped, so the lesson is read or fetched again under the new access. A
     * network fetch happens when there is no local lesson file or the loader reports it expired.
     * Otherwise the local file is used.
     */
    private void loadLesson(boolean checkExpired) {
        if (checkExpired) {
            lesson = null;
            introDialog = null;
            introBuilder = null;
            sectionAdapter.setRateSectionShow(false);
            mSectionListView.removeCallbacks(showRateRunnable);
        }
        boolean needFetchNetworkData = !lessonLoader.hasLocalLessonFile() || lessonLoader.isExpired();
        if (!needFetchNetworkData) {
            // Usually reached when returning from a section activity. The lesson is already in
            // memory, so only the rate row is re-evaluated against the new progress.
            if (lesson != null) {
                updateRateSection();
                return;
            }
            lesson = lessonLoader.getLocalImmerseLesson();

            if (lesson != null) {
                hideDataLoading();
                showLessonIntro(lesson);
                if (lessonLoader.isMediaCached(lesson)) {
                    headerBar.hideContainer2();
                } else {
                    headerBar.showContainer2();
                }
                buildSectionsFromLesson();
            } else {
                // A missing local lesson leaves the loading bar visible, then shows a toast and
                // closes the screen after 500 ms.
                showDataLoading();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        toast(R.string.get_lesson_failed);
                        ImmerseLessonActivity.this.finish(2);
                    }
                }, 500);
            }
        } else {
            // The brief's is_free value is passed to the fetch. onStart shows the loading bar and
            // onSuccess hides it before building sections from the result.
            lessonLoader.fetchLesson(new LessonLoadCallback.Listener() {
                @Override
                public void onStart() {
                    super.onStart();
                    showDataLoading();
                }

                @Override
                public void onSuccess(Object data) {
                    hideDataLoading();
                    lesson = (Lesson) data;

                    if (lesson != null) {
                        buildSectionsFromLesson();
                        showLessonIntro(lesson);
                        if (lessonLoader.isMediaCached(lesson)) {
                            headerBar.hideContainer2();
                        } else {
                            headerBar.showContainer2();
                        }
                    }
                }

                @Override
                public void onFailure(int error) {
                    // A failed fetch falls back to the local lesson file when one exists, even an
                    // expired one. The screen is then built from it as if it had loaded normally.
                    showDataLoading();
                    lesson = lessonLoader.getLocalImmerseLesson();
                    if (lesson != null) {
                        buildSectionsFromLesson();
                        hideDataLoading();
                        showLessonIntro(lesson);
                        if (lessonLoader.isMediaCached(lesson)) {
                            headerBar.hideContainer2();
                        } else {
                            headerBar.showContainer2();
                        }
                    } else {
                        // With no local fallback, each known error code shows its own toast and
                        // closes the screen 500 ms later. Any other code leaves the loading bar
                        // shown and the screen open.
                        switch (error) {
                            case 2:
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        toast(R.string.get_lesson_failed);
                                        ImmerseLessonActivity.this.finish(2);
                                    }
                                }, 500);
                                break;
                            case 5:
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        toast(R.string.immerse_lesson_stopped);
                                        ImmerseLessonActivity.this.finish(2);
                                    }
                                }, 500);
                                break;
                            case 4:
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        toast(R.string.common_server_error);
                                        ImmerseLessonActivity.this.finish(2);
                                    }
                                }, 500);
                                break;
                            case 1:
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        toast(R.string.network_error);
                                        ImmerseLessonActivity.this.finish(2);
                                    }
                                }, 500);
                                break;
                        }
                    }
                }
            }, lessonBrief.is_free);
        }
    }

    /**
     * Returns whether hasAccess() flipped with the re-read membership. For a free lesson both
     * reads are true, so it returns false whatever the membership. For a paid lesson whose user
     * just became a lifetime member, false turns into true and onResume reloads with checkExpired
     * set.
     */
    private boolean refreshPremiumState() {
        boolean before = hasAccess();
        premiumUser = AuthHelper.isLifetimeMemberSafe(this);
        boolean after = hasAccess();
        updatePremiumVisibility();
        return before != after;
    }

    /**
     * Used when access is missing. It drops the full lesson, stops any download and its mask,
     * shows the download icon, and rebuilds intro and sections from the brief only, with the rate
     * row hidden.
     */
    private void resetToBasicInfo() {
        lesson = null;
        resourceLoading = false;
        resourceDownloader.cancel();
        hideDataLoading();
        hideResourceLoading();
        headerBar.showContainer2();
        setIntroText(lessonBrief.intro);
        sectionAdapter.setRateSectionShow(false);
        mSectionListView.removeCallbacks(showRateRunnable);
        buildSectionsFromLessonBrief();
    }

    private boolean hasAccess() {
        return freeLesson || premiumUser;
    }

    /**
     * Hands the brief's is_free flag and a callback to checkGuestPremium from the parent activity.
     * The section action only runs through invokeGuarded when that callback is invoked.
     */
    private void guardPremium(Function0<Unit> onEnter) {
        ImmerseLessonActivity activity = this;
        checkGuestPremium(lessonBrief.is_free, () -> activity.invokeGuarded(onEnter));
    }

    /**
     * The auth log is written only when access comes from membership rather than from the lesson
     * being free. The action's own result is returned.
     */
    private Unit invokeGuarded(Function0<Unit> onEnter) {
        if (!freeLesson && premiumUser) {
            AuthLogger.logAuth();
        }
        return onEnter.invoke();
    }

    private void showLessonIntro (Lesson lesson) {
        setIntroText(lesson.getIntro());
    }

    private void showDataLoading () {
        rlLoadingData.setVisibility(View.VISIBLE);
    }

    private void hideDataLoading () {
        rlLoadingData.setVisibility(View.GONE);
    }

    /**
     * The mask swallows all touches (see setupListeners), so the screen underneath cannot be used
     * while a download runs. The progress bar restarts at 0 each time it is shown.
     */
    private void showResourceLoading () {
        mResourceLoadingMask.setVisibility(View.VISIBLE);
        loadingResourceView.setVisibility(View.VISIBLE);
        loadingResourceView.setLoadingProgressInPercent(0);
    }

    /**
     * Also resets the progress to 0, so a later download starts from an empty bar.
     */
    private void hideResourceLoading () {
        mResourceLoadingMask.setVisibility(View.GONE);
        loadingResourceView.setVisibility(View.GONE);
        loadingResourceView.setLoadingProgressInPercent(0);
    }

    /**
     * The adapter starts empty, with the brief's type, and is filled by the build methods. Section
     * taps check access, then require the full lesson; a tap without it shows the loading bar and
     * closes the screen after 500 ms.
     */
    private void setupSectionList () {
        sectionAdapter = new LessonSectionAdapter(this, new ArrayList<SectionItem>(), lessonBrief.type);

        sectionAdapter.setOnItemClickListener(new LessonSectionAdapter.OnSectionClickListener() {
            @Override
            public void onItemClick(int type) {
                if (!hasAccess()) {
                    openPremium();
                    return;
                }
                if (lesson == null) {
                    showDataLoading();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            toast(R.string.get_lesson_failed);
                            ImmerseLessonActivity.this.finish(2);
                        }
                    }, 500);
                    return;
                }
                // The keys are the media files this section needs. hasAllMedia checks the keys; if
                // all are present the section opens at once. Otherwise only these files are
                // downloaded, and pendingAction records which section to open when the download
                // finishes.
                HashMap<String, Boolean> resources = new HashMap<>();
                switch (type) {
                    case SECTION_VIDEO:
                        // Video and podcast URLs are passed to setResource with the value true,
                        // and dialog audio paths with false.
                        resources.put(Lesson.getVideoBySimpleTradSetting(lesson.getVideo(), lesson.getVideo_Trad()).getUrl(), true);
                        if (lessonLoader.hasAllMedia(new ArrayList<>(resources.keySet()))) {
                            openVideo();
                        } else {
                            resourceDownloader.prepare(true, ImmerseUtils.getLessonResourceDir(lessonId));
                            resourceDownloader.setResource(resources);
                            resourceDownloader.start(downloadListener);
                            pendingAction = 1;
                        }
                        break;
                    case SECTION_KEY_POINTS:
                        // Key points need no media check and open directly.
                        openKeyPoints();
                        break;
                    case SECTION_POD:
                        resources.put(lesson.getPodcast().getUrl(), true);
                        if (lessonLoader.hasAllMedia(new ArrayList<>(resources.keySet()))) {
                            openAudioClass();
                        } else {
                            resourceDownloader.prepare(true, ImmerseUtils.getLessonResourceDir(lessonId));
                            resourceDownloader.setResource(resources);
                            resourceDownloader.start(downloadListener);
                            pendingAction = 2;
                        }
                        break;
                    case SECTION_DIALOG:
                        // The dialog, payload dialog and exercise sections all need the same
                        // per-line audio files. The map collapses a file name that appears in
                        // several dialog lines into one download entry.
                        for (DialogLine line : lesson.getDialog().getItems()) {
                            resources.put(ImmerseResourcePaths.getSubtitlePath(line.getSentence().AudioFileName), false);
                        }
                        if (lessonLoader.hasAllMedia(new ArrayList<>(resources.keySet()))) {
                            openDialogSection();
                        } else {
                            resourceDownloader.prepare(true, ImmerseUtils.getLessonResourceDir(lessonId));
                            resourceDownloader.setResource(resources);
                            resourceDownloader.start(downloadListener);
                            pendingAction = 3;
                        }
                        break;
                    case SECTION_DIALOG_PAYLOAD:
                        for (DialogLine line : lesson.getDialog().getItems()) {
                            resources.put(ImmerseResourcePaths.getSubtitlePath(line.getSentence().AudioFileName), false);
                        }
                        if (lessonLoader.hasAllMedia(new ArrayList<>(resources.keySet()))) {
                            openPayloadDialog();
                        } else {
                            resourceDownloader.prepare(true, ImmerseUtils.getLessonResourceDir(lessonId));
                            resourceDownloader.setResource(resources);
                            resourceDownloader.start(downloadListener);
                            pendingAction = 5;
                        }
                        break;
                    case SECTION_EXERCISE:
                        for (DialogLine line : lesson.getDialog().getItems()) {
                            resources.put(ImmerseResourcePaths.getSubtitlePath(line.getSentence().AudioFileName), false);
                        }
                        if (lessonLoader.hasAllMedia(new ArrayList<>(resources.keySet()))) {
                            openChooseLayout();
                        } else {
                            resourceDownloader.prepare(true, ImmerseUtils.getLessonResourceDir(lessonId));
                            resourceDownloader.setResource(resources);
                            resourceDownloader.start(downloadListener);
                            pendingAction = 4;
                        }
                        break;
                        default:
                }
            }
        });

        // The rate row itself opens the rate dialog with score 0. A tapped star passes its own
        // score instead.
        sectionAdapter.setOnRateSectionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasAccess()) {
                    openPremium();
                    return;
                }
                showRateDialog(0);
            }
        });

        sectionAdapter.setOnRateStarClickCallback(new RateStarView.OnStarClickCallBack() {
            @Override
            public void onStarClick(int score) {
                if (!hasAccess()) {
                    openPremium();
                    return;
                }
                showRateDialog(score);
            }
        });

        mSectionListView.setAdapter(sectionAdapter);

        // A positive scrollY - oldScrollY means the page scrolled further down. For example, going
        // from 100 to 140 gives 40 and passes true to both bar managers. A change of 0 or less
        // passes false. Each bar is only toggled when its manager reports it settled for that
        // direction.
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY - oldScrollY > 0) {
                    if (ImmerseAudioBarManager.getInstance().isBarSettled(ImmerseLessonActivity.class.getName(), true)) {
                        ImmerseAudioBarManager.getInstance().toggleBar(ImmerseLessonActivity.class.getName(), true);
                    }
                    if (TTAudioBarBindingManager.INSTANCE.isBarSettled(ImmerseLessonActivity.class.getName(), true)) {
                        TTAudioBarBindingManager.INSTANCE.toggleBar(ImmerseLessonActivity.class.getName(), true);
                    }
                } else {
                    if (ImmerseAudioBarManager.getInstance().isBarSettled(ImmerseLessonActivity.class.getName(), false)) {
                        ImmerseAudioBarManager.getInstance().toggleBar(ImmerseLessonActivity.class.getName(), false);
                    }
                    if (TTAudioBarBindingManager.INSTANCE.isBarSettled(ImmerseLessonActivity.class.getName(), false)) {
                        TTAudioBarBindingManager.INSTANCE.toggleBar(ImmerseLessonActivity.class.getName(), false);
                    }
                }
            }
        });
    }

    private void setupListeners () {
        // Returning true consumes every touch on the mask, so taps during a download do not reach
        // the section list.
        mResourceLoadingMask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        loadingResourceView.setClickCancel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resourceDownloader.cancel();
                hideResourceLoading();
            }
        });

        // An empty click listener makes the choose layout consume taps, so they do not fall
        // through to the sections behind it.
        mChooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {}
        });

        // The choose layout slides out toward Gravity.END in right-to-left layouts and toward
        // Gravity.RIGHT otherwise, the same as when it opens.
        mChooseLayout.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LanguageSettings.isRtl()) {
                    TransitionManager.beginDelayedTransition(mMainContainer, new Slide(Gravity.END));
                } else {
                    TransitionManager.beginDelayedTransition(mMainContainer, new Slide(Gravity.RIGHT));
                }
                mChooseLayout.setVisibility(View.GONE);
            }
        });

        // The two listeners start the listening and translation exercises for this lesson. Repeat
        // taps routed to onFastClick do nothing.
        mChooseLayout.setModeClickListeners(new ThrottledClickListener() {
            @Override
            protected void onSingleClick() {
                Intent intent = new Intent(ImmerseLessonActivity.this, ImmerseListeningExerciseActivity.class);
                intent.putExtra("extra_immerse_lesson_id", lessonId);
                startActivity(intent);
            }

            @Override
            protected void onFastClick() {}
        }, new ThrottledClickListener() {
            @Override
            protected void onSingleClick() {
                Intent intent = new Intent(ImmerseLessonActivity.this, ImmerseTransExerciseActivity.class);
                intent.putExtra("extra_immerse_lesson_id", lessonId);
                startActivity(intent);
            }

            @Override
            protected void onFastClick() {}
        });
    }

    /**
     * One listener is shared by every download started on this screen. The section it opens at the
     * end depends on pendingAction at the moment the progress view finishes.
     */
    private ResourceDownloader2.ResourceDownloadListener downloadListener = new ResourceDownloader2.ResourceDownloadListener.NoOpDownloadListener() {
        int counter = 0;
        @Override
        public void onStart() {
            resourceLoading = true;
            loadingResourceView.setLoadingProgressInPercent(0);
            showResourceLoading();
        }

        @Override
        public void onProgress(long current, long total) {
            super.onProgress(current, total);
            // A total of 0 is skipped so the division never runs on zero.
            if (total != 0) {
                // Scales bytes to the view's maximum in double arithmetic. While not everything is
                // downloaded the result is capped at 90 %. For example, with a maximum of 100 and
                // 30 of 60 bytes done this gives 50, shown as 45.
                int percent = (int)(1.0 * current * loadingResourceView.getMaxProgress() / total);
                if (!resourceDownloader.isAllDownloaded()) {
                    percent = (int)(0.9f * percent);
                }
                loadingResourceView.setLoadingProgressInPercent(percent);
            }
        }

        @Override
        public void onComplete() {
            resourceLoading = false;
            // The download icon is hidden only when the loader reports the lesson's media fully
            // cached. After a single-section download it can stay visible.
            if (lessonLoader.isMediaCached(lesson)) {
                headerBar.hideContainer2();
            } else {
                headerBar.showContainer2();
            }

            // The finish listener is installed before the progress is pushed to 100, so it is in
            // place when the view reports completion. It hides the mask and opens the section
            // recorded in pendingAction. Code 0 opens nothing.
            loadingResourceView.finishListener = new OfflineLoadingView.LoadingFinishListener() {
                @Override
                public void onFinished() {
                hideResourceLoading();
                switch (pendingAction) {
                    case 1:
                        openVideo();
                        break;
                    case 2:
                        openAudioClass();
                        break;
                    case 3:
                        openDialogSection();
                        break;
                    case 5:
                        openPayloadDialog();
                        break;
                    case 4:
                        openChooseLayout();
                        break;
                }
                }
            };
            loadingResourceView.setLoadingProgressInPercent(100);
        }

        @Override
        public void onCancel() {
            super.onCancel();
            // Cancel and error both clear the loading flag, show the download icon again and hide
            // the mask, so the user can retry.
            resourceLoading = false;
            headerBar.showContainer2();
            hideResourceLoading();
        }

        @Override
        public void onError(int errCode) {
            super.onError(errCode);
            resourceLoading = false;
            headerBar.showContainer2();
            hideResourceLoading();
            // Known error codes map to a toast. Any other code only hides the mask.
            switch (errCode) {
                case 1:
                    toast(R.string.network_error);
                    break;
                case 2:
                    toast(R.string.get_lesson_failed);
                    break;
                case 3:
                    toast(R.string.immerse_lesson_stopped);
                    break;
                case 4:
                    toast(R.string.common_server_error);
                    break;
            }
        }
    };

    /**
     * Builds one row. Icon and title come from the two resource maps keyed by the section type
     * code, and the colour code comes from the brief's level, the same colour as the header.
     */
    private SectionItem createSectionItem (int type, LessonProgressUtils.LessonPart itemEnum) {
        SectionItem item = new SectionItem();
        item.setIconRes(ImmerseResourcePaths.ICON_RES_BY_TYPE.get(type));
        item.setSectionDescription(getResources().getString(ImmerseResourcePaths.TITLE_RES_BY_TYPE.get(type)));
        item.setSectionType(type);
        item.setProgressItem(itemEnum);
        item.setColorCode(ImmerseUtils.mapLevelToIndex(lessonBrief.level));
        return item;
    }

    /**
     * Adds one row for a lesson part without checking content. The brief carries no media, so
     * every part of the lesson type gets a row. TYPE4 and TYPE5 lessons get the payload dialog in
     * place of the plain dialog.
     */
    private void addSectionForPart(List<SectionItem> items, LessonProgressUtils.LessonType progressEnum, LessonProgressUtils.LessonPart item) {
        switch (item) {
            case VIDEO:
                items.add(createSectionItem(SECTION_VIDEO, LessonProgressUtils.LessonPart.VIDEO));
                break;
            case KEY_POINTS:
                items.add(createSectionItem(SECTION_KEY_POINTS, LessonProgressUtils.LessonPart.KEY_POINTS));
                break;
            case POD:
                items.add(createSectionItem(SECTION_POD, LessonProgressUtils.LessonPart.POD));
                break;
            case DIALOG:
                if (progressEnum == LessonProgressUtils.LessonType.TYPE4 || progressEnum == LessonProgressUtils.LessonType.TYPE5) {
                    items.add(createSectionItem(SECTION_DIALOG_PAYLOAD, LessonProgressUtils.LessonPart.DIALOG));
                } else {
                    items.add(createSectionItem(SECTION_DIALOG, LessonProgressUtils.LessonPart.DIALOG));
                }
                break;
            case EXERCISE:
                items.add(createSectionItem(SECTION_EXERCISE, LessonProgressUtils.LessonPart.EXERCISE));
                break;
        }
    }

    /**
     * Walks the parts defined for the lesson's type in order and adds a row only when the matching
     * content exists. For example, a lesson whose podcast is null gets no POD row. The exercise
     * row depends on the dialog because the exercises use the dialog's audio. The rate row is
     * re-evaluated afterwards.
     */
    private void buildSectionsFromLesson() {
        List<SectionItem> items = new ArrayList<>();
        LessonProgressUtils.LessonType progressEnum = LessonProgressUtils.getLessonType(lesson.getType());
        for (LessonProgressUtils.LessonPart item : progressEnum.getProgressItems()) {
            switch (item) {
                case VIDEO:
                    if (Lesson.getVideoBySimpleTradSetting(lesson.getVideo(), lesson.getVideo_Trad()) != null) {
                        items.add(createSectionItem(SECTION_VIDEO, LessonProgressUtils.LessonPart.VIDEO));
                    }
                    break;
                case KEY_POINTS:
                    if (lesson.getKeypoints() != null) {
                        items.add(createSectionItem(SECTION_KEY_POINTS, LessonProgressUtils.LessonPart.KEY_POINTS));
                    }
                    break;
                case POD:
                    if (lesson.getPodcast() != null) {
                        items.add(createSectionItem(SECTION_POD, LessonProgressUtils.LessonPart.POD));
                    }
                    break;
                case DIALOG:
                    if (lesson.getDialog() != null) {
                        if (progressEnum == LessonProgressUtils.LessonType.TYPE4 || progressEnum == LessonProgressUtils.LessonType.TYPE5) {
                            items.add(createSectionItem(SECTION_DIALOG_PAYLOAD, LessonProgressUtils.LessonPart.DIALOG));
                        } else {
                            items.add(createSectionItem(SECTION_DIALOG, LessonProgressUtils.LessonPart.DIALOG));
                        }
                    }
                    break;
                case EXERCISE:
                    if (lesson.getDialog() != null) {
                        items.add(createSectionItem(SECTION_EXERCISE, LessonProgressUtils.LessonPart.EXERCISE));
                    }
                    break;
            }
        }
        sectionCount = items.size();
        sectionAdapter.setData(items);
        updateRateSection();
    }

    /**
     * Builds rows from the brief for the no-access state. The rate row is not touched here,
     * because resetToBasicInfo has already hidden it.
     */
    private void buildSectionsFromLessonBrief() {
        List<SectionItem> items = new ArrayList<>();
        LessonProgressUtils.LessonType progressEnum = LessonProgressUtils.getLessonType(lessonBrief.type);
        for (LessonProgressUtils.LessonPart item : progressEnum.getProgressItems()) {
            addSectionForPart(items, progressEnum, item);
        }
        sectionCount = items.size();
        sectionAdapter.setData(items);
    }

    /**
     * Posted with a 500 ms delay after a remote rating check. The runnable is removed in
     * onDestroy, in resetToBasicInfo and in loadLesson(true), so a late post does not show the row
     * in a state without access.
     */
    private Runnable showRateRunnable = new Runnable() {
        @Override
        public void run() {
            sectionAdapter.setRateSectionShow(true);
        }
    };

    /**
     * The rate row is only considered once the podcast part is done. A result of -1 means the
     * rating status is unknown and triggers a remote load. 0 shows the row and 1 hides it. Any
     * other value leaves the row as it is. When the POD bit is not set, the row also keeps its
     * current state.
     */
    private void updateRateSection() {
        if (!hasAccess() || lesson == null) {
            sectionAdapter.setRateSectionShow(false);
            return;
        }
        // For example, if currentProgress has only the VIDEO bit set, the AND with the POD mask
        // gives 0 and nothing below runs.
        if ((currentProgress & LessonProgressUtils.LessonPart.POD.getMask()) > 0) {
            int rateCount = rateManager.getRateCount(String.valueOf(0), lessonBrief.lesson_id,  productId);
            if (rateCount == -1) {
                rateManager.loadRating(String.valueOf(0), lessonBrief.lesson_id,  productId, new BaseRequestTask.TaskListener() {
                    @Override
                    public void onTaskStart() {}

                    @Override
                    public void onGetResult(BaseRequestTask.ApiResult result) {
                        // The request is asynchronous, so the result re-checks that the activity
                        // is alive and still has access with a loaded lesson before touching the
                        // adapter.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        if (!hasAccess() || lesson == null) {
                            sectionAdapter.setRateSectionShow(false);
                            return;
                        }
                        int r = rateManager.getRateCount(String.valueOf(0), lessonBrief.lesson_id,  productId);
                        // The row appears 500 ms after a result of 0. Any other count after the
                        // load leaves the row hidden.
                        if (r == 0) {
                            mSectionListView.postDelayed(showRateRunnable, 500);
                        }
                    }

                    @Override
                    public void onNetworkNotAvailable() {}

                    @Override
                    public void onTokenInvalid() {}
                });
            }  else if (rateCount == 0) {
                sectionAdapter.setRateSectionShow(true);
            }  else if (rateCount == 1) {
                sectionAdapter.setRateSectionShow(false);
            }
        }
    }

    private void openPremium() {
        PremiumNavigator.openPremiumFrom("immerse", true);
    }

    /**
     * Each open method records its part's bit in local progress before starting the activity. The
     * resume that follows re-reads the progress, so the row shows as done, and opening the podcast
     * makes the rate row eligible. guardPremium decides whether the action runs at all.
     */
    private void openKeyPoints() {
        guardPremium(() -> {
            localStore.addLessonProgress(productId, lessonId, LessonProgressUtils.LessonPart.KEY_POINTS.getMask());
            Intent intent = new Intent(ImmerseLessonActivity.this, ImmerseKeyPointsActivity.class);
            intent.putExtra("extra_immerse_lesson_id", lessonId);
            ImmerseLessonActivity.this.startActivity(intent);
            return null;
        });
    }

    private void openAudioClass() {
        guardPremium(() -> {
            localStore.addLessonProgress(productId, lessonId, LessonProgressUtils.LessonPart.POD.getMask());
            Intent intent = new Intent(ImmerseLessonActivity.this, AudioClassActivity.class);
            intent.putExtra("extra_immerse_lesson_id", lessonId);
            ImmerseLessonActivity.this.startActivity(intent);
            return null;
        });
    }

    /**
     * Passes the loaded lesson's dialog object along with the id, so the dialog screen does not
     * need to load it again.
     */
    private void openDialogSection() {
        guardPremium(() -> {
            localStore.addLessonProgress(productId, lessonId, LessonProgressUtils.LessonPart.DIALOG.getMask());
            Intent intent = new Intent(ImmerseLessonActivity.this, DialogActivity.class);
            intent.putExtra("extra_immerse_lesson_dialog", lesson.getDialog());
            intent.putExtra("extra_immerse_lesson_id", lessonId);
            ImmerseLessonActivity.this.startActivity(intent);
            return null;
        });
    }

    private void openPayloadDialog() {
        guardPremium(() -> {
            localStore.addLessonProgress(productId, lessonId, LessonProgressUtils.LessonPart.DIALOG.getMask());
            Intent intent = new Intent(ImmerseLessonActivity.this, DialogActivity.class);
            intent.putExtra("extra_immerse_lesson_dialog", lesson.getDialog());
            intent.putExtra("extra_immerse_lesson_id", lessonId);
            // Same as openDialogSection, but adds "intent_payload" = true to select the payload
            // mode of DialogActivity.
            intent.putExtra("intent_payload", true);
            ImmerseLessonActivity.this.startActivity(intent);
            return null;
        });
    }

    private void openVideo () {
        guardPremium(() -> {
            localStore.addLessonProgress(productId, lessonId, LessonProgressUtils.LessonPart.VIDEO.getMask());
            Intent intent = new Intent(ImmerseLessonActivity.this, WatchVideoActivity.class);
            // The video is chosen by the same Lesson helper used when checking media, so the local
            // path matches the file that was downloaded.
            String videoUrl = Lesson.getVideoBySimpleTradSetting(lesson.getVideo(), lesson.getVideo_Trad()).getUrl();
            intent.putExtra("extra_immerse_lesson_video_path", lessonLoader.getLocalMediaPath(videoUrl));
            intent.putExtra("extra_immerse_lesson_id", lessonId);
            ImmerseLessonActivity.this.startActivity(intent);
            return null;
        });
    }

    /**
     * Opening slides the layout in from the same side that the back handlers slide it out toward.
     */
    private void openChooseLayout () {
        guardPremium(() -> {
            if (LanguageSettings.isRtl()) {
                TransitionManager.beginDelayedTransition(mMainContainer, new Slide(Gravity.END));
            } else {
                TransitionManager.beginDelayedTransition(mMainContainer, new Slide(Gravity.RIGHT));
            }
            mChooseLayout.setVisibility(View.VISIBLE);
            return null;
        });
    }

    /**
     * Re-checks access and the loaded lesson, because rate clicks can arrive after access changed.
     * The dialog is shown as a fragment with a fade transition under the tag "rate".
     */
    private void showRateDialog(int score) {
        if (!hasAccess() || lesson == null) {
            openPremium();
            return;
        }
        LessonRateDialog dialog = new LessonRateDialog();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        Bundle bundle = new Bundle();
        bundle.putString("intent_product_id", String.valueOf(0));
        bundle.putString("intent_l_id", lessonBrief.lesson_id);
        bundle.putString("intent_language", ImmerseLanguageUtils.getCurrentProduct(this));
        bundle.putInt("intent_score", score);
        // The podcast file name is read from the lesson file on disk, not from the in-memory
        // lesson.
        bundle.putString("intent_file_name", FileUtils2.getFileName(lessonLoader.getLocalImmerseLesson().getPodcast().getUrl()));

        dialog.setArguments(bundle);
        dialog.show(ft, "rate");
    }

    /**
     * Audio bars are registered under this class name, and the event bus subscription starts here.
     * onStop undoes both, so rating events only arrive while the screen is visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ImmerseAudioBarManager.getInstance().registerAudioBar(ImmerseLessonActivity.class.getName(),
                mAudioPlayBar);
        TTAudioBarBindingManager.INSTANCE.registerAudioBar(ImmerseLessonActivity.class.getName(),
                mTTPlayBar);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ImmerseAudioBarManager.getInstance().unregisterKey(ImmerseLessonActivity.class.getName());
        TTAudioBarBindingManager.INSTANCE.clearAll(ImmerseLessonActivity.class.getName());
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The app language is re-applied on each resume before any text is refreshed.
        LanguageManager.getInstance(getApplicationContext()).applyAppLanguage();
        // If other audio is playing, the immerse bar shows the current entry, or resets when there
        // is none, and the TT bar is reset. Otherwise both bars are reset and the TT bar is
        // attached and shown only while immerse audio plays.
        if (AdvancedTTGlobalManager.INSTANCE.isOtherAudioPlaying()) {
            TTAudioBarBindingManager.INSTANCE.reset(ImmerseLessonActivity.class.getName());
            AudioEntry entry = AudioPlayController.getInstance(this).getAudioEntry();
            if (entry != null) {
                ImmerseAudioBarManager.getInstance().showBar(ImmerseLessonActivity.class.getName(), entry);
            } else {
                ImmerseAudioBarManager.getInstance().resetBar(ImmerseLessonActivity.class.getName());
            }
        } else {
            ImmerseAudioBarManager.getInstance().resetBar(ImmerseLessonActivity.class.getName());
            TTAudioBarBindingManager.INSTANCE.reset(ImmerseLessonActivity.class.getName());
            if (AdvancedTTGlobalManager.INSTANCE.isImmersePlaying()) {
                mTTPlayBar.attachTo(this);
                TTAudioBarBindingManager.INSTANCE.show(ImmerseLessonActivity.class.getName());
            }
        }

        // Restores the loading mask to match a download that may still be running after returning
        // from another screen.
        if (resourceLoading) {
            showResourceLoading();
        } else {
            hideResourceLoading();
        }

        // Progress must be read before loadLesson below, because updateRateSection tests
        // currentProgress.
        currentProgress = localStore.getLessonProgress(productId, lessonId);
        sectionAdapter.setProgress(currentProgress);
        refreshCommentCount();

        // Access is refreshed last, so the branch below sees the current membership. A change in
        // access forces loadLesson to drop the cached lesson.
        boolean accessChanged = refreshPremiumState();
        if (!hasAccess()) {
            resetToBasicInfo();
        } else {
            loadLesson(accessChanged);
        }
    }

    @Override
    public void handleBackNavigation() {
        if (resourceLoading) {
            resourceDownloader.cancel();
            hideResourceLoading();
        } else if (mChooseLayout.getVisibility() == View.VISIBLE) {
            if (LanguageSettings.isRtl()) {
                TransitionManager.beginDelayedTransition(mMainContainer, new Slide(Gravity.END));
            } else {
                TransitionManager.beginDelayedTransition(mMainContainer, new Slide(Gravity.RIGHT));
            }
            mChooseLayout.setVisibility(View.GONE);
        } else {
            super.handleBackNavigation();
        }
    }

    /**
     * Delivered on the main thread while the screen is between onStart and onStop. A successful
     * rating hides the rate row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLessonRateSuccessEvent(ShowEvent event) {
        sectionAdapter.setRateSectionShow(false);
    }

    /**
     * The comment count is refreshed when the activity is brought back with a new intent, not only
     * on resume.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshCommentCount();
    }

    /**
     * Skips the special locale, where the discussion slot is hidden. A cached page whose
     * isExpiringSoon returns true supplies its subcount. Otherwise the count is fetched, and a
     * failure or missing network leaves the shown number unchanged.
     */
    private void refreshCommentCount() {
        if (TextUtils.isEmpty(discussionKey) || ImmerseUtils.isSpecialLocale()) {
            return;
        }

        CommentPageCache cache = CommentCache.getInstance().getCommentCache().get(discussionKey);
        if (cache != null && cache.isExpiringSoon()) {
            headerBar.setNum(cache.getCommentEntity().subcount);
            return;
        }

        CommentApi.fetchCommentCount(discussionKey, new CommentApi.CommentCountListener() {
            @Override
            public void onStart() {}

            @Override
            public void onSuccess(int count) {
                headerBar.setNum(count);
            }

            @Override
            public void onNoNetwork() {
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * The lock tag is visible exactly when the user has no access to this lesson.
     */
    private void updatePremiumVisibility() {
        Ext2Kt.changInVisible(premiumLayout, !hasAccess());
    }
}
