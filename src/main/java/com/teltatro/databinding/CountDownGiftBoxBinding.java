/*
 * Plain view binding for a layout whose root is itself the gift box view, so rootView and giftBox
 * point at the same object. inflateView inflates the layout, attaches it by hand when asked, then
 * passes the root to bindView, which checks it for null and casts it.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalsalix.ui.common.CountDownGiftBox;

public final class CountDownGiftBoxBinding implements ViewBinding {
  @NonNull
  private final CountDownGiftBox rootView;

  @NonNull
  public final CountDownGiftBox giftBox;

  private CountDownGiftBoxBinding(@NonNull CountDownGiftBox rootView,
      @NonNull CountDownGiftBox giftBox) {
    this.rootView = rootView;
    this.giftBox = giftBox;
  }

  @Override
  @NonNull
  public CountDownGiftBox getRoot() {
    return rootView;
  }

  @NonNull
  public static CountDownGiftBoxBinding bindView(@NonNull View rootView) {
    // Casting null succeeds without error in Java, so this check is the only thing that stops a
    // binding with a null root from being built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CountDownGiftBox giftBox = (CountDownGiftBox) rootView;

    return new CountDownGiftBoxBinding((CountDownGiftBox) rootView, giftBox);
  }

  @NonNull
  public static CountDownGiftBoxBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, null, false);
  }

  @NonNull
  public static CountDownGiftBoxBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the view by hand makes inflate return the layout
    // root rather than the parent. As a result, attachToParent true needs a non-null parent for
    // the addView call.
    View root = inflater.inflate(2131558933, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return CountDownGiftBoxBinding.bindView(root);
  }
}
