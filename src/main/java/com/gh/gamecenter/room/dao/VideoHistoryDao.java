/*
 * Room contract for video history: add or delete a MyVideoEntity, and read two histories in pages
 * as Singles taking limit and from.
 */
package com.gh.gamecenter.room.dao;

import com.gh.gamecenter.entity.MyVideoEntity;

import java.util.List;

import io.reactivex.Single;

public interface VideoHistoryDao {

    void addVideo(MyVideoEntity video);

    void deleteVideo(MyVideoEntity video);

    Single<List<MyVideoEntity>> getVideoHistory(int limit, int from);

    Single<List<MyVideoEntity>> getVideoStreamRecordHistory(int limit, int from);
}
