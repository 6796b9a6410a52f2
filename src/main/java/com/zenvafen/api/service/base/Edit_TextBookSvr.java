/*
 * Copies a whole text book from the live lesson tables into the editor tables as a single unit of
 * work. It reads the book, its units, the lessons under those units, and each lesson's parts,
 * roles and sentences into flat lists. If a resource package exists for the book, it stores that
 * package's details as a JSON parameter row. Every record is then cloned by `copyData`, which
 * matches fields by name. All reads and inserts share one `SqlSession`, so a single commit
 * publishes the whole copy and any failure rolls all of it back.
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
import com.zenvafen.api.exception.MyException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * Copies a text book with its units, lessons, parts, roles and sentences into the editor tables.
 */
public class Edit_TextBookSvr extends BaseSvr {
	
	@Override
	public JSONObject process() throws Exception {
		// Every DAO below is built on this one session, which is what lets the final commit or
		// rollback cover all inserts together.
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {

			Editor_LessonDao editor_lessonDao = new Editor_LessonDaoImpl(sqlSession);
			LessonDao lessonDao = new LessonDaoImpl(sqlSession);
			LessonPartDao lessonPartDao = new LessonPartDaoImpl(sqlSession);
			LessonRoleDao lessonRoleDao = new LessonRoleDaoImpl(sqlSession);
			SentenceDao sentenceDao = new SentenceDaoImpl(sqlSession);
			ResPackageDao resPackageDao = new ResPackageDaoImpl(sqlSession);
			ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
			
			// The request key `lessonId` carries the id of the book, and that id is used for both
			// the editor lookup and the live lookup.
			Integer bookId = request.getInt("lessonId");
			
			Editor_Lesson editor_Lesson = null;
			// A failed lookup is treated the same as no row, so the copy goes ahead rather than
			// aborting here.
			try {
				editor_Lesson = editor_lessonDao.get(bookId);
			}catch(Exception e) {
				editor_Lesson = null;
			}
			// An existing editor row with edit type `L` or `W` rejects the request, each with its
			// own error code; any other edit type lets the copy continue.
			if(editor_Lesson != null && editor_Lesson.getEditType().equals("L")) {
				throw new MyException(ErrorCode.EDIT_BOOK_ISEXIST_ERROR);
			}
			if(editor_Lesson != null && editor_Lesson.getEditType().equals("W")) {
				throw new MyException(ErrorCode.EDIT_BOOK_WORDBOOKISEXIST_ERROR);
			}
			
			// 1. Obtain the information of the textbook.
			Lesson book = lessonDao.get(bookId);
			// The tree is read three levels deep: units are children of the book, and lessons are
			// children of units. For example, 2 units with 3 lessons each yield 6 lessons, all
			// merged into one flat list.
			List<Lesson> units = lessonDao.getLessonsByParentId(bookId, 1);
			List<Lesson> lessons = new ArrayList<Lesson>();
			List<LessonPart> lessonParts = new ArrayList<LessonPart>();
			List<LessonRole> lessonRoles = new ArrayList<LessonRole>();
			
			int unitsLength = units.size();
			for(int i = 0; i < unitsLength; i++) {
				Integer unitId = units.get(i).getLessonId();
				List<Lesson> subLessons = lessonDao.getLessonsByParentId(unitId, 1);
				// Null child lists from a DAO are skipped, so empty branches add nothing.
				if(subLessons != null) {
					lessons.addAll(subLessons);
				}				
			}			
			int lessonsLength = lessons.size();
			for(int i = 0; i < lessonsLength; i++) {
				Integer lessonId = lessons.get(i).getLessonId();
				List<LessonPart> subLessonParts = lessonPartDao.getLessonPartsByLessonId(lessonId);
				if(subLessonParts != null) {
					lessonParts.addAll(subLessonParts);
				}	
				
				List<LessonRole> subLessonRoles = lessonRoleDao.getLessonRolesByLessonId(lessonId);
				if(subLessonRoles != null) {
					lessonRoles.addAll(subLessonRoles);
				}	
			}
			
			List<Sentence> sentences = new ArrayList<Sentence>();	
			int lessonPartsLength = lessonParts.size();
			// Sentences can only be gathered after the loop above has collected every part,
			// because they are looked up per part id.
			for(int i = 0; i < lessonPartsLength; i++) {
				Integer lessonPartId = lessonParts.get(i).getLessonPartId();
				List<Sentence> subSentences = sentenceDao.getSentencesByLessonPartId(lessonPartId);
				if(subSentences != null) {
					sentences.addAll(subSentences);
				}				
			}
			
			//2. Get the current version record.
			ResPackage resPackage = resPackageDao.get(bookId, "L");
			// With no package for the book, no parameter row is written and the copy still
			// proceeds.
			if(resPackage != null) {
				Parameter parameter = new Parameter();
				// The new row's id comes from the parameter DAO before the insert, not from the
				// insert itself.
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
				json.put("isCN", resPackage.getIsCN());
				
				// The parameter ties the JSON snapshot of the package to this book id and the `L`
				// marker; type 11 is stored as given.
				parameter.setParaInt(bookId);
				parameter.setValueStr("L");
				parameter.setDescription(json.toString());
				parameter.setParaType(11);				
				parameterDao.add(parameter);
				
			}
			
			// 3. Save the information to editor's database.
			List<Editor_Lesson> editor_lessons = new ArrayList<Editor_Lesson>();
			List<Editor_LessonPart> editor_lessonParts = new ArrayList<Editor_LessonPart>();
			List<Editor_LessonRole> editor_lessonRoles = new ArrayList<Editor_LessonRole>();
			List<Editor_Sentence> editor_Sentences = new ArrayList<Editor_Sentence>();
			
			// Editor lessons are listed in the order book, units, lessons. The book entry is added
			// unconditionally, so the size check on this list further down always passes.
			Editor_Lesson editor_book = new Editor_Lesson();
			copyData(book,editor_book);
			editor_lessons.add(editor_book);
			
			for(int i = 0; i < unitsLength; i++) {
				Editor_Lesson editor_unit = new Editor_Lesson();				
				copyData(units.get(i),editor_unit);
				editor_lessons.add(editor_unit);
			}
			
			for(int i = 0; i < lessonsLength; i++) {
				Editor_Lesson editor_lesson = new Editor_Lesson();
				copyData(lessons.get(i),editor_lesson);
				editor_lessons.add(editor_lesson);
			}
			
			for(int i = 0; i < lessonPartsLength; i++) {
				Editor_LessonPart editor_LessonPart = new Editor_LessonPart();
				copyData(lessonParts.get(i),editor_LessonPart);
				editor_lessonParts.add(editor_LessonPart);
			}
			
			int lessonRolesLength = lessonRoles.size();
			for(int i = 0; i < lessonRolesLength; i++) {
				Editor_LessonRole editor_LessonRole = new Editor_LessonRole();
				copyData(lessonRoles.get(i),editor_LessonRole);
				editor_lessonRoles.add(editor_LessonRole);
			}
			
			int sentencesLength = sentences.size();
			for(int i = 0; i < sentencesLength; i++) {
				Editor_Sentence editor_Sentence = new Editor_Sentence();
				copyData(sentences.get(i),editor_Sentence);
				editor_Sentences.add(editor_Sentence);
			}
			
			Editor_LessonPartDao editor_lessonPartDao = new Editor_LessonPartDaoImpl(sqlSession);
			Editor_LessonRoleDao editor_lessonRoleDao = new Editor_LessonRoleDaoImpl(sqlSession);
			Editor_SentenceDao editor_sentenceDao = new Editor_SentenceDaoImpl(sqlSession);
			
			// The empty-list checks keep `adds` from ever being called with nothing to insert.
			if(editor_lessons.size() > 0) {
				editor_lessonDao.adds(editor_lessons);
			}
			
			if(editor_lessonParts.size() > 0) {
				editor_lessonPartDao.adds(editor_lessonParts);
			}
			
			if(editor_lessonRoles.size() > 0) {
				editor_lessonRoleDao.adds(editor_lessonRoles);
			}
			
			if(editor_Sentences.size() > 0) {
				editor_sentenceDao.adds(editor_Sentences);
			}
			
			// This is the only commit, reached only after all four batches have been inserted.
			sqlSession.commit();  
			
			// 4. return result.

			response.put("errorCode", ErrorCode.RIGHT);
			
			
		} catch (Exception e) {
			// The rollback also discards the parameter row written earlier. A `MyException` keeps
			// its own error code, while any other failure is reported as `EDIT_TEXTBOOK_ERROR`.
			e.printStackTrace();
			sqlSession.rollback();  
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode(), e);
			} else {
				error(ErrorCode.EDIT_TEXTBOOK_ERROR, e);
			}
			
		} finally {
			sqlSession.close();
		}
		// `apiCode` is set on both the success and the error path, after the session has been
		// closed.
		response.put("apiCode", 326);
		return response;
	}
	
	/**
	 * Copies each value from `source` into the same-named field of `target` via reflection, with
	 * no type or null checks. Any identifier field that both classes declare under the same name
	 * therefore carries over unchanged.
	 */
	public static void copyData(Object source, Object target) throws Exception {
		Class<? extends Object> sourceClass = source.getClass();
		Class<? extends Object> targetClass = target.getClass();
		
		// `getDeclaredFields` returns only the fields declared on the class itself, so inherited
		// fields are neither read nor written.
		Field[] sourceFileds = sourceClass.getDeclaredFields();
		Field[] targetFields = targetClass.getDeclaredFields();

		for (Field sourceFiled : sourceFileds) {
			// `serialVersionUID` is skipped so that the target's own serialization constant is not
			// overwritten.
			if (!sourceFiled.getName().equals("serialVersionUID")) {
				
				sourceFiled.setAccessible(true);
				Object value = sourceFiled.get(source);
				
				for (Field targetField : targetFields) {
					// Fields are matched only by name. If the value is not assignable to the
					// target field's type, `set` throws `IllegalArgumentException`; that exception
					// reaches `process`, which rolls the copy back.
					if (sourceFiled.getName().equals(targetField.getName())) {
						targetField.setAccessible(true);
						targetField.set(target, value);
						// Field names are unique within a class, so the search can stop at the
						// first match.
						break;
					}
				}				
			}
		}
	}
}
