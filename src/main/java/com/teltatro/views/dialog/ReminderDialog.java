/*
 * Builds a full-screen prompt that asks the user to rate the app and cannot be cancelled. Its
 * messages are formatted with the app name. create() sizes the root to the screen and makes the
 * content card between 295dp and 420dp wide. It then wires two buttons, each of which records a
 * choice through RateTipHelper and dismisses the dialog. Back press and outside taps are turned
 * off, so those buttons are the only way the dialog closes.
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
import com.teltatro.utils.bussiness.RateTipHelper;

public class ReminderDialog extends Dialog {
    public ReminderDialog(Context context) {
        super(context);
    }

    public ReminderDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ReminderDialog create() {
            final ReminderDialog reminderDialog = new ReminderDialog(this.context, R.style.BlackMaskDialog);
            reminderDialog.setContentView(R.layout.dialog_rate_reminder);
            reminderDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            final View root = reminderDialog.findViewById(R.id.dialog_root);
            ViewGroup.LayoutParams rootLayoutParams = root.getLayoutParams();
            rootLayoutParams.height = ScreenUtils.getScreenHeight(false);
            rootLayoutParams.width = ScreenUtils.getScreenWidth();
            root.setLayoutParams(rootLayoutParams);
            // The empty listener lets the full-screen root consume backdrop taps, so they neither
            // dismiss the dialog nor reach views behind it.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            final View content = reminderDialog.findViewById(R.id.common_str_dialog_content_layout);
            int width = ScreenUtils.getScreenWidth();
            int minWidth = ScreenUtils.dpToPx(295.0f);
            int maxWidth = ScreenUtils.dpToPx(420.0f);
            int tempWidth = width;
            // screens too narrow for the margins keep the minimum width
            int contentWidth = minWidth;
            // For example, at density 3 (min 885px, max 1260px) a 1080px screen gives 840, below
            // the minimum, so 885 is kept. A 1440px screen gives 1200, which is used as is.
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
            // Both strings are formatted with the app name taken from resources.
            String messageRate = String.format(context.getResources().getString(R.string.dialog_rate_message), context.getResources().getString(R.string.app_name));
            String messageSubtitle1 = String.format(context.getResources().getString(R.string.dialog_rate_message_subtitle1), context.getResources().getString(R.string.app_name));

            TextView subtitle1 = reminderDialog.findViewById(R.id.rate_text_subtitle1);
            subtitle1.setText(messageSubtitle1);

            TextView rateTextView = reminderDialog.findViewById(R.id.rate_text_rate_message);
            rateTextView.setText(messageRate);

            reminderDialog.findViewById(R.id.btn_rate_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the app as rated through the context before closing.
                    RateTipHelper.markAppRated(context);
                    if(reminderDialog != null){
                        reminderDialog.dismiss();
                    }
                }
            });
            reminderDialog.findViewById(R.id.btn_rate_maybe_later).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "Maybe later" records the current time in milliseconds as the moment the tip
                    // was shown.
                    RateTipHelper.recordRateTipShown(System.currentTimeMillis());
                    if(reminderDialog != null){
                        reminderDialog.dismiss();
                    }
                }
            });
            reminderDialog.setCanceledOnTouchOutside(false);
            reminderDialog.setCancelable(false);
            return reminderDialog;
        }
    }
}
