/*
 * Creates one exam from the request's JSON fields and links it to its teacher and to each listed
 * class, all in a single database session. A new exam id is drawn first and then set on the exam
 * row, the teacher link and every class link, so all three kinds of row share it. Optional fields
 * get defaults before the rows are built: net exam 0, oral 1, class object type 1, and class area
 * looked up from the class id. The three inserts are committed together, or rolled back together
 * on any exception.
 */
package com.zenvafen.api.service.univbatch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivClassOwnExam.UnivClassOwnExamDao;
import com.zenvafen.api.dao.UnivClassOwnExam.UnivClassOwnExamDaoImpl;
import com.zenvafen.api.dao.UnivExam.UnivExamDao;
import com.zenvafen.api.dao.UnivExam.UnivExamDaoImpl;
import com.zenvafen.api.dao.UnivTeacherOwnExam.UnivTeacherOwnExamDao;
import com.zenvafen.api.dao.UnivTeacherOwnExam.UnivTeacherOwnExamDaoImpl;
import com.zenvafen.api.entity.UnivClassOwnExam;
import com.zenvafen.api.entity.UnivExam;
import com.zenvafen.api.entity.UnivTeacherOwnExam;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivExamBatchSvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception {
		// Every DAO below is built on this one session, so the single commit or rollback covers
		// all the inserts.
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivExamDao examDao=new UnivExamDaoImpl(sqlSession);
		JSONArray mJsonList;
		try {
			
			
			UnivExam exam=new UnivExam();
		
			// The id is taken from the sequence before any insert because the link rows need it
			// too.
			Integer id=examDao.getSeqId();
			exam.setExamId(id);
			exam.setExamType(request.getString("examType"));	
			exam.setIsRecommend(request.getInt("isRecommend"));
			exam.setTitle(request.getString("title"));
			exam.setDescription(request.getString("description"));
			exam.setExamPaperCount(request.getInt("examPaperCount"));
			exam.setExamPapers(request.getString("examPapers"));
	
			// TimeTool.getDateByFormatStr parses the date string, so the accepted format is set
			// there.
			String str_startTime=request.getString("startTime");
			Date date_startTime=TimeTool.getDateByFormatStr(str_startTime);
			exam.setStartTime(date_startTime);
			
			String str_endTime=request.getString("endTime");
			Date date_endTime=TimeTool.getDateByFormatStr(str_endTime);
			exam.setEndTime(date_endTime);
			
			if (request.has("isNetExam")) {				
				exam.setIsNetExam(request.getInt("isNetExam"));
			} else {
				exam.setIsNetExam(0);
			}
			
			// An absent isOral counts as 1, while an absent isNetExam above counts as 0.
			int isOral = 1;
			if (request.has("isOral")) {
				isOral = request.getInt("isOral");
			}
			exam.setIsOral(isOral);
			UnivTeacherOwnExam teacherOwnExam=new UnivTeacherOwnExam();
			Long uid=request.getLong("uid");
			teacherOwnExam.setTeacherId(uid);
			teacherOwnExam.setExamId(id);
			// The teacher link's area is derived from the teacher uid, not read from the request.
			teacherOwnExam.setAreaId(AreaUtil.getAreaIdByUid(uid));
			exam.setTeacherId(uid);
			// 插入考试班级					
			mJsonList= request.getJSONArray("classess");
			List<UnivClassOwnExam> classOwnExams=new ArrayList<UnivClassOwnExam>();
			for (int i = 0; i < mJsonList.length(); i++) {
				JSONObject data = (JSONObject) mJsonList.getJSONObject(i);
				Long classesId=data.getLong("classesId");
				Integer areaid = null;
				if(data.has("areaId")){
					areaid = data.getInt("areaId");
				}
				else{
					// The area lookup by class id runs only when the element gives no areaId.
					areaid=AreaUtil.getAreaIdByUnivClass(classesId);
				}
				UnivClassOwnExam classOwnExam=new UnivClassOwnExam();
				classOwnExam.setClassesId(classesId);
				classOwnExam.setExamId(id);
				classOwnExam.setAreaId(areaid);
				if(data.has("objectType")){
					classOwnExam.setObjectType(data.getInt("objectType"));
				}
				else{
					classOwnExam.setObjectType(1);
				}
				classOwnExams.add(classOwnExam);
			}
	
			UnivExamDao examDao2=new UnivExamDaoImpl(sqlSession);
			UnivClassOwnExamDao classOwnExamDao=new UnivClassOwnExamDaoImpl(sqlSession);
			UnivTeacherOwnExamDao teacherOwnExamdao=new UnivTeacherOwnExamDaoImpl(sqlSession);
			// None of these rows is visible until the commit below.
			examDao2.add(exam);
			classOwnExamDao.adds(classOwnExams);
			teacherOwnExamdao.add(teacherOwnExam);
										
			sqlSession.commit();	
	
			//固定值
			response.put("errorCode", ErrorCode.RIGHT);
			
		} catch (Exception e) {
			e.printStackTrace();
			// A missing required key makes the JSON getters throw, which lands here and undoes all
			// three inserts.
			sqlSession.rollback();
			error(ErrorCode.UnivExamBatchRequest_ERROR, e);
		} finally {
			sqlSession.close();
		}
		
		//固定值
		response.put("apiCode", 1746);
		return response;
	}

}
