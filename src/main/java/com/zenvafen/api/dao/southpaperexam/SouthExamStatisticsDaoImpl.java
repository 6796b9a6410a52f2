/*
 * Runs five named MyBatis select statements with one shared search object and returns their rows:
 * usage statistics by school, area, city and province, plus raw usage data. Each method passes the
 * same SouthExamStatisticsSeachDto unchanged to the mapped statement of the same name, so all
 * filtering and grouping live in the mapping. The SqlSession comes from BaseDao and has to be in
 * place before any query runs.
 */
package com.zenvafen.api.dao.southpaperexam;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.south.SouthExamStatisticsSeachDto;
import com.zenvafen.api.dto.south.SouthExamUseDataStatistics;
import com.zenvafen.api.dto.south.SouthExamUseStatisticsDataDto;
import com.zenvafen.api.dto.south.SouthExamUseStatisticsDataForAreaDto;
import com.zenvafen.api.dto.south.SouthExamUseStatisticsDataForSchoolDto;

import java.util.List;

import org.apache.ibatis.session.SqlSession;

public class SouthExamStatisticsDaoImpl extends BaseDao implements SouthExamStatisticsDao {

	public SouthExamStatisticsDaoImpl() throws Exception {}
	
	/**
	 * Stores the given session in the inherited sqlSession field, which every query below reads;
	 * the no-argument constructor leaves that field as BaseDao sets it.
	 */
	public SouthExamStatisticsDaoImpl(SqlSession sqlSession) throws Exception {this.sqlSession = sqlSession;}

	@Override
	public List<SouthExamUseStatisticsDataForSchoolDto> southExamSchoolStatistics(
			SouthExamStatisticsSeachDto southExamStatisticsSeachDto) throws Exception {
		// The statement id must match a mapped statement name exactly, or selectList fails at call
		// time.
		return sqlSession.selectList("southExamSchoolStatistics", southExamStatisticsSeachDto);
	}

	@Override
	public List<SouthExamUseStatisticsDataForAreaDto> southExamAreaStatistics(
			SouthExamStatisticsSeachDto southExamStatisticsSeachDto) throws Exception {
		return sqlSession.selectList("southExamAreaStatistics", southExamStatisticsSeachDto);
	}

	@Override
	public List<SouthExamUseStatisticsDataDto> southExamCityStatistics(
			SouthExamStatisticsSeachDto southExamStatisticsSeachDto) throws Exception {
		return sqlSession.selectList("southExamCityStatistics", southExamStatisticsSeachDto);
	}

	@Override
	public List<SouthExamUseStatisticsDataDto> southExamProvinceStatistics(
			SouthExamStatisticsSeachDto southExamStatisticsSeachDto) throws Exception {
		return sqlSession.selectList("southExamProvinceStatistics", southExamStatisticsSeachDto);
	}

	@Override
	public List<SouthExamUseDataStatistics> getSouthUseData(
			SouthExamStatisticsSeachDto southExamStatisticsSeachDto) throws Exception {
		return sqlSession.selectList("getSouthUseData",southExamStatisticsSeachDto);
	}

}
