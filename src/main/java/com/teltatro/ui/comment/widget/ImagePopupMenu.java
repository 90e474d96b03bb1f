/*
 * Shows a one-button popup tied to an image Uri; tapping the button passes that Uri to an
 * ImageSelectListener and closes the popup. The constructor inflates the layout, wires the button
 * and applies the window defaults. showAtAnchor places the popup's top-left corner at the centre
 * of an anchor view. As in the comment menu, a nested builder holds one static popup that each
 * create replaces, so listener and style setters must follow create directly.
 */
package com.teltatro.ui.comment.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.teltatro.R;

public class ImagePopupMenu extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View contentView;

    private Uri uri;

    /**
     * Null unless the builder's setListener was called; a tap then only dismisses.
     */
    private ImageSelectListener listener;

    private LinearLayout deleteButton;

    private int screenWidth;
    private int popupWidth;

    public ImagePopupMenu(Context c, Uri u) {
        super(c);
        context = c;
        uri = u;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_image_menu, null);
        setContentView(contentView);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        bindViews();
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupMenuAnimation);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        measureWidth();
    }

    private void bindViews() {
        deleteButton = contentView.findViewById(R.id.delete_comment);

        deleteButton.setOnClickListener(this);
    }

    private void measureWidth() {
        contentView.measure(0, 0);
        popupWidth = contentView.getMeasuredWidth();
    }

    private void setListener(ImageSelectListener listener) {
        this.listener = listener;
    }

    private void notifySelected() {
        if (listener != null) {
            listener.onImageSelected(uri);
        }
    }

    public void showAtAnchor(View anchor) {
        // A GONE anchor has no usable position, so the popup opens at the window's top-left corner
        // instead.
        if (anchor.getVisibility() == View.GONE) {
            showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        } else {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            // Place the popup at the centre of the anchor
            this.showAtLocation(
                    anchor,
                    Gravity.NO_GRAVITY,
                    (int)(location[0] + anchor.getMeasuredWidth()*0.5f),
                    (int)(location[1] + anchor.getMeasuredHeight()*0.5f)
            );
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_comment:
                notifySelected();
                break;
        }
        // Runs after every tap, so the popup closes whether or not a listener was notified.
        dismiss();
    }

    /**
     * Receives the same Uri the popup was constructed with.
     */
    public interface ImageSelectListener {
        void onImageSelected(Uri uri);
    }

    public static class ImagePopupMenuBuilder {
        /**
         * Shared static slot; create overwrites it, so the setters always target the most recently
         * created popup.
         */
        private static ImagePopupMenu popup;

        public static ImagePopupMenuBuilder builder;

        public static ImagePopupMenuBuilder create(Context c, Uri u) {
            if (builder == null) {
                builder = new ImagePopupMenuBuilder();
            }
            popup = new ImagePopupMenu(c,u);
            return builder;
        }

        public ImagePopupMenuBuilder setAnimationStyle3(int res) {
            popup.setAnimationStyle(res);
            return this;
        }

        public ImagePopupMenuBuilder setBackground(Drawable d) {
            popup.setBackgroundDrawable(d);
            return this;
        }

        public ImagePopupMenuBuilder setListener(ImageSelectListener listener) {
            popup.setListener(listener);
            return this;
        }

        public ImagePopupMenuBuilder setTouchable3(boolean touchable) {
            popup.setTouchable(touchable);
            return this;
        }

        public ImagePopupMenu getPopupWindow() {
            // update() applies any settings changed through the builder if the window is already
            // showing.
            popup.update();
            return popup;
        }
    }
}
