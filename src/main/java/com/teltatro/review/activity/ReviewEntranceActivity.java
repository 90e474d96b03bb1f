/*
 * Shows the review hub for the current course: a fan of review icons that springs out of a corner
 * control, plus word, grammar and character counters and a search bar. onCreate resolves the
 * course, its data source and a ResourceLoader built by reflection. It then waits for the first
 * layout of the icon container to build and place the icons. loadReviewData counts studied and due
 * items on a background thread, writes uncached review ids, and posts MSG_REFRESH so the
 * main-thread Handler can fill in counters, red dots and the VIP badge and make the icons
 * clickable. Each icon opens ReviewLoadingActivity with its own review type, and the counter rows
 * open ResourceListActivity.
 */
package com.teltatro.review.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltatro.MainActivity;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.common.course.CourseInfo;
import com.teltatro.data.manager.CollectManager;
import com.teltatro.data.settings.SettingsManager;
import com.teltatro.data.resource.ResourceDataSource;
import com.teltatro.data.resource.ResourceLoader;
import com.teltatro.logic.review.ItemSelector;
import com.teltatro.logic.review.ReviewCacheWriter;
import com.teltatro.utils.resource.ResourceLabelUtils;
import com.teltatro.utils.resource.ResourceGroupBuilder;
import com.teltatro.utils.common.TabletUtils;
import com.teltatro.utils.common.HomePageConfig;
import com.teltatro.utils.common.toast.ToastUtils;
import com.teltatro.utils.common.PaymentAvailability;
import com.teltatro.utils.LanguageSettings;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseRepository;
import com.teltatro.utils.CourseHelper;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.ImmersiveBarHelper;
import com.teltatro.utils.ClickGuard;
import com.teltatro.views.SatelliteLayout;
import com.teltatro.views.widgets.ReviewIcon;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class ReviewEntranceActivity extends MainActivity {

    @BindView(com.teltatro.R.id.list_bar_container)
    LinearLayout mListBarContainer;
    @BindView(com.teltatro.R.id.word)
    LinearLayout mWord;
    @BindView(com.teltatro.R.id.word_count)
    TextView mWordCount;
    @BindView(com.teltatro.R.id.grammar)
    LinearLayout mGrammar;
    @BindView(com.teltatro.R.id.grammar_count)
    TextView mGrammarCount;
    @BindView(com.teltatro.R.id.characters)
    LinearLayout mCharacters;
    @BindView(com.teltatro.R.id.char_count)
    TextView mCharCount;
    @BindView(com.teltatro.R.id.search_bar)
    CardView mSearchBar;
    @BindView(com.teltatro.R.id.close_btn)
    ImageView mCloseBtn;
    @BindView(com.teltatro.R.id.satellite)
    SatelliteLayout mSatellite;
    @BindView(com.teltatro.R.id.review_move)
    FrameLayout mReviewMove;
    /**
     * Counts start at -1 until the first background load finishes; while they are -1, none of the
     * "== 0" not-studied checks in the click handlers trigger.
     */
    int fastReviewDueCount = -1;
    int characterReviewDueCount = -1;
    int difficultReviewDueCount = -1;
    int studiedWordCount = -1;
    int studiedCharCount = -1;
    int studiedGrammarCount = -1;
    /**
     * Totals are fetched on the main thread in updateCountTexts and are used only for the counter
     * texts.
     */
    private int totalWordCount = -1;
    private int totalGrammarCount = -1;
    private int totalCharCount = -1;
    /**
     * Set once the icon container has been laid out and the icons exist. loadReviewData does
     * nothing before that, so the onResume call that precedes the first layout is skipped and the
     * layout listener makes the first load.
     */
    private boolean layoutReady = false;
    private CollectManager progressManager;
    private ItemSelector itemSelector;
    /**
     * Message codes travel in arg1, not in what, and messageHandler reads them from there.
     */
    private static final int MSG_REFRESH = 1;
    private static final int MSG_FINISH = 2;
    private static final int MSG_SHOW_SATELLITE = 3;
    ReviewIcon fastReviewIcon;
    ReviewIcon normalReviewIcon;
    ReviewIcon characterReviewIcon;
    ReviewIcon videoReviewIcon;
    ReviewIcon difficultReviewIcon;
    private ResourceDataSource dataProvider;
    private String courseId;
    private CourseInfo currentCourse;
    private String appLanguage;
    private ResourceLoader reviewProcessor;
    /**
     * Created on the main thread, so its messages are handled there; the background load and the
     * click and layout listeners use it to hand work to the UI.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int action = msg.arg1;
            if (action == MSG_REFRESH) {
                refreshReviewState();
            } else if (action == MSG_FINISH) {
                finish(MSG_FINISH);
            } else if (action==MSG_SHOW_SATELLITE){
                // The satellite layout listener can post this message on every layout pass; this
                // check keeps an already open fan from being expanded and animated again.
                if (!mSatellite.isExpanded()){
                    mSatellite.expand();
                    animateIconsIn();
                }
            }
        }
    };

    /**
     * Icon width is 32% of the screen width, rounded; on a 1080 px screen (int)(345.6 + 0.5) =
     * 346. onCreate lowers it to 28% on tablets before the icons are built.
     */
    int iconWidth = (int) (0.32f * ScreenUtils.getScreenWidth() + 0.5f);
    private int centerX;
    private int centerY;
    /**
     * Radii of the two arcs the icons sit on; on a 1080 px screen the larger is 691 px and the
     * smaller 324 px.
     */
    private int outerRadius = (int) (0.64f * ScreenUtils.getScreenWidth() + 0.5f) ;
    private int innerRadius = (int) (0.3f * ScreenUtils.getScreenWidth() + 0.5f) ;
    /**
     * Angles are in degrees, counted from the leftward horizontal towards straight up. layoutIcons
     * pairs the first three icons with INNER_ANGLES on outerRadius, and the fourth and fifth with
     * DIAGONAL_ANGLE or OUTER_ANGLES on innerRadius.
     */
    private static final int DIAGONAL_ANGLE = 45;
    private static final int[] INNER_ANGLES = {6,
            DIAGONAL_ANGLE, 84};
    private static final int[] OUTER_ANGLES = { 12,
            78};
    /**
     * reviewIcons and iconPositions share indices: placeIcon appends one position per icon in the
     * order the icons were added, and both animations read the two lists pairwise.
     */
    List<ReviewIcon> reviewIcons = new ArrayList<>();
    List<int[]> iconPositions = new ArrayList<>();

    private int animationDuration = 200;

    /**
     * Used only to inset the fan center from the container corner.
     */
    private int iconSize = ScreenUtils.dpToPx(60.0f);


    // Places the icon on an arc of the given radius around the satellite center.
    private void placeIcon(ReviewIcon icon, int radius, int angle) {
        // Converts degrees to radians, then takes the point up and to the left of the center, so 0
        // lies straight left and 90 straight up. At 45 degrees with radius 691, both offsets are
        // about 488.6, giving x = centerX - 488.6 and y = centerY - 488.6 before truncation.
        double ratio = 1f * angle / 180;
        double theta = ratio * Math.PI;
        int y = (int) (centerY - Math.sin(theta) * radius);
        int x = (int) (centerX - Math.cos(theta) * radius);
        // Kept for animateIconsIn and animateIconsOut, which translate the icon between this point
        // and the center.
        iconPositions.add(new int[]{x, y});

        // The icon's top sits 0.325 of iconWidth plus 2 dp above the point; with iconWidth 346
        // that is about 112 px plus 2 dp.
        int top = (int) (y - iconWidth *0.5 *0.65 - ScreenUtils.dpToPx(2.0f));

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) icon.getLayoutParams();
        // Centers the icon horizontally on the point. The cast relies on the FrameLayout params
        // that createReviewIcons assigns.
        lp.leftMargin = (int) (x - iconWidth *0.5);
        lp.topMargin = top;
        icon.setLayoutParams(lp);
        // Icons start invisible until animateIconsIn fades them in.
        icon.setAlpha(0);
    }

    private void loadReviewData() {
        if (!layoutReady) {
            return;
        }
        // Counting and cache writing run off the main thread. The results are stored in fields and
        // shown only after MSG_REFRESH reaches the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Ids already recorded by the progress manager; any review id not among them is
                // collected for caching.
                List<String> dueIds = progressManager.getRecordedIds(courseId);
                List<String> needCacheIds = new ArrayList<>();
                List<String> wordsOnly = ResourceGroupBuilder.collectIds(
                        ResourceGroupBuilder.buildGroups(dataProvider.getStudiedResources(ReviewEntranceActivity.this, courseId)),
                        0, 0, 1);
                List<String> reviewRes = reviewProcessor.filterReviewResources(wordsOnly, appLanguage, courseId);
                for (String res : reviewRes) {
                    if (!dueIds.contains(res)) {
                        needCacheIds.add(res);
                    }
                }
                // Word-side and character ids are split apart. The word-side list feeds the fast
                // due count and the studied word and grammar counts; the character list feeds the
                // character counts.
                List<String> wresReview = new ArrayList<>();
                wresReview.addAll(ResourceLabelUtils.filterWordResources(reviewRes));
                List<String> cresReview = new ArrayList<>();
                cresReview.addAll(ResourceLabelUtils.filterCharResources(reviewRes));
                // Due counts are the sizes of what itemSelector picks as due; the difficult count
                // comes straight from the progress manager.
                fastReviewDueCount = itemSelector.selectDue(wresReview).size();
                characterReviewDueCount = itemSelector.selectDue(cresReview).size();
                difficultReviewDueCount = progressManager.getDifficultCount(courseId);
                studiedWordCount = ResourceLabelUtils.filterWords(wresReview).size();
                studiedCharCount = cresReview.size();
                studiedGrammarCount = ResourceLabelUtils.filterGrammar(wresReview).size();
                // A failed cache write is only logged, so the counts are still posted.
                if (CollectionUtils.isNotEmpty(needCacheIds)) {
                    try {
                        ReviewCacheWriter.write(MainApplication.getContext(), courseId, needCacheIds);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Posting here, instead of touching views, keeps every view update on the main
                // thread.
                Message message = Message.obtain();
                message.arg1 = MSG_REFRESH;
                messageHandler.sendMessage(message);
            }
        }).start();
    }


    private void updateVideoReviewIcon() {
        // onResume calls this before the first layout has built the icons, hence the null guard.
        if (videoReviewIcon == null) {
            return;
        }

        // If the premium check throws, paid stays false and the VIP badge is shown.
        boolean paid = false;
        try {
            paid = PaymentAvailability.isPremium(MainApplication.getContext());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (paid) {
            videoReviewIcon.hideVip();
        }
        else {
            videoReviewIcon.showVip();
        }
    }

    /**
     * Runs on the main thread after each background load. The icons are created unclickable and
     * only become clickable here, once their counts are known.
     */
    private void refreshReviewState() {
        updateCountTexts();
        updateRedDots();
        updateVideoReviewIcon();
        fastReviewIcon.setClickable(true);
        difficultReviewIcon.setClickable(true);
        videoReviewIcon.setClickable(true);
        characterReviewIcon.setClickable(true);
        // The normal icon exists only for the cat1_main course.
        if (normalReviewIcon != null) {
            normalReviewIcon.setClickable(true);
        }
    }

    private void animateIconsIn() {
        // Each icon starts offset back to the fan center, then slides to its placed spot while
        // fading in; all icons animate together over animationDuration ms. For example, an icon
        // placed at (411, 512) with the center at (900, 1000) starts at translation (489, 488).
        AnimatorSet set = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < reviewIcons.size(); i++) {
            ReviewIcon v = reviewIcons.get(i);
            AnimatorSet iconSet = new AnimatorSet();
            iconSet.playTogether(
                    ObjectAnimator.
                            ofFloat(v, "translationX", centerX - iconPositions.get(i)[0], 0),
                    ObjectAnimator.
                            ofFloat(v, "translationY", centerY - iconPositions.get(i)[1], 0),
                    ObjectAnimator.ofFloat(v, "alpha", 0, 1));
            iconSet.setDuration(animationDuration);
            animators.add(iconSet);
        }
        set.playTogether(animators);
        set.start();
    }

    private void updateCountTexts(){
        totalWordCount = reviewProcessor.getTotalWordCount(appLanguage, courseId);
        totalGrammarCount = reviewProcessor.getTotalGrammarCount(appLanguage, courseId);
        // A setting value of 0 selects one character total; any other value selects the alternate
        // one.
        if (SettingsManager.getInstance(this).getChineseDisplay() == 0) {
            totalCharCount = reviewProcessor.getTotalCharCount(appLanguage, courseId);
        } else {
            totalCharCount = reviewProcessor.getTotalCharCountAlternate(appLanguage, courseId);
        }
        // Texts read studied/total, for example 12/300.
        mGrammarCount.setText(studiedGrammarCount + "/" + totalGrammarCount);
        mWordCount.setText(studiedWordCount + "/" + totalWordCount);
        mCharCount.setText(studiedCharCount + "/" + totalCharCount);
    }

    private void updateRedDots(){

        // The video and normal icons show the same due count as the fast icon.
        fastReviewIcon.setRedDot(fastReviewDueCount);
        characterReviewIcon.setRedDot(characterReviewDueCount);
        videoReviewIcon.setRedDot(fastReviewDueCount);
        difficultReviewIcon.setRedDot(difficultReviewDueCount);
        // A zero difficult count greys the icon out, and its click handler also ignores taps while
        // the red dot is 0.
        if (difficultReviewDueCount == 0) {
            difficultReviewIcon.setIcon(R.drawable.ic_difficult_unable);
        } else {
            difficultReviewIcon.setIcon(R.drawable.ic_difficult);
        }
        if (normalReviewIcon != null) {
            normalReviewIcon.setRedDot(fastReviewDueCount);
        }

    }

    private void onCharactersClicked(){
        if (ClickGuard.isFastClick()) {
            return;
        }
        // The not-studied toast appears only when all three studied counts are zero; -1 before
        // loading does not count as zero.
        if (studiedGrammarCount == 0 && studiedWordCount == 0 && studiedCharCount == 0) {
            ToastUtils.makeText(this, R.string.train_info_not_study, Toast.LENGTH_SHORT).show();
            return;
        }
        openResourceList(1);
    }

    private void onGrammarClicked(){
        if (ClickGuard.isFastClick()) {
            return;
        }
        // Same not-studied check as onCharactersClicked.
        if (studiedGrammarCount == 0 && studiedWordCount == 0 && studiedCharCount == 0) {
            ToastUtils.makeText(this, R.string.train_info_not_study, Toast.LENGTH_SHORT).show();
            return;
        }
        openResourceList(2);
    }

    /**
     * Type 0 lists words, 1 characters and 2 grammar, matching the three counter rows; the second
     * argument 1 goes to MainActivity's two-argument startActivity.
     */
    private void openResourceList(int type){
        Intent intent = new Intent(this, ResourceListActivity.class);
        intent.putExtra("resource_type", type);
        startActivity(intent, 1);
    }

    private void openSearch(){
        if (ClickGuard.isFastClick()) {
            return;
        }
        Intent intent = new Intent(this, ResourceSearchActivity.class);
        startActivity(intent, 2);
    }

    private void onWordClicked(){
        if (ClickGuard.isFastClick()) {
            return;
        }
        // Same not-studied check as onCharactersClicked.
        if (studiedGrammarCount == 0 && studiedWordCount == 0 && studiedCharCount == 0) {
            ToastUtils.makeText(this, R.string.train_info_not_study, Toast.LENGTH_SHORT).show();
            return;
        }
        openResourceList(0);
    }

    private void animateIconsOut() {
        // Reverse of animateIconsIn: icons slide from their spots back to the center and fade out.
        AnimatorSet set = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < reviewIcons.size(); i++) {
            ReviewIcon v = reviewIcons.get(i);
            AnimatorSet iconSet = new AnimatorSet();
            iconSet.playTogether(
                    ObjectAnimator.
                            ofFloat(v, "translationX", 0, centerX - iconPositions.get(i)[0]),
                    ObjectAnimator.
                            ofFloat(v, "translationY", 0, centerY - iconPositions.get(i)[1]),
                    ObjectAnimator.ofFloat(v, "alpha", 1, 0));
            iconSet.setDuration(animationDuration);
            animators.add(iconSet);
        }
        set.playTogether(animators);
        set.start();
    }

    /**
     * Builds the icons in the order character, video, difficult, optional normal, fast;
     * layoutIcons relies on this order to pick each icon's arc and angle.
     */
    private void createReviewIcons() {
        difficultReviewIcon = new ReviewIcon(this);
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(iconWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        difficultReviewIcon.setLayoutParams(lp1);
        difficultReviewIcon.setId(R.id.difficult_review);
        difficultReviewIcon.setIcon(R.drawable.ic_difficult_unable);
        difficultReviewIcon.setText(R.string.difficult_points);
        difficultReviewIcon.setClickable(false);
        difficultReviewIcon.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        // Unlike the other icons, no toast is shown when nothing is difficult;
                        // review_state is always 1 because this point is reached only with a
                        // non-zero red dot.
                        if (difficultReviewIcon.getRedDot() == 0) {
                            return;
                        }
                        Intent intent = new Intent(ReviewEntranceActivity.this, ReviewLoadingActivity.class);
                        intent.putExtra("review_type", 4);
                        intent.putExtra("review_state", 1);
                        startActivity(intent, 2);
                    }
                }
        );

        characterReviewIcon = new ReviewIcon(this);
        lp1 = new FrameLayout.LayoutParams(iconWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        characterReviewIcon.setLayoutParams(lp1);
        characterReviewIcon.setId(R.id.character_review);
        characterReviewIcon.setIcon(R.drawable.ic_character);
        characterReviewIcon.setText(R.string.character_review);
        characterReviewIcon.setClickable(false);
        characterReviewIcon.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        // Character review needs only studied characters, regardless of words or
                        // grammar.
                        if (studiedCharCount == 0) {
                            ToastUtils.makeText(ReviewEntranceActivity.this, R.string.train_info_not_study, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent(ReviewEntranceActivity.this, ReviewLoadingActivity.class);
                        intent.putExtra("review_type", 3);
                        // review_state is 1 when the icon shows due items and 0 otherwise; the
                        // video, normal and fast icons use the same rule.
                        intent.putExtra("review_state", characterReviewIcon.getRedDot()>0 ? 1 : 0);
                        startActivity(intent, 2);
                    }
                }
        );

        videoReviewIcon = new ReviewIcon(this);
        lp1 = new FrameLayout.LayoutParams(iconWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        videoReviewIcon.setLayoutParams(lp1);
        videoReviewIcon.setId(R.id.video_review);
        videoReviewIcon.setIcon(R.drawable.ic_native);
        videoReviewIcon.setText(R.string.video_review);
        videoReviewIcon.setClickable(false);
        videoReviewIcon.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        if (studiedWordCount==0 && studiedGrammarCount==0) {
                            ToastUtils.makeText(ReviewEntranceActivity.this, R.string.train_info_not_study, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // When the payment check is enabled and payment is unavailable, the tap is
                        // dropped without any message.
                        if (PaymentAvailability.isPaymentCheckEnabled()) {
                            if (PaymentAvailability.isPaymentUnavailable(MainApplication.getContext())) {
                                return;
                            }
                        }

                        Intent intent = new Intent(ReviewEntranceActivity.this, ReviewLoadingActivity.class);
                        intent.putExtra("review_type", 5);
                        intent.putExtra("review_state", videoReviewIcon.getRedDot()>0 ? 1 : 0);
                        startActivity(intent, 2);
                    }
                }
        );

        reviewIcons.add(characterReviewIcon);
        reviewIcons.add(videoReviewIcon);
        reviewIcons.add(difficultReviewIcon);


        // Only cat1_main gets a fifth icon. This also changes fastReviewIcon's label and the
        // angles layoutIcons uses.
        if (courseId.equals("cat1_main")) {
            // normal review
            normalReviewIcon = new ReviewIcon(this);
            lp1 = new FrameLayout.LayoutParams(iconWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            normalReviewIcon.setLayoutParams(lp1);
            normalReviewIcon.setId(R.id.normal_review);
            normalReviewIcon.setIcon(R.drawable.ic_normal);
            normalReviewIcon.setText(R.string.normal_review);
            normalReviewIcon.setClickable(false);
            normalReviewIcon.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ClickGuard.isFastClick()) {
                                return;
                            }
                            if (studiedWordCount==0 && studiedGrammarCount==0) {
                                ToastUtils.makeText(ReviewEntranceActivity.this, R.string.train_info_not_study, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Intent intent = new Intent(ReviewEntranceActivity.this, ReviewLoadingActivity.class);
                            intent.putExtra("review_type", 6);
                            intent.putExtra("review_state", normalReviewIcon.getRedDot()>0 ? 1 : 0);
                            startActivity(intent, 2);
                        }
                    }
            );
            reviewIcons.add(normalReviewIcon);
        }

        fastReviewIcon = new ReviewIcon(this);
        lp1 = new FrameLayout.LayoutParams(iconWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        fastReviewIcon.setLayoutParams(lp1);
        fastReviewIcon.setId(R.id.fast_review);
        fastReviewIcon.setIcon(R.drawable.ic_fast);
        // cat1_main, which also has the normal icon, labels this one fast review; other courses
        // label it plain review.
        int text = courseId.equals("cat1_main") ? R.string.fast_review : R.string.review;
        fastReviewIcon.setText(text);
        fastReviewIcon.setClickable(false);
        fastReviewIcon.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        if (studiedWordCount==0 && studiedGrammarCount==0) {
                            ToastUtils.makeText(ReviewEntranceActivity.this, R.string.train_info_not_study, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent(ReviewEntranceActivity.this, ReviewLoadingActivity.class);
                        intent.putExtra("review_type", 2);
                        intent.putExtra("review_state", fastReviewIcon.getRedDot()>0 ? 1 : 0);
                        startActivity(intent, 2);
                    }
                }
        );
        reviewIcons.add(fastReviewIcon);

        // The satellite's first child toggles the fan open and closed.
        mSatellite.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing is one-way: the listener is removed so the fan cannot reopen, and
                // MSG_FINISH is queued so the activity finishes after the collapse and the out
                // animation have started.
                if (mSatellite.isExpanded()) {
                    mSatellite.collapse();
                    animateIconsOut();
                    mSatellite.getChildAt(0).setOnClickListener(null);
                    Message message = Message.obtain();
                    message.arg1 = MSG_FINISH;
                    messageHandler.sendMessageDelayed(message, 0);
                } else {
                    mSatellite.expand();
                    animateIconsIn();
                }
            }
        });

        // Placement needs mReviewMove's measured size, which exists because this runs from its
        // global layout listener.
        layoutIcons();

        // This listener stays registered, so each layout pass queues another MSG_SHOW_SATELLITE
        // 300 ms later; the handler ignores it while the fan is open.
        mSatellite.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Message message = Message.obtain();
                message.arg1 = MSG_SHOW_SATELLITE;
                messageHandler.sendMessageDelayed(message,300);

            }
        });
    }

    private void layoutIcons() {
        // The center is computed only while still 0: the container's bottom-right corner, inset by
        // half an icon and 30 dp. For example, a container 1080 px wide at 3 px per dp gives 1080
        // - 90 - 90 = 900.
        if (centerX == 0) {
            centerX = mReviewMove.getMeasuredWidth() - iconSize / 2 - ScreenUtils.dpToPx(30.0f);
        }
        if (centerY == 0) {
            centerY = mReviewMove.getMeasuredHeight() - iconSize / 2 - ScreenUtils.dpToPx(30.0f);
        }
        // Clears the container so that only the review icons are its children.
        mReviewMove.removeAllViews();
        for (int i = 0; i < reviewIcons.size(); i++) {
            mReviewMove.addView(reviewIcons.get(i));
        }
        for (int i = 0; i < reviewIcons.size(); i++) {
            // Indices 0 to 2 (character, video, difficult) go on outerRadius at 6, 45 and 84
            // degrees. With four icons, fast review takes the diagonal on innerRadius; with five,
            // normal takes 12 degrees and fast 78 degrees on innerRadius.
            if (i >= 0 && i < 3) {
                ReviewIcon v = reviewIcons.get(i);
                placeIcon(v, outerRadius, INNER_ANGLES[i]);
            }
            else if (reviewIcons.size() == 4 && i == 3) {
                ReviewIcon v = reviewIcons.get(i);
                placeIcon(v, innerRadius, DIAGONAL_ANGLE);
            }
            else if (reviewIcons.size() == 5 && i >= 3) {
                ReviewIcon v = reviewIcons.get(i);
                placeIcon(v, innerRadius, OUTER_ANGLES[i - 3]);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersiveBarHelper.with(this).setColor(HomePageConfig.getAttrColor(this, R.attr.colorAppBackground)).apply();
        setContentView(R.layout.activity_review_entrance);
        ButterKnife.bind(this);

        // The course id selects the course, its data source and the loader class name used below.
        courseId = CourseHelper.getCurrentCourseId();
        currentCourse = CourseRepository.getCourse(courseId);
        appLanguage = LanguageSettings.getAppCurrentLanguage();
        progressManager = new CollectManager(this);
        itemSelector = new ItemSelector(this, courseId);
        dataProvider = currentCourse.dataSource;
        try {
            // The ResourceLoader is built by reflection from the course's loader class name and
            // needs a public constructor taking a Context. On any failure the activity finishes
            // and shows an error toast.
            Class<?> clazz = Class.forName(currentCourse.loaderClassName);
            Constructor<?> constructor = clazz.getConstructor(Context.class);
            reviewProcessor = (ResourceLoader) constructor.newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
            finish(MSG_FINISH);
            ToastUtils.makeText(this, R.string.err_and_try, Toast.LENGTH_SHORT).show();
        }

        // The icons need the container's measured size, so they are built on its first layout. The
        // listener removes itself so this happens once, then it enables and runs the first data
        // load.
        mReviewMove.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mReviewMove.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                createReviewIcons();
                layoutReady = true;
                loadReviewData();
            }
        });

        // Runs before the first layout callback, so tablet icons are built with the narrower 28%
        // width.
        if (TabletUtils.isTablet(this)) {
            iconWidth = (int) (0.28f * ScreenUtils.getScreenWidth() + 0.5f);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the VIP badge and the counts each time the screen resumes; both calls do
        // nothing until the icons exist.
        updateVideoReviewIcon();
        loadReviewData();
    }

    /**
     * Routes the four bound header views; com.teltatro.R and R are the same imported class.
     */
    @OnClick({com.teltatro.R.id.characters, com.teltatro.R.id.word, com.teltatro.R.id.search_bar, com.teltatro.R.id.grammar})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case com.teltatro.R.id.characters:
                onCharactersClicked();
                break;
            case com.teltatro.R.id.grammar:
                onGrammarClicked();
                break;
            case R.id.search_bar:
                openSearch();
                break;
            case com.teltatro.R.id.word:
                onWordClicked();
                break;
        }
    }
}
