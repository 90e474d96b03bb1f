/*
 * First step of password recovery. The user enters an e-mail address, which is checked locally and
 * then sent with ForgetPasswordTask. The activity is its own task listener: onTaskStart shows the
 * loading overlay, and the result, no-network and invalid-token callbacks hide it. On code 0 it
 * waits 400 ms and opens ForgotPassword2Activity with the address as the email extra. Other codes
 * show a toast, and the two address errors also mark the input field.
 */
package com.teltatro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import io.reactivex.functions.Consumer;

import com.teltatro.MainActivity;
import com.teltatro.databinding.AccountInfoBinding;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.KeyboardUtils;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.ForgetPasswordTask;
import com.teltatro.utils.http.task.HttpRequest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ForgotPassword1Activity extends MainActivity implements BaseRequestTask.TaskListener {

    private AccountInfoBinding binding;
    private String email;
    /**
     * Handle to the delayed start of the next screen, kept so onDestroy can cancel it.
     */
    private Disposable nextScreenDisposable;

    /**
     * Checks run in order: empty input does nothing, a malformed address shows a toast and marks
     * the field, and a missing network shows a toast. Only then is the request started. The
     * trimmed address stays in email for the success path.
     */
    private void submitEmail() {
        binding.account.clearFocus();
        email = binding.account.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            return;
        }

        if (!ChineseTextUtils.isValidEmail(email)) {
            ToastHelper.createResToast(ForgotPassword1Activity.this, 2131886596, Toast.LENGTH_SHORT).show();
            binding.account.showError();
            return;
        }

        if (!HttpRequest.isNetworkAvailable(this)) {
            ToastHelper.createResToast(this, 2131886471, Toast.LENGTH_SHORT).show();
            return;
        }

        BaseRequestTask task = new ForgetPasswordTask(this);
        task.setTaskListener(this);
        task.startTask(email);
    }

    private void hideProgress() {
        binding.loading.setVisibility(View.GONE);
    }

    private void showProgress(boolean isCancelable) {
        binding.loading.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, 2131558477);
        this.hasKeyboardFunction();
        KeyboardUtils.init(this);
        binding.header.hideDivider();
        binding.header.setTitle(2131888042);
        // The listener makes the overlay consume taps while it is visible.
        binding.loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Do nothing while loading
            }
        });
        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitEmail();
            }
        });

        binding.account.createAnimation();
        binding.account.addTextChangedListener(new TextWatcher() {
            // The next button state follows the trimmed text: 2 when it is empty and 1 otherwise,
            // so input of only spaces keeps state 2.
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String text = binding.account.getText().toString().trim();
                if (text.length() == 0) {
                    binding.nextButton.updateState(2);
                } else {
                    binding.nextButton.updateState(1);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable editable) {}
        });

    }

    @Override
    protected void onDestroy() {
        // Disposing cancels a pending 400 ms delay, so the next screen is not started after
        // destruction. KeyboardUtils.release pairs with the init in onCreate.
        super.onDestroy();
        if (nextScreenDisposable != null) {
            nextScreenDisposable.dispose();
        }
        KeyboardUtils.release();
    }

    /**
     * A null result is treated as an unknown error. Codes are compared as strings: 0 succeeds, 101
     * and 103 also mark the field, and any other code gets the generic error toast.
     */
    @Override
    public void onGetResult(BaseRequestTask.ApiResult result) {
        if (result == null) {
            hideProgress();
            ToastHelper.createResToast(this, 2131886595, Toast.LENGTH_SHORT).show();
            return;
        }

        hideProgress();
        if (result.code.equals("0")) {
            KeyboardUtils.hideKeyboard(this);
            // The keyboard is hidden first, and the next screen opens 400 ms later on the main
            // thread with the address stored by submitEmail.
            nextScreenDisposable = Observable.just(1)
                    .delay(400, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            Intent data = new Intent(ForgotPassword1Activity.this, ForgotPassword2Activity.class);
                            data.putExtra("email", email);
                            startActivity(data);
                        }
                    });
        } else if (result.code.equals("101")) {
            // Incorrect E-mail format
            ToastHelper.createResToast(this, 2131886596, Toast.LENGTH_SHORT).show();
            binding.account.showError();
        } else if (result.code.equals("103")) {
            ToastHelper.createResToast(this, 2131887104, Toast.LENGTH_SHORT).show();
            binding.account.showError();
        } else {
            ToastHelper.createResToast(this, 2131886595, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNetworkNotAvailable() {
        hideProgress();
        ToastHelper.createResToast(this, 2131886471, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTaskStart() {
        showProgress(false);
    }

    /**
     * An invalid token only clears the loading overlay; no message is shown.
     */
    @Override
    public void onTokenInvalid() {
        hideProgress();
    }
}
