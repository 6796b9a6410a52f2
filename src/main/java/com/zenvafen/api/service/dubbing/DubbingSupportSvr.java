/*
 * Toggles a user's like on a dubbing work. It reads the user's support row for the voice, inserts
 * or updates it, changes the work's likecount through an SQL expression string, and commits. The
 * hot cache is cleared only when both writes report changed rows, and the fresh likeCount is
 * returned. A static lock, held from the lookup until finally, serializes these read-modify-write
 * steps across requests in this JVM; failures roll back and become error codes.
 */
package com.zenvafen.api.service.dubbing;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.dubsupport.DubSupportDao;
import com.zenvafen.api.dao.dubsupport.DubSupportDaoImpl;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDao;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDaoImpl;
import com.zenvafen.api.entity.DubSupport;
import com.zenvafen.api.entity.DubUserVoice;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.dubbing.DubbingTool;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 配音管理点赞
 *
 */
public class DubbingSupportSvr extends BaseSvr {

    /**
     * The lock is static, so every instance shares it.
     */
    private static Lock lock = new ReentrantLock();

    @Override
    public JSONObject process() throws Exception {

        SqlSession sqlSession = BaseDao.getSqlSession();

        DubSupportDao dubSupportDao = new DubSupportDaoImpl(sqlSession);
        DubUserVoiceDao dubUserVoiceDao = new DubUserVoiceDaoImpl(sqlSession);

        long uid = request.getLong("uid"); //用户的id
        long voiceId = request.getLong("voiceId"); //作品的id
        // supportStatus is both stored as the islike value and used in the likecount arithmetic.
        int supportStatus = request.getInt("supportStatus"); //点赞的状态[0/1]

        try {
            Map<String,Object> map = new HashMap<>();
            map.put("voiceid",voiceId);
            map.put("uid",uid);

            Map<String,Object> params = new HashMap<>();

            // The lock is held until finally, so the lookup and the following insert or update
            // cannot interleave with another like request in this JVM.
            lock.lock();
            //根据id查询点赞表
            DubSupport support = dubSupportDao.findSupportById(map);

            if(null == support){
                //没有就是第一次点赞，保存到数据库
                support = new DubSupport();
                support.setUid(uid);
                support.setVoiceid(voiceId);
                support.setIslike(supportStatus);
                //保存
                int i = dubSupportDao.doSaveSupport(support);

                // The value is an SQL fragment applied to the current column: supportStatus 1
                // gives "likecount + 1", and 0 leaves the count unchanged.
                params.put("likecount", "likecount + " + supportStatus);
                params.put("voiceid", voiceId);
                //更新作品点赞数
                int i1 = dubSupportDao.doUpdateUserVoicById(params);
                // The commit runs whatever flag is; flag only decides whether the cache is
                // deleted.
                boolean flag = i > 0 && i1 > 0;
                sqlSession.commit();
                if (flag){
                    //成功就删除热门缓存
                    DubbingTool.delHotCache();
                }
                response.put("isLike", supportStatus);
                response.put("voiceId", voiceId);
                response.put("result", Boolean.TRUE);
            }else{
                //再次请求操作的状态一样的话，就报异常
                if(support.getIslike() == supportStatus){
                    throw new MyException(ErrorCode.DUBBING_NOTREPLACE_ERROR);
                }
                int islike = support.getIslike();
                //更新点赞表的状态
                support.setIslike(supportStatus);
                int i = dubSupportDao.doUpdateSupport(support);

                Map map1 = new HashMap<>();
                // The delta goes from the old status to the new one. From old 0 it adds the new
                // value (0→1 gives +1). From a nonzero old value to new 0 it subtracts the old
                // value (1→0 gives -1). When both are nonzero but differ, it subtracts 2.
                if (islike == 0){
                    map1.put("likecount", "likecount + " + supportStatus);
                }else{
                    if (supportStatus == 0){
                        map1.put("likecount", "likecount - " + islike);
                    }else {
                        map1.put("likecount", "likecount - 2");
                    }
                }
                map1.put("voiceid", voiceId);
                // Both DAOs share one session, so the single commit below covers the support
                // update and this count update.
                int i1 = dubUserVoiceDao.doUpdateUserVoicById(map1);
                boolean flag = i > 0 && i1 > 0;
                sqlSession.commit();
                if (flag){
                    DubbingTool.delHotCache();
                }
                response.put("isLike", supportStatus);
                response.put("voiceId", voiceId);
                response.put("result", Boolean.TRUE);
            }
            // The voice is read again after the commit, so the response reports the stored count.
            DubUserVoice voice = dubUserVoiceDao.findVoiceByID(voiceId);
            response.put("likeCount", voice.getLikeCount());
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {

            sqlSession.rollback();
            if(e instanceof MyException){
                error(((MyException) e).getErrorCode());
            }else {
                error(ErrorCode.DUBBING_OPERATESUPPORT_ERROR, e);
                e.printStackTrace();
            }
        }finally {
            // The lock is released before the session closes.
            lock.unlock();
            sqlSession.close();
        }
        response.put("apiCode", 2382);
        return response;
    }
}
