/*
 * Contract for a word item: its type, ids, pos list and hidden or highlighted flags, plus copying,
 * conversion to Word and WordEntry, and the media it draws from a ResourceRepo.
 */
package com.dorsara.cn.bean.unproguard

import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.interfaces.CharIdProvider
import com.teltatro.data.bean.unproguard.interfaces.MediaSource

interface IWord : CharIdProvider {
    var type: Int

    var gid: String?

    var pos: List<Int>?

    var uid: String?

    var isHidden: Boolean

    var isHighlighted: Boolean

    fun getCopy(): IWord

    fun getBlankWordSpacer(): IWord

    fun toWord(): Word

    /**
     * The result is a set, so a resource that several parts need is listed once.
     */
    fun provideResources(resourceRepo: ResourceRepo): Set<MediaSource>

    fun provideAllKps(): Set<String>

    fun toDisplayedAnswer(): WordEntry
}
