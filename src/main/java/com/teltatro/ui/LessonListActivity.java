/*
 * Shows a topic's lessons as swipeable cards in a ViewPager and starts the chosen lesson once its
 * audio is downloaded. Each onResume calls refreshLessons, which rebuilds the card list from
 * topic.lessons. It drops speaking lessons when the speak setting is off, and outside topic type 1
 * it drops lessons whose stored exist flag is "0". It then puts a tip card first and, once every
 * normal lesson is learned, a review card last. Tapping a card's button stores that lesson in
 * fields and starts a background download through AudioPathResolver, whose listener callbacks
 * drive the download mask; on completion startLesson opens the screen that suits lessonType and
 * topic.type. Topic type 1 hides the pager, downloads its first lesson straight from onResume, and
 * finishes after launching or on error.
 */
package com.teltatro.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltatro.R;
import com.teltatro.StyleableAttrs;
import com.teltatro.core.AppState;
import com.teltatro.core.Lesson;
import com.teltatro.core.Topic;
import com.teltatro.core.TopicManager;
import com.teltatro.core.resource.AudioPathResolver;
import com.teltatro.core.session.SettingsManager;
import com.teltatro.ui.home.common.HomeConstants;
import com.teltatro.ui.layouts.PagerContainer;
import com.teltatro.ui.layouts.ParallaxLayout;
import com.teltatro.ui.lesson.activity.NormalLessonActivity;
import com.teltatro.ui.lesson.activity.ShortCutActivity;
import com.teltatro.ui.lesson.activity.SpeakingLessonActivity;
import com.teltatro.ui.review.ReviewLoadingActivity;
import com.teltatro.ui.review.helper.ReviewHelper;
import com.teltatro.ui.review.layouts.RoundViewMask;
import com.teltatro.utils.common.ReflectionUtils;
import com.teltatro.ui.tip.TipAllActivity;
import com.teltatro.utils.AppInitializer;
import com.teltatro.utils.CommonUtils;
import com.teltatro.utils.DisplayUtils;
import com.teltatro.utils.common.ImageUtils;
import com.teltatro.utils.CollectionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class LessonListActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        AudioPathResolver.DownloadListener {

    /**
     * Intent extra key for the topic id; onCreate finishes when it is missing, because it then
     * reads as NO_VALUE (-1), and startLesson forwards the same key to the lesson screen.
     */
    public static final String EXTRA_TOPIC_ID = "topic_id";
    private static final String TAG = "LessonListActivity";
    private View closeContainer;
    private TextView titleView;
    private ImageView iconView;
    private ViewPager pager;
    private PagerContainer pagerContainer;
    /**
     * Lessons shown by the pager, rebuilt on every refresh; list index i is also page index i,
     * with the tip placeholder at 0 when present, and the review card, when added, sits one past
     * the last lesson.
     */
    private ArrayList<Lesson> lessons = new ArrayList<>();
    private Topic topic;
    private ParallaxLayout parallaxLayout;
    private View downloadMask;
    private TextView progressText, progressDescription;
    private ProgressBar progressBar;
    private Button downloadCancel;
    private AudioPathResolver downloadManager;

    private SettingsManager settingManager;

    /**
     * When true, refreshLessons asks TopicManager whether the topic has tips and, if so, prepends
     * the tip card.
     */
    private boolean showTip = true;
    /**
     * Set by refreshLessons from isAllLearned; true means a review card was appended.
     */
    private boolean hasReview = false;
    /**
     * Set from the "lesson_continue" extra in onNewIntent; the next refresh uses it to move one
     * page past the remembered lesson and then clears it, and startLesson also clears it.
     */
    private boolean continueLesson = false;
    /**
     * Allows a one-time automatic jump to the review card or back to the tip card; cleared as soon
     * as either jump is made.
     */
    private boolean autoScroll = true;
    /**
     * Guards the first computation of itemWidth so later review-card layouts reuse the same value.
     */
    private boolean firstLayout = true;

    /**
     * Page index of the review card, or -1 until one has been added.
     */
    private int reviewIndex = -1;
    /**
     * Page to show; -1 means none chosen yet, so refreshLessons picks one. onPageSelected and
     * button taps update it, so a later resume returns to the same card.
     */
    private int currentPosition = -1;
    private ReviewHelper reviewHelper;
    /**
     * Card width in pixels used to size the review icons: 75% of screen width minus 20dp, set on
     * the first review-card layout.
     */
    private int itemWidth = 0;
    private View pagerLayout;
    private View tipView;

    /**
     * Colors and button drawable name come either from the saved instance state or from the
     * HomeConstants static fields; -1 only marks them as not yet set.
     */
    private int reviewColor = -1;
    private int backgroundColor = -1;
    /**
     * Name of a drawable resolved by ReflectionUtils through StyleableAttrs.DrawableResource into
     * the lesson and review button backgrounds; null or empty keeps the layout's own background.
     */
    private String buttonName;

    private static final int NO_VALUE = -1;

    /**
     * Snapshot of the lesson whose button was tapped, written by the click handler and
     * startLessonDownload and read by startLesson only after the download completes.
     */
    private int lessonIndex;
    private String lessonId;
    private int lessonState;
    private int lessonType;
    /**
     * Values compared against lessonType; the tip placeholder uses type 2.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_SPEAKING = 1;
    /**
     * Button whose tap started the current download; it is made clickable again on cancel, error
     * or lesson launch.
     */
    private Button currentButton;

    /**
     * Registered on the pager container in onCreate; each reported page change shows the position
     * in a short toast.
     */
    private PagerContainer.PageChangeListener pageListener = new PagerContainer.PageChangeListener() {
        @Override
        public void onPageChanged(int position) {
            Toast.makeText(LessonListActivity.this, "position : " + position, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Rebuilds every card view and the adapter, then picks the page to show; it is called from
     * onResume, so lesson states changed by a finished lesson are picked up.
     */
    private void refreshLessons() {
        lessons.clear();
        List<View> pageViews = new ArrayList<View>();

        lessons.addAll(topic.lessons);
        if (lessons == null) {
            return;
        }

        // shield the speaking lessons.
        if (!settingManager.getSpeakSetting()) {
            // Matches are gathered first and removed after the loop, because removing inside a
            // for-each over the same ArrayList throws ConcurrentModificationException.
            ArrayList<Lesson> needToDelete = new ArrayList<Lesson>();
            for (Lesson lesson : lessons) {
                // Type 1 is the speaking type, the same value as TYPE_SPEAKING.
                if (lesson.lessonType == 1) {
                    needToDelete.add(lesson);
                }
            }
            lessons.removeAll(needToDelete);
        }

        // outside the shortcut topic, hide lessons whose state flag is "0"
        if(topic.type != 1) {
            ArrayList<Lesson> needToDelete = new ArrayList<Lesson>();
            for (Lesson lesson : lessons) {
                // The exist flag comes from AppState, keyed by lesson id, and is read for each
                // remaining lesson.
                String exist = AppState.getState(lesson.lessonId, this.getApplication()).exist;
                if( exist.equals("0") ) {
                    needToDelete.add(lesson);
                }
            }
            lessons.removeAll(needToDelete);
        }

        // Stays false when showTip is off; it is later used to keep the tip card out of the lesson
        // numbering.
        boolean hasTip = false;
        if (showTip) {
            hasTip = TopicManager.hasTips(topic.id, this.getApplicationContext());
            if (hasTip) {
                // The placeholder has only its type set; lessonType 2 at index 0 is exactly what
                // hasTipItem checks for.
                Lesson tipLesson = new Lesson();
                tipLesson.lessonType = 2;
                lessons.add(0, tipLesson);
            }
        }

        // Page indices of the first learned (state 1) and first uncompleted (state 2) lesson, used
        // after the loop to choose the starting page.
        int lastLearned = NO_VALUE;
        int lastUncomplete = NO_VALUE;

        for (int i = 0; i < lessons.size(); i++) {
            final Lesson lesson = lessons.get(i);
            LayoutInflater inflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);

            if (lesson.lessonType == 2) {
                // The tip card is kept in a field so that loadTipGif, onPageSelected and the
                // background hooks can reach it later.
                tipView = inflater.inflate(R.layout.item_lesson_tip, null, true);
                tipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(LessonListActivity.this, TipsActivity.class);
                        i.putExtra("key_topic_id", topic.id);
                        startActivity(i);
                    }
                });
                // Swaps the pressed background on down and restores it on up or cancel; returning
                // false lets the click listener still receive the tap.
                tipView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        final int action = motionEvent.getAction();
                        switch (action & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_DOWN:
                                tipView.setBackgroundResource(R.drawable.tips_background_click);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                tipView.setBackgroundResource(R.drawable.tips_background);
                                break;
                        }
                        return false;
                    }
                });
                // Each card is tagged with its page index as a string.
                tipView.setTag(i + "");
                pageViews.add(tipView);

                View imgContainer = tipView.findViewById(R.id.icon_parent);
                TextView title = (TextView)tipView.findViewById(R.id.title);
                ImageView imageView = (ImageView) tipView.findViewById(R.id.center_icon);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                int [] size = new int[2];
                CommonUtils.getScreenSize(this, size);
                // size[0] is used as screen width and size[1] as height. The cover image may use
                // 60% of the height plus the container's bottom padding and 75% of the width,
                // minus the cover paddings and the title's text height.
                int maxHeight = (int) (size[1] * 0.6f) + pagerContainer.getPaddingBottom();
                int maxWidth = (int) (size[0] * 0.75f);

                int left = getResources().getDimensionPixelSize(R.dimen.tip_cover_left_padding);
                int right = getResources().getDimensionPixelSize(R.dimen.tip_cover_right_padding);
                int top = getResources().getDimensionPixelSize(R.dimen.tip_cover_top_padding);
                int bottom = getResources().getDimensionPixelSize(R.dimen.tip_cover_bottom_padding);
                int titleHeight = CommonUtils.getTextHeight(title);

                Log.v(TAG, "text height : " + titleHeight);
                maxHeight = maxHeight - top - titleHeight - bottom;
                maxWidth = maxWidth - left - right;

                int calWidth = maxWidth;
                // The image is fitted into a 4:3 box. Example: maxWidth 600 gives 600x450; if
                // maxHeight is only 400, the height-bound branch gives 533x400.
                int calHeight = maxWidth * 3 / 4;

                if (calHeight > maxHeight) {
                    params.width = maxHeight * 4 / 3;
                    params.height = maxHeight;
                } else {
                    params.width = calWidth;
                    params.height = calHeight;
                }

                Log.v(TAG, "===== caculate size ========");
                Log.v(TAG, "width : " + params.width);
                Log.v(TAG, "height : " + params.height);
                Log.v(TAG, " ========================== ");

                ViewTreeObserver vto = imgContainer.getViewTreeObserver();
                final ImageView finalImageView = imageView;
                // After layout, the measured container is compared with the image. While the image
                // fits, the listener stays registered and runs again on later passes; once the
                // image overflows, it removes itself and refits the image to the container at 4:3
                // with the same rule.
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Log.v(TAG, " ===== after size =====");
                        Log.v(TAG, "width : " + finalImageView.getWidth());
                        Log.v(TAG, "height : " + finalImageView.getHeight());
                        Log.v(TAG, "container width : " + imgContainer.getWidth());
                        Log.v(TAG, "container height : " + imgContainer.getHeight());
                        Log.v(TAG, "title height : " + title.getHeight());
                        Log.v(TAG, "pager height : " + tipView.getHeight());
                        Log.v(TAG, " ===================== ");

                        int containerWidth = imgContainer.getWidth();
                        int containerHeight = imgContainer.getHeight();

                        if (containerWidth >= finalImageView.getWidth()
                                && containerHeight >= finalImageView.getHeight()) {
                            return;
                        }

                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) finalImageView.getLayoutParams();
                        ViewTreeObserver obs = imgContainer.getViewTreeObserver();
                        obs.removeGlobalOnLayoutListener(this);

                        int calWidth = containerWidth;
                        int calHeight = containerWidth * 3 / 4;

                        if (calHeight > containerHeight) {
                            params.width = containerHeight * 4 / 3;
                            params.height = containerHeight;
                        } else {
                            params.width = calWidth;
                            params.height = calHeight;
                        }
                        finalImageView.setLayoutParams(params);
                    }
                });

                // This first estimate is applied before layout; the listener above corrects it
                // only if it turns out too large.
                imageView.setLayoutParams(params);
            } else {
                View pageView = inflater.inflate(R.layout.item_lesson_list, null, true);
                pageView.setTag(i + "");

                View speakLessonTip = pageView.findViewById(R.id.speak_lesson_tip);
                View normalContent = pageView.findViewById(R.id.normal_content);
                View speakContent = pageView.findViewById(R.id.speak_content);

                ImageView learnFlag = (ImageView) pageView.findViewById(R.id.learn_flag);
                // Only the first match of each state is kept; i includes the tip offset, so both
                // values are page indices.
                if (lastLearned == NO_VALUE && lesson.lessonState == 1) {
                    lastLearned = i;
                } else if (lastUncomplete == NO_VALUE && lesson.lessonState == 2) {
                    lastUncomplete = i;
                }
                // State 1 counts as learned and gets the filled star; every other state gets the
                // empty one.
                if (lesson.lessonState == 1) {
                    learnFlag.setImageResource(R.drawable.pic_star_selected);
                } else {
                    learnFlag.setImageResource(R.drawable.pic_star_default);
                }

                if (lesson.lessonType == 0) {
                    normalContent.setVisibility(View.VISIBLE);
                    speakContent.setVisibility(View.GONE);

                    // Init view.
                    TextView cardTitle = (TextView) pageView.findViewById(R.id.card_title);
                    TextView wordContent = (TextView) pageView.findViewById(R.id.word_content);
                    TextView grammarContent = (TextView) pageView.findViewById(R.id.grammar_content);

                    // The tip card is left out of the numbering. Example: tip plus five lessons
                    // makes lessons.size() 6, so page 3 is formatted with 3 and 5.
                    cardTitle.setText(String.format(getResources().getString(R.string.lesson_cover_title),
                            i + 1 - (hasTip ? 1 : 0), lessons.size() - (hasTip ? 1 : 0)));
                    if (TextUtils.isEmpty(Lesson.getLessonKeyword(lesson, this.getApplicationContext()))) {
                        wordContent.setVisibility(View.GONE);
                    } else {
                        wordContent.setVisibility(View.VISIBLE);
                        wordContent.setText(Lesson.getLessonKeyword(lesson, this.getApplicationContext()));
                    }
                    String grammars = Lesson.getLessonGrammar(lesson, this.getApplicationContext());
                    if (TextUtils.isEmpty(grammars)) {
                        grammarContent.setVisibility(View.GONE);
                    } else {
                        grammarContent.setVisibility(View.VISIBLE);
                        // Grammar points separated by ';' are shown one per line, with a newline
                        // after each, including the last.
                        String[] items = grammars.split(";");
                        grammars = "";
                        for (String s : items) {
                            grammars += s + "\n";
                        }
                        grammarContent.setText(grammars);
                    }
                } else if (lesson.lessonType == 1) {  // speaking lessons
                    // Init view.
                    TextView cardTitle = (TextView) pageView.findViewById(R.id.card_title);
                    cardTitle.setText(String.format(getResources().getString(R.string.lesson_cover_title),
                            i + 1 - (hasTip ? 1 : 0), lessons.size() - (hasTip ? 1 : 0)));

                    normalContent.setVisibility(View.GONE);
                    speakContent.setVisibility(View.VISIBLE);
                    speakLessonTip.setVisibility(View.VISIBLE);
                    speakLessonTip.setClickable(true);

                    speakLessonTip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(LessonListActivity.this, TipAllActivity.class);
                            intent.putExtra("key_tip_type", 2);
                            startActivity(intent);
                        }
                    });

                    ImageView speakIcon = (ImageView) pageView.findViewById(R.id.speak_icon);
                    // The speak icon is tinted with the topic background color.
                    ImageUtils.setTintedImage(speakIcon, R.drawable.pic_lesson, backgroundColor);
                }

                // index is the 1-based page number, sent as lesson_index, so with a tip card the
                // first lesson sends 2. pos is the 0-based page index kept as currentPosition.
                final int index = i + 1;
                final int pos = i;
                final Button okBtn = (Button) pageView.findViewById(R.id.ok_btn);
                final ProgressBar progressBar = (ProgressBar) pageView.findViewById(R.id.progress_bar);
                okBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The button stays unclickable until the download completes, fails or is
                        // cancelled, so repeated taps cannot start more downloads.
                        okBtn.setClickable(false);
                        currentButton = okBtn;
                        currentPosition = pos;
                        lessonIndex = index;
                        startLessonDownload(lesson);
                    }
                });

                // State 0 means locked: grey text, disabled drawable and no clicks.
                if (lesson.lessonState == 0) {
                    okBtn.setBackgroundResource(R.drawable.btn_check_disabled);
                    okBtn.setText(getResources().getString(R.string.lock));
                    okBtn.setTextColor(Color.parseColor("#cdcdcd"));
                    okBtn.setClickable(false);
                } else {
                    if (!TextUtils.isEmpty(buttonName)) {
                        int bgId = ReflectionUtils.getResourceId(buttonName,
                                StyleableAttrs.DrawableResource.class);
                        okBtn.setBackground(getResources().getDrawable(bgId));
                    }
                    okBtn.setTextColor(Color.WHITE);
                    // Speaking lessons always read "speak"; normal lessons read "redo" when
                    // learned and "start" when uncompleted, and keep the layout's text in any
                    // other state.
                    if (lesson.lessonType == 1) {
                        okBtn.setText(getResources().getString(R.string.speak));
                    } else if (lesson.lessonType == TYPE_NORMAL) {
                        if (lesson.lessonState == 1) {
                            okBtn.setText(getResources().getString(R.string.redo));
                        } else if(lesson.lessonState == 2) {
                            okBtn.setText(getResources().getString(R.string.start));
                        }
                    }

                    okBtn.setClickable(true);
                }

                pageViews.add(pageView);
            }
        }

        // The review card is built only when every normal lesson is learned; see isAllLearned for
        // the empty case.
        hasReview = isAllLearned();

        if (hasReview) {
            // ReviewHelper gives a level; 0, 1 and 2 each get their own icon and text below.
            int reviewState = getReviewLevel();
            LayoutInflater inflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);
            final View pageView = inflater.inflate(R.layout.item_lesson_review, null, true);

            final TextView reviewContent = (TextView) pageView.findViewById(R.id.review_content);
            Button okBtn = (Button) pageView.findViewById(R.id.ok_btn);
            if (!TextUtils.isEmpty(buttonName)) {
                int bgId = ReflectionUtils.getResourceId(buttonName,
                        StyleableAttrs.DrawableResource.class);
                okBtn.setBackground(getResources().getDrawable(bgId));
            }

            final RelativeLayout iconContainer = (RelativeLayout) pageView.findViewById(R.id.icon_container);
            iconContainer.setBackgroundColor(reviewColor);
            final int finalReviewState = reviewState;
            // Icons are placed after layout because their sizes depend on itemWidth. The listener
            // removes itself first, so it runs once per built card, and removeAllViews clears
            // anything already in the container.
            iconContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    iconContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    iconContainer.removeAllViews();
                    if (firstLayout) {
                        firstLayout = false;
                        int[] size = new int[2];
                        CommonUtils.getScreenSize(LessonListActivity.this, size);
                        // Example: a 1080px-wide screen at a density where 20dp is 60px gives 810
                        // - 60 = 750.
                        itemWidth = (int) (size[0] * 0.75  - DisplayUtils.dpToPx(LessonListActivity.this, 20));
                    }

                    ImageView mainIcon = new ImageView(LessonListActivity.this);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    // The main icon is a square 17% of itemWidth wide, centred on a point 30% of
                    // itemWidth down. With 750 it is 128px, topMargin (int)(225 - 64 + 0.5) = 161.
                    lp.width = (int) (itemWidth * 0.17f + 0.5f);
                    lp.height = lp.width;
                    lp.topMargin = (int) ((itemWidth * 0.3f) - lp.height * 0.5f + 0.5f);

                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL, R.id.icon_container);
                    iconContainer.addView(mainIcon, lp);

                    if (finalReviewState == 0) {
                        mainIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_review_state_lv0));
                        ImageView strip = new ImageView(LessonListActivity.this);
                        strip.setImageDrawable(getResources().getDrawable(R.drawable.icon_water_drop_normal));
                        RelativeLayout.LayoutParams dropLp = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // Level 0 draws a narrow drop, 5% of itemWidth wide and 1.96 times as
                        // tall, centred on the same point as the main icon.
                        dropLp.width = (int) (itemWidth * 0.05f + 0.5f);
                        dropLp.height = (int) (dropLp.width * 1.96f + 0.5f);
                        dropLp.topMargin = (int) ((itemWidth * 0.3f) - dropLp.height * 0.5f + 0.5f);

                        dropLp.addRule(RelativeLayout.CENTER_HORIZONTAL, R.id.icon_container);
                        iconContainer.addView(strip, dropLp);
                    } else if (finalReviewState == 1) {
                        mainIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_review_state_lv1));
                        ImageView drop = new ImageView(LessonListActivity.this);
                        drop.setImageDrawable(getResources().getDrawable(R.drawable.icon_water_drop_parallex));
                        RelativeLayout.LayoutParams dropLp = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // Levels 1 and 2 place the drop the same way and differ only in the main
                        // icon drawable.
                        dropLp.width = (int) (itemWidth * 0.07f + 0.5f);
                        dropLp.height = (int) (dropLp.width * 1.2f + 0.5f);
                        // the drop sits at the upper right edge of the main icon
                        dropLp.leftMargin = (int) ((itemWidth * 0.5f) + lp.width * 0.5f - dropLp.width + 0.5f - 2);
                        dropLp.topMargin = (int) ((itemWidth * 0.3f) - dropLp.height - lp.width * 0.5f
                                + DisplayUtils.dpToPx(LessonListActivity.this, 8) + 0.5f);

                        iconContainer.addView(drop, dropLp);
                    } else if (finalReviewState == 2) {
                        mainIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_review_state_lv2));
                        ImageView drop = new ImageView(LessonListActivity.this);
                        drop.setImageDrawable(getResources().getDrawable(R.drawable.icon_water_drop_parallex));
                        RelativeLayout.LayoutParams dropLp = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        dropLp.width = (int) (itemWidth * 0.07f + 0.5f);
                        dropLp.height = (int) (dropLp.width * 1.2f + 0.5f);
                        dropLp.leftMargin = (int) ((itemWidth * 0.5f) + lp.width * 0.5f - dropLp.width + 0.5f - 2);
                        dropLp.topMargin = (int) ((itemWidth * 0.3f) - dropLp.height - lp.width * 0.5f
                                + DisplayUtils.dpToPx(LessonListActivity.this, 8) + 0.5f);

                        iconContainer.addView(drop, dropLp);
                    }

                    // The ring mask is added last, so it is drawn over both icons; its height of
                    // half itemWidth plus 4.5 matches the layout params given below.
                    RoundViewMask maskView = new RoundViewMask(LessonListActivity.this);
                    final int finalRingColor = reviewColor;
                    maskView.setOutCircleColor(finalRingColor);
                    maskView.setBackColor("#ffffff");
                    maskView.setCircle(new float[]{0.5f, 0.3f}, 0.2f);
                    maskView.setMaskSize(itemWidth, (int) (itemWidth * 0.5f + 4.5f));

                    lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) (itemWidth * 0.5f + 4.5f));
                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL, R.id.icon_container);
                    iconContainer.addView(maskView, lp);
                }
            });

            // Levels 1 and 2 share the same text; level 0 tells the user no review is needed.
            if (reviewState == 0) {
                reviewContent.setText(getResources().getString(R.string.info_noneed_review));
            } else if (reviewState == 1) {
                reviewContent.setText(getResources().getString(R.string.info_need_review));
            } else if (reviewState == 2) {
                reviewContent.setText(getResources().getString(R.string.info_need_review));
            }

            okBtn.setClickable(true);
            final int finalReviewState1 = reviewState;
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(LessonListActivity.this, ReviewLoadingActivity.class);
                    // The review screen receives the review level and the topic id, with
                    // review_type fixed at 1.
                    i.putExtra("review_type", 1);
                    i.putExtra("review_state", finalReviewState1);
                    i.putExtra("review_topic_id", topic.id);
                    startActivity(i);
                }
            });

            pageViews.add(pageView);
            // The review card is always the last page.
            reviewIndex = pageViews.size() - 1;

        }

        // A new adapter over the freshly built views replaces the previous one on each refresh.
        PagerAdapter lessonAdapter = new LessonPagerAdapter(pageViews);
        pager.setAdapter(lessonAdapter);
        // Up to three cards on each side stay attached, and clipping is off so neighbouring cards
        // drawn outside the pager's bounds stay visible.
        pager.setOffscreenPageLimit(3);
        pager.setClipChildren(false);
        pager.setOnPageChangeListener(this);

        // An uncompleted lesson takes priority over the first learned one. Example: tip, L1
        // learned, L2 uncompleted gives 1 and 2, so the start page is 2. With neither, -1 remains,
        // which ViewPager clamps to the first page.
        if (lastUncomplete != NO_VALUE) {
            lastLearned = lastUncomplete;
        }

        // A page remembered from an earlier tap or swipe is kept.
        if (currentPosition == -1) {
            currentPosition = lastLearned;
        }

        // Continuing after a lesson moves one page forward when an uncompleted lesson exists,
        // unless the current page is already the last lesson.
        if (continueLesson && (lastUncomplete != NO_VALUE)) {
            if (currentPosition < lessons.size() - 1) {
                currentPosition++;
            } else {
                continueLesson = false;
            }
        }

        // With everything learned and autoScroll still set, the refresh jumps to the review card
        // once and returns, skipping the tip GIF step.
        if (autoScroll && hasReview && (lastUncomplete == NO_VALUE)) {
            // Set to the review page.
            currentPosition = reviewIndex;
            pager.setCurrentItem(currentPosition, true);
            autoScroll = false;
            return;
        }

        if (continueLesson) {
            // The page change is posted with a 50 ms delay instead of being made in place, and the
            // flag is cleared so only one refresh continues.
            pager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pager.setCurrentItem(currentPosition, true);
                }
            }, 50);
            continueLesson = false;
        } else {
            // On the first refresh, a start page just after the tip card is replaced by the tip
            // card itself.
            if (hasTipItem() && currentPosition == 1 && autoScroll) {
                autoScroll = false;
                currentPosition = 0;
            }
            pager.setCurrentItem(currentPosition, true);
        }

        // The tip GIF is loaded only when the tip card is the page in view; together with
        // loadTipGif's own delay it starts about 600 ms later.
        if (hasTipItem() && currentPosition == 0) {
            tipView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadTipGif();
                }
            }, 300);
        }
    }

    /**
     * Only normal lessons (type 0) are checked. An empty list gives false, while a list holding
     * only tip or speaking lessons gives true.
     */
    private boolean isAllLearned() {
        if (CollectionUtils.isNotEmptyCollection(lessons)) {
            for (Lesson lesson : lessons) {
                if (lesson.lessonType != 0) {
                    continue;
                }
                if (lesson.lessonState != 1) {
                    return false;
                }
            }

        } else {
            return false;
        }
        return true;
    }

    /**
     * Ids of the learned normal lessons are passed to ReviewHelper, which returns the level.
     */
    private int getReviewLevel() {
        List<String> lessonStrings = new ArrayList<>();
        for (Lesson lesson : lessons) {
            if (lesson.lessonType != 0) {
                continue;
            }
            if (lesson.lessonState == 1) {
                lessonStrings.add(lesson.lessonId);
            }
        }

        return reviewHelper.getReviewState(lessonStrings);
    }

    /**
     * Serves the prebuilt card views: instantiateItem attaches the view at a position and returns
     * it as the page key, isViewFromObject compares by identity, and destroyItem detaches the same
     * view, so revisiting a page reuses its view.
     */
    class LessonPagerAdapter extends PagerAdapter {

        private List<View> views;

        public LessonPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = this.views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView(this.views.get(position));
        }

        @Override
        public int getCount() {
            return this.views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }
    /**
     * Must run before onResume, which reads downloadMask; onCreate calls it at the end. The mask
     * starts hidden and this activity is registered as the resolver's listener.
     */
    private void initDownloadMask() {
        downloadMask = findViewById(R.id.download_mask);
        downloadMask.setVisibility(View.GONE);
        downloadManager = new AudioPathResolver(this);
        downloadManager.setDownloadListener(this);
        progressText = (TextView)downloadMask.findViewById(R.id.progress);
        progressBar = (ProgressBar) downloadMask.findViewById(R.id.progress_bar);
        progressDescription = (TextView)downloadMask.findViewById(R.id.progress_description);
        downloadCancel = (Button) downloadMask.findViewById(R.id.download_cancel);
        // Cancel hides the mask, flags the resolver as canceled and re-enables the tapped button.
        downloadCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadMask.setVisibility(View.GONE);
                downloadManager.setCanceled(true);
                if (currentButton != null) {
                    currentButton.setClickable(true);
                }
            }
        });
    }

    /**
     * Runs on the UI thread from onDownloadComplete, using the lesson fields stored when the
     * download began.
     */
    private void startLesson() {
        continueLesson = false;
        if (currentButton != null && currentButton.getVisibility() == View.VISIBLE) {
            currentButton.setClickable(true);
        }
        Intent i = new Intent(LessonListActivity.this,
                NormalLessonActivity.class);
        // The play_animator extra is put only on the normal-lesson intent; when i is replaced
        // below for speaking or type-1 topics, the new intent does not carry it.
        if (lessonId.equals("215") && lessonState == 2) {
            i.putExtra("play_animator", true);
        }
        if ( lessonType == TYPE_SPEAKING ) {
            i = new Intent(LessonListActivity.this, SpeakingLessonActivity.class);
        } else {
            if( topic.type == 1 ) {
                i = new Intent(LessonListActivity.this,
                        ShortCutActivity.class);
            }
        }
        // These extras go on whichever intent was chosen.
        i.putExtra("lesson_index", lessonIndex);
        i.putExtra("lesson_id", lessonId);
        i.putExtra("lesson_state", lessonState);
        i.putExtra("lesson_type", lessonType);
        i.putExtra("topic_type", topic.type);
        i.putExtra(EXTRA_TOPIC_ID, topic.id);
        startActivity(i);
        // Type-1 topics close this screen after launching, since it has no list to go back to.
        if( topic.type == 1) {
            finish();
        }
    }

    /**
     * The tip card can only be at index 0, where refreshLessons inserts it.
     */
    private boolean hasTipItem() {
        if (lessons == null || lessons.size() == 0)
            return false;
        if (lessons.get(0) != null && lessons.get(0).lessonType == 2)
            return true;
        return false;
    }

    /**
     * Decodes the animated tip icon from a drawable resource after a 300 ms delay; a missing
     * resource or a read error is printed and the icon is left unchanged.
     */
    private void loadTipGif() {
        if (tipView == null) {
            return;
        }

        final ImageView tipIcon = (ImageView) tipView.findViewById(R.id.center_icon);
        tipView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    GifDrawable drawable = new GifDrawable(getResources(), R.drawable.tip_icon);
                    tipIcon.setImageDrawable(drawable);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, 300);

    }

    // Download Listener.
    @Override
    public void onDownloadError(int code) {
        // While paused, errors are dropped with no UI change. Callbacks may arrive on the worker
        // thread started in startLessonDownload, so every UI change below goes through
        // runOnUiThread.
        if( paused == 1 ) {
            return;
        }
        // Codes 5, 4 and 6 each show their own toast; any other code shows none but still gets the
        // steps that are common to all codes.
        if (code == 5) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), R.string.common_network_error,
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
        // The button is copied into a local first, so the runnable re-enables the button that was
        // current when the error arrived.
        final Button failedButton = currentButton;
        if (failedButton != null) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    failedButton.setClickable(true);
                }
            });
        }

        if (code == 4) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.lesson_download_failed),
                            Toast.LENGTH_SHORT).show();
                }
            });
        }

        if (code == 6) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.login_err_common), Toast.LENGTH_SHORT).show();
                }
            });
        }

        // For every error the mask is hidden; type-1 topics also finish, as they have no list to
        // fall back to.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadMask.setVisibility(View.GONE);
                if( topic.type  == 1 ) {
                    LessonListActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void onDownloadProgressRaw(int totalSize, int downloadedSize, int percent) {

    }

    /**
     * A non-null message replaces the percent text; for example progress 42 with a null message
     * shows "42%". The bar always takes the number.
     */
    @Override
    public void onProgressUpdate(final int progress, final String message) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressText.setText(message == null ? (progress + "%") : message);
                progressBar.setProgress(progress);
            }
        });
    }

    /**
     * The lesson fields are set before the thread starts so startLesson can read them once the
     * download completes. The download runs off the UI thread, and type-1 topics pass topic.type
     * to the resolver.
     */
    public void startLessonDownload(final Lesson lesson) {
        lessonId = lesson.lessonId;
        lessonState = lesson.lessonState;
        lessonType = lesson.lessonType;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                if( topic.type == 1 ) {
                    downloadManager.downloadLesson(lesson.lessonId,
                            LessonListActivity.this.getApplicationContext(),
                            topic.type);
                } else {
                    downloadManager.downloadLesson(lesson.lessonId,
                            LessonListActivity.this.getApplicationContext());
                }
            }
        });
        t.start();
    }

    /**
     * Description text from the resolver is shown under the progress bar.
     */
    @Override
    public void onDownloadDescription(final String description) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDescription.setText(description);
            }
        });
    }

    /**
     * The resolver asks for the mask through this callback; it is shown on the UI thread.
     */
    @Override
    public void showDownloadMask() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadMask.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The resolver is flagged as canceled, then the mask is hidden and the lesson is opened on the
     * UI thread.
     */
    @Override
    public void onDownloadComplete() {
        downloadManager.setCanceled(true);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadMask.setVisibility(View.GONE);
                startLesson();
            }
        });
    }

    /**
     * Clears the tip card's background drawable (resource 0 means none); restoreBackground puts it
     * back.
     */
    @Override
    protected void releaseBackground() {
        if (tipView != null) {
            tipView.findViewById(R.id.rl_bg).setBackgroundResource(0);
        }
    }

    @Override
    protected void restoreBackground() {
        if (tipView != null) {
            tipView.findViewById(R.id.rl_bg).setBackgroundResource(R.drawable.tips_background);
        }
    }

    @Override
    public void onBackPressed() {
        // The download is cancelled only while the mask is visible, that is, while a download is
        // shown as running.
        if( downloadManager != null && downloadMask.getVisibility() == View.VISIBLE ) {
            downloadManager.setCanceled(true);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored instance reuses the saved colors and button name; a fresh one copies them
        // from HomeConstants and leaves buttonName null when that value is empty.
        if (savedInstanceState != null) {
            backgroundColor = savedInstanceState.getInt("rgb");
            reviewColor = savedInstanceState.getInt("argb");
            buttonName = savedInstanceState.getString("btnName");
        } else {
            reviewColor = HomeConstants.argbColor;
            backgroundColor = HomeConstants.rgbColor;
            if (!TextUtils.isEmpty(HomeConstants.buttonName)) {
                buttonName = HomeConstants.buttonName;
            }
        }

        setContentView(R.layout.activity_lessonlist);
        reviewHelper = new ReviewHelper(this);

        pagerLayout = findViewById(R.id.pager_layout);
        // Once, after the first layout, the pager area height is set to 60% of screen height plus
        // 30dp.
        pagerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                pagerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int[] size = new int[2];
                CommonUtils.getScreenSize(LessonListActivity.this, size);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pagerLayout.getLayoutParams();
                lp.height = (int) (size[1] * 0.6f) + DisplayUtils.dpToPx(LessonListActivity.this, 30);
                pagerLayout.setLayoutParams(lp);
            }
        });
        closeContainer = findViewById(R.id.close_btn_container);
        closeContainer.setClickable(true);
        closeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonListActivity.this.finish();

            }
        });

        settingManager = SettingsManager.getInstance(this);

        // A missing extra reads as NO_VALUE, so the screen closes at once, as it also does when no
        // topic is found.
        int topicId = getIntent().getIntExtra(EXTRA_TOPIC_ID, NO_VALUE);
        if (topicId < 0) {
            finish();
            return;
        }
        if (topicId == 50) {
            AppInitializer.init(getApplicationContext());
        }
        topic = TopicManager.getTopic(topicId, this.getApplicationContext());

        if (topic == null) {
            finish();
            return;
        }

        parallaxLayout = (ParallaxLayout) findViewById(R.id.main);
        parallaxLayout.setUiContext(this);
        parallaxLayout.setBackgroundColor(backgroundColor);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(CommonUtils.formatText(topic.title, true));

        iconView = (ImageView) findViewById(R.id.icon);
        ViewGroup.LayoutParams iconParams = iconView.getLayoutParams();
        iconView.setBackgroundColor(backgroundColor);
        // The topic icon is a square 27% of display height; for example 2000px gives 540px.
        iconParams.width = (int) (DisplayUtils.getDisplaySize(this).y * 0.27 + 0.5);
        iconParams.height = (int) (DisplayUtils.getDisplaySize(this).y * 0.27 + 0.5);
        iconView.setLayoutParams(iconParams);
        TopicManager.loadIcon(this, topic.icon, iconView, topic.iconType);


        pagerContainer = (PagerContainer) findViewById(R.id.pager_container);
        pager = (ViewPager) findViewById(R.id.pager);

        // The gap between cards is 5.6% of display width; 1080px gives (int)(60.48 + 0.5) = 60px.
        int pageMargin = (int) (DisplayUtils.getDisplaySize(this).x * 0.056f + 0.5f);

        pager.setPageMargin(pageMargin);
        pagerContainer.setParallaxLayout((ParallaxLayout) findViewById(R.id.main));

        pagerContainer.setPageListener(pageListener);

        // Type-1 topics show no cards; onResume downloads their first lesson directly.
        if( topic.type == 1) {
            pagerContainer.setVisibility(View.GONE);
        }

        initDownloadMask();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    /**
     * Records the page for the next refresh. The tip GIF is loaded when the tip card is selected
     * and its drawable cleared on any other page.
     */
    @Override
    public void onPageSelected(int position) {
        Log.v(TAG, "position : " + position);
        currentPosition = position;
        if (hasTipItem() && (tipView != null)) {
            if (position == 0) {
                loadTipGif();
            } else {
                ((ImageView) tipView.findViewById(R.id.center_icon)).setImageDrawable(null);
            }
        }
    }

    /**
     * 1 from onPause until onResume resets it; onDownloadError reads it to ignore errors while
     * paused.
     */
    private int paused = 0;

    @Override
    public void onPause() {
        super.onPause();
        // The background bitmap is recycled on pause and restored by reset on resume.
        parallaxLayout.recycleBitmap();
        paused = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        parallaxLayout.reset();

        // Rebuilt on every resume so lesson states changed elsewhere are shown.
        refreshLessons();

        // The first entry of the unfiltered topic.lessons is downloaded unless the mask is already
        // showing. An empty list or a null first lesson shows a toast and finishes without
        // resetting paused.
        if (topic.type == 1) {
            if (topic.lessons.size() > 0) {
                Lesson lesson = topic.lessons.get(0);
                if (lesson != null) {
                    if( downloadMask.getVisibility() != View.VISIBLE ) {
                        startLessonDownload(lesson);
                    }
                    paused = 0;
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Shortcut not available.", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
            } else {
                Toast.makeText(getApplicationContext(),
                        "Shortcut not available.", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        } else {
            paused = 0;
        }
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        setIntent(newIntent);
        // Read here and used by the refresh in the following onResume.
        continueLesson = getIntent().getBooleanExtra("lesson_continue", false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The keys match those read back in onCreate.
        outState.putInt("rgb", backgroundColor);
        outState.putInt("argb", reviewColor);
        outState.putString("btnName", buttonName);
        super.onSaveInstanceState(outState);
    }
}
