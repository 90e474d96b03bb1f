/*
 * Header bar that inflates its own content, shows a title, and offers a left button that by
 * default closes the hosting screen. Each constructor inflates the layout into this view and wires
 * both the button and its surrounding container to one shared listener. setLeftAction replaces
 * that listener on both views. setTitle and setLeftBtnMargin change the inflated views afterwards.
 */
package com.teltatro.ui.layouts;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.R;

public class LoginHeaderBar extends RelativeLayout {

    private final static String logTag = LoginHeaderBar.class.getSimpleName();

    private TextView titleView;
    private Button leftButton;
    private View leftContainer;

    public LoginHeaderBar(Context context) {
        super(context);
        initView(context, null);
    }

    public LoginHeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LoginHeaderBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(final Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot true, so the layout's views become children of this bar and
        // the findViewById calls below search them.
        layoutInflater.inflate(R.layout.layout_login_headerbar, this, true);
        titleView = (TextView) findViewById(R.id.title);
        leftButton = (Button) findViewById(R.id.left_btn);
        android.view.View.OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.v(logTag, "on click");

                // The default action finishes the activity only when the view was created with an
                // Activity context; otherwise a click just logs.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.finish();
                }

            }
        };
        leftButton.setOnClickListener(onClickListener);

        leftContainer = findViewById(R.id.left_container);
        // The container shares the listener, so taps beside the button act the same.
        leftContainer.setOnClickListener(onClickListener);
    }

    public void setLeftAction(OnClickListener listener) {
        this.leftButton.setOnClickListener(listener);
        this.leftContainer.setOnClickListener(listener);
    }

    public void setLeftBtnMargin(int leftMargin) {
        // The cast needs the button's parent to be a RelativeLayout.
        LayoutParams layoutParams = (LayoutParams) leftButton.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        leftButton.setLayoutParams(layoutParams);
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }
}
