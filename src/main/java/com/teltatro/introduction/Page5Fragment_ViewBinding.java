/*
 * Connects Page5Fragment's annotated fields and click handler to the views of an inflated layout,
 * and undoes that connection on request. The constructor looks up each view by id in the source
 * view and fails if it is missing or of the wrong type. Each found view is stored in the matching
 * fragment field, and each of the four mask views gets a click listener that forwards to
 * onViewClicked. The target and the mask views are kept, so unbind can later clear the fields and
 * remove those listeners.
 */
package com.teltatro.introduction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;

public class Page5Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private Page5Fragment target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View cardMask1;
  private View cardMask2;
  private View cardMask3;
  private View cardMask4;

  @UiThread
  public Page5Fragment_ViewBinding(final Page5Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mCard1Speaker = Utils.findRequiredViewAsType(source, R.id.card_1_speaker, "field 'mCard1Speaker'", ImageView.class);
    target.mCard1 = Utils.findRequiredViewAsType(source, R.id.card_1, "field 'mCard1'", CardView.class);
    target.mCard2Speaker = Utils.findRequiredViewAsType(source, R.id.card_2_speaker, "field 'mCard2Speaker'", ImageView.class);
    target.mCard2 = Utils.findRequiredViewAsType(source, R.id.card_2, "field 'mCard2'", CardView.class);
    target.mCard3Speaker = Utils.findRequiredViewAsType(source, R.id.card_3_speaker, "field 'mCard3Speaker'", ImageView.class);
    target.mCard3 = Utils.findRequiredViewAsType(source, R.id.card_3, "field 'mCard3'", CardView.class);
    target.mCard4Speaker = Utils.findRequiredViewAsType(source, R.id.card_4_speaker, "field 'mCard4Speaker'", ImageView.class);
    target.mCard4 = Utils.findRequiredViewAsType(source, R.id.card_4, "field 'mCard4'", CardView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mMa1Trans = Utils.findRequiredViewAsType(source, R.id.ma1_trans, "field 'mMa1Trans'", TextView.class);
    target.mMa2Trans = Utils.findRequiredViewAsType(source, R.id.ma2_trans, "field 'mMa2Trans'", TextView.class);
    target.mMa3Trans = Utils.findRequiredViewAsType(source, R.id.ma3_trans, "field 'mMa3Trans'", TextView.class);
    target.mMa4Trans = Utils.findRequiredViewAsType(source, R.id.ma4_trans, "field 'mMa4Trans'", TextView.class);
    target.mPageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'mPageTitle'", TextView.class);
    // The quoted text names the handler method in the error raised when the mask view is missing.
    view = Utils.findRequiredView(source, R.id.card_1_mask, "method 'onViewClicked'");
    cardMask1 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps do not
    // post several audio events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_2_mask, "method 'onViewClicked'");
    cardMask2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_3_mask, "method 'onViewClicked'");
    cardMask3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_4_mask, "method 'onViewClicked'");
    cardMask4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Page5Fragment target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released from this point on.
    this.target = null;

    target.mCard1Speaker = null;
    target.mCard1 = null;
    target.mCard2Speaker = null;
    target.mCard2 = null;
    target.mCard3Speaker = null;
    target.mCard3 = null;
    target.mCard4Speaker = null;
    target.mCard4 = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mIv1 = null;
    target.mScrollView = null;
    target.mMa1Trans = null;
    target.mMa2Trans = null;
    target.mMa3Trans = null;
    target.mMa4Trans = null;
    target.mPageTitle = null;

    // The anonymous listeners capture the fragment, so removing them ends the references from the
    // mask views back to it.
    cardMask1.setOnClickListener(null);
    cardMask1 = null;
    cardMask2.setOnClickListener(null);
    cardMask2 = null;
    cardMask3.setOnClickListener(null);
    cardMask3 = null;
    cardMask4.setOnClickListener(null);
    cardMask4 = null;
  }
}
