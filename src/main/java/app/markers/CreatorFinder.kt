/*
 * Fetches a Parcelable type's static CREATOR field through reflection, using the reified type
 * parameter.
 */
package app.markers

import android.os.Parcelable
import java.lang.reflect.Field

object CreatorFinder {

    inline fun <reified T: Parcelable> getCreator(): Parcelable.Creator<T> {
        val field: Field = T::class.java.getDeclaredField("CREATOR")
        // A field value that is not a creator casts to null, raising the exception below.
        val creator: Parcelable.Creator<T>? = field.get(null) as? Parcelable.Creator<T>
        return creator ?: throw IllegalArgumentException("Could not access CREATOR field in class ${T::class.simpleName}")
    }
}
