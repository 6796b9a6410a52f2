/*
 * Creates one listening exam from the request and links it to a list of classes, writing both
 * through one database session. The exam id is drawn from the DAO sequence first, so that every
 * class link row can carry it before anything is inserted. The exam row is added, then the link
 * rows, and a single commit makes both visible. Any exception rolls the session back and reports
 * the batch error code. The session is closed on every path, and apiCode 1748 is set on the
 * response whether the call succeeded or failed.
 */
package com.zenvafen.api.service.univbatch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivClassOwnHear.UnivClassOwnHearDao;
import com.zenvafen.api.dao.UnivClassOwnHear.UnivClassOwnHearDaoImpl;
import com.zenvafen.api.dao.UnivHearExam.UnivHearExamDao;
import com.zenvafen.api.dao.UnivHearExam.UnivHearExamDaoImpl;
import com.zenvafen.api.entity.UnivClassOwnHear;
import com.zenvafen.api.entity.UnivHearExam;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @description: 批量插入大学听力测试
 */
public class UnivHearExamBatchSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        UnivHearExamDao examDao = new UnivHearExamDaoImpl(sqlSession);
        try {
            UnivHearExam exam = new UnivHearExam();

            //创建唯一id
            Integer id= examDao.getSeqId();
            // The same id is reused for every class link built below, which is what ties those
            // links to this exam.
            exam.setExamId(id);
            exam.setExamType(request.getString("examType"));
            exam.setIsRecommend(request.getInt("isRecommend"));
            exam.setTitle(request.getString("title"));
            exam.setDescription(request.getString("description"));
            exam.setHearPaperId(request.getInt("hearPaperId"));
            exam.setTeacherId(request.getLong("teacherId"));
            //开始时间没有转为时间戳
            String str_startTime=request.getString("startTime");
            Date date_startTime= TimeTool.getDateByFormatStr(str_startTime);
            exam.setStartTime(date_startTime);

            String str_endTime=request.getString("endTime");
            Date date_endTime= TimeTool.getDateByFormatStr(str_endTime);

            exam.setEndTime(date_endTime);
            // The isNetExam flag is optional; when the key is absent the exam is stored with 0.
            if(request.has("isNetExam")){
                exam.setIsNetExam(request.getInt("isNetExam"));
            }else{
                exam.setIsNetExam(0);
            }




            //添加classId
            JSONArray jsonArray=request.getJSONArray("classess");
            List<UnivClassOwnHear>  classOwnHears=new ArrayList<>();
            // Each entry of the classess array yields one link row, with its area id looked up
            // from that class id, so three entries give three rows that all share the same exam
            // id.
            for(int i=0;i<jsonArray.length();i++){
                JSONObject data=jsonArray.getJSONObject(i);
                Long classesId=data.getLong("classesId");
                Integer areaid = AreaUtil.getAreaIdByUnivClass(classesId);
                UnivClassOwnHear classOwnHear=new UnivClassOwnHear();
                classOwnHear.setClassesId(classesId);
                classOwnHear.setExamId(id);
                classOwnHear.setAreaId(areaid);
                classOwnHears.add(classOwnHear);
            }

            UnivHearExamDao examDao2= new UnivHearExamDaoImpl(sqlSession);
            UnivClassOwnHearDao classOwnHearDao=new UnivClassOwnHearDaoImpl(sqlSession);
            // The exam goes in before its links, and both inserts stay uncommitted on the shared
            // session until the commit, so a failure in either one leaves neither stored.
            examDao2.add(exam);
            classOwnHearDao.adds(classOwnHears);
            sqlSession.commit();
            response.put("errorCode", ErrorCode.RIGHT);
        }catch (Exception e) {
            sqlSession.rollback();
            error(ErrorCode.UnivHearExamBatchRequest_ERROR, e);
        }finally {
            sqlSession.close();
        }
        response.put("apiCode", 1748);
        return response;
    }
}
