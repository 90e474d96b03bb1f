/*
 * Holds typed references to the views of one inflated screen layout, so callers need no repeated
 * id lookups. The inflate overloads build the view tree from a layout resource, optionally add it
 * to a parent, and hand the root to bind. bind looks up each required child by id in a fixed
 * sequence and passes them all to the private constructor. If any lookup returns null, bind stops
 * at that point and throws with the resource name of that id, so a binding object exists only when
 * every referenced view was found. All fields are final and set once, so a binding describes one
 * view tree for its whole life.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.lesson.view.ComboView;
import com.teltatro.lesson.view.HC3GrammarCardView;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.InputModeCheckButton;
import com.teltatro.views.widgets.CustomProgressBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.HeaderBar;
import com.teltatro.views.widgets.SpeakingAvgScoreView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.zalsalix.ui.common.HCButton;

public final class CharLessonWritingBinding implements ViewBinding {
    /**
     * Top of the bound tree, returned by getRoot; bind casts the given view to RelativeLayout, so
     * a root of any other class never produces a binding.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every public field is non-null once a binding exists, because bind throws before calling the
     * constructor whenever a lookup comes back null.
     */
    @NonNull
    public final FrameLayout bottomBtnContainer;
    @NonNull
    public final GradientLayout bottomMask;
    @NonNull
    public final ConstraintLayout charlessonWritingLayuot;
    @NonNull
    public final RelativeLayout checkAndCountinueLayout;
    @NonNull
    public final HCButton checkBtn;
    @NonNull
    public final FrameLayout checkPanelLayout;
    @NonNull
    public final ComboView comboText;
    @NonNull
    public final HCButton continueBtn;
    @NonNull
    public final FrameLayout dragMask;
    @NonNull
    public final ImageButton forgetBtn;
    @NonNull
    public final ToolTipRelativeLayout globalTip;
    @NonNull
    public final HC3GrammarCardView grammarCardView;
    @NonNull
    public final HeaderBar headerBar;
    @NonNull
    public final FrameLayout headerContainer;
    @NonNull
    public final InputModeCheckButton inputCheckModeButton;
    @NonNull
    public final HCProgressBar loadingLayout;
    /**
     * Same object as rootView: bind takes it from the root itself rather than from a child lookup,
     * so it can never be the view reported as missing.
     */
    @NonNull
    public final RelativeLayout main;
    @NonNull
    public final CustomProgressBar progressBar;
    @NonNull
    public final RelativeLayout progressBarContainer;
    @NonNull
    public final FrameLayout questionContainer;
    @NonNull
    public final Space questionLayoutHeadStep;
    @NonNull
    public final Button recreate;
    @NonNull
    public final ImageButton remeberBtn;
    @NonNull
    public final LinearLayout remeberForgetLayout;
    @NonNull
    public final SpeakingAvgScoreView speakingAvergeScore;
    @NonNull
    public final RelativeLayout tipContainer;
    @NonNull
    public final ToolTipRelativeLayout tipForFragment;
    @NonNull
    public final TextView writeAgain;
    @NonNull
    public final TextView writeDone;

    /**
     * Private, so bind is the only way in; it stores views that were already checked and does no
     * lookup itself. Argument order must match the call in bind exactly, because several
     * parameters share a class (writeAgain and writeDone are both TextView, and five are
     * RelativeLayout), so a swapped argument would still compile.
     */
    private CharLessonWritingBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout bottomBtnContainer, @NonNull GradientLayout bottomMask,
            @NonNull ConstraintLayout charlessonWritingLayuot,
            @NonNull RelativeLayout checkAndCountinueLayout, @NonNull HCButton checkBtn,
            @NonNull FrameLayout checkPanelLayout, @NonNull ComboView comboText,
            @NonNull HCButton continueBtn, @NonNull FrameLayout dragMask,
            @NonNull ImageButton forgetBtn, @NonNull ToolTipRelativeLayout globalTip,
            @NonNull HC3GrammarCardView grammarCardView, @NonNull HeaderBar headerBar,
            @NonNull FrameLayout headerContainer,
            @NonNull InputModeCheckButton inputCheckModeButton,
            @NonNull HCProgressBar loadingLayout, @NonNull RelativeLayout main,
            @NonNull CustomProgressBar progressBar,
            @NonNull RelativeLayout progressBarContainer,
            @NonNull FrameLayout questionContainer, @NonNull Space questionLayoutHeadStep,
            @NonNull Button recreate, @NonNull ImageButton remeberBtn,
            @NonNull LinearLayout remeberForgetLayout,
            @NonNull SpeakingAvgScoreView speakingAvergeScore,
            @NonNull RelativeLayout tipContainer,
            @NonNull ToolTipRelativeLayout tipForFragment, @NonNull TextView writeAgain,
            @NonNull TextView writeDone) {
        this.rootView = rootView;
        this.bottomBtnContainer = bottomBtnContainer;
        this.bottomMask = bottomMask;
        this.charlessonWritingLayuot = charlessonWritingLayuot;
        this.checkAndCountinueLayout = checkAndCountinueLayout;
        this.checkBtn = checkBtn;
        this.checkPanelLayout = checkPanelLayout;
        this.comboText = comboText;
        this.continueBtn = continueBtn;
        this.dragMask = dragMask;
        this.forgetBtn = forgetBtn;
        this.globalTip = globalTip;
        this.grammarCardView = grammarCardView;
        this.headerBar = headerBar;
        this.headerContainer = headerContainer;
        this.inputCheckModeButton = inputCheckModeButton;
        this.loadingLayout = loadingLayout;
        this.main = main;
        this.progressBar = progressBar;
        this.progressBarContainer = progressBarContainer;
        this.questionContainer = questionContainer;
        this.questionLayoutHeadStep = questionLayoutHeadStep;
        this.recreate = recreate;
        this.remeberBtn = remeberBtn;
        this.remeberForgetLayout = remeberForgetLayout;
        this.speakingAvergeScore = speakingAvergeScore;
        this.tipContainer = tipContainer;
        this.tipForFragment = tipForFragment;
        this.writeAgain = writeAgain;
        this.writeDone = writeDone;
    }

    /**
     * Returns the same object as the public main field.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so layout parameters declared on the root element are not resolved
     * against any parent.
     */
    @NonNull
    public static CharLessonWritingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The tree is always inflated detached (third argument false) and added with addView only when
     * attachToParent is set, so bind sees the same root either way, while a non-null parent still
     * supplies layout parameters. Passing attachToParent true with a null parent throws
     * NullPointerException at addView.
     */
    @NonNull
    public static CharLessonWritingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558538, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a root inflated elsewhere; it must be a RelativeLayout and contain a view for every
     * required id, searched among the root's descendants.
     */
    @NonNull
    public static CharLessonWritingBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // Each successful path returns from inside this block; leaving it by break means the value
        // last written to id was not found.
        missingId: {
            // The order of lookups decides which id is reported when several are absent: if both
            // bottomBtnContainer and write_done are missing, only bottomBtnContainer appears in
            // the message.
            id = R.id.bottomBtnContainer;
            // findChildViewById is generic, so the result is cast to FrameLayout on assignment; a
            // view with this id but another class throws ClassCastException here instead of the
            // missing-view exception.
            FrameLayout bottomBtnContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomBtnContainer == null) {
                break missingId;
            }

            id = R.id.bottomMask;
            GradientLayout bottomMask = ViewBindings.findChildViewById(rootView, id);
            if (bottomMask == null) {
                break missingId;
            }

            id = R.id.charlessonWritingLayuot;
            ConstraintLayout charlessonWritingLayuot = ViewBindings.findChildViewById(rootView, id);
            if (charlessonWritingLayuot == null) {
                break missingId;
            }

            id = R.id.checkAndCountinueLayout;
            RelativeLayout checkAndCountinueLayout = ViewBindings.findChildViewById(rootView, id);
            if (checkAndCountinueLayout == null) {
                break missingId;
            }

            id = R.id.checkBtn;
            HCButton checkBtn = ViewBindings.findChildViewById(rootView, id);
            if (checkBtn == null) {
                break missingId;
            }

            id = R.id.checkPanelLayout;
            FrameLayout checkPanelLayout = ViewBindings.findChildViewById(rootView, id);
            if (checkPanelLayout == null) {
                break missingId;
            }

            id = R.id.comboText;
            ComboView comboText = ViewBindings.findChildViewById(rootView, id);
            if (comboText == null) {
                break missingId;
            }

            id = R.id.continueBtn;
            HCButton continueBtn = ViewBindings.findChildViewById(rootView, id);
            if (continueBtn == null) {
                break missingId;
            }

            // Several resource ids are spelled differently from their fields (drag_mask,
            // header_bar, input_check_mode_button, write_again, write_done); the exception message
            // uses the resource spelling, not the field name.
            id = R.id.drag_mask;
            FrameLayout dragMask = ViewBindings.findChildViewById(rootView, id);
            if (dragMask == null) {
                break missingId;
            }

            id = R.id.forgetBtn;
            ImageButton forgetBtn = ViewBindings.findChildViewById(rootView, id);
            if (forgetBtn == null) {
                break missingId;
            }

            id = R.id.globalTip;
            ToolTipRelativeLayout globalTip = ViewBindings.findChildViewById(rootView, id);
            if (globalTip == null) {
                break missingId;
            }

            id = R.id.grammarCardView;
            HC3GrammarCardView grammarCardView = ViewBindings.findChildViewById(rootView, id);
            if (grammarCardView == null) {
                break missingId;
            }

            id = R.id.header_bar;
            HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
            if (headerBar == null) {
                break missingId;
            }

            id = R.id.headerContainer;
            FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.input_check_mode_button;
            InputModeCheckButton inputCheckModeButton = ViewBindings.findChildViewById(rootView, id);
            if (inputCheckModeButton == null) {
                break missingId;
            }

            id = R.id.loadingLayout;
            HCProgressBar loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            // The root itself serves as main, so there is no lookup or null check for it. This
            // cast runs before the remaining lookups, so a root that is not a RelativeLayout but
            // holds all earlier views fails here with ClassCastException.
            RelativeLayout main = (RelativeLayout) rootView;

            id = R.id.progressBar;
            CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressBarContainer;
            RelativeLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressBarContainer == null) {
                break missingId;
            }

            id = R.id.questionContainer;
            FrameLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
            if (questionContainer == null) {
                break missingId;
            }

            id = R.id.questionLayoutHeadStep;
            Space questionLayoutHeadStep = ViewBindings.findChildViewById(rootView, id);
            if (questionLayoutHeadStep == null) {
                break missingId;
            }

            id = R.id.recreate;
            Button recreate = ViewBindings.findChildViewById(rootView, id);
            if (recreate == null) {
                break missingId;
            }

            id = R.id.remeberBtn;
            ImageButton remeberBtn = ViewBindings.findChildViewById(rootView, id);
            if (remeberBtn == null) {
                break missingId;
            }

            id = R.id.remeberForgetLayout;
            LinearLayout remeberForgetLayout = ViewBindings.findChildViewById(rootView, id);
            if (remeberForgetLayout == null) {
                break missingId;
            }

            id = R.id.speakingAvergeScore;
            SpeakingAvgScoreView speakingAvergeScore = ViewBindings.findChildViewById(rootView, id);
            if (speakingAvergeScore == null) {
                break missingId;
            }

            id = R.id.tipContainer;
            RelativeLayout tipContainer = ViewBindings.findChildViewById(rootView, id);
            if (tipContainer == null) {
                break missingId;
            }

            id = R.id.tipForFragment;
            ToolTipRelativeLayout tipForFragment = ViewBindings.findChildViewById(rootView, id);
            if (tipForFragment == null) {
                break missingId;
            }

            id = R.id.write_again;
            TextView writeAgain = ViewBindings.findChildViewById(rootView, id);
            if (writeAgain == null) {
                break missingId;
            }

            id = R.id.write_done;
            TextView writeDone = ViewBindings.findChildViewById(rootView, id);
            if (writeDone == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded; the root is passed twice, once as rootView
            // and once as main.
            return new CharLessonWritingBinding((RelativeLayout) rootView, bottomBtnContainer,
                    bottomMask, charlessonWritingLayuot, checkAndCountinueLayout, checkBtn,
                    checkPanelLayout, comboText, continueBtn, dragMask, forgetBtn, globalTip,
                    grammarCardView, headerBar, headerContainer, inputCheckModeButton,
                    loadingLayout, main, progressBar, progressBarContainer, questionContainer,
                    questionLayoutHeadStep, recreate, remeberBtn, remeberForgetLayout,
                    speakingAvergeScore, tipContainer, tipForFragment, writeAgain, writeDone);
        }
        // id still holds the id that failed; getResourceName turns it into a package:type/entry
        // name for the message, and itself throws Resources.NotFoundException if the resources do
        // not know that id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null keeps the @NonNull contract of bind true on every
        // return.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
