/*
 * Shows one line of scene dialogue: a speaker name, an avatar and an optional role picture beside
 * a sentence built word by word. The line sits on the left, or is mirrored to the right when the
 * styled attribute at index 0 is 1. The side, and which name and icon views are used, are fixed
 * once in init. setRole or setSimpleRole then fill in the speaker, and setSentence fills in the
 * text and wires the speaker and translation buttons; playAudio has nothing to play until
 * setSentence has run. Playback and translation requests leave the view as EventBus posts, and the
 * create*Animator methods return 300 ms translation sets for the caller to start.
 */
package com.teltatro.scene.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.teltatro.AppResources
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.databinding.DialogueItemBinding
import com.teltatro.event.ResourceEvent
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.scene.SharedElement
import com.teltatro.utils.AccountUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.common.ImageUtils
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.widgets.RCImageView
import app.prefs.AppPreferences as SettingsHolder
import app.sentence.RoleLine
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.gone
import com.zalsalix.ext.screenSize
import com.zalsalix.ext.simpleXMove
import com.zalsalix.ext.visible
import com.dorsara.cn.bean.unproguard.Sentence
import com.dorsara.cn.bean.unproguard.word.CHWord
import org.greenrobot.eventbus.EventBus

class RoleLineLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Inflates the layout and attaches it to this FrameLayout, then casts the generic binding to
     * DialogueItemBinding; construction throws if the layout's generated binding is of another
     * type.
     */
    private val binding = DataBindingUtil.inflate<ViewDataBinding>(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.layout_scene_role_line, this, true) as DialogueItemBinding

    constructor(context: Context) : this(context,null)

    /**
     * Set by setSentence; while it is null, playAudio posts nothing.
     */
    private var sentence: Sentence<CHWord>? = null

    /**
     * Init sets this from the styled attribute, and isRightSide reports it.
     */
    private var rightSide = false

    /**
     * These point to the left or the right name and icon views, and each is assigned exactly once
     * in init's two branches, which is what lets them be val.
     */
    private val nameText: TextView
    private val iconView: RCImageView

    private var role: RoleLine.Role? = null

    init {
        // Only index 0 of this styleable is read, and the array is recycled right after that read.
        val ta = context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.PI)

        // Both buttons get the same drawable, with darkModeValue picking the day or the night
        // variant.
        binding.transBtn.setBackgroundResource(darkModeValue(R.drawable.icon_ciyi, R.drawable.icon_ciyi_night))
        binding.speakerBtn.setBackgroundResource(darkModeValue(R.drawable.icon_ciyi, R.drawable.icon_ciyi_night))

        // a value of 1 lays the line out on the right-hand side
        val type = ta.getInt(0, 0)
        ta.recycle()
        // Right side: hide the role picture, switch to the right-hand name and icon views, show
        // their block in place of the left one, and flip the bubble background.
        if (type == 1) {
            rightSide = true
            binding.rolePic.gone()

            nameText = binding.rightUserName
            iconView = binding.rightUserIcon

            binding.rightUserLayout.visible()
            binding.leftUserLayout.gone()
            binding.sentenceLayout.setBackgroundResource(R.drawable.sentence_bg_right)

            // Cloning mainLayout's current constraints and applying the edited biases pushes the
            // user block to the start (bias 0) and the sentence bubble to the end (bias 1).
            val cs = ConstraintSet()
            cs.clone(binding.mainLayout)
            cs.setHorizontalBias(R.id.rightUserLayout, 0f)
            cs.setHorizontalBias(R.id.sentenceLayout, 1.0f)

            cs.applyTo(binding.mainLayout)

            // This drawable stays unless the session is not a guest and an avatar URL exists, in
            // which case the account picture is loaded into the same view.
            iconView.setImageResource(R.drawable.wordsearch_playbtn)

            if (!SettingsHolder.getInstance().sessionIsGuest) {
                val url = AccountUtils.getAvatarUrl()
                if (url != null) {
                    ImageUtils.loadMediaPicture(MainApplication.getContext(), iconView, url)
                }
            }

        } else {
            // The left side keeps the layout's default constraints and background.
            nameText = binding.leftUserName
            iconView = binding.leftUserIcon
        }


    }

    /**
     * Avatar-only variant: it hides the role picture and loads just the avatar, passing both its
     * path and its URL to ImageUtils.
     */
    fun setSimpleRole(role: RoleLine.Role) {
        this.role = role
        binding.rolePic.gone()
        nameText.text = role.name
        val image = role.requireAvatar()
        ImageUtils.loadImage(context, iconView, image.path, image.url)
    }

    /**
     * Full variant: it shows rolePic and loads the avatar into the side's icon view and the
     * picture into rolePic; both require calls run before either load starts.
     */
    fun setRole(role: RoleLine.Role) {
        this.role = role
        binding.rolePic.visible()
        nameText.text = role.name
        val image = role.requirePic()
        val avatar = role.requireAvatar()
        ImageUtils.loadImage(context, iconView, avatar.path, avatar.url)
        ImageUtils.loadImage(context, binding.rolePic, image.path, image.url)
    }


    /**
     * Clears the word views from any earlier call, so a reused row never stacks two sentences,
     * then rebuilds them from the sentence's rich form.
     */
    fun setSentence(s: Sentence<CHWord>, options: TextFlowUtils.WordClickOptions) {
        this.sentence = s
        binding.sentenceLayoutLabel.removeAllViews()

        val words = s.toRichSentence()

        TextFlowUtils.fillFlowLayout(words, binding.sentenceLayoutLabel,
            ThemeResources.getThemeAttrColor(context,R.attr.normal_text_color),
                -1, -1, 4, 4,
                options,null,-1,false,true,true,context,
           -1,false,TextFontSizeConfig.MiniSize()
        )

        // The listeners are rebound on each call, and the translation lambda captures this call's
        // s rather than reading the field.
        binding.speakerBtn.setOnClickListener(this::onPlayClick)
        binding.speakerBtn.setOnLongClickListener(this::onPlayLongClick)

        binding.transBtn.setOnClickListener {
            onTransClick(s, it)
        }
    }

    /**
     * A tap plays with the default progress of -1, and a long press plays with 0.65; returning
     * true consumes the long press, so no click fires after it.
     */
    private fun onPlayClick(view: View) {
        playAudio()
    }

    private fun onPlayLongClick(view: View): Boolean {
        playAudio(0.65f)
        return true
    }

    /**
     * The event carries binding.transBtn together with the sentence's trans text.
     */
    private fun onTransClick(s: Sentence<*>, view: View) {
        EventBus.getDefault().post(SharedElement(binding.transBtn, s.trans))
    }

    /**
     * With hideRoleOnly, rolePic is hidden at once and an empty AnimatorSet is returned, so
     * starting it animates nothing. Otherwise the whole row slides out and is set gone when the
     * slide ends or is cancelled.
     */
    fun createExitAnimator(simpleVertical: Boolean, hideRoleOnly: Boolean): AnimatorSet {
        if (hideRoleOnly) {
            binding.rolePic.gone()
            return AnimatorSet()
        } else {
            if (simpleVertical) {
                val am = simpleXMove(false, 300)
                am.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        gone()
                    }
                })
                am.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        gone()
                    }

                })
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(am)

                return animatorSet
            }


            // Slides toward the start edge: on a 1080 px wide screen the slide ends at -1080 for
            // left-to-right text and at +1080 for right-to-left.
            val dir: Float = if (LanguageUtils.isRtl()) 1f else -1f
            val am = AnimatorUtils.createTranslationAnimator(
                300,
                this,
                true,
                0f,
                screenSize(context).x * dir
            )
            am.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    gone()
                }
            })
            am.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    gone()
                }
            })
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(am)

            return animatorSet
        }
    }

    /**
     * Mirror of the exit slide: it starts one screen width past the end edge (1080 for
     * left-to-right, -1080 for right-to-left on a 1080 px screen) and moves to 0. The view is made
     * visible at the start so it can be seen sliding in.
     */
    fun createEnterAnimator(simpleVertical: Boolean): AnimatorSet {
        val dir: Float = if (LanguageUtils.isRtl()) -1f else 1f
        val am = AnimatorUtils.createTranslationAnimator(
            300,
            this,
            true,
            screenSize(context).x * dir,
            0f
        )
        am.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                visible()
            }
        })

        am.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                visible()
            }
        })
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(am)

        return animatorSet
    }

    /**
     * The progress value is copied onto the event unchanged: -1 by default, 0.65 from a long
     * press. The event also carries the "scene" tag, the sentence's lesson audio and speakerBtn.
     */
    fun playAudio(progress : Float = -1f) {
        sentence?.let {
            EventBus.getDefault().post(
                ResourceEvent(
                    "scene",
                    it.requireSceneLessonAudio(),
                    binding.speakerBtn
                ).apply {
                    this.progress = progress
                })
        }
    }

    /**
     * Passes false together with a distance of one screen height (for example 1920 px), where the
     * horizontal slides pass true with widths, then hides the view when the slide ends or is
     * cancelled.
     */
    fun createHideDownAnimator(): AnimatorSet {
        val am = AnimatorUtils.createTranslationAnimator(
            300,
            this,
            false,
            0f,
            1f * screenSize(context).y
        )
        am.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                gone()
            }
        })
        am.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                gone()
            }

        })
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(am)

        return animatorSet
    }

    /**
     * Unlike createEnterAnimator, this always starts at +width, whatever the text direction.
     */
    fun createShowFromRightAnimator(): AnimatorSet {
        val am = AnimatorUtils.createTranslationAnimator(
            300,
            this,
            true,
            1f * screenSize(context).x,
            0f
        )
        am.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                visible()
            }
        })
        am.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                visible()
            }
        })
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(am)

        return animatorSet
    }

    fun isRightSide(): Boolean {
        return rightSide
    }

    /**
     * Changes only this flag; the views and constraints chosen in init stay as they are.
     */
    fun setRightSide(b: Boolean) {
        rightSide = b
    }


}
