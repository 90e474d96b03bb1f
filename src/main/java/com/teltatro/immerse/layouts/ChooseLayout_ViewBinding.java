/*
 * Fills ChooseLayout's three view fields by looking each id up in a source view and checking its
 * type; a missing view or a wrong type fails at once. The one-argument constructor uses the layout
 * itself as the source. unbind nulls the fields and may run only once.
 */
package com.teltatro.immerse.layouts;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class ChooseLayout_ViewBinding implements Unbinder {
  private ChooseLayout target;

  @UiThread
  public ChooseLayout_ViewBinding(ChooseLayout target) {
    this(target, target);
  }

  @UiThread
  public ChooseLayout_ViewBinding(ChooseLayout target, View source) {
    this.target = target;

    target.mListeningMode = Utils.findRequiredViewAsType(source, R.id.listening_mode, "field 'mListeningMode'", CardView.class);
    target.mTransMode = Utils.findRequiredViewAsType(source, R.id.trans_mode, "field 'mTransMode'", CardView.class);
    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'mCloseBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseLayout target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListeningMode = null;
    target.mTransMode = null;
    target.mCloseBtn = null;
  }
}
