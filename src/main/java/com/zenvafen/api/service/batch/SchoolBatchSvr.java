/*
 * Adds and edits schools in one batch (apiCode 1199). Each entry of "schools" is read as SchoolSvr
 * reads its request: a nonzero schoolId edits that school, otherwise a new id is built from areaId
 * and the next sequence number and the school is added. All entries are written in one
 * transaction, so one bad entry rolls back the whole batch.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.School.SchoolDao;
import com.zenvafen.api.dao.School.SchoolDaoImpl;
import com.zenvafen.api.entity.School;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.Ids;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class SchoolBatchSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		SchoolDao schoolDao = new SchoolDaoImpl(sqlSession);
		try {
			List<School> addSchools = new ArrayList<School>();
			List<School> editSchools = new ArrayList<School>();

			JSONArray schoolArray = request.getJSONArray("schools");
			for (int i = 0; i < schoolArray.length(); i++) {
				JSONObject json = schoolArray.getJSONObject(i);
				Long longId = json.getLong("schoolId");
				School school;
				if (longId != null && longId != 0) {
					school = schoolDao.get(longId);
					editSchools.add(school);
				} else {
					Integer id = schoolDao.getSeqId();
					longId = Ids.getSchoolId(json.getInt("areaId"), id);
					school = new School();
					school.setSchoolId(longId);
					addSchools.add(school);
				}
				school.setSchoolName(json.getString("schoolName"));
				school.setAddress(json.getString("address"));
				school.setAreaId(json.getInt("areaId"));
				school.setTelephone(json.getString("telephone"));
				school.setUrl(json.getString("url"));
				school.setContactor(json.getString("contactor"));
				school.setCellphone(json.getString("cellphone"));
				school.setDescription(json.getString("description"));
				school.setStatus(json.getInt("status"));
				school.setServiceFee(json.getInt("serviceFee"));
				if (json.has("orderId")) {
					school.setOrderId(json.getInt("orderId"));
				}
			}

			for (School school : editSchools) {
				schoolDao.edit(school);
			}
			for (School school : addSchools) {
				schoolDao.add(school);
			}
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.SCHOOL_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 1200);
		return response;
	}

}
