/*
 * Serializable holder for a title, an optional titleTrad and a duration; the empty constructor
 * keeps the defaults of blank, null and 0.
 */
package app.course2

import java.io.Serializable

class CourseTitle :Serializable {
    var title = ""
    var titleTrad : String? = null
    var duration = 0L

    constructor(title:String,titleTrad:String?,duration:Long){
        this.title = title
        this.titleTrad = titleTrad
        this.duration = duration
    }
    constructor(){}
}
