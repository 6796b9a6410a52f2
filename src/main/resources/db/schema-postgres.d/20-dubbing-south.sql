-- Issue 20: tables, columns and sequences the dubbing, south mock exam and synchronized practice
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
