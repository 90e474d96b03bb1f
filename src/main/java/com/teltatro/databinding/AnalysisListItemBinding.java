/*
 * Binds the analysis_list_item layout to typed fields. Its root is a LinearLayout that holds one
 * required TextView. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up the text view by ID and either builds the binding or throws an exception that names the
 * missing ID.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class AnalysisListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pianwuAnalysisListText;

  private AnalysisListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pianwuAnalysisListText) {
    this.rootView = rootView;
    this.pianwuAnalysisListText = pianwuAnalysisListText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalysisListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalysisListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root instead of
    // parent, which is the view bind needs. Attaching is done by hand afterwards, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.analysis_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalysisListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pianwu_analysis_list_text;
      TextView pianwuAnalysisListText = ViewBindings.findChildViewById(rootView, id);
      if (pianwuAnalysisListText == null) {
        break missingId;
      }

      return new AnalysisListItemBinding((LinearLayout) rootView, pianwuAnalysisListText);
    }
    // id still holds the ID whose lookup failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
