/*
 * Exposes a score text view and a segmented circular progress bar from one layout, and adds static
 * factories. The simple factories fill in DataBindingUtil's default component and delegate. Both
 * inflate paths reach inflateInternal, and the bind path reaches bind, always with one layout id.
 * So a change to that id has to be made in all three places.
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

import com.teltatro.views.widgets.SegmentedCircularProgressBar;

public abstract class ScoreProgressBinding extends ViewDataBinding {
  @NonNull
  public final TextView scoreNum;

  @NonNull
  public final SegmentedCircularProgressBar scoreProgress;

  /**
   * The segPro parameter is stored as scoreProgress; the two views differ in type, so the argument
   * order is checked by the compiler.
   */
  protected ScoreProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView scoreNum, SegmentedCircularProgressBar segPro) {
    // Base state is set up by ViewDataBinding before the two views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.scoreNum = scoreNum;
    this.scoreProgress = segPro;
  }

  @NonNull
  public static ScoreProgressBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScoreProgressBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is added here and root and attachToRoot pass through unchanged. With a
    // null root and attachToRoot false, the result matches inflateView.
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScoreProgressBinding inflateViewWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on inflateInternal building layout 2131559433. The same id appears in the
    // other inflate path and in bind.
    return (ScoreProgressBinding)inflateInternal(inflater, 2131559433, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ScoreProgressBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view's layout params from the layout are not applied.
    return (ScoreProgressBinding)inflateInternal(inflater, 2131559433, null, false, component);
  }

  public static ScoreProgressBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScoreProgressBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Attaches to an existing view, which must come from the same layout id, instead of creating
    // new views.
    return (ScoreProgressBinding)bind(component, view, 2131559433);
  }
}
