/*
 * Mutable display state for one sentence. It holds a primary set of text, traditional text, pinyin
 * and translations, each with a getter and setter, and a parallel B set for every one of them.
 * Many public display flags are read and written directly. Every setter is a plain assignment with
 * no validation, so setting text does not update the traditional text or the pinyin.
 */
package com.teltatro.data.bean.unproguard.common;

import com.teltatro.lesson.activitys.PianwuDetailPayload;

import java.util.List;

public class SentenceBase {

    public String tone;

    public String hanyueci;

    public boolean mentionTata;

    public String showGrammarExplainBtn;

    public String answerString;

    /**
     * Starts true, unlike every other boolean flag here, which starts false.
     */
    public boolean answerStringBold = true;

    public String Mnemonic = null;

    public PianwuDetailPayload pianwuDetailPayload;

    public String HC3AuthenticTrans;

    public float pinyinTextSizeDp = 0;

    public boolean pinyinSingleLineAutoSize = false;

    public boolean hideContentWhenCorrect = false;

    /**
     * The list of roled sentences and the three Sentence2 slots are independent fields, and all
     * start null.
     */
    public List<RoledSentence2> roledSentence;

    public Sentence2 richSentenceA;
    public Sentence2 richSentenceB;

    public Sentence2 richSentence;

    public boolean retryFeedback = false;

    public boolean usingPlayBtn = false;
    public boolean hidePlayBtn = false;

    public boolean isInCheckMode = false;

    public boolean displaySizeChangeBtn = false;
    /**
     * Boxed so that null, its starting value, stays distinct from any numeric display type.
     */
    public Integer forceSentenceDisplayType = null;

    private String mPinyin;

    private String mText;

    private String mTrans;

    private String mAuthenticTrans;

    private String mLiteralTrans;

    private String mTradText;

    private String mPinyinB;

    public boolean sentenceShowHighlight = false;

    public boolean isInCheckUsingPinyin = false;

    /**
     * Starts as an empty CharSequence rather than null, and inputStandardAnswer below likewise
     * starts empty, so both can be read without a null check until a caller assigns null.
     */
    public CharSequence userInput = "";

    public String inputStandardAnswer = "";

    private String mTextB;

    private String mTradTextB;

    public String getAuthenticTrans() {
        return mAuthenticTrans;
    }

    /**
     * Reads one of the B fields declared after the setters near the end of the class, together
     * with mTransB, mLiteralTransB and mCheckPanelTitle.
     */
    public String getAuthenticTransB() {
        return mAuthenticTransB;
    }

    /**
     * The check panel title is a single field with no B counterpart.
     */
    public String getCheckPanelTitle() {
        return mCheckPanelTitle;
    }

    /**
     * Has no initializer, so it is 0 until assigned.
     */
    public int sentenceHighlightColor;

    public String getLiteralTrans() {
        return mLiteralTrans;
    }

    public String getLiteralTransB() {
        return mLiteralTransB;
    }

    public String getPinyin() {
        return mPinyin;
    }

    public String getPinyinB() {
        return mPinyinB;
    }

    public String getText() {
        return mText;
    }

    public String getTextB() {
        return mTextB;
    }

    public String getTradText() {
        return mTradText;
    }

    public String getTradTextB() {
        return mTradTextB;
    }

    public String getTrans() {
        return mTrans;
    }

    public String getTransB() {
        return mTransB;
    }

    public void setAuthenticTrans(String mAuthenticTrans) {
        this.mAuthenticTrans = mAuthenticTrans;
    }

    public void setAuthenticTransB(String mAuthenticTransB) {
        this.mAuthenticTransB = mAuthenticTransB;
    }

    public void setCheckPanelTitle(String mCheckPanelTitle) {
        this.mCheckPanelTitle = mCheckPanelTitle;
    }

    public void setLiteralTrans(String mLiteralTrans) {
        this.mLiteralTrans = mLiteralTrans;
    }

    public void setLiteralTransB(String mLiteralTransB) {
        this.mLiteralTransB = mLiteralTransB;
    }

    public void setPinyin(String mPinyin) {
        this.mPinyin = mPinyin;
    }

    public void setPinyinB(String mPinyinB) {
        this.mPinyinB = mPinyinB;
    }

    public void setText(String mText) {
        this.mText = mText;
    }

    public void setTextB(String mTextB) {
        this.mTextB = mTextB;
    }

    public void setTradText(String mTradText) {
        this.mTradText = mTradText;
    }

    public void setTradTextB(String mTradTextB) {
        this.mTradTextB = mTradTextB;
    }

    public void setTrans(String mTrans) {
        this.mTrans = mTrans;
    }

    /**
     * The parameter is named mTrans but is stored in mTransB, so this never touches the primary
     * translation.
     */
    public void setTransB(String mTrans) {
        this.mTransB = mTrans;
    }

    private String mTransB;

    private String mLiteralTransB;

    private String mAuthenticTransB;

    private String mCheckPanelTitle;

    /**
     * All initial values come from the field declarations, not from this constructor.
     */
    public SentenceBase() {
        super();
    }

}
