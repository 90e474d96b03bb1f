/*
 * Wraps the view tree inflated from the combo_dialog layout and exposes four of its children as
 * final fields: a button, a Lottie animation, a text view and a step view. The ConstraintLayout
 * root stays private and is returned by getRoot. Both inflate overloads end in bind, which can
 * also be called on a view that is already inflated. bind resolves the children in a fixed order
 * and throws on the first one it cannot find, so a layout edit that drops or renames an id fails
 * at binding time instead of leaving a null field.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.zalsalix.ui.common.HCButton;

public final class ComboDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HCButton button;

  @NonNull
  public final LottieAnimationView comboAnimation;

  @NonNull
  public final TextView dialogCombo;

  @NonNull
  public final View step;

  private ComboDialogBinding(@NonNull ConstraintLayout rootView, @NonNull HCButton button,
      @NonNull LottieAnimationView comboAnimation, @NonNull TextView dialogCombo,
      @NonNull View step) {
    this.rootView = rootView;
    this.button = button;
    this.comboAnimation = comboAnimation;
    this.dialogCombo = dialogCombo;
    this.step = step;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComboDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the layout params declared on the XML root are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComboDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and the view is added by hand afterwards, so the view
    // passed to bind is the inflated root, not the parent; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.combo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComboDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = 2131362206;
      // The lookup searches the children of rootView, not rootView itself. The HCButton type comes
      // from the assignment, so a view of another class under this id gives a ClassCastException,
      // not the missing-view error.
      HCButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.comboAnimation;
      LottieAnimationView comboAnimation = ViewBindings.findChildViewById(rootView, id);
      if (comboAnimation == null) {
        break missingId;
      }

      id = R.id.dialogCombo;
      TextView dialogCombo = ViewBindings.findChildViewById(rootView, id);
      if (dialogCombo == null) {
        break missingId;
      }

      id = R.id.step;
      View step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root throws after
      // all four lookups succeed.
      return new ComboDialogBinding((ConstraintLayout) rootView, button, comboAnimation,
          dialogCombo, step);
    }
    // id still holds the value set just before the break, which is the lookup that failed;
    // getResourceName renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
