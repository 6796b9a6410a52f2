/*
 * Creates an exam that uses one edited exam paper. It looks up the paper by examPaperId and
 * returns a not-exist error if there is none. Otherwise it builds an Exam from request fields with
 * an id taken from the exam sequence, links that exam to a fixed class record, and commits both
 * inserts in one SqlSession. Both rows use the same seqId, so the class link points at the newly
 * added exam. Both the success and the not-found responses carry apiCode 2342.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ClassOwnExam.ClassOwnExamDao;
import com.zenvafen.api.dao.ClassOwnExam.ClassOwnExamDaoImpl;
import com.zenvafen.api.dao.Editor_ExamPaper.Editor_ExamPaperDao;
import com.zenvafen.api.dao.Editor_ExamPaper.Editor_ExamPaperDaoImpl;
import com.zenvafen.api.dao.Exam.ExamDao;
import com.zenvafen.api.dao.Exam.ExamDaoImpl;
import com.zenvafen.api.entity.ClassOwnExam;
import com.zenvafen.api.entity.EditExamPaper;
import com.zenvafen.api.entity.Exam;
import com.zenvafen.api.tools.ErrorTool;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;
import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

// ------------------------------------------------------------------------
// 编辑出的试卷 出题
// ------------------------------------------------------------------------
public class Editor_ExamPaperTestSvr extends BaseSvr {
	@Override
	public JSONObject process() throws Exception {
		// Declared outside the try so the finally block can close it.
		SqlSession sqlSession = null;
		try {
			sqlSession = BaseDao.getSqlSession();
			Editor_ExamPaperDao editor_examPaperDao = new Editor_ExamPaperDaoImpl(
					sqlSession);
			int examPaperId = request.getInt("examPaperId");
			EditExamPaper editExamPaper = editor_examPaperDao.get(examPaperId);
			if (null == editExamPaper) {
				response.put("errorCode", ErrorCode.EDITOR_EXAMPAPER_NOTEXIST);
				response.put("apiCode", 2342);
				response.put("errorText",
						ErrorTool.getContent(ErrorCode.EDITOR_EXAMPAPER_NOTEXIST));
				return response;
			}
			// Set only after the paper is found, because the not-found path has already returned.
			response.put("exist", true);

			// isOral defaults to 1 when the request omits it, while isNetExam defaults to 0
			// further down.
			Integer isOral = 1;
			if (request.has("isOral")) {
				isOral = request.getInt("isOral");
			}

			ExamDao examDao = new ExamDaoImpl(sqlSession);
			// The sequence value is read before the insert so the same id can be reused for the
			// ClassOwnExam row below.
			Integer seqId = examDao.getSeqId();
			Exam exam = new Exam();
			exam.setExamId(seqId);
			exam.setExamType(request.getString("examType"));
			exam.setTitle(request.getString("title"));
			exam.setDescription(request.getString("description"));
			exam.setExamPaperCount(request.getInt("examPaperCount"));
			// examPapers is stored as JSON array text holding a single object, so paper 7 gives
			// [{"editor_paperId":7}].
			JSONArray jsonArray = new JSONArray();
			Map<String, Object> map = new HashedMap();
			map.put("editor_paperId", examPaperId);
			jsonArray.put(map);
			exam.setExamPapers(jsonArray.toString());
			String str_startTime = request.getString("startTime");
			// Start and end times arrive as strings and are parsed into Date values by TimeTool.
			Date date_startTime = TimeTool.getDateByFormatStr(str_startTime);
			exam.setStartTime(date_startTime);
			String str_endTime = request.getString("endTime");
			Date date_endTime = TimeTool.getDateByFormatStr(str_endTime);
			exam.setEndTime(date_endTime);

			// status is set only when sent, otherwise the Exam keeps its own default.
			if (request.has("status")) {
				exam.setStatus(request.getInt("status"));
			}
			if (request.has("isNetExam")) {
				exam.setIsNetExam(request.getInt("isNetExam"));
			} else {
				exam.setIsNetExam(0);
			}
			exam.setIsOral(isOral);
			examDao.add(exam);

			ClassOwnExamDao classOwnExamDao = new ClassOwnExamDaoImpl(
					sqlSession);
			ClassOwnExam classOwnExam = new ClassOwnExam();
			classOwnExam.setExamId(seqId);
			classOwnExam.setClassesId(110108000095L);
			classOwnExam.setAreaid(110108);
			classOwnExamDao.add(classOwnExam);
			// The single commit covers both inserts, so the exam and its class link are saved
			// together, and the rollback in the catch discards both.
			sqlSession.commit();

			// uid is echoed only when the caller supplied userID.
			if (request.has("userID")) {
				response.put("uid", request.getLong("userID"));

			}
			response.put("examPaperId", examPaperId);
			response.put("errorCode", ErrorCode.RIGHT);
			response.put("apiCode", 2342);

		} catch (Exception e) {
			sqlSession.rollback();
			error(ErrorCode.EDITOR_EXAMPAPER_TEST_SUB_ERROR, e);
			response.put("apiCode", 2342);
			e.printStackTrace();
		} finally {
			sqlSession.close();
		}

		return response;
	}
}
