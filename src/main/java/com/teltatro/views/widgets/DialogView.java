/*
 * Compound view for one dialog line that shows a three-dot loading indicator, a plain content view
 * or a flow of clickable words, plus a speaker button and an avatar. The mode attribute is read
 * once at construction and picks the inflated layout and the avatar source. The type decides which
 * children are visible and can change later through setType. Callers pass the sentence, word-click
 * options and play callback through setSentence, which draws only in the flow type. Two flags gate
 * the speaker animation calls.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ImageViewCompat;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.lesson.fragment.BaseFragment;
import com.teltatro.utils.AccountUtils;
import com.teltatro.utils.TextFlowUtils;
import com.teltatro.utils.TextFlowUtils.WordClickOptions;
import com.teltatro.utils.common.ImageUtils;
import com.teltatro.utils.common.ThemeResources;
import com.zalsalix.config.TextFontSizeConfig;
import com.zalsalix.ext.Ext2Kt;

public class DialogView extends ConstraintLayout {
    // mode
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_SPEAKER = 1;
    // type
    public static final int TYPE_PLAIN = 0; // 默认环境
    public static final int TYPE_LOADING = 1;//显示3点加载
    public static final int TYPE_FLOW = 2;

    /**
     * These references are filled in initFromAttrs; an id absent from the inflated layout leaves
     * its field null.
     */
    View mContentView;
    PowerFlowLayout mPowerFlowLayout;
    CardView mSentenceCard;
    ImageView mSpeakerIcon;
    CardView mSpeakerCard;
    ConstraintLayout mSpeakerButton;
    ImageView mAvatarView;
    ThreeDotsView mThreeDotsView;

    private int mMode = MODE_DEFAULT;
    private int mType = TYPE_PLAIN;
    private Context mContext;
    private Sentence2 mSentence;
    private WordClickOptions mSpec;
    private int mSentenceColor;
    private int mLayoutId = R.layout.w_dialog_view;
    private BaseFragment.PlayCallback mListener;
    /**
     * While false, the start and stop animation calls return without touching the icon or the
     * playing flag.
     */
    private boolean mSpeakerEnabled = true;
    /**
     * Set by startSpeakerAnimation and cleared by stopSpeakerAnimation.
     */
    private boolean mSpeakerPlaying = false;

    public DialogView(Context context) {
        this(context, null);
    }

    public DialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttrs(context, attrs);
    }

    private void applyDefaultSentenceColor() {
        mSentenceColor = ThemeResources.getThemeAttrColor(this.getContext(), R.attr.ColorText);
    }

    private void applyAltSentenceColor() {
        mSentenceColor = ThemeResources.getThemeAttrColor(this.getContext(),
                R.attr.ColorText);
    }

    /**
     * Exactly one of the three-dot, flow and plain-content views is shown, and the speaker area is
     * hidden only while loading. A type outside the three constants leaves every visibility as it
     * was.
     */
    private void updateVisibilityByType() {
        switch (mType) {
            case TYPE_LOADING:
                mThreeDotsView.setVisibility(VISIBLE);
                mPowerFlowLayout.setVisibility(GONE);
                mContentView.setVisibility(GONE);
                mSpeakerCard.setVisibility(GONE);
                break;
            case TYPE_FLOW:
                mPowerFlowLayout.setVisibility(VISIBLE);
                mContentView.setVisibility(GONE);
                mSpeakerCard.setVisibility(VISIBLE);
                mThreeDotsView.setVisibility(GONE);
                break;
            case TYPE_PLAIN:
                mPowerFlowLayout.setVisibility(GONE);
                mContentView.setVisibility(VISIBLE);
                mSpeakerCard.setVisibility(VISIBLE);
                mThreeDotsView.setVisibility(GONE);
                break;
        }
    }

    public void initFromAttrs(Context context, AttributeSet attrs) {
        this.mContext = context;
        // Mode and type are read by styleable index 0 and 1, so they follow the attribute order
        // declared for DialogView, and both default to 0. The array is recycled before inflation
        // because nothing else reads it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DialogView);
        mMode = a.getInt(0, MODE_DEFAULT);
        mType = a.getInt(1, TYPE_PLAIN);
        a.recycle();

        if (mMode == MODE_SPEAKER) {
            mLayoutId = R.layout.w_dialog_view_speaker;
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        );
        // With attachToRoot true the layout is added under this view and this view is returned, so
        // the lookups below search the whole inflated tree.
        View rootView = inflater.inflate(mLayoutId, this, true);
        mContentView = rootView.findViewById(R.id.dViewContent);
        mPowerFlowLayout = rootView.findViewById(R.id.contentLayout);
        mSentenceCard = rootView.findViewById(R.id.sentenceCard);
        mSpeakerIcon = rootView.findViewById(R.id.speakerIcon);
        mSpeakerCard = rootView.findViewById(R.id.speakerArea);
        mSpeakerButton = rootView.findViewById(R.id.speakerButton);
        mThreeDotsView = rootView.findViewById(R.id.threeDotsView);
        mAvatarView = rootView.findViewById(R.id.iconLayout);

        if (mMode == MODE_SPEAKER) {
            applyAltSentenceColor();
        } else {
            applyDefaultSentenceColor();
        }
        // Visibility is applied only after the lookups, because it touches four of the found
        // views.
        updateVisibilityByType();
    }

    public void updateAvatar() {
        // In speaker mode the account avatar loads only when its URL is non-empty; otherwise the
        // current image stays. Any exception, such as a null avatar view, is swallowed and leaves
        // the view unchanged.
        try {
            if (mMode == MODE_SPEAKER) {
                String url = AccountUtils.INSTANCE.getAvatarUrl();
                if (!TextUtils.isEmpty(url)) {
                    ImageUtils.loadMediaPicture(MainApplication.getContext(), mAvatarView, url);
                }
            } else {
                mAvatarView.setImageResource(R.drawable.ic_avatar_default);
            }

        } catch (Exception e) {
            // donothing
        }
    }

    /**
     * The caller picks between the user picture and the default directly, whatever the mode.
     */
    public void updateAvatarIcon(boolean userIcon) {
        try {
            if (userIcon) {
                String url = AccountUtils.INSTANCE.getAvatarUrl();
                if (!TextUtils.isEmpty(url)) {
                    ImageUtils.loadMediaPicture(MainApplication.getContext(), mAvatarView, url);
                }
            } else {
                mAvatarView.setImageResource(R.drawable.ic_avatar_default);
            }

        } catch (Exception e) {
            // donothing
        }
    }

    public void renderSentence() {
        // Outside the flow type nothing is drawn, but the stored sentence remains, so a later call
        // after setType(TYPE_FLOW) draws it.
        if (mType != TYPE_FLOW) {
            return;
        }
        // single color draws the whole "Sentence"
        TextFlowUtils.fillFlowLayout(mSentence, mPowerFlowLayout, mSentenceColor, -1, -1, 3, 3, mSpec, mListener, -1, false, true, true, mContext, -1, false, new TextFontSizeConfig.StrandardSize());
    }

    public void startSpeakerAnimation() {
        if (!mSpeakerEnabled) {
            return;
        }
        // A repeated start runs stop first, which resets the flag and icon before the animated
        // drawable is set again.
        if (mSpeakerPlaying) {
            stopSpeakerAnimation();
        }
        mSpeakerPlaying = true;
        mSpeakerIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_sound_tipc));
        // The cast requires ic_sound_tipc to be an AnimationDrawable; any other drawable type
        // throws ClassCastException.
        AnimationDrawable anim = (AnimationDrawable) this.mSpeakerIcon.getDrawable();
        if (anim != null) {
            anim.start();
        }
    }

    public void setSentence(Sentence2 sentence, WordClickOptions spec, BaseFragment.PlayCallback listener) {
        this.mSentence = sentence;
        this.mSpec = spec;
        this.mListener = listener;
        // Draws at once in the flow type; in other types the values are only stored.
        renderSentence();
    }

    //根据评测结果，灰色句子背景
    public void setSentenceWithScores(Sentence2 sentence, WordClickOptions spec, float[] every, float total, BaseFragment.PlayCallback listener) {
        this.mSentence = sentence;
        this.mSpec = spec;
        // A total above 3 gives the neutral-3 background and anything up to 3 gives neutral-1, so
        // 3.0 picks neutral-1 and 3.5 picks neutral-3. The listener goes straight to
        // fillMixedLayout without being stored, so renderSentence keeps the callback from the last
        // setSentence.
        if (total > 3) {
            mSentenceCard.setCardBackgroundColor((Ext2Kt.requireAttrColor(mContext, R.attr.colorNeutral_3)));
        } else {
            mSentenceCard.setCardBackgroundColor((Ext2Kt.requireAttrColor(mContext, R.attr.colorNeutral_1)));
        }
        // single color draws the whole "Sentence"
        TextFlowUtils.fillMixedLayout(mSentence, mPowerFlowLayout, ThemeResources.getThemeAttrColor(mContext,
                R.attr.ColorText
        ), -1, -1, every, mSpec, listener, true, true, true, false, false, true, mContext
        );
    }

    public void stopSpeakerAnimation() {
        if (!mSpeakerEnabled) {
            return;
        }
        mSpeakerPlaying = false;
        mSpeakerIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_speaker_icon_slow));
    }

    public void setSentenceColor(int color) {
        // Takes effect on the next renderSentence; the words already laid out are not redrawn.
        this.mSentenceColor = color;
    }

    public void setSpeakLongListener(View.OnLongClickListener lis) {
        this.mSpeakerButton.setOnLongClickListener(lis);
    }

    public void setSpeakerClickListener(View.OnClickListener listener) {
        this.mSpeakerButton.setOnClickListener(listener);
    }

    public void setSpeakerEnable(boolean enable) {
        this.mSpeakerEnabled = enable;
        // The icon tint is white in both states; only the card background and clickability differ.
        ImageViewCompat.setImageTintList(mSpeakerIcon, ColorStateList.valueOf((Ext2Kt.requireColor(mContext, R.color.white))));
        if (enable) {
            mSpeakerCard.setCardBackgroundColor((Ext2Kt.requireColor(mContext, 2131099837)));
        } else {
            mSpeakerCard.setCardBackgroundColor((Ext2Kt.requireAttrColor(mContext, 2130968917)));
        }
        // Setting a click listener afterwards through setSpeakerClickListener makes the button
        // clickable again, since setOnClickListener does that.
        this.mSpeakerButton.setClickable(enable);
    }


    public void setType(int type) {
        // Only visibility changes here; flow content is drawn by renderSentence.
        this.mType = type;
        updateVisibilityByType();
    }
}
