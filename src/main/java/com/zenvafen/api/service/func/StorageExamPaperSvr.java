/*
 * Keeps, per teacher and oral flag, a bag of exam paper ids stored as a JSON array of {paperId}
 * objects in the string value of one parameter row. process reads the bag, then either returns the
 * bagged papers with the classes each was assigned to, or merges or removes ids and saves the bag
 * back. getTeacherClassesExamPapers, analysisExampapers and checkKeyIsExists build a
 * paper-to-classes map, and constExamPapers then attaches that map to each paper. All DAOs share
 * one session, which process commits on a write, rolls back on any exception and always closes.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ClassOwnExam.ClassOwnExamDao;
import com.zenvafen.api.dao.ClassOwnExam.ClassOwnExamDaoImpl;
import com.zenvafen.api.dao.ExamPaper.ExamPaperDao;
import com.zenvafen.api.dao.ExamPaper.ExamPaperDaoImpl;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.entity.ExamPaper;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.exception.MyException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 教师组题包服务类
 *
 */
public class StorageExamPaperSvr extends BaseSvr {

	/**
	 * 组题主要流程：核心包含组题添加、获取、删除功能，向前台返回ExamPaper表集合的数据
	 */
	@Override
	public JSONObject process() throws Exception {
		// One session is shared by every DAO here, so reading the bag and writing it back go
		// through the same session.
		SqlSession sqlSession = BaseDao.getSqlSession();
		ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);
		try {
			Long teacherId = request.getLong("teacherId");
			Integer isOral = request.getInt("isOral");
			// type defaults to 1 when absent and is only passed on to the class lookup in the get
			// path.
			Integer type=1;
			
			if (request.has("type")) {
				type=request.getInt("type");
			}
			
			Parameter para = parameterDao.getStorageBag(teacherId, isOral);
			// isExist later decides between editing the existing row and inserting a new one.
			boolean isExist = false;
			JSONArray examPaperIds = null;
			if (para != null) {
				isExist = true;// 是否已有该教师的组题包
				String value = para.getValueStr();
				// A null or empty stored string is treated as an empty bag instead of being
				// parsed, since the JSONArray constructor throws on an empty string.
				if (value != null && !value.equals("")) {
					examPaperIds = new JSONArray(value);
				} else {
					examPaperIds = new JSONArray();// 已有教师组题包则将其组题包内容变成JSONArray类型的中间变量，用以处理
				}
			}
			String actionType = request.getString("actionType");
			if (actionType.equals("get")) {// 获取教师组题包中存储的试卷
				// No bag yet means an empty result with total 0; nothing is created on a read.
				if (examPaperIds == null) {
					examPaperIds = new JSONArray();
				}
				JSONArray items = new JSONArray();
				int total = 0;
				if (examPaperIds.length() > 0) {
					// The set drops duplicate ids, so the query and the total count each paper
					// once.
					Set<Integer> ids = new HashSet<Integer>();
					int examPaperIdsLength = examPaperIds.length();
					for (int i = 0; i < examPaperIdsLength; i++) {
						Integer examPaperId = examPaperIds.getJSONObject(i).getInt("paperId");
						ids.add(examPaperId);
					}
					List<Integer> paperIds = new ArrayList<Integer>(ids);
					ExamPaperDao examPaperDao = new ExamPaperDaoImpl(sqlSession);
					Integer pageNum = null;
					Integer pageSize = null;
					// Paging applies only when pageNum is sent; pageSize is then required, and a
					// missing one throws and is reported as an error. Without pageNum both stay
					// null.
					if (request.has("pageNum")) {
						pageSize = request.getInt("pageSize");
						pageNum = request.getInt("pageNum");
					}					
					List<ExamPaper> list = examPaperDao.getStorageExamPapersByExamPaperIds(
							isOral, paperIds,pageNum,pageSize);
					
					constExamPapers(list, getTeacherClassesExamPapers(teacherId, isOral,type,sqlSession));
					items = new JSONArray(list);
					// total is the number of distinct ids in the bag, not the size of the returned
					// page.
					total = paperIds.size();
				}
				response.put("total", total);
				response.put("items", items);
			} else {
				// A missing row is only prepared in memory here and is inserted after the action
				// below has been applied.
				if (para == null) {// 若其无组题包，则给组题包设值
					para = new Parameter();
					para.setParaId(parameterDao.getParameterId());
					para.setCreated(new Date());
					para.setValueInt(isOral);
					para.setParaLong(teacherId);
					examPaperIds = new JSONArray();
				}
				// Add takes the union of requested and stored ids through a set, so the rebuilt
				// array has no duplicates and its order follows set iteration, not insertion. E.g.
				// stored 3,5 plus requested 5,7 gives three entries 3, 5 and 7 in some order.
				if (actionType.equals("add")) {// 对前台传来的试卷进行添加操作
					JSONArray paperIds = request.getJSONArray("examPaperIds");// 从前台取出试卷数据
					Set<Integer> temp = new HashSet<Integer>();
					int paperIdsLength = paperIds.length();
					for (int i = 0; i < paperIdsLength; i++) {
						Integer examPaperId = paperIds.getJSONObject(i).getInt("paperId");
						temp.add(examPaperId);
					}
					int examPaperIdsLength = examPaperIds.length();
					for (int i = 0; i < examPaperIdsLength; i++) {
						Integer examPaperId = examPaperIds.getJSONObject(i).getInt("paperId");
						temp.add(examPaperId);
					}
					examPaperIds = new JSONArray();
					Iterator<Integer> iterators = temp.iterator();
					while (iterators.hasNext()) {
						Integer examPaperId = iterators.next();
						JSONObject paperId = new JSONObject();
						paperId.put("paperId", examPaperId);
						examPaperIds.put(paperId);
					}
				} else if (actionType.equals("remove")) {// 对前台传来的试卷进行删除操作
					JSONArray paperIds = request.getJSONArray("examPaperIds");
					int paperIdsLength = paperIds.length();
					int examPaperIdsLength = examPaperIds.length();
					// Each requested id removes at most one matching stored entry: on a match both
					// entries are removed and their indexes and lengths stepped back so the next
					// element is not skipped. E.g. stored 3,5,7 and requested 5: at i=1 both 5s
					// go, i returns to 0 and then moves on to 7, and the now empty request list
					// matches nothing more.
					for (int i = 0; i < examPaperIdsLength; i++) {
						Integer examPaperId = examPaperIds.getJSONObject(i).getInt("paperId");
						for (int j = 0; j < paperIdsLength; j++) {
							Integer otherPaperId = paperIds.getJSONObject(j).getInt("paperId");
							if (examPaperId.equals(otherPaperId)) {
								examPaperIds.remove(i);
								i--;
								examPaperIdsLength--;
								paperIds.remove(j);
								j--;
								paperIdsLength--;
								break;
							}
						}
					}
				}
				// Every action other than get reaches this save, so an unrecognised action
				// rewrites the bag unchanged or creates an empty one.
				para.setValueStr(examPaperIds.toString());
				if (isExist) {
					parameterDao.edit(para);
				} else {
					// The type code is set only on insert; an edited row keeps the one it already
					// has.
					para.setParaType(13);
					parameterDao.add(para);
				}
				sqlSession.commit();
			}
			response.put("actionType", actionType);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// Rollback undoes any pending insert or edit; a MyException keeps its own error code,
			// and anything else maps to this service's general error code.
			sqlSession.rollback();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.StorageExamPaper_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		response.put("apiCode", 1212);
		return response;
	}

	/**
	 * 为每份试卷设置其所属的班级列表
	 * @param examPapers 组题包中的试卷列表
	 * @param teacherClassesExamPapers 试卷ID到班级ID列表的映射
	 */
	private void constExamPapers(List<ExamPaper> examPapers,
			Map<Integer, List<Long>> teacherClassesExamPapers) {
		// Papers with no entry in the map get an empty class list rather than null.
		for (ExamPaper examPaper : examPapers) {
			if (teacherClassesExamPapers.containsKey(examPaper.getExamPaperId())) {
				examPaper.setAllClasses(constClassId(teacherClassesExamPapers.get(examPaper.getExamPaperId())));
			} else {
				examPaper.setAllClasses(new ArrayList<>());
			}
		}
	}

	/**
	 * 将班级ID列表转换为 {classId: id} 形式的列表
	 */
	private List<Map<String, Long>> constClassId(List<Long> classIds) {
		List<Map<String, Long>> list = new ArrayList<>();
		Map<String, Long> map = null;
		for (Long classId : classIds) {
			 map = new HashMap<>();
			 map.put("classId", classId);
			 list.add(map);
		}
		return list;
	}

	/**
	 * 查询教师各班级的试卷，返回试卷ID到班级ID列表的映射
	 */
	private Map<Integer, List<Long>> getTeacherClassesExamPapers(Long teacherId, Integer isOral, Integer type, SqlSession sqlSession) throws Exception {
		ClassOwnExamDao classOwnExamDao = new ClassOwnExamDaoImpl(sqlSession);
		List<Map<String, Object>> examPapers = classOwnExamDao.getExamPaperByTeacherIdAndTime(isOral, teacherId, type);
		Map<Integer,List<Long>> paperClasses = new HashMap<>();
		for (Map<String, Object> map : examPapers) {
			// Each row adds its class id to every paper id in its JSON, so a paper assigned to
			// several classes ends up listing all of them.
			analysisExampapers(map.get("classesid"),map.get("exampapers"),paperClasses);
		}
		return paperClasses;
	}

	/**
	 * 解析班级的试卷json字符串，并记录到映射中
	 * @param classesid 班级ID
	 * @param papers 试卷json字符串
	 * @param paperClasses 试卷ID到班级ID列表的映射
	 */
	private void analysisExampapers(Object classesid, Object papers,
			Map<Integer, List<Long>> paperClasses) {
		try {
			JSONArray jsonArray = new JSONArray(papers.toString());
			for (int i = 0; i < jsonArray.length(); i++) {
				checkKeyIsExists(paperClasses, Integer.parseInt(jsonArray.getJSONObject(i).get("paperId").toString()),
						classesid);
			}
		} catch (Exception e) {
			// A row whose JSON cannot be parsed is logged and skipped; papers already recorded
			// from it stay in the map, and the remaining rows are still processed.
			log.error("解析班级试卷json字符串出错！", e.getMessage());
			e.printStackTrace();
		}
		
	}

	/**
	 * 将班级ID加入该试卷的班级列表（不重复）
	 * @param paperClasses 试卷ID到班级ID列表的映射
	 * @param paperId 试卷ID
	 * @param classesId 班级ID
	 */
	private void checkKeyIsExists(Map<Integer, List<Long>> paperClasses,
			Integer paperId, Object classesId) {
		// The class id arrives as an Object and is parsed from its string form, so both numeric
		// and string column values are accepted.
		Long classId = Long.parseLong(classesId.toString());
		if (paperClasses.containsKey(paperId)) {
			List<Long> list = paperClasses.get(paperId);
			// A class already listed for this paper is not added again.
			if (!list.contains(classId)) {
				list.add(classId);
			}
		}else{
			List<Long> list = new ArrayList<>();
			list.add(classId);
			paperClasses.put(paperId, list);
		}
	}
}
