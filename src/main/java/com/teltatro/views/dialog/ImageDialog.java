/*
 * Shows a bitmap in a dialog scaled to the container's natural width, and frees it on close.
 * Builder.create() copies the caller's bitmap, so the dialog owns and recycles its own copy
 * without touching the original. dismiss() always runs release() first, which clears the image
 * view and recycles the copy. A tap on the container dismisses the dialog.
 */
package com.teltatro.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.teltatro.R;

public class ImageDialog extends Dialog {
    private Bitmap bitmap;
    private ImageView imageView;

    public ImageDialog(Context context) {
        super(context);
    }

    public ImageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        this.release();
        super.dismiss();
    }

    /**
     * Clears the image view's listener and drawable before recycling the bitmap. A second call
     * finds both fields null and does nothing.
     */
    public void release(){
        if(this.imageView != null){
            this.imageView.setOnClickListener(null);
            this.imageView.setImageDrawable(null);
            this.imageView = null;
        }

        if(this.bitmap != null && !this.bitmap.isRecycled()){
            this.bitmap.recycle();
        }

        this.bitmap = null;

    }


    public static class Builder {
        private Context context;
        private Bitmap bitmap = null;

        public Builder(Context context){
            this.context = context;
        }

        public Builder setBitmap(Bitmap bitmap){
            this.bitmap = bitmap;
            return this;
        }

        public ImageDialog create(){
            final ImageDialog dialog = new ImageDialog(this.context, R.style.BlackMaskDialog_NoTitle);
            dialog.setContentView(R.layout.dialog_image_viewer);
            dialog.setCanceledOnTouchOutside(false);
            View root = dialog.findViewById(R.id.image_dialog_container);
            // Measured with UNSPECIFIED specs so the container reports its natural width before it
            // is resized.
            root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Without a usable bitmap, the container keeps its layout size and the image view
            // field is never set.
            if(this.bitmap != null && !this.bitmap.isRecycled()) {
                // Copies the bitmap as immutable, so the recycle in release() affects only the
                // dialog's copy.
                dialog.bitmap = this.bitmap.copy(this.bitmap.getConfig(), false);
                int bw = dialog.bitmap.getHeight();
                int bh = dialog.bitmap.getWidth();
                // The height keeps the bitmap's aspect ratio at the measured width; here bh holds
                // the bitmap width and bw its height. For example, a measured width of 1000 with a
                // bitmap 500 wide and 250 tall gives 1000 / 500 * 250 = 500.
                int wh = (int) ((float) root.getMeasuredWidth() / bh * bw);

                root.setLayoutParams(new FrameLayout.LayoutParams(
                        root.getMeasuredWidth(),
                        wh));
                dialog.imageView = dialog.findViewById(R.id.imageViewContainer);
                dialog.imageView.setImageBitmap(dialog.bitmap);
            }
            root.setClickable(true);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
