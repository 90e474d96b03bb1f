/*
 * Lists the words of one book in a plain RecyclerView: all of them, or only those the user
 * collected. onViewCreated reads the arguments, builds the adapter with its detail and audio
 * actions, and then picks the word ids. Ids not yet stored in the current language are downloaded
 * first, and the same list load runs whether the download completes, fails or is cancelled. The
 * view model's dataList is observed before any load starts, so the first result always reaches the
 * adapter.
 */
package com.teltatro.charlesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.ThemeResources
import app.evvilix.DownloadTask2
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.charlesson.adapter.CharWordListAdapter
import com.teltatro.charlesson.vm.CharLessonWordListVM
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.ResourceAudioController

/**
 * One page of BookAllWordActivity: the words of the book in "intent_payload". With "review" true
 * it lists every word of the book; with it false only the book's words the user collected.
 */
class WordListFragment : Fragment() {

    val viewModel: CharLessonWordListVM by viewModels()
    /**
     * The language is read once, when the fragment is created, so a later language change does not
     * affect this instance.
     */
    val lang = CharLessonManager.normalizeLanguage(LanguageUtils.getAppCurrentLanguage())
    lateinit var adapter: CharWordListAdapter
    lateinit var audio: ResourceAudioController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing book id becomes an empty string, which is passed on to getBookIds as it is.
        val bookId = arguments?.getString("intent_payload") ?: ""
        // Missing arguments or a missing key both count as true, which gives the full list.
        val allWords = arguments?.getBoolean("review", true) ?: true
        audio = ResourceAudioController(requireContext(), ThemeResources(requireContext()))
        adapter = CharWordListAdapter(requireContext(), showDelete = false)
        adapter.itemCb = { word -> CharLessonManager.openCharDetail(word.uid) }
        adapter.speakercb = { source, icon, speed -> audio.playResourceWithSpeed(source, icon, speed) }
        (view as RecyclerView).adapter = adapter
        // Observing with the view's lifecycle stops updates when the view is destroyed, and a
        // recreated view registers again.
        viewModel.dataList.observe(viewLifecycleOwner) { adapter.updateData(it) }

        val bookWordIds = CharLessonManager.getBookIds(bookId)
        // The bookmarks page keeps only the book's words that are in the user's collection.
        val ids = if (allWords) {
            bookWordIds
        } else {
            val collected = CharLessonManager.allCollectWords.map { it.id }.toSet()
            // Filtering keeps the book's word order, and the set makes each membership check
            // quick.
            bookWordIds.filter { collected.contains(it) }
        }
        // Words not stored yet in the language are fetched first (a failed fetch lists the others).
        val missing = CharLessonManager.excludeLanguageIds(ids, lang)
        if (missing.isEmpty()) {
            // The sort type is 0, and the last flag is true only for the collected-words list.
            viewModel.updateListBySortType(lang, ids, 0, !allWords)
            return
        }
        // Progress is ignored; every end state loads the same ids, so a failed download still
        // lists the words that are already stored.
        viewModel.downloadResources(lang, missing, object : DownloadTask2.DownloadListener {
            override fun futureStart() {}
            override fun futureInPorgress(completedSize: Long, totalSize: Long) {}
            override fun futureComplete(location: String?) = viewModel.updateListBySortType(lang, ids, 0, !allWords)
            override fun futureError(code: Int, message: String?) = viewModel.updateListBySortType(lang, ids, 0, !allWords)
            override fun futureCancel() = viewModel.updateListBySortType(lang, ids, 0, !allWords)
        })
    }
}
