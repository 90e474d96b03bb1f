/*
 * Holds two views of layout_course_skill_pie_point, a Lottie animation and a RewardedSkillPieView.
 * It also offers static factories that inflate that layout or bind to an existing view from it.
 * Overloads lacking a component fetch DataBindingUtil's default and delegate to the deprecated
 * overloads that take one.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.zalsalix.ui.coursepath.RewardedSkillPieView;

public abstract class TreasureSkillPieBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView treasureAnimation;
    @NonNull
    public final RewardedSkillPieView skillPieBadge;
    protected TreasureSkillPieBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LottieAnimationView ivTreasure, RewardedSkillPieView skillPieBadge
    ) {
        // The parent stores the component, root and observed-field count; the subclass has already
        // found both views.
        super(_bindingComponent, _root, _localFieldCount);
        this.treasureAnimation = ivTreasure;
        this.skillPieBadge = skillPieBadge;
    }
    @NonNull
    public static TreasureSkillPieBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component so callers need not supply one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TreasureSkillPieBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflate: no parent is given and nothing is attached.
        return inflateInternal(inflater, R.layout.layout_course_skill_pie_point, null, false, component);
    }
    @NonNull
    public static TreasureSkillPieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TreasureSkillPieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new layout is added to root.
        return inflateInternal(inflater, R.layout.layout_course_skill_pie_point, root, attachToRoot, component);
    }
    public static TreasureSkillPieBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TreasureSkillPieBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding for the view; the result is cast to this type.
        return (TreasureSkillPieBinding)bind(component, view, R.layout.layout_course_skill_pie_point);
    }
}
