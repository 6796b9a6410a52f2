/*
 * Handles one exam-paper request on a single SqlSession: it either updates only the assign time,
 * or creates or updates a full paper record. In the full path, the request's version must match
 * the Paper_Edit_Version property. The paper is then loaded by examPaperId or given a new sequence
 * id, filled from the request, and edited or added before commit. The response, including the
 * previous paperFile and content when an existing row was found, is then sent through
 * AliMessageClient. Any exception rolls back the session and becomes an error code; the session is
 * always closed, and apiCode is set to 80 before returning.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ExamPaper.ExamPaperDao;
import com.zenvafen.api.dao.ExamPaper.ExamPaperDaoImpl;
import com.zenvafen.api.entity.ExamPaper;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.AliMessageClient;
import com.zenvafen.api.tools.TimeTool;
import com.zenvafen.api.tools.Tool;

import java.util.Date;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class ExamPaperSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        // The DAO, the commit and the rollback all share this one session, so every write of a
        // request succeeds or fails together; finally closes it on every path.
        SqlSession sqlSession= BaseDao.getSqlSession();
        ExamPaperDao examPaperDao =new ExamPaperDaoImpl(sqlSession);
        try {
            // The presence of the isSetAssigntime key alone selects this path, and its value is
            // never read. Only examPaperId and assigntime are applied, and the version check is
            // skipped.
            if(request.has("isSetAssigntime")){
                ExamPaper examPaper = new ExamPaper();
                examPaper.setExamPaperId(request.getInt("examPaperId"));
                examPaper.setAssigntime(request.getInt("assigntime"));
                examPaperDao.editForAssignTime(examPaper);
                sqlSession.commit();
            }else {
                // A missing version and a mismatched one raise the same error code before anything
                // is written, and the catch block turns it into the error response.
                String version = Tool.getProperties("Paper_Edit_Version");
                if (!request.has("version")) {
                    throw new MyException(ErrorCode.EXAMPAPERREQUEST_VERSION_ERROR);
                }
                if (!version.equals(request.getString("version"))) {
                    throw new MyException(ErrorCode.EXAMPAPERREQUEST_VERSION_ERROR);
                }
                boolean exist = false;
                Integer id = request.getInt("examPaperId");
                ExamPaper examPaper;
                // A zero examPaperId means create: with examPaperId 0 a fresh id comes from
                // getSeqId and the paper ends in add, while examPaperId 12 loads row 12 and ends
                // in edit when that row exists.
                if (id != null && id != 0) {
                    {
                        log.debug("修改试卷，时间：" + TimeTool.getFormatStringByDate(new Date()));
                        log.debug("ExamPaperId:" + id);
                        if (request.has("uid")) {
                            log.debug("uid:" + request.getLong("uid"));
                        }
                    }
                    examPaper = examPaperDao.get(id);
                    if (null != examPaper) {
                        exist = true;
                        // The stored file and content are put into the response before the fields
                        // are overwritten, so the message receiver sees both the old and the new
                        // values.
                        if (examPaper.getPaperFile() != null) {
                            response.put("oldPaperFile", examPaper.getPaperFile());
                        }
                        if (examPaper.getContent() != null) {
                            response.put("oldContent", examPaper.getContent());
                        }
                    } else {
                        examPaper = new ExamPaper();
                        examPaper.setExamPaperId(id);
                    }
                } else {
                    id = examPaperDao.getSeqId();
                    examPaper = new ExamPaper();
                    examPaper.setExamPaperId(id);
                    exist = false;
                }
                // These fields are fixed for every paper saved here, whatever the request carries.
                examPaper.setAuthorType("S");
                examPaper.setTeacherId(0L);
                examPaper.setAreaId(110000);
                examPaper.setIsRecommend(0);
                examPaper.setExamLevel(request.getInt("examLevel"));
                examPaper.setTitle(request.getString("title"));
                examPaper.setStatus(request.getInt("status"));
                examPaper.setTotalScore(request.getDouble("totalScore"));
                // isOral defaults to 1 when the request omits it.
                Integer isOral = 1;
                if (request.has("isOral")) {
                    isOral = request.getInt("isOral");
                }
                examPaper.setIsOral(isOral);
                // Text-based paper: the part fields come from the request, and the file-based
                // fields are reset to zero or empty strings. If paperFile is also present, the
                // next block runs after this one and its values win.
                if (request.has("part1Text")) {
                    examPaper.setPart1Text(request.getString("part1Text"));
                    String part1Voice = request.getString("part1Voice");
                    examPaper.setPart1Voice(part1Voice);
                    examPaper.setPart1OrigiScore(request.getInt("part1OrigiScore"));
                    examPaper.setPart2Text(request.getString("part2Text"));
                    String part2Voice = request.getString("part2Voice");
                    examPaper.setPart2Voice(part2Voice);
                    examPaper.setPart2Question(request.getString("part2Question"));
                    examPaper.setPart2EachOrigiScore(request.getInt("part2EachOrigiScore"));
                    examPaper.setMachineScore(0.0);
                    examPaper.setHumanScore(0.0);
                    examPaper.setUsedArea(0);
                    examPaper.setPaperFile("");
                    examPaper.setMd5Code("");
                    examPaper.setContent("");
                }
                // File-based paper: scores, file, md5 and content come from the request, and every
                // part1 and part2 field is cleared, so a saved paper holds only one form.
                if (request.has("paperFile")) {
                    examPaper.setMachineScore(request.getDouble("machineScore"));
                    examPaper.setHumanScore(request.getDouble("humanScore"));
                    examPaper.setUsedArea(request.getInt("usedArea"));
                    examPaper.setPaperFile(request.getString("paperFile"));
                    examPaper.setMd5Code(request.getString("md5Code"));
                    examPaper.setContent(request.getString("content"));
                    examPaper.setPart1Text("");
                    examPaper.setPart1Voice("");
                    examPaper.setPart1OrigiScore(0);
                    examPaper.setPart2Text("");
                    examPaper.setPart2Voice("");
                    examPaper.setPart2Question("");
                    examPaper.setPart2EachOrigiScore(0);
                }
                if (exist) {
                    examPaperDao.edit(examPaper);
                } else {
                    examPaperDao.add(examPaper);
                }
                // The commit happens before the message is sent, so a failed send is only logged
                // and the saved paper stays saved.
                sqlSession.commit();
                // The uid echoed back comes from the userID key, not from the uid key that is only
                // logged above.
                if (request.has("userID")) {
                    response.put("uid", request.getLong("userID"));
                }
                response.put("exist", exist);
                response.put("examPaperId", id);
                response.put("errorCode", ErrorCode.RIGHT);
                // The outgoing message carries this apiCode; after the try block the response
                // returned to the caller has it replaced by 80.
                response.put("apiCode", 79);
                if (!new AliMessageClient().sendMessage(response)) {
                    log.error("send to messageServer fail:" + response);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
            // The rollback discards any uncommitted DAO writes. A MyException keeps its own code,
            // and any other exception is reported under the generic exam-paper error with the
            // exception attached.
            sqlSession.rollback();
            if(e instanceof MyException){
                error(((MyException)e).getErrorCode());
            }else {
                error(ErrorCode.EXAMPAPERREQUEST_ERROR,e);
            }
        }finally {
            sqlSession.close();
        }
        // This runs after both success and failure, so every returned response carries apiCode 80.
        response.put("apiCode", 80);
        return response;
    }
}
