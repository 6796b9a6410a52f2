-- Issue 16 (listening exams and races): sequences for the tables whose ids the code takes from
-- getSeqX statements, and the answer/score time columns that the time-range queries read.
CREATE SEQUENCE IF NOT EXISTS hearanswer_examanswerid_seq;
CREATE SEQUENCE IF NOT EXISTS univhearanswer_examanswerid_seq;
ALTER TABLE univhearanswer ADD COLUMN IF NOT EXISTS created timestamp DEFAULT now();
ALTER TABLE univracescore ADD COLUMN IF NOT EXISTS created timestamp DEFAULT now();
