/*
 * Declares ranking queries that return SuperHero, SuperVoice and PrivateSuperVoice lists at three
 * scopes. Network-wide queries are bounded by an amount argument. Per-class queries are paged by
 * pageNum and pageSize and also given a uid. Per-user queries are bounded by a type code and a
 * date window. List methods are paired with Integer count methods, and the ByTime and class voice
 * variants filter by a String timeArearValue.
 */
package com.zenvafen.api.dao.SuperHeros;

import com.zenvafen.api.dto.PrivateSuperVoice;
import com.zenvafen.api.dto.SuperHero;
import com.zenvafen.api.dto.SuperVoice;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public interface SuperHerosDao {

    /**
     * rankDimension is a Long here but an Integer in every other method of this interface.
     */
    public List<SuperHero> netSuperHeros(Long rankDimension, Integer rankType, Integer amount) throws Exception;

    public List<SuperHero> classSuperHeros(Long classId, Integer rankDimension, Long uid, Integer pageNum, Integer pageSize) throws Exception;

    public List<SuperVoice> netSuperVoices(Long uid, Integer rankDimension, Integer amount) throws Exception;

    public List<SuperVoice> classSuperVoices(Long classId, Integer rankDimension, Long uid, Integer pageNum, Integer pageSize, String timeArearValue) throws Exception;

    public List<SuperHero> classSuperGoldens(Long classId, Integer rankDimension, Long uid, Integer pageNum, Integer pageSize) throws Exception;

    public List<SuperHero> classSuperFollows(Long classId, Integer rankDimension, Long uid, Integer pageNum, Integer pageSize) throws Exception;

    public Integer privateVoicesCount(Long uid, Integer type, Date startTime, Date endTime) throws Exception;

    public List<PrivateSuperVoice> privateVoices(Long uid, Integer type,Integer pageNum, Integer pageSize, Date startTime, Date endTime) throws Exception;

    public Integer privateRaceVoicesCount(Long uid, Integer type, Date startTime, Date endTime) throws Exception;

    public List<SuperVoice> privateRaceVoices(Long uid, Integer type,Integer pageNum, Integer pageSize, Date startTime, Date endTime) throws Exception;

    /**
     * Pass the same timeArearValue given to classSuperVoices so the count covers the same rows as
     * the list.
     */
    public Integer classSuperVoicesCount(Long classId, Integer type, String timeArearValue) throws Exception;

    /**
     * Takes no arguments, so it never sees the amount limit passed to netSuperHeros.
     */
    public Integer netSuperHerosCount() throws Exception;

    public Integer netSuperVoicesCount() throws Exception;

    public List<HashMap> privateRaceRank(Long uid) throws Exception;

    public Integer classSuperHerosCount(Long classId, Integer type) throws Exception;

    /**
     * Returns a single String-keyed map for one uid rather than a list.
     */
    public HashMap<String, Object> getLastYearGrowthRecordByUid(Long uid, Date startTime, Date endTime, Integer timeType) throws Exception;

    public List<SuperHero> netSuperGoldens(Integer type, Integer amount) throws Exception;

    public List<SuperHero> classSuperGoldensByTime(Long classId, Integer rankDimension, Long uid, Integer pageNum, Integer pageSize, String timeArearValue) throws Exception;

    public List<SuperHero> classSuperHerosByTime(Long classId, Integer rankDimension, Long uid, Integer pageNum, Integer pageSize, String timeArearValue) throws Exception;

}
