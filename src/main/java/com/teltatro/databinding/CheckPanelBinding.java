/*
 * Gives typed, non-null references to the views of the check_panel layout, so callers reach them
 * through fields instead of repeated id lookups. Both inflate overloads build the tree from
 * R.layout.check_panel and pass its root to bind. bind resolves the ids one after another, then
 * either calls the private constructor with every reference or throws, naming the first id it
 * could not find. The root is cast to FrameLayout and stored twice: as rootView behind getRoot,
 * and as the public dragPanel. All fields are final and set only in the constructor, so each
 * instance stays tied to the single view tree it was bound against.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.teltatro.review.kotlin.widget.GoLiteralTranslateBtn;
import com.teltatro.views.CheckPanelInputAnswerView;
import com.teltatro.views.DualSentenceCheckPanel;
import com.teltatro.views.TouchChangeScrollView;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCImageView;
import com.zalsalix.ui.GrammarExplanationButton;
import com.zalsalix.ui.WgrTextView;
import com.zalsalix.ui.common.HCButton;

/**
 * Final, and created only through inflate or bind because the constructor is private. Implementing
 * ViewBinding lets generic code reach the tree through getRoot alone, without knowing any of the
 * fields.
 */
public final class CheckPanelBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind passes the same object here and to dragPanel, so the two
     * references always point to one view.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Bound from R.id.anser_string, the first id bind checks. If the root passed to bind is not a
     * ViewGroup, the lookup helper returns null at once, so this is the id named in the resulting
     * exception.
     */
    @NonNull
    public final TextView anserString;

    @NonNull
    public final TouchChangeScrollView answerScroller;

    @NonNull
    public final LinearLayout answerScrollerLayout;

    @NonNull
    public final View answerStringDivider;

    /**
     * Every public field is non-null once an instance exists, because bind only constructs the
     * binding after each lookup has produced a view.
     */
    @NonNull
    public final CheckPanelInputAnswerView answerViewInInputMode;

    @NonNull
    public final TextView authenticTrans;

    @NonNull
    public final TextView authenticTransa;

    @NonNull
    public final TextView authenticTransb;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final CustomButton changeSizeBtn;

    @NonNull
    public final RCImageView checkPanelImg;

    /**
     * Shares the GrammarExplanationButton class with grammarExplanationBtn but comes from its own
     * id, so the two are distinct views set up independently.
     */
    @NonNull
    public final GrammarExplanationButton commonMistakeBtn;

    @NonNull
    public final LinearLayout contentA;

    @NonNull
    public final LinearLayout contentB;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final RelativeLayout contentInfoLayout;

    @NonNull
    public final HCButton continueBtn;

    @NonNull
    public final ConstraintLayout continueBtnLayout;

    @NonNull
    public final LottieAnimationView cpLottie;

    @NonNull
    public final LottieAnimationView cpLottieBg;

    /**
     * Not found by id but taken from the root itself, so it is the same FrameLayout as rootView
     * and getRoot; anything done through either field affects that one view.
     */
    @NonNull
    public final FrameLayout dragPanel;

    @NonNull
    public final LinearLayout expandContentContainer;

    @NonNull
    public final ImageButton faqBtn;

    @NonNull
    public final ImageButton feedbackBtn;

    @NonNull
    public final GoLiteralTranslateBtn goLiteralTransBtn;

    @NonNull
    public final GrammarExplanationButton grammarExplanationBtn;

    @NonNull
    public final TextView hanyueci;

    @NonNull
    public final WgrTextView hanzi;

    /**
     * hanzi, pinyin and trans each have a matching Reverse field bound from a separate id. They
     * are distinct views, so updating one does not change its counterpart.
     */
    @NonNull
    public final WgrTextView hanziReverse;

    @NonNull
    public final TextView hc3Atrans;

    @NonNull
    public final LinearLayout headerIconContainer;

    @NonNull
    public final LinearLayout headerWrapper;

    @NonNull
    public final ImageButton infoBtn;

    @NonNull
    public final ConstraintLayout layoutContainer;

    @NonNull
    public final TextView literTransa;

    @NonNull
    public final TextView literTransb;

    @NonNull
    public final TextView literalTrans;

    @NonNull
    public final FrameLayout lottieLayout;

    @NonNull
    public final TextView mnemonics;

    @NonNull
    public final TextView mnemonicsTrans;

    @NonNull
    public final LinearLayout normalContentContainer;

    @NonNull
    public final WgrTextView pinyin;

    @NonNull
    public final WgrTextView pinyinReverse;

    @NonNull
    public final ImageButton playBtn;

    /**
     * playBtn2 and videoBtn2 are separate views from playBtn and videoBtn, each looked up by its
     * own id, and bind requires all four to be present.
     */
    @NonNull
    public final ImageButton playBtn2;

    @NonNull
    public final HCButton reportBtn;

    /**
     * sentenceA, sentenceB and sentenceLayout share the PowerFlowLayout type, so only their ids,
     * not their types, tell them apart in bind and in the constructor call.
     */
    @NonNull
    public final PowerFlowLayout sentenceA;

    @NonNull
    public final PowerFlowLayout sentenceB;

    @NonNull
    public final PowerFlowLayout sentenceLayout;

    @NonNull
    public final HCButton skipBtn;

    @NonNull
    public final LinearLayout skipLayout;

    @NonNull
    public final DualSentenceCheckPanel t68View;

    @NonNull
    public final TextView title;

    @NonNull
    public final WgrTextView toneDisplay;

    @NonNull
    public final TextView trans;

    @NonNull
    public final TextView transReverse;

    @NonNull
    public final TextView transa;

    @NonNull
    public final TextView transb;

    @NonNull
    public final ImageButton videoBtn;

    @NonNull
    public final ImageButton videoBtn2;

    /**
     * Private, and called only from bind once the whole lookup chain has succeeded. Arguments are
     * matched by position, not by name, and many share a type such as TextView or ImageButton.
     * Adding or reordering a view therefore means changing the parameter list, the assignments and
     * the call in bind together. Otherwise two same-typed views can be swapped without any compile
     * error.
     */
    private CheckPanelBinding(@NonNull FrameLayout rootView,
            @NonNull TextView anserString,
            @NonNull TouchChangeScrollView answerScroller,
            @NonNull LinearLayout answerScrollerLayout,
            @NonNull View answerStringDivider,
            @NonNull CheckPanelInputAnswerView answerViewInInputMode,
            @NonNull TextView authenticTrans,
            @NonNull TextView authenticTransa,
            @NonNull TextView authenticTransb,
            @NonNull LinearLayout bottomLayout,
            @NonNull CustomButton changeSizeBtn,
            @NonNull RCImageView checkPanelImg,
            @NonNull GrammarExplanationButton commonMistakeBtn,
            @NonNull LinearLayout contentA,
            @NonNull LinearLayout contentB,
            @NonNull LinearLayout contentContainer,
            @NonNull RelativeLayout contentInfoLayout,
            @NonNull HCButton continueBtn,
            @NonNull ConstraintLayout continueBtnLayout,
            @NonNull LottieAnimationView cpLottie,
            @NonNull LottieAnimationView cpLottieBg,
            @NonNull FrameLayout dragPanel,
            @NonNull LinearLayout expandContentContainer,
            @NonNull ImageButton faqBtn,
            @NonNull ImageButton feedbackBtn,
            @NonNull GoLiteralTranslateBtn goLiteralTransBtn,
            @NonNull GrammarExplanationButton grammarExplanationBtn,
            @NonNull TextView hanyueci,
            @NonNull WgrTextView hanzi,
            @NonNull WgrTextView hanziReverse,
            @NonNull TextView hc3Atrans,
            @NonNull LinearLayout headerIconContainer,
            @NonNull LinearLayout headerWrapper,
            @NonNull ImageButton infoBtn,
            @NonNull ConstraintLayout layoutContainer,
            @NonNull TextView literTransa,
            @NonNull TextView literTransb,
            @NonNull TextView literalTrans,
            @NonNull FrameLayout lottieLayout,
            @NonNull TextView mnemonics,
            @NonNull TextView mnemonicsTrans,
            @NonNull LinearLayout normalContentContainer,
            @NonNull WgrTextView pinyin,
            @NonNull WgrTextView pinyinReverse,
            @NonNull ImageButton playBtn,
            @NonNull ImageButton playBtn2,
            @NonNull HCButton reportBtn,
            @NonNull PowerFlowLayout sentenceA,
            @NonNull PowerFlowLayout sentenceB,
            @NonNull PowerFlowLayout sentenceLayout,
            @NonNull HCButton skipBtn,
            @NonNull LinearLayout skipLayout,
            @NonNull DualSentenceCheckPanel t68View,
            @NonNull TextView title,
            @NonNull WgrTextView toneDisplay,
            @NonNull TextView trans,
            @NonNull TextView transReverse,
            @NonNull TextView transa,
            @NonNull TextView transb,
            @NonNull ImageButton videoBtn,
            @NonNull ImageButton videoBtn2) {
        // Stores each reference as given, with no checks. The non-null guarantee comes from the
        // lookups in bind, not from this constructor.
        this.rootView = rootView;
        this.anserString = anserString;
        this.answerScroller = answerScroller;
        this.answerScrollerLayout = answerScrollerLayout;
        this.answerStringDivider = answerStringDivider;
        this.answerViewInInputMode = answerViewInInputMode;
        this.authenticTrans = authenticTrans;
        this.authenticTransa = authenticTransa;
        this.authenticTransb = authenticTransb;
        this.bottomLayout = bottomLayout;
        this.changeSizeBtn = changeSizeBtn;
        this.checkPanelImg = checkPanelImg;
        this.commonMistakeBtn = commonMistakeBtn;
        this.contentA = contentA;
        this.contentB = contentB;
        this.contentContainer = contentContainer;
        this.contentInfoLayout = contentInfoLayout;
        this.continueBtn = continueBtn;
        this.continueBtnLayout = continueBtnLayout;
        this.cpLottie = cpLottie;
        this.cpLottieBg = cpLottieBg;
        this.dragPanel = dragPanel;
        this.expandContentContainer = expandContentContainer;
        this.faqBtn = faqBtn;
        this.feedbackBtn = feedbackBtn;
        this.goLiteralTransBtn = goLiteralTransBtn;
        this.grammarExplanationBtn = grammarExplanationBtn;
        this.hanyueci = hanyueci;
        this.hanzi = hanzi;
        this.hanziReverse = hanziReverse;
        this.hc3Atrans = hc3Atrans;
        this.headerIconContainer = headerIconContainer;
        this.headerWrapper = headerWrapper;
        this.infoBtn = infoBtn;
        this.layoutContainer = layoutContainer;
        this.literTransa = literTransa;
        this.literTransb = literTransb;
        this.literalTrans = literalTrans;
        this.lottieLayout = lottieLayout;
        this.mnemonics = mnemonics;
        this.mnemonicsTrans = mnemonicsTrans;
        this.normalContentContainer = normalContentContainer;
        this.pinyin = pinyin;
        this.pinyinReverse = pinyinReverse;
        this.playBtn = playBtn;
        this.playBtn2 = playBtn2;
        this.reportBtn = reportBtn;
        this.sentenceA = sentenceA;
        this.sentenceB = sentenceB;
        this.sentenceLayout = sentenceLayout;
        this.skipBtn = skipBtn;
        this.skipLayout = skipLayout;
        this.t68View = t68View;
        this.title = title;
        this.toneDisplay = toneDisplay;
        this.trans = trans;
        this.transReverse = transReverse;
        this.transa = transa;
        this.transb = transb;
        this.videoBtn = videoBtn;
        this.videoBtn2 = videoBtn2;
    }

    /**
     * Narrows ViewBinding's View return type to FrameLayout, so callers get the root without
     * casting. After inflate with attachToParent false, this view has no parent until the caller
     * adds it somewhere.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent, so the tree is built detached. With a null parent the
     * inflater has nothing to create LayoutParams from, so the root's layout attributes in the XML
     * are not turned into LayoutParams. A later addView then uses whatever params it is given or
     * the parent's defaults.
     */
    @NonNull
    public static CheckPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With true and a null parent, the
     * addView call below throws NullPointerException before bind ever runs.
     */
    @NonNull
    public static CheckPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when the caller asked to attach. With true,
        // LayoutInflater would return the parent instead of the layout's own root, and bind needs
        // that root. parent is still passed so the inflater can build the root's LayoutParams from
        // it.
        View root = inflater.inflate(R.layout.check_panel, parent, false);
        // Attaching by hand after inflation gives the same tree as inflating with attach true,
        // while keeping root pointing at the layout's top view rather than at parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind searches only below root, so whether root was just added to parent makes no
        // difference to which views it finds.
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a FrameLayout with all the listed ids somewhere beneath
     * it, so it can also bind a tree inflated by other code. Each id is searched for separately
     * among the root's descendants, so binding costs one tree search per looked-up field.
     */
    @NonNull
    public static CheckPanelBinding bind(@NonNull View rootView) {
        // Leaving the labeled block means the view with the current id was not found.
        int id;
        // A failed check breaks out of this block with id still holding the value set just before
        // that lookup, which is why each step assigns id first. The only way to leave the block
        // without breaking is the return at its end.
        missingId: {
            // Lookups run in alphabetical order of field name, and the first missing id ends the
            // chain. For example, if both R.id.skip_btn and R.id.title were absent, the exception
            // would name skip_btn and title would never be searched.
            id = R.id.anser_string;
            // findChildViewById is generic, and its result is cast to the local's declared type at
            // this assignment. A view of the wrong class under this id therefore throws
            // ClassCastException here instead of taking the missing-id path. The helper skips
            // rootView itself and searches only its children and their subtrees.
            TextView anserString = ViewBindings.findChildViewById(rootView, id);
            if (anserString == null) {
                break missingId;
            }

            id = R.id.answer_scroller;
            TouchChangeScrollView answerScroller = ViewBindings.findChildViewById(rootView, id);
            if (answerScroller == null) {
                break missingId;
            }

            id = R.id.answer_scroller_layout;
            LinearLayout answerScrollerLayout = ViewBindings.findChildViewById(rootView, id);
            if (answerScrollerLayout == null) {
                break missingId;
            }

            id = R.id.answer_string_divider;
            // Declared as plain View, so any view class under R.id.answer_string_divider is
            // accepted without a cast failure.
            View answerStringDivider = ViewBindings.findChildViewById(rootView, id);
            if (answerStringDivider == null) {
                break missingId;
            }

            id = R.id.answer_view_in_input_mode;
            CheckPanelInputAnswerView answerViewInInputMode = ViewBindings.findChildViewById(rootView, id);
            if (answerViewInInputMode == null) {
                break missingId;
            }

            id = R.id.authentic_trans;
            TextView authenticTrans = ViewBindings.findChildViewById(rootView, id);
            if (authenticTrans == null) {
                break missingId;
            }

            id = R.id.authentic_transa;
            TextView authenticTransa = ViewBindings.findChildViewById(rootView, id);
            if (authenticTransa == null) {
                break missingId;
            }

            id = R.id.authentic_transb;
            TextView authenticTransb = ViewBindings.findChildViewById(rootView, id);
            if (authenticTransb == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.change_size_btn;
            CustomButton changeSizeBtn = ViewBindings.findChildViewById(rootView, id);
            if (changeSizeBtn == null) {
                break missingId;
            }

            id = R.id.check_panel_img;
            RCImageView checkPanelImg = ViewBindings.findChildViewById(rootView, id);
            if (checkPanelImg == null) {
                break missingId;
            }

            id = R.id.common_mistake_btn;
            GrammarExplanationButton commonMistakeBtn = ViewBindings.findChildViewById(rootView, id);
            if (commonMistakeBtn == null) {
                break missingId;
            }

            id = R.id.content_a;
            LinearLayout contentA = ViewBindings.findChildViewById(rootView, id);
            if (contentA == null) {
                break missingId;
            }

            id = R.id.content_b;
            LinearLayout contentB = ViewBindings.findChildViewById(rootView, id);
            if (contentB == null) {
                break missingId;
            }

            id = R.id.content_container;
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.content_info_layout;
            RelativeLayout contentInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentInfoLayout == null) {
                break missingId;
            }

            id = R.id.continue_btn;
            HCButton continueBtn = ViewBindings.findChildViewById(rootView, id);
            if (continueBtn == null) {
                break missingId;
            }

            id = R.id.continue_btn_layout;
            ConstraintLayout continueBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (continueBtnLayout == null) {
                break missingId;
            }

            id = R.id.cp_lottie;
            LottieAnimationView cpLottie = ViewBindings.findChildViewById(rootView, id);
            if (cpLottie == null) {
                break missingId;
            }

            id = R.id.cp_lottie_bg;
            LottieAnimationView cpLottieBg = ViewBindings.findChildViewById(rootView, id);
            if (cpLottieBg == null) {
                break missingId;
            }

            // Taken directly rather than searched for, because the lookup helper never matches the
            // root itself. The cast throws ClassCastException if the root is not a FrameLayout. By
            // this point the earlier lookups have succeeded, so the root is at least a ViewGroup.
            FrameLayout dragPanel = (FrameLayout) rootView;

            // Lookups resume in alphabetical order after the root entry. The dragPanel step is the
            // only one in the sequence that cannot end in the missing-id path.
            id = R.id.expand_content_container;
            LinearLayout expandContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (expandContentContainer == null) {
                break missingId;
            }

            id = R.id.faq_btn;
            ImageButton faqBtn = ViewBindings.findChildViewById(rootView, id);
            if (faqBtn == null) {
                break missingId;
            }

            id = R.id.feedback_btn;
            ImageButton feedbackBtn = ViewBindings.findChildViewById(rootView, id);
            if (feedbackBtn == null) {
                break missingId;
            }

            id = R.id.go_literal_trans_btn;
            GoLiteralTranslateBtn goLiteralTransBtn = ViewBindings.findChildViewById(rootView, id);
            if (goLiteralTransBtn == null) {
                break missingId;
            }

            id = R.id.grammar_explanation_btn;
            GrammarExplanationButton grammarExplanationBtn = ViewBindings.findChildViewById(rootView, id);
            if (grammarExplanationBtn == null) {
                break missingId;
            }

            id = R.id.hanyueci;
            TextView hanyueci = ViewBindings.findChildViewById(rootView, id);
            if (hanyueci == null) {
                break missingId;
            }

            id = R.id.hanzi;
            WgrTextView hanzi = ViewBindings.findChildViewById(rootView, id);
            if (hanzi == null) {
                break missingId;
            }

            id = R.id.hanzi_reverse;
            WgrTextView hanziReverse = ViewBindings.findChildViewById(rootView, id);
            if (hanziReverse == null) {
                break missingId;
            }

            id = R.id.hc3_atrans;
            TextView hc3Atrans = ViewBindings.findChildViewById(rootView, id);
            if (hc3Atrans == null) {
                break missingId;
            }

            id = R.id.header_icon_container;
            LinearLayout headerIconContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerIconContainer == null) {
                break missingId;
            }

            id = R.id.header_wrapper;
            LinearLayout headerWrapper = ViewBindings.findChildViewById(rootView, id);
            if (headerWrapper == null) {
                break missingId;
            }

            id = R.id.info_btn;
            ImageButton infoBtn = ViewBindings.findChildViewById(rootView, id);
            if (infoBtn == null) {
                break missingId;
            }

            id = R.id.layout_container;
            ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.liter_transa;
            TextView literTransa = ViewBindings.findChildViewById(rootView, id);
            if (literTransa == null) {
                break missingId;
            }

            id = R.id.liter_transb;
            TextView literTransb = ViewBindings.findChildViewById(rootView, id);
            if (literTransb == null) {
                break missingId;
            }

            id = R.id.literal_trans;
            TextView literalTrans = ViewBindings.findChildViewById(rootView, id);
            if (literalTrans == null) {
                break missingId;
            }

            id = R.id.lottie_layout;
            FrameLayout lottieLayout = ViewBindings.findChildViewById(rootView, id);
            if (lottieLayout == null) {
                break missingId;
            }

            id = R.id.mnemonics;
            TextView mnemonics = ViewBindings.findChildViewById(rootView, id);
            if (mnemonics == null) {
                break missingId;
            }

            id = R.id.mnemonics_trans;
            TextView mnemonicsTrans = ViewBindings.findChildViewById(rootView, id);
            if (mnemonicsTrans == null) {
                break missingId;
            }

            id = R.id.normal_content_container;
            LinearLayout normalContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (normalContentContainer == null) {
                break missingId;
            }

            id = R.id.pinyin;
            WgrTextView pinyin = ViewBindings.findChildViewById(rootView, id);
            if (pinyin == null) {
                break missingId;
            }

            id = R.id.pinyin_reverse;
            WgrTextView pinyinReverse = ViewBindings.findChildViewById(rootView, id);
            if (pinyinReverse == null) {
                break missingId;
            }

            id = R.id.play_btn;
            ImageButton playBtn = ViewBindings.findChildViewById(rootView, id);
            if (playBtn == null) {
                break missingId;
            }

            id = R.id.play_btn2;
            ImageButton playBtn2 = ViewBindings.findChildViewById(rootView, id);
            if (playBtn2 == null) {
                break missingId;
            }

            id = R.id.report_btn;
            HCButton reportBtn = ViewBindings.findChildViewById(rootView, id);
            if (reportBtn == null) {
                break missingId;
            }

            id = R.id.sentence_a;
            PowerFlowLayout sentenceA = ViewBindings.findChildViewById(rootView, id);
            if (sentenceA == null) {
                break missingId;
            }

            id = R.id.sentence_b;
            PowerFlowLayout sentenceB = ViewBindings.findChildViewById(rootView, id);
            if (sentenceB == null) {
                break missingId;
            }

            id = R.id.sentence_layout;
            PowerFlowLayout sentenceLayout = ViewBindings.findChildViewById(rootView, id);
            if (sentenceLayout == null) {
                break missingId;
            }

            id = R.id.skip_btn;
            HCButton skipBtn = ViewBindings.findChildViewById(rootView, id);
            if (skipBtn == null) {
                break missingId;
            }

            id = R.id.skip_layout;
            LinearLayout skipLayout = ViewBindings.findChildViewById(rootView, id);
            if (skipLayout == null) {
                break missingId;
            }

            id = R.id.t68_view;
            DualSentenceCheckPanel t68View = ViewBindings.findChildViewById(rootView, id);
            if (t68View == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tone_display;
            WgrTextView toneDisplay = ViewBindings.findChildViewById(rootView, id);
            if (toneDisplay == null) {
                break missingId;
            }

            id = R.id.trans;
            TextView trans = ViewBindings.findChildViewById(rootView, id);
            if (trans == null) {
                break missingId;
            }

            id = R.id.trans_reverse;
            TextView transReverse = ViewBindings.findChildViewById(rootView, id);
            if (transReverse == null) {
                break missingId;
            }

            id = R.id.transa;
            TextView transa = ViewBindings.findChildViewById(rootView, id);
            if (transa == null) {
                break missingId;
            }

            id = R.id.transb;
            TextView transb = ViewBindings.findChildViewById(rootView, id);
            if (transb == null) {
                break missingId;
            }

            // These two ids are camel-case, while the others use underscores. The R field names
            // follow the XML ids exactly as written, so renaming either id in the layout means
            // changing these references too.
            id = R.id.videoBtn;
            ImageButton videoBtn = ViewBindings.findChildViewById(rootView, id);
            if (videoBtn == null) {
                break missingId;
            }

            id = R.id.videoBtn2;
            ImageButton videoBtn2 = ViewBindings.findChildViewById(rootView, id);
            if (videoBtn2 == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, and the arguments must stay in the
            // constructor's parameter order. rootView is cast again here, which cannot fail
            // because the same cast already passed when dragPanel was assigned.
            return new CheckPanelBinding((FrameLayout) rootView, anserString, answerScroller,
                    answerScrollerLayout, answerStringDivider, answerViewInInputMode,
                    authenticTrans, authenticTransa, authenticTransb, bottomLayout,
                    changeSizeBtn, checkPanelImg, commonMistakeBtn, contentA, contentB,
                    contentContainer, contentInfoLayout, continueBtn, continueBtnLayout, cpLottie,
                    cpLottieBg, dragPanel, expandContentContainer, faqBtn, feedbackBtn,
                    goLiteralTransBtn, grammarExplanationBtn, hanyueci, hanzi, hanziReverse, hc3Atrans,
                    headerIconContainer, headerWrapper, infoBtn, layoutContainer, literTransa,
                    literTransb, literalTrans, lottieLayout, mnemonics, mnemonicsTrans,
                    normalContentContainer, pinyin, pinyinReverse, playBtn, playBtn2, reportBtn,
                    sentenceA, sentenceB, sentenceLayout, skipBtn, skipLayout, t68View, title,
                    toneDisplay, trans, transReverse, transa, transb, videoBtn, videoBtn2);
        }
        // Outside the block, id holds the value whose lookup returned null. getResourceName turns
        // it into the package:type/entry form, for example one ending in id/title, so the message
        // names the view instead of printing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException carrying the resource name, so code
        // that guards against binding failures has to catch this exception type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
