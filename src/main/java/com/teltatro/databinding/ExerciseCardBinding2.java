/*
 * Holds final references to twenty views of one layout. They run from the outer FrameLayout and
 * NestedScrollView to two CardView and text pairs, two ExplodeView instances, a
 * LottieAnimationView and several TextViews. An instance comes from inflate, which ends in
 * ViewDataBinding.inflateInternal, or from bind for a view that is already inflated. Both paths
 * pass the same integer constant. The constructor sets each field once and nothing reassigns it.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.views.widgets.ExplodeView;
import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class ExerciseCardBinding2 extends ViewDataBinding {

    /**
     * Like every field below, it is public, final and non-null, and callers reach it directly
     * instead of using findViewById.
     */
    @NonNull
    public final FrameLayout baseContainer;

    @NonNull
    public final ImageButton btnSpeaker;

    @NonNull
    public final ConstraintLayout button;

    @NonNull
    public final CardView card1;

    @NonNull
    public final AppCompatTextView card1Text;

    @NonNull
    public final CardView card2;

    @NonNull
    public final AppCompatTextView card2Text;

    @NonNull
    public final TextView choose;

    @NonNull
    public final ExplodeView explode1;

    @NonNull
    public final ExplodeView explode2;

    @NonNull
    public final TextView guess;

    @NonNull
    public final TextView hanzi;

    @NonNull
    public final LottieAnimationView headImage;

    @NonNull
    public final ConstraintLayout lastContainer;

    @NonNull
    public final TextView mnemonics1;

    @NonNull
    public final TextView pinyin;

    @NonNull
    public final RCRelativeLayout replayBtn;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ConstraintLayout topContainer;

    @NonNull
    public final TextView translation;

    /**
     * Parameters follow the field order, but three are named differently: last fills
     * lastContainer, top fills topContainer and trans fills translation. Many neighbours share a
     * type: card1 and card2, card1Text and card2Text, explode1 and explode2, and six TextView
     * parameters. A swapped argument therefore compiles and puts the wrong view in a field.
     */
    protected ExerciseCardBinding2(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout baseContainer,
            ImageButton btnSpeaker, ConstraintLayout button, CardView card1,
            AppCompatTextView card1Text, CardView card2,
            AppCompatTextView card2Text, TextView choose,
            ExplodeView explode1, ExplodeView explode2, TextView guess,
            TextView hanzi, LottieAnimationView headImage,
            ConstraintLayout last, TextView mnemonics1,
            TextView pinyin, RCRelativeLayout replayBtn,
            NestedScrollView scrollView, ConstraintLayout top,
            TextView trans) {
        // _localFieldCount goes to ViewDataBinding untouched. The views are stored only after the
        // superclass constructor returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.baseContainer = baseContainer;
        this.btnSpeaker = btnSpeaker;
        this.button = button;
        this.card1 = card1;
        this.card1Text = card1Text;
        this.card2 = card2;
        this.card2Text = card2Text;
        this.choose = choose;
        this.explode1 = explode1;
        this.explode2 = explode2;
        this.guess = guess;
        this.hanzi = hanzi;
        this.headImage = headImage;
        this.lastContainer = last;
        this.mnemonics1 = mnemonics1;
        this.pinyin = pinyin;
        this.replayBtn = replayBtn;
        this.scrollView = scrollView;
        this.topContainer = top;
        this.translation = trans;
    }

    @NonNull
    public static ExerciseCardBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Routes through the deprecated (inflater, component) overload with DataBindingUtil's
        // default component. That overload inflates with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExerciseCardBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same chain as the one-argument form, but it keeps the caller's root and attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ExerciseCardBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ExerciseCardBinding2>inflateInternal(inflater, 2131558816, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ExerciseCardBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null root and false, so the root of the returned binding is not added to any
        // parent.
        return ViewDataBinding.<ExerciseCardBinding2>inflateInternal(inflater, 2131558816, null, false, component);
    }

    public static ExerciseCardBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExerciseCardBinding2 bind(@NonNull View view, @Nullable Object component) {
        // Uses the same constant as inflateInternal. The cast requires that the view came from the
        // matching layout.
        return (ExerciseCardBinding2)bind(component, view, 2131558816);
    }
}
