/*
 * Declares persistence for badge cases: insert, update, lookup by id, getting a sequence id, and
 * listing by badge case type.
 */
package com.zenvafen.api.dao.BadgeCase;

import com.zenvafen.api.entity.BadgeCase;

import java.util.List;

public interface BadgeCaseDao {

    void add(BadgeCase badgeCase) throws Exception;

    void edit(BadgeCase badgeCase) throws Exception;

    BadgeCase get(Integer badgeCaseId) throws Exception;

    Integer getSeqId() throws Exception;

    List<BadgeCase> getBadgeCasesByBadgeCaseType(Integer badgeCaseType) throws Exception;
}
