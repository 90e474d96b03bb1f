/*
 * Holds typed references to the views of one inflated layout with a RelativeLayout root, using
 * plain view binding. bind looks up four children by resource id and uses the root itself as
 * dialogMain. It either returns a fully populated holder or throws an exception naming the first
 * id that could not be found.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.CharacterView;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class RadicalDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CharacterView characterView;

  /**
   * The same object as rootView: bind passes the root for both, with no lookup.
   */
  @NonNull
  public final RelativeLayout dialogMain;

  @NonNull
  public final RCRelativeLayout okBtn;

  @NonNull
  public final TextView radicalInfo;

  @NonNull
  public final ScrollView scrollView;

  private RadicalDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CharacterView characterView, @NonNull RelativeLayout dialogMain,
      @NonNull RCRelativeLayout okBtn, @NonNull TextView radicalInfo,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.characterView = characterView;
    this.dialogMain = dialogMain;
    this.okBtn = okBtn;
    this.radicalInfo = radicalInfo;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadicalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadicalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent still supplies layout parameters. With attachToParent true the
    // root is then added to parent, which must be non-null for that.
    View root = inflater.inflate(2131558689, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadicalDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the exception below reports the view that broke the
    // chain. For example, a missing scrollView leaves id at scrollView's id after the three
    // earlier lookups succeed.
    missingId: {
      id = 2131362422;
      CharacterView characterView = ViewBindings.findChildViewById(rootView, id);
      if (characterView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout fails here
      // with ClassCastException instead of the missing-view exception.
      RelativeLayout dialogMain = (RelativeLayout) rootView;

      id = 2131364249;
      RCRelativeLayout okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = 2131364585;
      TextView radicalInfo = ViewBindings.findChildViewById(rootView, id);
      if (radicalInfo == null) {
        break missingId;
      }

      id = 2131364896;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new RadicalDialogBinding((RelativeLayout) rootView, characterView, dialogMain, okBtn,
          radicalInfo, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
