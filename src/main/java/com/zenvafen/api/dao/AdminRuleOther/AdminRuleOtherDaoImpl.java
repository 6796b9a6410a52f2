/*
 * Implements AdminRuleOtherDao by passing each call to a MyBatis SqlSession as a named statement,
 * with the entity, a list or a small parameter map as its argument. The session comes either from
 * BaseDao or from the constructor. No method here commits or closes it, so transaction control
 * stays with whoever owns the session.
 */
package com.zenvafen.api.dao.AdminRuleOther;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.AdminRuleOther;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class AdminRuleOtherDaoImpl extends BaseDao implements AdminRuleOtherDao {

    /**
     * Assigns no session itself, so the query methods use whatever sqlSession BaseDao leaves in
     * place.
     */
    public AdminRuleOtherDaoImpl() throws Exception {
    }

    public AdminRuleOtherDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession=sqlSession;

    }
    
    @Override
    public void add(AdminRuleOther adminRuleOther) throws Exception {
        this.sqlSession.insert("AdminRuleOther.add",adminRuleOther);
    }

    @Override
    public void adds(List<AdminRuleOther> adminRuleOthers) throws Exception {
        // The whole list is passed as the single parameter of one statement call rather than
        // inserted row by row.
        this.sqlSession.insert("insertAdminRuleOthers",adminRuleOthers);
    }

    @Override
    public void deletes(Long adminId, Integer roleType) throws Exception {
        Map<String, Object> map = new HashMap<String,Object>();
        map.put("adminId",adminId);
        map.put("roleType",roleType);
        this.sqlSession.insert("deleteAdminRuleOthers",map);
    }

    @Override
    public List<AdminRuleOther> selectAdminRuleOthers(Long adminId, Integer roleType,Integer subRoleType) throws Exception {
        Map<String, Object> map = new HashMap<String,Object>();
        map.put("adminId",adminId);
        map.put("roleType",roleType);
        map.put("subRoleType",subRoleType);
        return this.sqlSession.selectList("selectAdminRuleOthers",map);
    }
}
