/*
 * Shows one sentence as a row of hanzi/pinyin views, recolours its syllables by score, and
 * animates copies of the words in an overlay layout. showSentence fills sentenceLayout and plays
 * the fade-and-scale entrance. applyScoreColors then restyles those same children by index, so it
 * must run on the sentence last passed to showSentence. copySentenceWords clones the laid-out
 * children into windowLayout at matching offsets and keeps them in animatorViews.
 * spreadWordsInCircle moves those clones onto a circle around the centre of sentenceLayout, and
 * clearViews detaches them again.
 */
package com.teltatro.game.fluency;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.game.view.FlowLayout;
import com.teltatro.game.view.HanziPinyinView;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.game.utils.GamePunctuation;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class SentenceAnimHelper {
    private Context mContext;
    private RelativeLayout windowLayout;
    private FlowLayout sentenceLayout;
    /**
     * Overlay copies made by copySentenceWords and owned by this helper; each entry is also a
     * child of windowLayout until clearViews removes it.
     */
    private List<HanziPinyinView> animatorViews = new ArrayList<>();

    /**
     * Midpoint of sentenceLayout in its parent's coordinates; it is refreshed by updateCenter and
     * read by spreadWordsInCircle.
     */
    private PointF pointCenter;


    public SentenceAnimHelper( Context mContext,
                               RelativeLayout windowLayout,FlowLayout sentenceLayout){
        this.mContext = mContext;
        this.windowLayout = windowLayout;
        this.sentenceLayout = sentenceLayout;
         animatorViews = new ArrayList<>();
        this. pointCenter = new PointF();
    }

    /**
     * Detaches every clone from windowLayout before emptying the list, so no copy is left on
     * screen without a reference to it.
     */
    public void clearViews(){
        for (HanziPinyinView hanziView: animatorViews){
            this.windowLayout.removeView(hanziView);
        }
        animatorViews.clear();
    }
    /**
     * Needs at least one copied view, because with an empty list the integer division below throws
     * ArithmeticException. Every word is placed on a circle whose radius is half of
     * spreadRadiusMax.
     */
    public void spreadWordsInCircle(int spreadRadiusMax, AnimatorListenerAdapter listenerAdapter){
        updateCenter();
        AnimatorSet set;
        List<ObjectAnimator> W_H_Animators = new ArrayList<>();  // 所有的横纵坐标的动画集合
        // 360/size is integer division and is only then widened to float, so 7 views give 51
        // degrees each, not 51.43.
        float degreeUnit = 360/animatorViews.size();
        for (int i = 0; i<animatorViews.size();i++){
            HanziPinyinView hanziView= animatorViews.get(i);
            // Integer halving, so a spreadRadiusMax of 101 gives a radius of 50.
            float spreadRadius_H = spreadRadiusMax / 2;
            // View i gets an angle inside its own sector, starting at 180 degrees (the left side,
            // since cos 180 = -1), plus a random offset from NumberUtils.randomInt. With 4 views
            // the unit is 90, so view 1 falls between 270 and 360 degrees. Screen y grows
            // downward, so sin 270 = -1 puts that view above the centre.
            float randomDegree = 180 + (i * degreeUnit) + NumberUtils.randomInt(0, (int) degreeUnit);


            // The target is the circle point minus the view's current left edge minus half its
            // width, so the view's centre lands on the circle. Example: centre x 500, radius 100,
            // angle 180, x 450 and width 40 give 500-100-450-20 = -70. The new left edge is 380
            // and the centre is 400.
            ObjectAnimator xAnimator = ObjectAnimator.ofFloat(hanziView, "translationX", 0 ,
                    (float) (pointCenter.x + spreadRadius_H *Math.cos(Math.PI * randomDegree/180) - hanziView.getX())
                            - (hanziView.getWidth() / 2));
            ObjectAnimator yAnimator = ObjectAnimator.ofFloat(hanziView, "translationY", 0 ,
                    (float) (pointCenter.y + spreadRadius_H *Math.sin(Math.PI * randomDegree/180) - hanziView.getY())
                            - (hanziView.getHeight() / 2));
            W_H_Animators.add(xAnimator);
            W_H_Animators.add(yAnimator);
        }
        // All x and y animators start together and share the 300 ms duration.
        set = new AnimatorSet();
        set.playTogether(W_H_Animators.toArray(new ObjectAnimator[W_H_Animators.size()]));
        set.setDuration(300);
        set.start();
        set.addListener(listenerAdapter);
    }


    /**
     * 将 sentenceLayOut中的 词 复制到 动画层中
     */
    public void copySentenceWords(){
        // Clears earlier clones first, so repeated calls do not stack copies.
        clearViews();
        // Casting to RelativeLayout.LayoutParams requires windowLayout's parent to be a
        // RelativeLayout. The new height is bottom plus top, so top 40 and bottom 200 give 240,
        // which covers the sentence plus a gap below it equal to its top offset.
        RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) windowLayout.getLayoutParams();
        relParams.height =  sentenceLayout.getBottom() + sentenceLayout.getTop();
        windowLayout.setLayoutParams(relParams);

        for (int i = 0; i <sentenceLayout.getChildCount();i++){
            // Every child is assumed to be a HanziPinyinView, which showSentence guarantees.
            HanziPinyinView chWordTV = (HanziPinyinView) sentenceLayout.getChildAt(i);

            // The clone takes the spannable texts, so score colours already applied by
            // applyScoreColors carry over.
            HanziPinyinView hanziView = new HanziPinyinView(mContext);
            hanziView.setPinyinText(chWordTV.getPinyinSpannableText());
            hanziView.setHanziText(chWordTV.getHanziSpannableText());
            // These values are the child's top-left corner, not its centre: the child's offset
            // inside the flow layout plus the flow layout's own offset. A child at left 30 in a
            // layout at left 20 gets a margin of 50, which is correct only when windowLayout
            // shares that layout's coordinate origin.
            int centerX = chWordTV.getLeft() + sentenceLayout.getLeft();
            int centerY = chWordTV.getTop() + sentenceLayout.getTop();
            // Uses the original's measured size so the copy's text lays out the same way.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(chWordTV.getWidth(),chWordTV.getHeight());
            lp.setMargins( centerX,centerY, 0, 0);

            hanziView.setLayoutParams(lp);
            animatorViews.add(hanziView);
            windowLayout.addView(hanziView);
        }
    }

    public void updateCenter() {
        // init定位的中心
        pointCenter.x = (sentenceLayout.getLeft() + sentenceLayout.getRight()) / 2;
        // Integer arithmetic truncates, so top 41 and bottom 200 give y = 120, not 120.5.
        pointCenter.y = (sentenceLayout.getTop() + sentenceLayout.getBottom()) / 2;
    }


    // 将句子显示在句子layout中
    public void showSentence(Sentence2 mSentence){
        // Old words are removed and the layout is made fully transparent, so the new sentence
        // stays hidden until playEntranceAnimation fades it in.
        sentenceLayout.removeAllViews();
        sentenceLayout.setAlpha(0f);

        // True at the start and again after a sentence-ending mark. The next hanzi word gets its
        // first Latin letter capitalised, and then the flag is cleared.
        boolean isContainReplaceWord = true;
        for (Word chWord: mSentence.Words){
            HanziPinyinView hanziView = new HanziPinyinView(mContext);

            hanziView.setTextViewColor(R.color.color_writer_text_highlight);

            // Type 1 words are non-hanzi tokens, and their pinyin row shows
            // GamePunctuation.pinyinForm of the text at size 14.
            if (chWord.Type == 1){
                hanziView.setPinyinTextSize(14);
                hanziView.setPinyinText(GamePunctuation.pinyinForm(WordTextUtils.getHanziText(chWord)));

                if (GamePunctuation.isSentenceEnd(WordTextUtils.getHanziText(chWord))){
                    isContainReplaceWord = true;
                }
            } else {
                hanziView.setPinyinText(isContainReplaceWord?  ChineseTextUtils.capitalizeFirstLatin(chWord.getSepPinyin()):chWord.getSepPinyin());
                isContainReplaceWord = false;
            }

            hanziView.setHanziText(WordTextUtils.getHanziText(chWord));
            sentenceLayout.addView(hanziView);
        }
        playEntranceAnimation();
    }

    public void applyScoreColors(Sentence2 mSentence,  float[] detailScores) {
        // Precondition: sentenceLayout's children match mSentence.Words one-to-one by index, as
        // showSentence builds them. The capitalisation rule is repeated so the rebuilt pinyin text
        // matches what was shown.
        boolean isContainReplaceWord = true;
        // 分数下标贯穿整个句子的所有音节
        int scoreIndex = 0;

        // The word list drives the loop, so a layout with fewer children than words makes
        // hanziView null for the extra words.
        for (int indexChWords = 0; indexChWords< mSentence.Words.size(); indexChWords++){
            Word word = mSentence.Words.get(indexChWords);
            HanziPinyinView hanziView = (HanziPinyinView) sentenceLayout.getChildAt(indexChWords);
            if (word.Type == 1){     // 非汉字    不改变字的颜色
                if (GamePunctuation.isSentenceEnd(WordTextUtils.getHanziText(word))){
                    isContainReplaceWord = true;
                }
                hanziView.setTextViewColor(R.color.color_writer_text_highlight);
                hanziView.setPinyinTextSize(14);
                hanziView.setPinyinText(GamePunctuation.pinyinForm(WordTextUtils.getHanziText(word)));
                hanziView.setHanziText(WordTextUtils.getHanziText(word));

            } else {
                SpannableString wordSpannale = new SpannableString(WordTextUtils.getHanziText(word));
                SpannableString pinyinSpannale = new SpannableString(isContainReplaceWord?  ChineseTextUtils.capitalizeFirstLatin(word.getSepPinyin()):word.getSepPinyin());

                // One score per space-separated syllable. Syllable i also colours the i-th hanzi
                // character, so the hanzi text needs at least as many characters as there are
                // syllables. Scores of 3 or more use the "right" colour, so 2.9 is bad and 3.0 is
                // right.
                String[] wordPinyins = word.Pinyin.split(" ");
                int stringIndex = 0;
                int pinyinIndex = 0;
                for (int i = 0; i< wordPinyins.length;i++){
                    // 缺少分数时按 0 分处理
                    int scoreColor = (detailScores != null && scoreIndex < detailScores.length
                            ? detailScores[scoreIndex] : 0f) >= 3
                            ? R.color.color_writer_score_right : R.color.color_writer_score_bad;

                    ForegroundColorSpan wordSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext,scoreColor));
                    wordSpannale.setSpan(wordSpan,stringIndex,stringIndex + 1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringIndex += 1;

                    int syllableLength = wordPinyins[i].length();
                    ForegroundColorSpan pinyinSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext,scoreColor));
                    // Syllables are joined with nothing between them, except the apostrophe that
                    // joinPinyinSyllables puts before a syllable starting with a toned vowel.
                    if (pinyinIndex < pinyinSpannale.length() && pinyinSpannale.charAt(pinyinIndex) == '\'') {
                        // Example: Pinyin "xi an" shown as "xi'an". The first span covers 0-2, the
                        // apostrophe at index 2 is skipped, and the second span covers 3-5.
                        pinyinIndex += 1;
                    }
                    pinyinSpannale.setSpan(pinyinSpan,pinyinIndex,pinyinIndex + syllableLength,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    pinyinIndex += syllableLength ;
                    // Not reset per word, because detailScores is one flat array over every
                    // syllable of the sentence.
                    scoreIndex++;
                }
                hanziView.setPinyinText(pinyinSpannale);
                hanziView.setHanziText(wordSpannale);
                isContainReplaceWord = false;

            }
        }
    }




    /**
     * Returns the live list rather than a copy, so a caller's changes also change what clearViews
     * removes.
     */
    public List<HanziPinyinView> getAinimatorViews() {
        return animatorViews;
    }

    /**
     * The same mutable PointF that updateCenter overwrites.
     */
    public PointF getPointCenter() {
        return pointCenter;
    }




    public void playEntranceAnimation(){
        // Posting puts the animation on the view's message queue, behind the work already queued
        // for the views just added.
        sentenceLayout.post(new Runnable() {
            @Override
            public void run() {
                    ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(sentenceLayout, "alpha", 0f, 1f);
                    // Scale overshoots from 0 to 1.2 and settles at 1, while alpha rises from 0 to
                    // 1 over the same 500 ms.
                    ObjectAnimator xAnim = ObjectAnimator.ofFloat(sentenceLayout, "scaleX",0f, 1.2f, 1f);
                    ObjectAnimator yAnim = ObjectAnimator.ofFloat(sentenceLayout, "scaleY",0f, 1.2f, 1f);
                    // Animating translationX from 0 to 0 resets any leftover horizontal
                    // translation for the length of the set.
                    ObjectAnimator tXAnim = ObjectAnimator.ofFloat(sentenceLayout, "translationX",0f, 0);
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(alphaAnim, xAnim, yAnim,tXAnim);
                    set.setDuration(500);
                    set.start();
            }
        });
    }
}
