/*
 * Judges a typed answer by testing it against regexes built from a target sentence and from a list
 * of other sentences. judge normalizes the input, then runs matchInput rounds: with every rule
 * off, with only the tata rule when tata mode is on, and with the caller's config. Any regex hit
 * in a round ends judging with a non-passed result, and the answer passes only when every round
 * finds none.
 */
package dratalor

import app.annotations2.NonNull3
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.lesson.utils.InputCheckManager
import com.teltatro.utils.AppSettings
import com.zalsalix.utils.ConditionalSynonymRuleType
import com.zalsalix.utils.RegexConfig
import com.zalsalix.utils.TranslationAmbiguityResolver

object DrataLorManager {

    var mei = true

    // tata
    var tata = true

    var swap = true

    // 的
    var de = true

    // 同义关系
    var tongyi = true


    /**
     * A regex hit gives a not-passed result: code 0 for a plain text or pinyin hit, or code 3 when
     * only the tone-free pinyin matches. Only when nothing matches does it return passed.
     */
    private fun matchInput(sentence: Sentence2, input: String, pinyin: Boolean, config: RegexConfig): JudgeResult {
        // 生成答案正则
        val regexSet = TranslationAmbiguityResolver.generateAnswerRegex(sentence.Words, config)

        if(pinyin) {
            // 原始拼音匹配
            if(regexSet.originalPinyinRegex.find(input)?.value != null) return JudgeResult()

            // 有分隔符拼音匹配
            if(regexSet.sepPinyinRegex.find(input) != null) return JudgeResult()

            // 末尾数字拼音匹配
            if(regexSet.digitalPinyinRegex.find(input) != null) return JudgeResult()

            // 去掉声调后拼音
            val simplePinyin = AppSettings.normalizePinyin(InputCheckManager.removeDigits(input));

            // This regex is tried last, on the input with its digits removed and normalized
            // through AppSettings, and a hit here counts only as partial.
            if(regexSet.simplePinyinRegex.find(simplePinyin) != null) return JudgeResult().markPartial()

        }else {
            // 非拼音匹配
            if(regexSet.textRegex.find(input) != null) return JudgeResult()
        }
        return JudgeResult().markPassed()
    }

    fun judge(
        sentence: Sentence2,
        pa: List<Sentence2>,
        input: String,
        pinyin: Boolean,
        config: RegexConfig
    ): @NonNull3 JudgeResult {
        // Lowercasing and stripping whitespace once here means every later round compares the same
        // form of the input.
        val answerString = InputCheckManager.removeWhitespace(input.lowercase())

        /*
        原始字符串匹配
         */
        run {
            // For example, if the target sentence matches only after tone digits are stripped,
            // matchInput returns code 3, isPassed is false, and judge returns that 3 unchanged. A
            // hit on a sentence in pa instead becomes code 1.
            var judgeResult = matchInput(sentence, answerString, pinyin,  RegexConfig().makeAllDisable())
            if(!judgeResult.isPassed) return judgeResult
            for(dtSentence in pa) {
                judgeResult = matchInput(dtSentence, answerString, pinyin,  RegexConfig().makeAllDisable())
                if(!judgeResult.isPassed) return judgeResult.markFailed()
            }
        }


        // 看看tata
        if(config.enableTataMode) {
            var judgeResult = matchInput(sentence, answerString, pinyin, RegexConfig().makeOnlyTata())
            if(!judgeResult.isPassed) {
                // The payload lets callers detect through isTata that the tata-only round rejected
                // the answer.
                judgeResult.payload = JudgeResult.TATA
                return judgeResult.markFailed()
            }
            for(dtSentence in pa) {
                judgeResult = matchInput(dtSentence, answerString, pinyin, RegexConfig().makeOnlyTata())
                if(!judgeResult.isPassed) {
                    judgeResult.payload = JudgeResult.TATA
                    return judgeResult.markFailed()
                }
            }
            // When the config cares about nothing beyond tata, passing this round is final and the
            // full-config rounds are skipped.
            if(config.onlyCareTata()) 
                return JudgeResult().markPassed()
        }

        // 找到正确答案
        val judgeResult = matchInput(sentence, answerString, pinyin,  config)
        if(!judgeResult.isPassed) return judgeResult.markFailed()

        // With swap on, the sentences tested come from getAllSwappableSentences(sentence, pa)
        // rather than from pa alone.
        val allAnswerSentence = if(config.enableSwap) {
            TranslationAmbiguityResolver.getAllSwappableSentences(sentence, pa)
        }else {
            pa
        }

        // 判断是否是干扰答案
        for(answerSentence in allAnswerSentence) {
            val judgeResult = matchInput(answerSentence, answerString, pinyin, config)
            if(!judgeResult.isPassed) return judgeResult.markFailed()
        }

        return JudgeResult().markPassed()
    }

    val q11Q52TranslationAmbiguityConfig : @NonNull3 RegexConfig
        get() {
            return RegexConfig()
                .makeAllDisable()
                .also {
                    it.enableErhuaMode = true
                    it.enableMeiMode = true
                    it.enableSynonym = true
                    it.enableOnlyConditionalSynonymRules(ConditionalSynonymRuleType.QUAN_DOU)
                }
        }

    val q20Config : @NonNull3 RegexConfig
        get() {
            return RegexConfig()
        }

    val q31Config : @NonNull3 RegexConfig
        get() {
            return RegexConfig()
        }

    val q50Config : @NonNull3 RegexConfig
        get() {
            return RegexConfig()
                .makeAllDisable()
                .also {
                    it.enableSynonym = true
                    it.enableSwap = true
                    it.enableMeiMode = true
                    it.enableOnlyConditionalSynonymRules(ConditionalSynonymRuleType.QUAN_DOU)
                }
        }

    val q55Config : @NonNull3 RegexConfig
        get() {
            return RegexConfig()
        }

    val q56Config: @NonNull3 RegexConfig
        get() {
            return RegexConfig().makeOnlyTata()
        }

}
