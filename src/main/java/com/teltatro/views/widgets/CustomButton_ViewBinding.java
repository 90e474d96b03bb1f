/*
 * Binds the four child views of a CustomButton (its image, background image, main layout and text)
 * into the button's fields from a source view, and clears them on unbind. The constructor must run
 * on the UI thread once the layout exists, because each lookup needs its view present. Unbind
 * works once; a second call throws.
 */
package com.teltatro.views.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.teltatro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CustomButton_ViewBinding implements Unbinder {
  private CustomButton target;

  @UiThread
  public CustomButton_ViewBinding(CustomButton target) {
    // Uses the button itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public CustomButton_ViewBinding(CustomButton target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has a different type.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.button_image, "field 'mImg'", ImageView.class);
    target.mImgBg = Utils.findRequiredViewAsType(source, R.id.button_image_bg, "field 'mImgBg'", ImageView.class);
    target.mButtonMainLayout = Utils.findRequiredViewAsType(source, R.id.button_main_layout, "field 'mButtonMainLayout'", RelativeLayout.class);
    target.mButtonText = Utils.findRequiredViewAsType(source, R.id.button_text, "field 'mButtonText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomButton target = this.target;
    // Nulling the target first makes unbind one-shot, then every bound field is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mImgBg = null;
    target.mButtonMainLayout = null;
    target.mButtonText = null;
  }
}
