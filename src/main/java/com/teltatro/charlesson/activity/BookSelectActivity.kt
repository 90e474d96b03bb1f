/*
 * Lets the user pick the book that character lessons use for the current app language. In onCreate
 * it first makes sure the lesson structure for that language is loaded, then calls loadBookList,
 * which downloads any missing words for books already learned and fills the adapter with every
 * book and the current selection. One adapter callback shows a course info dialog. The other
 * decides between enrolling the book, asking before replacing the current book, just closing, or
 * opening the premium page. Enrollment saves a learned-book record, refreshes lessons and finishes
 * the activity.
 */
package com.teltatro.charlesson.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.db.entity2.LearnedBookIdEntity
import app.decoration.DividerDecoration
import app.decoration.FirstItemSpacingDecoration
import app.decoration.ItemSpacingDecoration
import app.evvilix.DownloadTask2
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.charlesson.adapter.CharLessonAdapter
import com.teltatro.charlesson.view.CourseInfoDialog
import com.teltatro.charlesson.vm.CharInfoViewModel
import com.teltatro.data.bean.unproguard.charlesson.ReadingArticle
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.HeaderProgressBinding2
import com.teltatro.kotlin.utils.PremiumNavigator
import com.teltatro.utils.LanguageUtils
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible

class BookSelectActivity : MainActivity() {

    /**
     * Holds the first value returned by getBooksForLanguage; null means no book is currently
     * learned, which lets a chosen book enroll without a reset confirmation.
     */
    var selectBookInfo :ReadingArticle? = null
    var dialog:CourseInfoDialog? = null
    var mResetDialog: AlertDialog? = null

    val vm = CharInfoViewModel()
    /**
     * The first access calls setContentView, so the layout is installed when onCreate first
     * touches binding.header after super.onCreate.
     */
    val binding by lazy { inflateBinding(this)}
    /**
     * Worked out once when the activity is built; every view-model query here uses this value even
     * if the app language changes later.
     */
    val lang: String = CharLessonManager.normalizeLanguage(LanguageUtils.getAppCurrentLanguage())
    val adapter = CharLessonAdapter(::onBookInfoSelected,::onBookInfoClicked)
    var data: List<ReadingArticle> = emptyList()


    private fun inflateBinding(activity:BookSelectActivity)  = DataBindingUtil.setContentView<HeaderProgressBinding2>(activity, R.layout.activity_book_select_char_lesson)

    private fun onBookInfoSelected(info:ReadingArticle){
        showBookDialog(info)
    }

    private fun onBookInfoClicked(info:ReadingArticle){
        if(info.requireAccess()){
            // With no current book the choice enrolls directly; a different id needs confirmation
            // first, and choosing the current book again just closes the screen.
            if(selectBookInfo == null){
                loadBook(info);
            }else if(info.id != selectBookInfo?.id){
                showResetConfirm(info);
            }else{
                exitActivity()
            }
        }else{
            PremiumNavigator.openPremiumFrom("char_lesson",true)
        }
    }


    private fun loadBook(book:ReadingArticle){

        // Books whose components are already local skip the download and enroll at once.
        if(vm.hasComponents(book.id)){
            submitBookEnrollment(book)
            return
        }

        vm.downloadLackWords(listOf(book.id), lang, object : DownloadTask2.DownloadListener {
            override fun futureStart() {
                binding.transProgress.visible()
            }

            override fun futureCancel() {
                 binding.transProgress.gone()
                 toast(R.string.network_error)
            }

            override fun futureComplete(msg: String?) {
                 binding.transProgress.gone()
                 submitBookEnrollment(book)
            }

            override fun futureInPorgress(current: Long, total: Long) {
            }

            override fun futureError(code: Int, msg: String?) {
                binding.transProgress.gone()
                // Error code 102 shows the lesson-expired message; any other code shows the
                // generic network error, and the screen stays open so the user can retry.
                if(code == 102){
                    toast(R.string.lesson_expired)
                }else{
                    toast(R.string.network_error)
                }
            }
        })
    }


    private fun submitBookEnrollment(info:ReadingArticle){
        // The timestamp is stored in seconds, e.g. 12_345_678 ms becomes 12_345; writing, learning
        // and review goals are read from CharLessonManager for the same book id.
        UserRepository().saveLearnedBook(info.id, LearnedBookIdEntity(
            info.id,
            CharLessonManager.isWritingIncluded(info.id),
            CharLessonManager.getLearningGoal(info.id),
            CharLessonManager.getReviewGoal(info.id),
            System.currentTimeMillis() / 1000
        ))
        // Lessons are refreshed before finishing so the screen that resumes sees the new book.
        vm.refreshLessons(true)
        exitActivity()
    }


    fun exitActivity() {
        finish()
    }


    private fun onTransClick(v: View) {

    }
    private fun onLoadingClick(v: View) {

    }

    private fun showBookDialog(info:ReadingArticle){
        dialog = CourseInfoDialog.Builder(this,info).createDialog()
        // Showing a dialog on a finishing activity would attach it to a window that is going away.
        if (! isFinishing) {
            dialog?.show()
        }
    }


    private fun showResetConfirm(newArticle:ReadingArticle) {
        val dialogBuilder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.DefaultAlertDialog))
        dialogBuilder.setMessage(R.string.confirm_article_change_msg)

        dialogBuilder.setNegativeButton(R.string.negative_btn_txt) { dialog, id -> onResetCancel(dialog,id) }
        dialogBuilder.setPositiveButton(R.string.pause_reset) { dialog, id -> onResetConfirm(newArticle,dialog,id) }

        mResetDialog = dialogBuilder.create()
        if (! isFinishing) {
            mResetDialog?.show()
            // Button colours can only be set after show(), because AlertDialog creates its buttons
            // there and getButton returns null before that.
            mResetDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(this,R.color.colorGreen))
            mResetDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(this,R.color.colorGreen))
        }
    }

    private fun onResetCancel(dialog: DialogInterface, id: Int) {
        mResetDialog?.dismiss()
    }

    private fun onResetConfirm(newArticle:ReadingArticle,dialog: DialogInterface, id: Int) {
        mResetDialog?.dismiss()
        // Confirming goes through the same download-then-enroll path as a first-time choice.
        loadBook(newArticle)
    }


    fun loadBookList(){

        // Only words for books already learned in this language are downloaded before the list is
        // built.
        var lids = vm.convertBidsToIds(vm.getLearnedBookIdsFor(lang))

        vm.downloadLackWords(lids, lang, object : DownloadTask2.DownloadListener {
            override fun futureStart() {
                binding.progress.visible()
            }

            override fun futureCancel() {
                 toast(R.string.network_error)
                 exitActivity()
            }

            override fun futureComplete(msg: String?) {
                // The pair holds the current book (or null) first and the full book list second;
                // the adapter is told whether a selection exists.
                var result = vm.getBooksForLanguage(lang)
                data = result.second
                selectBookInfo = result.first
                binding.progress.gone()
                adapter.updateData(result.first != null,result.second)
            }

            override fun futureInPorgress(current: Long, total: Long) {
            }

            // Without the word data no list can be shown, so any failure closes the screen.
            override fun futureError(code: Int, msg: String?) {
                if(code == 102){
                    toast(R.string.lesson_expired)
                }else{
                    toast(R.string.network_error)
                }
                exitActivity()
            }
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.header.setTitle(R.string.select_book)
        binding.header.setup()

        binding.transProgress.setOnClickListener { onTransClick(it) }
        binding.progress.setOnClickListener { onLoadingClick(it) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(FirstItemSpacingDecoration(getDp(30)))
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(getDp(15)))
        binding.recyclerView.addItemDecoration(DividerDecoration(getDp(15)))
        binding.recyclerView.adapter = adapter


        // The book list needs the lesson structure, so loadBookList runs only after it is ready,
        // either at once or from futureComplete.
        if( !vm.isLessonDataReady(lang) ){
            vm.loadLessonStructure(lang, object : DownloadTask2.DownloadListener {
                override fun futureStart() {
                    binding.progress.visible()
                }

                override fun futureCancel() {
                    toast(R.string.network_error)
                    exitActivity()
                }

                override fun futureComplete(msg: String?) {
                    loadBookList()
                }

                override fun futureInPorgress(current: Long, total: Long) {
                }

                override fun futureError(code: Int, msg: String?) {
                    if(code == 102){
                        toast(R.string.lesson_expired)
                    }else{
                        toast(R.string.network_error)
                    }
                    exitActivity()
                }
            })
        }else{
            loadBookList()
        }


    }


    /**
     * Both dialogs are dismissed so neither outlives the activity window.
     */
    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
        mResetDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // The list is rebuilt each time the activity comes to the foreground, including right
        // after onCreate when data was already ready.
        if( vm.isLessonDataReady(lang) ){
            loadBookList()
        }

    }

}
