/*
 * A result panel that shows a scored sentence, its translation, a right or wrong icon over a
 * tinted gradient, and a speaker button with a frame animation. bindSentence stores the sentence,
 * per-word scores, total and callback. refreshBackground then uses those fields to fill the flow
 * layout and pick the look from the total. The speaker methods share two flags: speakerEnabled
 * gates both animation calls, and speakerPlaying makes a repeated start reset the icon first.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.lesson.fragment.BaseFragment;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.TextFlowUtils;
import com.teltatro.utils.common.ThemeResources;

public class ScoredDialogView extends ConstraintLayout {
    /**
     * Score compared in refreshBackground, where 3 or below counts as wrong.
     */
    private float total;
    @BindView(R.id.test)
    PowerFlowLayout mFlowLayout;
    @BindView(R.id.result_img)
    ImageView mResultImg;
    @BindView(R.id.main_container)
    ConstraintLayout mMainContainer;
    @BindView(R.id.content_layout)
    ConstraintLayout mContentLayout;
    @BindView(R.id.trans)
    TextView mTrans;
    @BindView(R.id.speaker_layout)
    CardView mSpeakerLayout;
    @BindView(R.id.sp_ic)
    ImageView mSpeakerIcon;

    private Context context;

    private Sentence2 sentence;
    private TextFlowUtils.WordClickOptions displaySpec;
    private int color;
    private float[] everyScores;
    private BaseFragment.PlayCallback fragmentListener;
    /**
     * When false, both animation methods return at once and the speaker card is not clickable.
     */
    private boolean speakerEnabled = true;
    private boolean speakerPlaying = false;

    public void startSpeakerAnimation() {
        if (!speakerEnabled){
            return;
        }

        // A start while already playing first swaps back to the static icon, so the animated
        // drawable is replaced and starts from the beginning.
        if(speakerPlaying){
            stopSpeakerAnimation();
        }

        speakerPlaying = true;
        this.mSpeakerIcon.setImageDrawable(getResources().getDrawable(R.drawable.volume_anim));
        // The animation starts only after the drawable has been set on the view, and only if it
        // resolved to one.
        AnimationDrawable anim = (AnimationDrawable) this.mSpeakerIcon.getDrawable();
        if (anim != null){
            anim.start();
        }
    }

    public void stopSpeakerAnimation() {
        if (!speakerEnabled){
            return;
        }

        speakerPlaying = false;
        this.mSpeakerIcon.setImageDrawable(getResources().getDrawable(R.drawable.volume));
    }

    public ScoredDialogView(Context context) {
        this(context, null);
    }

    /**
     * Binding has to follow inflation, because the bound ids live in dialog_score_card_layout.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dialog_score_card_layout, this, true);

        ButterKnife.bind(this);
        this.context = context;
    }

    public void refreshBackground() {
        // The sentence, scores and callback come from the last bindSentence call, which stores
        // them and then calls this method. The -1 display values and fixed flags are passed on as
        // they are.
        TextFlowUtils.fillMixedLayout(sentence, mFlowLayout,
                ThemeResources.getThemeAttrColor(context, R.attr.colorSecondaryText), -1,
                -1, everyScores, displaySpec, fragmentListener,
                true, true, true, false,false,true, context);
        // A total of 3.0 or below gets the wrong gradient and a red cross; anything above, such as
        // 3.01, gets the right gradient and a green check.
        if (total <= 3) {
            mContentLayout.setBackground(ThemeResources.getCardGradient(context,R.attr.colorWrongOpa ));
            mResultImg.setImageResource(R.drawable.answer_wrong);
            ImageViewCompat.setImageTintList(mResultImg,
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.warn_red)));
        } else {
            mContentLayout.setBackground(ThemeResources.getCardGradient(context,R.attr.colorRightOpa ));
            mResultImg.setImageResource(R.drawable.answer_right);
            ImageViewCompat.setImageTintList(mResultImg,
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.answering_green)));
        }
    }

    public void bindSentence(Sentence2 s
            , TextFlowUtils.WordClickOptions displaySpecification, float[] everys,
                             float total, BaseFragment.PlayCallback fCallback) {
        this.sentence = s;
        this.displaySpec = displaySpecification;
        this.everyScores = everys;
        this.total = total;
        this.fragmentListener = fCallback;
        // The translation is only replaced when s.Trans is non-empty; otherwise the
        // earlier text stays.
        if (!TextUtils.isEmpty(s.Trans)) {
            mTrans.setText(ChineseTextUtils.nullToEmpty(s.Trans));
        }
        refreshBackground();

    }


    public void setSpeakerClickListener(OnClickListener listener) {
        mSpeakerLayout.setOnClickListener(listener);
    }

    /**
     * Tint and clickability follow the flag: the theme's colorRight and clicks when enabled, the
     * mask color and no clicks when disabled.
     */
    public void setSpeakerEnable(boolean isEnable) {
        speakerEnabled = isEnable;
        if (isEnable) {
            ImageViewCompat.setImageTintList(mSpeakerIcon, ColorStateList.valueOf(ThemeResources.getThemeAttrColor(context, R.attr.colorRight)));
        } else {
            ImageViewCompat.setImageTintList(mSpeakerIcon, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.mask_black)));
        }
        mSpeakerLayout.setClickable(isEnable);
    }

    public ScoredDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoredDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
