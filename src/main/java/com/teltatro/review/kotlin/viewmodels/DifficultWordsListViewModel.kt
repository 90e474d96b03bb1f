/*
 * Loads a course's difficult words with their mastery values and sets the practise button for a
 * review screen. updateList keeps the word uids among the store's difficult points, then loads
 * their details and mastery. For non-paid members it adds the uids of locked lessons, found
 * through a reflectively built KnowledgePointFilter, to the button count. Results are posted to
 * LiveData from coroutines.
 */
package com.teltatro.review.kotlin.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.business.KnowledgePointStore
import com.teltatro.data.business.LessonProgressStore
import com.teltatro.kotlin.utils.KtTopicUtils
import com.teltatro.kotlin.utils.PunctuationHelper
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.KpResourceManager
import com.teltatro.utils.bussiness.LessonUidHelper
import com.teltatro.utils.common.AuthHelper
import com.zalsalix.utils.SRS2Utils
import app.review2.WordEntry
import cynevio.KnowledgePointFilter
import itemstate.ItemState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui2.VisibilityState

class DifficultWordsListViewModel: ViewModel() {

    /**
     * Read once at construction, so courseId, kpCat and the reflectively chosen filter stay fixed
     * for this view model's lifetime even if the current course changes.
     */
    val courseId = CourseUtils.getCurrentCourseId()

    /**
     * Starts disabled and hidden with empty text until the first updateList posts a visible state.
     */
    var buttonState = MutableLiveData(ItemState(ItemState.STATE_DISABLE, VisibilityState.GoneState(), text = ""))

    /**
     * Posted true when no difficult-word details were loaded; locked uids do not affect it.
     */
    var void = MutableLiveData<Boolean>()

    /**
     * Each word entry is paired with its mastery value, or 0f when SRS2Utils returned none for its
     * uid.
     */
    var listData = MutableLiveData<List<Pair<WordEntry, Float>>>()

    var orderedLessonLockedUids = mutableSetOf<String>()

    val kpCat = CourseConfig.getCourseInfoById(courseId).courseTypePrefix
    val lang = LanguageUtils.getAppCurrentLanguage()

    val reviewKpDb: KnowledgePointStore
    val kpRepository: KpResourceManager
    val processDb: LessonProgressStore
    /**
     * Stays null when reflection in init fails; every trimKeys call then yields an empty list, so
     * no locked uids are collected.
     */
    var kpMappingManager: KnowledgePointFilter? = null

    var showPractiseNum = true

    init {
        reviewKpDb = KnowledgePointStore(MainApplication.getContext())
        kpRepository = KpResourceManager(MainApplication.getContext())
        processDb = LessonProgressStore(MainApplication.getContext())
        try {
            // The class name comes from the course's config, and the class must have a public
            // constructor taking a Context; any exception is printed and the filter is left null.
            kpMappingManager = Class.forName(CourseConfig.getCourseInfoById(courseId).dataClassName)
                .getConstructor(Context::class.java)
                .newInstance(MainApplication.getContext()) as KnowledgePointFilter

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The removal runs synchronously on the caller's thread before the refresh is launched, so the
     * refresh reads the store after the removal.
     */
    fun clearDifficultKp(context: Context, uid: String) {
        reviewKpDb.removeDifficultPoint(courseId, uid)
        updateList(context)
    }

    fun updateList(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val allLockedUid = mutableSetOf<String>()
            val isPaidUser = AuthHelper.isPaidMember(MainApplication.getContext())
            // for non-paid users, collect the kp uids of lessons they are not allowed to enter
            if (!isPaidUser) {
                val learnList = processDb.getCourseProgress(courseId).keys;
                val allTopic = KtTopicUtils.getAllTopics2(courseId)
                for (t in allTopic) {
                    // For HC3 topics only stages of type s1 in units of type 0 are checked, and
                    // all of their lessons count, learned or not.
                    if(t.isHC3Topic) {
                        val canEnterTopic = t.canEnterHC3Topic(isPaidUser)
                        if (t.unitType == 0) {
                            for(s in t.stages) {
                                if(s.type == "s1") {
                                    val uids = kpMappingManager?.trimKeys(s.lessons.map { it.id},
                                        lang, courseId) ?: listOf()
                                    if(uids.isNotEmpty() && !canEnterTopic) {
                                        allLockedUid.addAll(uids)
                                    }
                                }
                            }
                        }
                    } else {
                        // Other topics contribute only lessons present in the progress map, and
                        // only when at least one lesson of type 0 denies entry.
                        val allLessons = t.lessons
                        val validLesson = allLessons.filter {
                            learnList.contains(it.id)
                        }.map { it.id }
                        val uids = kpMappingManager?.trimKeys(validLesson, lang,
                            courseId) ?: listOf()

                        val isTopicBeLocked = allLessons.firstOrNull {
                            it.type == 0 && !it.checkEnterPermission(isPaidUser)
                        }
                        if (uids.isNotEmpty() && isTopicBeLocked != null) {
                            allLockedUid.addAll(uids)
                        }
                    }
                }
            }

            val allUid = reviewKpDb.getDifficultPoints(courseId).filter { LessonUidHelper.isWordUid(it) }
            // load the details of all difficult words
            val listData = kpRepository.loadSentenceDetails(kpCat, lang, allUid)

            val mps = SRS2Utils.getMasteryMps(courseId, allUid)

            // Each uid counts once, so 5 difficult words and 3 other locked uids show 8.
            val practiseNum = listData.map { it.Uid }.union(allLockedUid)

            // The button is enabled when either set is non-empty, so locked uids alone can enable
            // it even when the list itself is empty.
            val state = if (practiseNum.isEmpty()) ItemState.STATE_DISABLE else ItemState.STATE_ENABLE

            // With showPractiseNum false, or an empty set, the label is the plain string;
            // otherwise the count sits between the helper's opening and closing brackets.
            val text = if (showPractiseNum) (
                    if (practiseNum.isEmpty()) context.getString(R.string.TopicPrimaryButton)
                    else context.getString(R.string.TopicPrimaryButton) +
                            PunctuationHelper.getBracket(true) + practiseNum.size + PunctuationHelper.getBracket(false)
                    ) else context.getString(R.string.TopicPrimaryButton)

            buttonState.postValue(ItemState(state, VisibilityState.VisibleState(), text = text))

            // The local listData shadows the property, hence the qualified name; the locked set is
            // replaced, not merged, on each refresh, on the main thread.
            launch(Dispatchers.Main) {
                orderedLessonLockedUids.apply {
                    clear()
                    addAll(allLockedUid)
                }
                void.postValue(listData.isEmpty())
                this@DifficultWordsListViewModel.listData.postValue(
                    listData.map { it to (mps[it.Uid] ?: 0f) }
                )
            }
        }
    }
}
