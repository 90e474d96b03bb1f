/*
 * Shows a bottom sheet that explains one Chinese character: the character text, an explanation, an
 * audio button and a picture sized to fit the space the text leaves free. The Builder constructor
 * creates a ResourceAudioController with the theme colour. create() wires that controller to the
 * audio button and releases it whenever the dialog closes, then calls the caller's
 * DismissListener. The picture is added only after the first layout pass, because its size depends
 * on the measured height of the text block. If the character has no interpretation, the dialog is
 * returned with only the window and buttons set up.
 */
package com.teltatro.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.CharacterEntry;
import com.teltatro.data.bean.unproguard.common.PictureInfo;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.bussiness.ResourceAudioController;
import com.teltatro.utils.common.ImageUtils;
import com.teltatro.utils.common.ThemeResources;

public class CharacterDialog extends Dialog {
    public CharacterDialog(Context context) {
        super(context);
    }

    public CharacterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private CharacterEntry character;
        private boolean showBottomButton;
        private int topMargin;
        private DismissListener dismissListener;
        private ResourceAudioController audioPlayer;



        /**
         * topMargin is the gap kept above the sheet. showBottomButton decides whether the bottom
         * button is shown or replaced by a padding view.
         */
        public Builder(Context context, CharacterEntry character, boolean showBottomButton, int topMargin, DismissListener dismissListener) {
            this.context = context;
            this.character = character;
            this.showBottomButton = showBottomButton;
            this.topMargin = topMargin;
            this.dismissListener = dismissListener;

            // Both theme fields receive the same themeColor attribute colour before the audio
            // controller is created from them.
            app.course.ThemeResources themeResources = new app.course.ThemeResources(context);
            themeResources.themeColor = ThemeResources.getThemeAttrColor(this.context, R.attr.themeColor);
            themeResources.themeAttrValue = ThemeResources.getThemeAttrColor(this.context, R.attr.themeColor);
            audioPlayer = new ResourceAudioController(context, themeResources);

        }

        public CharacterDialog create() {
            final CharacterDialog characterDialog = new CharacterDialog(this.context, R.style.BlackMaskDialog);
            characterDialog.setContentView(R.layout.dialog_character_interpretate);
            Window dialogWindow = characterDialog.getWindow();
            // The window sits at the bottom of the screen, spans the full width, is as tall as the
            // screen minus topMargin and uses a light 0.1 dim.
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.BottomDialogAnimation);
            final int screenHeight = ScreenUtils.getScreenHeight(false);
            final int rH = screenHeight - this.topMargin;
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.dimAmount = 0.1f;
            lp.width = ScreenUtils.getScreenWidth();
            lp.height = rH;
            dialogWindow.setAttributes(lp);
            // Stops and releases the player on every dismiss, including back press and outside
            // taps, and only then notifies the caller's listener.
            characterDialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if(audioPlayer != null){
                        audioPlayer.stopPlayback();
                        audioPlayer.releasePlayer();
                    }
                    if(dismissListener != null){
                        dismissListener.onDismiss();
                    }
                }
            });

            // The back view and the bottom button both stop the audio before dismissing, and
            // dismissing also fires the listener above.
            characterDialog.findViewById(R.id.backView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(audioPlayer != null){
                        audioPlayer.stopPlayback();
                        audioPlayer.releasePlayer();
                    }
                    if(characterDialog != null){
                        characterDialog.dismiss();
                    }

                }
            });

            View bottomCancelBtn = characterDialog.findViewById(R.id.btn_dosomething);

            bottomCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(audioPlayer != null){
                        audioPlayer.stopPlayback();
                        audioPlayer.releasePlayer();
                    }
                    if(characterDialog != null){
                        characterDialog.dismiss();
                    }
                }
            });

            // paddingBottom is the height reserved for the bottom button when sizing the picture:
            // 0 when the button is hidden, 84dp when it is shown.
            int paddingBottom = 0;
            if(!this.showBottomButton) {
                bottomCancelBtn.setVisibility(View.GONE);
                characterDialog.findViewById(R.id.view_paddingBottom).setVisibility(View.VISIBLE);
            }
            else {
                paddingBottom = ScreenUtils.dpToPx(84.0f);
            }
            characterDialog.setCanceledOnTouchOutside(true);
            characterDialog.setCancelable(true);
            PictureInfo info = this.character.getCharacterInterpretation();
            if(info == null){
                return characterDialog;
            }

            // imageSize (40dp) is the picture's total margin on each axis, split into 20dp per
            // side below. The maximum height is 56% of the sheet height, rounded, minus that
            // margin; the maximum width is the screen width minus it.
            int imageSize = ScreenUtils.dpToPx(40.0f);
            final int imageViewMaxHeight = (int) ((ScreenUtils.getScreenHeight(false) - this.topMargin) * 0.56f + 0.5f) - imageSize;
            final int imageViewMaxWidth = ScreenUtils.getScreenWidth() - imageSize;  // 左右各20dp

            TextView textView = characterDialog.findViewById(R.id.characterText);
            textView.setText(ChineseTextUtils.chooseChineseText(this.character.Txt, this.character.Txt_Trad));
            TextView descText = characterDialog.findViewById(R.id.descriptionText);
            descText.setText(info.getExplanation());
            final ImageView imageButton = characterDialog.findViewById(R.id.audioBtn);
            // A tap passes speed -1.0f. A long press plays at 0.65f and returns true, so the tap
            // handler does not also fire.
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    audioPlayer.playResourceWithSpeed(character.getWordResource(), imageButton, -1.0f);
                }
            });
            imageButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    audioPlayer.playResourceWithSpeed(character.getWordResource(), imageButton, 0.65f);
                    return true;
                }
            });
            final LinearLayout layout = characterDialog.findViewById(R.id.txt_layout);

            final int bl = paddingBottom;
            // Runs once the text block has been laid out. The listener removes itself first, so
            // the layout pass caused by adding the picture does not run it again.
            layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // The text block's measured height is taken from the sheet height, together
                    // with the button space and the margin, to get the room left for the picture.
                    int realImageViewWidth = layout.getMeasuredHeight();
                    int realImageViewHeight = rH - realImageViewWidth - bl - imageSize;

                    // The picture is a square whose side is the smallest of the free height and
                    // the two maxima. For example, a 1600px sheet with 500px of text, 252px for
                    // the button and a 120px margin leaves 728px free. The maximum width is 1080 -
                    // 120 = 960 and the maximum height is (int) 896.5 - 120 = 776, so the side is
                    // 728px.
                    int layoutSize = Math.min(Math.min(realImageViewHeight, imageViewMaxWidth),imageViewMaxHeight);
                    ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(layoutSize, layoutSize);
                    layoutParams.bottomMargin = (int)((float)imageSize * 0.5f);
                    layoutParams.topMargin = (int)((float)imageSize * 0.5f);
                    layoutParams.leftMargin = (int)((float)imageSize * 0.5f);
                    layoutParams.rightMargin = (int)((float)imageSize * 0.5f);
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    imageView.setLayoutParams(layoutParams);
                    // Inserted at index 0 so the picture sits above the text inside the layout.
                    layout.addView(imageView,0);
                    ImageUtils.loadImage(context, imageView, info.getPath(), info.getUrl());
                }
            });

            return characterDialog;
        }
    }

    /**
     * Caller's callback, invoked after the audio player has been stopped and released on dismiss.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
