/*
 * Staff member record whose companion builds remote and cached image names from one pattern: a
 * key, then thumb or photo, then the photo file name.
 */
package app.lesson

import com.teltatro.data.business.CacheDirs
import com.teltatro.utils.StringTextUtils
import com.teltatro.utils.http.ApiConfig

class StaffInfo {
    var name = ""
    var intro = ""
    var photo = ""

    @Suppress("unused")
    constructor()

    constructor(name: String, intro: String, photo: String) {
        this.name = name
        this.intro = intro
        this.photo = photo
    }

    companion object {
        fun avatar(key: String, info: StaffInfo, useThumb: Boolean): String {
            return "https://${ApiConfig.assetHost}/reading/staff/$key-${if (useThumb) "thumb" else "photo"}-${info.photo}"
        }

        /**
         * The local name uses the staff name with whitespace removed where avatar uses the
         * caller's key.
         */
        fun avatarLocalPath(info: StaffInfo, useThumb: Boolean): String {
            return CacheDirs.getReadingThumbDir() +
                    "${StringTextUtils.removeWhitespace(info.name)}-${if (useThumb) "thumb" else "photo"}-${info.photo}"
        }
    }
}
