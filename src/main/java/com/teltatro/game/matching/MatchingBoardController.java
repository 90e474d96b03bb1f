/*
 * Builds and animates a two-column board of round picture options, each with its own countdown
 * ring, with card, connector and line views drawn over it. The caller binds the container views
 * and runs computeLayout to size rows and inflate the options. Only after those options are laid
 * out on screen does it run layoutConnectors and createLineViews, which read each option's screen
 * position to place their views. Each option's state lives in an OptionHolder kept in a list whose
 * index is the option's UI position; even positions sit in the left column and odd ones in the
 * right, and most animations mirror their direction on that parity.
 */
package com.teltatro.game.matching;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.utils.common.BitmapUtils;
import com.teltatro.game.view.BunLayout;
import com.teltatro.game.view.CustomByWidthLayout;
import com.teltatro.game.view.MatchingOptionLayout;
import com.teltatro.game.view.MorphWordLayout;
import com.teltatro.game.view.RoundProgressBar;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Public methods index holders directly, so a position outside 0 to getHolderSize() minus one
 * throws IndexOutOfBoundsException. Methods that touch backgroundView, lineView or wordView also
 * need the matching create method to have run, or they reach a null view.
 */
public class MatchingBoardController {
    /**
     * Screen width is divided by this to get each card's height; at 1080 px wide a card is 71 px
     * tall.
     */
    private static final float SCREEN_DIVIDER = 15.16f;
    /**
     * computeLayout multiplies by the same value to size an item, and later methods divide
     * itemWidth by it to get back a base size, e.g. 346 / 1.0687023 = 323 px.
     */
    private static final float BASE_SCALE_RATIO = 1.0687023f;
    private static final float SIDE_OFFSET_RATIO = 0.66024095f;
    private static final float TOP_OFFSET_RATIO = 0.048611112f;
    private static final float ZOOM_WIDTH_RATIO = 1.1076924f;
    private static final float ZOOM_HEIGHT_RATIO = 1.4409722f;
    /**
     * Share of the base size given to each connector view; layoutConnectors uses the same value as
     * a literal.
     */
    public static final float INNER_SIZE_RATIO = 0.84615386f;
    /**
     * Share of screen width used for the option highlight size and, after the base scale, for the
     * item width.
     */
    public static final float OPTION_WIDTH_RATIO = 0.3f;
    private Activity activity;
    private OnOptionClickListener optionClickListener;
    /**
     * Window height captured once in the constructor; computeLayout subtracts spacing and, on
     * newer platforms, system bar space from it.
     */
    private int usableHeight;
    private int screenWidth;
    
    /**
     * Smallest gap between rows, used only to decide whether three rows fit.
     */
    private int gapSize;
    private int itemWidth;
    private int itemHeight;
    private int rowSpacing;
    /**
     * Rows per column, 2 or 3, set by computeLayout; each row holds one left and one right option.
     */
    private int rowCount;

    /**
     * Index equals UI position because createHolderView appends holders in creation order 0, 1, 2
     * and so on.
     */
    private List<OptionHolder> holders;
    private int lineWidth;
    private int lineHeight;
    private int connectorWidth;
    private int connectorHeight;
    /**
     * The four containers come from bindViews, which must run before computeLayout adds option
     * views to the columns.
     */
    private RelativeLayout lineContainer;
    private LinearLayout leftColumn;
    private LinearLayout rightColumn;
    private RelativeLayout connectorLayer;
    
    public interface OnOptionClickListener {
        void onOptionClick(int position);
    }

    private int getDimensionPixel(int res) {
        return this.activity.getResources().getDimensionPixelSize(res);
    }

    private int getSpacingDimen() {
        return getDimensionPixel(R.dimen.matching_option_space);
    }

    /**
     * Only reads dimensions and screen size; no views exist until bindViews and computeLayout run.
     */
    public MatchingBoardController(Activity activity) {
        this.activity = activity;
        this.holders = new ArrayList<>();
        this.gapSize = getDimensionPixel(R.dimen.matching_option_margin_min);
        this.screenWidth = ScreenUtils.getScreenWidth();
        this.usableHeight = ScreenUtils.getWindowHeight(this.activity, false);
    }
    
    /**
     * Inflates one option with no parent, so it sets LinearLayout params itself; distributeViews
     * later casts them to that type to add a top margin. The view starts INVISIBLE and only
     * becomes visible in playSlideInAnimation.
     */
    private View createHolderView(final int position) {
        PercentRelativeLayout contentView = (PercentRelativeLayout) LayoutInflater.from(this.activity).inflate(R.layout.layout_matching_item, null);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(this.itemWidth, this.itemHeight));
        contentView.requestLayout();

        OptionHolder holder = new OptionHolder();
        holder.position = position;
        holder.rootLayout = contentView;
        holder.widthLayout = contentView.findViewById(R.id.matching_center_width_layout);
        holder.imageView = contentView.findViewById(R.id.matching_option_image);
        holder.progressBar = contentView.findViewById(R.id.matching_timer);
        holder.optionLayout = contentView.findViewById(R.id.matching_option_layout);
        holder.optionLayout.setHighlightSize((int) (((float) this.screenWidth) * OPTION_WIDTH_RATIO));
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.optionLayout.getLayoutParams();
        // Half of a fixed share of item width, e.g. (int)(346 * 0.064285755) = 22, then 22 / 2 =
        // 11 px.
        params.bottomMargin = ((int) (((float) this.itemWidth) * 0.064285755f)) / 2;
        holder.optionLayout.setLayoutParams(params);
        holder.optionLayout.requestLayout();
        holder.rootLayout.setVisibility(View.INVISIBLE);
        holders.add(holder);
        // Taps are reported by the captured position rather than by looking the view up, and go
        // nowhere while no listener is set.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (optionClickListener != null) {
                    optionClickListener.onOptionClick(position);
                }
            }
        });
        return contentView;
    }
    
    /**
     * Even indices go to the left column and odd to the right, so row r holds positions 2r and 2r
     * + 1; every view gets the same top margin, which spaces the rows evenly.
     */
    private void distributeViews(int count) {
        for (int i = 0; i < count; i++) {
            View view;
            LinearLayout.LayoutParams params;
            if (i % 2 == 0) {
                view = createHolderView(i);
                params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.topMargin = rowSpacing;
                view.setLayoutParams(params);
                view.requestLayout();
                this.leftColumn.addView(view);
            } else {
                view = createHolderView(i);
                params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.topMargin = rowSpacing;
                view.setLayoutParams(params);
                view.requestLayout();
                this.rightColumn.addView(view);
            }
        }
    }
    
    /**
     * Moves the card, its shadow and the word view together by 40% of the card width, leftwards
     * for even positions and rightwards for odd ones. Each animation starts from the view's
     * current translation, so it continues from where playSwingAnimation left it. wordView must
     * already be set by layoutConnectors. The caller's listener, if any, sees the end of this 300
     * ms set.
     */
    public void slideAway(final int position, Animator.AnimatorListener animatorListener) {
        final OptionHolder holder = this.holders.get(position);
        int distance = (int) (((float) holder.backgroundView.getWidth()) * 0.4f);
        if (position % 2 == 0) {
            distance = -distance;
        }
        ObjectAnimator backgroundAnim = ObjectAnimator.ofFloat(holder.backgroundView, View.TRANSLATION_X,
                holder.backgroundView.getTranslationX(), holder.backgroundView.getTranslationX() + ((float) distance));
        ObjectAnimator shadowAnim = ObjectAnimator.ofFloat(holder.backgroundShadow, View.TRANSLATION_X,
                holder.backgroundShadow.getTranslationX(), holder.backgroundShadow.getTranslationX() + ((float) distance));
        ObjectAnimator wordAnim = ObjectAnimator.ofFloat(holder.wordView, View.TRANSLATION_X,
                holder.wordView.getTranslationX(), holder.wordView.getTranslationX() + ((float) distance));
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(backgroundAnim, wordAnim, shadowAnim);
        animSet.setDuration(300);
        animSet.setInterpolator(new LinearInterpolator());
        animSet.start();
        if (animatorListener != null) {
            animSet.addListener(animatorListener);
        }
    }
    
    /**
     * Shows the card and shadow and swings them in from their off-screen side by 40% of screen
     * width (432 px at 1080 px wide), rightwards for even positions and leftwards for odd ones.
     * Translation has three keyframes ending on the same value, so the card arrives by
     * mid-animation and holds while rotation settles from the first angle to the second. The
     * shadow rotates by the negated angles, mirroring the card. When done it hands the same
     * listener to slideAway.
     */
    public void playSwingAnimation(final int position, final Animator.AnimatorListener animatorListener) {
        final OptionHolder holder = this.holders.get(position);
        holder.backgroundShadow.setVisibility(View.VISIBLE);
        holder.backgroundView.setVisibility(View.VISIBLE);
        int translationX = (int) (((float) this.screenWidth) * 0.4f);
        float firstRotation;
        float secondRotation;
        if (position % 2 == 0) {
            firstRotation = 25.0f;
            secondRotation = 10.5f;
        } else {
            firstRotation = 20.5f;
            secondRotation = 6.0f;
            translationX = -translationX;
        }
        ObjectAnimator backgroundTransAnim = ObjectAnimator.ofFloat(holder.backgroundView, View.TRANSLATION_X,
                0.0f, (float) translationX, (float) translationX);
        ObjectAnimator backgroundRotAnim = ObjectAnimator.ofFloat(holder.backgroundView, View.ROTATION,
                0.0f, firstRotation, secondRotation);
        ObjectAnimator backgroundShadowTransAnim = ObjectAnimator.ofFloat(holder.backgroundShadow, View.TRANSLATION_X,
                0.0f, (float) translationX, (float) translationX);
        ObjectAnimator backgroundShadowRotAnim = ObjectAnimator.ofFloat(holder.backgroundShadow, View.ROTATION,
                0.0f, -firstRotation, -secondRotation);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(backgroundTransAnim, backgroundRotAnim, backgroundShadowRotAnim, backgroundShadowTransAnim);
        animSet.setDuration(300);
        animSet.setInterpolator(new LinearInterpolator());
        animSet.start();
        animSet.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                slideAway(position, animatorListener);
            }
        });
    }
    
    /**
     * Runs the correct-answer sequence: stop the timer, reveal the option, replace the picture
     * with the word view and play it, then swing and slide the card. reset() drops the timer's
     * listeners before cancelling it, so the pending countdown's finish callback is not fired.
     */
    public void playCorrectAnimation(final int position, final Animator.AnimatorListener listener) {
        final OptionHolder holder = this.holders.get(position);
        holder.reset();
        holder.optionLayout.showOption(300, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                holder.imageView.setVisibility(View.INVISIBLE);
                holder.widthLayout.setVisibility(View.INVISIBLE);
                holder.wordView.setVisibility(View.VISIBLE);
                holder.wordView.show();
                holder.wordView.play(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        playSwingAnimation(position, listener);
                    }
                });
            }
        });
    }
    
    /**
     * The picture path is turned into a file URI and shown on the option at the question's UI
     * position.
     */
    public void setQuestionImage(MatchingQuestionWrapper question) {
        String imagePath = question.getQuestion().getPicture().getPath();
        OptionHolder holder = this.holders.get(question.getUIPosition());
        holder.imageView.setImageURI(Uri.parse("file://" + imagePath));
    }

    /**
     * Sizes items and rows from the window height and fills both columns; bindViews must have run
     * first. At API level VANILLA_ICE_CREAM and above, the status bar height plus the bottom
     * system bar inset are also subtracted; below that nothing extra is taken.
     */
    public void computeLayout() {
        final int bottomMargin;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
            WindowInsets windowInsets = windowMetrics.getWindowInsets();
            WindowInsetsCompat windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(windowInsets);
            Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
            bottomMargin = ScreenUtils.getStatusBarHeight() + insets.bottom;
        } else {
            bottomMargin = 0;
        }
        int availableHeight = usableHeight - getSpacingDimen() - bottomMargin;
        // Example: at 1080 px wide, 1080 * 1.0687023 * 0.3 = 346.26, so items are 346 px wide;
        // itemHeight adds a dimension offset on top.
        int width = (int) ((((float) screenWidth) * 1.0687023f) * OPTION_WIDTH_RATIO);
        itemWidth = width;
        itemHeight = width + getDimensionPixel(R.dimen.matching_item_vertical_offset);
        // Fall back to two rows when three rows with their gaps don't fit
        rowCount = ((itemHeight * 3) + (gapSize * 4)) > availableHeight ? 2 : 3;
        // Leftover height is split into rowCount + 1 equal gaps; each view's top margin takes one,
        // and the last gap stays below the bottom row. In the example, (1800 - 1158) / 4 = 160 px.
        // The value goes negative if the rows alone exceed the available height.
        rowSpacing = (int) (((float) (availableHeight - (itemHeight * rowCount))) * 1.0f / ((float) (rowCount + 1)));
        // Two options per row, so 6 or 4 holders are created.
        distributeViews(rowCount * 2);
    }
    
    /**
     * The click listener sits on the image view, so turning off its clickability stops taps from
     * reaching the listener; the empty check covers the time before any holder exists.
     */
    public void disableAllOptions() {
        if (CollectionUtils.isNotEmptyCollection(this.holders)) {
            for (OptionHolder option : this.holders) {
                option.imageView.setClickable(false);
            }
        }
    }
    
    public void disableOption(int uiPosition) {
        this.holders.get(uiPosition).imageView.setClickable(false);
    }
    
    public void enableAllOptions() {
        if (CollectionUtils.isNotEmptyCollection(this.holders)) {
            for (OptionHolder option : this.holders) {
                option.imageView.setClickable(true);
            }
        }
    }

    /**
     * Returns 0 rather than failing when the list is null.
     */
    public int getHolderSize() {
        return this.holders != null ? this.holders.size() : 0;
    }

    /**
     * Upper bound taken from the layout: two options per row.
     */
    public int getMaxQuestionNumPerScreen() {
        return rowCount * 2;
    }
    
    public void enableOption(int uiPosition) {
        this.holders.get(uiPosition).imageView.setClickable(true);
    }

    /**
     * Returns null only when the list is null; a bad index still throws.
     */
    public OptionHolder getHolder(int uiPosition) {
        if (this.holders != null) {
            return this.holders.get(uiPosition);
        }
        return null;
    }
    
    /**
     * Writes the image view's screen x and y into outLocation, which must hold at least two ints;
     * the values mean something only after the view is attached and laid out.
     */
    public void getOptionLocation(int uiPosition, int[] outLocation) {
        this.holders.get(uiPosition).imageView.getLocationOnScreen(outLocation);
    }
    
    /**
     * Stops the countdown without firing its finish callback, then hides the option over 300 ms.
     */
    public void fadeOutOption(int uiPosition) {
        final OptionHolder holder = this.holders.get(uiPosition);
        holder.reset();
        holder.optionLayout.hideOption(300);
    }
    
    /**
     * Needs createLineViews to have set lineView for this position.
     */
    public void hideHolderViews(int uiPosition) {
        if (this.holders != null) {
            this.holders.get(uiPosition).rootLayout.setVisibility(View.INVISIBLE);
            this.holders.get(uiPosition).lineView.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * Creates the cards first, then one BunLayout per option in connectorLayer; added later, the
     * word views draw above the cards. Each is square, with connectorWidth = base size *
     * 0.84615386 (323 to 273 px at 1080 px wide). Each is centred a quarter of the screen width in
     * from its own side, giving leftMargin = 270 - 136 = 134 px, and vertically on the option's
     * centre. The option views must already be laid out, since their screen positions are read
     * here.
     */
    public void layoutConnectors() {
        createHolderBackgrounds();
        int baseSize = (int) (((float) this.itemWidth) / 1.0687023f);
        connectorWidth = (int) (((float) baseSize) * 0.84615386f);
        connectorHeight = connectorWidth;
        for (int i = 0; i < holders.size(); i++) {
            int[] downLoc = new int[2];
            getOptionLocation(i, downLoc);
            BunLayout view = new com.teltatro.game.view.BunLayout(this.activity);
            view.reset();
            this.holders.get(i).wordView = view;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(connectorWidth, connectorHeight);
            if (i % 2 == 0) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.leftMargin = (int) (((double) this.screenWidth) * 0.25d - ((double) (this.connectorWidth / 2)));
                // The option's screen y is used directly as a top margin, so the view lines up
                // only where connectorLayer starts at screen y 0.
                layoutParams.topMargin = (downLoc[1] + (baseSize / 2)) - (this.connectorWidth / 2);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.rightMargin = (int) (((double) this.screenWidth) * 0.25d - ((double) (this.connectorWidth / 2)));
                layoutParams.topMargin = (downLoc[1] + (baseSize / 2)) - (this.connectorWidth / 2);
            }
            view.setLayoutParams(layoutParams);
            this.connectorLayer.addView(view);
        }
    }
    
    /**
     * Adds a card and a shadow per option, both screen-wide and screenWidth / 15.16 tall, pushed
     * fully outside the parent on the option's side by a margin of minus the card width. The
     * card's bottom edge and the shadow's top edge meet on the option's vertical centre. Even
     * positions use the desaturated bitmap, odd ones the original. The pivot is the card's left
     * edge for even positions and its right edge for odd ones, at half height, which is where
     * playSwingAnimation rotates it.
     */
    public void createHolderBackgrounds() {
        int baseSize = (int) (((float) this.itemWidth) / 1.0687023f);
        int cardWidth = this.screenWidth;
        int cardHeight = (int) (((float) this.screenWidth) / SCREEN_DIVIDER);
        Bitmap blackCardBg = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.icon_matching_answer_black_card);
        // Saturation 0 gives a grayscale copy; both bitmaps are decoded once per call and wrapped
        // by every card's drawable.
        Bitmap grayBg = BitmapUtils.changeSaturation(blackCardBg, 0f);
        for (int i = 0; i < this.holders.size(); i++) {
            int[] optLocation = new int[2];
            getOptionLocation(i, optLocation);
            final View backgroundView = new View(this.activity);
            final View backgroundShadow = new View(this.activity);
            backgroundView.setVisibility(View.INVISIBLE);
            backgroundShadow.setVisibility(View.INVISIBLE);
            this.holders.get(i).backgroundView = backgroundView;
            this.holders.get(i).backgroundShadow = backgroundShadow;
            RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
            RelativeLayout.LayoutParams shadowParams = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
            if (i % 2 == 0) {
                bgParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                bgParams.leftMargin = -cardWidth;
                bgParams.topMargin = (optLocation[1] + (baseSize / 2)) - cardHeight;
                shadowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                shadowParams.leftMargin = bgParams.leftMargin;
                shadowParams.topMargin = optLocation[1] + (baseSize / 2);
                backgroundView.setBackground(new BitmapDrawable(grayBg));
                backgroundShadow.setBackground(new BitmapDrawable(grayBg));
                backgroundView.setPivotX(0.0f);
                backgroundView.setPivotY((float) (cardHeight / 2));
                backgroundShadow.setPivotX(0.0f);
                backgroundShadow.setPivotY((float) (cardHeight / 2));
            } else {
                bgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                bgParams.rightMargin = -cardWidth;
                bgParams.topMargin = (optLocation[1] + (baseSize / 2)) - cardHeight;
                shadowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                shadowParams.rightMargin = bgParams.rightMargin;
                shadowParams.topMargin = optLocation[1] + (baseSize / 2);
                backgroundView.setBackground(new BitmapDrawable(blackCardBg));
                backgroundShadow.setBackground(new BitmapDrawable(blackCardBg));
                backgroundView.setPivotX((float) cardWidth);
                backgroundView.setPivotY((float) (cardHeight / 2));
                backgroundShadow.setPivotX((float) cardWidth);
                backgroundShadow.setPivotY((float) (cardHeight / 2));
            }
            backgroundView.setLayoutParams(bgParams);
            backgroundShadow.setLayoutParams(shadowParams);
            this.connectorLayer.addView(backgroundView);
            this.connectorLayer.addView(backgroundShadow);
        }
    }
    
    /**
     * Sizes one line view per option and places it in lineContainer; each starts INVISIBLE until
     * playSlideInAnimation shows it. Example at itemWidth 346: lineHeight = 323.76 * 1.1076924 =
     * 358, and lineWidth = 358 * 1.4409722 = 515.
     */
    public void createLineViews() {
        lineHeight = (int) ((((float) itemWidth) / BASE_SCALE_RATIO) * ZOOM_WIDTH_RATIO);
        lineWidth = (int) (((float) lineHeight) * ZOOM_HEIGHT_RATIO);
        
        Bitmap blueLineBg = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_matching_line_left);
        Bitmap grayLineBg = BitmapUtils.changeSaturation(blueLineBg, 0f);
        
        for (int i = 0; i < holders.size(); ++i) {
            int[] itemLocation = new int[2];
            getOptionLocation(i, itemLocation);
            
            View lineView = new View(activity);
            holders.get(i).lineView = lineView;
            lineView.setVisibility(View.INVISIBLE);
            
            RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(lineWidth, lineHeight);
            if (i % 2 == 0) {
                backgroundParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // Offsets the line from its side by a quarter of screen width minus 0.66024095 of
                // its width: 270 - 340.02 = -70.02, so it sticks out 70 px past the edge. Its top
                // sits 0.048611112 * 358 = 17.4 px above the option's top.
                backgroundParams.leftMargin = (int) -(((float) lineWidth) * SIDE_OFFSET_RATIO - ((double) screenWidth) * 0.25d);
                backgroundParams.topMargin = (int) (((float) itemLocation[1]) - (TOP_OFFSET_RATIO * ((float) lineHeight)));
                
                // Even positions get the desaturated bitmap, odd positions the original one.
                final BitmapDrawable blueLineDrawable = new BitmapDrawable(grayLineBg);
                lineView.setBackgroundDrawable(blueLineDrawable);
                lineView.setLayoutParams(backgroundParams);
                lineContainer.addView(lineView);
            } else {
                backgroundParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                backgroundParams.rightMargin = (int) -(((float) lineWidth) * SIDE_OFFSET_RATIO - ((double) screenWidth) * 0.25d);
                backgroundParams.topMargin = (int) (((float) itemLocation[1]) - (TOP_OFFSET_RATIO * ((float) lineHeight)));
                
                final BitmapDrawable grayLineDrawable = new BitmapDrawable(blueLineBg);
                lineView.setBackgroundDrawable(grayLineDrawable);
                lineView.setLayoutParams(backgroundParams);
                lineContainer.addView(lineView);
            }
        }
    }

    public void setOnOptionClickListener(MatchingBoardController.OnOptionClickListener listener) {
        this.optionClickListener = listener;
    }
    
    /**
     * Must run before computeLayout and the create methods, which add views to these containers.
     */
    public void bindViews() {
        lineContainer = activity.findViewById(R.id.matching_line_layout);
        leftColumn = activity.findViewById(R.id.matching_left_item_container);
        rightColumn = activity.findViewById(R.id.matching_right_item_container);
        connectorLayer = activity.findViewById(R.id.matching_background_layout);
    }
    
    /**
     * Enables the option, sets its word and reveals it over 300 ms. When the reveal ends, the
     * timer is configured and the holder's paused state at that moment is stored as
     * pausedBeforeShow. If not paused, morphListener is told and the countdown starts. If paused,
     * neither happens; resumeProgress later starts the countdown fresh but does not call
     * morphListener.
     */
    public void showOptionWord(int uiPosition, Word word, long duration, final MorphWordLayout.MorphCompleteListener morphListener, final MatchingBoardController.OnCompleteListener finishListener) {
        if (this.holders != null) {
            final OptionHolder holder = this.holders.get(uiPosition);
            enableOption(uiPosition);
            holder.optionLayout.setOptionWord(word);
            holder.optionLayout.showOptionAnimated(300, new MorphWordLayout.MorphCompleteListener() {
                public void onComplete() {
                    holder.progressBar.setProgress(0);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.setProgressConfig(duration, finishListener);
                    holder.setPausedBeforeShow(holder.isPaused());
                    if (!holder.isPaused()) {
                        if (morphListener != null) {
                            morphListener.onComplete();
                        }
                        holder.startProgress();
                    }
                }
            });
        }
    }
    
    /**
     * Ignores a null wrapper; otherwise shows its current option word at its UI position.
     */
    public void showQuestionOption(MatchingQuestionWrapper questionWrapper, long duration, final MorphWordLayout.MorphCompleteListener morphListener, final MatchingBoardController.OnCompleteListener finishListener) {
        if (questionWrapper != null) {
            showOptionWord(questionWrapper.getUIPosition(), questionWrapper.getShowingOption(), duration, morphListener, finishListener);
        }
    }
    
    /**
     * Undoes the rotation and translation left by playSwingAnimation and slideAway, putting both
     * views back off-screen and hidden.
     */
    public void resetHolderViews(int uiPosition) {
        if (this.holders != null) {
            final OptionHolder holder = this.holders.get(uiPosition);
            holder.backgroundShadow.setVisibility(View.INVISIBLE);
            holder.backgroundShadow.setRotation(0.0f);
            holder.backgroundShadow.setTranslationX(0.0f);
            holder.backgroundView.setVisibility(View.INVISIBLE);
            holder.backgroundView.setRotation(0.0f);
            holder.backgroundView.setTranslationX(0.0f);
        }
    }
    
    /**
     * Also resets the word view, so layoutConnectors must have run for this position.
     */
    public void resetOptionAt(int uiPosition) {
        resetHolderViews(uiPosition);
        this.holders.get(uiPosition).wordView.reset();
    }
    
    /**
     * Shows the option and its line and slides both in together from their own side by itemWidth *
     * 1.1076924 * 1.4409722 (552 px at itemWidth 346), with an overshoot. When that ends, the line
     * alone slides back out the same distance after a 200 ms delay over 300 ms and is hidden. Only
     * then is finishListener called, with the line animator as its argument.
     */
    public void playSlideInAnimation(final int uiPosition, long duration, final Animator.AnimatorListener finishListener) {
        int translateDistance;
        final OptionHolder holder = this.holders.get(uiPosition);
        int distance = (int) (((float) this.itemWidth) * ZOOM_WIDTH_RATIO * ZOOM_HEIGHT_RATIO);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(duration);
        animSet.setInterpolator(new OvershootInterpolator(1.5f));
        holder.lineView.setVisibility(View.VISIBLE);
        holder.rootLayout.setVisibility(View.VISIBLE);
        holder.widthLayout.setVisibility(View.VISIBLE);
        holder.imageView.setVisibility(View.VISIBLE);
        if (uiPosition % 2 == 0) {
            translateDistance = -distance;
        } else {
            translateDistance = distance;
        }
        ObjectAnimator holderAnimator = ObjectAnimator.ofFloat(holder.rootLayout, View.TRANSLATION_X,
                (float) translateDistance, 0.0f);
        ObjectAnimator lineAnimator = ObjectAnimator.ofFloat(holder.lineView, View.TRANSLATION_X,
                (float) translateDistance, 0.0f);
        animSet.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Recomputed from itemWidth rather than captured, giving the same distance unless
                // itemWidth changed in between.
                int distance = (int) (((float) itemWidth) * ZOOM_WIDTH_RATIO * ZOOM_HEIGHT_RATIO);
                int translateDistance;
                if (uiPosition % 2 == 0) {
                    translateDistance = -distance;
                } else {
                    translateDistance = distance;
                }
                ObjectAnimator lineAnimator = ObjectAnimator.ofFloat(holder.lineView, View.TRANSLATION_X,
                        0.0f, (float) translateDistance);
                lineAnimator.setDuration(300);
                lineAnimator.setInterpolator(new LinearInterpolator());
                lineAnimator.setStartDelay(200);
                lineAnimator.start();
                lineAnimator.addListener(new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        holder.lineView.setVisibility(View.INVISIBLE);
                        if (finishListener != null) {
                            finishListener.onAnimationEnd(animation);
                        }
                    }
                });
            }
        });
        animSet.playTogether(holderAnimator, lineAnimator);
        animSet.start();
    }
    
    /**
     * Same as playSlideInAnimation with a 300 ms slide-in.
     */
    public void playSlideIn(int uiPosition, Animator.AnimatorListener finishListener) {
        playSlideInAnimation(uiPosition, 300, finishListener);
    }

    public interface OnCompleteListener {
        void onComplete();
    }


    /**
     * Per-option views and countdown state. The countdown runs a ValueAnimator from 0 to the
     * progress bar's max over progressDuration and calls finishListener when it ends unpaused.
     */
    static class OptionHolder {
        MatchingOptionLayout optionLayout;
        CircleImageView imageView;
        RoundProgressBar progressBar;
        PercentRelativeLayout rootLayout; 
        CustomByWidthLayout widthLayout;
        int position;
        View backgroundView;
        View lineView;
        View backgroundShadow;
        BunLayout wordView;
        ValueAnimator progressAnimator;
        /**
         * Set by pauseProgress before cancelling; cancel also triggers onAnimationEnd, and this
         * flag is what keeps that end from counting as a finish.
         */
        boolean paused = false;
        /**
         * True when the option was paused at the moment its reveal finished, so no countdown had
         * started yet.
         */
        boolean pausedBeforeShow = false;
        /**
         * Play time captured at pause and restored by resumeProgress, so the countdown continues
         * from the same point.
         */
        long pausedPlayTime;
        MatchingBoardController.OnCompleteListener finishListener;
        long progressDuration;

        public float getProgressFraction() {
            if (progressAnimator != null) {
                return progressAnimator.getAnimatedFraction();
            }

            return 0f;
        }
        
        /**
         * Hides the bar and clears both flags; listeners are removed before cancel so the end
         * callback does not report a finish.
         */
        public void reset() {
            this.progressBar.setVisibility(View.GONE);
            this.paused = false;
            this.pausedBeforeShow = false;
            if (progressAnimator != null) {
                progressAnimator.removeAllListeners();
                progressAnimator.cancel();
            }
            this.progressBar.setProgress(0);
        }
        
        /**
         * Only stored here; the values take effect on the next startProgress, which reads
         * progressDuration and finishListener.
         */
        public void setProgressConfig(long duration, MatchingBoardController.OnCompleteListener finishCallback) {
            this.progressDuration = duration;
            this.finishListener = finishCallback;
        }

        public boolean isPaused() {
            return this.paused;
        }
        public boolean isPausedBeforeShow() {
            return this.pausedBeforeShow;
        }
        public boolean isProgressVisible() {
            return this.progressBar.getVisibility() == View.VISIBLE;
        }
        /**
         * Keeps the bar showing the point reached: after cancel, the last animated fraction times
         * the max. Example: fraction 0.4 with max 100 leaves 40.
         */
        public void pauseProgress() {
            this.paused = true;
            if (progressAnimator != null) {
                this.pausedPlayTime = progressAnimator.getCurrentPlayTime();
                progressAnimator.cancel();
                progressBar.setProgress((int) (getProgressFraction() * progressBar.getMax()));
            }
        }
        
        /**
         * If the countdown never started because of a pause before the reveal, it starts from
         * zero. Otherwise the animator restarts and jumps to the saved play time. With no animator
         * and no pending show, only the flag is cleared.
         */
        public void resumeProgress() {
            this.paused = false;
            if (progressAnimator != null) {
                if (isPausedBeforeShow()) {
                    startProgress();
                } else {
                    progressAnimator.start();
                    progressAnimator.setCurrentPlayTime(this.pausedPlayTime);
                }
            } else {
                if (isPausedBeforeShow()) {
                    startProgress();
                }
            }
        }

        public void setPausedBeforeShow(boolean flag) {
            this.pausedBeforeShow = flag;
        }

        /**
         * Replaces any running animator, dropping its listeners first so its cancel fires nothing.
         * The new animator counts linearly from 0 to the bar's max, and a progressDuration of 0
         * makes it end at once.
         */
        public void startProgress() {
            this.paused = false;
            this.pausedBeforeShow = false;

            if (progressAnimator != null) {
                progressAnimator.removeAllListeners();
                progressAnimator.cancel();
            }
        
            this.progressBar.setProgress(0);
            this.progressBar.setVisibility(View.VISIBLE);
            this.progressAnimator = ValueAnimator.ofInt(0, progressBar.getMax());
            this.progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {                
                public void onAnimationUpdate(ValueAnimator animation) {
                    int progress = ((Integer) animation.getAnimatedValue()).intValue();
                    progressBar.setProgress(progress);
                }
            });
            this.progressAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // A cancel from pauseProgress also ends here; the paused check keeps that from
                    // clearing the bar or calling finishListener.
                    if (!paused) {
                        progressBar.setProgress(0);
                        if (finishListener != null) {
                            finishListener.onComplete();
                        }
                    }
                }
            });
            this.progressAnimator.setDuration(this.progressDuration);
            this.progressAnimator.setInterpolator(new LinearInterpolator());
            this.progressAnimator.start();
        }

    }

}
