/*
 * Saves one dubbing video's static record from a JSON request, then syncs its topic, grade and
 * knowledage tag links. A videoId of 0 creates the record, and any other id updates it. process
 * reads the fields from the inherited request and writes the record through DubVideoStaticDao. On
 * creation it also inserts a DubVideoDynamic row with zero dub and play counts. All DAOs and the
 * tag mapper share one SqlSession, so the record, counter row and tag changes commit together at
 * the end or are all rolled back on any exception.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.DubVideoDynamic.DubVideoDynamicDao;
import com.zenvafen.api.dao.DubVideoDynamic.DubVideoDynamicDaoImpl;
import com.zenvafen.api.dao.DubVideoStatic.DubVideoStaticDao;
import com.zenvafen.api.dao.DubVideoStatic.DubVideoStaticDaoImpl;
import com.zenvafen.api.dao.DubVideoTag.DubVideoTagDao;
import com.zenvafen.api.entity.DubVideoDynamic;
import com.zenvafen.api.entity.DubVideoStatic;
import com.zenvafen.api.entity.DubVideoTag;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.TimeTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class DubVideoStaticSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        // The session is opened before the try so that the catch and finally blocks can roll it
        // back and close it.
        SqlSession session = BaseDao.getSqlSession();
        DubVideoStaticDao dubVideoStaticDao = new DubVideoStaticDaoImpl(session);
        try {
            Long videoId = request.getLong("videoId");
            Integer assigntime = 0;
            if (request.has("assigntime")) {
                assigntime = request.getInt("assigntime");
            }
            DubVideoStatic dubVideoStatic = null;
            boolean isAdd = false;
            boolean isEdit = false;
            // A videoId of 0 means create: a fresh id is taken from the DAO's sequence and set on
            // a new entity, and isAdd sends the save to add below.
            if (videoId == null || videoId == 0) {
                videoId = dubVideoStaticDao.getSeqId();
                dubVideoStatic = new DubVideoStatic();
                dubVideoStatic.setVideoID(videoId);
                isAdd = true;
            } else {
                // Otherwise the stored row is loaded, so fields the request leaves out keep their
                // stored values.
                dubVideoStatic = dubVideoStaticDao.get(videoId);
                isEdit = true;
            }

            dubVideoStatic.setAssigntime(assigntime);
            // getString and getInt throw when a key is missing, so every field read without a
            // has() check is required. A missing one jumps to the catch and rolls everything back.
            dubVideoStatic.setVideoName(request.getString("videoName"));
            dubVideoStatic.setVideo(request.getString("video"));
            dubVideoStatic.setSound(request.getString("sound"));
            dubVideoStatic.setSoundEffect(request.getString("soundEffect"));
            dubVideoStatic.setSubtitle(request.getString("subtitle"));
            dubVideoStatic.setDescription(request.getString("description"));
            dubVideoStatic.setUploader(request.getString("uploader"));
            dubVideoStatic.setCreated(TimeTool.getDateByFormatStr(request.getString("created")));
            dubVideoStatic.setInterpreter(request.getString("interpreter"));
            dubVideoStatic.setReviser(request.getString("reviser"));
            Integer difficulty;
            difficulty = request.getInt("difficulty");
            dubVideoStatic.setDifficulty(difficulty);
            dubVideoStatic.setSource(request.getString("source"));
            dubVideoStatic.setCopyrighter(request.getString("copyrighter"));
            dubVideoStatic.setCrowd(request.getString("crowd"));
            dubVideoStatic.setType(request.getString("type"));
            dubVideoStatic.setLabel(request.getString("label"));
            dubVideoStatic.setVideoPic(request.getString("videoPic"));
            dubVideoStatic.setKeyWord(request.getString("keyWord"));
            Integer status;
            status = 0;
            status = request.getInt("status");

            dubVideoStatic.setStatus(status);
            dubVideoStatic.setProducer(request.getString("producer"));
            dubVideoStatic.setPriority(request.getInt("priority"));

            // These three fields are optional: when one is absent, an edited video keeps its
            // stored value and a new one keeps the entity's default.
            if (request.has("sentCount")) {
                dubVideoStatic.setSentCount(request.getInt("sentCount"));
            }

            if (request.has("timelength")) {
                dubVideoStatic.setTimelength(request.getInt("timelength"));
            }

            if (request.has("isTeach")) {
                dubVideoStatic.setIsTeach(request.getInt("isTeach"));
            }

            // Only a published video (status 1) takes the given start time; otherwise a far-future date is used
            if (request.has("startTime") && status.intValue() == 1) {
                dubVideoStatic.setStartTime(TimeTool.getDateByFormatStr(request.getString("startTime")));
            } else {
                dubVideoStatic.setStartTime(TimeTool.getDateByFormatDateStr("2035-01-01"));
            }

            // This second DAO is bound to the same session, so the edit or add joins the
            // transaction opened above.
            DubVideoStaticDao videoSDao = new DubVideoStaticDaoImpl(session);
            if (isEdit) {
                videoSDao.edit(dubVideoStatic);
            } else if (isAdd) {
                videoSDao.add(dubVideoStatic);

                // A new video also gets its counter row under the same id, with dub and play
                // counts starting at 0.
                DubVideoDynamic dubVideoDynamic = new DubVideoDynamic();
                dubVideoDynamic.setVideoID(videoId);
                dubVideoDynamic.setDubCount(0);
                dubVideoDynamic.setPlayCount(0);

                DubVideoDynamicDao videoDDao = new DubVideoDynamicDaoImpl(session);
                videoDDao.add(dubVideoDynamic);
            }

            // Sync tags: keep ones already stored, insert new ones, delete those no longer sent
            DubVideoTagDao videoTagDao = session.getMapper(DubVideoTagDao.class);
            // Each tag group is synced only when its key is present. An absent key leaves that
            // group's stored tags untouched, while an empty array deletes them all.
            if (request.has("topic")) {
                Map<String, Object> inParam = new HashMap<String, Object>();
                inParam.put("videoId", videoId);
                inParam.put("paraInt", Constant.DUBSTATIC_TYPE_TOPIC);

                // findAll returns the ids stored for this video and tag type. Matched ids are
                // struck off this list, so what remains after the loop is what the request
                // dropped.
                List<Integer> tagIds = videoTagDao.findAll(inParam);
                DubVideoTag videoTag = new DubVideoTag();
                JSONArray jsonTagIds = request.getJSONArray("topic");
                for (int i = 0; i < jsonTagIds.length(); i++) {
                    Integer tagId = jsonTagIds.getInt(i);
                    if (tagIds.contains(tagId)) {
                        // tagId is an Integer, so this calls remove(Object) and drops the matching
                        // value, not the element at that index. Example: stored [3, 5] and sent
                        // [5, 7] leaves [3] after the loop, inserts 7 and then deletes 3.
                        tagIds.remove(tagId);
                    } else {

                        // One DubVideoTag is reused for every insert, and its fields are
                        // overwritten before each call.
                        videoTag.setTagId(tagId);
                        videoTag.setVideoId(videoId);
                        videoTag.setStatus(Constant.NORMAL_TRUE);
                        videoTagDao.insert(videoTag);
                    }
                }

                // Whatever ids were not matched by the request are passed one by one to
                // deleteById.
                if (tagIds.size() > 0) {
                    for (int i = 0; i < tagIds.size(); i++) {
                        videoTagDao.deleteById(tagIds.get(i));
                    }
                }
            }

            // Grade tags follow the same keep, insert and delete steps as topics, filtered by
            // DUBSTATIC_TYPE_GRADE.
            if (request.has("grade")) {
                Map<String, Object> inParam = new HashMap<String, Object>();
                inParam.put("videoId", videoId);
                inParam.put("paraInt", Constant.DUBSTATIC_TYPE_GRADE);

                List<Integer> tagIds = videoTagDao.findAll(inParam);
                DubVideoTag videoTag = new DubVideoTag();

                JSONArray jsonTagIds = request.getJSONArray("grade");
                for (int i = 0; i < jsonTagIds.length(); i++) {
                    Integer tagId = jsonTagIds.getInt(i);
                    if (tagIds.contains(tagId)) {
                        tagIds.remove(tagId);
                    } else {
                        videoTag.setTagId(tagId);
                        videoTag.setVideoId(videoId);
                        videoTag.setStatus(Constant.NORMAL_TRUE);
                        videoTagDao.insert(videoTag);
                    }
                }

                if (tagIds.size() > 0) {
                    for (int i = 0; i < tagIds.size(); i++) {
                        videoTagDao.deleteById(tagIds.get(i));
                    }
                }
            }

            // Knowledage tags use the same sync, filtered by DUBSTATIC_TYPE_KNOWLEDAGE.
            if (request.has("knowledage")) {
                Map<String, Object> inParam = new HashMap<String, Object>();
                inParam.put("videoId", videoId);
                inParam.put("paraInt", Constant.DUBSTATIC_TYPE_KNOWLEDAGE);

                List<Integer> tagIds = videoTagDao.findAll(inParam);
                DubVideoTag videoTag = new DubVideoTag();

                JSONArray jsonTagIds = request.getJSONArray("knowledage");
                for (int i = 0; i < jsonTagIds.length(); i++) {
                    Integer tagId = jsonTagIds.getInt(i);
                    if (tagIds.contains(tagId)) {
                        tagIds.remove(tagId);
                    } else {
                        videoTag.setTagId(tagId);
                        videoTag.setVideoId(videoId);
                        videoTag.setStatus(Constant.NORMAL_TRUE);
                        videoTagDao.insert(videoTag);
                    }
                }

                if (tagIds.size() > 0) {
                    for (int i = 0; i < tagIds.size(); i++) {
                        videoTagDao.deleteById(tagIds.get(i));
                    }
                }
            }
            // The commit comes only after every write, so a failure in any tag step also undoes
            // the new or edited video row and its counter row.
            session.commit();
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // Rollback runs before the error is recorded. A MyException keeps its own error code,
            // and anything else is reported as DUBVIDEOSTATICREQUEST_ERROR along with the
            // exception.
            session.rollback();
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.DUBVIDEOSTATICREQUEST_ERROR, e);
            }
        } finally {
            // Closing in finally releases the session after either the commit or the rollback.
            session.close();
        }
        response.put("apiCode", 262);
        return response;
    }
}
