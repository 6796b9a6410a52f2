-- Seed (listening exams and races): area 16, users 16*10^10+..., schools/classes 16000001+,
-- other ids 16001+. Re-runnable: deletes its own id range first.
DELETE FROM area WHERE areaid = 16;
DELETE FROM student WHERE studentid BETWEEN 1600000000000 AND 1699999999999;
DELETE FROM teacher WHERE teacherid BETWEEN 1600000000000 AND 1699999999999;
DELETE FROM univstudent WHERE studentid BETWEEN 1600000000000 AND 1699999999999;
DELETE FROM univteacher WHERE teacherid BETWEEN 1600000000000 AND 1699999999999;
DELETE FROM school WHERE schoolid BETWEEN 16000000 AND 16999999;
DELETE FROM university WHERE schoolid BETWEEN 16000000 AND 16999999;
DELETE FROM classes WHERE classesid BETWEEN 16000000 AND 16999999;
DELETE FROM univclasses WHERE classesid BETWEEN 16000000 AND 16999999;
DELETE FROM studentownclass WHERE classesid BETWEEN 16000000 AND 16999999;
DELETE FROM univstudentownclass WHERE classesid BETWEEN 16000000 AND 16999999;
DELETE FROM hearpaper WHERE hearpaperid BETWEEN 16000 AND 16999 OR teacherid BETWEEN 1600000000000 AND 1699999999999;
DELETE FROM hearpaperdetail WHERE paperdetailid BETWEEN 16000 AND 16999 OR paperquesid BETWEEN 16000 AND 16999;
DELETE FROM hearpackage WHERE hearpaperid BETWEEN 16000 AND 16999;
DELETE FROM hearpaperauth WHERE hearpaperid BETWEEN 16000 AND 16999 OR objectid BETWEEN 1600000000000 AND 1699999999999;
DELETE FROM univhearpaperauth WHERE hearpaperid BETWEEN 16000 AND 16999 OR objectid BETWEEN 1600000000000 AND 1699999999999;
DELETE FROM hearexam WHERE examid BETWEEN 16000 AND 16999 OR teacherid BETWEEN 1600000000000 AND 1699999999999;
DELETE FROM univhearexam WHERE examid BETWEEN 16000 AND 16999 OR teacherid BETWEEN 1600000000000 AND 1699999999999;
DELETE FROM classownhear WHERE classesid BETWEEN 16000000 AND 16999999;
DELETE FROM univclassownhear WHERE classesid BETWEEN 16000000 AND 16999999;
DELETE FROM hearanswer WHERE userid BETWEEN 1600000000000 AND 1699999999999;
DELETE FROM univhearanswer WHERE userid BETWEEN 1600000000000 AND 1699999999999;
DELETE FROM race WHERE raceid BETWEEN 16000 AND 16999;
DELETE FROM univrace WHERE raceid BETWEEN 16000 AND 16999;
DELETE FROM racescore WHERE raceid BETWEEN 16000 AND 16999;
DELETE FROM racemaxscore WHERE raceid BETWEEN 16000 AND 16999;
DELETE FROM univracescore WHERE raceid BETWEEN 16000 AND 16999;
DELETE FROM univracemaxscore WHERE raceid BETWEEN 16000 AND 16999;
DELETE FROM schoolownrace WHERE raceid BETWEEN 16000 AND 16999;
DELETE FROM univownrace WHERE raceid BETWEEN 16000 AND 16999;
DELETE FROM userhonor WHERE uid BETWEEN 1600000000000 AND 1699999999999;
DELETE FROM pointlog WHERE uid BETWEEN 1600000000000 AND 1699999999999;
DELETE FROM emoneylog WHERE uid BETWEEN 1600000000000 AND 1699999999999;
DELETE FROM parameter WHERE paraid BETWEEN 16000 AND 16999 OR (paraint BETWEEN 16000 AND 16999 AND valuestr LIKE 'QT16%');

INSERT INTO area (areaid, areaname, parentid) VALUES (16, 'Area 16', 0);
INSERT INTO school (schoolid, schoolname, areaid, status) VALUES (16000001, 'School 16', 16, 1);
INSERT INTO university (schoolid, schoolname, areaid, status) VALUES (16000001, 'University 16', 16, 1);
INSERT INTO teacher (teacherid, truename, schoolid, areaid, status, password) VALUES
  (1600200000001, 'Teacher 16', 16000001, 16, 1, 'E10ADC3949BA59ABBE56E057F20F883E');
INSERT INTO classes (classesid, classname, teacherid, schoolid, areaid, classlevel, status) VALUES
  (16000001, 'Class 16', 1600200000001, 16000001, 16, 4, 1),
  (16000003, 'Class 16 Hear A', 1600200000001, 16000001, 16, 4, 1),
  (16000004, 'Class 16 Hear B', 1600200000001, 16000001, 16, 4, 1);
INSERT INTO student (studentid, truename, areaid, status, password) VALUES
  (1600100000001, 'Student A', 16, 1, 'E10ADC3949BA59ABBE56E057F20F883E'),
  (1600100000002, 'Student B', 16, 1, 'E10ADC3949BA59ABBE56E057F20F883E');
INSERT INTO studentownclass (studentid, classesid, areaid, status) VALUES
  (1600100000001, 16000001, 16, 1), (1600100000002, 16000001, 16, 1);
INSERT INTO userhonor (uid, userlevel, levelname, totalpoint, totalmoney, totalscore, studynum, studyduration, howmuch,
  goldmedalcount, silvermedalcount, bronzemedalcount, cupcount, flowercount, befollowcount, areaid) VALUES
  (1600100000001, 'LV1', 'L1', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 16),
  (1600100000002, 'LV1', 'L1', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 16);
INSERT INTO univteacher (teacherid, truename, schoolid, areaid, status) VALUES (1600500000001, 'Univ Teacher 16', 16000001, 16, 1);
INSERT INTO univclasses (classesid, classname, teacherid, schoolid, areaid, status) VALUES
  (16000002, 'Univ Class 16', 1600500000001, 16000001, 16, 1);
INSERT INTO univstudent (studentid, recognizecode, truename, schoolid, areaid, status) VALUES
  (1600400000001, 'QT16A', 'Univ Student A', 16000001, 16, 1),
  (1600400000002, 'QT16B', 'Univ Student B', 16000001, 16, 1);
INSERT INTO univstudentownclass (studentid, classesid, areaid, status) VALUES
  (1600400000001, 16000002, 16, 1), (1600400000002, 16000002, 16, 1);

-- listening papers, details, packages, exams and answers
INSERT INTO hearpaper (hearpaperid, title, subtitle, content, examlevel, teacherid, areaid, status, memo) VALUES
  (16001, 'Hear16 Paper One', 'sub one', 'c1', 16, 1600200000001, 16, 0, 'm1'),
  (16002, 'Hear16 Paper Two', 'sub two', 'c2', 16, 1600200000001, 16, 0, 'm2'),
  (16003, 'Hear16 Granted', 'sub three', 'c3', 3, 1600100000099, 16, 0, 'm3');
INSERT INTO hearpaperauth (hearpaperid, objectid, objecttype) VALUES (16003, 16000001, 2);
INSERT INTO univhearpaperauth (hearpaperid, objectid, objecttype) VALUES (16001, 1600500000001, 1), (16002, 16000001, 2);
INSERT INTO hearpaperdetail (paperdetailid, paperquesid, title, picture, orderno, preorder, isright, status) VALUES
  (16001, 16001, 'Detail One', 'p1.png', 1, 'A', 1, 1);
INSERT INTO hearpackage (hearpaperid, hearpapername, description, packagename, version, versionno, md5code) VALUES
  (16001, 'Hear16 Paper One', 'pkg', 'hear16.zip', '1.0', 1, 'MD5A');
INSERT INTO hearexam (examid, examtype, title, description, hearpaperid, isnetexam, isrecommend, teacherid, starttime, endtime) VALUES
  (16001, 'S', 'Hear16 Exam One', 'd1', 16001, 0, 0, 1600200000001, '2026-01-01 08:00:00', '2026-01-10 08:00:00'),
  (16002, 'S', 'Hear16 Exam Two', 'd2', 16002, 0, 0, 1600200000001, '2026-02-01 08:00:00', '2026-02-10 08:00:00');
INSERT INTO classownhear (classesid, examid, areaid) VALUES (16000001, 16001, 16), (16000001, 16002, 16);
INSERT INTO hearanswer (examanswerid, userid, examid, examtype, hearpaperid, score, answerdetail, created, areaid, origiscore, truescore) VALUES
  (16001, 1600100000001, 16001, 'S', 16001, 80, 'a1', '2026-01-02 09:00:00', 16, 40, 80),
  (16002, 1600100000001, 16001, 'S', 16001, 90, 'a2', '2026-01-03 09:00:00', 16, 45, 90),
  (16003, 1600100000002, 16001, 'S', 16001, 70, 'a3', '2026-01-04 09:00:00', 16, 35, 70),
  (16004, 1600100000001, 16002, 'O', 16002, 60, 'a4', '2026-02-02 09:00:00', 16, 30, 60);
INSERT INTO univhearexam (examid, teacherid, title, description, examtype, hearpaperid, starttime, endtime, isnetexam, isrecommend) VALUES
  (16001, 1600500000001, 'Univ Hear16 One', 'u1', 'S', 16001, '2026-01-01 08:00:00', '2026-01-10 08:00:00', 0, 0),
  (16002, 1600500000001, 'Univ Hear16 Two', 'u2', 'S', 16002, '2026-02-01 08:00:00', '2026-02-10 08:00:00', 0, 0);
INSERT INTO univclassownhear (classesid, examid, areaid) VALUES (16000002, 16001, 16), (16000002, 16002, 16);
INSERT INTO univhearanswer (examanswerid, userid, examid, examtype, hearpaperid, answerdetail, score, origiscore, truescore, areaid, created) VALUES
  (16001, 1600400000001, 16001, 'S', 16001, 'u1', 75, 37, 75, 16, '2026-01-02 09:00:00'),
  (16002, 1600400000001, 16001, 'S', 16001, 'u2', 85, 42, 85, 16, '2026-01-03 09:00:00'),
  (16003, 1600400000002, 16001, 'S', 16001, 'u3', 65, 32, 65, 16, '2026-01-04 09:00:00');

-- races: 16001 open now (school race of school 16000001), 16002 finished
INSERT INTO race (raceid, racename, holder, racetype, description, starttime, endtime, status, created, raceareaid, title, grouplevel, way, grades, jfield) VALUES
  (16001, 'Race16 Open', 'holder', 2, 'open race', now() - interval '1 day', now() + interval '30 days', 1, now(), 16, 'Race16 Open', -1, 1, '{3,4}', NULL),
  (16002, 'Race16 Done', 'holder', 1, 'done race', '2026-01-01 00:00:00', '2026-01-31 00:00:00', 2, now(), 16, 'Race16 Done', 2, 1, NULL, NULL);
INSERT INTO schoolownrace (schoolid, raceid, areaid) VALUES (16000001, 16001, 16);
INSERT INTO racescore (racescoreid, uid, raceid, score, ismax, accuracy, fluent, integrity, content, created, areaid, uuid, way, wayid) VALUES
  (16001, 1600100000001, 16002, 88, 1, 80, 85, 90, '', '2026-01-05 10:00:00', 16, 'voice/a.mp3', 1, NULL),
  (16002, 1600100000002, 16002, 92, 1, 90, 91, 93, '', '2026-01-06 10:00:00', 16, '/voice/b.mp3', 1, NULL),
  (16003, 1600100000001, 16002, 0, 0, 0, 0, 0, '', '2026-01-07 10:00:00', 16, '', 1, NULL),
  (16004, 1600100000001, 16001, 70, 1, 70, 70, 70, '', now() - interval '1 hour', 16, '', 1, NULL),
  (16005, 1600100000001, 16001, 65, 0, 65, 65, 65, '', '2026-01-08 10:00:00', 16, 'voice/c.mp3', 1, NULL);
INSERT INTO racemaxscore (raceid, uid, maxscore, created, racescoreid, avgscore) VALUES
  (16002, 1600100000001, 88, '2026-01-05 10:00:00', 16001, 44),
  (16002, 1600100000002, 92, '2026-01-06 10:00:00', 16002, 92),
  (16001, 1600100000001, 70, now() - interval '1 hour', 16004, 70);

-- university races: 16001 finished with scores, 16003 a qualifying race (racetype 9) with imported players
INSERT INTO univrace (raceid, racename, holder, racetype, description, starttime, endtime, status, raceareaid, title, grouplevel, isplay) VALUES
  (16001, 'Univ Race16 Done', 'holder', 1, 'univ done', '2026-01-01 00:00:00', '2026-01-31 00:00:00', 2, 16, 'Univ Race16 Done', 0, 1),
  (16002, 'Univ Race16 Other', 'holder', 1, 'univ other', '2026-02-01 00:00:00', '2026-02-28 00:00:00', 2, 16, 'Univ Race16 Other', 0, 1),
  (16003, 'Univ QT16', 'holder', 9, 'qualifying', '2026-03-01 00:00:00', '2026-03-31 00:00:00', 1, 16, 'Univ QT16', 0, 0);
INSERT INTO univownrace (schoolid, raceid, areaid) VALUES (16000001, 16001, 16);
INSERT INTO univracescore (racescoreid, uid, raceid, score, accuracy, fluent, integrity, ismax, content, uuid, areaid, created) VALUES
  (16001, 1600400000001, 16001, 81, 80, 80, 80, 1, '', 'u/a.mp3', 16, '2026-01-05 10:00:00'),
  (16002, 1600400000002, 16001, 93, 90, 90, 90, 1, '', '/u/b.mp3', 16, '2026-01-06 10:00:00'),
  (16003, 1600400000001, 16002, 50, 50, 50, 50, 1, '', '', 16, '2026-02-05 10:00:00');
INSERT INTO univracemaxscore (raceid, uid, maxscore, racescoreid, avgscore) VALUES
  (16001, 1600400000001, 81, 16001, 81), (16001, 1600400000002, 93, 16002, 93), (16002, 1600400000001, 50, 16003, 50);
INSERT INTO parameter (paraid, paratype, paraint, paralong, valueint, valuestr, created, status) VALUES
  (16001, 16, 16003, 16000001, 1, 'QT16A', '2026-03-01 00:00:00', 1),
  (16002, 16, 16003, 16000001, 2, 'QT16B', '2026-03-02 00:00:00', 1);
