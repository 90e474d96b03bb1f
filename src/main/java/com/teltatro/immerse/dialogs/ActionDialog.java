/*
 * Full-screen, lightly dimmed dialog offering three actions plus back. The back handler, the
 * search key and each button first call their matching optional listener method and then cancel
 * the dialog, so the listener always runs before the dialog closes.
 */
package com.teltatro.immerse.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;
import com.zalsalix.ext.DialogBackHandler;
import com.zalsalix.ui.common.HCButton;

public class ActionDialog extends AlertDialog implements View.OnClickListener {

    private HCButton firstButton;
    private HCButton secondButton;
    private HCButton thirdButton;
    private ActionListener listener;


    public interface ActionListener {
        void onBack();
        void onFirst();
        void onSecond();
        void onThird();
    }

    public ActionDialog(Context context, ActionListener listener) {
        // Uses the translucent, title-less style from resources.
        super(context, R.style.Translucent_NoTitle);
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses are routed to handleBack, so onBack reaches the listener before the dialog
        // cancels.
        DialogBackHandler.install(this, this::handleBack);
        setupWindow();
        initViews();
    }

    private void handleBack() {
        // Without a listener the dialog still closes.
        if(this.listener != null) {
            this.listener.onBack();
        }
        cancel();
    }

    private void handleThird() {
        if(this.listener != null) {
            this.listener.onThird();
        }
        cancel();
    }

    private void handleSecond() {
        if(this.listener != null) {
            this.listener.onSecond();
        }
        cancel();
    }

    private void handleFirst() {
        if(this.listener != null) {
            this.listener.onFirst();
        }
        cancel();
    }

    private void initViews() {
        // The layout must contain all three ids as HCButton views, because each lookup is assigned
        // straight to an HCButton field.
        setContentView(R.layout.dialog_done_work_actions);
        firstButton = this.findViewById(R.id.action_first);
        secondButton = this.findViewById(R.id.action_second);
        thirdButton = this.findViewById(R.id.action_third);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        thirdButton.setOnClickListener(this);
    }
    protected void setupWindow() {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A dim of 0.2 over a window sized to the full screen width and to
        // ScreenUtils.getScreenHeight(false) keeps the screen behind faintly visible.
        params.dimAmount = 0.2f;
        params.height = ScreenUtils.getScreenHeight(false);
        params.width = ScreenUtils.getScreenWidth();
        window.setAttributes(params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every other key without calling super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            // 搜索键按下时按返回处理
            handleBack();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other id do nothing.
        switch (v.getId()) {
            case R.id.action_first: {
                handleFirst();
                break;
            }
            case R.id.action_second: {
                handleSecond();
                break;
            }
            case R.id.action_third: {
                handleThird();
                break;
            }
        }
    }
}
