/*
 * Assigns each view field of the grammar detail activity by looking up its id under a root view,
 * and clears those fields again on unbind. The one-argument constructor searches the window's
 * decor view, so it finds views only once the layout has been set.
 */
package com.teltatro.review.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.kotlin.widget.MasteryLabel;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.review.kotlin.widget.GrammarDetailView;

public class ResourceGrammarDetailActivity_ViewBinding implements Unbinder {
    private ResourceGrammarDetailActivity target;

    @UiThread
    public ResourceGrammarDetailActivity_ViewBinding(ResourceGrammarDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResourceGrammarDetailActivity_ViewBinding(ResourceGrammarDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws with the quoted field name if the id is missing, and the
        // typed lookups also throw when the view is of another class.
        target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mHeaderBar'", HeaderBar.class);
        target.mHeaderDivider = Utils.findRequiredView(source, R.id.header_divider, "field 'mHeaderDivider'");
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.grammar_container, "field 'mContainer'", ScrollView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", FrameLayout.class);
        target.mDetailView = Utils.findRequiredViewAsType(source, R.id.grammar_detail_view, "field 'mDetailView'", GrammarDetailView.class);
        target.masteryLaout = Utils.findRequiredViewAsType(source, R.id.mastery_layout, "field 'masteryLaout'", FrameLayout.class);
        target.masteryLabel = Utils.findRequiredViewAsType(source, R.id.mastery_label, "field 'masteryLabel'", MasteryLabel.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind throws. Clearing target first and then every field leaves no view
        // references held through either object afterwards.
        ResourceGrammarDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mHeaderBar = null;
        target.mHeaderDivider = null;
        target.mContainer = null;
        target.mLoadingLayout = null;
        target.mDetailView = null;
        target.masteryLaout = null;
        target.masteryLabel = null;
    }
}
