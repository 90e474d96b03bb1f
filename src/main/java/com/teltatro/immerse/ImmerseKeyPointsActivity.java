/*
 * Shows a lesson's key points, its word entries and grammar entries, either as one scrolling list
 * of cards or as a swipeable pager of one page per entry. A header button switches between the two
 * and stores the choice in user preferences. The pager position is kept in a cached index that
 * drives the continue button's text. Continuing first checks that the audio for the lesson part
 * after the key points is on disk, downloading it with a progress view if not, then starts that
 * part's activity and closes this one. Collect toggles and audio state changes arrive over the
 * event bus, which is registered only between onStart and onStop.
 */
package com.teltatro.immerse;


import app.lesson.model.DialogLine;
import app.lesson.model.KeyPoints;
import app.lesson.model.Lesson;

import app.review2.LessonEntry;
import app.review2.WordEntry;

import app.data.session.ImmerseStepSession;
import app.data.session.SessionUpload;

import events.CollectClickEvent;
import com.teltatro.review.events.CollectChangedEvent;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.BackNavigationHandler;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.CategoryMedia;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.data.business.UserPreferenceStore;
import com.teltatro.event.AudioStateEvent;
import com.teltatro.event.ResourceEvent;
import com.teltatro.immerse.business.ImmerseLessonLoader;
import com.teltatro.immerse.business.ResourceDownloader2;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.immerse.utils.ImmerseResourcePaths;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.immerse.utils.ImmerseViewBuilder;
import com.teltatro.immerse.utils.LessonProgressUtils;
import com.teltatro.lesson.view.OfflineLoadingView;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.StringUtils;
import com.teltatro.utils.HighlightTextUtil;
import com.teltatro.utils.PinyinUtils2;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.bussiness.ResourceAudioController;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.adapters.ViewPagerAdapter;
import com.teltatro.views.widgets.CustomButton;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.TransitionManager;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ui.common.HCButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for the key points step; as the back handler it cancels a running download before it lets
 * the user leave.
 */
public class ImmerseKeyPointsActivity extends ImmerseBaseStepActivity implements BackNavigationHandler {
    @BindView(R.id.header_bar)
    HeaderBar mHeaderBar;
    @BindView(R.id.keypoints_scroll_container)
    ViewPager mKeypintsScrollContainer;
    @BindView(R.id.keypoints_expand_container)
    LinearLayout mKeypointExpandContainer;
    @BindView(R.id.main_container)
    RelativeLayout mMainContainer;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.next_btn)
    HCButton mNextBtn;

    @BindView(R.id.loading_resource)
    OfflineLoadingView mLoadingResource;
    @BindView(R.id.resource_loading_mask)
    View mResourceLoadingMask;

    /**
     * Store for collected entries, lesson progress and learn time; every call passes userId as the
     * owner key.
     */
    private ImmerseLocalStore userDataStore;
    private UserPreferenceStore settings;
    private ImmerseLessonLoader lessonLoader;

    /**
     * Read in initData from the saved state if there is one, otherwise from the launching intent.
     */
    private String lessonId;
    private Lesson lesson;
    private List<WordEntry> words;
    private List<LessonEntry> grammars;

    private String userId;
    /**
     * True for pager mode; starts from the saved preference and is flipped by the header button.
     */
    private boolean showAsViewPager = false;
    /**
     * The card list is built once; later switches back to card mode only refresh its collect
     * icons.
     */
    private boolean cardsBuilt = false;
    /**
     * Cleared and refilled on every showPager call, so switching modes rebuilds every page.
     */
    private List<View> pageViews = new ArrayList();

    private ViewPagerAdapter pagerAdapter;
    /**
     * Play tracking as used by onAudioPlayerStateChangeEvent: -1 idle, 0 after a play button was
     * pressed, 1 once the player reported state 0 for that press.
     */
    private int playState = -1;
    private CustomButton playingButton;

    private ResourceAudioController audioHelper;
    /**
     * Keys are the podcast URL or the dialog subtitle paths to check and download; a repeated key
     * is stored once.
     */
    private HashMap<String, Boolean> audioResources = new HashMap<>();

    /**
     * The lesson part that follows KEY_POINTS in the lesson type; null when nothing follows it,
     * and then no next activity is started.
     */
    private LessonProgressUtils.LessonPart currentStep;
    /**
     * Set only in showPager; in card mode it stays 0 unless the pager was shown earlier.
     */
    private int keypointCount;
    /**
     * Short name of the next part, shown after "Continue: " on the last page and on the card list
     * button.
     */
    private String progressLabel = "";
    private ResourceDownloader2 resourceDownloader;
    /**
     * True from the download's onStart until it completes, fails or is cancelled; back navigation
     * checks it.
     */
    private boolean loading = false;

    private ResourceDownloader2.ResourceDownloadListener downloadListener = new ResourceDownloader2.ResourceDownloadListener.NoOpDownloadListener() {
        @Override
        public void onError(int ErrorCode) {
            super.onError(ErrorCode);
            loading = false;
            hideLoadingView();
            // Codes 1 to 4 each pick their own error toast; any other code only clears loading and
            // hides the view.
            switch (ErrorCode) {
                case 1:
                    toast(R.string.error_need_storge);
                    break;
                case 2:
                    toast(R.string.error_need_storage_permission);
                    break;
                case 3:
                    toast(R.string.error_no_resource);
                    break;
                case 4:
                    toast(R.string.error_no_network);
                    break;
                default:
            }
        }

        @Override
        public void onStart() {
            loading = true;
            showLoadingView();

        }

        @Override
        public void onProgress(long current, long total) {
            super.onProgress(current, total);
            if (total != 0) {
                // Scales bytes to the view's range, e.g. current 50, total 200, max 100 gives 25,
                // which becomes 22 while files remain. A total of 0 skips the update rather than
                // divide by it.
                int p = (int) (current * 1.0 * mLoadingResource.getMaxProgress() / total);
                // keep the last part of the bar for when every resource is downloaded
                if (!resourceDownloader.isAllDownloaded()) {
                    p = (int) (p * 0.9f);
                }
                mLoadingResource.setLoadingProgressInPercent(p);
            }

        }

        @Override
        public void onComplete() {
            loading = false;
            // The listener is in place before progress is set to 100; once the view reports it has
            // finished, a 300 ms delay passes before the view is hidden and the next step opens.
            mLoadingResource.finishListener = new OfflineLoadingView.LoadingFinishListener() {
                @Override
                public void onFinished() {
                    mLoadingResource.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingView();
                            openStepActivity();
                        }
                    }, 300);
                }
            };
            mLoadingResource.setLoadingProgressInPercent(100);
        }

        @Override
        public void onCancel() {
            super.onCancel();
            loading = false;
            hideLoadingView();
        }
    };

    /**
     * Only pager mode uses the fixed next button; the card list adds its own button after the last
     * card.
     */
    private void updateNextVisibility() {
        if (showAsViewPager) {
            mNextBtn.setVisibility(View.VISIBLE);
        } else {
            mNextBtn.setVisibility(View.GONE);
        }
    }

    /**
     * On the last page the label is appended. With 5 entries and cached index 4, 4 >= 5 - 1, so
     * the text becomes the continue string plus ": " and progressLabel.
     */
    private void updateNextText() {
        if (getSavedIndexClamped() >= keypointCount - 1) {
            String text = getResources().getString(R.string.continue_button) + ": " + progressLabel;
            mNextBtn.setText(text);
        } else {
            mNextBtn.setText(R.string.continue_button);
        }
    }

    /**
     * Clamps only from above and writes the result back, e.g. cached 7 with 5 entries stores and
     * returns 4. With keypointCount 0 the result is -1, which is also stored.
     */
    private int getSavedIndexClamped() {
        int saved = ImmerseUtils.getImmerseKeypointsCachedIndex();
        int clamped = Math.min(keypointCount - 1, saved);
        ImmerseUtils.setImmerseKeypointCachedIndex(clamped);
        return clamped;
    }

    /**
     * The cached index is reset to 0, so the next lesson's pager opens on its first page. Progress
     * for the next part is recorded before its activity starts. The session record is sent and
     * this screen finishes even when currentStep is null.
     */
    private void openStepActivity() {
        ImmerseUtils.setImmerseKeypointCachedIndex(0);
        if (currentStep != null) {
            switch (currentStep) {
                case POD:
                    userDataStore.addLessonProgress(userId, lessonId, LessonProgressUtils.LessonPart.POD.getMask());
                    Intent intent2 = new Intent(this, AudioClassActivity.class);
                    intent2.putExtra("extra_immerse_lesson_id", lessonId);
                    startActivity(intent2);
                    break;
                case DIALOG:
                    userDataStore.addLessonProgress(userId, lessonId, LessonProgressUtils.LessonPart.DIALOG.getMask());
                    Intent intent = new Intent(this, DialogActivity.class);
                    intent.putExtra("extra_immerse_lesson_dialog", lesson.getDialog());
                    intent.putExtra("extra_immerse_lesson_id", lessonId);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
        sendSessionRecord();
        finish();
    }

    /**
     * When a key is missing from local media, the downloader is pointed at this lesson's resource
     * directory and started. openStepActivity then runs from the listener's onComplete instead of
     * here.
     */
    private void checkResourcesThenOpen() {
        if (lessonLoader.hasAllMedia(new ArrayList<>(audioResources.keySet()))) {
            openStepActivity();
        } else {
            resourceDownloader.prepare(true, ImmerseUtils.getLessonResourceDir(lessonId));
            resourceDownloader.setResource(audioResources);
            resourceDownloader.start(downloadListener);
        }
    }

    /**
     * Progress goes back to 0, so the next download's bar starts empty.
     */
    private void hideLoadingView() {
        mResourceLoadingMask.setVisibility(View.GONE);
        mLoadingResource.setVisibility(View.GONE);
        mLoadingResource.setLoadingProgressInPercent(0);
    }

    /**
     * The saved state comes first, so a recreated screen keeps its lesson even if the intent
     * changes.
     */
    private void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            lessonId = savedInstanceState.getString("extra_immerse_lesson_id");
        } else {
            lessonId = getIntent().getStringExtra("extra_immerse_lesson_id");
        }

        // Holds the current product value; it becomes the owner key for collect checks and
        // progress records.
        userId = ImmerseLanguageUtils.getCurrentProduct(this);
        settings = new UserPreferenceStore();
        showAsViewPager = settings.getImmerseKeypointShowAsViewPager();
        userDataStore = new ImmerseLocalStore(this);
        lessonLoader = new ImmerseLessonLoader(this, lessonId);
        resourceDownloader = new ResourceDownloader2(this);
        lesson = lessonLoader.getLocalImmerseLesson();
        // Without a locally stored lesson the screen finishes and returns, leaving words, grammars
        // and audioHelper unset.
        if (lesson == null) {
            finish();
            return;
        }
        // Needs lesson loaded; it sets currentStep, audioResources and progressLabel before any
        // view is built.
        prepareResources();

        KeyPoints keypoint = lesson.getKeypoints();

        words = keypoint.getWords() ;
        grammars = keypoint.getGrammars();

        setHasPlayListener(true);

        app.course.ThemeResources audioPlayer = new app.course.ThemeResources(this);
        audioHelper = new ResourceAudioController(this, audioPlayer);

    }

    /**
     * The right icon always shows the mode the user would switch to. Pressing it swaps the icon,
     * flips and stores the flag, then rebuilds the content. Back sends the session record before
     * finishing.
     */
    private void setupHeader() {

        mHeaderBar.setRightImgBtnVisible(true);
        mHeaderBar.setRightImgTint(0);
        if (showAsViewPager) {
            mHeaderBar.setRightImg(R.drawable.icon_keypoints_cards);
        } else {
            mHeaderBar.setRightImg(R.drawable.icon_keypoints_pager);
        }

        mHeaderBar.setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendSessionRecord();
                finish();
            }
        });

        mHeaderBar.setRightImgBtnAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showAsViewPager) {
                    mHeaderBar.setRightImg(R.drawable.icon_keypoints_pager);
                } else {
                    mHeaderBar.setRightImg(R.drawable.icon_keypoints_cards);
                }
                showAsViewPager = !showAsViewPager;
                settings.setImmerseKeypointShowAsViewPager(showAsViewPager);
                refreshView();
            }
        });
    }

    private void setupLoadingView() {
        // the mask swallows all touches while resources are loading
        mResourceLoadingMask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        // Cancelling stops the downloader and hides the view, leaving the user on this screen.
        mLoadingResource.setClickCancel(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resourceDownloader.cancel();
                hideLoadingView();
            }
        });
    }

    /**
     * On the first call it builds the list. Non-Thai lessons get a word section header with the
     * word count; Thai lessons get a 20 dp spacer instead. Next come the word cards, then a
     * grammar header and grammar cards when there are grammar entries, then a continue button. On
     * later calls the collect icons are only refreshed, because they may have changed in pager
     * mode.
     */
    private void buildCardList() {
        if (cardsBuilt) {
            refreshCollectButtons();
            TransitionManager.beginDelayedTransition(mMainContainer, new Fade());
            mScrollView.setVisibility(View.VISIBLE);
            return;
        }
        if (CollectionUtils.isNotEmptyCollection(words)) {
            if (!ImmerseUtils.isThai(userId)) {
                ImmerseViewBuilder.addSectionHeader(this, 0, words.size(), mKeypointExpandContainer);
            } else {
                View thaiHeaderView = new View(this);
                thaiHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(20.0F)));
                mKeypointExpandContainer.addView(thaiHeaderView);
            }
            ImmerseViewBuilder.addWordViews(this, words, mKeypointExpandContainer);
        }
        if (CollectionUtils.isNotEmptyCollection(grammars)) {
            ImmerseViewBuilder.addSectionHeader(this, 2, grammars.size(), mKeypointExpandContainer);
            ImmerseViewBuilder.addGrammarViews(this, grammars, mKeypointExpandContainer);
        }

        // The button sits after every card, so its text always names the next part; it goes
        // through the same resource check as the pager's next button.
        HCButton nextBtn = new HCButton(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(54.0F));
        nextBtn.updateLevel(1);
        params.topMargin = params.bottomMargin = ScreenUtils.dpToPx(30.0F);
        params.leftMargin = params.rightMargin = ScreenUtils.dpToPx(20.0F);
        nextBtn.setLayoutParams(params);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkResourcesThenOpen();
            }
        });
        nextBtn.setText(getResources().getString(R.string.continue_button) + ": " + progressLabel);
        mKeypointExpandContainer.addView(nextBtn);
        cardsBuilt = true;

        TransitionManager.beginDelayedTransition(mMainContainer, new Fade());
        mScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Page numbers run on from words into grammar. With 3 words and 2 grammar entries the word
     * pages read "1 / 5" to "3 / 5" and the grammar pages "4 / 5" and "5 / 5".
     */
    private void showPager() {
        pageViews.clear();

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        int i = 1;
        keypointCount = (CollectionUtils.isNotEmptyCollection(words) ? words.size() : 0) + (CollectionUtils.isNotEmptyCollection(grammars) ? grammars.size() : 0);
        if (CollectionUtils.isNotEmptyCollection(words)) {
            for (final WordEntry word : words) {
                View wordPageView = inflater.inflate(R.layout.layout_view_pager_word_item, null, false);

                TextView txtHanzi = wordPageView.findViewById(R.id.hanzi);
                TextView txtPinyin = wordPageView.findViewById(R.id.pinyin);
                TextView txtTranslate = wordPageView.findViewById(R.id.translate);

                TextView progessTxt = wordPageView.findViewById(R.id.progress_txt);
                progessTxt.setText(i + " / " + keypointCount);

                txtHanzi.setText(ChineseTextUtils.getDisplayChinese(word.Txt, word.Txt_Trad));
                txtPinyin.setText(PinyinUtils2.joinPinyinSyllables(word.Pinyin));
                txtTranslate.setText(StringUtils.emptyIfNull(word.Trans));

                // The collect state is read when the page is built; afterwards onCollectEvent
                // updates the icon.
                boolean isCollected = userDataStore.isModelActive(userId, word.Uid);

                ImageButton collectButton = wordPageView.findViewById(R.id.collect_button);
                Ext2Kt.intoImmerseCollectButton(collectButton, isCollected);
                collectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // onCollectEvent handles the click event and toggles the entry. The
                        // changed event carries 0 here and 2 on grammar pages, the same values
                        // passed to addSectionHeader for those sections.
                        EventBus.getDefault().post(new CollectClickEvent(collectButton, word.Uid));
                        EventBus.getDefault().post(new CollectChangedEvent(0));
                    }
                });

                final CategoryMedia media = new CategoryMedia();
                // The audio file name comes from the word's pronunciation; CategoryMedia gives the
                // local path and the URL to play.
                media.FileName = WordTextUtils.getPronAudioName(word.Pron);
                final CustomButton playButton = wordPageView.findViewById(R.id.play_btn);
                playButton.setOnCustomButtonClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        // Setting playState to 0 and remembering this button lets the next player
                        // state event animate it.
                        playState = 0;
                        playingButton = playButton;
                        playOrStopSound(media.getPath(), media.getUrl(), false, false);
                    }
                });

                playButton.setOnCustomButtonLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        // Same as a tap, but it passes true and an extra 0.65f to playOrStopSound.
                        playState = 0;
                        playingButton = playButton;
                        playOrStopSound(media.getPath(), media.getUrl(), false, true, 0.65f);
                        return true;
                    }
                });

                pageViews.add(wordPageView);

                i++;
            }
        }

        if (CollectionUtils.isNotEmptyCollection(grammars)) {
            for (final LessonEntry grammar : grammars) {
                View grammarPageView = inflater.inflate(R.layout.layout_view_pager_grammar_item, null, false);

                TextView txtTitle = grammarPageView.findViewById(R.id.title);
                TextView txtExplanation = grammarPageView.findViewById(R.id.explanation);
                TextView progessTxt = grammarPageView.findViewById(R.id.progress_txt);
                progessTxt.setText(i + " / " + keypointCount);
                txtTitle.setText(ChineseTextUtils.getDisplayChinese(grammar.Title, grammar.Title_Trad));

                txtExplanation.setText(HighlightTextUtil.buildHighlightText(this, ChineseTextUtils.getDisplayChinese(grammar.getDExplanation(this), grammar.getDExplanationTrad(this))));

                boolean isCollected = userDataStore.isModelActive(userId, grammar.Uid);

                ImageButton collectButton = grammarPageView.findViewById(R.id.collect_button);
                Ext2Kt.intoImmerseCollectButton(collectButton, isCollected);
                collectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new CollectClickEvent(collectButton, grammar.Uid));
                        EventBus.getDefault().post(new CollectChangedEvent(2));
                    }
                });

                View sectionContainer = grammarPageView.findViewById(R.id.section_container);
                sectionContainer.setBackground(ThemeResources.getBackgroundDrawable(this));

                pageViews.add(grammarPageView);
                i++;
            }
        }
        pagerAdapter = new ViewPagerAdapter(pageViews);
        mKeypintsScrollContainer.setAdapter(pagerAdapter);
        mKeypintsScrollContainer.setClipChildren(false);
        mKeypintsScrollContainer.setPageMargin(ScreenUtils.dpToPx(15.0F));
        mKeypintsScrollContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Storing the selected page makes the next button and a later return reopen at
                // this position.
                ImmerseUtils.setImmerseKeypointCachedIndex(position);
                updateNextText();
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        mKeypintsScrollContainer.setClipChildren(false);
        // Opens on the saved page, clamped to the current entry count.
        mKeypintsScrollContainer.setCurrentItem(getSavedIndexClamped());
        updateNextText();

        TransitionManager.beginDelayedTransition(mMainContainer, new Fade());
        mKeypintsScrollContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The other container is hidden first, so only one mode is ever visible; the next button's
     * visibility follows the mode.
     */
    private void refreshView() {
        if (showAsViewPager) {
            mScrollView.setVisibility(View.GONE);
            showPager();
        } else {
            mKeypintsScrollContainer.setVisibility(View.GONE);
            buildCardList();
        }
        updateNextVisibility();
    }

    /**
     * The next part is the item after KEY_POINTS in the lesson type's list. If KEY_POINTS is
     * absent, indexOf gives -1 and the first item is looked up.
     */
    private void prepareResources() {
        LessonProgressUtils.LessonType t = LessonProgressUtils.getLessonType(lesson.getType());
        int idx = t.getProgressItems().indexOf(LessonProgressUtils.LessonPart.KEY_POINTS);
        currentStep = CollectionUtils.getOrNull(t.getProgressItems(), idx + 1);
        if (currentStep != null) {
            switch (currentStep) {
                case POD:
                    // A podcast needs only its URL. A dialog needs the subtitle path of each
                    // line's audio; lines with no sentence or no audio file name are skipped.
                    audioResources.put(lesson.getPodcast().getUrl(), true);
                    progressLabel = getResources().getString(R.string.pod_abbr);
                    break;
                case DIALOG:
                    if (lesson.getDialog() != null && CollectionUtils.isNotEmptyCollection(lesson.getDialog().getItems())) {
                        List<DialogLine> sentences = lesson.getDialog().getItems();
                        for (int i = 0; i < sentences.size(); i++) {
                            if (sentences.get(i).getSentence() != null && sentences.get(i).getSentence().AudioFileName != null) {
                                audioResources.put(ImmerseResourcePaths.getSubtitlePath(sentences.get(i).getSentence().AudioFileName), false);
                            }
                        }
                    }
                    progressLabel = getResources().getString(R.string.dialog_abbr);
                default:
                    break;
            }
        }

    }

    private void showLoadingView() {
        mResourceLoadingMask.setVisibility(View.VISIBLE);
        mLoadingResource.setVisibility(View.VISIBLE);
        mLoadingResource.setLoadingProgressInPercent(0);
    }

    /**
     * Each card is a CardView that carries its entry's uid as its tag; the continue button is left
     * out by the HCButton check. The collect button is found by its numeric view id, and its icon
     * is set from the store.
     */
    private void refreshCollectButtons() {
        if (mKeypointExpandContainer != null) {
            for (int i = 0; i < mKeypointExpandContainer.getChildCount(); i++) {
                View childView = mKeypointExpandContainer.getChildAt(i);
                if (childView instanceof CardView && !(childView instanceof HCButton)) {
                    ImageButton collectButton = childView.findViewById(2131362504);
                    boolean isCollected = userDataStore.isModelActive(ImmerseLanguageUtils.getCurrentProduct(ImmerseKeyPointsActivity.this), (String) childView.getTag());
                    Ext2Kt.intoImmerseCollectButton(collectButton, isCollected);
                }
            }
        }
    }

    /**
     * The uploaded session names this step "1_keypoints" and carries the lesson id.
     */
    @Override
    public void populateSessionRecord(SessionUpload session) {
        ImmerseStepSession stepSession = new ImmerseStepSession();
        stepSession.setStep("1_keypoints");
        stepSession.setLessonId(lessonId);
        session.setData(stepSession);
    }

    @Override
    public void recordSession() {
        // Learn time is saved in whole seconds since the epoch.
        userDataStore.saveLearnTime(ImmerseLanguageUtils.getCurrentProduct(this), lessonId, System.currentTimeMillis() / 1000L);
    }

    /**
     * While a download runs, back only cancels it and stays on the screen; otherwise the screen
     * closes and sends its session record.
     */
    @Override
    public void handleBackNavigation() {
        if (loading) {
            resourceDownloader.cancel();
            hideLoadingView();
        } else {
            // The step base has no back handling of its own; leaving is a plain close.
            finish(2);
            sendSessionRecord();
        }
    }

    /**
     * A tap sets playState to 0. State 0 then animates the button and moves to 1. States 1, 2 and
     * 3 reset the button image, and they reset playState to -1 only when it is not 0, so a press
     * still waiting for state 0 keeps its request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPlayerStateChangeEvent(AudioStateEvent event) {

        switch (event.state) {

            case 0:
                if (playState == 0) {
                    if (playingButton != null) {
                        playingButton.playAnimation();
                    }
                    playState = 1;
                }
                break;
            case 1:
            case 2:
            case 3:
                if (playState != 0) {
                    playState = -1;
                }
                if (playingButton != null) {
                    playingButton.resetImage();
                }
                break;

        }
    }

    /**
     * Toggles on the stored state: a collected entry is deprecated and its icon cleared, otherwise
     * the entry is activated and its icon set; a toast confirms either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectEvent(CollectClickEvent event) {
        if (userDataStore.isModelActive(userId, event.getUid())) {
            toast(R.string.collect_cancel, true);
            userDataStore.deprecateModel(userId, event.getUid());
            Ext2Kt.intoImmerseCollectButton(event.getButton(), false);
        } else {
            toast(R.string.collect_succeed, true);
            Ext2Kt.intoImmerseCollectButton(event.getButton(), true);
            userDataStore.activateModel(ImmerseLanguageUtils.getCurrentProduct(this), event.getUid());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarStyler.of(this).applyTheme();
        // Views are bound before initData and the setup calls, because these use the bound fields.
        setContentView(R.layout.fragment_keypoints);
        ButterKnife.bind(this);
        initData(savedInstanceState);
        setupHeader();
        setupLoadingView();
        refreshView();

        // Advancing fires onPageSelected, which stores the new index; on the last page the press
        // goes to the resource check instead.
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = getSavedIndexClamped();
                if (index >= keypointCount - 1) {
                    checkResourcesThenOpen();
                } else {
                    mKeypintsScrollContainer.setCurrentItem(index + 1);
                }
            }
        });
    }

    /**
     * The player is released when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (audioHelper != null) {
            audioHelper.releasePlayer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is blocked while paused and unblocked in onResume.
        if (audioHelper != null) {
            audioHelper.blockPlayback();
        }
    }

    /**
     * Plays only resources tagged "keypoints", starting at the event's progress on the event's
     * view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayAudioEvnet(ResourceEvent event) {
        if (event.resource != null && event.code.equals("keypoints")) {
            if (audioHelper != null) {
                audioHelper.playResourceWithSpeed(event.resource, event.view, event.progress);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (audioHelper != null) {
            audioHelper.unblockPlayback();
        }
    }

    /**
     * Saved here and read back first in initData.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("extra_immerse_lesson_id", lessonId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started, so events posted while the screen is stopped do not reach
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

}
