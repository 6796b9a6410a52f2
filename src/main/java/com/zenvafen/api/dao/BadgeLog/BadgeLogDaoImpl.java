/*
 * Implements the badge log operations by handing each call to a MyBatis SqlSession held in the
 * inherited sqlSession field, naming a mapped statement by its id. Queries with several arguments
 * pack them into a HashMap whose keys are the parameter names the statements read. The session is
 * either left to the BaseDao constructor or passed in, so callers can share one session across
 * several DAOs.
 */
package com.zenvafen.api.dao.BadgeLog;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.BadgeLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class BadgeLogDaoImpl extends BaseDao implements BadgeLogDao {

    public BadgeLogDaoImpl() throws Exception {
        super();
    }

    /**
     * Uses the given session in place of whatever the superclass constructor provides, so this
     * DAO's work runs inside that session's transaction.
     */
    public BadgeLogDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    public void add(BadgeLog badgeLog) throws Exception {
        sqlSession.insert("insertBadgeLog", badgeLog);
    }

    public void edit(BadgeLog badgeLog) throws Exception {
        sqlSession.update("updateBadgeLog", badgeLog);
    }

    public BadgeLog get(Integer badgeLogId) throws Exception {
        // selectOne returns null when no row matches and throws if more than one row does.
        BadgeLog badgeLog = (BadgeLog) sqlSession.selectOne("getBadgeLogByKey", badgeLogId);
        return badgeLog;
    }

    public Long getSeqId() throws Exception {
        Long id = (Long) sqlSession.selectOne("getSeqBadgeLog");
        return id;
    }

    public List<BadgeLog> getBadgeLogsByUserId(Long userId, Integer areaid) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", userId);
        // The key here is lowercase areaid, unlike the areaId used by the two map queries below;
        // each key must match the name its mapped statement reads.
        map.put("areaid", areaid);
        return sqlSession.selectList("getBadgeLogsByUserId", map);
    }

    /**
     * 获得勋章
     *
     * @param uid
     * @param areaId
     * @return
     * @throws Exception
     */
    public List<HashMap> getMedalByUid(Long uid, Integer areaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", uid);
        map.put("areaId", areaId);
        return sqlSession.selectList("getMedalByUid", map);
    }

    /**
     * 获得徽章
     *
     * @param uid
     * @param areaId
     * @return
     * @throws Exception
     */
    public List<HashMap> getBadgeByUid(Long uid, Integer areaId) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", uid);
        map.put("areaId", areaId);
        return sqlSession.selectList("getMedalByUid", map);
    }
}
