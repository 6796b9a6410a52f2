/*
 * Describes one race as a serializable bean with its schedule, entry conditions, rewards, media
 * links, level, student grouping, capacity, promotion count and eligible grades. Every field is
 * private and is reached through a getter and setter pair with no checks or conversions. toString
 * builds a readable summary of most of the fields.
 */
package com._3e.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 赛事信息
 */
public class Race implements Serializable {
    /**
     * Fixed at 1 so serialized instances stay readable after recompiling. If fields change in a
     * way that breaks older serialized data, this number has to change with them.
     */
    private static final long serialVersionUID = 1L;
    //主键
    private int raceid;

    //赛事名称
    private String racename;

    //举办方
    private String holder;

    //赛事类型
    private int racetype;

    //赛事描述
    private String description;

    //开始时间
    private Date starttime;

    //结束时间
    private Date endtime;

    //参赛条件
    private String joinrace;

    //获得证书
    private String credential;

    //获得勋章
    private String badge;

    //获得学分
    private String reward;

    //赛事时长
    private int timelength;

    //标准内容
    private String content;

    //状态
    private int status;

    //添加时间
    private Date created;

    //赛事地区
    private int raceareaid;

    //音频地址
    private String origivoice;
    //封面地址
    private String banner;
    //赛事标题
    private String title;
    //赛事等级
    private Integer groupLevel;
    //学员分类
    private Integer way;
    //学员分类id
    private Long wayId;
    //报名最大人数
    private Integer maxCount;
    //前X名晋级
    private Integer prePeople;
    //适应年级
    private Short[] grades;

    /**
     * groupLevel is an Integer, so it is null until set. raceid, racetype, status, timelength and
     * raceareaid are primitive ints that read as 0 when never set, so code testing for an unset
     * value must treat the two groups differently.
     */
    public Integer getGroupLevel() {
        return groupLevel;
    }

    public void setGroupLevel(Integer groupLevel) {
        this.groupLevel = groupLevel;
    }

    public int getRaceid() {
        return raceid;
    }

    public void setRaceid(int raceid) {
        this.raceid = raceid;
    }

    public String getRacename() {
        return racename;
    }

    public void setRacename(String racename) {
        this.racename = racename;
    }

    public String getHolder() {
        return holder;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public int getRacetype() {
        return racetype;
    }

    public void setRacetype(int racetype) {
        this.racetype = racetype;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * starttime and endtime are separate Date fields. Nothing here checks that the start comes
     * before the end or that either is non-null.
     */
    public Date getStarttime() {
        return starttime;
    }

    public void setStarttime(Date starttime) {
        this.starttime = starttime;
    }

    public Date getEndtime() {
        return endtime;
    }

    public void setEndtime(Date endtime) {
        this.endtime = endtime;
    }

    public String getJoinrace() {
        return joinrace;
    }

    public void setJoinrace(String joinrace) {
        this.joinrace = joinrace;
    }

    public String getCredential() {
        return credential;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public int getTimelength() {
        return timelength;
    }

    public void setTimelength(int timelength) {
        this.timelength = timelength;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public int getRaceareaid() {
        return raceareaid;
    }

    public void setRaceareaid(int raceareaid) {
        this.raceareaid = raceareaid;
    }

    public String getOrigivoice() {
        return origivoice;
    }

    public void setOrigivoice(String origivoice) {
        this.origivoice = origivoice;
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

    /**
     * way and wayId are set separately, so nothing here ties a wayId to the way value it goes
     * with; callers keep the pair consistent.
     */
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

    /**
     * maxCount and prePeople are Integer and may be null. Nothing here compares them, so prePeople
     * can be set larger than maxCount.
     */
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

    /**
     * Returns the stored array itself, not a copy, so a caller that changes an element changes
     * this Race too.
     */
    public Short[] getGrades() {
        return grades;
    }

    /**
     * Keeps the caller's array reference as is, so later edits to that array show through
     * getGrades. Passing null leaves grades null.
     */
    public void setGrades(Short[] grades) {
        this.grades = grades;
    }

    /**
     * String fields are wrapped in single quotes, so a null string prints as 'null', and Dates use
     * their own toString. way, wayId, maxCount, prePeople and grades are not included, so they
     * never appear in this output.
     */
    @Override
    public String toString() {
        return "Race{" +
                "raceid=" + raceid +
                ", racename='" + racename + '\'' +
                ", holder='" + holder + '\'' +
                ", racetype=" + racetype +
                ", description='" + description + '\'' +
                ", starttime=" + starttime +
                ", endtime=" + endtime +
                ", joinrace='" + joinrace + '\'' +
                ", credential='" + credential + '\'' +
                ", badge='" + badge + '\'' +
                ", reward='" + reward + '\'' +
                ", timelength=" + timelength +
                ", content='" + content + '\'' +
                ", status=" + status +
                ", created=" + created +
                ", raceareaid=" + raceareaid +
                ", origivoice='" + origivoice + '\'' +
                ", banner='" + banner + '\'' +
                ", title='" + title + '\'' +
                ", groupLevel=" + groupLevel +
                '}';
    }
}
