/*
 * Adapter that renders a scene review as a list of ScenePage objects, each subclass fixing a type
 * code. getItemViewType maps that code to a view type, onCreateViewHolder inflates one layout per
 * view type, and onBindViewHolder dispatches on the holder class and casts data[position] back to
 * the matching page class. Page type, view type and holder class have to stay in step, otherwise
 * the casts throw ClassCastException.
 */
package com.teltatro.scene

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.databinding.EmptyContentBinding
import com.teltatro.databinding.QuestionRoleLineBinding
import com.teltatro.databinding.RoleLineLayoutBinding
import com.teltatro.databinding.RootLayoutBinding
import com.teltatro.databinding.TextContentBinding2
import com.teltatro.databinding.UserItemBinding2
import com.teltatro.kotlin.utils.PunctuationHelper
import com.teltatro.utils.AccountUtils
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.common.ImageUtils
import com.zalsalix.ext.loadPic
import com.zalsalix.ext.toPicture
import com.dorsara.cn.bean.unproguard.Sentence
import com.dorsara.cn.bean.unproguard.word.CHWord
import app.prefs.AppPreferences
import app.sentence.RoleLine
import app.sentence.SceneItem

/**
 * wls is handed unchanged to the dialog and question rows so their words react to clicks.
 */
class SceneReviewAdapter(
    val context: Context,
    val data: List<SceneReviewAdapter.ScenePage>,
    val wls: TextFlowUtils.WordClickOptions,
) :
    RecyclerView.Adapter<SceneReviewAdapter.SceneViewHolder>() {

    /**
     * Empty and spacer holders match no branch and get no binding work.
     */
    override fun onBindViewHolder(holder: SceneViewHolder, position: Int) {
        when (holder) {
            is TextViewHolder -> {
                // Only these three type codes set text; a text holder created for any other code
                // is left as it was.
                when (data[position].type) {
                    SceneItem.TYPE_OPENING -> {
                        val page = data[position] as OpeningPage
                        with(holder.binding.contentText) {
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                            // The opening line is the scene_opening string, then the colon from
                            // PunctuationHelper, then the page text.
                            text = context.getString(R.string.scene_opening) + PunctuationHelper.getColon() + page.text
                        }
                    }
                    SceneItem.TYPE_TRANSITION -> {
                        val page = data[position] as TransPage
                        with(holder.binding.contentText) {
                            // Transition text uses 16dp, smaller than the 18dp used for opening
                            // and ending pages.
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                            text = page.text
                        }
                    }
                    SceneItem.TYPE_ENDING -> {
                        val page = data[position] as EndPage
                        with(holder.binding.contentText) {
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                            text = page.text
                        }
                    }
                }
            }
            is ItemViewHolder -> {
                val page2 = data[position] as ItemPage
                holder.binding.itemView.loadPic(context, page2.pic.toPicture())

                // The ConstraintSet is cloned from the current layout, edited and applied back, so
                // each bind overwrites any bias left by a recycled row.
                val set = ConstraintSet()
                set.clone(holder.binding.itemLayout)

                // A non-null role puts the picture on the left (bias 0) with that role's avatar;
                // null puts it on the right (bias 1) with the account avatar.
                if (page2.role != null) {
                    // 向左靠齐
                    set.setHorizontalBias(R.id.itemLayout, 0f)
                    set.setHorizontalBias(R.id.itemView, 0f)

                    val avatar = page2.role.requireAvatar()
                    ImageUtils.loadImage(context, holder.binding.leftUserIcon, avatar.path, avatar.url)
                } else {
                    set.setHorizontalBias(R.id.itemLayout, 1f)
                    set.setHorizontalBias(R.id.itemView, 1f)
                    // The default avatar is set first so guests, or accounts without an avatar
                    // url, still show an icon instead of a recycled one.
                    holder.binding.leftUserIcon.setImageResource(R.drawable.role_avar_main)
                    // Guests keep the default image; for others the account avatar url is loaded
                    // with the application context.
                    if (!AppPreferences.getInstance().sessionIsGuest) {
                        AccountUtils.getAvatarUrl()?.let {
                            ImageUtils.loadMediaPicture(MainApplication.getContext(), holder.binding.leftUserIcon, it)
                        }
                    }
                }
                set.applyTo(holder.binding.itemLayout)
            }

            is DialogViewHolder -> {
                val page = data[position] as DialogPage
                holder.binding.roleLine.setSimpleRole(page.roleLine.role)
                holder.binding.roleLine.setSentence(page.roleLine.sentence, wls)
            }

            is QuestionViewHolder -> {
                val page3 = data[position] as QuestionPage
                // userAnswer may be null and is passed through as is.
                holder.binding.roleLine.bindSentence(
                    page3.q,
                    page3.userAnswer,
                    wls,
                )
            }
        }
    }

    /**
     * These codes must match what getItemViewType returns; any code not listed here, including 0,
     * gets the text layout and a TextViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SceneViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            -1 -> {
                val binding = DataBindingUtil.inflate<UserItemBinding2>(inflater, R.layout.scene_pic_item, parent, false)
                return ItemViewHolder(binding)
            }

            -2 -> { // EmptyPage
                val binding = RootLayoutBinding.inflate(inflater, parent, false)
                return EmptyViewHolder(binding)
            }

            -3 -> { // SpacerPage
                val binding =
                    DataBindingUtil.inflate<EmptyContentBinding>(inflater, R.layout.scene_space_item, parent, false)
                return SpacerViewHolder(binding)
            }
            1 -> {
                val binding =
                    DataBindingUtil.inflate<RoleLineLayoutBinding>(inflater, R.layout.scene_dialog_item, parent, false)
                return DialogViewHolder(binding)
            }

            2 -> {
                val binding =
                    DataBindingUtil.inflate<QuestionRoleLineBinding>(
                        inflater,
                        R.layout.scene_question_item,
                        parent,
                        false,
                    )
                return QuestionViewHolder(binding)
            }

            else -> {
                val binding =
                    DataBindingUtil.inflate<TextContentBinding2>(inflater, R.layout.scene_text_item, parent, false)
                return TextViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Negative page codes pass through unchanged, role line becomes 1 and question 2. Example: an
     * OpeningPage whose code is none of -1, -2, -3, role line or question maps to 0, so it gets a
     * TextViewHolder and is bound by the opening branch.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val type = data[position].type) {
            -1 -> {
                -1
            }

            -2 -> {
                // EmptyPage
                -2
            }

            -3 -> {
                // SpacerPage
                -3
            }

            SceneItem.TYPE_ROLE_LINE -> {
                1
            }

            SceneItem.TYPE_QUESTION -> {
                2
            }

            else -> {
                0
            }
        }
    }

    /**
     * 文案
     * @property text @NonNull String
     */
    class OpeningPage(val text: String) :
        ScenePage(SceneItem.TYPE_OPENING)

    /**
     * 过渡页
     * @property text @NonNull String
     */
    class TransPage(val text: String) :
        ScenePage(SceneItem.TYPE_TRANSITION)

    /**
     * 结束页
     * @property text @NonNull String
     */
    class EndPage(val text: String) :
        ScenePage(SceneItem.TYPE_ENDING)

    /**
     * 空内容
     */
    class EmptyPage :
        ScenePage(-2)

    /**
     * 间隔
     */
    class SpacerPage :
        ScenePage(-3)

    /**
     * 对话内容
     */
    class DialogPage(val roleLine: RoleLine) :
        ScenePage(SceneItem.TYPE_ROLE_LINE)

    /**
     * 用户做完题目内容
     * @property role RoleLine.Role?
     * @property pic String
     */
    class ItemPage(val role: RoleLine.Role?, val pic: String) :
        ScenePage(-1)

    /**
     * 题目回顾
     * @property q Sentence<CHWord>
     * @property userAnswer List<Word>?
     */
    class QuestionPage(val q: Sentence<CHWord>, val userAnswer: List<Word>?) :
        ScenePage(SceneItem.TYPE_QUESTION)

    /**
     * Base of every row; type is the code getItemViewType reads, fixed by each subclass's
     * constructor.
     */
    open class ScenePage(val type: Int)

    /**
     * Common holder base so the adapter has one holder type; each subclass keeps its own binding
     * for onBindViewHolder to use.
     */
    open class SceneViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    class ItemViewHolder(val binding: UserItemBinding2) : SceneViewHolder(binding.root)
    class EmptyViewHolder(val binding: RootLayoutBinding) : SceneViewHolder(binding.root)
    class DialogViewHolder(val binding: RoleLineLayoutBinding) : SceneViewHolder(binding.root)
    class QuestionViewHolder(val binding: QuestionRoleLineBinding) : SceneViewHolder(binding.root)
    class SpacerViewHolder(val binding: EmptyContentBinding) : SceneViewHolder(binding.root)
    class TextViewHolder(val binding: TextContentBinding2) : SceneViewHolder(binding.root)
}
