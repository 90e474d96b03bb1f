/*
 * Turns a reading lesson model into two flat lists of ReadingView.ReadingBlock: one for a
 * continuous text layout, and one for a per-segment layout that also places a translation block
 * and a "举报" block after sentences and titles. buildReadingBlocks walks the paragraphs once.
 * During that walk it fills both lists, a sentence lookup by id, a grouping of sentence ids under
 * the ReadingPassage they map to in aiMap, and a table from segment index to segment id. The
 * lookup methods return data only after that build has run. unionRect in the companion is a
 * separate geometry helper that merges rectangles into their bounding box.
 */
package com.teltatro.reading.utils

import android.graphics.Rect
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.reading.ReadingLessonModel
import com.teltatro.data.bean.unproguard.reading.ReadingPassage
import com.teltatro.data.business.CacheDirs
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.reading.views.ReadingView
import com.teltatro.utils.bussiness.LessonUidHelper
import com.zalsalix.ext.getDp
import com.zalsalix.ext.process1NOTone
import java.util.UUID
import kotlin.math.max
import kotlin.math.min

/**
 * State here is filled by buildReadingBlocks; the lists are only appended to, so a second call on
 * the same instance adds every block again.
 */
class ReadingParagraphHelper(val mode: ReadingLessonModel, val aiMap: Map<String, ReadingPassage>) {
    /**
     * Blocks for the continuous layout; they never get a blockIndex and hold no translation or
     * "举报" blocks.
     */
    val contentRect: MutableList<ReadingView.ReadingBlock> = ArrayList()
    /**
     * Blocks for the per-segment layout; blocks added during the paragraph walk get a blockIndex,
     * and after the walk every block's blockIndexStandforSegmentId is filled from blockSegmentIds.
     */
    val simpleReadingContentRect: MutableList<ReadingView.ReadingBlock> = ArrayList()
    /**
     * Null until buildReadingBlocks copies the lesson intro into it.
     */
    var open: ReadingLessonModel.LessonIntro? = null
    /**
     * Sentences keyed by Id, with the key "null" used when Id is missing, so sentences without an
     * Id overwrite each other and only the last one stays.
     */
    private val sentenceMap = mutableMapOf<String, Sentence2>()
    /**
     * ReadingPassage id mapped to the sentence ids whose aiMap entry points at that passage, in
     * registration order.
     */
    private val aiSentenceIds = mutableMapOf<String, MutableList<String>>()
    /**
     * Segment index (the blockIndex of the per-segment layout, starting at 0) mapped to segment
     * id: a sentence id, or a "not_answer_" key for text and image segments.
     */
    private val blockSegmentIds = mutableMapOf<Int, String>()

    /**
     * Used only when a page has a role: double curly quotes inside the spoken sentence are swapped
     * for single ones, because the layout wraps the whole speech in its own double quotes.
     */
    var puncMap = mapOf("“" to "‘", "”" to "’")
    /**
     * Style 1 when the word's key from HskReadingUtils.buildWordKey is in the set, else 0.
     */
    private fun lineStyleOf(learned: Set<String>, word: Word): Int =
        if (learned.contains(HskReadingUtils.buildWordKey(word))) 1 else 0

    /**
     * Looks up the sentence id in the given helper's aiMap; when found, appends the id to that
     * passage's list, creating the list on first use. An id with no aiMap entry is skipped, and an
     * id registered twice is listed twice.
     */
    private fun registerAiSentence(helper: ReadingParagraphHelper, sid: String) {
        helper.aiMap[sid]?.let { ai ->
            (helper.aiSentenceIds[ai.id] ?: mutableListOf<String>().also { helper.aiSentenceIds[ai.id] = it }).add(sid)
        }
    }

    /**
     * Resolves the registered ids through sentenceMap, dropping any id with no stored sentence; an
     * unknown passage id gives an empty list.
     */
    fun sentencesForAi(aiId: String): List<Sentence2> =
        aiSentenceIds[aiId].orEmpty().mapNotNull { sentenceById(it) }

    /**
     * Null for an index no segment was built for, including negative indices.
     */
    fun segmentIdAt(index: Int): String? = blockSegmentIds[index]

    fun sentenceById(id: String): Sentence2? = sentenceMap[id]

    /**
     * Paragraphs are handled in order, and all blocks of a paragraph are appended before the next
     * one starts, so both lists follow reading order. Content types not matched by the when below
     * add nothing. For a PageContent, the continuous list gets one run of quoted speech for the
     * whole paragraph, while the per-segment list repeats the role and quotes for each sentence so
     * every sentence stands alone.
     */
    fun buildReadingBlocks(showSound:Boolean){
        val repository = HSKReadingRepository()
        // The set is fetched only when sound is shown; otherwise an empty set makes lineStyleOf
        // return 0 for every word.
        val db = if(showSound) repository.getMultipleWordMapIds() else setOf<String>()

        // The chapter block goes first in both lists and is added before any segment exists, so no
        // blockIndex is set on it here.
        mode.chapterIndex?.let { chapter ->
            contentRect.add(ReadingView.ReadingBlock(8, UUID.randomUUID().toString(), "chapter").apply {
                payload = chapter; forceStartNewLine = true
            })
            simpleReadingContentRect.add(ReadingView.ReadingBlock(8, UUID.randomUUID().toString(), "chapter").apply {
                payload = chapter; forceStartNewLine = true
            })
        }
        open = mode.content.intro

        // index of the current block in the simple reading layout; each block maps to one segment id
        var currentBlock = -1
        // Each branch raises currentBlock before adding its per-segment blocks, so the first
        // segment gets index 0 and each later title, text or image paragraph gets the next one.
        mode.content.paragraphs.forEachIndexed { index, rectResult ->
            when (rectResult.content) {
                is ReadingLessonModel.TitledContent -> {
                    val sentence = (rectResult.content as ReadingLessonModel.TitledContent).title.process1NOTone()
                    sentenceMap[sentence.Id ?: "null"] = sentence
                    // The title sentence is stored and bound to the new segment before its words
                    // are laid out, so segmentIdAt(currentBlock) returns this sid.
                    val sid = sentence.Id ?: "null"
                    currentBlock++
                    blockSegmentIds[currentBlock] = sid
                    sentence.Words.forEachIndexed { wordIndex, word ->
                        val ls = lineStyleOf(db, word)
                        // The block id joins pureSentencePrefix, which already ends in "-", with
                        // another "-", so sid "s1" word 2 gives "pureSentence--s1-2"; the
                        // TitleContent branch omits that dash and gives "pureSentence-s1-2". Only
                        // the first word forces a new line, and the rest flow after it.
                        contentRect.add(ReadingView.ReadingBlock(3, pureSentencePrefix + "-${sid}-${wordIndex}", sid).apply {
                            payload = word; lineStyle = ls; forceStartNewLine = wordIndex == 0; needDrawLine = word.IsNewWord; lineCode =
                            LessonUidHelper.getHskSortOrder(word.Hsk)
                        })
                        simpleReadingContentRect.add(ReadingView.ReadingBlock(3, pureSentencePrefix + "-${sid}-${wordIndex}", sid).apply {
                            payload = word; lineStyle = ls; forceStartNewLine = wordIndex == 0; blockIndex = currentBlock; needDrawLine = word.IsNewWord; lineCode =
                            LessonUidHelper.getHskSortOrder(word.Hsk)
                        })
                    }
                    // The translation and the "举报" block go only into the per-segment list, each
                    // on its own line and in the same segment as the title words.
                    simpleReadingContentRect.add(ReadingView.ReadingBlock(5, "${sid}-trans", sid).apply {
                        payload = sentence.Trans; forceStartNewLine = true; blockIndex = currentBlock
                    })
                    simpleReadingContentRect.add(ReadingView.ReadingBlock(7, "${sid}-btn", sid).apply {
                        payload = "举报"; forceStartNewLine = true; blockIndex = currentBlock
                    })
                    registerAiSentence(this@ReadingParagraphHelper, sid)
                }
                is ReadingLessonModel.TitleContent -> {
                    val sentence = (rectResult.content as ReadingLessonModel.TitleContent).title.process1NOTone()
                    sentenceMap[sentence.Id ?: "null"] = sentence
                    val sid = sentence.Id ?: "null"
                    currentBlock++
                    blockSegmentIds[currentBlock] = sid
                    sentence.Words.forEachIndexed { wordIndex, word ->
                        val ls = lineStyleOf(db, word)
                        // Same steps as the TitledContent branch, but the blocks use type 4 and
                        // the id has no extra dash after the prefix.
                        contentRect.add(ReadingView.ReadingBlock(4, pureSentencePrefix + "${sid}-${wordIndex}", sid).apply {
                            payload = word
                            lineStyle = ls
                            forceStartNewLine = wordIndex == 0
                            needDrawLine = word.IsNewWord
                            lineCode = LessonUidHelper.getHskSortOrder(word.Hsk)
                        })
                        simpleReadingContentRect.add(ReadingView.ReadingBlock(4, pureSentencePrefix + "${sid}-${wordIndex}", sid).apply {
                            payload = word
                            lineStyle = ls
                            forceStartNewLine = wordIndex == 0
                            blockIndex = currentBlock
                            needDrawLine = word.IsNewWord
                            lineCode = LessonUidHelper.getHskSortOrder(word.Hsk)
                        })
                    }
                    simpleReadingContentRect.add(ReadingView.ReadingBlock(5, "${sid}-trans", sid).apply {
                        payload = sentence.Trans
                        forceStartNewLine = true
                        blockIndex = currentBlock
                    })
                    simpleReadingContentRect.add(ReadingView.ReadingBlock(7, "${sid}-btn", sid).apply {
                        payload = "举报"
                        forceStartNewLine = true
                        blockIndex = currentBlock
                    })
                    registerAiSentence(this@ReadingParagraphHelper, sid)
                }
                is ReadingLessonModel.PageContent -> {
                    // role holds one payload and role2 holds a sequence of words. If either is
                    // present, the paragraph is treated as dialogue, which adds the "：" separator
                    // and quote marks around the speech.
                    val sentences = (rectResult.content as ReadingLessonModel.PageContent).sentences.map { it.process1NOTone() }
                    val p = (rectResult.content as ReadingLessonModel.PageContent).role
                    val p1 = (rectResult.content as ReadingLessonModel.PageContent).role2
                    val sholdAddPoints = p != null || p1 != null
                    // This raises currentBlock for the first sentence only; later sentences raise
                    // it in the word loop, and no segment id is recorded until the first word
                    // block is added.
                    currentBlock++
                    if(p1!=null){
                            // role2 takes precedence over role when both are set. Its words are
                            // added as type 0 blocks, with only the first forcing a new line, and
                            // a "：" punctuation block follows.
                            p1.forEachIndexed { index, word ->
                                contentRect.add(ReadingView.ReadingBlock(0, UUID.randomUUID().toString(), "role").apply {
                                    payload = word
                                    forceStartNewLine = index ==0
                                })
                                simpleReadingContentRect.add(ReadingView.ReadingBlock(0, UUID.randomUUID().toString(), "role").apply {
                                    payload = word
                                    forceStartNewLine = index ==0
                                    blockIndex = currentBlock
                                })
                            }
                        contentRect.add(ReadingView.ReadingBlock(1, UUID.randomUUID().toString(), "role").apply {
                            payload = Word().apply {
                                Type = 1
                                Txt = "："
                                Txt_Trad = "："
                            }
                        })
                        simpleReadingContentRect.add(ReadingView.ReadingBlock(1, UUID.randomUUID().toString(), "role").apply {
                            payload = Word().apply {
                                Type = 1
                                Txt = "："
                                Txt_Trad = "："
                            }
                            blockIndex = currentBlock
                        })
                    }else if(p!=null){
                        contentRect.add(ReadingView.ReadingBlock(0, UUID.randomUUID().toString(), "role").apply {
                            payload = p
                            forceStartNewLine = true
                        })
                        contentRect.add(ReadingView.ReadingBlock(1, UUID.randomUUID().toString(), "role").apply {
                            payload = Word().apply {
                                Type = 1
                                Txt = "："
                                Txt_Trad = "："
                            }
                        })
                        simpleReadingContentRect.add(ReadingView.ReadingBlock(0, UUID.randomUUID().toString(), "role").apply {
                            payload = p
                            forceStartNewLine = true
                            blockIndex = currentBlock
                        })
                        simpleReadingContentRect.add(ReadingView.ReadingBlock(1, UUID.randomUUID().toString(), "role").apply {
                            payload = Word().apply {
                                Type = 1
                                Txt = "："
                                Txt_Trad = "："
                            }
                            blockIndex = currentBlock
                        })
                    }
                    // The continuous list opens the quote before the first sentence and closes it
                    // after the last, so all sentences of a dialogue paragraph sit inside one pair
                    // of quotes.
                    sentences.forEachIndexed { index, sentence ->
                        val sid = sentence.Id ?: "null"
                        sentenceMap[sid] = sentence
                        if(sholdAddPoints && index == 0){
                            contentRect.add(ReadingView.ReadingBlock(1, "$sid-m-s", sid).apply {
                                payload = Word().apply {
                                    Type = 1
                                    Txt = "“"
                                    Txt_Trad = "“"
                                }
                            })
                        }
                        sentence.Words.forEachIndexed { wordIndex, word ->
                            val ls = lineStyleOf(db, word)
                            // Words of Type 1 become punctuation blocks (type 1), and all other
                            // words become word blocks (type 0).
                            val rectType = if(word.Type == 1) 1 else 0
                            contentRect.add(ReadingView.ReadingBlock(rectType, pureSentencePrefix + "${sid}-${wordIndex}", sid).apply {
                                // The swap changes Txt on the Word object itself; by the time the
                                // per-segment block for the same word is built, Txt already holds
                                // a single quote and is left as is.
                                if (sholdAddPoints && rectType == 1 && setOf("“","”").contains(word.Txt)){
                                    word.Txt = puncMap[word.Txt] ?: word.Txt
                                }
                                payload = word
                                lineStyle = ls
                                // Without a role, the first word of the first sentence starts a
                                // new line with a 55 dp indent; all other words flow on, so a
                                // plain paragraph reads as one indented run.
                                indentation = if(p==null&& p1 == null&&index==0&&wordIndex == 0) getDp(55) else 0
                                forceStartNewLine = p==null&& p1 == null&&index==0&&wordIndex==0
                                needDrawLine = word.IsNewWord
                                lineCode = LessonUidHelper.getHskSortOrder(word.Hsk)
                            })
                            // With a role, each sentence after the first opens a new segment that
                            // repeats the role and "：" before its words, so every sentence in the
                            // per-segment list is shown as spoken by that role.
                            val needChangeRow = sholdAddPoints && index!= 0&&wordIndex == 0
                            if(needChangeRow){
                                currentBlock++
                                if(p1!=null){
                                    p1.forEachIndexed { index, word ->
                                        simpleReadingContentRect.add(ReadingView.ReadingBlock(0, UUID.randomUUID().toString(), "role").apply {
                                            payload = word
                                            forceStartNewLine = index==0
                                            blockIndex = currentBlock
                                        })
                                    }
                                    simpleReadingContentRect.add(ReadingView.ReadingBlock(1, UUID.randomUUID().toString(), "role").apply {
                                        payload = Word().apply {
                                            Type = 1
                                            Txt = "："
                                            Txt_Trad = "："
                                        }
                                        blockIndex = currentBlock
                                    })
                                }else if(p!=null) {
                                     simpleReadingContentRect.add(ReadingView.ReadingBlock(0, UUID.randomUUID().toString(), "role").apply {
                                         payload = p
                                         forceStartNewLine = true
                                         blockIndex = currentBlock
                                     })
                                    simpleReadingContentRect.add(ReadingView.ReadingBlock(1, UUID.randomUUID().toString(), "role").apply {
                                        payload = Word().apply {
                                            Type = 1
                                            Txt = "："
                                            Txt_Trad = "："
                                        }
                                        blockIndex = currentBlock
                                    })
                                }
                            }
                            // With a role, every sentence that has words gets its own opening
                            // quote in the per-segment list. The quote is added after any role
                            // blocks, so the order is role, "：", quote, words.
                            if(sholdAddPoints&&wordIndex == 0){
                                simpleReadingContentRect.add(ReadingView.ReadingBlock(1,"$sid-m-s",sid).apply {
                                    blockIndex = currentBlock
                                    payload = Word().apply {
                                        Type = 1
                                        Txt = "“"
                                        Txt_Trad = "“"
                                    }
                                })
                            }
                            val type = rectType
                            simpleReadingContentRect.add(ReadingView.ReadingBlock(type, pureSentencePrefix + "${sid}-${wordIndex}", sid).apply {
                                if (sholdAddPoints && type == 1 && setOf("“","”").contains(word.Txt)){
                                    word.Txt = puncMap[word.Txt] ?: word.Txt
                                }
                                // For the first word, forceStartNewLine is true in every sentence
                                // when there is no role, and false when there is one, since the
                                // role block before it already starts the line. Without a role,
                                // sentences after the first raise currentBlock here, before
                                // blockIndex is set, so each sentence still gets its own segment.
                                // Every word rewrites blockSegmentIds for the current segment with
                                // this sid.
                                payload = word; lineStyle = ls; forceStartNewLine = !needChangeRow && (sholdAddPoints&&index!= 0||!sholdAddPoints)&&wordIndex == 0; if(!needChangeRow&&index!= 0&&wordIndex == 0) currentBlock++; blockSegmentIds[currentBlock] = sid; blockIndex = currentBlock; needDrawLine = word.IsNewWord; lineCode = LessonUidHelper.getHskSortOrder(word.Hsk)
                            })
                            // After a sentence's last word, the per-segment list closes the quote
                            // (dialogue only) and adds translation and "举报" blocks. Their ids are
                            // the sentence's position in the paragraph, for example "0" for the
                            // first. A sentence with no words gets none of these blocks.
                            if (wordIndex == sentence.Words.lastIndex) {
                                if(sholdAddPoints){
                                    simpleReadingContentRect.add(ReadingView.ReadingBlock(1,"$sid-m-s",sid).apply {
                                        blockIndex = currentBlock
                                        payload = Word().apply {
                                            Type = 1
                                            Txt = "”"
                                            Txt_Trad = "”"
                                        }
                                    })
                                }
                                simpleReadingContentRect.add(ReadingView.ReadingBlock(5, index.toString(), sid).apply {
                                    payload = sentence.Trans; forceStartNewLine = true; blockIndex = currentBlock
                                })
                                simpleReadingContentRect.add(ReadingView.ReadingBlock(7, index.toString(), sid).apply {
                                    payload = "举报"; forceStartNewLine = true; blockIndex = currentBlock
                                })
                            }
                        }
                        registerAiSentence(this@ReadingParagraphHelper, sid)
                        // The closing quote for the continuous list comes after the last
                        // sentence's words, matching the single opening quote added before
                        // sentence 0.
                        if(sholdAddPoints&&index == sentences.lastIndex){
                            contentRect.add(ReadingView.ReadingBlock(1,"$sid-m-s",sid).apply {
                                payload = Word().apply {
                                    Type = 1
                                    Txt = "”"
                                    Txt_Trad = "”"
                                }
                            })
                        }
                    }
                }
                is ReadingLessonModel.TextContent -> {
                    // Text paragraphs get their own segment whose id uses the paragraph index
                    // rather than the segment number; for example, paragraph 4 gives
                    // "not_answer_mothertone_4".
                    currentBlock++
                    blockSegmentIds[currentBlock] = "not_answer_mothertone_$index"
                    contentRect.add(ReadingView.ReadingBlock(2, "trans_$index", "mothertone").apply {
                        payload = (rectResult.content as ReadingLessonModel.TextContent).text; forceStartNewLine = true
                    })
                    simpleReadingContentRect.add(ReadingView.ReadingBlock(2, "trans_$index", "mothertone").apply {
                        payload = (rectResult.content as ReadingLessonModel.TextContent).text; forceStartNewLine = true; blockIndex = currentBlock
                    })
                }
                is ReadingLessonModel.FileContent -> {
                    // Image segments, unlike text, are keyed by the segment number: if the image
                    // is segment 2, the id is "not_answer_image_2".
                    currentBlock++
                    blockSegmentIds[currentBlock] = "not_answer_image_$currentBlock"
                    contentRect.add(ReadingView.ReadingBlock(6, index.toString(), "image").apply {
                        // The file name is appended to the media picture directory with no
                        // separator added.
                        payload = CacheDirs.getMediaPictureDir() + (rectResult.content as ReadingLessonModel.FileContent).filename
                        forceStartNewLine = true
                    })
                    simpleReadingContentRect.add(ReadingView.ReadingBlock(6, index.toString(), "image").apply {
                        payload = CacheDirs.getMediaPictureDir() + (rectResult.content as ReadingLessonModel.FileContent).filename
                        forceStartNewLine = true
                        blockIndex = currentBlock
                    })
                }
            }
        }
        // Runs only after all segments are known, because later words can rewrite a segment's
        // entry in blockSegmentIds; blocks whose blockIndex has no entry get "null".
        simpleReadingContentRect.forEach { b ->
            b.blockIndexStandforSegmentId = blockSegmentIds[b.blockIndex] ?: "null"
        }
    }

    companion object {
        /**
         * Shared prefix of the ids given to sentence word blocks.
         */
        const val pureSentencePrefix = "pureSentence-"
        /**
         * Returns the smallest Rect that covers every given rect; for example, (0,0,10,10) and
         * (5,-2,20,8) give (0,-2,20,10). For an empty list the starting extremes are never
         * replaced, so left and top stay at Int.MAX_VALUE and right and bottom at Int.MIN_VALUE.
         */
        fun unionRect(rects:List<Rect>):Rect{
            var minLeft = Int.MAX_VALUE
            var maxRight = Int.MIN_VALUE
            var maxBottom = Int.MIN_VALUE
            var minTop = Int.MAX_VALUE
            rects.forEach {
                minLeft = min(it.left,minLeft)
                maxRight = max(it.right,maxRight)
                minTop =  min(it.top,minTop)
                maxBottom = max(it.bottom,maxBottom)
            }
            return Rect(minLeft,minTop,maxRight,maxBottom)
        }
    }
}
