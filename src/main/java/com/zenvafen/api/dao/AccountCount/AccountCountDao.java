/*
 * Declares the statistics queries behind the homepage and the area, school and class dashboards.
 * Each query returns student rows (AccountCountStudentDto), teacher rows (AccountCountTeacherDto),
 * title rows, or plain column maps. Nearly every list query takes a startTime/endTime window plus
 * offset and number for paging. A matching Integer query with the same scope and no paging
 * arguments gives the total that a caller needs to work out the page count. Scopes narrow from
 * parentId or areaId, which are Integer ids, to schoolId and classesId, which are Long ids. The
 * ranking queries add further filters such as gradeId, subjectId, keyword, userId, sort, rule,
 * useAbleStatus, levelOfTitle and headTeacherClassId.
 */
package com.zenvafen.api.dao.AccountCount;

import com.zenvafen.api.dto.AccountCountStudentDto;
import com.zenvafen.api.dto.AccountCountStudentTitleDto;
import com.zenvafen.api.dto.AccountCountTeacherDto;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Every method declares throws Exception, so each call site must catch or pass on a checked
 * exception even for a simple count.
 */
public interface AccountCountDao {

    /**
     *  首页学生统计数据概览
     */
    List<AccountCountStudentDto> getAccountCountByParentIdByStudent(Date startTime, Date endTime, Integer parentId, Integer offset, Integer number) throws Exception;

    /**
     *  首页老师统计数据概览
     */
    List<AccountCountTeacherDto> getAccountCountByParentIdByTeacher(Date startTime, Date endTime, Integer parentId, Integer offset, Integer number) throws Exception;


    /**
     *  城市，区县 统计数据概览
     *  显示该城市，该区县下所有学校
     */
    List<AccountCountStudentDto>getAccountCountByAreaIdByStudent(Date startTime, Date endTime, Integer areaId, Integer offset, Integer number) throws Exception;

    /**
     * Teacher counterpart of getAccountCountByAreaIdByStudent: it takes the same time window,
     * areaId and paging arguments but returns AccountCountTeacherDto rows.
     */
    List<AccountCountTeacherDto> getAccountCountByAreaIdByTeacher(Date startTime, Date endTime, Integer areaId, Integer offset, Integer number) throws Exception;

    /**
     *  singleSchool下学生统计汇总
     */
    List<AccountCountStudentDto>getAccountCountBySchoolIdByStudent(Date startTime, Date endTime, Long schoolId, Integer offset, Integer number) throws Exception;

    /**
     * Teacher counterpart of the school-scoped student summary. schoolId is a Long here while the
     * parent and area scopes use Integer ids, so one id variable cannot serve every scope.
     */
    List<AccountCountTeacherDto> getAccountCountBySchoolIdByTeacher(Date startTime, Date endTime, Long schoolId, Integer offset, Integer number) throws Exception;

    /**
     *  singleClasses下学生统计汇总
     */
    List<AccountCountStudentDto>getAccountCountByClassesIdByStudent(Date startTime, Date endTime, Long  classesId, Integer offset, Integer number) throws Exception;

    /**
     * Teacher counterpart of the class-scoped student summary, keyed by a Long classesId with the
     * same offset and number paging.
     */
    List<AccountCountTeacherDto>getAccountCountByClassesIdByTeacher(Date startTime, Date endTime, Long  classesId, Integer offset, Integer number) throws Exception;

    /**
     *  城市,老师统计总数
     */
    Integer getAccountCountCountByParentIdByStudent(Date startTime, Date endTime, Integer parentId) throws Exception;

    /**
     * Total for getAccountCountByParentIdByTeacher: it uses the same window and parentId without
     * offset and number. If number is the page size, a total of 45 with number 10 gives five
     * pages.
     */
    Integer getAccountCountCountByParentIdByTeacher(Date startTime, Date endTime, Integer parentId) throws Exception;

    /**
     * Total matching getAccountCountByAreaIdByStudent, with the same window and areaId and no
     * paging arguments.
     */
    Integer getAccountCountCountByAreaIdByStudent(Date startTime, Date endTime, Integer areaId) throws Exception;

    /**
     * Total matching getAccountCountByAreaIdByTeacher; the window and areaId must equal those
     * given to the list query, or the page count will not match the rows.
     */
    Integer getAccountCountCountByAreaIdByTeacher(Date startTime, Date endTime, Integer areaId) throws Exception;

    /**
     * School-scoped student total; like its list query it takes schoolId as a Long.
     */
    Integer getAccountCountCountBySchoolIdByStudent(Date startTime, Date endTime, Long schoolId) throws Exception;

    /**
     * School-scoped teacher total, paired with getAccountCountBySchoolIdByTeacher through the same
     * window and schoolId.
     */
    Integer getAccountCountCountBySchoolIdByTeacher(Date startTime, Date endTime, Long schoolId) throws Exception;

    /**
     * Class-scoped student total, paired with getAccountCountByClassesIdByStudent.
     */
    Integer getAccountCountCountByClassesIdByStudent(Date startTime, Date endTime, Long classesId) throws Exception;

    /**
     * Class-scoped teacher total, paired with getAccountCountByClassesIdByTeacher.
     */
    Integer getAccountCountCountByClassesIdByTeacher(Date startTime, Date endTime, Long classesId) throws Exception;

    /**
     *  首页中的 学生完成度排行
     */
    List<AccountCountStudentDto> getAccountCountByAreaIdByStudentOrderByAssignCount(Date startTime, Date endTime, Integer areaId, Integer offset, Integer number, Long schoolId,Long classesId,Integer gradeId, Integer subjectId, String keyword ,Long userId, String sort, String rule,Integer useAbleStatus,Integer levelOfTitle) throws Exception;

    /**
     *  首页中的 学生完成度排行 count
     */
    Integer getAccountCountCountByAreaIdByStudentTwo(Date startTime, Date endTime, Boolean needGroupbyAreaId, Integer areaId, Integer offset, Integer number, Long schoolId,Long classesId, Long userId, String keyword , String sort, Integer useAbleStatus,Integer levelOfTitle) throws Exception;

    /**
     * Here needGroupbyAreaId comes first, while getAccountCountCountByAreaIdByStudentTwo takes it
     * third, and useAbleStatus sits after subjectId here but after rule in the assign-count
     * ranking. Many neighbouring arguments share a type (Integer areaId, offset, number; String
     * keyword, sort, rule), so passing two of them in the wrong order still compiles and quietly
     * gives wrong filters.
     */
    List<AccountCountStudentDto> getAccountCountByAreaIdByStudentOrderByRuleOne(Boolean needGroupbyAreaId, Date startTime, Date endTime, Integer areaId, Integer offset, Integer number, Long schoolId,Long classesId,Integer gradeId,Integer subjectId ,Integer useAbleStatus, String keyword, Long userId, String sort, String rule,Integer levelOfTitle,Integer headTeacherClassId) throws Exception;

    /*
     * 全员统计
     */
    List<AccountCountStudentTitleDto> getAccountCountByAreaIdByStudentOrderForTitle(Boolean needGroupbyAreaId, Date startTime, Date endTime, Integer areaId, Integer offset, Integer number, Long schoolId,Long classesId,Integer gradeId,Integer subjectId ,Integer useAbleStatus, String keyword, Long userId, String sort, String rule,Integer levelOfTitle,Integer headTeacherClassId) throws Exception;

    /**
     * 根据指定的区县，获取这个分段下，所有学校的人员总数量，活跃度总数量
     */
    List<AccountCountStudentTitleDto> getAccountCountByAreaIdByStudentFortitleFromSchoolStat(Boolean needGroupbyAreaId, Date startTime, Date endTime, Integer areaId, Integer offset, Integer number, Long schoolId, Long classesId, Integer gradeId, Integer subjectId , Integer useAbleStatus, String keyword, Long userId, String sort, String rule,Integer levelOfTitle,Integer headTeacherClassId) throws Exception;

    /**
     * titile 模糊搜索
     * @param startTime
     * @param endTime
     * @param needGroupbyAreaId
     * @param areaId
     * @param offset
     * @param number
     * @param schoolId
     * @param classesId
     * @param userId
     * @param keyword
     * @param sort
     * @return
     * @throws Exception
     */
    Integer getAccountCountDetailCountByAreaIdTitle(Date startTime, Date endTime, Boolean needGroupbyAreaId, Integer areaId, Integer offset, Integer number, Long schoolId, Long classesId, Long userId, String keyword, String sort,Integer levelOfTitle,Integer headTeacherClassId) throws Exception;

    /**
     *  任务完成率 rule =1  任务完成率-全员
     * @param startTime
     * @param endTime
     * @param areaId
     * @param offset
     * @param number
     * @param schoolId
     * @param classesId
     * @param subjectId
     * @param userId
     * @param sort
     * @param rule
     * @return
     * @throws Exception
     */
    List<AccountCountStudentDto> getAccountCountByAreaIdByStudentOrderByRuleOneForOnline(Boolean needGroupbyAreaId, Date startTime, Date endTime, Integer areaId, Integer offset, Integer number, Long schoolId,Long classesId,Integer gradeId,Integer subjectId,Integer useAbleStatus ,String keyword, Long userId, String sort, String rule,Integer levelOfTitle,Integer headTeacherClassId) throws Exception;

    /**
     *  任务完成率 rule =1  任务完成率-全员 count
     * @param startTime
     * @param endTime
     * @param areaId
     * @param offset
     * @param number
     * @param schoolId
     * @param classesId
     * @param subjectId
     * @param userId
     * @param sort
     * @param rule
     * @return
     * @throws Exception
     */
    Integer getAccountCountByAreaIdByStudentOrderByRuleOneForOnlineCount(Boolean needGroupbyAreaId,Date startTime, Date endTime, Integer areaId, Integer offset, Integer number, Long schoolId,Long classesId,Integer gradeId,Integer subjectId, Integer useAbleStatus,String keyword, Long userId, String sort, String rule,Integer levelOfTitle,Integer headTeacherClassId) throws Exception;

    /**
     *  任务合格率 rule =2  ; 按照合格率排序
     * @param startTime
     * @param endTime
     * @param areaId
     * @param offset
     * @param number
     * @param schoolId
     * @param classesId
     * @param subjectId
     * @param userId
     * @param sort
     * @param rule
     * @return
     * @throws Exception
     */
    List<AccountCountStudentDto> getAccountCountByAreaIdByStudentOrderByRuleTwo(Date startTime, Date endTime, Integer areaId, Integer offset, Integer number, Long schoolId,Long classesId,Integer gradeId,Integer subjectId, Integer useAbleStatus,String keyword, Long userId, String sort, String rule,Integer levelOfTitle,Integer headTeacherClassId) throws Exception;

    /**
     *  任务优秀率 rule =3
     * @param startTime
     * @param endTime
     * @param areaId
     * @param offset
     * @param number
     * @param schoolId
     * @param classesId
     * @param subjectId
     * @param userId
     * @param sort
     * @param rule
     * @return
     * @throws Exception
     */
    List<AccountCountStudentDto> getAccountCountByAreaIdByStudentOrderByRuleThree(Date startTime, Date endTime, Integer areaId, Integer offset, Integer number, Long schoolId,Long classesId,Integer gradeId, Integer subjectId , Integer useAbleStatus,String keyword, Long userId, String sort, String rule,Integer levelOfTitle,Integer headTeacherClassId) throws Exception;

    /**
     *  考试参与次数 pk
     * @param startTime
     * @param endTime
     * @param areaId
     * @param offset
     * @param number
     * @param schoolId
     * @param classesId
     * @param subjectId
     * @param userId
     * @param sort
     * @param rule
     * @return
     * @throws Exception
     */
    List<AccountCountStudentDto> getAccountCountByAreaIdByStudentOrderByExamCount(Date startTime, Date endTime, Integer areaId, Integer offset, Integer number, Long schoolId,Long classesId,Integer gradeId,Integer subjectId,String keyword, Long userId, String sort, String rule,Integer levelOfTitle,Integer headTeacherClassId) throws Exception;

    /**
     *  勋章获得
     * @param startTime
     * @param endTime
     * @param areaId
     * @param offset
     * @param number
     * @param schoolId
     * @param classesId
     * @param subjectId
     * @param userId
     * @param sort
     * @param rule
     * @return
     * @throws Exception
     */
    List<AccountCountStudentDto> getAccountCountByAreaIdByStudentOrderByMedalCount(Date startTime, Date endTime, Integer areaId, Integer offset, Integer number, Long schoolId,Long classesId,Integer gradeId, Integer subjectId,String keyword, Long userId, String sort, String rule,Integer levelOfTitle,Integer headTeacherClassId) throws Exception;
    
    /**
     *  老師 排行rule=1 任务完成率
     */
    List<AccountCountTeacherDto> getAccountCountByAreaIdByTeacherOrderByFinishRate(Date startTime, Date endTime, Integer areaId, Integer offset, Integer number, Long schoolId, Integer gradeId, Integer subjectId, String keyword, String sort, String rule) throws Exception;

    /**
     *  老師 排行rule=1 任务完成率 count
     */
    Integer getAccountCountCountByAreaIdByTeacherTwo( Integer areaId, Integer offset, Integer number, Long schoolId,String keyword, String sort) throws Exception;

    /**
     * 平均线下 排序 rule = 1 任务完成率 总人数detail 模糊搜索 count
     * @param areaId
     * @return
     */
    Integer getAccountCountDetailCountByTeacherTitle(Integer levelOfTitle, Integer areaId, Integer headTeacherClassId, Long userId, String keyword, String sort) throws Exception;


    /**
     * 平均线下 排序 rule=1 任务完成率
     * @return
     */
    List<AccountCountTeacherDto> getAccountCountByAreaIdByTeacherOrderByRuleOne(Date startTime, Date endTime, Integer areaId, Integer offset, Integer number, Long schoolId, Integer gradeId , Integer subjectId , Integer useAbleStatus, String keyword , String sort , String rule)throws Exception;

    /**
     * Teacher title ranking with the same twelve-argument shape as
     * getAccountCountByAreaIdByTeacherOrderByRuleOne. Unlike the student title queries, it takes
     * no levelOfTitle, userId or headTeacherClassId.
     */
    List<AccountCountTeacherDto> getAccountCountByAreaIdByTeacherOrderTitle(Date startTime, Date endTime, Integer areaId, Integer offset, Integer number, Long schoolId, Integer gradeId , Integer subjectId , Integer useAbleStatus, String keyword , String sort , String rule)throws Exception;

    /**
     * Uses the same twelve-argument shape again, returning teacher rows for the total-detail view.
     * keyword, sort and rule are adjacent Strings, so their order must match exactly.
     */
    List<AccountCountTeacherDto> getAccountCountByAreaIdForTeacherTatalDetail(Date startTime, Date endTime, Integer areaId, Integer offset, Integer number, Long schoolId, Integer gradeId , Integer subjectId , Integer useAbleStatus, String keyword , String sort , String rule)throws Exception;


    /**
     *  老師 排行rule=2 平均分
     */
    List<AccountCountTeacherDto> getAccountCountByAreaIdByTeacherOrderByAvgScore(Date startTime, Date endTime, Integer areaId, Integer offset, Integer number, Long schoolId,Integer gradeId,Integer subjectId,String keyword, String sort, String rule) throws Exception;
    /**
     *  老師 排行rule=3 考试参与次数（分数排名在20%以内）
     */
    List<AccountCountTeacherDto> getAccountCountByAreaIdByTeacherOrderByExamCount(Date startTime, Date endTime, Integer areaId, Integer offset, Integer number, Long schoolId,Integer gradeId,Integer subjectId,String keyword, String sort, String rule) throws Exception;

    /**
     * 首页数据  老师统计任务总数
     * @param userId
     * @param startTime
     * @param endTime
     * @return
     * @throws Exception
     */
    List<Map<String,Object>> getAssignStatistics(Long userId, Date startTime, Date endTime) throws Exception;

    /**
     *  dubbingassignment 跟谁dubassign 描述要求模糊搜索
     */
    List<Map<String,Object>> getStudyAssignDetail(Long userId, Date startTime, Date endTime, String keyword, Integer offset, Integer number) throws Exception;

    /**
     *  dubbingassignment 跟谁dubassign 描述要求模糊搜索
     */
    List<Map<String,Object>> getPersonalAssignDetail(Long userId, Date startTime, Date endTime, String keyword, Integer offset, Integer number) throws Exception;

    /**
     * Has the same signature as getPersonalAssignDetail: userId, time window, keyword and paging.
     * Each row comes back as a column-name-to-value map, so callers read fields by key and must
     * cast the values.
     */
    List<Map<String,Object>> getXkwPersonalAssignDetail(Long userId, Date startTime, Date endTime, String keyword, Integer offset, Integer number) throws Exception;

    /**
     * Same shape as getXkwPersonalAssignDetail. getEssayStudyAssignDetailCount takes the same
     * userId, window and keyword, minus offset and number.
     */
    List<Map<String,Object>> getEssayPersonalAssignDetail(Long userId, Date startTime, Date endTime, String keyword, Integer offset, Integer number) throws Exception;

    /**
     * Returns dubbing assignment rows as column maps with the same userId, window, keyword and
     * paging arguments as the other detail queries.
     */
    List<Map<String,Object>> getDubAssignDetail(Long userId, Date startTime, Date endTime, String keyword, Integer offset, Integer number) throws Exception;


    /**
     * dubbingassignment  going,finish 根据assigntype 查询数据总数
     */
    Integer getStudyAssignDetailCount(Long userId, Date startTime, Date endTime, String keyword) throws Exception;

    /**
     * Count query with the Xkw prefix: it keeps userId, the window and keyword but drops offset
     * and number. The keyword must be the same as in the list call for the total to agree with the
     * listed rows.
     */
    Integer getXkwStudyAssignDetailCount(Long userId, Date startTime, Date endTime, String keyword) throws Exception;

    /**
     * Essay-prefixed count, built like getXkwStudyAssignDetailCount; keyword and window must match
     * the paged essay list.
     */
    Integer getEssayStudyAssignDetailCount(Long userId, Date startTime, Date endTime, String keyword) throws Exception;

    /**
     * examassignment  going,finish 根据assigntype 查询数据
     */
    List<Map<String,Object>> getExamAssignDetail(Long userId, Date startTime, Date endTime, Integer offset, Integer number) throws Exception;

    /**
     * Total for getExamAssignDetail; neither method takes a keyword, so exam assignment lists are
     * filtered only by userId and the window.
     */
    Integer getExamAssignDetailCount(Long userId, Date startTime, Date endTime) throws Exception;
}
