/*
 * Implements the unit completion statistics DAO over the SqlSession inherited from BaseDao. Every
 * method turns its arguments into a single parameter object, either the value itself, a list, or a
 * HashMap keyed by the statement's parameter names. It then runs the named MyBatis statement.
 * Paging is changed into pageSize and offset keys here, in the same way in both paged queries. The
 * session must be set before use, and all calls run on it.
 */
package com.zenvafen.api.dao.UnivFinishLessonStat;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivFinishLessonStat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivFinishLessonStatDaoImpl extends BaseDao implements UnivFinishLessonStatDao {
    /**
     * constructor function
     * 
     * @throws Exception
     */
    public UnivFinishLessonStatDaoImpl() throws Exception {
    }

    /**
     * constructor function
     * 
     * @param sqlSession
     * @throws Exception
     */
    public UnivFinishLessonStatDaoImpl(SqlSession sqlSession) throws Exception {
        // Ties this DAO to the caller's session, so its writes share that session's transaction.
        super();
        this.sqlSession = sqlSession;
    }

    /**
     * 新增一条对象
     * 
     * @param finishLessonStat
     * @throws Exception
     */
    @Override
    public void add(UnivFinishLessonStat finishLessonStat) throws Exception {
        // Inserts the entity as given; any key fields must already be set on it by the caller.
        sqlSession.insert("insertUnivFinishLessonStat", finishLessonStat);
    }

    /**
     * 编辑一条对象
     * 
     * @param finishLessonStat
     * @throws Exception
     */
    @Override
    public void edit(UnivFinishLessonStat finishLessonStat) throws Exception {
        // Update driven entirely by the entity's fields, including the ones the statement uses to
        // find the row.
        sqlSession.update("updateUnivFinishLessonStat", finishLessonStat);
    }

    /**
     * 获取finishLessonStat
     * 
     * @param uid
     * @param unitId
     * @param areaid
     * @return
     * @throws Exception
     */
    @Override
    public UnivFinishLessonStat get(Long uid, Integer unitId, Integer areaid) throws Exception {
        // uid, unitId and areaid together form the lookup key; selectOne throws if more than one
        // row matches.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", uid);
        map.put("unitId", unitId);
        map.put("areaid", areaid);
        UnivFinishLessonStat finishLessonStat = sqlSession.selectOne("getUnivFinishLessonStatByKey",
                map);
        return finishLessonStat;
    }

    /**
     * 根据uid获取FinishLesson数量
     * 
     * @param uid
     * @return
     * @throws Exception
     */
    @Override
    public Integer getUnivFinishLessonStatsCountByUid(Long uid, Integer areaid) throws Exception {
        // Filters on both uid and areaid, like the paged listing by uid, so the count matches that
        // listing's total.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", uid);
        map.put("areaid", areaid);
        return sqlSession.selectOne("getUnivFinishLessonStatsCountByUid", map);
    }

    /**
     * 根据uid获取FinishLesson
     * 
     * @param uid
     * @param pageNum
     * @param pageSize
     * @return
     * @throws Exception
     */
    @Override
    public List<UnivFinishLessonStat> getUnivFinishLessonStatsByUid(Long uid, Integer pageNum,
            Integer pageSize,Integer areaid) throws Exception {
        Map map = new HashMap();
        map.put("uid", uid);
        map.put("areaid", areaid);
        // Paging keys are added only with a pageSize; pageNum alone is ignored. For example,
        // pageNum 1 with pageSize 15 gives offset 0, and pageNum 4 gives offset 45.
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        return sqlSession.selectList("getUnivFinishLessonStatsByUid", map);
    }

    /**
     * 根据unitId获取finishLesson数量
     * 
     * @param unitId
     * @return
     * @throws Exception
     */
    @Override
    public Integer getUnivFinishLessonStatsCountByUnitId(Integer unitId) throws Exception {
        // Unit counts take only the unit id, with no area filter.
        return sqlSession.selectOne("getUnivFinishLessonStatsCountByUnitId", unitId);
    }

    /**
     * 根据unitId获取finishLesson
     * 
     * @param unitId
     * @param pageNum
     * @param pageSize
     * @return
     * @throws Exception
     */
    @Override
    public List<UnivFinishLessonStat> getUnivFinishLessonStatsByUnitId(Integer unitId,
            Integer pageNum, Integer pageSize) throws Exception {
        Map map = new HashMap();
        map.put("unitId", unitId);
        // Same paging rule as the uid listing: offset is (pageNum-1)*pageSize, and it is added
        // only when both values are given.
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        return sqlSession.selectList("getUnivFinishLessonStatsByUnitId", map);
    }

    /**
     * 删除历史的单元已学会统计列表
     *
     * @param finishLessonStatsList
     * @throws Exception
     */
    @Override
    public void deleteOldUnivFinishLessons(List<UnivFinishLessonStat> finishLessonStatsList) throws Exception {
        // MyBatis exposes a List parameter to the statement under the name list. The statement
        // therefore decides how each record's fields pick rows to delete.
        sqlSession.delete("deleteOldUnivFinishLessons", finishLessonStatsList);
    }

    /**
     * 添加新的单元已学会统计列表
     *
     * @param finishLessonStatsList
     * @throws Exception
     */
    @Override
    public void insertNewUnivFinishLessons(List<UnivFinishLessonStat> finishLessonStatsList) throws Exception {
        // The whole list goes to one insert call, so all records share this session's transaction
        // with the delete above.
        sqlSession.insert("insertNewUnivFinishLessons", finishLessonStatsList);
    }

    /**
     * 查询用户所有单元已学会记录
     * 
     * @param uid
     * @param bookId
     * @param areaid
     * @return
     * @throws Exception
     */
    @Override
    public List<UnivFinishLessonStat> UnivlessonQueryStatForUser(Long uid, Integer bookId, Integer areaid)
            throws Exception {
        // The uid, areaid and bookId keys are all set even when null, and the statement decides
        // how nulls filter.
        Map map = new HashMap();
        map.put("uid", uid);
        map.put("areaid", areaid);
        map.put("bookId", bookId);
        return sqlSession.selectList("UnivlessonQueryStatForUser", map);
    }

    /**
     * 获取单元已学会统计中所有学会的记录
     * 
     * @return
     * @throws Exception
     */
    @Override
    public List<UnivFinishLessonStat> getUnivFinishLessonsByYes() throws Exception {
        // No parameters: every matching record in the table is returned at once, with no paging.
        return sqlSession.selectList("getUnivFinishLessonsByYes");
    }
    
    
    
}
