/*
 * Implements the medal DAO by forwarding each call to one MyBatis mapped statement on the
 * inherited sqlSession, with no caching and no logic of its own.
 */
package com.zenvafen.api.dao.UnivWordAchive;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.UnivWordAchive;

import java.util.List;

import org.apache.ibatis.session.SqlSession;

public class UnivWordAchiveDaoImpl extends BaseDao implements UnivWordAchiveDao  {

    public UnivWordAchiveDaoImpl() throws Exception {
        super();
    }
    
    /**
     * Assigned after super() so the caller's session replaces whatever the base constructor set.
     */
    public UnivWordAchiveDaoImpl(SqlSession sqlSession) throws Exception {
        super();
        this.sqlSession = sqlSession;
    }
    
    /**添加 **/
    public void add(UnivWordAchive univWordAchive) throws Exception{
        sqlSession.insert("insertUnivWordAchive", univWordAchive);
    }
    
    /**编辑 **/
    public void edit(UnivWordAchive univWordAchive) throws Exception{
        sqlSession.update("updateUnivWordAchive", univWordAchive);
    }
    
    /**获取实体 **/
    public UnivWordAchive get(Integer wordAchiveId) throws Exception{
        UnivWordAchive univWordAchive = (UnivWordAchive) sqlSession.selectOne("getUnivWordAchiveByKey", wordAchiveId);
        return univWordAchive;
    }
    
    /**获取学生勋章 **/
    public List<UnivWordAchive> getUnivWordAchivesByUid(Long uid) throws Exception{
        // selectList returns an empty list, not null, when the user has no medals.
        return sqlSession.selectList("getUnivWordAchivesByUid", uid);
    }
    
    
    /**SEQ **/
    public Integer getSeqId() throws Exception {
        // The sequence value comes from getSeqUnivWordAchive; a null from selectOne is returned
        // unchanged.
        Integer id = (Integer) sqlSession.selectOne("getSeqUnivWordAchive");
        return id;
    }
    
    //昨天解锁的勋章
    public List<UnivWordAchive> getUnivWordAchivesByYesterday() throws Exception {
        // The statement takes no parameter, so the meaning of yesterday is fixed inside the mapped
        // SQL.
        return sqlSession.selectList("getUnivWordAchivesByYesterday");
    }

}
