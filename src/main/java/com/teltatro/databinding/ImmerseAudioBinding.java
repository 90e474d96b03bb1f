/*
 * Wraps a layout whose RelativeLayout root holds six required views, each found by id. inflate
 * builds the tree and hands it to bind. bind looks the views up in a fixed order and stops at the
 * first that is missing, reporting that view's resource name in a NullPointerException. A binding
 * is only built when all six are present.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.ui.tt.TTAudioPlayBar;
import com.teltatro.views.widgets.HCProgressBar;

public final class ImmerseAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImmerseAudioPlayBar immerseAudioPlayBar;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final HCProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TTAudioPlayBar ttAudioPlayBar;

  private ImmerseAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull ImmerseAudioPlayBar audioPlayBar, @NonNull HeaderBar headerBar,
      @NonNull View headerDivider, @NonNull HCProgressBar progressBar,
      @NonNull RecyclerView rv, @NonNull TTAudioPlayBar ttPlayBar) {
    this.rootView = rootView;
    this.immerseAudioPlayBar = audioPlayBar;
    this.headerBar = headerBar;
    this.headerDivider = headerDivider;
    this.progressBar = progressBar;
    this.recyclerView = rv;
    this.ttAudioPlayBar = ttPlayBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImmerseAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImmerseAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching, so the call returns the inflated root
    // for bind. Attaching happens next and needs a non-null parent when the flag is true.
    View root = inflater.inflate(2131558443, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImmerseAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131362015;
      // findChildViewById searches the root's descendants. A null result breaks out of the block
      // with id still holding this lookup's id.
      ImmerseAudioPlayBar immerseAudioPlayBar = ViewBindings.findChildViewById(rootView, id);
      if (immerseAudioPlayBar == null) {
        break missingId;
      }

      id = 2131363294;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = 2131363303;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      // For example, if the header views are present but this one is not, id equals this lookup's
      // value at the break. The message then names this view, and the last two are never looked
      // up.
      id = 2131364476;
      HCProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131364820;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131365611;
      TTAudioPlayBar ttAudioPlayBar = ViewBindings.findChildViewById(rootView, id);
      if (ttAudioPlayBar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a different root type throws ClassCastException
      // here.
      return new ImmerseAudioBinding((RelativeLayout) rootView, immerseAudioPlayBar, headerBar,
          headerDivider, progressBar, recyclerView, ttAudioPlayBar);
    }
    // getResourceName turns the numeric id into its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
