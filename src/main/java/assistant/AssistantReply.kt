/*
 * Holds an assistant reply for Jackson, which maps text, correctedText, assistantInfo and
 * safetyBlock but skips both ignored fields.
 */
package assistant

import com.fasterxml.jackson.annotation.JsonIgnore

class AssistantReply{
    var text: String = ""

    @JsonIgnore
    var originalText: String = ""

    var correctedText: String = ""

    var assistantInfo: StatusInfo = StatusInfo()

    @JsonIgnore
    var assistCode: Int = 0

    var safetyBlock: Boolean = false
}
