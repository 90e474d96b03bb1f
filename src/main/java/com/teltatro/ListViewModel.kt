/*
 * Keeps a list of chosen words in the SavedStateHandle under "list", exposed as livedData.
 */
package com.teltatro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.teltatro.data.bean.unproguard.common.Word
import app.model3.ChooseItem

class ListViewModel (val state : SavedStateHandle): ViewModel() {
    var livedData : MutableLiveData<List<ChooseItem<Word>>> = state.getLiveData("list")

    fun storeList(list:List<ChooseItem<Word>>){
        // The first stored list wins: storeList(a) followed by storeList(b) re-emits a.
        state.get<List<ChooseItem<Word>>>("list")?.let {
            livedData.value = it
        }?: state.set("list",list)
    }
}
