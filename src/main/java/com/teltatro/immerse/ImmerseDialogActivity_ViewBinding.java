/*
 * Finds nine views of ImmerseDialogActivity in a source tree and assigns them to its
 * package-private fields. unbind nulls the same fields. The target field links the two methods. No
 * click listeners are set here, so unbind only drops view references and may run only once.
 */
package com.teltatro.immerse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.zalsalix.ui.common.HCButton;
import com.zalsalix.ui.common.PremiumButton;

/**
 * Binder for ImmerseDialogActivity.
 */
public class ImmerseDialogActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a repeated unbind is detected.
     */
    private ImmerseDialogActivity target;

    @UiThread
    public ImmerseDialogActivity_ViewBinding(ImmerseDialogActivity target) {
        // Searches from the decor view, so the activity must already have set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImmerseDialogActivity_ViewBinding(ImmerseDialogActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view is of the wrong class; the quoted
        // text names the field in the error.
        target.vImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'vImg'", ImageView.class);
        target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
        // findRequiredView is used without a cast because vImgContainer, like vMain, is declared
        // as a plain View.
        target.vImgContainer = Utils.findRequiredView(source, R.id.img_container, "field 'vImgContainer'");
        target.vUnlock = Utils.findRequiredViewAsType(source, R.id.unlock, "field 'vUnlock'", PremiumButton.class);
        target.vLearnMore = Utils.findRequiredViewAsType(source, R.id.learn_more, "field 'vLearnMore'", HCButton.class);
        target.mBtnContainer = Utils.findRequiredViewAsType(source, R.id.btn_container, "field 'mBtnContainer'", LinearLayout.class);
        target.vDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'vDes'", TextView.class);
        target.vMain = Utils.findRequiredView(source, R.id.main, "field 'vMain'");
        target.vBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'vBg'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImmerseDialogActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any second call throw instead of running again.
        this.target = null;
        target.vImg = null;
        target.vTitle = null;
        target.vImgContainer = null;
        target.vUnlock = null;
        target.vLearnMore = null;
        target.mBtnContainer = null;
        target.vDes = null;
        target.vMain = null;
        target.vBg = null;
    }
}
