/*
 * Builds and shows a feedback dialog with a screenshot preview, two toggle options, a text box and
 * a send button. Builder collects the listeners and the screenshot, and create() inflates the
 * layout, sizes the window, wires up every view and shows the dialog before returning it. The two
 * option flags live on the dialog instance, and the send handler reads them. The text watcher and
 * the first option's toggle enable the send button only while the first option is checked or the
 * trimmed text is non-empty. With text typed, closing by the close button or by back press goes
 * through Ext2Kt.interceptFeebackQuit. dismiss() releases the screenshot view first.
 */
package com.teltatro.views.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.zalsalix.ext.DialogBackHandler;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ui.common.DialogSendBtn;

import kotlin.Unit;

public class FeedbackDialog extends android.app.Dialog {

    /**
     * Receives the builder's screenshot bitmap when the preview image is tapped.
     */
    public interface OnBitmapListener {
        void onBitmap(Bitmap bitmap);
    }

    /**
     * Called from the send button's animation callback with the two option states and the raw
     * text, or an empty string when the box is empty.
     */
    public interface OnSendClickListener {
        void onSend(View v, boolean firstOptionChecked, boolean secondOptionChecked, String message);
    }

    public FeedbackDialog(Context context) {
        super(context);
    }

    public FeedbackDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Both flags start false, so the option buttons are first drawn unchecked. The option toggles
     * and the text watcher change them, and the send handler reads them at send time.
     */
    public boolean firstOptionChecked = false;
    public boolean secondOptionChecked = false;

    /**
     * Set by create() through setScreenshotView and cleared by releaseImage().
     */
    private ImageView screenshotView;

    /**
     * Detaches the click listener and drawable from the preview so it no longer holds the
     * screenshot. The null check makes a second call do nothing.
     */
    public void releaseImage() {
        if (screenshotView != null) {
            screenshotView.setOnClickListener(null);
            screenshotView.setClickable(false);
            screenshotView.setImageDrawable(null);
            screenshotView = null;
        }
    }
    @Override
    public void dismiss() {
        // Released before the base dismiss, so the close button, back handling and a direct
        // dismiss all drop the image.
        releaseImage();
        super.dismiss();
    }

    static public class Builder {
        private Context context;

        private OnSendClickListener sendListener;
        private OnBitmapListener bitmapListener;
        /**
         * Stays null unless setScreenshot is called, in which case the preview gets no image and
         * no click handler.
         */
        private android.graphics.Bitmap screenshot = null;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBitmapListener(OnBitmapListener listener){
            this.bitmapListener = listener;
            return this;
        }

        public Builder setSendListener(OnSendClickListener listener) {
            this.sendListener = listener;
            return this;
        }

        public Builder setScreenshot(Bitmap screenShotBitmap) {
            screenshot = screenShotBitmap;
            return this;
        }

        /**
         * Passed to Ext2Kt.interceptFeebackQuit from back handling. Invoking it dismisses the
         * dialog and returns null in place of Unit.
         */
        private static class DismissCallback implements Function0<Unit> {
            final Builder builder;
            final FeedbackDialog dialog;

            DismissCallback(final Builder builder, final FeedbackDialog dialog) {
                this.builder = builder;
                this.dialog = dialog;
            }

            @Override
            public Unit invoke() {
                dialog.dismiss();
                return null;
            }
        }

        /**
         * The trimmed text decides the path. Whitespace-only input counts as empty and dismisses
         * at once, while real text hands a dismissing callback to Ext2Kt.interceptFeebackQuit
         * instead of closing directly.
         */
        private void handleBackPress(final EditText editText, final FeedbackDialog feedbackDialog) {
            if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                Ext2Kt.interceptFeebackQuit(context, new DismissCallback(this, feedbackDialog));
            }
            else {
                feedbackDialog.dismiss();
            }
        }


        public FeedbackDialog create() {
            final FeedbackDialog dialog = new FeedbackDialog(this.context, R.style.CustomDialog);
            dialog.setContentView(R.layout.a_layout_selector_feedback);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            // Index 0 of the array picks the screen width, and 15 dp is taken off each side. On a
            // 1080 px screen at 3x density the window is 1080 - 90 = 990 px wide.
            int dialogWidth = new int[]{ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(true)}[0]
                    - ScreenUtils.dpToPx(15f) * 2;
            window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView screenshotView = dialog.findViewById(R.id.img_screenshot);
            setScreenshotView(dialog, screenshotView);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) screenshotView.getLayoutParams();
            // Gives the preview the screen's aspect ratio, starting from the width already in its
            // layout params, so that width must be a pixel size. Multiplying before dividing keeps
            // integer precision, e.g. 300 * 2340 / 1080 = 650.
            layoutParams.height = layoutParams.width * ScreenUtils.getScreenHeight(false) / ScreenUtils
                    .getScreenWidth();
            screenshotView.setLayoutParams(layoutParams);
            if (screenshot != null) {
                screenshotView.setImageBitmap(screenshot);
                screenshotView.setClickable(true);
                // The click reports the builder's screenshot, read when tapped, and does nothing
                // without a bitmap listener.
                screenshotView.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        if (bitmapListener != null) {
                            bitmapListener.onBitmap(screenshot);
                        }
                    }
                });
            }


            ImageButton btnClose = (ImageButton) dialog.findViewById(R.id.btn_close);

            final EditText feedbackInput = (EditText) dialog.findViewById(R.id.feedbackInput);

            final ImageButton firstOption = (ImageButton) dialog.findViewById(R.id.img_drawSketch);
            final ImageButton secondOption = (ImageButton) dialog.findViewById(R.id.img_typeDetail);
            // Draws both option buttons in the starting state taken from the dialog's flags.
            Ext2Kt.intoMutipleCheckBox(firstOption, dialog.firstOptionChecked);
            Ext2Kt.intoMutipleCheckBox(secondOption, dialog.secondOptionChecked);

            final DialogSendBtn btnSend = dialog.findViewById(R.id.btnSend);

            btnSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no send listener the click does nothing, not even the animation. The
                    // message is read inside the animation callback, so it reflects the text at
                    // the moment that callback runs.
                    if (sendListener != null) {
                        btnSend.doAnimation(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                String message = "";
                                if (!TextUtils.isEmpty(feedbackInput.getText())) {
                                    message = feedbackInput.getText().toString();
                                }
                                sendListener.onSend(v, dialog.firstOptionChecked, dialog.secondOptionChecked, message);
                                return null;
                            }
                        });

                    }
                }
            });
            // The send button starts disabled and is enabled only by the first option's toggle or
            // by the text watcher.
            btnSend.enableBtn(false);

            TextView titleTv = (TextView) dialog.findViewById(R.id.title);
            PinyinTypefaceHelper.getInstance(this.context).setBoldTypeface(titleTv);

            View firstOptionDiv = dialog.findViewById(R.id.div_drawSketch);
            firstOptionDiv.setClickable(true);
            // Tapping the option row forwards the click to the button, so both routes run the same
            // toggle.
            firstOptionDiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    firstOption.performClick();
                }
            });

            firstOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.firstOptionChecked = !dialog.firstOptionChecked;
                    Ext2Kt.intoMutipleCheckBox(firstOption, dialog.firstOptionChecked);
                    // The send button is on when the first option is checked or the trimmed text
                    // is non-empty. The second option plays no part in this rule.
                    if(dialog.firstOptionChecked || !TextUtils.isEmpty(feedbackInput.getText().toString().trim())){
                        btnSend.enableBtn(true);
                    }else {
                        btnSend.enableBtn(false);
                    }
                }
            });

            View secondOptionDiv = dialog.findViewById(R.id.div_typeDetail);
            secondOptionDiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    secondOption.performClick();
                }
            });
            secondOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only flips the flag and redraws the button. Unlike the first option it
                    // leaves the send button alone, and the next text change overwrites this flag.
                    dialog.secondOptionChecked = !dialog.secondOptionChecked;
                    Ext2Kt.intoMutipleCheckBox(secondOption, dialog.secondOptionChecked);
                }
            });
            TextWatcher textChangeAction = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Typed text forces the second option on and clearing the text turns it off,
                    // overriding any manual toggle. For example, typing "a" checks it, and
                    // deleting back to only spaces unchecks it.
                    if (!TextUtils.isEmpty(feedbackInput.getText().toString().trim())) {
                        dialog.secondOptionChecked = true;
                        Ext2Kt.intoMutipleCheckBox(secondOption, dialog.secondOptionChecked);
                    } else {
                        dialog.secondOptionChecked = false;
                        Ext2Kt.intoMutipleCheckBox(secondOption, dialog.secondOptionChecked);
                    }
                    // Same enable rule as the first option's toggle, so both paths leave the
                    // button in the same state.
                    if(dialog.firstOptionChecked || !TextUtils.isEmpty(feedbackInput.getText().toString().trim())){
                        btnSend.enableBtn(true);
                    }else {
                        btnSend.enableBtn(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            };
            EditText inputView = feedbackInput;
            FeedbackDialog targetDialog = dialog;
            inputView.addTextChangedListener(textChangeAction);
            Builder self = this;
            // Back presses are routed to handleBackPress so they follow the same text check as the
            // close button.
            DialogBackHandler.install(targetDialog, () -> self.handleBackPress(inputView, targetDialog));

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Mirrors handleBackPress but with an inline dismissing callback.
                    String trim = feedbackInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(trim)) {
                        Ext2Kt.interceptFeebackQuit(Builder.this.context, new Function0<Unit>() {
                            
                            @Override
                            public Unit invoke() {
                                dialog.dismiss();
                                return null;
                            }
                        });
                    } else {
                        dialog.dismiss();
                    }
                }
            });

            // The dialog is already showing when create() returns it.
            dialog.show();
            return dialog;
        }
    }

    /**
     * Lets the builder store the preview view on the dialog so releaseImage can find it later.
     */
    static void setScreenshotView(FeedbackDialog feedbackDialog, ImageView imageView) {
        feedbackDialog.screenshotView = imageView;
    }
}
