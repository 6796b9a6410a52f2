/*
 * Answers a hearing-answer query. "single" returns one record by hearAnswerId. "list" returns a
 * page of exam results, either for a class when classesId is present or for one user within a time
 * window. In both list cases an area id is derived first and passed to every DAO call, and isMax
 * chooses between best-score and latest-score queries. Each branch fetches the total count before
 * the page, stores it as total, and turns the page into the items array.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivHearAnswer.UnivHearAnswerDao;
import com.zenvafen.api.dao.UnivHearAnswer.UnivHearAnswerDaoImpl;
import com.zenvafen.api.entity.UnivHearAnswer;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class UnivHearAnswerQuerySvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivHearAnswerDao hearAnswerDao = new UnivHearAnswerDaoImpl(sqlSession);
        try{
            // This uses a wildcard element type because both the class and the user queries feed
            // it, and it is only ever converted to a JSONArray.
            List<?> examArchives= null;
            JSONArray mJsonList= new JSONArray();
            String queryType = request.getString("queryType");
            if(queryType.equals("single")){
                Integer hearAnswerId = request.getInt("hearAnswerId");
                UnivHearAnswer hearAnswer = hearAnswerDao.get(hearAnswerId);
                mJsonList.put(new JSONObject(hearAnswer));
            }
            if(queryType.equals("list")) {
                Integer pageSize = null;
                Integer pageNum = null;
                // pageNum is read and echoed back only when pageSize is given, so a lone pageNum
                // is ignored and both stay null.
                if(request.has("pageSize")){
                    pageSize = request.getInt("pageSize");
                    if(request.has("pageNum")){
                        pageNum = request.getInt("pageNum");
                        response.put("pageNum",pageNum);
                    }
                }
                if (request.has("classesId")) {
                    Long classesId = request.getLong("classesId");
                    // Here the area id comes from the class id; in the other branch it comes from
                    // the user id.
                    Integer areaid = AreaUtil.getAreaIdByUnivClass(classesId);
                    // examId and isMax are read without a has() check, unlike the paging fields.
                    Integer examId = request.getInt("examId");
                    //获取最高成绩还是最后一次成绩（1为取最高，否则取最新）
                    Integer isMax = request.getInt("isMax");
                    // Any isMax value other than 1, for example 0 or 2, takes the latest-score
                    // queries.
                    if(isMax == 1){
                        Integer total = hearAnswerDao.getMaxExamAchivesCountByClassesId(classesId, examId, areaid);
                        response.put("total",total);
                        examArchives = hearAnswerDao.getMaxExamAchivesByClassesId(classesId, examId, pageNum, pageSize, areaid);
                    }else{
                        Integer total = hearAnswerDao.getExamAchivesCountByClassesId(classesId, examId, areaid);
                        response.put("total",total);
                        examArchives = hearAnswerDao.getExamAchivesByClassesId(classesId, examId, pageNum, pageSize, areaid);
                    }
                    mJsonList = new JSONArray(examArchives);
                }else{
                    // Without classesId a userId is required. If it is absent, a MyException is
                    // thrown, and the catch below turns it into the hear-answer error code.
                    if(!request.has("userId")){
                        throw new MyException(ErrorCode.UnivHEARANSWERQUERYREQUEST_ERROR);
                    }else {
                        // Both time bounds are read without a has() check and parsed by TimeTool
                        // before the user id is read.
                        Date startTime = TimeTool.getDateByFormatStr(request.getString("startTime"));
                        Date endTime = TimeTool.getDateByFormatStr(request.getString("endTime"));
                        Long userId = request.getLong("userId");
                        Integer areaid = 0;
                        areaid = AreaUtil.getAreaIdByUid(userId);
                        //获取最高成绩还是最后一次成绩（1为取最高，否则取最新）
                        Integer isMax = request.getInt("isMax");
                        if(isMax == 1){
                            // The count and the page share the same user, area and time filters,
                            // so total describes the full set being paged.
                            Integer total =  hearAnswerDao.getMaxExamAchivesCountByUserId(userId, areaid, startTime, endTime);
                            response.put("total",total);
                            examArchives = hearAnswerDao.getMaxExamAchivesByUserId(userId, pageNum, pageSize, areaid, startTime, endTime);
                        }else{
                            Integer total =  hearAnswerDao.getExamAchivesCountByUserId(userId, areaid, startTime, endTime);
                            response.put("total",total);
                            examArchives = hearAnswerDao.getExamAchivesByUserId(userId, pageNum, pageSize, areaid, startTime, endTime);
                        }
                        mJsonList = new JSONArray(examArchives);
                    }
                }
            }
            // A single query or an unhandled queryType still reaches here, so items is always
            // written on success.
            response.put("items", mJsonList);
            response.put("errorCode", ErrorCode.RIGHT);
        }catch (Exception e){
            if(e instanceof MyException){
                error(((MyException) e).getErrorCode());
            }else{
                error(ErrorCode.UnivHEARANSWERQUERYREQUEST_ERROR,e);
            }
        }finally {
            sqlSession.close();
        }
        response.put("apiCode", 2258);
        return response;
    }

}
