/*
 * Reads synchronized-practice assignment history for one class in one area through annotated
 * MyBatis selects that take their parameters from SynchronizedPracticeVO fields. The history query
 * lists assignments with status 1 given to the class. It can be narrowed by a start-time window
 * and an assignment id, is paged by pageSize and offSet, and adds completion counts and rates for
 * each assignment. The count query counts the class's assignments whose start time falls in the
 * window. The two detail queries list every status-1 student in the class with one assignment's
 * right, wrong, question and completed counts, using zero where the student has no result. The
 * last query counts the assignment's distinct questions for the detail header.
 */
package com.zenvafen.api.dao.synchronizedpractice;

import com._3e.entity.vo.SynchronizedPracticeVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

/**
 * A student counts as complete only when questioncount equals completecount. completeRate divides
 * those students by the status-1 class size from temp2, multiplies by 100 and rounds to a whole
 * number, so 12 complete out of 30 gives 40. Paging sits inside temp, before the student join, so
 * each page holds whole assignments. In the detail queries rightRate is rightcount over
 * completecount, times 100, rounded, so 8 right out of 10 done gives 80. The WeChat variant also
 * returns howmuch and sorts by completed count, then howmuch, then user id. The script queries
 * write comparisons as &gt; and &lt; because their text is parsed as XML.
 */
@Mapper
public interface SynchronizedPracticeDao {

	/**
	 * 获取同步训练历史记录
	 * @param synchronizedPracticeVO
	 * @return
	 */
	@Select("<script> with temp as ( "
			+ "select a.assignmentid as assignmentId,a.teacherid as teacherId ,a.content ,a.description,"
			+ "a.created,a.starttime as startTime,a.endtime as endTime,a.status,"
			+ "a.areaid as areaId,a.assigntime as assignTime,b.classesid as classesId "
			+ " from xkw_assignment as a inner join xkw_assigntoclass as b "
			+ "on a.assignmentid = b.assignmentid and a.status =1 "
			+ "where classesid = #{classesId} <if test='startTime != null'> and a.starttime &gt; #{startTime} and a.starttime &lt;#{endTime}</if>"
			+"<if test='assignmentId != null'> and a.assignmentid =#{assignmentId}</if> and  a.areaid = #{areaId} and b.areaid = #{areaId} "
			+"<if test='pageSize != null'>order by a.assignmentid desc limit #{pageSize} offset #{offSet}</if>), "
			+ "temp2 as ( "
			+ "select classesid, count(*) as students "
			+ "from studentownclass "
			+ "where classesid = #{classesId} and areaid =  #{areaId} and status = 1 group by classesid)"
			+ "SELECT a.assignmentId,a.teacherId ,a.content ,a.description,a.created,a.startTime,a.endTime,"
			+ "a.status,a.areaId,a.assignTime,a.classesId,"
			+ "d.students, "
			+ " SUM( CASE"
			+ " when c.questioncount is null then 0"
			+ " WHEN C.questioncount = completecount THEN 1 "
			+ "  ELSE 0 END ) "
			+ " AS completeCount,"
			+ " round(sum(case when c.questioncount is null then 0 "
			+ " when c.questioncount = completecount then 1 else 0 end) ::numeric/d.students::numeric*100,0)"
			+ " as completeRate FROM temp as a"
			+ " inner join studentownclass as b on a.classesid = b.classesid and b.areaid =  #{areaId} and b.status=1  left join finishxkw_assignstat as c"
			+ " on b.studentid = c.uid and a.assignmentId= c.assignmentid  and c.areaid =  #{areaId} left join temp2 as d on"
			+ " d.classesid = a.classesid group by a.assignmentId,a.teacherId ,a.content ,a.description,a.created,a.startTime,a.endTime,"
			+ "a.status,a.areaId,a.assignTime,a.classesId,d.students "
			+ "order by  a.assignmentId desc</script>")
	public List<SynchronizedPracticeVO> getSynchronizedPracticeHomeworkByclassesId(SynchronizedPracticeVO synchronizedPracticeVO);
	
	/**
	 * 获取同步训练历史完成情况Detail(微信分享).
	 * @param synchronizedPracticeVO
	 * @return
	 */
	@Select("<script>SELECT DISTINCT a.studentid as userId,a.recognizecode ,a.truename as studentName,"
			+ "case when c.rightcount is null then 0 else c.rightcount end  as rightCount, "
			+ "case when  c.wrongcount  is null then 0 else  c.wrongcount  end as wrongCount,"
			+ "case when  c.questioncount   is null then 0 else  c.questioncount   end as questionCount,"
			+ "case when  c.completecount   is null then 0 else  c.completecount  end  as completeCount ,"
			+ "c.content  ,case when c.completecount is null then 0 else round(c.rightcount ::numeric /c.completecount::numeric*100,0)"
			+ " end as rightRate,c.created ,c.howmuch "
			+ "from   studentownclass as b "
			+ "   inner join student as a on a.studentid = b.studentid and a.areaid = #{areaId}  and a.status =1 and b.areaid = #{areaId}"
			+ " and b.status=1 left join finishxkw_assignstat as c on b.studentid = c.uid  and c.areaid = #{areaId} "
			+ "and c.assignmentid = #{assignmentId} <if test='startTime != null'> and c.created &gt; #{startTime} and c.created &lt; #{endTime} </if> where   b.classesid = #{classesId} "
			+ " order by   completeCount desc ,c.howmuch desc ,userId</script>")
	public List<SynchronizedPracticeVO> getSynchronizedPracticeHomeworkByclassesIdForWechatShare(SynchronizedPracticeVO synchronizedPracticeVO);
	/**
	 * 获取同步训练历史记录的个数
	 * @param synchronizedPracticeVO
	 * @return
	 */
	@Select("select count(*) from xkw_assignment as a inner join xkw_assigntoclass as b "
			+ "on a.assignmentid = b.assignmentid where classesid = #{classesId} and a.starttime > #{startTime} and a.starttime <#{endTime} and "
			+ " a.areaid = #{areaId} and b.areaid = #{areaId} ")
	public Integer getSynchronizedPracticeHomeworkByclassesIdCount(SynchronizedPracticeVO synchronizedPracticeVO);
	/**
	 * 获取同步训练历史完成情况Detail.
	 * @param synchronizedPracticeVO
	 * @return
	 */
	@Select("<script>SELECT DISTINCT a.studentid as userId,a.recognizecode ,a.truename as studentName,"
			+ "case when c.rightcount is null then 0 else c.rightcount end  as rightCount, "
			+ "case when  c.wrongcount  is null then 0 else  c.wrongcount  end as wrongCount,"
			+ "case when  c.questioncount   is null then 0 else  c.questioncount   end as questionCount,"
			+ "case when  c.completecount   is null then 0 else  c.completecount  end  as completeCount ,"
			+ "c.content  ,case when c.completecount is null then 0 else round(c.rightcount ::numeric /c.completecount::numeric*100,0)"
			+ " end as rightRate,c.created "
			+ "from   studentownclass as b "
			+ "   inner join student as a on a.studentid = b.studentid and a.areaid = #{areaId}  and a.status =1 and b.areaid = #{areaId}"
			+ " and b.status=1 left join finishxkw_assignstat as c on b.studentid = c.uid  and c.areaid = #{areaId} "
			+ "and c.assignmentid = #{assignmentId} <if test='startTime != null'> and c.created &gt; #{startTime} and c.created &lt; #{endTime} </if> where   b.classesid = #{classesId} "
			+ " order by  rightRate desc</script>")
	public List<SynchronizedPracticeVO> getSynchronizedPracticeHomeworkByclassesIdDetail(SynchronizedPracticeVO synchronizedPracticeVO);
	
	/**
	 * 获取同步训练历史完成情况Detail表头次数.
	 * @param assignmentId
	 * @return
	 */
	@Select("SELECT count(DISTINCT questionid) from xkw_assigndetail where assignmentId = #{assignmentId}")
	public Integer getSynchronizedPracticeDetailCount(Integer assignmentId);
}
