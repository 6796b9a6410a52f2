/*
 * Builds per-question answer statistics for mock exams, selected by the batch codes and class ids
 * in the request, and returns them as export rows for each class. It loads the model exams for the
 * batch codes, keeps those of the requested classes, and collects their exam ids and paper ids. It
 * then flattens each paper into an ordered list of question guids and rejects the request when
 * papers disagree on where composite questions sit and how many sub-questions they hold. Unless
 * only that check was asked for, it loads stored analysis records and sums them into one slot per
 * question position. Finally it turns the sums into averages and rates. All three DAOs share one
 * SqlSession, which is always closed at the end.
 */
package com.zenvafen.api.service.mock;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ExamPaper.ExamPaperDao;
import com.zenvafen.api.dao.ExamPaper.ExamPaperDaoImpl;
import com.zenvafen.api.dao.MockAnswerAnaly.MockAnswerAnalyDao;
import com.zenvafen.api.dao.ModelExam.ModelExamDao;
import com.zenvafen.api.dao.ModelExam.ModelExamDaoImpl;
import com.zenvafen.api.dto.mock.MockAnswerAnalyDTO;
import com.zenvafen.api.dto.mock.MockExportQuestionDataDTO;
import com.zenvafen.api.dto.mock.ModelExamDTO;
import com.zenvafen.api.dto.mock.QuestionDataDTO;
import com.zenvafen.api.entity.ExamPaper;
import com.zenvafen.api.tools.ObjectMapperTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *controller层,收答题情况统计
 */

public class MockExportQuestionSvr extends BaseSvr {
  @Override
  public JSONObject process() throws Exception {
    // The ModelExam and ExamPaper DAOs and the MockAnswerAnaly mapper all use this session, so the
    // finally block closes it once for all of them.
    SqlSession sqlSession = BaseDao.getSqlSession();
    ModelExamDao modelExamDao = new ModelExamDaoImpl(sqlSession);
    ExamPaperDao examPaperDao = new ExamPaperDaoImpl(sqlSession);
    MockAnswerAnalyDao mockAnswerAnalyDao = sqlSession.getMapper(MockAnswerAnalyDao.class);
    List batchCodes = null;
    Map<String, Object> res = new HashMap<>();

    List<Integer> exampaperIds = new ArrayList<>();
    boolean check = false;
    try {
      /** 获取所有共享来的batchcodes列表 */
      if (request.has("batchCodes")) {
        // Only the presence of the "check" key matters; its value is never read.
        if (request.has("check")) {
          check = true;
        }
        // "classesIds" is a JSON array of objects that each carry a classesId; duplicates are
        // dropped so every class is counted once.
        String classesIdsStr = request.getString("classesIds");
        List<Long> classesIds = new ArrayList<Long>();
        List<Map> classesIdMap = ObjectMapperTool.readValue(classesIdsStr, List.class);
        for (int i = 0; i<classesIdMap.size(); ++i){
          Map obj = classesIdMap.get(i);
          if (!classesIds.contains(((Number)obj.get("classesId")).longValue())){
            classesIds.add(((Number)obj.get("classesId")).longValue());
          }
        }
        // The batch codes are copied into a plain list because the DAO query takes a List.
        batchCodes = new ArrayList<>();
        /** 判断获取batchCodes */
        JSONArray batchCodesV1 = request.getJSONArray("batchCodes");
        for (int i = 0; i < batchCodesV1.length(); i++) {
          batchCodes.add(batchCodesV1.get(i));
        }
        JSONObject analysis;
        // Maps each class id to the distinct paper ids used by that class's exams; later only
        // those papers are merged into that class's rows.
        Map<Long,List<Integer>> classExamPaperMap = new HashMap<>();
        List<Integer> examIds = new ArrayList<>();
        //通过batchCode列表获取所有的MockExam
        if (batchCodes.size() > 0) {
          List<ModelExamDTO> modelExams = modelExamDao.getModelExamsByBatchCodes(batchCodes);
          List<ExamPaper> examPapers;
          if (modelExams != null && modelExams.size() > 0) {
            //获取所有modelExam
            for (ModelExamDTO modelExam : modelExams) {
              // 先根据所有的班级列表来进行过滤
              if(!classesIds.contains(modelExam.getClassesId())) {
                // Exams of classes that were not requested add nothing to examIds, exampaperIds or
                // classExamPaperMap.
                continue;
              }
              //组装所有examIds和全部的exampaperIds
              if (!examIds.contains(modelExam.getExamId())) {
                examIds.add(modelExam.getExamId());
              }
              Long classesId = modelExam.getClassesId();
              List<Integer> existsExamPaperIds = classExamPaperMap.get(classesId);
              if (existsExamPaperIds == null) {
                existsExamPaperIds = new ArrayList<>();
                classExamPaperMap.put(classesId, existsExamPaperIds);
              }
              // The exam's paper field is a JSON array of objects, each holding an integer "id".
              String examPapers1 = modelExam.getExamPapers();
              // 组装每一份PaperId
              JSONArray examPaperIdsJson = new JSONArray(examPapers1);
              int examPaperIdsLength = examPaperIdsJson.length();
              for (int j = 0; j < examPaperIdsLength; j++) {
                int id = examPaperIdsJson.getJSONObject(j).getInt("id");
                if (! exampaperIds.contains(id)) {
                  exampaperIds.add(id);
                }
                if (! existsExamPaperIds.contains(id)) {
                  existsExamPaperIds.add(id);
                }
              }
            }
          }
          examPapers = examPaperDao.getBatch(exampaperIds);
          Map<Integer, List<String>> guidMap = new HashMap<>();//试卷guids所有的题号（完整的）
          // The longest flattened question count among all papers, returned so the export can size
          // its columns.
          int maxExamPaperGuidSize = 0;
          //后面才初始化，标识哪些是大题，哪些不是，key：大题第一题的题号数，value：嵌套几个小题号
          Map<Integer, Integer> nestGuidMap = new HashMap<>();
          boolean markExampaper = false;
          boolean markIsComposite;
          // Papers are compared in the order getBatch returns them; the first paper fixes the
          // composite layout that the others must follow.
          for (ExamPaper examPaper : examPapers) {
            List<String> guids = new ArrayList<>();
            String content = examPaper.getContent();
            JSONArray contentJson = new JSONArray(content);
            int length = contentJson.length();
            // Starts at the number of parts; each composite part of n sub-questions adds n - 1.
            // Example: parts [single, composite of 3, single] give 3 + 3 - 1 = 5.
            int exampaperGuidSize = length;
            // Tracks the real question number where each part starts; in the example the composite
            // is recorded under key 2 with value 3, and the counter then moves to 5 and 6.
            Integer markLocal = 1;  // 真实题号
            markIsComposite = false;
            int compositeCount = 0;
            for (int i = 0; i < length; i++) {
              JSONObject question = contentJson.getJSONObject(i);
              if (question.getInt("partType") == 0) {
                JSONArray questionJSONArray = question.getJSONArray("content");
                int length1 = questionJSONArray.length();
                if (!markIsComposite){
                  markIsComposite = true;
                }
                exampaperGuidSize = exampaperGuidSize + length1 - 1;
                compositeCount++;
                // 第一份试卷记录大题位置，之后的试卷须与之一致
                if (nestGuidMap.get(markLocal) == null && !markExampaper) {
                  nestGuidMap.put(markLocal, length1);
                } else if (nestGuidMap.get(markLocal) == null || nestGuidMap.get(markLocal).intValue() != length1) {
                  response.put("isDifferent", true);
                  response.put("errorCode", ErrorCode.RIGHT);
                  response.put("apiCode", 2476);
                  return response;
                }
                markLocal = markLocal + length1;  // 真实题号加上
                for (int j = 0; j < questionJSONArray.length(); j++) {
                  JSONObject question1 = questionJSONArray.getJSONObject(j);
                  // Each sub-question guid gets its own slot, so composite parts widen the guid
                  // list.
                  String guid = question1.get("guid").toString();
                  guids.add(guid);
                }
              } else {
                String guid = question.get("guid").toString();
                markLocal = markLocal + 1;  // 真实题号 +1
                guids.add(guid);
              }
            }
            if (exampaperGuidSize > maxExamPaperGuidSize) {
              maxExamPaperGuidSize = exampaperGuidSize;
            }
            guidMap.put(examPaper.getExamPaperId(), guids);
            if (!markExampaper) {
              markExampaper = true;
            }
            // 已记录过大题而当前试卷未含全部大题，则试卷结构不同
            if (!nestGuidMap.isEmpty() && (!markIsComposite || compositeCount != nestGuidMap.size())){
              response.put("isDifferent", true);
              response.put("errorCode", ErrorCode.RIGHT);
              response.put("apiCode", 2476);
              return response;
            }
          }
          // 如果只是校验题号，就直接返回
          if(check) {
            response.put("errorCode", ErrorCode.RIGHT);
            response.put("apiCode", 2476);
            return response;
          }
          Map<String, Object> params = new HashMap<>();
          params.put("examIds", examIds);
          params.put("exampaperIds",exampaperIds);
          // key：班级_试卷_考试_guid
          Map<String, MockAnswerAnalyDTO> answerAnalyDTOMap = new HashMap<>();
          List<MockAnswerAnalyDTO> mockAnswerAnalys = mockAnswerAnalyDao.getMockAnswerAnaly(params);
          for (MockAnswerAnalyDTO mockAnswerAnaly : mockAnswerAnalys) {

            if (!classesIds.contains(mockAnswerAnaly.getClassesId())){
              continue;
            }

            // The key joins class, paper, exam and guid in the same format used for the lookup
            // below. A later record with the same key replaces an earlier one.
            String key = mockAnswerAnaly.getClassesId() +"_"+mockAnswerAnaly.getExampaperId() + "_" + mockAnswerAnaly.getExamId() + "_" + mockAnswerAnaly.getGuid();
            answerAnalyDTOMap.put(key, mockAnswerAnaly);
          }
          // Rows of classes that were not requested are skipped here, but they stay unmodified in
          // the list that is returned.
          List<MockExportQuestionDataDTO> exportQuestionData = mockAnswerAnalyDao.getMockExportQuestionData(examIds);
          if (exportQuestionData!=null && exportQuestionData.size()>0){
            for (MockExportQuestionDataDTO exportQuestion : exportQuestionData) {
              if (! classesIds.contains(exportQuestion.getClassesId())){
                continue;
              }
              List<QuestionDataDTO> questionDataDTOS = exportQuestion.getQuestionDataDTOS();
              // Row-level rates are stored as given and only get a "%" suffix.
              exportQuestion.setHighRate(exportQuestion.getHighRate()+"%");
              exportQuestion.setScoreRate(exportQuestion.getScoreRate()+"%");
              exportQuestion.setLowRate(exportQuestion.getLowRate()+"%");
              if (questionDataDTOS==null){
                questionDataDTOS = new ArrayList<>();
                exportQuestion.setQuestionDataDTOS(questionDataDTOS);
              }

              List<Integer> exampapers = classExamPaperMap.get(exportQuestion.getClassesId());
              // Slot i stands for the i-th flattened guid of a paper, so the same position is
              // summed over every exam and every paper of the class. Example: two exams sharing
              // one five-question paper give five slots, and the second exam adds to them.
              for (Integer examid : examIds) {
                for(Integer exampaperId : exampapers) {
                  List<String> guids = guidMap.get(exampaperId);
                  int size = guids.size();
                  for (int i=0; i<size; ++i) {
                    int size1 = questionDataDTOS.size();
                    String guid = guids.get(i);
                    MockAnswerAnalyDTO mockAnswerAnaly = answerAnalyDTOMap.get(exportQuestion.getClassesId() + "_" + exampaperId + "_" + examid + "_" + guid);
                    // Slot i does not exist yet. Slots are appended in index order, so the new
                    // slot lands at exactly index i, with zeros when there is no record.
                    if (size1 < (i+1)) {
                      QuestionDataDTO questionDataDTO = new QuestionDataDTO();
                      if (mockAnswerAnaly == null){
                        questionDataDTO.setTotal(0);
                        questionDataDTO.setHighNum(0);
                        questionDataDTO.setLowNum(0);
                        questionDataDTO.setScoreNum(0);
                        questionDataDTO.setTotalScore(0d);
                      }else {
                        // The analysis JSON must hold integer highNum, lowNum and answerNum; if
                        // one is missing, a JSONException leads to a rollback and a
                        // RuntimeException. answerNum is read but its value is discarded.
                        analysis = new JSONObject(mockAnswerAnaly.getAnalysis());
                        int highNum = analysis.getInt("highNum");
                        int lowNum = analysis.getInt("lowNum");
                        analysis.getInt("answerNum");
                        questionDataDTO.setTotal(mockAnswerAnaly.getTotalPerson());
                        questionDataDTO.setHighNum(highNum);
                        questionDataDTO.setLowNum(lowNum);
                        // The scoring count is everyone who was not low-scoring; 40 people with
                        // lowNum 6 give 34.
                        questionDataDTO.setScoreNum(mockAnswerAnaly.getTotalPerson()-lowNum);
                        questionDataDTO.setTotalScore(mockAnswerAnaly.getTotalScore());
                      }
                      questionDataDTOS.add(questionDataDTO);
                    }else {
                      QuestionDataDTO questionDataDTO = questionDataDTOS.get(i);
                      if (mockAnswerAnaly != null){
                        analysis = new JSONObject(mockAnswerAnaly.getAnalysis());
                        int highNum = analysis.getInt("highNum");
                        int lowNum = analysis.getInt("lowNum");
                        analysis.getInt("answerNum");
                        questionDataDTO.setTotal(questionDataDTO.getTotal()+mockAnswerAnaly.getTotalPerson());
                        questionDataDTO.setHighNum(questionDataDTO.getHighNum()+highNum);
                        questionDataDTO.setLowNum(questionDataDTO.getLowNum()+lowNum);
                        questionDataDTO.setScoreNum(questionDataDTO.getScoreNum()+mockAnswerAnaly.getTotalPerson()-lowNum);
                        questionDataDTO.setTotalScore(questionDataDTO.getTotalScore()+mockAnswerAnaly.getTotalScore());
                      }
                    }
                  }
                }
              }
              for (QuestionDataDTO questionData : questionDataDTOS) {
                Integer total = questionData.getTotal();
                // Slots with no takers get zero values, which also avoids dividing by zero.
                if (total==0){
                  questionData.setAvgScore(0d);//平均得分
                  questionData.setHighRate("0.00%");//高分率
                  questionData.setScoreRate("0.00%");//得分率
                  questionData.setLowRate("0.00%");//低分率

                  continue;
                }
                // The average is rounded to two decimals by formatting and parsing again. Example:
                // totalScore 170 over 40 people gives 4.25, and highNum 12 gives "30.00%".
                questionData.setAvgScore(Double.parseDouble(String.format("%.2f",questionData.getTotalScore()/total)));//平均得分
                questionData.setHighRate(String.format("%.2f%%",(double)questionData.getHighNum()/total*100));//高分率
                questionData.setScoreRate(String.format("%.2f%%", (double) questionData.getScoreNum() / total * 100));//得分率
                questionData.setLowRate(String.format("%.2f%%",(double)questionData.getLowNum()/total*100));//低分率
              }
            }

          }

          // The result holds the rows, the composite layout of the first paper and the longest
          // guid count.
          res.put("mockExportQuestionDataDTOs",exportQuestionData);
          res.put("nestGuidMap",nestGuidMap);
          res.put("maxExamPaperGuidSize",maxExamPaperGuidSize);
        } else {
          // With an empty batch-code list, the result is empty and nestGuidMap is null.
          res.put("mockExportQuestionDataDTOs",new ArrayList<MockExportQuestionDataDTO>());
          res.put("maxExamPaperGuidSize",0);
          res.put("nestGuidMap", null);
        }
        // These keys are set only when the request has "batchCodes"; otherwise the response is
        // returned without them.
        response.put("res", res);
        response.put("errorCode", ErrorCode.RIGHT);
        response.put("apiCode", 2476);
      }

    } catch (JSONException e) {
      // Only JSON errors roll back here; other exceptions pass up without a rollback, though the
      // session is still closed.
      sqlSession.rollback();
      throw new RuntimeException(e);

    } finally {
      sqlSession.close();
    }
    return response;
  }
}
