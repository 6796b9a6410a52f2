/*
 * Reports how many users have dubbed a video and describes each of them. The request's "dubId" is
 * used as the video id. The count query runs first, and only a nonzero count loads the voice rows
 * and turns each into an ExplainDto through DubbingTool. The ResDubCount is serialized to a JSON
 * string under "result", so a zero count returns a ResDubCount whose fields were never set.
 */
package com.zenvafen.api.service.dubbing;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDao;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDaoImpl;
import com.zenvafen.api.dto.ExplainDto;
import com.zenvafen.api.entity.DubUserVoice;
import com.zenvafen.api.entity.ResDubCount;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.dubbing.DubbingTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class DubbingPeopleCountSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        ResDubCount resDubCount = new ResDubCount();
        List<ExplainDto> explainDtos = new ArrayList<>();
        SqlSession sqlSession = BaseDao.getSqlSession();
        DubUserVoiceDao dubUserVoiceDao = new DubUserVoiceDaoImpl(sqlSession);
        try {
            long videoId = request.getLong("dubId");
            int count = dubUserVoiceDao.getUserCount(videoId);
            // Skips the per-user query when nobody has dubbed the video.
            if (count != 0) {
                List<DubUserVoice> dubUserVoices = dubUserVoiceDao.findUserIdByVideoId(videoId);
                for(DubUserVoice dubUserVoice:dubUserVoices){
                    explainDtos.add(DubbingTool.constExplainDto(dubUserVoice));
                }
                resDubCount.setDubCount(count);
                resDubCount.setExplainDtos(explainDtos);
            }
            ObjectMapper objectMapper=new ObjectMapper();
            // "result" holds a JSON string rather than a nested object, so a client must parse it
            // a second time.
            response.put("result", objectMapper.writeValueAsString(resDubCount));
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.DUBBING_PEOPLECOUNT_ERROR, e);
                e.printStackTrace();
            }
        } finally {
            // Closes the session on success, on handled errors and when the count query fails.
            sqlSession.close();
        }
        response.put("apiCode", 2364);
        return response;
    }
}
