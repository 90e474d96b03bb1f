/*
 * Binds the four @BindView fields of GrammarLessonListActivity. Each view is looked up by id under
 * the given root (the window's decor view by default) and cast to the field's type, and unbind
 * sets the fields back to null.
 */
package com.teltatro.lesson.activitys;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.lesson.view.OfflineLoadingView;
import com.teltatro.profile.view.HeaderBar;

public class GrammarLessonListActivity_ViewBinding implements Unbinder {
  private GrammarLessonListActivity target;

  @UiThread
  public GrammarLessonListActivity_ViewBinding(GrammarLessonListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrammarLessonListActivity_ViewBinding(GrammarLessonListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in its message.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.grammar_list, "field 'mRv'", RecyclerView.class);
    target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mHeaderBar'", HeaderBar.class);
    target.downloadBtn = Utils.findRequiredViewAsType(source, R.id.downloadBtn, "field 'downloadBtn'", ImageButton.class);
    target.offlineView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'offlineView'", OfflineLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrammarLessonListActivity target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mHeaderBar = null;
    target.downloadBtn = null;
    target.offlineView = null;
  }
}
