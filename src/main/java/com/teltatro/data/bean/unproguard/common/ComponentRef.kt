/*
 * Points to a component by id, with the stroke indices it covers and, optionally, the component
 * itself.
 */
package com.teltatro.data.bean.unproguard.common

import java.io.Serializable

class ComponentRef(
    componentId: String = "",
    var strokeIndices: List<Int> = listOf(),
    var component: ComponentInfo? = null
) : Serializable {
    var id: String = componentId
}
