/*
 * Builds a feedback dialog that shows a screenshot preview, a text field and an animated send
 * button. The window is screen width minus a 15dp margin on each side, and the preview keeps the
 * screen's aspect ratio. The send button stays disabled until the trimmed text is non-empty; it
 * then plays its animation and hands the trimmed text to the send listener. create() also shows
 * the dialog before returning it.
 */
package com.teltatro.views.dialog;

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
import com.zalsalix.ui.common.DialogSendBtn;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public class ScreenshotDialog extends Dialog {


    public ScreenshotDialog(Context context) {
        super(context);
    }

    public ScreenshotDialog(Context context, int theme) {
        super(context, theme);
    }


    /**
     * The setters return the builder for chaining and must be called before create(), because
     * create() reads the listeners and the screenshot when it wires up the views.
     */
    public static class Builder {
        private Context context;
        private OnSendClickListener sendListener;
        private OnBitmapListener bitmapListener;
        private Bitmap screenshot = null;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBitmapListener(OnBitmapListener onBitmapListener) {
            this.bitmapListener = onBitmapListener;
            return this;
        }

        public Builder setSendListener(OnSendClickListener onSendClickListener) {
            this.sendListener = onSendClickListener;
            return this;
        }

        public Builder setScreenshot(Bitmap screenShotBitmap){
            this.screenshot = screenShotBitmap;
            return this;
        }

        public ScreenshotDialog create() {
            //发送截屏
            final ScreenshotDialog dialog = new ScreenshotDialog(context, R.style.fuzzyBackgroundDialog);
            dialog.setContentView(R.layout.view_report_dialog);
            // Outside taps do not close this dialog; it closes through the close button or the
            // back key.
            dialog.setCanceledOnTouchOutside(false);
            //设置宽高
            int screenWidth = ScreenUtils.getScreenWidth();
            int screenHeight = ScreenUtils.getScreenHeight(true);

            // On a 1080px screen at density 3, the margin is 45px per side, so the window is 990px
            // wide and as tall as its content.
            int panelWidth = screenWidth - ScreenUtils.dpToPx(15) * 2;

            dialog.getWindow().setLayout(panelWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView imageView = dialog.findViewById(R.id.screen_img);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // The preview height scales the layout's fixed width by the screen's height-to-width
            // ratio: a 600px width on a 1080x2340 screen gives 2340 * 600 / 1080 = 1300. This
            // needs a fixed width in the layout, because the negative MATCH_PARENT or WRAP_CONTENT
            // constants would give a negative height.
            int imgHeight = (ScreenUtils.getScreenHeight(false) * layoutParams.width / ScreenUtils.getScreenWidth());
            layoutParams.height = imgHeight;
            imageView.setLayoutParams(layoutParams);
            // Without a screenshot, the preview gets no bitmap and no click handler.
            if (screenshot != null) {
                imageView.setImageBitmap(screenshot);
                imageView.setClickable(true);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bitmapListener != null) {
                            bitmapListener.onBitmapReady(screenshot);
                        }
                    }
                });
            }
            ImageButton closeBtn = dialog.findViewById(R.id.screen_close);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            EditText editText = dialog.findViewById(R.id.screen_edit);
            final DialogSendBtn btn = dialog.findViewById(R.id.screen_send);
            // Without a send listener, taps on the button do nothing, not even the animation.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (sendListener != null) {
                        btn.doAnimation(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                // The message is sent only after the animation calls back, and it
                                // is the trimmed text or an empty string.
                                String res="";
                                if(!TextUtils.isEmpty(editText.getText()))
                                {
                                    res=editText.getText().toString().trim();
                                }


                                sendListener.onSendClick(view, res);

                                return null;
                            }
                        });
                    }
                }
            });
            // The button starts disabled and is enabled only by the text watcher below.
            btn.enableBtn(false);

            TextView reportTitleTextview = dialog.findViewById(R.id.textView15);
            PinyinTypefaceHelper typeface = PinyinTypefaceHelper.getInstance(this.context);
            typeface.setBoldTypeface(reportTitleTextview);

            dialog.findViewById(R.id.main_feel_good_btn).setVisibility(View.GONE);
            dialog.findViewById(R.id.main_feel_bad_btn).setVisibility(View.GONE);

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Whitespace-only input such as "   " trims to empty and keeps the button
                    // disabled; any visible character enables it.
                    String res = editText.getText().toString().trim();

                    if(TextUtils.isEmpty(res))
                    {
                        btn.enableBtn(false);
                    }
                    else
                    {
                        btn.enableBtn(true);
                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // The dialog is already showing when create() returns, so callers need not call show()
            // themselves.
            dialog.show();
            return dialog;
        }
    }

    /**
     * Receives the tapped send button and the trimmed message after its animation finishes.
     */
    public interface OnSendClickListener {
        void onSendClick(View view, String msg);
    }

    /**
     * Receives the screenshot the builder was given when the user taps the preview.
     */
    public interface OnBitmapListener {
        void onBitmapReady(Bitmap bitmap);
    }
}
