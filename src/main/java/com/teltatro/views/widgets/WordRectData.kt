/*
 * Pairs a list of Word objects with ReadingView.ReadingBlock entries in one Serializable holder.
 */
package com.teltatro.views.widgets

import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.reading.views.ReadingView
import java.io.Serializable

class WordRectData(
    var words: List<Word>,
    var rect: List<ReadingView.ReadingBlock>
) : Serializable
