/*
 * Keeps two per-stage flags in the shared SortTypeStore settings: whether the stage has been
 * entered, and whether the assistant is on for it. Stage ids are trimmed before the key prefix is
 * added, so " 12 " and "12" share one entry. A blank id is never written. Reading a blank id
 * returns false for entered and true for assistant enabled, the same defaults an unset key gets.
 */
package com.teltatro.aichat

import prefs.SettingsHolder

object AIChatStagePreference {
    private const val ASSISTANT_ENABLED_KEY_PREFIX = "ai_chat_assistant_enabled_stage_"
    private const val STAGE_ENTERED_KEY_PREFIX = "ai_chat_stage_entered_"

    private fun String.trimStageId(): String = trim()

    private fun String.prefixedKey(prefix: String): String = prefix + this

    fun isStageEntered(stageId: String): Boolean {
        val normalizedStageId = stageId.trimStageId()
        if (normalizedStageId.isEmpty()) {
            return false
        }
        // Stays false until markStageEntered has run for this id.
        return SettingsHolder.SortTypeStore.getBoolean(normalizedStageId.prefixedKey(STAGE_ENTERED_KEY_PREFIX), false)
    }

    fun isAssistantEnabled(stageId: String): Boolean {
        val normalizedStageId = stageId.trimStageId()
        if (normalizedStageId.isEmpty()) {
            return true
        }
        return SettingsHolder.SortTypeStore.getBoolean(normalizedStageId.prefixedKey(ASSISTANT_ENABLED_KEY_PREFIX), true)
    }

    fun markStageEntered(stageId: String) {
        val normalizedStageId = stageId.trimStageId()
        if (normalizedStageId.isEmpty()) {
            return
        }
        SettingsHolder.SortTypeStore.putBoolean(normalizedStageId.prefixedKey(STAGE_ENTERED_KEY_PREFIX), true)
    }

    fun setAssistantEnabled(stageId: String, enabled: Boolean) {
        val normalizedStageId = stageId.trimStageId()
        if (normalizedStageId.isEmpty()) {
            return
        }
        SettingsHolder.SortTypeStore.putBoolean(normalizedStageId.prefixedKey(ASSISTANT_ENABLED_KEY_PREFIX), enabled)
    }
}
