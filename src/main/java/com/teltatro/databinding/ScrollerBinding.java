/*
 * View binding for a layout rooted at a PercentRelativeLayout, with a content image, a content
 * text, a background container and left and right scroller-bar images. inflate builds the tree and
 * hands it to bind. bind finds the five children in a fixed order and throws on the first one that
 * is missing, so a returned instance never holds a null view.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollerBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * PercentRelativeLayout.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final ImageView leftScrollerBar;

  @NonNull
  public final LinearLayout scrollerBackground;

  @NonNull
  public final ImageView rightScrollerBar;

  @NonNull
  public final AppCompatTextView contentText;

  /**
   * Private, so an instance can only come from bind after all five lookups succeed. Parameter
   * names differ from the fields: ivContent goes to contentImage, llScrollerBackground to
   * scrollerBackground and tvContent to contentText.
   */
  private ScrollerBinding(@NonNull PercentRelativeLayout rootView, @NonNull ImageView ivContent,
      @NonNull ImageView leftScrollerBar, @NonNull LinearLayout llScrollerBackground,
      @NonNull ImageView rightScrollerBar, @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.contentImage = ivContent;
    this.leftScrollerBar = leftScrollerBar;
    this.scrollerBackground = llScrollerBackground;
    this.rightScrollerBar = rightScrollerBar;
    this.contentText = tvContent;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the inflated root is not attached and gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches. Attaching is done by addView below, which throws
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(2131559415, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block, id names the
    // missing view. For example, if the left scroller bar is absent, the content image has already
    // been found, but id holds the left bar's id and the error reports that name.
    missingId: {
      id = 2131363591;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = 2131363830;
      ImageView leftScrollerBar = ViewBindings.findChildViewById(rootView, id);
      if (leftScrollerBar == null) {
        break missingId;
      }

      id = 2131363938;
      LinearLayout llScrollerBackground = ViewBindings.findChildViewById(rootView, id);
      if (llScrollerBackground == null) {
        break missingId;
      }

      id = 2131364757;
      ImageView rightScrollerBar = ViewBindings.findChildViewById(rootView, id);
      if (rightScrollerBar == null) {
        break missingId;
      }

      id = 2131365632;
      // findChildViewById is generic, so the assignment sets the result type; a view of a
      // different class under this id fails with ClassCastException.
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a PercentRelativeLayout.
      return new ScrollerBinding((PercentRelativeLayout) rootView, ivContent, leftScrollerBar,
          llScrollerBackground, rightScrollerBar, tvContent);
    }
    // Reached only after a break; the thrown NullPointerException carries the resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
