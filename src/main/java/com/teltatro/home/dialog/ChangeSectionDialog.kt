/*
 * A bottom-anchored dialog lists course sections in a recycler view and marks the current section.
 * When a section is picked, the dialog hands its id to `call` and closes. Only the secondary
 * constructor sets `isInit`. An instance built with the no-argument constructor, as Android does
 * when it recreates a fragment, closes itself in `initView`, because it has no list to show.
 * `initView` loads a per-section stats snapshot once and passes it to the adapter together with
 * the list.
 */
package com.teltatro.home.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltatro.databinding.CloseListBinding
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.bussiness.CourseChangeKpStatsRepository
import com.zalsalix.ext.getDp
import com.zalsalix.ui.base.BaseDialogFragment
import com.zalsalix.ui.coursepath.CourseUnitAdapter
import coursepath.CoursePathModel
import app.decoration.DividerDecoration
import app.decoration.FirstItemSpacingDecoration
import app.decoration.ItemSpacingDecoration

class ChangeSectionDialog() : BaseDialogFragment<CloseListBinding>() {
    var list: List<CoursePathModel> = listOf()
    /**
     * This default is read when the dialog object is created, and the secondary constructor then
     * overwrites it with `sid`.
     */
    var currentSectionId: String = CourseUtils.getCurrentSectionId()
    var isInit = false

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): CloseListBinding {
        return CloseListBinding.inflate(inflater, container, false)
    }

    /**
     * The default `sid` is read at each call, so omitting it takes whatever section is current at
     * that moment.
     */
    constructor(sid: String = CourseUtils.getCurrentSectionId(), list: List<CoursePathModel>) : this() {
        isInit = true
        currentSectionId = sid
        this.list = list
    }

    override fun initView() {
        if(!isInit){
            dismiss()
            return
        }
        vb?.let { binding ->
            // 外部点击可取消
            setOutsideCanclable(true)
            binding.closeButton.setOnClickListener {
                dismiss()
            }
            binding.recyclerView.addItemDecoration(FirstItemSpacingDecoration(getDp(10)))
            binding.recyclerView.addItemDecoration(ItemSpacingDecoration(getDp(6), includeFirstAndLast = true))
            binding.recyclerView.addItemDecoration(DividerDecoration(getDp(45)))
            // If loading the snapshot throws, an empty map is used, so the list still shows
            // without stats. `associateBy` keeps the last snapshot when two share a `sectionId`.
            val statMap = runCatching { CourseChangeKpStatsRepository.getHskSectionSnapshotCurrentLang().associateBy { it.sectionId } }.getOrDefault(mapOf())
            val adapter = CourseUnitAdapter().apply {
                nowSectionId = currentSectionId
                // `call` is read only when a section is picked, so it may be assigned after
                // construction. If it is null, picking just closes the dialog.
                setUnit(this@ChangeSectionDialog.list, statMap) {
                    call?.invoke(it)
                    dismiss()
                }
                // This only closes the dialog and never invokes `call`.
                sameSec = {
                    dismiss()
                }
            }
            binding.recyclerView.adapter = adapter
        }
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    var call: ((String) -> Unit)? = null
}
