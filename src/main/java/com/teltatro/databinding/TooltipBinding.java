/*
 * Gives typed access to the views of a tooltip layout whose root is a RelativeLayout. Both inflate
 * overloads end in bind, which resolves eleven child views by id in a fixed order. bind stops at
 * the first missing view and throws with its resource name, and otherwise builds the immutable
 * holder. mainLayout is not looked up: it is the root itself, so it and getRoot() return the same
 * object.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.CenterLineRelativeLayout;
import com.teltatro.views.widgets.HC3BubbleScrollView;
import com.teltatro.views.widgets.HC3WordBubbleView;

public final class TooltipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgGlobalTip;

  /**
   * findChildViewById is generic, so the assignment in bind casts to CenterLineRelativeLayout; a
   * view of another type under this id throws ClassCastException there.
   */
  @NonNull
  public final CenterLineRelativeLayout contentContainer;

  @NonNull
  public final CardView globalContentCard;

  @NonNull
  public final TextView globalContentView;

  @NonNull
  public final HC3BubbleScrollView hc3ScrollView;

  @NonNull
  public final HC3WordBubbleView hc3WordView;

  /**
   * Same object as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final FrameLayout tooltipContentHolder;

  @NonNull
  public final TextView tooltipContentTv;

  @NonNull
  public final TextView tooltipPinyin;

  @NonNull
  public final ImageView tooltipPointerDown;

  @NonNull
  public final ImageView tooltipPointerUp;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is null.
   */
  private TooltipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgGlobalTip,
      @NonNull CenterLineRelativeLayout contentContainer, @NonNull CardView globalContentCard,
      @NonNull TextView globalContentView, @NonNull HC3BubbleScrollView hc3ScrollView,
      @NonNull HC3WordBubbleView hc3WordView, @NonNull RelativeLayout mainLayout,
      @NonNull FrameLayout tooltipContentHolder, @NonNull TextView tooltipContentTv,
      @NonNull TextView tooltipPinyin, @NonNull ImageView tooltipPointerDown,
      @NonNull ImageView tooltipPointerUp) {
    this.rootView = rootView;
    this.bgGlobalTip = bgGlobalTip;
    this.contentContainer = contentContainer;
    this.globalContentCard = globalContentCard;
    this.globalContentView = globalContentView;
    this.hc3ScrollView = hc3ScrollView;
    this.hc3WordView = hc3WordView;
    this.mainLayout = mainLayout;
    this.tooltipContentHolder = tooltipContentHolder;
    this.tooltipContentTv = tooltipContentTv;
    this.tooltipPinyin = tooltipPinyin;
    this.tooltipPointerDown = tooltipPointerDown;
    this.tooltipPointerUp = tooltipPointerUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout parameters while
    // returning the root itself; addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(2131559483, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipBinding bind(@NonNull View rootView) {
    // id holds the id of the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.bg_global_tip;
      // findChildViewById searches the root's descendants but never the root, and returns null
      // when the root is not a ViewGroup, so every lookup fails for such a root.
      ImageView bgGlobalTip = ViewBindings.findChildViewById(rootView, id);
      if (bgGlobalTip == null) {
        break missingId;
      }

      id = R.id.content_container;
      CenterLineRelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.global_content_card;
      CardView globalContentCard = ViewBindings.findChildViewById(rootView, id);
      if (globalContentCard == null) {
        break missingId;
      }

      id = R.id.global_content_view;
      TextView globalContentView = ViewBindings.findChildViewById(rootView, id);
      if (globalContentView == null) {
        break missingId;
      }

      id = R.id.hc_3_scroll_view;
      HC3BubbleScrollView hc3ScrollView = ViewBindings.findChildViewById(rootView, id);
      if (hc3ScrollView == null) {
        break missingId;
      }

      id = R.id.hc_3_word_view;
      HC3WordBubbleView hc3WordView = ViewBindings.findChildViewById(rootView, id);
      if (hc3WordView == null) {
        break missingId;
      }

      // The child search cannot find the root, so it is cast directly; a root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.tooltip_content_holder;
      FrameLayout tooltipContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContentHolder == null) {
        break missingId;
      }

      id = R.id.tooltip_content_tv;
      TextView tooltipContentTv = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContentTv == null) {
        break missingId;
      }

      id = R.id.tooltip_pinyin;
      TextView tooltipPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tooltipPinyin == null) {
        break missingId;
      }

      id = R.id.tooltip_pointer_down;
      ImageView tooltipPointerDown = ViewBindings.findChildViewById(rootView, id);
      if (tooltipPointerDown == null) {
        break missingId;
      }

      id = R.id.tooltip_pointer_up;
      ImageView tooltipPointerUp = ViewBindings.findChildViewById(rootView, id);
      if (tooltipPointerUp == null) {
        break missingId;
      }

      // Argument order must match the constructor; several neighbours share a type, such as the
      // two pointer ImageViews, so a swap would still compile.
      return new TooltipBinding((RelativeLayout) rootView, bgGlobalTip, contentContainer,
          globalContentCard, globalContentView, hc3ScrollView, hc3WordView, mainLayout,
          tooltipContentHolder, tooltipContentTv, tooltipPinyin, tooltipPointerDown,
          tooltipPointerUp);
    }
    // getResourceName renders the failed id as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so callers handling binding failures must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
