/*
 * Connects FlashCardActivity's annotated fields and its click handler to the views, and
 * disconnects them again. The constructor looks up each view by id, casting where a specific type
 * is needed, and routes clicks on the remember, forget and twist buttons to the single
 * onViewClicked method. unbind reverses this and can run only once per binding.
 */
package com.teltatro.review.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.HeaderBar;

public class FlashCardActivity_ViewBinding implements Unbinder {
    private FlashCardActivity target;

    /**
     * Kept so that unbind can detach the click listeners after the activity fields are set to
     * null.
     */
    private View viewForgetBtn;
    private View viewTwistBtn;
    private View viewRememberBtn;

    @UiThread
    public FlashCardActivity_ViewBinding(FlashCardActivity target) {
        // Without an explicit root, views are looked up under the activity window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FlashCardActivity_ViewBinding(final FlashCardActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw, naming the field in the message, when the id is missing
        // from the layout, instead of leaving the field null.
        target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeaderBar'", HeaderBar.class);
        view = Utils.findRequiredView(source, R.id.remeber_btn, "field 'mRememberBtn' and method 'onViewClicked'");
        target.mRememberBtn = Utils.castView(view, R.id.remeber_btn, "field 'mRememberBtn'", ImageButton.class);
        viewRememberBtn = view;
        // DebouncingOnClickListener drops clicks that arrive before an earlier click has been
        // handled, so a quick double tap advances the deck only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_btn, "field 'mForgetBtn' and method 'onViewClicked'");
        target.mForgetBtn = Utils.castView(view, R.id.forget_btn, "field 'mForgetBtn'", ImageButton.class);
        viewForgetBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.twist_btn, "field 'mTwistBtn' and method 'onViewClicked'");
        target.mTwistBtn = Utils.castView(view, R.id.twist_btn, "field 'mTwistBtn'", ImageButton.class);
        viewTwistBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mBtnContainer = Utils.findRequiredViewAsType(source, R.id.btn_container, "field 'mBtnContainer'", RelativeLayout.class);
        target.mQuestionContainer = Utils.findRequiredViewAsType(source, R.id.question_container, "field 'mQuestionContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FlashCardActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderBar = null;
        target.mRememberBtn = null;
        target.mForgetBtn = null;
        target.mTwistBtn = null;
        target.mBtnContainer = null;
        target.mQuestionContainer = null;

        // The listeners are cleared so the buttons no longer hold the activity through the
        // anonymous listeners.
        viewRememberBtn.setOnClickListener(null);
        viewRememberBtn = null;
        viewForgetBtn.setOnClickListener(null);
        viewForgetBtn = null;
        viewTwistBtn.setOnClickListener(null);
        viewTwistBtn = null;
    }
}
