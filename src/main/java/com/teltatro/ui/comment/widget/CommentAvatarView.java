/*
 * Avatar widget that inflates a layout holding the image, a container and a small label icon. It
 * shows a default image taken from a styled attribute and loads remote avatars through Glide with
 * a placeholder. After the first layout pass, the label icon is resized to a square sized from the
 * container's measured width. Every constructor ends in the three-argument one, which calls
 * initView once.
 */
package com.teltatro.ui.comment.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.teltatro.AppResources;
import com.teltatro.R;
import com.teltatro.views.widgets.RCRelativeLayout;

public class CommentAvatarView extends FrameLayout {

    /**
     * Used as the styleable index for the default image, not as a flag value.
     */
    public static final int DEFAULT_FLAG = 0;

    public ImageView avatar;
    RCRelativeLayout container;
    ImageView labelIcon;

    public CommentAvatarView(Context context) {
        this(context,null);
    }

    /**
     * 初始化视图
     */
    private void initView(final Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflate call attaches the layout directly to this FrameLayout, so the views are
        // found through the returned root. The image is looked up inside the inflated layout,
        // as this view itself may carry the id avatar in the rows that hold it.
        View view = inflater.inflate(R.layout.comment_avatar_view,this,true);
        avatar = (ImageView)getChildAt(0).findViewById(R.id.avatar);
        container = (RCRelativeLayout)view.findViewById(R.id.bg_avatar);
        labelIcon = (ImageView)view.findViewById(R.id.user_label_icon);

        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.CommentAvatarView);
        // When index 0 is unset, ic_video_default is shown until one of the setAvatar methods
        // replaces it.
        int imageSource = a.getResourceId(DEFAULT_FLAG, R.drawable.ic_video_default);
        a.recycle();

        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the resize happens once and
                // later layout passes do not repeat it.
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 标签图标按头像宽度的 40% 设为正方形
                int realWidth = container.getMeasuredWidth();
                // Adding 0.5 before the int cast rounds to the nearest pixel. A 48 px width gives
                // 19.2 + 0.5 = 19.7, so 19 px; a 50 px width gives 20.5, so 20 px.
                labelIcon.getLayoutParams().width = (int)(realWidth * 0.4f + 0.5f);
                labelIcon.getLayoutParams().height = (int)(realWidth * 0.4f + 0.5f);
                labelIcon.requestLayout();
            }
        });

        avatar.setImageResource(imageSource);
    }

    // 隐藏标签
    public void hideLabel(){
        labelIcon.setVisibility(GONE);
    }

    public void showDefaultAvatar(){
        avatar.setImageResource(R.drawable.profile_avatar_default);
    }

    /**
     * Glide shows profile_avatar_default while the url loads, and the request is bound to this
     * view's context.
     */
    public void setAvatar(String url){
        RequestBuilder<Drawable> request =  Glide.with(getContext())
                .load(url)
                .placeholder(R.drawable.profile_avatar_default);
        request.into(avatar);
    }

    public void setLabelIcon(int level){
        labelIcon.setVisibility(VISIBLE);
        hideLabel();
    }

    public CommentAvatarView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public void setAvatar(int resId){
        avatar.setImageResource(resId);
    }

    /**
     * The other constructors chain into this one, so initView runs only after the FrameLayout
     * itself is set up.
     */
    public CommentAvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }
}
