/*
 * Compound button inflated from a layout with a tinted background image, an icon and optional
 * text. Styled attributes pick the normal and active icons, background and icon tint, padding or a
 * fixed size level, and rotation. The enabled flag gates touch feedback and playAnimation.
 * Pressing runs a press animator on the view and darkens the background with an overlay, releasing
 * restores both, and playAnimation swaps in the active icon, starting it if it is a frame
 * animation. Every icon loaded goes through loadDrawable so it follows the view's layout
 * direction.
 */
package com.teltatro.views.widgets;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.ThemeResources;
import com.zalsalix.ext.Ext2Kt;

public class CustomButton extends RelativeLayout {
    /**
     * Gates touch feedback, playAnimation and resetImage; disable, enable, setDisable and
     * setEnable set it.
     */
    public boolean enabled = true;
    /**
     * True while the active icon is shown; playAnimation resets the icon first when it is already
     * set.
     */
    public boolean animating = false;
    /** When set, a click starts the play animation; screens that animate it from playback clear it. */
    public boolean autoPlay = false;
    private Context context;

    @BindView(R.id.button_main_layout)
    RelativeLayout mButtonMainLayout;

    @BindView(R.id.button_image_bg)
    ImageView mImgBg;

    @BindView(R.id.button_image)
    ImageView mImg;

    @BindView(R.id.button_text)
    TextView mButtonText;


    /**
     * Icon that resetImage, disable and enable bring back; setImgDrawable replaces it.
     */
    private int normalResId = -1;
    private int activeResId = -1;

    private Animator pressAnimator;
    private Animator releaseAnimator;
    /**
     * -1 means no icon tint; enable and setEnable restore this tint after a disabled look.
     */
    private int tintColor;
    /**
     * Resting background tint that touch release, enable and playAnimation return to;
     * setImgBackgroundColor alone leaves it unchanged.
     */
    private int backgroundColor;
    private int iconPadding = 0;
    private boolean showText = false;
    public CustomButton(Context context) {
        this(context, null);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_custombutton, this, true);
        // Binding must follow inflation, because the bound views exist only once the layout has
        // been added to this view.
        ButterKnife.bind(this);
        this.context = context;
        int level = -1;
        float rotation = 0;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomButton);
        normalResId = a.getResourceId(4, R.drawable.ic_sound_off);
        activeResId = a.getResourceId(2, R.drawable.ic_sound_on);
        backgroundColor = a.getColor(0, ThemeResources.getThemeAttrColor(this.context, R.attr.colorPrimary));
        tintColor = a.getColor(3, -1);
        showText = a.getBoolean(1, false);
        iconPadding = a.getDimensionPixelSize(6, ScreenUtils.dpToPx(10f));
        level = a.getInt(5, -1);
        rotation = a.getFloat(7, 0);
        a.recycle();

        if (rotation != 0) {
            mImg.setRotation(rotation);
        }

        // Without a size level the icon gets uniform padding; with one, setLevelSize clears
        // padding and fixes both sizes.
        if (level == -1) {
            mImg.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        } else {
            setLevelSize(level);
        }

        // The tint belongs to the ImageView, so it also applies to the icon loaded next and to
        // later ones.
        if (tintColor != -1) {
            setImgTinit(tintColor);
        }

        mImg.setImageDrawable(loadDrawable(normalResId));
        setImgBackgroundColor(this.backgroundColor);

        pressAnimator = AnimatorInflater.loadAnimator(getContext(), R.animator.anim_button_assistant_press);
        releaseAnimator = AnimatorInflater.loadAnimator(getContext(), R.animator.anim_button_assistant_release);

        // Both animators act on this whole view rather than on the icon alone.
        pressAnimator.setTarget(this);
        releaseAnimator.setTarget(this);

        if (showText) {
            mButtonText.setVisibility(VISIBLE);
        } else {
            mButtonText.setVisibility(GONE);
        }
    }

    /**
     * Each icon is given the view's current layout direction at load time.
     */
    private Drawable loadDrawable(int resId) {
        Drawable drawable = AppCompatResources.getDrawable(getContext(), resId);
        applyLayoutDirection(drawable);
        return drawable;
    }

    /**
     * Frames of an AnimationDrawable get the direction one by one as well, so whichever frame is
     * shown follows it, e.g. an auto-mirrored frame flips in a right-to-left layout.
     */
    private void applyLayoutDirection(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        int layoutDirection = ViewCompat.getLayoutDirection(this);
        DrawableCompat.setLayoutDirection(drawable, layoutDirection);
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            int frameCount = animationDrawable.getNumberOfFrames();
            for (int i = 0; i < frameCount; i++) {
                Drawable frame = animationDrawable.getFrame(i);
                if (frame != null) {
                    DrawableCompat.setLayoutDirection(frame, layoutDirection);
                }
            }
        }
    }

    /**
     * Sets container and icon sizes in dp from a level; level 1 and any unknown level keep the 80
     * dp container and 36 dp icon, while e.g. level 3 gives 50 dp and 22 dp. Both views need
     * layout params already, which inflation gives them.
     */
    public void setLevelSize(int level) {
        mImg.setPadding(0, 0, 0, 0);
        int parent = ScreenUtils.dpToPx(80f);
        int child = ScreenUtils.dpToPx(36f);
        switch (level) {
            case 1:
                break;
            case 2:
                parent= ScreenUtils.dpToPx(60f);
                child = ScreenUtils.dpToPx(28f);
                break;
            case 3:
                parent= ScreenUtils.dpToPx(50f);
                child = ScreenUtils.dpToPx(22f);
                break;
            case 4:
                parent= ScreenUtils.dpToPx(40f);
                child = ScreenUtils.dpToPx(22f);
                break;
            case 5:
                parent= ScreenUtils.dpToPx(32f);
                child = ScreenUtils.dpToPx(22f);
                break;
            case 6:
                parent= ScreenUtils.dpToPx(50f);
                child = ScreenUtils.dpToPx(28f);
                break;
            case 7:
                parent= ScreenUtils.dpToPx(40f);
                child = ScreenUtils.dpToPx(28f);
                break;
            case 8:
                parent= ScreenUtils.dpToPx(50f);
                child = ScreenUtils.dpToPx(50f);
                break;
            case 9:
                parent= ScreenUtils.dpToPx(50f);
                child = ScreenUtils.dpToPx(18f);
                break;
            case 10:
                parent= ScreenUtils.dpToPx(48f);
                child = ScreenUtils.dpToPx(24f);
                break;
            default:
                break;
        }

        ViewGroup.LayoutParams mainLayoutParams = mButtonMainLayout.getLayoutParams();
        mainLayoutParams.width = parent;
        mainLayoutParams.height = parent;
        mButtonMainLayout.setLayoutParams(mainLayoutParams);

        ViewGroup.LayoutParams imgParams = mImg.getLayoutParams();
        imgParams.width = child;
        imgParams.height = child;
        mImg.setLayoutParams(imgParams);
    }

    /**
     * Does nothing while disabled, so a disabled icon is kept; otherwise it ends the animating
     * state with a fresh normal icon.
     */
    public void resetImage() {
        if (enabled) {
            animating = false;
            mImg.setImageDrawable(loadDrawable(normalResId));
        }
    }

    public void clearListeners() {
        setOnClickListener(null);
        setOnLongClickListener(null);
        setOnTouchListener(null);
    }

    /**
     * Each call hides the icon, leaving the text as the only visible content.
     */
    public TextView getTextView() {
        mImg.setVisibility(View.GONE);
        return mButtonText;
    }

    public ImageView getImageView()
    {
        return mImg;
    }

    /**
     * Unlike setDisable, also makes the view non-clickable and shows the stored normal icon, with
     * the disabled tint and background taken from the colorImageTintDisable and colorButtonNormal
     * attributes.
     */
    public void disable() {
        this.enabled = false;
        setClickable(false);
        mImg.setImageDrawable(loadDrawable(normalResId));
        mImg.setImageTintList(ColorStateList.valueOf(Ext2Kt.requireAttrColor(context, R.attr.colorImageTintDisable)));

        int disableColor = Ext2Kt.requireAttrColor(context, R.attr.colorButtonNormal);
        setImgBackgroundColor(disableColor);

    }

    /**
     * Reverses disable: clickable again, normal icon, stored tint or none, and the stored
     * background.
     */
    public void enable() {
        this.enabled = true;
        setClickable(true);
        mImg.setImageDrawable(loadDrawable(normalResId));
        mImg.setImageTintList(this.tintColor != -1 ? ColorStateList.valueOf(this.tintColor) : null);
        setImgBackgroundColor(this.backgroundColor);
    }

    /**
     * A fresh active drawable is loaded on each call, so a frame animation restarts from its first
     * frame instead of resuming a used instance; the resting background tint is applied first.
     */
    public void playAnimation() {
        if (this.enabled) {
            if (animating) {
                resetImage();
            }
            animating = true;
            setImgBackgroundColor(this.backgroundColor);
            Drawable drawable = loadDrawable(activeResId);
            mImg.setImageDrawable(drawable);
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable)drawable).start();
            }
        }
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        // Reapplies the direction to the icon already shown, since loadDrawable sets it only when
        // loading.
        applyLayoutDirection(mImg.getDrawable());
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Feedback runs only while enabled, but super still handles every event, so clicks depend
        // on clickable, which disable clears and setDisable leaves as it is.
        if (this.enabled) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (this.enabled) {
                        this.pressAnimator.start();
                    }
                    int c = Ext2Kt.requireColor(getContext(), R.color.overlay_button_pressed);
                    // The pressed overlay is composited over the resting color, e.g. a
                    // half-transparent black over the background gives a darker shade of it.
                    int tempColor = ColorUtils.compositeColors(c, this.backgroundColor);
                    mImgBg.setImageTintList(ColorStateList.valueOf(tempColor));
                    break;
                case MotionEvent.ACTION_UP:
                // Cancel is treated like up so the tint does not stay pressed after an aborted
                // gesture.
                case MotionEvent.ACTION_CANCEL:
                    if (this.enabled) {
                        this.releaseAnimator.start();
                    }
                    mImgBg.setImageTintList(ColorStateList.valueOf(this.backgroundColor));
                    break;
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Unlike disable, shows the given icon without storing it and keeps clickability; resetImage
     * is skipped until the button is enabled again.
     */
    public void setDisable(int resId) {
        this.enabled = false;
        mImg.setImageDrawable(loadDrawable(resId));
        mImg.setImageTintList(ColorStateList.valueOf(Ext2Kt.requireAttrColor(context, R.attr.colorImageTintDisable)));
        setImgBackgroundColor(Ext2Kt.requireAttrColor(context, R.attr.colorButtonNormal));
    }

    /**
     * Shows the given icon without storing it, so a later resetImage or enable returns to
     * normalResId.
     */
    public void setEnable(int resId) {
        this.enabled = true;
        mImg.setImageDrawable(loadDrawable(resId));
        mImg.setImageTintList(this.tintColor != -1 ? ColorStateList.valueOf(this.tintColor) : null);
        setImgBackgroundColor(this.backgroundColor);
    }

    /**
     * Temporary tint: backgroundColor is unchanged, so the next release, enable or playAnimation
     * restores it.
     */
    public void setImgBackgroundColor(int imgColor) {
        mImgBg.setImageTintList(ColorStateList.valueOf(imgColor));
    }

    public void setImgBackgroundDefaultColor(int imgColor) {
        this.backgroundColor = imgColor;
        mImgBg.setImageTintList(ColorStateList.valueOf(imgColor));
    }

    /**
     * Also becomes the icon that later resets return to.
     */
    public void setImgDrawable(int resId) {
        normalResId = resId;
        mImg.setImageDrawable(loadDrawable(resId));
    }

    /**
     * Stored so enable and setEnable can restore it after the disabled tint.
     */
    public void setImgTinit(int color) {
        this.tintColor = color;
        ImageViewCompat.setImageTintList(mImg, ColorStateList.valueOf(color));
    }

    @Override
    public boolean performClick() {
        // Starts the animation before super runs the click listener, so the listener already sees
        // animating as true.
        if (autoPlay) {
            playAnimation();
        }
        return super.performClick();
    }

    public void setOnCustomButtonClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setOnCustomButtonLongClickListener(OnLongClickListener listener) {
        setOnLongClickListener(listener);
    }

    public void setOnCustomButtonTouchListener(OnTouchListener listener) {
        setOnTouchListener(listener);
    }
}
