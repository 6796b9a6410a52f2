/*
 * MyBatis mapper that loads every row of phonetic_compare into PhoneticCompare objects through an
 * annotation-bound query.
 */
package com.zenvafen.api.dao.Phonetic;

import com.zenvafen.api.entity.PhoneticCompare;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface PhoneticDao {
    @Select("select * from phonetic_compare")
    public List<PhoneticCompare> getPhoneticCompare();
}
