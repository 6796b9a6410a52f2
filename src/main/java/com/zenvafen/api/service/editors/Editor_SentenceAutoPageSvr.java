/*
 * Re-pages a lesson so that every active sentence gets its own page part. The lesson's active
 * parts are loaded and switched to inactive, and their sentences are gathered in part order. One
 * new active page part, numbered from 1, is built for each sentence. All three batch writes share
 * one SqlSession and are committed together, or rolled back on any failure.
 */
package com.zenvafen.api.service.editors;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Editor_LessonPart.Editor_LessonPartDao;
import com.zenvafen.api.dao.Editor_LessonPart.Editor_LessonPartDaoImpl;
import com.zenvafen.api.dao.Editor_Sentence.Editor_SentenceDao;
import com.zenvafen.api.dao.Editor_Sentence.Editor_SentenceDaoImpl;
import com.zenvafen.api.entity.Editor_LessonPart;
import com.zenvafen.api.entity.Editor_Sentence;
import com.zenvafen.api.exception.MyException;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 给sentence自动分页
 *
 */
public class Editor_SentenceAutoPageSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			Editor_LessonPartDao editor_lessonPartDao = new Editor_LessonPartDaoImpl(sqlSession);
			Editor_SentenceDao sentenceDao = new Editor_SentenceDaoImpl(sqlSession);
			Integer lessonId = request.getInt("lessonId");
			// Only parts with status NORMAL_TRUE are re-paged; sentences of parts that are already
			// inactive are never loaded, so they stay as they are.
			List<Editor_LessonPart> editorlessonParts = editor_lessonPartDao.getLessonPartsByLessonId(lessonId, Constant.NORMAL_TRUE);
			// The running counter is shared by each new part and its sentence, so both get the
			// same orderId and the part's title reuses it.
			int orderMark = 1;
            List<Editor_Sentence> editorNewSentences = new ArrayList<>();
            List<Editor_LessonPart> editorLessonParts = new ArrayList<>();
            List<Editor_LessonPart> editorLessonPartsNew = new ArrayList<>();
			for (Editor_LessonPart editorlessonPart : editorlessonParts) {
				Integer partId = editorlessonPart.getLessonPartId();
				List<Editor_Sentence> editorSentences = sentenceDao.getSentencesByLessonPartId(partId,Constant.NORMAL_TRUE);
				// The old part objects are flipped to NORMAL_FALSE in place, and these same
				// objects are later saved through updateEditor_LessonParts.
				editorlessonPart.setStatus(Constant.NORMAL_FALSE);
				editorLessonParts.add(editorlessonPart);
				editorNewSentences.addAll(editorSentences);
			}
            // Example: parts holding 2 and 1 sentences give three new parts titled Part 1 to Part
            // 3, and the sentences get orderId 1, 2 and 3 and move to those parts.
            for (Editor_Sentence editorNewSentence : editorNewSentences) {
				Editor_LessonPart editorNewLessonPart = new Editor_LessonPart();
	            // The id is fetched up front so the sentence can point at the new part before that
	            // part is inserted.
	            Integer lessonPartSeqId = editor_lessonPartDao.getSeqId();
				editorNewLessonPart.setOrderId(orderMark);
				editorNewLessonPart.setStatus(Constant.NORMAL_TRUE);
				editorNewLessonPart.setLessonId(lessonId);
				editorNewLessonPart.setLessonPartId(lessonPartSeqId);
				editorNewLessonPart.setIsPage(1);
				editorNewLessonPart.setTitle("Part " + orderMark);
				editorNewSentence.setOrderId(orderMark);
				editorNewSentence.setLessonPartId(lessonPartSeqId);
				editorLessonPartsNew.add(editorNewLessonPart);
				orderMark++;
			}
            // Writes run only after every id is set. Each batch call is skipped when its list is
            // empty, so a lesson with no active parts commits nothing.
            if (editorlessonParts.size() > 0) {
				editor_lessonPartDao.updateEditor_LessonParts(editorlessonParts);
			}
			if (editorLessonPartsNew.size() > 0) {
				editor_lessonPartDao.adds(editorLessonPartsNew);
			}
			if (editorNewSentences.size() > 0) {
                sentenceDao.updateEditor_Sentences(editorNewSentences);
			}
			
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// A failure partway through leaves none of the earlier batches committed.
			sqlSession.rollback();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.AutoPage_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		// apiCode is set on both success and failure.
		response.put("apiCode", 2478);
		return response;
	}
}
