/*
 * Lists dub works for a user, either as a paged list of that user's works or as a paged search by
 * voice name, depending on the boolean "isSearch". Both paths build a single searchMap holding uid
 * and type, run a page query and a count query with that same map, then pass the rows to
 * constOwnDubs. constOwnDubs adds the video's static data and a comment count to each entry. The
 * three DAOs share one SqlSession, which is closed in finally, and apiCode is added whether or not
 * an error occurred.
 */
package com.zenvafen.api.service.dubbing;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.dubcritic.DubCriticDao;
import com.zenvafen.api.dao.dubcritic.DubCriticDaoImpl;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDao;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDaoImpl;
import com.zenvafen.api.dao.dubvideo.DubVideoDao;
import com.zenvafen.api.dao.dubvideo.DubVideoDaoImpl;
import com.zenvafen.api.dto.Page;
import com.zenvafen.api.entity.DubUserVoice;
import com.zenvafen.api.entity.DubVideoStaticDecorater;
import com.zenvafen.api.entity.ResDubInfo;
import com.zenvafen.api.enums.DubbingEnum;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.dubbing.DubbingTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * @Describe:我的/他的作品服务
 */
public class DubbingMyDubOperateSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        ObjectMapper objectMapper = new ObjectMapper();

        boolean isSearch = false;//是否是搜索
        // getBoolean reads the key directly, so the initial false value is always overwritten.
        isSearch = request.getBoolean("isSearch");

        // uid and type are read before the session is opened and outside the try, so a missing uid
        // throws out of process() rather than producing an error code.
        long uid = request.getLong("uid");
        String type = request.getString("type");
        SqlSession sqlSession = BaseDao.getSqlSession();
        DubUserVoiceDao dubUserVoiceDao = new DubUserVoiceDaoImpl(sqlSession);
        DubVideoDao dubVideoDao = new DubVideoDaoImpl(sqlSession);
        DubCriticDao dubCriticDao = new DubCriticDaoImpl(sqlSession);
        Map<String, Object> searchMap = new HashMap<>();
        try {
            searchMap.put("uid", uid);
            searchMap.put("type", type);
            List<ResDubInfo> resDubInfos = new ArrayList<>();
            if (!isSearch) {
                // The page is parsed inside the try, so a malformed page string ends up with the
                // generic own-dubs error code.
                long studentId = request.getLong("studentId");//若studentId与uid相同，则查看自己的，反之查看他的
                String pageStr = request.getString("page");
                Page page = objectMapper.readValue(pageStr, Page.class);

                // With studentId 5 and uid 5 the query gets ME; studentId 5 with uid 7 gets OTHER.
                if (studentId == uid) {
                    searchMap.put("otherOrMe", DubbingEnum.ME.getType());
                } else {
                    searchMap.put("otherOrMe", DubbingEnum.OTHER.getType());
                }
                searchMap.put("page", page);
                // The list and count queries take the same map, so the count follows the same uid,
                // type and otherOrMe filters as the page.
                List<DubUserVoice> dubsByUser = dubUserVoiceDao.findDubsByUser(searchMap);
                Integer dubsByUserCount = dubUserVoiceDao.findDubsByUserCount(searchMap);
                constOwnDubs(dubVideoDao, dubCriticDao, dubsByUser, resDubInfos);
                response.put("count", dubsByUserCount);
                response.put("resDubInfos", resDubInfos);
            } else {
                String searchKey = request.getString("searchKey");
                String pageStr = request.getString("page");
                Page page = objectMapper.readValue(pageStr, Page.class);
                // In search mode there is no otherOrMe entry; the search key is passed under
                // "voicename" along with uid and type.
                searchMap.put("voicename", searchKey);
                searchMap.put("page", page);
                List<DubUserVoice> dubUserVoices = dubUserVoiceDao.searchDubsByUser(searchMap);
                Integer dubUserVoicesCount = dubUserVoiceDao.searchDubsByUserCount(searchMap);
                constOwnDubs(dubVideoDao, dubCriticDao, dubUserVoices, resDubInfos);
                response.put("count", dubUserVoicesCount);
                response.put("resDubInfos", resDubInfos);
            }
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.DUBBING_GETOWNDUBS_ERROR, e);
                e.printStackTrace();
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2378);
        return response;
    }

    /**
     * 遍历配音集合，组装作品信息及评论数
     */
    private void constOwnDubs(DubVideoDao dubVideoDao, DubCriticDao dubCriticDao, List<DubUserVoice> dubUserVoices, List<ResDubInfo> resDubInfos) throws Exception {
        for (DubUserVoice dubUserVoice : dubUserVoices) {
            DubVideoStaticDecorater dubStatic = dubVideoDao.findDubStaticByID(dubUserVoice.getVideoId());
            ResDubInfo resDubInfo = DubbingTool.ConstResDubInfo(dubUserVoice, dubStatic);
            Map<String, Object> map = new HashMap<>();
            // The comment count is looked up by the voice id, not the video id, together with
            // commentType 1.
            map.put("dubid", dubUserVoice.getVoiceId());
            map.put("commentType", 1);
            int criticCountByDubId = dubCriticDao.findCriticCountByDubId(map);
            resDubInfo.setCommentCount(criticCountByDubId);
            resDubInfos.add(resDubInfo);
        }
    }

}
