/*
 * Card for one grammar unit, with a title, a progress bar, a state image and a quiz button whose
 * colours follow a colour type and a quiz type. Views are bound in initView. setItemColorType and
 * setQuizType each store their own value and redraw through updateQuizState, which uses the stored
 * colourType and the stored quizType. Either setter can therefore be called first, and the last
 * call applies both current values. Quiz type 0 makes the button unclickable with theme accent and
 * hint colours. Types 1 and 2 make it clickable with colours from the colour type, and type 2 also
 * shows a dot on the state image.
 */
package com.teltatro.lesson.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.immerse.layouts.StateLabelText;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.widgets.RCRelativeLayout;

public class GrammarUnitItem extends FrameLayout {
    public GrammarUnitItem(@NonNull Context context) {
        this(context, null);
    }

    public GrammarUnitItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GrammarUnitItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public static final int TYPE_LOCKED = 0;
    public static final int TYPE_ACTIVE = 1;
    public static final int TYPE_HIGHLIGHTED = 2;

    /**
     * Both start at 0, so before any setter the quiz button uses the quiz-type-0 colours.
     */
    private int colorType = 0;
    private int quizType = 0;
    @BindView(R.id.grammar_unit_container)
    FrameLayout mMainContainer;
    @BindView(R.id.grammar_card_container)
    LinearLayout mCardContainer;
    @BindView(R.id.grammar_card)
    CardView mCard;
    @BindView(R.id.grammar_card_title)
    AppCompatTextView mCardTitle;
    @BindView(R.id.grammar_card_state)
    RCRelativeLayout mCardState;
    @BindView(R.id.grammar_card_state_img)
    ImageView mCardStateImg;
    @BindView(R.id.grammar_card_container_upper)
    RelativeLayout mCardUpperContainer;
    @BindView(R.id.grammar_play_icon)
    ImageView mPlayIcon;
    @BindView(R.id.grammar_card_progress)
    ProgressBar mBarProgress;
    @BindView(R.id.grammar_quiz_btn)
    StateLabelText mQuizBtn;
    private void initView(Context context){
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_grammarunitview, this, true);
        ButterKnife.bind(this, view);
        // Lets children draw outside this view's bounds instead of being clipped at its edges.
        this.setClipChildren(false);
    }

    /**
     * Builds a two-layer drawable: a transparent track, and a fill in the type's border colour
     * wrapped in a ClipDrawable that reveals it from the left. The background and progress ids let
     * ProgressBar find the layers and scale the clip by progress over max. This also recolours the
     * upper container for the same type.
     */
    private void setBarProgress(int type) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(0);
        background.setColor(Color.TRANSPARENT);
        GradientDrawable clip = new GradientDrawable();
        clip.setCornerRadius(0);
        clip.setColor(ColorResources.getBorderColor(getContext(), type));
        mCardUpperContainer.setBackgroundColor(ThemeResources.getAdjustedColor(getContext(), type));
        Drawable[] layers = new Drawable[]{
                background,
                new ClipDrawable(clip, Gravity.LEFT, ClipDrawable.HORIZONTAL)
        };
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);
        mBarProgress.setProgressDrawable(layerDrawable);
    }

    /**
     * Clears the image and resets its background first, so a dot set by an earlier call with
     * showCheck disappears when the state changes.
     */
    public void updateQuizState(int type, boolean showCheck) {
        mCardStateImg.setImageDrawable(null);
        mCardStateImg.setBackgroundColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.theme_hint));
        mCardStateImg.setImageTintList(ColorStateList.valueOf(ThemeResources.getOutlineColor(getContext(), type)));
        if(quizType == 0){
            mQuizBtn.setLabel( getContext().getString(R.string.start_review_2).toUpperCase(),
                    ThemeResources.getThemeAttrColor(getContext(), R.attr.theme_accent),
                    ThemeResources.getThemeAttrColor(getContext(), R.attr.theme_hint),
                    true);
        } else {
            mQuizBtn.setLabel(getContext().getString(R.string.start_review_2).toUpperCase(),
                    ThemeResources.getOutlineColor(getContext(), type),
                    ThemeResources.getInvertedColor(getContext(), type),
                    true);
            if(showCheck){
                mCardStateImg.setImageResource(R.drawable.ic_grammar_card_dot);
                mCardStateImg.setBackgroundColor(ThemeResources.getInvertedColor(getContext(), type));
            }
        }
    }

    /**
     * setMax runs before setProgress, so cur is not clamped to an older, smaller max. Example: cur
     * 3 with max 10 fills 30% of the bar.
     */
    public void setProgress(int cur, int max) {
        mBarProgress.setVisibility(View.VISIBLE);
        mBarProgress.setMax(max);
        mBarProgress.setProgress(cur);
    }

    public void setFooterMargin(int dpSize) {
        // The container's layout params must be MarginLayoutParams; the dp value is converted to
        // pixels before it is stored.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)mMainContainer.getLayoutParams();
        layoutParams.bottomMargin = ScreenUtils.dpToPx(dpSize);
        mMainContainer.setLayoutParams(layoutParams);
    }

    public void setItemColorType(int type) {
        this.colorType = type;
        setBarProgress(type);
        updateQuizState(this.colorType, false);
    }

    /**
     * setOnClickListener makes a view clickable, so the earlier flag is restored to keep a
     * quiz-type-0 button unclickable.
     */
    public void setQuizOnClickListener(OnClickListener listener){
        boolean clickable = mQuizBtn.isClickable();
        mQuizBtn.setOnClickListener(listener);
        mQuizBtn.setClickable(clickable);
    }

    /**
     * Values other than 0, 1 and 2 leave the state and button unchanged.
     */
    public void setQuizType(int value) {
        switch (value) {
            case 0:
                this.quizType = 0;
                this.mQuizBtn.setClickable(false);
                updateQuizState(this.colorType, false);
                break;
            case 1:
                this.quizType = 1;
                this.mQuizBtn.setClickable(true);
                updateQuizState(this.colorType, false);
                break;
            case 2:
                this.quizType = 2;
                this.mQuizBtn.setClickable(true);
                updateQuizState(this.colorType, true);
                break;
            default:
                break;
        }
    }

    public void setTitle(String title) {
        mCardTitle.setText(title);
    }
}
