package com.teltatro.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

/** The "continue with ..." button of the login and sign-up screens; its action starts the sign-in. */
public class ThirdPartyLoginButton extends AppCompatButton {
    public ThirdPartyLoginButton(Context context) {
        super(context);
    }

    public ThirdPartyLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThirdPartyLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoginAction(View.OnClickListener action) {
        setOnClickListener(action);
    }
}
