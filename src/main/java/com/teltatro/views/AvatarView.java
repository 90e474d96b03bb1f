/*
 * Shows a round-framed avatar image with an optional VIP badge. The constructor inflates the
 * layout, binds the views, and reads a default image and a border width from attributes; the
 * border takes the theme color. The image can come from a drawable id, an asset file, a direct
 * URL, or a file name turned into a URL. The stroke methods change the frame's width and color
 * later.
 */
package com.teltatro.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.utils.ResourceUrlUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.ImageUtils;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ext.Ext2Kt;

import java.io.IOException;
import java.io.InputStream;

public class AvatarView extends FrameLayout {

    @BindView(R.id.user_head_img)
    public ImageView mAvatar;

    @BindView(R.id.user_avatar_container)
    RCRelativeLayout mAvatarContanier;
    @BindView(R.id.vipIcon)
    CardView mVipIcon;

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Binding must run before the lines below, which use mAvatarContanier and mAvatar.
        ButterKnife.bind(this, inflater.inflate(R.layout.avatar_view, this, true));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AvatarView);
        // Index 1 is the default avatar drawable and index 0 the border width in pixels; the width
        // defaults to 5 dp converted to pixels.
        int defaultAvatar = a.getResourceId(1, R.drawable.ic_head_default);
        int borderWidth = a.getDimensionPixelSize(0, ScreenUtils.dpToPx(5f));
        a.recycle();

        int borderColor = ContextCompat.getColor(context, R.color.colorTheme);
        mAvatarContanier.setStrokeColor(borderColor);
        mAvatar.setImageResource(defaultAvatar);
        mAvatarContanier.setStrokeWidth(borderWidth);
    }

    public void hideVipIcon() {
        mVipIcon.setVisibility(GONE);
    }

    public void loadAvatarUrl(String avatarUrl) {
        // A null or empty URL is ignored, so the image that is showing stays.
        if (TextUtils.isEmpty(avatarUrl)) return;
        ImageUtils.loadMediaPicture(MainApplication.getContext(), mAvatar, avatarUrl);
    }

    public void resetAvatar() {
        mAvatar.setImageResource(R.drawable.ic_head_default);
    }

    public void showVipIcon() {
        mVipIcon.setVisibility(VISIBLE);
    }

    /**
     * If the asset can't be opened, the exception is swallowed and the image stays as it was. If
     * it opens but can't be decoded, decodeStream returns null and the image is cleared. The
     * stream is closed in every case once opened.
     */
    public void setAssetAvatar(String asset) {
        if(TextUtils.isEmpty(asset)) {
            return;
        }
        InputStream istr = null;
        try {
            istr = MainApplication.getContext().getAssets().open(asset);
            Bitmap bmp = BitmapFactory.decodeStream(istr);
            mAvatar.setImageBitmap(bmp);
        } catch (Exception e) {
        } finally {
            if (istr != null) {
                try {
                    istr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setAvatar(int resourceId) {
        mAvatar.setImageResource(resourceId);
    }

    public void setAvatar(String avatarFileName) {
        if (TextUtils.isEmpty(avatarFileName)) return;
        // The bare file name becomes a loadable path before it goes to the same loader as
        // loadAvatarUrl.
        String avatarPath = ResourceUrlUtils.getPicUrlPath(avatarFileName);

        ImageUtils.loadMediaPicture(MainApplication.getContext(), mAvatar, avatarPath);
    }

    /**
     * Premium members get a 5 dp VIP-colored frame. Everyone else gets width 0, and the stroke
     * color is left as it was.
     */
    public void setPremiumStroke(boolean isPremiumMember) {
        if (isPremiumMember) {
            setStrokeWidth(5);
            mAvatarContanier.setStrokeColor(Ext2Kt.requireColor(getContext(), R.color.color_VIPboarder));
        } else {
            setStrokeWidth(0);
        }
    }

    /**
     * The width is taken in dp, unlike the attribute read in the constructor, which is already in
     * pixels: setStrokeWidth(5) applies dpToPx(5).
     */
    public void setStrokeWidth(int width) {
        width = ScreenUtils.dpToPx(width);
        mAvatarContanier.setStrokeWidth(width);
    }

}
