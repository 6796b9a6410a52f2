-- Main database (PostgreSQL): one table per entity class that the DAOs store or read, named as the
-- entity in lower case, with its fields as columns. Loaded by db/create.sh.

CREATE TABLE achivement (
  achivementid bigserial PRIMARY KEY,
  uid bigint,
  achivetype varchar(4000),
  pointcasetype integer,
  objectid integer,
  score double precision,
  accuracy double precision,
  fluent double precision,
  integrity double precision,
  content varchar(4000),
  jcontent varchar(4000),
  created timestamp,
  uuid varchar(4000),
  areaid integer
);
CREATE TABLE admin (
  adminid bigserial PRIMARY KEY,
  truename varchar(4000),
  nickname varchar(4000),
  areaid integer,
  recognizecode varchar(4000),
  cellphone varchar(4000),
  telephone varchar(4000),
  email varchar(4000),
  password varchar(4000),
  roletype integer,
  status integer,
  source integer,
  schoolid bigint,
  starttime timestamp,
  endtime timestamp
);
CREATE TABLE adminoperlog (
  logid serial PRIMARY KEY,
  type integer,
  description varchar(4000),
  adminid bigint,
  orderno varchar(4000),
  created timestamp
);
CREATE TABLE adminownarea (
  adminid bigint,
  areaid integer,
  type integer
);
CREATE TABLE adminownschool (
  adminid bigint,
  areaid integer,
  schoolid bigint
);
CREATE TABLE adminruleother (
  adminid bigint,
  subadminid bigint,
  roletype integer
);
CREATE TABLE area (
  areaid serial PRIMARY KEY,
  areaname varchar(4000),
  parentid integer,
  server varchar(4000),
  port integer
);
CREATE TABLE assigncomm (
  assigncommid serial PRIMARY KEY,
  assignmentid integer,
  objectid bigint,
  toobject integer,
  teacherid bigint,
  voice varchar(4000),
  voicelen integer,
  description varchar(4000),
  status integer
);
CREATE TABLE assigndetail (
  assigndetailid serial PRIMARY KEY,
  assignmentid integer,
  assigntype varchar(4000),
  unitid integer,
  lessonid integer,
  title varchar(4000),
  areaid integer
);
CREATE TABLE assigntoclass (
  assignmentid integer,
  classesid bigint,
  areaid integer
);
CREATE TABLE assignment (
  assignmentid serial PRIMARY KEY,
  teacherid bigint,
  content varchar(4000),
  description varchar(4000),
  assigntype varchar(4000),
  packagename varchar(4000),
  pointcasetypes smallint[],
  assigntime integer,
  starttime timestamp,
  endtime timestamp,
  created timestamp,
  status integer,
  areaid integer
);
CREATE TABLE badgecase (
  badgecaseid serial PRIMARY KEY,
  badgecasename varchar(4000),
  min integer,
  max integer
);
CREATE TABLE badgelog (
  badgelogid bigserial PRIMARY KEY,
  userid bigint,
  badgetype integer,
  badgecaseid integer,
  objectid integer,
  pointcasetype integer,
  areaid integer
);
CREATE TABLE bindinfo (
  uid bigint,
  usertype integer,
  openid varchar(4000),
  cellphone varchar(4000),
  type integer,
  status integer,
  created timestamp,
  areaid integer
);
CREATE TABLE blacklist (
  uid bigint,
  toperson bigint,
  areaid integer
);
CREATE TABLE classmessage (
  classmessageid serial PRIMARY KEY,
  content varchar(4000),
  teacherid bigint,
  starttime timestamp,
  endtime timestamp,
  status integer,
  source integer,
  isexam integer,
  created timestamp,
  areaid integer
);
CREATE TABLE classownexam (
  classesid bigint,
  examid integer,
  areaid integer
);
CREATE TABLE classownhear (
  classesid bigint,
  examid integer,
  areaid integer
);
CREATE TABLE classownmate (
  classesid bigint,
  materialid integer,
  areaid integer
);
CREATE TABLE classownmessage (
  classesid bigint,
  classmessageid integer,
  areaid integer
);
CREATE TABLE classownmodel (
  classesid bigint,
  examid integer,
  areaid integer,
  objecttype integer
);
CREATE TABLE classes (
  classesid bigserial PRIMARY KEY,
  classname varchar(4000),
  description varchar(4000),
  teacherid bigint,
  schoolid bigint,
  areaid integer,
  classlevel integer,
  schoolyear integer,
  classorder integer,
  classtype integer,
  status integer,
  source integer,
  created timestamp
);
CREATE TABLE comppaydetail (
  comppaydetailid bigserial PRIMARY KEY,
  comppayinfoid integer,
  orderid integer,
  classname varchar(4000),
  truename varchar(4000),
  recognizecode varchar(4000),
  amount integer,
  months integer,
  fees double precision,
  endtime timestamp,
  memo varchar(4000)
);
CREATE TABLE comppayinfo (
  comppayinfoid serial PRIMARY KEY,
  account varchar(4000),
  batchcode varchar(4000),
  remitter varchar(4000),
  remitmethod varchar(4000),
  remitdate timestamp,
  proxyer bigint,
  totaluser integer,
  totalamount integer,
  totalfees double precision,
  importer varchar(4000),
  finance varchar(4000),
  finandate timestamp,
  checker varchar(4000),
  checkdesc varchar(4000),
  checkdate timestamp,
  status integer,
  description varchar(4000),
  memo varchar(4000),
  created timestamp
);
CREATE TABLE connectlog (
  connectlogid bigserial PRIMARY KEY,
  uid bigint,
  starttime timestamp,
  endtime timestamp,
  timelength integer,
  areaid integer
);
CREATE TABLE deviceuselog (
  deviceuselogid bigserial PRIMARY KEY,
  uid bigint,
  devicecode varchar(4000),
  devicecodechivox varchar(4000),
  engine varchar(4000),
  areaid integer
);
CREATE TABLE dubcritic (
  commentid bigint,
  commenttype integer,
  uid bigint,
  dubid bigint,
  content varchar(4000),
  created timestamp
);
CREATE TABLE dubfavorite (
  uid bigint,
  dubid bigint,
  type varchar(4000),
  created timestamp
);
CREATE TABLE dubregion (
  type varchar(4000),
  value varchar(4000)
);
CREATE TABLE dubsupport (
  uid bigint,
  voiceid bigint,
  islike integer
);
CREATE TABLE dubuservoice (
  voiceid bigserial PRIMARY KEY,
  videoid bigint,
  uid bigint,
  voicename varchar(4000),
  draft varchar(4000),
  production varchar(4000),
  isshare integer,
  thirdpartylink varchar(4000),
  playcount integer,
  likecount integer,
  created timestamp,
  areaid integer
);
CREATE TABLE dubvideo (
  videoid bigserial PRIMARY KEY,
  videoname varchar(4000),
  video varchar(4000),
  sound varchar(4000),
  soundeffect varchar(4000),
  subtitle varchar(4000),
  videopic varchar(4000),
  description varchar(4000),
  summary varchar(4000),
  created timestamp,
  starttime varchar(4000),
  difficulty integer,
  source varchar(4000),
  crowd varchar(4000),
  label varchar(4000),
  keyword varchar(4000),
  copyrighter varchar(4000),
  playcount integer,
  dubcount integer,
  isteacher integer,
  assigntime integer,
  sentcount integer,
  timelength integer
);
CREATE TABLE dubvideodynamic (
  videoid bigint,
  dubcount integer,
  playcount integer
);
CREATE TABLE dubvideostatic (
  videoid bigint,
  videoname varchar(4000),
  video varchar(4000),
  sound varchar(4000),
  soundeffect varchar(4000),
  subtitle varchar(4000),
  videopic varchar(4000),
  description varchar(4000),
  summary varchar(4000),
  uploader varchar(4000),
  interpreter varchar(4000),
  reviser varchar(4000),
  producer varchar(4000),
  difficulty integer,
  source varchar(4000),
  copyrighter varchar(4000),
  crowd varchar(4000),
  type varchar(4000),
  label varchar(4000),
  keyword varchar(4000),
  status integer,
  priority integer,
  isteach integer,
  assigntime integer,
  sentcount integer,
  timelength integer,
  created timestamp,
  starttime timestamp
);
CREATE TABLE dubvideotag (
  tagid integer,
  videoid bigint,
  status integer,
  memo varchar(4000)
);
CREATE TABLE emoneylog (
  emoneylogid bigserial PRIMARY KEY,
  uid bigint,
  howmuch integer,
  description varchar(4000),
  areaid integer
);
CREATE TABLE editor_lesson (
  lessonid serial PRIMARY KEY,
  lessontype varchar(4000),
  lessonname varchar(4000),
  term varchar(4000),
  gradeid integer,
  assigntime integer,
  parentid integer,
  coursecode varchar(4000),
  description varchar(4000),
  orderid integer,
  status integer,
  bigicon varchar(4000),
  version varchar(4000),
  versionno integer,
  url varchar(4000),
  isrecommend integer,
  edittype varchar(4000)
);
CREATE TABLE editor_lessonpart (
  lessonpartid serial PRIMARY KEY,
  lessonid integer,
  title varchar(4000),
  description varchar(4000),
  background varchar(4000),
  orderid integer,
  status integer,
  ispage integer
);
CREATE TABLE editor_lessonrole (
  lessonroleid serial PRIMARY KEY,
  lessonid integer,
  name varchar(4000),
  rolecnname varchar(4000),
  usedgif varchar(4000),
  status integer
);
CREATE TABLE editor_sentence (
  sentenceid serial PRIMARY KEY,
  lessonpartid integer,
  lessonroleid integer,
  content varchar(4000),
  translate varchar(4000),
  origivoice varchar(4000),
  url varchar(4000),
  orderid integer,
  status integer
);
CREATE TABLE editor_words (
  wordsid serial PRIMARY KEY,
  lessonid integer,
  content varchar(4000),
  phonetic varchar(4000),
  picture varchar(4000),
  translate varchar(4000),
  example1 varchar(4000),
  example2 varchar(4000),
  example3 varchar(4000),
  status integer,
  coursecode varchar(4000),
  orderid integer
);
CREATE TABLE exam (
  examid serial PRIMARY KEY,
  examtype varchar(4000),
  isrecommend integer,
  title varchar(4000),
  description varchar(4000),
  exampapercount integer,
  exampapers varchar(4000),
  created timestamp,
  starttime timestamp,
  endtime timestamp,
  isnetexam integer,
  isoral integer,
  teacherid bigint,
  status integer,
  assigntime integer,
  type integer
);
CREATE TABLE examanswer (
  examanswerid bigserial PRIMARY KEY,
  userid bigint,
  examid integer,
  examtype varchar(4000),
  exampaperid integer,
  part1origiscore integer,
  part1score integer,
  part1truescore integer,
  accuracy integer,
  fluent integer,
  integrity integer,
  part1content varchar(4000),
  part2origiscore integer,
  part2score integer,
  part2truescore integer,
  part2content varchar(4000),
  origiscore double precision,
  score double precision,
  truescore double precision,
  created timestamp,
  areaid integer,
  machinescore double precision,
  humanscore double precision,
  paperfile varchar(4000),
  md5code varchar(4000),
  content varchar(4000)
);
CREATE TABLE examansweranaly (
  classesid bigint,
  examid bigint,
  guid varchar(4000),
  exampaperid integer,
  parttype integer,
  totalperson integer,
  totalscore double precision,
  avgscore double precision,
  analysis text,
  created timestamp
);
CREATE TABLE exampaper (
  exampaperid serial PRIMARY KEY,
  authortype varchar(4000),
  teacherid bigint,
  examlevel integer,
  title varchar(4000),
  isrecommend integer,
  part1text varchar(4000),
  part1voice varchar(4000),
  part1origiscore integer,
  part2text varchar(4000),
  part2voice varchar(4000),
  part2question varchar(4000),
  part2eachorigiscore integer,
  totalscore double precision,
  status integer,
  areaid integer,
  machinescore double precision,
  humanscore double precision,
  usedarea integer,
  paperfile varchar(4000),
  md5code varchar(4000),
  content varchar(4000),
  isoral integer,
  assigntime integer,
  examtags varchar(255)[]
);
CREATE TABLE exampaperauth (
  exampaperid integer,
  objectid bigint,
  objecttype integer
);
CREATE TABLE exampapertag (
  tagid integer,
  exampaperid integer,
  status integer,
  memo varchar(4000),
  created timestamp
);
CREATE TABLE finishassignstat (
  uid bigint,
  assignmentid integer,
  content varchar(4000),
  lessoncount integer,
  finlessoncount integer,
  completecount integer,
  created timestamp,
  howmuch integer,
  maxscore double precision,
  avgscore double precision,
  areaid integer,
  uuid varchar(4000),
  issign integer,
  recognizecode varchar(4000),
  jcontent varchar(4000)
);
CREATE TABLE finishexamstat (
  uid bigint,
  examid integer,
  exampaperid integer,
  score double precision,
  truescore double precision,
  areaid integer,
  howmuch integer,
  avgscore double precision,
  maxscoretime timestamp,
  lasttime timestamp,
  bigquesscore varchar(4000)
);
CREATE TABLE finishlessonstat (

);
CREATE TABLE finishwordsstat (

);
CREATE TABLE followship (
  befollower bigint,
  follower bigint,
  isclassmate integer,
  areaid integer
);
CREATE TABLE goods (
  goodsid serial PRIMARY KEY,
  goodsname varchar(4000),
  lessonid integer,
  goodslevel integer,
  wordcount integer,
  price integer,
  description varchar(4000),
  isrecomm integer,
  goodspic varchar(4000),
  memo varchar(4000),
  rebate integer,
  tradeprice integer,
  trymonths integer,
  isout integer
);
CREATE TABLE goodsauthlog (
  adminid bigint,
  uid bigint,
  authtype integer,
  objecttype integer,
  objectid bigint,
  goods varchar(4000),
  starttime timestamp,
  endtime timestamp,
  description varchar(4000),
  created timestamp
);
CREATE TABLE goodsownpackage (
  goodsid integer,
  lessonid integer,
  coursetype varchar(4000)
);
CREATE TABLE goodspricedefi (
  schoolid bigint,
  goodsid integer,
  years integer,
  price integer,
  amount integer,
  description varchar(4000),
  starttime timestamp,
  endtime timestamp,
  choosemark boolean,
  goodsname varchar(4000)
);
CREATE TABLE hearanswer (
  examanswerid bigint,
  userid bigint,
  examid integer,
  examtype varchar(4000),
  hearpaperid integer,
  score double precision,
  answerdetail varchar(4000),
  created timestamp,
  areaid integer,
  origiscore double precision,
  truescore double precision
);
CREATE TABLE hearexam (
  examid serial PRIMARY KEY,
  examtype varchar(4000),
  title varchar(4000),
  description varchar(4000),
  hearpaperid integer,
  isnetexam integer,
  isrecommend integer,
  teacherid bigint,
  starttime timestamp,
  endtime timestamp
);
CREATE TABLE hearpackage (
  hearpaperid integer,
  hearpapername varchar(4000),
  description varchar(4000),
  packagename varchar(4000),
  version varchar(4000),
  versionno integer,
  md5code varchar(4000)
);
CREATE TABLE hearpaper (
  hearpaperid serial PRIMARY KEY,
  title varchar(4000),
  subtitle varchar(4000),
  content varchar(4000),
  examlevel integer,
  teacherid bigint,
  areaid integer,
  status integer,
  memo varchar(4000)
);
CREATE TABLE hearpaperauth (
  hearpaperid integer,
  objectid bigint,
  objecttype integer
);
CREATE TABLE hearpaperdetail (
  paperdetailid serial PRIMARY KEY,
  paperquesid integer,
  title varchar(4000),
  picture varchar(4000),
  orderno integer,
  preorder varchar(4000),
  isright integer,
  status integer
);
CREATE TABLE leavemessmaster (
  uid bigint,
  welcome varchar(4000),
  visitcount integer,
  messagecount integer,
  quietcount integer,
  areaid integer
);
CREATE TABLE leavemessage (
  leavemessageid serial PRIMARY KEY,
  uid bigint,
  toperson bigint,
  created timestamp,
  isquiet integer,
  content varchar(4000),
  areaid integer
);
CREATE TABLE lesson (
  lessonid serial PRIMARY KEY,
  lessontype varchar(4000),
  lessonname varchar(4000),
  parentid integer,
  coursecode varchar(4000),
  description varchar(4000),
  orderid integer,
  status integer,
  bigicon varchar(4000),
  version varchar(4000),
  versionno integer,
  url varchar(4000),
  isrecommend integer,
  parentname varchar(4000),
  packagepic varchar(4000),
  packagename varchar(4000),
  coursetype varchar(4000),
  assigntime integer,
  gradeid integer,
  term varchar(4000)
);
CREATE TABLE lessonpart (
  lessonpartid serial PRIMARY KEY,
  lessonid integer,
  title varchar(4000),
  description varchar(4000),
  background varchar(4000),
  orderid integer,
  status integer
);
CREATE TABLE lessonrole (
  lessonroleid serial PRIMARY KEY,
  lessonid integer,
  name varchar(4000),
  usedgif varchar(4000),
  status integer,
  rolecnname varchar(4000)
);
CREATE TABLE level (
  level varchar(4000),
  levelname varchar(4000),
  min integer,
  max integer
);
CREATE TABLE material (
  materialid serial PRIMARY KEY,
  teacherid bigint,
  title varchar(4000),
  content varchar(4000),
  picture varchar(4000),
  origivoice varchar(4000),
  status integer,
  isnetmate integer,
  areaid integer
);
CREATE TABLE modelanswer (
  examanswerid bigint,
  userid bigint,
  examid integer,
  exampaperid integer,
  origiscore double precision,
  score double precision,
  truescore double precision,
  created timestamp,
  areaid integer,
  machinescore double precision,
  humanscore double precision,
  paperfile varchar(4000),
  md5code varchar(4000),
  content varchar(4000),
  examguid varchar(4000),
  answerguid varchar(4000)
);
CREATE TABLE modelexam (
  examid serial PRIMARY KEY,
  title varchar(4000),
  description varchar(4000),
  exampapercount integer,
  exampapers varchar(4000),
  isoral integer,
  examguid varchar(4000),
  batchcode varchar(4000),
  teacherid bigint,
  starttime timestamp,
  endtime timestamp
);
CREATE TABLE orderinfo (
  orderinfoid serial PRIMARY KEY,
  uid bigint,
  amount integer,
  ispayed integer,
  isdeleted integer,
  payway integer,
  description varchar(4000),
  gains double precision,
  fees double precision,
  created timestamp,
  paytime timestamp,
  areaid integer,
  paynumber varchar(4000),
  channel integer,
  orderno varchar(4000)
);
CREATE TABLE orderowngoods (
  orderowngoodsid serial PRIMARY KEY,
  orderinfoid integer,
  goodsid integer,
  years integer,
  price integer,
  amount integer,
  starttime timestamp,
  endtime timestamp,
  areaid integer
);
CREATE TABLE parameter (
  paraid serial PRIMARY KEY,
  paratype integer,
  paraint integer,
  paralong bigint,
  valueint integer,
  valuelong bigint,
  valuestr varchar(4000),
  starttime timestamp,
  created timestamp,
  status integer,
  description varchar(4000),
  memo varchar(4000)
);
CREATE TABLE phoneticcompare (
  phonetic varchar(4000),
  compare varchar(4000),
  memo varchar(4000)
);
CREATE TABLE pointcase (
  pointcaseid serial PRIMARY KEY,
  min integer,
  max integer,
  point integer,
  emoney integer
);
CREATE TABLE pointlog (
  pointlogid bigserial PRIMARY KEY,
  uid bigint,
  pointcasetype integer,
  objectid integer,
  pointcaseid integer,
  point integer,
  created timestamp,
  areaid integer
);
CREATE TABLE pronostat (
  uid bigint,
  aispeech varchar(4000),
  totalscore double precision,
  totalnum integer,
  areaid integer
);
CREATE TABLE proxyerbill (
  proxyerbillid serial PRIMARY KEY,
  proxyer bigint,
  created timestamp,
  payedfee double precision,
  payedtime timestamp,
  payedmethod varchar(4000),
  memo varchar(4000),
  finanpic varchar(4000),
  status integer,
  checkdesc varchar(4000),
  checkdate timestamp,
  checker bigint
);
CREATE TABLE proxyerfee (
  proxyerfeeid serial PRIMARY KEY,
  proxyer bigint,
  starttime timestamp,
  endtime timestamp,
  netamount double precision,
  netfee double precision,
  cashamount double precision,
  cashfee double precision,
  otherfee double precision,
  firstfee double precision,
  memo varchar(4000),
  importer bigint,
  created timestamp,
  finance bigint,
  finandesc varchar(4000),
  finandate timestamp,
  checker bigint,
  checkdesc varchar(4000),
  checkdate timestamp,
  status integer,
  annex varchar(4000)
);
CREATE TABLE race (
  raceid serial PRIMARY KEY,
  racename varchar(4000),
  holder varchar(4000),
  racetype integer,
  description varchar(4000),
  starttime timestamp,
  endtime timestamp,
  joinrace varchar(4000),
  credential varchar(4000),
  badge varchar(4000),
  reward varchar(4000),
  timelength integer,
  content varchar(4000),
  status integer,
  created timestamp,
  raceareaid integer,
  origivoice varchar(4000),
  banner varchar(4000),
  title varchar(4000),
  grouplevel integer,
  way integer,
  wayid bigint,
  maxcount integer,
  prepeople integer,
  grades smallint[],
  jfield text
);
CREATE TABLE racemaxscore (
  raceid integer,
  uid bigint,
  maxscore double precision,
  created timestamp,
  racescoreid bigint,
  avgscore double precision
);
CREATE TABLE racescore (
  racescoreid bigserial PRIMARY KEY,
  uid bigint,
  raceid integer,
  score double precision,
  ismax integer,
  accuracy double precision,
  fluent double precision,
  integrity double precision,
  content varchar(4000),
  created timestamp,
  areaid integer,
  uuid varchar(4000),
  way integer,
  wayid bigint
);
CREATE TABLE racespeech (
  racespeechid serial PRIMARY KEY,
  uid bigint,
  raceid integer,
  content varchar(4000),
  status integer,
  areaid integer
);
CREATE TABLE refundlog (
  refundlogid serial PRIMARY KEY,
  truename varchar(4000),
  paytype integer,
  amount integer,
  endtime timestamp,
  recognizecode varchar(4000),
  orderno varchar(4000),
  years integer,
  paywaydesc varchar(4000),
  description varchar(4000),
  importer varchar(4000),
  importerid bigint,
  created timestamp,
  finance varchar(4000),
  finandesc varchar(4000),
  finandate timestamp,
  checker varchar(4000),
  checkdesc varchar(4000),
  checkdate timestamp,
  status integer,
  finisher varchar(4000),
  finishdate timestamp,
  memo varchar(4000),
  finanpic varchar(4000),
  finishpic varchar(4000)
);
CREATE TABLE register (
  cellphone varchar(4000),
  password varchar(4000),
  truename varchar(4000),
  recognizecode varchar(4000)
);
CREATE TABLE replymessage (
  replymessageid serial PRIMARY KEY,
  uid bigint,
  leavemessageid integer,
  created timestamp,
  isquiet integer,
  content varchar(4000),
  areaid integer
);
CREATE TABLE school (
  schoolid bigserial PRIMARY KEY,
  schoolname varchar(4000),
  areaid integer,
  address varchar(4000),
  contactor varchar(4000),
  telephone varchar(4000),
  cellphone varchar(4000),
  url varchar(4000),
  description varchar(4000),
  orderid integer,
  servicefee integer,
  status integer
);
CREATE TABLE schoolownrace (
  schoolid bigint,
  raceid integer,
  areaid integer
);
CREATE TABLE schooluser (
  schooluserid bigserial PRIMARY KEY,
  schoolid bigint,
  areaid integer,
  name varchar(4000),
  code varchar(4000),
  type integer,
  status integer,
  devicecode varchar(4000),
  cpuno varchar(4000),
  ifactivity integer,
  activitytime timestamp,
  padcode varchar(4000),
  padactivity integer,
  padactivtime timestamp
);
CREATE TABLE sentence (
  sentenceid serial PRIMARY KEY,
  lessonpartid integer,
  lessonroleid integer,
  orderid integer,
  content varchar(4000),
  translate varchar(4000),
  origivoice varchar(4000),
  url varchar(4000),
  status integer
);
CREATE TABLE signupadditionalinfo (
  schoolname varchar(4000)
);
CREATE TABLE student (
  studentid bigserial PRIMARY KEY,
  recognizecode varchar(4000),
  code varchar(4000),
  password varchar(4000),
  truename varchar(4000),
  nickname varchar(4000),
  gender integer,
  avatar varchar(4000),
  signature varchar(4000),
  email varchar(4000),
  cellphone varchar(4000),
  telephone varchar(4000),
  address varchar(4000),
  areaid integer,
  source integer,
  status integer,
  jdtoken varchar(4000),
  lastsignin timestamp
);
CREATE TABLE studentownclass (
  studentid bigint,
  classesid bigint,
  areaid integer,
  isdelegate integer,
  status integer
);
CREATE TABLE systemmessage (
  systemmessageid serial PRIMARY KEY,
  messagetype integer,
  title varchar(4000),
  content varchar(4000),
  sysmesspic varchar(4000),
  mobilpic varchar(4000),
  url varchar(4000),
  mobilurl varchar(4000),
  innerurl varchar(4000),
  starttime timestamp,
  endtime timestamp,
  status integer,
  visibility integer,
  regionvisibility integer,
  bannerareaids varchar(4000),
  bannerschoolids varchar(4000),
  jcontent text
);
CREATE TABLE tasklog (

);
CREATE TABLE teacher (
  teacherid bigserial PRIMARY KEY,
  loginno varchar(4000),
  recognizecode varchar(4000),
  password varchar(4000),
  truename varchar(4000),
  nickname varchar(4000),
  gender integer,
  avatar varchar(4000),
  signature varchar(4000),
  email varchar(4000),
  cellphone varchar(4000),
  telephone varchar(4000),
  address varchar(4000),
  schoolid bigint,
  areaid integer,
  issuper integer,
  source integer,
  status integer,
  jdtoken varchar(4000),
  lastsignin timestamp
);
CREATE TABLE teacherownexam (
  teacherid bigint,
  examid integer,
  areaid integer
);
CREATE TABLE transfer (
  transferid serial PRIMARY KEY,
  studentid bigint,
  sourceclassid bigint,
  sourcedate timestamp,
  targetclassid bigint,
  targetdate timestamp,
  areaid integer,
  status integer
);
CREATE TABLE univachivement (
  achivementid serial PRIMARY KEY,
  uid bigint,
  achivetype varchar(4000),
  objectid integer,
  pointcasetype integer,
  score double precision,
  accuracy double precision,
  fluent double precision,
  integrity double precision,
  content varchar(4000),
  areaid integer,
  uuid varchar(4000),
  created timestamp
);
CREATE TABLE univassigncomm (
  assigncommid serial PRIMARY KEY,
  assignmentid integer,
  teacherid bigint,
  toobject integer,
  objectid bigint,
  description varchar(4000),
  voice varchar(4000),
  voicelen integer,
  status integer
);
CREATE TABLE univassigndetail (
  assigndetailid serial PRIMARY KEY,
  assignmentid integer,
  assigntype varchar(4000),
  lessonid integer,
  unitid integer,
  title varchar(4000),
  areaid integer
);
CREATE TABLE univassigntoclass (
  assignmentid integer,
  classesid bigint,
  areaid integer
);
CREATE TABLE univassignment (
  assignmentid serial PRIMARY KEY,
  teacherid bigint,
  assigntype varchar(4000),
  content varchar(4000),
  description varchar(4000),
  packagename varchar(4000),
  starttime timestamp,
  endtime timestamp,
  created timestamp,
  areaid integer,
  status integer
);
CREATE TABLE univbadgelog (
  badgelogid serial PRIMARY KEY,
  userid bigint,
  badgecaseid integer,
  badgetype integer,
  pointcasetype integer,
  objectid integer,
  areaid integer
);
CREATE TABLE univcateowngoods (
  cateid integer,
  goodsid integer,
  ishot integer
);
CREATE TABLE univclassmessage (
  classmessageid serial PRIMARY KEY,
  teacherid bigint,
  content varchar(4000),
  starttime timestamp,
  endtime timestamp,
  created timestamp,
  areaid integer,
  status integer
);
CREATE TABLE univclassownexam (
  classesid bigint,
  examid integer,
  areaid integer,
  objecttype integer
);
CREATE TABLE univclassownhear (
  classesid bigint,
  examid integer,
  areaid integer
);
CREATE TABLE univclassownmate (
  classesid bigint,
  materialid integer,
  areaid integer
);
CREATE TABLE univclassownmessage (
  classesid bigint,
  classmessageid integer,
  areaid integer
);
CREATE TABLE univclasses (
  classesid bigserial PRIMARY KEY,
  classname varchar(4000),
  teacherid bigint,
  schoolid bigint,
  classtype integer,
  classlevel integer,
  classorder integer,
  schoolyear integer,
  description varchar(4000),
  areaid integer,
  source integer,
  status integer
);
CREATE TABLE univconnectlog (
  connectlogid serial PRIMARY KEY,
  uid bigint,
  created timestamp,
  endtime timestamp,
  timelength integer,
  areaid integer
);
CREATE TABLE univdaysent (
  theday varchar(4000),
  sentence varchar(4000),
  translate varchar(4000),
  origivoice varchar(4000),
  annotation varchar(4000),
  example1 varchar(4000),
  translate1 varchar(4000),
  example2 varchar(4000),
  translate2 varchar(4000),
  example3 varchar(4000),
  translate3 varchar(4000)
);
CREATE TABLE univdeviceuselog (
  deviceuselogid serial PRIMARY KEY,
  uid bigint,
  devicecode varchar(4000),
  devicecodechivox varchar(4000),
  created timestamp,
  areaid integer,
  engine varchar(4000)
);
CREATE TABLE univemoneylog (
  emoneylogid serial PRIMARY KEY,
  uid bigint,
  howmuch integer,
  description varchar(4000),
  created timestamp,
  areaid integer
);
CREATE TABLE univexam (
  examid serial PRIMARY KEY,
  examtype varchar(4000),
  isrecommend integer,
  title varchar(4000),
  description varchar(4000),
  exampapercount integer,
  exampapers varchar(4000),
  created timestamp,
  starttime timestamp,
  endtime timestamp,
  isnetexam integer,
  isoral integer,
  teacherid bigint
);
CREATE TABLE univexamanswer (
  examanswerid serial PRIMARY KEY,
  userid bigint,
  examid integer,
  examtype varchar(4000),
  exampaperid integer,
  part1origiscore integer,
  part1score integer,
  part1truescore integer,
  accuracy integer,
  fluent integer,
  integrity integer,
  part1content varchar(4000),
  part2origiscore integer,
  part2score integer,
  part2truescore integer,
  part2content varchar(4000),
  origiscore double precision,
  score double precision,
  truescore double precision,
  created timestamp,
  areaid integer,
  machinescore double precision,
  humanscore double precision,
  paperfile varchar(4000),
  md5code varchar(4000),
  content varchar(4000)
);
CREATE TABLE univexampaper (
  exampaperid serial PRIMARY KEY,
  authortype varchar(4000),
  teacherid bigint,
  examlevel integer,
  title varchar(4000),
  isrecommend integer,
  part1text varchar(4000),
  part1voice varchar(4000),
  part1origiscore integer,
  part2text varchar(4000),
  part2voice varchar(4000),
  part2question varchar(4000),
  part2eachorigiscore integer,
  totalscore integer,
  status integer,
  areaid integer
);
CREATE TABLE univexampaperauth (
  objectid bigint,
  exampaperid integer,
  objecttype integer
);
CREATE TABLE univfinishlessonstat (
  uid bigint,
  unitid integer,
  content varchar(4000),
  lessoncount integer,
  completecount integer,
  created timestamp,
  howmuch integer,
  maxscore double precision,
  avgscore double precision,
  areaid integer
);
CREATE TABLE univfinishwordsstat (
  uid bigint,
  unitid integer,
  content varchar(4000),
  wordscount integer,
  completecount integer,
  created timestamp,
  howmuch integer,
  maxscore double precision,
  avgscore double precision,
  areaid integer
);
CREATE TABLE univfollowship (
  befollower bigint,
  follower bigint,
  isclassmate integer,
  areaid integer
);
CREATE TABLE univgoodsauthlog (
  uid bigint,
  adminid bigint,
  objectid bigint,
  objecttype integer,
  goods varchar(4000),
  authtype integer,
  starttime timestamp,
  endtime timestamp,
  description varchar(4000)
);
CREATE TABLE univgoodscate (
  cateid serial PRIMARY KEY,
  catename varchar(4000),
  description varchar(4000),
  status integer
);
CREATE TABLE univhearanswer (
  examanswerid integer,
  userid bigint,
  examid integer,
  examtype varchar(4000),
  hearpaperid integer,
  answerdetail varchar(4000),
  score double precision,
  origiscore double precision,
  truescore double precision,
  areaid integer
);
CREATE TABLE univhearexam (
  examid serial PRIMARY KEY,
  teacherid bigint,
  title varchar(4000),
  description varchar(4000),
  examtype varchar(4000),
  hearpaperid integer,
  starttime timestamp,
  endtime timestamp,
  isnetexam integer,
  isrecommend integer
);
CREATE TABLE univhearpaperauth (
  hearpaperid integer,
  objectid bigint,
  objecttype integer
);
CREATE TABLE univmaterial (
  materialid serial PRIMARY KEY,
  teacherid bigint,
  title varchar(4000),
  content varchar(4000),
  picture varchar(4000),
  origivoice varchar(4000),
  isnetmate integer,
  areaid integer,
  status integer
);
CREATE TABLE univownlesson (
  schoolid bigint,
  goodsid integer,
  starttime timestamp,
  endtime timestamp,
  areaid integer,
  status integer
);
CREATE TABLE univownrace (
  schoolid bigint,
  raceid integer,
  areaid integer
);
CREATE TABLE univpointlog (
  pointlogid serial PRIMARY KEY,
  uid bigint,
  pointcaseid integer,
  pointcasetype integer,
  objectid integer,
  point integer,
  areaid integer
);
CREATE TABLE univpronostat (

);
CREATE TABLE univrace (
  raceid serial PRIMARY KEY,
  racename varchar(4000),
  holder varchar(4000),
  racetype integer,
  description varchar(4000),
  starttime timestamp,
  endtime timestamp,
  joinrace varchar(4000),
  credential varchar(4000),
  badge varchar(4000),
  reward varchar(4000),
  timelength integer,
  content varchar(4000),
  status integer,
  raceareaid integer,
  origivoice varchar(4000),
  banner varchar(4000),
  title varchar(4000),
  grouplevel integer,
  isplay integer
);
CREATE TABLE univracemaxscore (
  raceid integer,
  uid bigint,
  maxscore double precision,
  racescoreid integer,
  avgscore double precision
);
CREATE TABLE univracescore (
  racescoreid serial PRIMARY KEY,
  uid bigint,
  raceid integer,
  score double precision,
  accuracy double precision,
  fluent double precision,
  integrity double precision,
  ismax integer,
  content varchar(4000),
  uuid varchar(4000),
  areaid integer
);
CREATE TABLE univstudent (
  studentid bigserial PRIMARY KEY,
  recognizecode varchar(4000),
  password varchar(4000),
  truename varchar(4000),
  nickname varchar(4000),
  gender integer,
  avatar varchar(4000),
  signature varchar(4000),
  email varchar(4000),
  qq varchar(4000),
  cellphone varchar(4000),
  telephone varchar(4000),
  address varchar(4000),
  schoolid bigint,
  department varchar(4000),
  areaid integer,
  source integer,
  status integer,
  lastsignin timestamp
);
CREATE TABLE univstudentownclass (
  studentid bigint,
  classesid bigint,
  areaid integer,
  isdelegate integer,
  status integer
);
CREATE TABLE univsystemmessage (
  systemmessageid serial PRIMARY KEY,
  title varchar(4000),
  content varchar(4000),
  sysmesspic varchar(4000),
  status integer
);
CREATE TABLE univteacher (
  teacherid bigserial PRIMARY KEY,
  loginno varchar(4000),
  recognizecode varchar(4000),
  password varchar(4000),
  truename varchar(4000),
  nickname varchar(4000),
  gender integer,
  avatar varchar(4000),
  signature varchar(4000),
  email varchar(4000),
  cellphone varchar(4000),
  telephone varchar(4000),
  address varchar(4000),
  schoolid bigint,
  areaid integer,
  source integer,
  status integer,
  lastsignin timestamp
);
CREATE TABLE univteacherownexam (
  teacherid bigint,
  examid integer,
  areaid integer
);
CREATE TABLE univuserhonor (
  uid bigint,
  userlevel varchar(4000),
  levelname varchar(4000),
  totalpoint integer,
  totalmoney integer,
  totalscore double precision,
  studynum integer,
  studyduration integer,
  howmuch integer,
  goldmedalcount integer,
  silvermedalcount integer,
  bronzemedalcount integer,
  cupcount integer,
  flowercount integer,
  befollowcount integer,
  areaid integer
);
CREATE TABLE univwordachive (
  wordachiveid serial PRIMARY KEY,
  uid bigint,
  wordsid integer,
  pointcasetype integer,
  score integer,
  accuracy integer,
  fluent integer,
  integrity integer,
  content varchar(4000),
  areaid integer
);
CREATE TABLE university (
  schoolid bigserial PRIMARY KEY,
  schoolname varchar(4000),
  areaid integer,
  address varchar(4000),
  contactor varchar(4000),
  telephone varchar(4000),
  cellphone varchar(4000),
  url varchar(4000),
  description varchar(4000),
  server varchar(4000),
  port integer,
  status integer
);
CREATE TABLE usehelp (
  usehelpid serial PRIMARY KEY,
  title varchar(4000),
  description varchar(4000),
  importance integer,
  usehelppic varchar(4000),
  status integer
);
CREATE TABLE userhonor (
  uid bigint,
  userlevel varchar(4000),
  levelname varchar(4000),
  totalpoint integer,
  totalmoney integer,
  totalscore double precision,
  studynum integer,
  studyduration integer,
  howmuch integer,
  goldmedalcount integer,
  silvermedalcount integer,
  bronzemedalcount integer,
  cupcount integer,
  flowercount integer,
  befollowcount integer,
  areaid integer
);
CREATE TABLE userownlesson (
  uid bigint,
  goodsid integer,
  starttime timestamp,
  endtime timestamp,
  areaid integer,
  status integer
);
CREATE TABLE version (
  versionid serial PRIMARY KEY,
  versiontype integer,
  version varchar(4000),
  description varchar(4000)
);
CREATE TABLE versiondetail (
  pathfile varchar(4000),
  fileversion varchar(4000),
  operatype integer,
  comparetype integer,
  versionid integer,
  versiontype integer,
  md5code varchar(4000)
);
CREATE TABLE wordachive (
  wordachiveid bigserial PRIMARY KEY,
  uid bigint,
  pointcasetype integer,
  wordsid integer,
  score double precision,
  accuracy double precision,
  fluent double precision,
  integrity double precision,
  content varchar(4000),
  created timestamp,
  areaid integer
);
CREATE TABLE words (
  wordsid serial PRIMARY KEY,
  lessonid integer,
  content varchar(4000),
  phonetic varchar(4000),
  picture varchar(4000),
  translate varchar(4000),
  example1 varchar(4000),
  example2 varchar(4000),
  example3 varchar(4000),
  status integer,
  orderid integer,
  coursecode varchar(4000)
);
CREATE TABLE wrongbook (
  uid bigint,
  guid varchar(4000),
  parttype integer,
  exampaperid integer,
  examanswerid bigint,
  origiscore double precision,
  truescore double precision,
  multiques text,
  iscorrect integer,
  created timestamp,
  examid integer
);
CREATE TABLE wrongbookreco (
  wrongbookrecoid bigserial PRIMARY KEY,
  uid bigint,
  guid varchar(4000),
  origiscore double precision,
  truescore double precision,
  multiques varchar(4000),
  created timestamp,
  examid bigint
);
CREATE TABLE csquestion (
  csquestionid serial PRIMARY KEY,
  cslessonid integer,
  title varchar(4000),
  icontype integer,
  iconcolor varchar(4000),
  description varchar(4000),
  status integer,
  orderid integer,
  jfield text,
  typeurl varchar(4000),
  iconurl varchar(4000),
  extraiconurl varchar(4000),
  icons varchar(4000)
);
CREATE TABLE finishsouthstat (
  uid bigint,
  examid integer,
  exampaperid integer,
  score double precision,
  truescore double precision,
  areaid integer,
  howmuch integer,
  avgscore double precision,
  maxscoretime timestamp,
  lasttime timestamp,
  bigquesscore varchar(4000)
);
CREATE TABLE southactive (
  uid bigint,
  source integer,
  lessonid integer,
  years integer,
  activetime timestamp,
  endtime timestamp
);
CREATE TABLE southanswer (
  examanswerid bigint,
  uid bigint,
  exampaperid integer,
  devicetype varchar(4000),
  origiscore double precision,
  score double precision,
  truescore double precision,
  created timestamp,
  areaid integer,
  machinescore double precision,
  humanscore double precision,
  paperfile varchar(4000),
  md5code varchar(4000),
  content varchar(4000),
  papertype integer
);
CREATE TABLE southexam (
  examid serial PRIMARY KEY,
  teacherid bigint,
  title varchar(4000),
  description varchar(4000),
  exampapers varchar(4000),
  exampapercount integer,
  assigntime integer,
  created timestamp,
  starttime timestamp,
  endtime timestamp
);
CREATE TABLE southlessonsource (

);
CREATE TABLE southpaper (
  exampaperid integer,
  examlevel integer,
  title varchar(4000),
  totalscore double precision,
  status integer,
  machinescore double precision,
  humanscore double precision,
  paperfile varchar(4000),
  md5code varchar(4000),
  content varchar(4000),
  isoral integer,
  lessonid integer,
  papertype integer,
  orderid integer,
  assigntime integer
);

-- What the DAO groups' statements need beyond one table per entity: added tables, columns, sequences
-- and functions, by group.

-- 9-standin-jobs
-- Jobs 41, 75, 163, 167, 257: the rule tables that HonorSvr and UnivHonorSvr read by type
-- (PointCaseDao.getPointCasesByPointCaseType, BadgeCaseDao.getBadgeCasesByBadgeCaseType).
ALTER TABLE pointcase ADD COLUMN IF NOT EXISTS pointcasetype integer;
ALTER TABLE badgecase ADD COLUMN IF NOT EXISTS badgecasetype integer;

-- 10-users-accounts-logs
-- Users, accounts and logs DAOs: columns the statements need beyond the base schema.
ALTER TABLE signupadditionalinfo ADD COLUMN IF NOT EXISTS studentid bigint;
ALTER TABLE register ADD COLUMN IF NOT EXISTS usertype integer;
ALTER TABLE register ADD COLUMN IF NOT EXISTS status integer;
ALTER TABLE register ADD COLUMN IF NOT EXISTS isfirstlogin integer;
ALTER TABLE tasklog ADD COLUMN IF NOT EXISTS tasklogid serial;
-- activation codes of the south course: one row per code, uid set once it is used
ALTER TABLE southactive ADD COLUMN IF NOT EXISTS activecode varchar(4000);

-- 11-schools-classes
-- Additions for the schools, areas, classes and parameters statements.
-- The time a school was signed, read by the school increase statements.
ALTER TABLE school ADD COLUMN IF NOT EXISTS created timestamp DEFAULT now();
-- The study fee of an area, set by EditFeesByAreaSvr.
ALTER TABLE area ADD COLUMN IF NOT EXISTS fees double precision;
-- Columns that the transfer statements move to the new area (updateXOfAreaId).
ALTER TABLE finishlessonstat ADD COLUMN IF NOT EXISTS uid bigint;
ALTER TABLE finishlessonstat ADD COLUMN IF NOT EXISTS areaid integer;
ALTER TABLE finishwordsstat ADD COLUMN IF NOT EXISTS uid bigint;
ALTER TABLE finishwordsstat ADD COLUMN IF NOT EXISTS areaid integer;
ALTER TABLE dubcritic ADD COLUMN IF NOT EXISTS areaid integer;
-- The questions of the exam papers, with their tags, listed by getExamPaperDetails (试卷题目详情).
CREATE TABLE IF NOT EXISTS exampaperdetail (
  detailid serial PRIMARY KEY,
  exampaperid integer,
  parttype integer,
  difficult bigint,
  questiontitle varchar(4000),
  content varchar(4000),
  tags varchar(255)[]
);

-- 12-goods-orders-payments
-- Additions for the goods, orders and payments statements.
-- Who a price definition belongs to: schoolid holds a school (1), class (2) or area (3) id.
ALTER TABLE goodspricedefi ADD COLUMN IF NOT EXISTS type integer DEFAULT 1;
-- Extra settings of a price definition, as JSON text.
ALTER TABLE goodspricedefi ADD COLUMN IF NOT EXISTS jcontent varchar(4000);
-- Keys of the authorisation logs, read by getGoodsAuthLog and getUnivGoodsAuthLog.
ALTER TABLE goodsauthlog ADD COLUMN IF NOT EXISTS goodsauthlogid bigserial;
ALTER TABLE univgoodsauthlog ADD COLUMN IF NOT EXISTS goodsauthlogid bigserial;
ALTER TABLE univgoodsauthlog ADD COLUMN IF NOT EXISTS created timestamp DEFAULT now();
-- The resource packages (ResPackage) that goods contain, one per lesson and course type.
CREATE TABLE IF NOT EXISTS respackage (
  lessonid integer,
  coursetype varchar(4000),
  coursecode varchar(4000),
  version varchar(4000),
  versionno integer,
  packagepic varchar(4000),
  packagename varchar(4000),
  fullpackagename varchar(4000),
  packagetitle varchar(4000),
  mobilpic varchar(4000),
  language varchar(4000),
  iscn smallint,
  ispicture integer
);
-- Ids for category-goods links (getSeqUnivCateOwnGoods); the link table has no serial key.
CREATE SEQUENCE IF NOT EXISTS univcateowngoods_seq;

-- 13-account-stats
-- Tables and columns the account count, study statistics and operation statements need
-- beyond the base schema.

-- when a student account was made (the operation statistics count students made before a day)
ALTER TABLE student ADD COLUMN IF NOT EXISTS created timestamp DEFAULT now();
ALTER TABLE univstudent ADD COLUMN IF NOT EXISTS created timestamp DEFAULT now();

-- assignments of the question bank (xkw) and essay assignments, as the weekly work statistics
-- count them per class
CREATE TABLE IF NOT EXISTS xkw_assignment (assignmentid serial PRIMARY KEY);
ALTER TABLE xkw_assignment ADD COLUMN IF NOT EXISTS teacherid bigint;
ALTER TABLE xkw_assignment ADD COLUMN IF NOT EXISTS description varchar(4000);
ALTER TABLE xkw_assignment ADD COLUMN IF NOT EXISTS starttime timestamp;
ALTER TABLE xkw_assignment ADD COLUMN IF NOT EXISTS endtime timestamp;
ALTER TABLE xkw_assignment ADD COLUMN IF NOT EXISTS created timestamp;
ALTER TABLE xkw_assignment ADD COLUMN IF NOT EXISTS status integer;
ALTER TABLE xkw_assignment ADD COLUMN IF NOT EXISTS areaid integer;
CREATE TABLE IF NOT EXISTS xkw_assigntoclass (assignmentid integer, classesid bigint);
ALTER TABLE xkw_assigntoclass ADD COLUMN IF NOT EXISTS areaid integer;
CREATE TABLE IF NOT EXISTS essayassign (assignmentid serial PRIMARY KEY);
ALTER TABLE essayassign ADD COLUMN IF NOT EXISTS teacherid bigint;
ALTER TABLE essayassign ADD COLUMN IF NOT EXISTS description varchar(4000);
ALTER TABLE essayassign ADD COLUMN IF NOT EXISTS starttime timestamp;
ALTER TABLE essayassign ADD COLUMN IF NOT EXISTS endtime timestamp;
ALTER TABLE essayassign ADD COLUMN IF NOT EXISTS created timestamp;
ALTER TABLE essayassign ADD COLUMN IF NOT EXISTS status integer;
ALTER TABLE essayassign ADD COLUMN IF NOT EXISTS areaid integer;
CREATE TABLE IF NOT EXISTS classownessay (assignmentid integer, classesid bigint);
ALTER TABLE classownessay ADD COLUMN IF NOT EXISTS areaid integer;

-- 14-assignments
-- What the assignment, achievement and word statements need beyond the base schema.
-- assigndetail.number: how many readings of the lesson an assignment asks for (read by the
-- annotated AchivementDao SQL as a.number).
ALTER TABLE assigndetail ADD COLUMN IF NOT EXISTS number integer DEFAULT 1;
-- finishwordsstat: a user's word completion per unit, the same columns as univfinishwordsstat.
ALTER TABLE finishwordsstat ADD COLUMN IF NOT EXISTS uid bigint;
ALTER TABLE finishwordsstat ADD COLUMN IF NOT EXISTS unitid integer;
ALTER TABLE finishwordsstat ADD COLUMN IF NOT EXISTS content varchar(4000);
ALTER TABLE finishwordsstat ADD COLUMN IF NOT EXISTS wordscount integer;
ALTER TABLE finishwordsstat ADD COLUMN IF NOT EXISTS completecount integer;
ALTER TABLE finishwordsstat ADD COLUMN IF NOT EXISTS created timestamp;
ALTER TABLE finishwordsstat ADD COLUMN IF NOT EXISTS howmuch integer;
ALTER TABLE finishwordsstat ADD COLUMN IF NOT EXISTS maxscore double precision;
ALTER TABLE finishwordsstat ADD COLUMN IF NOT EXISTS avgscore double precision;
ALTER TABLE finishwordsstat ADD COLUMN IF NOT EXISTS areaid integer;
-- univwordachive.created: when the word was read (the yesterday statements select by it).
ALTER TABLE univwordachive ADD COLUMN IF NOT EXISTS created timestamp DEFAULT now();
-- finishwordsstat_refresh(): recounts finishwordsstat (per user and unit) for the users who read
-- words yesterday; FinishwordsStatDao.finishWordsStatByDbFunc calls it and gets 1 back.
CREATE OR REPLACE FUNCTION finishwordsstat_refresh() RETURNS integer AS $$
BEGIN
  DELETE FROM finishwordsstat f USING (
    SELECT DISTINCT x.uid, w.lessonid FROM wordachive x INNER JOIN words w ON w.wordsid = x.wordsid
    WHERE x.created >= current_date - 1 AND x.created < current_date) y
  WHERE f.uid = y.uid AND f.unitid = y.lessonid;
  INSERT INTO finishwordsstat (uid, unitid, content, wordscount, completecount, created, howmuch, maxscore, avgscore, areaid)
  SELECT x.uid, w.lessonid, max(u.lessonname), (SELECT count(*) FROM words w2 WHERE w2.lessonid = w.lessonid),
    count(DISTINCT x.wordsid), current_date - 1, count(*), coalesce(max(x.score), 0), coalesce(avg(x.score), 0), max(x.areaid)
  FROM wordachive x INNER JOIN words w ON w.wordsid = x.wordsid LEFT JOIN lesson u ON u.lessonid = w.lessonid
  WHERE x.created < current_date
    AND (x.uid, w.lessonid) IN (SELECT y.uid, v.lessonid FROM wordachive y INNER JOIN words v ON v.wordsid = y.wordsid
      WHERE y.created >= current_date - 1 AND y.created < current_date)
  GROUP BY x.uid, w.lessonid;
  RETURN 1;
END;
$$ LANGUAGE plpgsql;

-- 15-exams
-- What the exam, paper and answer statements need beyond the base schema.

-- modelanswer has no serial key; getSeqModelAnswer takes its ids from this sequence.
CREATE SEQUENCE IF NOT EXISTS modelanswer_examanswerid_seq;

-- Per-question analysis of mock exams, read by MockAnswerAnalyDao.getMockAnswerAnaly.
CREATE TABLE IF NOT EXISTS modelansweranaly (
  classesid bigint,
  examid bigint,
  guid varchar(4000),
  exampaperid integer,
  parttype integer,
  totalperson integer,
  totalscore double precision,
  avgscore double precision,
  analysis text,
  created timestamp
);

-- 16-hear-race
-- Listening exams and races: sequences for the tables whose ids the code takes from
-- getSeqX statements, and the answer/score time columns that the time-range queries read.
CREATE SEQUENCE IF NOT EXISTS hearanswer_examanswerid_seq;
CREATE SEQUENCE IF NOT EXISTS univhearanswer_examanswerid_seq;
ALTER TABLE univhearanswer ADD COLUMN IF NOT EXISTS created timestamp DEFAULT now();
ALTER TABLE univracescore ADD COLUMN IF NOT EXISTS created timestamp DEFAULT now();

-- 17-lessons
-- Tables and columns the lesson, material and lesson editor statements need beyond the
-- base schema.

-- courseware of a unit in the audio classroom (its questions are in csquestion)
CREATE TABLE IF NOT EXISTS cslesson (
  cslessonid serial PRIMARY KEY,
  unitid integer,
  title varchar(4000),
  status integer,
  orderid integer
);

-- the lesson completion statistic has the columns of univfinishlessonstat
ALTER TABLE finishlessonstat ADD COLUMN IF NOT EXISTS uid bigint;
ALTER TABLE finishlessonstat ADD COLUMN IF NOT EXISTS unitid integer;
ALTER TABLE finishlessonstat ADD COLUMN IF NOT EXISTS content varchar(4000);
ALTER TABLE finishlessonstat ADD COLUMN IF NOT EXISTS lessoncount integer;
ALTER TABLE finishlessonstat ADD COLUMN IF NOT EXISTS completecount integer;
ALTER TABLE finishlessonstat ADD COLUMN IF NOT EXISTS created timestamp;
ALTER TABLE finishlessonstat ADD COLUMN IF NOT EXISTS howmuch integer;
ALTER TABLE finishlessonstat ADD COLUMN IF NOT EXISTS maxscore double precision;
ALTER TABLE finishlessonstat ADD COLUMN IF NOT EXISTS avgscore double precision;
ALTER TABLE finishlessonstat ADD COLUMN IF NOT EXISTS areaid integer;

-- exam papers being edited (entity EditExamPaper); a row keeps the id of the paper it edits
CREATE TABLE IF NOT EXISTS editexampaper (
  exampaperid integer PRIMARY KEY,
  authortype varchar(4000),
  teacherid bigint,
  examlevel integer,
  title varchar(4000),
  isrecommend integer,
  part1text varchar(4000),
  part1voice varchar(4000),
  part1origiscore integer,
  part2text varchar(4000),
  part2voice varchar(4000),
  part2question varchar(4000),
  assigntime integer,
  part2eachorigiscore integer,
  totalscore double precision,
  status integer,
  areaid integer,
  machinescore double precision,
  humanscore double precision,
  usedarea integer,
  paperfile varchar(4000),
  md5code varchar(4000),
  content text,
  isoral integer,
  description varchar(4000),
  examtags varchar(255)[]
);

-- the phonetic comparison list that PhoneticDao reads (select * from phonetic_compare)
CREATE TABLE IF NOT EXISTS phonetic_compare (
  phonetic varchar(4000),
  compare varchar(4000),
  memo varchar(4000)
);

-- 18-messages-display
-- Display pages and messages: the private messages a teacher sends to a user, which the
-- annotated PrivateMessageDao reads (teacherid, uid, jfield, created, status).
CREATE TABLE IF NOT EXISTS privatemessage (
  privatemessageid serial PRIMARY KEY,
  teacherid bigint,
  uid bigint,
  jfield text,
  status integer,
  created timestamp DEFAULT now()
);

-- 19-honours
-- Honours, badges, points, help: additions the statements of these DAOs need.
-- When a badge, point or e-money log row was written (growth records count them by time).
ALTER TABLE badgelog ADD COLUMN IF NOT EXISTS created timestamp DEFAULT now();
ALTER TABLE univbadgelog ADD COLUMN IF NOT EXISTS created timestamp DEFAULT now();
ALTER TABLE univpointlog ADD COLUMN IF NOT EXISTS created timestamp DEFAULT now();
ALTER TABLE emoneylog ADD COLUMN IF NOT EXISTS created timestamp DEFAULT now();
-- university pronunciation totals, named as PronoStat's
ALTER TABLE univpronostat ADD COLUMN IF NOT EXISTS uid bigint;
ALTER TABLE univpronostat ADD COLUMN IF NOT EXISTS aispeech varchar(4000);
ALTER TABLE univpronostat ADD COLUMN IF NOT EXISTS totalscore double precision;
ALTER TABLE univpronostat ADD COLUMN IF NOT EXISTS totalnum integer;
ALTER TABLE univpronostat ADD COLUMN IF NOT EXISTS areaid integer;

-- 20-dubbing-south
-- Tables, columns and sequences the dubbing, south mock exam and synchronized practice
-- statements need beyond the base schema.

-- ids of new dubbing videos (getSeqDubVideoStatic), critics and user voices
CREATE SEQUENCE IF NOT EXISTS dubvideostatic_videoid_seq;
CREATE SEQUENCE IF NOT EXISTS dubcritic_commentid_seq;
-- a deleted user voice keeps its row with isdelete 1
ALTER TABLE dubuservoice ADD COLUMN IF NOT EXISTS isdelete integer DEFAULT 0;
-- the annotated DubVideoTagDao insert writes created
ALTER TABLE dubvideotag ADD COLUMN IF NOT EXISTS created timestamp;

-- south mock exams: an exam runs (status 1) until it is terminated (status 0)
ALTER TABLE southexam ADD COLUMN IF NOT EXISTS status integer DEFAULT 1;
-- the classes an exam is given to (ClassOwnSouthDto)
CREATE TABLE IF NOT EXISTS classownsouth (
  classesid bigint,
  areaid integer,
  examid integer,
  objecttype integer
);
-- a class's stored answer analysis of one paper of an exam, one row per part type (SouthAnswerAnaly)
CREATE TABLE IF NOT EXISTS southansweranaly (
  classesid bigint,
  examid integer,
  exampaperid integer,
  parttype integer,
  analysis text
);

-- synchronized practice (question bank assignments, SynchronizedPracticeDao): the assignment's
-- content and assign time, its questions and each student's completion of it
ALTER TABLE xkw_assignment ADD COLUMN IF NOT EXISTS content varchar(4000);
ALTER TABLE xkw_assignment ADD COLUMN IF NOT EXISTS assigntime integer;
CREATE TABLE IF NOT EXISTS xkw_assigndetail (
  assigndetailid serial PRIMARY KEY,
  assignmentid integer,
  questionid bigint
);
CREATE TABLE IF NOT EXISTS finishxkw_assignstat (
  uid bigint,
  assignmentid integer,
  areaid integer,
  content varchar(4000),
  rightcount integer,
  wrongcount integer,
  questioncount integer,
  completecount integer,
  howmuch integer,
  created timestamp
);
-- essay assignment answers (EssayBaseDao)
CREATE TABLE IF NOT EXISTS essayanswer (
  essayanswerid bigserial PRIMARY KEY,
  uid bigint,
  assignmentid integer,
  areaid integer,
  score double precision,
  truescore double precision,
  origiscore double precision,
  humanscore double precision,
  created timestamp
);
-- the universal class (EDIT_EXAMPAPER in api.env.properties) that the editor's self-practice exams are given to
INSERT INTO classes (classesid, areaid, status) VALUES (110108000095, 110108, 1);
