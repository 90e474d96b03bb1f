/*
 * Abstract data binding base for a topic selection layout that exposes five views as public final
 * fields. Its static factories resolve to ViewDataBinding.inflateInternal for inflation or to
 * ViewDataBinding's static bind for an existing view. Both use the same layout constant. Where no
 * component is given, DataBindingUtil's default component is supplied. The protected constructor
 * receives the views already located and stores them.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsalix.ui.common.BackTopBtn;
import com.zalsalix.ui.common.HCButton;

public abstract class TopicSelectBinding2 extends ViewDataBinding {
  @NonNull
  public final BackTopBtn backTopBtn;

  @NonNull
  public final HCButton reviewBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout selectAllBtn;

  @NonNull
  public final ImageButton topicSelect;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. The rv parameter
   * is stored in the recyclerView field.
   */
  protected TopicSelectBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      BackTopBtn backTopBtn, HCButton reviewBtn, RecyclerView rv, LinearLayout selectAllBtn,
      ImageButton topicSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backTopBtn = backTopBtn;
    this.reviewBtn = reviewBtn;
    this.recyclerView = rv;
    this.selectAllBtn = selectAllBtn;
    this.topicSelect = topicSelect;
  }

  @NonNull
  public static TopicSelectBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller places getRoot() into a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopicSelectBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopicSelectBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates and binds in one call, and honours attachToRoot there.
    return ViewDataBinding.<TopicSelectBinding2>inflateInternal(inflater, 2131559078, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TopicSelectBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TopicSelectBinding2>inflateInternal(inflater, 2131559078, null, false, component);
  }

  public static TopicSelectBinding2 bind(@NonNull View view) {
    // Forwards with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopicSelectBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Binds through ViewDataBinding's static bind with the same layout constant as inflate, then
    // casts the result to this type.
    return (TopicSelectBinding2)bind(component, view, 2131559078);
  }
}
