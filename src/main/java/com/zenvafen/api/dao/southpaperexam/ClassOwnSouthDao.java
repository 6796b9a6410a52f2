/*
 * Declares a single write that stores a whole list of ClassOwnSouthDto rows in one call.
 */
package com.zenvafen.api.dao.southpaperexam;

import com.zenvafen.api.dto.south.ClassOwnSouthDto;

import java.util.List;

public interface ClassOwnSouthDao {
    public Integer insertClassOwnSouth(List<ClassOwnSouthDto> classOwnSouthDtos)throws Exception;
}
