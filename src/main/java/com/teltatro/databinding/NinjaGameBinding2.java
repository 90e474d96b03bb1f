/*
 * Wraps a PercentRelativeLayout root and fourteen public view fields, one of which is the root
 * itself; among them are three CustomByWidthLayouts, a NinjaBladeSurfaceView, a RoundProgressBar
 * and three TextViews. The inflate methods inflate one layout resource and hand its root to
 * bindView. bindView resolves every other child by id in a fixed order, reuses the root as
 * layoutWindow, and throws naming the first id it cannot find.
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
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.game.view.CustomByWidthLayout;
import com.teltatro.game.view.NinjaBladeSurfaceView;
import com.teltatro.game.view.RoundProgressBar;

public final class NinjaGameBinding2 implements ViewBinding {
    /**
     * Shares its object with layoutWindow, since bindView passes the same cast root for both
     * arguments.
     */
    @NonNull
    private final PercentRelativeLayout rootView;

    @NonNull
    public final CustomByWidthLayout bambooHatLayout;

    @NonNull
    public final CustomByWidthLayout bambooLayout;

    @NonNull
    public final ImageView bgLightView;

    /**
     * Typed as plain View, so its lookup is not cast and accepts any view class with that id.
     */
    @NonNull
    public final View bgShade;

    @NonNull
    public final ImageView ivStopGame;

    @NonNull
    public final PercentRelativeLayout layoutWindow;

    @NonNull
    public final NinjaBladeSurfaceView ninjaBladeView;

    @NonNull
    public final RelativeLayout optionsLayout;

    @NonNull
    public final CustomByWidthLayout pandaLayout;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final RoundProgressBar timerLayout;

    @NonNull
    public final TextView gameScoreText;

    @NonNull
    public final TextView rightNumberText;

    @NonNull
    public final TextView titleText;

    /**
     * The parameters tvGameScore, tvRightNumber and tvTitle land in gameScoreText, rightNumberText
     * and titleText. Three CustomByWidthLayouts, two ImageViews, two RelativeLayouts and three
     * TextViews share types, so only argument position decides which field each view reaches.
     */
    private NinjaGameBinding2(@NonNull PercentRelativeLayout rootView,
            @NonNull CustomByWidthLayout bambooHatLayout, @NonNull CustomByWidthLayout bambooLayout,
            @NonNull ImageView bgLightView, @NonNull View bgShade, @NonNull ImageView ivStopGame,
            @NonNull PercentRelativeLayout layoutWindow, @NonNull NinjaBladeSurfaceView ninjaBladeView,
            @NonNull RelativeLayout optionsLayout, @NonNull CustomByWidthLayout pandaLayout,
            @NonNull RelativeLayout rlTop, @NonNull RoundProgressBar timerLayout, @NonNull TextView tvGameScore,
            @NonNull TextView tvRightNumber, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bambooHatLayout = bambooHatLayout;
        this.bambooLayout = bambooLayout;
        this.bgLightView = bgLightView;
        this.bgShade = bgShade;
        this.ivStopGame = ivStopGame;
        this.layoutWindow = layoutWindow;
        this.ninjaBladeView = ninjaBladeView;
        this.optionsLayout = optionsLayout;
        this.pandaLayout = pandaLayout;
        this.rlTop = rlTop;
        this.timerLayout = timerLayout;
        this.gameScoreText = tvGameScore;
        this.rightNumberText = tvRightNumber;
        this.titleText = tvTitle;
    }

    /**
     * Thirteen lookups run nested, each only after the previous one succeeded, and the first null
     * falls through to the throw with viewId set to the missing id. For instance, if the
     * RoundProgressBar is absent, viewId holds its id and none of the three TextViews is searched.
     */
    @NonNull
    public static NinjaGameBinding2 bindView(@NonNull View rootView) {
        int viewId;
        viewId = 2131362092;
        // The first two lookups fill bambooHatLayout and bambooLayout with the same type, so
        // exchanging their ids would swap the two fields without any error.
        CustomByWidthLayout customByWidthLayout = (CustomByWidthLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (customByWidthLayout != null) {
            viewId = 2131362093;
            CustomByWidthLayout customByWidthLayout2 = (CustomByWidthLayout) ViewBindings.findChildViewById(rootView, viewId);
            if (customByWidthLayout2 != null) {
                viewId = 2131362152;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                if (imageView != null) {
                    viewId = 2131362158;
                    View view = ViewBindings.findChildViewById(rootView, viewId);
                    if (view != null) {
                        viewId = 2131363651;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                        if (imageView2 != null) {
                            // The root is not among the views findChildViewById searches, so it is
                            // cast directly. This throws ClassCastException if the inflated root
                            // is not a PercentRelativeLayout, and it happens only after the first
                            // five children were found.
                            PercentRelativeLayout layoutWindow = (PercentRelativeLayout) rootView;
                            viewId = 2131364184;
                            NinjaBladeSurfaceView ninjaBladeSurfaceView = (NinjaBladeSurfaceView) ViewBindings.findChildViewById(rootView, viewId);
                            if (ninjaBladeSurfaceView != null) {
                                viewId = 2131364281;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
                                if (relativeLayout != null) {
                                    viewId = 2131364308;
                                    CustomByWidthLayout customByWidthLayout3 = (CustomByWidthLayout) ViewBindings.findChildViewById(rootView, viewId);
                                    if (customByWidthLayout3 != null) {
                                        viewId = 2131364786;
                                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
                                        if (relativeLayout2 != null) {
                                            viewId = 2131365434;
                                            RoundProgressBar roundProgressBar = (RoundProgressBar) ViewBindings.findChildViewById(rootView, viewId);
                                            if (roundProgressBar != null) {
                                                viewId = 2131365646;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                if (textView != null) {
                                                    viewId = 2131365677;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                    if (textView2 != null) {
                                                        viewId = 2131365684;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                        if (textView3 != null) {
                                                            // Argument order follows lookup order, so the ids
                                                            // above and these positions must change together.
                                                            return new NinjaGameBinding2(layoutWindow, customByWidthLayout,
                                                                    customByWidthLayout2, imageView, view, imageView2,
                                                                    layoutWindow, ninjaBladeSurfaceView,
                                                                    relativeLayout, customByWidthLayout3,
                                                                    relativeLayout2, roundProgressBar,
                                                                    textView, textView2, textView3);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName makes the message readable, and throws Resources.NotFoundException
        // itself if viewId is not a known resource.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NinjaGameBinding2 inflateView(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no parent-derived layout parameters and is never
        // attached.
        return inflateViewWithParent(inflater, null, false);
    }

    @NonNull
    public static NinjaGameBinding2 inflateViewWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout parameters here. Attaching happens through
        // addView when requested and before bindView, so a lookup failure throws with the view
        // already added.
        View root = inflater.inflate(2131558617, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bindView(root);
    }

    @Override
    @NonNull
    public PercentRelativeLayout getRoot() {
        return rootView;
    }
}
