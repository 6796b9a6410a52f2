/*
 * Implements the admin persistence operations over a MyBatis SqlSession, turning each call into
 * one named statement. The count and page queries build a parameter map that gets the area and
 * paging keys only for positive values, so a caller can leave out those filters by passing zero.
 */
package com.zenvafen.api.dao.Admin;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.Admin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class AdminDaoImpl extends BaseDao implements AdminDao {

    public AdminDaoImpl()throws Exception{
    }
    public AdminDaoImpl(SqlSession sqlSession)throws Exception{
        this.sqlSession=sqlSession;
    }

    @Override
    public void add(Admin admin) throws Exception {
        sqlSession.insert("insertAdmin",admin);
    }
    @Override
    public void edit(Admin admin) throws Exception {
        sqlSession.update("updateAdmin",admin);
    }

    @Override
    public Integer getAdminsCountByAreaId(Integer areaId,Integer roleType) throws Exception {
        Map map=new HashMap();
        // areaId must be non-null because it is unboxed for the comparison. Zero or below leaves
        // the key out of the map, while roleType is always put, even when it is null.
        if(areaId>0)
            map.put("areaId",areaId);
        map.put("roleType",roleType);
        return sqlSession.selectOne("getAdminsCountByAreaId",map);
    }
    @Override
    public Admin get(Long key) throws Exception {
        final Admin admin=sqlSession.selectOne("getAdminByKey",key);
        return admin;
    }

    @Override
    public Integer getSeqId() throws Exception {
        // The id comes back as Integer here, unlike the Long returned by the achievement DAO's
        // getSeqId.
        final Integer id=sqlSession.selectOne("getSeqAdmin");
        return id;
    }

    @Override
    public List<Admin> getAdminsByAreaId(Integer areaId, int pageNum, int pageSize,Integer roleType) throws Exception {
        Map map=new HashMap();
        if(areaId>0)
            map.put("areaId",areaId);
        // A pageSize of zero or less omits both paging keys. A positive pageSize with a pageNum of
        // zero or less adds pageSize but no offset. Example: pageNum 2 with pageSize 10 gives
        // offset 10.
        if( pageSize>0 ) {
            map.put("pageSize", pageSize);
            if (pageNum > 0) {
                final int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);
            }
        }
        map.put("roleType",roleType);
        return sqlSession.selectList("getAdminsByAreaId",map);
    }

    @Override
    public void updatePwd(Long uid, String password) throws Exception {
        Map map=new HashMap();
        // The uid argument is stored under the key adminId, which is the name the update statement
        // receives.
        map.put("adminId",uid);
        map.put("password",password);
        sqlSession.update("updateAdminPassword",map);
    }

    @Override
    public List<Admin> getAdminByParentId(Integer areaId) throws Exception {
        return sqlSession.selectList("getAdminByParentId",areaId);
    }

    @Override
    public List<Admin> getAdminByParentAdminId(Long adminId) throws Exception {
        return sqlSession.selectList("getAdminByParentAdminId",adminId);
    }

    @Override
    public List<Admin> getAdminByParentAdminIdForSchoolClient(Long adminId) throws Exception {
        return sqlSession.selectList("getAdminByParentAdminIdForSchoolClient",adminId);
    }
}
