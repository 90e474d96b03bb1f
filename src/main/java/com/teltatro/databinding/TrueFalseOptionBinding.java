/*
 * Binds the true_false_option layout, a FrameLayout root with a question title, a question body
 * and a TrueFalseOptionView. inflate creates the tree detached, adds it to the parent on request
 * and passes the root to bind. bind finds the three children in a fixed order and either returns a
 * binding with all of them or throws, naming the first id missing.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.lesson.view.TrueFalseOptionView;

public final class TrueFalseOptionBinding implements ViewBinding {
  /**
   * Private; callers get the same FrameLayout through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView questionBody;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final TrueFalseOptionView trueFalseOptions;

  private TrueFalseOptionBinding(@NonNull FrameLayout rootView, @NonNull TextView questionBody,
      @NonNull TextView questionTitle, @NonNull TrueFalseOptionView trueFalseOptions) {
    this.rootView = rootView;
    this.questionBody = questionBody;
    this.questionTitle = questionTitle;
    this.trueFalseOptions = trueFalseOptions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrueFalseOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrueFalseOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root for bind. Attaching by hand
    // afterwards requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.true_false_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrueFalseOptionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error
    int id;
    // Each failed lookup breaks out with id still set to the absent view. For example, a missing
    // true_false_options leaves id at R.id.true_false_options.
    missingId: {
      id = R.id.question_body;
      TextView questionBody = ViewBindings.findChildViewById(rootView, id);
      if (questionBody == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.true_false_options;
      TrueFalseOptionView trueFalseOptions = ViewBindings.findChildViewById(rootView, id);
      if (trueFalseOptions == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all three
      // lookups succeed.
      return new TrueFalseOptionBinding((FrameLayout) rootView, questionBody, questionTitle,
          trueFalseOptions);
    }
    // getResourceName turns the failing numeric id into its package:type/name text for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
