/*
 * Keeps process-wide data that is passed between screens outside Intent extras, such as the
 * fragment list, the finish action and AI chat feedback data. load replaces the fragment list and
 * finish action through clear() while keeping the AI chat fields.
 */
package com.zalsalix.utils

import com.teltatro.aichat.AIChatPendingFeedbackPayload
import com.teltatro.ending.fragments.ExpFragment
import java.io.Serializable

object IntentHandleUtils{
    var largeIntentHandler: Serializable? = null
    var finalAction: ActivityFinishAction? = null

    /**
     *  AI Chat：跳转对话界面前注入的结束反馈数据。
     *  只在clear()中清除
     */
    var aiChatPendingFeedback: AIChatPendingFeedbackPayload? = null

    var aiChatGoogleFormUrl: String? = null

    var aiChatGoogleFormVersionCode: String? = null

    var aiChatStageID: String? = null

    /**
     * Leaves aiChatStageID and expBundle unchanged.
     */
    fun clear(){
        largeIntentHandler = null
        finalAction = null
        aiChatPendingFeedback = null
        aiChatGoogleFormUrl = null
        aiChatGoogleFormVersionCode = null
        fragments.clear()
    }

    var fragments: MutableList<FragmentInitialData> = mutableListOf()

    var expBundle: ExpFragment.PageConfig? = null

    /**
     * The four AI chat fields are saved before clear() and restored after it, so only a direct
     * clear() drops them.
     */
    fun load(action: ActivityFinishAction?, frag: MutableList<FragmentInitialData>){
        val savedPending = aiChatPendingFeedback
        val savedFormUrl = aiChatGoogleFormUrl
        val savedFormVersion = aiChatGoogleFormVersionCode
        val savedStageId = aiChatStageID
        clear()
        aiChatPendingFeedback = savedPending
        aiChatGoogleFormUrl = savedFormUrl
        aiChatGoogleFormVersionCode = savedFormVersion
        aiChatStageID = savedStageId
        finalAction = action
        fragments.addAll(frag)
    }
}
