/*
 * Declares the persistence operations for individual race score records: insert, update, lookup by
 * id, sequence ids, and paged lists with counts filtered by user, race, time window, area or
 * grade.
 */
package com.zenvafen.api.dao.RaceScore;

import com.zenvafen.api.entity.RaceScore;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public interface RaceScoreDao {
    void add(RaceScore raceScore) throws Exception;

    void edit(RaceScore raceScore) throws Exception;

    RaceScore get(Long id) throws Exception;

    Long getSeqId() throws Exception;

    /**
     * The overloads differ in parameter order. This count takes areaId before raceId, while the
     * paged list below takes raceId before areaId. Both are Integer, so swapped arguments still
     * compile.
     */
    Integer getRaceScoresCountByUid(Long uid, Integer areaId, Integer raceId) throws Exception;

    List<HashMap> getRaceScoresByUid(Long uid, Integer raceId, Integer pageNum, Integer pageSize, Date startTime, Date endTime) throws Exception;

    Integer getRaceScoresCountByUid(Long uid, Integer raceId, Date startTime, Date endTime) throws Exception;

    List<HashMap> getRaceScoresByUid(Long uid, Integer raceId, Integer areaId, Integer pageNum, Integer pageSize) throws Exception;

    Integer getMaxRaceScoreByUidRaceId(Long uid, Integer raceId, Integer areaId) throws Exception;

    Integer getRaceScoresCountByRaceId(Integer raceId) throws Exception;

    /**
     * Takes primitive int paging arguments, so unlike the other paged methods, callers cannot pass
     * null here.
     */
    List<RaceScore> getRaceScoresByRaceId(Integer raceId, int pageNum, int pageSize) throws Exception;

    List<HashMap> getRaceScoresByRaceIdByTime(Integer raceId, Integer pageNum, Integer pageSize, Date startTime, Date endTime)
            throws Exception;

    List<HashMap> getRaceScoresByRaceIdByTimeForEssayBase(Integer raceId, Integer pageNum, Integer pageSize, Date startTime, Date endTime)
            throws Exception;

    List<HashMap> getRaceScoresByRaceIdByTimeForEssayBaseGrade(Integer raceId, Integer pageNum, Integer pageSize, Date startTime, Date endTime, String grade)
            throws Exception;

    Integer getRaceScoresCountByRaceIdByTime(Integer raceId, Date startTime, Date endTime) throws Exception;

    Integer getRaceScoresCountByRaceIdByTimeForEssayBase(Integer raceId, Date startTime, Date endTime) throws Exception;

    List<HashMap> getRaceZeroByRaceIdByTime(Integer raceId, Date startTime, Date endTime) throws Exception;

    /**
     * Returns a Double, unlike the Integer-valued score queries above.
     */
    Double getAvgScoreByUidAndRaceId(Long uid, Integer raceId) throws Exception;
}
