/*
 * Implements admin area permission storage over the MyBatis SqlSession inherited from BaseDao, and
 * each method names one mapped statement. A call with a single key passes the value itself. A call
 * with two keys wraps them in a HashMap, and its key names must match the ones the mapped SQL
 * reads. The delete and the listing by type both send the keys adminId and type.
 */
package com.zenvafen.api.dao.AdminOwnArea;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.AdminAreaDto;
import com.zenvafen.api.entity.AdminOwnArea;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class AdminOwnAreaDaoImpl extends BaseDao implements AdminOwnAreaDao {
    public AdminOwnAreaDaoImpl() throws Exception {
    }

    public AdminOwnAreaDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(AdminOwnArea adminOwnArea) throws Exception {
        this.sqlSession.insert("insertAdminOwnArea", adminOwnArea);
    }

    @Override
    public void edit(AdminOwnArea adminOwnArea) throws Exception {
        this.sqlSession.update("updateAdminOwnArea", adminOwnArea);
    }

    @Override
    public AdminOwnArea get(Long adminId, Integer ownAreaId) throws Exception {
        Map map = new HashMap();
        map.put("adminId", adminId);
        // The ownAreaId argument goes in under the key areaId. selectOne returns null when no row
        // matches and throws when more than one row does.
        map.put("areaId", ownAreaId);
        AdminOwnArea adminOwnArea = (AdminOwnArea) this.sqlSession.selectOne("getAdminOwnAreaByKey", map);
        return adminOwnArea;
    }

    @Override
    public void adds(List<AdminOwnArea> adminOwnAreas) throws Exception {
        this.sqlSession.insert("insertAdminOwnAreaBatch", adminOwnAreas);
    }

    @Override
    public List<AdminAreaDto> getAdminOwnAreasByAdminId(Long adminId) throws Exception {
        // This one-argument overload runs getAllAdminOwnAreasByAdminId, not the statement named
        // like the method, so each overload depends on a different statement.
        return this.sqlSession.selectList("getAllAdminOwnAreasByAdminId", adminId);
    }

    @Override
    public List<AdminAreaDto> getAdminOwnAreasByAdminId(Long adminId, Integer parentId) throws Exception {
        Map map = new HashMap();
        // A null parentId is still put into the map, so the statement sees the key with a null
        // value.
        map.put("parentId", parentId);
        map.put("adminId", adminId);
        return this.sqlSession.selectList("getAdminOwnAreasByAdminId", map);
    }

    @Override
    public void deleteAdminOwnAreasByAdminId(Long adminId, Integer type) throws Exception {
        Map<String, Object> param = new HashMap<>();
        param.put("adminId",adminId);
        param.put("type", type);
        this.sqlSession.delete("deleteAdminOwnAreasByAdminId", param);
    }

    @Override
    public List<AdminOwnArea> getAllAmdinOwnAreaExceptSelf(Long adminId, Integer type) {
        Map<String, Object> map = new HashMap<>();
        map.put("adminId", adminId);
        map.put("type", type);
        return this.sqlSession.selectList("getAllAmdinOwnAreaExceptSelf", map);
    }

    @Override
    public Integer verifyAreaIdIsAllForAdminId(Long adminId, Integer areaId) throws Exception {
        Map<String, Object> param = new HashMap<>();
        param.put("adminId",adminId);
        param.put("areaId", areaId);
        // Returns the Integer the statement selects as it is, which can be null when no row comes
        // back, so callers must check it before unboxing.
        return this.sqlSession.selectOne("verifyAreaIdIsAllForAdminId", param);
    }
}
