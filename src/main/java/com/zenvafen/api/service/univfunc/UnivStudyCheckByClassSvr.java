/*
 * Builds a per-student study check for one class, over lessons picked by assignment, book, unit or
 * lesson ids. Each entry of `ids` is an object with an `id` field. `queryType` selects how those
 * ids become a list of lesson ids and whether the time window comes from the assignment or from
 * the request. The assignment type then picks one of three DAO queries, which all share the
 * StudyStatDto filled here. Average scores are formatted before the list is returned, and the
 * session is closed in finally.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivAssignDetail.UnivAssignDetailDao;
import com.zenvafen.api.dao.UnivAssignDetail.UnivAssignDetailDaoImpl;
import com.zenvafen.api.dao.UnivAssignment.UnivAssignmentDao;
import com.zenvafen.api.dao.UnivAssignment.UnivAssignmentDaoImpl;
import com.zenvafen.api.dao.UnivStudentOwnClass.UnivStudentOwnClassDao;
import com.zenvafen.api.dao.UnivStudentOwnClass.UnivStudentOwnClassDaoImpl;
import com.zenvafen.api.dao.UnivStudyStatistics.UnivStudyStatisticsDao;
import com.zenvafen.api.dao.UnivStudyStatistics.UnivStudyStatisticsDaoImpl;
import com.zenvafen.api.dto.AchiStatOfUid;
import com.zenvafen.api.dto.StudyStatDto;
import com.zenvafen.api.entity.UnivAssignment;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.NumberTool;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivStudyCheckByClassSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivStudyStatisticsDao studyStatisticsDao = new UnivStudyStatisticsDaoImpl(sqlSession);
        UnivStudentOwnClassDao studentOwnClassDao = new UnivStudentOwnClassDaoImpl(sqlSession);
        try {
            StudyStatDto dto = new StudyStatDto();
            Long classesId = request.getLong("classesId");
            String queryType = request.getString("queryType");//assignment，book，unit,lesson
            JSONArray mJsonList = request.getJSONArray("ids");//任务id或课本id或单元id或课程id列表
            // An empty id list is rejected early with its own error code, before any query runs.
            if (mJsonList == null || mJsonList.length() == 0) {
                throw new MyException(ErrorCode.StudyCheckByClass_NULLIDS);
            }
            List<Integer> ids = new ArrayList<Integer>();
            for (int i = 0; i < mJsonList.length(); i++) {
                JSONObject data = mJsonList.getJSONObject(i);
                Integer id = data.getInt("id");
                ids.add(id);
            }
            List<Integer> lessonIds = new ArrayList<Integer>(); // 可能是多本课本/多个unit---考虑到任务
            // Defaults to "L" so that non-assignment query types never match the word-assignment
            // branch below.
            String assignType = "L";
            if (queryType.equals("assignment")) {
                // For assignments only the first id is used, and any further ids are ignored.
                Integer assignmentId = ids.get(0);
                UnivAssignDetailDao assignDetailDao = new UnivAssignDetailDaoImpl(sqlSession);
                UnivAssignmentDao assignmentDao = new UnivAssignmentDaoImpl(sqlSession);
                UnivAssignment assignment = assignmentDao.get(assignmentId);
                assignType = assignment.getAssignType();
    			// Only lesson-type assignments load lesson ids. Any other type leaves `lessonIds`
    			// empty, so `totalLessons` is reported as 0.
    			if (assignType.equals("L")) {
    				lessonIds = assignDetailDao.getAssignLessonIdsByAssignmentId(assignmentId);
    			}
                // For assignments the time window always comes from the assignment record, so the
                // request's startTime and endTime are skipped below.
                dto.setStartTime(assignment.getStartTime());
                dto.setEndTime(assignment.getEndTime());
            } else if (queryType.equals("book")) {
                lessonIds = studyStatisticsDao.getLessonIdByMultiBookId(ids);
            } else if (queryType.equals("unit")) {
                lessonIds = studyStatisticsDao.getLessonIdByMultiUnitId(ids);
            } else if (queryType.equals("lesson")) {
                // Lesson ids are used as given, so duplicate ids are counted twice in
                // `totalLessons`.
                lessonIds = ids;
            } else {
                throw new MyException(ErrorCode.StudyCheckByClass_ERROR_QUERYTYPE);
            }
            dto.setObjectId(classesId);
            if (!queryType.equals("assignment")) {
                if (request.has("startTime")) {
                    String startTimeStr = request.getString("startTime");
                    Date startTime = TimeTool.getDateByFormatStr(startTimeStr);
                    dto.setStartTime(startTime);
                }
                if (request.has("endTime")) {
                    String endTimeStr = request.getString("endTime");
                    Date endTime = TimeTool.getDateByFormatStr(endTimeStr);
                    dto.setEndTime(endTime);
                }
            }
            // Paging fields are optional. When absent, the dto keeps whatever values it holds by
            // default.
            if (request.has("pageNum")) {
                dto.setPageNum(request.getInt("pageNum"));
            }
            if (request.has("pageSize")) {
                dto.setPageSize(request.getInt("pageSize"));
            }
            // `total` is the number of students in the class, not the length of `items`, so a
            // client can page over the whole roster.
            Integer total = studentOwnClassDao.getStudentOwnClasssCountByClassesId(classesId);
            response.put("total", total);
            response.put("totalLessons", lessonIds.size());
            List<AchiStatOfUid> achiStatOfUids = null;
			// A lesson assignment uses the assignment's own window with its lesson ids. A word
			// assignment ("W") queries by assignment id and class instead of lesson ids. Every
			// other case, including an assignment whose type is neither L nor W, goes to the
			// general query with `lessonIds`.
			if(assignType.equals("L") && queryType.equals("assignment")) {
				achiStatOfUids = studyStatisticsDao.studyCheckByClassTwo(dto, lessonIds);
			}else if(assignType.equals("W") && queryType.equals("assignment")) {
				achiStatOfUids = studyStatisticsDao.studyCheckByClassOfWord(ids.get(0), classesId, dto.getPageSize(), dto.getPageNum(),  dto.getStartTime(), dto.getEndTime());
			}else {
				achiStatOfUids = studyStatisticsDao.studyCheckByClass(dto, lessonIds);
			}
            if (achiStatOfUids != null) {
                int length = achiStatOfUids.size();
                for (int i = 0; i < length; i++) {
                    // Each student's average score is replaced in place with the value returned by
                    // `NumberTool.formatScore`.
                    achiStatOfUids.get(i).setAvgScore(NumberTool.formatScore(Double.valueOf(achiStatOfUids.get(i).getAvgScore())));
                }
            }
            mJsonList = new JSONArray(achiStatOfUids);
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // A MyException carries its own error code. Any other exception is reported under this
            // endpoint's generic code together with the exception.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.UnivStudyCheckByClass_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode",3060);
        return response;
    }
}
