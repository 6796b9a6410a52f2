/*
 * Builds a teacher's report for one class over a time window. It loads the class and stops if the
 * class is missing or belongs to another teacher. It then gathers lesson, word and exam counts
 * and, when the class has students, per-student averages of dubbing, contests and assigned work.
 * All DAOs share one SqlSession that is closed in every outcome, and failures become error codes
 * in the response instead of propagating.
 */
package com.zenvafen.api.service.reports;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Assignment.AssignmentDao;
import com.zenvafen.api.dao.Assignment.AssignmentDaoImpl;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.Exam.ExamDao;
import com.zenvafen.api.dao.Exam.ExamDaoImpl;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDao;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDaoImpl;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.exception.MyException;

import java.text.DecimalFormat;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class ClassesWeeklyAndMothlyReportSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {

		// The session is opened before the try so the finally block can always close it; every DAO
		// below is built on this same session.
		SqlSession sqlSession = BaseDao.getSqlSession();

		try {

			Long classesId = request.getLong("classesId");
			String startTime = request.getString("startTime");
			String endTime = request.getString("endTime");
			long teacherId = request.getLong("uid");

			// dao
			ClassesDao classesDao = new ClassesDaoImpl(sqlSession);
			// The class is fetched here but checked only after the DAOs are built; a missing class
			// stops the request before any report query runs.
			Classes classes = classesDao.get(classesId);
			AssignmentDao assignmentDao = new AssignmentDaoImpl(sqlSession);
			ExamDao examDao = new ExamDaoImpl(sqlSession);
			StudentDao studentDao = new StudentDaoImpl(sqlSession);
			DubUserVoiceDao dubUserVoiceDao = new DubUserVoiceDaoImpl(sqlSession);

			// 验证班级是否存在
			if (null == classes) {
				throw new MyException(ErrorCode.NOT_FIND_CLASS_ERROR);
			}

			// 验证班级是否为该教师
			if (teacherId != classes.getTeacherId()) {
				throw new MyException(ErrorCode.NOT_HAVE_PERMISSION_ERROR);
			}

			// 该教师课程数和单词数
			Map<String, Object> teacherReport = assignmentDao.findLessonNumAndWordNumByTeacherId(teacherId, startTime,
					endTime, classesId);

			// 该老师习题数
			Integer examNum = examDao.findExamNumByTeacherId(teacherId, startTime, endTime, classesId);

			// 班级的地区编号
			Integer areaId = classes.getAreaId();

			// 班级人数
			Integer studentNum = studentDao.getCountByClassesId(classesId, areaId, 1);

			// The map returned by the lesson and word query is reused as the response body, so it
			// must accept new entries; the exam count is added to it here.
			teacherReport.put("examNum", examNum);

			// With no counted students the averages are set to zero directly, which also keeps the
			// divisions below from running with a zero divisor.
			if (studentNum == 0) {
				teacherReport.put("dubVoiceAVG", 0.0);
				teacherReport.put("raceAVG", 0.0);
				teacherReport.put("assignAVG", 0.0);
			} else {
				// teacherId Start End classesId area_id
				// 班级参赛学生人数
				Integer raceStudentNum = studentDao.findStudentCountbyClasses(teacherId, startTime, endTime, classesId,
						areaId);

				// 班级作业总数
				Integer assignmentNum = assignmentDao.findAssignmentNum(teacherId, startTime, endTime, classesId,
						areaId);

				// 教师布置的习题总数
				Integer studentExamNum = examDao.findClassStudentExamNum(teacherId, startTime, endTime, classesId,
						areaId);

				// 班级配音总数
				Integer dubVoiceNum = dubUserVoiceDao.findDubVoiceNum(teacherId, startTime, endTime, classesId, areaId);

				DecimalFormat dF = new DecimalFormat("0.00");

				// 人均作业配音数
				double dubVoiceAVG = Double.parseDouble(dF.format((float) dubVoiceNum / studentNum));
				teacherReport.put("dubVoiceAVG", dubVoiceAVG);

				// 人均参赛数
				double raceAVG = Double.parseDouble(dF.format((float) raceStudentNum / studentNum));
				teacherReport.put("raceAVG", raceAVG);

				// 人均作业(布置)数
				double assignAVG = Double.parseDouble(dF.format((float) (assignmentNum + studentExamNum) / studentNum));
				teacherReport.put("assignAVG", assignAVG);
			}

			response.put("teacherReport", new JSONObject(teacherReport));

			response.put("errorCode", ErrorCode.RIGHT);

		} catch (Exception e) {
			// Validation failures carry their own code; any other exception is reported under the
			// general report error together with the exception.
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.CLASSES_WEEKLY_AND_MOTHLY_REPORT_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}

		// The API code is added after the try, so it appears on both success and error responses.
		response.put("apiCode", 2400);

		return response;
	}

}
