package com.teltatro.event

/**
 * A key of the in-app keyboard was pressed: action 1 is the next key (focus moves to the next
 * blank); text is the typed text, if any.
 */
class KeyboardPressEvent(val action: Int, val text: String?)
