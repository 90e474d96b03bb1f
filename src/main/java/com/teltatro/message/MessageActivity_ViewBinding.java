/*
 * Binds MessageActivity's reply button by its id and clears that field again on unbind;
 * ButterKnife.bind in the activity's onCreate creates this binding.
 */
package com.teltatro.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        // With only the activity given, the window's decor view is the root used to find the view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        this.target = target;
        target.mReplyBtn = Utils.findRequiredView(source, R.id.btn_feedback_reply, "field 'mReplyBtn'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity target = this.target;
        // A second unbind throws, because the target reference is already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mReplyBtn = null;
    }
}
