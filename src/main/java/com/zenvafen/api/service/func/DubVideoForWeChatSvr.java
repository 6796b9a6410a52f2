/*
 * Builds the WeChat detail view of one user dubbing, found by voiceId. process opens one
 * SqlSession and shares it with every DAO it creates. It reads the voice record, then its video's
 * static and dynamic rows, the like, favorite and comment figures, and the author's profile. All
 * of these go into one object inside the items array. A MyException is reported by its own code
 * and any other exception by a generic code; the session is closed in finally, and apiCode 1182 is
 * added on every path.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.DubVideoDynamic.DubVideoDynamicDao;
import com.zenvafen.api.dao.DubVideoDynamic.DubVideoDynamicDaoImpl;
import com.zenvafen.api.dao.DubVideoStatic.DubVideoStaticDao;
import com.zenvafen.api.dao.DubVideoStatic.DubVideoStaticDaoImpl;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.dao.UnivStudent.UnivStudentDao;
import com.zenvafen.api.dao.UnivStudent.UnivStudentDaoImpl;
import com.zenvafen.api.dao.UnivTeacher.UnivTeacherDao;
import com.zenvafen.api.dao.UnivTeacher.UnivTeacherDaoImpl;
import com.zenvafen.api.entity.DubUserVoice;
import com.zenvafen.api.entity.DubVideoDynamic;
import com.zenvafen.api.entity.DubVideoStatic;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.entity.UnivStudent;
import com.zenvafen.api.entity.UnivTeacher;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.TimeTool;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 微信端 获取指定voiceid的配音信息
 */
public class DubVideoForWeChatSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        // One session serves every DAO here, including the author DAOs created inside the switch,
        // so it must stay open until the last lookup; no commit is issued in this method.
        SqlSession sqlSession = BaseDao.getSqlSession();
        //初始化方法
        DubVideoStaticDao dubVideoStaticDao = new DubVideoStaticDaoImpl(sqlSession);
        DubVideoDynamicDao dubVideoDynamicDao = new DubVideoDynamicDaoImpl(sqlSession);


        //声明结果集合
        JSONArray mJsonList = new JSONArray();
        try {
            Long voiceId = request.getLong("voiceId");
            //根据voiceId，获取DubUserVoice
            DubUserVoice dubUserVoice = dubVideoStaticDao.getDubUserVoiceByVoiceId(voiceId);
            // A missing voice is the one expected failure: the MyException is caught below and
            // reported with Msg_VoiceIsNotExist_ERROR rather than the generic code.
            if (dubUserVoice == null) {
                throw new MyException(ErrorCode.Msg_VoiceIsNotExist_ERROR);
            }
            //根据videoId找到DubVideoStatic
            Long videoId = dubUserVoice.getVideoId();
            // The video is reached through the voice's own videoId, not through the request; the
            // same videoId is used again for the dynamic row that supplies dubCount.
            DubVideoStatic dubVideoStatic = dubVideoStaticDao.get(videoId);
            //把数据库中某个视频的部分信息放进去
            //创建结果集对象
            JSONObject resDubInfo = new JSONObject();
            //是否下架
            resDubInfo.put("isSoldOut", 0);
            //voiceid
            resDubInfo.put("voiceID", voiceId);
            //videoid
            resDubInfo.put("videoID", dubVideoStatic.getVideoID());
            //视频名称
            resDubInfo.put("videoName", dubVideoStatic.getVideoName());
            //视频链接
            resDubInfo.put("videoURL", dubVideoStatic.getVideo());
            //配音视频链接
            resDubInfo.put("soundURL", dubUserVoice.getProduction());
            //音效链接
            resDubInfo.put("soundEffectURL", dubVideoStatic.getSoundEffect());
            //字幕链接
            resDubInfo.put("subtitleURL", dubVideoStatic.getSubtitle());
            //描述
            resDubInfo.put("description", dubVideoStatic.getDescription());
            //概述
            resDubInfo.put("summary", dubVideoStatic.getSummary());
            //created
            resDubInfo.put("created", TimeTool.getFormatStringByDate(dubVideoStatic.getCreated()));
            //starttime
            resDubInfo.put("starttime", TimeTool.getFormatStringByDate(dubVideoStatic.getStartTime()));
            //difficulty
            resDubInfo.put("difficulty", dubVideoStatic.getDifficulty());
            //来源
            resDubInfo.put("source", dubVideoStatic.getSource());
            //crowd
            resDubInfo.put("crowd", dubVideoStatic.getCrowd());
            //label
            resDubInfo.put("label", dubVideoStatic.getLabel());
            //视频封面
            resDubInfo.put("videopic", dubVideoStatic.getVideoPic());
            //keyword
            resDubInfo.put("keyword", dubVideoStatic.getKeyWord());
            //版权
            resDubInfo.put("copyrighter", dubVideoStatic.getCopyrighter());
            //配音点赞数
            resDubInfo.put("likeCount", dubUserVoice.getLikeCount());
            //配音播放数
            resDubInfo.put("playCount", dubUserVoice.getPlayCount());
            //视频配音次数
            DubVideoDynamic dubVideoDynamic = dubVideoDynamicDao.get(videoId);
            // dubCount is a figure for the whole video, while likeCount and playCount above belong
            // to this one voice.
            resDubInfo.put("dubCount", dubVideoDynamic.getDubCount());
            //dubType
            resDubInfo.put("dubType", 1);
            //isLike
            Long uid = dubUserVoice.getUid();
            // The like and favorite checks both pass the uid stored on the voice, which is the
            // author id reported in explain, not an id taken from the request.
            Integer isLike = dubVideoStaticDao.getIsLikeByVoiceId(voiceId, uid);
            // A null result becomes 0, so the key is always present: no row gives isLike 0, and a
            // stored value is passed through unchanged.
            if (isLike == null) {
                resDubInfo.put("isLike", 0);
            } else {
                resDubInfo.put("isLike", isLike);
            }
            //isFavorite
            Integer isFavorite = dubVideoStaticDao.getIsFavoriteByVoiceId(voiceId, uid);
            // This value gets no default: putting a null value into an org.json JSONObject removes
            // the key, so a null query result leaves isFavorite out of the response.
            resDubInfo.put("isFavorite", isFavorite);
            //commentCount
            Integer commentCount = dubVideoStaticDao.getCommentCountByVoiceId(voiceId);
            // Uses the same null-to-0 rule as isLike, so commentCount is always a number.
            if (commentCount == null) {
                resDubInfo.put("commentCount", 0);
            } else {
                resDubInfo.put("commentCount", commentCount);
            }
            //explain，userid，根据userType来拿不同数据表中的数据
            //userType
            Integer userType = Ids.getUsertype(uid);
            JSONObject explain = new JSONObject();
            // The uid alone decides which table holds the author: 1 reads Student, 2 Teacher, 4
            // UnivStudent and 5 UnivTeacher, all through the shared session. Any other value, such
            // as 3, falls to default and leaves explain as an empty object, which is still added.
            switch (userType) {
                case 1:
                    StudentDao studentDao = new StudentDaoImpl(sqlSession);
                    Student student = studentDao.get(uid);
                    explain.put("authorId", uid);
                    explain.put("authorName", student.getTruename());
                    explain.put("authorAvatar", student.getAvatar());
                    break;
                case 2:
                    TeacherDao teacherDao = new TeacherDaoImpl(sqlSession);
                    Teacher teacher = teacherDao.get(uid);

                    explain.put("authorId", uid);
                    explain.put("authorName", teacher.getTruename());
                    explain.put("authorAvatar", teacher.getAvatar());
                    break;
                case 4:
                    UnivStudentDao univStudentDao = new UnivStudentDaoImpl(sqlSession);
                    UnivStudent univStudent = univStudentDao.get(uid);
                    explain.put("authorId", uid);
                    // The university branches fill authorName from the nickname, while cases 1 and
                    // 2 use the truename.
                    explain.put("authorName", univStudent.getNickname());
                    explain.put("authorAvatar", univStudent.getAvatar());
                    break;
                case 5:
                    UnivTeacherDao univTeacherDao = new UnivTeacherDaoImpl(sqlSession);
                    UnivTeacher univTeacher = univTeacherDao.get(uid);

                    explain.put("authorId", uid);
                    explain.put("authorName", univTeacher.getNickname());
                    explain.put("authorAvatar", univTeacher.getAvatar());
                    break;
                default:
                    break;
            }
            resDubInfo.put("explain", explain);
            //一个 resDubInfo 构造完毕
            //把该对象加入到JSON集合
            mJsonList.put(resDubInfo);

            //添加到response
            response.put("items", mJsonList);
            // errorCode RIGHT is set only after items is filled; if anything throws earlier,
            // neither key is written here and the catch branch reports the error instead.
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // Only MyException is reported by its own code; every other exception maps to
            // Msg_DubVideoForWeChat_ERROR and is passed along with that code.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.Msg_DubVideoForWeChat_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }

        // apiCode is written after the try, so it appears on success and on failure alike.
        response.put("apiCode", 1182);
        return response;
    }
}
