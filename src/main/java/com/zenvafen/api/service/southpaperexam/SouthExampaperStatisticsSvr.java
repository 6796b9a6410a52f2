/*
 * Serves usage statistics for exam papers, choosing the level from `queryType`. The request's
 * `areaId`, `startTime` and `endTime` always fill one search DTO. Types 3 and 5 also add a
 * `schoolId`. Each helper runs one `SouthExamStatisticsDaoImpl` query with that DTO and puts the
 * resulting list under `data`. The session is committed on success, rolled back on any exception,
 * and always closed before `apiCode` 2432 is added.
 */
package com.zenvafen.api.service.southpaperexam;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.southpaperexam.SouthExamStatisticsDaoImpl;
import com.zenvafen.api.dto.south.SouthExamStatisticsSeachDto;
import com.zenvafen.api.dto.south.SouthExamUseDataStatistics;
import com.zenvafen.api.dto.south.SouthExamUseStatisticsDataDto;
import com.zenvafen.api.dto.south.SouthExamUseStatisticsDataForAreaDto;
import com.zenvafen.api.dto.south.SouthExamUseStatisticsDataForSchoolDto;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class SouthExampaperStatisticsSvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		SouthExamStatisticsDaoImpl southExamStatisticsDao = new SouthExamStatisticsDaoImpl(sqlSession);
		try {
			// A missing or non-numeric `queryType`, `areaId`, `startTime` or `endTime` throws
			// here, before any query runs, and is reported as `SOUTHEXAMPAPERLIST_ERROR`.
			Integer type = request.getInt("queryType");
			int areaId = request.getInt("areaId");
			// Both bounds are parsed by `TimeTool.getDateByFormatStr`, so their accepted format,
			// and whether the end is inclusive, depend on that tool and the query.
			Date startTime = TimeTool.getDateByFormatStr(request.getString("startTime"));
			Date endTime = TimeTool.getDateByFormatStr(request.getString("endTime"));

			SouthExamStatisticsSeachDto southExamStatisticsSeachDto = new SouthExamStatisticsSeachDto();
			southExamStatisticsSeachDto.setEndTime(endTime);
			southExamStatisticsSeachDto.setStartTime(startTime);
			southExamStatisticsSeachDto.setAreaId(areaId);
			// The mapping is 1 city, 2 area, 3 school, 4 province and 5 school usage; `schoolId`
			// is read only for types 3 and 5, so it is required only there.
			switch (type) {
			case 1:
				getCityData(southExamStatisticsDao, southExamStatisticsSeachDto);
				break;
			case 2:
				getAreaData(southExamStatisticsDao, southExamStatisticsSeachDto);
				break;
			case 3:
				southExamStatisticsSeachDto.setSchoolId(request.getLong("schoolId"));
				getSchoolData(southExamStatisticsDao, southExamStatisticsSeachDto);
				break;
			case 4:
				getProvinceData(southExamStatisticsDao, southExamStatisticsSeachDto);
				break;
			case 5:
				southExamStatisticsSeachDto.setSchoolId(request.getLong("schoolId"));
				getSchoolUseData(southExamStatisticsDao, southExamStatisticsSeachDto);
				break;
			// An unknown type runs no query, yet the response still reports `ErrorCode.RIGHT`,
			// with no `data` key.
			default:
				break;
			}

			// Commit comes before `errorCode` is set, so a failed commit is caught below and no
			// success code is written.
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.SOUTHEXAMPAPERLIST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		// Added after the finally block, so error responses carry this code too.
		response.put("apiCode", 2432);
		return response;
	}

	private void getProvinceData(SouthExamStatisticsDaoImpl southExamStatisticsDao,
			SouthExamStatisticsSeachDto southExamStatisticsSeachDto) throws Exception {
		List<SouthExamUseStatisticsDataDto> southExamUseStatisticsDataDtos = southExamStatisticsDao
				.southExamProvinceStatistics(southExamStatisticsSeachDto);
		response.put("data", southExamUseStatisticsDataDtos);
	}

	private void getCityData(SouthExamStatisticsDaoImpl southExamStatisticsDao,
			SouthExamStatisticsSeachDto southExamStatisticsSeachDto) throws Exception {
		List<SouthExamUseStatisticsDataDto> southExamUseStatisticsDataDtos = southExamStatisticsDao
				.southExamCityStatistics(southExamStatisticsSeachDto);
		response.put("data", southExamUseStatisticsDataDtos);
	}

	private void getAreaData(SouthExamStatisticsDaoImpl southExamStatisticsDao,
			SouthExamStatisticsSeachDto southExamStatisticsSeachDto) throws Exception {

		// Area and school results use their own DTO types, while the city and province helpers
		// share `SouthExamUseStatisticsDataDto`.
		List<SouthExamUseStatisticsDataForAreaDto> southExamUseStatisticsDataForAreaDtos = southExamStatisticsDao
				.southExamAreaStatistics(southExamStatisticsSeachDto);

		response.put("data", southExamUseStatisticsDataForAreaDtos);
	}

	private void getSchoolData(SouthExamStatisticsDaoImpl southExamStatisticsDao,
			SouthExamStatisticsSeachDto southExamStatisticsSeachDto) throws Exception {
		List<SouthExamUseStatisticsDataForSchoolDto> southExamUseStatisticsDataForSchoolDtos = southExamStatisticsDao
				.southExamSchoolStatistics(southExamStatisticsSeachDto);

		response.put("data", southExamUseStatisticsDataForSchoolDtos);
	}
	
	/**
	 * Type 5 uses the same search DTO as type 3, `schoolId` included, but calls `getSouthUseData`,
	 * which returns `SouthExamUseDataStatistics` rows.
	 */
	private void getSchoolUseData(SouthExamStatisticsDaoImpl southExamStatisticsDao,
			SouthExamStatisticsSeachDto southExamStatisticsSeachDto) throws Exception {
		List<SouthExamUseDataStatistics> southUseData = southExamStatisticsDao.getSouthUseData(southExamStatisticsSeachDto);

		response.put("data", southUseData);
	}
	
	
	
}
