-- Issue 15: what the exam, paper and answer statements need beyond the base schema.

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
