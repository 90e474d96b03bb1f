/*
 * Abstract data binding for a scene play screen with thirty-seven views. These include header
 * layouts, a fragment container, hint and question panels, left and right role line rows, progress
 * views, a RecyclerView, and opening, ending and transition views. Its static methods either
 * inflate the layout through ViewDataBinding.inflateInternal or bind an existing view through
 * ViewDataBinding.bind, both keyed by one layout id, and they receive a concrete subclass supplied
 * by the data binding runtime. The constructor copies each view into a final field, so the set of
 * views is fixed for the life of the binding.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.scene.views.EndingView;
import com.teltatro.scene.views.OpeningView;
import com.teltatro.scene.views.RoleLineLayout;
import com.teltatro.scene.views.TransitionView;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.CustomProgressBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.HeaderBar;
import com.teltatro.views.widgets.LabelButton;
import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.zalsalix.ui.common.HCButton;

public abstract class ScenePlayBinding extends ViewDataBinding {
    @NonNull
    public final GradientLayout backHeader;

    /**
     * The binding references the container view only, not any fragment placed inside it.
     */
    @NonNull
    public final FragmentContainerView bgFragment;

    /**
     * A Barrier is a ConstraintLayout helper that draws nothing; its position comes from the views
     * it references.
     */
    @NonNull
    public final Barrier bottomBarrier;

    @NonNull
    public final FrameLayout bottomContainer;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final HCButton continueBtn;

    @NonNull
    public final EndingView endingView;

    @NonNull
    public final GradientLayout errorHeader;

    @NonNull
    public final ImageView feedbackBtn;

    @NonNull
    public final HCButton finishButton;

    @NonNull
    public final HeaderBar headerBar;

    @NonNull
    public final LabelButton heightTest;

    @NonNull
    public final TextView hint;

    @NonNull
    public final AppCompatImageView hintIcon;

    @NonNull
    public final TextView hintInfo;

    @NonNull
    public final ConstraintLayout hintLayout;

    @NonNull
    public final HCButton hintOk;

    @NonNull
    public final LinearLayout hintTitle;

    @NonNull
    public final RCImageView itemView;

    @NonNull
    public final RoleLineLayout leftRole;

    @NonNull
    public final RelativeLayout main;

    @NonNull
    public final ToolTipRelativeLayout mainContainer;

    /**
     * The field named mask holds an HCProgressBar, so it offers that class's API.
     */
    @NonNull
    public final HCProgressBar mask;

    @NonNull
    public final OpeningView openView;

    @NonNull
    public final CustomProgressBar progressBar;

    @NonNull
    public final FrameLayout progressContainer;

    @NonNull
    public final ConstraintLayout questionBottomContainer;

    @NonNull
    public final FrameLayout questionContainer;

    @NonNull
    public final HCButton questionSendBtn;

    @NonNull
    public final FrameLayout reviewPage;

    @NonNull
    public final RecyclerView reviewRv;

    @NonNull
    public final RoleLineLayout rightRole;

    @NonNull
    public final ConstraintLayout scrollLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final CustomButton showHintBtn;

    /**
     * Declared as a plain View, so callers get only base View methods. The constructor fills it
     * from the parameter step.
     */
    @NonNull
    public final View stepView;

    @NonNull
    public final TransitionView transitionView;

    /**
     * Parameters are matched by position, so a subclass must pass views in exactly this order.
     * Several pairs share a type: hint and hintInfo are both TextViews, and leftRole and rightRole
     * are both RoleLineLayouts. A swap within such a pair would compile yet put views in the wrong
     * fields.
     */
    protected ScenePlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            GradientLayout backHeader, FragmentContainerView bgFragment, Barrier bottomBarrier,
            FrameLayout bottomContainer, ConstraintLayout contentLayout, HCButton continueBtn,
            EndingView endingView, GradientLayout errorHeader, ImageView feedbackBtn,
            HCButton finishButton, HeaderBar headerBar, LabelButton heightTest, TextView hint,
            AppCompatImageView hintIcon, TextView hintInfo, ConstraintLayout hintLayout,
            HCButton hintOk, LinearLayout hintTitle, RCImageView itemView, RoleLineLayout leftRole,
            RelativeLayout main, ToolTipRelativeLayout mainContainer, HCProgressBar mask,
            OpeningView openView, CustomProgressBar progressBar, FrameLayout progressContainer,
            ConstraintLayout questionBottomContainer, FrameLayout questionContainer,
            HCButton questionSendBtn, FrameLayout reviewPage, RecyclerView reviewRv,
            RoleLineLayout rightRole, ConstraintLayout scrollLayout, NestedScrollView scrollView,
            CustomButton showHintBtn, View step, TransitionView transitionView) {
        // _localFieldCount sizes the base class's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.backHeader = backHeader;
        this.bgFragment = bgFragment;
        this.bottomBarrier = bottomBarrier;
        this.bottomContainer = bottomContainer;
        this.contentLayout = contentLayout;
        this.continueBtn = continueBtn;
        this.endingView = endingView;
        this.errorHeader = errorHeader;
        this.feedbackBtn = feedbackBtn;
        this.finishButton = finishButton;
        this.headerBar = headerBar;
        this.heightTest = heightTest;
        this.hint = hint;
        this.hintIcon = hintIcon;
        this.hintInfo = hintInfo;
        this.hintLayout = hintLayout;
        this.hintOk = hintOk;
        this.hintTitle = hintTitle;
        this.itemView = itemView;
        this.leftRole = leftRole;
        this.main = main;
        this.mainContainer = mainContainer;
        this.mask = mask;
        this.openView = openView;
        this.progressBar = progressBar;
        this.progressContainer = progressContainer;
        this.questionBottomContainer = questionBottomContainer;
        this.questionContainer = questionContainer;
        this.questionSendBtn = questionSendBtn;
        this.reviewPage = reviewPage;
        this.reviewRv = reviewRv;
        this.rightRole = rightRole;
        this.scrollLayout = scrollLayout;
        this.scrollView = scrollView;
        this.showHintBtn = showHintBtn;
        this.stepView = step;
        this.transitionView = transitionView;
    }

    @NonNull
    public static ScenePlayBinding inflateView(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add getRoot() to a container, and the root's
        // layout_ attributes are not used for layout parameters.
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ScenePlayBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ScenePlayBinding>inflateInternal(inflater, 2131558576, null, false, component);
    }

    @NonNull
    public static ScenePlayBinding inflateViewAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Use this when a parent is known. Passing root lets the inflater build layout parameters
        // even if attachToRoot is false.
        return inflateViewAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ScenePlayBinding inflateViewAttachedWithComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root as part of inflation.
        return ViewDataBinding.<ScenePlayBinding>inflateInternal(inflater, 2131558576, root, attachToRoot, component);
    }

    public static ScenePlayBinding bindView(@NonNull View view) {
        // For a view tree already inflated from this layout; no new views are created.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScenePlayBinding bindViewWithComponent(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on view having been inflated from this same layout id. The component is
        // passed on to the binding for its binding adapters.
        return (ScenePlayBinding) ViewDataBinding.bind(component, view, 2131558576);
    }
}
