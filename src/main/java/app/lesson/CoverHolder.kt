/*
 * Serializable wrapper around one CoverInfo; both constructors set the lateinit field, so reading
 * it never fails.
 */
package app.lesson

import java.io.Serializable

class CoverHolder : Serializable {
    lateinit var cover: CoverInfo

    constructor() {
        cover = CoverInfo()
    }
    constructor(c: CoverInfo) {
        this.cover = c
    }
}
