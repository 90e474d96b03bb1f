/*
 * Fills SimpleIcon's two bound fields from its inflated layout and clears them on unbind, which
 * may run only once.
 */
package com.teltatro.views.widgets;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class SimpleIcon_ViewBinding implements Unbinder {
  private SimpleIcon target;

  @UiThread
  public SimpleIcon_ViewBinding(SimpleIcon target) {
    this(target, target);
  }

  @UiThread
  public SimpleIcon_ViewBinding(SimpleIcon target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view has another type.
    target.mTopicIcon = Utils.findRequiredViewAsType(source, R.id.lesson_icon, "field 'mTopicIcon'", RCImageView.class);
    target.mTopicBg = Utils.findRequiredViewAsType(source, R.id.lesson_bg, "field 'mTopicBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleIcon target = this.target;
    // A repeat unbind throws; the target reference is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopicIcon = null;
    target.mTopicBg = null;
  }
}
