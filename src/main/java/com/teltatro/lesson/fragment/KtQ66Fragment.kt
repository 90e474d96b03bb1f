/*
 * Reuses the parent question's setup, then turns on T66 mode, sets an English title, shows both
 * speaker buttons and hides the translation text.
 */
package com.teltatro.lesson.fragment

import com.teltatro.R
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible

class  KtQ66Fragment : KtQ52Fragment() {

    override fun initQuestion(): Int {
        val res = super.initQuestion()
        this.isT66 = true
        binding.questionTitle.setText(R.string.title_select_4_content_en)
        binding.speakerBtn.visible()
        binding.slowPlayBtn.visible()
        binding.transText.gone()
        return res
    }

}
