/*
 * A feedback screen. It reads target, lesson, course and payload extras, pauses any playing audio
 * and fills one shared ResourceGroup request. The user can send only when the text is not blank.
 * Picked images go through ImagePicker: on Android 13 and later they come from the system photo
 * picker, and on older versions from PictureSelector with Luban compression. Send runs in a fixed
 * order: ImageBatchUploader uploads the picked images, onBatchComplete builds and starts a
 * FeedbackTask, and uploadListener handles the reply and calls handleExit. handleExit asks for
 * confirmation when text remains and resumes audio that was playing on entry.
 */
package com.teltatro.tt

import android.Manifest
import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Pair
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.teltatro.BackNavigationHandler
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.bean.unproguard.ClientInfo
import com.teltatro.data.bean.unproguard.common.FeedbackRequest
import com.teltatro.data.bean.unproguard.common.ResourceGroup
import com.teltatro.databinding.UploadPictureBinding
import com.teltatro.immerse.business.AudioPlayController
import com.teltatro.profile.view.HeaderBar
import com.teltatro.ui.comment.widget.ImagePopupMenu
import com.teltatro.utils.CollectionUtils
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.ImageEngines
import com.teltatro.utils.KeyboardUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.PermissionUtils
import com.teltatro.utils.StatusBarStyler
import com.teltatro.utils.bussiness.ImageBatchUploader
import com.teltatro.utils.bussiness.ImagePicker
import com.teltatro.utils.bussiness.FileUriHelper
import com.teltatro.utils.common.ToastHelper
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.FeedbackTask
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.zalsalix.ext.interceptFeebackQuit
import cynevio.ProgressRecorder
import top.zibin.luban.Luban
import java.io.File

/**
 * Back navigation from the host goes through handleBackNavigation to handleExit, so every exit
 * path shares the same confirmation and audio-resume logic.
 */
class TTFeedbackActivity : MainActivity(), BackNavigationHandler{
    private var binding : UploadPictureBinding? = null
    /**
     * Built once per activity instance. onCreate fills its info fields, and each send overwrites
     * content and screenshots, so a retry after a failed send reuses the same object.
     */
    private val feedbackRequest: ResourceGroup = ResourceGroup().apply {
        type = FeedbackTask.TYPE_4
        lang = LanguageUtils.getAppCurrentLanguage()
        env = ClientInfo()
        info = FeedbackRequest()
    }
    /**
     * Assigned in onCreate only when all three required extras are present; reading it before then
     * throws.
     */
    private lateinit var imagePickArea : ImagePicker
    private var batchUploader: ImageBatchUploader? = null

    private var popupWindow: ImagePopupMenu? = null
    /**
     * The image whose popup menu is open. It is cleared after removal, so a repeated delete action
     * on the same popup does nothing.
     */
    private var imageUri: Uri? = null
    /**
     * Ties the PictureSelector forResult call to the check in onActivityResult.
     */
    private val requestCode = 23

    /**
     * True only if an audio entry existed on entry and the global entity's playState was 4 at that
     * moment; handleExit resumes playback only in that case.
     */
    private var wasAudioPlaying = false
    /**
     * Registered in onStart behind an isInitialized guard, so it is registered once; only the
     * Android 13+ branch launches it.
     */
    private lateinit var pickRequest: ActivityResultLauncher<PickVisualMediaRequest>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarStyler.of(this).applyTheme()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tt_feedback)

        hasKeyboardFunction()
        KeyboardUtils.init(this)

        val targetId = intent.getStringExtra("intent_t_id")
        val lessonId = intent.getStringExtra("intent_l_id")
        // Only course id has a fallback, which is why the check below ignores it.
        val courseId = intent.getStringExtra("intent_c_id") ?: CourseUtils.getCurrentCourseId()
        val payload = intent.getStringExtra("intent_payload")

        val info = CourseConfig.getCourseInfoById(courseId)

        if(targetId == null || lessonId == null || payload == null) {
            // 传递参数缺失
            handleExit()
            return
        }

        // The flag is read before pause() so it reflects the state before this screen paused
        // playback.
        if(AudioPlayController.getInstance(this).audioEntry != null) {
            wasAudioPlaying = AdvancedTTGlobalManager.currentAudioEntity?.playState == 4
            AudioPlayController.getInstance(this).pause()
        }

        // The progress recorder is loaded by reflection from the course's class name and needs a
        // Context constructor. Any failure leaves pv unset and the screen continues: a null course
        // info hitting !!, a missing class or a failed cast.
        try {
            val recorder = Class.forName(info!!.progressClassName).getConstructor(Context::class.java).newInstance(this) as
                    ProgressRecorder
            val stats = recorder.getStats(courseId, LanguageUtils.getAppCurrentLanguage(), lessonId)
            feedbackRequest.info.pv = stats?.oldVersion
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // lid is set from the payload extra, not from lessonId; lessonId is used only for the
        // stats lookup.
        feedbackRequest.info.lid = payload
        feedbackRequest.info.cid = courseId
        feedbackRequest.info.cv = CourseConfig.COURSE_LEVELS.get(courseId)

        binding?.headerBar?.setRightBtnVisible(true)
        binding?.headerBar?.setRightImgBtnVisible(false)
        binding?.headerBar?.setRightText(R.string.dialog_button_send)
        binding?.headerBar?.setTitle(R.string.more_p_feedback)
        // Send starts disabled; the text watcher below turns it on once the trimmed text is
        // non-empty.
        binding?.headerBar?.setEnable(false)
        binding?.headerBar?.setRightBtnAction { submitFeedback() }
        binding?.headerBar?.setBackAction{handleExit()}

        binding?.input?.requestFocus()
        binding?.input?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Reads the whole field each time. For example, "   " disables send and " a "
                // enables it.
                val content = binding?.input?.text.toString().trim()
                if(!TextUtils.isEmpty(content)) {
                    binding?.headerBar?.setEnable(true)
                } else {
                    binding?.headerBar?.setEnable(false)
                }
            }

        })

        setupEditListeners()


        // Appearing, disappearing and changing animators are nulled, so added or removed
        // thumbnails snap in or out. The sibling shifts (CHANGE_APPEARING, CHANGE_DISAPPEARING)
        // keep their default animators and start 100 ms late.
        val transition = LayoutTransition()

        transition.setAnimator(LayoutTransition.APPEARING, null)
        transition.setAnimator(LayoutTransition.DISAPPEARING, null)
        transition.setAnimator(LayoutTransition.CHANGING, null)

        transition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 100);
        transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 100);
        transition.setStartDelay(LayoutTransition.CHANGING, 100);
        binding?.pickPictureLayout?.layoutTransition = transition


        // Runs when the picker asks for more images.
        imagePickArea = ImagePicker(this, binding?.pickPictureLayout!!) { _, _, _ ->
            val callback: PermissionUtils.PermissionCallback = PermissionUtils.PermissionCallback {
                PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .isDisplayCamera(false)
                    .setMaxSelectNum(imagePickArea.maxCount - imagePickArea.count)
                    .isMaxSelectEnabledMask(true)
                    .setImageEngine(ImageEngines.getEngine())
                    .setLanguage(-1)
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .setCompressEngine(CompressFileEngine { context, source, call ->
                        Luban.with(context)
                            .load(source)
                            .ignoreBy(200)
                            .setCompressListener(PictureCompressListener(call))
                            .launch()
                    })
                    .setSandboxFileEngine { context, srcPath, mineType, call ->
                        call?.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
                    }
                    .forResult(requestCode)
            }

            // From Android 13 no storage permission is requested. The launcher's exceptions are
            // printed and ignored, so a failed launch just leaves the picker unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                try {
                    pickRequest.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                }catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Older versions open PictureSelector only after the write-storage permission
                // check succeeds.
                this@TTFeedbackActivity.checkPermission(callback, Pair(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_WRITE_EXTERNAL_STORAGE))
            }
        }
        imagePickArea.setImageClickedListener {
                // The picker stores the image's key as a String tag under resource_file_key; it is
                // passed on so removal can target that entry.
                imageView, imageUri, _ -> showImagePopup(imageView, imageUri, imageView.getTag(R.id.resource_file_key) as String)
        }

        batchUploader = ImageBatchUploader()
        // Status 0 means the images uploaded and the feedback can be sent. Status 2 shows an error
        // toast. Any other status only hides the progress bar.
        batchUploader!!.setBatchUploadListener(object : ImageBatchUploader.UploadListener{
            override fun onBatchComplete(status: Int, fileName: List<String>) {
                binding?.uploadProgress?.visibility = View.GONE
                if(status == 0) {
                    // 上传成功, 发送反馈信息
                    val content = binding?.input?.text.toString().trim()
                    feedbackRequest.info.content = content

                    // Uploaded URLs are looked up for the images still in the picker. An empty
                    // result clears screenshots.
                    val uploadedUrls = batchUploader?.getUrlsForUris(imagePickArea.getData()) ?: emptyList()
                    // Both an empty URL list and a null result from the uploader (via the elvis
                    // fallback) send screenshots as null.
                    if (CollectionUtils.isNotEmptyCollection(uploadedUrls)) {
                        feedbackRequest.info.screenshots = uploadedUrls
                    } else {
                        feedbackRequest.info.screenshots = null
                    }

                    // A new task is created for each send; the result comes back to
                    // uploadListener.
                    val task = FeedbackTask(this@TTFeedbackActivity)
                    task.setEntity(feedbackRequest)

                    task.setTaskListener(uploadListener)
                    task.startTask()
                } else if (status == 2)
                    ToastHelper.createResToast(this@TTFeedbackActivity, R.string.unkown_error, Toast.LENGTH_SHORT).show()
            }

            override fun onStart() {
                binding?.uploadProgress?.visibility = View.VISIBLE
            }

            override fun onNoNetwork() {
                binding?.uploadProgress?.visibility = View.GONE
                ToastHelper.createResToast(this@TTFeedbackActivity, R.string.network_not_available, Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // Converts each selection's availablePath into a share URI, so both picking paths hand
            // addImages the same kind of Uri.
            imagePickArea.addImages(
                PictureSelector.obtainSelectorList(data).map {
                    FileUriHelper.getShareUri(File(it.availablePath))
                }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.release()
    }

    override fun onStart() {
        super.onStart()
        // The system picker allows at most 4 items. An empty list, as when the user cancels, adds
        // nothing.
        if (!::pickRequest.isInitialized) pickRequest = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(4)) {
                    uris ->
                if(uris.isNotEmpty()) {
                    imagePickArea.addImages(uris)
                }
            }
    }

    override fun handleBackNavigation() {
        handleExit()
    }

    private fun setupEditListeners() {
        // If the text field can scroll either way, the parent is told not to intercept, so
        // dragging scrolls the text rather than the page. Interception is restored on ACTION_UP.
        // Returning false lets the field still handle the event.
        binding?.input?.setOnTouchListener(View.OnTouchListener { view, event ->
            if (binding?.input?.canScrollVertically(1) == true || binding?.input?.canScrollVertically(-1) == true) {
                view.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    view.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        })
        // On gaining focus, the page scrolls to the bottom after 600 ms so the field stays in
        // view; this is skipped if the activity is finishing.
        binding?.input?.onFocusChangeListener = View.OnFocusChangeListener { _, b ->
            if (b) {
                binding?.scrollView?.postDelayed({
                    if (!isFinishing) {
                        binding?.scrollView?.fullScroll(View.FOCUS_DOWN)
                    }
                }, 600)
            }
        }
    }

    /**
     * The text watcher already blocks blank sends, so the blank check here repeats that guard when
     * the button is triggered.
     */
    private fun submitFeedback() {
        KeyboardUtils.hideKeyboard(this)

        // Trimming with it <= ' ' strips control characters as well as spaces.
        if(TextUtils.isEmpty(binding?.input?.text.toString().trim { it <= ' ' })) {
            ToastHelper.createResToast(this, R.string.empty_feed, Toast.LENGTH_SHORT).show()
            return
        }

        uploadFeedback()
    }

    /**
     * On code "0" the text is cleared before handleExit, so handleExit finds no content and
     * finishes without the quit confirmation.
     */
    private val uploadListener = object : BaseRequestTask.OnGetResultListener{
        override fun onGetResult(result: BaseRequestTask.ApiResult?) {
            binding?.uploadProgress?.visibility = View.GONE
            if (null != result && result.code == "0") {
                binding?.input?.setText("")
                ToastHelper.createResToastStyled(this@TTFeedbackActivity, R.string.feedback_success, Toast.LENGTH_SHORT, true).show()
                handleExit()
            } else {
                ToastHelper.createResToast(this@TTFeedbackActivity, R.string.unkown_error, Toast.LENGTH_SHORT).show()
            }
        }

        override fun onNetworkNotAvailable() {
            binding?.uploadProgress?.visibility = View.GONE
            ToastHelper.createResToast(this@TTFeedbackActivity, R.string.network_not_available, Toast.LENGTH_SHORT).show()
        }

        override fun onTaskStart() {
            binding?.uploadProgress?.visibility = View.VISIBLE
        }

        override fun onTokenInvalid() {

        }
    }

    /**
     * Sends whatever images the picker holds now; an empty list still goes through the uploader
     * and ends in onBatchComplete.
     */
    private fun uploadFeedback() {
        batchUploader!!.upload(getScope(), this, imagePickArea.getData())
    }

    /**
     * With non-blank text, finishing is deferred to interceptFeebackQuit's callback. Either path
     * resumes audio first if it was playing on entry.
     */
    private fun handleExit() {
        val content = binding?.input?.text.toString()
        if (!TextUtils.isEmpty(content.trim { it <= ' ' })) {
            this.interceptFeebackQuit {
                if(wasAudioPlaying)
                    AdvancedTTGlobalManager.play()
                finish()
            }
            return
        }
        if(wasAudioPlaying)
            AdvancedTTGlobalManager.play()
        finish()
    }

    private fun showImagePopup(
        imageView: View,
        imageUri: Uri,
        key: String
    ) {
        // The Uri is kept in a field, and the delete listener reads that field rather than the
        // parameter, so a second delete is ignored once it is cleared.
        this.imageUri = imageUri
        popupWindow = ImagePopupMenu.ImagePopupMenuBuilder
            .create(this@TTFeedbackActivity, imageUri)
            .setListener {
                if (this@TTFeedbackActivity.imageUri != null) {
                    imagePickArea.removeImage(this@TTFeedbackActivity.imageUri!!, key)
                    this@TTFeedbackActivity.imageUri = null
                }
            }
            .getPopupWindow()
        popupWindow?.showAtAnchor(imageView)
    }

    private companion object {
        /**
         * Paired with the manifest permission when asking checkPermission for storage access on
         * pre-Android 13 devices.
         */
        const val PERMISSION_WRITE_EXTERNAL_STORAGE = "android:write_external_storage"
    }
}
