/*
 * Builds and shows a feedback dialog with a screenshot preview, two toggle options, a text field
 * and a send button. Builder collects the context, the screenshot and two listeners, then create()
 * inflates the layout, wires every view and shows the dialog before returning it. The toggle state
 * lives in the dialog's two public flags, which the send callback reads at send time. Dismissing
 * the dialog first detaches the screenshot preview, so the view stops holding the bitmap and its
 * click handler.
 */
package com.teltatro.hc3.tt;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.zalsalix.ext.DialogBackHandler;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ui.common.DialogSendBtn;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public class FeedbackDialog extends Dialog {
    /**
     * Set by Builder.create through setScreenshotView and cleared on dismiss; null means there is
     * nothing to release.
     */
    private ImageView screenshotView;
    /**
     * Flipped by the option checkboxes, passed to the send listener, and part of the rule that
     * enables the send button.
     */
    public boolean optionOneChecked = false;
    public boolean optionTwoChecked = false;

    public FeedbackDialog(Context context) {
        super(context);
    }

    public FeedbackDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    static void setScreenshotView(FeedbackDialog dialog, ImageView view) {
        dialog.screenshotView = view;
    }

    /**
     * Repeat calls do nothing: the field is nulled after the listener, click flag and drawable are
     * cleared.
     */
    public void releaseScreenshotView() {
        if (screenshotView != null) {
            screenshotView.setOnClickListener(null);
            screenshotView.setClickable(false);
            screenshotView.setImageDrawable(null);
            screenshotView = null;
        }
    }

    @Override
    public void dismiss() {
        // Released before the superclass dismisses, so the preview is detached on every dismissal
        // path, including the close button and the back handler.
        releaseScreenshotView();
        super.dismiss();
    }

    public static class Builder {
        private Context context;
        private Bitmap screenshot = null;
        /**
         * Both listener fields are read when their view is clicked, not when create() runs, so
         * setting them on this builder after create() still takes effect.
         */
        private com.teltatro.views.dialog.FeedbackDialog.OnBitmapListener bitmapListener;
        private com.teltatro.views.dialog.FeedbackDialog.OnSendClickListener sendListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBitmapListener(com.teltatro.views.dialog.FeedbackDialog.OnBitmapListener listener) {
            this.bitmapListener = listener;
            return this;
        }

        public Builder setSendListener(com.teltatro.views.dialog.FeedbackDialog.OnSendClickListener listener) {
            this.sendListener = listener;
            return this;
        }

        public Builder setScreenshot(Bitmap screenShotBitmap) {
            this.screenshot = screenShotBitmap;
            return this;
        }

        // Asks before closing when the user already typed something
        private void confirmDismiss(final EditText inputView, final FeedbackDialog dialog) {
            // Whitespace-only input counts as empty and closes at once; otherwise DismissAction is
            // handed to Ext2Kt.interceptFeebackQuit, so the dialog closes only if that helper
            // invokes the callback.
            if (TextUtils.isEmpty(inputView.getText().toString().trim())) {
                dialog.dismiss();
            } else {
                Ext2Kt.interceptFeebackQuit(context, new DismissAction(this, dialog));
            }
        }

        public FeedbackDialog create() {
            // create() calls show() before returning, so callers receive a dialog that is already
            // on screen.
            final FeedbackDialog dialog = new FeedbackDialog(context, R.style.DialogForGloss);
            dialog.setContentView(R.layout.view_fb_dialog);
            dialog.setCanceledOnTouchOutside(false);

            int[] size = {ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(true)};
            // Leaves 15dp on each side: on a 1080px-wide screen where 15dp is 45px, the window is
            // 1080 - 90 = 990px wide; height wraps the content.
            dialog.getWindow().setLayout(size[0]-ScreenUtils.dpToPx(15)*2, ViewGroup.LayoutParams.WRAP_CONTENT);

            ImageView screenShot = (ImageView) dialog.findViewById(R.id.feedback_iv_screenshot);
            setScreenshotView(dialog, screenShot);

            // Keep the screenshot preview in the screen's aspect ratio
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) screenShot.getLayoutParams();
            // Multiplies before dividing to keep integer precision: a 300px-wide preview on a
            // 1080x1920 screen gets 300 * 1920 / 1080 = 533px. This needs the layout to give the
            // view a fixed pixel width.
            layoutParams.height = layoutParams.width * ScreenUtils.getScreenHeight(false) / ScreenUtils.getScreenWidth();
            screenShot.setLayoutParams(layoutParams);

            // Without a screenshot the preview shows no image and gets no click handler; with one,
            // tapping it passes that bitmap to the bitmap listener if one is set.
            if (screenshot != null) {
                screenShot.setImageBitmap(screenshot);
                screenShot.setClickable(true);
                screenShot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bitmapListener != null) {
                            bitmapListener.onBitmap(screenshot);
                        }
                    }
                });
            }

            final ImageButton closeBtn = (ImageButton) dialog.findViewById(R.id.feedback_btn_close);
            TextView title = (TextView) dialog.findViewById(R.id.view_fb_title);
            TextView tips = (TextView) dialog.findViewById(R.id.view_fb_tips);

            title.setText(R.string.feedback_tips_title);
            tips.setText(R.string.feedback_tips_desc);

            final EditText inputView = (EditText) dialog.findViewById(R.id.feedback_input_et);
            final ImageButton cbOne = (ImageButton) dialog.findViewById(R.id.feedback_cb_one);
            final ImageButton cbTwo = (ImageButton) dialog.findViewById(R.id.feedback_cb_two);
            // Draws both checkboxes from the dialog's flags, which start false.
            Ext2Kt.intoMutipleCheckBox(cbOne, dialog.optionOneChecked);
            Ext2Kt.intoMutipleCheckBox(cbTwo, dialog.optionTwoChecked);

            final DialogSendBtn sendButton = (DialogSendBtn) dialog.findViewById(R.id.feedback_btn_send);
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (sendListener != null) {
                        // The send listener is called from the button's animation callback; an
                        // empty field is sent as an empty string and other text is sent untrimmed.
                        sendButton.doAnimation(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                String inputText = "";
                                if (!TextUtils.isEmpty(inputView.getText())) {
                                    inputText = inputView.getText().toString();
                                }
                                sendListener.onSend(view, dialog.optionOneChecked, dialog.optionTwoChecked, inputText);
                                return null;
                            }
                        });
                    }
                }
            });
            // Starts disabled; the checkbox and text listeners below enable it once either option
            // is checked or the trimmed input is non-empty, and disable it again when none of
            // these holds.
            sendButton.enableBtn(false);

            TextView bug = (TextView) dialog.findViewById(R.id.feedback_tv_option_one);
            PinyinTypefaceHelper.getInstance(this.context).setBoldTypeface(bug);

            View optionOne = dialog.findViewById(R.id.feedback_optione_one_container);
            optionOne.setClickable(true);
            optionOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards a tap anywhere on the row to the checkbox, so both go through the
                    // same toggle logic.
                    cbOne.performClick();
                }
            });
            cbOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flip, redraw, then recompute the send button from both flags and the text.
                    // Example: option one off, option two on, empty text; unchecking option two
                    // leaves all three false, so send is disabled.
                    dialog.optionOneChecked = !dialog.optionOneChecked;
                    Ext2Kt.intoMutipleCheckBox(cbOne, dialog.optionOneChecked);
                    if (dialog.optionOneChecked || dialog.optionTwoChecked || ! TextUtils.isEmpty(inputView.getText().toString().trim())) {
                        sendButton.enableBtn(true);
                    } else {
                        sendButton.enableBtn(false);
                    }
                }
            });

            View optionTwo = dialog.findViewById(R.id.feedback_optione_two_container);
            optionTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cbTwo.performClick();
                }
            });
            cbTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.optionTwoChecked = !dialog.optionTwoChecked;
                    Ext2Kt.intoMutipleCheckBox(cbTwo, dialog.optionTwoChecked);
                    if (dialog.optionOneChecked || dialog.optionTwoChecked || ! TextUtils.isEmpty(inputView.getText().toString().trim())) {
                        sendButton.enableBtn(true);
                    } else {
                        sendButton.enableBtn(false);
                    }
                }
            });

            inputView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Reads the field itself rather than s, applying the same trimmed-emptiness
                    // rule as the checkbox handlers.
                    if (dialog.optionOneChecked || dialog.optionTwoChecked || ! TextUtils.isEmpty(inputView.getText().toString().trim())) {
                        sendButton.enableBtn(true);
                    } else {
                        sendButton.enableBtn(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // The back key goes through confirmDismiss, matching the close button's handling
            // below.
            DialogBackHandler.install(dialog, () -> confirmDismiss(inputView, dialog));

            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rule as confirmDismiss, with an inline callback in place of
                    // DismissAction.
                    if (TextUtils.isEmpty(inputView.getText().toString().trim())) {
                        dialog.dismiss();
                    } else {
                        Ext2Kt.interceptFeebackQuit(context, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                dialog.dismiss();
                                return null;
                            }
                        });
                    }
                }
            });

            dialog.show();
            return dialog;
        }
    }
}
