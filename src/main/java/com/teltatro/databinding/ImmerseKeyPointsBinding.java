/*
 * Binds the views of a key-points screen whose root is a ToolTipRelativeLayout. inflate always
 * inflates detached, attaches by hand if asked, and then calls bind. bind looks up twelve required
 * child views in a fixed order inside a labeled block. If any lookup finds nothing, control leaves
 * the block and a NullPointerException naming that view's resource is thrown. Otherwise it builds
 * the binding, passing the root both as getRoot's value and as the container field.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.immerse.layouts.ImmerseHeaderBar;
import com.teltatro.immerse.layouts.KeyPointsWindowView;
import com.teltatro.views.widgets.AudioPlayControllerLayout;
import com.teltatro.views.widgets.MaxiumNumView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public final class ImmerseKeyPointsBinding implements ViewBinding {
  @NonNull
  private final ToolTipRelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ToolTipRelativeLayout activityMainContainer;

  @NonNull
  public final AudioPlayControllerLayout audioPlayController;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final ImageButton commentNumButton;

  @NonNull
  public final ImageButton displayButton;

  @NonNull
  public final ImmerseHeaderBar headerBar;

  @NonNull
  public final RCRelativeLayout keyPointButtonLayout;

  @NonNull
  public final KeyPointsWindowView keyPointWindow;

  @NonNull
  public final ImageButton keynoteButton;

  @NonNull
  public final MaxiumNumView num1View;

  @NonNull
  public final RCRelativeLayout numLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View spaceView;

  private ImmerseKeyPointsBinding(@NonNull ToolTipRelativeLayout rootView,
      @NonNull ToolTipRelativeLayout activityMainContainer,
      @NonNull AudioPlayControllerLayout audioPlayController, @NonNull LinearLayout btnLayout,
      @NonNull ImageButton commentNumButton, @NonNull ImageButton displayButton,
      @NonNull ImmerseHeaderBar headerBar, @NonNull RCRelativeLayout keyPointButtonLayout,
      @NonNull KeyPointsWindowView keyPointWindow, @NonNull ImageButton keynoteButton,
      @NonNull MaxiumNumView num1View, @NonNull RCRelativeLayout numLayout,
      @NonNull RecyclerView recyclerView, @NonNull View spaceView) {
    this.rootView = rootView;
    this.activityMainContainer = activityMainContainer;
    this.audioPlayController = audioPlayController;
    this.btnLayout = btnLayout;
    this.commentNumButton = commentNumButton;
    this.displayButton = displayButton;
    this.headerBar = headerBar;
    this.keyPointButtonLayout = keyPointButtonLayout;
    this.keyPointWindow = keyPointWindow;
    this.keynoteButton = keynoteButton;
    this.num1View = num1View;
    this.numLayout = numLayout;
    this.recyclerView = recyclerView;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public ToolTipRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImmerseKeyPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImmerseKeyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards so that parent can supply layout
    // params. Because parent.addView is called, parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(2131558437, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImmerseKeyPointsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Every lookup stores its id before searching, so a break leaves id holding the first id that
    // was not found. A successful run returns from inside the block and never reaches the throw
    // below.
    missingId: {
      // A root of any other type fails this cast with ClassCastException before any child lookup
      // happens.
      ToolTipRelativeLayout activityMainContainer = (ToolTipRelativeLayout) rootView;

      id = 2131362019;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // has it. That null triggers the break.
      AudioPlayControllerLayout audioPlayController = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayController == null) {
        break missingId;
      }

      id = 2131362229;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = 2131362525;
      ImageButton commentNumButton = ViewBindings.findChildViewById(rootView, id);
      if (commentNumButton == null) {
        break missingId;
      }

      id = 2131362793;
      ImageButton displayButton = ViewBindings.findChildViewById(rootView, id);
      if (displayButton == null) {
        break missingId;
      }

      id = 2131363294;
      ImmerseHeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = 2131363689;
      RCRelativeLayout keyPointButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyPointButtonLayout == null) {
        break missingId;
      }

      id = 2131363693;
      KeyPointsWindowView keyPointWindow = ViewBindings.findChildViewById(rootView, id);
      if (keyPointWindow == null) {
        break missingId;
      }

      id = 2131363700;
      ImageButton keynoteButton = ViewBindings.findChildViewById(rootView, id);
      if (keynoteButton == null) {
        break missingId;
      }

      id = 2131364240;
      MaxiumNumView num1View = ViewBindings.findChildViewById(rootView, id);
      if (num1View == null) {
        break missingId;
      }

      id = 2131364242;
      RCRelativeLayout numLayout = ViewBindings.findChildViewById(rootView, id);
      if (numLayout == null) {
        break missingId;
      }

      id = 2131364820;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131365119;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view.
      return new ImmerseKeyPointsBinding((ToolTipRelativeLayout) rootView, activityMainContainer,
          audioPlayController, btnLayout, commentNumButton, displayButton, headerBar,
          keyPointButtonLayout, keyPointWindow, keynoteButton, num1View, numLayout, recyclerView,
          spaceView);
    }
    // getResourceName turns the numeric id into its resource name for the message. For example, if
    // commentNumButton is absent, the two lookups before it succeed and the break follows right
    // after id was set for commentNumButton, so its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
