/*
 * Closed set of display states for a choice item, each carrying a fixed numeric type.
 */
package app.model3

import java.io.Serializable

sealed class ItemState(val type: Int) : Serializable {
    class HintState : ItemState(5)
    class SelectedState : ItemState(1)
    class CorrectState : ItemState(3)
    class WrongState: ItemState(4)
    class DefaultState: ItemState(2)
}
