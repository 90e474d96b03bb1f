/*
 * Wraps a choice value with a flag and a replaceable ItemState. Each setter swaps in a fresh state
 * object, starting from DefaultState.
 */
package app.model3

import java.io.Serializable

class ChooseItem<T : Any>(val data: T, val flagged: Boolean = false) : Serializable {
    var state: ItemState = ItemState.DefaultState()
    fun setStateByCode(stateCode: Int) {
        // Codes 0, 1 and 3 all mean correct; any code outside 0..4 leaves the state unchanged.
        when (stateCode) {
            0,1,3 -> {
                setCorrectState()
            }
            2 -> {
                setWrongState()
            }
            4 -> {
                setDefaultState()
            }
        }
    }
    fun setCorrectState() {
        state = ItemState.CorrectState()
    }
    fun setSelectedState() {
        state = ItemState.SelectedState()
    }
    fun setDefaultState() {
        state = ItemState.DefaultState()
    }
    fun setWrongState() {
        state = ItemState.WrongState()
    }
}
