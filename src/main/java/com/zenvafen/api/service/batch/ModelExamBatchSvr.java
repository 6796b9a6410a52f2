/*
 * Creates a model exam from the request fields and links it to every class listed in "classess". A
 * request whose examGuid already maps to an exam returns that examId and writes nothing. Otherwise
 * a new id comes from the DAO sequence. The class links and the exam row are then written through
 * one SqlSession and committed together. Any exception rolls back both writes. A MyException is
 * reported with its own error code; any other exception gets MODELEXAMREQUEST_ERROR. The session
 * is closed in every case.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ClassOwnModel.ClassOwnModelDao;
import com.zenvafen.api.dao.ClassOwnModel.ClassOwnModelDaoImpl;
import com.zenvafen.api.dao.ModelExam.ModelExamDao;
import com.zenvafen.api.dao.ModelExam.ModelExamDaoImpl;
import com.zenvafen.api.entity.ClassOwnModel;
import com.zenvafen.api.entity.ModelExam;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/** 批量写入模考卷 */
public class ModelExamBatchSvr extends BaseSvr {

  @Override
  public JSONObject process() throws Exception {

    /* 创建数据库连接 */
    SqlSession sqlSession = BaseDao.getSqlSession();

    try {
      Integer isOral = this.request.getInt("isOral");
      ModelExamDao modelExamDao = new ModelExamDaoImpl(sqlSession);

      /* 相同 examGuid 的试卷已存在时直接返回其 examId */
      String examGuid = this.request.getString("examGuid");
      // The early return below leaves the try block, so the finally block still closes the
      // session. Nothing has been written at that point, so nothing needs committing.
      Integer tExamId = modelExamDao.getExamIdByExamGuid(examGuid);
      if (tExamId != null) {
        this.response.put("apiCode", 1202);
        this.response.put("errorCode", ErrorCode.RIGHT);
        this.response.put("examId", tExamId);
        this.response.put("examGuid", examGuid);
        return this.response;
      }

      /* examId 固定为 0，因此总是新增试卷 */
      Integer examId = 0;

      ModelExam modelExam = null;
      boolean isUpdate = false;

      if (examId == null || examId == 0) {
        examId = modelExamDao.getSeqId();
        modelExam = new ModelExam();
        modelExam.setExamId(examId);
      } else {
        modelExam = modelExamDao.get(examId);
        isUpdate = true;
      }

      modelExam.setTitle(this.request.getString("title"));
      modelExam.setDescription(this.request.getString("description"));
      modelExam.setExamPaperCount(this.request.getInt("examPaperCount"));

      modelExam.setExamPapers(this.request.getString("examPapers"));
      // If TimeTool cannot parse either time string, the exception reaches the catch block and the
      // exam is not stored.
      modelExam.setStartTime(TimeTool.getDateByFormatStr(this.request.getString("startTime")));
      modelExam.setEndTime(
              TimeTool.getDateByFormatStr(this.request.getString("endTime")));

      modelExam.setIsOral(isOral);
      modelExam.setExamGuid(examGuid);
      modelExam.setTeacherId(this.request.getLong("teacherId"));
      /**
       * 批量导入码 batchCode 应为 14 位数字 (yyyyMMddHHmmss)，
       * 否则使用当前系统时间生成
       */
      String batchCode = this.request.getString("batchCode");
      /* 批量导入码无效时，自动获得当前系统时间 */
      if (batchCode.length() != 14) {
        // For example, "abc" (length 3) is replaced here. "1234567890123X" has length 14 but fails
        // the digit check below, so it is replaced too. Only length and digits are checked, so any
        // 14-digit string is kept as given.
        batchCode = TimeTool.getStringByDateAndFormat(new java.util.Date(), "yyyyMMddHHmmss");
      } else {
        if (!batchCode.matches("^\\d+$")) {
          batchCode = TimeTool.getStringByDateAndFormat(new java.util.Date(), "yyyyMMddHHmmss");
        }
      }

      modelExam.setBatchCode(batchCode);

      // 写入班级类
      JSONArray classArr = this.request.getJSONArray("classess");
      List<ClassOwnModel> classOwnModels = new ArrayList<>();
      for (int i = 0; i < classArr.length(); i++) {
        Long classesId = classArr.getJSONObject(i).getLong("classesId");
        // The area is looked up per class, so a lookup failure for any class aborts the whole
        // request.
        Integer areaId = AreaUtil.getAreaIdByClass(classesId);
        ClassOwnModel classOwnModel = new ClassOwnModel();
        classOwnModel.setClassesId(classesId);
        classOwnModel.setExamId(examId);
        classOwnModel.setAreaId(areaId);
        classOwnModel.setObjectType(1);
        classOwnModels.add(classOwnModel);
      }

      ClassOwnModelDao classOwnModelDao = new ClassOwnModelDaoImpl(sqlSession);
      // The class links are inserted before the exam row. Both inserts are in the same uncommitted
      // session, so a failure in add() also discards the links.
      classOwnModelDao.adds(classOwnModels);

      if (isUpdate) {
        modelExamDao.edit(modelExam);
      } else {
        modelExamDao.add(modelExam);
      }

      sqlSession.commit();
      this.response.put("errorCode", ErrorCode.RIGHT);
      this.response.put("examId", examId);
      this.response.put("examGuid", examGuid);
    } catch (Exception ex) {
      sqlSession.rollback();

      // A MyException is reported with only its own error code. Any other exception is passed
      // along with the generic exam-request code.
      if (ex instanceof MyException) {
        MyException me = (MyException) ex;
        this.error(me.getErrorCode());
      } else {
        this.error(ErrorCode.MODELEXAMREQUEST_ERROR, ex);
      }
    } finally {
      sqlSession.close();
    }

    // The early return for an existing examGuid skips this line, which is why that branch sets
    // apiCode 1202 itself.
    this.response.put("apiCode", 1202);
    return this.response;
  }
}
