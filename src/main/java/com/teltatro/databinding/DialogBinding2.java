/*
 * Holds the six views of the fragment_p6 layout as final fields that the subclass constructor sets
 * once: two texts, an image, a next button, and the scroll view with its inner layout. The two
 * static factories skip the overload chains other bindings use and pass DataBindingUtil's default
 * component straight to ViewDataBinding, so a caller cannot supply its own component here.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.zalsalix.ui.common.HCButton;

/**
 * Views of the intro page fragment_p6, in the order ToolTipBindingImpl passes them.
 */
public abstract class DialogBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView dialog;

  @NonNull
  public final ImageView image;

  @NonNull
  public final HCButton nextBtn;

  @NonNull
  public final ConstraintLayout scrollLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView t2;

  protected DialogBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialog, ImageView image, HCButton nextBtn, ConstraintLayout scrollLayout,
      NestedScrollView scrollView, TextView t2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialog = dialog;
    this.image = image;
    this.nextBtn = nextBtn;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
    this.t2 = t2;
  }

  @NonNull
  public static DialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates fragment_p6 under root and adds the result to root only when attachToRoot is true;
    // the layout id lets the binder mapper pick the concrete class.
    return ViewDataBinding.<DialogBinding2>inflateInternal(inflater, R.layout.fragment_p6, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogBinding2 bind(@NonNull View view) {
    // Binds a view already inflated from fragment_p6; the cast narrows the base binding type the
    // library returns.
    return (DialogBinding2)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_p6);
  }
}
