/*
 * Creates an exam from the JSON request and links it to each class listed in "classess", using one
 * database session for all writes. When isOral is not -1, it writes an Exam row, one class link
 * per class and a teacher link. When isOral is -1, it writes a HearExam row and its class links.
 * After a successful commit, one cache entry per class is deleted. On any failure the session is
 * rolled back, and the response carries either the success code or an error code.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ClassOwnExam.ClassOwnExamDao;
import com.zenvafen.api.dao.ClassOwnExam.ClassOwnExamDaoImpl;
import com.zenvafen.api.dao.ClassOwnHear.ClassOwnHearDao;
import com.zenvafen.api.dao.ClassOwnHear.ClassOwnHearDaoImpl;
import com.zenvafen.api.dao.Exam.ExamDao;
import com.zenvafen.api.dao.Exam.ExamDaoImpl;
import com.zenvafen.api.dao.ExamPaper.ExamPaperDao;
import com.zenvafen.api.dao.ExamPaper.ExamPaperDaoImpl;
import com.zenvafen.api.dao.HearExam.HearExamDao;
import com.zenvafen.api.dao.HearExam.HearExamDaoImpl;
import com.zenvafen.api.dao.TeacherOwnExam.TeacherOwnExamDao;
import com.zenvafen.api.dao.TeacherOwnExam.TeacherOwnExamDaoImpl;
import com.zenvafen.api.entity.ClassOwnExam;
import com.zenvafen.api.entity.ClassOwnHear;
import com.zenvafen.api.entity.Exam;
import com.zenvafen.api.entity.ExamPaper;
import com.zenvafen.api.entity.HearExam;
import com.zenvafen.api.entity.TeacherOwnExam;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.service.CacheSvr;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class NewExamBatchSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		// Every DAO below is built on this one session, so the exam row and its link rows are
		// committed or rolled back together.
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			JSONArray classJsonArray = request.getJSONArray("classess");
			Integer isOral = request.getInt("isOral");
			// type defaults to 1 and is used only to build the cache keys that are cleared after
			// the commit.
			Integer type = 1;
			if (request.has("type")) {
				type = request.getInt("type");
			}
			if (isOral!=-1) {
				ExamDao examDao = new ExamDaoImpl(sqlSession);
				ExamPaperDao examPaperDao = new ExamPaperDaoImpl(sqlSession);
				Exam exam = new Exam();

				// The id is drawn from the sequence before any insert so that the same value can
				// be set on the exam and on every link row.
				Integer id = examDao.getSeqId();
				exam.setExamId(id);
				exam.setExamType(request.getString("examType"));
				exam.setIsRecommend(request.getInt("isRecommend"));
				exam.setTitle(request.getString("title"));
				exam.setDescription(request.getString("description"));
				exam.setExamPaperCount(request.getInt("examPaperCount"));
				exam.setExamPapers(request.getString("examPapers"));

				// examPapers is a JSON string holding an array of objects with a paperId. The
				// exam's assigntime becomes the largest assigntime among those papers. For
				// example, papers with 30 and 45 give 45, and an empty array leaves it at 0.
				JSONArray examPaperIds = new JSONArray(request.getString("examPapers"));
				Integer maxTime = 0;
				if (examPaperIds != null && examPaperIds.length() > 0) {
					for (int i = 0; i < examPaperIds.length(); i++) {
						Integer paperId = examPaperIds.getJSONObject(i).getInt("paperId");
						ExamPaper examPaper = examPaperDao.get(paperId);
						if (examPaper.getAssigntime() > maxTime) {
							maxTime = examPaper.getAssigntime();
						}
					}
				}
				exam.setAssigntime(maxTime);

				String startTimeStr = request.getString("startTime");
				java.util.Date startTime = TimeTool.getDateByFormatStr(startTimeStr);
				exam.setStartTime(startTime);

				String endTimeStr = request.getString("endTime");
				java.util.Date endTime = TimeTool.getDateByFormatStr(endTimeStr);
				exam.setEndTime(endTime);
				// When isNetExam is absent from the request it is stored as 0.
				if (request.has("isNetExam")) {
					exam.setIsNetExam(request.getInt("isNetExam"));
				} else {
					exam.setIsNetExam(0);
				}

				exam.setIsOral(isOral);
				
				TeacherOwnExam teacherOwnExam = new TeacherOwnExam();
				Long uid = request.getLong("uid");
				exam.setTeacherId(uid);
				teacherOwnExam.setTeacherId(uid);
				teacherOwnExam.setExamId(id);
				// The teacher link's area comes from the teacher uid, while each class link's area
				// comes from its own class id.
				teacherOwnExam.setAreaId(AreaUtil.getAreaIdByUid(uid));

				List<ClassOwnExam> classOwnExams = new ArrayList<ClassOwnExam>();
				List<Long> classesIds = new ArrayList<>();
				for (int i = 0; i < classJsonArray.length(); i++) {
					JSONObject data = classJsonArray.getJSONObject(i);
					Long classesId = data.getLong("classesId");
					Integer areaid = AreaUtil.getAreaIdByClass(classesId);
					
					ClassOwnExam classOwnExam = new ClassOwnExam();
					classOwnExam.setClassesId(classesId);
					classOwnExam.setExamId(id);
					classOwnExam.setAreaid(areaid);
					classOwnExams.add(classOwnExam);
					classesIds.add(classesId);
				}

				// The inserts run in this order: the exam, then all class links in one batch, then
				// the teacher link.
				ExamDao examDao2 = new ExamDaoImpl(sqlSession);
				ClassOwnExamDao classOwnExamDao = new ClassOwnExamDaoImpl(sqlSession);
				TeacherOwnExamDao teacherOwnExamDao = new TeacherOwnExamDaoImpl(sqlSession);
				examDao2.add(exam);
				classOwnExamDao.adds(classOwnExams);
				teacherOwnExamDao.add(teacherOwnExam);
			}else {
				HearExamDao examDao = new HearExamDaoImpl(sqlSession);
				HearExam exam = new HearExam();
				Integer id = examDao.getSeqId();
				exam.setExamId(id);
				exam.setExamType(request.getString("examType"));
				exam.setIsRecommend(request.getInt("isRecommend"));
				exam.setTitle(request.getString("title"));
				exam.setDescription(request.getString("description"));
				String examPapersStr = request.getString("examPapers");
				JSONArray examPapers = new JSONArray(examPapersStr);
				// Only the first paper's paperId is stored on a hear exam, and any later entries
				// are ignored. An empty array makes getJSONObject(0) throw, which is caught below
				// and rolls the session back.
				JSONObject examPaper = examPapers.getJSONObject(0);
				exam.setHearPaperId(examPaper.getInt("paperId"));
				
				Long uid = request.getLong("uid");
				exam.setTeacherId(uid);

				String startTimeStr = request.getString("startTime");
				java.util.Date startTime = TimeTool.getDateByFormatStr(startTimeStr);
				exam.setStartTime(startTime);

				String endTimeStr = request.getString("endTime");
				java.util.Date endTime = TimeTool.getDateByFormatStr(endTimeStr);
				exam.setEndTime(endTime);
				if (request.has("isNetExam")) {
					exam.setIsNetExam(request.getInt("isNetExam"));
				} else {
					exam.setIsNetExam(0);
				}
				
				List<ClassOwnHear> classOwnHears = new ArrayList<>();
				List<Long> classesIds = new ArrayList<>();
				for (int i = 0; i < classJsonArray.length(); i++) {
					JSONObject data = classJsonArray.getJSONObject(i);
					Long classesId = data.getLong("classesId");
					Integer areaid = AreaUtil.getAreaIdByClass(classesId);
					
					ClassOwnHear classOwnHear = new ClassOwnHear();
					classOwnHear.setClassesId(classesId);
					classOwnHear.setExamId(id);
					classOwnHear.setAreaId(areaid);
					classOwnHears.add(classOwnHear);
					classesIds.add(classesId);
				}
				
				HearExamDao examDao2 = new HearExamDaoImpl(sqlSession);
				ClassOwnHearDao classOwnHearDao = new ClassOwnHearDaoImpl(sqlSession);
				examDao2.add(exam);
				classOwnHearDao.adds(classOwnHears);
			}
			// The cache is cleared only after the commit succeeds, so a failed insert leaves the
			// cached entries in place.
			sqlSession.commit();
			for (int j = 0; j < classJsonArray.length(); j++) {
				// For example, classesId 42 with the default type 1 gives the key
				// "pad_classownexam_42_1".
				String key = "pad_classownexam_" + classJsonArray.getJSONObject(j).getLong("classesId") + "_" + type;
				CacheSvr.deleteICache(key);
			}
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// A MyException passes on its own error code. Any other exception is reported with
			// ErrorCode.ExamBatchRequest_ERROR and the exception itself.
			sqlSession.rollback();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.ExamBatchRequest_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		// apiCode is set after the try block, so it appears on both success and error responses.
		response.put("apiCode", 1184);
		return response;
	}

}
