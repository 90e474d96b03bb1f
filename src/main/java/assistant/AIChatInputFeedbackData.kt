/*
 * Holds feedback on one chat input: a result code (default 3), feedback text, parsed sentence,
 * normalized text and audio.
 */
package assistant

import com.dorsara.cn.bean.unproguard.Sentence
import com.dorsara.cn.bean.unproguard.word.CHWord

data class AIChatInputFeedbackData(
    var result: Int = 3,
    var feedback: String = "",
    var sentence: Sentence<CHWord> = Sentence(),
    var normalizedText: String = "",
    var audio: String = "",
    var audioPath: String = ""
)
