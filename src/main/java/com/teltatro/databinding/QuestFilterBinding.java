/*
 * Holds references to the nine child views of the quest_filter layout, whose root is a
 * LinearLayout: an apply button, a back control, a radio group with four radio buttons, a list and
 * a title. inflate builds the tree, adds it to the parent if asked, and hands the root to bind.
 * bind looks up each child by id in a fixed order and builds the binding only when every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first id that was missing.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class QuestFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so a root of another class
   * fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyButton;

  /**
   * Looked up as a TextView rather than a Button, under id back_button.
   */
  @NonNull
  public final TextView backButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView questList;

  /**
   * The four radio fields are found by their own ids, searched from the root, independently of
   * radioGroup.
   */
  @NonNull
  public final RadioButton basicRadio;

  @NonNull
  public final RadioButton greatRadio;

  @NonNull
  public final RadioButton outstandingRadio;

  @NonNull
  public final RadioButton standardRadio;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, after all nine views have been found non-null.
   */
  private QuestFilterBinding(@NonNull LinearLayout rootView, @NonNull Button applyButton,
      @NonNull TextView backButton, @NonNull RadioGroup radioGroup,
      @NonNull RecyclerView questList, @NonNull RadioButton basicRadio,
      @NonNull RadioButton greatRadio, @NonNull RadioButton outstandingRadio,
      @NonNull RadioButton standardRadio, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.backButton = backButton;
    this.radioGroup = radioGroup;
    this.questList = questList;
    this.basicRadio = basicRadio;
    this.greatRadio = greatRadio;
    this.outstandingRadio = outstandingRadio;
    this.standardRadio = standardRadio;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent, which bind needs. parent still supplies the layout parameters, and attaching is done
    // by hand afterward.
    View root = inflater.inflate(R.layout.quest_filter, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestFilterBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out with its id.
    int id;
    // id is assigned before each lookup, so when break leaves this block, id still names the view
    // that was missing.
    missingId: {
      id = R.id.apply_button;
      // findChildViewById returns null when no descendant has the id. The expected class comes
      // from the variable, so a mismatched view fails with a ClassCastException at the assignment.
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.quest_list;
      RecyclerView questList = ViewBindings.findChildViewById(rootView, id);
      if (questList == null) {
        break missingId;
      }

      id = R.id.basic_radio;
      RadioButton basicRadio = ViewBindings.findChildViewById(rootView, id);
      if (basicRadio == null) {
        break missingId;
      }

      id = R.id.great_radio;
      RadioButton greatRadio = ViewBindings.findChildViewById(rootView, id);
      if (greatRadio == null) {
        break missingId;
      }

      id = R.id.outstanding_radio;
      RadioButton outstandingRadio = ViewBindings.findChildViewById(rootView, id);
      if (outstandingRadio == null) {
        break missingId;
      }

      id = R.id.standard_radio;
      RadioButton standardRadio = ViewBindings.findChildViewById(rootView, id);
      if (standardRadio == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new QuestFilterBinding((LinearLayout) rootView, applyButton, backButton, radioGroup,
          questList, basicRadio, greatRadio, outstandingRadio, standardRadio, titleText);
    }
    // id still holds the lookup that failed, so the message names that view, as in
    // "com.teltatro:id/title_text".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null guarantees that callers of inflate and bind never receive
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
