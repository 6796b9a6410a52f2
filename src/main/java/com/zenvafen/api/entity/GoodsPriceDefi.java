/*
 * A serializable price definition for one goods id within a school. It holds years, price, amount,
 * description, a validity window given by start and end times, and extra settings parsed from
 * JSON. setJcontent is the only method with logic: it uses this instance's own ObjectMapper to
 * turn JSON text into a map. The start and end times are stored as given, with no check that the
 * start comes first.
 */
package com.zenvafen.api.entity;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class GoodsPriceDefi implements Serializable {
    /**
     * Created with each instance and used only by setJcontent.
     */
    ObjectMapper objectMapper = new ObjectMapper();
    private static final long serialVersionUID = 70554L;
    private Long schoolId;
    private Integer goodsId;
    private Integer years;
    private Integer price;
    private Integer amount;
    private String description;
    private Date startTime;
    private Date endTime;
    private Map<String, Object> jcontent;
    /**
     * Starts as false rather than null, and goodsname starts as a fixed Chinese default that stays
     * until setGoodsname replaces it.
     */
    private Boolean  chooseMark= false ;
    private String  goodsname= "平台服务费" ;
    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public Boolean getChooseMark() {
        return chooseMark;
    }
    public void setChooseMark(Boolean chooseMark) {
        this.chooseMark = chooseMark;
    }
    /**
     * Returns the parsed map, not JSON text, so its result cannot be passed back to setJcontent;
     * it stays null until setJcontent has run.
     */
    public Map<String, Object> getJcontent() {
        return jcontent;
    }
    /** Parses the given JSON text into a map; on a parse error the map stays empty. */
    public void setJcontent(String jcontent) {
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            // With Jackson's default mapping, nested JSON objects become nested maps and arrays
            // become lists inside this map, so readers must cast the values they pull out.
            map = objectMapper.readValue(jcontent, Map.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.jcontent = map;
    }
    public void setSchoolId(Long schoolId) {
        this.schoolId = schoolId;
    }
    public Long getSchoolId() {
        return schoolId;
    }
    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }
    public Integer getGoodsId() {
        return goodsId;
    }
    public void setYears(Integer years) {
        this.years = years;
    }
    public Integer getYears() {
        return years;
    }
    public void setPrice(Integer price) {
        this.price = price;
    }
    public Integer getPrice() {
        return price;
    }
    public void setAmount(Integer amount) {
        this.amount = amount;
    }
    public Integer getAmount() {
        return amount;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getDescription() {
        return description;
    }
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }
    public Date getStartTime() {
        return startTime;
    }
    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
    public Date getEndTime() {
        return endTime;
    }
}
