-- Issue 17: tables and columns the lesson, material and lesson editor statements need beyond the
-- base schema.

-- resource package of a book, one per lesson id and course type (L book, W word book, ...)
CREATE TABLE IF NOT EXISTS respackage (
  lessonid integer NOT NULL,
  coursetype varchar(4000) NOT NULL,
  coursecode varchar(4000),
  version varchar(4000),
  versionno integer,
  packagepic varchar(4000),
  packagename varchar(4000),
  packagetitle varchar(4000),
  mobilpic varchar(4000),
  language varchar(4000),
  iscn smallint,
  ispicture integer,
  PRIMARY KEY (lessonid, coursetype)
);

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
