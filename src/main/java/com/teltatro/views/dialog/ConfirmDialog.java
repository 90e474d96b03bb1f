/*
 * Builds a full-screen confirmation overlay that cannot be cancelled; its positive and negative
 * buttons run listeners passed to the Builder. create() sizes the root to the screen and makes the
 * content card between 295dp and 420dp wide. It also gives the title a bold typeface and attaches
 * the two listeners. Back press and outside taps are turned off, so the dialog closes only through
 * whatever those listeners do. setCloseButtonVisible looks up the close button, so it works only
 * after create() has set the content view.
 */
package com.teltatro.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.PinyinTypefaceHelper;

public class ConfirmDialog extends Dialog {
    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Shows or removes the close button; GONE also frees the space it takes in the layout.
     */
    public void setCloseButtonVisible(boolean isVisible){
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        this.findViewById(R.id.confirm_additional_info_close).setVisibility(visibility);
    }

    public static class Builder{
        private Context context;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;

        public Builder(Context context, View.OnClickListener negativeListener, View.OnClickListener positiveListener) {
            this.context = context;
            this.negativeListener = negativeListener;
            this.positiveListener = positiveListener;
        }

        public ConfirmDialog create(){
            final ConfirmDialog dialog = new ConfirmDialog(this.context, R.style.BlackMaskDialog);
            dialog.setContentView(R.layout.dialog_confirm);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            final View root = dialog.findViewById(R.id.dialog_root);
            ViewGroup.LayoutParams rootLayoutParams = root.getLayoutParams();
            rootLayoutParams.height = ScreenUtils.getScreenHeight(false);
            rootLayoutParams.width = ScreenUtils.getScreenWidth();
            root.setLayoutParams(rootLayoutParams);
            // The empty listener makes the full-screen root consume taps, so touches on the
            // backdrop do nothing.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            final View content = dialog.findViewById(R.id.common_str_dialog_content_layout);
            int width = ScreenUtils.getScreenWidth();
            int minWidth = ScreenUtils.dpToPx(295.0f);
            int maxWidth = ScreenUtils.dpToPx(420.0f);
            int tempWidth = width;
            // screens too narrow for the margins keep the minimum width
            int contentWidth = minWidth;
            // For example, at density 2 (min 590px, max 840px) a 720px screen gives 560, below the
            // minimum, so 590 is kept. A 1000px screen gives exactly 840, and a 1600px screen
            // gives 1440, which is capped to 840.
            tempWidth -= ScreenUtils.dpToPx(80.0f);   // each side reach 40dp margin
            if (tempWidth >= minWidth) {
                if(tempWidth >= minWidth && tempWidth <= maxWidth){
                    contentWidth = tempWidth;
                }else if(tempWidth > maxWidth){
                    contentWidth = maxWidth;
                }else{
                    contentWidth = 0;
                }
            }
            ViewGroup.LayoutParams contentLayoutParam = content.getLayoutParams();
            contentLayoutParam.width = contentWidth;
            content.setLayoutParams(contentLayoutParam);

            View closeBtn = dialog.findViewById(R.id.confirm_additional_info_close);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            TextView titleView = dialog.findViewById(R.id.report_title);
            PinyinTypefaceHelper.getInstance(context).setBoldTypeface(titleView);
            dialog.findViewById(R.id.confirm_positive_btn).setOnClickListener(positiveListener);
            dialog.findViewById(R.id.confirm_negative_btn).setOnClickListener(negativeListener);
            // With both turned off, the two buttons' listeners are the only way out of the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            return dialog;
        }
    }
}
