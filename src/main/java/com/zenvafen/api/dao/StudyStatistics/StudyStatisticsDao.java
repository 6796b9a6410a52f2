/*
 * Declares the data-access contract for study statistics, queried by class id, user id, area id or
 * a StudyStatDto filter, and in most methods narrowed by a type code and a startTime/endTime
 * window. Several list queries are paired with an Integer count that takes the same StudyStatDto,
 * so a caller can fetch a list and a matching total from one filter object. Results come back
 * either as DTOs or as raw Map rows. Every method declares throws Exception, so callers must catch
 * or rethrow.
 */
package com.zenvafen.api.dao.StudyStatistics;

import com.zenvafen.api.dto.AchiStatOfUid;
import com.zenvafen.api.dto.FinishAssignStatDTO;
import com.zenvafen.api.dto.SingleArchStat;
import com.zenvafen.api.dto.StudyStatCurve;
import com.zenvafen.api.dto.StudyStatDto;
import com.zenvafen.api.dto.StudyStatInfo;
import com.zenvafen.api.dto.SuperVoice;
import com.zenvafen.api.dto.wechat.AchiStatOfUidForWechat;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface StudyStatisticsDao {

    /**
     * Paged by pageNum and pageSize on top of the date window, unlike classesStatCurve, which
     * takes the same window without paging.
     */
    public List<StudyStatInfo> StudyStatByClass(Long classId, Integer type, Date startTime, Date endTime, Integer pageNum, Integer pageSize) throws Exception;

    public List<StudyStatCurve> studentStatCurve(Long uid, Integer type, Date startTime, Date endTime) throws Exception;

    public List<StudyStatCurve> classesStatCurve(Long classId, Integer type, Date startTime, Date endTime) throws Exception;

    public List<SingleArchStat> singleArchStat(StudyStatDto studyStatDto) throws Exception;

    /**
     * Count partner of singleArchStat; pass the same StudyStatDto so the total describes the same
     * filtered set as the list.
     */
    public Integer singleArchStatCount(StudyStatDto studyStatDto) throws Exception;

    public List<SingleArchStat> MaxsingleArchStat(StudyStatDto studyStatDto) throws Exception;

    public Integer MaxsingleArchStatCount(StudyStatDto studyStatDto) throws Exception;

    public List<SingleArchStat> classArchStat(StudyStatDto studyStatDto) throws Exception;

    public Integer classArchStatCount(StudyStatDto studyStatDto) throws Exception;

    public List<SingleArchStat> MaxclassArchStat(StudyStatDto studyStatDto) throws Exception;

    public Integer MaxclassArchStatCount(StudyStatDto studyStatDto) throws Exception;

    /**
     * Narrows the StudyStatDto filter further by an explicit uids list; studyCheckByClassOfWord
     * has the same shape.
     */
    public List<AchiStatOfUid> studyCheckByClass(StudyStatDto studyStatDto, List<Integer> uids) throws Exception;

    public List<Integer> getLessonIdByMultiUnitId(List<Integer> unitId) throws Exception;

    public List<Integer> getLessonIdByMultiBookId(List<Integer> bookId) throws Exception;

    public List<Map> singleTotalStatConnectLog(Long uid, Integer type, Date startTime, Date endTime) throws Exception;

    public Map singleTotalStatAchive(Long uid, Integer type, Date startTime, Date endTime) throws Exception;

    public List<HashMap> getTimeAxisByUid(Long uid, Integer type, Date startTime, Date endTime) throws Exception;

    /**
     * Takes an Integer dateScope instead of a start/end date pair, unlike the other statistics
     * queries here.
     */
    public List<HashMap> baseStatByArea(Integer areaId, Integer type, Integer dateScope) throws Exception;

    public List<SuperVoice> classVoices(StudyStatDto studyStatDto, Integer sortingType) throws Exception;

    public List<Map> studyStatForExcel(StudyStatDto studyStatDto) throws Exception;

    public List<AchiStatOfUid> studyCheckByClassOfWord(StudyStatDto studyStatDto, List<Integer> uids) throws Exception;

    /**
     * Takes classId as an Integer, while the class queries near the top take a Long, so callers
     * must convert between the two.
     */
    public FinishAssignStatDTO studyCheckForFinishAssignStat(Integer classId, Integer unitId, Long uid) throws Exception;

    public List<AchiStatOfUid> studyCheckByClassOfWordTwo(Integer classId,Long uid,Integer type, Integer unitId, Integer pageNum, Integer pageSize) throws Exception;

    public List<AchiStatOfUid> studyCheckByClassTwo(Integer classId,Long uid,Integer type, Integer pageNum, Integer pageSize) throws Exception;

    public List<AchiStatOfUidForWechat> studyCheckByClassTwoForWechat(Integer classId, Long uid, Integer type, Integer pageNum, Integer pageSize) throws Exception;

    public Integer getWordCountOfAssignment(Integer aid) throws Exception;

    public Integer getTotalAssignById(Long uid, Integer type, Date startTime, Date endTime) throws Exception;
}
