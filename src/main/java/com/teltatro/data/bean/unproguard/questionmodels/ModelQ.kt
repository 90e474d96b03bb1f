package com.teltatro.data.bean.unproguard.questionmodels

/*
 * The question models under the names "ModelQ<MId>" that the Kotlin fragments use; each is the
 * class that Question2.parse builds for that MId.
 */
typealias ModelQ6 = WordOptionsQuestion
typealias ModelQ8 = WordChoiceQuestion3
typealias ModelQ36 = PlainSentenceQuestion
typealias ModelQ43 = SentenceChoiceQuestion
typealias ModelQ44 = SentenceShuffleQuestion
typealias ModelQ45 = SentenceMissingQuestion
typealias ModelQ47 = CharKeyInputQuestion
typealias ModelQ105 = SentenceOptionsQuestion2
