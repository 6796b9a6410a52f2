/*
 * Publishes a word book from the editor tables into the live tables inside one SqlSession
 * transaction. Each child unit is copied onto a Lesson, the units' draft words replace live Words
 * rows with the same ids, and a pending package record may become a ResPackage. The editor rows
 * are then deleted. Only after commit is the book's cache entry evicted and a refresh message
 * sent; any earlier exception rolls everything back and reports SAVE_WORDBOOK_ERROR.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Editor_Lesson.Editor_LessonDao;
import com.zenvafen.api.dao.Editor_Lesson.Editor_LessonDaoImpl;
import com.zenvafen.api.dao.Editor_Words.Editor_WordsDao;
import com.zenvafen.api.dao.Editor_Words.Editor_WordsDaoImpl;
import com.zenvafen.api.dao.Lesson.LessonDao;
import com.zenvafen.api.dao.Lesson.LessonDaoImpl;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.dao.ResPackage.ResPackageDao;
import com.zenvafen.api.dao.ResPackage.ResPackageDaoImpl;
import com.zenvafen.api.dao.Words.WordsDao;
import com.zenvafen.api.dao.Words.WordsDaoImpl;
import com.zenvafen.api.entity.Editor_Lesson;
import com.zenvafen.api.entity.Editor_Words;
import com.zenvafen.api.entity.Lesson;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.entity.ResPackage;
import com.zenvafen.api.entity.Words;
import com.zenvafen.api.repository.AliMessageClient;
import com.zenvafen.api.repository.MessageClient;
import com.zenvafen.api.service.CacheSvr;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 保存单词书
 */
public class Save_WordBookSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		// Every DAO below shares this session, so all of their writes join the one transaction
		// committed or rolled back below.
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			Editor_LessonDao editor_LessonDao = new Editor_LessonDaoImpl(
					sqlSession);
			LessonDao lessonDao = new LessonDaoImpl(sqlSession);
			Editor_WordsDao editor_WordsDao = new Editor_WordsDaoImpl(
					sqlSession);
			ResPackageDao resPackageDao = new ResPackageDaoImpl(sqlSession);
			ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
			// The lessonId key carries the book's id; its units are the editor lessons whose
			// parent is this id.
			Integer bookId = request.getInt("lessonId");
			List<Editor_Lesson> editor_units = editor_LessonDao
					.getEditor_LessonsByParentId(bookId, null, null);
			List<Editor_Words> editor_Wordss = new ArrayList<Editor_Words>();

			int editor_unitsLength = editor_units.size();
			for (int i = 0; i < editor_unitsLength; i++) {
				Lesson lesson = new Lesson();
				// copyData keeps the unit's editor id on the Lesson, so lessonDao.edit targets the
				// live lesson with that same id.
				copyData(editor_units.get(i), lesson);
				lessonDao.edit(lesson);
				Integer unitId = editor_units.get(i).getLessonId();
				List<Editor_Words> editor_Words = editor_WordsDao
						.getWordssByLessonId(unitId, null);
				if (editor_Words != null) {
					editor_Wordss.addAll(editor_Words);
				}
			}
			ResPackage resPackage = null;

			// Without a pending record of type "W" for this book, no ResPackage is written.
			Parameter parameter = parameterDao
					.getTemporaryRespackage(bookId, "W");
			if (parameter != null) {
				resPackage = new ResPackage();
				// The package fields come from JSON in the description; a missing required key
				// throws and rolls back the whole save, and only isPicture is optional.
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
				if (json.has("isPicture")) {
					resPackage.setIsPicture(json.getInt("isPicture"));
				}
				parameter.setStatus(0);
				parameterDao.edit(parameter);
				resPackageDao.add(resPackage);
			}

			Editor_Lesson editor_lesson = editor_LessonDao.get(bookId);

			List<Words> wordss = new ArrayList<Words>();

			List<Integer> wordsIds = new ArrayList<Integer>();
			List<Integer> lessonsIds = new ArrayList<Integer>();

			// Holds the book's id followed by every unit's id, so all of these editor lessons are
			// removed at the end.
			lessonsIds.add(editor_lesson.getLessonId());
			int unitsLength = editor_units.size();
			for (int i = 0; i < unitsLength; i++) {
				lessonsIds.add(editor_units.get(i).getLessonId());
			}

			int wordsLength = editor_Wordss.size();
			for (int i = 0; i < wordsLength; i++) {
				Words words = new Words();
				// Each copied word keeps its editor id, so one id list serves both delete calls.
				copyData(editor_Wordss.get(i), words);
				wordss.add(words);
				wordsIds.add(words.getWordsId());
			}
			WordsDao wordsDao = new WordsDaoImpl(sqlSession);
			if (wordss.size() > 0) {
				// Live rows with these ids are deleted before the adds, so republishing replaces
				// the earlier copies instead of inserting a second row per id.
				editor_WordsDao.deleteWordssByIds(wordsIds);
				wordsDao.deleteWordssByIds(wordsIds);
				wordsDao.adds(wordss);
			}

			if (lessonsIds.size() > 0) {
				editor_LessonDao.deleteEditorLessonByIds(lessonsIds);
			}

			sqlSession.commit();

			// Runs after commit, so anything reloading the book sees the committed data.
			CacheSvr.deleteICache(bookId + "_lesson");

			//通知消息服务器刷新缓存
			MessageClient client = new AliMessageClient();
			JSONObject sendMessage = new JSONObject();
			sendMessage.put("apiCode", 2341);
			sendMessage.put("lessonId", bookId);

			boolean result = client.sendMessage(sendMessage);

			// A failed send is only logged; the save stays committed and errorCode stays RIGHT.
			if (!result) {
				log.error("send to messageServer fail:"+ sendMessage.toString());
			}
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			error(ErrorCode.SAVE_WORDBOOK_ERROR, e);
		} finally {
			sqlSession.close();
		}

		response.put("apiCode", 338);
		return response;
	}

	/**
	 * Reflectively copies each field declared directly on the source class into the same-named
	 * field declared on the target class, private ones included. Inherited fields are not seen and
	 * unmatched names are skipped. A value the target field cannot accept throws, which makes the
	 * caller roll back.
	 */
	public static void copyData(Object source, Object target) throws Exception {

		@SuppressWarnings("rawtypes")
		Class sourceClass = source.getClass();
		@SuppressWarnings("rawtypes")
		Class targetClass = target.getClass();

		Field[] sourceFileds = sourceClass.getDeclaredFields();
		Field[] targetFields = targetClass.getDeclaredFields();

		for (Field sourceFiled : sourceFileds) {
			if (sourceFiled.getName().equals("serialVersionUID"))
				continue;
			sourceFiled.setAccessible(true);
			Object value = sourceFiled.get(source);
			for (Field targetField : targetFields) {
				if (sourceFiled.getName().equals(targetField.getName())) {
					targetField.setAccessible(true);
					targetField.set(target, value);
					break;
				}
			}

		}
	}

}
