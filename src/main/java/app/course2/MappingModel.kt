/*
 * Holds three-level nested string-to-integer maps plus three optional flat string-to-integer maps.
 */
package app.course2

data class MappingModel(
        val ss: Map<String, Map<String, Map<String, Int>>>,
        val vs: Map<String, Int>?,
        val chs: Map<String, Int>?,
        val cpns: Map<String, Int>?
)
