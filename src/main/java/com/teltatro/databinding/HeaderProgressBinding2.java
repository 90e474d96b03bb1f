/*
 * Holds a HeaderBar, two HCProgressBars and a RecyclerView as public final fields, each set from
 * the constructor's arguments in order. The static bind method takes an already inflated view and
 * calls ViewDataBinding's bind with the default component and activity_book_select_char_lesson. It
 * then casts the result to this type.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.HCProgressBar;

/**
 * Views of activity_book_select_char_lesson, in the order ProgressHeaderBinding2 passes them.
 */
public abstract class HeaderProgressBinding2 extends ViewDataBinding {
  @NonNull
  public final HeaderBar header;

  @NonNull
  public final HCProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is a separate HCProgressBar from progress; the two are passed in as different arguments.
   */
  @NonNull
  public final HCProgressBar transProgress;

  /**
   * The views are stored as given, so the argument order decides which field gets which view.
   */
  protected HeaderProgressBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderBar header, HCProgressBar progress, RecyclerView recyclerView,
      HCProgressBar transProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.transProgress = transProgress;
  }

  public static HeaderProgressBinding2 bind(@NonNull View view) {
    // The cast holds only when the binding built for this layout id is a HeaderProgressBinding2
    // subclass.
    return (HeaderProgressBinding2)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_book_select_char_lesson);
  }
}
