package action

/**
 * An action posted on the event bus, or handed to a lesson's callback: [actionId] says which action,
 * [payload] carries its argument (empty when it has none).
 */
class ActionEvent {
    var actionId: Int = 0
    var payload: String = ""
}
