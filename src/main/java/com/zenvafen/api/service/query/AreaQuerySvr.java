/*
 * Looks up areas by queryType. "single" returns one area by id, as an AreaDto when common is
 * present and as the Area entity otherwise. "list" returns the children of a parent, all
 * second-level areas, or every area. Results go into items, and the session is closed in finally.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Area.AreaDao;
import com.zenvafen.api.dao.Area.AreaDaoImpl;
import com.zenvafen.api.dto.AreaDto;
import com.zenvafen.api.entity.Area;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 地域查询
 */
public class AreaQuerySvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {

		SqlSession sqlSession = BaseDao.getSqlSession();
		AreaDao areaDao = new AreaDaoImpl(sqlSession);

		try {

			JSONArray mJsonList = new JSONArray();

			// 查询类型
			String queryType = request.getString("queryType");

			if (queryType.equals("single")) {
				Integer id = request.getInt("areaId");
				
				// Only the presence of common is tested; its value is ignored.
				if(request.has("common")) {
					AreaDto areaDto = areaDao.getAreasByAreaId(id);
					mJsonList.put(new JSONObject(areaDto));
					
				} else {
					
					Area area = areaDao.get(id);
					mJsonList.put(new JSONObject(area));
				}

			} else if(queryType.equals("list")){

				// The options are tried in the order parentId, toCity, all, so the first one
				// present wins. The parent id is also echoed back in the response.
				if (request.has("parentId")) {

					Integer id = request.getInt("parentId");
					response.put("parentId", id);
					List<AreaDto> areas = areaDao.getAreasByParentId(id);

					mJsonList = new JSONArray(areas);

				} else if (request.has("toCity")) {
					// 列出所有2级地区
					List<AreaDto> areas = areaDao.getAreasToCity();

					mJsonList = new JSONArray(areas);

				} else if (request.has("all")) {
					// 列出所有地区
					List<Area> allAreas = areaDao.getAll();
					mJsonList = new JSONArray(allAreas);

				} else {
					// When none of the list options is sent, this reaches the catch and
					// ERROR_PARAMETER is reported. An unknown queryType instead returns empty
					// items.
					throw new MyException(ErrorCode.ERROR_PARAMETER);
				}
			}

			response.put("items", mJsonList);
			response.put("errorCode", ErrorCode.RIGHT);

		} catch (Exception e) {
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.AREAQUERYREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}

		response.put("apiCode", 2058);
		return response;
	}

}
