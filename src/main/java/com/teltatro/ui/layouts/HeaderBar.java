/*
 * A title bar built by inflating layout_headerbar into this RelativeLayout, with a left back
 * control, a right action control, a title text and a logo. init looks up every child view once,
 * so all setters and getters need the inflated layout to contain those ids. Both left views finish
 * the host Activity by default, and setLeftAction and setRightAction each set one listener on a
 * button and its container together.
 */
package com.teltatro.ui.layouts;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.R;

public class HeaderBar extends RelativeLayout {

    private View leftBtn;
    private View rightBtn;
    private View leftContainer;
    private View rightContainer;
    private TextView titleView;

    private View mainContainer;
    private ImageView titleLogo;
    private View rlBg;

    public HeaderBar(Context context) {
        super(context);
        init(context, null);
    }

    public HeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HeaderBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(final Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the inflated views its own children, so the findViewById
        // calls below find them.
        inflater.inflate(R.layout.layout_headerbar, this, true);
        leftBtn = findViewById(R.id.left_btn);
        rightBtn = findViewById(R.id.right_btn);
        leftContainer = findViewById(R.id.left_container);
        rightContainer = findViewById(R.id.right_container);
        mainContainer = findViewById(R.id.main_container);
        rlBg = findViewById(R.id.rl_bg);



        // Buttons and their containers each take taps on their own, so each needs its own
        // listener.
        leftBtn.setClickable(true);
        rightBtn.setClickable(true);
        leftContainer.setClickable(true);
        rightContainer.setClickable(true);

        // The default back action finishes the Activity only when this view was created with an
        // Activity context; with any other context a tap does nothing.
        leftBtn.setOnClickListener(new OnClickListener () {

            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        // The container gets the same action, so a tap on it also goes back.
        leftContainer.setOnClickListener(new OnClickListener () {

            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        titleView = (TextView) findViewById(R.id.title);
        titleLogo = (ImageView) findViewById(R.id.title_logo);

    }

    /**
     * Swaps the text for the logo; no method here brings the title text back.
     */
    public void showTitleLogo() {
        titleView.setVisibility(View.GONE);
        titleLogo.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the container's space in the layout.
     */
    public void hideRightContainer() {
        rightContainer.setVisibility(View.INVISIBLE);
    }

    public void showRightContainer() {
        rightContainer.setVisibility(View.VISIBLE);
    }

    public void hideLeftContainer() {
        leftContainer.setVisibility(View.INVISIBLE);
    }

    /** Shows the back button; a tap finishes the host Activity unless setLeftAction replaced it. */
    public void showBackButton() {
        leftContainer.setVisibility(View.VISIBLE);
        leftBtn.setVisibility(View.VISIBLE);
    }
    public View getContainer() {
        return mainContainer;
    }
    public View getLeftBtn() { return  leftBtn; }
    public View getRightBtn() { return rightBtn; }
    public ImageView getTitleLogo() { return titleLogo; }

    public void setHeadbarBackgroundColor(int color)
    {
        rlBg.setBackgroundColor(color);
    }

    /**
     * Both views are set because both carry the default finish listener; setting only one would
     * leave the other still finishing the Activity.
     */
    public void setLeftAction(OnClickListener listener) {
        leftBtn.setOnClickListener(listener);
        leftContainer.setOnClickListener(listener);
    }

    /**
     * Sets the button's background, not an image source.
     */
    public void setLeftBtnResource(@DrawableRes int layerid) {
        leftBtn.setBackgroundResource(layerid);
    }

    /**
     * The right views have no listener until this is called.
     */
    public void setRightAction(OnClickListener listener) {
        rightBtn.setOnClickListener(listener);
        rightContainer.setOnClickListener(listener);
    }

    public void setRightBtnResource(@DrawableRes int layerid) {
        rightBtn.setBackgroundResource(layerid);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleContent( String content) {
        titleView.setText(content);
    }
}
