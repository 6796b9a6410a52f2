/*
 * Returns the synchronized-practice homework of one class and assignment, plus that assignment's
 * question count, for a WeChat share page. process loads the class to get its area id and fills a
 * SynchronizedPracticeVO with the class, area and assignment ids as the query filter. The mapper
 * returns matching VOs, which are wrapped into a JSON array under items. A second mapper call adds
 * the question count.
 */
package com.zenvafen.api.service.wechatshare;

import com._3e.entity.vo.SynchronizedPracticeVO;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.synchronizedpractice.SynchronizedPracticeDao;
import com.zenvafen.api.entity.Classes;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class SynchronousPracticeShareSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        // The mapper and the ClassesDaoImpl share this session, which the finally block closes.
        SynchronizedPracticeDao synchronizedPracticeDao = sqlSession.getMapper(SynchronizedPracticeDao.class);
        try{
            long classesId = request.getLong("classesId") ;
            int assignmentId = request.getInt("assignmentId") ;
            ClassesDao classesDao = new ClassesDaoImpl(sqlSession) ;
            Classes classes = classesDao.get(classesId) ;
            Integer areaId = classes.getAreaId() ;
            SynchronizedPracticeVO synchronizedPracticeVO = new SynchronizedPracticeVO() ;
            synchronizedPracticeVO.setClassesId(classesId);
            synchronizedPracticeVO.setAreaId(areaId);
            synchronizedPracticeVO.setAssignmentId(assignmentId);
            List<SynchronizedPracticeVO> synchronizedPracticeHomeworks = synchronizedPracticeDao.getSynchronizedPracticeHomeworkByclassesIdForWechatShare(synchronizedPracticeVO) ;
            // The count is looked up by assignment id alone, independent of the class and area
            // used for the list above.
            Integer questionCount = synchronizedPracticeDao.getSynchronizedPracticeDetailCount(assignmentId);
            // JSONArray converts each VO into a JSON object through its getters before the array
            // is stored.
            JSONArray mJsonList = new JSONArray(synchronizedPracticeHomeworks) ;
            response.put("items", mJsonList);
            // If the count comes back null, org.json's put removes the key rather than storing
            // null, so the response then has no questionCount.
            response.put("questionCount", questionCount);
            response.put("errorCode", ErrorCode.RIGHT);
        }catch(Exception e){
            error(ErrorCode.SYNCHRONIZEDPRACTICESHARE_ERROR, e);
        }finally {
            sqlSession.close();
        }
        // Added after the try, so it also appears when the catch path ran and error returned
        // normally.
        response.put("apiCode", 2458);
        return response;
    }
}
