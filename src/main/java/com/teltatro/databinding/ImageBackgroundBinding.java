package com.teltatro.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract data binding of a scene lesson's background page (layout_fragment_scene_bg): the one
 * image. SingleImageBinding fills it.
 */
public abstract class ImageBackgroundBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgImage;

  protected ImageBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImage = bgImage;
  }
}
