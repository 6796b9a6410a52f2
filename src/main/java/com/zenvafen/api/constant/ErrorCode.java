/*
 * Defines the numeric result codes the API reports: 0 for success, a few small generic failure
 * codes, then one block of codes per area. Each block starts at a base value ending in hundreds,
 * usually 200 above the previous base, and its specific failures are the base plus a small offset,
 * written either as an expression or as a literal. Many query codes repeat a table code with
 * 200000 added, batch codes start at 100100, display codes at 200100, and the Univ-prefixed
 * display codes at 300100. Every field is a public static final Integer set once when the class
 * initializes, in declaration order, so a derived code needs its base declared above it.
 */
package com.zenvafen.api.constant;

/**
 * Only holds shared constants: it has no methods, and every field is a boxed Integer rather than
 * an int, so none of them is a compile-time constant. As a result, a value cannot appear as a case
 * label in a switch. Classes that read a field also get its value at run time rather than having
 * the number copied in when they are compiled.
 */
public class ErrorCode {
    /**
     * The success code. Autoboxing goes through Integer.valueOf, which is guaranteed to reuse the
     * same object only for -128 to 127. Comparing two references with == therefore happens to work
     * for 0 through 4, but may be false for equal codes such as 300 and 300. Comparing with equals
     * or intValue gives the same answer for every code.
     */
    public static final Integer RIGHT = 0;
    /**
     * Generic codes 1 to 4 sit below the first block base of 300. No derived code reaches this
     * range, so they stay separate from the area blocks.
     */
    public static final Integer RESPONSE_ERROR = 1;//错误的返回码

    public static final Integer ERROR_USERTYPE = 2;//未找到指定对象
    public static final Integer ERROR_QUERYTYPE = 3;//找到多个对象
    public static final Integer ERROR_PARAMETER = 4;//传递的参数有错误

    /**
     * Base of the register block. Offsets 1 through 7 give 301 to 307. The next base, LOGIN_ERROR,
     * is 500, so this block could take offsets up to 199 before its values reached another block.
     */
    public static final Integer REGISTER_ERROR = 300;//注册有问题
    /**
     * Computed at class initialization by unboxing the base, adding the offset and boxing the sum:
     * 300 + 1 gives 301. Java rejects a static initializer that reads a static field by simple
     * name before that field's declaration. Moving this line above REGISTER_ERROR would therefore
     * fail to compile.
     */
    public static final Integer REGISTER_PASSWORD_ERROR = REGISTER_ERROR + 1;//密码有问题
    public static final Integer REGISTER_NICKNAME_ERROR = REGISTER_ERROR + 2;//昵称有问题
    public static final Integer REGISTER_RECOGNIZECODE_ERROR = REGISTER_ERROR + 3;//识别码有问题
    public static final Integer REGISTER_NICKNAME_EXIST = REGISTER_ERROR + 4;//昵称已经存在
    public static final Integer REGISTER_RECOGNIZECODE_EXIST = REGISTER_ERROR + 5;//识别码已经存在
    public static final Integer REGISTER_CELLPHONE_ERROR = REGISTER_ERROR + 6;//手机号格式错误
    public static final Integer REGISTER_TRUENAME_ERROR = REGISTER_ERROR + 7;//真实名有问题

    /**
     * Login block base 500. The derived codes run 501 to 509, then 511 to 513.
     */
    public static final Integer LOGIN_ERROR = 500;//登录有问题
    public static final Integer LOGIN_PASSWORD_ERROR = LOGIN_ERROR + 1;//密码登录有问题
    public static final Integer LOGIN_USERNAME_ERROR = LOGIN_ERROR + 2;//用户名登录有问题
    public static final Integer LOGIN_USERTYPE_ERROR = LOGIN_ERROR + 3;//用户身份登录出错
    public static final Integer LOGIN_CLIENTTYPE_ERROR = LOGIN_ERROR + 4;//操作系统登录出错
    public static final Integer LOGIN_USER_NOTEXIST = LOGIN_ERROR + 5;//未找到用户
    public static final Integer LOGIN_NOTMATCH_ERROR = LOGIN_ERROR + 6;//用户身份和密码不匹配
    public static final Integer LOGIN_AREA_NOTEXIST = LOGIN_ERROR + 7;//地区不存在
    public static final Integer LOGIN_VERSION_NOTEXIST = LOGIN_ERROR + 8;//地区下该版本不存在
    public static final Integer LOGIN_USERNAME_EMPTY = LOGIN_ERROR + 9;//用户名为空
    /**
     * The offset here is 11, not 10, so the value is 511. No field in this class holds 510.
     */
    public static final Integer LOGIN_MOCK_NO_PERMISSION = LOGIN_ERROR+11;//模考大赛没有权限
    public static final Integer LOGIN_MOCK_NOSTART_PERMISSION = LOGIN_ERROR+12;//模考大赛还未开始
    public static final Integer LOGIN_MOCK_ISEND_PERMISSION = LOGIN_ERROR+13;//模考大赛已经结束

    /**
     * CONNECT_ERROR at 700 and DISCONNECT_ERROR at 900 are bare bases with no derived codes, each
     * 200 above the previous block.
     */
    public static final Integer CONNECT_ERROR = 700;//关联有问题
    public static final Integer DISCONNECT_ERROR = 900;//去掉关联有问题
    /**
     * Derived from this base, UPTOKEN_MISSED_KEY is 1100 + 1 = 1101. DOWNLOAD_ERROR at 1300
     * follows the same scheme, so DOWNLOAD_MISSED_KEY is 1301.
     */
    public static final Integer UPTOKEN_ERROR = 1100;//获取token有问题
    public static final Integer UPTOKEN_MISSED_KEY = UPTOKEN_ERROR + 1;//上传key参数缺失
    public static final Integer DOWNLOAD_ERROR = 1300;//下载有错误
    public static final Integer DOWNLOAD_MISSED_KEY = DOWNLOAD_ERROR + 1;//下载参数缺失
    /**
     * Bare code 1500, placed between the download block at 1300 and the student block at 1700.
     */
    public static final Integer Error_ERROR = 1500;//异常

    /**
     * Base 1700 with offsets 1 to 7, giving 1701 to 1707. STUDENTQUERYREQUEST_ERROR further down
     * is 201700, this base plus 200000.
     */
    public static final Integer STUDENT_ERROR = 1700;//学生表有问题
    public static final Integer STUDENT_nicknameTooLength = STUDENT_ERROR + 1;// 昵称存在长度问题
    public static final Integer STUDENT_cellphoneTooLength = STUDENT_ERROR + 2;// 手机存在长度问题
    public static final Integer STUDENT_telephoneTooLength = STUDENT_ERROR + 3;// 电话存在长度问题
    public static final Integer STUDENT_emailTooLength = STUDENT_ERROR + 4;// 邮箱长度问题
    public static final Integer STUDENT_signatureTooLength = STUDENT_ERROR + 5;// 个性签名长度问题
    public static final Integer STUDENT_cellphoneIsExist = STUDENT_ERROR + 6;// 手机已被使用
    public static final Integer STUDENT_RECOGNIZECODEISEXIST = STUDENT_ERROR + 7;//识别码已被使用
    /**
     * CLASSES_ERROR is 1900 and CLASSES_NOTEXIST is 1901. The matching query code
     * CLASSESQUERYREQUEST_ERROR is 201900.
     */
    public static final Integer CLASSES_ERROR = 1900;//班级表有问题
    public static final Integer CLASSES_NOTEXIST = CLASSES_ERROR + 1;//班级不存在

    public static final Integer MATERIAL_ERROR = 2100;//课件素材表有问题

    public static final Integer SCHOOL_ERROR = 2300;//学校表有问题
    public static final Integer SCHOOL_NOTEXIST = SCHOOL_ERROR + 1;//学校不存在

    public static final Integer TEACHERREQUEST_ERROR = 2500;//班级老师管理表有问题
    /**
     * Written as the literal 2501, which equals TEACHERREQUEST_ERROR + 1 today. It is not tied to
     * the base, so changing 2500 would not move this value.
     */
    public static final Integer TEACHERREQUEST_cellphoneIsExist_ERROR = 2501;//手机号已被使用

    public static final Integer STUDENTOWNCLASSREQUEST_ERROR = 2700;//学生拥有班级表有问题

    /**
     * Lesson block: 2900, 2901, 2902. Its query counterpart is LESSONQUERYREQUEST_ERROR at 202900.
     */
    public static final Integer LESSON_ERROR = 2900;//课程表有问题
    public static final Integer LESSON_NOTEXIST = LESSON_ERROR + 1;//课程未找到
    public static final Integer Add_LESSON_ERROR = LESSON_ERROR + 2;//该课程已添加

    public static final Integer SENTENCE_ERROR = 3100;//课件对象表有问题

    public static final Integer USEROWNLESSONREQUEST_ERROR = 3500;//用户拥有课程表有问题
    public static final Integer USEROWNLESSONEXPIRE_ERROR = USEROWNLESSONREQUEST_ERROR +1;//用户拥有课程已过期
    public static final Integer USEROWNLESSONENDTIME_ERROR = USEROWNLESSONREQUEST_ERROR + 2;//用户拥有课程到期时间需大于当前时间

    /**
     * Base 4000. Unlike most bases, it does not end in an odd hundred, so it sits between 3500 and
     * 4100. Its sub-codes 4001 to 4003 are literals, not expressions.
     */
    public static final Integer ASSIGNMENTREQUEST_ERROR = 4000;
    public static final Integer ASSIGNMENTREQUEST_TIMEOUT_ERROR  = 4001;
    public static final Integer ASSIGNMENTREQUEST_TIMEOUT_TWO_ERROR = 4002;//超过了60天
    public static final Integer ASSIGNMENTREQUEST_TIMEOUT_BEFORE_NOW_DAY = 4003;//发布作业的时间选项早于当前日期
    /**
     * The literal 4032 lies inside the 4000 to 4099 span below ACHIVEMENT_ERROR. By value it
     * belongs with the 4000 base, although it does not follow the +1 sequence.
     */
    public static final Integer INSPECTQUALIFICATION_ERROR = 4032;

    /**
     * Base 4100, with offsets 1 and 2 giving 4101 and 4102. ACHIVEMENTQUERYREQUEST_ERROR is
     * 204100.
     */
    public static final Integer ACHIVEMENT_ERROR = 4100;//成就表有问题
    public static final Integer ACHIVEMENTSCORE_ERROR = ACHIVEMENT_ERROR+1;//绑定的内容分数未找到
    public static final Integer ACHIVEMENTSCORE_SQLERROR = ACHIVEMENT_ERROR+2;//成就分数sql有问题

    public static final Integer RACEREQUEST_ERROR = 4300;//比赛表有问题
    public static final Integer RACEREQUEST_SCHOOLNOTEXISTS = RACEREQUEST_ERROR + 1;//该学校无比赛

    public static final Integer RACESCOREREQUEST_ERROR = 4700;//比赛成绩表有问题
    /**
     * The literal 4701 equals RACESCOREREQUEST_ERROR + 1 but is not computed from it.
     */
    public static final Integer RACESCORETIME_ERROR = 4701;//比赛提交成绩时间有问题

    public static final Integer RACESPEECHREQUEST_ERROR = 4900;//比赛课文表有问题

    public static final Integer POINTCASE_ERROR = 5100;//加积分表有问题
    public static final Integer POINTCASE_NOTEXIST = POINTCASE_ERROR + 1;//积分设定未找到

    public static final Integer LESSONROLE_ERROR = 5900;//课程角色表有问题

    public static final Integer ADMINREQUEST_ERROR = 6100;//管理员表有问题

    public static final Integer CLASSMESSAGE_ERROR = 6300;//班级消息有问题

    public static final Integer SYSTEMMESSAGEREQUEST_ERROR = 6500;//系统消息有问题

    public static final Integer WORDS_ERROR = 6900;//单词库有问题

    public static final Integer ADMINOWNAREAREQUEST_ERROR = 7100;//管理员有权限地区表有问题

    public static final Integer LESSONPART_ERROR = 7300;//课程分段表有问题
    public static final Integer LESSONPART_PAGE_ERROR = LESSONPART_ERROR + 1;//课件页码有问题

    public static final Integer WORDACHIVE_ERROR = 7500;//赠送单词相关有问题

    public static final Integer EXAMPAPERREQUEST_ERROR = 7900;//试卷有问题
    /**
     * The literal 7901 matches EXAMPAPERREQUEST_ERROR + 1. EXAMPAPERQQUERYREQUEST_ERROR at 207900
     * is this table code plus 200000.
     */
    public static final Integer EXAMPAPERREQUEST_VERSION_ERROR = 7901;//试卷版本必须一致

    public static final Integer EXAMREQUEST_ERROR = 8300;//试卷题有问题

    public static final Integer EXAMANSWERREQUEST_ERROR = 8500;//试卷答案有问题
    /**
     * 8501 and 8502 are literals following the 8500 base. A change to the base leaves them where
     * they are.
     */
    public static final Integer EXAMANSWER_MORETIMES = 8501;//试卷答案次数更多
    public static final Integer EXAMANSWER_REPTITION = 8502;//更新数据重复

    public static final Integer LEVELREQUEST_ERROR = 8900;//等级表有问题
    public static final Integer LEVEL_NOTEXIST = LEVELREQUEST_ERROR + 1;//匹配的等级未找到

    public static final Integer USERHONORREQUEST_ERROR = 9100;//用户荣誉表有问题
    public static final Integer USERHONOR_NOTEXIST = USERHONORREQUEST_ERROR + 1;//匹配荣誉未找到

    public static final Integer RESPACKAGE_ERROR = 10100;//资源包表有问题
    /**
     * Bind block base 10300, with offsets 1 to 6 giving 10301 to 10306. BINDINFOQUERYREQUEST_ERROR
     * is 210300.
     */
    public static final Integer BINDINFO_ERROR = 10300;//绑定表有问题
    public static final Integer BINDINFO_USERTYPE_ERROR = BINDINFO_ERROR + 1;//用户类型有问题
    public static final Integer BINDINFO_USERNOTEXITS_ERROR = BINDINFO_ERROR + 2;//用户不存在
    public static final Integer BINDINFO_PASSWORD_ERROR = BINDINFO_ERROR + 3;//密码错误
    public static final Integer BINDINFO_HASBIND_ERROR = BINDINFO_ERROR + 4;//用户已经绑定
    public static final Integer BINDINFO_DINGDING_ERROR = BINDINFO_ERROR + 5;//连接钉钉有问题
    public static final Integer BINDINFO_HASBIND_DINGDING_ERROR = BINDINFO_ERROR + 6;//该钉钉已和用户绑定

    public static final Integer CLASSOWNEXAMQQUERYREQUEST_ERROR = 10500;//班级拥有试卷表有问题
    public static final Integer BADGECASEREQUEST_ERROR = 10700;//徽章设定有问题
    public static final Integer BADGECASE_NOTEXIST = BADGECASEREQUEST_ERROR + 1;//徽章设定未找到

    public static final Integer FOLLOWSHIPREQUEST_ERROR = 11300;//关注表有问题
    public static final Integer FOLLOWSHIPREQUEST_AGAIN_ERROR = FOLLOWSHIPREQUEST_ERROR + 1;//重复关注
    public static final Integer USEHELPREQUEST_ERROR = 12100;//使用帮助表有问题
    /**
     * 113100 and the next code, 113300, have six digits although they are declared among
     * five-digit table codes. By value they belong to the 113xxx series, just below
     * ISFINISHEXAM_ERROR at 113500 and ISFINISHHearEXAM_ERROR at 113700.
     */
    public static final Integer ISUSEROWNFREE_ERROR = 113100;//判断免费课程是否添加
    public static final Integer RACESTATBYTIME_ERROR = 113300;//根据条件查询比赛

    public static final Integer LEAVEMESSMASTERREQUEST_ERROR = 13700;//老师留言表有问题

    public static final Integer BLACKLISTREQUEST_ERROR = 13900;//留言黑名单有问题

    public static final Integer LEAVEMESSAGEREQUEST_ERROR = 14100;//留言表有问题
    public static final Integer LEAVEMESSAGEREQUEST_CONTENT_TOOLONG_ERROR = LEAVEMESSAGEREQUEST_ERROR + 1;//留言内容过长

    public static final Integer REPLYMESSAGEREQUEST_ERROR = 14300;//留言回复表有问题
    public static final Integer REPLYMESSAGE_contentTooLength = REPLYMESSAGEREQUEST_ERROR + 1;//长度超过

    public static final Integer HEARPAPEREQUEST_ERROR = 14700;//听力表有问题
    public static final Integer HEARPAPERDETAILREQUEST_ERROR = 14900;//听力题有问题
    public static final Integer HEAREXAMREQUEST_ERROR = 15100;//听力对象表有问题
    public static final Integer HEARANSWERREQUEST_ERROR = 15300;//听力答案表有问题
    /**
     * 15300 + 1 gives 15301.
     */
    public static final Integer HEARANSWER_MORETIMES = HEARANSWERREQUEST_ERROR+1;//听力答案最大提交次数有问题

    public static final Integer CLASSOWNHEARREQUEST_ERROR = 15500;//班级拥有听力表有问题

    public static final Integer HEARPACKAGEREQUEST_ERROR = 15700;//听力包表有问题

    /**
     * Univ-prefixed table codes run from 15900 to 19700 in steps of 200 with no gaps. The Univ
     * query codes from 215900 to 219700 repeat each of them plus 200000, for example 16100 and
     * 216100.
     */
    public static final Integer UNIVERSITYREQUEST_ERROR = 15900;//大学表有问题
    public static final Integer UNIVSTUDENTREQUEST_ERROR = 16100;//课代表表有问题
    public static final Integer UNIVACHIVEMENTREQUEST_ERROR = 16300;//大学作业表有问题
    public static final Integer UNIVPOINTLOGREQUEST_ERROR = 16500;//大学积分表有问题
    public static final Integer UNIVWORDACHIVEREQUEST_ERROR = 16700;//大学单词积分表有问题
    public static final Integer UNIVCONNECTLOGREQUEST_ERROR = 16900;//大学上课记录表有问题
    public static final Integer UNIVUSERHONORREQUEST_ERROR = 17100;//大学用户荣誉表有问题
    public static final Integer UNIVEMONEYLOGREQUEST_ERROR = 17300;//大学荔币记录表有问题
    public static final Integer UNIVBADGELOGREQUEST_ERROR = 17500;//大学徽章日志表有问题
    public static final Integer UNIVPRONOSTATREQUEST_ERROR = 17700;//大学录音请求表有问题
    public static final Integer UNIVSYSTEMMESSAGEREQUEST_ERROR = 17900;//大学系统消息表有问题
    public static final Integer UNIVCATEOWNGOODSREQUEST_ERROR = 18100;//大学内部商品权限表有问题
    public static final Integer UNIVDEVICEUSELOGREQUEST_ERROR = 18300;//大学设备使用记录表有问题
    public static final Integer UNIVOWNLESSONREQUEST_ERROR = 18500;//大学课程拥有表有问题
    public static final Integer UNIVDAYSENTREQUEST_ERROR = 18700;//大学记录每日新学单词个数表有问题
    public static final Integer UNIVGOODSCATEREQUEST_ERROR = 18900;//大学内部商品类型表有问题
    public static final Integer UNIVEXAMPAPERREQUEST_ERROR = 19100;//大学测验测试卷表有问题
    public static final Integer UNIVEXAMREQUEST_ERROR = 19300;//大学测验试题表有问题
    public static final Integer UNIVOWNEXAMREQUEST_ERROR = 19500;//大学拥有测验表有问题
    public static final Integer UNIVEXAMANSWERREQUEST_ERROR = 19700;//大学测验答案表有问题

    /**
     * Bare codes 20300 and 20500, continuing the step of 200 after 19700 with 19900 and 20100
     * skipped.
     */
    public static final Integer EXAMPAPERAUTH_ERROR = 20300;//商品授权试卷表
    public static final Integer HEARPAPERAUTH_ERROR = 20500;//商品授权听力表有问题

    public static final Integer UNIVRACEREQUEST_ERROR = 20700;//大学比赛表有问题
    public static final Integer UNIVRACESCOREREQUEST_ERROR = 20900;//大学比赛成绩表有问题

    public static final Integer GOODSPRICEDEFI_ERROR = 21500;//商品朗豆价格表有问题
    public static final Integer ADMINOWNSCHOOLQUEST_ERROR = 21700;//管理员地区学校有问题
    public static final Integer SCHOOLUSERREQUEST_ERROR = 21900;//学校用户有问题
    /**
     * The six-digit 222100 is declared among five-digit table codes. By value it lies in the query
     * range, between SCHOOLUSERQUERYREQUEST_ERROR at 221900 and COMPPAYDETAILQUERYREQUEST_ERROR at
     * 222400.
     */
    public static final Integer COMPPAYINFOQUERYREQUEST_ERROR = 222100;//组合购买订单有问题

    /**
     * 22500, 22900 and 23300 pair with the query codes 222500, 222900 and 223300, each 200000
     * higher.
     */
    public static final Integer UnivTEACHERREQUEST_ERROR = 22500;//班级老师管理表有问题
    public static final Integer UNIVCLASSES_ERROR = 22900;//班级表有问题
    public static final Integer UnivSTUDENTOWNCLASSREQUEST_ERROR = 23300;//学生拥有班级表有问题

    public static final Integer UnivHEARANSWERREQUEST_ERROR = 25700;//听力答案表有问题
    public static final Integer UnivFOLLOWSHIPREQUEST_ERROR = 25900;//关注表有问题
    /**
     * 25900 + 1 gives 25901, the same offset FOLLOWSHIPREQUEST_AGAIN_ERROR uses on 11300.
     */
    public static final Integer UnivFOLLOWSHIPREQUEST_AGAIN_ERROR = UnivFOLLOWSHIPREQUEST_ERROR + 1;//重复关注

    public static final Integer DUBVIDEOSTATICREQUEST_ERROR = 26100;//朗读排行榜有问题

    public static final Integer REFUNDLOGREQUEST_ERROR = 27700;//退款记录表有问题
    /**
     * Offsets 1 and 2 on 27700 give 27701 and 27702.
     */
    public static final Integer REFUNDLOGREQUEST_RECOGNIZECODEISEXISTS = REFUNDLOGREQUEST_ERROR + 1;//通过关联id（priceId）查询用户的识别码是否在退款表中存在。
    public static final Integer REFUNDLOGREQUEST_ORDERNOISEXISTS = REFUNDLOGREQUEST_ERROR + 2;//订单号已在退款表中存在

    public static final Integer ASSIGNCOMMREQUEST_ERROR = 27900;//作业评价表
    /**
     * The literal 27901 follows ASSIGNCOMMREQUEST_ERROR at 27900 without being derived from it.
     */
    public static final Integer ASSIGNCOMMRTOOBJECT_ERROR = 27901;//作业转换对象

    /**
     * Bare code 28100, sitting between 27900 and 28300.
     */
    public static final Integer TTSGETTOKENREQUEST_ERROR = 28100;

    public static final Integer ADMINRULEOTHER_ERROR = 28300;//其他协议设置表有问题

    public static final Integer ADMINOPERLOGREQUEST_ERROR = 28500;//管理员操作记录记录

    public static final Integer PARAMETERREQUEST_ERROR = 28700; //系统参数表
    /**
     * 28700 + 1 gives 28701. The query code for the same table is 228700.
     */
    public static final Integer PARAMETERREQUEST_SCHOOLISEXIST_ERROR = PARAMETERREQUEST_ERROR + 1;//学校已存在

    /**
     * Base 28900 with PROXYERFEEREQUEST_TIME_REPEAT_ERROR at 28901. The query code
     * PROXYERFEEQUERYREQUEST_ERROR is 229500, not this value plus 200000.
     */
    public static final Integer PROXYERFEEREQUEST_ERROR = 28900; //代理商年费表
    public static final Integer PROXYERFEEREQUEST_TIME_REPEAT_ERROR = PROXYERFEEREQUEST_ERROR + 1;//时间有重合，年费设置失败
    public static final Integer PROXYERBILLREQUEST_ERROR = 29100; //代理商年费账单表

    public static final Integer SETPERSONINFOREQUEST_ERROR = 29300;

    /**
     * SMS block: 29500 plus offsets 1 to 3 gives 29501, 29502 and 29503.
     */
    public static final Integer SENDMESSAGEREQUEST_ERROR = 29500;//短信接口
    public static final Integer SENDMESSAGEREQUEST_CELLPHONE_ERROR = SENDMESSAGEREQUEST_ERROR+1;//手机号码
    public static final Integer SENDMESSAGEREQUEST_TIME_ERROR = SENDMESSAGEREQUEST_ERROR + 2;//24小时内，发送短信次数超过限定次数
    public static final Integer SENDMESSAGEREQUEST_FAIL_ERROR = SENDMESSAGEREQUEST_ERROR + 3;//发送云信息失败，系统异常

    /**
     * Verify block: 29700, 29701 and 29702, all derived from this base.
     */
    public static final Integer VERIFYMESSAGEREQUEST_ERROR = 29700;//验证短信
    public static final Integer VERIFYMESSAGEREQUEST_TIMEOUT_ERROR = VERIFYMESSAGEREQUEST_ERROR+1;//超过3分钟
    public static final Integer VERIFYMESSAGEREQUEST_FAIL_ERROR = VERIFYMESSAGEREQUEST_ERROR + 2;//验证码错误

    public static final Integer PARENTSIGNATUREREQUEST_ERROR = 29900;//家长签字表

    public static final Integer TRANSLATEREQUEST_ERROR = 30500;//翻译接口

    public static final Integer CANCELACCOUNTREQUEST_ERROR = 30700;//注销账户表有问题

    /**
     * Declared between 30700 and 31300, but its value 120100 is the start of the 1201xx to 1209xx
     * series. ModelExamStatistics_ERROR at 120300 and the codes after it continue that series.
     */
    public static final Integer MODELEXAMREQUEST_ERROR = 120100;//模考试题有问题

    public static final Integer MODELANSWERREQUEST_ERROR = 31300;//模考答案有问题
    /**
     * 31300 + 1 gives 31301. The next base, MODELANSWER_EDIT_ERROR at 31500, keeps the step of
     * 200, so its own +1 lands at 31501.
     */
    public static final Integer MODELANSWER_MORETIMES = MODELANSWERREQUEST_ERROR+1;//模考答案最大提交次数有问题

    public static final Integer MODELANSWER_EDIT_ERROR = 31500;//模考编辑处理转换
    public static final Integer MODELANSWER_EDIT_NO_EXAM_ERROR = MODELANSWER_EDIT_ERROR+1;//模考编辑无试卷

    /**
     * Textbook edit block: 32500, 32501 and 32502. The save code follows at 32700.
     */
    public static final Integer EDIT_TEXTBOOK_ERROR = 32500;//添加编辑教材有问题
    public static final Integer EDIT_BOOK_ISEXIST_ERROR = EDIT_TEXTBOOK_ERROR+1;//教材已经存在
    public static final Integer EDIT_BOOK_WORDBOOKISEXIST_ERROR = EDIT_TEXTBOOK_ERROR+2;//单词本已存在

    public static final Integer SAVE_TEXTBOOK_ERROR = 32700;//保存编辑教材有问题

    public static final Integer WRONG_BOOK_RECO_ERROR = 33100;//错题识别
    /**
     * Word book edit block: 33500, 33501 and 33502, then the save code at 33700.
     */
    public static final Integer EDIT_WORDBOOK_ERROR =  33500;//添加编辑单词本有问题
    public static final Integer EDIT_WORDBOOK_ISEXIST_ERROR = EDIT_WORDBOOK_ERROR +1;//单元已经存在
    public static final Integer EDIT_WORDBOOK_BOOKISEXIST_ERROR = EDIT_WORDBOOK_ERROR+2;//单词已存在
    public static final Integer SAVE_WORDBOOK_ERROR =  33700;//保存编辑单词本有问题

    /**
     * First batch base. Batch bases step by 200 from 100100, and 100100 + 1 gives 100101 here.
     */
    public static final Integer TEACHERBATCH_ERROR = 100100;//老师批量有问题
    public static final Integer TEACHERBATCH_SQLERROR = TEACHERBATCH_ERROR+1;//老师sql有问题

    public static final Integer CLASSESBATCH_ERROR = 100300;//班级批量有问题

    public static final Integer STUDENTBATCH_ERROR = 100500;//学生批量有问题
    /**
     * 100500 + 1 gives 100501.
     */
    public static final Integer STUDENTBATCH_SQLERROR = STUDENTBATCH_ERROR + 1;//学生批量sql有问题

    /**
     * Word batch offsets 1 to 3 give 100701, 100702 and 100703.
     */
    public static final Integer WORDBATCH_ERROR = 100700;//单词批量有问题
    public static final Integer WORDBATCH_UNIT_NOTEXIST = WORDBATCH_ERROR + 1;//单元不存在
    public static final Integer WORDBATCH_WORD_NULL = WORDBATCH_ERROR + 2;//单词不能为空
    public static final Integer WORDBATCH_SQLERROR = WORDBATCH_ERROR + 3;//单词sql有问题

    public static final Integer MyEtBatch_ERROR = 100900;//识别错题有问题

    public static final Integer CLASSMESSAGEBATCH_ERROR = 101100;//班级消息有问题
    public static final Integer CMESSAGEBATUPDATEBYID_ERROR = 101300;//班级消息修改有问题

    /**
     * 101500 with offsets 1 and 2 gives 101501 and 101502. The Univ batch codes near 173500 repeat
     * the same offsets as literals.
     */
    public static final Integer SOCLASSBATCHUPDATE_ERROR = 101500;//老师拥有班级有问题
    public static final Integer SOCLASSBATCHUPDATEPARAM_ERROR = SOCLASSBATCHUPDATE_ERROR+1;//老师拥有班级sql有问题
    public static final Integer SOCLASSBATCHUPDATENULL_ERROR = SOCLASSBATCHUPDATE_ERROR+2;//老师拥有班级代表为空有问题

    /**
     * Assignment batch: 101700 plus offsets 1 to 3 gives 101701 to 101703.
     */
    public static final Integer ASSIGNMENTBatch_ERROR = 101700;//作业添加有问题
    public static final Integer ASSIGNMENTBatch_CLASSNOTEXISTS = ASSIGNMENTBatch_ERROR + 1;//选择的班级不存在
    public static final Integer ASSIGNMENTBatch_LESSONNOTEXISTS = ASSIGNMENTBatch_ERROR + 2;//所选的课程不存在
    public static final Integer ASSIGNMENTBatch_BOOK_MORE = ASSIGNMENTBatch_ERROR + 3;//教材选择有多个
    public static final Integer ASSIGNMENTBATUPDATEBYID_ERROR = 101900;//作业修改有问题

    public static final Integer LessonBatch_ERROR = 102500;//课程
    public static final Integer LessonBatch_SQLERROR = LessonBatch_ERROR + 1;//课程sql有问题

    public static final Integer SentenceBatch_ERROR = 102700;//课件内容相关
    /**
     * Declared inside the sentence batch group, but 313206 is not derived from
     * SentenceBatch_ERROR. By value it extends the 3132xx codes after GETSEARCHVIDEOSTATIC_ERROR
     * at 313205.
     */
    public static final Integer AutoPage_ERROR = 313206;//没有选中的课件
    /**
     * 102700 + 1, + 2 and + 3 give 102701, 102702 and 102703.
     */
    public static final Integer SentenceBatch_NOROLES = SentenceBatch_ERROR+1;//课件内容无角色
    public static final Integer SENTENCEBATCH_UNIT = SentenceBatch_ERROR + 2;//课件内容单元
    public static final Integer SENTENCEBATCH_LESSON = SentenceBatch_ERROR + 3;//拷贝课册课文

    public static final Integer TransOutBatchRequest_ERROR = 102900;//转出记录有问题

    public static final Integer TransInBatchRequest_ERROR = 103100;//转入记录有问题

    public static final Integer ExamBatchRequest_ERROR = 103300;//考试相关相关

    /**
     * The literal 103301 is ExamBatchRequest_ERROR + 1 by value.
     */
    public static final Integer HearExam_ERROR=  103301;//听力考试相关有问题

    public static final Integer RaceBatchRequest_ERROR = 103500;//其他相关

    public static final Integer EXAMPAPERBATUPDATEBYID_ERROR = 103700;//试卷

    public static final Integer VERSIONANDDETAILBATCH_ERROR = 103900;//版本地区关系批量有问题

    public static final Integer GoodsAndPackageBatch_ERROR = 104100;//商品绑定包批量有问题
    /**
     * 104100 + 1 gives 104101.
     */
    public static final Integer GoodsRebate_ERROR = GoodsAndPackageBatch_ERROR+1;//商品总价需和当前价格进行校验

    public static final Integer sendGoodsToClassBatch_ERROR = 104300;
    /**
     * 104300 + 1 gives 104301. sendGoodsToUnivBatch_NOTUSE further down repeats the +1 offset on
     * 170100, giving 170101.
     */
    public static final Integer sendGoodsToClassBatch_NOTUSE = sendGoodsToClassBatch_ERROR+1;//该班未使用任何设备，赠送失败

    public static final Integer orderAndGoodsBatch_ERROR = 104500;//订单商品批量有问题

    public static final Integer HEARPAPERBATUPDATEBYID_ERROR = 104700;//听力编辑接口

    public static final Integer HearExamBatchRequest_ERROR = 104900;//听力相关

    public static final Integer COMBOREQUEST_ERROR = 105100;//组合数据相关

    public static final Integer StudyStatByClass_ERROR = 105700;//班级维度查询存在报错

    public static final Integer StudyStatCurve_ERROR = 105900;//学生维度查询存在错误
    /**
     * 105900 + 1 gives 105901.
     */
    public static final Integer StudyStatCurve_TARGET_ERROR = StudyStatCurve_ERROR+1;//objectTarget 获取错误

    public static final Integer SingleArchStat_ERROR = 106100;//日/周/月成果报错

    /**
     * 106300 with offsets 1 and 2 gives 106301 and 106302. UnivStudyCheckByClass_ERROR repeats the
     * same offsets on 305900.
     */
    public static final Integer StudyCheckByClass_ERROR = 106300;//学情检测
    public static final Integer StudyCheckByClass_NULLIDS = StudyCheckByClass_ERROR+1;//班级id不存在
    public static final Integer StudyCheckByClass_ERROR_QUERYTYPE = StudyCheckByClass_ERROR +2;//未找到相关记录

    public static final Integer SUPERHEROS_ERROR = 106500;//传递数据参数有问题
    /**
     * 106500 + 1 gives 106501.
     */
    public static final Integer SUPERHEROS_ERROR_param = SUPERHEROS_ERROR+1;

    public static final Integer PRIVATEVOICE_ERROR = 106700;//音频播放操作

    public static final Integer LASTCLASSMESSAGE_ERROR = 106900;

    public static final Integer LASTASSIGNMENT_ERROR = 107100;

    public static final Integer LASTSYSTEMMESSAGE_ERROR = 107300;

    public static final Integer RACESTAT_ERROR = 107500;

    public static final Integer EditPwdOrAvatar_ERROR = 107700;
    /**
     * 107700 + 1 gives 107701.
     */
    public static final Integer EditPwdOrAvatar_OldPWD_ERROR = EditPwdOrAvatar_ERROR + 1;

    public static final Integer SingleTotalStat_ERROR = 107900;
    /**
     * 107900 + 1 gives 107901.
     */
    public static final Integer SingleTotalStatNoRecord_ERROR = SingleTotalStat_ERROR+1;//未找到该用户信息

    public static final Integer RecommendGoods_ERROR = 108100;//返回商品问题

    public static final Integer StudyShare_ERROR = 108300;//孩子分享

    /**
     * Order completion: 108500 plus offsets 1 to 3 gives 108501, 108502 and 108503.
     */
    public static final Integer FinishOrder_ERROR = 108500;//完成订单
    public static final Integer FinishOrder_HAVEFINISHED = FinishOrder_ERROR + 1;
    public static final Integer FinishOrder_SIGNERROR = FinishOrder_ERROR+2;//合同签订错误
    public static final Integer FinishOrder_NoSIGN = FinishOrder_ERROR + 3;//无需此操作

    public static final Integer CheckRaceValid_ERROR = 108700;//判断比赛是否有效
    /**
     * 108700 + 1 gives 108701.
     */
    public static final Integer CheckRaceValid_LIMIT_ERROR = CheckRaceValid_ERROR+1;//比赛设定的信息在不满足比赛要求的人数

    public static final Integer RaceRankBoard_ERROR = 108900;//比赛排行榜

    public static final Integer PushInfoClass_ERROR = 109100;//推送班级错误

    public static final Integer PushInfoOpenId_ERROR = 109300;//推送微信用户openId出错

    /**
     * 109500 through 110500 step by 200 across several statistics codes, each a bare code with no
     * sub-codes.
     */
    public static final Integer AreaAccount_ERROR = 109500;//头部统计数据--省出错

    public static final Integer SchoolAccount_ERROR = 109700;//头部统计数据--学校筛选辨别

    public static final Integer ClassAccount_ERROR = 109900;//头部统计数据--班级筛选辨别

    public static final Integer AccountCount_ERROR = 110100;//头部统计数据

    public static final Integer AccountCountDetail_ERROR = 110300;//头部统计数据--根据权限进行查询

    public static final Integer DataAccount_ERROR = 110500;//查询趋势数据--根据权限进行查询

    public static final Integer UpdateJDToken_ERROR = 110700;//更新京东token

    public static final Integer RaceShare_ERROR = 110900;//查询比赛排行榜分享信息

    public static final Integer MedalCount_ERROR = 111100;//获取指定的徽章数

    public static final Integer ClassArch_ERROR = 111300;//日,周与月班级成果

    public static final Integer PrivateRaceVocice_ERROR = 111500;//比赛记录下载音频

    public static final Integer AuditInfo_ERROR = 111700;//校验权限

    public static final Integer TimeAxisQuery_ERROR = 111900;//时间轴接口

    public static final Integer RetailQuery_ERROR = 112100;//账户中心商品赠送记录,输入参数错误

    public static final Integer StudyClass_ERROR = 112300;//查询班级出错

    public static final Integer DelLeaveMessage_ERROR = 112500;//删除留言出错

    public static final Integer PronoStatQuery_ERROR = 112700;//统计出错

    public static final Integer ExpireLesson_ERROR = 112900;//教材即将到期

    public static final Integer ISFINISHEXAM_ERROR = 113500;//判断是否完成试卷

    public static final Integer ISFINISHHearEXAM_ERROR = 113700;//判断是否完成听力试卷

    public static final Integer NetExam_ERROR = 113900;//试卷网络信息错误

    public static final Integer NetHearExam_ERROR = 114100;//听力网络信息错误

    public static final Integer VERSIONDETAILBYTYPE_ERROR = 114300;

    public static final Integer LessonAssignmentIsFinish_ERROR = 114500;//课文完成情况

    public static final Integer UserQueryByNameOrNo_ERROR = 114700;//用户成长记录查询

    public static final Integer AdminQueryByAreaId_ERROR = 114900;//与某一地区权限相关的用户

    public static final Integer ActivitySchoolUser_ERROR = 115100;//活动学校数据有问题

    /**
     * Offsets 1 to 4 on 115100 give 115101 to 115104, one per item named in the comments.
     */
    public static final Integer ActivitySchoolUserOne_ERROR = ActivitySchoolUser_ERROR + 1;//一听一读
    public static final Integer ActivitySchoolUserTwo_ERROR = ActivitySchoolUser_ERROR + 2;//一课一练
    public static final Integer ActivitySchoolUserThree_ERROR = ActivitySchoolUser_ERROR + 3;//一词一得
    public static final Integer ActivitySchoolUserfour_ERROR = ActivitySchoolUser_ERROR + 4;//一录一得

    /**
     * Bare codes continue in steps of 200 from 115300 to 117900.
     */
    public static final Integer BaseStatByArea_ERROR =115300;//对应管理员下的统计

    public static final Integer MaxAssignmentAchive_ERROR =115500;//查询学生的最大分数

    public static final Integer StudyStatForExcel_ERROR=115700;//统计表格导出错误

    public static final Integer UnivStatByArea_ERROR = 115900;//大学根据代理商id获取相关信息

    public static final Integer UnivUserQueryByNameOrNo_ERROR = 116100;//大学用户成长记录查询

    public static final Integer EditFeesByArea_ERROR = 116300;//编辑学校的年费

    public static final Integer NewExamList_ERROR = 116700;//最新一套考试

    public static final Integer NewHearList_ERROR = 116900;//最新一套听力

    public static final Integer LastYearGrowthRecord_ERROR = 117100;//去年报表缺少8月数据

    public static final Integer UserActiveCount_ERROR = 117300;//活跃用户数

    public static final Integer UserAuthAndPayCount_ERROR = 117500;//商品授权和购买用户数

    public static final Integer ExamPaperForExcelQuery_ERROR = 117700;//试卷导出excel错误

    public static final Integer HearPaperForExcelQuery_ERROR = 117900;//听力导出excel错误

    public static final Integer Msg_DubVideoForWeChat_ERROR = 118100;//通过微信推送朗读排行
    /**
     * The literal 118101 follows the 118100 code above it by one.
     */
    public static final Integer Msg_VoiceIsNotExist_ERROR = 118101;//没有找到下载音频

    public static final Integer OrderInfoAndSchoolUserCount_ERROR = 118700;//订单展示、学校数量统计数据出错

    public static final Integer ProxyerFeeCount_ERROR = 118900;//获取私客可管理的未来1周内的到期学校数(该指标只考虑已经交过年费)

    public static final Integer TransferSchool_ERROR = 119100;//异校转校（目标校未交年费）

    public static final Integer GetProxyerFeeLastFee_ERROR = 119300;//年费提醒

    /**
     * Continues the 1201xx series started by MODELEXAMREQUEST_ERROR at 120100, which is declared
     * much higher in the class. The codes here run 120300, 120500, 120700 and 120900.
     */
    public static final Integer ModelExamStatistics_ERROR = 120300;//模考后台数据统计

    public static final Integer ModelExamRecord_ERROR = 120500;//模考后台操作记录

    public static final Integer SchoolIncrease_ERROR = 120700;//模考新校增幅操作记录

    public static final Integer ClassesIncrease_ERROR = 120900;//模考新班增幅操作记录

    public static final Integer StorageExamPaper_ERROR =121100;//存储获取修改的试卷信息

    public static final Integer ExamAnswerStatistics_ERROR = 121300;//测验分数统计

    public static final Integer UserStatistics_ERROR = 121500;//获取不同身份等级用户数量

    public static final Integer WrongBookStatistics_ERROR = 121900;//错题本统计

    public static final Integer AssignStatistics_ERROR = 122100;//作业统计

    public static final Integer PostponeExam_ERROR = 122300;//延迟试卷

    /**
     * 122301 to 122303 are literals following PostponeExam_ERROR at 122300. The 60-day code 122303
     * parallels ASSIGNMENTREQUEST_TIMEOUT_TWO_ERROR at 4002.
     */
    public static final Integer PostponeExam_EXAMISTERMINATION_ERROR = 122301;//试卷已经终止作答，请联系老师布置新试卷！

    public static final Integer PostponeExam_TIMEOUT_ERROR = 122302;//超过了次日凌晨00:00:00

    public static final Integer PostponeExam_TIMEOUT_TWO_ERROR = 122303;//超过了60天

    public static final Integer AssignStatisticsDetail_ERROR = 122500;//作业统计详情

    /**
     * Starts the 17xxxx batch series at 170100. The following bases step by 200 up to 176500.
     */
    public static final Integer sendGoodsToUnivBatch_ERROR = 170100;//批量赠送,ERROR
    public static final Integer sendGoodsToUnivBatch_NOTUSE = sendGoodsToUnivBatch_ERROR + 1;//该班未使用任何设备，赠送失败

    public static final Integer changeClassBatch_ERROR = 170300;//批量赠送课本转班

    public static final Integer UnivCateOwnGoodsBatch_ERROR = 170500;//大学内部商品批量有问题

    public static final Integer EXAMPAPERAUTHBATCH_ERROR = 170700;//批量添加商品试卷VIP权限

    public static final Integer HEARPAPERAUTHBATCH_ERROR = 170900;//批量添加商品听力VIP权限

    public static final Integer GoodsPriceDefiBatch_ERROR = 171100;//商品明细有问题
    public static final Integer AdminOwnSchoolBatch_ERROR = 171300;//管理地区学校表有问题
    public static final Integer TransferBatch_ERROR = 171500;//批量转校有问题
    public static final Integer SCHOOLUSERBATCH_ERROR = 171700;//添加学校用户有问题

    public static final Integer OtherPayWayBatch_ERROR = 171900;//第三方支付错误

    public static final Integer UnivTeacherBatch_ERROR = 172100;//老师批量有问题
    public static final Integer UnivClassesBatch_ERROR = 172300;//班级批量有问题
    public static final Integer UnivStudentBatch_ERROR = 172500;//课代表批量有问题
    public static final Integer UnivCMessageBatch_ERROR = 172700;//班级留言批量有问题
    public static final Integer UnivCMessageBatchUpdate_ERROR = 172900;//班级留言批量修改有问题
    public static final Integer UnivAssignBatch_ERROR = 173100;//作业发布批量有问题
    public static final Integer UnivAssignBatchUpdate_ERROR = 173300;//作业修改批量有问题
    public static final Integer UnivSOCLASSBATCHUPDATE_ERROR = 173500;//老师拥有班级批量有问题
    /**
     * The literals 173501 and 173502 use the same offsets that SOCLASSBATCHUPDATEPARAM_ERROR and
     * SOCLASSBATCHUPDATENULL_ERROR apply to 101500.
     */
    public static final Integer UnivSOCLASSBATCHUPDATEPARAM_ERROR = 173501;//老师拥有班级sql批量有问题
    public static final Integer UnivSOCLASSBATCHUPDATENULL_ERROR = 173502;//老师拥有班级代表批量为空，修改有问题

    public static final Integer UnivMaterialBatch_ERROR = 173700;//课件批量有问题
    public static final Integer UnivMaterialBatUpdateById_ERROR = 173900;//课件批量修改有问题
    public static final Integer UnivEXAMPAPERAUTHBATCH_ERROR = 174100;//大学试卷权限批量有问题
    public static final Integer UnivHEARPAPERAUTHBATCH_ERROR = 174300;//大学听力添加权限有问题
    public static final Integer UnivExamBatchRequest_ERROR = 174500;//大学发布试卷有问题
    public static final Integer UnivHearExamBatchRequest_ERROR = 174700;//大学发布听力有问题
    public static final Integer GoodsAuthBatch_ERROR = 174900;//通用批量添加商品有问题
    /**
     * Offsets 1 to 7 on 174900 give 174901 to 174907.
     */
    public static final Integer GoodsAuthBatch_End = GoodsAuthBatch_ERROR +1;//比赛结束
    public static final Integer GoodsAuthBatch_Time =GoodsAuthBatch_ERROR + 2;//比赛不在时间范围内
    public static final Integer GoodsAuthBatch_NoGoods=GoodsAuthBatch_ERROR+3;//商品不存在
    public static final Integer GoodsAuthBatch_NoStudent=GoodsAuthBatch_ERROR+4;//学生不存在
    public static final Integer GoodsAuthBatch_NoFirstTime=GoodsAuthBatch_ERROR+5;//非第一次添加免费课程
    public static final Integer GoodsAuthBatch_isOver = GoodsAuthBatch_ERROR+6;//领用次数已满
    public static final Integer GoodsAuthBatch_NoTeacher=GoodsAuthBatch_ERROR+7;//老师不存在
    public static final Integer TeamWithUserBatch_ERROR = 175100;//用户、比赛团队关联
    public static final Integer UnivGoodsAuthBatch_ERROR = 175300;//商品对象批量有问题
    public static final Integer NewCompPayInfoBatch_ERROR = 175500;//组合数据新添有问题
    public static final Integer DeleteUserOwnLesson_ERROR= 175700;//删除用户拥有课程有问题
    /**
     * 175700 + 1 gives 175701.
     */
    public static final Integer DeleteUserOwnLessonNoRemain_ERROR = DeleteUserOwnLesson_ERROR+1;//拥有课程无剩余(time)
    public static final Integer AreaIsExist_ERROR =175900;//地区添加有问题

    public static final Integer DeleteSchoolUserBatch_ERROR = 176300;
    public static final Integer DeleteGoodsAuthBatch_ERROR = 176500;
    /**
     * The literals 176501 to 176503 sit directly after the 176500 base.
     */
    public static final Integer DeleteGoodsAuthBatch_NOGOODSREMAIN_ERROR = 176501;
    public static final Integer DeleteGoodsAuthBatch_NOGOODS_ERROR = 176502;
    public static final Integer DeleteGoodsAuthBatch_NOUSERS_ERROR = 176503;//班级暂无学员

    /**
     * Home display base 200100. The literals 200101 to 200108 below step by one, not by 200.
     */
    public static final Integer MainDisplay_ERROR = 200100;//首页档案展示

    public static final Integer MainUserInfo_ERROR = 200101;//获取用户基本信息

    public static final Integer MainLastClassMessage_ERROR = 200102;//获取最新班级留言

    public static final Integer MainLastAssignment_ERROR = 200103;//获取最新作业

    public static final Integer MainLastSystemMessage_ERROR = 200104;//获取最新系统消息

    public static final Integer MainGoodVoiceRank_ERROR = 200105;//最佳声音排行榜

    public static final Integer MainScoreRan_ERROR=200106;//跨班排行榜

    public static final Integer MainRecommendGoods_ERROR = 200107;//找不到商品

    public static final Integer MainUserOwnGoods_ERROR = 200108;//获取当前用户拥有课程

    /**
     * Display and query codes continue in steps of 200 from 200300. Most query codes equal a table
     * code plus 200000, for example SENTENCE_ERROR 3100 and SENTENCEQUERYREQUEST_ERROR 203100.
     */
    public static final Integer STUDYDISPLAYREQUEST_ERROR = 200300;//剧本
    public static final Integer PACKAGEHELPQUERYQUEST_ERROR = 200500;//信息包查询

    public static final Integer EXAMDISPLAYREQUEST_ERROR = 200700;//试卷详情
    public static final Integer RACEDISPLAYREQUEST_ERROR = 200900;//比赛详情
    public static final Integer USERINFOQUERYREQUEST_ERROR = 201500;//用户查询
    public static final Integer STUDENTQUERYREQUEST_ERROR = 201700;//学生查询
    public static final Integer CLASSESQUERYREQUEST_ERROR = 201900;//班级查询
    public static final Integer MATERIALQUERYREQUEST_ERROR = 202100;//素材信息包"可选择的课程(使用资源库，获取详细列表)+班级使用课程
    public static final Integer TEACHERQUERYREQUEST_ERROR = 202500;//老师查询
    public static final Integer STUDENTOWNCLASSQUERYREQUEST_ERROR = 202700;//学生所拥有班级查询有问题
    public static final Integer LESSONQUERYREQUEST_ERROR = 202900;//课程查询
    public static final Integer SENTENCEQUERYREQUEST_ERROR = 203100;//课件查询
    public static final Integer USEROWNLESSONQUERYREQUEST_ERROR = 203500;//用户课程查询

    public static final Integer ORDERINFOQUERYREQUEST_ERROR = 203700;//订单查询
    public static final Integer ASSIGNMENTQUERYREQUEST_ERROR = 203900;//作业查询
    public static final Integer ACHIVEMENTQUERYREQUEST_ERROR = 204100;//成就查询
    public static final Integer RACEQUERYREQUEST_ERROR = 204300;//比赛查询
    public static final Integer GOODSAUTHLOGQUERYREQUEST_ERROR = 204500;//商品授权记录查询
    public static final Integer RACESCOREQUERYREQUEST_ERROR = 204700;//比赛成绩查询
    public static final Integer RACESPEECHQUERYREQUEST_ERROR = 204900;//比赛课文查询

    public static final Integer VERSIONQUERYREQUEST_ERROR = 205500;//版本查询
    /**
     * The literal 205501 is VERSIONQUERYREQUEST_ERROR + 1 by value.
     */
    public static final Integer VERSIONQUERYNOTEXIST=205501;//试卷版本对象不存在
    public static final Integer AREAQUERYREQUEST_ERROR = 205700;//地区查询

    public static final Integer LESSONROLEQUERYREQUEST_ERROR = 205900;//课程角色查询
    public static final Integer ADMINQUERYREQUEST_ERROR = 206100;//管理员查询
    public static final Integer CLASSMESSAGEQUERYREQUEST_ERROR = 206300;//班级留言明细查询
    public static final Integer SYSTEMMESSAGEQUERYREQUEST_ERROR = 206500;//系统消息查询
    public static final Integer ASSIGNDETAILQUERYREQUEST_ERROR = 206700;//作业明细查询
    public static final Integer WORDSQUERYREQUEST_ERROR = 206900;//单词库查询
    public static final Integer ADMINOWNAREAQUERYREQUEST_ERROR = 207100;//管理员地区查询
    public static final Integer LESSONPARTQUERYREQUEST_ERROR = 207300;//课文分段查询
    public static final Integer WORDACHIVEQUERYREQUEST_ERROR = 207500;//赠送单词查询
    public static final Integer EXAMPAPERQQUERYREQUEST_ERROR = 207900;//试卷查询
    public static final Integer EXAMQUERYREQUEST_ERROR = 208300;//试卷题查询
    public static final Integer EXAMANSWERQUERYREQUEST_ERROR = 208500;//试卷答案查询
    /**
     * The literal 208501 follows EXAMANSWERQUERYREQUEST_ERROR at 208500.
     */
    public static final Integer EXAMANSWERQUERYREQUEST_PARAM=208501;//查询参数异常
    public static final Integer LEVELQUERYREQUEST_ERROR = 208900;//等级查询

    public static final Integer RESPACKAGEQUERYREQUEST_ERROR = 210100;//资源包查询

    public static final Integer BINDINFOQUERYREQUEST_ERROR = 210300;//绑定信息查询

    public static final Integer SCHOOLOWNRACEQUERYREQUEST_ERROR = 211100;//学校拥有比赛课文查询

    public static final Integer FOLLOWSHIPQUERYREQUEST_ERROR = 211300;//关注查询

    public static final Integer VERSIONDETAILQUERYREQUEST_ERROR = 211500;//版本地区明细查询

    public static final Integer GOODSQUERYREQUEST_ERROR = 211700;//商品查询有问题

    public static final Integer GOODSOWNPACKAGEQUERYREQUEST_ERROR = 211900;//商品拥有信息有问题

    public static final Integer USEHELPQUERYREQUEST_ERROR = 212100;//使用帮助表有问题

    public static final Integer FINISHASSIGNSTATQUERYREQUEST_ERROR = 212300;//完成了多少课作业有问题

    public static final Integer FINISHWORDSSTATQUERYREQUEST_ERROR = 212700;//完成了多少课单词有问题

    public static final Integer FINISHLESSONSTATQUERYREQUEST_ERROR = 212900;//完成课文情况有问题

    public static final Integer RACEMAXSCOREQUERYREQUEST_ERROR = 213300;

    public static final Integer LEAVEMESSMASTERQUERYREQUEST_ERROR =213700;//老师留言表有问题

    public static final Integer BLACKLISTQUERYREQUEST_ERROR = 213900;//黑名单

    public static final Integer LEAVEMESSAGEQUERYREQUEST_ERROR = 214100;//留言内容有问题

    public static final Integer REPLYMESSAGEQUERYREQUEST_ERROR = 214300;//留言回复有问题

    public static final Integer HEARPAPERQUERYREQUEST_ERROR = 214700;//听力属性有问题

    public static final Integer HEARPAPERDETAILQUERYREQUEST_ERROR = 214900;//听力题

    public static final Integer HEAREXAMQUERYREQUEST_ERROR = 215100;//听力明细内容有问题

    public static final Integer HEARANSWERQUERYREQUEST_ERROR = 215300;//答题内容有问题

    public static final Integer HEARPACKAGEQUERYREQUEST_ERROR = 215700;//听力信息包

    public static final Integer UNIVERSITYQUERYREQUEST_ERROR = 215900;//大学有问题

    public static final Integer UNIVSTUDENTQUERYREQUEST_ERROR = 216100;//学校课代表有问题

    public static final Integer UNIVACHIVEMENTQUERYREQUEST_ERROR = 216300;//大学作业表有问题

    public static final Integer UNIVPOINTLOGQUERYREQUEST_ERROR = 216500;//大学积分日志

    public static final Integer UNIVWORDACHIVEQUERYREQUEST_ERROR = 216700;//大学赠送单词有问题

    public static final Integer UNIVCONNECTLOGQUERYREQUEST_ERROR = 216900;//大学上课记录

    public static final Integer UNIVUSERHONORQUERYREQUEST_ERROR = 217100;//大学荣誉权数据

    public static final Integer UNIVEMONEYLOGQUERYREQUEST_ERROR = 217300;//荔币数据

    public static final Integer UNIVBADGELOGQUERYREQUEST_ERROR = 217500;//徽章日志有问题

    public static final Integer UNIVPRONOSTATQUERYREQUEST_ERROR = 217700;//大学课件对象

    public static final Integer UNIVSYSTEMMESSAGEQUERYREQUEST_ERROR = 217900;//大学系统消息有问题

    public static final Integer UNIVCATEOWNGOODSQUERYREQUEST_ERROR = 218100;//大学商品类型有问题

    public static final Integer UNIVDEVICEUSELOGQUERYREQUEST_ERROR = 218300;//设备使用记录有问题

    public static final Integer UNIVOWNLESSONQUERYREQUEST_ERROR = 218500;//拥有课程有问题

    public static final Integer UNIVDAYSENTQUERYREQUEST_ERROR = 218700;//每日最新单词数量有问题

    public static final Integer UNIVGOODSCATEQUERYREQUEST_ERROR = 218900;//大学商品类型有问题

    public static final Integer UNIVEXAMPAPERQUERYREQUEST_ERROR = 219100;//测试卷有问题

    public static final Integer UNIVEXAMQUERYREQUEST_ERROR = 219300;//试卷题有问题

    public static final Integer UNIVOWNEXAMQUERYREQUEST_ERROR = 219500;//拥有试卷有问题

    public static final Integer UNIVEXAMANSWERQUERYREQUEST_ERROR = 219700;//学生答案有问题

    public static final Integer UNIVFINISHLESSONSTATQUERYREQUEST_ERROR = 219900;//学生学习进度有问题

    public static final Integer UNIVFINISHWORDSSTATQUERYREQUEST_ERROR = 220100;//完成单词情况有问题

    public static final Integer UNIVRACEQUERYREQUEST_ERROR = 220700;//大学比赛有问题

    public static final Integer UNIVRACESCOREQUERYREQUEST_ERROR = 220900;//学生比赛成绩有问题

    public static final Integer UNIVRACEMAXSCOREQUERYREQUEST_ERROR = 221100;//学生比赛最高分有问题

    public static final Integer UNIVOWNRACEQUERYREQUEST_ERROR = 221300;//拥有比赛有问题

    public static final Integer GOODSPRICEDEFIQUERYREQUEST_ERROR = 221500;//打包价格明细有问题

    public static final Integer ADMINOWNSCHOOLQUERYREQUEST_ERROR = 221700;//管理员权限范围-学校查询

    public static final Integer SCHOOLUSERQUERYREQUEST_ERROR = 221900;//学校用户查询

    /**
     * 222400 ends in an even hundred, unlike most neighbouring bases, which end in odd hundreds.
     */
    public static final Integer COMPPAYDETAILQUERYREQUEST_ERROR = 222400;

    public static final Integer UnivTEACHERQUERYREQUEST_ERROR = 222500;//班级老师管理表有问题

    public static final Integer UNIVCLASSMESSAGEQUERYREQUEST_ERROR = 222700;//班级消息有问题

    public static final Integer UNIVCLASSESQUERYREQUEST_ERROR = 222900;//班级表有问题

    public static final Integer UNIVSTUDENTOWNCLASSQUERYREQUEST_ERROR = 223300;//学生拥有班级查询有问题

    public static final Integer UNIVASSIGNMENTQUERYREQUEST_ERROR = 223700;//作业发布查询有问题

    public static final Integer UnivMATERIALQUERYREQUEST_ERROR = 224300;//课件查询有问题

    public static final Integer UnivHEAREXAMQUERYREQUEST_ERROR = 224900;//测验答案有问题

    public static final Integer UnivHEARANSWERQUERYREQUEST_ERROR = 225700;//听力错题

    public static final Integer UnivFOLLOWSHIPQUERYREQUEST_ERROR = 225900;//关注查询

    public static final Integer DUBVIDEOSTATICQUERYREQUEST_ERROR = 226100;//活动朗读排行

    public static final Integer REFUNDLOGQUERYREQUEST_ERROR = 227700;//退款记录有问题

    public static final Integer ASSIGNCOMMQUERYREQUEST_ERROR = 227900;//评价查询

    public static final Integer ADMINRULEOTHERQUERYREQUEST_ERROR = 228100;//其他协议查询

    public static final Integer PREVIOUSEXAMSQUERYREQUEST_ERROR = 228300;//估分以前考试

    public static final Integer ADMINOPERLOGQUERYREQUEST_ERROR = 228500;//管理员操作记录查询

    public static final Integer PARAMETERQUERYREQUEST_ERROR =228700; //系统参数表

    /**
     * 229500 lies in the query range. The table code PROXYERFEEREQUEST_ERROR is 28900.
     */
    public static final Integer PROXYERFEEQUERYREQUEST_ERROR =229500; //代理商年费表
    public static final Integer EXAMPAPERDETAILSQUERYREQUEST_ERROR =229900; //试卷详情
    /**
     * 230300 and 230500 continue in steps of 200 after EXAMPAPERDETAILSQUERYREQUEST_ERROR at
     * 229900.
     */
    public static final Integer TAGSQUERYREQUEST_ERROR = 230300;//单词所有标签

    public static final Integer PREVIOUSASSIGNQUERYREQUEST_ERROR = 230500;//以前的作业

    //同班同学信息
    public static final Integer ClassmatesInfo_ERROR = 230700;

    /**
     * 231100 comes after ClassmatesInfo_ERROR at 230700, with 230900 skipped.
     */
    public static final Integer AreaOwnGoodsQuery_ERROR = 231100;//查询学校或则班级可购买的自由课程

    public static final  Integer ModelAnswerQuery_ERROR = 231300;//模考提交答案有问题

    public static final  Integer ExamAnswerAnalyQuery_ERROR = 232700;//考试分析有问题

    /**
     * 232700 + 1 gives 232701, and the next line's + 2 gives 232702. Both are computed from the
     * base rather than written as literals.
     */
    public static final  Integer ExamAnswerAnalyQuery_NOTEXIST_ERROR = ExamAnswerAnalyQuery_ERROR+1;//该用户未考过此考试

    public static final Integer ExamAnswerAnalyQuery_EXAMNOTEND_ERROR = ExamAnswerAnalyQuery_ERROR+2;//未答题数量: x ，本试卷共：y 题，请先完成全部题目！！

    public static final  Integer WrongBookQuery_ERROR = 232900;//错题本有问题

    /**
     * Univ display base 300100, the Main display base 200100 plus 100000. The same gap links
     * UNIVEXAMDISPLAYREQUEST_ERROR 300700 with 200700, and UNIVUSERINFOQUERYREQUEST_ERROR 301500
     * with 201500.
     */
    public static final  Integer UNIVMAINDISPLAY_ERROR = 300100;//大学首页有问题

    public static final Integer UNIVEXAMDISPLAYREQUEST_ERROR = 300700;//单元练习有问题

    public static final Integer UNIVRACEDISPLAYREQUEST_ERROR = 300900;//大学班级赛有问题

    public static final Integer UNIVHEARDISPLAYREQUEST_ERROR = 301100;//大学每周听力有问题

    public static final Integer UNIVUSERINFOQUERYREQUEST_ERROR = 301500;//大学用户个人中心

    public static final Integer UNIVOWNCATE_ERROR = 301700;//大学用户拥有商品类别

    public static final Integer UNIVOWNGOODSBYCATE_ERROR = 301900;//大学用户拥有类别具体课程

    public static final Integer UNIVHOTGOODS_ERROR = 302100;//大学查询活动

    public static final Integer UnivEditPwdOrAvatar_ERROR = 302300;//编辑用户

    public static final Integer UnivStudyStatCurve_ERROR = 302500;//学习进度

    public static final Integer UnivSingleArchStat_ERROR = 302700;//成果

    public static final Integer UnivTimeAxisQuery_ERROR = 302900;//大学时间轴接口

    public static final Integer UNIVPRIVATEVOICE_ERROR = 303100;//大学音频播放操作

    public static final Integer UnivStudyShare_ERROR = 303300;//学习分享--大学

    public static final Integer UnivGoodsByCate_ERROR = 303500;//查询大学商品类别下的具体商品

    public static final Integer UnivClassRoom_ERROR = 303700;//查询班级信息

    public static final Integer UnivRaceShare_ERROR = 303900;//大学分享情况

    public static final Integer UnivRaceRankBoard_ERROR = 304100;//大学分享排行榜

    public static final Integer UNIVRACESTATBYTIME_ERROR = 304300;//大学查询比赛情况

    public static final Integer UNITRACESTAT_ERROR = 304500;//大学查询个人总成绩

    public static final Integer UnivCheckRaceValid_ERROR =  304700;//验证大学班级赛有效

    public static final Integer UnivPrivateRaceVocice_ERROR = 304900;//大学上传比赛音频

    public static final Integer UNIVSUPERHEROS_ERROR=  305100;//大学维度小明星

    /**
     * 305100 + 1 gives 305101. UnivStudyStatByClass_ERROR then resumes the step of 200 at 305300.
     */
    public static final Integer UNIVSTUDENTSTUDYSTATE_ERROR = UNIVSUPERHEROS_ERROR+1;//大学--获取学生学习状态
    public static final Integer UnivStudyStatByClass_ERROR =305300 ;//大学班级排行榜

    public static final Integer UnivAuditInfo_ERROR = 305700;//大学权限接口

    public static final Integer UnivStudyCheckByClass_ERROR = 305900;//大学--学情检测
    /**
     * 305900 + 1 and + 2 give 305901 and 305902, the same offsets as the matching codes on 106300.
     */
    public static final Integer UnivStudyCheckByClass_NULLIDS = UnivStudyCheckByClass_ERROR+1;//班级id不存在
    public static final Integer UnivStudyCheckByClass_ERROR_QUERYTYPE = UnivStudyCheckByClass_ERROR +2;//未找到相关记录

    public static final Integer UnivEXAMPAPERQQUERYREQUEST_ERROR = 306100;//大学试卷信息

    public static final Integer UnivHEARPAPERQUERYREQUEST_ERROR = 306300;//大学听力信息

    public static final Integer UnivStudyClass_ERROR = 306500;//查询班级出错--大学

    public static final Integer UnivLessonAssignmentIsFinish_ERROR = 306700;//课文完成情况--大学

    public static final Integer UnivISFINISHEXAM_ERROR = 306900;//判断大学是否完成试卷测验

    public static final Integer UnivISFINISHHearEXAM_ERROR = 307100;//判断大学是否完成听力测验

    public static final Integer UnivAccountCountDetail_ERROR = 307300;//头部统计数据--根据权限进行查询

    public static final Integer UnivMessageQuery_ERROR = 307900;//大学信息

    public static final Integer UNIV_REQUENTLY_GOODS_ERROR = 308100;//话费充值--相关信息

    /**
     * 309100 to 309104 are consecutive literals, none derived from another field.
     */
    public static final Integer EDITOR_EXAMPAPER_NOTEXIST = 309100;

    public static final Integer EDITOR_EXAMPAPER_ERROR = 309101;//无权看试卷

    public static final Integer EDITOR_EXAMPAPER_SUB_ERROR = 309102;//提交组题试卷试题2

    public static final Integer EDITOR_EXAMPAPER_TEST_SUB_ERROR = 309103;//组题试卷试题未删除

    public static final Integer EDITOR_EXAMPAPER_DELETE_ERROR = 309104;

    /**
     * Bare code 310100 with no sub-codes.
     */
    public static final Integer SERVER_FORBIDDEN = 310100; //无权访问

    public static final Integer GOODVOICE_ERROR = 311100;//名师演读

    public static final Integer SIGNUPADDTIONALINFO_ERROR = 312100;//查询绑定码相关信息错误

    /**
     * Start of a run of consecutive literals from 313100 to 313164. Codes named REGISTER_,
     * LOGOUT_, NOT_FIND_ and SOUTH further down belong to this run by value.
     */
    public static final Integer DUBBINGFIELDSECTION = 313100;//返回配音相关项错误

    public static final Integer DUBBING_IS_NOT_MORE = 313101;//该班级已存在，不能重复添加

    public static final Integer DUBBING_HOT_EVERY_ERROR = 313102;//每周热点有问题

    public static final Integer DUBBING_TYPE_ERROR = 313103;//配音类型查询错误

    public static final Integer DUBBING_MATERIAL_ERROR = 313104;//查询配音素材列表错误

    public static final Integer DUBBING_RANK_LIST_ERROR = 313105;//查询排行榜列表通用错误

    public static final Integer DUBBING_RANK_LIST_RUBID_ERROR = 313106;//查询排行榜传递绑定码为空

    public static final Integer DUBBING_SEARCH_RUBID_ERROR = 313107;//查询配音作品传递绑定码为空

    public static final Integer DUBBING_CONST_DATA_ERROR = 313108;//查询配音中的特殊常量

    public static final Integer DUBBING_DUBBYDUBID_ERROR = 313109;//获取配音作品、评论错误

    public static final Integer DUBBING_PEOPLECOUNT_ERROR = 313110;//配音相关总数

    public static final Integer DUBBING_CONST_CRITIC_ERROR =313111;//批量添加作品评论获取枚举类型错误

    public static final Integer DUBBING_DUBBING_CRITIC_ERROR = 313112;//添加作品评论参数验证错误

    public static final Integer DUBBING_PALAYANDDUBCOUNT_ERROR = 313113;//查询播放量和配音量错误

    public static final Integer DUBBING_DUBISCOLLECTION_ERROR = 313114;//查询配音收藏错误

    public static final Integer DUBBING_DELETECOLLECTION_ERROR = 313115;//删除配音收藏错误

    public static final Integer DUBBING_OPERATECOLLECTION_ERROR = 313116;//操作请求收藏错误

    public static final Integer DUBBING_NOTFOUNDDUBINFO_ERROR = 313117;//未查询到配音信息

    public static final Integer DUBBING_THEDUBISSHARE_ERROR = 313118;//该配音已经分享，不允许删除

    public static final Integer DUBBING_DELETEDUB_ERROR = 313119;//删除配音作品错误

    public static final Integer DUBBING_UPLOADDUBVOICE_ERROR = 313120;//上传参赛作品音频错误

    public static final Integer DUBBING_CRITICCOMMENTTYPE_ERROR = 313121;//获取评论类型错误

    public static final Integer DUBBING_ADDCRITIC_ERROR = 313122;//新增评论错误

    public static final Integer DUBBING_GETOWNDUBS_ERROR = 313123;//查询我的配音作品列表错误

    public static final Integer DUBBING_GETOWNFAVORITE_ERROR = 313124;//查询我的收藏错误

    public static final Integer DUBBING_NOTREPLACE_ERROR = 313125;//朗读值不能替换

    public static final Integer DUBBING_OPERATESUPPORT_ERROR = 313126;//为配音作品点赞错误

    public static final Integer DUBBING_CLASSNOTEXISTS_ERROR = 313127;//班级不存在

    public static final Integer DUBBING_TIME_ERROR = 313128;//所选时间小于当前时间

    public static final Integer DUBBING_DUBPUBLIC_ERROR = 313129;//校本课程已存在

    public static final Integer DUBBING_DUBPUBLICASSIGNMENT_ERROR = 313130;//当天作业/已存在

    public static final Integer DUBBING_DUBHOMEWORKSTATE_ERROR = 313131;//获取练习配音列表错误

    public static final Integer DUBBING_DUBCHECKHOMEWORK_ERROR = 313132;//练习批改错误

    public static final Integer DUBBING_DUBCHECKHOMEWORKDETAIL_ERROR = 313133;//获取作业详情错误

    public static final Integer DUBBING_ASSIGNMENTISDEL_ERROR = 313134;//校本作业已删除或未找到

    public static final Integer DUBBING_NOTHAVEAUTHFORASSIGNMENT_ERROR = 313135;//没有权限删除该作业，无权限

    public static final Integer DUBBING_DELDUBASSIGNMENT_ERROR = 313136;//删除作业错误

    /**
     * 313137 is not derived from REGISTER_ERROR. A change to the 300 base would leave it
     * unchanged.
     */
    public static final Integer REGISTER_ADDCLASS_ERROR = 313137;//识别码不是注册码

    public static final Integer REGISTER_STATEEDIT_ERROR = 313138;//修改状态错误

    /**
     * The constant carries only the number 313139. The rule about a type value from 1 to 3 in its
     * comment is not checked by anything in this class.
     */
    public static final Integer LOGOUT_STATEEDIT_ERROR = 313139;//logouttype必须在1~3属于用户类型！

    public static final Integer LOGOUT_REGISTER_CLASSES_ERROR = 313140;//班级只能有一位老师注销，不能从新学年班级列表中删除！

    public static final Integer NOT_FIND_ADDCLASS_ERROR = 313141;//班级表中无当年新添加的班级

    public static final Integer NOT_FIND_CLASS_ERROR = 313142;//老师和班级的关系表（soclass）没有找到相关数据

    public static final Integer NOT_HAVE_PERMISSION_ERROR = 313143;//没有权限！

    /**
     * The sequence continues one step at a time: 313144 through 313149 are the tag and report
     * codes.
     */
    public static final Integer CLASSES_WEEKLY_AND_MOTHLY_REPORT_ERROR = 313144;//查询班级周/月报错误

    public static final Integer EXAMPAPERTAG_ERROR = 313145;//添加试卷标签错误

    public static final Integer EXAMPAPERTAGROOTMENUS_ERROR = 313146;//查询添加试卷标签一级目录错误

    public static final Integer GETEXAMPAPERTAGS_ERROR = 313147;//查询所有标签错误

    public static final Integer EXAMPAPERANDTAGRELATIVE_ERROR = 313148;//给试卷添加标签错误

    public static final Integer EXAMPAPERTAGFORGETEXAMPAPERS_ERROR = 313149;//查询试卷标签错误

    public static final Integer DUBBING_DUBBINGGETALLREGIONTYPE_ERROR = 313150;//获取绑定码所有的省市县

    /**
     * 313151 to 313154 continue the same sequence.
     */
    public static final Integer CLASSLEVELISNULL_ERROR = 313151;//班级levelId为空，没有找到初级中级高级试卷

    public static final Integer ExamPaperTagsForType_ERROR = 313152;//父级别找不到，子集返回为空！

    public static final Integer ExamPaperTags_ERROR = 313153;//该标签没有子级什么都不用返回！

    public static final Integer ExamPaperTagsCondition_ERROR = 313154;//一级标签返回为空，二级就不需要了！

    public static final Integer School_Account_ERROR = 313155;//查询学校用户错误，该学校无此用户！

    public static final Integer Library_Account_ERROR = 313156;//查询图书馆用户错误，该用户无此用户！

    /**
     * 313157 to 313164 close the +1 run that began at 313100.
     */
    public static final Integer SOUTHEXAMPAPERLIST_ERROR = 313157;//南方试卷列表查询错误，没有试卷！

    public static final Integer SOUTHEXAMPAPERASSIGN_ERROR = 313158;//南方试卷列表查询错误，试卷已被删除或者无法查询！

    public static final Integer SOUTHACTIVEISNOTACTIVE_ERROR = 313159;//该学生激活错误，请查询本班是否有此学生以及该激活码是否激活！

    public static final Integer SOUTHACTIVEISNOTACTIVE_USED_ERROR = 313160;//该学生激活错误，该激活码已经被使用！

    public static final Integer SOUTHACTIVEISNOTACTIVE_NOT_EXISTS_ERROR = 313161;//查询激活码错误，激活码在系统中不存在！

    public static final Integer SOUTHACTIVEISNOTACTIVE__ERROR = 313162;//查询激活码错误，该激活码已經被使用！

    public static final Integer SOUTHACTIVEISNOTACTIVE_OUTDATE_ERROR = 313163;//查询激活码错误，该激活码已經過期！

    public static final Integer SOUTHLESSONTREE_ERROR = 313164;//每个班级都是一棵树，只有统一版本才有统一课本树！

    /**
     * Starts a second run at 313200. No field here holds 313201 or 313202, and AutoPage_ERROR
     * already takes 313206, so the next free value after this group is 313207.
     */
    public static final Integer CLASSROOMWORD_ERROR = 313200;//课堂模式的跟读单词没有单元错误

    public static final Integer SYNCHRONIZEDPRACTICESHARE_ERROR = 313203;//同步练习分享异常！

    public static final Integer GETSEARCHTAG_ERROR = 313204;//检索标签获取失败

    /**
     * 313205 is the highest value in this group declared in this order.
     */
    public static final Integer GETSEARCHVIDEOSTATIC_ERROR = 313205;//获取搜索跟读情况失败

}
