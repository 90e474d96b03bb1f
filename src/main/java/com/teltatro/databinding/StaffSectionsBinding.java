/*
 * Exposes the activity_staff_list layout's header and three section views as final fields. Its
 * inflate overloads and bind overloads all reduce to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. Callers that give no component get
 * DataBindingUtil.getDefaultComponent(). Subclasses pass the views in through the protected
 * constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.hskreading.views.StaffSectionView;
import com.teltatro.profile.view.HeaderBar;

/**
 * Data-binding base for R.layout.activity_staff_list, with three StaffSectionView sections and a
 * header.
 */
public abstract class StaffSectionsBinding extends ViewDataBinding {
  @NonNull
  public final StaffSectionView sectionA;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final StaffSectionView sectionT;

  @NonNull
  public final StaffSectionView sectionVoice;

  /**
   * aLayout, tLayout and voiceLayout share one type, so the compiler cannot catch them passed out
   * of order. They are stored in sectionA, sectionT and sectionVoice in that order.
   */
  protected StaffSectionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StaffSectionView aLayout, HeaderBar header, StaffSectionView tLayout,
      StaffSectionView voiceLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionA = aLayout;
    this.header = header;
    this.sectionT = tLayout;
    this.sectionVoice = voiceLayout;
  }

  @NonNull
  public static StaffSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and chains to the component overload, so every inflate path
    // meets inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StaffSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload below, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StaffSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root; with false, root, if given, only
    // supplies layout params.
    return ViewDataBinding.<StaffSectionsBinding>inflateInternal(inflater, R.layout.activity_staff_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StaffSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is returned unattached and without container layout params.
    return ViewDataBinding.<StaffSectionsBinding>inflateInternal(inflater, R.layout.activity_staff_list, null, false, component);
  }

  public static StaffSectionsBinding bind(@NonNull View view) {
    // Chains to the component overload, which performs the layout lookup and the cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StaffSectionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.activity_staff_list.
    return (StaffSectionsBinding)bind(component, view, R.layout.activity_staff_list);
  }
}
