/*
 * Another callable object bound to an AIChatActivity that turns a ChatMessageUi into a report
 * ContextItem through the activity's toReportContextItem method.
 */
package com.teltatro.aichat.activity

import com.teltatro.aichat.AIChatViewModel
import com.teltatro.data.bean.unproguard.AIChatReportInfo
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * It is built with the same arity, owner, name and signature as ReportContextItemMapper, so it
 * describes the same member reference.
 */
internal class ReportContextItemMapperAlt(receiver: Any?) : 
    FunctionReferenceImpl(
        1, receiver, 
        AIChatActivity::class.java, 
        "toReportContextItem", 
        "toReportContextItem(Lcom/teltatro/aichat/AIChatViewModel\$ChatMessageUi;)Lcom/teltatro/data/bean/unproguard/AIChatReportInfo\$ContextItem;", 
        0
    ), kotlin.jvm.functions.Function1<AIChatViewModel.ChatMessageUi, AIChatReportInfo.ContextItem> 
{
    override fun invoke(p0: AIChatViewModel.ChatMessageUi): AIChatReportInfo.ContextItem {
        // Each call casts the stored receiver to AIChatActivity before delegating, so any other
        // receiver fails here at call time.
        return (receiver as AIChatActivity).toReportContextItem(p0)
    }
}
