/*
 * A serializable pair of strings: a link and a version code.
 */
package assistant

import java.io.Serializable

class FormLinkInfo : Serializable {
    var link: String = ""
    var versionCode: String = ""
}
