/*
 * Turns a lesson question (Question2) into a QuestionFragmentSpec that names the fragment class to
 * show it and the Bundle of arguments to pass in. getFragmentSpec copies the question's ids into
 * the spec and maps its MId through configClazz to a fully qualified fragment class name. It then
 * stores the question itself in the Bundle and, for five label-style fragments when input checking
 * is supported, adds a bottom-layout code and hides the header bar. configClazz is one switch from
 * model id to class name: id 36 depends on a feature flag, ids 42–45 depend on whether the model
 * carries a non-empty Video2 list, and unknown ids throw. The other members are accessors, except
 * that setKpIds appends rather than replaces.
 */
package com.teltatro.data.bean.unproguard.common;

import android.os.Bundle;
import android.text.TextUtils;

import com.teltatro.hc3.Hc3Flags;
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel;
import com.teltatro.data.bean.unproguard.questionmodels.SentenceChoiceQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.SentenceMissingQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.SentenceOptionsQuestion2;
import com.teltatro.data.bean.unproguard.questionmodels.SentenceShuffleQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.WordChoiceQuestion;
import com.teltatro.lesson.utils.InputCheckManager;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.lesson.fragment.KtQ15Fragment;
import com.teltatro.lesson.fragment.KtQ36Fragment;
import com.teltatro.lesson.fragment.KtQ45Fragment;
import com.teltatro.lesson.fragment.KtQ47Fragment;
import com.teltatro.lesson.fragment.KtQ4Fragment;
import com.teltatro.lesson.fragment.KtQ52Fragment;
import com.teltatro.lesson.fragment.KtQ54Fragment;
import com.teltatro.lesson.fragment.KtQ55Fragment;
import com.teltatro.lesson.fragment.KtQ56Fragment;
import com.teltatro.lesson.fragment.KtQ57Fragment;
import com.teltatro.lesson.fragment.KtQ58Fragment;
import com.teltatro.lesson.fragment.KtQ59Fragment;
import com.teltatro.lesson.fragment.KtQ60Fragment;
import com.teltatro.lesson.fragment.KtQ61Fragment;
import com.teltatro.lesson.fragment.KtQ64Fragment;
import com.teltatro.lesson.fragment.KtQ65Fragment;
import com.teltatro.lesson.fragment.KtQ66Fragment;
import com.teltatro.lesson.fragment.KtQ67Fragment;
import com.teltatro.lesson.fragment.KtQ68Fragment;
import com.teltatro.lesson.fragment.KtQ69Fragment;
import com.teltatro.lesson.fragment.KtQ6Fragment;
import com.teltatro.lesson.fragment.KtQ70Fragment;
import com.teltatro.lesson.fragment.KtQ71Fragment;
import com.teltatro.lesson.fragment.KtQ72Fragment;
import com.teltatro.lesson.fragment.KtQ73Fragment;
import com.teltatro.lesson.fragment.KtQ74Fragment;
import com.teltatro.lesson.fragment.KtQ75Fragment;
import com.teltatro.lesson.fragment.KtQ76Fragment;
import com.teltatro.lesson.fragment.KtQ77Fragment;
import com.teltatro.lesson.fragment.NewQ42Fragment;
import com.teltatro.lesson.fragment.NewQ43Fragment;
import com.teltatro.lesson.fragment.NewQ44Fragment;
import com.teltatro.lesson.fragment.Q1001Fragment;
import com.teltatro.lesson.fragment.Q1002Fragment;
import com.teltatro.lesson.fragment.Q1003Fragment;
import com.teltatro.lesson.fragment.Q101InputFragment;
import com.teltatro.lesson.fragment.Q103WordSelectFragment;
import com.teltatro.lesson.fragment.Q104WordSelectFragment;
import com.teltatro.lesson.fragment.Q105LabelFragment;
import com.teltatro.lesson.fragment.Q106FlipFragment;
import com.teltatro.lesson.fragment.Q107SlipFragment;
import com.teltatro.lesson.fragment.Q11InputWithImageFragment;
import com.teltatro.lesson.fragment.Q17TransSenSelectFragment;
import com.teltatro.lesson.fragment.Q18SenSelectFragment;
import com.teltatro.lesson.fragment.Q19LabelFragment;
import com.teltatro.lesson.fragment.Q2001Fragment;
import com.teltatro.lesson.fragment.Q2003Fragment;
import com.teltatro.lesson.fragment.Q2004Fragment;
import com.teltatro.lesson.fragment.Q2005Fragment;
import com.teltatro.lesson.fragment.Q201WordCardFragment;
import com.teltatro.lesson.fragment.Q202GrammarCardFragment;
import com.teltatro.lesson.fragment.Q20LabelFragment;
import com.teltatro.lesson.fragment.Q23WordSelectFragment;
import com.teltatro.lesson.fragment.Q24DialogSelectFragment;
import com.teltatro.lesson.fragment.Q26TapWordLabelFragment;
import com.teltatro.lesson.fragment.Q27ListeningAndSpeakingFragment;
import com.teltatro.lesson.fragment.Q28ListeningSelectFragment;
import com.teltatro.lesson.fragment.Q3001Fragment;
import com.teltatro.lesson.fragment.Q3002Fragment;
import com.teltatro.lesson.fragment.Q3003Fragment;
import com.teltatro.lesson.fragment.Q3004Fragment;
import com.teltatro.lesson.fragment.Q3005Fragment;
import com.teltatro.lesson.fragment.Q3006Fragment;
import com.teltatro.lesson.fragment.Q3007Fragment;
import com.teltatro.lesson.fragment.Q3008Fragment;
import com.teltatro.lesson.fragment.Q3009Fragment;
import com.teltatro.lesson.fragment.Q3010Fragment;
import com.teltatro.lesson.fragment.Q3011Fragment;
import com.teltatro.lesson.fragment.Q3012Fragment;
import com.teltatro.lesson.fragment.Q3013Fragment;
import com.teltatro.lesson.fragment.Q3014Fragment;
import com.teltatro.lesson.fragment.Q3015Fragment;
import com.teltatro.lesson.fragment.Q3016Fragment;
import com.teltatro.lesson.fragment.Q3017Fragment;
import com.teltatro.lesson.fragment.Q3018Fragment;
import com.teltatro.lesson.fragment.Q3019Fragment;
import com.teltatro.lesson.fragment.Q3020Fragment;
import com.teltatro.lesson.fragment.Q3021Fragment;
import com.teltatro.lesson.fragment.Q3022Fragment;
import com.teltatro.lesson.fragment.Q3023Fragment;
import com.teltatro.lesson.fragment.Q3024Fragment;
import com.teltatro.lesson.fragment.Q3025Fragment;
import com.teltatro.lesson.fragment.Q3026Fragment;
import com.teltatro.lesson.fragment.Q3029Fragment;
import com.teltatro.lesson.fragment.Q3030Fragment;
import com.teltatro.lesson.fragment.Q3031Fragment;
import com.teltatro.lesson.fragment.Q3032Fragment;
import com.teltatro.lesson.fragment.Q3033Fragment;
import com.teltatro.lesson.fragment.Q3034Fragment;
import com.teltatro.lesson.fragment.Q3035Fragment;
import com.teltatro.lesson.fragment.Q3036Fragment;
import com.teltatro.lesson.fragment.Q3037Fragment;
import com.teltatro.lesson.fragment.Q3038Fragment;
import com.teltatro.lesson.fragment.Q3039Fragment;
import com.teltatro.lesson.fragment.Q3040Fragment;
import com.teltatro.lesson.fragment.Q3041Fragment;
import com.teltatro.lesson.fragment.Q3042Fragment;
import com.teltatro.lesson.fragment.Q3043Fragment;
import com.teltatro.lesson.fragment.Q3044Fragment;
import com.teltatro.lesson.fragment.Q3045Fragment;
import com.teltatro.lesson.fragment.Q3046Fragment;
import com.teltatro.lesson.fragment.Q3047Fragment;
import com.teltatro.lesson.fragment.Q3048Fragment;
import com.teltatro.lesson.fragment.Q3049Fragment;
import com.teltatro.lesson.fragment.Q3050Fragment;
import com.teltatro.lesson.fragment.Q3051Fragment;
import com.teltatro.lesson.fragment.Q3052Fragment;
import com.teltatro.lesson.fragment.Q30SpeakLabelFragment;
import com.teltatro.lesson.fragment.Q31DialogLabelFragment;
import com.teltatro.lesson.fragment.Q36SpeakingFragment;
import com.teltatro.lesson.fragment.Q40DeleteLabelFragment;
import com.teltatro.lesson.fragment.Q41WordSelectFragment;
import com.teltatro.lesson.fragment.Q42VideoWordSelectFragment;
import com.teltatro.lesson.fragment.Q43VideoTransSelectFragment;
import com.teltatro.lesson.fragment.Q44VideoLabelFragment;
import com.teltatro.lesson.fragment.Q45VideoDialogLabelFragment;
import com.teltatro.lesson.fragment.Q46MatchingFragment;
import com.teltatro.lesson.fragment.Q48WordSelectFragment;
import com.teltatro.lesson.fragment.Q49ListeningSelectFragment;
import com.teltatro.lesson.fragment.Q50LabelInputFragment;
import com.teltatro.lesson.fragment.Q8WordSelectFragment;
import com.teltatro.lesson.fragment.WriteHanziFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder built by getFragmentSpec or filled in through its setters; it does no work beyond
 * holding values.
 */
public class QuestionFragmentSpec {
    /**
     * Starts as an empty list. getFragmentSpec swaps in the question's own list object, while
     * setKpIds adds to whatever list is held at that moment.
     */
    private List<String> mKpids = new ArrayList<>();
    private String mQuestionUid;
    /**
     * Both the model id and the order are held as decimal strings, e.g. MId 42 becomes "42" and
     * Order 7 becomes "7".
     */
    private String mModelId;
    private String mOrder;
    private String mLessonId;
    private String mPackageVersion;
    /**
     * Fully qualified class name returned by configClazz. getFragmentSpec matches it against
     * Class.getName() strings, so a rename of a fragment class changes this value too.
     */
    private String mClazz;
    /**
     * Created by the constructor. getFragmentSpec writes into it directly, so it must exist before
     * that code runs.
     */
    private Bundle mData;
    private int mType;
    /**
     * getFragmentSpec sets this only for MId 38, the WriteHanziFragment case; every other spec
     * keeps the constructor's false.
     */
    private boolean mIsNext;
    /**
     * Meant to hold one of the MODE_ constants. The constructor sets MODE_NORMAL, and nothing here
     * checks the range of a value passed to setMode.
     */
    private int mMode;

    private String uuid;

    public static final int MODE_NORMAL = 0;
    public static final int MODE_NEXT = 1;
    public static final int MODE_CAN_SKIP = 2;

    /**
     * Bundle keys for mData. Within this class getFragmentSpec writes only KEY_QUESTION_MODEL,
     * KEY_CHECK_BTN_CONFIG and KEY_BOTTOM_LAYOUT_CONFIG.
     */
    public static final String KEY_BOTTOM_LAYOUT_CONFIG = "ct_bottom_config";
    public static final String KEY_CONTINUE_BTN_CONFIG = "ct_btn_config";
    public static final String KEY_CHECK_BTN_CONFIG = "ck_btn_config";
    public static final String KEY_QUESTION_MODEL = "question_model";
    public static final String KEY_IS_REVIEW = "review";
    public static final String KEY_IS_SHORT_CUT = "shortcut";
    public static final String KEY_IS_SPEAKING_LESSON = "kk_speaking_lesson";
    public static final String KEY_IS_SHOW_NEW_KP_IN_TITLE = "ks_show_ht";
    public static final String KEY_SCENE = "k_scene";

    /**
     * Public and mutable. getFragmentSpec sets it to true in the same branches that write
     * KEY_BOTTOM_LAYOUT_CONFIG, so the two always change together there.
     */
    public boolean mHideHeaderBar = false;

    /**
     * Returns null when the question or its Model is null. Otherwise it may throw
     * UnsupportedOperationException from configClazz when MId has no mapping, so callers get
     * either a filled spec, null, or an exception.
     */
    public static QuestionFragmentSpec getFragmentSpec(final Question2 q) throws UnsupportedOperationException{
        if (q == null || q.Model == null) {
            return null;
        }
        // The constructor supplies a fresh Bundle and the defaults MODE_NORMAL and mIsNext false,
        // which the later steps rely on.
        QuestionFragmentSpec spec = new QuestionFragmentSpec();
        spec.mQuestionUid = q.Uid;
        spec.setUuid(q.uuid);
        spec.mModelId = Integer.toString(q.MId);
        spec.mOrder = Integer.toString(q.Order);
        spec.mLessonId = q.LessonId;
        spec.mPackageVersion = q.PackageVersion;
        // Passes true for judgeVideoQuestionMode, so ids 42–45 may pick the video variants when
        // the model has a non-empty Video2 list.
        spec.mClazz = configClazz(q.MId, q, true);
        // Bundle.putSerializable accepts only Serializable values, so Question2 must stay
        // Serializable for this line to compile. The whole question, Model included, is carried to
        // the fragment this way.
        spec.mData.putSerializable(KEY_QUESTION_MODEL, q);
        // Every spec built here gets check-button code 0. The bottom-layout key is written only in
        // the input branch below.
        spec.mData.putInt(KEY_CHECK_BTN_CONFIG, 0);
        // Bottom-layout handling applies only when input checking is supported and the chosen
        // class is one of these five. Comparison is by class name string, so it depends on the
        // exact name configClazz returned.
        if (InputCheckManager.INSTANCE.isInputSupported() &&
                (spec.mClazz.equals(Q44VideoLabelFragment.class.getName())
                        || spec.mClazz.equals(NewQ44Fragment.class.getName())
                        || spec.mClazz.equals(Q3032Fragment.class.getName())
                        || spec.mClazz.equals(Q20LabelFragment.class.getName())
                        || spec.mClazz.equals(Q105LabelFragment.class.getName())
                )) {
            // A SentenceOptionsQuestion2 whose forbiddenInputMode is true leaves the Bundle
            // without a bottom-layout key and leaves the header bar shown.
            if (!(q.Model instanceof SentenceOptionsQuestion2 && ((SentenceOptionsQuestion2) q.Model).forbiddenInputMode)) {
                // The same opt-out for the char-lesson WordChoiceQuestion, read through its
                // getter. Models of any other type fall through to the next check.
                if (!(q.Model instanceof CharLessonModel.WordChoiceQuestion && ((CharLessonModel.WordChoiceQuestion) q.Model).getForbiddenInputMode())) {
                    // Code 5 needs all three: a SentenceShuffleQuestion model,
                    // questionGenerateByVideoReview true, and Q44VideoLabelFragment as the class.
                    // Example: MId 44 with an empty Video2 maps to Q44VideoLabelFragment, so a
                    // flagged shuffle model gets 5. With a non-empty Video2 it maps to
                    // NewQ44Fragment and gets 3 even though the flag is set.
                    if (q.Model instanceof SentenceShuffleQuestion && ((SentenceShuffleQuestion) q.Model).questionGenerateByVideoReview && spec.mClazz.equals(Q44VideoLabelFragment.class.getName())) {
                        spec.mData.putInt(KEY_BOTTOM_LAYOUT_CONFIG, 5);
                        spec.mHideHeaderBar = true;
                    } else {
                        // Default code for the five input-capable fragments when no forbid flag
                        // applies, e.g. MId 20 with any model type not handled above.
                        spec.mData.putInt(KEY_BOTTOM_LAYOUT_CONFIG, 3);
                        spec.mHideHeaderBar = true;
                    }
                }
            }
        }
        spec.mType = q.Type;
        // Replaces the empty list from the field initializer with the question's own list object
        // instead of copying it, so both share one list from here on.
        spec.mKpids = q.getKpIds();
        // Model 38 is the WriteHanziFragment case in configClazz and is the only one flagged as
        // next here.
        if (q.MId == 38) {
            spec.mIsNext = true;
        }
        return spec;
    }

    /**
     * Maps a model id to a fragment class name. q is dereferenced only in cases 42–45. There, any
     * exception, including a null q, a null Model or a model of another type failing the cast, is
     * caught and the non-video class is used. Every other id ignores q and judgeVideoQuestionMode.
     * Ids with no case throw UnsupportedOperationException.
     */
    public static String configClazz(int mId, Question2 q, boolean judgeVideoQuestionMode) throws UnsupportedOperationException{
        String clazz;
        // Cases are not in numeric order. Order has no effect because the labels are distinct
        // constants, and Java refuses to compile a switch with a repeated label.
        switch (mId) {
            case 6:
                clazz = KtQ6Fragment.class.getName();
                break;
            case 4:
                clazz = KtQ4Fragment.class.getName();
                break;
            case 8:
                clazz = Q8WordSelectFragment.class.getName();
                break;
            case 15:
                clazz = KtQ15Fragment.class.getName();
                break;
            case 101:
                clazz = Q101InputFragment.class.getName();
                break;
            case 30:
                clazz = Q30SpeakLabelFragment.class.getName();
                break;
            case 31:
                clazz = Q31DialogLabelFragment.class.getName();
                break;
            case 23:
                clazz = Q23WordSelectFragment.class.getName();
                break;
            case 24:
                clazz = Q24DialogSelectFragment.class.getName();
                break;
            case 17:
                clazz = Q17TransSenSelectFragment.class.getName();
                break;
            case 18:
                clazz = Q18SenSelectFragment.class.getName();
                break;
            case 19:
                clazz = Q19LabelFragment.class.getName();
                break;
            case 20:
                clazz = Q20LabelFragment.class.getName();
                break;
            case 11:
                clazz = Q11InputWithImageFragment.class.getName();
                break;
            case 26:
                clazz = Q26TapWordLabelFragment.class.getName();
                break;
            case 27:
                clazz = Q27ListeningAndSpeakingFragment.class.getName();
                break;
            case 28:
                clazz = Q28ListeningSelectFragment.class.getName();
                break;
            case 36:
                // Model 36 is the only case decided by a feature flag rather than by the question,
                // so the same question can map to different classes as Hc3Flags changes.
                if (Hc3Flags.CourseModeUtils.isKtQ36Enabled()) {
                    clazz = KtQ36Fragment.class.getName();
                } else {
                    clazz = Q36SpeakingFragment.class.getName();
                }
                break;
            case 40:
                clazz = Q40DeleteLabelFragment.class.getName();
                break;
            case 41:
                clazz = Q41WordSelectFragment.class.getName();
                break;
            // The video variant is chosen only when judgeVideoQuestionMode is true and the
            // WordChoiceQuestion model has a non-empty Video2. A false flag, an empty or absent
            // list, or a failed cast all give Q42VideoWordSelectFragment.
            case 42:
                try {
                    if (judgeVideoQuestionMode
                        && CollectionUtils.isNotEmptyCollection(((WordChoiceQuestion) q.Model).Video2)) {
                        clazz = NewQ42Fragment.class.getName();
                    }
                    else {
                        clazz = Q42VideoWordSelectFragment.class.getName();
                    }
                } catch(Exception e) {
                    clazz = Q42VideoWordSelectFragment.class.getName();
                }
                break;
            // Same pattern as 42, with the model cast to SentenceChoiceQuestion; any failure falls
            // back to Q43VideoTransSelectFragment.
            case 43:
                try {
                    if ((judgeVideoQuestionMode
                            && CollectionUtils.isNotEmptyCollection(((SentenceChoiceQuestion) q.Model).Video2))
                    ) {
                        clazz = NewQ43Fragment.class.getName();
                    } else {
                        clazz = Q43VideoTransSelectFragment.class.getName();
                    }
                } catch(Exception e) {
                    clazz = Q43VideoTransSelectFragment.class.getName();
                }
                break;
            // Same pattern, cast to SentenceShuffleQuestion. Which of the two classes comes back
            // decides the bottom-layout code in getFragmentSpec, since both are in its input list.
            case 44:
                try {
                    if (judgeVideoQuestionMode
                            && CollectionUtils.isNotEmptyCollection(((SentenceShuffleQuestion) q.Model).Video2)
                    ) {
                        clazz = NewQ44Fragment.class.getName();
                    } else {
                        clazz = Q44VideoLabelFragment.class.getName();
                    }
                } catch(Exception e) {
                    clazz = Q44VideoLabelFragment.class.getName();
                }
                break;
            // Same pattern, cast to SentenceMissingQuestion, but the video variant here is
            // KtQ45Fragment rather than a NewQ class.
            case 45:
                try {
                    if (judgeVideoQuestionMode
                            && CollectionUtils.isNotEmptyCollection(((SentenceMissingQuestion) q.Model).Video2)) {
                        clazz = KtQ45Fragment.class.getName();
                    } else {
                        clazz = Q45VideoDialogLabelFragment.class.getName();
                    }
                } catch(Exception e) {
                    clazz = Q45VideoDialogLabelFragment.class.getName();
                }
                break;
            // getFragmentSpec keys mIsNext on the numeric id 38, not on this class name, so
            // changing this mapping leaves that flag unchanged.
            case 38:
                clazz = WriteHanziFragment.class.getName();
                break;
            case 46:
                clazz = Q46MatchingFragment.class.getName();
                break;
            case 47:
                clazz = KtQ47Fragment.class.getName();
                break;
            case 48:
                clazz = Q48WordSelectFragment.class.getName();
                break;
            case 49:
                clazz = Q49ListeningSelectFragment.class.getName();
                break;
            case 50:
                clazz = Q50LabelInputFragment.class.getName();
                break;
            case 52:
                clazz = KtQ52Fragment.class.getName();
                break;
            case 54:
                clazz = KtQ54Fragment.class.getName();
                break;
            case 55:
                clazz = KtQ55Fragment.class.getName();
                break;
            case 56:
                clazz = KtQ56Fragment.class.getName();
                break;
            case 57:
                clazz = KtQ57Fragment.class.getName();
                break;
            case 58:
                clazz = KtQ58Fragment.class.getName();
                break;
            case 59:
                clazz = KtQ59Fragment.class.getName();
                break;
            case 60:
                clazz = KtQ60Fragment.class.getName();
                break;
            case 61:
                clazz = KtQ61Fragment.class.getName();
                break;
            case 64:
                clazz = KtQ64Fragment.class.getName();
                break;
            case 65:
                clazz = KtQ65Fragment.class.getName();
                break;
            case 66:
                clazz = KtQ66Fragment.class.getName();
                break;
            case 67:
                clazz = KtQ67Fragment.class.getName();
                break;
            case 68:
                clazz = KtQ68Fragment.class.getName();
                break;
            case 69:
                clazz = KtQ69Fragment.class.getName();
                break;
            case 70:
                clazz = KtQ70Fragment.class.getName();
                break;
            case 71:
                clazz = KtQ71Fragment.class.getName();
                break;
            case 72:
                clazz = KtQ72Fragment.class.getName();
                break;
            case 73:
                clazz = KtQ73Fragment.class.getName();
                break;
            case 74:
                clazz = KtQ74Fragment.class.getName();
                break;
            case 75:
                clazz = KtQ75Fragment.class.getName();
                break;
            case 76:
                clazz = KtQ76Fragment.class.getName();
                break;
            case 77:
                clazz = KtQ77Fragment.class.getName();
                break;
            case 201 :
                clazz = Q201WordCardFragment.class.getName();
                break;
            case 202 :
                clazz = Q202GrammarCardFragment.class.getName();
                break;
            case 103:
                clazz = Q103WordSelectFragment.class.getName();
                break;
            case 104:
                clazz = Q104WordSelectFragment.class.getName();
                break;
            case 107:
                clazz = Q107SlipFragment.class.getName();
                break;
            case 105:
                clazz = Q105LabelFragment.class.getName();
                break;
            case 106:
                clazz = Q106FlipFragment.class.getName();
                break;
            case 1001:
                clazz = Q1001Fragment.class.getName();
                break;
            case 1002:
                clazz = Q1002Fragment.class.getName();
                break;
            case 1003:
                clazz = Q1003Fragment.class.getName();
                break;
            case 2001:
                clazz = Q2001Fragment.class.getName();
                break;
            case 2003:
                clazz = Q2003Fragment.class.getName();
                break;
            case 2004:
                clazz = Q2004Fragment.class.getName();
                break;
            case 2005:
                clazz = Q2005Fragment.class.getName();
                break;
            case 3001:
                clazz = Q3001Fragment.class.getName();
                break;
            case 3002:
                clazz = Q3002Fragment.class.getName();
                break;
            case 3003:
                clazz = Q3003Fragment.class.getName();
                break;
            case 3004:
                clazz = Q3004Fragment.class.getName();
                break;
            case 3005:
                clazz = Q3005Fragment.class.getName();
                break;
            case 3006:
                clazz = Q3006Fragment.class.getName();
                break;
            case 3007:
                clazz = Q3007Fragment.class.getName();
                break;
            case 3008:
                clazz = Q3008Fragment.class.getName();
                break;
            case 3009:
                clazz = Q3009Fragment.class.getName();
                break;
            case 3010:
                clazz = Q3010Fragment.class.getName();
                break;
            case 3011:
                clazz = Q3011Fragment.class.getName();
                break;
            case 3012:
                clazz = Q3012Fragment.class.getName();
                break;
            case 3013:
                clazz = Q3013Fragment.class.getName();
                break;
            case 3014:
                clazz = Q3014Fragment.class.getName();
                break;
            case 3015:
                clazz = Q3015Fragment.class.getName();
                break;
            case 3016:
                clazz = Q3016Fragment.class.getName();
                break;
            case 3017:
                clazz = Q3017Fragment.class.getName();
                break;
            case 3018:
                clazz = Q3018Fragment.class.getName();
                break;
            case 3019:
                clazz = Q3019Fragment.class.getName();
                break;
            case 3020:
                clazz = Q3020Fragment.class.getName();
                break;
            case 3021:
                clazz = Q3021Fragment.class.getName();
                break;
            case 3022:
                clazz = Q3022Fragment.class.getName();
                break;
            case 3023:
                clazz = Q3023Fragment.class.getName();
                break;
            case 3024:
                clazz = Q3024Fragment.class.getName();
                break;
            case 3025:
                clazz = Q3025Fragment.class.getName();
                break;
            // Ids 3026, 3027, 3028, 30288 and 302881 all share Q3026Fragment. A new id meant for
            // this fragment needs its own case label here.
            case 3026:
                clazz = Q3026Fragment.class.getName();
                break;
            case 3027:
                clazz = Q3026Fragment.class.getName();
                break;
            case 3028:
                clazz = Q3026Fragment.class.getName();
                break;
            case 30288:
                clazz = Q3026Fragment.class.getName();
                break;
            case 302881:
                clazz = Q3026Fragment.class.getName();
                break;
            case 3029:
                clazz = Q3029Fragment.class.getName();
                break;
            case 3030:
                clazz = Q3030Fragment.class.getName();
                break;
            case 3031:
                clazz = Q3031Fragment.class.getName();
                break;
            case 3032:
                clazz = Q3032Fragment.class.getName();
                break;
            case 3033:
                clazz = Q3033Fragment.class.getName();
                break;
            case 3034:
                clazz = Q3034Fragment.class.getName();
                break;
            case 3035:
                clazz = Q3035Fragment.class.getName();
                break;
            case 3036:
                clazz = Q3036Fragment.class.getName();
                break;
            case 3037:
                clazz = Q3037Fragment.class.getName();
                break;
            case 3038:
                clazz = Q3038Fragment.class.getName();
                break;
            case 3039:
                clazz = Q3039Fragment.class.getName();
                break;
            case 3040:
                clazz = Q3040Fragment.class.getName();
                break;
            case 3041:
                clazz = Q3041Fragment.class.getName();
                break;
            case 3042:
                clazz = Q3042Fragment.class.getName();
                break;
            case 3043:
                clazz = Q3043Fragment.class.getName();
                break;
            case 3044:
                clazz = Q3044Fragment.class.getName();
                break;
            case 3045:
                clazz = Q3045Fragment.class.getName();
                break;
            case 3046:
                clazz = Q3046Fragment.class.getName();
                break;
            case 3047:
                clazz = Q3047Fragment.class.getName();
                break;
            case 3048:
                clazz = Q3048Fragment.class.getName();
                break;
            case 3049:
                clazz = Q3049Fragment.class.getName();
                break;
            case 3050:
                clazz = Q3050Fragment.class.getName();
                break;
            case 3051:
                clazz = Q3051Fragment.class.getName();
                break;
            case 3052:
                clazz = Q3052Fragment.class.getName();
                break;
            // An empty name marks an unknown id, which the check below turns into an exception;
            // for example mId 62 reaches here and the message begins with "62".
            default:
                clazz = "";
                break;
        }
        // TextUtils.isEmpty is true for both null and "". Every case assigns a non-null name, so
        // only the default branch can trigger this throw.
        if (TextUtils.isEmpty(clazz)) {
            throw new UnsupportedOperationException(mId + "题型不存在,无法解析");
        }
        return clazz;
    }

    /**
     * Creates the Bundle that getFragmentSpec writes into and sets the mode and next defaults; a
     * spec built here and filled only through setters starts with these values.
     */
    public QuestionFragmentSpec() {
        mData = new Bundle();
        mIsNext = false;
        mMode = MODE_NORMAL;
    }

    public String getClazz() {
        return mClazz;
    }

    /**
     * Returns the held Bundle itself, so changes a caller makes to it show up in this spec.
     */
    public Bundle getData() {
        return mData;
    }

    /**
     * Returns the held list itself rather than a copy; after getFragmentSpec it is the question's
     * own list.
     */
    public List<String> getKpId() {
        return mKpids;
    }

    public String getLessonId() {
        return mLessonId;
    }

    public int getMode() {
        return mMode;
    }

    public String getModelId() {
        return mModelId;
    }

    public String getOrder() {
        return mOrder;
    }

    public String getPackageVersion() {
        return mPackageVersion;
    }

    public String getQuestionUid() {
        return mQuestionUid;
    }

    public int getType() {
        return mType;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isNext() {
        return mIsNext;
    }

    /**
     * Stores the name as given with no check against configClazz. getFragmentSpec compares mClazz
     * before this setter can run, so a later change does not alter the bottom-layout code already
     * written.
     */
    public void setClazz(String c) {
        this.mClazz = c;
    }

    /**
     * Replaces the whole Bundle, dropping the question model and config ints that getFragmentSpec
     * stored earlier. A null argument is stored as is.
     */
    public void setData(Bundle data) {
        this.mData = data;
    }

    /**
     * A null list is ignored. Otherwise ids are appended with duplicates kept, so calling it twice
     * with ["a"] gives ["a", "a"]. After getFragmentSpec this appends to the question's own list.
     */
    public void setKpIds(List<String> ids) {
        if (ids == null) {
            return;
        }
        this.mKpids.addAll(ids);
    }

    public void setLessonId(String id) {
        this.mLessonId = id;
    }

    /**
     * No range check is made; any int is kept, though the MODE_ constants give 0, 1 and 2.
     */
    public void setMode(int mode) {
        this.mMode = mode;
    }

    public void setModelId(String mid) {
        this.mModelId = mid;
    }

    /**
     * Overrides the value getFragmentSpec set from MId 38; calling this with false clears it for a
     * model 38 spec.
     */
    public void setNext(boolean isNext) {
        this.mIsNext = isNext;
    }

    public void setOrder(String order) {
        this.mOrder = order;
    }

    public void setPackageVersion(String pv) {
        this.mPackageVersion = pv;
    }

    public void setQuestionUid(String id) {
        this.mQuestionUid = id;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
