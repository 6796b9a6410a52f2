/*
 * Creates one exam for each entry of the request's "exams" array and links every exam to each
 * class listed in "classess". All exams share the request's title, description, exam type, time
 * window and teacher uid. An entry whose isOral is -1 becomes a listening exam with class links.
 * Any other entry becomes a regular exam with class links plus one teacher link. Every DAO works
 * on one shared SqlSession, so the whole batch is committed once at the end or rolled back as a
 * unit.
 */
package com.zenvafen.api.service.univbatch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivClassOwnExam.UnivClassOwnExamDao;
import com.zenvafen.api.dao.UnivClassOwnExam.UnivClassOwnExamDaoImpl;
import com.zenvafen.api.dao.UnivClassOwnHear.UnivClassOwnHearDao;
import com.zenvafen.api.dao.UnivClassOwnHear.UnivClassOwnHearDaoImpl;
import com.zenvafen.api.dao.UnivExam.UnivExamDao;
import com.zenvafen.api.dao.UnivExam.UnivExamDaoImpl;
import com.zenvafen.api.dao.UnivHearExam.UnivHearExamDao;
import com.zenvafen.api.dao.UnivHearExam.UnivHearExamDaoImpl;
import com.zenvafen.api.dao.UnivTeacherOwnExam.UnivTeacherOwnExamDao;
import com.zenvafen.api.dao.UnivTeacherOwnExam.UnivTeacherOwnExamDaoImpl;
import com.zenvafen.api.entity.UnivClassOwnExam;
import com.zenvafen.api.entity.UnivClassOwnHear;
import com.zenvafen.api.entity.UnivExam;
import com.zenvafen.api.entity.UnivHearExam;
import com.zenvafen.api.entity.UnivTeacherOwnExam;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 批量派发考试（听力考试与口语考试）
 */
public class UnivExamsBatchSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {

		// This one session is handed to every DAO below, so all inserts from every loop iteration
		// belong to a single transaction.
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			String startTimeStr = request.getString("startTime");
			Date startDate = TimeTool.getDateByFormatStr(startTimeStr);
			String endTimeStr = request.getString("endTime");
			Date endDate = TimeTool.getDateByFormatStr(endTimeStr);
			String description = request.getString("description");
			String title = request.getString("title");
			String examType = request.getString("examType");// 考试类型
			JSONArray exams = request.getJSONArray("exams");
			JSONArray classess = request.getJSONArray("classess");

			Long uid = request.getLong("uid");

			// The exam count decides whether titles get a numeric suffix further down.
			int length = exams.length();
			int classesslength = classess.length();

			UnivExamDao examDao = new UnivExamDaoImpl(sqlSession);
			UnivClassOwnExamDao classOwnExamDao = new UnivClassOwnExamDaoImpl(sqlSession);
			UnivTeacherOwnExamDao teacherOwnExamdao = new UnivTeacherOwnExamDaoImpl(sqlSession);

			UnivHearExamDao hearDao = new UnivHearExamDaoImpl(sqlSession);
			UnivClassOwnHearDao classOwnHearDao = new UnivClassOwnHearDaoImpl(sqlSession);

			for (int i = 0; i < length; i++) {

				JSONObject examJson = exams.getJSONObject(i);
				Integer paperId = examJson.getInt("paperId");
				// Any isOral value other than -1 selects the regular branch and is stored on that
				// exam as is.
				Integer isOral = examJson.getInt("isOral");

				// isOral 为 -1 时为听力考试，否则为普通考试
				if (isOral == -1) {
					UnivHearExam exam = new UnivHearExam();

					// The id is fetched before the class rows are built because each class link
					// row carries it as its examId.
					Integer id = hearDao.getSeqId();
					exam.setExamId(id);
					exam.setExamType(examType);
					exam.setIsRecommend(0);
					// With three exams titled "Quiz", the titles become "Quiz1", "Quiz2" and
					// "Quiz3"; a single exam keeps plain "Quiz".
					if (length > 1) {
						exam.setTitle(title + (i + 1));
					} else {
						exam.setTitle(title);
					}

					exam.setDescription(description);
					exam.setHearPaperId(paperId);
					exam.setTeacherId(uid);
					exam.setStartTime(startDate);
					exam.setEndTime(endDate);
					exam.setIsNetExam(0);

					List<UnivClassOwnHear> classOwnHears = new ArrayList<>();
					List<Long> classesIds = new ArrayList<>();
					for (int j = 0; j < classesslength; j++) {
						JSONObject data = classess.getJSONObject(j);
						Long classesId = data.getLong("classesId");

						// 通过班级获得学校地区
						Integer areaid = AreaUtil.getAreaIdByUnivClass(classesId);

						UnivClassOwnHear classOwnHear = new UnivClassOwnHear();
						classOwnHear.setClassesId(classesId);
						classOwnHear.setExamId(id);
						classOwnHear.setAreaId(areaid);
						classOwnHears.add(classOwnHear);

						classesIds.add(classesId);
					}

					// The exam row is inserted before the link rows that reference its id.
					hearDao.add(exam);

					classOwnHearDao.adds(classOwnHears);

				} else {

					UnivExam exam = new UnivExam();
					Integer id = examDao.getSeqId();
					exam.setExamId(id);
					exam.setExamType(examType);
					exam.setIsRecommend(0);
					if (length > 1) {
						exam.setTitle(title + (i + 1));
					} else {
						exam.setTitle(title);
					}

					exam.setDescription(description);
					// Regular exams keep their papers as a JSON array string holding exactly one
					// entry, so the count is fixed at 1; paperId 42 is stored as [{"paperId":42}].
					exam.setExamPaperCount(1);

					JSONArray paperids = new JSONArray();
					JSONObject paperidJson = new JSONObject();

					paperidJson.put("paperId", paperId);

					paperids.put(paperidJson);
					exam.setExamPapers(paperids.toString());
					exam.setStartTime(startDate);
					exam.setEndTime(endDate);
					exam.setIsNetExam(0);
					exam.setIsOral(isOral);

					// 关联老师，在teacherOwnExam里更新areaid
					UnivTeacherOwnExam teacherOwnExam = new UnivTeacherOwnExam();

					exam.setTeacherId(uid);
					teacherOwnExam.setTeacherId(uid);
					teacherOwnExam.setExamId(id);

					// The teacher link takes its area from the teacher's uid, while each class
					// link takes its area from its own class.
					teacherOwnExam.setAreaId(AreaUtil.getAreaIdByUid(uid));

					List<UnivClassOwnExam> classOwnExams = new ArrayList<>();
					List<Long> classesIds = new ArrayList<>();
					for (int j = 0; j < classesslength; j++) {
						JSONObject data = classess.getJSONObject(j);
						Long classesId = data.getLong("classesId");

						Integer areaid = AreaUtil.getAreaIdByUnivClass(classesId);

						UnivClassOwnExam classOwnExam = new UnivClassOwnExam();
						classOwnExam.setClassesId(classesId);
						classOwnExam.setExamId(id);
						classOwnExam.setAreaId(areaid);
						classOwnExams.add(classOwnExam);

						classesIds.add(classesId);
					}

					examDao.add(exam);

					classOwnExamDao.adds(classOwnExams);

					teacherOwnExamdao.add(teacherOwnExam);

				}

			}

			// Commit happens only after every exam and link is written; an exception in any
			// iteration skips this line and reaches the rollback instead.
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			log.error("Exception", e);
			e.printStackTrace();
			// The rollback discards all rows written earlier in this request before the error code
			// is reported.
			sqlSession.rollback();
			error(ErrorCode.ExamBatchRequest_ERROR, e);
		} finally {
			// The session is closed on both the commit path and the rollback path.
			sqlSession.close();
		}

		// This runs after the finally block, so the apiCode is added on success and also after a
		// failure, provided the error call returns normally.
		response.put("apiCode", 1770);
		return response;
	}
}
