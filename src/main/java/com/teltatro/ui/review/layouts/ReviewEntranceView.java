/*
 * A full-screen review entrance panel that shows learned/total progress for words, characters and
 * grammar, plus due-count badges for five review modes. Control starts in the constructor, where
 * initViews finds every child, registers this view as their click listener, switches the clickable
 * ones off and sizes them from screen-size ratios. show2 starts loadReviewCounts, a worker thread
 * that fills the count fields and then posts to refreshHandler. refreshData then runs on the
 * handler's thread, writes badges and progress texts and enables clicks. Taps go through onClick
 * to start methods that check the counts and launch an activity with integer extras.
 */
package com.teltatro.ui.review.layouts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltatro.R;
import com.teltatro.core.Topic;
import com.teltatro.core.TopicManager;
import com.teltatro.core.data.CollectManager;
import com.teltatro.ui.review.ResourceReviewListActivity;
import com.teltatro.ui.review.ReviewLoadingActivity;
import com.teltatro.ui.review.SearchResourceActivity;
import com.teltatro.ui.review.data.ReviewDataManager;
import com.teltatro.ui.review.data.ReviewHelper2;
import com.teltatro.ui.review.data.ReviewStorage;
import com.teltatro.ui.review.utils.ReviewKpSplitter;
import com.teltatro.utils.AccountUtils;
import com.teltatro.utils.DisplayUtils;
import com.teltatro.utils.ImageUtils;
import com.teltatro.utils.ListUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One onClick serves every registered child and dispatches on the view id, so a new button needs
 * both an id case there and a setOnClickListener(this) call in initViews.
 */
public class ReviewEntranceView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    /**
     * These three managers are created per view: reviewDataManager filters learned ids and
     * supplies the totals, kpFilter decides which ids count as due, and srsDataManager supplies
     * the SRS id list and the difficult count.
     */
    private ReviewDataManager reviewDataManager;
    private ReviewHelper2 kpFilter;
    private CollectManager srsDataManager;

    private int screenWidth;
    private int screenHeight;

    private View viewContainer;
    private View listBarContainer;
    private View closeBtn;
    private View searchBtn;
    private View reviewContainer1;
    private View reviewContainer2;

    private View wordView;
    private View characterView;
    private View grammarView;

    private View normalReviewBtn;
    private View charReviewBtn;
    private View fastReviewBtn;
    private View difficultBtn;
    private View videoReviewBtn;

    private TextView wordCountText;
    private TextView charCountText;
    private TextView grammarCountText;

    private TextView normalReviewCount;
    private TextView fastReviewCount;
    private TextView charReviewCount;
    private TextView difficultCount;
    private TextView videoReviewCount;

    private TextView normalReviewText;
    private TextView fastReviewText;
    private TextView charReviewText;
    private TextView difficultText;
    private TextView videoReviewText;

    private ImageView normalReviewImg;
    private ImageView fastReviewImg;
    private ImageView charReviewImg;
    private ImageView difficultImg;
    private ImageView videoReviewImg;
    private ImageView membershipIcon;

    private View normalReviewImgContainer;
    private View fastReviewImgContainer;
    private View charReviewImgContainer;
    private View difficultReviewImgContainer;
    private View videoReviewImgContainer;

    /**
     * Size fractions used by the resize methods; all are applied to screen width except
     * reviewContainerRatio, which is applied to screen height.
     */
    private float listBarRatio = 1 / 3F;
    private float reviewContainerRatio = 0.12F;
    private float imageRatio = 0.2F;
    private float textWidthRatio = 0.32F;
    private float countBadgeRatio = 0.08F;

    /**
     * Written on the worker thread in loadReviewCounts before the refresh message is sent, and
     * read by refreshData when that message is handled.
     */
    private int normalReviewKpCount;
    private int charReviewKpCount;
    private int difficultKpCount;

    /**
     * These counts decide whether the word, character and grammar list taps open a list or show a
     * toast, and refreshData also shows them as the learned numbers.
     */
    private int wordResourceCount;
    private int characterResourceCount;
    private int grammarResourceCount;

    /**
     * -1 means setDueCounts has not run yet; after it runs, the start methods read these values to
     * choose the review_state extra.
     */
    private int normalReviewDueCount = -1;
    private int fastReviewDueCount = -1;
    private int difficultDueCount = -1;
    private int charReviewDueCount = -1;
    private int videoReviewDueCount = -1;

    /**
     * Filled by setProgressTexts; the review and search start methods refuse to open when the
     * relevant learned counts are 0.
     */
    private int learnedWordCount = -1;
    private int learnedGrammarCount = -1;
    private int learnedCharCount = -1;

    /**
     * The denominators of the "learned/total" progress texts.
     */
    private int totalWordCount = -1;
    private int totalGrammarCount = -1;
    private int totalCharCount = -1;

    public ReviewEntranceView(Context context) {
        this(context, null);
    }

    public ReviewEntranceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReviewEntranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.reviewDataManager = new ReviewDataManager(context);
        this.kpFilter = new ReviewHelper2(context);
        this.srsDataManager = new CollectManager(context);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the returned view is this layout itself, and each lookup below
        // searches the inflated children.
        View view = inflater.inflate(R.layout.layout_review_entrance, this, true);

        ImageView searchImg = view.findViewById(R.id.search_img);
        ImageUtils.setImageWithTint(searchImg, R.drawable.icon_search_16px_padding, Color.parseColor("#333333"));

        ImageView closeImg = view.findViewById(R.id.close_btn_img);
        ImageUtils.setImageWithTint(closeImg, R.drawable.btn_close_default, Color.parseColor("#333333"));

        // Screen size is read only here, so every size computed by the resize methods stays as it
        // was at construction.
        this.screenHeight = DisplayUtils.getScreenSize(context).y;
        this.screenWidth = DisplayUtils.getScreenSize(context).x;

        viewContainer = view.findViewById(R.id.view_container);
        listBarContainer = view.findViewById(R.id.list_bar_container);
        reviewContainer1 = view.findViewById(R.id.review_container1);
        reviewContainer2 = view.findViewById(R.id.review_container2);

        wordView = view.findViewById(R.id.word);
        wordView.setClickable(false);
        characterView = view.findViewById(R.id.character);
        characterView.setClickable(false);
        grammarView = view.findViewById(R.id.grammar);
        grammarView.setClickable(false);

        // refreshData turns on the normal, char, fast, difficult and video buttons after the first load.
        normalReviewBtn = view.findViewById(R.id.normal_review_btn);
        normalReviewBtn.setClickable(false);
        charReviewBtn = view.findViewById(R.id.char_review_btn);
        charReviewBtn.setClickable(false);
        fastReviewBtn = view.findViewById(R.id.fast_review_btn);
        fastReviewBtn.setClickable(false);
        difficultBtn = view.findViewById(R.id.difficult_btn);
        difficultBtn.setClickable(false);
        videoReviewBtn = view.findViewById(R.id.video_review_btn);
        videoReviewBtn.setClickable(false);

        viewContainer.setOnClickListener(this);
        wordView.setOnClickListener(this);
        characterView.setOnClickListener(this);
        grammarView.setOnClickListener(this);

        normalReviewBtn.setOnClickListener(this);
        charReviewBtn.setOnClickListener(this);
        fastReviewBtn.setOnClickListener(this);
        difficultBtn.setOnClickListener(this);
        videoReviewBtn.setOnClickListener(this);

        // setOnClickListener makes a view clickable, so these are turned off again here.
        wordView.setClickable(false);
        characterView.setClickable(false);
        grammarView.setClickable(false);
        normalReviewBtn.setClickable(false);
        charReviewBtn.setClickable(false);
        fastReviewBtn.setClickable(false);
        difficultBtn.setClickable(false);
        videoReviewBtn.setClickable(false);

        wordCountText = view.findViewById(R.id.word_count);
        charCountText = view.findViewById(R.id.char_count);
        grammarCountText = view.findViewById(R.id.grammar_count);

        normalReviewCount = view.findViewById(R.id.normal_review_count);
        fastReviewCount = view.findViewById(R.id.fast_review_count);
        charReviewCount = view.findViewById(R.id.char_review_count);
        difficultCount = view.findViewById(R.id.difficult_count);
        videoReviewCount = view.findViewById(R.id.video_review_count);

        normalReviewText = view.findViewById(R.id.normal_review_text);
        fastReviewText = view.findViewById(R.id.fast_review_text);
        charReviewText = view.findViewById(R.id.char_review_text);
        difficultText = view.findViewById(R.id.difficult_text);
        videoReviewText = view.findViewById(R.id.video_review_text);

        normalReviewImg = view.findViewById(R.id.normal_review_img);
        fastReviewImg = view.findViewById(R.id.fast_review_img);
        charReviewImg = view.findViewById(R.id.char_review_img);
        difficultImg = view.findViewById(R.id.difficult_img);
        videoReviewImg = view.findViewById(R.id.video_review_img);
        membershipIcon = view.findViewById(R.id.icon_membership);

        // The membership badge is shown only when neither account check passes
        try {
            if (!AccountUtils.hasMembership(context) && !AccountUtils.hasSubscription(context)) {
                membershipIcon.setVisibility(VISIBLE);
            } else {
                membershipIcon.setVisibility(GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        normalReviewImgContainer = view.findViewById(R.id.normal_review_img_container);
        fastReviewImgContainer = view.findViewById(R.id.fast_review_img_container);
        charReviewImgContainer = view.findViewById(R.id.char_review_img_container);
        difficultReviewImgContainer = view.findViewById(R.id.difficult_review_img_container);
        videoReviewImgContainer = view.findViewById(R.id.video_review_img_container);

        closeBtn = view.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(this);

        searchBtn = view.findViewById(R.id.search_btn);
        searchBtn.setOnClickListener(this);

        // resizeImageViews edits the membership icon's margins on its stored params object in
        // place; resizeIcons later passes that same object back through setLayoutParams, which
        // applies them.
        resizeListBar();
        resizeImageViews();
        resizeIcons();
        resizeTextViews();
        resizeReviewContainers();
        styleCountBadges();

    }

    private void resizeImageViews() {
        // Each image container is the icon size plus 20 dp of room, rounded by the +0.5F before
        // the cast; for a 1080 px screen and a dpToPx result of 60, this gives 216 + 60 = 276 px.
        int imageSize = (int) (screenWidth * imageRatio + DisplayUtils.dpToPx(context, 20F) + 0.5F);

        ViewGroup.LayoutParams params = normalReviewImgContainer.getLayoutParams();
        params.width = imageSize;
        params.height = imageSize;
        normalReviewImgContainer.setLayoutParams(params);

        params = fastReviewImgContainer.getLayoutParams();
        params.width = imageSize;
        params.height = imageSize;
        fastReviewImgContainer.setLayoutParams(params);

        params = charReviewImgContainer.getLayoutParams();
        params.width = imageSize;
        params.height = imageSize;
        charReviewImgContainer.setLayoutParams(params);

        params = difficultReviewImgContainer.getLayoutParams();
        params.width = imageSize;
        params.height = imageSize;
        difficultReviewImgContainer.setLayoutParams(params);

        params = videoReviewImgContainer.getLayoutParams();
        params.width = imageSize;
        params.height = imageSize;
        videoReviewImgContainer.setLayoutParams(params);

        // The cast requires the membership icon's parent to be a RelativeLayout, otherwise it
        // throws ClassCastException.
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)membershipIcon.getLayoutParams();
        params2.bottomMargin = DisplayUtils.dpToPx(this.context, 7.0F);
        params2.rightMargin = DisplayUtils.dpToPx(this.context, 7.0F);
    }

    private void styleCountBadges() {
        // For a 1080 px screen, 1080 × 0.08 + 0.5 = 86.9, which truncates to 86; a corner radius
        // of half the height (43) rounds both ends. Each badge background must be a
        // GradientDrawable for the casts below. Every badge starts hidden until setDueCounts shows
        // the nonzero ones.
        int countBadgeSize = (int) (screenWidth * countBadgeRatio + 0.5F);
        ((GradientDrawable)normalReviewCount.getBackground()).setCornerRadius(countBadgeSize / 2.0F);
        normalReviewCount.setHeight(countBadgeSize);
        normalReviewCount.setMinWidth(countBadgeSize);
        normalReviewCount.setVisibility(GONE);

        ((GradientDrawable)fastReviewCount.getBackground()).setCornerRadius(countBadgeSize / 2.0F);
        fastReviewCount.setHeight(countBadgeSize);
        fastReviewCount.setMinWidth(countBadgeSize);
        fastReviewCount.setVisibility(GONE);

        ((GradientDrawable)charReviewCount.getBackground()).setCornerRadius(countBadgeSize / 2.0F);
        charReviewCount.setHeight(countBadgeSize);
        charReviewCount.setMinWidth(countBadgeSize);
        charReviewCount.setVisibility(GONE);

        ((GradientDrawable)difficultCount.getBackground()).setCornerRadius(countBadgeSize / 2.0F);
        difficultCount.setHeight(countBadgeSize);
        difficultCount.setMinWidth(countBadgeSize);
        difficultCount.setVisibility(GONE);

        ((GradientDrawable)videoReviewCount.getBackground()).setCornerRadius(countBadgeSize / 2.0F);
        videoReviewCount.setHeight(countBadgeSize);
        videoReviewCount.setMinWidth(countBadgeSize);
        videoReviewCount.setVisibility(GONE);
    }

    private void resizeReviewContainers() {
        // Height is 20% of the width less 60 px plus 12% of the height; for 1080 × 1920 this is
        // 1020 × 0.2 + 1920 × 0.12 = 204 + 230.4 = 434.4, then +0.5 truncates to 434.
        int reviewContainerHeight = (int) ((screenWidth - 60) * imageRatio + (screenHeight * reviewContainerRatio) + 0.5F);
        // The division is integer, so (1080 − 60) / 6 = 170 is already whole and the +0.5f does
        // not change it; for 1075 px, 1015 / 6 gives 169.
        int containerLeft = (int) ((screenWidth - 60) / 6 + 0.5f);

        ViewGroup.LayoutParams params = reviewContainer1.getLayoutParams();
        params.height = reviewContainerHeight;
        reviewContainer1.setLayoutParams(params);

        params = reviewContainer2.getLayoutParams();
        params.height = reviewContainerHeight;
        reviewContainer2.setLayoutParams(params);
        // Only the second row is inset, using the same left and right padding and no vertical
        // padding.
        reviewContainer2.setPadding(containerLeft, 0, containerLeft, 0);
    }

    private void resizeTextViews() {
        // For a 1080 px screen, 1080 × 0.32 + 0.5 = 346.1 gives a 346 px label width.
        int textViewWidth = (int) (screenWidth * textWidthRatio + 0.5F);

        ViewGroup.LayoutParams params = normalReviewText.getLayoutParams();
        params.width = textViewWidth;
        normalReviewText.setLayoutParams(params);

        params = fastReviewText.getLayoutParams();
        params.width = textViewWidth;
        fastReviewText.setLayoutParams(params);

        params = charReviewText.getLayoutParams();
        params.width = textViewWidth;
        charReviewText.setLayoutParams(params);

        params = difficultText.getLayoutParams();
        params.width = textViewWidth;
        difficultText.setLayoutParams(params);

        params = videoReviewText.getLayoutParams();
        params.width = textViewWidth;
        videoReviewText.setLayoutParams(params);
    }

    private void resizeIcons() {
        // For a 1080 px screen, 216.5 truncates to 216 px square icons, 20 dp smaller than the
        // containers from resizeImageViews.
        int iconSize = (int) (screenWidth * imageRatio + 0.5F);

        ViewGroup.LayoutParams params = normalReviewImg.getLayoutParams();
        params.width = iconSize;
        params.height = params.width;
        normalReviewImg.setLayoutParams(params);

        params = fastReviewImg.getLayoutParams();
        params.width = iconSize;
        params.height = params.width;
        fastReviewImg.setLayoutParams(params);

        params = charReviewImg.getLayoutParams();
        params.width = iconSize;
        params.height = params.width;
        charReviewImg.setLayoutParams(params);

        params = difficultImg.getLayoutParams();
        params.width = iconSize;
        params.height = params.width;
        difficultImg.setLayoutParams(params);

        params = videoReviewImg.getLayoutParams();
        params.width = iconSize;
        params.height = params.width;
        videoReviewImg.setLayoutParams(params);

        params = membershipIcon.getLayoutParams();
        // The membership badge is 36% of an icon; 216 × 0.36 + 0.5 = 78.26 gives 78 px.
        params.width = (int) (iconSize * 0.36F + 0.5F);
        params.height = params.width;
        membershipIcon.setLayoutParams(params);
    }

    private void resizeListBar() {
        ViewGroup.LayoutParams params = listBarContainer.getLayoutParams();
        // The list bar height is a third of the screen width, so 1080 px gives 360 px.
        params.height = (int) (screenWidth * listBarRatio + 0.5F);
        listBarContainer.setLayoutParams(params);
    }

    private void highlightCount(TextView view, boolean highlight) {
        if (!highlight) {
            return;
        }
    }

    private void unhighlightCount(TextView view, boolean highlight) {
        if (!highlight) {
            return;
        }
    }

    /**
     * Each call makes the panel visible and starts a new background count load; the badges keep
     * their previous values until that load posts back.
     */
    public void show2() {
        this.setVisibility(VISIBLE);
        loadReviewCounts();
    }

    /**
     * Each text is written as "learned/total", e.g. 12 and 300 give "12/300", and the learned
     * values are stored for the start methods' checks.
     */
    public void setProgressTexts(int wordCount, int charCount, int grammarCount, int totalWordCount, int totalCharCount, int totalGrammarCount) {
        this.learnedWordCount = wordCount;
        this.learnedCharCount = charCount;
        this.learnedGrammarCount = grammarCount;

        this.totalWordCount = totalWordCount;
        this.totalCharCount = totalCharCount;
        this.totalGrammarCount = totalGrammarCount;

        this.charCountText.setText(this.learnedCharCount + "/" + this.totalCharCount);
        this.grammarCountText.setText(this.learnedGrammarCount + "/" + this.totalGrammarCount);
        this.wordCountText.setText(this.learnedWordCount + "/" + this.totalWordCount);
    }

    /**
     * A count of exactly 0 hides its badge; any other value, negative included, is shown as text.
     * shouldHighlight is passed through to the highlight helpers, and refreshData always passes
     * false.
     */
    public void setDueCounts(int normalReview, int fastReview, int charReview, int difficultReview, int videoReview, boolean shouldHighlight) {
        this.normalReviewDueCount = normalReview;
        this.fastReviewDueCount = fastReview;
        this.charReviewDueCount = charReview;
        this.difficultDueCount = difficultReview;
        this.videoReviewDueCount = videoReview;

        if (normalReview == 0) {
            this.normalReviewCount.setVisibility(GONE);
            unhighlightCount(this.normalReviewCount, shouldHighlight);
        } else {
            this.normalReviewCount.setVisibility(VISIBLE);
            this.normalReviewCount.setText(String.valueOf(normalReview));
            highlightCount(this.normalReviewCount, shouldHighlight);
        }

        if (fastReview == 0) {
            this.fastReviewCount.setVisibility(GONE);
            unhighlightCount(this.fastReviewCount, shouldHighlight);
        } else {
            this.fastReviewCount.setVisibility(VISIBLE);
            this.fastReviewCount.setText(String.valueOf(fastReview));
            highlightCount(this.fastReviewCount, shouldHighlight);
        }

        if (charReview == 0) {
            this.charReviewCount.setVisibility(GONE);
            unhighlightCount(this.charReviewCount, shouldHighlight);
        } else {
            this.charReviewCount.setVisibility(VISIBLE);
            this.charReviewCount.setText(String.valueOf(charReview));
            highlightCount(this.charReviewCount, shouldHighlight);
        }

        if (difficultReview == 0) {
            this.difficultCount.setVisibility(GONE);
            // The difficult row also swaps its icon: the disabled drawable when the count is 0,
            // the normal one otherwise.
            this.difficultImg.setImageDrawable(this.getContext().getResources().getDrawable(R.drawable.icon_difficult_review_disable));
            unhighlightCount(this.difficultCount, shouldHighlight);
        } else {
            this.difficultCount.setVisibility(VISIBLE);
            this.difficultCount.setText(String.valueOf(difficultReview));
            this.difficultImg.setImageDrawable(this.getContext().getResources().getDrawable(R.drawable.icon_difficult_review));
            highlightCount(this.difficultCount, shouldHighlight);
        }

        if (videoReview == 0) {
            this.videoReviewCount.setVisibility(GONE);
            unhighlightCount(this.videoReviewCount, shouldHighlight);
        } else {
            this.videoReviewCount.setVisibility(VISIBLE);
            this.videoReviewCount.setText(String.valueOf(videoReview));
            highlightCount(this.videoReviewCount, shouldHighlight);
        }
    }

    /**
     * Runs on a new thread: it gathers every topic's ids, keeps the learned ones, splits them into
     * word/grammar and character groups and counts due items per group. It then hands learned ids
     * missing from the SRS list to ReviewStorage.syncKps and finally posts to refreshHandler.
     */
    public void loadReviewCounts() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // srsIds is a List, so each contains check below is a linear scan over it.
                List<String> srsIds = srsDataManager.getAllSRSKpids();
                List<String> needDelete = new ArrayList<>();
                // All topics' id lists are concatenated; an id listed under more than one topic
                // appears once per topic in viableIds.
                Iterator<Map.Entry<Topic, List<String>>> iter = TopicManager.getTopicKps(context, true).entrySet().iterator();
                List<String> viableIds = new ArrayList<>();
                while (iter.hasNext()) {
                    viableIds.addAll(iter.next().getValue());
                }
                List<String> viableKps = reviewDataManager.filterLearnedKps(viableIds);
                // needDelete collects learned ids that have no SRS entry; if every learned id is
                // in srsIds, the list stays empty and no sync happens.
                for(String s : viableKps) {
                    if (!srsIds.contains(s)) {
                        needDelete.add(s);
                    }
                }
                List<String> wordAndGrammarKps = new ArrayList<>();
                wordAndGrammarKps.addAll(ReviewKpSplitter.getWordAndGrammarKps(viableKps));
                List<String> charKps = new ArrayList<>();
                charKps.addAll(ReviewKpSplitter.getCharKps(viableKps));

                // Due counts are the sizes after kpFilter.filterReviewKps, applied separately to
                // the word/grammar group and the character group.
                normalReviewKpCount = kpFilter.filterReviewKps(wordAndGrammarKps).size();
                charReviewKpCount = kpFilter.filterReviewKps(charKps).size();

                difficultKpCount = srsDataManager.getDifficultKpCount();

                // Word and grammar resource counts are split from the unfiltered word/grammar
                // group, and the character count is the full character group, so these count
                // learned items, not due ones.
                wordResourceCount = ReviewKpSplitter.getWordKps(wordAndGrammarKps).size();
                characterResourceCount = charKps.size();
                grammarResourceCount = ReviewKpSplitter.getGrammarKps(wordAndGrammarKps).size();

                // Sync runs only when there is something to send; any exception is printed and
                // swallowed, so the refresh message is still sent.
                if (ListUtils.isNotEmpty(needDelete)) {
                    try {
                        ReviewStorage.syncKps(context, needDelete);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Sent after every count field is assigned, so refreshData never sees a
                // half-finished load.
                refreshHandler.sendEmptyMessage(0);
            }
        }).start();
    }

    @Override
    public void onClick(View view) {
        // An id with no case here, such as a view registered without a branch, is ignored.
        switch (view.getId()) {
            case R.id.view_container:
                onContainerClick();
                break;
            case R.id.search_btn:
                startSearch();
                break;
            case R.id.close_btn:
                hide();
                break;
            case R.id.word:
                startWordResourceList();
                break;
            case R.id.character:
                startCharacterResourceList();
                break;
            case R.id.grammar:
                startGrammarResourceList();
                break;
            case R.id.normal_review_btn:
                startNormalReview();
                break;
            case R.id.char_review_btn:
                startCharReview();
                break;
            case R.id.fast_review_btn:
                startFastReview();
                break;
            case R.id.difficult_btn:
                startDifficultReview();
                break;
            case R.id.video_review_btn:
                startVideoReview();
                break;
        }
    }

    private void startVideoReview() {
        // Video, fast and normal review open only if at least one word or grammar item is learned;
        // otherwise a toast is shown.
        if ((learnedWordCount == 0) && (learnedGrammarCount == 0)) {
            Toast.makeText(context, R.string.train_info_not_study, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(context, ReviewLoadingActivity.class);
        // ReviewLoadingActivity takes review_type 0 for normal, 2 fast, 3 character, 4 difficult
        // and 5 video; review_state is 1 when the matching due count is above 0, else 0.
        intent.putExtra("review_type", 5);
        intent.putExtra("review_state", videoReviewDueCount > 0 ? 1 : 0);

        context.startActivity(intent);
    }

    private void startFastReview() {
        if ((learnedWordCount == 0) && (learnedGrammarCount == 0)) {
            Toast.makeText(context, R.string.train_info_not_study, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(context, ReviewLoadingActivity.class);
        intent.putExtra("review_type", 2);
        intent.putExtra("review_state", fastReviewDueCount > 0 ? 1 : 0);

        context.startActivity(intent);
    }

    private void startDifficultReview() {
        // Difficult review returns without a toast when its count is 0, and it always sends
        // review_state 1.
        if (difficultDueCount == 0) {
            return;
        }

        Intent intent = new Intent(context, ReviewLoadingActivity.class);
        intent.putExtra("review_type", 4);
        intent.putExtra("review_state", 1);

        context.startActivity(intent);
    }

    private void startNormalReview() {
        if ((learnedWordCount == 0) && (learnedGrammarCount == 0)) {
            Toast.makeText(context, R.string.train_info_not_study, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(context, ReviewLoadingActivity.class);
        intent.putExtra("review_type", 0);
        intent.putExtra("review_state", normalReviewDueCount > 0 ? 1 : 0);

        context.startActivity(intent);
    }

    private void startCharReview() {
        // Character review is gated only on learnedCharCount, which refreshData fills from
        // characterResourceCount.
        if (learnedCharCount == 0) {
            Toast.makeText(context, R.string.train_info_not_study, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(context, ReviewLoadingActivity.class);
        intent.putExtra("review_type", 3);
        intent.putExtra("review_state", charReviewDueCount > 0 ? 1 : 0);

        context.startActivity(intent);
    }

    private void startGrammarResourceList() {
        // ResourceReviewListActivity takes resource_type 0 for words, 1 for characters and 2 for
        // grammar; each list opens only when its resource count is nonzero.
        if (grammarResourceCount == 0) {
            Toast.makeText(context, R.string.train_info_not_study, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, ResourceReviewListActivity.class);
        intent.putExtra("resource_type", 2);
        context.startActivity(intent);
    }

    private void startCharacterResourceList() {
        if (characterResourceCount == 0) {
            Toast.makeText(context, R.string.train_info_not_study, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, ResourceReviewListActivity.class);
        intent.putExtra("resource_type", 1);
        context.startActivity(intent);
    }

    private void startWordResourceList() {
        if (wordResourceCount == 0) {
            Toast.makeText(context, R.string.train_info_not_study, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, ResourceReviewListActivity.class);
        intent.putExtra("resource_type", 0);
        context.startActivity(intent);
    }

    private void startSearch() {
        // Search is blocked only when all three learned counts are 0, so any single learned
        // category is enough.
        if ((learnedWordCount == 0) && (learnedGrammarCount == 0) && (learnedCharCount == 0)) {
            Toast.makeText(context, R.string.train_info_not_study, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(context, SearchResourceActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing search activity in the task instead of
        // stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Hiding only changes visibility; counts and clickable states stay as they are until the next
     * show2.
     */
    private void hide() {
        this.setVisibility(GONE);
    }

    private void onContainerClick() {

    }

    /**
     * A no-argument Handler is bound to the Looper of the thread that constructs this view, so
     * refreshData runs there; every message, whatever its what value, triggers a refresh.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            refreshData();
        }
    };

    private void refreshData() {
        // normalReviewKpCount fills the normal, fast and video slots, while charReviewKpCount and
        // difficultKpCount fill their own.
        setDueCounts(normalReviewKpCount, normalReviewKpCount, charReviewKpCount, difficultKpCount, normalReviewKpCount, false);
        // The resource counts from the load are shown as the learned numbers; the three totals are
        // read from reviewDataManager on this thread.
        setProgressTexts(wordResourceCount, characterResourceCount, grammarResourceCount, reviewDataManager.getTotalWordsCount(), reviewDataManager.getTotalCharCount(), reviewDataManager.getTotalGrammarsCount());
        // Clicks are enabled only here, so taps on these rows before the first load finishes do
        // nothing.
        normalReviewBtn.setClickable(true);
        charReviewBtn.setClickable(true);
        fastReviewBtn.setClickable(true);
        difficultBtn.setClickable(true);
        videoReviewBtn.setClickable(true);
        wordView.setClickable(true);
        characterView.setClickable(true);
        grammarView.setClickable(true);
    }
}
