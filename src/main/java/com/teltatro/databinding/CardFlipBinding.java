/*
 * Wraps a ToolTipRelativeLayout root and typed references to seven other views: a CardView, a
 * ConstraintLayout, a RelativeLayout, a RecyclerView, a FrameLayout, a TextView and a
 * TextureVideoView. The inflate methods inflate one layout resource and pass its root to bindView.
 * bindView resolves the children by id, reuses the root as mainContainer, and throws naming the
 * first id it cannot find.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.TextureVideoView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public final class CardFlipBinding implements ViewBinding {
    /**
     * Same object as mainContainer, because bindView passes the cast root for both, so getRoot and
     * mainContainer return one view.
     */
    @NonNull
    private final ToolTipRelativeLayout rootView;

    @NonNull
    public final CardView backContainer;

    @NonNull
    public final ConstraintLayout fontLayoutHolder;

    @NonNull
    public final RelativeLayout frontContainer;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final FrameLayout loadingLayout;

    @NonNull
    public final ToolTipRelativeLayout mainContainer;

    @NonNull
    public final TextView slipTipText;

    @NonNull
    public final TextureVideoView videoView;

    private CardFlipBinding(@NonNull ToolTipRelativeLayout rootView, @NonNull CardView backContainer,
            @NonNull ConstraintLayout fontLayoutHolder, @NonNull RelativeLayout frontContainer,
            @NonNull RecyclerView itemList, @NonNull FrameLayout loadingLayout,
            @NonNull ToolTipRelativeLayout mainContainer, @NonNull TextView slipTipText,
            @NonNull TextureVideoView videoView) {
        this.rootView = rootView;
        this.backContainer = backContainer;
        this.fontLayoutHolder = fontLayoutHolder;
        this.frontContainer = frontContainer;
        this.itemList = itemList;
        this.loadingLayout = loadingLayout;
        this.mainContainer = mainContainer;
        this.slipTipText = slipTipText;
        this.videoView = videoView;
    }

    /**
     * Resolves the children in a fixed order, each lookup nested in the previous success, so the
     * first null skips the rest and reaches the throw with viewId still set to the missing id. For
     * example, if the RecyclerView is missing, the message names its id and the FrameLayout and
     * later views are never looked for.
     */
    @NonNull
    public static CardFlipBinding bindView(@NonNull View rootView) {
        int viewId;
        viewId = 2131362055;
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, viewId);
        if (cardView != null) {
            viewId = 2131363090;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, viewId);
            if (constraintLayout != null) {
                viewId = 2131363110;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
                if (relativeLayout != null) {
                    viewId = 2131363562;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
                    if (recyclerView != null) {
                        viewId = 2131363947;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
                        if (frameLayout != null) {
                            // findChildViewById searches only the root's descendants, so the root
                            // is taken by a cast. This throws ClassCastException if the inflated
                            // root is not a ToolTipRelativeLayout, and it runs only after the
                            // first five lookups have succeeded.
                            ToolTipRelativeLayout mainContainer = (ToolTipRelativeLayout) rootView;
                            viewId = 2131365082;
                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                            if (textView != null) {
                                viewId = 2131365786;
                                TextureVideoView textureVideoView = (TextureVideoView) ViewBindings.findChildViewById(rootView, viewId);
                                if (textureVideoView != null) {
                                    return new CardFlipBinding(mainContainer, cardView,
                                            constraintLayout, relativeLayout,
                                            recyclerView, frameLayout,
                                            mainContainer, textView,
                                            textureVideoView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName throws
        // Resources.NotFoundException if viewId is not a known resource.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CardFlipBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithParent(inflater, null, false);
    }

    @NonNull
    public static CardFlipBinding inflateViewWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach false lets the parent supply layout parameters.
        // The view is attached with addView only when asked, and before bindView runs, so a
        // missing child throws with the view already added.
        View root = inflater.inflate(2131558796, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bindView(root);
    }

    @Override
    @NonNull
    public ToolTipRelativeLayout getRoot() {
        return rootView;
    }
}
