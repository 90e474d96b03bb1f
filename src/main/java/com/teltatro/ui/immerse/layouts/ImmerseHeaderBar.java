/*
 * Builds a header bar by inflating a fixed layout into this RelativeLayout and keeping references
 * to its title, right-hand text, back button, four optional slots (containers 2 to 5) and a count
 * badge. Every constructor runs initView, so the public show, hide, set and action methods can
 * rely on those references afterwards. By default the back container finishes the hosting
 * Activity. Callers then toggle slots, tint icons, attach listeners, and drive the comment icon
 * and badge through setNum.
 */
package com.teltatro.ui.immerse.layouts;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.DrawableRes;
import androidx.percentlayout.widget.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.ui.comment.widget.MaxiumNumView;
import com.teltatro.utils.common.ImageUtils;

public class ImmerseHeaderBar extends RelativeLayout {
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

    private TextView titleView;
    private TextView rightTextView;

    private ImageView backImage;
    private ImageView icon2Image;
    private ImageView icon3Image;
    private ImageView icon4Image;
    private ImageView commentIcon;
    private MaxiumNumView numView;

    private View containerBack;
    private View container2;
    private View container3;
    private View container4;
    private View container5;
    private PercentRelativeLayout headerBackground;

    private void initView(final Context context, AttributeSet attrs) {
        String inflater = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) context.getSystemService(inflater);
        // Inflating with attachToRoot true places the layout's children under this view, which is
        // why the findViewById calls on this view work right afterwards.
        li.inflate(R.layout.layout_immerse_headerbar, this, true);

        headerBackground = (PercentRelativeLayout) findViewById(R.id.rl_bg);

        titleView = (TextView) findViewById(R.id.tv_title);
        rightTextView = (TextView) findViewById(R.id.tv_right);

        backImage = (ImageView) findViewById(R.id.iv_back);
        icon2Image = (ImageView) findViewById(R.id.iv2);
        icon3Image = (ImageView) findViewById(R.id.iv3);
        icon4Image = (ImageView) findViewById(R.id.iv4);
        commentIcon = (ImageView) findViewById(R.id.iv5);
        numView = (MaxiumNumView) findViewById(R.id.num);

        containerBack = findViewById(R.id.container_back);
        container2 = findViewById(R.id.container2);
        container3 = findViewById(R.id.container3);
        container4 = findViewById(R.id.container4);
        container5 = findViewById(R.id.container5);

        // Default back behaviour finishes the Activity when the view's context is one. With any
        // other context, such as a ContextWrapper, a tap does nothing. showBackButton can replace
        // this listener.
        containerBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    public TextView getTvTitle() {
        return titleView;
    }

    /**
     * Makes the back slot visible and sets its icon through setBackIcon, so fontColor follows the
     * same -1 rule. A null listener keeps the current one, which after initView is the
     * finish-Activity default.
     */
    public void showBackButton(@DrawableRes int iconRes, OnClickListener l, int fontColor) {
        containerBack.setVisibility(View.VISIBLE);
        setBackIcon(iconRes, fontColor);
        if (l != null) {
            containerBack.setOnClickListener(l);
        }
    }

    public void showContainer2() {
        container2.setVisibility(View.VISIBLE);
    }
    public void showContainer3() {
        container3.setVisibility(View.VISIBLE);
    }
    public void showContainer4() {
        container4.setVisibility(View.VISIBLE);
    }
    /**
     * Shows the comment slot and its badge together; setNum(0) can hide the badge again.
     */
    public void showContainer5AndNum() {
        container5.setVisibility(View.VISIBLE);
        numView.setVisibility(VISIBLE);
    }
    public void showRightText() {
        rightTextView.setVisibility(View.VISIBLE);
    }

    public void hideContainer2() {
        container2.setVisibility(View.GONE);
    }
    public void hideContainer3() {
        container3.setVisibility(View.GONE);
    }
    public void hideContainer4() {
        container4.setVisibility(View.GONE);
    }
    public void hideContainer5AndNum() {
        container5.setVisibility(View.GONE);
        numView.setVisibility(View.GONE);
    }

    public void hideRightText() {
        rightTextView.setVisibility(View.GONE);
    }


    /**
     * A disabled container no longer performs clicks for its listener. The icon views inside are
     * not changed by these calls.
     */
    public void setContainer2Enable(boolean enable) {
        container2.setEnabled(enable);
    }
    public void setContainer3Enable(boolean enable) {
        container3.setEnabled(enable);
    }
    public void setContainer4Enable(boolean enable) {
        container4.setEnabled(enable);
    }
    public void setContainer5Enable(boolean enable) {
        container5.setEnabled(enable);
    }


    /**
     * Both setTitle overloads make the title visible first, so a title hidden with hideTitle
     * reappears whenever a title is set.
     */
    public void setTitle(String title) {
        showTitle();
        titleView.setText(title);
    }

    public void setTitle(int titleRes) {
        showTitle();
        titleView.setText(getResources().getString(titleRes));
    }

    public void setRightText(String text) {
        rightTextView.setText(text);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }
    public void setHeaderBackgroundColor(int color) {
        headerBackground.setBackgroundColor(color);
    }

    public void setHeaderBackgroundRes(int drawableRes) {
        headerBackground.setBackgroundResource(drawableRes);
    }

    public void setRightTextAction(OnClickListener l) {
        if (l != null) {
            rightTextView.setOnClickListener(l);
        }
    }

    /**
     * A fontColor of -1 shows the drawable unchanged; any other value goes with the icon to
     * ImageUtils.setIconColor. Color.WHITE is also the int -1, so white takes the untinted path.
     * setIcon2, setIcon3, setIcon4 and setCommentIcon follow the same rule for their own image
     * views.
     */
    public void setBackIcon(@DrawableRes int iconRes, int fontColor) {
        if (fontColor == -1) {
            backImage.setImageResource(iconRes);
        } else {
            ImageUtils.setIconColor(backImage, iconRes, fontColor);
        }
    }

    public void setIcon2(@DrawableRes int iconRes, int fontColor) {
        if (fontColor == -1) {
            icon2Image.setImageResource(iconRes);
        } else {
            ImageUtils.setIconColor(icon2Image, iconRes, fontColor);
        }
    }

    public void setIcon3(@DrawableRes int iconRes, int fontColor) {
        if (fontColor == -1) {
            icon3Image.setImageResource(iconRes);
        } else {
            ImageUtils.setIconColor(icon3Image, iconRes, fontColor);
        }
    }

    public void setIcon4(@DrawableRes int iconRes, int fontColor) {
        if (fontColor == -1) {
            icon4Image.setImageResource(iconRes);
        } else {
            ImageUtils.setIconColor(icon4Image, iconRes, fontColor);
        }
    }

    public void setCommentIcon(@DrawableRes int iconRes, int fontColor) {
        if (fontColor == -1) {
            commentIcon.setImageResource(iconRes);
        } else {
            ImageUtils.setIconColor(commentIcon, iconRes, fontColor);
        }
    }

    /**
     * A null listener is ignored, so this method cannot clear an existing listener. The same holds
     * for the other container action setters and for setRightTextAction.
     */
    public void setContainer2Action(OnClickListener l) {
        if (l != null) {
            container2.setOnClickListener(l);
        }
    }

    public void setContainer3Action(OnClickListener l) {
        if (l != null) {
            container3.setOnClickListener(l);
        }
    }

    public void setContainer4Action(OnClickListener l) {
        if (l != null) {
            container4.setOnClickListener(l);
        }
    }

    public void setContainer5Action(OnClickListener l) {
        if (l != null) {
            container5.setOnClickListener(l);
        }
    }

    public void showTitle() {
        titleView.setVisibility(VISIBLE);
    }

    public void hideTitle() {
        titleView.setVisibility(GONE);
    }

    /**
     * A count of 0 hides the badge and shows icon_header_comment_0. Any other value, including a
     * negative one, shows the badge, passes 999 as its maximum before the count, and switches to
     * icon_header_comment_1. Either branch replaces any icon set through setCommentIcon, and
     * neither branch changes container5's visibility.
     */
    public void setNum(int num) {
        if (num == 0) {
            numView.setVisibility(View.GONE);
            commentIcon.setImageResource(R.drawable.icon_header_comment_0);
        } else {
            numView.setVisibility(View.VISIBLE);
            numView.setMaxium(999);
            numView.setNum(num);
            commentIcon.setImageResource(R.drawable.icon_header_comment_1);
        }
    }

    /*
        one right textView mode
     */
    public void configureRightText(String rightText) {
        // Hides every optional right-hand slot, including the badge, before showing the text. The
        // back button and title are left as they are.
        hideContainer2();
        hideContainer3();
        hideContainer4();
        hideContainer5AndNum();
        setRightText(rightText);
        showRightText();
    }
}
