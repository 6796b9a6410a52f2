/*
 * Holds three strings, a phonetic value, a compare value and a memo, all null until set; unlike
 * the other entities here it does not implement Serializable.
 */
package com.zenvafen.api.entity;

public class PhoneticCompare {
    private String phonetic;
    
    private String compare;
    
    private String memo;

    public String getPhonetic() {
        return phonetic;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    public String getCompare() {
        return compare;
    }

    public void setCompare(String compare) {
        this.compare = compare;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
    
}
