/*
 * Pages the locally stored browsing history for the shared list screen and removes single games
 * from it, reloading after each removal.
 */
package com.gh.gamecenter.history

import android.app.Application
import com.gh.common.history.HistoryHelper
import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.entity.GameEntity
import io.reactivex.Observable

/**
 * The games in the browsing history, a page at a time, newest first.
 */
class HistoryGameListViewModel(application: Application) : ListViewModel<GameEntity, GameEntity>(application) {

    override fun mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData) { mResultLiveData.value = it }
    }

    override fun provideDataObservable(page: Int): Observable<List<GameEntity>> {
        return Observable.fromCallable {
            val games = HistoryHelper.getGames()
            // from is clamped to the size, so a page past the end yields an empty list instead of
            // an index error; page 1 covers indices 0 until PAGE_SIZE.
            val from = minOf((page - 1) * PAGE_SIZE, games.size)
            // toList copies the slice, so the page does not keep a view into HistoryHelper's list.
            games.subList(from, minOf(from + PAGE_SIZE, games.size)).toList()
        }
    }

    fun deleteGame(game: GameEntity) {
        HistoryHelper.deleteGameEntity(game.id)
        load(LoadType.REFRESH)
    }
}
