/*
 * Publishes a textbook from the editor tables into the live tables within one database session.
 * process reads the book id from the request and collects the book, its units, the units' lessons,
 * those lessons' parts and roles, and the parts' sentences. It may also build a resource package
 * from a pending Parameter row. Each editor row is copied into its live entity by the reflective
 * copyData. For every level the editor rows and any live rows with the same ids are deleted and
 * the copies are inserted, then everything is committed once, the book's cache entry is cleared
 * and a notification is sent.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Editor_Lesson.Editor_LessonDao;
import com.zenvafen.api.dao.Editor_Lesson.Editor_LessonDaoImpl;
import com.zenvafen.api.dao.Editor_LessonPart.Editor_LessonPartDao;
import com.zenvafen.api.dao.Editor_LessonPart.Editor_LessonPartDaoImpl;
import com.zenvafen.api.dao.Editor_LessonRole.Editor_LessonRoleDao;
import com.zenvafen.api.dao.Editor_LessonRole.Editor_LessonRoleDaoImpl;
import com.zenvafen.api.dao.Editor_Sentence.Editor_SentenceDao;
import com.zenvafen.api.dao.Editor_Sentence.Editor_SentenceDaoImpl;
import com.zenvafen.api.dao.Lesson.LessonDao;
import com.zenvafen.api.dao.Lesson.LessonDaoImpl;
import com.zenvafen.api.dao.LessonPart.LessonPartDao;
import com.zenvafen.api.dao.LessonPart.LessonPartDaoImpl;
import com.zenvafen.api.dao.LessonRole.LessonRoleDao;
import com.zenvafen.api.dao.LessonRole.LessonRoleDaoImpl;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.dao.ResPackage.ResPackageDao;
import com.zenvafen.api.dao.ResPackage.ResPackageDaoImpl;
import com.zenvafen.api.dao.Sentence.SentenceDao;
import com.zenvafen.api.dao.Sentence.SentenceDaoImpl;
import com.zenvafen.api.entity.Editor_Lesson;
import com.zenvafen.api.entity.Editor_LessonPart;
import com.zenvafen.api.entity.Editor_LessonRole;
import com.zenvafen.api.entity.Editor_Sentence;
import com.zenvafen.api.entity.Lesson;
import com.zenvafen.api.entity.LessonPart;
import com.zenvafen.api.entity.LessonRole;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.entity.ResPackage;
import com.zenvafen.api.entity.Sentence;
import com.zenvafen.api.repository.AliMessageClient;
import com.zenvafen.api.repository.MessageClient;
import com.zenvafen.api.service.CacheSvr;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * request, response and log are not declared here, so they come from BaseSvr.
 */
public class Save_TextBookSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		// Every DAO below is built on this one session, so all deletes and inserts commit or roll
		// back together.
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			Editor_LessonDao editor_lessonDao = new Editor_LessonDaoImpl(sqlSession);
			Editor_LessonPartDao editor_lessonPartDao = new Editor_LessonPartDaoImpl(sqlSession);
			Editor_LessonRoleDao editor_lessonRoleDao = new Editor_LessonRoleDaoImpl(sqlSession);
			Editor_SentenceDao editor_sentenceDao = new Editor_SentenceDaoImpl(sqlSession);
			SentenceDao sentenceDao = new SentenceDaoImpl(sqlSession);
			ResPackageDao resPackageDao = new ResPackageDaoImpl(sqlSession);
			ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
			
			// org.json's getInt throws if the key is missing or not numeric; the catch below then
			// rolls back and reports the error.
			Integer bookId = request.getInt("lessonId");
			Editor_Lesson editor_book = editor_lessonDao.get(bookId);

			
			// Only two levels are walked: units are direct children of the book, and lessons are
			// direct children of units.
			List<Editor_Lesson> editor_units = editor_lessonDao.getEditor_LessonsByParentId(bookId, null, null);
			List<Editor_Lesson> editor_lessons = new ArrayList<Editor_Lesson>();
			List<Editor_LessonPart> editor_lessonParts = new ArrayList<Editor_LessonPart>();
			List<Editor_LessonRole> editor_lessonRoles = new ArrayList<Editor_LessonRole>();
			int editor_unitsLength = editor_units.size();
			for (int i = 0; i < editor_unitsLength; i++) {
				Integer unitId = editor_units.get(i).getLessonId();
				List<Editor_Lesson> subLessons = editor_lessonDao.getEditor_LessonsByParentId(unitId, null, null);
				// A null result from the DAO is treated as no children.
				if(subLessons != null) {
					editor_lessons.addAll(subLessons);
				}
			}
			int editor_lessonsLength = editor_lessons.size();
			for (int i = 0; i < editor_lessonsLength; i++) {
				Integer lessonId = editor_lessons.get(i).getLessonId();
				List<Editor_LessonPart> subLessonParts = editor_lessonPartDao.getLessonPartsByLessonId(lessonId, null);
				if(subLessonParts != null) {
					editor_lessonParts.addAll(subLessonParts);
				}
				List<Editor_LessonRole> subLessonRoles = editor_lessonRoleDao.getLessonRolesByLessonId(lessonId, null);
				if(subLessonRoles != null) {
					editor_lessonRoles.addAll(subLessonRoles);
				}
				
			}

			// Sentences are collected per lesson part only; roles contribute no sentences.
			List<Editor_Sentence> editorSentences = new ArrayList<Editor_Sentence>();
			int editor_lessonPartsLength = editor_lessonParts.size();
			for (int i = 0; i < editor_lessonPartsLength; i++) {
				Integer lessonPartId = editor_lessonParts.get(i).getLessonPartId();
				List<Editor_Sentence> subSentences = editor_sentenceDao.getSentencesByLessonPartId(lessonPartId, null);
				if(subSentences != null)
					editorSentences.addAll(subSentences);
			}
			
			//get Temporary data to Respackage
			ResPackage resPackage = null;
			// The pending package metadata is held in the Parameter: paraInt is the lesson id,
			// valueStr is the course type, and the description is a JSON object with the remaining
			// fields.
			Parameter parameter = parameterDao.getTemporaryRespackage(bookId, "L");
			if(parameter != null) {
				resPackage = new ResPackage();
				// Each getString below throws if its key is absent, which aborts and rolls back
				// the whole publish; only isCN and isPicture are optional.
				JSONObject json = new JSONObject(parameter.getDescription());
				resPackage.setLessonId(parameter.getParaInt());
				resPackage.setCourseType(parameter.getValueStr());
				resPackage.setCourseCode(json.getString("courseCode"));
				resPackage.setVersion(json.getString("version"));
				resPackage.setVersionNo(json.getInt("versionNo"));
				resPackage.setPackagePic(json.getString("packagePic"));
				resPackage.setPackageName(json.getString("packageName"));
				resPackage.setPackageTitle(json.getString("packageTitle"));
				resPackage.setMobilPic(json.getString("mobilPic"));
				resPackage.setLanguage(json.getString("language"));
				if(json.has("isCN")) {
					// isCN is stored as a number or a numeric string; both are parsed to a short.
					resPackage.setIsCN(Short.parseShort(json.get("isCN").toString()));
				}
				if(json.has("isPicture")) {
					resPackage.setIsPicture(json.getInt("isPicture"));
				}
				
				// Changing the status and adding the package happen in the same transaction, so
				// either both persist or neither does.
				parameter.setStatus(0);
				parameterDao.edit(parameter);
				resPackageDao.add(resPackage);
				
				// An existing "W" package for the same lesson is updated to share the course code
				// and gets the title plus a fixed suffix.
				ResPackage wordResPackage = resPackageDao.get(parameter.getParaInt(), "W");
				if(wordResPackage != null) {
					wordResPackage.setCourseCode(json.getString("courseCode"));
					wordResPackage.setPackageTitle(json.getString("packageTitle") + "_单词");
					resPackageDao.edit(wordResPackage);
				}
			}
			
			List<Lesson> lessons = new ArrayList<Lesson>();
			List<LessonPart> lessonParts = new ArrayList<LessonPart>();
			List<LessonRole> lessonRoles = new ArrayList<LessonRole>();
			List<Sentence> sentences = new ArrayList<Sentence>();
			
			List<Integer> lessonIds = new ArrayList<Integer>();
			List<Integer> lessonPartIds = new ArrayList<Integer>();
			List<Integer> lessonRoleIds = new ArrayList<Integer>();
			List<Integer> sentenceIds = new ArrayList<Integer>();
			
			// Entities are added book first, then units, then lessons. If editor_book is null,
			// copyData fails on src.getClass() and the publish rolls back.
			Lesson book = new Lesson();
			Save_TextBookSvr.copyData(editor_book, book);
			lessons.add(book);
			lessonIds.add(bookId);
			

			for (int i = 0; i < editor_unitsLength; i++) {
				Lesson unit = new Lesson();
				Save_TextBookSvr.copyData(editor_units.get(i), unit);
				lessons.add(unit);
				lessonIds.add(unit.getLessonId());
			}
			
			for (int i = 0; i < editor_lessonsLength; i++) {
				Lesson lesson = new Lesson();
				Save_TextBookSvr.copyData(editor_lessons.get(i), lesson);
				// Unboxing into int throws NullPointerException if a copied lesson has no id.
				int lessonId = lesson.getLessonId();
				lessons.add(lesson);
				lessonIds.add(lessonId);
			}
			
			for (int i = 0; i < editor_lessonPartsLength; i++) {
				LessonPart lessonPart = new LessonPart();
				Save_TextBookSvr.copyData(editor_lessonParts.get(i), lessonPart);
				lessonParts.add(lessonPart);
				lessonPartIds.add(lessonPart.getLessonPartId());
			}
			LessonPartDao lessonPartDao = new LessonPartDaoImpl(sqlSession);
			LessonRoleDao lessonRoleDao = new LessonRoleDaoImpl(sqlSession);
			int editor_lessonRolesLength = editor_lessonRoles.size();
			for (int i = 0; i < editor_lessonRolesLength; i++) {
				LessonRole lessonRole = new LessonRole();
				Save_TextBookSvr.copyData(editor_lessonRoles.get(i), lessonRole);
				
				lessonRoles.add(lessonRole);
				lessonRoleIds.add(lessonRole.getLessonRoleId());
			}
			int editorSentencesLength = editorSentences.size();
			for (int i = 0; i < editorSentencesLength; i++) {
				Sentence sentence = new Sentence();
				Save_TextBookSvr.copyData(editorSentences.get(i), sentence);
				sentences.add(sentence);
				sentenceIds.add(sentence.getSentenceId());
			}
			LessonDao lessonDao = new LessonDaoImpl(sqlSession);
			// This is always true, because the book was added unconditionally above.
			if(lessons.size() > 0) {
				// The ids are carried over unchanged, so deleting the live rows first lets the
				// copies be inserted under the same keys and replace an earlier publish. Deleting
				// the editor rows empties the draft for these ids.
				editor_lessonDao.deleteEditorLessonByIds(lessonIds);
				lessonDao.deleteLessonByIds(lessonIds);
				lessonDao.adds(lessons);
			}
			if(editor_lessonParts.size() > 0) {
				editor_lessonPartDao.deleteEditorLessonPartByIds(lessonPartIds);
				lessonPartDao.deleteLessonPartByIds(lessonPartIds);
				lessonPartDao.adds(lessonParts);
			}
			if(editor_lessonRoles.size() > 0) {
				editor_lessonRoleDao.deleteEditorLessonRoleByIds(lessonRoleIds);
				lessonRoleDao.deleteLessonRoleByIds(lessonRoleIds);
				lessonRoleDao.adds(lessonRoles);
			}
			if(editorSentences.size() > 0) {
				editor_sentenceDao.deleteEditorSentenceByIds(sentenceIds);
				sentenceDao.deleteSentenceByIds(sentenceIds);
				sentenceDao.adds(sentences);
			}

			// The commit comes before the cache and messaging steps. If either of those throws,
			// the failure is only logged, because the data is already committed.
			sqlSession.commit();
			try {
				CacheSvr.deleteICache(bookId + "_lesson");
				
				MessageClient client = new AliMessageClient();
				JSONObject sendMessage = new JSONObject();
				sendMessage.put("apiCode", 2341);
				sendMessage.put("lessonId", bookId);
				boolean result = client.sendMessage(sendMessage);
				// A failed send is only logged; errorCode stays RIGHT.
				if(!result) {
					log.error("send to messageServer fail:" + sendMessage.toString());
				}
			} catch (Exception ex) {
				log.error("post-commit step fail for lessonId " + bookId + ":" + ex.toString());
			}
			
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// The rollback discards every delete, insert and parameter edit made so far in this
			// session.
			sqlSession.rollback();

			this.error(ErrorCode.SAVE_TEXTBOOK_ERROR, e);
		} finally {
			sqlSession.close();
		}
		
		// The apiCode is set on both the success and error paths, because it sits outside the try.
		response.put("apiCode", 328);
		return response;
	}
	/**
	 * Copies field values from src to dest by matching names among each class's own declared
	 * fields; inherited fields are not seen. For example, Editor_Lesson.lessonId goes into
	 * Lesson.lessonId. Source fields with no same-named target are ignored, and target fields with
	 * no source keep their defaults. A name match whose types are not assignable throws
	 * IllegalArgumentException.
	 */
	public static void copyData(Object src,Object dest) throws Exception {
		Class<? extends Object> srcClz = src.getClass();
		Class<? extends Object> descClz = dest.getClass();
		
		Field[] srcFs = srcClz.getDeclaredFields();
		Field[] descFs = descClz.getDeclaredFields();
		
		for (Field f1 : srcFs) {
			// serialVersionUID is skipped so the static constant is never copied.
			if(f1.getName().equals("serialVersionUID"))
				continue;
			
			f1.setAccessible(true);
			Object obj = f1.get(src);
			for (Field f2 : descFs) {
				 // The inner loop stops at the first field with the same name, because names are
				 // unique within one class's declared fields.
				 if(f1.getName().equals(f2.getName())){
				 	f2.setAccessible(true);
				 	f2.set(dest, obj);
				 	break;
				 }
			}
		}
	}
}
