/*
 * Registers a batch of universities in one area. Each element of the schools array becomes a
 * University row whose id comes from areaId and a fresh sequence value. Only the name is taken
 * from the request; the other text fields are empty strings. All rows are built first, then
 * inserted one by one on the same session and committed together.
 */
package com.zenvafen.api.service.univbatch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.University.UniversityDao;
import com.zenvafen.api.dao.University.UniversityDaoImpl;
import com.zenvafen.api.entity.University;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.Ids;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UniversityBatchSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		// The DAO is shared by id generation and the inserts, both on this one session.
		UniversityDao schoolDao = new UniversityDaoImpl(sqlSession);
		try {

			List<University> schools = new ArrayList<>();

			JSONArray schoolArray = request.getJSONArray("schools");
			int length = schoolArray.length();
			// A single areaId applies to every school in the batch.
			int areaId = request.getInt("areaId");

			for (int i = 0; i < length; i++) {
				JSONObject json = schoolArray.getJSONObject(i);

				University school = new University();

				// 生成schoolId
				Integer id = schoolDao.getSeqId();
				Long longId = Ids.getSchoolId(areaId, id);

				school.setSchoolId(longId);
				school.setSchoolName(json.getString("schoolName"));
				school.setAddress("");
				school.setAreaId(areaId);
				school.setTelephone("");
				school.setUrl("");
				school.setContactor("");
				school.setCellphone("");
				school.setDescription("");
				school.setStatus(Constant.NORMAL_TRUE);

				schools.add(school);
			}

			// This reuses length, which equals schools.size() because every pass of the first loop
			// adds exactly one school.
			for (int i = 0; i < length; i++) {
				schoolDao.add(schools.get(i));
			}

			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			// A MyException carries its own error code, which is reported instead of the generic
			// UNIVERSITYREQUEST_ERROR.
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.UNIVERSITYREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 1774);
		return response;
	}

}
