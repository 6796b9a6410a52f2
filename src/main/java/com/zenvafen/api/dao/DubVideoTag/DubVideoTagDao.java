/*
 * MyBatis mapper, declared through annotations, for the dubvideotag table, whose rows tie a tag id
 * to a video id with a status and memo; insert, update and delete all key on tagid, and insert
 * takes the created time from the database clock rather than the entity.
 */
package com.zenvafen.api.dao.DubVideoTag;

import com.zenvafen.api.entity.DubVideoTag;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface DubVideoTagDao{
    @Insert("INSERT INTO dubvideotag (tagid,status, videoid, created, memo) " +
            "VALUES (#{tagId},#{status}, #{videoId}, NOW(), #{memo})")
    int insert(DubVideoTag dubVideoTag);

    @Delete("DELETE FROM dubvideotag WHERE tagid = #{tagId}")
    int deleteById(Integer tagId);

    @Update("UPDATE dubvideotag SET status = #{status}, videoid = #{videoId}, memo = #{memo} WHERE tagid = #{tagId}")
    int update(DubVideoTag dubVideoTag);

    /**
     * The map must carry videoId and paraInt, and a tag is returned only when both it and its
     * joined parameter row have status 1.
     */
    @Select("SELECT a.tagId FROM dubvideotag as a inner join parameter as b on " +
            "a.tagId = b.paraId and paratype = 35 and b.status = 1 and b.paraint= #{paraInt}" +
            " WHERE videoid = #{videoId} and a.status = 1 ")
    List<Integer> findAll(Map<String, Object> map);
}
