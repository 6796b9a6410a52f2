/*
 * Static helpers that turn dubbing rows from DubUserVoiceDao, ParameterDao and Repository into the
 * response objects the callers return. Most methods fill or append to a list the caller passes in
 * and return nothing. Author details follow one shared rule: Ids.getUsertype on a uid selects a
 * Student (1) or a Teacher (2), and that record's nickname and avatar URL fill an ExplainDto or
 * author fields. The methods differ on any other user type: some throw MyException and some leave
 * the fields unset. No state is kept between calls beyond the cache entries that delHotCache
 * removes.
 */
package com.zenvafen.api.tools.dubbing;

import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.DubRegion.DubRegionDao;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDao;
import com.zenvafen.api.dto.ExplainDto;
import com.zenvafen.api.dto.Page;
import com.zenvafen.api.dto.dub.DubSearchTagVO;
import com.zenvafen.api.entity.DubCritic;
import com.zenvafen.api.entity.DubRegion;
import com.zenvafen.api.entity.DubSupport;
import com.zenvafen.api.entity.DubUserVoice;
import com.zenvafen.api.entity.DubVideo;
import com.zenvafen.api.entity.DubVideoStaticDecorater;
import com.zenvafen.api.entity.ResDubCritic;
import com.zenvafen.api.entity.ResDubInfo;
import com.zenvafen.api.entity.ResDubRank;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.entity.dub.DubSearchTag;
import com.zenvafen.api.enums.DubbingEnum;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.repository.Repository;
import com.zenvafen.api.service.CacheSvr;
import com.zenvafen.api.tools.ALIOSSTool;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;

public class DubbingTool {
    //删除热度缓存
    public static void delHotCache() throws Exception {
        // Removes ten keys, from the prefix plus 20 up to the prefix plus 200 in steps of 20 (i=0
        // gives _20, i=9 gives _200).
        for (int i = 0;i < 10;i++){
            String key = "DUBREMENSHIPIN_"+20*(i+1);
            CacheSvr.deleteICache(key);
        }
        for (int i = 0;i < 5;i++){
            // The number is appended to a literal that already ends in 20, so i=0 gives a key
            // ending in _200, i=1 one ending in _2020, and i=4 one ending in _2080.
            String key = "DUBUSERVOICERANKLIST_1_100_20"+20*i;
            CacheSvr.deleteICache(key);

        }

    }
    //配音排行数据组装
    public static void constDubRankData(List<ResDubRank> resDubRanks, DubUserVoiceDao dubUserVoiceDao,Long studentId) throws Exception {
        // One map is reused for every item: uid always stays studentId and voiceId is overwritten
        // on each pass, so each getDubSupport call sees only the current item's voice.
        Map<String,Object> map = new HashedMap();
        for (ResDubRank r :resDubRanks ) {
            map.put("uid",studentId);
            map.put("voiceId",r.getVoiceID());
            // The author is taken from the item's own uid, while the like state uses the viewer's
            // studentId. For a user type other than 1 or 2, authorName and authorAvatar are left
            // as they were.
            Integer usertype = Ids.getUsertype(r.getUid());
            if (usertype == 1){
                Student student = Repository.getStudent(r.getUid());
                r.setAuthorName(student.getNickname());
                r.setAuthorAvatar(ALIOSSTool.constUrl(student.getAvatar()));
            }else if(usertype == 2){
                Teacher teacher = Repository.getTeacher(r.getUid());
                r.setAuthorName(teacher.getNickname());
                r.setAuthorAvatar(ALIOSSTool.constUrl(teacher.getAvatar()));
            }
            DubSupport dubSupport = dubUserVoiceDao.getDubSupport(map);
            int islike = 0;
            // A missing support row means the viewer has no like record for this voice, which is
            // reported as 0.
            if (dubSupport == null){
                islike = 0;
            }else{
                islike = dubSupport.getIslike();
            }
            r.setIsLike(islike);
            // Production is rewritten in place on the caller's object, so the list should pass
            // through this method only once.
            r.setProduction(ALIOSSTool.constUrl(r.getProduction()));
        }
    }

    //获取配音排行榜搜索表
    public static List<DubSearchTagVO> getDubbingRankListInfo(ParameterDao parameterDao,Long uid,Boolean isTeachRegion) throws Exception {
        List<DubSearchTagVO> dubSearchTagVOList = new ArrayList<>();
        // isTeachRegion is unboxed here and again below, so it must not be null. Plate order for
        // the false case is difficulty (2), total length (3), sentence count (4).
        if (!isTeachRegion){
            //难度
            List<DubSearchTag> dubDifficultyTag = Repository.getDubDifficultyTag();
            DubSearchTagVO dubSearchTagVO = new DubSearchTagVO();
            dubSearchTagVO.setTagName("DUBDIFFICULTY");
            dubSearchTagVO.setTagList(dubDifficultyTag);
            dubSearchTagVO.setPlateType(2);
            dubSearchTagVOList.add(dubSearchTagVO);
        }else{
            //年级
            List<DubSearchTag> dubGradeTags = Repository.getDubGradeTag(parameterDao);
            DubSearchTagVO dubSearchTagVO4 = new DubSearchTagVO();
            dubSearchTagVO4.setTagName("DUBGRADE");
            dubSearchTagVO4.setPlateType(5);
            dubSearchTagVO4.setTagList(dubGradeTags);
            dubSearchTagVOList.add(dubSearchTagVO4);
        }
        //总时长
        List<DubSearchTag> dubTimelengthTags = Repository.getdubTimelengthTag();
        DubSearchTagVO dubSearchTagVO1 = new DubSearchTagVO();
        dubSearchTagVO1.setTagName("DUBTIMELENGTH");
        dubSearchTagVO1.setTagList(dubTimelengthTags);
        dubSearchTagVO1.setPlateType(3);
        dubSearchTagVOList.add(dubSearchTagVO1);
        //句子数量
        List<DubSearchTag> dubSentenceNumTags = Repository.getdubSentenceNumTag();
        DubSearchTagVO dubSearchTagVO3 = new DubSearchTagVO();
        dubSearchTagVO3.setTagName("DUBSENTENCENUM");
        dubSearchTagVO3.setTagList(dubSentenceNumTags);
        dubSearchTagVO3.setPlateType(4);
        dubSearchTagVOList.add(dubSearchTagVO3);
        // Theme is appended last, after the shared tags, so it always comes at the end of the
        // list.
        if (isTeachRegion){
            List<DubSearchTag> dubThemeTag = Repository.getDubThemeTag(parameterDao);
            DubSearchTagVO dubSearchTagVO2 = new DubSearchTagVO();
            dubSearchTagVO2.setTagName("DUBTHEME");
            dubSearchTagVO2.setTagList(dubThemeTag);
            dubSearchTagVO2.setPlateType(6);
            dubSearchTagVOList.add(dubSearchTagVO2);
        }
        return dubSearchTagVOList;
    }

    //组装配音点评数据
    public static ResDubCritic constResDubCriticInfo(DubCritic dubCritic) throws Exception {
        // Only the comment fields and the commenter's identity are copied. The avatar goes through
        // ALIOSSTool.constUrl, and the last ExplainDto argument is an empty string.
        ResDubCritic resDubCritic = new ResDubCritic();
        resDubCritic.setCommentid(dubCritic.getCommentid());
        resDubCritic.setCommenttype(dubCritic.getCommenttype());
        resDubCritic.setContent(dubCritic.getContent());
        resDubCritic.setCreated(dubCritic.getCreated());
        Long id = dubCritic.getUid();
        Integer usertype = Ids.getUsertype(id);
        if (usertype == 1){
            Student student = Repository.getStudent(id);
            ExplainDto explainDto = new ExplainDto(id, student.getNickname(), ALIOSSTool.constUrl(student.getAvatar()), "");
            resDubCritic.setExp(explainDto);
        }else if (usertype == 2){
            Teacher teacher = Repository.getTeacher(id);
            ExplainDto explainDto = new ExplainDto(id, teacher.getNickname(), ALIOSSTool.constUrl(teacher.getAvatar()), "");
            resDubCritic.setExp(explainDto);
        }else{
            // Unlike constResDubInfos, a commenter who is neither student nor teacher makes the
            // whole call fail instead of producing a critic with no author.
            throw new MyException(ErrorCode.DUBBING_CONST_CRITIC_ERROR);
        }
        return resDubCritic;
    }

    //配音数据组装
    public static void constResDubInfo(ResDubInfo resDubInfo,Long uid,Date created) throws Exception {
        // The dub type is set before the user lookup, so it is already 1 on the caller's object
        // even when the method throws for an unknown user type.
        resDubInfo.setDubType(1);
        Integer usertype = Ids.getUsertype(uid);
        if (usertype == 1){
            Student student = Repository.getStudent(uid);
            ExplainDto explainDto = new ExplainDto(uid, student.getNickname(), ALIOSSTool.constUrl(student.getAvatar()), "");
            // The creation date is stored as a string produced by TimeTool.getFormatStringByDate
            // rather than as the Date.
            explainDto.setCreated(TimeTool.getFormatStringByDate(created));
            resDubInfo.setExplain(explainDto);
        }else if(usertype == 2){
            Teacher teacher = Repository.getTeacher(uid);
            ExplainDto explainDto = new ExplainDto(uid, teacher.getNickname(), ALIOSSTool.constUrl(teacher.getAvatar()), "");
            explainDto.setCreated(TimeTool.getFormatStringByDate(created));
            resDubInfo.setExplain(explainDto);
        }else{
            throw new MyException(ErrorCode.DUBBING_CONST_DATA_ERROR);
        }
    }

    //组装数据
    public static void constResDubInfos(List<ResDubInfo> resDubInfos, DubUserVoiceDao dubUserVoiceDao) throws Exception {
        for (ResDubInfo r : resDubInfos) {
            // Each item costs one findVoiceByID query. The author comes from the stored voice's
            // uid, not from any author field on the item, so a voice id with no row fails at
            // voice.getUid().
            DubUserVoice voice = dubUserVoiceDao.findVoiceByID(r.getVoiceID());
            // Sound and picture URLs are rewritten in place, so each item should pass through this
            // method only once.
            r.setSoundURL(ALIOSSTool.constUrl(r.getSoundURL()));
            r.setVideopic(ALIOSSTool.constUrl(r.getVideopic()));
            r.setDubType(1);
            Long id = voice.getUid();
            Integer usertype = Ids.getUsertype(id);
            if (usertype == 1) {
                Student student = Repository.getStudent(id);
                if (student != null) {
                    ExplainDto explainDto = new ExplainDto(id, student.getNickname(), ALIOSSTool.constUrl(student.getAvatar()), "");
                    r.setExplain(explainDto);
                } else {
                    r.setExplain(null);
                }
            } else if (usertype == 2) {
                Teacher teacher = Repository.getTeacher(id);
                ExplainDto explainDto = new ExplainDto(id, teacher.getNickname(), ALIOSSTool.constUrl(teacher.getAvatar()), "");
                r.setExplain(explainDto);
            }
        }
    }

    /**
     * Builds the author card for one user voice and adds the production URL and voice id to it.
     * Any user type other than 1 or 2 throws MyException before those two fields are set.
     */
    public static ExplainDto constExplainDto(DubUserVoice dubUserVoice) throws Exception {
        Long id = dubUserVoice.getUid();
        // This empty instance is always replaced in one of the branches below or the method
        // throws, so it never reaches the caller.
        ExplainDto explainDto = new ExplainDto();
        Integer usertype = Ids.getUsertype(id);
        if (usertype == 1){
            Student student = Repository.getStudent(id);
            explainDto = new ExplainDto(id, student.getNickname(), ALIOSSTool.constUrl(student.getAvatar()), "");
        }else if (usertype == 2){
            Teacher teacher = Repository.getTeacher(id);
            explainDto = new ExplainDto(id, teacher.getNickname(), ALIOSSTool.constUrl(teacher.getAvatar()), "");
        }else{
            throw new MyException(ErrorCode.DUBBING_CONST_DATA_ERROR);
        }
        explainDto.setProduction(ALIOSSTool.constUrl(dubUserVoice.getProduction()));
        explainDto.setVoiceid(dubUserVoice.getVoiceId());
        return explainDto;
    }

    /**
     * 组装数据（电影视频）
     */
    public static ResDubInfo ConstResDubInfo(DubVideo dubVideo) throws Exception {
        // Maps a source video into a response one field at a time. Media paths (video, sound,
        // effect, subtitle, picture) go through ALIOSSTool.constUrl, and every other field is
        // copied unchanged.
        ResDubInfo resDubInfo = new ResDubInfo();
        resDubInfo.setVideoID(dubVideo.getVideoID());
        resDubInfo.setVideoName(dubVideo.getVideoName());
        resDubInfo.setVideoURL(ALIOSSTool.constUrl(dubVideo.getVideo()));
        resDubInfo.setSoundURL(ALIOSSTool.constUrl(dubVideo.getSound()));
        resDubInfo.setSoundEffectURL(ALIOSSTool.constUrl(dubVideo.getSoundEffect()));
        resDubInfo.setSubtitleURL(ALIOSSTool.constUrl(dubVideo.getSubtitle()));
        resDubInfo.setDescription(dubVideo.getDescription());
        resDubInfo.setCreated(dubVideo.getCreated());
        resDubInfo.setStarttime(dubVideo.getStarttime());
        resDubInfo.setDifficulty(dubVideo.getDifficulty());
        resDubInfo.setSource(dubVideo.getSource());
        resDubInfo.setCrowd(dubVideo.getCrowd());
        resDubInfo.setLabel(dubVideo.getLabel());
        resDubInfo.setVideopic(ALIOSSTool.constUrl(dubVideo.getVideoPic()));
        resDubInfo.setKeyword(dubVideo.getKeyWord());
        resDubInfo.setPlayCount(dubVideo.getPlayCount());
        resDubInfo.setDubCount(dubVideo.getDubCount());
        resDubInfo.setSummary(dubVideo.getSummary());
        resDubInfo.setCopyrighter(dubVideo.getCopyrighter());
        // Type 2 marks a source video. The voice-based overload and the author helpers use 1 for
        // user dubs.
        resDubInfo.setDubType(2);
        resDubInfo.setIsteacher(dubVideo.getIsteacher());
        resDubInfo.setAssigntime(dubVideo.getAssigntime());
        resDubInfo.setSentcount(dubVideo.getSentcount());
        resDubInfo.setTimelength(dubVideo.getTimelength());

        return resDubInfo;
    }

    /**
     * 组装数据（视频+音频）
     */
    public static ResDubInfo ConstResDubInfo(DubUserVoice dubUserVoice, DubVideoStaticDecorater dubVideoStaticDecorater) throws Exception {
        // Combines one user's recording with its video's static data. Ids, name, creation time,
        // play count, like count and the production come from the voice; the remaining media and
        // metadata come from the decorator.
        ResDubInfo resDubInfo = new ResDubInfo();
        resDubInfo.setVoiceID(dubUserVoice.getVoiceId());
        resDubInfo.setVideoID(dubUserVoice.getVideoId());
        // The display name is the voice's name, not the video's name.
        resDubInfo.setVideoName(dubUserVoice.getVoiceName());
        resDubInfo.setVideoURL(ALIOSSTool.constUrl(dubVideoStaticDecorater.getVideo()));
        // The sound URL points at the user's production, not at the video's original sound track.
        resDubInfo.setSoundURL(ALIOSSTool.constUrl(dubUserVoice.getProduction()));
        resDubInfo.setSoundEffectURL(ALIOSSTool.constUrl(dubVideoStaticDecorater.getSoundEffect()));
        resDubInfo.setSubtitleURL(ALIOSSTool.constUrl(dubVideoStaticDecorater.getSubtitle()));
        resDubInfo.setDescription(dubVideoStaticDecorater.getDescription());
        resDubInfo.setCreated(dubUserVoice.getCreated());
        resDubInfo.setStarttime(dubVideoStaticDecorater.getStartTime());
        resDubInfo.setDifficulty(dubVideoStaticDecorater.getDifficulty());
        resDubInfo.setSource(dubVideoStaticDecorater.getSource());
        resDubInfo.setCrowd(dubVideoStaticDecorater.getCrowd());
        resDubInfo.setLabel(dubVideoStaticDecorater.getLabel());
        resDubInfo.setVideopic(ALIOSSTool.constUrl(dubVideoStaticDecorater.getVideoPic()));
        resDubInfo.setKeyword(dubVideoStaticDecorater.getKeyWord());
        resDubInfo.setPlayCount(dubUserVoice.getPlayCount());
        resDubInfo.setSummary(dubVideoStaticDecorater.getSummary());
        resDubInfo.setLikeCount(dubUserVoice.getLikeCount());
        resDubInfo.setCopyrighter(dubVideoStaticDecorater.getCopyrighter());
        // dubCount is not set on this path, unlike the two DubVideo mappings, which copy it from
        // the video.
        resDubInfo.setDubType(1);
        resDubInfo.setIsteacher(dubVideoStaticDecorater.getIsTeach());
        resDubInfo.setAssigntime(dubVideoStaticDecorater.getAssigntime());
        resDubInfo.setSentcount(dubVideoStaticDecorater.getSentCount());
        resDubInfo.setTimelength(dubVideoStaticDecorater.getTimelength());
        return resDubInfo;
    }

    /**
     * Repeats the field mapping of ConstResDubInfo(DubVideo) for each element and returns a new
     * list in input order. An empty input gives an empty list, and the input list is not modified.
     */
    public static List<ResDubInfo> constVideos(List<DubVideo> dubVideos) throws Exception {
        List<ResDubInfo> list = new ArrayList<>();
        for (DubVideo d :dubVideos) {
            ResDubInfo resDubInfo = new ResDubInfo();
            resDubInfo.setVideoID(d.getVideoID());
            resDubInfo.setVideoName(d.getVideoName());
            resDubInfo.setVideoURL(ALIOSSTool.constUrl(d.getVideo()));
            resDubInfo.setSoundURL(ALIOSSTool.constUrl(d.getSound()));
            resDubInfo.setSoundEffectURL(ALIOSSTool.constUrl(d.getSoundEffect()));
            resDubInfo.setSubtitleURL(ALIOSSTool.constUrl(d.getSubtitle()));
            resDubInfo.setDescription(d.getDescription());
            resDubInfo.setCreated(d.getCreated());
            resDubInfo.setStarttime(d.getStarttime());
            resDubInfo.setDifficulty(d.getDifficulty());
            resDubInfo.setSource(d.getSource());
            resDubInfo.setCrowd(d.getCrowd());
            resDubInfo.setLabel(d.getLabel());
            resDubInfo.setVideopic(ALIOSSTool.constUrl(d.getVideoPic()));
            resDubInfo.setKeyword(d.getKeyWord());
            resDubInfo.setPlayCount(d.getPlayCount());
            resDubInfo.setDubCount(d.getDubCount());
            resDubInfo.setSummary(d.getSummary());
            resDubInfo.setCopyrighter(d.getCopyrighter());
            // Type 2 matches the single-video overload, so both paths mark source videos the same
            // way.
            resDubInfo.setDubType(2);
            resDubInfo.setAssigntime(d.getAssigntime());
            resDubInfo.setSentcount(d.getSentcount());
            resDubInfo.setTimelength(d.getTimelength());
            resDubInfo.setIsteacher(d.getIsteacher());
            list.add(resDubInfo);
        }
        return list;
    }

    public static void constDubRegion(List<DubRegion> dubRegions, Integer userType) throws Exception {
        // userType is unboxed here, so it must not be null. Teachers get the teaching region
        // first: TEACHEDUB, HOTDUB, EVERYDAY.
        if (userType == 2){
            dubRegions.add(new DubRegion(DubbingEnum.TEACHEDUB.getType(), DubbingEnum.TEACHEDUB.getValue()));
        }
        dubRegions.add(new DubRegion(DubbingEnum.HOTDUB.getType(), DubbingEnum.HOTDUB.getValue()));
        dubRegions.add(new DubRegion(DubbingEnum.EVERYDAY.getType(), DubbingEnum.EVERYDAY.getValue()));
        // Students get the same teaching region last (HOTDUB, EVERYDAY, TEACHEDUB). Any other user
        // type gets only HOTDUB and EVERYDAY.
        if (userType == 1){
            dubRegions.add(new DubRegion(DubbingEnum.TEACHEDUB.getType(), DubbingEnum.TEACHEDUB.getValue()));
        }
    }
    public static void constEditorRegion(List<DubRegion> dubRegions, Long studentId, DubRegionDao dubRegionDao) throws Exception {
        // The returned Integer is unboxed in the comparison below, so the DAO must return a
        // number, not null, for users who are not editors.
        Integer editorUid = dubRegionDao.findEditorByUid(studentId);
        // Only a positive result appends the TEST and UNSTART regions after whatever the caller's
        // list already holds. Zero or a negative value leaves the list unchanged.
        if (editorUid > 0){
            dubRegions.add(new DubRegion(DubbingEnum.TEST.getType(), DubbingEnum.TEST.getValue()));
            dubRegions.add(new DubRegion(DubbingEnum.UNSTART.getType(), DubbingEnum.UNSTART.getValue()));
        }
    }
    public static void getHotProductions(Page page, DubUserVoiceDao dubUserVoiceDao,List<DubVideo> dubVideos) throws Exception {
        // The query map carries only the "page" entry, so the DAO sees no user or filter from this
        // method.
        Map<String,Object> map = new HashedMap();
        map.put("page",page);
        List<DubVideo> hotProductionforHomePages = dubUserVoiceDao.findHotProductionforHomePage(map);
        // Results are appended to the caller's list rather than replacing it, so calling this
        // after another loader mixes both sets. The size check dereferences the result, so the DAO
        // must return a list, never null.
        if (hotProductionforHomePages.size() > 0){
            dubVideos.addAll(hotProductionforHomePages);
        }
    }
    public static void getTeachProducetion(Page page, DubUserVoiceDao dubUserVoiceDao,List<DubVideo> dubVideos) throws Exception {
        Map<String,Object> map = new HashedMap();
        map.put("page",page);
        // Same pattern as getHotProductions with the teaching query: one page is appended to the
        // caller's list.
        List<DubVideo> teachProductionforHomePages = dubUserVoiceDao.findteachProductionforHomePage(map);
        if (teachProductionforHomePages.size() > 0){
            dubVideos.addAll(teachProductionforHomePages);
        }
    }
    public static void getEveryProductions(Page page, DubUserVoiceDao dubUserVoiceDao,List<ResDubInfo> resDubInfos) throws Exception {
        Map<String,Object> map = new HashedMap();
        map.put("page",page);
        // Unlike the two loaders above, this one appends ResDubInfo rows straight from the DAO, so
        // they do not pass through the URL or author helpers here.
        List<ResDubInfo> newProductions = dubUserVoiceDao.findNewProduction(map);
        if (newProductions.size() > 0){
            resDubInfos.addAll(newProductions);
        }

    }

    public static List<DubVideo> findByType(DubUserVoiceDao dubUserVoiceDao, Page page, String type) throws Exception {
        // The type string goes to the DAO unchecked next to the page. The returned list is handed
        // back directly, with no URL mapping.
        Map<String,Object> map = new HashedMap();
        map.put("type",type);
        map.put("page",page);
        return dubUserVoiceDao.findByType(map);
    }
}
