/*
 * Gives typed access to the views of R.layout.keypoints_page. The inflate overloads inflate the
 * layout, optionally add it to a parent, and hand the root to bind. bind looks up seven child
 * views by id and builds the binding, or throws when one is absent. All fields are final, so a
 * binding keeps the views found at bind time.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.lesson.view.OfflineLoadingView;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.RtlAwareViewPager;
import com.zalsalix.ui.common.HCButton;

public final class KeypointsPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final RtlAwareViewPager keypointsPager;

  @NonNull
  public final LinearLayout keypointExpandContainer;

  @NonNull
  public final OfflineLoadingView loadingView;

  /**
   * This is the root view itself, not a separate child, so it and getRoot return the same object.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final HCButton nextButton;

  @NonNull
  public final View resourceLoadingMask;

  @NonNull
  public final NestedScrollView scrollView;

  private KeypointsPageBinding(@NonNull RelativeLayout rootView, @NonNull HeaderBar headerBar,
      @NonNull RtlAwareViewPager keypointsPager, @NonNull LinearLayout keypointExpandContainer,
      @NonNull OfflineLoadingView loadingView, @NonNull RelativeLayout mainContainer,
      @NonNull HCButton nextButton, @NonNull View resourceLoadingMask,
      @NonNull NestedScrollView scrollView) {
    this.rootLayout = rootView;
    this.headerBar = headerBar;
    this.keypointsPager = keypointsPager;
    this.keypointExpandContainer = keypointExpandContainer;
    this.loadingView = loadingView;
    this.mainContainer = mainContainer;
    this.nextButton = nextButton;
    this.resourceLoadingMask = resourceLoadingMask;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static KeypointsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeypointsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, then adds the view below. Passing parent
    // still lets the inflater build layout params from it. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.keypoints_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeypointsPageBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be reported by name
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view not
    // found, in the order written. If header_bar and scroll_view were both absent, the message
    // would name header_bar.
    missingId: {
      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.keypoints_pager;
      RtlAwareViewPager keypointsPager = ViewBindings.findChildViewById(rootView, id);
      if (keypointsPager == null) {
        break missingId;
      }

      id = R.id.keypoint_expand_container;
      LinearLayout keypointExpandContainer = ViewBindings.findChildViewById(rootView, id);
      if (keypointExpandContainer == null) {
        break missingId;
      }

      id = R.id.loading_view;
      OfflineLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // No lookup is done here; the root is cast directly, so a root that is not a RelativeLayout
      // throws ClassCastException rather than the missing-view error.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.next_button;
      HCButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.resource_loading_mask;
      View resourceLoadingMask = ViewBindings.findChildViewById(rootView, id);
      if (resourceLoadingMask == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new KeypointsPageBinding((RelativeLayout) rootView, headerBar, keypointsPager,
          keypointExpandContainer, loadingView, mainContainer, nextButton, resourceLoadingMask,
          scrollView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
