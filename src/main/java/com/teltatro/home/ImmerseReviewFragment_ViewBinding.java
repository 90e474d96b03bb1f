/*
 * Binds a review fragment's views to its fields by resource id, attaches debounced click handlers
 * to six of them, and undoes both on unbind. The constructor looks up each id under the given
 * source view. For a clickable view it casts and assigns it to the target, keeps the same view in
 * a field of this binder, and sets a listener that calls back into the fragment. Unbind nulls the
 * fragment's fields first, then uses the binder's own copies to remove each listener, because the
 * fragment's references are already gone by then.
 */
package com.teltatro.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.NotificationLayout;
import com.teltatro.views.widgets.RCRelativeLayout;

public class ImmerseReviewFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; a null here means the bindings are
     * already cleared.
     */
    private ImmerseReviewFragment target;

    /**
     * These six hold the views that received listeners, so unbind can still reach them after it
     * has nulled the fragment's fields.
     */
    private View wordReviewBtnView;
    private View grammarReviewBtnView;
    private View wordListBtnView;
    private View grammarListBtnView;
    private View loadingView;
    private View noKeypointsLayoutView;

    @UiThread
    public ImmerseReviewFragment_ViewBinding(final ImmerseReviewFragment target, View source) {
        // The final target parameter is captured by each anonymous listener below.
        this.target = target;

        target.mReviewTitle = Utils.findRequiredViewAsType(source, R.id.review_title, "field 'mReviewTitle'", TextView.class);
        target.mWordsIcon = Utils.findRequiredViewAsType(source, R.id.words_icon, "field 'mWordsIcon'", ImageView.class);
        target.mWordReviewTxt = Utils.findRequiredViewAsType(source, R.id.word_review_txt, "field 'mWordReviewTxt'", TextView.class);
        target.mWordReviewNumContainer = Utils.findRequiredViewAsType(source, R.id.word_review_num_container, "field 'mWordReviewNumContainer'", RCRelativeLayout.class);
        // Reused for each clickable id: first fetched untyped, then cast, stored and given a
        // listener.
        View view;
        // The description names both the field and the handler, so a missing id reports both in
        // the error.
        view = Utils.findRequiredView(source, R.id.word_review_btn, "field 'mWordReviewBtn' and method 'onViewClicked'");
        // The cast throws if the view under this id is not a LinearLayout.
        target.mWordReviewBtn = Utils.castView(view, R.id.word_review_btn, "field 'mWordReviewBtn'", LinearLayout.class);
        wordReviewBtnView = view;
        // The debouncing listener filters rapid repeated clicks before doClick runs, so a double
        // tap does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passes the clicked view, so one handler can tell which of the four review and
                // list buttons was pressed.
                target.onViewClicked(clickedView);
            }
        });
        // Plain required lookups with no listener, bound the same way as in the rest of the
        // constructor.
        target.mGrammarIcon = Utils.findRequiredViewAsType(source, R.id.grammar_icon, "field 'mGrammarIcon'", ImageView.class);
        target.mGrammarReviewNumTxt = Utils.findRequiredViewAsType(source, R.id.grammar_review_num_txt, "field 'mGrammarReviewNumTxt'", TextView.class);
        target.mGrammarReviewNumContainer = Utils.findRequiredViewAsType(source, R.id.grammar_review_num_container, "field 'mGrammarReviewNumContainer'", RCRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.grammar_review_btn, "field 'mGrammarReviewBtn' and method 'onViewClicked'");
        target.mGrammarReviewBtn = Utils.castView(view, R.id.grammar_review_btn, "field 'mGrammarReviewBtn'", LinearLayout.class);
        grammarReviewBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mWordsArrow = Utils.findRequiredViewAsType(source, R.id.words_arrow, "field 'mWordsArrow'", ImageView.class);
        target.mWordListNum = Utils.findRequiredViewAsType(source, R.id.word_list_num, "field 'mWordListNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.word_list_btn, "field 'mWordListBtn' and method 'onViewClicked'");
        // Same pattern as the review buttons, but the view must be a CardView.
        target.mWordListBtn = Utils.castView(view, R.id.word_list_btn, "field 'mWordListBtn'", CardView.class);
        wordListBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mGrammarArrow = Utils.findRequiredViewAsType(source, R.id.grammar_arrow, "field 'mGrammarArrow'", ImageView.class);
        target.mGrammarListNum = Utils.findRequiredViewAsType(source, R.id.grammar_list_num, "field 'mGrammarListNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.grammar_list_btn, "field 'mGrammarListBtn' and method 'onViewClicked'");
        target.mGrammarListBtn = Utils.castView(view, R.id.grammar_list_btn, "field 'mGrammarListBtn'", CardView.class);
        grammarListBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Clicks on the loading view are wired to the fragment as well, not just displayed.
        view = Utils.findRequiredView(source, R.id.loading, "field 'mLoading' and method 'onViewClicked'");
        target.mLoading = Utils.castView(view, R.id.loading, "field 'mLoading'", HCProgressBar.class);
        loadingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Calls the no-argument overload, so the fragment cannot tell from this call which
                // of the two views was clicked.
                target.onViewClicked();
            }
        });
        // Same no-argument callback as the loading view; the cast requires a NestedScrollView.
        view = Utils.findRequiredView(source, R.id.no_keypoints_layout, "field 'mNoKeypointsLayout' and method 'onViewClicked'");
        target.mNoKeypointsLayout = Utils.castView(view, R.id.no_keypoints_layout, "field 'mNoKeypointsLayout'", NestedScrollView.class);
        noKeypointsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        // The remaining views are bound without listeners, so unbind only has to null them.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mRecentRv = Utils.findRequiredViewAsType(source, R.id.recent_rv, "field 'mRecentRv'", RecyclerView.class);
        // Bound as untyped Views; any view class under these ids is accepted.
        target.mStep = Utils.findRequiredView(source, R.id.step, "field 'mStep'");
        target.mNoKeypointsNoti = Utils.findRequiredViewAsType(source, R.id.no_keypoints_noti, "field 'mNoKeypointsNoti'", NotificationLayout.class);
        target.mRecentRvNoKeypoints = Utils.findRequiredViewAsType(source, R.id.recent_rv_no_keypoints, "field 'mRecentRvNoKeypoints'", RecyclerView.class);
        target.mStepNoKeypoints = Utils.findRequiredView(source, R.id.step_no_keypoints, "field 'mStepNoKeypoints'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local and cleared, so a second call throws at the null check instead of
        // touching the views again.
        ImmerseReviewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling releases the fragment's view references; its code must not use these fields
        // after unbind.
        target.mReviewTitle = null;
        target.mWordsIcon = null;
        target.mWordReviewTxt = null;
        target.mWordReviewNumContainer = null;
        target.mWordReviewBtn = null;
        target.mGrammarIcon = null;
        target.mGrammarReviewNumTxt = null;
        target.mGrammarReviewNumContainer = null;
        target.mGrammarReviewBtn = null;
        target.mWordsArrow = null;
        target.mWordListNum = null;
        target.mWordListBtn = null;
        target.mGrammarArrow = null;
        target.mGrammarListNum = null;
        target.mGrammarListBtn = null;
        target.mLoading = null;
        target.mNoKeypointsLayout = null;
        target.mScrollView = null;
        target.mRecentRv = null;
        target.mStep = null;
        target.mNoKeypointsNoti = null;
        target.mRecentRvNoKeypoints = null;
        target.mStepNoKeypoints = null;

        // Each listener holds the fragment, so removing it stops the view from keeping the
        // fragment reachable. The binder's copies are non-null here because a construction that
        // returns has set all six, and the null check above blocks repeat calls.
        wordReviewBtnView.setOnClickListener(null);
        wordReviewBtnView = null;
        grammarReviewBtnView.setOnClickListener(null);
        grammarReviewBtnView = null;
        wordListBtnView.setOnClickListener(null);
        wordListBtnView = null;
        grammarListBtnView.setOnClickListener(null);
        grammarListBtnView = null;
        // These two listeners call the no-argument handler and are removed the same way.
        loadingView.setOnClickListener(null);
        loadingView = null;
        noKeypointsLayoutView.setOnClickListener(null);
        noKeypointsLayoutView = null;
    }
}
