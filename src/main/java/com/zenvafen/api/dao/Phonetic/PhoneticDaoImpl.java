/*
 * Implements PhoneticDao without any session, and getPhoneticCompare always returns null instead
 * of a list.
 */
package com.zenvafen.api.dao.Phonetic;

import com.zenvafen.api.entity.PhoneticCompare;

import java.util.List;

public class PhoneticDaoImpl implements PhoneticDao{
    @Override
    public List<PhoneticCompare> getPhoneticCompare() {
        return null;
    }
}
