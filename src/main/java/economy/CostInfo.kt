/*
 * Holds one cost, its type, and a keyed cost map, initially empty.
 */
package economy

class CostInfo {
    var cost: Int = 0

    var type: String = ""

    var costs: Map<String, Int> = emptyMap()
}
