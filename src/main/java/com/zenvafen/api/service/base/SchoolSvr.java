/*
 * Creates or updates one School row from the request and returns its id. A nonzero schoolId loads
 * the existing row for editing. Otherwise a new id is built from areaId and the next sequence
 * number, and the row is added. Either way every field is overwritten from the request and the
 * write is committed, with rollback on any exception.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.School.SchoolDao;
import com.zenvafen.api.dao.School.SchoolDaoImpl;
import com.zenvafen.api.entity.School;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.Ids;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class SchoolSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		SchoolDao schoolDao = new SchoolDaoImpl(sqlSession);

		try {
			boolean exist = false;
			Long longId = request.getLong("schoolId");
			School school;
			// Both null and 0 mean a new school; for example, schoolId 0 takes the add branch.
			if (longId != null && longId != 0) {
				school = schoolDao.get(longId);
				exist = true;
			} else {
				Integer id = schoolDao.getSeqId();
				longId = Ids.getSchoolId(request.getInt("areaId"), id);

				school = new School();
				school.setSchoolId(longId);
				exist = false;
			}
			school.setSchoolName(request.getString("schoolName"));
			school.setAddress(request.getString("address"));
			school.setAreaId(request.getInt("areaId"));
			school.setTelephone(request.getString("telephone"));
			school.setUrl(request.getString("url"));
			school.setContactor(request.getString("contactor"));
			school.setCellphone(request.getString("cellphone"));
			school.setDescription(request.getString("description"));
			school.setStatus(request.getInt("status"));
			school.setServiceFee(request.getInt("serviceFee")); 
			// orderId is optional; when it is absent, an edited school keeps its stored value.
			if (request.has("orderId")) {
				school.setOrderId(request.getInt("orderId"));
			}
			if (exist) {
				schoolDao.edit(school);
			} else {
				schoolDao.add(school);
			}
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
			// Returning the id lets a caller that created a school learn the generated value.
			response.put("schoolId", longId);
		} catch (Exception e) {
			sqlSession.rollback();
			// A MyException supplies its own error code; any other failure is reported as
			// BINDINFO_ERROR.
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.BINDINFO_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}

		response.put("apiCode", 24);
		return response;
	}
}
