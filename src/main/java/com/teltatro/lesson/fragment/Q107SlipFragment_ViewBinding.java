/*
 * Wires the two play buttons and two slow-play buttons of Q107SlipFragment to its handlers, and
 * removes those listeners again in unbind. Both play buttons send clicks to onViewClicked and long
 * presses to onViewLongClicked; the slow buttons send only clicks. Each call passes the view that
 * was touched. The constructor throws if any of the four ids is absent from source.
 */
package com.teltatro.lesson.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;

public class Q107SlipFragment_ViewBinding implements Unbinder {
    private Q107SlipFragment target;

    /**
     * leftBottomView and leftUpView hold the two play buttons, and rightBottomView and rightUpView
     * the two slow buttons; they are kept only so unbind can clear their listeners.
     */
    private View leftBottomView;
    private View rightBottomView;
    private View leftUpView;
    private View rightUpView;

    @UiThread
    public Q107SlipFragment_ViewBinding(final Q107SlipFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bottom_common_play_btn, "method 'onViewClicked' and method 'onViewLongClicked'");
        leftBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                // The handler's return value tells Android whether the long press was consumed;
                // false lets it fall through.
                return target.onViewLongClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_common_slow_btn, "method 'onViewClicked'");
        rightBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_common_play_btn_2, "method 'onViewClicked' and method 'onViewLongClicked'");
        leftUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onViewLongClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_common_slow_btn_2, "method 'onViewClicked'");
        rightUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Q107SlipFragment target = this.target;
        // A second unbind throws, so each binding may be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Listeners are cleared before the references are dropped, so the buttons no longer hold
        // the fragment through them; the long-press listener is removed only on the two play
        // buttons that have one.
        leftBottomView.setOnClickListener(null);
        leftBottomView.setOnLongClickListener(null);
        leftBottomView = null;
        rightBottomView.setOnClickListener(null);
        rightBottomView = null;
        leftUpView.setOnClickListener(null);
        leftUpView.setOnLongClickListener(null);
        leftUpView = null;
        rightUpView.setOnClickListener(null);
        rightUpView = null;
    }
}
