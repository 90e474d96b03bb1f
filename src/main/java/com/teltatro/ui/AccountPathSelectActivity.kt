/*
 * Lets the user continue as a guest. Tapping the guest card runs GuestLoginTask, and a result code
 * of "0" makes the screen check whether lesson 0 of the current course can be read from its data
 * source. If it can, openHome goes straight to HomeActivity. Otherwise requestPathSelect fetches
 * course config with CourseConfigTask before opening home. The loading bar is shown when a task
 * starts and hidden when results arrive. Failures of the config request open a non-cancelable
 * retry dialog, held in dialog, whose button loops back into requestPathSelect.
 */
package com.teltatro.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.prefs.AppPreferences
import com.teltatro.ActivityTracker
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.databinding.LoginGuestBinding
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.common.ToastHelper
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.CourseConfigTask
import com.teltatro.utils.http.task.GuestLoginTask

class AccountPathSelectActivity : MainActivity() {
    /**
     * Retry dialog built by showRetryDialog. It is kept here so the retry button and onDestroy can
     * dismiss it, and it stays null until the first config failure.
     */
    private var dialog: AlertDialog? = null
    lateinit var binding: LoginGuestBinding

    /**
     * Listener for the guest login request only; the course config request uses its own listener
     * inside requestPathSelect. Token, network, null-result and non-zero-code outcomes all hide
     * the loading bar and show a short toast.
     */
    private val taskListener: BaseRequestTask.TaskListener =
        object : BaseRequestTask.TaskListener {
            override fun onTaskStart() {
                showLoading(false)
            }

            override fun onTokenInvalid() {
                hideLoading()
                ToastHelper.createResToast(
                    this@AccountPathSelectActivity,
                    R.string.dict0133,
                    Toast.LENGTH_SHORT,
                )
                    .show()
            }

            override fun onNetworkNotAvailable() {
                hideLoading()
                ToastHelper.createResToast(
                    this@AccountPathSelectActivity,
                    R.string.ph0010,
                    Toast.LENGTH_SHORT,
                )
                    .show()
            }

            override fun onGetResult(result: BaseRequestTask.ApiResult?) {
                this@AccountPathSelectActivity.hideLoading()
                if (result == null) {
                    ToastHelper.createResToast(
                        this@AccountPathSelectActivity,
                        R.string.dict0133,
                        Toast.LENGTH_SHORT,
                    )
                        .show()
                    return
                }

                // Only a code of exactly "0" counts as success; any other code shows the same
                // toast as a null result.
                if (result.code == "0") {
                    val currentCourse =
                        CourseConfig.getCourseInfoById(CourseUtils.getCurrentCourseId())
                    // Lesson index 0 serves as a probe. A non-null lesson skips the config request
                    // and opens home at once, while null sends the flow through requestPathSelect.
                    if (currentCourse.dataSource.getLessonAt(
                            this@AccountPathSelectActivity,
                            CourseUtils.getCurrentCourseId(),
                            0
                        ) != null
                    ) {
                        openHome()
                    } else {
                        requestPathSelect()
                    }
                } else {
                    ToastHelper.createResToast(
                        this@AccountPathSelectActivity,
                        R.string.dict0133,
                        Toast.LENGTH_SHORT,
                    )
                        .show()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_path_select)
        binding.headerBar.setBarBackgroundColor(Color.TRANSPARENT)
        binding.headerBar.setBackIconDefault()
        // The empty listener makes the loading overlay clickable, so taps while it is visible are
        // consumed by it instead of passing to views behind it.
        binding.loadingBar.setOnClickListener { }
        binding.guestCard.setCardCallback {
            checkAccountPath()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing a still-showing retry dialog here keeps its window from staying attached to
        // the destroyed activity.
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    private fun checkAccountPath() {
        val task = GuestLoginTask(this@AccountPathSelectActivity)
        task.setTaskListener(taskListener)
        task.startTask()
    }

    private fun showLoading(backgroundThread: Boolean) {
        binding.loadingBar.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.loadingBar.visibility = View.GONE
    }

    private fun showRetryDialog() {
        // 创建 AlertDialog 并设置样式
        val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogCustom))
        builder.setTitle("")
            .setCancelable(false)
            .setMessage(R.string.data0066)
            .setPositiveButton(R.string.aicorrect0318) { _, _ ->
                // 点击重试按钮关闭对话框并重试请求
                dialog?.dismiss()
                requestPathSelect()
            }
        dialog = builder.create()

        // 显示对话框
        if (!isFinishing && !isDestroyed) {
            // This runs only while the activity is alive, because showing a dialog for a finishing
            // or destroyed activity fails for lack of a valid window. The button is colored after
            // show because AlertDialog creates its buttons only when it is shown.
            dialog?.show()
            // 设置按钮字体颜色
            dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.listenColor0
                )
            )
        }
    }

    /**
     * Requests the course config for the current course id. Success opens home, and any failure or
     * missing network shows the retry dialog, whose button calls this method again. The loop
     * therefore ends only on success, or on an invalid token, which toasts instead.
     */
    private fun requestPathSelect() {
        showLoading(false)
        val task = CourseConfigTask(this)
        task.setTaskListener(object : BaseRequestTask.TaskListener {
            override fun onTaskStart() {
            }

            override fun onGetResult(result: BaseRequestTask.ApiResult?) {
                hideLoading()
                if (BaseRequestTask.isSuccess(result)) {
                    openHome()
                } else {
                    showRetryDialog()
                }
            }

            override fun onNetworkNotAvailable() {
                showRetryDialog()
            }

            override fun onTokenInvalid() {
                hideLoading()
                ToastHelper.createResToast(
                    this@AccountPathSelectActivity,
                    R.string.dict0133,
                    Toast.LENGTH_SHORT,
                )
                    .show()
            }
        })
        task.startTask(CourseUtils.getCurrentCourseId())
    }

    private fun openHome() {
        // Resets the stored unread message count to zero, then calls ActivityTracker.finishAll
        // before starting HomeActivity. This activity does not call finish itself.
        AppPreferences.getInstanceWithContext(this@AccountPathSelectActivity)
            .messageUnreadCount = 0
        ActivityTracker.finishAll()
        startActivity(
            Intent(this, HomeActivity::class.java)
        )
    }
}
