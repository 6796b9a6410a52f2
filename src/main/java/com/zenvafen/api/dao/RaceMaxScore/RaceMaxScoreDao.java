/*
 * Declares the persistence operations for each user's best race score: insert and update, lookup
 * and rank by race and user, participant counts, and rank-board and rank-summary queries that
 * return untyped maps.
 */
package com.zenvafen.api.dao.RaceMaxScore;

import com.zenvafen.api.entity.RaceMaxScore;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface RaceMaxScoreDao {
    void add(RaceMaxScore raceMaxScore) throws Exception;

    void edit(RaceMaxScore raceMaxScore) throws Exception;

    RaceMaxScore get(Integer raceId, Long uid) throws Exception;

    Integer getRank(Integer raceId, Long uid) throws Exception;

    Integer getJoinCountByRaceId(Integer raceId) throws Exception;

    List<Map> getMaxScores(Integer raceId, Double maxScore) throws Exception;

    List<Map> getRaceRankBoard(Integer raceId, Integer pageNum, Integer pageSize, Date startTime, Date endTime) throws Exception;

    /**
     * Rank summaries come back as raw HashMaps, so callers read the result fields by key.
     */
    HashMap getRaceRankByStudentId(Long uid,Integer areaId) throws Exception;

    HashMap getRaceRankByTeacherId(Long familyId) throws Exception;
}
