/*
 * Creates a teacher's exam from the request and links it to the teacher and to every listed class
 * in one transaction. One sequence id from the exam DAO becomes the examId of the exam, of the
 * teacher link and of each class link. The area id of each link is looked up from the uid or from
 * the class id. After the commit, each class's cached exam list is deleted. Any exception rolls
 * back and reports ExamBatchRequest_ERROR, and apiCode 1034 is set either way.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ClassOwnExam.ClassOwnExamDao;
import com.zenvafen.api.dao.ClassOwnExam.ClassOwnExamDaoImpl;
import com.zenvafen.api.dao.Exam.ExamDao;
import com.zenvafen.api.dao.Exam.ExamDaoImpl;
import com.zenvafen.api.dao.TeacherOwnExam.TeacherOwnExamDao;
import com.zenvafen.api.dao.TeacherOwnExam.TeacherOwnExamDaoImpl;
import com.zenvafen.api.entity.ClassOwnExam;
import com.zenvafen.api.entity.Exam;
import com.zenvafen.api.entity.TeacherOwnExam;
import com.zenvafen.api.service.CacheSvr;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 教师 创建考试
 * @category ExamBatchSvr 创建考试
 *
 */
public class ExamBatchSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		ExamDao examDao=new ExamDaoImpl(sqlSession);
		try {

			// type defaults to 1 and is used only to build the cache keys cleared after the
			// commit.
			Integer type = 1;
			if (request.has("type")) {
				type = request.getInt("type");
			}

			Exam exam = new Exam();
			Integer id = examDao.getSeqId();
			exam.setExamId(id);
			exam.setExamType(request.getString("examType"));
			exam.setIsRecommend(request.getInt("isRecommend"));
			exam.setTitle(request.getString("title"));
			exam.setDescription(request.getString("description"));
			exam.setExamPaperCount(request.getInt("examPaperCount"));
			exam.setExamPapers(request.getString("examPapers"));
			String str_startTime = request.getString("startTime");

			// startTime and endTime are both required strings, parsed by TimeTool.
			Date date_startTime = TimeTool.getDateByFormatStr(str_startTime);
			exam.setStartTime(date_startTime);
			String str_endTime = request.getString("endTime");
			Date date_endTime = TimeTool.getDateByFormatStr(str_endTime);
			exam.setEndTime(date_endTime);
			// Optional flags: isNetExam defaults to 0 and isOral to 1.
			if (request.has("isNetExam")) {
				exam.setIsNetExam(request.getInt("isNetExam"));
			} else {
				exam.setIsNetExam(0);
			}

			Integer isOral = 1;
			if (request.has("isOral")) {
				isOral = request.getInt("isOral");
			}

			exam.setIsOral(isOral);

			TeacherOwnExam teacherOwnExam = new TeacherOwnExam();
			Long uid = request.getLong("uid");
			exam.setTeacherId(uid);
			teacherOwnExam.setTeacherId(uid);
			teacherOwnExam.setExamId(id);
			Integer areaid = AreaUtil.getAreaIdByUid(uid);
			teacherOwnExam.setAreaId(areaid);
			JSONArray mJsonList = request.getJSONArray("classess");
			List<ClassOwnExam> classOwnExams = new ArrayList<>();
			// Class ids are kept separately so the cache keys can be built once the commit has
			// succeeded.
			List<Long> classesIds = new ArrayList<>();
			for (int i = 0; i < mJsonList.length(); i++) {
				JSONObject data = mJsonList.getJSONObject(i);
				Long classesId = data.getLong("classesId");
				Integer areaid2 = AreaUtil.getAreaIdByClass(classesId);
				ClassOwnExam classOwnExam = new ClassOwnExam();
				classOwnExam.setClassesId(classesId);
				classOwnExam.setExamId(id);
				classOwnExam.setAreaid(areaid2);
				classOwnExams.add(classOwnExam);
				classesIds.add(classesId);
			}

			ExamDao examDao2 = new ExamDaoImpl(sqlSession);
			ClassOwnExamDao classOwnExamDao = new ClassOwnExamDaoImpl(sqlSession);
			TeacherOwnExamDao teacherOwnExamdao = new TeacherOwnExamDaoImpl(sqlSession);
			// The three inserts share the session and are committed together, so a failure in any
			// of them rolls back all three.
			examDao2.add(exam);
			classOwnExamDao.adds(classOwnExams);
			teacherOwnExamdao.add(teacherOwnExam);
			sqlSession.commit();
			// 清除各班级的考试缓存
			for(Long classId:classesIds){
				String key = "pad_classownexam_" + classId + "_" + type;
				CacheSvr.deleteICache(key);
			}
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			error(ErrorCode.ExamBatchRequest_ERROR, e);
		} finally {
			sqlSession.close();
		}

		response.put("apiCode", 1034);
		return response;
	}
}
