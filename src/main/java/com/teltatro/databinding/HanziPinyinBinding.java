/*
 * View binding for a layout whose root is a FrameLayout and which has children with the ids hanzi,
 * mainContainer, pinyin, pinyinLayout and tone. inflate builds the tree and then calls bind. bind
 * looks up each required child by id and builds the binding only if all of them are found;
 * otherwise it throws, naming the first id it did not find. The root serves as both rootView and
 * outsideContainer.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class HanziPinyinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView hanzi;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final FrameLayout outsideContainer;

  @NonNull
  public final TextView pinyin;

  @NonNull
  public final FrameLayout pinyinLayout;

  @NonNull
  public final TextView tone;

  private HanziPinyinBinding(@NonNull FrameLayout rootView, @NonNull TextView hanzi,
      @NonNull LinearLayout mainContainer, @NonNull FrameLayout outsideContainer,
      @NonNull TextView pinyin, @NonNull FrameLayout pinyinLayout, @NonNull TextView tone) {
    this.rootView = rootView;
    this.hanzi = hanzi;
    this.mainContainer = mainContainer;
    this.outsideContainer = outsideContainer;
    this.pinyin = pinyin;
    this.pinyinLayout = pinyinLayout;
    this.tone = tone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HanziPinyinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HanziPinyinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so parent only supplies layout params and
    // attaching is done by hand below. If attachToParent is true, parent must not be null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.hanzi_pinyin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HanziPinyinBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still holds the id that was not
    // found.
    int id;
    missingId: {
      id = R.id.hanzi;
      TextView hanzi = ViewBindings.findChildViewById(rootView, id);
      if (hanzi == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // outsideContainer is not looked up: it is rootView cast to FrameLayout, so bind needs a
      // FrameLayout root and throws ClassCastException otherwise.
      FrameLayout outsideContainer = (FrameLayout) rootView;

      id = R.id.pinyin;
      TextView pinyin = ViewBindings.findChildViewById(rootView, id);
      if (pinyin == null) {
        break missingId;
      }

      id = R.id.pinyinLayout;
      FrameLayout pinyinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinyinLayout == null) {
        break missingId;
      }

      id = R.id.tone;
      TextView tone = ViewBindings.findChildViewById(rootView, id);
      if (tone == null) {
        break missingId;
      }

      return new HanziPinyinBinding((FrameLayout) rootView, hanzi, mainContainer, outsideContainer,
          pinyin, pinyinLayout, tone);
    }
    // Example: if hanzi and mainContainer are found but pinyin is not, the break leaves id equal
    // to R.id.pinyin, and the message ends with that id's full resource name. The local missingId
    // does not clash with the label of the same name, because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
