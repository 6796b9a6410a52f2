/*
 * Implements PointLogDao over the MyBatis SqlSession held in the BaseDao field, sending each call
 * to a named mapped statement.
 */
package com.zenvafen.api.dao.PointLog;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.PointLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class PointLogDaoImpl extends BaseDao implements PointLogDao {
    public PointLogDaoImpl() throws Exception {
    }

    /**
     * Every later call runs on this session, and this class never opens, commits or closes it.
     */
    public PointLogDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }
    @Override
    public void add(PointLog pointLog) throws Exception {
        sqlSession.insert("insertPointLog",pointLog);
    }

    @Override
    public void edit(PointLog pointLog) throws Exception {
        sqlSession.update("updatePointLog",pointLog);
    }

    @Override
    public PointLog get(Integer pointLogId) throws Exception {
        PointLog pointLog =sqlSession.selectOne("getPointLogByKey",pointLogId);
        return pointLog;
    }

    @Override
    public Long getSeqId() throws Exception {
        Long id =sqlSession.selectOne("getSeqPointLog");
        return id;
    }

    @Override
    public List<PointLog> getPointLogsByUid(Long uid,Integer areaid) throws Exception {
        // The two arguments are packed into one map because the statement takes a single parameter
        // object, so its SQL must read them by the keys uid and areaid, lowercase as written here.
        Map<String,Object> map = new HashMap<>();
        map.put("uid",uid);
        map.put("areaid",areaid);
        return sqlSession.selectList("getPointLogsByUid",map);
    }

    @Override
    public Integer getTotalPointByUid(Long uid,Integer areaid) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("uid",uid);
        map.put("areaid",areaid);
        // Kept as Integer, so a null from selectOne passes straight through, and a caller that
        // unboxes it to int would then throw.
        Integer total = sqlSession.selectOne("getTotalPointByUid",map);
        return total;
    }
}
