/*
 * Builds a fullscreen dialog that reports a level number. It has a full-screen mask that closes
 * the dialog when tapped and a content panel whose width is limited by the screen width and by a
 * fixed maximum. The Builder takes the level and formats it into a string resource, and a button,
 * an outside tap or the back key all close the dialog.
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

import java.util.Locale;

public class LevelDialog extends Dialog {

    public LevelDialog(Context context) {
        super(context);
    }

    public LevelDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;
        private int level;


        public Builder(Context context,int level){
            this.context = context;
            this.level = level;
        }

        public LevelDialog create(){
            final LevelDialog dialog = new LevelDialog(context, R.style.Theme_AppCompat_Dialog_Fixed);
            dialog.setContentView(R.layout.layout_level_dialog);
            // The fullscreen flag hides the status bar while the dialog is shown, so the mask can
            // cover the whole screen.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // The mask is sized to the screen in pixels and dismisses on any tap, so a tap
            // anywhere outside the panel closes the dialog.
            View mask = dialog.findViewById(R.id.dlg_mask);
            ViewGroup.LayoutParams lp = mask.getLayoutParams();
            lp.height = ScreenUtils.getScreenHeight(false);
            lp.width = ScreenUtils.getScreenWidth();
            mask.setLayoutParams(lp);

            mask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            /*
             * init size
             */
            View panel = dialog.findViewById(R.id.dlg_level_panel);
            int width = ScreenUtils.getScreenWidth();
            int maxWidth = ScreenUtils.dpToPx(420);

            int marginLeft = ScreenUtils.dpToPx(60);
            int panelWidth = width - marginLeft;
            // On a 1080px-wide screen at density 3, 1080 - 180 = 900, which is below the 1260px
            // cap, so the panel is 900px wide; only very wide screens hit the 420dp cap.
            int finalDialogWidth = Math.min(panelWidth, maxWidth);
            ViewGroup.LayoutParams panelLp = panel.getLayoutParams();
            panelLp.width = finalDialogWidth;
            panel.setLayoutParams(panelLp);

            TextView levelText = dialog.findViewById(R.id.dlg_level_text);
            String lastTxt = context.getResources().getString(R.string.board_level);
            // The string resource must hold one format placeholder for the integer level;
            // Locale.US keeps the digits ASCII whatever the device locale is.
            levelText.setText(String.format(Locale.US,lastTxt, level));
            dialog.findViewById(R.id.dlg_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(dialog != null){
                        dialog.dismiss();
                    }
                }
            });

            // Besides the mask and the button, the back key and an outside tap also close the
            // dialog.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            return dialog;
        }
    }
}
