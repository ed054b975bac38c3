/*
 * Shared between the dialog and its adapter: a value in collectionData opens that collection, and
 * any value in refreshData rebuilds the list.
 */
package com.gh.download.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gh.gamecenter.entity.GameCollectionEntity
import com.gh.gamecenter.entity.GameEntity

/** The version choice's state: its game, the collection opened, and refresh requests. */
class DownloadViewModel(val gameEntity: GameEntity) : ViewModel() {
    val refreshData = MutableLiveData<Any>()
    val collectionData = MutableLiveData<GameCollectionEntity>()
}
