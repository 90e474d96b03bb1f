/*
 * Coupon-code entry screen: the user types a code, and the submit button sends it through a
 * CouponTask whose listener either opens the purchase screen or marks the input as invalid. View
 * fields are looked up in setupListeners and used by the listeners wired in initData, so
 * setupListeners must have run before initData. The loading overlay is shown when the task starts
 * and hidden when it reports back. Network failures go through a main-thread Handler that shows a
 * toast. Submitting takes focus away from the input, and tapping the field restores focus and
 * brings the keyboard back.
 */
package com.teltatro.ui.member;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltatro.R;
import com.teltatro.core.AppState;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.immerse.ImmersePurchaseActivity;
import com.teltatro.ui.layouts.HeaderBar;
import com.teltatro.utils.net.NetworkUtils;
import com.teltatro.utils.net.task.ApiTask;
import com.teltatro.utils.net.task.CouponTask;

public class CouponActivity extends BaseActivity {

    /**
     * What code for the only message messageHandler reacts to; the task listener's onError posts
     * it.
     */
    private static final int MSG_NETWORK_ERROR = 1;

    private HeaderBar headerBar;
    private LinearLayout inputLayout;
    private EditText couponInput;
    private TextView couponInfoText;
    private Button couponOkButton;
    private RelativeLayout loadingLayout;

    /**
     * Runs one coupon check for couponCode; the listener keeps couponCode so it can be forwarded
     * to the purchase screen on success.
     */
    private void requestCoupon(final String couponCode) {

        CouponTask couponTask = new CouponTask(this);
        couponTask.setTaskListener(new ApiTask.TaskListener() {
            @Override
            public void onResult(ApiTask.TaskResult result) {
                loadingLayout.setVisibility(View.GONE);
                // Success needs all three of a non-null result, a resultCode of exactly "0", and
                // valid evaluating to true; any other outcome, such as resultCode "1", shows the
                // invalid-coupon state.
                if (result != null) {
                    if (result.resultCode.equals("0")) {
                        if (Boolean.valueOf(result.valid)) {
                            // Shared app state is reset before the purchase screen opens; the
                            // extras tell that screen it was reached from a coupon and which code
                            // was checked.
                            AppState.reset();
                            Intent i = new Intent(CouponActivity.this, ImmersePurchaseActivity.class);
                            i.putExtra("extra_is_from_coupon", true);
                            i.putExtra("extra_coupon_code", couponCode);
                            startActivity(i);
                        } else {
                            showCouponInfo(false);
                        }
                    } else {
                        showCouponInfo(false);
                    }
                } else {
                    showCouponInfo(false);
                }
            }

            @Override
            public void onStart() {
                // The isFinishing check keeps the overlay untouched once the activity is closing.
                if (!isFinishing()) {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onComplete() {
                if (!isFinishing()) {
                    loadingLayout.setVisibility(View.GONE);
                }
                // Whenever the task reports completion, the input is switched to the
                // invalid-coupon style, independent of what onResult did.
                showCouponInfo(false);
            }

            @Override
            public void onError() {
                // The toast is not shown here; messageHandler shows it, so it appears on the main
                // thread.
                messageHandler.sendEmptyMessage(MSG_NETWORK_ERROR);
            }
        });
        couponTask.execute(couponCode);
    }

    /**
     * Created with the no-argument constructor during activity construction, so it is bound to the
     * main thread's looper; messages that arrive after finish() has been called are dropped.
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (CouponActivity.this.isFinishing()) {
                return;
            }

            switch (msg.what) {
                case MSG_NETWORK_ERROR:
                    Toast.makeText(CouponActivity.this.getApplicationContext(),
                            CouponActivity.this.getResources().getString(R.string.common_network_error),
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void initViews() {
        // Set before setContentView so the keyboard is requested as soon as the window appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setContentView(R.layout.activity_coupon);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        headerBar.hideRightContainer();
        headerBar.setTitleContent(getResources().getString(R.string.coupon_title));
        // An empty click listener makes the overlay consume taps, so controls underneath cannot be
        // pressed while a request is running.
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        headerBar.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CouponActivity.this.finish();
            }
        });
        couponInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus resets the label and frame to the enter-coupon prompt, clearing an
                // earlier invalid-coupon state.
                if (b) {
                    showCouponInfo(true);
                }
            }
        });
        couponInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            public void afterTextChanged(Editable editable) {
                // Submit stays disabled while the field is empty; deleting the last character
                // disables it, and typing one character enables it.
                if (TextUtils.isEmpty(editable.toString())) {
                    updateSubmitButton(false);
                } else {
                    updateSubmitButton(true);
                }
            }
        });
        couponInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needed because submitting makes the field non-focusable; a tap on the field
                // comes through here and makes it focusable again.
                focusInput();
            }
        });
        couponOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invokePermissionCallback();
            }
        });

    }

    @Override
    protected void setupListeners() {
        // Assigns every view field that initData and the helper methods use; they stay null until
        // this runs.
        headerBar = (HeaderBar) findViewById(R.id.header_bar);
        inputLayout = (LinearLayout) findViewById(R.id.ll_inputlayout);
        couponInfoText = (TextView) findViewById(R.id.coupon_info_title);
        couponInput = (EditText) findViewById(R.id.coupon_input);
        couponOkButton = (Button) findViewById(R.id.coupon_ok_btn);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
    }

    /**
     * Enabled state and background always change together, so the button's look matches whether it
     * can be pressed.
     */
    private void updateSubmitButton(boolean state) {
        if (state) {
            couponOkButton.setEnabled(true);
            couponOkButton.setBackground(getResources().getDrawable(R.drawable.btn_check_default));
        } else {
            couponOkButton.setEnabled(false);
            couponOkButton.setBackground(getResources().getDrawable(R.drawable.bg_gray_rounded_rectangle));
        }
    }

    /**
     * true shows the enter-coupon prompt with its text color and frame background; false shows the
     * invalid-coupon message with a different color and frame drawable.
     */
    private void showCouponInfo(boolean visible) {
        if (visible) {
            couponInfoText.setTextColor(Color.parseColor("#969897"));
            couponInfoText.setText(getResources().getString(R.string.info_enter_coupon));
            inputLayout.setBackground(getResources().getDrawable(R.drawable.bg_gray_rounded_rectangle));
        } else {
            couponInfoText.setTextColor(Color.parseColor("#fb5d5a"));
            couponInfoText.setText(getResources().getString(R.string.info_invalid_coupon));
            inputLayout.setBackground(getResources().getDrawable(R.drawable.bg_red_round_corner));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the soft keyboard from staying up after the screen is left.
        hideKeyboard();
    }

    /**
     * Submit handler: it closes the keyboard and drops focusability first, then checks
     * connectivity. When offline it shows a toast and sends nothing, and an empty field also sends
     * nothing.
     */
    private void invokePermissionCallback() {
        hideKeyboard();
        couponInput.setFocusable(false);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getResources().getString(R.string.common_network_error), Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(couponInput.getText().toString())) {
            requestCoupon(couponInput.getText().toString());
        }
    }

    /**
     * Restores both focus flags before requesting focus, because requestFocus has no effect on a
     * view that is not focusable.
     */
    private void focusInput() {
        couponInput.setFocusable(true);
        couponInput.setFocusableInTouchMode(true);
        couponInput.requestFocus();
        couponInput.findFocus();
        showKeyboard();
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(couponInput.getWindowToken(), 0);
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED marks the request as forced, so the keyboard stays up until it is hidden
        // explicitly, as hideKeyboard does on submit and in onPause.
        imm.showSoftInput(couponInput, InputMethodManager.SHOW_FORCED);

    }
}
