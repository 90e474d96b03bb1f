/*
 * View binding for the activity_word_detail layout. inflate builds the layout, optionally attaches
 * it to a parent, and passes the root to bind. bind looks up seven child views by id in a fixed
 * order and reuses the root itself as mainLayout. The first lookup that returns null stops bind
 * with a NullPointerException naming that id's resource, so every listed id must exist in the
 * layout.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.kotlin.widget.MasteryLabel;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.review.kotlin.widget.WordDetailView;
import com.teltatro.views.widgets.HCProgressBar;

public final class WordDetailBinding8 implements ViewBinding {
  /**
   * Root of the inflated layout. The same object is also stored in mainLayout.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Found under the id detail_scroll_view, although the field is named detailScroll.
   */
  @NonNull
  public final NestedScrollView detailScroll;

  @NonNull
  public final WordDetailView detailView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final HCProgressBar loadingLayout;

  /**
   * Not a child view: bind assigns the cast root here.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final MasteryLabel masteryLabel;

  @NonNull
  public final FrameLayout masteryLayout;

  /**
   * Takes the root twice, once as rootView and once as main. bind passes the same object for both.
   */
  private WordDetailBinding8(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView detailScrollView, @NonNull WordDetailView detailView,
      @NonNull HeaderBar headerBar, @NonNull View headerDivider,
      @NonNull HCProgressBar loadingLayout, @NonNull RelativeLayout main,
      @NonNull MasteryLabel masteryLabel, @NonNull FrameLayout masteryLayout) {
    this.root = rootView;
    this.detailScroll = detailScrollView;
    this.detailView = detailView;
    this.headerBar = headerBar;
    this.headerDivider = headerDivider;
    this.loadingLayout = loadingLayout;
    this.mainLayout = main;
    this.masteryLabel = masteryLabel;
    this.masteryLayout = masteryLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WordDetailBinding8 inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordDetailBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and the addView below does the attaching when asked. Passing
    // attachToParent as true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.activity_word_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordDetailBinding8 bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // In this labeled block, a null lookup breaks out with id still holding the missing view's id.
    // If both header_bar and mastery_label were absent, the message would name header_bar, since
    // it is checked first.
    missingId: {
      id = R.id.detail_scroll_view;
      // findChildViewById searches the root's descendants, not the root itself.
      NestedScrollView detailScroll = ViewBindings.findChildViewById(rootView, id);
      if (detailScroll == null) {
        break missingId;
      }

      id = R.id.detail_view;
      // Typed as WordDetailView, so the view with this id must be that class or a subclass of it.
      WordDetailView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      HCProgressBar loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The root itself is cast here with no lookup and no null check, and id keeps the previous
      // value. A root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.mastery_label;
      MasteryLabel masteryLabel = ViewBindings.findChildViewById(rootView, id);
      if (masteryLabel == null) {
        break missingId;
      }

      id = R.id.mastery_layout;
      FrameLayout masteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (masteryLayout == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new WordDetailBinding8((RelativeLayout) rootView, detailScroll, detailView, headerBar,
          headerDivider, loadingLayout, mainLayout, masteryLabel, masteryLayout);
    }
    // Turns the last id tried into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
