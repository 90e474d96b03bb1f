/*
 * Draws one speech-bubble row of a role-play dialogue: an avatar, a card holding a sentence's
 * words in a flow layout, a speaker button, a translation line, a blur overlay and a Lottie
 * progress animation. The side (left or right) and the colour mode are fixed once, in initViews;
 * they pick which layout is inflated and the card and word colours. The sentence setters clear the
 * flow layout and refill it with word or label views, and the show and hide helpers then change
 * the visibility of those child views. Speaker taps and long presses are forwarded to the
 * callbacks registered through the setters.
 */
package com.teltatro.immerse.layouts;

import android.animation.Animator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mmin18.widget.RealtimeBlurView;
import com.teltatro.AppResources;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.lesson.fragment.BaseFragment;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.StringTextUtils;
import com.teltatro.utils.TextFlowUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.AvatarView;
import com.teltatro.views.widgets.LabelButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.zalsalix.ext.Ext2Kt;

import java.util.ArrayList;
import java.util.List;

import app.prefs.AppSettings;

public class RoleplayLayout extends FrameLayout {
    /**
     * SIDE_ values choose the inflated layout and whether the speaker is mirrored. VALUE_UNSET
     * marks an align or mode not given by a constructor, so initViews falls back to the XML
     * attribute.
     */
    public final static int SIDE_LEFT = 0;
    public final static int SIDE_RIGHT = 1;
    public final static int VALUE_UNSET = -1;
    public final static int MODE_NORMAL = 0;
    public final static int MODE_HIGHLIGHT = 1;

    private FrameLayout sentenceContainer;
    private AvatarView avatarView;
    private CardView cardView;
    private PowerFlowLayout flowLayout;
    private RealtimeBlurView blurView;
    private ImageView speaker;
    private TextView transText;
    private LottieAnimationView animationView;

    /**
     * Both values stay unset only on the XML constructors; the code constructor fills them before
     * initViews runs.
     */
    private int align = VALUE_UNSET;
    private int mode = VALUE_UNSET;
    private int layoutId = R.layout.layout_roleplay;
    private TextFlowUtils.WordClickOptions spec;
    private Sentence2 sentence;
    /**
     * Applied to each word view at the moment it is created. A later setSentenceColor only affects
     * word views built by the next sentence setter.
     */
    private int sentenceColor;
    private boolean needRole = false;

    private BaseFragment.PlayCallback fragmentListener;

    private ClickCallback speakerClickCallback;
    private ClickCallback speakerLongClickCallback;

    /**
     * The attrs argument is null here, so the attribute defaults apply: the translation stays
     * hidden, and align comes from the argument with mode forced to MODE_NORMAL.
     */
    public RoleplayLayout(Context context, int align) {
        super(context);
        layoutId = R.layout.layout_roleplay;
        needRole = false;
        this.align = align;
        mode = MODE_NORMAL;
        initViews(context, null);
    }

    public RoleplayLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Align and mode are reset to unset so that initViews takes both from the XML attributes, or
     * from their defaults.
     */
    public RoleplayLayout(Context context, AttributeSet attrs,  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        align = VALUE_UNSET;
        layoutId = R.layout.layout_roleplay;
        needRole = false;
        mode = VALUE_UNSET;
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Attribute index 0 is the side (default left), 1 is the mode (default normal) and 2 shows
        // the translation (default false). All values are copied before recycle, so releasing the
        // array early is allowed.
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.RI);
        int alignAtrr = a.getInt(0, SIDE_LEFT);
        boolean showtrans = a.getBoolean(2, false);
        int modeAtrr = a.getInt(1, MODE_NORMAL);
        a.recycle();
        if(align == VALUE_UNSET) {
            align = alignAtrr;
        }
        if(mode == VALUE_UNSET) {
            mode = modeAtrr;
        }
        if(align == SIDE_RIGHT) {
            layoutId = R.layout.layout_roleplay_right;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Both row layouts are inflated into this view and must provide every ID looked up below.
        // A missing ID yields null, and the listener setup that follows then throws.
        inflater.inflate(layoutId, this, true);
        avatarView = this.findViewById(R.id.avatar);
        avatarView.setStrokeWidth(0);
        cardView = findViewById(R.id.cardview);
        flowLayout = findViewById(R.id.flow_layout);
        blurView = findViewById(R.id.blurView);
        // A tap on the overlay hides it; it stays hidden until showBlurView is called.
        blurView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                blurView.setVisibility(GONE);
            }
        });

        animationView = findViewById(R.id.progress_lottie_anim);

        speaker = findViewById(R.id.speaker);
        speaker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(speakerClickCallback != null) {
                    speakerClickCallback.onClick(speaker);
                }
            }
        });
        speaker.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(speakerLongClickCallback != null) {
                    speakerLongClickCallback.onClick(speaker);
                }
                // Returning true consumes the long press, so the plain click callback does not
                // also fire when the finger lifts.
                return true;
            }
        });
        transText = findViewById(R.id.trans);
        sentenceContainer = findViewById(R.id.sentence_container);

        if(showtrans) {
            transText.setVisibility(VISIBLE);
        }
        if(align == SIDE_RIGHT) {
            // On the right side the speaker icon is flipped horizontally only, so it faces the
            // other bubble.
            speaker.setScaleY(1.f);
            speaker.setScaleX(-1.f);
        }
        // In normal mode, a right-side card uses key_response with white words, while a left-side
        // card uses the colorNormalBg attribute with a theme text colour. Highlight mode always
        // uses the left-side colours. Any other mode value leaves the card untouched and
        // sentenceColor at 0.
        switch (mode) {
            case MODE_NORMAL:
                if(align == SIDE_RIGHT) {
                    cardView.setCardBackgroundColor(Ext2Kt.requireColor(context, R.color.key_response));
                    sentenceColor = Color.WHITE;
                } else {
                    cardView.setCardBackgroundColor(Ext2Kt.requireAttrColor(context, R.attr.colorNormalBg));
                    sentenceColor = ThemeResources.getThemeAttrColor(getContext(), 2130969030);
                }
                break;
            case MODE_HIGHLIGHT:
                sentenceColor = ThemeResources.getThemeAttrColor(getContext(), 2130969030);
                cardView.setCardBackgroundColor(Ext2Kt.requireAttrColor(context, R.attr.colorNormalBg));
                break;
            default:
                break;
        }
    }

    public interface ClickCallback {
        void onClick(View v);
    }

    public void hideSpeaker() {
        speaker.setVisibility(View.GONE);
    }

    public void showSpeaker() {
        speaker.setVisibility(View.VISIBLE);
    }

    public void showTrans() {
        this.transText.setVisibility(View.VISIBLE);
    }

    public void hideTrans() {
        this.transText.setVisibility(View.GONE);
    }

    public void setTrans(String trans) {
        this.transText.setText(trans);
    }

    public void enableSpeaker() {
        speaker.setEnabled(true);
        speaker.setClickable(true);
    }

    public void disableSpeaker() {
        speaker.setEnabled(false);
        speaker.setClickable(false);
    }

    /**
     * Builds one WordItemLayout per word, in order, with no divider and padding of 4dp
     * horizontally and 5dp vertically. The first word is marked as a start, and each later word is
     * a start only if the word before it has Type 1 and end punctuation. For [A, B, C] where B is
     * that kind of word, A is a start, B is not, and C is. An empty list returns an empty list.
     */
    public List<WordItemLayout> createWordViews(List<Word> words) {
        List<WordItemLayout> views = new ArrayList<>();
        boolean isfirst = true;
        for (int i = 0; i < words.size(); i++) {
            Word s = words.get(i);
            WordItemLayout wl = new WordItemLayout(getContext());
            wl.setWord(s, isfirst);

            wl.setWordColor(sentenceColor);
            // the next word is treated as a start when this one ends with punctuation
            isfirst = s.Type == 1 &&
                    StringTextUtils.containsEndPunctuation(WordTextUtils.getHanziText(s));
            wl.setWordDividerHeight(0);
            wl.setPadding(ScreenUtils.dpToPx(4), ScreenUtils.dpToPx(5), ScreenUtils.dpToPx(4), ScreenUtils.dpToPx(5));
            views.add(wl);
        }
        return views;
    }

    public void setAvatar(String picUrl) {
        this.avatarView.loadAvatarUrl(picUrl);
    }

    public void setAvatar(int resId) {
        this.avatarView.setAvatar(resId);
    }

    public void setAssetAvatar(String fileName) {
        this.avatarView.setAssetAvatar(fileName);
    }

    public void setNeedRole(boolean needRole) {
        this.needRole = needRole;
    }

    public boolean isNeedRole() {
        return needRole;
    }

    /**
     * Old word views are removed first, so repeated calls replace the sentence rather than
     * appending to it. The sentence is kept for getSententce.
     */
    public void setSentence(Sentence2 sentence) {
        flowLayout.removeAllViews();
        this.sentence = sentence;
        List<WordItemLayout> words = createWordViews(sentence.Words);
        for (int i = 0; i < words.size(); i++) {
            flowLayout.addView(words.get(i), new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT));
        }
    }

    public void showWords() {
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            View child = flowLayout.getChildAt(i);
            child.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE keeps each word's space in the flow layout, so revealing words later does not
     * reflow or resize the bubble.
     */
    public void hideWords() {
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            View child = flowLayout.getChildAt(i);
            child.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only makes views visible and never hides any. For five hidden words, showWordsUpTo(2)
     * reveals the first three, and a later showWordsUpTo(0) changes nothing. A negative position
     * reveals none, and one past the end reveals all.
     */
    public void showWordsUpTo(int position) {
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            View child = flowLayout.getChildAt(i);
            if(i <= position) {
                child.setVisibility(VISIBLE);
            }

        }
    }

    public void showBlurView() {
        blurView.setVisibility(View.VISIBLE);
    }

    public void hideBlurView() {
        blurView.setVisibility(View.GONE);
    }

    public void setCorrect(boolean correct) {
        // Replaces the card colour chosen in initViews with the theme's colorCorrect or colorWrong
        // attribute.
        int color = correct ? R.attr.colorCorrect : R.attr.colorWrong;
        cardView.setCardBackgroundColor(Ext2Kt.requireAttrColor(cardView.getContext(),color));
    }

    /**
     * The flow layout's parent must use FrameLayout params, and the sentence container's parent
     * must use RelativeLayout params, in both row layouts. Otherwise these casts throw
     * ClassCastException. The container then fills its parent's width, with 10dp margins on each
     * side.
     */
    public void expandFlowLayout() {
        LayoutParams paramsF = (LayoutParams)flowLayout.getLayoutParams();
        paramsF.width = ViewGroup.LayoutParams.MATCH_PARENT;
        flowLayout.setLayoutParams(paramsF);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)sentenceContainer.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.leftMargin = ScreenUtils.dpToPx(10);
        params.rightMargin = ScreenUtils.dpToPx(10);
        sentenceContainer.setLayoutParams(params);

    }

    public PowerFlowLayout getFlowLayout() {
        return flowLayout;
    }

    public ImageView getSpeaker() {
        return speaker;
    }

    public void setSpeakerColor(int color) {
        speaker.setImageTintList(ColorStateList.valueOf(color));
    }

    public void setOnSpeakerClickCallback(ClickCallback clickListener) {
        speakerClickCallback = clickListener;
    }

    public void setOnSpeakerLongClickCallback(ClickCallback clickListener) {
        speakerLongClickCallback = clickListener;
    }

    /**
     * Each call replaces the listener from any earlier call, so only the latest listener is
     * notified.
     */
    public void playAnimation(Animator.AnimatorListener listener) {
        animationView.removeAllAnimatorListeners();
        animationView.addAnimatorListener(listener);
        animationView.playAnimation();
    }

    public Sentence2 getSententce() {
        return sentence;
    }

    public int getAlign() {
        return align;
    }

    public void setSentenceColor(int sentenceColor) {
        this.sentenceColor = sentenceColor;
    }

    /**
     * Does the same as setSentence, and also keeps the click options and the fragment callback in
     * fields, replacing any earlier ones.
     */
    public void setSentenceWithListener(Sentence2 sen, TextFlowUtils.WordClickOptions params, BaseFragment.PlayCallback listener) {
        flowLayout.removeAllViews();
        this.sentence = sen;
        this.spec = params;
        this.fragmentListener = listener;
        List<WordItemLayout> words = createWordViews(sen.Words);
        for (int i = 0; i < words.size(); i++) {
            flowLayout.addView(words.get(i), new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The display setting is read once per call and applied to every button. Both the button and
     * its mContainer are tagged with their Word, so either view maps back to the word through
     * getTag().
     */
    private List<LabelButton> createLabelButtons(List<Word> sen) {
        List<LabelButton> results = new ArrayList<>();
        AppSettings setting = AppSettings.getInstance();
        int displayOption = setting.getDisplaySetting();
        for (int i = 0; i < sen.size(); i++) {
            Word s = sen.get(i);
            LabelButton lb = new LabelButton(getContext());
            lb.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            lb.setType(1).setLabelState(1).setWord(s);
            lb.setTag(s);
            lb.mContainer.setTag(s);
            {
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                param.topMargin = ScreenUtils.dpToPx(4);
                lb.setLayoutParams(param);

                lb.setWordLayoutMarginBotton(0);
                lb.setWordLayoutPaddingBottom(1);
                lb.setCardMarginHorizontal(2);
                lb.setWordLayoutDisplay(displayOption);
                lb.setDisplayMode(displayOption);
            }
            results.add(lb);
        }
        return results;
    }

    /**
     * Builds its buttons from getNormalWords() instead of Words. addView is called without params
     * here, so each button keeps the RelativeLayout params with the 4dp top margin set in
     * createLabelButtons.
     */
    public void setSentenceWithLabel(Sentence2 sen) {
        flowLayout.removeAllViews();
        this.sentence = sen;
        List<LabelButton> words = createLabelButtons(sen.getNormalWords());
        for (int i = 0; i < words.size(); i++) {
            flowLayout.addView(words.get(i));
        }
    }

    public void setRoleLayoutAlpha(float alpha) {
        // The same alpha is applied to the card and the avatar.
        cardView.setAlpha(alpha);
        avatarView.setAlpha(alpha);
    }
}
