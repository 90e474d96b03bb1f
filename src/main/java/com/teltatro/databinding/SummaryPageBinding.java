/*
 * Exposes typed references to the views of R.layout.activity_ai_chat_finish: a background
 * ImageView, a NestedScrollView, history and takeaway title layouts, a takeaways TextView, a
 * RecyclerView, a StarsHeader and an AILessonButton held as continueBtn. Overloads without a
 * component supply DataBindingUtil's default one. inflate reaches inflateInternal and bind reaches
 * ViewDataBinding.bind with that layout id, and each result is cast to this type. The returned
 * object is a concrete subclass whose call to the protected constructor stores every view in a
 * final field.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.aichat.views.AILessonButton;
import com.teltatro.newgame.view.endpage.StarsHeader;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class SummaryPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final AILessonButton continueBtn;

  @NonNull
  public final LinearLayout historyTitle;

  @NonNull
  public final ToolTipRelativeLayout mainContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StarsHeader starsHeader;

  @NonNull
  public final LinearLayout takeawayTitle;

  @NonNull
  public final TextView takeaways;

  /**
   * bgImg and rv become bgImage and recyclerView, and the rest keep their names. historyTitle and
   * takeawayTitle are both LinearLayouts, so their order matters even though the compiler cannot
   * catch a swap.
   */
  protected SummaryPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgImg, NestedScrollView contentScroll, AILessonButton continueBtn,
      LinearLayout historyTitle, ToolTipRelativeLayout mainContainer, RecyclerView rv,
      StarsHeader starsHeader, LinearLayout takeawayTitle, TextView takeaways) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImage = bgImg;
    this.contentScroll = contentScroll;
    this.continueBtn = continueBtn;
    this.historyTitle = historyTitle;
    this.mainContainer = mainContainer;
    this.recyclerView = rv;
    this.starsHeader = starsHeader;
    this.takeawayTitle = takeawayTitle;
    this.takeaways = takeaways;
  }

  @NonNull
  public static SummaryPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SummaryPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SummaryPageBinding>inflateInternal(inflater, R.layout.activity_ai_chat_finish, null, false, component);
  }

  /**
   * root lends its layout params to the inflated root view and, when attachToRoot is true, becomes
   * its parent.
   */
  @NonNull
  public static SummaryPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SummaryPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SummaryPageBinding>inflateInternal(inflater, R.layout.activity_ai_chat_finish, root, attachToRoot, component);
  }

  public static SummaryPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component arrives as Object, and the cast assumes the view's layout resolves to this
   * binding class.
   */
  @Deprecated
  public static SummaryPageBinding bind(@NonNull View view, @Nullable Object component) {
    return (SummaryPageBinding)bind(component, view, R.layout.activity_ai_chat_finish);
  }
}
