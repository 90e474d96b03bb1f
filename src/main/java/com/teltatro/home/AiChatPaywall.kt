/*
 * Opens the AI-chat premium paywall for a course stage when the user is not a lifetime member and
 * the stage's premium value is above zero.
 */
package com.teltatro.home

import android.content.Context

import app.course2.Stage

import com.teltatro.MainApplication
import com.teltatro.hc3.Hc3Flags
import com.teltatro.kotlin.utils.PremiumNavigator
import com.teltatro.utils.common.AuthHelper

private fun checkAiChatPaywall(flags: Hc3Flags, context: Context, stage: Stage) {
    // A stage with a null beta returns here before any membership or premium check.
    val stageBeta = stage.beta ?: return
    if (stageBeta.toInt() <= 0) {
        if (!AuthHelper.isLifetimeMember(MainApplication.getContext()) ) {
            if ((stage.premium?.toInt() ?: -1) > 0) {
                PremiumNavigator.openPremiumFrom("main_course_paywall_ai_chat",true)
            }
        }
    }
    if (!AuthHelper.isLifetimeMember(MainApplication.getContext())) {
        if ((stage.premium?.toInt() ?: -1) > 0) {
            PremiumNavigator.openPremiumFrom("main_course_paywall_ai_chat",true)
        }
    }
}
