/*
 * Holds direct references to the twelve child views of a tips layout whose root is a ScrollView,
 * with no data binding engine involved. inflate inflates the layout and calls bind. bind looks up
 * each required child by id and builds the instance only when all of them are found. The first
 * missing view stops the lookup and is reported by resource name in a NullPointerException.
 * Instances never change once built, and getRoot returns the ScrollView the lookups started from.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TipsScrollBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers get the ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout threeContainer;

  @NonNull
  public final ImageView fiveIcon;

  @NonNull
  public final ImageView fourIcon;

  @NonNull
  public final RelativeLayout noteContainer;

  @NonNull
  public final TextView noteDetail;

  @NonNull
  public final ImageView oneIcon;

  @NonNull
  public final ImageView threeIcon;

  @NonNull
  public final TextView threeText;

  @NonNull
  public final LinearLayout tipArea;

  @NonNull
  public final TextView tipNote;

  @NonNull
  public final TextView tipTitle;

  @NonNull
  public final ImageView twoIcon;

  /**
   * Private, so instances come only from bind after every view has been checked for null.
   */
  private TipsScrollBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout threeContainer,
      @NonNull ImageView fiveIcon, @NonNull ImageView fourIcon,
      @NonNull RelativeLayout noteContainer, @NonNull TextView noteDetail,
      @NonNull ImageView oneIcon, @NonNull ImageView threeIcon, @NonNull TextView threeText,
      @NonNull LinearLayout tipArea, @NonNull TextView tipNote, @NonNull TextView tipTitle,
      @NonNull ImageView twoIcon) {
    this.rootView = rootView;
    this.threeContainer = threeContainer;
    this.fiveIcon = fiveIcon;
    this.fourIcon = fourIcon;
    this.noteContainer = noteContainer;
    this.noteDetail = noteDetail;
    this.oneIcon = oneIcon;
    this.threeIcon = threeIcon;
    this.threeText = threeText;
    this.tipArea = tipArea;
    this.tipNote = tipNote;
    this.tipTitle = tipTitle;
    this.twoIcon = twoIcon;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipsScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so bind receives the inflated
    // root rather than the parent. parent must be non-null when attachToParent is true, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(2131559431, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsScrollBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still names the missing view, which
    // the error message needs.
    int id;
    // Each lookup breaks out of this labeled block on null, skipping the constructor and jumping
    // to the throw below. The order of the checks decides which missing view is reported when
    // several are absent.
    missingId: {
      id = 2131362566;
      // findChildViewById searches rootView's children for the id and returns null when it is
      // absent. A view of a different type than the declared variable throws ClassCastException.
      RelativeLayout threeContainer = ViewBindings.findChildViewById(rootView, id);
      if (threeContainer == null) {
        break missingId;
      }

      id = 2131363047;
      ImageView fiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (fiveIcon == null) {
        break missingId;
      }

      id = 2131363103;
      ImageView fourIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourIcon == null) {
        break missingId;
      }

      id = 2131364216;
      RelativeLayout noteContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteContainer == null) {
        break missingId;
      }

      id = 2131364217;
      TextView noteDetail = ViewBindings.findChildViewById(rootView, id);
      if (noteDetail == null) {
        break missingId;
      }

      id = 2131364263;
      ImageView oneIcon = ViewBindings.findChildViewById(rootView, id);
      if (oneIcon == null) {
        break missingId;
      }

      id = 2131365413;
      ImageView threeIcon = ViewBindings.findChildViewById(rootView, id);
      if (threeIcon == null) {
        break missingId;
      }

      id = 2131365414;
      TextView threeText = ViewBindings.findChildViewById(rootView, id);
      if (threeText == null) {
        break missingId;
      }

      id = 2131365436;
      LinearLayout tipArea = ViewBindings.findChildViewById(rootView, id);
      if (tipArea == null) {
        break missingId;
      }

      id = 2131365445;
      TextView tipNote = ViewBindings.findChildViewById(rootView, id);
      if (tipNote == null) {
        break missingId;
      }

      id = 2131365449;
      TextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      id = 2131365700;
      ImageView twoIcon = ViewBindings.findChildViewById(rootView, id);
      if (twoIcon == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView must be a ScrollView, or the cast
      // throws ClassCastException.
      return new TipsScrollBinding((ScrollView) rootView, threeContainer, fiveIcon, fourIcon,
          noteContainer, noteDetail, oneIcon, threeIcon, threeText, tipArea, tipNote, tipTitle,
          twoIcon);
    }
    // Turns the numeric id left over from the failed lookup into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
