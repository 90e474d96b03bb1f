/*
 * Sorts a typed answer into Latin, Chinese or mixed, strips its punctuation, and builds the answer
 * text shown beside the judgement. Callers normally use checkByMode, which removes whitespace and
 * then picks checkInput or checkHanziInput by display mode. The CheckResult it returns carries a
 * state for showInputToast and a usingHanziCheck flag. buildAnswerDisplay reads that flag to
 * choose Hanzi or pinyin display and passes the cleaned answer to DrataLorManager.judge. The
 * object holds only constants and one precompiled pattern, with no mutable state.
 */
package com.teltatro.lesson.utils

import android.content.Context
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.PinyinUtils2
import com.teltatro.utils.WordTextUtils
import com.zalsalix.ext.toast
import com.zalsalix.utils.RegexConfig
import dratalor.DrataLorManager
import dratalor.JudgeResult
import com.teltatro.utils.AppSettings
import java.util.regex.Pattern

/**
 * 输入检查管理器
 * 负责检查用户输入的有效性、答案正确性判断等
 */
object InputCheckManager {

    // 输入状态常量
    const val STATE_NORMAL = 0
    /**
     * showInputToast gives STATE_NUMBER, STATE_HANZI and STATE_MIXED their own messages; every
     * other state gets the generic one.
     */
    const val STATE_PINYIN = 1
    const val STATE_NUMBER = 2
    const val STATE_HANZI = 3
    const val STATE_MIXED = 4

    // 输入正则表达式配置
    const val ALPHANUMERIC_CHARS = "a-zA-Z0-9"
    const val HANZI_RANGE = "\u4e00-\u9fa5"
    /**
     * Body of a regex character class: brackets and the hyphen are escaped so they stay literal
     * inside [...], and the caret is not first, so it does not negate the class.
     */
    const val PUNCTUATION_CHARS =
        "\\[\\]" +      // 括号
        "{}" +           // 花括号
        "<>" +          // 尖括号
        ")(" +          // 圆括号
        "^" +           // 指数
        "$%&@#" +       // 特殊符号
        "\uFFE5" +      // 人民币符号
        "~" +           // 波浪号
        "_\\-;" +       // 下划线、连字符等
        "!¡" +          // 感叹号
        "|?¿" +         // 问号等
        "/·" +          // 斜杠等
        "\"«»“”„" +      // 各种引号
        ":,." +         // 标点符号
        "▶*+'’" +       // 各种符号
        "。，？！（）：；、「」"  // 中文标点

    // 正则表达式缓存
    val purePinyinInputBoudary: Pattern = Pattern.compile("[^$ALPHANUMERIC_CHARS$PUNCTUATION_CHARS]")

    /**
     * 输入检查结果数据类
     */
    class CheckResult(
        val state: Int,                    // 检查状态
        val processedAnser: String         // 处理后的答案
    ) {
        // Set for the mixed branch of checkInput and for both results of checkHanziInput;
        // buildAnswerDisplay uses it to pick Hanzi display.
        var usingHanziCheck = false        // 是否使用汉字检查
        var jumpAlert = false              // 是否需要跳转警告
    }

    /**
     * 检查输入是否包含有效的答案字符
     */
    private fun hasAnswerChars(s: String): Boolean {
        // 检查是否包含英文数字
        if (Pattern.compile("[$ALPHANUMERIC_CHARS]").matcher(s).find()) {
            // Any letter or digit counts at once. Otherwise the input counts only if some
            // character is neither punctuation nor in HANZI_RANGE, so "你好！" returns false.
            return true
        }
        // 检查是否包含标点和汉字以外的字符
        return Pattern.compile("[^$PUNCTUATION_CHARS${HANZI_RANGE}]").matcher(s).find()
    }

    /**
     * 检查输入是否包含无效字符
     */
    private fun hasInvalidChars(s: String): Boolean {
        // True when any character is outside letters, digits and PUNCTUATION_CHARS, for example a
        // tone-marked "nǐ" or a space.
        return purePinyinInputBoudary.matcher(s).find()
    }

    /**
     * 检查输入内容并返回处理结果
     * 根据输入内容自动判断使用哪种检查方式
     */
    fun checkInput(input: String): CheckResult {
        val hasChinese = ChineseTextUtils.containsChinese(input)
        val hasAlphanumeric = ChineseTextUtils.containsAlphanumeric(input)

        return if (hasChinese && hasAlphanumeric) {
            // 混合输入
            CheckResult(STATE_MIXED, input.replace("[$PUNCTUATION_CHARS]".toRegex(), "")).apply {
                usingHanziCheck = true
            }
        } else if (hasChinese) {
            // 汉字输入检查
            checkHanziInput(input)
        } else {
            // 拉丁字符输入检查
            checkLatinInput(input)
        }
    }

    /**
     * 检查汉字输入
     */
    fun checkHanziInput(input: String): CheckResult {
        // Both branches strip punctuation and judge in Hanzi mode; only the state differs. For
        // example, "你好。" gives STATE_NORMAL with "你好", while "你hao" gives STATE_HANZI.
        return if (hasAnswerChars(input)) {
            CheckResult(STATE_HANZI, input.replace("[$PUNCTUATION_CHARS]".toRegex(), "")).apply {
                usingHanziCheck = true
            }
        } else {
            CheckResult(STATE_NORMAL, input.replace("[$PUNCTUATION_CHARS]".toRegex(), "")).apply {
                usingHanziCheck = true
            }
        }
    }

    /**
     * 检查拉丁字符输入
     */
    fun checkLatinInput(input: String): CheckResult {
        // "ni3hao3!" gives STATE_NORMAL with "ni3hao3", while "nǐhǎo" gives STATE_NUMBER;
        // usingHanziCheck stays false, so the pinyin branch is used.
        return if (hasInvalidChars(input)) {
            CheckResult(STATE_NUMBER, input.replace("[$PUNCTUATION_CHARS]".toRegex(), ""))
        } else {
            CheckResult(STATE_NORMAL, input.replace("[$PUNCTUATION_CHARS]".toRegex(), ""))
        }
    }

    /**
     * 构建答案显示
     * 根据检查结果生成用于显示的答案文本
     */
    fun buildAnswerDisplay(
        sentence: Sentence2,
        possibleAnswer: List<Sentence2>,
        s: CheckResult,
        config: RegexConfig
    ): Triple<Int, String, JudgeResult> {
        // The display text comes from the sentence, not from the input; the whole JudgeResult is
        // returned as well, so callers can read more than questionResult.
        return if (s.usingHanziCheck) {
            // 汉字检查模式
            val answerDisplay = sentence.Words
                .mapNotNull { if (it.Type == 0) WordTextUtils.getHanziText(it) else null }
                .joinToString("")
                .replace(" ", "")

            // Here the fourth argument is false; the pinyin branch passes true.
            val result = DrataLorManager.judge(
                sentence,
                possibleAnswer,
                s.processedAnser,
                false,
                config
            )
            Triple(result.questionResult, answerDisplay, result)
        } else {
            // 拼音检查模式
            val answerDisplay = buildString {
                // A space goes before each Type 0 word except at index 0, and other words attach
                // directly. For example, Types 0, 0, 1 give "p1 p2" followed at once by the
                // converted third item.
                sentence.Words.forEachIndexed { idx, word ->
                    if (idx != 0 && word.Type == 0) {
                        append(" ")
                    }
                    if (word.Type == 0) {
                        if (word.isForeignWord) {
                            append(word.sepPinyin)
                        } else {
                            // U+2060 is a word joiner, so the syllables of one word stay together
                            // when the text wraps.
                            append(word.wordDisplayPron.replace(" ", "\u2060"))
                        }
                    } else {
                        append(PinyinUtils2.convertPunctuation(WordTextUtils.getHanziText(word)))
                    }
                }
            }

            val result = DrataLorManager.judge(
                sentence,
                possibleAnswer,
                s.processedAnser,
                true,
                config
            )
            Triple(result.questionResult, answerDisplay, result)
        }
    }

    /**
     * 根据显示模式检查输入
     * @param input 原始输入
     * @param mode 显示模式
     * @return 检查结果
     */
    fun checkByMode(
        input: String,
        mode: Int = AppSettings.getInstance2(MainApplication.getContext()).displaySetting
    ): CheckResult {
        // 先去除空格
        val processedInput = removeWhitespace(input)

        // Modes 0 and 2 let the content decide; modes 1 and 3 force the Hanzi path; any other mode
        // yields STATE_NORMAL with an empty answer. The default mode is read from AppSettings on
        // each call that omits it.
        return when (mode) {
            0 -> checkInput(processedInput)
            1 -> checkHanziInput(processedInput)
            2 -> checkInput(processedInput)
            3 -> checkHanziInput(processedInput)
            else -> CheckResult(STATE_NORMAL, "")
        }
    }

    /**
     * 获取问题是否为输入模式
     */
    val questionIsInputMode: Boolean
        get() = AppSettings.getInstance2(MainApplication.getContext()).inputQuestionMode
                && isInputSupported()

    /**
     * 检查输入法是否支持
     */
    fun isInputSupported(): Boolean {
        return true
    }

    /**
     * 显示输入提示的Toast
     */
    fun showInputToast(context: Context, state: Int) {
        val messageResId = when (state) {
            STATE_NUMBER -> R.string.question_notice_input_dialog_number
            STATE_HANZI -> R.string.question_notice_input_dialog_hanzi
            STATE_MIXED -> R.string.question_notice_input_dialog_mix
            else -> R.string.question_notice_input_dialog
        }

        context.toast(messageResId)
    }

    /**
     * 去除空字符
     */
    fun removeWhitespace(input: String): String {
        return input.replace("\\s".toRegex(), "")
    }

    /**
     * 去除数字
     */
    fun removeDigits(input: String): String {
        // Without flags, \d matches only 0-9, so "ni3hao3" becomes "nihao".
        return input.replace("\\d".toRegex(), "")
    }
}
