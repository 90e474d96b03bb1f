/*
 * Lists the accounts stored by AccountUtils so the user can switch into one or remove it. onCreate
 * decodes each stored account's userInfo JSON into a UserProfile, shows the last one on its own
 * card and gives the rest to AccountAdapter. Tapping any account runs LoginTask for email users or
 * RefreshTokenTask otherwise; taskListener then opens HomeActivity on code "0" or offers the login
 * screen. editMode switches to a view listing every account, where removal goes through
 * showConfirmDialog and activateAccount. All dialogs share mAlertDialog, which onDestroy
 * dismisses.
 */
package com.teltatro.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.decoration.TopDividerDecoration
import app.prefs.AppPreferences
import com.teltatro.ActivityTracker
import com.teltatro.BackNavigationHandler
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.bean.unproguard.UserProfile
import com.teltatro.databinding.RecentLoginCardBinding
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.utils.AccountUtils
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.common.ToastHelper
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.LoginTask
import com.teltatro.utils.http.task.RefreshTokenTask
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible

/**
 * As a BackNavigationHandler, back presses are routed to handleBackNavigation, which only leaves
 * edit mode.
 */
class AccountSelectActivity : MainActivity(), BackNavigationHandler {
    lateinit var binding: RecentLoginCardBinding
    /**
     * False shows the recent card plus the other accounts; true hides the card and lists all
     * accounts. It is set by funcBtn, the header back action, back navigation and the OK button of
     * the account-limit dialog.
     */
    var editMode = false

    /**
     * Set just before a login or refresh task starts, so a failed result can offer the login
     * screen for that same account.
     */
    var currentLogin: UserProfile? = null
    /**
     * Last entry in AccountUtils order, set once in onCreate; only activateAccount clears it, when
     * that account is removed.
     */
    var recentlyLogin: UserProfile? = null
    /**
     * Holds the last dialog shown; each show replaces it, so button handlers dismiss whichever
     * dialog is currently open.
     */
    var mAlertDialog: Dialog? = null

    val adapter = AccountAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_select)
        binding.recyclerView.addItemDecoration(
            TopDividerDecoration(
                15.getDp(),
                1.getDp(),
                darkModeValue(Color.parseColor("#f0f0f0"), Color.parseColor("#333333"))
            )
        )

        // The order returned by AccountUtils decides which account counts as most recent.
        val accounts = AccountUtils.getAllUserAccount().map {
            JsonUtils.fromJson(it.userInfo, UserProfile::class.java)
        }

        // With no stored accounts this stays null, and refreshAccountList hides the recent card
        // and its label.
        recentlyLogin = accounts.lastOrNull()

        var currents = accounts
        recentlyLogin?.let { acc ->
            binding.userSubTitle.visible()
            // Email users show their name over the email, or just the email when there is no name.
            // Other users go through castGoogle, and when that returns null the card keeps its
            // layout defaults.
            if (acc.isEmailUser()) {
                if (acc.hasName()) {
                    binding.userTitle.text = acc.name
                    binding.userSubTitle.text = acc.email
                } else {
                    binding.userSubTitle.gone()
                    binding.userTitle.text = acc.email
                }
                binding.avatar.setAvatar(acc.avatar)
            } else {
                acc.castGoogle()?.let {
                    binding.userSubTitle.setText(R.string.sign_from_google)
                    // Falls back to the email when the Google name is null.
                    binding.userTitle.text = it.name ?: it.email

                    // When the Google avatar is null, the stored avatar from the profile is shown
                    // instead.
                    it.avatar?.let {
                        binding.avatar.loadAvatarUrl(it)
                    } ?: binding.avatar.setAvatar(acc.avatar)
                }
            }
        }

        // The most recent account has its own card above the list
        recentlyLogin?.let {
            // List.minus drops only the first element equal to the recent profile, so an identical
            // duplicate would stay in the list.
            currents = currents.minus(it)
        }

        // Same login path as a tap on a list item, so currentLogin is set before the task reports
        // back.
        binding.recentlyLogin.setOnClickListener {
            recentlyLogin?.let {
                currentLogin = it
                if (it.isEmailUser()) {
                    val task: BaseRequestTask = LoginTask(this)
                    task.setTaskListener(this.taskListener)
                    task.startTask(it.email, it.pwd)
                } else {
                    val task = RefreshTokenTask(it.uid, it.refreshToken, false)
                    task.setTaskListener(this.taskListener)
                    task.startTask()
                }
            }
        }

        // Replaced straight away by refreshAccountList below, which reads the store again.
        adapter.setItems(currents)
        adapter.onAddClick = {
            if (AccountUtils.getAllUserAccount().size >= 5) {
                showMessageDialog(R.string.account_limitation)
            } else {
                ActivityUtil.startActivityWithParams(AccountPathSelectActivity::class.java)
            }
        }

        // A true remove flag asks for confirmation and then hands the account to activateAccount,
        // which removes it; otherwise the account is logged in.
        adapter.onAccountClick = onAccountClick@{ remove, acc ->
            if (remove) {
                showConfirmDialog(removecb = {
                    activateAccount(acc)
                })
            } else {
                currentLogin = acc

                if (acc.isEmailUser()) {
                    val task: BaseRequestTask = LoginTask(this)
                    task.setTaskListener(this.taskListener)
                    task.startTask(acc.email, acc.pwd)
                } else {
                    val task = RefreshTokenTask(acc.uid, acc.refreshToken, false)
                    task.setTaskListener(this.taskListener)
                    task.startTask()
                }

            }
        }
        binding.recyclerView.adapter = adapter

        // Applies the initial editMode of false to headers, texts and the card visibility.
        refreshAccountList()

        // Toggles between the recent view and the edit view; refreshAccountList rebuilds texts and
        // the list for the new mode.
        binding.funcBtn.setOnClickListener {
            editMode = !editMode
            adapter.setAccountMode(editMode)
            refreshAccountList()
        }
        binding.headerBar.hideDivider()
        // The header bar is visible only in edit mode, so its back action just returns to the
        // recent view.
        binding.headerBar.setBackAction {
            editMode = false
            adapter.setAccountMode(editMode)
            refreshAccountList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any dialog still open so it does not outlive the activity's window.
        mAlertDialog?.dismiss()
    }

    /**
     * Shared by both task types; every callback hides the progress indicator first.
     */
    private val taskListener: BaseRequestTask.TaskListener = object : BaseRequestTask.TaskListener {
        override fun onTaskStart() {
            binding.progress.visible()
        }

        override fun onNetworkNotAvailable() {
            binding.progress.gone()
            ToastHelper.createResToast(this@AccountSelectActivity, R.string.error_network_error, Toast.LENGTH_SHORT)
                .show()
        }

        override fun onTokenInvalid() {
            binding.progress.gone()
            ToastHelper.createResToast(this@AccountSelectActivity, R.string.error_token_invalid, Toast.LENGTH_SHORT)
                .show()
        }

        override fun onGetResult(result: BaseRequestTask.ApiResult?) {
            binding.progress.gone()
            // A null result is a request error and "0" is success; every other code, listed or
            // not, opens the same login dialog.
            when {
                result == null -> {
                    ToastHelper.createResToast(this@AccountSelectActivity, R.string.err_request, Toast.LENGTH_SHORT)
                        .show()
                }
                result.code == "0" -> {
                    // On success the unread count is reset, all tracked activities are finished
                    // and HomeActivity is started.
                    AppPreferences.getInstanceWithContext(this@AccountSelectActivity)
                        .messageUnreadCount = 0
                    ActivityTracker.finishAll()
                    val i = Intent(this@AccountSelectActivity, HomeActivity::class.java)
                    startActivity(i)
                }
                result.code == "110" -> showAccountLoginDialog(currentLogin)
                result.code == "103" -> showAccountLoginDialog(currentLogin)
                result.code == "105" -> showAccountLoginDialog(currentLogin)
                result.code == "101" -> showAccountLoginDialog(currentLogin)
                else -> {
                    showAccountLoginDialog(currentLogin)
                }
            }
        }
    }


    /**
     * s is a string resource id. isFinishing is checked again before show because runOnUiThread
     * may run the block later.
     */
    fun showMessageDialog(s: Int) {
        if (isFinishing) {
            return
        }
        runOnUiThread {
            binding.progress.visibility = View.GONE
            val builder: AlertDialog.Builder = AlertDialog.Builder(
                ContextThemeWrapper(
                    this@AccountSelectActivity,
                    R.style.AlertDialogXCustom
                )
            )
            builder.setTitle("")
            builder.setCancelable(false)
            builder.setMessage(s)
            // OK switches to edit mode so the user can remove an account and get under the limit.
            builder.setPositiveButton(R.string.ok) { dialog, _ ->
                editMode = true
                adapter.setAccountMode(editMode)
                refreshAccountList()
                mAlertDialog?.dismiss()
            }
            val dialog = builder.create()
            if (!isFinishing) {
                dialog.show()
                // AlertDialog buttons exist only once the dialog is shown, so their colour is set
                // after show.
                val okbtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                if (okbtn != null) {
                    okbtn.setTextColor(ContextCompat.getColor(this, R.color.colorGray66))
                }
                mAlertDialog = dialog
            }
        }
    }


    /**
     * removecb runs only on Delete; Cancel just closes the dialog.
     */
    fun showConfirmDialog(removecb: () -> Unit) {
        if (isFinishing) {
            return
        }
        runOnUiThread {
            binding.progress.visibility = View.GONE
            val builder: AlertDialog.Builder = AlertDialog.Builder(
                ContextThemeWrapper(
                    this@AccountSelectActivity,
                    R.style.AlertDialogXCustom
                )
            )
            builder.setTitle("")
            builder.setCancelable(false)
            builder.setMessage(R.string.account_remove_warning)
            builder.setPositiveButton(R.string.delete) { _, _ ->
                removecb.invoke()
                mAlertDialog?.dismiss()
            }
            builder.setNegativeButton(R.string.cancel) { _, _ ->
                mAlertDialog?.dismiss()
            }
            val dialog = builder.create()
            if (!isFinishing) {
                dialog.show()
                val okbtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                if (okbtn != null) {
                    okbtn.setTextColor(
                        ContextCompat.getColor(
                            this@AccountSelectActivity,
                            R.color.colorRed
                        )
                    )
                }
                val calbtn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                if (calbtn != null) {
                    calbtn.setTextColor(
                        ContextCompat.getColor(
                            this@AccountSelectActivity,
                            R.color.colorGray66
                        )
                    )
                }
                mAlertDialog = dialog
            }
        }
    }

    /**
     * With a null profile only the progress indicator is hidden. Otherwise the single button opens
     * LoginActivity for another sign-in.
     */
    fun showAccountLoginDialog(h: UserProfile?) {
        if (isFinishing) {
            return
        }
        runOnUiThread {
            binding.progress.visibility = View.GONE
            if (h != null) {
                val builder: AlertDialog.Builder = AlertDialog.Builder(
                    ContextThemeWrapper(
                        this@AccountSelectActivity,
                        R.style.AlertDialogXCustom
                    )
                )
                builder.setTitle("")
                builder.setCancelable(false)
                builder.setMessage(R.string.login_from_here)
                builder.setPositiveButton(R.string.log_in_other_acc) { _, _ ->
                    val params = mutableMapOf<String, String>()
                    if (h.isEmailUser()) {
                        // Only email users get their email passed as intent_payload; other users
                        // open LoginActivity with an empty map.
                        params["intent_payload"] = h.email
                    }
                    ActivityUtil.startActivityWithParams(LoginActivity::class.java, params)
                    mAlertDialog?.dismiss()
                    // Cleared because the pending login for this account is abandoned.
                    currentLogin = null
                }
                val dialog = builder.create()
                if (!isFinishing) {
                    dialog.show()
                    val calbtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    if (calbtn != null) {
                        calbtn.setTextColor(ContextCompat.getColor(this, R.color.colorGray66))
                    }
                    mAlertDialog = dialog
                }
            }
        }
    }

    /**
     * Both branches read the store again, so removals made elsewhere show up. The recent view
     * leaves out recentlyLogin, which has its own card; edit mode lists every account.
     */
    fun refreshAccountList() {
        if (!editMode) {
            binding.headerBar.gone()
            binding.coverImg.visible()

            binding.qtitle.setText(R.string.tip_recent_login_account_title)
            binding.subTitle.setText(R.string.tip_recent_login_account_body)
            binding.funcBtn.setText(R.string.more_accs)

            binding.recentlyLogin.visibility = if (recentlyLogin != null) View.VISIBLE else View.GONE
            binding.recentLabel.visibility = if (recentlyLogin == null) View.GONE else View.VISIBLE

            var accounts = AccountUtils.getAllUserAccount().map {
                JsonUtils.fromJson(it.userInfo, UserProfile::class.java)
            }
            recentlyLogin?.let {
                // Builds a new list without the first element equal to recentlyLogin; nothing
                // changes if it is no longer stored.
                accounts -= it
            }
            adapter.setItems(accounts)
        } else {
            binding.headerBar.visible()
            binding.coverImg.gone()

            binding.qtitle.setText(R.string.more_accs)
            binding.subTitle.setText(R.string.tip_more_accoutt_body)
            binding.funcBtn.setText(R.string.done)

            binding.recentlyLogin.gone()
            binding.recentLabel.gone()

            val accounts = AccountUtils.getAllUserAccount().map {
                JsonUtils.fromJson(it.userInfo, UserProfile::class.java)
            }

            adapter.setItems(accounts)
        }
    }

    /**
     * Removes the account from the store. When none remain, all tracked activities are finished
     * and PreLoadActivity starts in a fresh task; otherwise the list shows every remaining
     * account, as in edit mode.
     */
    private fun activateAccount(profile: UserProfile) {
        // Compared with equals, so any profile equal to the recent one also clears the card.
        if (profile == recentlyLogin) {
            recentlyLogin = null
            binding.recentlyLogin.gone()
            binding.recentLabel.gone()
        }
        AccountUtils.removeAccount(profile.uid)
        if (AccountUtils.hasAnyAccount()) {
            val accounts = AccountUtils.getAllUserAccount().map {
                JsonUtils.fromJson(it.userInfo, UserProfile::class.java)
            }
            adapter.setItems(accounts)
        } else {
            ActivityTracker.finishAll()
            val i = Intent(this@AccountSelectActivity, PreLoadActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(i)
        }
    }

    /**
     * Outside edit mode this method changes nothing.
     */
    override fun handleBackNavigation() {
        if (editMode) {
            editMode = false
            adapter.setAccountMode(editMode)
            refreshAccountList()
        }
   }
}
