/*
 * Holds the three text views of the reading finish layout and offers the static entry points that
 * create or attach a binding for it. Both inflate overloads hand the layout id and
 * DataBindingUtil's default component to ViewDataBinding.inflateInternal. bind does the same for a
 * view already inflated. The concrete subclass fills the fields through the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * Data-binding base for activity_reading_finish: the unlocked-stories text and the home and
 * lesson-list buttons of the reading finish screen.
 */
public abstract class ActivityReadingFinishBinding extends ViewDataBinding {
  @NonNull
  public final TextView homeBtn;

  @NonNull
  public final TextView lessonListBtn;

  @NonNull
  public final TextView unlockText;

  /**
   * The subclass passes the views in the order of its mapped slots 1 to 3, so swapping arguments
   * here would put a view in the wrong field.
   */
  protected ActivityReadingFinishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView homeBtn, TextView lessonListBtn, TextView unlockText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeBtn = homeBtn;
    this.lessonListBtn = lessonListBtn;
    this.unlockText = unlockText;
  }

  @NonNull
  public static ActivityReadingFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityReadingFinishBinding>inflateInternal(inflater, R.layout.activity_reading_finish, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReadingFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityReadingFinishBinding>inflateInternal(inflater, R.layout.activity_reading_finish, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityReadingFinishBinding bind(@NonNull View view) {
    return (ActivityReadingFinishBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_reading_finish);
  }
}
