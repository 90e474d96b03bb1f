/*
 * Posts scene-flow commands as ActionEvent payload strings on the default EventBus, and compares
 * roles by name or by picture.
 */
package scene

import app.sentence.RoleLine
import action.ActionEvent
import org.greenrobot.eventbus.EventBus

object SceneEvents {

    fun sendNextScene() {
        EventBus.getDefault().post(ActionEvent().apply { payload = "next_scene" })
    }

    fun sendDeny() {
        EventBus.getDefault().post(ActionEvent().apply { payload = "deny" })
    }

    fun sendRetryLesson() {
        EventBus.getDefault().post(ActionEvent().apply { payload = "retry_lesson" })
    }

    /**
     * Only names are compared, so two roles with different pictures but equal names count as the
     * same.
     */
    fun isSameName(target: RoleLine.Role, compare: RoleLine.Role): Boolean {
        return target.name == compare.name
    }

    fun isSamePic(target: RoleLine.Role, compare: RoleLine.Role): Boolean {
        return target.pic == compare.pic
    }
}
