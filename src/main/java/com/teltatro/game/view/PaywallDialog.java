/*
 * Shows a centred paywall prompt whose only button opens the premium screen and then cancels the
 * dialog. onCreate works in two steps. First configureWindow sizes and dims the window. Then
 * initViews inflates the layout, finds the views and colours the title, both icons and the button
 * from the one theme colour code given to the constructor. Callers fill in the text afterwards
 * through the two setters.
 */
package com.teltatro.game.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teltatro.R;
import com.teltatro.kotlin.utils.PremiumNavigator;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.bussiness.ColorResources;

public class PaywallDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Colour code passed to ColorResources for the title text, the two icon tints and the button
     * background. It is read only once, in initViews.
     */
    private int themeColor;
    private ImageView topIcon;
    private ImageView bottomIcon;
    private TextView titleView;
    private TextView descriptionView;
    private Button confirmButton;

    public PaywallDialog(Context context, int themeColor) {
        super(context);
        this.themeColor = themeColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureWindow();
        initViews();
    }

    protected void configureWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layout = window.getAttributes();
        // Leaves a 60 dp margin split across both sides. For example, if dpToPx(60) gives 180 px
        // on a 1080 px wide screen, the dialog is 900 px wide.
        layout.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(60);
        layout.alpha = 1f;
        layout.dimAmount = 0.4f;
        window.setAttributes(layout);
        // A transparent window background means only the inflated layout's own background shows,
        // not the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
    }

    private void initViews() {
        setContentView(R.layout.dialog_paywall);
        topIcon = findViewById(R.id.top_icon);
        bottomIcon = findViewById(R.id.bottom_icon);
        titleView = findViewById(R.id.title);
        descriptionView = findViewById(R.id.description);
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);

        titleView.setTextColor(ColorResources.getColorForCode(getContext(),this.themeColor));
        this.topIcon.setImageTintList(ColorResources.getColorStateList(getContext(), themeColor));
        this.bottomIcon.setImageTintList(ColorResources.getColorStateList(getContext(), themeColor));
        this.confirmButton.setBackgroundResource(ColorResources.getIconRes(themeColor));
    }

    /**
     * Call this only after onCreate has run, meaning the dialog has been created or shown.
     * titleView is assigned in initViews and is null before that.
     */
    public void setTitleRes(int resId) {
        this.titleView.setText(resId);
    }

    /**
     * Same precondition as setTitleRes, because descriptionView is also null until initViews runs.
     */
    public void setDescriptionRes(int resId) {
        this.descriptionView.setText(resId);
    }

    private void confirmAndDismiss() {
        markPaywallShown();
        // cancel() fires any cancel listener set on the dialog before dismissing it, which a plain
        // dismiss() would not do.
        cancel();
    }

    private void markPaywallShown() {
        // Opens the premium screen, tagged with this paywall's source string. The dialog is
        // cancelled by the caller right after this returns.
        PremiumNavigator.openPremiumFrom("main_course_paywall_game",false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                confirmAndDismiss();
                break;
        }
    }
}
