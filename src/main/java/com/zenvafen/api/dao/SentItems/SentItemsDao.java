/*
 * Declares the read of sent items belonging to one lesson part.
 */
package com.zenvafen.api.dao.SentItems;

import com.zenvafen.api.dto.SentItem;

import java.util.List;

public interface SentItemsDao {
    List<SentItem> getSentItemsByLessonPartId(Integer _lessonPartId) throws Exception ;
}
