/*
 * Holds a reader's display, audio, mosaic, card and permission settings, serialized by Jackson
 * under two- or three-letter keys such as "at" or "jdh". The getters are @JsonIgnore, so only the
 * annotated fields shape the JSON. Each setter returns this, so a whole configuration can be built
 * in one chained expression, for example new ReadingSettings().setLoop(T).setAudioSpeed(1.0f).
 */
package app.data.session;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ReadingSettings {

    /**
     * T and F stand for 1 and 0; no method in this class reads them.
     */
    public static final int T = 1;
    public static final int F = 0;

    /**
     * Every setting is a boxed Float or Integer, so null can mean a value that was never set,
     * unlike 0 or 0f; callers must check for null before unboxing a getter's result.
     */
    @JsonProperty("at")
    private Float mAudioSpeed;
    @JsonProperty("ms")
    private Integer isMosaic;
    @JsonProperty("dp")
    private Integer mDisplay;
    @JsonProperty("jd")
    private Integer SimpleReadingMode;
    @JsonProperty("jdh")
    private Integer SimpleReadingHideTrans;
    @JsonProperty("tr")
    private Integer mChineseDisplay;

    @JsonProperty("mr")
    private Float mMosaicRatio;
    @JsonProperty("loop")
    private Integer mLoop;
    @JsonProperty("ct")
    private Integer mCheckTone;
    @JsonProperty("ar")
    private Float mAudioRate;

    @JsonProperty("cf")
    private Integer mCardFront;

    /**
     * The three permission fields and the auto-play field follow the same rule: null until set,
     * and any Integer is stored as given, with no range check.
     */
    @JsonProperty("lp")
    private Integer mListeningPermission;
    @JsonProperty("sp")
    private Integer mSpeakingPermission;
    @JsonProperty("wp")
    private Integer mWritePermission;
    @JsonProperty("ap")
    private Integer mAutoPlay;



    /**
     * Every getter returns the stored field unchanged, including null.
     */
    @JsonIgnore
    public Float getAudioSpeed() {
        return mAudioSpeed;
    }

    @JsonIgnore
    public Float getMosaicRatio() {
        return mMosaicRatio;
    }

    @JsonIgnore
    public Float getAudioRate() {
        return mAudioRate;
    }

    @JsonIgnore
    public Integer getAutoPlay() {
        return mAutoPlay;
    }

    @JsonIgnore
    public Integer getIsMosaic() {
        return isMosaic;
    }

    @JsonIgnore
    public Integer getDisplay() {
        return mDisplay;
    }

    @JsonIgnore
    public Integer getSimepleReadingMode() {
        return SimpleReadingMode;
    }

    @JsonIgnore
    public Integer getSimpleReadingHideTrans() {
        return SimpleReadingHideTrans;
    }

    @JsonIgnore
    public Integer getChineseDisplay() {
        return mChineseDisplay;
    }

    @JsonIgnore
    public Integer getLoop() {
        return mLoop;
    }

    @JsonIgnore
    public Integer getCheckTone() {
        return mCheckTone;
    }

    @JsonIgnore
    public Integer getCardFront() {
        return mCardFront;
    }

    @JsonIgnore
    public Integer getListeningPermission() {
        return mListeningPermission;
    }

    @JsonIgnore
    public Integer getSpeakingPermission() {
        return mSpeakingPermission;
    }

    @JsonIgnore
    public Integer getWritePermission() {
        return mWritePermission;
    }

    /**
     * The value is stored as given, with no range check; returning this keeps the chain going.
     */
    public ReadingSettings setAudioSpeed(Float Speed) {
        mAudioSpeed = Speed;
        return this;
    }

    public ReadingSettings setMosaicRatio(Float Ratio) {
        mMosaicRatio = Ratio;
        return this;
    }

    public ReadingSettings setAudioRate(Float Rate) {
        mAudioRate = Rate;
        return this;
    }

    public ReadingSettings setAutoPlay(Integer AutoPlay) {
        mAutoPlay = AutoPlay;
        return this;
    }

    public ReadingSettings setSimepleReadingMode(Integer SimpleReadingMode) {
        this.SimpleReadingMode = SimpleReadingMode;
        return this;
    }

    public ReadingSettings setSimpleReadingHideTrans(Integer SimpleReadingHideTrans) {
        this.SimpleReadingHideTrans = SimpleReadingHideTrans;
        return this;
    }

    public ReadingSettings setIsMosaic(Integer mosaic) {
        isMosaic = mosaic;
        return this;
    }

    public ReadingSettings setDisplay(Integer display) {
        mDisplay = display;
        return this;
    }

    public ReadingSettings setChineseDisplay(Integer display) {
        mChineseDisplay = display;
        return this;
    }

    public ReadingSettings setLoop(Integer loop) {
        mLoop = loop;
        return this;
    }

    public ReadingSettings setCheckTone(Integer mosaic) {
        mCheckTone = mosaic;
        return this;
    }

    public ReadingSettings setCardFront(Integer mFront) {
        mCardFront = mFront;
        return this;
    }

    public ReadingSettings setListeningPermission(Integer p) {
        mListeningPermission = p;
        return this;
    }

    public ReadingSettings setSpeakingPermission(Integer p) {
        mSpeakingPermission = p;
        return this;
    }

    public ReadingSettings setWritePermission(Integer mWritePermission) {
        this.mWritePermission = mWritePermission;
        return this;
    }

}
