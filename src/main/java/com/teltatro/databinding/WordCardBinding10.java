/*
 * Abstract data binding for a layout with eight views, among them a CelebrateView, an
 * RCRelativeLayout, a WordLayout and an AppCompatTextView. Static inflate overloads go through
 * ViewDataBinding.inflateInternal and bind overloads through ViewDataBinding.bind, always with the
 * same layout id. A concrete subclass chosen by the library passes the views into the protected
 * constructor. Nothing here binds data; it only exposes the view fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.lesson.question.choose.base.view.CelebrateView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.teltatro.views.widgets.WordLayout;

public abstract class WordCardBinding10 extends ViewDataBinding {
  /**
   * Each view field is final and non-null, set once by the constructor.
   */
  @NonNull
  public final ImageView audioImg;

  @NonNull
  public final CelebrateView celebrate;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final RCRelativeLayout strokeBoard;

  @NonNull
  public final AppCompatTextView trans;

  @NonNull
  public final WordLayout wordLayout;

  @NonNull
  public final ImageView wordPic;

  /**
   * Arguments are matched by position; audioImg and wordPic are both ImageViews, so swapping them
   * would compile yet mix up the two views.
   */
  protected WordCardBinding10(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView audioImg, CelebrateView celebrate, LinearLayout infoLayout,
      ConstraintLayout mainContainer, RCRelativeLayout strokeBoard, AppCompatTextView trans,
      WordLayout wordLayout, ImageView wordPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioImg = audioImg;
    this.celebrate = celebrate;
    this.infoLayout = infoLayout;
    this.mainContainer = mainContainer;
    this.strokeBoard = strokeBoard;
    this.trans = trans;
    this.wordLayout = wordLayout;
    this.wordPic = wordPic;
  }

  @NonNull
  public static WordCardBinding10 inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, giving no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WordCardBinding10 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The caller chooses the parent and whether to attach, and the default component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WordCardBinding10 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // This layout id must match the one in every other factory and in bind.
    return ViewDataBinding.<WordCardBinding10>inflateInternal(inflater, 2131559281, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static WordCardBinding10 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false mean the root is returned detached, without parent LayoutParams.
    return ViewDataBinding.<WordCardBinding10>inflateInternal(inflater, 2131559281, null, false, bindingComponent);
  }

  public static WordCardBinding10 bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WordCardBinding10 bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the library mapping this layout id to a subclass of this type.
    return (WordCardBinding10)bind(bindingComponent, view, 2131559281);
  }
}
