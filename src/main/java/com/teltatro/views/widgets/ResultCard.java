/*
 * A rounded card that shows one sentence in a flow layout, either plain or styled right or wrong
 * from a score, with a text line under it. Every constructor ends in initView, which inflates the
 * layout and binds the view fields. The show and apply methods then restyle the same card in
 * place, so each call overwrites the background, icon and elevation left by the previous one.
 * showSentence resets to a flat card in the primary color with no icon. showScore picks one of
 * three style methods from the total score, then fills the flow layout with the per-word scores.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ImageViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.lesson.fragment.BaseFragment;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.TextSizeUtils;
import com.teltatro.utils.TextFlowUtils;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.utils.common.ThemeResources;
import com.zalsalix.config.TextFontSizeConfig;

public class ResultCard extends CardView {
    @BindView(R.id.result_container)
    RelativeLayout mCardContainer;
    @BindView(R.id.sentence_container)
    PowerFlowLayout mSenLayout;
    @BindView(R.id.result_trans)
    TextView mTrans;
    @BindView(R.id.right_result_iv)
    ImageView mResultImg;

    /**
     * Stored by initView so the style and fill methods can resolve theme attributes and colors.
     */
    private Context context;

    /**
     * Each constructor chains to the three-argument one, so initView runs once per instance
     * whichever is used.
     */
    public ResultCard(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Inflation has to come before ButterKnife.bind, because binding looks up the children of
     * widget_result_layout and fails if they are absent. The corner radius is 20dp converted to
     * pixels.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_result_layout, this, true);
        ButterKnife.bind(this);
        setRadius(ScreenUtils.dpToPx(20));
    }

    /**
     * Right-answer look. Passing true selects the correct-result background color, the check icon
     * is tinted with the theme's colorRight, and a 2dp elevation lifts the card.
     */
    private void applyMidStyle() {
        setCardBackgroundColor(ThemeResources.getResultTextColor(context, true));
        mResultImg.setImageResource(R.drawable.answer_right);
        ImageViewCompat.setImageTintList(mResultImg, ColorStateList.valueOf(ThemeResources.getThemeAttrColor(context, R.attr.colorRight)));
        mResultImg.setVisibility(VISIBLE);
        setCardElevation(ScreenUtils.dpToPx(2));
    }

    private void applyHighStyle() {
        setCardBackgroundColor(ThemeResources.getResultTextColor(context, true));
        mResultImg.setImageResource(R.drawable.answer_right);
        ImageViewCompat.setImageTintList(mResultImg, ColorStateList.valueOf(ThemeResources.getThemeAttrColor(context, R.attr.colorRight)));
        mResultImg.setVisibility(VISIBLE);
        setCardElevation(ScreenUtils.dpToPx(2));
    }

    /**
     * Wrong-answer look. It sets the same properties in the same order as the other two styles,
     * but passes false for the background color and uses the colorWrong tint. Switching styles
     * therefore overwrites every property.
     */
    private void applyLowStyle() {
        setCardBackgroundColor(ThemeResources.getResultTextColor(context, false));
        mResultImg.setImageResource(R.drawable.answer_wrong);
        ImageViewCompat.setImageTintList(mResultImg, ColorStateList.valueOf(ThemeResources.getThemeAttrColor(context, R.attr.colorWrong)));
        mResultImg.setVisibility(VISIBLE);
        setCardElevation(ScreenUtils.dpToPx(2));
    }


    public void showSentence(Sentence2 sentence2, int pinyingDisplay, int characterDisplay,
                             int hanziTransDisplay,  int hanTransfDisplay, TextFlowUtils.WordClickOptions wordSpec,
                             BaseFragment.PlayCallback callback, boolean isCheckDisplay,
                             boolean isPySeperate, boolean isBold, boolean isFontSizeFollowingTheme) {
        // Undoes any score style left by showScore: primary background, hidden icon and no
        // elevation.
        setCardBackgroundColor(ThemeResources.getThemeAttrColor(context, R.attr.colorPrimary));
        mResultImg.setVisibility(GONE);
        setCardElevation(0);
        TextFlowUtils.fillFlowLayout(sentence2, mSenLayout, pinyingDisplay, characterDisplay,
                characterDisplay, hanziTransDisplay,  hanTransfDisplay, wordSpec, callback, -1, isBold, isFontSizeFollowingTheme,
                true, context, -1, false, new TextFontSizeConfig.StrandardSize());
    }

    public void showScore(float totalscore, Sentence2 sentence2, int pinyinDisplay, int characterDisplay,
                          float[] everyScores, TextFlowUtils.WordClickOptions displaySpec,
                          BaseFragment.PlayCallback fragmentListener, boolean isCheckDisplay) {
        // Totals in [3,4) go to the mid style and totals of 4 or more to the high style.
        // Everything else goes to the low style, including negative values and NaN, since every
        // comparison with NaN is false. For example, 3.5 gives mid, 4.0 gives high and 2.99 gives
        // low.
        if (totalscore >= 3 && totalscore < 4) {
            applyMidStyle();
        } else if (totalscore >= 4) {
            applyHighStyle();
        } else {
            applyLowStyle();
        }
        // The style is set first, then the per-word scores in everyScores are drawn into the flow
        // layout in the secondary text color.
        TextFlowUtils.fillMixedLayout(sentence2, mSenLayout,
                ThemeResources.getThemeAttrColor(context, R.attr.colorSecondaryText), pinyinDisplay,
                characterDisplay, everyScores, displaySpec, fragmentListener,
                true, true, true, false, isCheckDisplay, true,context);
    }

    public void setPlainContent(String content) {
        // Size and typeface are applied before the text, so the new string is laid out with the
        // current settings.
        TextSizeUtils.applyTextSize(context,mTrans);
        PinyinTypefaceHelper.getInstance(context).setNormalStyle(mTrans);
        mTrans.setText(content);
    }



    public ResultCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResultCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
