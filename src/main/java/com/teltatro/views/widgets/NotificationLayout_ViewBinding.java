/*
 * Binding that ButterKnife.bind uses to fill NotificationLayout's four view fields by id and to
 * clear them again. Each lookup fails with an error naming the field if the view is missing or of
 * another type. unbind nulls the fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.teltatro.views.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class NotificationLayout_ViewBinding implements Unbinder {
    private NotificationLayout target;

    @UiThread
    public NotificationLayout_ViewBinding(NotificationLayout target) {
        // The layout itself is the root the views are searched under.
        this(target, target);
    }

    @UiThread
    public NotificationLayout_ViewBinding(NotificationLayout target, View source) {
        this.target = target;

        target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIcon'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
        target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.cl_main_container, "field 'mMainContainer'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIcon = null;
        target.mTitle = null;
        target.mContent = null;
        target.mMainContainer = null;
    }
}
