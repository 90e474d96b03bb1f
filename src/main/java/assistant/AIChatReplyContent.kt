/*
 * Describes one chat reply: its sentence, suggested options, audio and an integer type code.
 */
package assistant

import com.dorsara.cn.bean.unproguard.Sentence
import com.dorsara.cn.bean.unproguard.word.CHWord

data class AIChatReplyContent(
    var sentence: Sentence<CHWord> = Sentence(),
    var suggestions: Suggestions = Suggestions(),
    var audio: String = "",
    var audioPath: String = "",
    var type: Int = 0
)
