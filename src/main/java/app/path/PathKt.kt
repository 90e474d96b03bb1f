/*
 * Renders a Path2 as its segments' strings joined by "/", in the set's iteration order.
 */
package app.path

/**
 *  返回以 "/" 连接各分段的路径字符串。
 */
fun toPathString(path:Path2) : String {
    return path.segments.joinToString(separator = "/")
}
