/*
 * Returns the simulated and official exam lists for a user, but only while a lesson of the user's
 * school has an end time that is not yet past. The school is found through the student or teacher
 * DAO, chosen by Ids.getUsertype. The latest lesson end time then decides between real lists and
 * empty arrays. isOral 2 selects the hearing-exam queries and orders by creation time; other
 * values use the general exam queries and order by examId. objectType picks which simulated-exam
 * source is queried, and all DAOs share one SqlSession that is closed in finally.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivDisplay.UnivDisplayDao;
import com.zenvafen.api.dao.UnivDisplay.UnivDisplayDaoImpl;
import com.zenvafen.api.dao.UnivOwnLesson.UnivOwnLessonDao;
import com.zenvafen.api.dao.UnivOwnLesson.UnivOwnLessonDaoImpl;
import com.zenvafen.api.dao.UnivStudent.UnivStudentDao;
import com.zenvafen.api.dao.UnivStudent.UnivStudentDaoImpl;
import com.zenvafen.api.dao.UnivTeacher.UnivTeacherDao;
import com.zenvafen.api.dao.UnivTeacher.UnivTeacherDaoImpl;
import com.zenvafen.api.dto.UserOwnLessonDto;
import com.zenvafen.api.entity.UnivExam;
import com.zenvafen.api.entity.UnivStudent;
import com.zenvafen.api.entity.UnivTeacher;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.ListTool;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

//新的试卷列表:
//这里主要是考虑到，往年推荐：真题库，其它内容为：模拟试卷
public class UnivExamListSvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			// isOral, uid, objectId and objectType are all required; a missing key throws and ends
			// in the catch with NewExamList_ERROR.
			Integer isOral = request.getInt("isOral");
			//试卷所属人Id
			Long uid = request.getLong("uid");
			
			//查找用户的schoolId
			int userType = Ids.getUsertype(uid);
			long schoolId = 0l;
			// User type 4 is looked up as a student and every other type as a teacher; if the
			// lookup returns null, the getSchoolId call throws and the catch handles it.
			if(userType == 4){
				UnivStudentDao studentDao = new UnivStudentDaoImpl(sqlSession);
				UnivStudent student = studentDao.get(uid);
				schoolId = student.getSchoolId();
			}else{
				UnivTeacherDao teacherDao = new UnivTeacherDaoImpl(sqlSession);
				UnivTeacher teacher = teacherDao.get(uid);
				schoolId = teacher.getSchoolId();
			}
			//判断这个时间是否小于当前的时间
			UnivOwnLessonDao  univOwnLessonDao = new UnivOwnLessonDaoImpl(sqlSession);
			// The loop keeps the latest end time among the school's lessons, so for end times t1
			// earlier than t2 it ends holding t2. An empty or null list leaves endTime null, which
			// leads to the empty-array branch.
			List<UserOwnLessonDto> univOwnLessons = univOwnLessonDao.getsBySchoolId(schoolId, null, null);
			Date endTime = null;
			if(univOwnLessons != null){
				for (UserOwnLessonDto userOwnLessonDto : univOwnLessons) {
					if(endTime == null){
						endTime = userOwnLessonDto.getEndtime();
					}else{
						if(endTime.before( userOwnLessonDto.getEndtime())){
							endTime = userOwnLessonDto.getEndtime();
						}
					}
				}
			}
			// A latest end time equal to now still counts as current, because only an end time
			// strictly before the present date is rejected.
			if(endTime != null && !endTime.before( new Date())){
				if(isOral==2){//说明是-听力
					//对象编号和类型
					Long objectId = request.getLong("objectId");
					Integer objectType = request.getInt("objectType");
					UnivDisplayDao displayDao = new UnivDisplayDaoImpl(sqlSession);
					List<UnivExam> simulatedExams = new ArrayList<UnivExam>();
					List<UnivExam> officialExams = new ArrayList<UnivExam>();
					//真题
					officialExams = displayDao.newUnivHearExam(uid, "O" );
					switch (objectType) {
						case 0:
						  //模拟试卷---网络考试
	    	    		  simulatedExams = displayDao.simulatedNewUnivHearExamByNet();
						break;
						case 1:
						//模拟试卷---所在的班级
	    	    		 simulatedExams = displayDao.newUnivHearExam(uid, "S");
						break;
						case 2:
						//模拟试卷---课表的编号
	    	    		 simulatedExams = displayDao.getUnivHearsByClassesIdAndType(objectId, objectType);
						break;						
						default:
							// Types 3 to 5 turn objectId into an area key by zeroing low digits.
							// For objectId 123456, type 3 keeps 123456, type 4 gives
							// 123456/100*100 = 123400 and type 5 gives 123456/10000*10000 =
							// 120000. Any other type leaves targetarea at 0, and the original
							// objectType is passed along with it.
							Long targetarea = 0l;
							switch (objectType) {
							case 3:
								targetarea = objectId;
								break;
							case 4:
								targetarea = objectId/100*100;
								break;								
							case 5:
								targetarea = objectId/10000*10000;
								break;								
							default:
								break;
							}		    	    		  
    	    			//模拟试卷--课表的对应学校的地区Id，或者是学校的Id
	    	    		simulatedExams = displayDao.getUnivHearsByClassesIdAndType(targetarea,objectType);							
	    	    		break;
					}				
					//只有一条，不进行去重和排序
					if (simulatedExams.size() > 1) {
						//去重，按照时间排序
	    	    		ListTool.unique(simulatedExams, "examId");
	    	      		// Hearing lists are ordered by the created field, unlike the examId
	    	      		// ordering in the other branch; the unique step still works on examId.
	    	      		ListTool.sort(simulatedExams,"created",true);
	    	    	}
	    	    	if (officialExams.size() > 1) {
	    	    		ListTool.unique(officialExams, "examId");
	    	      		ListTool.sort(officialExams,"created",true);
	    	    	}
					//放到返回的信息
					response.put("simulateds", examsToJArray(simulatedExams));
					response.put("officials", examsToJArray(officialExams));
					//返回两个字段
					response.put("objectId", objectId);
					response.put("objectType", objectType);			
					
				}else{
					//对象编号和类型
					Long objectId = request.getLong("objectId");
					Integer objectType = request.getInt("objectType");
					UnivDisplayDao displayDao = new UnivDisplayDaoImpl(sqlSession);
					List<UnivExam> simulatedExams = new ArrayList<UnivExam>();
					List<UnivExam> officialExams = new ArrayList<UnivExam>();
		    	    //真题
		    	   	officialExams = displayDao.officialExam(uid, isOral);
					switch (objectType) {
					case 0:
		    	    	//模拟试卷---网络考试
		    	    	simulatedExams = displayDao.simulatedExamByNet(isOral);	
						break;
					case 1:
		    	    	//模拟试卷---所在的班级
		    	    	simulatedExams = displayDao.simulatedExamByStudentId(uid, isOral);
						break;
					case 2:
		    	    	//模拟试卷---课表的编号
		    	    	simulatedExams = displayDao.getUnivExamsByClassesIdAndType(objectId, objectType,isOral);
						break;						
					default:
						// Same digit rounding as in the hearing branch, for example type 4 with
						// objectId 123456 gives 123400.
						Long targetarea = 0l;
						switch (objectType) {
						case 3:
							targetarea = objectId;
							break;
						case 4:
							targetarea = objectId/100*100;
							break;								
						case 5:
							targetarea = objectId/10000*10000;
							break;								
						default:
							break;
						}		    	    		  
	    	    		//模拟试卷--课表的对应学校的地区Id，或者是学校的Id
	    	    		simulatedExams = displayDao.getUnivExamsByClassesIdAndType(targetarea,objectType,isOral);	
	    	    		break;
					}
		    	    							
					//只有一条，不进行去重和排序
					if (simulatedExams.size() > 1) {
						//去重，排序
	    	    		ListTool.unique(simulatedExams, "examId");
	    	      		ListTool.sort(simulatedExams,"examId",true);
	    	    	}
	    	    	if (officialExams.size() > 1) {
	    	    		ListTool.unique(officialExams, "examId");
	    	      		ListTool.sort(officialExams,"examId",true);
	    	    	}
					//放到返回的信息
					response.put("simulateds", examsToJArray(simulatedExams));
					response.put("officials", examsToJArray(officialExams));
					//返回两个字段
					response.put("objectId", objectId);
					response.put("objectType", objectType);					
				}
			}else{
				// objectId and objectType are still read here, so a request without them fails
				// with the error code even when no exams would be shown.
				Long objectId = request.getLong("objectId");
				Integer objectType = request.getInt("objectType");
				response.put("simulateds",  new JSONArray());
				response.put("officials", new JSONArray());
				//返回两个字段
				response.put("objectId", objectId);
				response.put("objectType", objectType);				
			}
	      	response.put("errorCode", ErrorCode.RIGHT);
		} catch(Exception e) {
			error(ErrorCode.NewExamList_ERROR, e);
		} finally {
			sqlSession.close();
		}
		//3084	新的试卷列表
		response.put("apiCode", 3084);
		return response;
	}		
	/**
	 * Same mapping as the display service, plus each exam's isOral value. examPapers must parse as
	 * a JSON array or the whole response fails, and examPaperCount is the length of that array.
	 */
	private JSONArray examsToJArray(List<UnivExam> exams) throws Exception {
	    JSONArray jList = new JSONArray();
	    for (Iterator<UnivExam> iter = exams.iterator(); iter.hasNext();) {
	      UnivExam exam = iter.next();
	      JSONObject json = new JSONObject();
	      json.put("examId", exam.getExamId());
	      json.put("examType", exam.getExamType());	      
	      json.put("isRecommend", exam.getIsRecommend());	      
	      json.put("title", exam.getTitle());
	      json.put("description", exam.getDescription());
	      json.put("isNetExam", exam.getIsNetExam());	  
	      json.put("isOral", exam.getIsOral());	  //返回听力或者口语
	      String str_papers = exam.getExamPapers();
	      JSONArray jPapers = new JSONArray(str_papers);
	      json.put("examPapers", jPapers);
	      json.put("examPaperCount", (jPapers.length()));
	      Date date = exam.getStartTime();
	      json.put("startTime", TimeTool.getFormatStringByDate(date));	     
	      date = exam.getEndTime();
	      json.put("endTime", TimeTool.getFormatStringByDate(date));	 
	      date = exam.getCreated();
	      json.put("created", TimeTool.getFormatStringByDate(date));	
	      jList.put(json);	      
	    }    
	    return jList;
	}	
}
