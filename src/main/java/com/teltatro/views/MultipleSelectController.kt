package com.teltatro.views

/**
 * One-of-many selection over BaseSelectableView options: tapping an option selects it (setupView)
 * and clears the others (bindData), then reports it to clickCallback. With cancelable, tapping the
 * selected option clears it instead.
 */
class MultipleSelectController<T> {

    class SelectOptions<T> {
        var cancelable: Boolean = true
        var initVaule: T? = null
        var clickCallback: ((BaseSelectableView<T>, T) -> Unit)? = null
    }

    var selected: BaseSelectableView<T>? = null
        private set

    fun bind(options: SelectOptions<T>, views: List<BaseSelectableView<T>>) {
        views.forEach { view ->
            if (options.initVaule != null && view.getContent() == options.initVaule) {
                view.setupView()
                selected = view
            } else {
                view.bindData()
            }
            view.setOnClickListener {
                if (view.isSelectedState()) {
                    if (!options.cancelable) return@setOnClickListener
                    view.bindData()
                    selected = null
                } else {
                    views.forEach { other -> if (other !== view) other.bindData() }
                    view.setupView()
                    selected = view
                }
                options.clickCallback?.invoke(view, view.getContent())
            }
        }
    }
}
