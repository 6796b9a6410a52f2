/*
 * Saves one exam paper from the JSON request, either updating the paper that already has the given
 * examPaperId or inserting a new one, and returns that id. process copies the request fields into
 * a UnivExamPaper entity and writes it through a UnivExamPaperDao bound to a single SqlSession.
 * The session is committed only after the add or edit. Any exception rolls it back and is reported
 * through error(). The session is closed in finally, and apiCode 192 is then added before the
 * response is returned.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivExamPaper.UnivExamPaperDao;
import com.zenvafen.api.dao.UnivExamPaper.UnivExamPaperDaoImpl;
import com.zenvafen.api.entity.UnivExamPaper;
import com.zenvafen.api.exception.MyException;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 修改或添加试卷信息传过来的类
 *
 */
public class UnivExamPaperSvr extends BaseSvr {

	/**
	 * 获取一个session对象，连接数据库，完成数据的处理
	 */
	@SuppressWarnings({ "unused" })
	@Override
	public JSONObject process() throws Exception {
		
		// The DAO and the commit or rollback below share this one session, so the lookup and the
		// write form a single unit.
		SqlSession sqlSession = BaseDao.getSqlSession();
		UnivExamPaperDao univExamPaperDao = new UnivExamPaperDaoImpl(sqlSession);
		try {
			
			boolean exist = false;
			// With org.json, getInt throws when the key is missing, so examPaperId must be sent.
			// Sending 0 asks for a new paper.
			Integer id =  request.getInt("examPaperId");
			
			UnivExamPaper univExamPaper ;
			if (id != null && id != 0) {
				univExamPaper = univExamPaperDao.get(id);
				exist = univExamPaper != null;
				// If a non-zero id finds no row, a new paper is built with the caller's id, so add
				// inserts it under that id instead of a sequence value.
				if (!exist) {
					univExamPaper = new UnivExamPaper();
					univExamPaper.setExamPaperId(id);
				}
			} else {
				// With id 0, the id comes from the sequence. This is the value echoed back as
				// examPaperId.
				id = univExamPaperDao.getSeqId();
				univExamPaper = new UnivExamPaper();
				
				univExamPaper.setExamPaperId(id);
				exist = false;
			}
			// Each field read from here on is required. A missing key makes getString or getInt
			// throw, which skips the write and ends in the rollback.
			univExamPaper.setAuthorType(request.getString("authorType"));
			Long teacherId = request.getLong("teacherId");
			univExamPaper.setTeacherId(teacherId);
			univExamPaper.setExamLevel(request.getInt("examLevel"));
			univExamPaper.setTitle(request.getString("title"));
			univExamPaper.setIsRecommend(request.getInt("isRecommend"));
			univExamPaper.setPart1Text(request.getString("part1Text"));
			log.info("part1 text finished!");
			
			String part1Voice = request.getString("part1Voice");
			univExamPaper.setPart1Voice(part1Voice);
			univExamPaper.setPart1OrigiScore(request.getInt("part1OrigiScore"));
			univExamPaper.setPart2Text(request.getString("part2Text"));
			log.info("part2 text finished!");
			
			String part2Voice = request.getString("part2Voice");
			univExamPaper.setPart2Voice(part2Voice);
			univExamPaper.setPart2Question(request.getString("part2Question"));
			univExamPaper.setPart2EachOrigiScore(request.getInt("part2EachOrigiScore"));
			univExamPaper.setTotalScore(request.getInt("totalScore"));
			univExamPaper.setStatus(request.getInt("status"));
			univExamPaper.setAreaId(request.getInt("areaId"));

			if (exist) {
				univExamPaperDao.edit(univExamPaper);
			} else {
				univExamPaperDao.add(univExamPaper);
			}
			
			// Nothing is saved until this commit, which runs only after add or edit returns.
			sqlSession.commit();
			
			response.put("examPaperId", id);
			
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			
			// A MyException carries its own error code. Any other failure is reported as the
			// generic paper request error, with the exception attached.
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.UNIVEXAMPAPERREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 192);
		return response;
	}
}
