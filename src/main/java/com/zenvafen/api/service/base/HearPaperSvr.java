/*
 * Creates or updates one listening paper from the request fields in a single database session. A
 * missing or zero hearPaperId takes a fresh id from the DAO's sequence and builds a new entity,
 * while any other id loads the stored row. Either way, every editable field is then overwritten
 * from the request. The chosen add or edit is committed, or the session is rolled back on any
 * exception.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.HearPaper.HearPaperDao;
import com.zenvafen.api.dao.HearPaper.HearPaperDaoImpl;
import com.zenvafen.api.entity.HearPaper;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class HearPaperSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		HearPaperDao hearPaperDao = new HearPaperDaoImpl(sqlSession);

		try {
			boolean exist = false;

			Integer id = request.getInt("hearPaperId");
			HearPaper hearPaper;

			// Zero is treated like an absent id, so a client sends 0 to ask for a new paper.
			if (id == null || id == 0) {
				id = hearPaperDao.getSeqId();
				hearPaper = new HearPaper();
				hearPaper.setHearPaperId(id);
				exist = false;
			} else {

				log.debug("修改听力试卷，时间："
						+ TimeTool.getFormatStringByDate(new Date()));
				log.debug("HearPaperId:" + id);
				if (request.has("uid")) {
					log.debug("uid:" + request.getLong("uid"));
				}
				hearPaper = hearPaperDao.get(id);
				exist = true;
			}

			hearPaper.setAreaId(request.getInt("areaId"));
			hearPaper.setContent(request.getString("content"));
			hearPaper.setExamLevel(request.getInt("examLevel"));
			hearPaper.setMemo(request.getString("memo"));
			hearPaper.setStatus(request.getInt("status"));
			hearPaper.setSubTitle(request.getString("subTitle"));
			hearPaper.setTeacherId(request.getLong("teacherId"));
			hearPaper.setTitle(request.getString("title"));

			if (exist) {
				hearPaperDao.edit(hearPaper);
			} else {
				hearPaperDao.add(hearPaper);
			}

			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.HEARPAPEREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		// This is set after the try block, so the code appears in the response on success and on
		// failure alike.
		response.put("apiCode", 148);
		return response;
	}
}
