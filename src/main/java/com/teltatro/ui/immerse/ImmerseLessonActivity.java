/*
 * Shows one immersion lesson: a header bar with download, my-lessons, favorite and comment
 * actions, a slide-down introduction with date and colored tags, and a list of lesson steps.
 * setupListeners reads the lesson id, creates the managers and binds the views, and each onResume
 * loads the lesson from local storage or the network, fills in the introduction, updates the
 * learned step and may auto-scroll the list. Tapping a step first checks whether its media is on
 * disk. If not, a LessonDownloader fetches it, and downloadListener drives the progress overlay
 * and opens the page recorded in pendingAction once onComplete fires. immerseLesson stays null
 * until a load succeeds, so the step, download and header actions all depend on onResume having
 * filled it.
 */
package com.teltatro.ui.immerse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.constants.IntentExtras;
import com.teltatro.data.cache.CommentCacheEntry;
import com.teltatro.data.model.immerse.DialogItem;
import com.teltatro.data.model.immerse.FavoriteLesson;
import com.teltatro.data.model.immerse.ImmerseLesson;
import com.teltatro.data.model.immerse.LessonBasicInfo;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.comment.CommentsActivity;
import com.teltatro.ui.comment.data.CommentRepository;
import com.teltatro.ui.game.animation.BoatAnimations;
import com.teltatro.ui.game.layouts.FlowLayout;
import com.teltatro.ui.immerse.adapter.LessonListAdapter;
import com.teltatro.ui.immerse.callback.LessonCallback;
import com.teltatro.ui.immerse.business.ImmerseAudioManager;
import com.teltatro.ui.immerse.business.ImmerseLessonManager;
import com.teltatro.ui.immerse.business.DubbingUpdater;
import com.teltatro.ui.immerse.business.LessonDownloader;
import com.teltatro.ui.immerse.model.AudioEntry;
import com.teltatro.ui.immerse.model.LessonListItem;
import com.teltatro.ui.immerse.util.ImmerseConstants;
import com.teltatro.ui.immerse.util.ImmerseScrollHelper;
import com.teltatro.ui.immerse.util.TimeFormatter;
import com.teltatro.ui.immerse.layouts.ImmerseAudioPlayBar;
import com.teltatro.ui.immerse.layouts.ImmerseHeaderBar;
import com.teltatro.ui.immerse.layouts.ImmerseLoadingView;
import com.teltatro.utils.AccountUtils;
import com.teltatro.utils.DateFormatUtils;
import com.teltatro.utils.DisplayUtils;
import com.teltatro.utils.ImageUtils;
import com.teltatro.utils.LanguageHelper;
import com.teltatro.utils.CacheManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener only for the description header; every other view gets an
 * anonymous listener.
 */
public class ImmerseLessonActivity extends BaseActivity implements View.OnClickListener {
    // Page to open once the pending resource download finishes
    private static final int ACTION_NONE = 0;
    private static final int ACTION_VIDEO = 1;
    private static final int ACTION_AUDIO_CLASS = 2;
    private static final int ACTION_DIALOG = 3;
    private static final int ACTION_PRACTICE = 4;
    private static final int ACTION_DUBBING = 5;

    /**
     * Read from the intent in setupListeners and used as the key for every manager, updater and
     * downloader call.
     */
    private String lessonId;
    private ImmerseLessonManager lessonManager;
    private DubbingUpdater dubbingUpdater;
    private ImmerseLesson immerseLesson;
    /**
     * Learned step read from dubbingUpdater on each onResume; lastStep keeps the value seen at the
     * last auto-scroll, so the list scrolls again only when progress moves forward.
     */
    private int currentStep;
    private int lastStep;
    private String commentKey;
    /**
     * Holds one of the ACTION_ values: set when a step starts a download and read by
     * downloadListener.onComplete. The header download sets it to 0, so nothing opens after that
     * download.
     */
    private int pendingAction = 0;

    private ImmerseHeaderBar headerBar;
    private LessonBasicInfo basicInfo;

    private boolean isIntroExpanded = false;
    /**
     * Lets the introduction open automatically at most once, and only while the learned step is 0.
     */
    private boolean shouldAutoExpand = true;
    /**
     * Forces the auto-scroll on the first onResume even when the step has not advanced; cleared
     * after that first attempt.
     */
    private boolean shouldScrollToStep = true;

    private RelativeLayout descriptionLayout;
    private View headerMask;
    private TextView descriptionText;
    private TextView levelText;
    private ImageView pullDownArrow;
    private LinearLayout introductionLayout;
    private TextView dateText;
    private TextView introductionText;
    private FlowLayout tagLayout;
    private List<Integer> tagColors;

    private ListView lessonListView;
    private LessonListAdapter lessonAdapter;

    private LessonDownloader downloader;
    private View dataLoadingMask;
    private View resourceLoadingMask;

    private ImmerseLoadingView loadingView;
    private RelativeLayout dataLoadingLayout;

    private ImmerseAudioManager audioManager;
    private ImmerseAudioPlayBar audioPlayBar;

    /**
     * True from the listener's onStart until onComplete, onCancel or onError; onResume uses it to
     * restore the overlay and onBackPressed to cancel instead of leaving.
     */
    private boolean isDownloading;

    /**
     * One listener is shared by every download this screen starts, per step or whole lesson, so
     * its callbacks handle both cases through pendingAction.
     */
    private LessonDownloader.DownloadListener downloadListener = new LessonDownloader.DownloadListener.DownloadListenerAdapter() {
        @Override
        public void onStart() {
            isDownloading = true;
            showResourceLoading();
        }

        @Override
        public void onProgress(long downloadBytes, long totalBytes) {
            super.onProgress(downloadBytes, totalBytes);
            // A zero total is skipped so the division below cannot fail before the size is known.
            if (totalBytes != 0) {
                // Scales bytes to the loading view's range: with a max of 100, 50 of 200 bytes
                // gives 25.
                int progress = (int) (downloadBytes * 1.0 * loadingView.getMaxProgress() / totalBytes);
                // Keep the last 10% for the remaining step
                if (!downloader.isSingleStep()) {
                    // The compound assignment casts back to int, so 25 becomes 22.
                    progress *= 0.9f;
                }
                // Progress only moves forward, so a smaller value from a later file never makes
                // the bar jump back.
                if (progress >= loadingView.getLoadingProgress()) {
                    loadingView.setLoadingProgress(progress);
                }
            }
        }

        @Override
        public void onComplete() {
            isDownloading = false;
            // Checks the whole lesson, not just the files of this step, to decide the header's
            // downloaded mark.
            if (lessonManager.isLessonDownloaded(immerseLesson)) {
                lessonManager.setDownloaded(true);
                headerBar.markDownloaded();
            } else {
                lessonManager.setDownloaded(false);
                headerBar.markNotDownloaded();
            }
            // Fills the bar before the overlay is hidden.
            loadingView.setLoadingProgress(100);

            // The 300 ms delay leaves the full bar on screen before the overlay hides and the page
            // opens.
            loadingView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideResourceLoading();
                    // Case values match the ACTION_ constants; 0 from the header download, or any
                    // other value, opens nothing.
                    switch (pendingAction) {
                        case 1:
                            openVideoPage();
                            break;
                        case 2:
                            openAudioClass();
                            break;
                        case 3:
                            openDialogPage();
                            break;
                        case 5:
                            openDubbingPage();
                            break;
                        default:
                            break;
                    }
                }
            }, 300);
        }

        @Override
        public void onCancel() {
            super.onCancel();
            isDownloading = false;
            // A cancelled download leaves the lesson marked as not downloaded, even if earlier
            // files were already saved.
            lessonManager.setDownloaded(false);
            headerBar.markNotDownloaded();
            hideResourceLoading();
        }

        @Override
        public void onError(int errorType) {
            // Codes not listed here show no message.
            super.onError(errorType);
            isDownloading = false;
            lessonManager.setDownloaded(false);
            headerBar.markNotDownloaded();
            hideResourceLoading();

            switch (errorType) {
                case 1:
                    showMessage(R.string.common_network_error);
                    break;
                case 2:
                    showMessage(R.string.lesson_download_failed);
                    break;
                case 3:
                    showMessage(R.string.info_lesson_deleted);
                    break;
                case 4:
                    showMessage(R.string.info_lesson_offline);
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_immerse_lesson);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads lessonId and dubbingUpdater, which are assigned in setupListeners, so that method
        // must already have run; bindLessonInfo likewise needs the views from initDescription.
        lastStep = dubbingUpdater.getLearnedStep(lessonId);
        bindLessonInfo();
    }

    @Override
    protected void setupListeners() {
        // Every later lookup uses this id: the lesson manager, learned steps, favorites and the
        // download directory.
        lessonId = getIntent().getStringExtra("extra_immerse_lesson_id");

        lessonManager = new ImmerseLessonManager(this, lessonId);
        dubbingUpdater = new DubbingUpdater(this);
        downloader = new LessonDownloader(this);

        // basicInfo is read here, before the full lesson loads, so the title, level and comment
        // key are ready at once.
        basicInfo = lessonManager.getLessonBasicInfo();
        // The comment key is built from basicInfo's own lesson_id; the comments entry in the
        // header and refreshCommentCount are used only when it is non-empty.
        commentKey = CommentRepository.buildCommentKey(0, basicInfo.lesson_id);

        // The audio manager is a shared instance, so a clip started on another screen shows in
        // this screen's play bar.
        audioManager = ImmerseAudioManager.getInstance(this);
        audioPlayBar = findViewById(R.id.audio_play_bar);

        shouldAutoExpand = true;
        shouldScrollToStep = true;

        // Order matters: the header needs lessonManager and dubbingUpdater, and
        // invokePermissionCallback binds the loading views that downloadListener and onResume
        // later touch.
        initHeaderBar();
        initDescription();
        initLessonList();
        invokePermissionCallback();
    }

    /**
     * Builds one rounded, white-text tag chip with 10 px top and left margins; text size and
     * minimum width come from dimension resources.
     */
    private TextView createTagView(String text, int color) {
        TextView view = new TextView(this);
        LinearLayout.MarginLayoutParams lp = new LinearLayout.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int px10 = getDimensionPixel(R.dimen.sp_10dp);
        int px5 = getDimensionPixel(R.dimen.sp_5dp);
        int px2 = getDimensionPixel(R.dimen.sp_2dp);
        lp.setMargins(px10, px10, 0, 0);
        view.setPadding(px5, px2, px5, px2);
        view.setLayoutParams(lp);
        view.setTextColor(Color.WHITE);

        view.setGravity(Gravity.CENTER);
        // Size is set in raw pixels from a dimension already converted to pixels, so it is not
        // scaled a second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sn_11sp));
        view.setMinWidth(getDimensionPixel(R.dimen.sp_60dp));
        view.setText(text);
        // setBackground exists only from API 16; older devices get a flat color without rounded
        // corners.
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(createTagBackground(color));
        } else {
            view.setBackgroundColor(color);
        }
        return view;
    }

    private Drawable createTagBackground(int color) {
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.sp_4dp));
        gd.setColor(color);
        return gd;
    }

    private void showLessonInfo(ImmerseLesson lesson) {
        // The online time is multiplied by 1000 to turn seconds into the milliseconds the
        // formatter takes.
        dateText.setText(DateFormatUtils.format(getString(R.string.date_format), lesson.getOnlineAt() * 1000L));

        // Clearing first keeps repeated onResume calls from stacking duplicate tags.
        tagLayout.removeAllViews();
        // Colors are sized to the tag count and reused on later resumes. They are picked again
        // when the tag count grows past that size.
        if (tagColors == null || tagColors.size() < lesson.getTags().size()) {
            tagColors = TimeFormatter.getTagColors(this, lesson.getTags().size());
        }
        for (int i = 0; i < lesson.getTags().size(); i++) {
            // Tag i always uses color i, so each tag keeps its color across resumes while the list
            // is not regrown.
            tagLayout.addView(createTagView(lesson.getTags().get(i), tagColors.get(i)));
        }

        introductionText.setText(lesson.getIntro());
    }

    /**
     * Binds the two loading overlays and the download cancel button.
     */
    private void invokePermissionCallback() {
        dataLoadingMask = findViewById(R.id.data_loading_mask);
        resourceLoadingMask = findViewById(R.id.resource_loading_mask);
        loadingView = findViewById(R.id.loading_resource);
        dataLoadingLayout = findViewById(R.id.rl_loading_data);

        // Returning true consumes every touch, so nothing under the data-loading mask can be
        // tapped while it is shown.
        dataLoadingMask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        resourceLoadingMask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Cancel both stops the downloader and hides the overlay directly, so the overlay goes
        // away even before onCancel arrives.
        loadingView.setClickCancel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloader.cancel();
                hideResourceLoading();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Toggles the introduction on each tap of the description header, using isIntroExpanded to
        // choose the direction.
        if (view.getId() == R.id.rl_description) {
            if (!isIntroExpanded) {
                expandIntro();
            } else {
                collapseIntro();
            }
        }
    }

    private void initLessonList() {
        lessonListView = findViewById(R.id.lv_lesson);

        lessonAdapter = new LessonListAdapter(this, buildLessonItems());

        View header = new View(this);
        // A blank 25 dp header and a 75 dp footer pad the list at the top and bottom; they take
        // list positions, but item clicks come through the adapter's own listener.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this, 25.0f));
        header.setLayoutParams(lp);
        lessonListView.addHeaderView(header);

        View footer = new View(this);
        AbsListView.LayoutParams lpf = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this, 75.0f));
        footer.setLayoutParams(lpf);
        lessonListView.addFooterView(footer);

        // Positions map to steps: 0 video, 1 audio class, 2 dialog, 3 fill-in-the-blank, 4
        // dubbing. Each media step opens at once if its files are on disk, otherwise it downloads
        // them and stores the page to open in pendingAction.
        lessonAdapter.setOnItemClickListener(new LessonListAdapter.LessonItemClickListener() {
            @Override
            public void onItemClick(int position) {
                List<String> resource;
                switch (position) {
                    case 0:
                        resource = new ArrayList<>();
                        resource.add(immerseLesson.getVideo().getUrl());

                        if (lessonManager.isResourceDownloaded(resource)) {
                            openVideoPage();
                        } else {
                            // prepare, then setResource, then start: the target directory and file
                            // list must be set before start so the listener reports on this
                            // download.
                            downloader.prepare(true, TimeFormatter.getLessonDir(lessonId));
                            downloader.setResource(resource);
                            downloader.start(downloadListener);

                            pendingAction = ACTION_VIDEO;
                        }
                        break;
                    case 1:
                        resource = new ArrayList<>();
                        resource.add(immerseLesson.getPodcast().getUrl());

                        if (lessonManager.isResourceDownloaded(resource)) {
                            openAudioClass();
                        }else {
                            downloader.prepare(true, TimeFormatter.getLessonDir(lessonId));
                            downloader.setResource(resource);
                            downloader.start(downloadListener);
                            pendingAction = ACTION_AUDIO_CLASS;
                        }
                        break;
                    case 2:
                            // Collects the audio URL of every dialog sentence into one list so
                            // they are checked and downloaded as a single job.
                            resource = new ArrayList<>();
                            for (DialogItem di : immerseLesson.getDialog().getItems()) {
                                resource.add(di.getSentence().AudioUrl);
                            }
                                if (lessonManager.isResourceDownloaded(resource)) {
                                    openDialogPage();
                                } else {
                                    downloader.prepare(true, TimeFormatter.getLessonDir(lessonId));
                                    downloader.setResource(resource);
                                    downloader.start(downloadListener);
                                    pendingAction = ACTION_DIALOG;
                                }
                                break;
                    case 3:
                        // The practice step needs no media, so it opens directly without any
                        // download check.
                        openFillBlankPage();
                        break;
                    case 4:
                        resource = new ArrayList<>();
                        // Dubbing is gated on the same video file as the video step, so
                        // downloading either one makes both open at once.
                        resource.add(immerseLesson.getVideo().getUrl());

                        if (lessonManager.isResourceDownloaded(resource)) {
                            openDubbingPage();
                        }else {
                            downloader.prepare(true, TimeFormatter.getLessonDir(lessonId));
                            downloader.setResource(resource);
                            downloader.start(downloadListener);
                            pendingAction = ACTION_DUBBING;
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        lessonListView.setAdapter(lessonAdapter);
    }

    private void openFillBlankPage() {
        Intent i = new Intent(this, FillBlankActivity.class);
        // Hands the practice data and lesson id to the fill-blank page as extras.
        i.putExtra("extra_immerse_lesson_fill_blank", immerseLesson.getPractice());
        i.putExtra("extra_immerse_lesson_id", lessonId);
        startActivity(i);
    }

    private void openDubbingPage() {
        Intent i = new Intent(this, DubbingActivity.class);
        i.putExtra("extra_immerse_lesson_id", lessonId);
        startActivity(i);
    }

    private void openVideoPage() {
        // Records step 1 before leaving; onResume reads it back through getLearnedStep to unlock
        // items and scroll.
        dubbingUpdater.recordStep(lessonId, 1);
        Intent i = new Intent(this, WatchVideoActivity.class);
        // Passes the local file path of the video, so this is only reached after the video is on
        // disk.
        i.putExtra("extra_immerse_lesson_video_path", lessonManager.getLocalPath(immerseLesson.getVideo().getUrl()));
        startActivity(i);
    }

    private void openDialogPage() {
        // Records step 3 for the dialog page; the audio class records 2, while the practice and
        // dubbing pages record no step here.
        dubbingUpdater.recordStep(lessonId, 3);
        Intent i = new Intent(this, DialogActivity.class);
        i.putExtra("extra_immerse_lesson_dialog", immerseLesson.getDialog());
        i.putExtra("extra_immerse_lesson_id", lessonId);
        startActivity(i);
    }

    private void openAudioClass() {
        dubbingUpdater.recordStep(lessonId, 2);
        Intent i = new Intent(this, AudioClassActivity.class);
        i.putExtra("extra_immerse_lesson_id", lessonId);
        startActivity(i);
    }

    private List<LessonListItem> buildLessonItems() {
        List<LessonListItem> data = new ArrayList<>();
        // One item per entry in ITEM_TITLES; ITEM_ICONS[i][0] is the locked icon and
        // ITEM_ICONS[i][1] the unlocked one.
        for (int i = 0; i < ImmerseConstants.ITEM_TITLES.length; i++) {
            LessonListItem it = new LessonListItem();
            it.lockedArrow = R.drawable.icon_immerse_dashed_arrow_down_grey;
            it.unlockedArrow = R.drawable.icon_immerse_dashed_arrow_down_yellow;
            it.lockedIcon = ImmerseConstants.ITEM_ICONS[i][0];
            it.unlockedIcon = ImmerseConstants.ITEM_ICONS[i][1];
            it.title = ImmerseConstants.ITEM_TITLES[i];
            it.lockedTextColor = R.color.immerse_text_color_locked;
            it.unlockedTextColor = R.color.immerse_text_color_unlocked;

            // The displayed number is 1-based, so the first item shows "1".
            it.number = String.valueOf(i + 1);
            data.add(it);
        }
        return data;
    }

    private void bindLessonInfo() {
        // Shows the title and level from basicInfo at once, before the full lesson has loaded.
        descriptionLayout.setOnClickListener(this);

        descriptionText.setText(basicInfo.title);
        levelText.setText(TimeFormatter.getLevelText(basicInfo.level));
        levelText.setTextColor(TimeFormatter.getLevelColor(basicInfo.level, this));
    }

    private void initHeaderBar() {
        headerBar = findViewById(R.id.header_bar);
        headerMask = findViewById(R.id.header_mask);

        // The mask starts hidden and is shown only while the introduction is open; tapping it
        // collapses the introduction.
        headerMask.setVisibility(View.GONE);
        headerMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapseIntro();
            }
        });

        headerBar.setBackgroundColor(Color.parseColor("#ffffff"));
        headerBar.setCloseIcon(R.drawable.btn_close_default, null, R.color.immerse_icon_filled_color);
        headerBar.setContainer2Icon(R.drawable.icon_immerse_download_default, R.color.immerse_icon_filled_color);
        // Initial download mark comes from the manager's stored flag; it is re-checked once the
        // lesson loads.
        if (lessonManager.isDownloaded()) {
            headerBar.markDownloaded();
        } else {
            headerBar.markNotDownloaded();
        }
        // Downloads the whole lesson; it does nothing until immerseLesson has loaded.
        headerBar.setContainer2Action(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (immerseLesson != null) {
                    downloader.prepare(true, TimeFormatter.getLessonDir(lessonId));
                    downloader.setResource(immerseLesson);
                    downloader.start(downloadListener);
                    // Resets the bar after start, so it begins at 0 even when onStart already
                    // showed the overlay.
                    loadingView.setLoadingProgress(0);
                    // Clearing pendingAction keeps a previously tapped step from opening after
                    // this full download completes.
                    pendingAction = 0;
                }
            }
        });

        headerBar.showContainer3();
        // Filled icon when the lesson is already in My Lessons; -1 is passed as the color instead
        // of a tint resource.
        if (dubbingUpdater.isInMyLessons(lessonId)) {
            headerBar.setContainer3Icon(R.drawable.icon_immerse_add_my_lesson_selected, -1);
        } else {
            headerBar.setContainer3Icon(R.drawable.icon_immerse_add_my_lesson_default, R.color.immerse_icon_filled_color);
        }
        headerBar.setContainer3Action(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only premium accounts can add; others are sent to the premium page.
                if (AccountUtils.isPremium(getApplicationContext())) {
                    if (dubbingUpdater.isInMyLessons(lessonId)) {
                        showMessage(R.string.immerse_addlesson_dup);
                    } else {
                        // Adds on the server first; the icon changes only when the returned lesson
                        // is also saved locally, otherwise a generic error shows.
                        dubbingUpdater.addToMyLessons(lessonId, new LessonCallback.ImmerseCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                FavoriteLesson lesson = (FavoriteLesson) result;
                                if (dubbingUpdater.saveMyLesson(lesson)) {
                                    headerBar.setContainer3Icon(R.drawable.icon_immerse_add_my_lesson_selected, -1);
                                    showMessage(R.string.immerse_info_lessonadded);
                                } else {
                                    showMessage(R.string.login_err_common);
                                }
                            }

                            @Override
                            public void onError(int errorCode) {
                                // Error code 1 shows the network message; every other code shows
                                // the generic one.
                                if (errorCode == 1) {
                                    showMessage(R.string.common_network_error);
                                } else {
                                    showMessage(R.string.login_err_common);
                                }
                            }
                        });
                    }
                } else {
                    openPremiumPage();
                }
            }

        });
        headerBar.showContainer4();
        if (dubbingUpdater.isFavorite(lessonId)) {
            headerBar.setContainer4Icon(R.drawable.icon_immerse_favorite_selected, -1);
        } else {
            headerBar.setContainer4Icon(R.drawable.icon_immerse_favorite_default, R.color.immerse_icon_filled_color);
        }
        headerBar.setContainer4Action(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccountUtils.isPremium(getApplicationContext())) {
                    // Disables the favorite button until the request returns, so repeated taps
                    // cannot send overlapping requests; both callbacks enable it again.
                    headerBar.setContainer4Enable(false);
                    if (dubbingUpdater.isFavorite(lessonId)) {
                        List<String> lids = new ArrayList<>();
                        lids.add(lessonId);
                        // Removal takes a list of ids; it holds just this lesson, and the icon
                        // resets only if the local removal also succeeds.
                        dubbingUpdater.removeFavorites(lids, new LessonCallback.ImmerseCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                headerBar.setContainer4Enable(true);
                                if (dubbingUpdater.removeFavoriteLocally(lessonId)) {
                                    headerBar.setContainer4Icon(R.drawable.icon_immerse_favorite_default, R.color.immerse_icon_filled_color);

                                } else {
                                    showMessage(R.string.login_err_common);
                                }
                            }

                            @Override
                            public void onError(int errorCode) {
                                headerBar.setContainer4Enable(true);
                                if (errorCode == 1) {
                                    showMessage(R.string.common_network_error);
                                } else {
                                    showMessage(R.string.login_err_common);
                                }
                            }
                        });
                    } else {
                        dubbingUpdater.addFavorite(lessonId, new LessonCallback.ImmerseCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                headerBar.setContainer4Enable(true);
                                FavoriteLesson lesson = (FavoriteLesson) result;
                                if (dubbingUpdater.saveFavorite(lesson)) {
                                    headerBar.setContainer4Icon(R.drawable.icon_immerse_favorite_selected, -1);
                                    showMessage(R.string.immerse_favorite_added);
                                } else {
                                    showMessage(R.string.login_err_common);
                                }
                            }

                            @Override
                            public void onError(int errorCode) {
                                headerBar.setContainer4Enable(true);
                                if (errorCode == 1) {
                                    showMessage(R.string.common_network_error);
                                } else {
                                    showMessage(R.string.login_err_common);
                                }
                            }
                        });
                    }
                } else {
                    // Re-enabled here as well, although this branch never disabled it.
                    headerBar.setContainer4Enable(true);
                    openPremiumPage();
                }
            }
        });

        // The comment entry appears only for lessons that are not free and have a comment key; the
        // count starts at 0 and refreshCommentCount fills it in.
        if (basicInfo != null && !basicInfo.is_free && !TextUtils.isEmpty(commentKey)) {
            headerBar.showContainer5();
            headerBar.setNum(0);

            headerBar.setContainer5Action(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(ImmerseLessonActivity.this, CommentsActivity.class);
                    i.putExtra(IntentExtras.COMMENT_REPOSITORY_PARAM_ONE, commentKey);
                    startActivity(i);
                }
            });
        }

    }

    private void initDescription() {
        descriptionLayout = findViewById(R.id.rl_description);
        descriptionText = findViewById(R.id.tv_description);
        levelText = findViewById(R.id.tv_level);
        pullDownArrow = findViewById(R.id.iv_pull_down);

        introductionLayout = findViewById(R.id.ll_introduction);
        dateText = findViewById(R.id.tv_date);
        introductionText = findViewById(R.id.tv_introduction);
        tagLayout = findViewById(R.id.tag_layout);

        // Tints the grey arrow drawable dark grey; expandIntro and collapseIntro flip it
        // vertically.
        ImageUtils.setTintedImage(pullDownArrow, R.drawable.icon_immerse_arrow_down_grey, Color.parseColor("#333333"));

        // Consume clicks so they don't reach the views underneath
        introductionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    private void refreshCommentCount() {
        // With no comment key there is no count to show.
        if (TextUtils.isEmpty(commentKey)) {
            return;
        }

        // A valid cached entry supplies the count without a network call; its subcount field is
        // what the header shows.
        CommentCacheEntry cc = CacheManager.getInstance().getCommentCache().get(commentKey);
        if (cc != null && cc.isValid()) {
            headerBar.setNum(cc.getCommentEntity().subcount);
        } else {
            // Only onCountLoaded changes the view; on failure the header keeps its previous
            // number.
            CommentRepository.loadCommentCount(commentKey, new CommentRepository.CommentCallback() {
                @Override
                public void onCountLoaded(int num) {
                    headerBar.setNum(num);
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFailure() {

                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back first cancels a running download, then closes an open introduction, and only then
        // leaves the screen.
        if (isDownloading) {
            downloader.cancel();
            hideResourceLoading();
        } else if (isIntroExpanded) {
            collapseIntro();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running download when the screen is destroyed.
        downloader.cancel();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Brought back to the front with a new intent, the screen only refreshes the comment
        // count.
        refreshCommentCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Language is applied again on each resume, in case it changed while another screen was
        // open.
        LanguageHelper.getInstance(getApplicationContext()).applyLanguage();
        // Shows the play bar only while the shared audio manager holds an entry.
        AudioEntry audioEntry = audioManager.getAudioEntry();
        if (audioEntry != null) {
            audioPlayBar.show();
            audioPlayBar.setAudioEntry(audioEntry);
        } else {
            audioPlayBar.hide();
        }
        // Restores the overlay to match isDownloading; showing it also resets the bar to 0 until
        // the next progress callback.
        if (isDownloading) {
            showResourceLoading();
        } else {
            hideResourceLoading();
        }

        currentStep = dubbingUpdater.getLearnedStep(lessonId);
        lessonAdapter.setCurrentStep(currentStep);
        // Step 5 never scrolls. Otherwise it scrolls when the step rose above lastStep, or on the
        // first resume: with step 2 and lastStep 1, the target is 3.
        if (currentStep != 5 && (currentStep > lastStep || shouldScrollToStep)) {
            // Caps the target at 5; since step 5 is excluded above, this matters only for steps
            // above 5.
            int last = currentStep + 1 <= 5 ? currentStep + 1 : 5;
            lastStep = currentStep;
            final int scrollTarget = last;
            lessonListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The list scrolls only when the target is at or below the last visible position.
                    // shouldScrollToStep is cleared after this first attempt whether or not a
                    // scroll happened.
                    if (scrollTarget >= lessonListView.getLastVisiblePosition()) {
                        ImmerseScrollHelper.smoothScrollToPosition(lessonListView, scrollTarget, 1500);
                    }
                    shouldScrollToStep = false;
                }
            }, 500);
        }

        // Fetches from the network when there is no local copy or the manager reports an update;
        // otherwise the stored lesson is used.
        if (!lessonManager.hasLocalLesson() || lessonManager.needsUpdate()) {
            // The premium status is passed to loadLesson as its last argument.
            boolean isLogin = AccountUtils.isPremium(getApplicationContext());
            lessonManager.loadLesson(new LessonCallback.ImmerseCallback() {
                @Override
                public void onStart() {
                    super.onStart();
                    showDataLoading();
                }


                @Override
                public void onSuccess(Object result) {
                    hideDataLoading();
                    immerseLesson = (ImmerseLesson) result;
                    if (immerseLesson != null) {
                        showLessonInfo(immerseLesson);
                        // After 300 ms the introduction opens once, only for a learner still at
                        // step 0.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (currentStep == 0 && shouldAutoExpand) {
                                    expandIntro();
                                    shouldAutoExpand = false;
                                }
                            }
                        }, 300);
                        // Re-checks every lesson file so the header mark matches what is on disk.
                        if (lessonManager.isLessonDownloaded(immerseLesson)) {
                            lessonManager.setDownloaded(true);
                            headerBar.markDownloaded();
                        } else {
                            lessonManager.setDownloaded(false);
                            headerBar.markNotDownloaded();
                        }
                    }
                }

                @Override
                public void onError(int errorCode) {
                    // On failure the overlay stays up unless a local copy can be used instead.
                    showDataLoading();
                    // Falls back to the stored lesson; if one exists the screen behaves exactly as
                    // on success.
                    immerseLesson = lessonManager.getLocalImmerseLesson();
                    if (immerseLesson != null) {
                        hideDataLoading();
                        showLessonInfo(immerseLesson);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (currentStep == 0 && shouldAutoExpand) {
                                    expandIntro();
                                    shouldAutoExpand = false;
                                }
                            }
                        }, 300);
                        if (lessonManager.isLessonDownloaded(immerseLesson)) {
                            lessonManager.setDownloaded(true);
                            headerBar.markDownloaded();
                        } else {
                            lessonManager.setDownloaded(false);
                            headerBar.markNotDownloaded();
                        }
                    } else {
                        // With no local copy, codes 1, 2, 4 and 5 show a message and close the
                        // screen after 500 ms; any other code leaves the overlay up and the screen
                        // open.
                        switch (errorCode) {
                            case 2:
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showMessage(R.string.lesson_download_failed);
                                        finish();
                                    }
                                }, 500);
                                break;
                            case 1:
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showMessage(R.string.common_network_error);
                                        finish();
                                    }
                                }, 500);
                                break;
                            case 5:
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showMessage(R.string.info_lesson_deleted);
                                        finish();
                                    }
                                }, 500);
                                break;
                            case 4:
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showMessage(R.string.info_lesson_offline);
                                        finish();
                                    }
                                }, 500);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }, isLogin);

        } else {
            // The cached lesson path runs synchronously and repeats the success steps.
            immerseLesson = lessonManager.getLocalImmerseLesson();
            if (immerseLesson != null) {
                hideDataLoading();
                showLessonInfo(immerseLesson);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (currentStep == 0 && shouldAutoExpand) {
                            expandIntro();
                            shouldAutoExpand = false;
                        }
                    }
                }, 300);
                if (lessonManager.isLessonDownloaded(immerseLesson)) {
                    lessonManager.setDownloaded(true);
                    headerBar.markDownloaded();
                } else {
                    lessonManager.setDownloaded(false);
                    headerBar.markNotDownloaded();
                }
            } else {
                // Without a stored lesson the screen shows the loading overlay, then closes with
                // the download-failed message after 500 ms.
                showDataLoading();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showMessage(R.string.lesson_download_failed);
                        finish();
                    }
                }, 500);
            }
        }
        // Refreshes the comment count on every resume, whichever loading path ran.
        refreshCommentCount();
    }

    private void showResourceLoading() {
        resourceLoadingMask.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        // Each show starts the bar from 0.
        loadingView.setLoadingProgress(0);
    }

    private void hideResourceLoading() {
        resourceLoadingMask.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        // Hiding also resets the bar, so the next download starts from empty.
        loadingView.setLoadingProgress(0);
    }

    private void showDataLoading() {
        dataLoadingMask.setVisibility(View.VISIBLE);
        dataLoadingLayout.setVisibility(View.VISIBLE);
    }

    private void hideDataLoading() {
        dataLoadingMask.setVisibility(View.GONE);
        dataLoadingLayout.setVisibility(View.GONE);
    }

    private void openPremiumPage() {
        Intent i = new Intent(this, PremiumIntroductionActivity.class);
        startActivity(i);
    }

    private void expandIntro() {
        isIntroExpanded = true;
        // Lesson items stop taking clicks while the introduction covers them; collapseIntro turns
        // clicks back on.
        lessonAdapter.setCanClickItem(false);
        headerMask.setVisibility(View.VISIBLE);
        introductionLayout.setVisibility(View.VISIBLE);
        // Slides the introduction down from one full height above its place to its resting
        // position over 500 ms; the height is measured now, so the layout must already have been
        // laid out.
        ObjectAnimator animator = BoatAnimations.translateY(introductionLayout, -introductionLayout.getHeight(), 0f);
        animator.setDuration(500);
        animator.start();
        // The listener is added after start, but it still runs because the animation ends later;
        // the date appears only when the slide finishes.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dateText.setVisibility(View.VISIBLE);
            }
        });
        // A vertical scale of -1 flips the arrow to point up while the introduction is open.
        pullDownArrow.setScaleY(-1f);
    }

    private void collapseIntro() {
        isIntroExpanded = false;
        headerMask.setVisibility(View.GONE);
        pullDownArrow.setScaleY(1f);
        lessonAdapter.setCanClickItem(true);
        // Kept visible so the slide-up can be seen; it becomes GONE only when the animation ends.
        introductionLayout.setVisibility(View.VISIBLE);
        ObjectAnimator animator = BoatAnimations.translateY(introductionLayout, 0f, -introductionLayout.getHeight());
        animator.setDuration(500);
        animator.start();
        // The date hides at once, before the slide begins.
        dateText.setVisibility(View.GONE);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removes the introduction from layout once it has moved fully out of view.
                introductionLayout.setVisibility(View.GONE);
            }
        });
    }
}
