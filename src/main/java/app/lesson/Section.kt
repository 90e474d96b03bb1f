/*
 * Mutable section record with an id, title, optional icon, integer color and two string-to-count
 * maps.
 */
package app.lesson

class Section {
    var id = ""
    var title = ""
    var counts = mapOf<String,Int>()
    var subCounts = mapOf<String,Int>()
    var icon :String? = null
    var color = 0

    constructor() {}
    constructor(id:String,title: String,icon:String?,color:Int, counts: Map<String,Int>?,subCounts: Map<String,Int>?) {
        this.id = id
        this.title = title
        this.icon = icon
        this.color = color
        // Null maps become empty maps, so counts and subCounts can be read without null checks.
        this.counts = counts ?: mapOf()
        this.subCounts = subCounts ?: mapOf()
    }
}
