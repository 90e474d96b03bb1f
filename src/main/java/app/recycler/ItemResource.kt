package app.recycler

import com.teltatro.data.bean.unproguard.interfaces.MediaSource

/**
 * @param payload 额外数据
 */
class ItemResource(
    val resource: MediaSource,
    val isSelected: Boolean,
    val payload: Any?
)
