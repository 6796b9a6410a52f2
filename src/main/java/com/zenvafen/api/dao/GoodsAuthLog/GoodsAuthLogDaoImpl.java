/*
 * Implements GoodsAuthLogDao by handing each call to a MyBatis SqlSession under a named mapped
 * statement, so the SQL itself lives in mapper configuration keyed by these strings. Queries with
 * several arguments pack them into a map whose keys must match the statement's placeholders. The
 * session is either injected through the constructor or left to the inherited BaseDao field, and
 * nothing here commits or closes it.
 */
package com.zenvafen.api.dao.GoodsAuthLog;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.GoodsAuthLog;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class GoodsAuthLogDaoImpl extends BaseDao implements GoodsAuthLogDao {

    public GoodsAuthLogDaoImpl() throws Exception{ }

    public GoodsAuthLogDaoImpl(SqlSession sqlSession) throws Exception{
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(GoodsAuthLog goodsAuthLog) throws Exception {
        sqlSession.insert("insertGoodsAuthLog", goodsAuthLog);
    }

    @Override
    public void edit(GoodsAuthLog goodsAuthLog) throws Exception {
        sqlSession.update("updateGoodsAuthLog", goodsAuthLog);
    }

    @Override
    public GoodsAuthLog get(Long goodsauthlogid) throws Exception {
        GoodsAuthLog goodsAuthLog = sqlSession.selectOne("getGoodsAuthLog", goodsauthlogid);
        return goodsAuthLog;
    }

    @Override
    public void adds(List<GoodsAuthLog> goodsAuthLogs) throws Exception {
        sqlSession.insert("insertGoodsAuthLogsBatch", goodsAuthLogs);
    }

    @Override
    public List<GoodsAuthLog> getGoodsAuthLogsByUid(Long uid, Integer pageNum, Integer pageSize, Boolean isAll) throws Exception {
        Map<String, Object> map = new HashMap<>();
        // Paging keys are added only when pageNum is present, so a null pageNum leaves the
        // statement without pageSize and offset. When pageNum is given, pageSize must be non-null,
        // because unboxing a null would throw. Example: pageNum 3 with pageSize 20 gives offset
        // 40.
        if(pageNum != null){
            int offset = (pageNum-1)*pageSize;
            map.put("pageSize", pageSize);
            map.put("offset", offset);
        }
        map.put("uid", uid);
        map.put("isAll", isAll);
        return sqlSession.selectList("getGoodsAuthLogsByUid", map);
    }

    @Override
    public Integer getGoodsAuthLogsByUidCount(Long uid) throws Exception {
        return sqlSession.selectOne("getGoodsAuthLogsByUidCount", uid);
    }

    @Override
    public Integer userAuthCountTotalByEndTimeTwo(Date endTime) throws Exception {
        return sqlSession.selectOne("userAuthCountTotalByEndTimeTwo", endTime);
    }

    @Override
    public Integer getCountByUidAndAuthType(Long uid, Integer authType) throws Exception {
        Map<String, Object> map = new HashMap();
        map.put("uid", uid);
        map.put("authType", authType);
        return sqlSession.selectOne("getCountByUidAndAuthType", map);
    }

    @Override
    public List<GoodsAuthLog> getMockLogs(Long uid, Integer pageNum, Integer pageSize) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("pageSize", pageSize);
        // Unlike the uid listing, paging is mandatory here: a null pageNum or pageSize throws on
        // unboxing. The authType key is always fixed at 5.
        map.put("offset", (pageNum-1)*pageSize);
        map.put("authType", 5);
        return sqlSession.selectList("getMockLogs", map);
    }
}
