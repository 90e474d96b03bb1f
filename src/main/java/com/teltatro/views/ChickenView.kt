/*
 * Card that inflates chicken_view through data binding and sets itself up from one styleable
 * boolean, loginMode. In login mode it shows the login image and text with dark purple colors, and
 * taps on the card or the button open LoginActivity. Otherwise it shows the accent-colored prompt,
 * and its default listeners do nothing. setCardCallback replaces both default listeners. Changing
 * loginMode after construction only changes what those default listeners do, not the colors or
 * text already applied.
 */
package com.teltatro.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.teltatro.R
import com.teltatro.databinding.CheckinCardBinding
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.ui.LoginActivity
import com.zalsalix.ext.dp
import com.zalsalix.ext.requireColor

class ChickenView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val binding: CheckinCardBinding
    var loginMode: Boolean

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.chicken_view, this, true)

        val a = context.obtainStyledAttributes(attrs, R.styleable.ChickenView)
        // Index 0 is the first attribute declared in the ChickenView styleable, and it defaults to
        // false when absent. The TypedArray must be recycled after it is read.
        loginMode = a.getBoolean(0, false)
        a.recycle()

        if (loginMode) {
            binding.checkin.setImageResource(R.mipmap.check_in_bg_login)
            binding.checkin.setBackgroundColor(context.requireColor(R.color.dark_Purple))

            binding.title.setText(R.string.signin_title_login_please)
            binding.button.setText(R.string.login_btn_text)
            binding.button.setPrimaryColor(
                context.requireColor(R.color.white),
                context.requireColor(R.color.dark_Purple)
            )
            binding.button.cardElevation = 10.dp.toFloat()
        } else {
            binding.checkin.setImageResource(R.mipmap.check_in_bg)
            binding.checkin.setBackgroundColor(context.requireColor(R.color.colorMainAccent))

            binding.title.setText(R.string.signin_title_login_first)
            binding.button.setText(R.string.meta_rank_open_btn)
            binding.button.setPrimaryColor(
                context.requireColor(R.color.white),
                context.requireColor(R.color.colorMainAccent)
            )
            binding.button.cardElevation = 10.dp.toFloat()
        }
        // loginMode is checked when the click happens, not when the listener is set, so later
        // assignments to the public var take effect here.
        binding.button.setOnClickListener {
            if (loginMode) {
                ActivityUtil.startActivityWithParams(LoginActivity::class.java)
            }
        }
        binding.card.setOnClickListener {
            if (loginMode) {
                ActivityUtil.startActivityWithParams(LoginActivity::class.java)
            }
        }
        // Lets children draw past this view's bounds instead of being clipped at its edges.
        clipChildren = false
    }

    /**
     * Uses the same listener for the card and the button, which removes the loginMode-based launch
     * of LoginActivity.
     */
    fun setCardCallback(onClickListener: View.OnClickListener) {
        binding.card.setOnClickListener(onClickListener)
        binding.button.setOnClickListener(onClickListener)
    }
}
