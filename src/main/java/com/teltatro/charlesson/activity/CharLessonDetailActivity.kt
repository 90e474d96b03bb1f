package com.teltatro.charlesson.activity

/**
 * Detail page of one character of a char lesson, opened by CharLessonManager.openCharDetail for
 * a uid that is not a component. It reads the same "intent_kp_id" extra and shows the same word
 * header (text, pinyin, translation, speaker, writing button and mastery) as the component page.
 */
class CharLessonDetailActivity : CharComponentDetailActivity()
