/*
 * Screen that asks the user to pin a home-screen widget, then routes onward. launch packs day
 * counts, a back type and a payload into extras, and onCreate reads them back. The secondary
 * button, the header back button and any change to the shared widget-pinned flag all call proceed.
 * proceed appends today to a stored comma-separated date list. It then opens the badge reward
 * screen on the last day, or else goes to the lesson list or the game unlock screen, or just
 * finishes, depending on back type.
 */
package com.teltatro.lesson.activitys

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.business.UserPreferenceStore
import com.teltatro.databinding.AddPlanBinding
import com.teltatro.home.HomePageJumper
import com.teltatro.newgame.common.GameUnlockActivity
import com.teltatro.utils.DateUtils
import com.teltatro.utils.bussiness.ScreenWidgetUtils

class WidgetPitchActivity : MainActivity() {
    private var currentDays = 0
    private var totalDays = 0
    private var isLastDay = false
    private var unusedDays = 0
    private var intentPayload: String? = null
    /**
     * proceed uses this to pick a route: 1 goes to the lesson list or game unlock, and any other
     * value just finishes.
     */
    private var backType = 0

    val binding: AddPlanBinding by lazy { inflateBinding(this) }
    val userDBManager = UserPreferenceStore()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intentPayload = intent.getStringExtra("intent_payload")
        currentDays = intent.getIntExtra("current_days", 0)
        totalDays = intent.getIntExtra("total_days", 0)
        backType = intent.getIntExtra("back_type", 0)
        // This is the last day only when a total is known. Total 7 with current 7 gives true,
        // while 0 and 0 (the defaults for missing extras) give false.
        isLastDay = totalDays != 0 && currentDays == totalDays

        // Any emitted value, true or false, moves on through proceed, and the argument is not
        // inspected.
        HomePageJumper.widgetPinned.observe(this, Observer(::onWidgetPinnedChanged))
        binding.addButton.setOnClickListener(::onInfoClicked)
        binding.cancelButton.setOnClickListener(::onSecondaryClick)
        binding.headerBar.run {
            setTitle("")
            setLeftBtnVisible(true)
            setBackBgColor(Color.TRANSPARENT)
            setBackAction(::onBackClick)
        }
    }

    private fun onWidgetPinnedChanged(pinned: Boolean) {
        proceed()
    }

    private fun onInfoClicked(view: View) {
        // When claimFirstTs returns true, the pin request goes straight to the system. Otherwise
        // the prompt built by ScreenWidgetUtils is shown, and a null prompt shows nothing.
        if (ScreenWidgetUtils.claimFirstTs()) {
            ScreenWidgetUtils.requestPinWidget(this)
        } else {
            ScreenWidgetUtils.buildWidgetPrompt(this)?.show()
        }
    }

    private fun onSecondaryClick(view: View) {
        proceed()
    }

    private fun onBackClick(view: View) {
        proceed()
    }

    private fun proceed() {
        // Record today among the dates on which the widget prompt was shown
        val exist = userDBManager.queryValue("widget_showed_date") ?: ""
        // A missing or empty stored value gives an empty list. Empty pieces from stray commas are
        // dropped, so "a,,b" yields [a, b] before today is appended.
        val list = if (exist == "")
            emptyList()
        else
            exist.split(",").filter { it.isNotEmpty() }
        userDBManager.saveValue(
            "widget_showed_date",
            (list + DateUtils.getInstance().todayDate).joinToString(","),
        )
        // The last day takes priority over backType, and both backType and the payload are
        // forwarded to the reward screen.
        if (isLastDay) {
            val intent = Intent(this, StreakBadgeRewardActivity::class.java)
            intent.putExtra("back_type", backType)
            intent.putExtra("intent_payload", intentPayload)
            startActivity(intent)
            finish(2)
            return
        }
        when (backType) {
            1 -> {
                // With back type 1, this payload sends the user to the game unlock screen instead
                // of the lesson list.
                if (intentPayload == "unlock_new_game_node") {
                    startActivity(Intent(this, GameUnlockActivity::class.java))
                    finish(0)
                    return
                }
                val nIntent = Intent(this, LessonListActivity::class.java)
                // CLEAR_TOP with SINGLE_TOP brings an existing lesson list to the front and
                // removes activities above it, instead of stacking a new copy.
                nIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(nIntent, 2)
                finish(0)
            }
            // Back type 0 and every other value just close this screen.
            0 -> {
                finish(2)
            }
            else -> {
                finish(2)
            }
        }
    }

    /**
     * Sets the layout as the content view and returns its binding. Because it runs through the
     * lazy binding, the first access in onCreate is what inflates the screen.
     */
    private fun inflateBinding(activity: WidgetPitchActivity): AddPlanBinding {
        return DataBindingUtil.setContentView(activity, R.layout.activity_widget_pitch)
    }
    companion object {
        /**
         * The extra keys written here must match the ones onCreate reads back.
         */
        fun launch(
            context: Context,
            currentDays: Int,
            totalDays: Int,
            backType: Int,
            unusedDays: Int,
            payload: String?,
        ) {
            val intent = Intent(context, WidgetPitchActivity::class.java)
            intent.putExtra("current_days", currentDays)
            intent.putExtra("total_days", totalDays)
            intent.putExtra("back_type", backType)
            intent.putExtra("intent_payload", payload)
            context.startActivity(intent)
        }
    }


}
