/*
 * Abstract typed holder for an index cell: a story card, an index label, a normal index container
 * with its background view, and a selected-index image. Callers get an instance only through the
 * static factories, which either inflate the layout or bind an already inflated view, all with one
 * layout id. The overloads without a component fill in the default one and forward to the
 * deprecated variants that call into ViewDataBinding.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hskreading.views.HSKStoryCard;
import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class HskStoryIndexBinding extends ViewDataBinding {
  @NonNull
  public final HSKStoryCard card;

  @NonNull
  public final TextView indexTxt;

  @NonNull
  public final RCRelativeLayout normalIndex;

  @NonNull
  public final View normalIndexBg;

  @NonNull
  public final ImageView selectIndex;

  protected HskStoryIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HSKStoryCard card, TextView indexTxt, RCRelativeLayout normalIndex, View normalIndexBg,
      ImageView selectIndex) {
    // Fields are final and assigned once after the base setup, so a subclass must pass every view,
    // already cast, to this constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.indexTxt = indexTxt;
    this.normalIndex = normalIndex;
    this.normalIndexBg = normalIndexBg;
    this.selectIndex = selectIndex;
  }

  @NonNull
  public static HskStoryIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HskStoryIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters to the inflater and the result
    // is not added to it.
    return ViewDataBinding.<HskStoryIndexBinding>inflateInternal(inflater, 2131559286, root, attachToRoot, component);
  }

  @NonNull
  public static HskStoryIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HskStoryIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the root to a container before it is shown.
    return ViewDataBinding.<HskStoryIndexBinding>inflateInternal(inflater, 2131559286, null, false, component);
  }

  public static HskStoryIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HskStoryIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout; the base result is cast down to this type.
    return (HskStoryIndexBinding)bind(component, view, 2131559286);
  }
}
