package com.teltatro.lesson.fragment

import com.teltatro.data.bean.unproguard.questionmodels.ClozeSegmentQuestion
import com.teltatro.data.bean.unproguard.questionmodels.VideoClozeQuestion

/**
 * Cloze on a sentence from a video question (VideoClozeQuestion): the blanked segments and the
 * distractors are placed in the Q50 page, which gets the question as the ClozeSegmentQuestion it
 * reads.
 */
class KtQ64Fragment : Q50LabelInputFragment() {

    override fun loadArguments() {
        super.loadArguments()
        val source = questionModel?.Model as? VideoClozeQuestion ?: return
        questionModel.Model = ClozeSegmentQuestion().apply {
            Sentence = source.Sentence
            Options = source.Options
            BlankIndices = source.BlankIndices
            allKpIds = source.allKpIds
            requestDisturbSize = source.requestDisturbSize
        }
    }
}
