/*
 * Serves an exam answer-analysis query using queryType, classesId, examId and an optional
 * examPaperId from the request. "single" returns one analysis record looked up by guid. "list"
 * first requires that the exam has ended and that the day after its end has begun. It then loads
 * every matching record and swaps the student id lists inside each record's analysis JSON for
 * student rows. One SqlSession is shared by all DAOs in a call and closed in finally; any failure
 * is reported through error() with an error code, and apiCode is set in every case.
 */
package com.zenvafen.api.service.query;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Exam.ExamDao;
import com.zenvafen.api.dao.Exam.ExamDaoImpl;
import com.zenvafen.api.dao.ExamAnswerAnaly.ExamAnswerAnalyDao;
import com.zenvafen.api.dao.ExamAnswerAnaly.ExamAnswerAnalyDaoImpl;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.entity.ExamAnswerAnaly;
import com.zenvafen.api.exception.MyException;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class ExamAnswerAnalyQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        ExamAnswerAnalyDao examAnswerAnalyDao = new ExamAnswerAnalyDaoImpl(sqlSession);
        try {
            JSONArray mJsonList = new JSONArray();

            String queryType = request.getString("queryType");
            Long classesId = request.getLong("classesId");
            Long examId = request.getLong("examId");
            // Stays null when the request has no examPaperId, and is passed to the DAO as null in
            // both branches.
            Integer examPaperId=null;
            if(request.has("examPaperId")){
                examPaperId = request.getInt("examPaperId");
            }

            // A missing queryType makes getString throw, which ends as ExamAnswerAnalyQuery_ERROR;
            // an unknown value leaves items as an empty array but still reports RIGHT.
            if (queryType.equals("single")) {
                String guid = request.getString("guid");
                ExamAnswerAnaly examAnswerAnaly = examAnswerAnalyDao.get(classesId, examId ,examPaperId, guid);
                mJsonList.put(JSONObject.wrap(examAnswerAnaly));
            } else if (queryType.equals("list")) {
                ExamDao examDao = new ExamDaoImpl(sqlSession);
                // If the exam is not found or has no end time, the dereference throws
                // NullPointerException, which the catch reports as ExamAnswerAnalyQuery_ERROR.
                Date endTime = examDao.get(request.getInt("examId")).getEndTime();
                if(endTime.after(new Date())){
                    throw new MyException(ErrorCode.ExamAnswerAnalyQuery_EXAMNOTEND_ERROR);
                }
                // Computes midnight at the start of the day after the end time, e.g. an end of
                // 14:30 on one day gives 00:00:00.000 on the next.
                Calendar can = Calendar.getInstance();
                can.setTime(endTime);
                //统计时间是第二天
                can.add(Calendar.DATE, 1);
                //把小时设置一零时
                can.set(Calendar.HOUR_OF_DAY, 0);
                //把分钟设置为零
                can.set(Calendar.MINUTE, 0);
                //把秒设置为零
                can.set(Calendar.SECOND, 0);
                //把毫秒设置为零
                can.set(Calendar.MILLISECOND, 0);
                // The exam may already be over yet still fail here, e.g. ended at 14:30 and
                // queried at 20:00 the same day, until that midnight has passed.
                if(can.getTime().after(new Date())){
                    throw new MyException(ErrorCode.ExamAnswerAnalyQuery_NOTEXIST_ERROR);
                }
                List<ExamAnswerAnaly> examAnswerAnalys = examAnswerAnalyDao.gets(classesId, examId,examPaperId);
                //根据学生id,获取对应的学生信息
                StudentDao studentDao = new StudentDaoImpl(sqlSession);
                getSudents(studentDao, examAnswerAnalys);

                // Built only after getSudents has replaced each record's analysis string with the
                // enriched Map, so the rows serialize as nested objects.
                mJsonList = new JSONArray(examAnswerAnalys);
            }
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // MyException carries its own code, such as the two time checks above; any other
            // exception is reported under the generic query error along with the exception.
            if(e instanceof MyException){
                error(((MyException) e).getErrorCode());
            }else{
                error(ErrorCode.ExamAnswerAnalyQuery_ERROR, e);
            }
        } finally {
            // Runs after success or failure, so the session is closed before the response is
            // finished.
            sqlSession.close();
        }
        response.put("apiCode", 2328);
        return response;
    }


    /**
     * Parses each record's analysis text into a Map with Jackson, replaces uid lists with the rows
     * returned by findStudentsByStudentIds according to partType, and stores the Map back on the
     * same record, so the list is changed in place.
     */
    private void getSudents(StudentDao studentDao, List<ExamAnswerAnaly> examAnswerAnalys) throws Exception {
        ObjectMapper objectMapper = new ObjectMapper();
        for (ExamAnswerAnaly examAnswerAnaly : examAnswerAnalys) {

            // A null partType fails on unboxing in the comparisons below, and a null analysis
            // fails on toString.
            Integer partType = examAnswerAnaly.getPartType();
            Object analysis = examAnswerAnaly.getAnalysis();
            Map<String, Object> map = objectMapper.readValue(analysis.toString(), Map.class);
            // These part types keep three top-level id lists; each must be present, or size()
            // throws.
            if (partType == 1 || partType == 4 || partType == 5 || partType == 8 || partType == 12) {
                List unpassUids = (List) map.get("unpassUids");
                int unpassUidsLength = unpassUids.size();
                List answerUids = (List) map.get("answerUids");
                int answerUidsLength = answerUids.size();
                List notUids = (List) map.get("notUids");
                int notUidsLength = notUids.size();
                Map<String, Object> params;
                // Empty lists are not looked up and stay as empty id lists, so no query is issued
                // with an empty uids parameter.
                if (unpassUidsLength != 0) {
                    params = new HashMap<>();
                    params.put("uids", unpassUids);
                    List<Map<String, Object>> studentsByStudentIds = studentDao.findStudentsByStudentIds(params);
                    map.put("unpassUids", studentsByStudentIds);
                }
                if (answerUidsLength != 0) {
                    params = new HashMap<>();
                    params.put("uids", answerUids);
                    List<Map<String, Object>> studentsByStudentIds = studentDao.findStudentsByStudentIds(params);
                    map.put("answerUids", studentsByStudentIds);
                }
                if (notUidsLength != 0) {
                    params = new HashMap<>();
                    params.put("uids", notUids);
                    List<Map<String, Object>> studentsByStudentIds = studentDao.findStudentsByStudentIds(params);
                    map.put("notUids", studentsByStudentIds);
                }
                // Part type 5 also keeps a uids list under each entry of list_questions, enriched
                // in the same way.
                if(partType==5){
                    Map list_questionsMap = (Map)map.get("list_questions");
                    Set sets = list_questionsMap.keySet();
                    for (Object key : sets) {
                        Map question = (Map) list_questionsMap.get(key);
                        List uids = (List) question.get("uids");
                        if(uids.size()>0){
                            params = new HashMap<>();
                            params.put("uids", uids);
                            List<Map<String, Object>> studentsByStudentIds = studentDao.findStudentsByStudentIds(params);
                            question.put("uids",studentsByStudentIds);
                        }
                    }
                }
            } else if (partType == 2||partType==10001) {
                Map list_questionsMap = (Map)map.get("list_questions");
                Set set = list_questionsMap.keySet();
                for (Object key : set) {
                    Map questionDetail = (Map) list_questionsMap.get(key);
                    Map answers = (Map) questionDetail.get("answers");
                    Set answerKeys = answers.keySet();
                    for (Object key1 : answerKeys) {
                        Map answer = (Map) answers.get(key1);
                        List uids = (List) answer.get("uids");
                        if(uids.size()>0){
                            Map<String, Object> params = new HashMap<>();
                            params.put("uids", uids);
                            List<Map<String, Object>> studentsByStudentIds = studentDao.findStudentsByStudentIds(params);
                            answer.put("uids",studentsByStudentIds);
                        }
                    }
                }
            } else if (partType == 3||partType==6) {
                Map list_questionsMap = (Map)map.get("list_questions");
                Set set = list_questionsMap.keySet();
                for (Object key : set) {
                    Map map1 = (Map) list_questionsMap.get(key);
                    List<Object> uids = (List)map1.get("uids");
                    if(uids.size()>0){
                        Map<String, Object> params = new HashMap<>();
                        params.put("uids", uids);
                        List<Map<String, Object>> studentsByStudentIds = studentDao.findStudentsByStudentIds(params);
                        map1.put("uids",studentsByStudentIds);
                    }
                }
            }
            // For any other partType the parsed Map is stored unchanged.
            examAnswerAnaly.setAnalysis(map);
        }
    }
}
