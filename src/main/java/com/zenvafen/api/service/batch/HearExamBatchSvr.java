/*
 * Creates one listening exam from the request and assigns it to a list of classes in a single
 * transaction. The exam id is drawn from the exam sequence first, so each class link row can
 * reference it before the exam row is inserted. Each class link also stores the area id resolved
 * from its class id. The exam and all of its links are committed together, and any exception rolls
 * both back.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ClassOwnHear.ClassOwnHearDao;
import com.zenvafen.api.dao.ClassOwnHear.ClassOwnHearDaoImpl;
import com.zenvafen.api.dao.HearExam.HearExamDao;
import com.zenvafen.api.dao.HearExam.HearExamDaoImpl;
import com.zenvafen.api.entity.ClassOwnHear;
import com.zenvafen.api.entity.HearExam;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class HearExamBatchSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		HearExamDao examDao = new HearExamDaoImpl(sqlSession);
		try {
			HearExam exam = new HearExam();
			Integer id = examDao.getSeqId();
			exam.setExamId(id);
			exam.setExamType(request.getString("examType"));
			exam.setIsRecommend(request.getInt("isRecommend"));
			exam.setTitle(request.getString("title"));
			exam.setDescription(request.getString("description"));
			exam.setHearPaperId(request.getInt("hearPaperId"));
			Long teacherId = request.getLong("teacherId");
			exam.setTeacherId(teacherId);
			String startTimeStr = request.getString("startTime");
			Date startTime = TimeTool.getDateByFormatStr(startTimeStr);
			exam.setStartTime(startTime);
			String endTimeStr = request.getString("endTime");
			Date endTime = TimeTool.getDateByFormatStr(endTimeStr);
			exam.setEndTime(endTime);
			// isNetExam is optional. When the key is absent, the exam is stored with 0.
			if(request.has("isNetExam")) {
				exam.setIsNetExam(request.getInt("isNetExam"));
			}else {
				exam.setIsNetExam(0);
			}
			JSONArray classessJson = request.getJSONArray("classess");
			List<ClassOwnHear> classOwnHears = new ArrayList<ClassOwnHear>();
			List<Long> classesIds = new ArrayList<Long>();
			for (int i = 0; i < classessJson.length(); i++) {
    			JSONObject data = classessJson.getJSONObject(i);
    			Long classesId = data.getLong("classesId");
    			Integer areaid = AreaUtil.getAreaIdByClass(classesId); //根据classId获得地区
    			ClassOwnHear classOwnHear = new ClassOwnHear();
 				classOwnHear.setClassesId(classesId);
 				classOwnHear.setExamId(id);
 				classOwnHear.setAreaId(areaid);
 				classOwnHears.add(classOwnHear);
 				classesIds.add(classesId);
			}
			HearExamDao examDao2 = new HearExamDaoImpl(sqlSession);
			ClassOwnHearDao classOwnHearDao = new ClassOwnHearDaoImpl(sqlSession);
			// The exam row is inserted before its class links. Both writes happen only after every
			// class entry has been read, so a malformed entry stops the request with no rows
			// written.
			examDao2.add(exam);
			classOwnHearDao.adds(classOwnHears);
			
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		}catch (Exception e) {
			sqlSession.rollback();
			// A MyException keeps its own error code; anything else is reported as
			// HearExamBatchRequest_ERROR.
			if(e instanceof MyException){
				error(((MyException)e).getErrorCode());
			}else {
				error(ErrorCode.HearExamBatchRequest_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		// apiCode is set after the try block, so it is returned on both success and failure.
		response.put("apiCode", 1050);
		return response;
	}
}
