/*
 * Connects Page2Fragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view in source by id, stores it in the fragment's field, and
 * forwards clicks on both card texts to onViewClicked through a debouncing listener. unbind nulls
 * every field and detaches those listeners.
 */
package com.teltatro.introduction;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.teltatro.views.widgets.ExplodeView;

/**
 * Holds the fragment and the two clickable views, so unbind can later clear the click listeners it
 * set.
 */
public class Page2Fragment_ViewBinding implements Unbinder {
  private Page2Fragment target;

  private View card1TextView;
  private View card2TextView;

  @UiThread
  public Page2Fragment_ViewBinding(final Page2Fragment target, View source) {
    this.target = target;

    View view;
    target.mLottieView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'mLottieView'", LottieAnimationView.class);
    target.mTvRen = Utils.findRequiredViewAsType(source, R.id.tv_ren, "field 'mTvRen'", TextView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mCard1 = Utils.findRequiredViewAsType(source, R.id.card_1, "field 'mCard1'", CardView.class);
    target.mCard2 = Utils.findRequiredViewAsType(source, R.id.card_2, "field 'mCard2'", CardView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv3'", TextView.class);
    target.mTv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'mTv4'", TextView.class);
    target.mTv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'mTv5'", TextView.class);
    target.mTv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'mTv6'", TextView.class);
    // The view is kept in card1TextView and gets a click listener, because the fragment binds it
    // both as a field and as an onViewClicked target.
    view = Utils.findRequiredView(source, R.id.card_1_text, "field 'mCard1Text' and method 'onViewClicked'");
    target.mCard1Text = Utils.castView(view, R.id.card_1_text, "field 'mCard1Text'", TextView.class);
    card1TextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_2_text, "field 'mCard2Text' and method 'onViewClicked'");
    target.mCard2Text = Utils.castView(view, R.id.card_2_text, "field 'mCard2Text'", TextView.class);
    card2TextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mExplode1 = Utils.findRequiredViewAsType(source, R.id.explode_1, "field 'mExplode1'", ExplodeView.class);
    target.mExplode2 = Utils.findRequiredViewAsType(source, R.id.explode_2, "field 'mExplode2'", ExplodeView.class);
  }

  /**
   * May be called only once per binding: target is cleared first, and a second call throws
   * IllegalStateException. Removing the click listeners keeps taps after unbinding from reaching
   * the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    Page2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLottieView = null;
    target.mTvRen = null;
    target.mTv1 = null;
    target.mCard1 = null;
    target.mCard2 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mTv4 = null;
    target.mTv5 = null;
    target.mTv6 = null;
    target.mCard1Text = null;
    target.mCard2Text = null;
    target.mExplode1 = null;
    target.mExplode2 = null;

    card1TextView.setOnClickListener(null);
    card1TextView = null;
    card2TextView.setOnClickListener(null);
    card2TextView = null;
  }
}
