/*
 * Mutable record for a named text entry with an id, an optional avatar and a like count.
 */
package app.lesson

class Comment {
    var id = ""
    var name = ""
    var content = ""
    var avatar: String? = null
    var likes = 0

    /**
     * Leaves every string empty, avatar null and likes at zero.
     */
    constructor() {}
    constructor(id:String,name: String, avatar: String?, content: String,likes:Int) {
        this.id = id
        this.name = name
        this.avatar = avatar
        this.content = content
        this.likes = likes
    }
}
