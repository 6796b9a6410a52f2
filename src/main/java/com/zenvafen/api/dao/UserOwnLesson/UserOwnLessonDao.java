/*
 * Declares the data operations on lessons users own. They cover single and batch add and edit, and
 * granting goods to a class or a user for a time window. They also count and page a user's
 * lessons, read expiry values, find minimum end times over classes or students, and reset or
 * delete a user's lessons. UserOwnLessonDaoImpl carries out each one as a single MyBatis statement
 * call, except edits, which issues one update per element.
 */
package com.zenvafen.api.dao.UserOwnLesson;

import com.zenvafen.api.dto.UserOwnLessonDto;
import com.zenvafen.api.entity.UserOwnLesson;

import java.util.Date;
import java.util.List;

public interface UserOwnLessonDao {
    void add(UserOwnLesson UserOwnLesson) throws Exception;

    void edit(UserOwnLesson UserOwnLesson) throws Exception;

    /**
     * Returns null when no row matches all three keys; the implementation fails if more than one
     * row matches.
     */
    UserOwnLesson get(Long uid, Integer goodsId, Integer areaid) throws Exception;

    void adds(List<UserOwnLesson> UserOwnLessons) throws Exception;

    void sendGoodsToClass(Long classesId, Integer goodsId, Date startTime, Date endTime, Integer areaid) throws Exception;

    void sendUserOwnLessonsToUser(Long userId, Integer goodsId, Date startTime, Date endTime, Integer areaid) throws Exception;

    Integer getUserOwnLessonCount(Long uid, Integer areaId) throws Exception;

    Integer getUserOwnLessonCountByUidForEffect(Long uid, Integer areaId) throws Exception;

    /**
     * pageNum is 1-based and is used only when pageSize is also given; with pageSize null, every
     * row comes back.
     */
    List<UserOwnLessonDto> getUserOwnLessonByUid(Long uid, Integer areaId, Integer pageNum, Integer pageSize) throws Exception;

    UserOwnLesson getLastLessonByUid(Long uid, Integer areaid) throws Exception;

    void edits(List<UserOwnLesson> ownLessons) throws Exception;

    //用户最晚一到期课程
    String getExpireLesson(Long uid, Integer areaId) throws Exception;

    //用户最早到期课程
    String getEarliestLesson(Long uid, Integer areaId) throws Exception;

    List<Integer> getFreeRecommGoods(Long uid) throws Exception;

    Date getMinTimeByGoodsIdByClassesId(Integer goodsId,Long classesId) throws Exception;

    /**
     * 获取课程在班级范围内最小的endtime
     * @param goodsId
     * @param classesIds
     */
    Date getMinTimeByGoodsIdByClassesIds(Integer goodsId,List<Long> classesIds) throws Exception;

    Date getMinTimeByGoodsIdBystudentIds(Integer goodsId,List<Long> studentIds) throws Exception;

    List<UserOwnLesson> getUserOwnLessonByGoodsIdByUids(Integer goodsId,List<Long> studentIds) throws Exception;

    List<UserOwnLesson> getUserOwnLessonByGoodsIdByClassesIds(Integer goodsId,List<Long> classesIds) throws Exception;

    List<UserOwnLessonDto> getBaseGoodsByUid(Long uid, Integer areaId, Integer pageNum, Integer pageSize) throws Exception;

    /**
     * Takes no goods id, so the only filter the statement receives is uid.
     */
    void resetTimes(Long uid, Date startTime, Date endTime) throws Exception;

    void resetEndTime(Long uid, Date endTime) throws Exception;

    void resetEndTimeByYears(Long uid, Integer refundYears) throws Exception;

    void deleteUserOwnLessonByUidAndGoodsIds(Long uid, List<Integer> goodsIds) throws Exception;
}
