/*
 * Immutable pairing of a text with a duration value.
 */
package app.exercise

class TimedText(val duration: Int, val text: String)
