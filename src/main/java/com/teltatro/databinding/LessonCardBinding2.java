/*
 * Gives typed access to the views of a lesson card layout. These are the card and its content
 * area, image views, a level tag, a progress icon and label, title and subtitle texts, a search
 * section, and a remove button inside two containers. Like the other data-binding classes here, it
 * is abstract. inflate builds the layout and bind wraps an existing view, and every overload ends
 * in ViewDataBinding with one shared layout resource id, the shorter ones filling in
 * DataBindingUtil's default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hskreading.views.HSKLevelTag;
import com.teltatro.hskreading.views.HSKProgressIcon;
import com.teltatro.hskreading.views.TopCropImageView;
import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.ProgressLabel;

public abstract class LessonCardBinding2 extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final RCImageView chapterLabel;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * cutLayout and removeBtn are both RCRelativeLayout, so their type alone does not tell them
   * apart. Only their constructor position keeps them separate.
   */
  @NonNull
  public final RCRelativeLayout cutLayout;

  @NonNull
  public final HSKLevelTag labelCard;

  @NonNull
  public final ImageView newReleaseTag;

  @NonNull
  public final HSKProgressIcon progressIcon;

  @NonNull
  public final ProgressLabel progressText;

  @NonNull
  public final RCRelativeLayout removeBtn;

  @NonNull
  public final FrameLayout removeLayout;

  @NonNull
  public final LinearLayout searchPart;

  @NonNull
  public final TextView subtitle2;

  @NonNull
  public final TopCropImageView thumb;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  /**
   * Fifteen views follow the three ViewDataBinding arguments and are stored in declaration order.
   * Several share a type (two RCRelativeLayout, three TextView), so a caller that swaps them still
   * compiles and ends up with views under the wrong field names.
   */
  protected LessonCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, RCImageView chapterLabel, ConstraintLayout contentLayout,
      RCRelativeLayout cutLayout, HSKLevelTag labelCard, ImageView newReleaseTag,
      HSKProgressIcon progressIcon, ProgressLabel progressText, RCRelativeLayout removeBtn,
      FrameLayout removeLayout, LinearLayout searchPart, TextView subtitle2, TopCropImageView thumb,
      TextView title, TextView title2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.chapterLabel = chapterLabel;
    this.contentLayout = contentLayout;
    this.cutLayout = cutLayout;
    this.labelCard = labelCard;
    this.newReleaseTag = newReleaseTag;
    this.progressIcon = progressIcon;
    this.progressText = progressText;
    this.removeBtn = removeBtn;
    this.removeLayout = removeLayout;
    this.searchPart = searchPart;
    this.subtitle2 = subtitle2;
    this.thumb = thumb;
    this.title = title;
    this.title2 = title2;
  }

  @NonNull
  public static LessonCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static LessonCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the card comes back detached, and no parent
    // layout parameters are applied to its root.
    return ViewDataBinding.<LessonCardBinding2>inflateInternal(inflater, 2131559259, null, false, component);
  }

  @NonNull
  public static LessonCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static LessonCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LessonCardBinding2>inflateInternal(inflater, 2131559259, root, attachToRoot, component);
  }

  /**
   * Expects a view that was already inflated from this layout and uses the default binding
   * component.
   */
  public static LessonCardBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static LessonCardBinding2 bind(@NonNull View view, @Nullable Object component) {
    // This uses the same layout id as inflate, and the cast depends on the library's lookup
    // producing a LessonCardBinding2.
    return (LessonCardBinding2)bind(component, view, 2131559259);
  }
}
