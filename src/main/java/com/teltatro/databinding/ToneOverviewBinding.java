/*
 * Gives typed access to a tone overview layout: a tooltip-capable container, a paragraph layout, a
 * title and a tone view. Instances come from the data binding base class, either by inflating the
 * layout or by binding a view tree that already exists. Every factory path passes the same numeric
 * layout id. The non-deprecated overloads fill in DataBindingUtil's default component and delegate
 * to the deprecated ones that take a component explicitly.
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

import com.teltatro.zalnevio.view.ToneIntroTextLayout;
import com.teltatro.zalnevio.view.ToneOverviewView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

/**
 * Abstract: the concrete subclass comes from the data binding library, and callers only read the
 * four final view fields.
 */
public abstract class ToneOverviewBinding extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final ToneIntroTextLayout paragraphs;

  @NonNull
  public final TextView title;

  @NonNull
  public final ToneOverviewView tones;

  /**
   * The subclass passes the container, paragraph layout, title and tone view in this order, and
   * each is assigned once after the base class is set up.
   */
  protected ToneOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, ToneIntroTextLayout paragraphs, TextView title,
      ToneOverviewView tones) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.paragraphs = paragraphs;
    this.title = title;
    this.tones = tones;
  }

  @NonNull
  public static ToneOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result is detached, and the caller must add its root to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToneOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, a non-null root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToneOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToneOverviewBinding>inflateInternal(inflater, 2131558897, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToneOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root view is returned detached.
    return ViewDataBinding.<ToneOverviewBinding>inflateInternal(inflater, 2131558897, null, false, component);
  }

  public static ToneOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToneOverviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-class result; the view must come from the layout with this id.
    return (ToneOverviewBinding)bind(component, view, 2131558897);
  }
}
