/*
 * Celebrates a completed purchase. setupListeners reads the premium code and upgrade flag from the
 * launching intent, chooses the welcome text, sizes the medal area to half the screen height and
 * shows a tinted light image, and initData spins that image without end. An upgrade launch also
 * shows a warning dialog. The start button notifies AppState and, for premium code 2, sets
 * TimeFormatter.premiumPlusChanged. onDestroy recycles the tinted bitmap and cancels the
 * animation.
 */
package com.teltatro.ui.member;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.core.AppState;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.immerse.helpers.TimeFormatter;
import com.teltatro.ui.immerse.layouts.ImmerseDialog;
import com.teltatro.utils.ImageUtils;

public class PurchaseSucceededActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Read from extra_premium_code with a default of 1. Values 1 and 2 pick the welcome text, and
     * 2 also sets the TimeFormatter flag on start; other values leave the layout's own text.
     */
    private int premiumCode = 1;
    private boolean isUpgrade = false;

    private RelativeLayout medalLayout;

    private ImageView lightView;

    private Button startButton;

    private TextView infoText;

    private ImmerseDialog upgradeDialog;

    private Bitmap medalBitmap;
    private int screenWidth;
    private int screenHeight;

    private AnimatorSet rotationAnimator;

    /**
     * Builds the upgrade warning dialog once and reuses it. The dialog is not cancelable, and its
     * OK button dismisses it. Nothing is shown once isActivityClosed() reports true.
     */
    private void invokePermissionCallback() {
        if (this.isActivityClosed()) {
            return;
        }
        if (upgradeDialog == null) {
            ImmerseDialog.Builder builder = new ImmerseDialog.Builder(this);
            builder.setTitle(R.string.attention_title);
            builder.setMessage(R.string.info_premiumplus_warn);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.btn_ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    upgradeDialog.dismiss();
                }
            });
            upgradeDialog = builder.create();
        }
        upgradeDialog.show();
    }

    private void loadScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /**
     * Turns lightView from 0 to 360 degrees every 5000 ms; the linear interpolator and RESTART
     * mode keep the speed constant across repeats. Because it targets lightView, setupListeners
     * must have assigned that view first.
     */
    private void startRotation() {
        rotationAnimator = new AnimatorSet();

        ObjectAnimator animator = ObjectAnimator.ofFloat(lightView, "rotation", 0f, 360f);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());

        rotationAnimator.playTogether(animator);
        rotationAnimator.setDuration(5000).start();
    }

    private void onStartClicked() {
        AppState.onMembershipChanged();
        if (premiumCode == 2) {
            TimeFormatter.premiumPlusChanged = true;
        }
    }

    @Override
    protected void initViews() { setContentView(R.layout.activity_purchase_succeeded); }

    @Override
    protected void initData(Bundle savedInstanceState) {
        startRotation();
    }

    @Override
    protected void setupListeners() {
        premiumCode = this.getIntent().getIntExtra("extra_premium_code", 1);
        isUpgrade = this.getIntent().getBooleanExtra("extra_is_upgrade_from_premium", false);
        loadScreenSize();
        medalLayout = (RelativeLayout) findViewById(R.id.rl_medal);
        infoText = (TextView) findViewById(R.id.tv_premium_info);

        switch (premiumCode) {
            case 1:
                infoText.setText(this.getString(R.string.info_premium_welcome));
                break;
            case 2:
                infoText.setText(this.getString(R.string.info_premiumplus_welcome));
                break;
            default:
                break;
        }

        if (isUpgrade) {
            invokePermissionCallback();
        }

        // The cast requires medalLayout's parent to use LinearLayout params. For example, a screen
        // 1920 px tall gives a 960 px medal area.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) medalLayout.getLayoutParams();
        params.height = (int) (screenHeight * 0.5);
        medalLayout.setLayoutParams(params);

        lightView = (ImageView) findViewById(R.id.bg_light_view);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_light_view);
        int color = getResources().getColor(R.color.medal_light);
        medalBitmap = ImageUtils.tintBitmap(bitmap, color);

        lightView.setImageBitmap(medalBitmap);
        // The decoded resource is recycled after the tinted result is set on lightView, while
        // medalBitmap is kept for onDestroy.
        bitmap.recycle();

        startButton = (Button) findViewById(R.id.btn_start);
        startButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                onStartClicked();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (medalBitmap != null) {
            medalBitmap.recycle();
        }
        // The animator repeats forever, so it is cancelled here if it is still running.
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.cancel();
        }
    }
}
