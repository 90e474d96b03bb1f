/*
 * Links Page4Fragment's view fields to views in an inflated layout and clears them again. The
 * layout must contain every id, and unbind may run only once.
 */
package com.teltatro.introduction;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.teltatro.immerse.layouts.StateLabelText;

public class Page4Fragment_ViewBinding implements Unbinder {
  private Page4Fragment target;

  /**
   * Looks up each id under source and assigns it to the matching field, cast to the declared type.
   * The quoted description names the field in the error raised if a lookup or cast fails. No
   * listeners are attached, so unbind only has to clear fields.
   */
  @UiThread
  public Page4Fragment_ViewBinding(Page4Fragment target, View source) {
    this.target = target;

    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    target.mLottieView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'mLottieView'", LottieAnimationView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv3'", TextView.class);
    target.mTv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'mTv4'", TextView.class);
    target.mLabel = Utils.findRequiredView(source, R.id.label, "field 'mLabel'");
    target.mTv8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'mTv8'", TextView.class);
    target.mTv9 = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'mTv9'", TextView.class);
    target.mTv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'mTv5'", StateLabelText.class);
    target.mTv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'mTv6'", StateLabelText.class);
    target.mTv7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'mTv7'", StateLabelText.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", FrameLayout.class);
  }

  /**
   * Clears this.target first, so a second call throws IllegalStateException. It then sets each
   * field to null so the fragment holds no views after its view is destroyed.
   */
  @Override
  @CallSuper
  public void unbind() {
    Page4Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv1 = null;
    target.mTv2 = null;
    target.mLottieView = null;
    target.mTv3 = null;
    target.mTv4 = null;
    target.mLabel = null;
    target.mTv8 = null;
    target.mTv9 = null;
    target.mTv5 = null;
    target.mTv6 = null;
    target.mTv7 = null;
    target.mMainContainer = null;
  }
}
