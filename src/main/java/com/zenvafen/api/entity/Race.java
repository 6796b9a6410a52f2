/*
 * Describes one race: its name, holder, type, schedule, entry and reward text, content, original
 * voice, banner and title. It also carries a grade list, a free-form JSON object and a link target
 * given by way and wayId. All members are plain accessors with no validation, so startTime need
 * not precede endTime and maxCount isn't compared with prePeople. Only status has a default, 0;
 * everything else is null until set.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

public class Race implements Serializable{
    
    private static final long serialVersionUID = -8270550771930443410L;

    private Integer raceId;
    
    private String raceName;
    
    private String holder;
    
    /**
     * An Integer type code with no default; the class defines no allowed values, so any code or
     * null is accepted.
     */
    private Integer raceType;
    
    private String description;
    
    /**
     * startTime and endTime hold the caller's Date objects and return those same objects, so
     * mutating a returned Date alters this race.
     */
    private Date startTime;
    
    private Date endTime;
    
    private String joinRace;
    
    private String credential;
    
    private String badge;
    
    private String reward;
    
    /**
     * An Integer with no unit stated in this class and no default, so getTimeLength() returns null
     * until set.
     */
    private Integer timeLength;
    
    private String content;
    
    // 状态
    private Integer status = 0;
    
    private Date created;
    //比赛列表多对多关联Id
    private Integer raceAreaId;
    //原声语音
    private String origiVoice;
    
    private String banner;
    
    private String title;

    private Integer groupLevel;
    
    //network 只能class 和taskgroup
    private Integer way;
    
    //关联目标内部ID
    private Long wayId;

    /**
     * 比赛最大数量
     */
    private Integer maxCount;
    
    /**
     * 预报名人数
     */
    private Integer prePeople;

    /**
     * Array held by reference: setGrades keeps the caller's array and getGrades returns it, so
     * writing an element through either side changes this race's grades. It is null until set, and
     * its Short elements may themselves be null.
     */
    private Short[] grades;

    /**
     * Accessor pair for jField, which is declared after them; Java resolves fields anywhere in the
     * class, so the order has no effect. The value is typed Object and passed through unchanged,
     * so callers must know and cast its actual type.
     */
    public Object getjField() {
        return jField;
    }

    public void setjField(Object jField) {
        this.jField = jField;
    }

    /**
     * json格式的非固定对象
     */
    private Object jField;

    public Short[] getGrades() {
        return grades;
    }

    public void setGrades(Short[] grades) {
        this.grades = grades;
    }

    public Integer getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(Integer maxCount) {
        this.maxCount = maxCount;
    }

    public Integer getPrePeople() {
        return prePeople;
    }

    public void setPrePeople(Integer prePeople) {
        this.prePeople = prePeople;
    }

    public Integer getWay() {
        return way;
    }

    public void setWay(Integer way) {
        this.way = way;
    }

    public Long getWayId() {
        return wayId;
    }

    public void setWayId(Long wayId) {
        this.wayId = wayId;
    }

    public void setRaceId(Integer raceId){
        this.raceId=raceId;
    }
    public Integer getRaceId(){
        return raceId;
    }
    public void setRaceName(String raceName){
        this.raceName=raceName;
    }
    public String getRaceName(){
        return raceName;
    }
    public void setHolder(String holder){
        this.holder=holder;
    }
    public String getHolder(){
        return holder;
    }
    public void setRaceType(Integer raceType){
        this.raceType=raceType;
    }
    public Integer getRaceType(){
        return raceType;
    }
    public void setDescription(String description){
        this.description=description;
    }
    public String getDescription(){
        return description;
    }
    public void setStartTime(Date startTime){
        this.startTime=startTime;
    }
    public Date getStartTime(){
        return startTime;
    }
    public void setEndTime(Date endTime){
        this.endTime=endTime;
    }
    public Date getEndTime(){
        return endTime;
    }
    public void setJoinRace(String joinRace){
        this.joinRace=joinRace;
    }
    public String getJoinRace(){
        return joinRace;
    }
    public void setCredential(String credential){
        this.credential=credential;
    }
    public String getCredential(){
        return credential;
    }
    public void setBadge(String badge){
        this.badge=badge;
    }
    public String getBadge(){
        return badge;
    }
    public void setReward(String reward){
        this.reward=reward;
    }
    public String getReward(){
        return reward;
    }
    public void setTimeLength(Integer timeLength){
        this.timeLength=timeLength;
    }
    public Integer getTimeLength(){
        return timeLength;
    }
    public void setContent(String content){
        this.content=content;
    }
    public String getContent(){
        return content;
    }
    /**
     * Replaces the default 0 with any value, including null, without checking transitions.
     */
    public void setStatus(Integer status){
        this.status=status;
    }
    public Integer getStatus(){
        return status;
    }
    public void setCreated(Date created){
        this.created=created;
    }

    public Date getCreated(){
        return created;
    }

    public Integer getRaceAreaId() {
        return raceAreaId;
    }

    public void setRaceAreaId(Integer raceAreaId) {
        this.raceAreaId = raceAreaId;
    }

    public String getOrigiVoice() {
        return origiVoice;
    }

    public void setOrigiVoice(String origiVoice) {
        this.origiVoice = origiVoice;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getGroupLevel() {
        return groupLevel;
    }

    public void setGroupLevel(Integer groupLevel) {
        this.groupLevel = groupLevel;
    }

}
