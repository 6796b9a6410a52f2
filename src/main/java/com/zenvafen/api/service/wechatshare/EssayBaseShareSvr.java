/*
 * Returns the essay-base homework items of one class and assignment for a WeChat share page.
 * process reads the class and assignment ids from the request and loads the class to get its area
 * id. It packs the class, area and assignment ids into a SynchronizedPracticeVO and passes it to
 * the essay-base mapper. The resulting list goes into the response under items.
 */
package com.zenvafen.api.service.wechatshare;

import com._3e.entity.vo.SynchronizedPracticeVO;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dao.essaybase.EssayBaseDao;
import com.zenvafen.api.dto.essaybase.EssayBaseShareDTO;
import com.zenvafen.api.entity.Classes;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class EssayBaseShareSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        // Opened outside the try; the mapper and the ClassesDaoImpl below both work on this one
        // session, which the finally block closes.
        SqlSession sqlSession = BaseDao.getSqlSession();
        EssayBaseDao essayBaseDao = sqlSession.getMapper(EssayBaseDao.class);
        try{
            long classesId = request.getLong("classesId") ;
            int assignmentId = request.getInt("assignmentId") ;
            ClassesDao classesDao = new ClassesDaoImpl(sqlSession) ;
            Classes classes = classesDao.get(classesId) ;
            // A missing or non-numeric request key, or a null class returned by get, throws inside
            // the try and so goes to the error handler.
            Integer areaId = classes.getAreaId() ;
            SynchronizedPracticeVO synchronizedPracticeVO = new SynchronizedPracticeVO() ;
            synchronizedPracticeVO.setClassesId(classesId);
            synchronizedPracticeVO.setAreaId(areaId);
            synchronizedPracticeVO.setAssignmentId(assignmentId);
            List<EssayBaseShareDTO> essayBaseHomework = essayBaseDao.getEssayBaseHomeworkByclassesIdForWechatShare(synchronizedPracticeVO);
            response.put("items", essayBaseHomework);
            response.put("errorCode", ErrorCode.RIGHT);
        }catch(Exception e){
            error(ErrorCode.SYNCHRONIZEDPRACTICESHARE_ERROR, e);
        }finally {
            sqlSession.close();
        }
        // Set after the try, so the code is also added when the catch path ran and error returned
        // normally.
        response.put("apiCode", 2460);
        return response;
    }
}
