/*
 * Answers a hearing-exam query. "single" returns one exam by examId, and "list" returns a page of
 * one class's exams of a given examType within a time range, together with their total count. The
 * list path builds optional time bounds and paging from the request, then runs the count query and
 * the page query with the same filters. The SqlSession is closed in finally, and errors go to the
 * inherited error method.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivHearExam.UnivHearExamDao;
import com.zenvafen.api.dao.UnivHearExam.UnivHearExamDaoImpl;
import com.zenvafen.api.entity.UnivHearExam;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivHearExamQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivHearExamDao hearExamDao = new UnivHearExamDaoImpl(sqlSession);
        try{
            JSONArray mJsonList= new JSONArray();
            String queryType = request.getString("queryType");
            if(queryType.equals("single")){
                Integer examId = request.getInt("examId");
                UnivHearExam hearExam = hearExamDao.get(examId);
                mJsonList.put(new JSONObject(hearExam));
            }
            if(queryType.equals("list")) {
                Date startTime = null;
                Date endTime = null;
                Integer pageNum = null;
                Integer pageSize = null;
                // classesId and examType are read unconditionally, whereas the time bounds and
                // paging are optional.
                Long classesId = request.getLong("classesId");
                String examType = request.getString("examType");
                if(request.has("startTime")){
                    String str_startTime = request.getString("startTime");
                    // A missing startTime stays null and is passed to the DAO as null.
                    startTime = TimeTool.getDateByFormatStr(str_startTime);
                }
                if(request.has("endTime")){
                    String str_endTime = request.getString("endTime");
                    endTime = TimeTool.getDateByFormatStr(str_endTime);
                }else{
                    // A missing endTime is filled with TimeTool.createTimestamp(), so the range
                    // always has an upper bound, while the lower bound may be open.
                    endTime = TimeTool.createTimestamp();
                }
                // pageNum counts only when pageSize is present, and only then is it echoed back in
                // the response.
                if(request.has("pageSize")){
                    pageSize = request.getInt("pageSize");
                    if(request.has("pageNum")){
                        pageNum = request.getInt("pageNum");
                        response.put("pageNum",pageNum);
                    }
                }
                // The count and the page use identical filters, so total matches the set being
                // paged.
                Integer total = hearExamDao.getHearExamsCountByClassesId(classesId, examType, startTime, endTime);
                response.put("total",total);
                List<UnivHearExam> hearExams = hearExamDao.getHearExamsByClassesId(classesId, examType, startTime, endTime, pageNum, pageSize);
                mJsonList = new JSONArray(hearExams);
            }
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        }catch (Exception e){
            if(e instanceof MyException){
                error(((MyException) e).getErrorCode());
            }else{
                // Only exceptions other than MyException fall back to the exam-query error code.
                error(ErrorCode.HEAREXAMQUERYREQUEST_ERROR,e);
            }
        }finally {
            sqlSession.close();
        }
        response.put("apiCode", 2250);
        return response;
    }

}
