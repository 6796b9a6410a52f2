/*
 * Implements admin school permission storage by sending each call to a named statement on the
 * MyBatis SqlSession inherited from BaseDao. Composite keys and filters are packed into HashMaps,
 * using the key names the mapped SQL reads. Listings return AdminSchoolDto rows, while single
 * reads and writes use the AdminOwnSchool entity.
 */
package com.zenvafen.api.dao.AdminOwnSchool;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.AdminSchoolDto;
import com.zenvafen.api.entity.AdminOwnSchool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class AdminOwnSchoolDaoImpl extends BaseDao implements AdminOwnSchoolDao {
  public AdminOwnSchoolDaoImpl() throws Exception {
  }

  public AdminOwnSchoolDaoImpl(SqlSession sqlSession) throws Exception {
    this.sqlSession = sqlSession;
  }

  @Override
  public void add(AdminOwnSchool user) throws Exception {
    this.sqlSession.insert("insertAdminOwnSchool", user);
  }

  @Override
  public void edit(AdminOwnSchool user) throws Exception {
    this.sqlSession.update("updateAdminOwnSchool", user);
  }

  @Override
  public AdminOwnSchool get(Long adminId, Long schoolId) throws Exception {
      Map<String, Object> map = new HashMap<>();
      map.put("adminId", adminId);
      map.put("schoolId", schoolId);
      // selectOne returns null when no row matches the adminId and schoolId pair, and it throws
      // when more than one row does.
      AdminOwnSchool adminOwnSchool = (AdminOwnSchool) this.sqlSession.selectOne("getAdminOwnSchoolByKey", map);
      return adminOwnSchool;
  }

  @Override
  public List<AdminSchoolDto> getAdminOwnSchoolByAdmin(Long adminId,Integer one_areaId) throws Exception {
      Map<String, Object> map = new HashMap<>();
      map.put("adminId",adminId);
      // one_areaId is sent as areaId, the same key that the second-level listing uses for
      // two_areaId, so the Java side of these two calls differs only in the statement name.
      map.put("areaId",one_areaId);
      return this.sqlSession.selectList("getAdminOwnSchoolByAdmin", map);
  }

  @Override
  public void deleteByAdminId(Long adminId) throws Exception {
      // The adminId is passed alone, not in a map, so the statement reads it as its only
      // parameter.
      this.sqlSession.delete("deleteByAdminId", adminId);
  }

  @Override
  public void adds(List<AdminOwnSchool> adminOwnSchools) throws Exception {
      this.sqlSession.insert("insertAdminOwnSchoolBatch", adminOwnSchools);
  }

  @Override
  public List<AdminSchoolDto> getAdminOwnSchoolTwoByAdmin(Long adminId, Integer two_areaId) throws Exception {
      Map<String, Object> param = new HashMap<>();
      param.put("adminId",adminId);
      param.put("areaId",two_areaId);
      return this.sqlSession.selectList("getAdminOwnSchoolTwoByAdmin", param);
  }

  @Override
  public List<AdminSchoolDto> getAdminOwnSchoolthreeByAdmin(Long adminId) throws Exception {
      // Unlike deleteByAdminId, this wraps the single adminId in a map, so the statement reads it
      // by the key adminId.
      Map<String, Object> param = new HashMap<>();
      param.put("adminId",adminId);
      return this.sqlSession.selectList("getAdminOwnSchoolthreeByAdmin", param);
  }
}
