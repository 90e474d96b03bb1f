/*
 * Turns a quest id into display data: resolveMeta copies fields from the matching definition, and
 * formatQuestTitle fills the target into the title, trying count formatting before plain-string
 * fallbacks.
 */
package com.teltatro.mission.dailyquest

import android.content.Context

object DailyQuestMetaResolver {

    fun resolveMeta(context: Context, questId: String): DailyQuestMeta? {
        val quest = DailyQuestDefinitions.findQuest(questId) ?: return null
        return DailyQuestMeta(
            isHC3 = quest.isHc3Only,
            dimension = quest.dimension.value,
            subDirection = quest.subDirection.name,
            taskText = quest.title.getLiteralString(context)
        )
    }

    fun formatQuestTitle(context: Context, questId: String, targetValue: Int): String {
        val target = DailyQuestProgressCalculator.targetValue(questId, targetValue)
        val quest = DailyQuestDefinitions.findQuest(questId)
        // Formatting errors become null, so they fall through to the plain-text path.
        val formatted = quest
            ?.let { runCatching { it.title.formatForCount(context, target) }.getOrNull() }
        if (!formatted.isNullOrBlank()) return formatted

        // Plain title fallback: fill in the target by hand or append it.
        val raw = (quest?.title?.getLiteralString(context) ?: resolveTaskText(context, questId)).trim()
        // For example, raw "Study %s min" with target 10 gives "Study 10 min".
        if (raw.contains("%s")) {
            return raw.replace("%s", target.toString())
        }
        if (raw.contains("%d")) {
            return raw.replace("%d", target.toString())
        }
        // Text without the target digits gets them appended, e.g. "Read lessons" with target 3
        // gives "Read lessons 3".
        if (!raw.contains(target.toString())) {
            return "$raw $target"
        }

        // Reached only when the text already holds the target digits; leftover placeholders and
        // doubled spaces are removed.
        return raw
            .replace(Regex("%1\\\$d"), "")
            .replace("%d", "")
            .replace("%s", "")
            .replace(Regex("\\s{2,}"), " ")
            .trim()
    }

    /**
     * Uses the quest id when there is no definition or its text is blank.
     */
    private fun resolveTaskText(context: Context, questId: String): String {
        val meta = resolveMeta(context, questId)
        val text = meta?.taskText?.takeIf { it.isNotBlank() }
        if (text != null) {
            return text
        }
        return questId
    }
}
