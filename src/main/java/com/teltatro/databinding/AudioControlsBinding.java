/*
 * Gives typed access to the root RelativeLayout and four CustomButton children of layout
 * R.layout.audio_controls. Both inflate overloads build the view tree and pass it to bind. bind
 * can also wrap a tree inflated elsewhere: it looks up each child by id and fails if any is
 * absent.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomButton;

public final class AudioControlsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton earpodBtn;

  @NonNull
  public final CustomButton endBtn;

  @NonNull
  public final CustomButton micBtn;

  @NonNull
  public final CustomButton nextBtn;

  private AudioControlsBinding(@NonNull RelativeLayout rootView, @NonNull CustomButton earpodBtn,
      @NonNull CustomButton endBtn, @NonNull CustomButton micBtn, @NonNull CustomButton nextBtn) {
    this.rootView = rootView;
    this.earpodBtn = earpodBtn;
    this.endBtn = endBtn;
    this.micBtn = micBtn;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps root as the inflated view. With true,
    // LayoutInflater would return the parent, and bind would search the wrong tree. A non-null
    // parent still supplies the layout params.
    View root = inflater.inflate(R.layout.audio_controls, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioControlsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id looked up last, so breaking out of this block leaves it naming the
    // absent view. For example, if earpodBtn is found but endBtn is not, id is R.id.endBtn when
    // the exception is built.
    missingId: {
      id = R.id.earpodBtn;
      CustomButton earpodBtn = ViewBindings.findChildViewById(rootView, id);
      if (earpodBtn == null) {
        break missingId;
      }

      id = R.id.endBtn;
      CustomButton endBtn = ViewBindings.findChildViewById(rootView, id);
      if (endBtn == null) {
        break missingId;
      }

      id = R.id.micBtn;
      CustomButton micBtn = ViewBindings.findChildViewById(rootView, id);
      if (micBtn == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      CustomButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the tree is not a RelativeLayout.
      return new AudioControlsBinding((RelativeLayout) rootView, earpodBtn, endBtn, micBtn,
          nextBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
