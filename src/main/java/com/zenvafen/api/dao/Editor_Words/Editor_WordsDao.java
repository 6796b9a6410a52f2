/*
 * Declares persistence for editor words and is annotated @Mapper so MyBatis can generate an
 * implementation from it. Most methods rely on statements defined elsewhere by id. The two
 * order-range queries carry their SQL inline, and each returns only the status=1 words of one
 * lesson, ordered by orderId.
 */
package com.zenvafen.api.dao.Editor_Words;

import com.zenvafen.api.entity.Editor_Words;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface Editor_WordsDao {
    void add(Editor_Words editor_Words)
            throws Exception;
    void edit(Editor_Words editor_Words)
            throws Exception;
    Editor_Words get(Integer wordsId)
            throws Exception;
    Integer getSeqId()
            throws Exception;
    void adds(List<Editor_Words> editor_Wordss)
            throws Exception;

    List<Editor_Words> getWordssByLessonId(Integer lessonId, Integer status)
            throws Exception;


    @Select("SELECT wordsId , lessonId , content , phonetic , picture , translate , example1 , example2 , example3 ," +
            "status,orderId FROM editor_words WHERE lessonId=#{lessonId} and status=1 and orderId >=#{orderId} ORDER BY orderId")
    List<Editor_Words> getWordssByLessonIdAndOrderId(
            @Param("lessonId") Integer lessonId, Integer status,
            @Param("orderId") Integer orderId)
            throws Exception;



    /**
     * BETWEEN includes both ends, so preOrderId 3 and orderId 5 return orderIds 3, 4 and 5. If
     * preOrderId is greater than orderId, no row matches.
     */
    @Select("SELECT wordsId , lessonId , content , phonetic , picture , translate , example1 , example2 , example3 ," +
            "status,orderId FROM editor_words WHERE lessonId=#{lessonId} and status=1 and orderId between #{preOrderId} and #{orderId} ORDER BY orderId")
    List<Editor_Words> getWordssByLessonIdAndOrderIdMiddle(
            @Param("lessonId") Integer lessonId, Integer status,
            @Param("preOrderId") Integer preOrderId, @Param("orderId") Integer orderId)
            throws Exception;

    void deleteWordssByIds(List<Integer> wordsId)
            throws Exception;
    void updates(List<Editor_Words> editor_Wordss)
            throws Exception;

    Editor_Words selectEditor_WordByLessonIdAndContent(Map map)
            throws Exception;
}
