/*
 * Data access contract for a user's wrong-answer book. It covers filtered, paged listing with a
 * matching count, and lookup and correction of one entry keyed by user, question guid and exam. It
 * also covers per-part statistics and title lookup by guid.
 */
package com.zenvafen.api.dao.WrongBook;

import com.zenvafen.api.dto.WrongBookDto;
import com.zenvafen.api.entity.WrongBook;

import java.util.List;
import java.util.Map;

public interface WrongBookDao {

    List<WrongBookDto> getWrongBooks(List<Integer> partTypes, List<Integer> quesTypes, Long uid, String isCorrect, Integer pageNum, Integer pageSize, String questionType);

    Integer getWrongBooksCount(List<Integer> partTypes, List<Integer> quesTypes, Long uid, String isCorrect, String questionType);

    WrongBook getWrongBook(Long uid, String guid,Long examId);

    void updateWrongBookIsCorrect(Long uid, String guid, Long examId, Integer isCorrect, Integer trueScore, Object multiQues);

    List<Map<String,Object>> getWrongBookStatistics(Integer partType, Long uid, String questionType);

    List<Map<String, Object>> getWrongBookTitleByGuid(Long uid, String guid);
}
