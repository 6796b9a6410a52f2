/*
 * Holds the API's shared fixed values: numeric codes for user, client, class, badge, race,
 * parameter and log types; text that forms cache and configuration lookup keys; and message
 * templates and result field names. There is no behaviour here, and callers read the public static
 * fields directly. The int and String fields are compile-time constants that are copied into each
 * caller when it is compiled, so a changed value reaches a caller only after that caller is
 * recompiled. The Integer fields are boxed and read at run time. Equal key strings address the
 * same cache entry, so changing a key's text strands whatever is already stored under the old
 * text.
 */
package com.zenvafen.api.constant;

/**
 * Only static fields live here, and the class keeps Java's default public constructor, so an
 * instance carries no state of its own.
 */
public class Constant {
    /**
     * This is a boxed 1/0 flag pair. Integer.valueOf caches -128 to 127, so == between these and
     * other small boxed values happens to work, but equals keeps working if a value ever leaves
     * that range.
     */
    public static final Integer NORMAL_TRUE = 1;
    public static final Integer NORMAL_FALSE = 0;
    /**
     * HUITINGSHUO, COMMONVERSION and READPLAN take 0, 1 and 2 as one series, so a new member needs
     * a value that none of them already uses.
     */
    public static final Integer HUITINGSHUO = 0;
    /**
     * 通用配音
     */
    public static final Integer COMMONVERSION = 1;
    public static final Integer READPLAN = 2;

    /**
     * 用户类型
     */
    public static final int  USERTYPE_STUDENT = 1;
    public static final int  USERTYPE_TEACHER = 2;
    public static final int  USERTYPE_ADMINISTRATOR = 3;
    public static final int  USERTYPE_UNIVSTUDENT = 4;
    public static final int  USERTYPE_UNIVTEACHER = 5;
    public static final int  USERTYPE_SCHOOLUSER = 6;

    /**
     * 市级管理员的区域ID
     */
    public static final Integer ADMINISTRATOR_AREA  = 110000;

    /**
     * 用户状态
     */
    public static final Integer USERSTATUS_FALSE = 0;
    public static final Integer USERSTATUS_TRUE = 1;


    /**
     * 用户来源
     */
    public static final Integer USERSOURCE_NET      = 0;
    public static final Integer USERSOURCE_BUSINESS = 1;

    /**
     * 登录终端类型
     */
    public static final Integer CLIENT_TYPE_UNKNOWN   = 0;//未知设备
    public static final Integer CLIENT_TYPE_PC        = 1;//电脑
    public static final Integer CLIENT_TYPE_ANDRMOBILE= 2;//安卓手机
    public static final Integer CLIENT_TYPE_ANDRPAD   = 3;//安卓pad
    public static final Integer CLIENT_TYPE_IOSMOBILE = 4;//ios手机
    public static final Integer CLIENT_TYPE_IPAD      = 5;//ipad


    /**
     * Fragments that begin with an underscore are not whole keys. They address a single entry only
     * once another value is joined to them, and two callers that join the same fragment to the
     * same value share one entry.
     */
    public static final String CACHE_STUDENT_EXTENSION   	   	  = "_student";
    public static final String CACHE_TEACHER_EXTENSION   	      = "_teacher";

    /**
     * These differ from the two keys above only in the Id ending, so they name separate entries
     * from _student and _teacher.
     */
    public static final String CACHE_STUDENTID_EXTENSION = "_studentId";
    public static final String CACHE_TEACHERID_EXTENSION = "_teacherId";

    //手机终端
    public static final String CACHE_MOBILEID_EXTENSION = "_PAD_VBASEUSER_UID";
    /**
     * Keys in this pair are upper case, unlike most of the lower-case fragments around them. The
     * exact text, case included, is what forms the key.
     */
    public static final String CACHE_MOBILELOGINNO_EXTENSION = "_PAD_VBASEUSER_LOGINNO";

    public static final String CACHE_AREA_EXTENSION   	   	  = "_area";
    public static final String CACHE_VERSIONTYPE_EXTENSION    = "_versionType";
    public static final String CACHE_VERSIONDETAIL_EXTENSION  = "_versionDetail";
    public static final String CACHE_CLASSES_EXTENSION   	  = "_classes";
    public static final String CACHE_USERHONOR_EXTENSION   	  = "_userHonor";
    public static final String CACHE_SCHOOL_EXTENSION   	  = "_school";
    /**
     * The student and university-student class keys differ only in the Univ part of their text, so
     * the two kinds of student never read each other's entries.
     */
    public static final String CACHE_STUDENTIDNORMALCLASSESID = "_StudentNormalClassesId";
    public static final String CACHE_UNIVSTUDENTIDNORMALCLASSESID = "_UnivStudentNormalClassesId";

    /**
     * The university teacher fragments are separate text from _teacher and _teacherId, so they
     * never collide with the school teacher entries.
     */
    public static final String CACHE_UNIVTEACHER_EXTENSION    = "_Univteacher";
    public static final String CACHE_UNIVTEACHERID_EXTENSION  = "_UnivteacherId";
    public static final String CACHE_UNIVCLASSES_EXTENSION  = "_Univclasses";

    public static final String CACHE_UNIVSTUDENT_EXTENSION = "_univStudent";

    // 知识点  current_pont_case
    public static final String CACHE_ALL_POINTCASES = "all_pointCases";
    /**
     * Keys with no leading underscore are complete on their own, so every caller using one reads
     * and writes the same single entry.
     */
    public static final String CACHE_ALL_LEVELS = "all_levels";
    public static final String CACHE_LESSON_EXTENSION   	   	  = "_lesson";
    public static final String CACHE_EDITOR_LESSON_EXTENSION   	   	  = "_Editor_lesson";



    //学生单点登录的信息
    public static final String CACHE_STUDENT_INFO = "_student_info";

    /**
     * The trailing underscore marks this as the front of a key. Joined with 1, for example, it
     * would give pointCaseType_1.
     */
    public static final String POINTCASETYPE_PRE = "pointCaseType_";

    //超级英雄（PC端）
    public static final String CACHE_SUPERHEROS_ALL = "SUPERHEROS_ALL";
    public static final String CACHE_SUPERHEROS_ALL_GOODVOICE = "SUPERHEROS_ALL_GOODVOICE";
    public static final String CACHE_SUPERHEROS_ALL_COUNT = "SUPERHEROS_ALL_COUNT";
    public static final String CACHE_SUPERHEROS_ALL_GOODVOICE_COUNT = "SUPERHEROS_ALL_GOODVOICE_COUNT";
    public static final String CACHE_SUPERHEROS_ALL_GOLDMEDAL_COUNT = "SUPERHEROS_ALL_GOLDMEDAL_COUNT";
    /**
     * From here the superhero keys begin with an underscore and are fragments, unlike the complete
     * SUPERHEROS_ALL keys above, which stand alone.
     */
    public static final String CACHE_SUPERHEROS_CLASS = "_SUPERHEROS";
    public static final String CACHE_SUPERHEROS_CLASS_GOLD = "_SUPERHEROS_GOLD";
    public static final String CACHE_SUPERHEROS_CLASS_BEFOLLOWER = "_SUPERHEROS_BEFOLLOWER";
    public static final String CACHE_SUPERHEROS_CLASS_GOODVOICE = "_SUPERHEROS_GOODVOICE";

    //PC端 拉取上一年成长记录
    public static final String CACHE_LASTYEAR_GROWTHRECORD = "_LASTYEAR_GROWTHRECORD_";

    //校本作业
    public static final String PAD_CLASSOWNASSIGN = "pad_classownassign_";

    /**
     * Like the school assignment prefix, this one ends in an underscore, so a value appended after
     * it stays separated from the fixed text.
     */
    public static final String PAD_CLASSOWNEXAM = "pad_classownexam_";

    //班级消息
    public static final String CACHE_CLASSMESSAGE_LAST = "_CLASSMESSAGE_LAST";

    //学生作业
    public static final String CACHE_ASSIGNMENT_LAST = "_ASSIGNMENT_LAST";

    //学生作业最后一次3条
    public static final String CACHE_ASSIGNDETAIL_LAST = "_ASSIGNDETAIL_LAST";

    //大学班级消息
    public static final String CACHE_UNIVCLASSMESSAGE_LAST = "_UNIVCLASSMESSAGE_LAST";

    //大学学生作业
    public static final String CACHE_UNIVASSIGNMENT_LAST = "_UNIVASSIGNMENT_LAST";

    //大学学生作业最后一次3条
    public static final String CACHE_UNIVASSIGNDETAIL_LAST = "_UNIVASSIGNDETAIL_LAST";

    //消息心跳
    public static final String CACHE_SYSTEMMESSAGE = "SYSTEMMESSAGE";

    /**
     * The date keys extend the base SYSTEMMESSAGE text, so any key read must use its exact full
     * text.
     */
    public static final String CACHE_SYSTEMMESSAGE_DATE = "SYSTEMMESSAGE_DATE";

    /**
     * The field name repeats DATE, but the key text does not. Callers must use this field rather
     * than rebuild the text from the field name.
     */
    public static final String CACHE_SYSTEMMESSAGE_DATE_DATE_1 = "SYSTEMMESSAGE_DATE_1";

    //普通在线心跳
    public static final String CACHE_USER_CONNECTSTART = "CONNECTSTART";
    //检查版本
    public static final String CACHE_LASTVERSION_EXTENSION = "_LASTVERSION";
    //商品
    public static final String CACHE_RECOMMEND_GOODS = "CACHE_RECOMMEND_GOODS";
    //天梯--全国排行
    public static final String CACHE_RACETYPE_NET = "CACHE_RACETYPE_NET";
    //天梯--区域排行
    public static final String CACHE_RACETYPE_AREA = "CACHE_RACETYPE_AREA";
    //天梯--学校排行
    public static final String CACHE_RACETYPE_SCHOOL = "CACHE_RACETYPE_SCHOOL";
    //天梯--全国排行（PAD端）
    public static final String PAD_CACHE_RACETYPE_NET = "PAD_CACHE_RACETYPE_NET";
    //天梯--区域排行（PAD端）
    public static final String PAD_CACHE_RACETYPE_AREA = "PAD_CACHE_RACETYPE_AREA";
    //天梯--学校排行（PAD端）
    public static final String PAD_CACHE_RACETYPE_SCHOOL = "PAD_CACHE_RACETYPE_SCHOOL";
    //天梯--全国排行（PAD端）--年级
    public static final String PAD_CACHE_RACETYPE_NET_0 = "PAD_CACHE_RACETYPE_NET_0";
    //云存储类别
    public static final String CACHE_CLOUD_STORGE_TYPE = "CLOUD_STORGE_TYPE";
    //云盘
    public static final String CACHE_QINIU_ACCESS_KEY = "QINIU.ACCESS_KEY";
    /**
     * These are only the names under which storage credentials and bucket settings are looked up,
     * not the values themselves. Dotted and underscored spellings are mixed, so the text must
     * match the stored configuration name exactly.
     */
    public static final String CACHE_QINIU_SECRET_KEY = "QINIU.SECRET_KEY";
    public static final String CACHE_QINIU_BUCKETNAME = "QINIU_BUCKETNAME";
    public static final String CACHE_QINIU_URL = "QINIU_URL";
    //api沟通域名
    public static final String CACHE_QINIU_UPLOADURL = "QINIU_UPLOADURL";
    //result信息
    public static final String CACHE_QINIU_RESULT_ACCESS_KEY="QINIU_RESULT.ACCESS_KEY";
    /**
     * The result set uses its own names, separate from the main storage names, so it can point to
     * different credentials and a different bucket.
     */
    public static final String CACHE_QINIU_RESULT_SECRET_KEY="QINIU_RESULT.SECRET_KEY";
    public static final String CACHE_QINIU_RESULT_BUCKETNAME="QINIU_RESULT.BUCKETNAME";
    //阿里云OSS信息
    public static final String CACHE_ALIOSS_ACCESS_KEY = "ALIOSS.ACCESS_KEY";
    /**
     * These names are for a second storage service and follow the same mix of dotted and
     * underscored spellings. They add CDN address and region entries that the first set lacks.
     */
    public static final String CACHE_ALIOSS_SECRET_KEY = "ALIOSS.SECRET_KEY";
    public static final String CACHE_ALIOSS_BUCKETNAME = "ALIOSS_BUCKETNAME";
    public static final String CACHE_ALIOSS_URL = "ALIOSS_URL";
    public static final String CACHE_ALIOSS_CDNURL = "ALIOSS_CDNURL";
    public static final String CACHE_ALIOSS_REGION = "ALIOSS_REGION";
    /**classes**/
    //班级阶段
    public static final Integer CLASSLEVEL_PRESCHOOL = 1;
    /**
     * The boxed class stages are 1 and 2. As with other Integer codes, compare them by value with
     * equals.
     */
    public static final Integer CLASSLEVEL_ELEMENT_SCHOOL = 2;
    //班级类型 1.正常班级 2.分组
    public static final Integer CLASSTYPE_NORMAL = 1;
    /**
     * A class is either a normal class (1) or a group (2). No other class type is defined here.
     */
    public static final Integer CLASSTYPE_GROUP = 2;

    //商品价格 1.学校价格 2.班级价格 3.区域价格
    public static final Integer GOOD_PRICE_SCHOOL = 1;
    /**
     * The three price levels are 1, 2 and 3. Each caller must use the same number when it stores a
     * price and when it reads it back.
     */
    public static final Integer GOOD_PRICE_CLASS = 2;
    public static final Integer GOOD_PRICE_AREA = 3;

    //作业类型 U：单元；L：课；S：自定义单元；W：字典；
    public static final String ASSIGNTYPE_UNIT = "U";
    /**
     * The assignment codes are single upper-case letters compared as strings, and equals is
     * case-sensitive. U and L reappear below as SOUTHLESSON codes, so a bare letter means nothing
     * without knowing which set it belongs to.
     */
    public static final String ASSIGNTYPE_LESSON = "L";
    public static final String ASSIGNTYPE_SELF = "S";
    public static final String ASSIGNTYPE_WORD = "W";

    public static final String SOUTHLESSON_UNIT = "U";
    public static final String SOUTHLESSON_LESSON = "L";
    public static final String SOUTHLESSON_PAGE = "B";

    /**
     * 上课详情类型
     */
    public static final String STUDYCHECKTYPE_ASSIGNMENT = "assignment";
    /**
     * The study-check types are lower-case words rather than numbers, so a match needs exact
     * spelling and case.
     */
    public static final String STUDYCHECKTYPE_BOOK = "book";
    public static final String STUDYCHECKTYPE_UNIT = "unit";
    public static final String STUDYCHECKTYPE_LESSON = "lesson";
    public static final String STUDYCHECKTYPE_ACHIEVEMENTSTATISTICS = "achievementStatistics";
    /**
     * 所有APP缓存
     */
    public static final String ALL_LEVELS = "all_levels";

    /**
     * This is another prefix ending in an underscore. The badge type numbers just below are the
     * kind of value that would follow it.
     */
    public static final String BADGECASETYPE_PRE = "badgeCaseType_";

    public static final int BADGECASETYPE_MEDAL = 1;
    public static final int BADGECASETYPE_CUP = 2;

    /**
     * Ids 1 to 4 are the medal grades and 5 to 8 the cup grades, both in the order none, bronze,
     * silver, gold. So a cup id is its medal id plus 4; for example, silver medal 3 pairs with
     * silver cup 7.
     */
    public static final int BADGECASEID_NONEMEDAL = 1;
    public static final int BADGECASEID_BRONZEMEDAL = 2;
    public static final int BADGECASEID_SILVERMEDAL = 3;
    public static final int BADGECASEID_GOLDMEDAL = 4;
    public static final int BADGECASEID_NONECUP = 5;
    public static final int BADGECASEID_BRONZECUP = 6;
    public static final int BADGECASEID_SILVERCUP = 7;
    public static final int BADGECASEID_GOLDCUP = 8;

    /**
     * 比赛类型
     */
    public static final int RACETYPE_NET = 1;
    /**
     * Race types run from 1 to 4 with school as 2 and area as 3. The CACHE_RACETYPE key strings
     * above list area before school, so pair them by name, not by position.
     */
    public static final int RACETYPE_SCHOOL = 2;
    public static final int RACETYPE_AREA = 3;
    public static final int RACETYPE_STATUS = 4;

    /**
     * 知识点类型 与数据库同步（交给maintain）
     */
    public static final int POINTCASETYPE_WORD = 1;
    /**
     * Any renumbering here must be matched in the stored data, or saved rows will decode as a
     * different kind of point case.
     */
    public static final int POINTCASETYPE_SENTENCE = 2;
    public static final int POINTCASETYPE_FULLWORD = 3;
    public static final int POINTCASETYPE_FULLSENTENCE = 4;

    public static final int POINTCASETYPE_READALOUD = 5;
    public static final int POINTCASETYPE_RACE = 5;
    public static final int POINTCASETYPE_REMEMBER = 6;
    public static final int POINTCASETYPE_REPEAT = 7;
    public static final int POINTCASETYPE_PLAYROLE = 8;
    /**
     * This is the highest point case type. A new kind needs a value that no field in this group
     * uses yet.
     */
    public static final int POINTCASETYPE_SIMULATEEXAM = 9;

    /**
     * 专家点评
     */
    public static final int HOMEPAGERANK_COUNT = 100;

    /**
     * 优学院 cache key
     */
    public static final String ENGINE_TYPE = "ENGINE_TYPE";
    /**
     * ENGINE_TYPE_PCROOM is its own key, not a suffix of ENGINE_TYPE, so the two read separate
     * entries.
     */
    public static final String ENGINE_TYPE_PCROOM = "ENGINE_TYPE_PCROOM";
    /**
     * 课程评论
     */
    public static final String CACHE_COMMENTS = "CACHE_COMMENTS";
    /**
     * 配音商城 开放注册 超级英雄
     */
    public static final String CACHE_SUPERHEROS_CLASS_GOODVOICE_MONTH = "_SUPERHEROS_CLASS_GOODVOICE_MONTH";
    /**
     * The month and week superhero fragments come in pairs for good voice, super goldens and
     * superheroes, so each period keeps its own entry.
     */
    public static final String CACHE_SUPERHEROS_CLASS_GOODVOICE_WEEK = "_SUPERHEROS_CLASS_GOODVOICE_WEEK";
    public static final String CACHE_SUPERHEROS_CLASS_SUPERGOLDENS_MONTH = "_SUPERHEROS_CLASS_SUPERGOLDENS_MONTH";
    public static final String CACHE_SUPERHEROS_CLASS_SUPERGOLDENS_WEEK = "_SUPERHEROS_CLASS_SUPERGOLDENS_WEEK";
    public static final String CACHE_SUPERHEROS_CLASS_SUPERHEROS_MONTH = "_SUPERHEROS_CLASS_SUPERHEROS_MONTH";
    public static final String CACHE_SUPERHEROS_CLASS_SUPERHEROS_WEEK = "_SUPERHEROS_CLASS_SUPERHEROS_WEEK";

    /**
     * Only the good-voice fragments have month and week COUNT variants. The other superhero
     * categories have no count fragment here.
     */
    public static final String CACHE_SUPERHEROS_CLASS_GOODVOICE_MONTH_COUNT = "_SUPERHEROS_CLASS_GOODVOICE_MONTH_COUNT";
    public static final String CACHE_SUPERHEROS_CLASS_GOODVOICE_WEEK_COUNT = "_SUPERHEROS_CLASS_GOODVOICE_WEEK_COUNT";

    /*
     * PC 模考
     */
    public static final String CACHE_SIMULATED_EXAM_NET = "SIMULATED_EXAM_NET";
    /**
     * The net exam key and the hearing exam key are separate complete keys, so each exam kind is
     * cached on its own.
     */
    public static final String CACHE_SIMULATED_HEAREXAM_NET = "SIMULATED_HEAREXAM_NET";

    /**
     * 语音合成1 配置信息
     */
    public static final String TTS_ACCESS_KEY = "BAIDU_VOICE.ACCESS_KEY";
    /**
     * These are configuration names for speech synthesis: credentials, auth host, speed, pitch,
     * volume, speaker, client type, language, request address and client id. They all share one
     * dotted prefix, which keeps them together as a group.
     */
    public static final String TTS_SECRET_KEY = "BAIDU_VOICE.SECRET_KEY";
    public static final String TTS_AUTH_URL = "BAIDU_VOICE.AUTHHOST";
    public static final String TTS_SPEED = "BAIDU_VOICE.SPEED";
    public static final String TTS_PITCH = "BAIDU_VOICE.PITCH";
    public static final String TTS_VOLUME = "BAIDU_VOICE.VOLUME";
    public static final String TTS_PERSON = "BAIDU_VOICE.PERSON";
    public static final String TTS_CLIENTTYPE = "BAIDU_VOICE.CLIENTTYPE";
    public static final String TTS_LANGUAGE = "BAIDU_VOICE.LANGUAGE";
    public static final String TTS_REQUEST_URL = "BAIDU_VOICE.REQUEST_URL";
    public static final String TTS_CUID = "BAIDU_VOICE.CUID";
    /**
     * 移动系统参数
     */
    public static final String ALI_MESSAGE_SERVER_ENDPOINT = "ALI.MESSAGESERVER.ENDPOINT";
    /**
     * These are message-server configuration names for the endpoint and queue name. Both use dots
     * in place of underscores.
     */
    public static final String ALI_MESSAGE_SERVER_QUEUE_NAME = "ALI.MESSAGESERVER.QUEUE_NAME";

    /**
     * 参数表中的type字段 广州市中考价 1 学校代理价 2
     */
    public static final int PARAMETER_TYPE_AREAPRICE = 1;
    /**
     * Parameter type codes skip 3, 8 and 11, and the school mock setting uses 121. Before choosing
     * a new code, check every type field in this class, not just the largest one.
     */
    public static final int PARAMETER_TYPE_PROXYERPRICE = 2;
    /*
    学校模考
     */
    public static final int PARAMETER_TYPE_MOCK_EXAM_SCHOOL = 4;
    /*
    试卷标签类型
     */
    public static final int PARAMETER_TYPE_EXAMPAPERTAGS = 5;
    /*
    大学天梯赛允许参加班级总次数设置
    */
    public static final int PARAMETER_TYPE_SET_UNIV_RACE_JOIN_COUNT = 6;
    /*
    区域自有商品权限控制
     */
    public static final int PARAMETER_TYPE_SET_AREA_OWN_GOODS = 7;
    /*
    学习平台区域自有学习场
     */
    public static final int PARAMETER_TYPE_SET_STUDY_OWN_SCHOOLS = 9;
    /*
    学习平台班级自有班级
     */
    public static final int PARAMETER_TYPE_SET_LEADEROFGRAGE_OWN_CLASSES = 10;
    /*
    模考权限配置,后台手决定要不要有与零售市场同步的模考商品
     */
    public static final int PARAMETER_TYPE_SET_MOCK_PERMISSION_SETTING = 12;
    /*
    学校租户模考权限配置,始终保持与零售同步有模考商品,除非有特殊情况
     */
    public static final int PARAMETER_TYPE_SET_MOCK_PERMISSION_SETTING_FORSCHOOL = 121;
    /**
     * 管理员操作日志类型
     */
    public static final int ADMINOPERLOG_TYPE_AREAPRICE = 1;
    /**
     * The admin log types run from 1 to 6, then jump to 14. A new log type must not reuse any of
     * these values.
     */
    public static final int ADMINOPERLOG_TYPE_EDITORDERINFO = 2;
    public static final int ADMINOPERLOG_TYPE_ADDCLASSMESSAGE = 3;
    public static final int ADMINOPERLOG_TYPE_PUSHCLASSMESSAGE = 4;
    public static final int ADMINOPERLOG_TYPE_PROXYERPRICE = 5;
    public static final int ADMINOPERLOG_TYPE_EDITCOMPPAY = 6;
    public static final int ADMINOPERLOG_TYPE_SUPPERTEACHER_ASSIMENT = 14;
    /**
     * 教师评语
     */
    public static final int PARAMETER_TYPE_COMMENT = 17;
    /**
     * 自由上课
     */
    public static final int TEACHER_MOCK_AUTHORIZATION = 18;
    /**
     * 学校模考 参数表中的type字段 对应 模考价格 1（依据学校产品包价格，产品包记录在parameterType字段） 2（租户收费标准的标准价格） 3（综合标准服务费价格）
     */
    public static final int PAY_CENTER_SCHOOL_AUTHORIZATION = 31;

    /**
     * pc配音作业标签
     */
    public static final int DUB_TAG_TYPE = 35;

    /**
     * 短信
     */
    public static final String MSG_APPID = "MSG_APPID";
    /**
     * These are the names of SMS settings (app id and key, templates, sign type, send address,
     * user info and phone number), not the settings themselves.
     */
    public static final String MSG_APPKEY = "MSG_APPKEY";
    public static final String MSG_MUBAN = "MSG_MUBAN";
    public static final String MSG_MUBAN_HUITINGSHUO = "MSG_MUBAN_HUITINGSHUO";
    public static final String MSG_SIGNTYPE = "MSG_SIGNTYPE";
    public static final String MSG_XSEND_URL = "MSG_XSEND_URL";
    public static final String MSG_USERINFO = "MSG_USERINFO";
    public static final String MSG_PHONENUM = "MSG_PHONENUM";

    /**
     * 有道翻译
     */
    public static final String YOUDAO_TRANSLATE_APPKEY = "YOUDAO_TRANSLATE_APPKEY";
    /**
     * These are the names of the first translation service's app key, secret and address.
     */
    public static final String YOUDAO_TRANSLATE_APPSECRET = "YOUDAO_TRANSLATE_APPSECRET";
    public static final String YOUDAO_TRANSLATE_URL = "YOUDAO_TRANSLATE_URL";
    /**
     * 词典狗翻译
     */
    public static final String DOG_TRANSLATE_APPKEY = "DOG_TRANSLATE_APPKEY";
    /**
     * These are the second translation service's names. They have the same three parts, so callers
     * can switch services by choosing the other set.
     */
    public static final String DOG_TRANSLATE_APPSECRET = "DOG_TRANSLATE_APPSECRET";
    public static final String DOG_TRANSLATE_URL = "DOG_TRANSLATE_URL";

    /**
     * mark
     */
    public static final String MOCK_MARK_IP = "MOCK_MARK_IP";
    /**
     * The port is looked up by this name as text, so callers convert whatever value it returns to
     * a number themselves.
     */
    public static final String MOCK_MARK_PORT = "MOCK_MARK_PORT";

    /**
     * 评分线程数量
     */
    public static final String THREAD_COUNT = "THREAD_COUNT";

    /**
     * 完赛排名 缓存key
     */
    public static final String FINISH_RACE_RANK = "FINISH_RACE_RANK";

    /*
     * 天梯 智慧投影仪评语
     */
    public static final String SMART_REMARK = "SMART_REMARK";
    /**
     * This type number is an int, while the matching remark key just above is a String, so the two
     * are used in different places.
     */
    public static final int SMART_REMARK_TYPE = 18;


    /*
     * 青团提示语
     */
    public static final String QTTEXT = "您未晋级该活动，请选择其他活动试试吧~";

    /**
     * The underscore joins this suffix cleanly when it is appended to a key, so the suffixed entry
     * stays separate from the plain one.
     */
    public static final String CACHE_SUFFIX = "_PC";
    /**
     * 用户声音 cache key
     */
    public static final String CACHE_PREFIX_DUBUSERVOICERANKLIST = "DUBUSERVOICERANKLIST";
    /**
     * 配音商城
     */
    public static final String CACHE_PREFIX_DUBVIDEOSTATIC = "DUBVIDEOSTATIC";
    /**
     * 热门视频
     */
    public static final String CACHE_PREFIX_DUBREMENSHIPIN = "DUBREMENSHIPIN";
    /**
     * 配音评论
     */
    public static final String CACHE_PREFIX_DUBCRITIC = "DUBCRITIC";


    /**
     * PAD作业
     */
    public static final String CACHE_PREFIX_ASSIGNMENT = "PAD_ASSIGNMENT";

    /**
     * 班级校本作业
     */
    public static final String CACHE_CLASSOWNASSIGN_CLASSESID = "pad_classownassign";

    /**
     * 开放注册
     **/
    public static final String DESCRIPTION_FOR_OPENREGISTER_AUTH_DESCRIPTION = "半开放注册，时间以老师授权开始时间延后一个月";

    /**
     * 开放注册 拼音商品 免费时间
     **/
    public static final String PHONIC_FREE_GOODS_STARTTIME = "2021-08-01 00:00:00";

    /**
     * Both bounds are plain text in year-month-day hour:minute:second form. A parser must use that
     * same pattern, and the end is the last second of its day, so an inclusive check covers all of
     * that day.
     */
    public static final String PHONIC_FREE_GOODS_ENDTIME = "2021-10-31 23:59:59";

    /**
     * 取cache key
     */
    public static final String CACHE_PROVINCE_CITY = "CT_PROVINCE_CITY";

    /**
     * 过期错误
     */
    public static final String NOTICE_OUT_TIME = "快过期";
    /**
     * The leading space lets this text read correctly when it is appended straight after other
     * text.
     */
    public static final String AI_TRAIN_TEMINATE = " 训练已终止。";
    public static final String AI_TRAIN_TIME = "";

    /**
     * AI 校本作业录题
     */
    public static final String AI_ASSIGN_KEY = "pad_classownsouth_";

    /**
     * This has the same text as CACHE_UNIVSTUDENT_EXTENSION, so both names address one entry. Keep
     * them equal or move callers to one of them.
     */
    public static final String UNIVSTUDENTKEY = "_univStudent";

    /**
     * 云南专用
     */
    public static final Integer SOUTH_YUNLAN_AREAID_MIN = 920000;
    /**
     * This is the upper bound paired with the minimum above. Both are boxed and above 127, so
     * compare them by value, not with ==.
     */
    public static final Integer SOUTH_YUNLAN_AREAID_MAX = 960000;
    /**
     * 参数表parameter
     */
    public static final Integer SOUTH_YUNLAN_PARA_TYPE = 30;

    /**
     * 参数表中的type字段 学习场 缓存汇总
     */
    public static final Integer PARAMETERTYPE_STUDYUSING_TYPE = 32;
    /**
     * 学习场状态 使用中，未过期
     */
    public static final Integer STUDYPLACE_ISNOT_OVERDUE = 1;
    /**
     * The study place states are 1 for in use and not expired, then 2 to 4 for the expired cases.
     * Only state 1 is not expired.
     */
    public static final Integer OVERDUE_STUDYPLACE_ISUSING = 2;
    public static final Integer OVERDUE_STUDYPLACE_NOTUSING = 3;
    public static final Integer OVERDUE_STUDYPLACE_NOTAUTH = 4;
    public static final String OVERDUESTUDYPLACEISUSING_CACHE_KEY = "overdue_studyplace_isusing";
    public static final String USERAUTHTIME_CACHE_KEY = "_ValidTime";
    /**
     * This area key extends the base overdue key's text but stays a separate entry from it.
     */
    public static final String OVERDUESTUDYPLACEISUSING_AREA_CACHE_KEY = "overdue_studyplace_isusing_area";
    /*
    模考中心 试卷缓存 是否显示
     */
    public static final String PAY_CENTER_IS_SHOW_CACHE_KEY = "pay_center_is_show";

    /**
     * This is a format template: %s takes any value, but %d needs an integral argument or
     * String.format throws. For example, String.format(IS_MAXCOUNT, 3, 2) gives the text with 3
     * and 2 filled in.
     */
    public static final String IS_MAXCOUNT = "本活动设置参加次数为%s次，您已参加%d次";
    public static final String IS_VAILD = "您不在本活动范围内哦，请选择其他活动试试吧~";
    /**
     * Any map or output built with these fields carries the text, not the Java name, so a field
     * can be renamed freely as long as its string stays the same.
     */
    public static final String ITEMS = "items";
    public static final String TOTAL = "total";
    public static final String SCORETOTAL = "scoreTotal";
    public static final String PERSONCOUNT = "personCount";
    public static final String AVGSCORE = "avgScore";
    public static final String SCOREAVG = "scoreAvg";
    public static final String CLASSESID = "classesId";
    /**
     * Counts run from a to d while the grades below run from a to e. Code that walks the grade
     * letters A to E finds no count field for E.
     */
    public static final String ACOUNT = "aCount";
    public static final String BCOUNT = "bCount";
    public static final String CCOUNT = "cCount";
    public static final String DCOUNT = "dCount";

    public static final String AGRADE = "aGrade";
    public static final String BGRADE = "bGrade";
    public static final String CGRADE = "cGrade";
    public static final String DGRADE = "dGrade";
    public static final String EGRADE = "eGrade";

    /**
     * The model-answer count starts at 1 rather than 0.
     */
    public static final Integer MODELANSWERINITCOUNT = 1;


    /*
     * 口语空间查询条件
     */
    //年级
    public static final Integer DUBSTATIC_TYPE_GRADE = 1;
    //话题
    public static final Integer DUBSTATIC_TYPE_TOPIC = 2;
    //知识点
    public static final Integer DUBSTATIC_TYPE_KNOWLEDAGE = 3;

    /**
     * This adds D to the single-letter assignment codes U, L, S and W. It also has the same text
     * as the grade letter D, so only context tells them apart.
     */
    public static final String ASSIGNMENT_TYPE_DUB = "D";


    /*
    单词跟读标准时间计算 中间参数
     */
    public static final Integer WORD_STANDARD_TIME_PARAMETER = 30;
    /**
     * These two boxed values are the middle parameters for computing the standard word-reading
     * time. The formula that combines them lives where they are used.
     */
    public static final Integer WORD_STANDARD_TIME_PARAMETER_COE = 20;

    public static final String PAY_DEFAULT = "平台服务费";

    /**
     * As a single slash, this joins parts such as a and b into a/b.
     */
    public static final String SEPARATOR = "/";

    /*
    成绩分析
     */
    public static final String A = "A";

    /**
     * The grade letters are single upper-case strings, A to E, compared with equals.
     */
    public static final String B = "B";

    public static final String C = "C";

    public static final String D = "D";

    public static final String E = "E";


    /**
     * 编辑器模块
     */
    /**
     * 代理管理员缓存
     */
    public static final String CACHE_PROXYADMIN_LOGIN = "_proxyadmin_login";
    /**
     * 难度
     */
    public static final String CACHE_DUBDIFFICULTY_DUBVIDEOSTATIC = "DUBDIFFICULTY";
    /**
     * 时长
     */
    public static final String CACHE_DUBTIMELENGTH_DUBVIDEOSTATIC = "DUBTIMELENGTH";
    /**
     * 句数
     */
    public static final String CACHE_DUBSENTENCENUM_DUBVIDEOSTATIC = "DUBSENTENCENUM";
    /**
     * 年级
     */
    public static final String CACHE_DUBGRADE_DUBVIDEOSTATIC = "DUBGRADE";
    /**
     * 主题
     */
    public static final String CACHE_DUBTHEME_DUBVIDEOSTATIC = "DUBTHEME";
    /**
     * 知识点
     */
    public static final String CACHE_DUBKNOWLEDGE_DUBVIDEOSTATIC = "DUBKNOWLEDGE";

    /*编辑器 难度
     */
    public static final int CACHE_DUBGRADE_TYPE = 5;//年级
    /**
     * The editor dub types use each value from 1 to 7 exactly once, in a different order from
     * their names. Region (1) has no matching DUB cache key string above.
     */
    public static final int CACHE_DUBDIFFICULTY_TYPE = 2;//等级
    public static final int CACHE_DUBTIMELENGTH_TYPE = 3;//时长
    public static final int CACHE_DUBSENTENCENUM_TYPE = 4;//句数
    public static final int CACHE_DUBREGION_TYPE = 1;//地区
    public static final int CACHE_DUBTHEME_TYPE = 6;//主题
    public static final int CACHE_DUBKNOWLEDGE_TYPE = 7;//知识多挖掘

    /**
     * The trailing space means appending a number gives, for example, Part 3.
     */
    public static final String EDITORPART_Name = "Part ";
    /**
     * This log prefix ends with a colon so that details can be appended straight after it.
     */
    public static final String SUPPERTEACHERLOG_KEY = "超级教师布置学习场作业:";

}
