-- Seed: area 14, a school with a teacher, a class with two students, a book with one unit
-- of two lessons and two words, lesson, word and past assignments with their details, readings,
-- statistics and comments; the university side mirrors it. Ids: users 14*10^10+type*10^8+seq,
-- school/class 14000001, everything else 14000+k.
DELETE FROM area WHERE areaid = 14;
DELETE FROM school WHERE schoolid = 14000001;
DELETE FROM teacher WHERE teacherid BETWEEN 140200000000 AND 140299999999;
DELETE FROM student WHERE studentid BETWEEN 140100000000 AND 140199999999;
DELETE FROM userhonor WHERE uid BETWEEN 140100000000 AND 140299999999;
DELETE FROM classes WHERE classesid IN (14000001, 14000002, 14000003);
DELETE FROM studentownclass WHERE classesid IN (14000001, 14000002, 14000003);
DELETE FROM lesson WHERE lessonid BETWEEN 14000 AND 14999;
DELETE FROM words WHERE wordsid BETWEEN 14000 AND 14999 OR lessonid BETWEEN 14000 AND 14999;
DELETE FROM assigndetail WHERE assignmentid IN (SELECT assignmentid FROM assignment WHERE teacherid BETWEEN 140200000000 AND 140299999999);
DELETE FROM assignment WHERE assignmentid BETWEEN 14000 AND 14999 OR teacherid BETWEEN 140200000000 AND 140299999999;
DELETE FROM assigntoclass WHERE assignmentid BETWEEN 14000 AND 14999 OR classesid IN (14000001, 14000002, 14000003);
DELETE FROM assigndetail WHERE assigndetailid BETWEEN 14000 AND 14999 OR assignmentid BETWEEN 14000 AND 14999;
DELETE FROM achivement WHERE achivementid BETWEEN 14000 AND 14999 OR uid BETWEEN 140100000000 AND 140199999999;
DELETE FROM finishassignstat WHERE uid BETWEEN 140100000000 AND 140199999999;
DELETE FROM assigncomm WHERE assigncommid BETWEEN 14000 AND 14999 OR assignmentid BETWEEN 14000 AND 14999;
DELETE FROM wordachive WHERE wordachiveid BETWEEN 14000 AND 14999 OR uid BETWEEN 140100000000 AND 140199999999;
DELETE FROM finishwordsstat WHERE uid BETWEEN 140100000000 AND 140199999999;
DELETE FROM dubvideostatic WHERE videoid BETWEEN 14000 AND 14999;
DELETE FROM university WHERE schoolid = 14000001;
DELETE FROM univteacher WHERE teacherid BETWEEN 140500000000 AND 140599999999;
DELETE FROM univstudent WHERE studentid BETWEEN 140400000000 AND 140499999999;
DELETE FROM univclasses WHERE classesid IN (14000001, 14000002);
DELETE FROM univstudentownclass WHERE classesid IN (14000001, 14000002);
DELETE FROM univassigndetail WHERE assignmentid IN (SELECT assignmentid FROM univassignment WHERE teacherid BETWEEN 140500000000 AND 140599999999);
DELETE FROM univassignment WHERE assignmentid BETWEEN 14000 AND 14999 OR teacherid BETWEEN 140500000000 AND 140599999999;
DELETE FROM univassigntoclass WHERE assignmentid BETWEEN 14000 AND 14999 OR classesid IN (14000001, 14000002);
DELETE FROM univassigndetail WHERE assigndetailid BETWEEN 14000 AND 14999 OR assignmentid BETWEEN 14000 AND 14999;
DELETE FROM univachivement WHERE achivementid BETWEEN 14000 AND 14999 OR uid BETWEEN 140400000000 AND 140499999999;
DELETE FROM univassigncomm WHERE assigncommid BETWEEN 14000 AND 14999 OR assignmentid BETWEEN 14000 AND 14999;
DELETE FROM univwordachive WHERE wordachiveid BETWEEN 14000 AND 14999 OR uid BETWEEN 140400000000 AND 140499999999;
DELETE FROM univfinishwordsstat WHERE uid BETWEEN 140400000000 AND 140499999999;

INSERT INTO area (areaid, areaname, parentid) VALUES (14, 'Area 14', 0);
INSERT INTO school (schoolid, schoolname, areaid, status) VALUES (14000001, 'School 14', 14, 1);
INSERT INTO teacher (teacherid, loginno, truename, password, schoolid, areaid, issuper, status)
VALUES (140200000001, 't14', 'Teacher Fourteen', 'E10ADC3949BA59ABBE56E057F20F883E', 14000001, 14, 0, 1),
  (140200000002, 't14b', 'Teacher Batch', 'E10ADC3949BA59ABBE56E057F20F883E', 14000001, 14, 0, 1);
INSERT INTO student (studentid, truename, password, avatar, areaid, source, status) VALUES
  (140100000001, 'Student One', 'E10ADC3949BA59ABBE56E057F20F883E', 'a1.png', 14, 1, 1),
  (140100000002, 'Student Two', 'E10ADC3949BA59ABBE56E057F20F883E', 'a2.png', 14, 1, 1),
  (140100000003, 'Student Dub', 'E10ADC3949BA59ABBE56E057F20F883E', 'a3.png', 14, 1, 1);
INSERT INTO userhonor (uid, userlevel, levelname, totalpoint, totalmoney, totalscore, studynum, studyduration, howmuch, areaid) VALUES
  (140100000001, '1', 'Level 1', 10, 5, 170, 2, 60, 2, 14), (140100000002, '1', 'Level 1', 0, 0, 0, 0, 0, 0, 14);
INSERT INTO classes (classesid, classname, teacherid, schoolid, areaid, classtype, status, created)
VALUES (14000001, 'Class 14', 140200000001, 14000001, 14, 1, 1, now()),
  (14000002, 'Class 14 batch', 140200000002, 14000001, 14, 1, 1, now()),
  (14000003, 'Class 14 dub', 140200000002, 14000001, 14, 1, 1, now());
INSERT INTO studentownclass (studentid, classesid, areaid, isdelegate, status) VALUES
  (140100000001, 14000001, 14, 0, 1), (140100000002, 14000001, 14, 0, 1), (140100000003, 14000003, 14, 0, 1);

INSERT INTO lesson (lessonid, lessontype, lessonname, parentid, orderid, status) VALUES
  (14001, 'B', 'Book 14', 0, 1, 1), (14002, 'U', 'Unit 14', 14001, 1, 1),
  (14003, 'L', 'Lesson A', 14002, 1, 1), (14004, 'L', 'Lesson B', 14002, 2, 1);
INSERT INTO lesson (lessonid, lessontype, lessonname, parentid, orderid, status, coursecode) VALUES
  (14005, 'U', 'Unit 14 batch', 14001, 2, 1, 'C14B');
INSERT INTO words (wordsid, lessonid, content, phonetic, translate, status, orderid) VALUES
  (14001, 14002, 'apple', 'ap', 'pingguo', 1, 1), (14002, 14002, 'banana', 'ba', 'xiangjiao', 1, 2);

-- 14001 lesson assignment (open), 14002 word assignment (open), 14003 lesson assignment (ended)
INSERT INTO assignment (assignmentid, teacherid, content, description, assigntype, packagename, pointcasetypes, assigntime,
  starttime, endtime, created, status, areaid) VALUES
  (14001, 140200000001, 'Read lessons', 'Unit 14 lessons', 'L', 'pkg', '{1}', 10, now() - interval '1 day', now() + interval '10 days', now() - interval '1 day', 1, 14),
  (14002, 140200000001, 'Read words', 'Unit 14 words', 'W', 'pkg', NULL, 5, now() - interval '1 day', now() + interval '10 days', now() - interval '2 days', 1, 14),
  (14003, 140200000001, 'Old lessons', 'Unit 14 old', 'L', 'pkg', '{1}', 10, now() - interval '20 days', now() - interval '10 days', now() - interval '20 days', 1, 14);
INSERT INTO assigntoclass (assignmentid, classesid, areaid) VALUES (14001, 14000001, 14), (14002, 14000001, 14), (14003, 14000001, 14);
-- 14005: an ended word assignment of the class
INSERT INTO assignment (assignmentid, teacherid, content, description, assigntype, starttime, endtime, created, status, areaid)
VALUES (14005, 140200000001, 'Old words', 'Unit 14 old words', 'W', now() - interval '30 days', now() - interval '25 days', now() - interval '30 days', 1, 14);
INSERT INTO assigntoclass (assignmentid, classesid, areaid) VALUES (14005, 14000001, 14);
INSERT INTO assigndetail (assigndetailid, assignmentid, assigntype, unitid, lessonid, title, areaid, number) VALUES
  (14005, 14005, 'U', 14002, 0, 'Unit 14', 14, 1);
-- 14006: a dubbing assignment of the class teacher (video 14001) given to the batch class;
-- 14007: the batch teacher's dubbing assignment that job 2389 deletes
INSERT INTO assignment (assignmentid, teacherid, content, description, assigntype, starttime, endtime, created, status, areaid) VALUES
  (14006, 140200000001, 'Dub it', 'Dub', 'D', now(), now() + interval '5 days', now(), 1, 14),
  (14007, 140200000002, 'Dub to delete', 'Dub', 'D', now(), now() + interval '5 days', now(), 1, 14);
INSERT INTO assigntoclass (assignmentid, classesid, areaid) VALUES (14006, 14000002, 14), (14007, 14000002, 14);
INSERT INTO assigndetail (assigndetailid, assignmentid, assigntype, unitid, lessonid, title, areaid) VALUES
  (14006, 14006, 'D', 14001, NULL, 'Dub', 14), (14007, 14007, 'D', 14002, NULL, 'Dub', 14);
-- 14004: the batch teacher's assignment that job 1019 cancels
INSERT INTO assignment (assignmentid, teacherid, content, description, assigntype, pointcasetypes, starttime, endtime, created, status, areaid)
VALUES (14004, 140200000002, 'To cancel', 'Batch', 'L', '{1}', now(), now() + interval '5 days', now(), 1, 14);
INSERT INTO assigntoclass (assignmentid, classesid, areaid) VALUES (14004, 14000002, 14);
INSERT INTO assigndetail (assigndetailid, assignmentid, assigntype, unitid, lessonid, title, areaid, number) VALUES
  (14001, 14001, 'L', 14002, 14003, 'Lesson A', 14, 1), (14002, 14001, 'L', 14002, 14004, 'Lesson B', 14, 1),
  (14003, 14002, 'U', 14002, 0, 'Unit 14', 14, 1), (14004, 14003, 'L', 14002, 14003, 'Lesson A', 14, 1);
INSERT INTO achivement (achivementid, uid, achivetype, pointcasetype, objectid, score, accuracy, fluent, integrity, content, jcontent, created, uuid, areaid) VALUES
  (14001, 140100000001, 'L', 1, 14003, 80, 80, 80, 80, 'Lesson A', '', now() - interval '1 hour', 'u14001', 14),
  (14002, 140100000001, 'L', 1, 14004, 90, 90, 90, 90, 'Lesson B', '', now() - interval '30 minutes', 'u14002', 14),
  (14003, 140100000001, 'W', 11, 14001, 65, 60, 70, 65, 'apple', '', now() - interval '2 hours', NULL, 14);
INSERT INTO finishassignstat (uid, assignmentid, content, lessoncount, finlessoncount, completecount, created, howmuch, maxscore, avgscore, areaid, jcontent) VALUES
  (140100000001, 14001, 'Read lessons', 2, 0, 2, now() - interval '30 minutes', 2, 90, 85, 14, NULL),
  (140100000002, 14001, 'Read lessons', 2, 0, 1, now() - interval '20 minutes', 1, 70, 70, 14, NULL),
  (140100000001, 14003, 'Old lessons', 1, 0, 1, now() - interval '15 days', 1, 60, 60, 14, NULL);
INSERT INTO assigncomm (assigncommid, assignmentid, objectid, toobject, teacherid, voice, voicelen, description, status) VALUES
  (14001, 14001, 140100000001, 1, 140200000001, 'v1.mp3', 3, 'Well read', 1),
  (14002, 14001, 140100000002, 1, 140200000001, 'v2.mp3', 4, 'Read again', 1);
INSERT INTO wordachive (wordachiveid, uid, pointcasetype, wordsid, score, accuracy, fluent, integrity, content, created, areaid) VALUES
  (14001, 140100000001, 11, 14001, 75, 75, 75, 75, 'apple', now() - interval '1 hour', 14);
INSERT INTO finishwordsstat (uid, unitid, content, wordscount, completecount, created, howmuch, maxscore, avgscore, areaid) VALUES
  (140100000001, 14002, 'Unit 14', 2, 1, now() - interval '1 day', 1, 75, 75, 14);

-- the dubbing video of assignment 14006
INSERT INTO dubvideostatic (videoid, videoname, video, videopic, description, difficulty, type, status, priority, isteach, sentcount, timelength, created, starttime)
VALUES (14001, 'Video 14', 'v14.mp4', 'v14.png', 'A video', 1, '1', 1, 1, 0, 2, 30, now() - interval '1 day', now() - interval '1 day');

-- university side: teacher 140500000001, student 140400000001, class 14000001
INSERT INTO university (schoolid, schoolname, areaid) VALUES (14000001, 'University 14', 14);
INSERT INTO univteacher (teacherid, truename, password, schoolid, areaid, status) VALUES
  (140500000001, 'Univ Teacher', 'E10ADC3949BA59ABBE56E057F20F883E', 14000001, 14, 1),
  (140500000002, 'Univ Teacher Batch', 'E10ADC3949BA59ABBE56E057F20F883E', 14000001, 14, 1);
INSERT INTO univstudent (studentid, truename, password, schoolid, areaid, status) VALUES
  (140400000001, 'Univ Student', 'E10ADC3949BA59ABBE56E057F20F883E', 14000001, 14, 1),
  (140400000002, 'Univ Student Two', 'E10ADC3949BA59ABBE56E057F20F883E', 14000001, 14, 1);
INSERT INTO univclasses (classesid, classname, teacherid, schoolid, areaid, status) VALUES
  (14000001, 'Univ Class 14', 140500000001, 14000001, 14, 1), (14000002, 'Univ Class 14 batch', 140500000002, 14000001, 14, 1);
INSERT INTO univstudentownclass (studentid, classesid, areaid, isdelegate, status) VALUES
  (140400000001, 14000001, 14, 0, 1), (140400000002, 14000001, 14, 0, 1);
INSERT INTO univassignment (assignmentid, teacherid, assigntype, content, description, packagename, starttime, endtime, created, areaid, status) VALUES
  (14001, 140500000001, 'L', 'Univ read', 'Univ lessons', 'pkg', now() - interval '1 day', now() + interval '10 days', now() - interval '1 day', 14, 1),
  (14002, 140500000001, 'L', 'Univ old', 'Univ old lessons', 'pkg', now() - interval '20 days', now() - interval '10 days', now() - interval '20 days', 14, 1);
INSERT INTO univassigntoclass (assignmentid, classesid, areaid) VALUES (14001, 14000001, 14), (14002, 14000001, 14);
-- 14004: an ended word assignment of the class
INSERT INTO univassignment (assignmentid, teacherid, assigntype, content, starttime, endtime, created, areaid, status)
VALUES (14004, 140500000001, 'W', 'Univ old words', now() - interval '30 days', now() - interval '25 days', now() - interval '30 days', 14, 1);
INSERT INTO univassigntoclass (assignmentid, classesid, areaid) VALUES (14004, 14000001, 14);
INSERT INTO univassigndetail (assigndetailid, assignmentid, assigntype, lessonid, unitid, title, areaid) VALUES
  (14004, 14004, 'U', 0, 14002, 'Unit 14', 14);
-- 14003: the batch teacher's assignment that job 1733 cancels
INSERT INTO univassignment (assignmentid, teacherid, assigntype, content, starttime, endtime, created, areaid, status)
VALUES (14003, 140500000002, 'L', 'To cancel', now(), now() + interval '5 days', now(), 14, 1);
INSERT INTO univassigntoclass (assignmentid, classesid, areaid) VALUES (14003, 14000002, 14);
INSERT INTO univassigndetail (assigndetailid, assignmentid, assigntype, lessonid, unitid, title, areaid) VALUES
  (14001, 14001, 'L', 14003, 14002, 'Lesson A', 14), (14002, 14001, 'L', 14004, 14002, 'Lesson B', 14),
  (14003, 14002, 'L', 14003, 14002, 'Lesson A', 14);
INSERT INTO univachivement (achivementid, uid, achivetype, objectid, pointcasetype, score, accuracy, fluent, integrity, content, areaid, uuid, created) VALUES
  (14001, 140400000001, 'L', 14003, 1, 88, 88, 88, 88, 'Lesson A', 14, NULL, now() - interval '1 hour'),
  (14002, 140400000001, 'L', 14004, 1, 78, 78, 78, 78, 'Lesson B', 14, NULL, now() - interval '2 hours');
INSERT INTO univassigncomm (assigncommid, assignmentid, teacherid, toobject, objectid, description, voice, voicelen, status) VALUES
  (14001, 14001, 140500000001, 1, 140400000001, 'Univ well read', 'uv1.mp3', 3, 1),
  (14002, 14001, 140500000001, 1, 140400000002, 'Univ read again', 'uv2.mp3', 4, 1);
-- a word of unit 14002 read within the window of word assignment 14004
INSERT INTO univwordachive (uid, wordsid, pointcasetype, score, accuracy, fluent, integrity, content, areaid, created) VALUES
  (140400000001, 14001, 1, 80, 80, 80, 80, 'apple', 14, now() - interval '27 days');
INSERT INTO univfinishwordsstat (uid, unitid, content, wordscount, completecount, created, howmuch, maxscore, avgscore, areaid) VALUES
  (140400000001, 14002, 'Unit 14', 2, 2, now() - interval '1 day', 3, 95, 90, 14);
