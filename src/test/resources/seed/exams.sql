-- Seed for ExamJobsTest (exams, papers and answers jobs): area 15, users 15*10^10 + type*10^8 + seq,
-- school/class ids 15000001.., other ids 15001..15999. Rows the jobs write are found by their titles
-- ('i15 ...'), teachers, classes or users in these ranges. Passwords are md5("123456").
DELETE FROM classownexam WHERE classesid BETWEEN 15000000 AND 15999999 OR examid BETWEEN 15000 AND 15999
  OR examid IN (SELECT examid FROM exam WHERE title LIKE 'i15%');
DELETE FROM teacherownexam WHERE teacherid BETWEEN 150000000000 AND 159999999999;
DELETE FROM univclassownexam WHERE classesid BETWEEN 15000000 AND 15999999 OR examid BETWEEN 15000 AND 15999;
DELETE FROM univteacherownexam WHERE teacherid BETWEEN 150000000000 AND 159999999999;
DELETE FROM classownmodel WHERE classesid BETWEEN 15000000 AND 15999999;
DELETE FROM classownhear WHERE classesid BETWEEN 15000000 AND 15999999;
DELETE FROM exam WHERE examid BETWEEN 15000 AND 15999 OR teacherid BETWEEN 150000000000 AND 159999999999 OR title LIKE 'i15%';
DELETE FROM univexam WHERE examid BETWEEN 15000 AND 15999 OR teacherid BETWEEN 150000000000 AND 159999999999 OR title LIKE 'i15%';
DELETE FROM hearexam WHERE teacherid BETWEEN 150000000000 AND 159999999999 OR title LIKE 'i15%';
DELETE FROM modelexam WHERE examid BETWEEN 15000 AND 15999 OR examguid LIKE 'i15%';
DELETE FROM examanswer WHERE examanswerid BETWEEN 15000 AND 15999 OR userid BETWEEN 150000000000 AND 159999999999;
DELETE FROM univexamanswer WHERE examanswerid BETWEEN 15000 AND 15999 OR userid BETWEEN 150000000000 AND 159999999999;
DELETE FROM modelanswer WHERE examanswerid BETWEEN 15000 AND 15999 OR userid BETWEEN 150000000000 AND 159999999999;
DELETE FROM examansweranaly WHERE classesid BETWEEN 15000000 AND 15999999;
DELETE FROM modelansweranaly WHERE classesid BETWEEN 15000000 AND 15999999;
DELETE FROM wrongbook WHERE uid BETWEEN 150000000000 AND 159999999999;
DELETE FROM wrongbookreco WHERE uid BETWEEN 150000000000 AND 159999999999;
DELETE FROM editexampaper WHERE exampaperid BETWEEN 15000 AND 15999;
DELETE FROM exampapertag WHERE tagid BETWEEN 15000 AND 15999 OR exampaperid BETWEEN 15000 AND 15999;
DELETE FROM exampaperauth WHERE exampaperid BETWEEN 15000 AND 15999 OR objectid BETWEEN 150000000000 AND 159999999999;
DELETE FROM univexampaperauth WHERE exampaperid BETWEEN 15000 AND 15999 OR objectid BETWEEN 150000000000 AND 159999999999;
DELETE FROM exampaper WHERE exampaperid BETWEEN 15000 AND 15999 OR title LIKE 'i15%';
DELETE FROM univexampaper WHERE exampaperid BETWEEN 15000 AND 15999 OR title LIKE 'i15%';
DELETE FROM parameter WHERE paraid BETWEEN 15000 AND 15999 OR paralong BETWEEN 150000000000 AND 159999999999;
DELETE FROM studentownclass WHERE studentid BETWEEN 150000000000 AND 159999999999 OR classesid BETWEEN 15000000 AND 15999999;
DELETE FROM univstudentownclass WHERE studentid BETWEEN 150000000000 AND 159999999999 OR classesid BETWEEN 15000000 AND 15999999;
DELETE FROM student WHERE studentid BETWEEN 150000000000 AND 159999999999;
DELETE FROM teacher WHERE teacherid BETWEEN 150000000000 AND 159999999999;
DELETE FROM admin WHERE adminid BETWEEN 150000000000 AND 159999999999;
DELETE FROM univstudent WHERE studentid BETWEEN 150000000000 AND 159999999999;
DELETE FROM univteacher WHERE teacherid BETWEEN 150000000000 AND 159999999999;
DELETE FROM classes WHERE classesid BETWEEN 15000000 AND 15999999;
DELETE FROM univclasses WHERE classesid BETWEEN 15000000 AND 15999999;
DELETE FROM school WHERE schoolid BETWEEN 15000000 AND 15999999;
DELETE FROM university WHERE schoolid BETWEEN 15000000 AND 15999999;
DELETE FROM area WHERE areaid = 15;

INSERT INTO area (areaid, areaname, parentid, server, port) VALUES (15, 'Area Fifteen', 0, '127.0.0.1', 18600);
INSERT INTO school (schoolid, schoolname, areaid, status) VALUES (15000001, 'School15', 15, 1);
INSERT INTO university (schoolid, schoolname, areaid, status) VALUES (15000002, 'Univ15', 15, 1);

-- two teachers, two students in class 15000001 (class level 7) of the first; the jobs that write
-- exams use class 15000003 of the second teacher; an admin
INSERT INTO teacher (teacherid, loginno, truename, password, schoolid, areaid, status) VALUES
  (150200000001, 't15', 'Teacher15', 'E10ADC3949BA59ABBE56E057F20F883E', 15000001, 15, 1),
  (150200000002, 't15b', 'Teacher15B', 'E10ADC3949BA59ABBE56E057F20F883E', 15000001, 15, 1);
INSERT INTO student (studentid, recognizecode, truename, password, areaid, status) VALUES
  (150100000001, 's15a', 'Stu15A', 'E10ADC3949BA59ABBE56E057F20F883E', 15, 1),
  (150100000002, 's15b', 'Stu15B', 'E10ADC3949BA59ABBE56E057F20F883E', 15, 1);
INSERT INTO admin (adminid, truename, areaid, recognizecode, password, roletype, status) VALUES
  (150300000001, 'Admin15', 15, 'a15', 'E10ADC3949BA59ABBE56E057F20F883E', 4, 1);
INSERT INTO classes (classesid, classname, teacherid, schoolid, areaid, classlevel, schoolyear, status, created) VALUES
  (15000001, 'Class15', 150200000001, 15000001, 15, 7, 2026, 1, now()),
  (15000003, 'Class15B', 150200000002, 15000001, 15, 7, 2026, 1, now());
INSERT INTO studentownclass (studentid, classesid, areaid, isdelegate, status) VALUES
  (150100000001, 15000001, 15, 0, 1), (150100000002, 15000001, 15, 0, 1);

-- university: a teacher, a class with a student, and class 15000004 for the jobs that write exams
INSERT INTO univteacher (teacherid, loginno, truename, password, schoolid, areaid, status) VALUES
  (150500000001, 'ut15', 'UTeacher15', 'E10ADC3949BA59ABBE56E057F20F883E', 15000002, 15, 1);
INSERT INTO univclasses (classesid, classname, teacherid, schoolid, areaid, status) VALUES
  (15000002, 'UClass15', 150500000001, 15000002, 15, 1),
  (15000004, 'UClass15B', 150500000001, 15000002, 15, 1);
INSERT INTO univstudent (studentid, recognizecode, truename, password, schoolid, areaid, status) VALUES
  (150400000001, 'us15', 'UStu15', 'E10ADC3949BA59ABBE56E057F20F883E', 15000002, 15, 1);
INSERT INTO univstudentownclass (studentid, classesid, areaid, isdelegate, status) VALUES
  (150400000001, 15000002, 15, 0, 1);

-- system papers (teacher 0) of level 7; 15001 and 15002 spoken, 15003 a teacher's own; no exam uses 15012
INSERT INTO exampaper (exampaperid, authortype, teacherid, examlevel, title, isrecommend, totalscore, status, areaid,
  usedarea, paperfile, md5code, content, isoral, assigntime) VALUES
  (15001, 'S', 0, 7, 'P15-A', 0, 100, 1, 110000, 0, 'f15a', 'm15a', 'c15a', 1, 10),
  (15002, 'S', 0, 7, 'P15-B', 0, 100, 1, 110000, 0, 'f15b', 'm15b', 'c15b', 1, 20),
  (15003, 'T', 150200000001, 7, 'P15-C', 0, 50, 1, 15, 0, 'f15c', 'm15c', 'c15c', 1, 0),
  (15010, 'T', 150200000009, 8, 'P15-X', 0, 50, 1, 15, 0, 'f15x', 'm15x', 'c15x', 0, 0),
  (15011, 'T', 150200000009, 8, 'P15-Y', 0, 50, 1, 15, 0, 'f15y', 'm15y', 'c15y', 0, 0),
  (15012, 'T', 150200000008, 8, 'P15-Z', 0, 50, 1, 15, 0, 'f15z', 'm15z', 'c15z', 0, 0),
  (15004, 'S', 0, 9, 'M15 paper', 0, 20, 1, 110000, 0, 'f15m', 'm15m',
   '[{"partType":1,"guid":"q1"},{"partType":2,"guid":"q2"}]', 3, 0);
INSERT INTO exampaperauth (exampaperid, objectid, objecttype) VALUES (15001, 150200000001, 2), (15002, 150200000001, 2);
-- an edited paper that job 2341 sets as a test exam
INSERT INTO editexampaper (exampaperid, teacherid, title, status, isoral, areaid) VALUES
  (15013, 150200000008, 'P15-T', 1, 1, 15);
INSERT INTO univexampaperauth (objectid, exampaperid, objecttype) VALUES
  (150500000001, 15001, 2), (150500000001, 15002, 2);
INSERT INTO univexampaper (exampaperid, authortype, teacherid, examlevel, title, isrecommend, totalscore, status, areaid)
  VALUES (15001, 'T', 150500000001, 3, 'UP15-A', 0, 100, 1, 15);

-- tags (parameter rows of paraType 5): a level tag and a city tag for area 15, each on paper 15001
INSERT INTO parameter (paraid, paratype, paraint, valueint, valuestr, status, created) VALUES
  (15001, 5, -1, 7, 'Level15', 1, now()),
  (15002, 5, -2, 15, 'City15', 1, now());
INSERT INTO exampapertag (tagid, exampaperid, status, memo, created) VALUES
  (15001, 15001, 1, 'level', now()), (15002, 15001, 1, 'city', now());

-- exams of the teacher for class 15000001: 15001 ended two days ago, 15002 still open; 15003 is
-- terminated (status 0) and 15005 holds paper 15011 for the editor jobs; 15006 names its paper as job 2341 does
INSERT INTO exam (examid, examtype, isrecommend, title, description, exampapercount, exampapers, created, starttime,
  endtime, isnetexam, isoral, teacherid, status, assigntime, type) VALUES
  (15001, 'S', 0, 'E15-A', 'd', 1, '[{"paperId":15001}]', now() - interval '5 days', now() - interval '4 days',
   now() - interval '2 days', 0, 1, 150200000001, 1, 10, 1),
  (15002, 'S', 0, 'E15-B', 'd', 1, '[{"paperId":15002}]', now() - interval '1 day', now() - interval '1 day',
   now() + interval '3 days', 0, 1, 150200000001, 1, 20, 1),
  (15003, 'S', 0, 'E15-C', 'terminated', 1, '[{"paperId":15001}]', now() - interval '1 day', now() - interval '1 day',
   now() + interval '3 days', 0, 1, 150200000009, 0, 10, 1),
  (15005, 'S', 0, 'E15-E', 'editor', 1, '[{"paperId":15011}]', now() - interval '1 day', now() - interval '1 day',
   now() + interval '3 days', 0, 1, 150200000009, 1, 0, 1),
  (15006, 'S', 0, 'E15-F', 'editor test', 1, '[{"editor_paperId":15013}]', now() - interval '1 day', now() - interval '1 day',
   now() + interval '3 days', 0, 1, 150200000008, 1, 0, 1);
INSERT INTO classownexam (classesid, examid, areaid) VALUES (15000001, 15001, 15), (15000001, 15002, 15);
INSERT INTO teacherownexam (teacherid, examid, areaid) VALUES (150200000001, 15001, 15), (150200000001, 15002, 15);

-- answers to exam 15001: student A twice (90 and 70), student B once (60)
INSERT INTO examanswer (examanswerid, userid, examid, examtype, exampaperid, origiscore, score, truescore, created,
  areaid, paperfile, md5code, content) VALUES
  (15001, 150100000001, 15001, 'S', 15001, 100, 90, 90, now() - interval '3 days', 15, 'af1', 'am1', 'ac1'),
  (15002, 150100000001, 15001, 'S', 15001, 100, 70, 70, now() - interval '3 days' + interval '1 hour', 15, 'af2', 'am2', 'ac2'),
  (15003, 150100000002, 15001, 'S', 15001, 100, 60, 60, now() - interval '3 days', 15, 'af3', 'am3', 'ac3');
INSERT INTO examansweranaly (classesid, examid, guid, exampaperid, parttype, totalperson, totalscore, avgscore, analysis,
  created) VALUES
  (15000001, 15001, 'g15a', 15001, 7, 2, 150, 75, '{"note":"a"}', now() - interval '1 day'),
  (15000001, 15001, 'g15b', 15001, 7, 2, 120, 60, '{"note":"b"}', now() - interval '1 day');

-- wrong book of student A: one reading question (part 20001), one part 1 question
INSERT INTO wrongbook (uid, guid, parttype, exampaperid, examanswerid, origiscore, truescore, multiques, iscorrect,
  created, examid) VALUES
  (150100000001, 'g15a', 1, 15001, 15001, 10, 4, '{"quesType":3}', 0, now() - interval '2 days', 15001),
  (150100000001, 'g15b', 20001, 15001, 15001, 10, 5, '{"quesType":4}', 1, now() - interval '1 day', 15001),
  (150100000002, 'g15c', 7, 15001, 15003, 10, 2, '{}', 0, now() - interval '1 day', 15001);

-- mock exams 15001 (batch 20261201000015) and 15003 (batch 20261201000017, paper 15004) given to class
-- 15000001 with two answers each; 15002 is given to no class
INSERT INTO modelexam (examid, title, description, exampapercount, exampapers, isoral, examguid, batchcode, teacherid,
  starttime, endtime) VALUES
  (15001, 'M15-A', 'd', 1, '[{"id":15001,"paperId":15001}]', 1, 'i15-mg1', '20261201000015', 150300000001,
   now() - interval '2 days', now() + interval '2 days'),
  (15002, 'M15-B', 'd', 1, '[{"id":15001,"paperId":15001}]', 1, 'i15-mg3', '20261201000016', 150300000001,
   now() - interval '2 days', now() + interval '2 days'),
  (15003, 'M15-C', 'd', 1, '[{"id":15004}]', 3, 'i15-mg4', '20261201000017', 150300000001,
   now() - interval '3 days', now() + interval '2 days');
INSERT INTO classownmodel (classesid, examid, areaid, objecttype) VALUES (15000001, 15001, 15, 1), (15000001, 15003, 15, 1);
INSERT INTO modelanswer (examanswerid, userid, examid, exampaperid, origiscore, score, truescore, created, areaid,
  examguid, answerguid, content) VALUES
  (15001, 150100000001, 15001, 15001, 100, 80, 80, now() - interval '1 day', 15, 'i15-mg1', 'i15-ag1', 'mc1'),
  (15002, 150100000002, 15001, 15001, 100, 50, 50, now() - interval '1 day', 15, 'i15-mg1', 'i15-ag2', 'mc2'),
  (15003, 150100000002, 15002, 15001, 100, 40, 40, now() - interval '1 day', 15, 'i15-mg3', 'i15-ag3', 'mc3'),
  (15004, 150100000001, 15003, 15004, 100, 90, 90, now() - interval '1 day', 15, 'i15-mg4', 'i15-ag4', 'mc4'),
  (15005, 150100000002, 15003, 15004, 100, 50, 50, now() - interval '1 day', 15, 'i15-mg4', 'i15-ag5', 'mc5');
-- per-question analysis of mock exam 15003 (paper 15004) in class 15000001: question q1 only
INSERT INTO modelansweranaly (classesid, examid, guid, exampaperid, parttype, totalperson, totalscore, avgscore,
  analysis, created) VALUES
  (15000001, 15003, 'q1', 15004, 1, 2, 14, 7, '{"highNum":1,"lowNum":1,"answerNum":2}', now());

-- university exams of class 15000002 and answers of its student
INSERT INTO univexam (examid, examtype, isrecommend, title, description, exampapercount, exampapers, created, starttime,
  endtime, isnetexam, isoral, teacherid) VALUES
  (15001, 'S', 0, 'UE15-A', 'd', 1, '[{"paperId":15001}]', now() - interval '5 days', now() - interval '4 days',
   now() + interval '2 days', 0, 1, 150500000001),
  (15002, 'S', 0, 'UE15-B', 'd', 1, '[{"paperId":15002}]', now() - interval '3 days', now() - interval '3 days',
   now() + interval '2 days', 0, 1, 150500000001);
INSERT INTO univclassownexam (classesid, examid, areaid, objecttype) VALUES (15000002, 15001, 15, 1), (15000002, 15002, 15, 1);
INSERT INTO univexamanswer (examanswerid, userid, examid, examtype, exampaperid, origiscore, score, truescore, created,
  areaid) VALUES
  (15001, 150400000001, 15001, 'S', 15001, 100, 88, 88, now() - interval '2 days', 15),
  (15002, 150400000001, 15001, 'S', 15001, 100, 77, 77, now() - interval '1 day', 15);
