/*
 * Returns the version detail records for a given versionType as the items array. Only queryType
 * "list" runs the query; any other value returns an empty items array with the success code. A
 * missing request field throws and is reported through the version detail error code, and apiCode
 * 1144 is set in every case.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.VersionDetail.VersionDetailDao;
import com.zenvafen.api.dao.VersionDetail.VersionDetailDaoImpl;
import com.zenvafen.api.entity.VersionDetail;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class VersionDetailByTypeSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		VersionDetailDao versionDetailDao = new VersionDetailDaoImpl(sqlSession);
		try {
			// Starts empty so that the response still has an items array when queryType is not
			// list.
			JSONArray mJsonList = new JSONArray();
			String queryType = request.getString("queryType");
			if (queryType.equals("list")) {

				Integer versionType = request.getInt("versionType");
				List<VersionDetail> versionDetails = versionDetailDao.getVersionDetailsByType(versionType);
				mJsonList = new JSONArray(versionDetails);

			}

			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);

		} catch (Exception e) {
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.VERSIONDETAILBYTYPE_ERROR, e);
			}

		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 1144);
		return response;
	}

}
