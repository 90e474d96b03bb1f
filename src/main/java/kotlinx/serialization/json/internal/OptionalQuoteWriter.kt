/*
 * Writes through the wrapped writer, but sends string values to print instead of writeString when
 * quoteStrings is false.
 */
package kotlinx.serialization.json.internal

internal class OptionalQuoteWriter(
    writer: JsonWriter,
    /**
     * 字符串是否加双引号输出
     * */
    private val quoteStrings: Boolean
) : StringJsonWriter(writer) {

    override fun writeString(string: String) {
        if (quoteStrings) {
            super.writeString(string)
        } else {
            super.print(string)
        }
    }
}
