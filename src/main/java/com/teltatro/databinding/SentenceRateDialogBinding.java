/*
 * Exposes the views of one data-binding layout as public final fields, filled by a concrete
 * subclass through the protected constructor. That constructor also hands the binding component,
 * the root and the local field count to ViewDataBinding. The static factories funnel into two
 * base-class entry points: every inflate overload ends in inflateInternal, and bind ends in the
 * base bind. The plain overloads supply DataBindingUtil's default component to the deprecated ones
 * that take an explicit component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.PowerFlowLayout;

/**
 * Typed handle to R.layout.activity_reading_report. Every inflate and bind factory resolves through
 * ViewDataBinding against that layout id.
 */
public abstract class SentenceRateDialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout dialogContainer;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final EditText inputLayout;

  @NonNull
  public final HCProgressBar progressBar;

  @NonNull
  public final ImageButton rateCloseButton;

  @NonNull
  public final TextView rateSubmitButton;

  @NonNull
  public final LinearLayout rcLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final PowerFlowLayout sentenceLayout;

  @NonNull
  public final TextView sentenceTranslation;

  @NonNull
  public final TextView textCount;

  /**
   * Every view argument is stored without checks, so a subclass must pass them in this order.
   * hook, progress, rateCloseBtn, rateSubmitBtn and sentenceTrans land in fields with different
   * names.
   */
  protected SentenceRateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout dialogContainer, LottieAnimationView hook, EditText inputLayout,
      HCProgressBar progress, ImageButton rateCloseBtn, TextView rateSubmitBtn,
      LinearLayout rcLayout, ScrollView scrollView, PowerFlowLayout sentenceLayout,
      TextView sentenceTrans, TextView textCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogContainer = dialogContainer;
    this.lottieView = hook;
    this.inputLayout = inputLayout;
    this.progressBar = progress;
    this.rateCloseButton = rateCloseBtn;
    this.rateSubmitButton = rateSubmitBtn;
    this.rcLayout = rcLayout;
    this.scrollView = scrollView;
    this.sentenceLayout = sentenceLayout;
    this.sentenceTranslation = sentenceTrans;
    this.textCount = textCount;
  }

  @NonNull
  public static SentenceRateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, so callers without a custom component avoid
    // the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SentenceRateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SentenceRateDialogBinding>inflateInternal(inflater, R.layout.activity_reading_report, root, attachToRoot, component);
  }

  @NonNull
  public static SentenceRateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: this form reaches inflateInternal with a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SentenceRateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SentenceRateDialogBinding>inflateInternal(inflater, R.layout.activity_reading_report, null, false, component);
  }

  public static SentenceRateDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SentenceRateDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind is typed to the base class, hence the cast. The layout id
    // passed here tells it which binding to build for the view.
    return (SentenceRateDialogBinding)bind(component, view, R.layout.activity_reading_report);
  }
}
