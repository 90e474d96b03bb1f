/*
 * Builds a read-only page from a paragraph question by appending views to contentLayout in the
 * order the paragraphs arrive. Each text paragraph becomes one TextView per blank-line-separated
 * block, styled by note type. Image paragraphs become ImageViews loaded from a path and url pair.
 * Animation paragraphs become looping Lottie views, and a file that fails to parse is deleted.
 * lastParagraphType carries the previous text note's type between iterations, so
 * getParagraphTopMargin can choose the spacing. The page is not graded: getAnswerStatus returns 0,
 * no knowledge points are built and both audio hooks do nothing.
 */
package com.teltatro.lesson.fragment

import android.graphics.text.LineBreaker
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.FileAttachment
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.FileContent
import com.teltatro.data.bean.unproguard.common.PathUrlPair
import com.teltatro.data.bean.unproguard.common.TextNote
import com.teltatro.databinding.ScrollContentBinding
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.common.ImageUtils
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor

class Q3020Fragment : BaseFragment() {

        private lateinit var binding: ScrollContentBinding

        private var lessonModel: CharLessonModel.ParagraphQuestion? = null

        /**
         * Must run after the binding is inflated because it reads questionModel and adds views to
         * binding.contentLayout; nothing is removed first, so a second call would append a second
         * copy of every view.
         */
        private fun buildParagraphs() {
                try {
                        lessonModel = questionModel.Model as CharLessonModel.ParagraphQuestion
                        questionId = questionModel.MId.toString()
                } catch (e: ClassCastException) {
                        e.printStackTrace()
                        throw ClassCastException("Wrong model intalled!")
                }

                clearPlayUnits()

                val data = lessonModel

                if (data != null) {
                        context?.let { ctx ->
                                var lastParagraphType = -1
                                data.paragraphs.forEach {
                                        when (it.type) {
                                                // text paragraphs
                                                0 -> {
                                                        val note = (it.content as TextNote)
                                                        // Splitting on a blank line gives one view per
                                                        // block: A, a blank line, then B yields two
                                                        // TextViews, while single line breaks stay inside
                                                        // one view.
                                                        note.text.split("\n\n").forEachIndexed { index, value ->
                                                                val tv = TextView(ctx)
                                                                // The direction follows the block's first strong
                                                                // directional character, so right-to-left text is
                                                                // laid out right to left.
                                                                tv.textDirection = View.TEXT_DIRECTION_FIRST_STRONG

                                                                val layoutParam = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                                                                layoutParam.leftMargin = getDp(20)
                                                                layoutParam.rightMargin = getDp(20)
                                                                // Only the first block of a note gets the
                                                                // type-dependent margin; later blocks of the same
                                                                // note sit 15dp apart.
                                                                layoutParam.topMargin = if (index == 0) {
                                                                        getParagraphTopMargin(
                                                                                lastParagraphType,
                                                                                note.type
                                                                        )
                                                                } else {
                                                                        getDp(15)
                                                                }

                                                                tv.layoutParams = layoutParam
                                                                // Simple breaking adds no automatic hyphens and does
                                                                // not rebalance earlier lines for quality.
                                                                tv.breakStrategy = LineBreaker.BREAK_STRATEGY_SIMPLE
                                                                // Note type 0 is 24dp bold, 1 is 16dp bold and 2 is
                                                                // 16dp regular, all in the same attribute colour;
                                                                // any other type keeps the TextView's default size,
                                                                // colour and typeface.
                                                                when (note.type) {
                                                                        0 -> {
                                                                                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
                                                                                tv.setTextColor(
                                                                                        requireAttrColor(
                                                                                                ctx,
                                                                                                2130969030
                                                                                        )
                                                                                )
                                                                                PinyinTypefaceHelper.getInstance(ctx).setBoldTypeface(tv)
                                                                        }
                                                                        1 -> {
                                                                                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                                                                                tv.setTextColor(
                                                                                        requireAttrColor(
                                                                                                ctx,
                                                                                                2130969030
                                                                                        )
                                                                                )
                                                                                PinyinTypefaceHelper.getInstance(ctx).setBoldTypeface(tv)
                                                                        }
                                                                        2 -> {
                                                                                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                                                                                tv.setTextColor(
                                                                                        requireAttrColor(
                                                                                                ctx,
                                                                                                2130969030
                                                                                        )
                                                                                )
                                                                                PinyinTypefaceHelper.getInstance(ctx).setNormalStyle(tv)
                                                                        }
                                                                }
                                                                tv.text = value
                                                                binding.contentLayout.addView(tv)
                                                        }
                                                        lastParagraphType = note.type
                                                }
                                                // image paragraphs
                                                2 -> {
                                                        // Each branch casts content to the class that
                                                        // matches the paragraph type, so content that
                                                        // disagrees with its type throws ClassCastException
                                                        // here; paragraph types other than 0, 1 and 2 add
                                                        // nothing.
                                                        val img = (it.content as FileContent)

                                                        val imageView = ImageView(ctx)
                                                        // Images use start and end margins, which follow the
                                                        // layout direction, and always get 60dp above them,
                                                        // whatever came before.
                                                        val layoutParam = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                                                        layoutParam.marginStart = getDp(20)
                                                        layoutParam.marginEnd = getDp(20)
                                                        layoutParam.topMargin = getDp(60)

                                                        imageView.layoutParams = layoutParam
                                                        // With a wrap_content height, adjustViewBounds lets
                                                        // the view take the height that keeps the image's
                                                        // aspect ratio at full width.
                                                        imageView.adjustViewBounds = true

                                                        // The resource is resolved from the file name and
                                                        // the question's currentCid, and ImageUtils receives
                                                        // both its local path and its url.
                                                        val imageResource = CharLessonModel.getImageResource(
                                                                img.filename,
                                                                data.currentCid
                                                        )
                                                        ImageUtils.loadImage(
                                                                ctx,
                                                                imageView,
                                                                imageResource.path,
                                                                imageResource.url
                                                        )

                                                        binding.contentLayout.addView(imageView)
                                                }
                                                // animation paragraphs
                                                1 -> {
                                                        // Animation content is a FileAttachment, a different
                                                        // class from the FileContent of the image branch.
                                                        val img = (it.content as FileAttachment)

                                                        val imageView = LottieAnimationView(ctx)
                                                        val layoutParam = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                                                        layoutParam.marginStart = getDp(20)
                                                        layoutParam.marginEnd = getDp(20)
                                                        layoutParam.topMargin = getDp(60)

                                                        imageView.layoutParams = layoutParam
                                                        imageView.adjustViewBounds = true

                                                        val pp = CharLessonModel.getAnimationResource(
                                                                img.filename,
                                                                data.currentCid
                                                        )
                                                        // Any exception while reading or applying the JSON
                                                        // is swallowed; the view is still added below, just
                                                        // without an animation.
                                                        try {
                                                                val comp = CharLessonModel.getAnimationJson(ctx, pp.path)
                                                                // If Lottie later fails on this JSON, the file at
                                                                // pp.path is deleted through logResourceError.
                                                                imageView.setFailureListener { ex ->
                                                                        logResourceError(
                                                                                pp,
                                                                                ex
                                                                        )
                                                                }
                                                                imageView.setAnimationFromJson(comp, null)
                                                                // Loops forever; playback begins only after the
                                                                // composition has loaded, through playWhenLoaded.
                                                                imageView.repeatCount = LottieDrawable.INFINITE
                                                                imageView.addLottieOnCompositionLoadedListener {
                                                                        playWhenLoaded(imageView, it)
                                                                }
                                                        } catch (e: Exception) {
                                                        }

                                                        binding.contentLayout.addView(imageView)
                                                }
                                        }
                                }
                        }
                }

                // These run after the loop even when context was null and nothing was added.
                setPanelHidden(false)
                changeCheckState(true)
        }

        // deletes the animation file that failed to load
        private fun logResourceError(resource: PathUrlPair, ex: Throwable?) {
                // Errors while deleting are printed and swallowed, so the Lottie failure callback
                // never passes an exception on.
                try {
                        FileUtils2.deleteFile(resource.path)
                } catch (e: Exception) {
                        e.printStackTrace()
                }
        }

        /**
         * Called from the composition-loaded listener, so playAnimation is only invoked once the
         * animation data is ready.
         */
        private fun playWhenLoaded(imageView: LottieAnimationView, it: LottieComposition) {
                imageView.playAnimation()
        }

        /**
         * Returns 15dp only when the current note is type 2 and the previous one is none (-1) or
         * also type 2; every other pair gets 30dp. For example, a type 0 note followed by a type 2
         * note gives 30dp, and two consecutive type 2 notes give 15dp.
         */
        private fun getParagraphTopMargin(prevType: Int, currentType: Int): Int {
                if (prevType == -1) {
                        return if (currentType == 2) {
                                getDp(15)
                        } else {
                                getDp(30)
                        }
                }
                return if (prevType == 2 && currentType == 2) {
                        getDp(15)
                } else {
                        getDp(30)
                }
        }

        /**
         * The page plays no audio, either when it appears or on the next step.
         */
        override fun onQuestionReady() {
        }

        override fun onNextStep() {
        }

        override fun buildKpList(u: AnswerResult?): MutableList<KnowledgePointState> {
                return mutableListOf()
        }

        /**
         * Always returns 0 and never locks the fragment, unlike the graded question fragments.
         */
        override fun getAnswerStatus(): Int {
                return 0
        }

        override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View? {
                // Arguments are loaded and the binding inflated before buildParagraphs, which
                // reads questionModel and adds to contentLayout.
                loadArguments()
                binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3020, container, false)
                rootView = binding.baseContainer
                buildParagraphs()
                return rootView
        }
}
