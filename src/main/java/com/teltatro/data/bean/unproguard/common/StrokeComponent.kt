/*
 * Links a component to the indices of the strokes it covers within a character.
 */
package com.teltatro.data.bean.unproguard.common

import java.io.Serializable

class StrokeComponent(
    var component: ComponentInfo = ComponentInfo(),
    var strokeIndices: List<Int> = listOf()
) : Serializable
