/*
 * Declares usage statistics for exams at four levels (school, area, city and province) plus raw
 * usage data, all filtered by one SouthExamStatisticsSeachDto.
 */
package com.zenvafen.api.dao.southpaperexam;

import com.zenvafen.api.dto.south.SouthExamStatisticsSeachDto;
import com.zenvafen.api.dto.south.SouthExamUseDataStatistics;
import com.zenvafen.api.dto.south.SouthExamUseStatisticsDataDto;
import com.zenvafen.api.dto.south.SouthExamUseStatisticsDataForAreaDto;
import com.zenvafen.api.dto.south.SouthExamUseStatisticsDataForSchoolDto;

import java.util.List;

public interface SouthExamStatisticsDao {
    List<SouthExamUseStatisticsDataForSchoolDto> southExamSchoolStatistics(SouthExamStatisticsSeachDto searchDto) throws Exception;
    List<SouthExamUseStatisticsDataForAreaDto> southExamAreaStatistics(SouthExamStatisticsSeachDto searchDto) throws Exception;
    /**
     * City and province results share one row type, while school and area each return their own
     * dedicated type.
     */
    List<SouthExamUseStatisticsDataDto> southExamCityStatistics(SouthExamStatisticsSeachDto searchDto) throws Exception;
    List<SouthExamUseStatisticsDataDto> southExamProvinceStatistics(SouthExamStatisticsSeachDto searchDto) throws Exception;
    /**
     * Every method here declares Exception, so callers must catch or rethrow it.
     */
    List<SouthExamUseDataStatistics> getSouthUseData(SouthExamStatisticsSeachDto searchDto) throws Exception;
}
