/*
 * Wraps a list of option strings, which is empty by default.
 */
package assistant

data class Suggestions(var options: List<String> = emptyList())
