/*
 * Fills a LabelButton's four view fields by looking up required views by id in a source view, and
 * clears them again on unbind. The one-argument constructor uses the button itself as the source.
 * A missing view or a view of the wrong type makes findRequiredViewAsType throw, with the quoted
 * field description in the message. unbind may run once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.teltatro.views.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class LabelButton_ViewBinding implements Unbinder {
  private LabelButton target;

  @UiThread
  public LabelButton_ViewBinding(LabelButton target) {
    this(target, target);
  }

  @UiThread
  public LabelButton_ViewBinding(LabelButton target, View source) {
    this.target = target;

    target.mWordLayout = Utils.findRequiredViewAsType(source, R.id.wordLayout, "field 'mWordLayout'", WordLayout.class);
    target.mWordsLayout = Utils.findRequiredViewAsType(source, R.id.mWordsLayout, "field 'mWordsLayout'", LinearLayout.class);
    target.mNativeTextView = Utils.findRequiredViewAsType(source, R.id.WordText, "field 'mNativeTextView'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.mContainer, "field 'mContainer'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWordLayout = null;
    target.mWordsLayout = null;
    target.mNativeTextView = null;
    target.mContainer = null;
  }
}
