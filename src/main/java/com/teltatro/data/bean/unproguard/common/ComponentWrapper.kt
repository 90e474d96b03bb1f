/*
 * Pairs a component's info with a Long ts value that defaults to 0.
 */
package com.teltatro.data.bean.unproguard.common

import java.io.Serializable

class ComponentWrapper(
    val info: ComponentInfo = ComponentInfo(),
    val ts: Long = 0L
) : Serializable
