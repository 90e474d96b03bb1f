/*
 * Carries a user turn's parsed sentence, correction, status, safety flag and audio; every field
 * has a default, so a no-argument constructor exists.
 */
package assistant

import com.dorsara.cn.bean.unproguard.Sentence
import com.dorsara.cn.bean.unproguard.word.CHWord

data class UserTurnProcessData(
    var sentence: Sentence<CHWord> = Sentence(),
    var correctedText: String = "",
    var assistantInfo: StatusInfo = StatusInfo(),
    var safetyBlock: Boolean = false,
    var audio: String = "",
    var audioPath: String = ""
)
