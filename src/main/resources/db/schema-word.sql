-- Word database (MySQL dialect, run on MariaDB): the tables that the word session's given SQL reads
-- (dao/Words/WordAssignmentDao, dao/avaregeweekwork/AverageWeekWorkForMysqlDao) and the word
-- achievements that HonorSvr writes there. Loaded by db/create.sh.

CREATE TABLE ct_wordshomework_vocabulary (
  words_homework_id integer AUTO_INCREMENT PRIMARY KEY,
  classes_id bigint,
  homework_type integer,
  homework_description varchar(1024),
  homework_content text,
  homework_words text,
  homework_start_time datetime,
  homework_end_time datetime,
  creat_time datetime,
  is_aborted integer DEFAULT 0
);
CREATE TABLE ct_readingplan_homework_miniapp (
  homework_id integer AUTO_INCREMENT PRIMARY KEY,
  class_id bigint,
  end_time datetime,
  state integer DEFAULT 0
);
CREATE TABLE finishassignstat (
  uid bigint,
  assignmentid integer,
  content varchar(1024),
  lessoncount integer,
  finlessoncount integer,
  completecount integer,
  created datetime,
  howmuch integer,
  maxscore double,
  avgscore double,
  areaid integer,
  uuid varchar(1024),
  issign integer,
  recognizecode varchar(1024),
  jcontent varchar(1024)
);
CREATE TABLE wordachive (
  wordachiveid bigint AUTO_INCREMENT PRIMARY KEY,
  uid bigint,
  pointcasetype integer,
  wordsid integer,
  score double,
  accuracy double,
  fluent double,
  integrity double,
  content varchar(1024),
  created datetime,
  areaid integer
);
