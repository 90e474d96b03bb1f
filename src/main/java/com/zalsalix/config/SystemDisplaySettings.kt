package com.zalsalix.config

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.prefs.AppSettings

/**
 * The word display settings as one observable TextStyle. AppSettings calls the change methods
 * after it stores a new value, and every view observing textStyle restyles itself.
 */
object SystemDisplaySettings {

    /** While true, AppSettings reports the hanzi-only display whatever is stored. */
    var lockingDisplay: Boolean = false

    /** Read from AppSettings on first use. */
    private val style: MutableLiveData<TextStyle> by lazy { MutableLiveData(read()) }

    val textStyle: LiveData<TextStyle>
        get() = style

    private fun read(): TextStyle {
        val settings = AppSettings.getInstance()
        return TextStyle(settings.displaySetting, settings.displaySize, settings.displayAlpha, settings.displayToneAlpha)
    }

    private fun publish() {
        style.postValue(read())
    }

    fun changeDisplay() = publish()

    fun changeFont() = publish()

    fun changeAlpha() = publish()

    fun changeToneAlpha() = publish()
}
