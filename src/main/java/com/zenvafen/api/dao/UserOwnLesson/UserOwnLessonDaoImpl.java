/*
 * Maps each operation on a user's owned lessons to one MyBatis mapped statement through the
 * SqlSession in the inherited sqlSession field. Most methods pack their arguments into a HashMap
 * whose keys must match, by exact spelling, the names the named statement reads. They then call
 * insert, update, delete, selectOne or selectList. Single-value lookups use selectOne, so they
 * return null when no row matches and fail if the statement yields more than one row. No method
 * here commits or rolls back, so transaction boundaries belong to whoever owns the session.
 */
package com.zenvafen.api.dao.UserOwnLesson;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.UserOwnLessonDto;
import com.zenvafen.api.entity.UserOwnLesson;
import com.zenvafen.api.repository.Repository;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UserOwnLessonDaoImpl extends BaseDao implements UserOwnLessonDao {

    /**
     * Assigns nothing, so sqlSession keeps whatever value BaseDao gives it; every method
     * dereferences that field, so it must be set before any call.
     */
    public UserOwnLessonDaoImpl() throws Exception {
    }

    /**
     * 构造函数
     *
     * @param sqlSession
     * @throws Exception
     */
    public UserOwnLessonDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    /**
     * 新增
     *
     * @param userOwnLesson
     */
    @Override
    public void add(UserOwnLesson userOwnLesson) throws Exception {
        sqlSession.insert("insertUserOwnLesson", userOwnLesson);
    }

    /**
     * 编辑
     *
     * @param userOwnLesson
     */
    @Override
    public void edit(UserOwnLesson userOwnLesson) throws Exception {
        sqlSession.update("updateUserOwnLesson", userOwnLesson);
    }

    /**
     * 根据key获取对象
     *
     * @param uid     用户ID
     * @param goodsId 商品ID
     * @return 返回一个UserOwnLesson
     */
    @Override
    public UserOwnLesson get(Long uid, Integer goodsId, Integer areaid) throws Exception {
        // This method uses the lowercase key "areaid", unlike the "areaId" used by the count and
        // list methods; each spelling must match its own statement.
        Map map = new HashMap();
        map.put("uid", uid);
        map.put("goodsId", goodsId);
        map.put("areaid", areaid);

        // Null comes back when the user owns nothing matching uid, goodsId and areaid.
        UserOwnLesson userOwnLesson = sqlSession.selectOne("getUserOwnLessonByKey", map);
        return userOwnLesson;
    }

    /**
     * 批量新增
     *
     * @param userOwnLessons
     */
    @Override
    public void adds(List<UserOwnLesson> userOwnLessons) throws Exception {
        // A null list throws NullPointerException here. An empty list sends nothing to the
        // database, so the batch statement never runs without rows.
        if (userOwnLessons.size() > 0) {
            sqlSession.insert("insertUserOwnLessonBatch", userOwnLessons);
        }
    }

    /**
     * 班级发课程
     *
     * @param classesId
     * @param goodsId
     * @param startTime
     * @param endTime
     * @param areaid
     */
    @Override
    public void sendGoodsToClass(Long classesId, Integer goodsId, Date startTime, Date endTime, Integer areaid) throws Exception {
        Map map = new HashMap();
        map.put("classesId", classesId);
        map.put("goodsId", goodsId);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("areaid", areaid);
        // No check is made here on classesId, on the dates or on their order; everything goes to
        // the statement as given.
        sqlSession.insert("sendUserOwnLessonsToClass", map);
    }

    /**
     * 老师/助教发课程
     *
     * @param userId
     * @param goodsId
     * @param startTime
     * @param endTime
     * @param areaid
     */
    @Override
    public void sendUserOwnLessonsToUser(Long userId, Integer goodsId, Date startTime, Date endTime, Integer areaid) throws Exception {
        Map map = new HashMap();
        map.put("userId", userId);
        map.put("goodsId", goodsId);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("areaid", areaid);
        // Takes the same parameter set as sendGoodsToClass, except that the first key is userId
        // and the statement is sendUserOwnLessonsToTeacher.
        sqlSession.insert("sendUserOwnLessonsToTeacher", map);
    }

    /**
     * 统计用户拥有的课程总数
     *
     * @param uid
     * @return
     */
    @Override
    public Integer getUserOwnLessonCount(Long uid, Integer areaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", uid);
        map.put("areaId", areaId);
        // The count comes back boxed; a caller that unboxes it fails if the statement yields no
        // row.
        return sqlSession.selectOne("getUserOwnLessonCountByUid", map);
    }

    /**
     * 统计用户有效课程总数（排除指定书籍）
     * @param uid
     * @param areaId
     * @return
     * @throws Exception
     */
    @Override
    public Integer getUserOwnLessonCountByUidForEffect(Long uid, Integer areaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", uid);
        map.put("areaId", areaId);
        // The exclusion list is fetched from Repository on every call, so the count always uses
        // whatever that call returns at that moment.
        List<Integer> exincludeCsbookIds = Repository.getExincludeCsbookIds();
        if(exincludeCsbookIds!= null && exincludeCsbookIds.size()>0 ){
            map.put("exincluedBookIds", exincludeCsbookIds);
        }else {
            // A null list and an empty list both end up as null under the same key, so the
            // statement always finds the key and only has to test it for null.
            map.put("exincluedBookIds", null);
        }
        Integer ownLessoncount = sqlSession.selectOne("getUserOwnLessonCountByUidForEffect", map);
        return ownLessoncount;
    }

    /**
     * 获取用户所拥有的课程
     *
     * @param uid
     * @return
     */
    @Override
    public List<UserOwnLessonDto> getUserOwnLessonByUid(Long uid, Integer areaId, Integer pageNum, Integer pageSize) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", uid);
        // Paging is optional: without pageSize neither paging key is set, and a pageNum given
        // without pageSize is ignored.
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                // The offset is the number of rows to skip for a 1-based page; for example,
                // pageNum 3 with pageSize 20 gives (3 - 1) * 20 = 40.
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }

        map.put("areaId", areaId);
        return sqlSession.selectList("getUserOwnLessonByUid", map);
    }

    /**
     * 获取用户所拥有的最后一课
     *
     * @param uid
     * @return
     */
    @Override
    public UserOwnLesson getLastLessonByUid(Long uid, Integer areaid) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", uid);
        map.put("areaid", areaid);
        // Which lesson counts as last is decided by the getLastLessonByUid statement; null means
        // the user has no matching lesson in that area.
        UserOwnLesson userownlesson = sqlSession.selectOne("getLastLessonByUid", map);
        return userownlesson;
    }

    /**
     * 批量更新
     *
     * @param userOwnLessons
     */
    @Override
    public void edits(List<UserOwnLesson> userOwnLessons) throws Exception {
        // Runs updateUserOwnLesson, the statement edit uses, once per element in list order. If
        // one update throws, the earlier ones have already been issued on the session and the
        // later ones are skipped.
        for (int i = 0; i < userOwnLessons.size(); i++) {
            sqlSession.update("updateUserOwnLesson", userOwnLessons.get(i));
        }
    }

    /**
     * 获取用户最晚到期课程课
     *
     * @param uid
     * @return
     */
    @Override
    public String getExpireLesson(Long uid, Integer areaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", uid);
        map.put("areaId", areaId);
        // The result is typed String, as in getEarliestLesson, and is null when the statement
        // yields no row.
        return sqlSession.selectOne("getExpireLessonByUid", map);
    }

    /**
     * 获取用户最早到期的课程
     * @param uid
     * @param areaId
     * @return
     * @throws Exception
     */
    @Override
    public String getEarliestLesson(Long uid, Integer areaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", uid);
        map.put("areaId", areaId);
        return sqlSession.selectOne("getEarliestLessonByUid", map);
    }

    /**
     * 获取用户已有的免费课程
     *
     * @param uid
     * @return
     * @throws Exception
     */
    @Override
    public List<Integer> getFreeRecommGoods(Long uid) throws Exception {
        // Passes uid itself as the parameter object rather than a map, and supplies no area key,
        // unlike the other per-user lookups.
        return sqlSession.selectList("getFreeRecommGoods", uid);
    }

    /**
     * 查询班级中课程endtime最小时间
     *
     * @param goodsId
     * @param classesId
     * @return
     * @throws Exception
     */
    @Override
    public Date getMinTimeByGoodsIdByClassesId(Integer goodsId, Long classesId) throws Exception {
        Map map = new HashMap();
        map.put("goodsId", goodsId);
        map.put("classesId", classesId);
        // Yields the single Date the statement selects, or null when nothing matches goodsId and
        // classesId.
        return sqlSession.selectOne("getMinTimeByGoodsIdByClassesId", map);
    }

    /**
     * 查询用户在班级中课程endtime最小时间
     *
     * @param goodsId
     * @param studentIds
     * @return
     * @throws Exception
     */
    @Override
    public Date getMinTimeByGoodsIdBystudentIds(Integer goodsId, List<Long> studentIds) throws Exception {
        Map map = new HashMap();
        map.put("goodsId", goodsId);
        map.put("studentIds", studentIds);
        // The id list goes in unchanged under studentIds; how an empty or null list behaves is
        // decided by the statement.
        return sqlSession.selectOne("getMinTimeByGoodsIdBystudentIds", map);
    }

    /**
     * 根据课程ID和用户ID列表查询用户拥有的课程
     *
     * @param goodsId
     * @param studentIds
     * @return
     * @throws Exception
     */
    @Override
    public List<UserOwnLesson> getUserOwnLessonByGoodsIdByUids(Integer goodsId, List<Long> studentIds) throws Exception {
        Map map = new HashMap();
        map.put("goodsId", goodsId);
        map.put("studentIds", studentIds);
        // Uses the same keys, goodsId and studentIds, as getMinTimeByGoodsIdBystudentIds, so both
        // statements receive identically shaped maps.
        return sqlSession.selectList("getUserOwnLessonByGoodsIdByUids", map);
    }

    /**
     * 根据课程ID和班级ID列表查询用户拥有的课程
     *
     * @param goodsId
     * @param classesIds
     * @return
     * @throws Exception
     */
    @Override
    public List<UserOwnLesson> getUserOwnLessonByGoodsIdByClassesIds(Integer goodsId, List<Long> classesIds) throws Exception {
        Map map = new HashMap();
        map.put("goodsId", goodsId);
        map.put("classesIds", classesIds);
        return sqlSession.selectList("getUserOwnLessonByGoodsIdByClassesIds", map);
    }

    /**
     * 获取课程在班级范围内最小的endtime
     *
     * @param goodsId
     * @param classesIds
     */
    @Override
    public Date getMinTimeByGoodsIdByClassesIds(Integer goodsId, List<Long> classesIds) throws Exception {
        Map map = new HashMap();
        map.put("goodsId", goodsId);
        map.put("classesIds", classesIds);
        return sqlSession.selectOne("getMinTimeByGoodsIdByClassesIds", map);
    }

    /**
     * 获取基础课程
     *
     * @param uid
     * @param areaId
     * @return
     * @throws Exception
     */
    @Override
    public List<UserOwnLessonDto> getBaseGoodsByUid(Long uid, Integer areaId, Integer pageNum, Integer pageSize) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", uid);
        map.put("areaId", areaId);
        // Paging works as in getUserOwnLessonByUid: pageNum 2 with pageSize 10 gives offset 10,
        // and no pageSize means no paging keys at all.
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        return sqlSession.selectList("getBaseGoodsByUid", map);
    }

    /**
     * 重置用户所拥有课程的开始时间和到期时间
     *
     * @param uid
     * @param startTime
     * @param endTime
     * @throws Exception
     */
    @Override
    public void resetTimes(Long uid, Date startTime, Date endTime) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", uid);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        // No goods or area key is passed, so the statement can narrow rows only by uid.
        sqlSession.update("resetUserOwnlessonTimes",map);
    }

    /**
     * 重置用户所拥有课程的到期时间
     *
     * @param uid
     * @param endTime
     * @throws Exception
     */
    @Override
    public void resetEndTime(Long uid, Date endTime) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", uid);
        map.put("endTime", endTime);
        // Has the same scope as resetTimes, but supplies only endTime.
        sqlSession.update("resetUserOwnlessonEndTime",map);
    }

    /**
     * 按年数重置用户所拥有课程的到期时间
     *
     * @param uid
     * @param refundYears
     * @throws Exception
     */
    @Override
    public void resetEndTimeByYears(Long uid, Integer refundYears) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", uid);
        map.put("refundYears", refundYears);
        // Passes a year count instead of a date, so the new end time is worked out by the
        // statement, not here.
        sqlSession.update("resetUserOwnlessonEndTimeByYears",map);
    }

    /**
     * 删除UserOwnlesson
     * @param uid
     * @param goodsIds
     * @throws Exception
     */
    @Override
    public void deleteUserOwnLessonByUidAndGoodsIds(Long uid, List<Integer> goodsIds) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", uid);
        map.put("goodsIds", goodsIds);
        // goodsIds is passed unchanged; whether an empty list deletes nothing or fails depends on
        // the statement.
        sqlSession.delete("deleteUserOwnLessonByUidAndGoodsIds",map);
    }
}
