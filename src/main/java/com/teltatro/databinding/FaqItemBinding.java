/*
 * View binding for a LinearLayout-rooted layout that holds a title TextView and a content
 * TextView. inflate creates the view tree and hands it to bind, which looks up both children by id
 * and wraps them, with the root, in a holder of final fields; getRoot returns that root.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class FaqItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView faqContent;

  @NonNull
  public final TextView faqTitle;

  private FaqItemBinding(@NonNull LinearLayout rootView, @NonNull TextView faqContent,
      @NonNull TextView faqTitle) {
    this.rootView = rootView;
    this.faqContent = faqContent;
    this.faqTitle = faqTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand keeps root as the view
    // returned while still taking layout params from parent. If attachToParent is true and parent
    // is null, addView throws NullPointerException.
    View root = inflater.inflate(2131559617, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqItemBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so when a lookup fails it is the id of the missing view
    // that goes into the exception message.
    int id;
    missingId: {
      id = R.id.faq_content;
      TextView faqContent = ViewBindings.findChildViewById(rootView, id);
      if (faqContent == null) {
        break missingId;
      }

      id = R.id.faq_title;
      TextView faqTitle = ViewBindings.findChildViewById(rootView, id);
      if (faqTitle == null) {
        break missingId;
      }

      // Both children were found. The cast throws ClassCastException if rootView is not a
      // LinearLayout.
      return new FaqItemBinding((LinearLayout) rootView, faqContent, faqTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
