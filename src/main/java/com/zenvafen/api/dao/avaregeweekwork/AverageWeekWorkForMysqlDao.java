/*
 * Counts homework per class within a time window for two kinds of homework, word homework and
 * reading-plan homework, using MyBatis annotation queries. Both read startTime, endTime and
 * classesIds from one OperationParamVO. Both alias their columns to workCount and classesId, so
 * rows of either kind map into the same AvaregeWeekRateRes type.
 */
package com.zenvafen.api.dao.avaregeweekwork;

import com.zenvafen.api.dto.operation.OperationParamVO;
import com.zenvafen.api.entity.operation.AvaregeWeekRateRes;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

/**
 * The script wrapper makes the SQL XML, hence the escaped comparisons, and foreach expands
 * classesIds, e.g. [3,7] into (3,7). The window is half-open, so a row ending exactly at startTime
 * is excluded. Classes with no matching rows return no row at all, not a zero.
 */
@Mapper
public interface AverageWeekWorkForMysqlDao {
    //单词作业，按班级查询时间段内的作业数量
    @Select({"<script>" +
            "SELECT count(words_homework_id) as workCount ," +
            "classes_id as classesId " +
            "FROM ct_wordshomework_vocabulary " +
            "where homework_end_time &gt; #{startTime} and homework_end_time &lt;= #{endTime} and " +
            "is_aborted =0   " +
            " and classes_id " +
            " in " +
            "<foreach collection='classesIds' item='item' open='(' close=')' separator=','>#{item}</foreach>" +
            "Group by classes_id" +
            "</script>"})
    List<AvaregeWeekRateRes> getAverageWeekWorkForSchool(OperationParamVO param) throws Exception;
    //看读课，通过classes_id查询作业数量
    @Select({"<script>" +
            "SELECT count(homework_id) as workCount ," +
            "class_id as classesId " +
            "FROM ct_readingplan_homework_miniapp " +
            "where end_time &gt;#{startTime} and end_time &lt;= #{endTime} and " +
            "state &gt; -1 " +
            " and class_id " +
            " in " +
            "<foreach collection='classesIds' item='item' open='(' close=')' separator=','>#{item}</foreach>" +
            "Group by class_id " +
            "</script>"})
    List<AvaregeWeekRateRes> getAverageWeekWorkForSchoolForReadPlain(OperationParamVO param) throws Exception;

}
