/*
 * Declares storage operations for RaceSpeech records: insert, update, lookup by key, next sequence
 * id, and counted, paged listings by user and area or by race id.
 */
package com.zenvafen.api.dao.RaceSpeech;

import com.zenvafen.api.entity.RaceSpeech;

import java.util.List;

public interface RaceSpeechDao {

    void add(RaceSpeech RaceSpeech) throws Exception;

    void edit(RaceSpeech RaceSpeech) throws Exception;

    RaceSpeech get(Integer id) throws Exception;

    Integer getSeqId() throws Exception;

    Integer getRaceSpeechsCountByUid(Long uid, Integer private_area) throws Exception;

    /**
     * page counts from 1, and the matching count call gives the total these pages are cut from.
     */
    List<RaceSpeech> getRaceSpeechsByUid(Long uid, int page, int pagesize, Integer private_area) throws Exception;

    Integer getRaceSpeechsCountByRaceId(Integer raceId) throws Exception;

    List<RaceSpeech> getRaceSpeechsByRaceId(Integer raceId, int page, int pagesize) throws Exception;
}
