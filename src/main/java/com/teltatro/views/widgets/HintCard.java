/*
 * Card that shows a hint sentence as a flow of word views, along with an optional plain text line.
 * bindContent hands the sentence and its style flags to TextFlowUtils, which fills the flow
 * layout, and then gives each resulting WordLayout child the word background. setPlainContent and
 * setPlainContentVisibility drive the separate text view. The layout is inflated and bound in the
 * constructor, so the bound fields are set before any of these calls.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.lesson.fragment.BaseFragment;
import com.teltatro.utils.TextFlowUtils;
import com.zalsalix.config.TextFontSizeConfig;

public class HintCard extends RelativeLayout {

    private Context context;

    @BindView(R.id.hint_content_layout)
    PowerFlowLayout mHintContentLayout;
    @BindView(R.id.hint_content_text)
    TextView mHintContentText;

    @BindView(R.id.content_layout)
    ConstraintLayout mContentLayout;

    public HintCard(@NonNull Context context) {
        this(context, null);
    }


    public HintCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HintCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        // Kept so bindContent can pass it to TextFlowUtils.
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated card to this RelativeLayout, so that ButterKnife.bind(this) finds
        // its ids among the children.
        inflater.inflate(R.layout.view_hint_card, this, true);
        ButterKnife.bind(this);
    }

    public void bindContent(Sentence2 s,
                            int color,
                            int textSize,
                            int htType,
                            int htGrammarType,
                            final TextFlowUtils.WordClickOptions options,
                            final BaseFragment.PlayCallback playCallback,
                            boolean isCheckDisplay,
                            boolean isPySeperate,
                            boolean isBold,
                            boolean isFontSizeFollowingTheme) {

        // textSize fills both size arguments of fillFlowLayout, and the other literal arguments
        // (-1, true, false and the standard font-size config) are the same for every hint.
        TextFlowUtils.fillFlowLayout(s,
                mHintContentLayout,
                color,
                textSize,
                textSize,
                htType,
                htGrammarType,
                options,
                playCallback,
                -1,
                isBold,
                isFontSizeFollowingTheme,
                true,
                context,
                -1,
                false,
                new TextFontSizeConfig.StrandardSize());

        // Runs after filling, so the background reaches the word views just added; children that
        // are not WordLayout keep their own background.
        if (mHintContentLayout != null) {
            int count = mHintContentLayout.getChildCount();
            for (int i = 0; i < count; ++i) {
                View child = mHintContentLayout.getChildAt(i);
                if (child instanceof WordLayout) {
                    child.setBackgroundResource(R.drawable.word_bg);
                }
            }
        }
    }

    public void setPlainContent(String text) {
        mHintContentText.setText(text);
    }

    /**
     * false maps to GONE rather than INVISIBLE, so the hidden text takes no space.
     */
    public void setPlainContentVisibility(boolean visiliby) {
        int visibility = visiliby ? VISIBLE : GONE;
        mHintContentText.setVisibility(visibility);
    }
}
