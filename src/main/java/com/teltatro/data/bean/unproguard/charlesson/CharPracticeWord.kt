/*
 * Serializable practice word that reports whether its uid is a component, joins its pinyin
 * syllables and supplies pronunciation media.
 */
package com.teltatro.data.bean.unproguard.charlesson

import com.teltatro.charlesson.CharLessonManager
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.utils.PinyinUtils2
import java.io.Serializable

class CharPracticeWord(
	var uid: String = "",
	var text: String = "",
	var trans: String = "",
	var pinyin: String = "",
	var pron: String = "") : Serializable {

	fun checkComponent(): Boolean = CharLessonManager.isComponentUid(uid)

	fun checkHasPron(): Boolean = pron.isNotEmpty()

	fun requireValidPinyin(): String = PinyinUtils2.joinPinyinSyllables(pinyin)

	/**
	 * Components yield no media; any other word gets exactly one pronunciation resource built from
	 * pron and cid, even when pron is empty.
	 */
	fun provideResources(cid: String): List<MediaSource> {
		if (checkComponent())
			return emptyList()

		return listOf(CharLessonModel.getPronResource(pron, cid))
	}
}
