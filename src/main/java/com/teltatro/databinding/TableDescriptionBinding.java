/*
 * Binds a layout whose root is a LinearLayout holding a table and a description text view. inflate
 * builds the tree and passes it to bind. bind looks up both children by id in order and throws
 * with the resource name of the first one it cannot find.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TableDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TableLayout contentTable;

  @NonNull
  public final TextView tableDescription;

  private TableDescriptionBinding(@NonNull LinearLayout root, @NonNull TableLayout contentTable,
      @NonNull TextView tableDescription) {
    this.root = root;
    this.contentTable = contentTable;
    this.tableDescription = tableDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TableDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("unused")
  public static TableDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The view is added to parent afterwards, so the returned root is
    // the inflated view, and an attachToParent of true requires a non-null parent.
    View root = inflater.inflate(2131559537, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362586;
      TableLayout contentTable = ViewBindings.findChildViewById(rootView, id);
      if (contentTable == null) {
        break missingId;
      }

      id = 2131365340;
      TextView tableDescription = ViewBindings.findChildViewById(rootView, id);
      if (tableDescription == null) {
        break missingId;
      }

      // The root type is checked only here. A root that is not a LinearLayout fails with a
      // ClassCastException even when both children are found.
      return new TableDescriptionBinding((LinearLayout) rootView, contentTable, tableDescription);
    }
    // id holds whichever id was tried last. A missing contentTable reports 2131362586, and the
    // description id is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
