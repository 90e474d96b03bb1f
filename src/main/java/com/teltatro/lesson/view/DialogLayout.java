/*
 * Shows one dialog line as a card: avatar, a flow of per-word views built from a Sentence2, an
 * optional translation, speaker and tip buttons, a key-note panel that swaps with the normal
 * panel, a score label and a Lottie animation. init inflates a left- or right-facing layout
 * depending on align, caches the child views and wires button clicks to callback fields, so
 * callbacks set after construction still take effect. setSentence must run before the methods that
 * walk wordsLayout, because those act only on the word views it adds. setHighLight and
 * setWordsColor recolour those views after they are built.
 */
package com.teltatro.lesson.view;

import android.animation.Animator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.AppResources;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.LocalizedText;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.immerse.layouts.RoleplayLayout;
import com.teltatro.immerse.layouts.StateLabelText;
import com.teltatro.immerse.layouts.WordItemLayout;
import com.teltatro.utils.HighlightTextUtil;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.StringTextUtils;
import com.teltatro.utils.StringUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.bussiness.ThrottledClickListener;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.AvatarView;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.zalsalix.ext.Ext2Kt;

import java.util.ArrayList;
import java.util.List;

public class DialogLayout extends FrameLayout {
    /**
     * align is stored before init runs, so this value wins over the XML attribute. Passing
     * ALIGN_UNSET falls back to the attribute default, ALIGN_LEFT, because attrs is null here.
     */
    public DialogLayout(Context context, int align) {
        super(context);
        this.align = align;
        this.init(context, null);
    }

    public DialogLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * XML inflation leaves align at ALIGN_UNSET, so init takes it from the styled attribute.
     */
    public DialogLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * position is the word's index in the sentence's word list, which is also its child index in
     * wordsLayout.
     */
    public interface WordClickCallback {
        void onWordClick(WordItemLayout view, Word word, int position);
    }

    public interface TipClickCallback {
        void onTipClick();
    }

    private AvatarView avatar;
    private PowerFlowLayout wordsLayout;
    private TextView transText;
    private ImageView speakerBtn;
    private ImageView tipBtn;
    private FrameLayout sentenceFrame;
    private View keyNotePanel;
    private View keyNoteHeader;
    private TextView keyNoteTitle;
    private ImageView keyNoteIcon;
    private View normalPanel;
    private LinearLayout keyNoteContainer;
    private View keyNoteCollapseBtn;
    private View keyNoteFooter;
    private ImageView keyNoteArrow;
    private CardView card;
    /**
     * Holds ALIGN_LEFT or ALIGN_RIGHT once init has run; ALIGN_UNSET only marks that no explicit
     * value was given.
     */
    private int align = ALIGN_UNSET;
    private int layoutRes = R.layout.layout_dialog_item;
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_RIGHT = 1;
    public static final int ALIGN_UNSET = -1;
    private RoleplayLayout.ClickCallback speakerCallback;
    private Sentence2 sentence;
    private WordClickCallback wordClickCallback;
    private TipClickCallback tipClickCallback;
    /**
     * Theme colour given to each new word view in buildWordViews; setWordsColor does not change
     * it.
     */
    private int wordColor;
    private LottieAnimationView lottieAnimation;
    private ImageView lowScoreIcon;
    private StateLabelText scoreLabel;
    OnLongClickListener speakerLongClickListener;

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by index: 0 is the alignment and 1 the translation flag, with
        // defaults ALIGN_LEFT and true. The TypedArray is recycled once both values are read.
        TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.DialogLayout);
        int dialogAlign = ta.getInt(0, ALIGN_LEFT);
        boolean showTran = ta.getBoolean(1, true);
        ta.recycle();
        if (align == ALIGN_UNSET) {
            align = dialogAlign;
        }

        // Right alignment swaps in the mirrored layout before inflation; both layouts must provide
        // every id looked up below.
        if (align == ALIGN_RIGHT) {
            layoutRes = R.layout.layout_dialog_item_reverse;
        }

        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view means the returned view is this layout, so the lookups search the
        // inflated children.
        View view = layoutInflater.inflate(layoutRes, this, true);

        avatar = view.findViewById(R.id.dialog_avatar);
        avatar.setStrokeWidth(0);
        card = view.findViewById(R.id.sentence_card);
        wordsLayout = view.findViewById(R.id.dialog_words);
        lowScoreIcon = view.findViewById(R.id.low_score_icon);
        scoreLabel = view.findViewById(R.id.sentence_score);
        lottieAnimation = view.findViewById(R.id.com_anim);
        tipBtn = view.findViewById(R.id.tip_btn);
        // The callback field is read at click time, so a tap before setOnTipClickCallback does
        // nothing instead of failing.
        tipBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tipClickCallback != null) {
                    tipClickCallback.onTipClick();
                }
            }
        });
        speakerBtn = view.findViewById(R.id.speak_btn);
        speakerBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (speakerCallback != null) {
                    speakerCallback.onClick(speakerBtn);
                }
            }
        });

        // Returns true even with no listener, so a long press is always consumed and the click
        // callback does not also fire.
        speakerBtn.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (speakerLongClickListener != null) {
                    speakerLongClickListener.onLongClick(view);
                }
                return true;
            }
        });

        transText = view.findViewById(R.id.trans_text);
        sentenceFrame = view.findViewById(R.id.sentence_flower);
        keyNotePanel = view.findViewById(R.id.dialog_keynote_panel);
        keyNoteHeader = view.findViewById(R.id.dialog_learn_header);
        keyNoteTitle = view.findViewById(R.id.dialog_keynote_title);
        keyNoteIcon = view.findViewById(R.id.keynote_icon);
        normalPanel = view.findViewById(R.id.dialog_normal_panel);
        keyNoteContainer = view.findViewById(R.id.dialog_keynote_container);
        keyNoteCollapseBtn = view.findViewById(R.id.keynote_collapse_btn);
        keyNoteFooter = view.findViewById(R.id.dialog_learn_footer);
        keyNoteArrow = view.findViewById(R.id.dialog_keynote_arrow);

        // When the flag is false the layout's own visibility for the translation is kept
        // unchanged.
        if (showTran) {
            transText.setVisibility(View.VISIBLE);
        }

        // Mirrors the speaker icon horizontally so it points the other way in the right-aligned
        // layout.
        if (align == ALIGN_RIGHT) {
            speakerBtn.setScaleY(1f);
            speakerBtn.setScaleX(-1f);
        }

        wordColor = ThemeResources.getThemeAttrColor(getContext(), R.attr.theme_dialog_word);
        card.setCardBackgroundColor(Ext2Kt.requireAttrColor(getContext(), R.attr.theme_card_bg_lvl1));
    }

    /**
     * Builds one WordItemLayout per word, in order. atStart tells a word whether it begins a
     * sentence. It is true for the first word and after a Type 1 word whose hanzi text has ending
     * punctuation. Example: [w0 Type 0, w1 Type 1 with end punctuation, w2 Type 0] gives atStart
     * true, false, true.
     */
    private List<WordItemLayout> buildWordViews(List<Word> words) {
        List<WordItemLayout> views = new ArrayList<>();
        boolean atStart = true;
        for (int i = 0; i < words.size(); i++) {
            final Word word = words.get(i);
            WordItemLayout wordView = new WordItemLayout(getContext());
            wordView.setWord(word, atStart);
            wordView.setWordColor(wordColor);
            // Only Type 0 words become clickable. index is captured per word so each listener
            // reports its own position.
            if (word.Type == 0) {
                final int index = i;
                final WordItemLayout wordItem = wordView;
                // onFastClick is left empty, so only the onSingleClick path reaches
                // wordClickCallback.
                wordView.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    protected void onFastClick() {

                    }

                    @Override
                    protected void onSingleClick() {
                        if (wordClickCallback != null) {
                            wordClickCallback.onWordClick(wordItem, word, index);
                        }
                    }
                });
            }

            if (word.Type == 1 && StringTextUtils.containsEndPunctuation(WordTextUtils.getHanziText(word))) {
                atStart = true;
            } else {
                atStart = false;
            }

            // Each word gets a 2dp padding on all sides and no divider height.
            wordView.setWordDividerHeight(0);
            int space = ScreenUtils.dpToPx(2);
            wordView.setPadding(space, space, space, space);
            views.add(wordView);
        }
        return views;
    }

    public void setAssetAvatar(String picFileName) {
        avatar.setAssetAvatar(picFileName);
    }

    public void setAvatar(String url) {
        avatar.loadAvatarUrl(url);
    }

    public void setAvatar(int id) {
        avatar.setAvatar(id);
    }

    /**
     * Affects only the word views already present; a later setSentence builds fresh views, so call
     * this again afterwards.
     */
    public void setChineseDisplay(int chineseDisplay) {
        int count = wordsLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View dialogWord = wordsLayout.getChildAt(i);
            if (dialogWord instanceof WordItemLayout) {
                ((WordItemLayout) dialogWord).setChineseDisplay(chineseDisplay);
            }
        }
    }

    /**
     * Indices are child positions in wordsLayout. Listed positions are shown and all others
     * hidden. Example: [0, 2] over four words shows 0 and 2 and hides 1 and 3. An empty list hides
     * every word, and null leaves them unchanged.
     */
    public void setCoverIndex(List<Integer> indexs) {
        if (indexs != null) {
            int count = wordsLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                View dialogWord = wordsLayout.getChildAt(i);
                if (dialogWord instanceof WordItemLayout) {
                    if (indexs.contains(i)) {
                        ((WordItemLayout) dialogWord).show();
                    } else {
                        ((WordItemLayout) dialogWord).hide();
                    }

                }
            }
        }
    }

    /**
     * The highlighted state uses the highlight card colour with white words and translation.
     * Clearing it restores the same theme colours that init and buildWordViews apply.
     */
    public void setHighLight(boolean highlight) {
        if (highlight) {
            card.setCardBackgroundColor(Ext2Kt.requireColor(getContext(), R.color.lesson_theme_highlight_color));
            setWordsColor(Color.parseColor("#ffffff"));
            transText.setTextColor(Color.parseColor("#ffffff"));
        } else {
            card.setCardBackgroundColor(Ext2Kt.requireAttrColor(getContext(), R.attr.theme_card_bg_lvl1));
            setWordsColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.theme_dialog_word));
            transText.setTextColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.theme_dialog_phonetic));
        }
    }

    public void setKeyNoteBtnClick(OnClickListener listener) {
        keyNotePanel.setOnClickListener(listener);
    }

    public void setKeyNoteCollpaseBtnClick(OnClickListener listener) {
        keyNoteCollapseBtn.setOnClickListener(listener);
    }

    /**
     * Makes the panel visible and replaces earlier notes. Notes with empty text are skipped, and
     * numbering counts only the notes kept. Example: texts [a, empty, b] give items numbered 1 and
     * 2.
     */
    public void setKeyNotes(List<LocalizedText> notes) {
        keyNotePanel.setVisibility(View.VISIBLE);
        keyNoteContainer.removeAllViews();
        int count = 1;
        for (int i = 0; i < notes.size(); i++) {
            // populate key note content
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_dialogplay_keynote, keyNoteContainer, false);
            TextView tvNum = itemView.findViewById(R.id.keynote_num);
            TextView tvTitle = itemView.findViewById(R.id.keynote_title);
            String properText = notes.get(i).getProperText();
            if (!TextUtils.isEmpty(properText)) {
                tvNum.setText(String.valueOf(count));
                tvTitle.setText(HighlightTextUtil.buildHighlightText(getContext(), properText));
                count += 1;
                keyNoteContainer.addView(itemView);
            }
        }
    }

    public void setOnSpeakerClickCallback(RoleplayLayout.ClickCallback callback) {
        this.speakerCallback = callback;
    }

    public void setOnSpeakerLongCallback(OnLongClickListener callback) {
        this.speakerLongClickListener = callback;
    }

    public void setOnTipClickCallback(TipClickCallback callback) {
        this.tipClickCallback = callback;
    }

    public void setOnWordClickCallback(WordClickCallback callback) {
        this.wordClickCallback = callback;
    }

    /**
     * Clears old word views first, so repeated calls replace the sentence instead of appending. A
     * null translation shows as empty text. sent and its Words list must be non-null.
     */
    public void setSentence(Sentence2 sent) {
        wordsLayout.removeAllViews();
        this.sentence = sent;
        transText.setText(StringUtils.emptyIfNull(this.sentence.Trans));

        List<WordItemLayout> wordViews = buildWordViews(this.sentence.Words);
        for (int i = 0; i < wordViews.size(); i++) {
            // Words are added in list order, which keeps each child index equal to the word's
            // index used by setCoverIndex, showScore and the click callback.
            wordsLayout.addView(wordViews.get(i), new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT));
        }
    }

    public void playAnimation() {
        playAnimationWithListener(null);
    }

    /**
     * The listener is added alongside any added earlier rather than replacing them; null just
     * plays the animation.
     */
    public void playAnimationWithListener(Animator.AnimatorListener listener) {
        if (listener != null) {
            lottieAnimation.addAnimatorListener(listener);
        }
        lottieAnimation.playAnimation();
    }

    public void hideAllPanels() {
        normalPanel.setVisibility(GONE);
        keyNotePanel.setVisibility(GONE);
    }

    /**
     * Hides the normal panel and shows the key-note panel; hideKeyNote does the reverse.
     */
    public void showKeyNote(boolean keep) {
        normalPanel.setVisibility(View.GONE);
        keyNotePanel.setVisibility(View.VISIBLE);
    }

    public void hideKeyNote(boolean keep) {
        keyNotePanel.setVisibility(View.GONE);
        normalPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Clears both flags so the button stops taking taps; enableSpeaker sets both back.
     */
    public void disableSpeaker() {
        speakerBtn.setEnabled(false);
        speakerBtn.setClickable(false);
    }

    public void enableSpeaker() {
        speakerBtn.setEnabled(true);
        speakerBtn.setClickable(true);
    }

    /**
     * Get speaker view
     *
     * @return view
     */
    public ImageView getSpeaker() {
        return speakerBtn;
    }

    /**
     * INVISIBLE keeps the score area's space, so the card does not change size when scores come
     * and go.
     */
    public void hideScore() {
        scoreLabel.setVisibility(View.INVISIBLE);
        lowScoreIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * A total below 3 shows only the low-score icon; otherwise the label shows the total, e.g. 3.5
     * becomes "3.5". eachScore is one flat list of per-character scores covering the Type 0 words
     * in order; hanziIndex advances only over their characters. Example: a two-character word, a
     * punctuation word, then a one-character word read indices 0 and 1, then 2, so eachScore needs
     * at least three entries. A character scoring 3 or more is marked good.
     */
    public void showScore(float totalScore, float[] eachScore) {
        if (totalScore < 3) {
            scoreLabel.setVisibility(View.INVISIBLE);
            lowScoreIcon.setVisibility(View.VISIBLE);
        } else if (totalScore >= 3) {
            lowScoreIcon.setVisibility(View.INVISIBLE);
            scoreLabel.setVisibility(View.VISIBLE);
            scoreLabel.applyBold();
            scoreLabel.setContent(String.valueOf(totalScore));
        }
        int hanziIndex = 0;
        for (int i = 0; i < wordsLayout.getChildCount(); i++) {
            // Every child is cast to WordItemLayout, which holds when the children were added by
            // setSentence.
            WordItemLayout wordView = (WordItemLayout) wordsLayout.getChildAt(i);
            Word word = wordView.getWord();
            if (word.Type == 0) {
                boolean[] isGoods = new boolean[word.getCharCount()];
                for (int j = 0; j < word.getCharCount(); j++, hanziIndex++) {
                    if (eachScore[hanziIndex] < 3) {
                        isGoods[j] = false;
                    } else {
                        isGoods[j] = true;
                    }
                }
                wordView.setWordContentWithScore(isGoods);
            }
        }
    }

    /**
     * Replaces all padding: top becomes 30dp with a badge or 0 without, and the other sides are
     * set to 0.
     */
    public void setTopPadding(boolean hasBadge) {
        int paddingTop = 0;
        if (hasBadge) {
            paddingTop = ScreenUtils.dpToPx(30);
        }
        this.setPadding(0, paddingTop, 0, 0);
    }

    public void showSpeaker() {
        speakerBtn.setVisibility(View.VISIBLE);
    }

    public void hideSpeaker() {
        speakerBtn.setVisibility(View.GONE);
    }

    /**
     * GONE removes the tip button from layout, unlike hideScore's INVISIBLE.
     */
    public void setTipVisible(boolean isVisible) {
        tipBtn.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The tint applies to all icon states through a single-colour ColorStateList.
     */
    public void setSpeakerColor(int color) {
        this.speakerBtn.setImageTintList(ColorStateList.valueOf(color));
    }

    public void setTransVisiblity(boolean isVisible) {
        transText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Recolours only the existing word views; the wordColor field stays the theme colour, so a
     * later setSentence uses the theme colour again.
     */
    public void setWordsColor(int color) {
        int count = wordsLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = wordsLayout.getChildAt(i);
            if (child instanceof WordItemLayout) {
                ((WordItemLayout) child).setWordColor(color);
            }
        }
    }
}
