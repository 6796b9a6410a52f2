-- Issue 13: tables and columns the account count, study statistics and operation statements need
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
