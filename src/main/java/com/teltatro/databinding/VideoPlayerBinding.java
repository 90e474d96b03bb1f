/*
 * Wraps a layout whose root RelativeLayout is also exposed as mainContainer, and holds eight child
 * views: five ImageViews, two FrameLayouts and a TextureView. bind casts the root, looks the
 * children up by id in a fixed order, and constructs the binding only when every one is found;
 * otherwise it throws, naming the first missing id. inflate creates the layout, optionally adds it
 * to a parent, then calls bind. No field changes after construction.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoPlayerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout mainContainer;
    @NonNull
    public final ImageView maskAllView;
    @NonNull
    public final ImageView maskView;
    @NonNull
    public final FrameLayout playArea;
    @NonNull
    public final ImageView playBtn;
    /**
     * The same object as mainContainer, stored separately to back getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView shotImg;
    @NonNull
    public final FrameLayout slowArea;
    @NonNull
    public final ImageView slowPlayBtn;
    @NonNull
    public final TextureView textureView;
    
    private VideoPlayerBinding(@NonNull final RelativeLayout rootView, @NonNull final RelativeLayout mainContainer, @NonNull final ImageView maskView, @NonNull final ImageView maskAllView, @NonNull final FrameLayout playArea, @NonNull final ImageView playBtn, @NonNull final ImageView shotImg, @NonNull final FrameLayout slowArea, @NonNull final ImageView slowPlayBtn, @NonNull final TextureView textureView) {
        this.rootView = rootView;
        this.mainContainer = mainContainer;
        this.maskView = maskView;
        this.maskAllView = maskAllView;
        this.playArea = playArea;
        this.playBtn = playBtn;
        this.shotImg = shotImg;
        this.slowArea = slowArea;
        this.slowPlayBtn = slowPlayBtn;
        this.textureView = textureView;
    }
    
    @NonNull
    public static VideoPlayerBinding bind(@NonNull final View view) {
        // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
        // ClassCastException even if every child is present.
        final RelativeLayout mainContainer = (RelativeLayout)view;
        // id of the view being looked up, reported if it is missing
        int id = 2131364021;
        // The nesting means at most eight lookups run. For example, if the third view, a
        // FrameLayout, is missing, the fourth through eighth are never tried and the message names
        // the third id.
        final ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, 2131364021);
        if (imageView != null) {
            id = 2131364022;
            final ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, 2131364022);
            if (imageView2 != null) {
                id = 2131364376;
                final FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, 2131364376);
                if (frameLayout != null) {
                    id = 2131364382;
                    final ImageView imageView3 = (ImageView)ViewBindings.findChildViewById(view, 2131364382);
                    if (imageView3 != null) {
                        id = 2131365033;
                        final ImageView imageView4 = (ImageView)ViewBindings.findChildViewById(view, 2131365033);
                        if (imageView4 != null) {
                            id = 2131365084;
                            final FrameLayout frameLayout2 = (FrameLayout)ViewBindings.findChildViewById(view, 2131365084);
                            if (frameLayout2 != null) {
                                id = 2131365089;
                                final ImageView imageView5 = (ImageView)ViewBindings.findChildViewById(view, 2131365089);
                                if (imageView5 != null) {
                                    id = 2131365407;
                                    final TextureView textureView = (TextureView)ViewBindings.findChildViewById(view, 2131365407);
                                    if (textureView != null) {
                                        // The root is passed twice, as rootView and as
                                        // mainContainer; the other arguments follow lookup order,
                                        // so the first two images found become maskView and
                                        // maskAllView.
                                        return new VideoPlayerBinding(mainContainer, mainContainer, imageView, imageView2, frameLayout, imageView3, imageView4, frameLayout2, imageView5, textureView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null, with id still holding the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    @NonNull
    public static VideoPlayerBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static VideoPlayerBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // viewGroup is passed only so the inflater can build layout params; attachment happens
        // explicitly below, before bind.
        final View inflate = layoutInflater.inflate(2131559479, viewGroup, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while viewGroup is null.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
