/*
 * Holds on/off switches for families of sentence-matching rules, plus the set of enabled
 * conditional synonym rule types. The helper methods change this same instance and return it, so
 * they can be chained, as in RegexConfig().makeOnlyTata().
 */
package com.zalsalix.utils

data class RegexConfig(
    var enableDeMode: Boolean = true,// "的"
    var enableMeiMode: Boolean = true,// "没"
    var enableTataMode: Boolean = true,

    var enableSynonym: Boolean = true,
    var enableSwap: Boolean = true,// 句子结构 swap
    var enableStructureAddDelete: Boolean = true,

    var enableErhuaMode: Boolean = true,
    var enableConditionalSynonym: Boolean = true,
    var enabledConditionalSynonymRules: Set<ConditionalSynonymRuleType> = ConditionalSynonymRuleType.values().toSet()
) {
    /**
     * An empty argument list turns the conditional synonym family off; the other switches are left
     * as they are.
     */
    fun enableOnlyConditionalSynonymRules(vararg rules: ConditionalSynonymRuleType):RegexConfig {
        enableConditionalSynonym = rules.isNotEmpty()
        enabledConditionalSynonymRules = rules.toSet()
        return this
    }

    /**
     * Clears all eight switches but keeps enabledConditionalSynonymRules, so turning
     * enableConditionalSynonym on again later brings back the previous rule set.
     */
    fun makeAllDisable():RegexConfig {
        enableTataMode = false
        enableMeiMode = false
        enableDeMode = false
        enableSynonym = false
        enableSwap = false
        enableStructureAddDelete = false
        enableErhuaMode = false
        enableConditionalSynonym = false
        return this
    }

    fun makeOnlyTata():RegexConfig {
       makeAllDisable()
       enableTataMode = true
    return this
    }

    /**
     * True only when enableTataMode is the sole switch on, as after makeOnlyTata; the rule set is
     * not consulted.
     */
    fun onlyCareTata(): Boolean {
       return enableTataMode && !enableMeiMode && !enableDeMode &&
               !enableSynonym && !enableSwap && !enableStructureAddDelete &&
               !enableErhuaMode && !enableConditionalSynonym
    }
}
