/*
 * Exposes eleven views of item_topic and provides static inflate and bind entry points for that
 * layout. The views include an icon area with an image and a Lottie animation, a review icon card,
 * a colored arc progress bar and two title text views. Each overload without a component gets
 * DataBindingUtil's default one and delegates to the deprecated overload, which calls
 * inflateInternal or bind with the fixed layout id. A concrete subclass locates the views and
 * passes them into the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.teltatro.views.widgets.ColorArcProgressBar;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.TopicTitleBackground;

public abstract class TopicCardBinding extends ViewDataBinding {
    @NonNull
    public final RCRelativeLayout iconLayout;
    @NonNull
    public final LottieAnimationView iconAnimation;
    @NonNull
    public final RelativeLayout iconContainer;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ColorArcProgressBar progressBar;
    @NonNull
    public final CardView reviewIconCard;
    @NonNull
    public final ImageView reviewIconImage;
    @NonNull
    public final TopicTitleBackground titleBackground;
    @NonNull
    public final ConstraintLayout titleLayout;
    @NonNull
    public final TextView topicFirstLineTitle;
    @NonNull
    public final TextView topicTitle;
    /**
     * Views are taken by position; iconImg and reviewIconImg are both ImageView and the two titles
     * both TextView, so swapping either pair would still compile.
     */
    protected TopicCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RCRelativeLayout icon, LottieAnimationView iconAnimation, RelativeLayout iconContainer
        , ImageView iconImg, ColorArcProgressBar progressBar, CardView reviewIcon
        , ImageView reviewIconImg, TopicTitleBackground titleBg, ConstraintLayout titleLayout
        , TextView topicFirstLineTitle, TextView topicTitle
    ) {
        // The parent keeps the component, root and observed-field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconLayout = icon;
        this.iconAnimation = iconAnimation;
        this.iconContainer = iconContainer;
        this.iconImage = iconImg;
        this.progressBar = progressBar;
        this.reviewIconCard = reviewIcon;
        this.reviewIconImage = reviewIconImg;
        this.titleBackground = titleBg;
        this.titleLayout = titleLayout;
        this.topicFirstLineTitle = topicFirstLineTitle;
        this.topicTitle = topicTitle;
    }
    @NonNull
    public static TopicCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component so callers need not supply one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TopicCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach: the caller places the returned root.
        return inflateInternal(inflater, R.layout.item_topic, null, false, component);
    }
    @NonNull
    public static TopicCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TopicCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout params.
        return inflateInternal(inflater, R.layout.item_topic, root, attachToRoot, component);
    }
    public static TopicCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TopicCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id chooses the binding for the view, which is then cast to this type.
        return (TopicCardBinding)bind(component, view, R.layout.item_topic);
    }
}
