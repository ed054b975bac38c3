/*
 * Room contract for video drafts: save one, delete one by id, and read a page of them as a
 * deferred Single.
 */
package com.gh.gamecenter.room.dao;

import com.gh.gamecenter.entity.VideoDraftEntity;

import java.util.List;

import io.reactivex.Single;

public interface VideoDraftDao {

    void addDraft(VideoDraftEntity draft);

    void deleteDraft(String id);

    Single<List<VideoDraftEntity>> getDrafts(int limit, int from);
}
