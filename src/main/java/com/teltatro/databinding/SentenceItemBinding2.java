/*
 * Gives typed access to the root FrameLayout of layout R.layout.sentence_item and to three
 * children: a RelativeLayout, a FlowLayout and a TextView. The inflate overloads create the tree
 * and pass it to bind. bind looks up each child by id in a fixed order and throws if one is
 * missing.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.FlowLayout;

public final class SentenceItemBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final FlowLayout sentence;

  @NonNull
  public final TextView sentenceTrans;

  private SentenceItemBinding2(@NonNull FrameLayout rootView, @NonNull RelativeLayout rlItem,
      @NonNull FlowLayout sentence, @NonNull TextView sentenceTrans) {
    this.rootView = rootView;
    this.rlItem = rlItem;
    this.sentence = sentence;
    this.sentenceTrans = sentenceTrans;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentenceItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentenceItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root stays the inflated view and not the parent, which bind
    // would otherwise search. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sentence_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentenceItemBinding2 bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the missing view. For example,
    // if rl_item and sentence are found but sentence_trans is not, id is R.id.sentence_trans. The
    // message then ends with a resource name of the form package:id/sentence_trans.
    missingId: {
      id = R.id.rl_item;
      RelativeLayout rlItem = ViewBindings.findChildViewById(rootView, id);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.sentence;
      FlowLayout sentence = ViewBindings.findChildViewById(rootView, id);
      if (sentence == null) {
        break missingId;
      }

      id = R.id.sentence_trans;
      TextView sentenceTrans = ViewBindings.findChildViewById(rootView, id);
      if (sentenceTrans == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. A root that is not a FrameLayout fails here
      // with ClassCastException.
      return new SentenceItemBinding2((FrameLayout) rootView, rlItem, sentence, sentenceTrans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
