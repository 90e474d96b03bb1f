/*
 * Records one judging outcome as an integer code plus an optional payload. Each mark method
 * overwrites the code and returns the same instance, so calls can be chained.
 */
package dratalor

import app.annotations2.NonNull3

class JudgeResult {

    // 判断对不对呀
    var questionResult: Int = 0
    var payload: Any? = null

    companion object {
        const val TATA: String =  "tata"
    }

    fun withPayload(p: @NonNull3 Any): @NonNull3 JudgeResult {
        payload = p
        return this
    }

    /**
     * Only code 2 counts, so fresh (0) and partial (3) results are not passed.
     */
    val isPassed: Boolean get() = (questionResult == 2)

    val isTata: Boolean get() {
        return (payload as? String) == TATA
    }

    fun markFailed(): @NonNull3 JudgeResult {
        questionResult = 1
        return this
    }

    fun markPassed(): @NonNull3 JudgeResult {
        questionResult = 2
        return this
    }

    fun markPartial(): @NonNull3 JudgeResult {
        questionResult = 3 // 部分对
        return this
    }

}
