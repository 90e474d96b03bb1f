/*
 * A header bar that inflates a fixed layout and moves its header below the status bar. It exposes
 * a back button, a title, right-side text, a badge and six numbered image-button slots, 2 through
 * 7, for callers to configure. Each slot's icon, action and show or hide setter only touches the
 * matching view, and a tint of NO_COLOR means the icon is set without a tint. The slot 5 button
 * shares visibility with the badge container, which setNum also shows or hides. Back finishes the
 * hosting activity unless setBackButton installs another listener.
 */
package com.teltatro.immerse.layouts;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.widgets.MaxiumNumView;
import com.teltatro.views.widgets.RCRelativeLayout;

public class ImmerseHeaderBar extends RelativeLayout {

    /**
     * Integer.MIN_VALUE is the ARGB value 0x80000000, a half-transparent black, so that exact
     * colour can never be used as a tint.
     */
    public static final int NO_COLOR = Integer.MIN_VALUE;

    private TextView titleView;
    private TextView rightTextView;
    private MaxiumNumView badgeView;

    private LinearLayout actionLayout;

    private ImageButton backButton;
    private ImageButton container2Button;
    private ImageButton container3Button;
    private ImageButton container4Button;
    private ImageButton container5Button;
    /**
     * Slots 6 and 7 are public, so callers can reach these buttons directly as well as through the
     * setters.
     */
    public ImageButton container6Button;
    public ImageButton container7Button;
    private PercentRelativeLayout headerLayout;
    private RCRelativeLayout badgeLayout;

    public ImmerseHeaderBar(Context context) {
        super(context);

        initView(context, null);
    }

    public ImmerseHeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    public ImmerseHeaderBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context, attrs);
    }

    private void initView(final Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every lookup below depends on ids in layout_immerse_header_bar.
        inflater.inflate(R.layout.layout_immerse_header_bar, this, true);

        headerLayout = findViewById(R.id.rl_header);
        titleView = this.findViewById(R.id.header_title);
        rightTextView = this.findViewById(R.id.header_right_text);
        badgeView = this.findViewById(R.id.badge_num);
        backButton = this.findViewById(R.id.back_btn);
        container2Button = this.findViewById(R.id.header_container_f2);
        container3Button = this.findViewById(R.id.header_container_f3);
        container4Button = this.findViewById(R.id.header_container_f4);
        container5Button = this.findViewById(R.id.header_container_f5);
        container6Button = this.findViewById(R.id.header_container_f6);
        container7Button = this.findViewById(R.id.header_container_f7);
        actionLayout = this.findViewById(R.id.action_container);
        badgeLayout = findViewById(R.id.badge_num_container);

        // rl_header must sit directly inside a LinearLayout for this cast to hold; its top margin
        // becomes the status bar height so the header clears it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        params.topMargin = ScreenUtils.getStatusBarHeight();
        headerLayout.setLayoutParams(params);

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches call finish; if the context is not an Activity, for example a
                // wrapper, the tap does nothing.
                if (context instanceof MainActivity) {
                    ((MainActivity) context).finish();
                } else if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    public TextView getTvTitle() {
        return this.titleView;
    }

    public void resetHeaderMargin() {
        // Undoes the status-bar margin set in initView and relies on the same LinearLayout cast.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        params.topMargin = 0;
        headerLayout.setLayoutParams(params);
    }

    public void setBackButton(@DrawableRes int resid, View.OnClickListener listener, int tintColor) {
        this.backButton.setVisibility(VISIBLE);
        this.setBackIcon(resid, tintColor);
        // A null listener keeps the previous one, which by default finishes the activity.
        if (listener != null) {
            this.backButton.setOnClickListener(listener);
        }
    }

    public void setBackIcon(@DrawableRes int resid, int tintColor) {
        // The NO_COLOR path leaves any earlier tint in place, as it does for slots 2, 3 and 5.
        // Slots 4, 6 and 7 clear the tint, and slot 2 has clearContainer2Tint for this.
        if (tintColor == NO_COLOR) {
            backButton.setImageResource(resid);
        } else {
            backButton.setImageResource(resid);
            backButton.setImageTintList(ColorStateList.valueOf(tintColor));
        }
    }

    public void setContainer2Icon(@DrawableRes int resid, int tintColor) {
        if (tintColor == NO_COLOR) {
            container2Button.setImageResource(resid);
        } else {
            container2Button.setImageResource(resid);
            container2Button.setImageTintList(ColorStateList.valueOf(tintColor));
        }
    }

    /** Drops a tint an earlier setContainer2Icon gave the second button. */
    public void clearContainer2Tint() {
        container2Button.setImageTintList(null);
    }

    public void setContainer3Icon(@DrawableRes int resid, int tintColor) {
        if (tintColor == NO_COLOR) {
            container3Button.setImageResource(resid);
        } else {
            container3Button.setImageResource(resid);
            container3Button.setImageTintList(ColorStateList.valueOf(tintColor));
        }
    }

    public void setContainer4Icon(@DrawableRes int resid, int tintColor) {
        if (tintColor == NO_COLOR) {
            container4Button.setImageResource(resid);
            container4Button.setImageTintList(null);
        } else {
            container4Button.setImageResource(resid);
            container4Button.setImageTintList(ColorStateList.valueOf(tintColor));
        }
    }

    public void setContainer5Icon(@DrawableRes int resid, int tintColor) {
        if (tintColor == NO_COLOR) {
            container5Button.setImageResource(resid);
        } else {
            container5Button.setImageResource(resid);
            container5Button.setImageTintList(ColorStateList.valueOf(tintColor));
        }
    }

    public void setContainer2Action(View.OnClickListener listener) {
        // A null listener is ignored, here and in the other action setters, so a listener cannot
        // be removed through them.
        if (listener != null) {
            container2Button.setOnClickListener(listener);
        }
    }

    public void setContainer2Enable(boolean enable) {
        container2Button.setEnabled(enable);
    }

    public void setContainer3Action(View.OnClickListener listener) {
        if (listener != null) {
            container3Button.setOnClickListener(listener);
        }
    }

    public void setContainer3Enable(boolean enable) {
        container3Button.setEnabled(enable);
    }

    public void setContainer4Action(View.OnClickListener listener) {
        if (listener != null) {
            container4Button.setOnClickListener(listener);
        }
    }

    public void setContainer4Enable(boolean enable) {
        container4Button.setEnabled(enable);
    }

    public void setContainer5Action(View.OnClickListener listener) {
        if (listener != null) {
            container5Button.setOnClickListener(listener);
        }
    }

    public void setContainer5Enable(boolean enable) {
        container5Button.setEnabled(enable);
    }

    public void setContainer6Action(View.OnClickListener listener) {
        if (listener != null) {
            container6Button.setOnClickListener(listener);
        }
    }

    public void setContainer7Action(View.OnClickListener listener) {
        if (listener != null) {
            container7Button.setOnClickListener(listener);
        }
    }

    public void setHeaderBackgroundColor(int color) {
        headerLayout.setBackgroundColor(color);
    }

    public void setHeaderBackgroundRes(@DrawableRes int resId) {
        headerLayout.setBackgroundResource(resId);
    }

    public void setNum(int num) {
        // Zero hides the badge; any other count, negatives included, shows it with 999 passed as
        // the maximum.
        if (num == 0) {
            badgeLayout.setVisibility(GONE);
        } else {
            badgeLayout.setVisibility(VISIBLE);
            badgeView.setMaxium(999);

            badgeView.setNum(num);
        }
        // Runs on every call, so it overrides any icon set earlier through setContainer5Icon.
        container5Button.setImageResource(R.drawable.ic_vocab_book);
    }

    public void setRightText(String text) {
        rightTextView.setText(text);
    }

    public void setRightTextAction(View.OnClickListener listener) {
        if (listener != null) {
            rightTextView.setOnClickListener(listener);
        }
    }

    public void setTitle(int strResId) {
        // Both setTitle forms make the title visible before setting its text.
        this.showTitle();
        this.titleView.setText(this.getResources().getString(strResId));
    }

    public void setTitle(String title) {
        this.showTitle();
        this.titleView.setText(title);
    }

    public void setTitleColor(int color) {
        this.titleView.setTextColor(color);
    }

    public void setContainer6Icon(@DrawableRes int resid, int tintColor) {
        if (tintColor == NO_COLOR) {
            container6Button.setImageResource(resid);
            container6Button.setImageTintList(null);
        } else {
            container6Button.setImageResource(resid);
            container6Button.setImageTintList(ColorStateList.valueOf(tintColor));
        }
    }

    public void setContainer7Icon(@DrawableRes int resid, int tintColor) {
        if (tintColor == NO_COLOR) {
            container7Button.setImageResource(resid);
            container7Button.setImageTintList(null);
        } else {
            container7Button.setImageResource(resid);
            container7Button.setImageTintList(ColorStateList.valueOf(tintColor));
        }
    }

    public void showActionsOnly() {
        // Hides slots 2 to 5 and the badge, but leaves slots 6 and 7, back and the title as they
        // were.
        hideContainer2();
        hideContainer3();
        hideContainer4();
        hideContainer5();

        this.actionLayout.setVisibility(View.VISIBLE);
    }

    public void showRightText() {
        this.rightTextView.setVisibility(View.VISIBLE);
    }

    public void showContainer2() {
        this.container2Button.setVisibility(View.VISIBLE);
    }

    public void showContainer3() {
        this.container3Button.setVisibility(View.VISIBLE);
    }

    public void showContainer4() {
        this.container4Button.setVisibility(View.VISIBLE);
    }

    public void showContainer5() {
        this.container5Button.setVisibility(View.VISIBLE);
        // The badge appears even for a zero count; a later setNum(0) hides it again.
        badgeLayout.setVisibility(VISIBLE);
    }

    public void showContainer6() {
        this.container6Button.setVisibility(View.VISIBLE);
    }

    public void showContainer7() {
        this.container7Button.setVisibility(View.VISIBLE);
    }

    public void showTitle() {
        this.titleView.setVisibility(View.VISIBLE);
    }


    public void showRightTextOnly(String rightHeaderText) {
        // Hides slots 2 to 5 and the badge, but does not change actionLayout or slots 6 and 7.
        hideContainer2();
        hideContainer3();
        hideContainer4();
        hideContainer5();

        setRightText(rightHeaderText);
        showRightText();
    }

    public void hideBackButton() {
        this.backButton.setVisibility(View.GONE);
    }

    public void hideContainer2() {
        this.container2Button.setVisibility(View.GONE);
    }

    public void hideContainer3() {
        this.container3Button.setVisibility(View.GONE);
    }

    public void hideContainer4() {
        this.container4Button.setVisibility(View.GONE);
    }

    public void hideContainer5() {
        this.container5Button.setVisibility(View.GONE);
        // The badge belongs to slot 5, so it hides with the button.
        badgeLayout.setVisibility(View.GONE);
    }

    public void hideContainer6() {
        this.container6Button.setVisibility(View.GONE);
    }

    public void hideContainer7() {
        this.container7Button.setVisibility(View.GONE);
    }

    public void hideRightText() {
        this.rightTextView.setVisibility(View.GONE);
    }

    public void hideActionLayout() {
        this.actionLayout.setVisibility(View.GONE);
    }

    public void hideTitle() {
        this.titleView.setVisibility(View.GONE);
    }

    /** The bar's lower edge is the header's shadow; this flattens it. */
    public void hideDivider() {
        headerLayout.setElevation(0f);
    }

    /** Slot 4 is the download button: shown and tappable while lessons are left to download. */
    public void showDownloadable() {
        container4Button.setVisibility(View.VISIBLE);
        // Re-enables the button in case setContainer4Enable(false) disabled it earlier.
        container4Button.setEnabled(true);
    }

    /** Everything is on the device, so the download button goes away. */
    public void showDownloaded() {
        // Only hides the button and leaves its enabled state unchanged.
        container4Button.setVisibility(View.GONE);
    }
}
