/*
 * Gives typed access to the search bar layout's cancel text, input field and two icons. inflate
 * creates the layout and delegates to bind. bind checks the four child ids one at a time and
 * either returns a holder over the RelativeLayout root or throws, naming the first id it could not
 * find.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText searchContent;

  @NonNull
  public final ImageView searchDelete;

  @NonNull
  public final ImageView searchIcon;

  private SearchBarBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull EditText searchContent, @NonNull ImageView searchDelete,
      @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.searchContent = searchContent;
    this.searchDelete = searchDelete;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation. When attachToParent is true it is added
    // afterwards, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.layout_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // A missing child breaks out of this block with id left at that child's id. Say search_delete
    // is absent: cancel and search_content were found, id equals R.id.search_delete, and
    // search_icon is never looked up.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.search_content;
      EditText searchContent = ViewBindings.findChildViewById(rootView, id);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.search_delete;
      ImageView searchDelete = ViewBindings.findChildViewById(rootView, id);
      if (searchDelete == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // Only reached with all four views non-null. The root must be a RelativeLayout for this cast
      // to succeed.
      return new SearchBarBinding((RelativeLayout) rootView, cancel, searchContent, searchDelete,
          searchIcon);
    }
    // Converts the id of the failed lookup into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
