/*
 * Holds the views of a layout whose root is a RelativeLayout, looked up once so callers can use
 * them directly. inflate creates the tree, adds it to the parent itself when asked, and passes it
 * to bind. bind requires seven children by id in a fixed order. It returns a holder only when all
 * seven are found and otherwise throws with the name of the first missing id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.ui.tt.TTAudioPlayBar;

public final class ImmerseAudioListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImmerseAudioPlayBar audioPlayBar;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final FrameLayout hideLearnContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final Switch switchBar;

  @NonNull
  public final TTAudioPlayBar ttPlayBar;

  /**
   * rv is stored as recyclerView; every other parameter keeps its field's name.
   */
  private ImmerseAudioListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImmerseAudioPlayBar audioPlayBar, @NonNull HeaderBar headerBar,
      @NonNull FrameLayout hideLearnContainer, @NonNull RecyclerView rv,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull Switch switchBar,
      @NonNull TTAudioPlayBar ttPlayBar) {
    this.rootView = rootView;
    this.audioPlayBar = audioPlayBar;
    this.headerBar = headerBar;
    this.hideLearnContainer = hideLearnContainer;
    this.recyclerView = rv;
    this.swipeLayout = swipeLayout;
    this.switchBar = switchBar;
    this.ttPlayBar = ttPlayBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImmerseAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImmerseAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the inflater take layout params
    // from it, while the actual add happens in the step below. attachToParent true with a null
    // parent fails there.
    View root = inflater.inflate(2131558526, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImmerseAudioListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // findChildViewById searches below the root only. For example, when header_bar is absent,
      // the audio_play_bar lookup has already passed, id holds R.id.header_bar, and the thrown
      // message ends with that resource's full name.
      id = R.id.audio_play_bar;
      ImmerseAudioPlayBar audioPlayBar = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayBar == null) {
        break missingId;
      }

      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.hide_learn_container;
      FrameLayout hideLearnContainer = ViewBindings.findChildViewById(rootView, id);
      if (hideLearnContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.switch_bar;
      Switch switchBar = ViewBindings.findChildViewById(rootView, id);
      if (switchBar == null) {
        break missingId;
      }

      id = R.id.tt_play_bar;
      TTAudioPlayBar ttPlayBar = ViewBindings.findChildViewById(rootView, id);
      if (ttPlayBar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after every lookup has
      // succeeded.
      return new ImmerseAudioListBinding((RelativeLayout) rootView, audioPlayBar, headerBar,
          hideLearnContainer, recyclerView, swipeLayout, switchBar, ttPlayBar);
    }
    // Resolves the numeric id to its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
