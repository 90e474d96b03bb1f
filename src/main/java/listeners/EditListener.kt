package listeners

/**
 * Told when an item of an editable list is selected or unselected for editing (by its uid).
 */
fun interface EditListener {
    fun onEditChanged(uid: String, selected: Boolean)
}
