/*
 * Wraps an inflated RelativeLayout and gives typed access to its three CustomButton children.
 * Callers either call inflate, which builds the view tree and hands its root to bind, or call bind
 * directly on an existing view. bind finds each child by id and then either builds the binding or
 * throws.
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

public final class AudioButtonsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton earpodBtn;

  @NonNull
  public final CustomButton micBtn;

  @NonNull
  public final CustomButton speakerBtn;

  private AudioButtonsBinding(@NonNull RelativeLayout rootView, @NonNull CustomButton earpodBtn,
      @NonNull CustomButton micBtn, @NonNull CustomButton speakerBtn) {
    this.rootView = rootView;
    this.earpodBtn = earpodBtn;
    this.micBtn = micBtn;
    this.speakerBtn = speakerBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params for it.
    // Attaching is done separately so the returned view is the inflated root, not the parent. When
    // attachToParent is true, parent is dereferenced, so it must be non-null.
    View root = inflater.inflate(2131559434, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioButtonsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on the first null the break leaves id naming that view. For
    // example, if earpod_btn and mic_btn are found but speaker_btn is not, the exception names
    // speaker_btn's resource.
    missingId: {
      id = R.id.earpod_btn;
      CustomButton earpodBtn = ViewBindings.findChildViewById(rootView, id);
      if (earpodBtn == null) {
        break missingId;
      }

      id = R.id.mic_btn;
      CustomButton micBtn = ViewBindings.findChildViewById(rootView, id);
      if (micBtn == null) {
        break missingId;
      }

      id = R.id.speaker_btn;
      CustomButton speakerBtn = ViewBindings.findChildViewById(rootView, id);
      if (speakerBtn == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other view type throws
      // ClassCastException.
      return new AudioButtonsBinding((RelativeLayout) rootView, earpodBtn, micBtn, speakerBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
