/*
 * Declares the data-access contract for study statistics: class listings, student and class curves
 * over a Date window, SingleArchStat and AchiStatOfUid results, and lesson-id lookups by unit or
 * book ids. Every method declares throws Exception, so callers must catch or propagate a checked
 * failure.
 */
package com.zenvafen.api.dao.UnivStudyStatistics;

import com.zenvafen.api.dto.AchiStatOfUid;
import com.zenvafen.api.dto.SingleArchStat;
import com.zenvafen.api.dto.StudyStatCurve;
import com.zenvafen.api.dto.StudyStatDto;
import com.zenvafen.api.dto.StudyStatInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface UnivStudyStatisticsDao {

    /**
     * 获取班级学习统计
     */
    List<StudyStatInfo> StudyStatByClass(Long classId, Date timeBegin, Date timeEnd, Integer pageNum, Integer pageSize) throws Exception;


    /**
     * 单个学生学习统计曲线
     */
    List<StudyStatCurve> studentStatCurve(Long uid, Date timeBegin, Date timeEnd)throws Exception;

    /**
     * 全班学习统计曲线
     */
    List<StudyStatCurve> classesStatCurve(Long classId, Date timeBegin, Date timeEnd) throws Exception;


    /**
     * Pairs with singleArchStatCount below; both take the same StudyStatDto, so a caller needing
     * rows and an Integer total passes one object to each.
     */
    List<SingleArchStat> singleArchStat(StudyStatDto studyStatDto) throws Exception;

    Integer singleArchStatCount(StudyStatDto studyStatDto)throws Exception;

    /**
     * The Max and class variants keep the same list-plus-count shape over one StudyStatDto.
     */
    List<SingleArchStat> MaxsingleArchStat(StudyStatDto studyStatDto) throws Exception;

    Integer MaxsingleArchStatCount(StudyStatDto studyStatDto) throws Exception;

    List<SingleArchStat> classArchStat(StudyStatDto studyStatDto) throws Exception;

    Integer classArchStatCount(StudyStatDto studyStatDto) throws Exception;

    List<SingleArchStat> MaxclassArchStat(StudyStatDto studyStatDto)throws Exception;

    Integer MaxclassArchStatCount(StudyStatDto studyStatDto) throws Exception;

    /**
     * Word info ids travel beside the StudyStatDto as a separate list; studyCheckByClassTwo has
     * the identical signature.
     */
    List<AchiStatOfUid> studyCheckByClass(StudyStatDto studyStatDto, List<Integer> wordInfosId)throws Exception;

    /**
     * Maps many unit ids to lesson ids in one call; the book form below does the same from book
     * ids.
     */
    List<Integer> getLessonIdByMultiUnitId(List<Integer> unitIds) throws Exception;

    List<Integer> getLessonIdByMultiBookId(List<Integer> bookIds) throws Exception;

    /**
     * Raw Map and HashMap results declare no key or value types, so callers rely on keys set by
     * the implementation.
     */
    List<Map> singleTotalStatConnectLog(Long uid, Date timeBegin, Date timeEnd) throws Exception;

    Map singleTotalStatAchive(Long uid, Date timeBegin, Date timeEnd) throws Exception;

    List<HashMap> getTimeAxisByUid(Long uid, Date timeBegin, Date timeEnd) throws Exception;

    List<HashMap> univStatByArea() throws Exception;

    /**
     * Takes one Integer word info id plus class, book, unit and a Date window instead of a
     * StudyStatDto.
     */
    List<AchiStatOfUid> studyCheckByClassOfWord(Integer wordInfosId, Long classId, Integer bookId, Integer unitId, Date timeBegin, Date timeEnd) throws Exception;

    List<Map> studyStatForExcel(StudyStatDto dao) throws Exception;

    List<AchiStatOfUid> studyCheckByClassTwo(StudyStatDto studyStatDto, List<Integer> wordInfosId)throws Exception;
}
