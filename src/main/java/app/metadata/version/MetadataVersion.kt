/*
 * Represents a binary metadata version, built either from a vararg of ints or from a stream that
 * holds a count followed by that many ints.
 */
package app.metadata.version

import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream

/**
 * 表示元数据版本。
 */
class MetadataVersion(
    vararg numbers: Int
) : kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion(*numbers) {
    companion object {
        @JvmField val LATEST = MetadataVersion(1, 0, 7)

        @JvmField val EMPTY = MetadataVersion()

        /**
         * 从给定流中读取元数据版本。注意，它不会关闭流。
         */
        @Throws(IOException::class)
        fun readVersion(stream: InputStream): MetadataVersion {
            val dataStream = DataInputStream(stream)
            // Reads a count N, then N ints in order, so the sequence 3, 1, 0, 7 yields version
            // 1.0.7; a count of zero or less gives an empty range and a version with no numbers.
            return MetadataVersion(*(1..dataStream.readInt()).map { dataStream.readInt() }.toIntArray())
        }
    }

    /** 是否与 [LATEST] 版本兼容。  */
    val isCompatibleWithCurrent: Boolean
        get() = f(LATEST)
}
