/*
 * Copies a word book, its child units and all their words from the lesson and word tables into the
 * editor tables, using one SqlSession that is committed only after every insert has run. The
 * request's "lessonId" is the book id. An existing editor row for that id with edit type "W" or
 * "L", or a positive editor word count, aborts with an error code before any book data is copied.
 * When the book has a resource package of type "W", its details go into a new Parameter row as a
 * JSON description. Any exception rolls the session back, and the session is closed in every case.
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
import com.zenvafen.api.dao.PackageHelp.PackageHelpDao;
import com.zenvafen.api.dao.PackageHelp.PackageHelpDaoImpl;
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
import com.zenvafen.api.exception.MyException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class Edit_WordBookSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		// Every DAO below is built on this one session, so the inserts into the editor tables and
		// the parameter table commit or roll back together.
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			Editor_LessonDao editor_lessonDao = new Editor_LessonDaoImpl(
					sqlSession);
			LessonDao lessonDao = new LessonDaoImpl(sqlSession);
			WordsDao wordsDao = new WordsDaoImpl(sqlSession);
			ResPackageDao resPackageDao = new ResPackageDaoImpl(sqlSession);
			ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);

			// org.json getInt throws when "lessonId" is missing or not numeric, and the catch
			// reports that as the generic word book error.
			Integer bookId = request.getInt("lessonId");

			// 是否已取过
			Editor_Lesson editor_Lesson = editor_lessonDao.get(bookId);
			// The two edit types map to different error codes; both throw MyException, whose own
			// code the catch passes through unchanged.
			if (editor_Lesson != null && editor_Lesson.getEditType().equals("W")) {
				throw new MyException(
						ErrorCode.EDIT_WORDBOOK_ISEXIST_ERROR);
			}
			if (editor_Lesson != null && editor_Lesson.getEditType().equals("L")) {
				throw new MyException(
						ErrorCode.EDIT_WORDBOOK_BOOKISEXIST_ERROR);
			}

			// 取单词册
			Lesson book = lessonDao.get(bookId);

			// 取单词数量
			PackageHelpDao packageHelpDao = new PackageHelpDaoImpl(sqlSession);
			Integer wordCount = packageHelpDao.editor_wordCount(bookId);
			if (wordCount > 0) {
				throw new MyException(
						ErrorCode.EDIT_WORDBOOK_ISEXIST_ERROR);
			}

			// 取单元
			List<Lesson> units = lessonDao.getLessonsByParentId(bookId, 1);
			// 取单词
			int unitsLength = units.size();
			List<Words> wordss = new ArrayList<Words>();
			for (int i = 0; i < unitsLength; i++) {
				List<Words> words = wordsDao.getWordssByLessonId(units.get(i)
						.getLessonId());
				if (words != null) {
					wordss.addAll(words);
				}
			}

			// 取资源包信息
			ResPackage resPackage = resPackageDao.get(bookId, "W");

			// Parameter stays null when no "W" package exists for the book, and the insert further
			// down is then skipped.
			Parameter parameter = null;
			if (resPackage != null) {
				// 将资源包信息插入到 Parameter 表
				parameter = new Parameter();
				parameter.setParaId(parameterDao.getParameterId());

				JSONObject json = new JSONObject();
				json.put("courseCode", resPackage.getCourseCode());
				json.put("version", resPackage.getVersion());
				json.put("versionNo", resPackage.getVersionNo());
				json.put("packagePic", resPackage.getPackagePic());
				json.put("packageName", resPackage.getPackageName());
				json.put("packageTitle", resPackage.getPackageTitle());
				json.put("mobilPic", resPackage.getMobilPic());
				json.put("language", resPackage.getLanguage());
				json.put("isPicture", resPackage.getIsPicture());

				// paraInt and valueStr hold the book id and edit type, tying this row to the
				// copied word book.
				parameter.setParaInt(bookId);
				parameter.setValueStr("W");
				parameter.setDescription(json.toString());
				parameter.setParaType(11);
			}

			// 取编辑中的单词对象
			// 向其中输入单词册 、单元 、单词的相关信息
            String editType = "W";
			// The book is added first and its units follow, so editor_lessons always holds at
			// least one element.
			List<Editor_Lesson> editor_lessons = new ArrayList<Editor_Lesson>();
			List<Editor_Words> editor_Wordss = new ArrayList<Editor_Words>();

			// 封装
			Editor_Lesson editor_book = new Editor_Lesson();
			copyData(book, editor_book);
			// Set after the copy so the "W" marker replaces any same-named value copied from the
			// lesson.
			editor_book.setEditType(editType);
			editor_lessons.add(editor_book);

			for (int i = 0; i < unitsLength; i++) {
				Lesson lesson = units.get(i);
				Editor_Lesson editor_unit = new Editor_Lesson();
				copyData(lesson, editor_unit);
				editor_unit.setEditType(editType);
				editor_lessons.add(editor_unit);
			}

			int wordsLength = wordss.size();
			for (int i = 0; i < wordsLength; i++) {
				Words words = wordss.get(i);
				Editor_Words editor_Words = new Editor_Words();
				copyData(words, editor_Words);
				editor_Wordss.add(editor_Words);
			}

			// 插入数据
			Editor_WordsDao editor_WordsDao = new Editor_WordsDaoImpl(
					sqlSession);

			if (editor_lessons.size() > 0)
				editor_lessonDao.adds(editor_lessons);
			// wordss and editor_Wordss always have the same size, so this skips the word insert
			// only when no unit had any words.
			if (wordss.size() > 0)
				editor_WordsDao.adds(editor_Wordss);
			if (parameter != null)
				parameterDao.add(parameter);

			// 提交数据
			sqlSession.commit();

			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			e.printStackTrace();
			// Rollback discards inserts already made in this session, so a failure partway through
			// leaves no half-copied book.
			sqlSession.rollback();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode(), e);
			} else {
				error(ErrorCode.EDIT_WORDBOOK_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		// Added after the try block, so both successful and failed responses carry this api code.
		response.put("apiCode", 336);

		return response;
	}

	/**
	 * Copies, by reflection and past access checks, each field declared directly on the source
	 * class into the field of the same name declared directly on the target class, skipping
	 * "serialVersionUID". Inherited fields are neither read nor written, and a source field with
	 * no matching target name is ignored. A value whose type does not fit the target field makes
	 * Field.set throw, which aborts process and rolls it back.
	 */
	public static void copyData(Object source, Object target) throws Exception {

		Class sClass = source.getClass();
		Class tClass = target.getClass();

		Field[] sFields = sClass.getDeclaredFields();
		Field[] tFields = tClass.getDeclaredFields();

		for (Field sFiled : sFields) {
			if (sFiled.getName().equals("serialVersionUID")) {
				continue;
			}
			sFiled.setAccessible(true);
			Object value = sFiled.get(source);
			for (Field tField : tFields) {
				if (sFiled.getName().equals(tField.getName())) {
					tField.setAccessible(true);
					tField.set(target, value);
					break;
				}
			}
		}
	}

}
