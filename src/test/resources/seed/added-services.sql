-- Seed (the services added to the first commit's code): area 7, users 7*10^10+..., schools/classes 7000001+,
-- other ids 7001+. Re-runnable: deletes its own id range first.
DELETE FROM area WHERE areaid = 7;
DELETE FROM school WHERE schoolid BETWEEN 7000000 AND 7999999;
DELETE FROM university WHERE schoolid BETWEEN 7000000 AND 7999999;
DELETE FROM classes WHERE classesid BETWEEN 7000000 AND 7999999;
DELETE FROM univclasses WHERE classesid BETWEEN 7000000 AND 7999999;
DELETE FROM student WHERE studentid BETWEEN 70000000000 AND 79999999999;
DELETE FROM univstudent WHERE studentid BETWEEN 70000000000 AND 79999999999;
DELETE FROM studentownclass WHERE classesid BETWEEN 7000000 AND 7999999;
DELETE FROM univstudentownclass WHERE classesid BETWEEN 7000000 AND 7999999;
DELETE FROM univrace WHERE raceid BETWEEN 7000 AND 7999;
DELETE FROM univownrace WHERE raceid BETWEEN 7000 AND 7999;
DELETE FROM univracescore WHERE raceid BETWEEN 7000 AND 7999;
DELETE FROM univracemaxscore WHERE raceid BETWEEN 7000 AND 7999;
DELETE FROM univuserhonor WHERE uid BETWEEN 70000000000 AND 79999999999;
DELETE FROM univpointlog WHERE uid BETWEEN 70000000000 AND 79999999999;
DELETE FROM univemoneylog WHERE uid BETWEEN 70000000000 AND 79999999999;
DELETE FROM goods WHERE goodsid BETWEEN 7000 AND 7999;
DELETE FROM userownlesson WHERE uid BETWEEN 70000000000 AND 79999999999;
DELETE FROM orderinfo WHERE uid BETWEEN 70000000000 AND 79999999999;
DELETE FROM schooluser WHERE schooluserid BETWEEN 70000000000 AND 79999999999 OR schoolid BETWEEN 7000000 AND 7999999;

INSERT INTO area (areaid, areaname, parentid) VALUES (7, 'Area 7', 0);
INSERT INTO school (schoolid, schoolname, areaid, status, servicefee) VALUES (7000001, 'School 7', 7, 1, 0);
-- new schools take ids from the sequence: past 1, so that 7000001 above is not taken again
SELECT setval('school_schoolid_seq', greatest((SELECT last_value FROM school_schoolid_seq), 1));
INSERT INTO university (schoolid, schoolname, areaid, status) VALUES (7000001, 'University 7', 7, 1);
-- class 7000001 with one student and one removed (status -1); class 7000003 without students
INSERT INTO classes (classesid, classname, schoolid, areaid, classlevel, status) VALUES
  (7000001, 'Class 7A', 7000001, 7, 1, 1),
  (7000003, 'Class 7C', 7000001, 7, 1, 1);
INSERT INTO student (studentid, truename, areaid, status, password) VALUES
  (70100000001, 'Student 7A', 7, 1, 'E10ADC3949BA59ABBE56E057F20F883E'),
  (70100000002, 'Student 7B', 7, 1, 'E10ADC3949BA59ABBE56E057F20F883E');
INSERT INTO studentownclass (studentid, classesid, areaid, isdelegate, status) VALUES
  (70100000001, 7000001, 7, 0, 1), (70100000002, 7000001, 7, 0, -1);
INSERT INTO univclasses (classesid, classname, schoolid, areaid, status) VALUES (7000002, 'Univ Class 7', 7000001, 7, 1);
INSERT INTO univstudent (studentid, recognizecode, truename, schoolid, areaid, status) VALUES
  (70400000001, 'U7A', 'Univ Student 7A', 7000001, 7, 1),
  (70400000002, 'U7B', 'Univ Student 7B', 7000001, 7, 1);
-- university races: 7001 open (edited by 207, scored by 209), 7002 over
INSERT INTO univrace (raceid, racename, holder, racetype, description, starttime, endtime, status, raceareaid, title, grouplevel, isplay) VALUES
  (7001, 'Univ Race7 Open', 'h', 1, 'd', '2026-01-01 00:00:00', '2099-01-01 00:00:00', 1, 7, 'Univ Race7 Open', 0, 0),
  (7002, 'Univ Race7 Done', 'h', 1, 'd', '2026-01-01 00:00:00', '2026-01-31 00:00:00', 2, 7, 'Univ Race7 Done', 0, 0);
INSERT INTO univracescore (racescoreid, uid, raceid, score, accuracy, fluent, integrity, ismax, content, uuid, areaid) VALUES
  (7001, 70400000002, 7001, 90, 90, 90, 90, 1, '', '', 7);
INSERT INTO univracemaxscore (raceid, uid, maxscore, racescoreid, avgscore) VALUES (7001, 70400000002, 90, 7001, 90);
INSERT INTO goods (goodsid, goodsname, lessonid, goodslevel, price, description, isrecomm, isout) VALUES
  (7001, 'Goods 7A', 7001, 1, 100, 'a', 1, 0),
  (7002, 'Goods 7B', 7001, 1, 200, 'b', 1, 0),
  (7003, 'Goods 7C', 7001, 1, 300, 'c', 0, 0);
