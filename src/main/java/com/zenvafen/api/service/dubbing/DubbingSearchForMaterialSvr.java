/*
 * Searches dubbing material by keyword, turning the keyword into a loose LIKE pattern and,
 * depending on "type", running one of three paired DAO queries: a paged list and its total count.
 * Each branch post-processes its rows differently before they go out as "result" with "count".
 * Both DAOs share one SqlSession, which is closed in finally on every path, and apiCode is set
 * even after an error.
 */
package com.zenvafen.api.service.dubbing;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDao;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDaoImpl;
import com.zenvafen.api.dao.dubvideo.DubVideoDao;
import com.zenvafen.api.dao.dubvideo.DubVideoDaoImpl;
import com.zenvafen.api.dto.Page;
import com.zenvafen.api.entity.DubVideo;
import com.zenvafen.api.entity.ResDubInfo;
import com.zenvafen.api.enums.DubbingEnum;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.ALIOSSTool;
import com.zenvafen.api.tools.dubbing.DubbingTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;
import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 素材里面根据关键字搜索
 */
public class DubbingSearchForMaterialSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        String keyWord = "";
        ObjectMapper objectMapper = new ObjectMapper();
        if (request.has("keyWord")) {
            keyWord = request.getString("keyWord").trim();
        }
        // All spaces are removed and the text is split into single characters, so "a b" becomes
        // ["a","b"] and the pattern below becomes "%a%b%", matching those characters in order with
        // anything between. An empty keyword splits to one empty string, giving "%%".
        keyWord = keyWord.replace(" ", "");
        String[] keys = keyWord.split("");

        StringBuffer keyWords = new StringBuffer("%");
        for (int i = 0; i < keys.length; i++) {
            keyWords.append(keys[i] + "%");
        }

        // This runs before the try, so a missing or malformed "page" value throws out of process
        // without setting an error code or apiCode.
        String pageStr = request.getString("page");
        Page page = objectMapper.readValue(pageStr, Page.class);

        String type = "";
        if (request.has("type")) {
            type = request.getString("type");
        }
        List<DubVideo> dubVideoList = new ArrayList<>();
        List<ResDubInfo> resDubInfos = new ArrayList<>();
        SqlSession sqlSession = BaseDao.getSqlSession();
        DubVideoDao dubVideoDao = new DubVideoDaoImpl(sqlSession);
        DubUserVoiceDao dubUserVoiceDao = new DubUserVoiceDaoImpl(sqlSession);
        try {
            Map<String, Object> map = new HashedMap();
            map.put("keyWord", keyWords.toString());
            map.put("type", type);
            map.put("page", page);
            Integer count=0;
            // The hot branch rewrites URLs locally, the everyday branch fills info through the
            // user-voice DAO, and every other type value, including an empty one, uses the plain
            // video query with its rows converted by DubbingTool.
            if (type.equals(DubbingEnum.HOTDUB.getType())) {
                resDubInfos = dubVideoDao.findByKeyWord_Hot(map);
                count = dubVideoDao.findByKeyWord_HotCount(map);
                constResDubInfo(resDubInfos);
            } else if (type.equals(DubbingEnum.EVERYDAY.getType())) {
                resDubInfos = dubVideoDao.findByKeyWord_EveryDay(map);
                count = dubVideoDao.findByKeyWord_EveryDayCount(map);
                DubbingTool.constResDubInfos(resDubInfos, dubUserVoiceDao);
            } else {
                dubVideoList = dubVideoDao.findByKeyWord(map);
                count = dubVideoDao.findByKeyWordCount(map);
                resDubInfos = DubbingTool.constVideos(dubVideoList);
            }
            response.put("count", count);
            response.put("result", resDubInfos);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // A MyException keeps its own error code; any other exception is reported as
            // DUBBING_SEARCH_RUBID_ERROR with its stack trace printed.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.DUBBING_SEARCH_RUBID_ERROR, e);
                e.printStackTrace();
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode",2360);
        return response;
    }

    /**
     * Rewrites each row in place: the sound and picture paths go through ALIOSSTool.constUrl, and
     * dubType is fixed at 2 for every hot result.
     */
    private void constResDubInfo(List<ResDubInfo> resDubInfos) throws Exception {
        for (ResDubInfo r : resDubInfos) {
            r.setSoundURL(ALIOSSTool.constUrl(r.getSoundURL()));
            r.setVideopic(ALIOSSTool.constUrl(r.getVideopic()));
            r.setDubType(2);
        }
    }
}
