/*
 * Wraps the streak_calendar layout so callers reach seven of its child views through typed fields.
 * These are four LinearLayouts and three AppCompatTextViews, covering an active total, this month
 * and last month. The inflate overloads inflate the layout unattached, add it to the parent only
 * when asked, and pass the root to bind. bind resolves the children in declaration order and
 * throws NullPointerException naming the first id it cannot find. Unlike the FrameLayout-rooted
 * bindings in this package, this one requires a ConstraintLayout root.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class StreakCalendarBinding2 implements ViewBinding {
  /**
   * The layout root, typed as ConstraintLayout to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout activeLayout;

  @NonNull
  public final AppCompatTextView activeTotalDays;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final AppCompatTextView lastMonth;

  @NonNull
  public final LinearLayout lastMonthLayout;

  @NonNull
  public final AppCompatTextView thisMonth;

  @NonNull
  public final LinearLayout thisMonthLayout;

  /**
   * Each argument is stored in the field of the same name, so callers of this private constructor
   * must keep the parameter order bind uses.
   */
  private StreakCalendarBinding2(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout activeLayout, @NonNull AppCompatTextView activeTotalDays,
      @NonNull LinearLayout detailLayout, @NonNull AppCompatTextView lastMonth,
      @NonNull LinearLayout lastMonthLayout, @NonNull AppCompatTextView thisMonth,
      @NonNull LinearLayout thisMonthLayout) {
    this.rootView = rootView;
    this.activeLayout = activeLayout;
    this.activeTotalDays = activeTotalDays;
    this.detailLayout = detailLayout;
    this.lastMonth = lastMonth;
    this.lastMonthLayout = lastMonthLayout;
    this.thisMonth = thisMonth;
    this.thisMonthLayout = thisMonthLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreakCalendarBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, inflation cannot resolve the root's layout attributes against a container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreakCalendarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root rather than parent, so bind
    // always receives the view that holds these ids.
    View root = inflater.inflate(R.layout.streak_calendar, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreakCalendarBinding2 bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor call and reaching
    // the error path with id set to the id that was missing.
    missingId: {
      id = R.id.active_layout;
      LinearLayout activeLayout = ViewBindings.findChildViewById(rootView, id);
      if (activeLayout == null) {
        break missingId;
      }

      // Lookup results are assigned without casts, so a view with this id that is not an
      // AppCompatTextView fails with ClassCastException rather than the missing-view message.
      id = R.id.active_total_days;
      AppCompatTextView activeTotalDays = ViewBindings.findChildViewById(rootView, id);
      if (activeTotalDays == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.last_month;
      AppCompatTextView lastMonth = ViewBindings.findChildViewById(rootView, id);
      if (lastMonth == null) {
        break missingId;
      }

      id = R.id.last_month_layout;
      LinearLayout lastMonthLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastMonthLayout == null) {
        break missingId;
      }

      id = R.id.this_month;
      AppCompatTextView thisMonth = ViewBindings.findChildViewById(rootView, id);
      if (thisMonth == null) {
        break missingId;
      }

      id = R.id.this_month_layout;
      LinearLayout thisMonthLayout = ViewBindings.findChildViewById(rootView, id);
      if (thisMonthLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new StreakCalendarBinding2((ConstraintLayout) rootView, activeLayout, activeTotalDays,
          detailLayout, lastMonth, lastMonthLayout, thisMonth, thisMonthLayout);
    }
    // The id is turned into its resource name so the message reads as a name such as the
    // last_month entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
