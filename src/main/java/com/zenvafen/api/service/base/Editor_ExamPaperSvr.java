/*
 * Saves or deletes a teacher's source exam paper and keeps one self-test exam that references it
 * in step, all in one SqlSession that is committed at the end or rolled back on an exception. A
 * status of 0 deletes the editor copy, sets the referencing exam's status to 0 and removes that
 * exam's class link. Any other status requires the request version to match the configured one. It
 * then builds an EditExamPaper from the stored ExamPaper, if there is one, plus the request
 * fields, and saves it by edit or add. Finally it either creates an exam for the paper and assigns
 * it to the configured class, or refreshes the existing exam's title and time window.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ClassOwnExam.ClassOwnExamDao;
import com.zenvafen.api.dao.ClassOwnExam.ClassOwnExamDaoImpl;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.Editor_ExamPaper.Editor_ExamPaperDao;
import com.zenvafen.api.dao.Editor_ExamPaper.Editor_ExamPaperDaoImpl;
import com.zenvafen.api.dao.Exam.ExamDao;
import com.zenvafen.api.dao.Exam.ExamDaoImpl;
import com.zenvafen.api.dao.ExamPaper.ExamPaperDao;
import com.zenvafen.api.dao.ExamPaper.ExamPaperDaoImpl;
import com.zenvafen.api.entity.ClassOwnExam;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.entity.EditExamPaper;
import com.zenvafen.api.entity.Exam;
import com.zenvafen.api.entity.ExamPaper;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.BeanUtils;
import com.zenvafen.api.tools.ErrorTool;
import com.zenvafen.api.tools.TimeTool;
import com.zenvafen.api.tools.Tool;

import java.io.UnsupportedEncodingException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;
import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**  
 * @Description: 老师管理原卷：删除、新增或修改原卷（请求版本须与 Paper_Edit_Version 一致），并同步对应的自测练习
 */
public class Editor_ExamPaperSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		Boolean exists = false;
		Boolean editorExists = false;
		Integer id = request.getInt("examPaperId");
		SqlSession sqlSession = null;
		try {
			sqlSession = BaseDao.getSqlSession();
			Editor_ExamPaperDao editorExamPaperDao = new Editor_ExamPaperDaoImpl(sqlSession);
			ExamPaperDao examPaperDao = new ExamPaperDaoImpl(sqlSession);

			// The result of this lookup decides later whether the editor row is edited or added.
			if (null != editorExamPaperDao.gets(id)) {
				editorExists = true;
			}
			// This same status is stored on the paper, so only the value 0 takes the delete path.
			int status = request.getInt("status");// 原卷状态，0为删除
			if (status == 0) {// 源文件删除将其对应的自测练习设置为status = 0
				Long uid = request.getLong("teacherId");
				// Deletion keys the owner on teacherId, while the save path below reads userID.
				editorExamPaperDao.delete(id,uid);
				ExamDao examDao = new ExamDaoImpl(sqlSession);
				ClassOwnExamDao classOwnExamDao = new ClassOwnExamDaoImpl(sqlSession);
				// Only the first exam whose examPapers lists this paper is disabled and unlinked.
				Exam exam = getExam(examDao, null, id);
				if (null != exam) {
					exam.setStatus(0);
					examDao.edit(exam);
					Map<String, Object> map = new HashMap<String, Object>();
					// EDIT_EXAMPAPER must parse as a long, or the whole call rolls back.
					map.put("classesId", Long.valueOf(Tool.getProperties("EDIT_EXAMPAPER").trim()));
					map.put("examId", exam.getExamId());
					map.put("areaid", null);
					classOwnExamDao.deleteByMap(map);
				}
				// The commit happens whether or not an exam was found.
				sqlSession.commit();
				response.put("errorCode", ErrorCode.RIGHT);
				response.put("apiCode", 2338);

				return response;
			}

			// The version is checked only on the save path and before any write, so a missing or
			// different version changes nothing.
			String version = Tool.getProperties("Paper_Edit_Version");// 后台版本
			if (!request.has("version")) {// 当前请求没有版本
				throw new MyException(ErrorCode.EXAMPAPERREQUEST_VERSION_ERROR);
			}
			if (!version.equals(request.getString("version"))) {// 请求版本和后台版本不一致
				throw new MyException(ErrorCode.EXAMPAPERREQUEST_VERSION_ERROR);
			}
			
			EditExamPaper editExamPaper = new EditExamPaper();
			// There are three cases: a non-zero id with a stored paper is copied and updated; a
			// non-zero id with no stored paper keeps that id; a null or 0 id takes a new sequence
			// id.
			if (null != id && id != 0) {// 原卷ID 存在，此时为更新操作
				ExamPaper examPaper = examPaperDao.get(id);
				if(null != examPaper) {
					BeanUtils.copyData(examPaper, editExamPaper);
					exists = true; //数据库已经存在
					// The replaced file and content are returned so the caller can see the
					// previous values.
					if (null != editExamPaper.getPaperFile())
						response.put("oldPaperFile", editExamPaper.getPaperFile());
					if (null != editExamPaper.getContent())
						response.put("oldContent", editExamPaper.getContent());
				} else {
					editExamPaper.setExamPaperId(id);
				}
			} else {
				id = examPaperDao.getSeqId();
				editExamPaper.setExamPaperId(id);
			}
				
			// Papers not yet stored get this default area, while existing papers keep the area
			// copied from the stored row.
			if (!exists) { //数据库不存在表示插入，设置areaId默认值
				editExamPaper.setAreaId(110000);
			}
			
			editExamPaper.setAuthorType("S");
			editExamPaper.setTeacherId(request.getLong("userID"));// 老师ID
			editExamPaper.setIsRecommend(0);// 是否推荐

			editExamPaper.setExamLevel(request.getInt("examLevel"));// 自测期别
			editExamPaper.setTitle(request.getString("title"));// 原卷标题
			editExamPaper.setStatus(request.getInt("status"));// 原卷状态
			if (request.has("evaluateTime")) {
				editExamPaper.setAssigntime(request.getInt("evaluateTime"));
			} else
				editExamPaper.setAssigntime(0);
			editExamPaper.setTotalScore(request.getDouble("totalScore"));// 原卷总分

			// When isOral is absent it defaults to 1, and the same value is copied onto a newly
			// created exam.
			Integer isOral = 1;// 取得isOral默认值

			// 朗读
			if (request.has("isOral")) {
				isOral = request.getInt("isOral");// 是否朗读
			}
			editExamPaper.setIsOral(isOral);

			// The presence of part1Text selects the text and voice form, whose other part fields
			// must then all be present or getString and getInt throw and the call rolls back.
			if (request.has("part1Text")) {
				editExamPaper.setPart1Text(request.getString("part1Text"));// 第一部分文本
				String part1Voice = request.getString("part1Voice");// 第一部分声音

				editExamPaper.setPart1Voice(part1Voice);// 第一部分声音文件
				editExamPaper.setPart1OrigiScore(request.getInt("part1OrigiScore"));// 第一部分原卷总分

				editExamPaper.setPart2Text(request.getString("part2Text"));// 第二部分文本
				String part2Voice = request.getString("part2Voice");// 第二部分声音

				editExamPaper.setPart2Voice(part2Voice);// 第二部分声音文件
				editExamPaper.setPart2Question(request.getString("part2Question"));// 第部份原卷原题目
				editExamPaper.setPart2EachOrigiScore(request.getInt("part2EachOrigiScore"));// 第二部分原卷每题的分数
				
				if (!exists) { //数据库不存在表示插入
					editExamPaper.setMachineScore(0.0);// 机器总分分
					editExamPaper.setHumanScore(0.0);// 人工总分
					editExamPaper.setUsedArea(0);// 使用区域
					editExamPaper.setPaperFile("");// 原卷文件
					editExamPaper.setMd5Code("");// 文件MD5摘要
					editExamPaper.setContent("");// 内容
				}
			}
			// The file form is applied after the text form. For a new paper whose request carries
			// both part1Text and paperFile, the part fields set above end up as "" and 0.
			if (request.has("paperFile")) {
				editExamPaper.setMachineScore(request.getDouble("machineScore"));// 机器总分分
				editExamPaper.setHumanScore(request.getDouble("humanScore"));// 人工总分
				editExamPaper.setUsedArea(request.getInt("usedArea"));// 使用区域
				editExamPaper.setPaperFile(request.getString("paperFile"));// 原卷文件
				editExamPaper.setMd5Code(request.getString("md5Code"));// 文件MD5摘要
				editExamPaper.setContent(request.getString("content"));// 内容
				if (!exists) { //数据库不存在表示插入
					editExamPaper.setPart1Text("");// 第一部分文本
					editExamPaper.setPart1Voice("");// 第一部分声音
					editExamPaper.setPart1OrigiScore(0);// 第一部分原卷总分
					editExamPaper.setPart2Text("");// 第二部分文本
					editExamPaper.setPart2Voice("");// 第二部分声音
					
					editExamPaper.setPart2Question("");// 第部份原卷原题目
					editExamPaper.setPart2EachOrigiScore(0);// 第二部分原卷每题的分数
				}
			}
			
			if(editorExists) {
				editorExamPaperDao.edit(editExamPaper);
			} else
			    editorExamPaperDao.add(editExamPaper);
			ExamDao examDao = new ExamDaoImpl(sqlSession);
			// An exam counts as already assigned to this paper if any exam's examPapers has an
			// entry with this paperId; optInt yields 0 when the key is missing.
			List<Exam> exams = examDao.getExamByTeacherId(null);
			boolean isArrang = false;

			// 判断当前原卷是否已经布置
			if (exams != null) {
				for (Exam e : exams) {
					JSONArray jsonArray = new JSONArray(e.getExamPapers());
					for (int i = 0; i < jsonArray.length(); i++) {
						if (jsonArray.getJSONObject(i).optInt("paperId") == editExamPaper.getExamPaperId()) {
							isArrang = true;
						}

					}

				}

			}
			// 结束时间为一年之后
			Date endTime = new Timestamp(TimeTool.createTimestamp().getTime() + 31536000000L);
			// 原卷没有被布置
			if (!isArrang) {
				// endTime is now plus 31,536,000,000 ms (365 × 86,400,000) and is used in both
				// branches.
				Integer seqId = examDao.getSeqId();
				Exam exam = new Exam();
				exam.setExamId(seqId);
				exam.setTitle(editExamPaper.getTitle());
				// examPapers holds a single {"paperId": id} object, the shape that getExam and the
				// scan above search for, so examPaperCount is 1.
				JSONArray jsonArray = new JSONArray();
				Map<String, Object> map = new HashedMap();
				map.put("paperId", editExamPaper.getExamPaperId());
				jsonArray.put(map);
				exam.setExamPapers(jsonArray.toString());
				exam.setExamPaperCount(jsonArray.length());
				exam.setStartTime(TimeTool.createTimestamp());
				exam.setEndTime(endTime);
				exam.setTeacherId(request.getLong("userID"));
				exam.setDescription(formatStringForUTF8(Tool.getProperties("EDIT_EXAMPAPER_DESCRIPTION")));
				exam.setIsOral(isOral);
				examDao.add(exam);
				// 布置班级
				ClassOwnExamDao classOwnExamDao = new ClassOwnExamDaoImpl(sqlSession);
				ClassOwnExam classOwnExam = new ClassOwnExam();
				classOwnExam.setExamId(seqId);
				// This class id comes from the same property the delete path uses to remove the
				// link.
				Long classesId = Long.valueOf(Tool.getProperties("EDIT_EXAMPAPER").trim());

				classOwnExam.setClassesId(classesId);
				ClassesDao classesDao = new ClassesDaoImpl(sqlSession);
				Classes classes = classesDao.get(classesId);
				// This return comes before the commit at 244, so this method does not commit the
				// paper and exam written earlier in the call.
				if (null == classes) {// 班级未找到
					response.put("errorCode", ErrorCode.CLASSES_NOTEXIST);
					response.put("apiCode", 2338);
					response.put("errorText", ErrorTool.getContent(ErrorCode.CLASSES_NOTEXIST));
					return response;
				} else {
					classOwnExam.setAreaid(classes.getAreaId());
				}
				classOwnExamDao.add(classOwnExam);
			} else {
				// isArrang was found true over the same exam list, so getExam returns the first
				// matching exam; its title and window are reset to now through one year.
				Exam exam = getExam(examDao, null, id);
				exam.setTitle(editExamPaper.getTitle());
				exam.setStartTime(new Date());
				exam.setEndTime(endTime);
				examDao.edit(exam);

			}

			sqlSession.commit();

			response.put("errorCode", ErrorCode.RIGHT);

		} catch (Exception e) {
			// The session is rolled back, then a MyException is reported with its own code and any
			// other exception under EDITOR_EXAMPAPER_ERROR.
			e.printStackTrace();
			sqlSession.rollback();
			if (e instanceof MyException)
				error(((MyException) e).getErrorCode());

			else
				error(ErrorCode.EDITOR_EXAMPAPER_ERROR, e);
		} finally {
			sqlSession.close();
		}
		// apiCode is added on every path that reaches this line.
		response.put("apiCode", 2338);
		return response;
	}

	/**
	 * Returns true only when the main table has the paper and the editor table does not.
	 */
	private Boolean judeExampaperIsExits(ExamPaperDao examPaperDao, Editor_ExamPaperDao editor_examPaperDao,
			Integer examPaperId) throws Exception {
		EditExamPaper editExamPaper = editor_examPaperDao.get(examPaperId);
		ExamPaper examPaper = examPaperDao.get(examPaperId);
		if (null == editExamPaper && null != examPaper) {
			return true;
		} else
			return false;

	}

	// 判断原卷是否布置，如果布置了返回当条exam记录
	private Exam getExam(ExamDao examDao, Long uid, Integer examPaperId) throws Exception {
		// Returns the first exam, in list order, whose examPapers JSON array contains a paperId
		// equal to examPaperId, or null when there is none or the list is null. examPaperId must
		// not be null because the comparison unboxes it, and each examPapers value must be JSON
		// array text.
		List<Exam> exams = examDao.getExamByTeacherId(uid);
		if (exams != null) {
			for (Exam e : exams) {
				JSONArray jsonArray = new JSONArray(e.getExamPapers());
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject paperJson = jsonArray.getJSONObject(i);
					if (paperJson.optInt("paperId") == examPaperId) {// 找到原卷布置

						return e;

					}
				}
			}
		}
		return null;
	}

	/**
	 * 格式化编码
	 */
	public static String formatStringForUTF8(String str) {
		// A null input gives "".
		if (str == null) {
			return "";
		}
		String s = "";
		try {
			// The string is encoded as ISO-8859-1 bytes and those bytes are decoded as UTF-8,
			// which turns UTF-8 text that was read as Latin-1 back into its characters. Both
			// charsets are required on every Java platform, so the catch below leaves s as "" only
			// in theory.
			s = new String(str.getBytes("ISO-8859-1"), "UTF-8");
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}

		return s;

	}
}
