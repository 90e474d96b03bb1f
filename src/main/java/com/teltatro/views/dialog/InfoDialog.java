/*
 * Builds a bottom-anchored, screen-wide dialog that shows a title, text content and an optional
 * image, closing on its close button or on an outside tap. The nested Builder stores the inputs,
 * and create() inflates the layout and keeps references to the views on the builder itself. A
 * one-shot global layout listener then reads the measured heights of those views through the
 * static getters. If the body is too tall, it caps the scroll area's height so that the dialog
 * fits on the screen.
 */
package com.teltatro.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;

/**
 * Bottom dialog showing an optional image, a title and scrollable content.
 */
public class InfoDialog extends Dialog {

    public InfoDialog(Context context) {
        super(context);
    }

    public InfoDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds the constructor inputs plus references to the inflated views, which create() fills in;
     * every later call to create() overwrites those references with the newest dialog's views.
     */
    public static class Builder {
        private Context context;
        private int imageResId;
        private String title;
        private String content;

        private ImageView imageView;
        private TextView titleView;
        private TextView contentView;
        private View closeButton;
        private View bodyView;
        private NestedScrollView scrollView;

        /**
         * The res value must be a drawable resource id, or -1 to leave the image view untouched.
         */
        public Builder(Context context,int res,String title,String content) {
            this.context = context;
            this.imageResId =res;
            this.title =title;
            this.content = content;
        }

        public InfoDialog create() {
            final InfoDialog dialog = new InfoDialog(context,R.style.Theme_AppCompat_Dialog_Fixed);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.WindowBottomAnimationStyle);
            dialog.setContentView(R.layout.layout_info_card_right);

            // The window spans the full screen width, and tapping outside it cancels the dialog.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = ScreenUtils.getScreenWidth();
            dialog.getWindow().setAttributes(lp);
            dialog.setCanceledOnTouchOutside(true);

            /*
             *init view
             */
            closeButton = dialog.findViewById(R.id.info_dialog_close_button);
            imageView = (ImageView) dialog.findViewById(R.id.info_dialog_img);
            titleView = (TextView) dialog.findViewById(R.id.info_dialog_title);
            contentView = (TextView) dialog.findViewById(R.id.info_dialog_content);
            bodyView = dialog.findViewById(R.id.info_dialog_body);
            scrollView = dialog.findViewById(R.id.info_dialog_scroll);

            closeButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            titleView.setText(title);
            contentView.setText(content);

            // -1 means no image
            if(imageResId != -1){
                imageView.setImageResource(imageResId);
            }
            // Measured heights are only known after the first layout pass, so the size check waits
            // for the global layout callback.
            bodyView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first so that it runs only once; resizing the
                    // scroll view and requesting layout triggers another layout pass, which would
                    // otherwise call it again.
                    getBodyView(Builder.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // cap the scroll area so the dialog fits on the screen
                    int total = ScreenUtils.getScreenHeight(true) - ScreenUtils.dpToPx(47) - getCloseButton(Builder.this).getMeasuredHeight() - getTitleView(Builder.this).getMeasuredHeight() - ScreenUtils.dpToPx(55);

                    // With a screen height of 2000, a density of 3 (47dp = 141, 55dp = 165), a
                    // close button of 120 and a title of 90, total is 1484, so a 1700px body caps
                    // the scroll view at 1484px; bodies no taller than total keep their own
                    // height.
                    if(getBodyView(Builder.this).getMeasuredHeight()>total){
                        getScrollView(Builder.this).getLayoutParams().height = total;
                        getScrollView(Builder.this).requestLayout();
                    }
                }
            });
            return dialog;
        }

        /**
         * These static accessors let the anonymous listener read the builder's view fields through
         * an explicit Builder reference.
         */
        static View getCloseButton(Builder builder) {
            return builder.closeButton;
        }

        static View getBodyView(Builder builder) {
            return builder.bodyView;
        }

        static NestedScrollView getScrollView(Builder builder) {
            return builder.scrollView;
        }

        static TextView getTitleView(Builder builder) {
            return builder.titleView;
        }

    }


}
