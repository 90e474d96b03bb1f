/*
 * Builds a bottom-anchored dialog from the dialog_bottom layout through Builder.create. create
 * applies the translucent theme and a fade window animation. It then sizes the window to full
 * width and content height, and wires the views. dialog_button and close_dialog both dismiss the
 * dialog, while clicks on dialog_layout are consumed and do nothing.
 */
package com.teltatro.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.teltatro.R;

public class BottomDialog extends Dialog {

    public BottomDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * create uses this constructor to apply translucent_dialog_fragment; the one-argument form
     * uses the default dialog theme.
     */
    public BottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public BottomDialog create() {
            final BottomDialog bottomDialog = new BottomDialog(context, R.style.translucent_dialog_fragment);
            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
            bottomDialog.getWindow().setWindowAnimations(R.style.CubeWindowAnimFade);
            // The content must be set before the findViewById calls below. Without it they return
            // null, and setting the listeners fails.
            bottomDialog.setContentView(R.layout.dialog_bottom);

            Window dialogWindow = bottomDialog.getWindow();
            if (dialogWindow != null) {
                // Full screen width with content height, together with the bottom gravity set
                // above, lays the dialog along the bottom edge.
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;  //高度
                dialogWindow.setAttributes(lp);
            }

            ((Button) bottomDialog.findViewById(R.id.dialog_button)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bottomDialog != null) {
                        bottomDialog.dismiss();
                    }
                }
            });

            // close_dialog does the same as dialog_button. Neither tells the caller which one was
            // pressed.
            bottomDialog.findViewById(R.id.close_dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bottomDialog != null) {
                        bottomDialog.dismiss();
                    }
                }
            });

            // swallow clicks on the content so they do not reach the background
            bottomDialog.findViewById(R.id.dialog_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // The dialog is returned without being shown; the caller must call show().
            return bottomDialog;
        }
    }
}
