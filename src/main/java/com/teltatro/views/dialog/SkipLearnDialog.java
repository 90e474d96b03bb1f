/*
 * Builds a fullscreen dialog with a skip button and a learn button, whose click listeners come
 * from the caller. Neither an outside tap, the back key nor the full-screen mask closes it, so the
 * caller's listeners must dismiss it. The panel width is the screen width minus 80dp, limited to
 * between 295dp and 420dp, and the panel height is four thirds of that width.
 */
package com.teltatro.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;

public class SkipLearnDialog extends Dialog {


    public SkipLearnDialog(Context context) {
        super(context);
    }

    public SkipLearnDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder{
        private Context context;
        private View.OnClickListener skipListener;
        private View.OnClickListener learnListener;

        public Builder(Context context, View.OnClickListener skip,View.OnClickListener learn){
            this.context = context;
            this.skipListener = skip;
            this.learnListener = learn;
        }

        public SkipLearnDialog create(){
            SkipLearnDialog dialog = new SkipLearnDialog(context, R.style.Theme_AppCompat_Dialog_Fixed);
            dialog.setContentView(R.layout.layout_skip_learn_dialog);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // init size
            View mask = dialog.findViewById(R.id.dlg_mask);
            ViewGroup.LayoutParams lp = mask.getLayoutParams();
            lp.height = ScreenUtils.getScreenHeight(false);
            lp.width = ScreenUtils.getScreenWidth();
            mask.setLayoutParams(lp);

            // The empty listener makes the mask consume taps, so touches outside the panel do
            // nothing.
            mask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // init size
            View panel =dialog.findViewById(R.id.dlg_skip_lam_panel);

            int width = ScreenUtils.getScreenWidth();
            int dw = ScreenUtils.dpToPx(295);
            int maxDw = ScreenUtils.dpToPx(420);
            int marginLeft = ScreenUtils.dpToPx(80);
            int calcw = width-marginLeft;

            // Example at density 2 with a 1080px screen: calcw = 1080 - 160 = 920, which is above
            // 840 (420dp), so dw = 840. At density 3, calcw = 840 is below 885 (295dp), so dw
            // stays 885.
            if(calcw>=dw){
                if(calcw>=dw&&calcw<=maxDw){
                    dw = calcw;
                }else if(calcw>maxDw){
                    dw = maxDw;
                }else {
                    dw = 0;
                }
            }

            // The height is four thirds of the width, so a width of 840 gives a height of 1120.
            int dh = (int) (1.3333334f*dw);
            ViewGroup.LayoutParams vg = panel.getLayoutParams();
            vg.width = dw;
            vg.height = dh;
            panel.setLayoutParams(vg);


            dialog.findViewById(R.id.dlg_skip_lam_skip_btn).setOnClickListener(this.skipListener);
            dialog.findViewById(R.id.dlg_skip_lam_lam_btn).setOnClickListener(this.learnListener);
            // The dialog cannot be cancelled by an outside tap or the back key, so it stays until
            // a button listener dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            return  dialog;
        }
    }
}
