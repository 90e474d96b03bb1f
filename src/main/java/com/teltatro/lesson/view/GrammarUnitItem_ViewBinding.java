/*
 * Connects a GrammarUnitItem's ten view fields to the views with matching ids under a source view,
 * and clears them again later. Both constructors fill every field at once, and the one-argument
 * form searches the item itself. unbind nulls each field and drops the target, so each binding can
 * be cleared only once.
 */
package com.teltatro.lesson.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.immerse.layouts.StateLabelText;
import com.teltatro.views.widgets.RCRelativeLayout;

/**
 * Holds the target between binding and unbind; a null target marks the binding as already cleared.
 */
public class GrammarUnitItem_ViewBinding implements Unbinder {
  private GrammarUnitItem target;

  @UiThread
  public GrammarUnitItem_ViewBinding(GrammarUnitItem target) {
    // The item is also the root view that is searched, so this form suits an item that inflated
    // its own layout.
    this(target, target);
  }

  @UiThread
  public GrammarUnitItem_ViewBinding(GrammarUnitItem target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, and the
    // quoted text names the field in that error. If a lookup fails part way, the fields set before
    // it stay set.
    target.mBarProgress = Utils.findRequiredViewAsType(source, R.id.grammar_card_progress, "field 'mBarProgress'", ProgressBar.class);
    target.mPlayIcon = Utils.findRequiredViewAsType(source, R.id.grammar_play_icon, "field 'mPlayIcon'", ImageView.class);
    target.mCardTitle = Utils.findRequiredViewAsType(source, R.id.grammar_card_title, "field 'mCardTitle'", AppCompatTextView.class);
    target.mCardState = Utils.findRequiredViewAsType(source, R.id.grammar_card_state, "field 'mCardState'", RCRelativeLayout.class);
    target.mQuizBtn = Utils.findRequiredViewAsType(source, R.id.grammar_quiz_btn, "field 'mQuizBtn'", StateLabelText.class);
    target.mCardContainer = Utils.findRequiredViewAsType(source, R.id.grammar_card_container, "field 'mCardContainer'", LinearLayout.class);
    target.mCard = Utils.findRequiredViewAsType(source, R.id.grammar_card, "field 'mCard'", CardView.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.grammar_unit_container, "field 'mMainContainer'", FrameLayout.class);
    target.mCardUpperContainer = Utils.findRequiredViewAsType(source, R.id.grammar_card_container_upper, "field 'mCardUpperContainer'", RelativeLayout.class);
    target.mCardStateImg = Utils.findRequiredViewAsType(source, R.id.grammar_card_state_img, "field 'mCardStateImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrammarUnitItem target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer reaches the item even though the local
    // copy is used below.
    this.target = null;

    target.mBarProgress = null;
    target.mPlayIcon = null;
    target.mCardTitle = null;
    target.mCardState = null;
    target.mQuizBtn = null;
    target.mCardContainer = null;
    target.mCard = null;
    target.mMainContainer = null;
    target.mCardUpperContainer = null;
    target.mCardStateImg = null;
  }
}
