/*
 * Presents a character-key typing question by copying a CharKeyInputQuestion into a
 * CharacterKeysQuestion, so the inherited KtQ52Fragment typing screen can run it. initQuestion
 * fills the inherited key lists and blank indices, loads the on-screen keyboard and creates a
 * TypingAreaController. The controller's callbacks connect the edit boxes, the keyboard and the
 * check button. The audio buttons are hidden, and the translation text is shown instead.
 */
package com.teltatro.lesson.fragment

import android.view.Gravity
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.questionmodels.CharacterKeysQuestion
import com.teltatro.data.bean.unproguard.questionmodels.CharKeyInputQuestion
import com.teltatro.utils.common.NumberUtils
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.widgets.TypingAreaController
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible
import app.prefs.AppSettings
import kotlin.math.min

class KtQ47Fragment : KtQ52Fragment() {

    /**
     * Turns a CharKeyInputQuestion into a CharacterKeysQuestion and reuses the typing UI of the parent class.
     * Any other model gives -1.
     */
    override fun initQuestion() : Int {
        // return : 0 if success, -1 otherwise
        if (!this.isAdded ) return -1
        var nQuestion = questionModel.Model
        if ( nQuestion is CharKeyInputQuestion) {

            val q47Question  = nQuestion
            val question = CharacterKeysQuestion()
            question.run {

                Sentence = q47Question.Sentence
                DisplayedAnswer = q47Question.DisplayedAnswer
                charKeys = q47Question.CharKeys
                charKeysTrad = q47Question.CharKeys_Trad
                // The blanks are the positions of hidden words: with words 1 and 3 hidden,
                // BlackIndice becomes [1, 3].
                BlackIndice = ArrayList()
                for (i in 0 until q47Question.Sentence.Words.size) {
                    if (q47Question.Sentence.Words[i].IsHidden) {
                        this.BlackIndice.add(i)
                    }
                }
            }
            // These are inherited fields, set here before the views below use them.
            currentModel = question

            mDisplayedAnswer = question.displayedAnswer
            // Cleared first so a repeated call does not keep keys from an earlier run.
            mCharKeys.clear()
            mPinyinKeys.clear()

            // Both lists are shuffled with a seed from getRandomSeed, so the key order does not
            // follow the source order.
            mCharKeys.addAll( question.keys.shuffled( NumberUtils.getRandomSeed() ) )
            mPinyinKeys.addAll(question.pinyinKeys.shuffled( NumberUtils.getRandomSeed() ) )
            mBlankIndex = question.BlackIndice

            binding.run {
                // Both audio buttons are hidden, yet their listeners are still set below.
                speakerBtn.gone()
                slowPlayBtn.gone()
                transText.visible()

                speakerBtn.setOnCustomButtonClickListener { mPlayBtnState = 0 ;  fragmentListener.playAudio(question.Sentence.audio, false, "", true) }
                speakerBtn.setOnCustomButtonLongClickListener {
                    mPlayBtnState = 0;
                    fragmentListener.playAudioWithSpeed(question.Sentence.audio, false, "", true, longSlow)
                    true
                }

                slowPlayBtn.setImgBackgroundDefaultColor(ThemeResources.getThemeAttrColor(context, R.attr.clickableBackgroundColor))
                scrollLayout.setOnClickListener { onUserAction() }
                slowPlayBtn.setImgTinit(ContextCompat.getColor(context!!, R.color.clr_text_assist))
                slowPlayBtn.setOnCustomButtonClickListener {
                    mSlowBtnState = 0
                    // 0.6 : very slow
                    val speed = min(AppSettings.getInstance(MainApplication.getContext()).playSpeed , 0.6f)
                    fragmentListener.playAudioWithSpeed(question.Sentence.audio, false, "", true, speed)
                }

                transText.setText(question.Sentence.Trans)
                keyboard.setKeys( mPinyinKeys , mCharKeys )

                // The controller receives the words and blank positions and is then bound to
                // multipleInput.
                mController = TypingAreaController(requireContext(), question.Sentence.Words, question.BlackIndice, 2, 2, true)
                mController.bind(multipleInput, false, true, true)
                mController.setInputGravity(Gravity.CENTER);
                mController.setOnWordClickListener (object : TypingAreaController.WordClickListener{
                    override fun onWordClick(word: Word, v: View, index: Int) {
                        // Word clicks are ignored in shortcut mode.
                        if(!isShortcut()) {
                            onCheckWord(word, v)
                        }
                    }
                } )
                mController.setOnEditViewChangeListener(object : TypingAreaController.EditViewChangeListener{
                    override fun onEditFocused(text: EditText?, index: Int) {
                        onUserAction()
                        // The keyboard types into whichever box has focus.
                        text?.let {
                            keyboard.bindInputView(it)
                        }
                    }

                    override fun onEditAdvanced() {
                        onUserAction()
                        // Focus stays where it is while the fragment is locked.
                        if(isInLockState) return
                        mController.requestFocusOnCurrent()
                    }

                    override fun onTextChanged2(text: EditText?, index: Int) {
                        onUserAction()
                        // The check button is enabled only while every box is filled, and it is
                        // disabled again if one is emptied.
                        changeCheckState( mController.isAllFilled())
                    }

                    override fun onEditorDone(text: EditText?, index: Int) {
                    }

                } )
                // Focus goes to the current box first, then updateKeyboardState runs.
                mController.currentEditText?.requestFocus()
                updateKeyboardState()
            }

        }
        else {
            // Any other model type gives -1 without touching the views.
            return -1
        }
        return 0
    }
}
