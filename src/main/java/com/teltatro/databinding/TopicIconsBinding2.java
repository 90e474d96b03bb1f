/*
 * Gives typed access to the views of R.layout.topic_icons: a ViewStub and three TopicIcon views
 * under a LinearLayout root. inflate builds the tree, optionally adds it to a parent, and passes
 * the root to bind. bind finds the four views by id in the order stub, topic_center, topic_left,
 * topic_right, and throws naming the first absent one.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.TopicIcon;

public final class TopicIconsBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The reference is taken at bind time. Once the stub is inflated it is replaced in the view
   * tree, while this field still points at the stub.
   */
  @NonNull
  public final ViewStub stub;

  @NonNull
  public final TopicIcon topicCenter;

  @NonNull
  public final TopicIcon topicLeft;

  @NonNull
  public final TopicIcon topicRight;

  private TopicIconsBinding2(@NonNull LinearLayout rootView, @NonNull ViewStub stub,
      @NonNull TopicIcon topicCenter, @NonNull TopicIcon topicLeft, @NonNull TopicIcon topicRight) {
    this.rootView = rootView;
    this.stub = stub;
    this.topicCenter = topicCenter;
    this.topicLeft = topicLeft;
    this.topicRight = topicRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicIconsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicIconsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added with addView afterwards; a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.topic_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicIconsBinding2 bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be reported by name
    int id;
    missingId: {
      id = R.id.stub;
      ViewStub stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      id = R.id.topic_center;
      TopicIcon topicCenter = ViewBindings.findChildViewById(rootView, id);
      if (topicCenter == null) {
        break missingId;
      }

      id = R.id.topic_left;
      TopicIcon topicLeft = ViewBindings.findChildViewById(rootView, id);
      if (topicLeft == null) {
        break missingId;
      }

      id = R.id.topic_right;
      TopicIcon topicRight = ViewBindings.findChildViewById(rootView, id);
      if (topicRight == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root other than a LinearLayout fails with
      // ClassCastException.
      return new TopicIconsBinding2((LinearLayout) rootView, stub, topicCenter, topicLeft,
          topicRight);
    }
    // getResourceName turns the id left by the failing lookup into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
