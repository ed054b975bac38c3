/*
 * Supplies the items of one page, given its number, as an Observable.
 */
package com.gh.gamecenter.baselist;

import java.util.List;

import io.reactivex.Observable;

public interface OnDataObservable<T> {
    Observable<List<T>> provideDataObservable(int page);
}
