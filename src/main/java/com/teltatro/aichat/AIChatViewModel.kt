/*
 * Runs an AI chat screen. Spoken or typed user text is trimmed and sent to AISplitSentenceTask to
 * get a processed user turn. That turn is either shown for confirmation or submitted straight away
 * as a PracticeChatItem, and AIChatResponseTask then answers it. The replies go through
 * AIChatFeedbackQueue, which calls back into onSpeak, buildMessageId, onQueueEmpty and
 * onBusyChanged. chatMessageList backs chatMessages and changes only inside synchronized methods
 * that post a copy, while currentTurns holds the request context. Network work starts through
 * runRequest, and a non-zero continue target from the queue triggers an AIChatJudgeTask analysis
 * that fills the end row.
 */
package com.teltatro.aichat

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.exercise.TimedText
import assistant.AIChatContextItem
import assistant.AIChatReplyContent
import assistant.AIChatReplyData
import assistant.AssistantReply
import assistant.FeedbackSummary
import assistant.PracticeChatItem
import assistant.StatusInfo
import assistant.TextChatItem
import assistant.UserTurnData
import com.teltatro.R
import com.teltatro.utils.http.task.HttpRequest
import com.zalsalix.network.tasks.AIChatJudgeTask
import com.zalsalix.network.tasks.AIChatResponseTask
import com.zalsalix.network.tasks.AISplitSentenceTask
import com.dorsara.cn.bean.unproguard.Sentence
import com.dorsara.cn.bean.unproguard.word.CHWord
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 这个文件负责什么：负责编排 AI 聊天页里“文本 / 语音 → 用户回合 → AI 回复 → 评价”的整套流程。
 * 外部输出是什么：输出是聊天消息列表、分析结果、加载状态、错误状态、继续按钮状态与弹窗数据。
 * 下游是谁：AIChatFeedbackQueue 与 Task 网络层。
 */
class AIChatViewModel : ViewModel(), AIChatFeedbackQueue.Listener {

    /**
     * Keeps the last trimmed speech text and whole-second duration so retryLastUserAnalysis can
     * resend them. A safe result or resetConversation clears it, but a safety-blocked result keeps
     * it so the user can retry.
     */
    private data class UserAnalysisRequest(
        val speechText: String,
        val durationSec: Int
    )

    var isDailyLimitReached: Boolean = false
    var dailyLimitRecorded: Boolean = false

    /**
     * Set true at the start of each runRequest block and set back to false in its finally clause,
     * so it also turns off when the block throws.
     */
    val loadingState = MutableLiveData(false)
    /**
     * runRequest resets this to null before each block, and failures post the message from
     * resolveErrorMessage.
     */
    val latestError = MutableLiveData<String?>()

    @Volatile
    private var requestInFlight = false
    private var pendingAnalysisRequest: UserAnalysisRequest? = null

    @Volatile
    private var userTurnInProgress = false

    fun isUserTurnInProgress(): Boolean = userTurnInProgress

    /**
     * A single counter is shared by every prefix, so ids keep rising across roles, for example
     * ai_1, user_2, ai_3.
     */
    private var messageCounter = 0L
    /**
     * Held weakly so the ViewModel does not keep the Context alive. Without a Context, error text
     * falls back to English literals and the network counts as available.
     */
    private var contextRef: WeakReference<Context>? = null

    /**
     * Read when each request starts. A blank value makes the opening, reply and user-turn paths
     * fail with the retry message before any network call.
     */
    private var stageId: String = ""

    var stageID: String
        get() = stageId
        set(value) {
            stageId = value
        }

    fun setContext(context: Context) {
        contextRef = WeakReference(context)
    }

    fun clearContext() {
        contextRef = null
    }

    /**
     * Receives a fresh immutable copy of chatMessageList after every change.
     */
    val chatMessages = MutableLiveData<List<ChatMessageUi>>(emptyList())
    val chatAnalysis = MutableLiveData<FeedbackSummary?>(null)

    /**
     * Set true by handleEndState once the queue reports a continue target. While true, non-forced
     * runRequest calls and new user input are ignored.
     */
    val chatBusy = MutableLiveData(false)
    val showContinueButton = MutableLiveData(false)
    val continueTarget = MutableLiveData(CONTINUE_NONE)
    /**
     * Holds a processed user turn waiting for confirmPendingUserInput. It is set only when the
     * assistant is enabled for the stage and the turn was not safety-blocked.
     */
    val pendingUserInputResult = MutableLiveData<UserInputResultDisplayData?>(null)
    val userInputError = MutableLiveData<String?>()

    // 安全拦截警告事件
    val safetyBlockWarning = MutableLiveData<UserInputResultDisplayData?>(null)
    val inputEnabled = MutableLiveData(false)

    // 0 空闲，1 加载中，2 失败，3 已完成
    val openingState = MutableLiveData(0)

    /**
     * The end row uses this fixed id, so there is at most one. upsertErrorMessage inserts new
     * error rows in front of it.
     */
    private val chatEndItemId = "chat_end_item"
    private val chatMessageList = mutableListOf<ChatMessageUi>()

    /**
     * Collects each processed attempt of the current user turn, safety-blocked ones included. The
     * submitted PracticeChatItem uses these attempts, and resetConversation clears the list after
     * submission.
     */
    private val userTurnHistory = mutableListOf<AssistantReply>()
    /**
     * Counts incrementAttemptCount calls for one user turn. submitUserAttempts reports the count
     * and sets it back to 0 in one getAndSet.
     */
    private val attemptCounter = AtomicInteger(0)
    /**
     * Receives this ViewModel as its listener, so queued replies come back through onSpeak and
     * buildMessageId, and completion comes back through onQueueEmpty.
     */
    private val chatRenderer = AIChatFeedbackQueue(this)

    /**
     * appendTurn replaces this list with a new one instead of changing it in place, so the
     * snapshot functions always map over a list that cannot change under them.
     */
    private var currentTurns: List<AIChatContextItem> = emptyList()

    fun isRenderedMessage(messageId: String?): Boolean = chatRenderer.isPlayingMessage(messageId)

    /**
     * role takes ROLE_* values, chatBarState takes CHAT_BAR_* values (or 4 for a safety-limit
     * submit), and endState takes END_STATE_* values. durationSec is in whole seconds.
     */
    data class ChatMessageUi(
        val id: String,
        val role: Int,
        val replyData: AIChatReplyContent = AIChatReplyContent(),
        val durationSec: Int = 1,
        val chatBarState: Int = 0,
        val errorMessage: String? = null,
        val originalText: String? = null,
        val endState: Int = 0
    )

    /**
     * Carries either the task data or a raw failure message. Callers pass the message through
     * resolveErrorMessage before showing it.
     */
    private sealed class UserInputResult<out T> {
        class Success<T>(val data: T) : UserInputResult<T>()
        class Failure(val message: String) : UserInputResult<Nothing>()
    }

    /**
     * Synchronized so concurrent callers never get the same number. For example, with the counter
     * at 4, nextMessageId("ai") returns "ai_5".
     */
    @Synchronized
    private fun nextMessageId(prefix: String): String {
        messageCounter += 1
        return "${prefix}_${messageCounter}"
    }

    private fun publishMessages() {
        chatMessages.postValue(chatMessageList.toList())
    }

    @Synchronized
    private fun appendMessage(message: ChatMessageUi) {
        chatMessageList.add(message)
        publishMessages()
    }

    /**
     * Synchronized so two appends cannot both read the old list and lose one turn.
     */
    @Synchronized
    private fun appendTurn(turn: AIChatContextItem) {
        currentTurns = currentTurns + turn
    }

    /**
     * Used for replies after the first one that the queue asks for through buildMessageId. The row
     * is shown with its computed audio duration and a hidden bar.
     */
    private fun addAiMessage(content: AIChatReplyContent): String {
        val messageId = nextMessageId("ai")
        appendMessage(
            ChatMessageUi(
                id = messageId,
                role = ROLE_AI,
                replyData = content,
                durationSec = AIChatAudioCache.computeAudioDurationSec(content),
                chatBarState = CHAT_BAR_HIDDEN,
                errorMessage = null,
                originalText = null,
                endState = END_STATE_HIDDEN
            )
        )
        return messageId
    }

    /**
     * Records an AI reply that has been spoken as a TextChatItem in the request context, using the
     * trimmed rich text and the reply type.
     */
    private fun addReplyText(content: AIChatReplyContent) {
        appendTurn(TextChatItem().apply {
            text = richSentenceText(content.sentence)
            type = content.type
        })
    }

    /**
     * Inserts an empty AI row with an idle bar. A later updateAiReply, upsertErrorMessage or
     * removeMessage call with the same id replaces or removes it.
     */
    private fun addPlaceholderAiMessage(): ChatMessageUi {
        val messageId = nextMessageId("ai")
        val message = ChatMessageUi(
            id = messageId,
            role = ROLE_AI,
            replyData = AIChatReplyContent(),
            durationSec = 1,
            chatBarState = CHAT_BAR_IDLE,
            errorMessage = null,
            originalText = null,
            endState = END_STATE_HIDDEN
        )
        appendMessage(message)
        return message
    }

    /**
     * The user's sentence and listen audio are shown as a type 0 reply, and a negative duration is
     * clamped to 0.
     */
    private fun appendUserMessage(data: UserInputResultDisplayData, chatBarState: Int) {
        val messageId = nextMessageId("user")
        appendMessage(
            ChatMessageUi(
                id = messageId,
                role = ROLE_USER,
                replyData = AIChatReplyContent(
                    sentence = data.sentence,
                    audioPath = data.listenAudioPath,
                    type = 0
                ),
                durationSec = data.durationSec.coerceAtLeast(0),
                chatBarState = chatBarState,
                errorMessage = null,
                originalText = data.originText,
                endState = END_STATE_HIDDEN
            )
        )
    }

    /**
     * Builds a one-word sentence from the fallback text, with no pinyin and an empty translation.
     */
    private fun createFallbackSentence(): Sentence<CHWord> {
        val word = CHWord().apply {
            text = FALLBACK_SORRY_TEXT
            textTrad = FALLBACK_SORRY_TEXT
            pinyin = null
        }
        return Sentence<CHWord>().apply {
            words = listOf(word)
            trans = ""
        }
    }

    /**
     * Wraps the fallback sentence as a type 1 reply, so buildReplyDisplayList's type-1 check
     * treats it like other type 1 replies.
     */
    private fun createSorryReply(): AIChatReplyContent =
        AIChatReplyContent(
            sentence = createFallbackSentence(),
            type = 1
        )

    private fun copyAssistantInfo(source: StatusInfo): StatusInfo {
        return StatusInfo().apply {
            code = source.code
            message = source.message
        }
    }

    /**
     * Copies each field, and assistantInfo is copied as a new StatusInfo. Later changes to the
     * source reply therefore do not reach stored turns.
     */
    private fun copyAttempt(source: AssistantReply): AssistantReply {
        return AssistantReply().apply {
            text = source.text
            originalText = source.originalText
            correctedText = source.correctedText
            assistCode = source.assistCode
            assistantInfo = copyAssistantInfo(source.assistantInfo)
            safetyBlock = source.safetyBlock
        }
    }

    private fun copyAttempts(source: List<AssistantReply>): List<AssistantReply> = source.map { copyAttempt(it) }

    /**
     * Text and practice turns are copied in full. Any other turn type is returned as the same
     * instance.
     */
    private fun copyTurn(turn: AIChatContextItem): AIChatContextItem = when (turn) {
        is TextChatItem -> {
            TextChatItem().apply {
                text = turn.text
                type = turn.type
            }
        }
        is PracticeChatItem -> {
            PracticeChatItem().apply {
                attempts = copyAttempts(turn.attempts)
            }
        }
        else -> turn
    }

    /**
     * Trims practice turns for requests. For example, a turn with 5 attempts is sent with only
     * attempts 3 to 5.
     */
    private fun copyTurnLimited(turn: AIChatContextItem): AIChatContextItem = when (turn) {
        is TextChatItem -> {
            // 请求时 TextChatItem 只带 type + text
            TextChatItem().apply {
                text = turn.text
                type = turn.type
            }
        }
        is PracticeChatItem -> {
            // 只带最近 3 条 attempts
            PracticeChatItem().apply {
                attempts = copyAttempts(turn.attempts.takeLast(MAX_TURN_ATTEMPTS))
            }
        }
        else -> copyTurn(turn)
    }

    /**
     * Returns full copies, all attempts included, so callers cannot change currentTurns through
     * the result.
     */
    fun getCurrentChatTurnsSnapshot(): List<AIChatContextItem> = currentTurns.map { copyTurn(it) }

    private fun snapshotTurnsForRequest(): List<AIChatContextItem> = currentTurns.map { copyTurnLimited(it) }

    /**
     * Returns "" when the rich sentence or its text is null, or when building it throws. That
     * makes an empty string the signal for an unusable sentence.
     */
    private fun richSentenceText(sentence: Sentence<CHWord>): String {
        return try {
            sentence.toRichSentence()?.text?.trim().orEmpty()
        } catch (_: Throwable) {
            ""
        }
    }

    /**
     * Drops replies whose text is empty. With nothing left, the result is just the sorry reply.
     * For a slow request, the sorry reply goes in front unless some reply already has type 1. For
     * example, on a slow request [A(type 0), B(type 0)] becomes [sorry, A, B], while [A(type 1)]
     * stays as it is.
     */
    private fun buildReplyDisplayList(
        reply: AIChatReplyData,
        requestIsSlow: Boolean
    ): List<AIChatReplyContent> {
        val orderedMessages = reply.replies.filter { richSentenceText(it.sentence).isNotEmpty() }
        if (orderedMessages.isEmpty()) return listOf(createSorryReply())
        if (!requestIsSlow) return orderedMessages

        if (orderedMessages.any { it.type == 1 }) {
            return orderedMessages
        }

        return listOf(createSorryReply()) + orderedMessages
    }

    /**
     * Only a message equal to the network error text passes through. Any other message, server
     * text included, is replaced by the retry text.
     */
    private fun resolveErrorMessage(message: String?): String {
        val networkMessage = getNetworkErrorMessage()
        return if (message == networkMessage) networkMessage else getRetryMessage()
    }

    private fun getRetryMessage(): String {
        return contextRef?.get()?.getString(R.string.ai_chat_error_retry) ?: "Please try again."
    }

    private fun getNetworkErrorMessage(): String {
        return contextRef?.get()?.getString(R.string.ai_chat_error_no_network) ?: "Network error."
    }

    /**
     * With no Context, this returns true, so the request is attempted anyway.
     */
    private fun isNetworkAvailable(): Boolean {
        val context = contextRef?.get() ?: return true
        return HttpRequest.isNetworkAvailable(context)
    }

    /**
     * correctedText falls back to the rich sentence text when it is blank. assistCode is set to 0
     * when the assistant is disabled for the stage, while assistantInfo still gets a copy of the
     * original code.
     */
    private fun recordUserTurnAssistantHistory(data: UserTurnData, originText: String) {
        val baseText = richSentenceText(data.sentence)
        val attempt = AssistantReply().apply {
            text = baseText
            this.originalText = originText
            correctedText = data.correctedText.trim().ifBlank { baseText }
            assistCode = if (AIChatStagePreference.isAssistantEnabled(stageId)) {
                data.assistantInfo.code
            } else {
                0
            }
            assistantInfo = copyAssistantInfo(data.assistantInfo)
            safetyBlock = data.safetyBlock
        }
        userTurnHistory.add(attempt)
    }

    /**
     * Maps 1 to PERFECT and 2 to MINOR_ISSUE. Any other code, 0 included, maps to SERIOUS_ISSUE.
     */
    private fun mapAssistantCode(code: Int): PronunciationLevel {
        return when (code) {
            1 -> PronunciationLevel.PERFECT
            2 -> PronunciationLevel.MINOR_ISSUE
            else -> PronunciationLevel.SERIOUS_ISSUE
        }
    }

    /**
     * A warning needs three things: the assistant enabled for the stage, a code other than 1, and
     * a non-blank message.
     */
    private fun shouldShowWarning(info: StatusInfo): Boolean {
        if (!AIChatStagePreference.isAssistantEnabled(stageId)) return false
        if (info.code == 1) return false
        return info.message.trim().isNotEmpty()
    }

    /**
     * Integer division truncates toward zero. For example, 2999 ms gives 2, while null or negative
     * input gives 0.
     */
    private fun toSeconds(durationMillis: Int?): Int {
        return ((durationMillis ?: 0) / 1000).coerceAtLeast(0)
    }

    /**
     * Returns false without publishing when the id is not found, so callers can tell whether an
     * update happened and choose what to do next.
     */
    @Synchronized
    private fun updateMessageById(
        messageId: String,
        transform: (ChatMessageUi) -> ChatMessageUi
    ): Boolean {
        val index = chatMessageList.indexOfFirst { it.id == messageId }
        if (index == -1) return false
        chatMessageList[index] = transform(chatMessageList[index])
        publishMessages()
        return true
    }

    /**
     * Fills a placeholder or queued row with its final content. The bar is hidden, any error is
     * cleared and the duration is recomputed from the content's audio.
     */
    private fun updateAiReply(messageId: String, content: AIChatReplyContent) {
        updateMessageById(messageId) {
            it.copy(
                replyData = content,
                durationSec = AIChatAudioCache.computeAudioDurationSec(content),
                chatBarState = CHAT_BAR_HIDDEN,
                errorMessage = null
            )
        }
    }

    /**
     * Turns an existing row into a retry row. If the row is gone, a new retry row is inserted
     * before the end row, or at the bottom when there is no end row. The nested call to
     * updateMessageById takes the same monitor again, which the JVM allows.
     */
    @Synchronized
    private fun upsertErrorMessage(messageId: String, message: String) {
        if (updateMessageById(messageId) {
                it.copy(chatBarState = CHAT_BAR_RETRY, errorMessage = message)
            }) {
            return
        }
        val insertIndex = chatMessageList.indexOfFirst { it.id == chatEndItemId }
        val item = ChatMessageUi(
            id = messageId,
            role = ROLE_AI,
            replyData = AIChatReplyContent(),
            durationSec = 1,
            chatBarState = CHAT_BAR_RETRY,
            errorMessage = message,
            originalText = null,
            endState = END_STATE_HIDDEN
        )
        if (insertIndex == -1) {
            chatMessageList.add(item)
        } else {
            chatMessageList.add(insertIndex, item)
        }
        publishMessages()
    }

    /**
     * Does nothing for an unknown id.
     */
    @Synchronized
    private fun removeMessage(messageId: String) {
        val index = chatMessageList.indexOfFirst { it.id == messageId }
        if (index == -1) return
        chatMessageList.removeAt(index)
        publishMessages()
    }

    /**
     * Creates the end row at the bottom on the first call and updates it in place after that.
     */
    @Synchronized
    private fun setEndItemState(endState: Int, errorMessage: String?) {
        val index = chatMessageList.indexOfFirst { it.id == chatEndItemId }
        if (index == -1) {
            chatMessageList.add(
                ChatMessageUi(
                    id = chatEndItemId,
                    role = ROLE_END,
                    replyData = AIChatReplyContent(),
                    durationSec = 1,
                    chatBarState = CHAT_BAR_HIDDEN,
                    errorMessage = errorMessage,
                    originalText = null,
                    endState = endState
                )
            )
        } else {
            chatMessageList[index] = chatMessageList[index].copy(
                endState = endState,
                errorMessage = errorMessage
            )
        }
        publishMessages()
    }

    /**
     * Passes the reply's ended flag to the queue. The queue uses it in its onQueueEmpty callback,
     * which drives handleEndState.
     */
    private fun renderAiReply(messageId: String, data: AIChatReplyData, requestIsSlow: Boolean) {
        chatRenderer.start(messageId, buildReplyDisplayList(data, requestIsSlow), data.ended)
    }

    /**
     * outcome is read right after excute returns, so only callbacks that ran before the return
     * count. A success callback with null data leaves outcome null, and the request then ends as
     * the generic failure.
     */
    private suspend fun requestAIReply(
        id: String,
        context: List<AIChatContextItem>
    ): UserInputResult<AIChatReplyData> {
        if (!isNetworkAvailable()) return UserInputResult.Failure(getNetworkErrorMessage())
        var outcome: UserInputResult<AIChatReplyData>? = null
        AIChatResponseTask(id, context).excute(
            { data ->
                if (data != null) {
                    AIChatIssueReporter.inspectReply(id, data)
                    outcome = UserInputResult.Success(data)
                }
            },
            { message -> outcome = UserInputResult.Failure(message ?: "request ai reply failed") },
            { message -> outcome = UserInputResult.Failure(message ?: "request ai reply failed") }
        )
        return outcome ?: UserInputResult.Failure("request ai reply failed")
    }

    /**
     * Works the same way as requestAIReply, but sends the stage id and the trimmed transcript to
     * AIChatJudgeTask.
     */
    private suspend fun requestChatAnalysis(
        transcript: List<AIChatContextItem>
    ): UserInputResult<FeedbackSummary> {
        if (!isNetworkAvailable()) return UserInputResult.Failure(getNetworkErrorMessage())
        var outcome: UserInputResult<FeedbackSummary>? = null
        AIChatJudgeTask(stageId, transcript).excute(
            { data -> if (data != null) outcome = UserInputResult.Success(data) },
            { message -> outcome = UserInputResult.Failure(message ?: "fetch chat analysis failed") },
            { message -> outcome = UserInputResult.Failure(message ?: "fetch chat analysis failed") }
        )
        return outcome ?: UserInputResult.Failure("fetch chat analysis failed")
    }

    /**
     * userTurnInProgress is set only around the excute call. The early return when the network is
     * unavailable leaves it unchanged.
     */
    private suspend fun requestUserTurnProcess(
        id: String,
        text: String,
        context: List<AIChatContextItem>
    ): UserInputResult<UserTurnData> {
        if (!isNetworkAvailable()) return UserInputResult.Failure(getNetworkErrorMessage())
        var outcome: UserInputResult<UserTurnData>? = null
        userTurnInProgress = true
        AISplitSentenceTask(id, text, context).excute(
            { data ->
                if (data != null) {
                    AIChatIssueReporter.inspectUserInput(id, data.sentence)
                    outcome = UserInputResult.Success(data)
                }
            },
            { message -> outcome = UserInputResult.Failure(message ?: "process user turn failed") },
            { message -> outcome = UserInputResult.Failure(message ?: "process user turn failed") }
        )
        userTurnInProgress = false
        return outcome ?: UserInputResult.Failure("process user turn failed")
    }

    /**
     * On any failure the placeholder is removed and openingState becomes 2, so a later getOpening
     * call can add a new placeholder and try again.
     */
    private suspend fun requestOpeningReplyAndHandle(aiMessageId: String) {
        val requestStageId = stageId
        if (requestStageId.isBlank()) {
            val message = getRetryMessage()
            latestError.postValue(message)
            removeMessage(aiMessageId)
            openingState.postValue(2)
            return
        }
        when (val reply = requestAIReply(requestStageId, snapshotTurnsForRequest())) {
            is UserInputResult.Success -> renderAiReply(aiMessageId, AIChatAudioCache.resolveReplyAudioPaths(reply.data), false)
            is UserInputResult.Failure -> {
                val message = resolveErrorMessage(reply.message)
                latestError.postValue(message)
                removeMessage(aiMessageId)
                openingState.postValue(2)
            }
        }
    }

    /**
     * On failure the placeholder becomes a retry row in place, and tapping it goes through
     * retryAiMessage. localFallbackIfMissing becomes requestIsSlow in buildReplyDisplayList.
     */
    private suspend fun requestAIReplyAndHandle(
        aiMessageId: String,
        localFallbackIfMissing: Boolean = false
    ) {
        val requestStageId = stageId
        if (requestStageId.isBlank()) {
            val message = getRetryMessage()
            upsertErrorMessage(aiMessageId, message)
            latestError.postValue(message)
            return
        }

        when (val reply = requestAIReply(requestStageId, snapshotTurnsForRequest())) {
            is UserInputResult.Success -> {
                renderAiReply(
                    messageId = aiMessageId,
                    data = AIChatAudioCache.resolveReplyAudioPaths(reply.data),
                    requestIsSlow = localFallbackIfMissing
                )
            }
            is UserInputResult.Failure -> {
                val message = resolveErrorMessage(reply.message)
                upsertErrorMessage(aiMessageId, message)
                latestError.postValue(message)
            }
        }
    }

    /**
     * Both branches show the continue button. Only success stores the analysis and marks the end
     * row as done.
     */
    private suspend fun requestAnalysisAndUpdateEndItem() {
        when (val result = requestChatAnalysis(snapshotTurnsForRequest())) {
            is UserInputResult.Success -> {
                chatAnalysis.postValue(result.data)
                setEndItemState(END_STATE_DONE, null)
                showContinueButton.postValue(true)
            }
            is UserInputResult.Failure -> {
                chatAnalysis.postValue(null)
                val message = resolveErrorMessage(result.message)
                setEndItemState(END_STATE_ERROR, message)
                latestError.postValue(message)
                showContinueButton.postValue(true)
            }
        }
    }

    /**
     * Attempts come from the display data, or from userTurnHistory when the display data has none.
     * With no attempts at all, nothing is submitted. The user row and PracticeChatItem are added
     * before resetConversation clears the per-turn state. The AI reply is treated as slow only for
     * a SERIOUS_ISSUE result that is not a state-4 safety submit.
     */
    private suspend fun submitUserAttempts(
        data: UserInputResultDisplayData,
        chatBarState: Int
    ) {
        val attempts = if (data.attempts.isNotEmpty()) {
            data.attempts.map { copyAttempt(it) }
        } else {
            copyAttempts(userTurnHistory)
        }

        if (attempts.isEmpty()) return

        AIChatIssueReporter.reportRerecordExcessive(stageId, attemptCounter.getAndSet(0))
        appendUserMessage(data, chatBarState)
        appendTurn(PracticeChatItem().apply {
            this.attempts = attempts
        })
        resetConversation()

        val aiMessage = addPlaceholderAiMessage()
        requestAIReplyAndHandle(
            aiMessage.id,
            data.state == PronunciationLevel.SERIOUS_ISSUE && chatBarState != 4
        )
    }

    /**
     * After a successful process call, the attempt is recorded. A blank audio path is replaced by
     * a locally saved copy of the encoded audio, and the result is then routed to the safety-block
     * path, the confirmation popup or a direct submit.
     */
    private suspend fun requestUserTurnProcessAndPrepareResult(speechText: String, durationSec: Int) {
        if (stageId.isBlank()) {
            userInputError.postValue(getRetryMessage())
            return
        }

        val result = requestUserTurnProcess(stageId, speechText, snapshotTurnsForRequest())
        if (result !is UserInputResult.Success) {
            userInputError.postValue(
                resolveErrorMessage((result as UserInputResult.Failure).message)
            )
            return
        }

        val processData = result.data
        recordUserTurnAssistantHistory(processData, speechText)
        val listenAudioPath = processData.audioPath.trim().ifBlank {
            AIChatAudioCache.persistEncodedAudio(processData.audio)
        }
        processData.audioPath = listenAudioPath

        val displayData = UserInputResultDisplayData(
            state = mapAssistantCode(processData.assistantInfo.code),
            feedbackText = processData.assistantInfo.message.trim(),
            sentence = processData.sentence,
            originText = speechText,
            correctedText = processData.correctedText.trim(),
            durationSec = durationSec,
            listenAudio = processData.audio.trim(),
            listenAudioPath = listenAudioPath,
            processData = processData,
            attempts = copyAttempts(userTurnHistory),
            safetyBlockCount = userTurnHistory.count { it.safetyBlock },
            showAssistantFeedback = shouldShowWarning(processData.assistantInfo)
        )

        // 后台安全熔断逻辑
        // 如果当前轮次被标记为不安全，需要熔断计数
        if (processData.safetyBlock) {
            // 只清除待确认结果，不清除分析请求
            pendingUserInputResult.postValue(null)

            // 检查是否达到熔断阈值
            if (displayData.safetyBlockCount >= SAFETY_BLOCK_LIMIT) {
                // Reached once blocked attempts in this turn hit the limit. For example, the third
                // blocked attempt gives a count of 3, and 3 ≥ 3.
                safetyBlockWarning.postValue(null)
                // 跳过确认页直接提交到聊天流（状态 4 表示熔断提交）
                submitUserAttempts(displayData, 4)
                // 不清除 pendingAnalysisRequest，允许重试
            } else {
                // 未达到阈值，只显示警告
                safetyBlockWarning.postValue(displayData)
            }
            return
        }

        // 安全通过，清除警告和待重试的分析请求
        safetyBlockWarning.postValue(null)
        pendingAnalysisRequest = null

        if (AIChatStagePreference.isAssistantEnabled(stageId)) {
            // 显示 AI 点评弹窗，等待用户确认
            pendingUserInputResult.postValue(displayData)
            return
        }

        // With the assistant disabled, the turn goes straight into the chat without a confirmation
        // popup.
        submitUserAttempts(displayData, CHAT_BAR_HIDDEN)
    }

    /**
     * Resets the queue, shows the row as idle again and re-requests a reply under the same message
     * id, so a success overwrites that row.
     */
    private fun retryAiMessage(message: ChatMessageUi) {
        runRequest(force = false) {
            chatRenderer.reset()
            updateMessageById(message.id) {
                it.copy(chatBarState = CHAT_BAR_IDLE, errorMessage = null)
            }
            requestAIReplyAndHandle(message.id, false)
        }
    }

    /**
     * Uses force = true because chatBusy is already true once the conversation has ended, and a
     * non-forced runRequest would refuse.
     */
    private fun retryEndAnalysis() {
        if (currentTurns.isEmpty()) return
        val target = continueTarget.value ?: return
        if (target == CONTINUE_ANALYSIS) {
            runRequest(force = true) {
                showContinueButton.postValue(false)
                setEndItemState(END_STATE_LOADING, null)
                requestAnalysisAndUpdateEndItem()
            }
        }
    }

    /**
     * Turns seconds back into milliseconds for prepareUserInputResult. For example, 3 s becomes
     * 3000 ms, which toSeconds turns back into 3.
     */
    private fun playOriginalText(message: ChatMessageUi) {
        val originText = message.originalText?.trim().orEmpty()
        if (originText.isEmpty()) return
        // 用原始文本重新发起分析
        prepareUserInputResult(originText, message.durationSec * 1000)
    }

    /**
     * Refuses while another block is in flight, and also while chatBusy is true unless force is
     * set. The block runs on Dispatchers.IO, which is why every LiveData update in this class uses
     * postValue.
     */
    private fun runRequest(force: Boolean, block: suspend () -> Unit) {
        if (requestInFlight) return
        if (!force && chatBusy.value == true) return
        requestInFlight = true
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.postValue(true)
            latestError.postValue(null)
            try {
                block()
            } finally {
                loadingState.postValue(false)
                requestInFlight = false
            }
        }
    }

    fun onSpeechResult(result: TimedText) {
        submitSpeechResultObject(result)
    }

    /**
     * TimedText.duration is passed on as milliseconds.
     */
    fun submitSpeechResultObject(result: TimedText) {
        prepareUserInputResult(result.text, result.duration)
    }

    // 直接用已知文本提交用户回合
    fun submitOriginalText(
        originText: String,
        durationMillis: Int? = null
    ) {
        prepareUserInputResult(originText, durationMillis)
    }

    /**
     * Blank text and an ended conversation are ignored. Earlier popups and errors are cleared, and
     * the request is stored for retryLastUserAnalysis before it is sent.
     */
    fun prepareUserInputResult(
        originText: String,
        durationMillis: Int? = null
    ) {
        val speechText = originText.trim()
        if (speechText.isEmpty()) return
        if (chatBusy.value == true) return

        pendingUserInputResult.postValue(null)
        safetyBlockWarning.postValue(null)
        userInputError.postValue(null)
        val durationSec = toSeconds(durationMillis)
        pendingAnalysisRequest = UserAnalysisRequest(speechText, durationSec)

        runRequest(force = false) {
            requestUserTurnProcessAndPrepareResult(speechText, durationSec)
        }
    }

    /**
     * Resends the stored request as it is. This only works while a safe result or a reset has not
     * yet cleared it.
     */
    fun retryLastUserAnalysis() {
        val request = pendingAnalysisRequest ?: return
        pendingUserInputResult.postValue(null)
        safetyBlockWarning.postValue(null)
        userInputError.postValue(null)
        runRequest(force = false) {
            requestUserTurnProcessAndPrepareResult(request.speechText, request.durationSec)
        }
    }

    /**
     * The row is looked up under the same lock the list changes use. AI and user rows act only in
     * the retry state, and the end row acts only in the error state.
     */
    fun onMessageAction(messageId: String) {
        val message = synchronized(this) { chatMessageList.find { it.id == messageId } } ?: return
        when (message.role) {
            ROLE_AI -> {
                if (message.chatBarState == CHAT_BAR_RETRY) {
                    retryAiMessage(message)
                }
            }
            ROLE_USER -> {
                if (message.chatBarState == CHAT_BAR_RETRY) {
                    playOriginalText(message)
                }
            }
            ROLE_END -> {
                if (message.endState == END_STATE_ERROR) {
                    retryEndAnalysis()
                }
            }
        }
    }

    /**
     * Reads the pending result on the caller's thread and submits that value. The popup is cleared
     * only once the request has actually started.
     */
    fun confirmPendingUserInput() {
        val pending = pendingUserInputResult.value ?: return
        if (chatBusy.value == true) return
        runRequest(force = false) {
            pendingUserInputResult.postValue(null)
            submitUserAttempts(pending, CHAT_BAR_HIDDEN)
        }
    }

    fun clearPendingUserInput() {
        pendingUserInputResult.postValue(null)
        safetyBlockWarning.postValue(null)
    }

    /**
     * Leaving asks why only once the conversation has turns and has not ended yet.
     */
    fun shouldShowQuitQuery(): Boolean = currentTurns.isNotEmpty() && chatBusy.value != true

    /**
     * Clears only per-turn state. Chat rows and currentTurns stay as they are.
     */
    fun resetChat() {
        resetConversation()
    }

    /**
     * Clears everything tied to one user turn: the attempt count, attempt history, stored retry
     * request and both popups.
     */
    private fun resetConversation() {
        attemptCounter.set(0)
        userTurnHistory.clear()
        pendingAnalysisRequest = null
        pendingUserInputResult.postValue(null)
        safetyBlockWarning.postValue(null)
    }

    fun incrementAttemptCount() {
        attemptCounter.incrementAndGet()
    }

    /**
     * Passes the given id to the queue's onMessageFinished. A null id is ignored.
     */
    fun startUserRecording(stageId: String?) {
        val itemId = stageId ?: return
        chatRenderer.onMessageFinished(itemId)
    }

    /**
     * Passes the given id to the queue's onMessageFailed. A null id is ignored.
     */
    fun stopUserRecording(stageId: String?) {
        val itemId = stageId ?: return
        chatRenderer.onMessageFailed(itemId)
    }

    /**
     * Does nothing while an opening is loading or already done, after the conversation has ended,
     * or while a request is in flight.
     */
    fun getOpening() {
        if (openingState.value == 1) return
        if (openingState.value == 3) return
        if (chatBusy.value == true) return
        if (requestInFlight) return

        val aiMessage = addPlaceholderAiMessage()
        openingState.postValue(1)
        runRequest(force = false) {
            requestOpeningReplyAndHandle(aiMessage.id)
        }
    }

    // AI继续说：继续当前会话
    fun getResponse() {
        // Adds a new AI placeholder and asks for another reply using the current context.
        if (chatBusy.value == true) return
        if (requestInFlight) return

        val aiMessage = addPlaceholderAiMessage()
        runRequest(force = false) {
            requestAIReplyAndHandle(aiMessage.id, false)
        }
    }

    /**
     * CONTINUE_NONE unlocks the chat. Any other value locks it, shows the end row as loading and
     * starts the analysis with a direct launch. That launch does not go through runRequest, so
     * requestInFlight and loadingState do not block it or change.
     */
    private fun handleEndState(continueTarget: Int) {
        if (continueTarget == CONTINUE_NONE) {
            chatBusy.postValue(false)
            this.continueTarget.postValue(CONTINUE_NONE)
            showContinueButton.postValue(false)
            return
        }

        chatBusy.postValue(true)
        this.continueTarget.postValue(CONTINUE_ANALYSIS)
        showContinueButton.postValue(false)
        setEndItemState(END_STATE_LOADING, null)
        viewModelScope.launch(Dispatchers.IO) {
            requestAnalysisAndUpdateEndItem()
        }
    }

    companion object {
        // 每个 PracticeChatItem 请求时最多带最近几条 attempts
        private const val MAX_TURN_ATTEMPTS = 3

        // 达到此次数后触发熔断，跳过 AI 点评直接继续对话
        private const val SAFETY_BLOCK_LIMIT = 3

        // 无法给出有效回复时的兜底文本
        private const val FALLBACK_SORRY_TEXT = "对不起，我听不懂。"

        const val ROLE_AI = 0
        const val ROLE_USER = 1
        const val ROLE_END = 2

        const val CHAT_BAR_HIDDEN = 0
        const val CHAT_BAR_IDLE = 1
        const val CHAT_BAR_RETRY = 2
        const val CHAT_BAR_DONE = 3

        const val END_STATE_HIDDEN = 0
        const val END_STATE_LOADING = 1
        const val END_STATE_ERROR = 2
        const val END_STATE_DONE = 3

        const val CONTINUE_NONE = 0
        const val CONTINUE_ANALYSIS = 1
    }

    /**
     * Fills the row with the reply, adds the reply to the request context, and marks the opening
     * as done when this is the first reply while it is loading.
     */
    override fun onSpeak(messageId: String, content: AIChatReplyContent) {
        updateAiReply(messageId, content)
        addReplyText(content)
        if (openingState.value == 1) {
            openingState.postValue(3)
        }
    }

    /**
     * Lets the queue create a new AI row for each later reply and get its id back.
     */
    override fun buildMessageId(content: AIChatReplyContent): String = addAiMessage(content)

    override fun onQueueEmpty(continueTarget: Int) {
        handleEndState(continueTarget)
    }

    /**
     * Posts the busy flag from the queue into inputEnabled as it is.
     */
    override fun onBusyChanged(busy: Boolean) {
        inputEnabled.postValue(busy)
    }
}
