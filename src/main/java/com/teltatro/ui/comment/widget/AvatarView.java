/*
 * Shows a user avatar inside a rounded container with a small label badge, inflated from
 * layout_avatar into this FrameLayout. The starting image comes from a styled attribute, and the
 * badge is sized to 40% of the container's width after its first layout. Images can be set from a
 * resource or from a URL through Universal Image Loader, which caches in memory and on disk and
 * shows the default user icon while loading, for empty URLs and on failure.
 */
package com.teltatro.ui.comment.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.teltatro.R;
import com.teltatro.StyleableAttrs;
import com.teltatro.ui.layouts.RCRelativeLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class AvatarView extends FrameLayout {

    /**
     * Index into the AvatarView styleable array where the default icon resource is read.
     */
    public static final int DEFAULT_ATTR_INDEX = 0;

    public ImageView avatarImg;

    RCRelativeLayout avatarContainer;

    ImageView labelIcon;

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so inflation and attribute reading happen once per view.
     */
    public AvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.layout_avatar, this, true);

        avatarImg = (ImageView) layout.findViewById(R.id.avatar_img);
        avatarContainer = (RCRelativeLayout) layout.findViewById(R.id.avatar_contanier);
        labelIcon = (ImageView) layout.findViewById(R.id.label_icon);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.AvatarStyleables.AvatarView);
        // Without the attribute, the default user icon is used.
        int defaultIcon = a.getResourceId(DEFAULT_ATTR_INDEX, R.drawable.default_user_icon2);
        // The TypedArray is recycled right after reading, since it is a pooled resource.
        a.recycle();

        // The container's measured width is unknown during construction, so badge sizing waits for
        // the first global layout.
        this.avatarContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the badge is sized only once and later size
                // changes of the container do not resize it.
                AvatarView.this.avatarContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int containerSideLength = avatarContainer.getMeasuredWidth();
                // Adding 0.5 before truncating rounds to the nearest pixel: a 101 px container
                // gives 40.4 + 0.5 = 40.9, so 40 px.
                int labelIconSideLength = (int) (containerSideLength * 0.4f + 0.5f);
                labelIcon.getLayoutParams().width = labelIconSideLength;
                labelIcon.getLayoutParams().height = labelIconSideLength;
                // Changing the params fields directly does not trigger a new layout, hence the
                // explicit request.
                labelIcon.requestLayout();
            }
        });

        avatarImg.setImageResource(defaultIcon);
    }

    public void hideLabelIcon() {
        labelIcon.setVisibility(GONE);
    }

    /**
     * Resets to the fixed default icon, not to the icon set by the attribute.
     */
    public void resetAvatar() {
        avatarImg.setImageResource(R.drawable.default_user_icon2);
    }

    public void setAvatar(int resId) {
        avatarImg.setImageResource(resId);
    }

    public void setAvatar(String url) {
        // A null or empty URL leaves the current image unchanged.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        DisplayImageOptions option = new DisplayImageOptions.Builder()
                .displayer(new SimpleBitmapDisplayer())
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.drawable.default_user_icon2)
                .showImageForEmptyUri(R.drawable.default_user_icon2)
                .showImageOnFail(R.drawable.default_user_icon2)
                .build();

        ImageLoader.getInstance().displayImage(url, avatarImg, option);

    }

    public void setLabelIcon(int labelType) {
        // The badge is made visible first and then hidden again for every type other than 0, so
        // only type 0 ends up showing it.
        labelIcon.setVisibility(VISIBLE);
        // label type 0 marks an administrator
        if (labelType == 0) {
            labelIcon.setImageResource(R.drawable.icon_administrator);
        } else {
            hideLabelIcon();
        }
    }

}
