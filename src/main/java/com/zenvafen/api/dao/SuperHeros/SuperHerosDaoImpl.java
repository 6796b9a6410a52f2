/*
 * Reads leaderboard and voice-ranking data through named MyBatis statements on the SqlSession,
 * each method packing its arguments into a parameter map and calling selectList or selectOne.
 * Paging becomes pageSize and offset entries the same way everywhere, with offset = (pageNum - 1)
 * * pageSize added only when both values are given. Many reads check the inherited iCache first
 * with keyExists, return the cached object on a hit, and otherwise query and store the result with
 * put. Nothing here removes an entry. Keys that include today's date as yyyyMMdd roll over to a
 * fresh entry each day, while undated keys last as long as the cache keeps them.
 */
package com.zenvafen.api.dao.SuperHeros;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.PrivateSuperVoice;
import com.zenvafen.api.dto.SuperHero;
import com.zenvafen.api.dto.SuperVoice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * sqlSession and iCache are not declared in this class, so they come from BaseDao, and every
 * method assumes both are set before it is called.
 */
public class SuperHerosDaoImpl extends BaseDao implements SuperHerosDao {

    public SuperHerosDaoImpl() throws Exception {
    }

    public SuperHerosDaoImpl(SqlSession sqlSession) throws Exception {
        // Every query in this class runs on the session passed here, and nothing in the class
        // commits or closes it.
        this.sqlSession = sqlSession;
    }

    /**
     * 全网英雄榜
     */
    @Override
    public List<SuperHero> netSuperHeros(Long uid,Integer pageNum,Integer pageSize) throws Exception{
        // The cache key carries pageNum and pageSize, so each page window is cached apart; a
        // null value appears in the key as "null".
        String key = "SUPERHEROS_ALL_COUNT_"+ pageNum + "_" + pageSize;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", uid);
        if(pageSize != null){
            map.put("pageSize",pageSize);
            if(pageNum != null){
                // Worked example: pageNum 3 with pageSize 20 gives offset 40, skipping the first
                // two pages. When pageNum is null, offset is left out and the statement sees only
                // pageSize.
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        List<SuperHero> superHeros;
        if (iCache.keyExists(key)){
            superHeros = (List<SuperHero>)iCache.get(key);
        }else {
             superHeros = sqlSession.selectList("netSuperHeros", map);
            iCache.put(key,superHeros);
        }
        return superHeros;
    }
    /**
     * 班级英雄榜
     * @param classesId 班级id
     * @param uid 个人id
     */
    @Override
    public List<SuperHero> classSuperHeros(Long classesId, Integer areaId, Long uid, Integer pageNum, Integer pageSize) throws Exception {
        // Not cached, so every call queries classSuperHeros; areaId reaches the statement along
        // with classesId and uid.
        Map map = new HashMap();
        map.put("classesId", classesId);
        map.put("uid",uid);
        map.put("areaId",areaId);
        if(pageSize != null){
            map.put("pageSize",pageSize);
            if(pageNum != null){
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        List<SuperHero> superHeros = sqlSession.selectList("classSuperHeros", map);
        return superHeros;
    }
    /**
     * 全网好声音榜
     */
    @Override
    public List<SuperVoice> netSuperVoices(Long uid,Integer pageNum,Integer pageSize) throws Exception{
        // This follows the same scheme as netSuperHeros under its own prefix. The "_"-led
        // suffix keeps this list key distinct from the bare key netSuperVoicesCount stores an
        // Integer under, so neither cast meets the other's value.
        String key = "SUPERHEROS_ALL_GOODVOICE_COUNT_"+ pageNum + "_" + pageSize;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", uid);
        if(pageSize != null){
            map.put("pageSize",pageSize);
            if(pageNum != null){
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        List<SuperVoice> superVoices;
        if (iCache.keyExists(key)){
             superVoices = (List<SuperVoice>)iCache.get(key);
        }else {
             superVoices = sqlSession.selectList("netSuperVoices", map);
            iCache.put(key,superVoices);
        }

        return superVoices;
    }
    /**
     * 班级好声音榜，前10页按天缓存
     * @param classesId 班级id
     * @param uid 个人id
     */
    @Override
    public List<SuperVoice> classSuperVoices(Long classesId, Integer areaId, Long uid, Integer pageNum, Integer pageSize,String timeType) throws Exception {
        // SimpleDateFormat is not thread-safe, so a new instance is made per call instead of being
        // shared.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        String key = "";
        // timeType must be non-null. "week" picks the weekly key and any other value picks the
        // monthly key, while the raw timeType is still what reaches the query.
        if(timeType.equals("week")) {
            key = classesId.toString() + "_SUPERHEROS_CLASS_GOODVOICE_WEEK";
        }else{
            key = classesId.toString() + "_SUPERHEROS_CLASS_GOODVOICE_MONTH";
        }
        String date= df.format(new Date());
        // Example: classesId 7, week, pageNum 2 and pageSize 20 give
        // 7_SUPERHEROS_CLASS_GOODVOICE_WEEK_<yyyyMMdd>_2_20. Without pageNum only the dated prefix
        // is used, so the unpaged list gets its own entry.
        if( pageNum != null){
            key = key + "_" + date+ "_" + pageNum+"_"+pageSize;
        }else{
            key = key + "_" + date;
        }
        Map map = new HashMap();
        map.put("classesId", classesId);
        map.put("uid",uid);
        map.put("timeType",timeType);
        if(pageSize != null){
            map.put("pageSize",pageSize);
            if(pageNum != null){
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        List<SuperVoice> superVoices = null;
        // Requests without a pageSize always go through the cache.
        if (pageSize==null){
            if (iCache.keyExists(key)) {
                 superVoices = (List<SuperVoice>)iCache.get(key);
            }else {
                 superVoices = sqlSession.selectList("classSuperVoices", map);
                iCache.put(key,superVoices);
            }
        }else {
            // Only pages 1 to 10 are cached, which limits the dated entries each class can add per
            // day and page size; later pages query every time. pageNum must be non-null here
            // because it is unboxed for the comparison.
            if(pageNum<=10){
                if (iCache.keyExists(key)) {
                     superVoices = (List<SuperVoice>)iCache.get(key);
                }else {
                     superVoices = sqlSession.selectList("classSuperVoices", map);
                    iCache.put(key,superVoices);
                }
            }else {
                superVoices = sqlSession.selectList("classSuperVoices", map);
            }
        }
        return superVoices;
    }

    /**
     * 班级金牌榜
     * @param classesId 班级id
     * @param uid 个人id
     */
    @Override
    public List<SuperHero> classSuperGoldens(Long classesId, Integer areaId, Long uid, Integer pageNum, Integer pageSize) throws Exception {
        // Queries classSuperGoldens on every call with classesId, uid and the paging entries;
        // there is no cache step.
        Map map = new HashMap();
        map.put("classesId", classesId);
        map.put("uid",uid);
        if(pageSize != null){
            map.put("pageSize",pageSize);
            if(pageNum != null){
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        List<SuperHero> superHeros = sqlSession.selectList("classSuperGoldens", map);
        return superHeros;
    }

    /**
     * 班级关注榜
     * @param classesId 班级id
     * @param uid 个人id
     */
    @Override
    public List<SuperHero> classSuperFollows(Long classesId, Integer areaId, Long uid, Integer pageNum, Integer pageSize) throws Exception {
        // Same map shape as classSuperGoldens, run against classSuperFollows on every call.
        Map map = new HashMap();
        map.put("classesId", classesId);
        map.put("uid",uid);
        if(pageSize != null){
            map.put("pageSize",pageSize);
            if(pageNum != null){
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }

        List<SuperHero> superHeros = sqlSession.selectList("classSuperFollows", map);
        return superHeros;
    }


    @Override
    public List<PrivateSuperVoice> privateVoices(Long uid,Integer areaId,Integer pageNum, Integer pageSize,Date startTime,Date endTime) throws Exception {
        // Uncached. It shares uid, areaId and the date window with privateVoicesCount, so the
        // total for paging comes from the same arguments.
        Map map = new HashMap();
        map.put("uid",uid);
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        if(pageSize != null){
            map.put("pageSize",pageSize);
            if(pageNum != null){
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        map.put("areaId", areaId);
        List<PrivateSuperVoice> superVoices = sqlSession.selectList("privateVoices",map);
        return superVoices;
    }

    @Override
    public Integer privateVoicesCount(Long uid,Integer areaId,Date startTime,Date endTime) throws Exception{
        Map map = new HashMap();
        map.put("uid",uid);
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("areaId", areaId);
        // The selectOne result is returned directly as an Integer; MyBatis throws if the statement
        // yields more than one row.
        return  sqlSession.selectOne("privateVoicesCount",map);
    }

    @Override
    public Integer classSuperVoicesCount(Long classesId, Integer areaId,String timeType) throws Exception {
        // Cached per class, period and day under a key ending in _COUNT, which keeps it apart from
        // the list entries of classSuperVoices. The total does not depend on paging, so the key
        // has no page part.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        String key = "";
        if(timeType.equals("week")) {
            key = classesId.toString() + "_SUPERHEROS_CLASS_GOODVOICE_WEEK_COUNT";
        }else{
            key = classesId.toString() + "_SUPERHEROS_CLASS_GOODVOICE_MONTH_COUNT";
        }
        String date= df.format(new Date());
        key = key + "_" + date;
        Integer total;
        if (iCache.keyExists(key)){
             total = (Integer)iCache.get(key);
        }else {
            Map map = new HashMap();
            map.put("classesId", classesId);
            map.put("timeType",timeType);
            // Only classesId and timeType reach the statement, so uid and paging play no part in
            // the total.
            total = (Integer) sqlSession.selectOne("classSuperVoicesCount", map);
            iCache.put(key,total);
        }
        return total;
    }

    @Override
    public Integer netSuperHerosCount() throws Exception{
        // Undated key: the total stays cached until the cache drops it, unlike the per-day class
        // counts. It never equals the paged netSuperHeros keys, which always carry "_" and a page
        // suffix.
        String key = "SUPERHEROS_ALL_COUNT";
        Integer total;
        if (iCache.keyExists(key)){
             total = (Integer)iCache.get(key);
        }else {
             total = (Integer) sqlSession.selectOne("netSuperHerosCount");
            iCache.put(key,total);
        }
        return total;
    }

    @Override
    public Integer netSuperVoicesCount() throws Exception{
        String key = "SUPERHEROS_ALL_GOODVOICE_COUNT";
        Integer total;
        if (iCache.keyExists(key)){
             total = (Integer)iCache.get(key);
        }else {
             // Same undated caching as netSuperHerosCount, under a key that the paged
             // netSuperVoices entries never use.
             total = (Integer) sqlSession.selectOne("netSuperVoicesCount");
            iCache.put(key,total);
        }
        return total;
    }

    @Override
    public Integer privateRaceVoicesCount(Long uid,Integer areaId,Date startTime,Date endTime) throws Exception{
        Map map = new HashMap();
        map.put("uid",uid);
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("areaId", areaId);
        // Same parameter set as privateVoicesCount, run against the race count statement.
        return  sqlSession.selectOne("privateRaceVoicesCount",map);

    }
    /**
     * 擂台赛英雄榜
     */
    @Override
    public List<SuperVoice> privateRaceVoices(Long uid,Integer areaId,Integer pageNum, Integer pageSize,Date startTime,Date endTime) throws Exception{
        // Uncached. It pairs with privateRaceVoicesCount through the same uid, areaId and date
        // window.
        Map map = new HashMap();
        map.put("uid",uid);
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("areaId", areaId);
        if(pageSize != null){
            map.put("pageSize",pageSize);
            if(pageNum != null){
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        List<SuperVoice> superVoices = sqlSession.selectList("privateRaceVoices",map);
        return superVoices;
    }
    /**
     * 擂台赛排行榜
     */
    @Override
    public List<HashMap> privateRaceRank(Long uid) throws Exception{
        // uid is passed directly as the parameter object rather than inside a map, so the
        // statement receives it as a single value.
        List<HashMap> privateRaceRanks = sqlSession.selectList("privateRaceRank",uid);
        return privateRaceRanks;
    }

    @Override
    public Integer classSuperHerosCount(Long classesId, Integer areaId) throws Exception {
        // classesId alone is passed as the parameter object.
        return  sqlSession.selectOne("classSuperHerosCount",classesId);
    }

    @Override
    public HashMap<String, Object> getLastYearGrowthRecordByUid(Long uid,Date startTime, Date endTime,Integer year) throws Exception {
        // The key combines year and uid only, so a cached record is reused for that year and user
        // even when startTime and endTime differ.
        String key = year+"_LASTYEAR_GROWTHRECORD_"+uid;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", uid);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        HashMap<String, Object> result;
        if (iCache.keyExists(key)){
             result = (HashMap<String, Object>)iCache.get(key);
        }else {
             result = (HashMap<String, Object>) sqlSession.selectOne("getLastYearGrowthRecordByUid", map);
            iCache.put(key,result);
        }
        return result;
    }

    @Override
    public List<SuperHero> netSuperGoldens(Integer pageNum,Integer pageSize) throws Exception {
        // No uid goes into this map. The key carries pageNum and pageSize, so each page window
        // is cached apart.
        String key = "SUPERHEROS_ALL_GOLDMEDAL_COUNT_"+ pageNum + "_" + pageSize;
        Map<String, Object> map = new HashMap<String, Object>();
        if(pageSize != null){
            map.put("pageSize",pageSize);
            if(pageNum != null){
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        List<SuperHero> superHeros;
        if (iCache.keyExists(key)){
             superHeros = (List<SuperHero>)iCache.get(key);
        }else {
             superHeros = sqlSession.selectList("netSuperGoldens", map);
            iCache.put(key,superHeros);
        }
        return superHeros;
    }

    @Override
    public List<SuperHero> classSuperGoldensByTime(Long classesId, Integer areaId, Long uid, Integer pageNum, Integer pageSize, String timeType) throws Exception {
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("classesId", classesId);
        map.put("uid",uid);
        if(pageSize != null){
            map.put("pageSize",pageSize);
            if(pageNum != null){
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        map.put("timeType",timeType);
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        String key = "";
        if(timeType.equals("week")) {
            key = classesId.toString() + "_SUPERHEROS_CLASS_SUPERGOLDENS_WEEK";
        }else{
            key = classesId.toString() + "_SUPERHEROS_CLASS_SUPERGOLDENS_MONTH";
        }
        String date= df.format(new Date());
        // The key carries pageNum and pageSize, so each page of a class and period is cached
        // apart for the day.
        key = key + "_" + date + "_" + pageNum + "_" + pageSize;
        List<SuperHero>  superHeros;
        if (iCache.keyExists(key)){
             superHeros = (List<SuperHero>)iCache.get(key);
        }else {
             superHeros = sqlSession.selectList("classSuperGoldensByTime", map);
            iCache.put(key,superHeros);
        }
        return superHeros;
    }

    @Override
    public List<SuperHero> classSuperHerosByTime(Long classesId, Integer areaId, Long uid, Integer pageNum, Integer pageSize, String timeType) throws Exception {
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("classesId", classesId);
        map.put("uid",uid);
        if(pageSize != null){
            map.put("pageSize",pageSize);
            if(pageNum != null){
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        map.put("timeType", timeType);
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        String key = "";
        if (timeType.equals("week")) {
            key = classesId.toString() + "_SUPERHEROS_CLASS_SUPERHEROS_WEEK";
        } else {
            key = classesId.toString() + "_SUPERHEROS_CLASS_SUPERHEROS_MONTH";
        }
        String date = df.format(new Date());
        // The dated key carries the page and page size, so each page is cached apart per class,
        // period and day.
        key = key + "_" + date + "_" + pageNum + "_" + pageSize;
        List<SuperHero> superHeros;
        if (iCache.keyExists(key)) {
             superHeros = (List<SuperHero>) iCache.get(key);
        } else {
             superHeros = sqlSession.selectList("classSuperHerosByTime", map);
            iCache.put(key, superHeros);
        }
        return superHeros;
    }

}
