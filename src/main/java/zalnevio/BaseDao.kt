package zalnevio

import android.content.Context

/**
 * A tone-lesson question model written in Kotlin: a [Question2] whose check does not need a
 * context, so the context form hands on to the plain one.
 */
interface BaseDao : Question2 {
    override fun checkState(message: Any?, context: Context?): Int = checkState(message)
}
