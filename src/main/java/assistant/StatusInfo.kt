/*
 * A status holder whose code defaults to 1, with an empty message.
 */
package assistant

class StatusInfo {
    var code: Int = 1
    var message: String = ""
}
