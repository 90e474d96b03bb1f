package app.review2

/** A word read from the resource store is a WordEntry (KpResourceManager.loadSentenceDetails gives WordEntry lists). */
typealias ResourceWord = WordEntry
