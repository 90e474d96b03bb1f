/*
 * A block of content tagged by an integer type that holds a PlaceholderBean.
 */
package com.teltatro.data.bean.unproguard.common

import java.io.Serializable

class ContentBlock(
    var type: Int = 0,
    var content: PlaceholderBean = PlaceholderBean()
) : Serializable
