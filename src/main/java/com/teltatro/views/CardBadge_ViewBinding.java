/*
 * Connects CardBadge's image and text fields to views found under a root, and clears them on
 * unbind. Both lookups are optional, so a layout without either id still binds. The class is final
 * and unbind carries no @CallSuper.
 */
package com.teltatro.views;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public final class CardBadge_ViewBinding implements Unbinder {
  private CardBadge target;

  @UiThread
  public CardBadge_ViewBinding(CardBadge target) {
    this(target, target);
  }

  @UiThread
  public CardBadge_ViewBinding(CardBadge target, View source) {
    this.target = target;

    // The optional lookup returns null when the id is absent, so either field can be null after
    // binding; it still throws if the view has a different type.
    target.mCardBadge = Utils.findOptionalViewAsType(source, R.id.card_badge, "field 'mCardBadge'", AppCompatImageView.class);
    target.mBadgeMainText = Utils.findOptionalViewAsType(source, R.id.badge_main_text, "field 'mBadgeMainText'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CardBadge target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardBadge = null;
    target.mBadgeMainText = null;
  }
}
