/*
 * Declares the lookup of owned books for one user id.
 */
package com.zenvafen.api.dao.UserOwnBook;

import com.zenvafen.api.dto.UserOwnBook;

import java.util.List;

public interface UserOwnBookDao {
    List<UserOwnBook> getUserOwnBooksByUid(Long uid) throws Exception;
}
