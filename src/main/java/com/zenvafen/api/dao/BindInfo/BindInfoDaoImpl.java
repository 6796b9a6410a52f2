/*
 * Implements the binding operations on the inherited MyBatis SqlSession, with each method running
 * one mapped statement by id. Lookups by openId put openId, userType and sometimes type into a
 * parameter map, while single-value queries pass the id directly as the parameter. Removal goes
 * through an update statement rather than a delete, so what it changes on the row is set by the
 * mapped SQL.
 */
package com.zenvafen.api.dao.BindInfo;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.WeixinName;
import com.zenvafen.api.entity.BindInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class BindInfoDaoImpl extends BaseDao implements BindInfoDao {

    public BindInfoDaoImpl() throws Exception {
        super();
    }

    public BindInfoDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    public void add(BindInfo bindInfo) throws Exception {
        sqlSession.insert("insertBindInfo", bindInfo);
    }

    public void edit(BindInfo bindInfo) throws Exception {
        sqlSession.update("updateBindInfo", bindInfo);
    }

    public BindInfo get(String openId, Integer userType) throws Exception {
        Map map = new HashMap();
        map.put("openId", openId);
        map.put("userType", userType);
        // Returns null when no binding matches; more than one matching row makes selectOne throw.
        BindInfo bindInfo = (BindInfo) sqlSession.selectOne("getBindInfoByKey", map);
        return bindInfo;
    }

    public List<WeixinName> getBindInfoByClassesId(Long classesid) throws Exception {
        List<WeixinName> list = sqlSession.selectList("getBindInfoByClassesId", classesid);
        return list;
    }


    /**
     * 删除绑定信息
     */
    public void del(String openId, Integer userType, Integer type) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("openId", openId);
        map.put("userType", userType);
        map.put("type", type);
        // Issued through update, which returns an affected-row count that this method discards.
        sqlSession.update("delBindInfo", map);
    }

    /**
     * 通过用户 id查找所有绑定的id
     *
     * @param uid
     * @return
     * @throws Exception
     */
    public List<String> getBindInfoByUid(Long uid) throws Exception {
        return sqlSession.selectList("getBindInfoByUid", uid);
    }

    public BindInfo getNOStatus(String openId, Integer userType, Integer type) throws Exception {
        Map map = new HashMap();
        map.put("openId", openId);
        map.put("userType", userType);
        map.put("type", type);
        // Same lookup as get plus the type key, run through a different mapped statement.
        BindInfo bindInfo = (BindInfo) sqlSession.selectOne("getBindInfoByKeyTwo", map);
        return bindInfo;
    }


}
