/*
 * Declares persistence for per-user unit completion statistics, keyed by user id, unit id and area
 * id. It offers single-record add, edit and lookup, counts paired with paged lists by user (scoped
 * to an area) or by unit, and batch delete and insert over lists of records. It also has a
 * per-user query narrowed by book and area, and a fetch of every record marked as learned. The
 * batch delete and insert take the same record type, so one list can drive both.
 */
package com.zenvafen.api.dao.UnivFinishLessonStat;

import com.zenvafen.api.entity.UnivFinishLessonStat;

import java.util.List;

/**
 * Each count method takes the same filter arguments as its paged list method, apart from paging,
 * so the two can be used together for one page of results.
 */
public interface UnivFinishLessonStatDao {

    /**
     * 新增一条对象
     * 
     * @param finishLessonStat
     * @throws Exception
     */
    void add(UnivFinishLessonStat finishLessonStat) throws Exception;

    /**
     * 编辑一条对象
     * 
     * @param finishLessonStat
     * @throws Exception
     */
    void edit(UnivFinishLessonStat finishLessonStat) throws Exception;

    /**
     * 获取一条对象
     * 
     * @param uid
     * @param unitId
     * @param areaid
     * @throws Exception
     */
    UnivFinishLessonStat get(Long uid, Integer unitId, Integer areaid) throws Exception;

    /**
     * 根据uid获取finishLesson数量
     * 
     * @param uid
     * @return
     * @throws Exception
     */
    Integer getUnivFinishLessonStatsCountByUid(Long uid, Integer areaid) throws Exception;

    /**
     * 根据uid获取finishLesson
     * 
     * @param uid
     * @param pageNum
     * @param pageSize
     * @return
     * @throws Exception
     */
    List<UnivFinishLessonStat> getUnivFinishLessonStatsByUid(Long uid, Integer pageNum, Integer pageSize,Integer areaid) throws Exception;

    /**
     * 根据UnitId获取finishLesson数量
     * 
     * @param unitId
     * @return
     * @throws Exception
     */
    Integer getUnivFinishLessonStatsCountByUnitId(Integer unitId) throws Exception;

    /**
     * 根据UnitId获取finishLesson
     * 
     * @param unitId
     * @param pageNum
     * @param pageSize
     * @return
     * @throws Exception
     */
    List<UnivFinishLessonStat> getUnivFinishLessonStatsByUnitId(Integer unitId, Integer pageNum, Integer pageSize) throws Exception;

    /**
     * 删除历史的单元已学会统计列表
     *
     * @param finishLessonStatsList
     * @throws Exception
     */
    void deleteOldUnivFinishLessons(List<UnivFinishLessonStat> finishLessonStatsList) throws Exception;

    /**
     * 添加新的单元已学会统计列表
     *
     * @param finishLessonStatsList
     * @throws Exception
     */
    void insertNewUnivFinishLessons(List<UnivFinishLessonStat> finishLessonStatsList) throws Exception;

    /**
     * 查询用户所有单元已学会记录
     * 
     * @param uid
     * @param bookId
     * @param areaid
     * @return
     * @throws Exception
     */
    List<UnivFinishLessonStat> UnivlessonQueryStatForUser(Long uid, Integer bookId, Integer areaid) throws Exception;
    
    /**
     * 获取单元已学会统计中所有学会的记录
     * 
     * @return
     * @throws Exception
     */
    List<UnivFinishLessonStat> getUnivFinishLessonsByYes() throws Exception;
    

}
