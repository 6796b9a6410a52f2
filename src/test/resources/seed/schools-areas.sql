-- Seed for SchoolAreaJobsTest (schools, areas, classes and parameters jobs).
-- Area 11: areas 11 and 11001.., users 11*10^10 + type*10^8 + 99000901.., schools/classes 11990901.. (their
-- seq parts far above what the sequences hand out), other ids 11001..11999. Passwords are md5("123456").
DELETE FROM studentownclass WHERE studentid BETWEEN 110000000000 AND 119999999999 OR classesid BETWEEN 11000000 AND 11999999;
DELETE FROM univstudentownclass WHERE studentid BETWEEN 110000000000 AND 119999999999 OR classesid BETWEEN 11000000 AND 11999999;
DELETE FROM classownmate WHERE classesid BETWEEN 11000000 AND 11999999;
DELETE FROM univclassownmate WHERE classesid BETWEEN 11000000 AND 11999999;
DELETE FROM material WHERE teacherid BETWEEN 110000000000 AND 119999999999;
DELETE FROM univmaterial WHERE teacherid BETWEEN 110000000000 AND 119999999999;
DELETE FROM adminownarea WHERE adminid BETWEEN 110000000000 AND 119999999999;
DELETE FROM adminownschool WHERE adminid BETWEEN 110000000000 AND 119999999999;
DELETE FROM transfer WHERE transferid BETWEEN 11000 AND 11999 OR studentid BETWEEN 110000000000 AND 119999999999;
DELETE FROM parameter WHERE paraid BETWEEN 11000 AND 11999 OR valuestr LIKE 'S11 %'
  OR (paratype IN (13, 16, 20, 29) AND paralong BETWEEN 110000000000 AND 119999999999)
  OR (paratype = 11 AND paraint BETWEEN 11000 AND 11999);
DELETE FROM exampaperdetail WHERE detailid BETWEEN 11000 AND 11999;
DELETE FROM exampaper WHERE exampaperid BETWEEN 11000 AND 11999;
DELETE FROM editor_lesson WHERE lessonid BETWEEN 11000 AND 11999;
DELETE FROM univracemaxscore WHERE raceid BETWEEN 11000 AND 11999;
DELETE FROM racemaxscore WHERE raceid BETWEEN 11000 AND 11999;
DELETE FROM userhonor WHERE uid BETWEEN 110000000000 AND 119999999999;
DELETE FROM univuserhonor WHERE uid BETWEEN 110000000000 AND 119999999999;
DELETE FROM race WHERE raceid BETWEEN 11000 AND 11999;
DELETE FROM univrace WHERE raceid BETWEEN 11000 AND 11999;
DELETE FROM signupadditionalinfo WHERE studentid BETWEEN 110000000000 AND 119999999999;
DELETE FROM register WHERE recognizecode IN ('S11R1', 'S11R2', 'S11R3', 'S11R4');
DELETE FROM userownlesson WHERE uid BETWEEN 110000000000 AND 119999999999;
DELETE FROM modelanswer WHERE examid BETWEEN 11000 AND 11999;
DELETE FROM classownmodel WHERE examid BETWEEN 11000 AND 11999;
DELETE FROM modelexam WHERE examid BETWEEN 11000 AND 11999;
DELETE FROM student WHERE studentid BETWEEN 110000000000 AND 119999999999;
DELETE FROM teacher WHERE teacherid BETWEEN 110000000000 AND 119999999999;
DELETE FROM admin WHERE adminid BETWEEN 110000000000 AND 119999999999;
DELETE FROM univstudent WHERE studentid BETWEEN 110000000000 AND 119999999999;
DELETE FROM univteacher WHERE teacherid BETWEEN 110000000000 AND 119999999999;
DELETE FROM classes WHERE classesid BETWEEN 11000000 AND 11999999;
DELETE FROM univclasses WHERE classesid BETWEEN 11000000 AND 11999999;
DELETE FROM school WHERE schoolid BETWEEN 11000000 AND 11999999;
DELETE FROM university WHERE schoolid BETWEEN 11000000 AND 11999999;
DELETE FROM area WHERE areaid = 11 OR areaid BETWEEN 11000 AND 11999;

-- area 11 with two districts
INSERT INTO area (areaid, areaname, parentid, server, port) VALUES
  (11, 'Area Eleven', 0, '127.0.0.1', 18600),
  (11001, 'District A', 11, '127.0.0.1', 18600),
  (11002, 'District B', 11, '127.0.0.1', 18600);

-- the schools and universities are in district A; the tests add new ones to area 11
INSERT INTO school (schoolid, schoolname, areaid, address, status, orderid, servicefee, created) VALUES
  (11990901, 'S11 School One', 11001, 'Road 1', 1, 1, 10, '2026-01-10 10:00:00'),
  (11990902, 'S11 School Two', 11001, 'Road 2', 1, 2, 20, '2026-02-10 10:00:00');

-- teacher 1 teaches; teacher 2 is the principal of school one
INSERT INTO teacher (teacherid, loginno, password, truename, schoolid, areaid, issuper, status) VALUES
  (110299000901, 't11a', 'E10ADC3949BA59ABBE56E057F20F883E', 'T11 Teacher', 11990901, 11, 0, 1),
  (110299000902, 't11b', 'E10ADC3949BA59ABBE56E057F20F883E', 'T11 Principal', 11990901, 11, 1, 1);
INSERT INTO student (studentid, recognizecode, password, truename, nickname, areaid, status) VALUES
  (110199000901, 'S11A', 'E10ADC3949BA59ABBE56E057F20F883E', 'S11 Stu One', 'one', 11, 1),
  (110199000902, 'S11B', 'E10ADC3949BA59ABBE56E057F20F883E', 'S11 Stu Two', 'two', 11, 1),
  (110199000903, 'S11C', 'E10ADC3949BA59ABBE56E057F20F883E', 'S11 Stu Three', 'three', 11, 1),
  (110199000904, 'S11D', 'E10ADC3949BA59ABBE56E057F20F883E', 'S11 Stu Four', 'four', 11, 1),
  (110199000905, 'S11E', 'E10ADC3949BA59ABBE56E057F20F883E', 'S11 Stu Five', 'five', 11, 1),
  (110199000906, 'S11F', 'E10ADC3949BA59ABBE56E057F20F883E', 'S11 Stu Six', 'six', 11, 1),
  (110199000907, 'S11G', 'E10ADC3949BA59ABBE56E057F20F883E', 'S11 Stu Seven', 'seven', 11, 1),
  (110199000908, 'S11H', 'E10ADC3949BA59ABBE56E057F20F883E', 'S11 Stu Eight', 'eight', 11, 1),
  (110199000909, 'S11I', 'E10ADC3949BA59ABBE56E057F20F883E', 'S11 Stu Nine', 'nine', 11, 1),
  (110199000910, 'S11J', 'E10ADC3949BA59ABBE56E057F20F883E', 'S11 Stu Ten', 'ten', 11, 1),
  (110199000911, 'S11R2', 'E10ADC3949BA59ABBE56E057F20F883E', 'S11 Stu Eleven', 'eleven', 11, 1),
  (110199000912, 'S11R1', 'E10ADC3949BA59ABBE56E057F20F883E', 'S11 Stu Twelve', 'twelve', 11, 1),
  (110199000913, 'S11M', 'E10ADC3949BA59ABBE56E057F20F883E', 'S11 Stu Thirteen', 'thirteen', 11, 1),
  (110199000914, 'S11N', 'E10ADC3949BA59ABBE56E057F20F883E', 'S11 Stu Fourteen', 'fourteen', 11, 1);

-- classes one and two of school one (two is the principal's); class three is a study group; class four is
-- in district A; class five comes from source 7;
-- class six is the virtual class (teacher 0, source 9) of school one that registered students join;
-- class seven's students hold goods
INSERT INTO classes (classesid, classname, description, teacherid, schoolid, areaid, classlevel, schoolyear, classorder,
  classtype, status, source, created) VALUES
  (11990901, 'S11 Class One', 'first', 110299000901, 11990901, 11, 1, 2025, 1, 1, 1, 1, '2026-01-15 10:00:00'),
  (11990902, 'S11 Class Two', 'second', 110299000902, 11990901, 11, 2, 2025, 2, 1, 1, 1, '2026-03-01 10:00:00'),
  (11990903, 'S11 Group', 'group', 110299000901, 0, 11, 0, 0, 0, 2, 1, 1, '2026-03-02 10:00:00'),
  (11990904, 'S11 Far Class', 'far', 110299000902, 11990902, 11001, 1, 2025, 1, 1, 1, 1, '2026-03-03 10:00:00'),
  (11990905, 'S11 Scfy Class', 'source 7', 110299000902, 11990902, 11, 3, 2025, 1, 1, 1, 7, '2026-03-04 10:00:00'),
  (11990906, 'S11 Virtual', 'registrations', 0, 11990901, 11, 1, 2025, 9, 1, 1, 9, '2025-12-01 10:00:00'),
  (11990907, 'S11 Goods Class', 'goods', 110299000902, 11990902, 11, 1, 2025, 7, 1, 1, 1, '2025-12-01 10:00:00');
-- students one and two are in class one, three and nine wait for the teacher's check; four to seven and
-- ten are in class two; eleven registered into the virtual class;
-- twelve, in class five, registers again; thirteen and fourteen are in class seven (moved by the tests); one and eight are in the study group
INSERT INTO studentownclass (studentid, classesid, areaid, isdelegate, status) VALUES
  (110199000901, 11990901, 11, 0, 1),
  (110199000902, 11990901, 11, 0, 1),
  (110199000903, 11990901, 11, 0, 0),
  (110199000909, 11990901, 11, 0, 0),
  (110199000904, 11990902, 11, 0, 1),
  (110199000905, 11990902, 11, 0, 1),
  (110199000906, 11990902, 11, 0, 1),
  (110199000907, 11990902, 11, 0, 1),
  (110199000910, 11990902, 11, 0, 1),
  (110199000911, 11990906, 11, 0, 1),
  (110199000912, 11990905, 11, 0, 1),
  (110199000913, 11990907, 11, 0, 1),
  (110199000914, 11990907, 11, 0, 1),
  (110199000901, 11990903, 11, 0, 1),
  (110199000908, 11990903, 11, 0, 1);

INSERT INTO admin (adminid, truename, areaid, password, roletype, status) VALUES
  (110399000901, 'A11 Admin', 11, 'E10ADC3949BA59ABBE56E057F20F883E', 1, 1);
INSERT INTO adminownarea (adminid, areaid, type) VALUES (110399000901, 11001, 1), (110399000901, 11002, 1);
INSERT INTO adminownschool (adminid, areaid, schoolid) VALUES
  (110399000901, 11, 11990901), (110399000901, 11, 11990902);

-- universities, a university teacher, two university students and their class
INSERT INTO university (schoolid, schoolname, areaid, status) VALUES
  (11990901, 'U11 One', 11001, 1), (11990902, 'U11 Two', 11001, 1);
INSERT INTO univteacher (teacherid, loginno, password, truename, schoolid, areaid, status) VALUES
  (110599000901, 'ut11', 'E10ADC3949BA59ABBE56E057F20F883E', 'UT11 Teacher', 11990901, 11, 1);
INSERT INTO univstudent (studentid, recognizecode, password, truename, schoolid, areaid, status) VALUES
  (110499000901, 'US11A', 'E10ADC3949BA59ABBE56E057F20F883E', 'US11 One', 11990901, 11, 1),
  (110499000902, 'US11B', 'E10ADC3949BA59ABBE56E057F20F883E', 'US11 Two', 11990901, 11, 1),
  (110499000903, 'US11C', 'E10ADC3949BA59ABBE56E057F20F883E', 'US11 Three', 11990901, 11, 1),
  (110499000904, 'US11D', 'E10ADC3949BA59ABBE56E057F20F883E', 'US11 Four', 11990901, 11, 1),
  (110499000905, 'US11E', 'E10ADC3949BA59ABBE56E057F20F883E', 'US11 Five', 11990901, 11, 1);
INSERT INTO univclasses (classesid, classname, teacherid, schoolid, classtype, classlevel, classorder, schoolyear, areaid,
  source, status) VALUES
  (11990901, 'U11 Class One', 110599000901, 11990901, 1, 1, 1, 2025, 11, 1, 1),
  (11990902, 'U11 Class Two', 110599000901, 11990901, 1, 1, 2, 2025, 11, 1, 1),
  (11990903, 'U11 Class Three', 110599000901, 11990902, 1, 1, 3, 2025, 11, 1, 1);
INSERT INTO univstudentownclass (studentid, classesid, areaid, isdelegate, status) VALUES
  (110499000901, 11990901, 11, 0, 1),
  (110499000902, 11990901, 11, 0, 1),
  (110499000903, 11990901, 11, 0, 0),
  (110499000904, 11990902, 11, 0, 1),
  (110499000905, 11990902, 11, 0, 0);


-- parameters: race 11001 qualifying rows (type 37) for student one, university student one
-- and teacher one; logouts
-- asked for students two and nine (type 16); the registrations of student one in class one and of student
-- eleven in class two and the system's record of student twelve (type 20); exam tags of
-- exam level 1 and area tags of districts A and B and of the whole country (type 5); a temporary resource
-- packages of lesson 11001 and book 11002 (type 11); joiners added to race 11001 (types 19 and 6); dubbing grade
-- tags (type 35)
INSERT INTO parameter (paraid, paratype, paraint, paralong, valueint, valuelong, valuestr, starttime, created, status,
  description, memo) VALUES
  (11001, 37, 11001, 110199000901, 0, 0, 'S11A', NULL, '2026-01-01', 1, 'S11 qualifying', NULL),
  (11002, 37, 11001, 110499000901, 0, 0, 'US11A', NULL, '2026-01-01', 1, 'S11 qualifying', NULL),
  (11006, 37, 11001, 110299000901, 0, 0, 't11a', NULL, '2026-01-01', 1, 'S11 qualifying', NULL),
  (11003, 16, 1, 110199000902, 0, 110299000901, 'S11B', NULL, '2026-01-01', 1, 'S11 logout', NULL),
  (11005, 16, 1, 110199000909, 0, 110299000901, 'S11I', NULL, '2026-01-01', 1, 'S11 logout', NULL),
  (11004, 20, 1, 110199000901, 0, 11990901, 'S11A', '2026-01-01', '2026-01-01', 1,
    '{"schoolName":"S11 School One","className":"S11 Class One","schoolId":11990901,"teacherId":110299000901}', NULL),
  (11008, 20, -1, 110199000912, 0, 11990905, 'S11R1', '2026-01-01', '2026-01-01', 0,
    '{"schoolName":"S11 School Two","className":"S11 Scfy Class","schoolId":11990902,"teacherId":110299000902}', NULL),
  (11007, 20, 1, 110199000911, 0, 11990902, 'S11R2', '2026-01-01', '2026-01-01', 1,
    '{"schoolName":"S11 School One","className":"S11 Class Two","schoolId":11990901,"teacherId":110299000902}', NULL),
  (11010, 5, -1, 0, 0, 0, 'S11 Exam Tag A', NULL, '2026-01-01', 1, 'ea', '{"examlevel":1}'),
  (11011, 5, -1, 0, 0, 0, 'S11 Exam Tag B', NULL, '2026-01-01', 1, 'eb', '{"examlevel":1}'),
  (11012, 5, -2, 0, 11001, 0, 'S11 Area Tag A', NULL, '2026-01-01', 1, 'aa', NULL),
  (11013, 5, -2, 0, 11002, 0, 'S11 Area Tag B', NULL, '2026-01-01', 1, 'ab', NULL),
  (11014, 5, -2, 0, 0, 0, 'S11 Whole Country', NULL, '2026-01-01', 1, 'all', NULL),
  (11020, 11, 11001, 0, 0, 0, 'L', NULL, '2026-01-01', 1, '{"packageName":"S11 Package"}', NULL),
  (11021, 11, 11002, 0, 0, 0, 'B', NULL, '2026-01-01', 1, '{"courseCode":"b11","packageTitle":"S11 Book Package",'
    || '"packagePic":"p","packageName":"b11.zip","version":"v1","versionNo":1}', NULL),
  (11030, 19, 11001, 0, 5, 0, 'S11 race joiners', NULL, '2026-01-01', 1, NULL, NULL),
  (11031, 6, 11001, 0, 7, 0, 'S11 univ race joiners', NULL, '2026-01-01', 1, NULL, NULL),
  (11040, 35, 1, 0, 1, 0, 'S11 Grade Tag A', NULL, '2026-01-01', 1, NULL, NULL),
  (11041, 35, 1, 0, 2, 0, 'S11 Grade Tag B', NULL, '2026-01-01', 1, NULL, NULL);

-- editor lesson 11001 and book 11002, whose temporary resource packages are parameters 11020 and 11021
INSERT INTO editor_lesson (lessonid, lessontype, lessonname, parentid, coursecode, description, orderid, status) VALUES
  (11001, 'L', 'S11 Lesson', 0, 'c11', 'd', 1, 1),
  (11002, 'B', 'S11 Book', 0, 'b11', 'd', 3, 1);

-- university student one's best score in race 11001
INSERT INTO univracemaxscore (raceid, uid, maxscore, racescoreid, avgscore) VALUES (11001, 110499000901, 88, 11001, 80);

-- exam paper 11001 with two questions
INSERT INTO exampaper (exampaperid, teacherid, examlevel, title, status, areaid) VALUES
  (11001, 110299000901, 1, 'S11 Paper', 1, 11);
INSERT INTO exampaperdetail (detailid, exampaperid, parttype, difficult, questiontitle, content, tags) VALUES
  (11001, 11001, 1, 2, 'S11 Question One', 'c1', '{grammar,verb}'),
  (11002, 11001, 2, 2, 'S11 Question Two', 'c2', '{grammar}');

-- honours of student one and university student one
INSERT INTO userhonor (uid, userlevel, levelname, totalpoint, totalmoney, totalscore, areaid) VALUES
  (110199000901, 1, 'L1', 10, 0, 0, 11);
INSERT INTO univuserhonor (uid, userlevel, levelname, totalpoint, totalmoney, totalscore, areaid) VALUES
  (110499000901, 1, 'L1', 10, 0, 0, 11);

-- race 11001 (a race of the assessments, type 4, in every group) in both the school and university tables
INSERT INTO race (raceid, racename, racetype, status, raceareaid, grouplevel) VALUES (11001, 'S11 Race', 4, 1, 11, -1);
INSERT INTO univrace (raceid, racename, racetype, status, raceareaid, grouplevel) VALUES (11001, 'U11 Race', 4, 1, 11, 0);

-- the additional sign-up information of student ten
INSERT INTO signupadditionalinfo (studentid, schoolname) VALUES (110199000910, 'Old School');

-- registrations waiting for a class
INSERT INTO register (cellphone, password, truename, recognizecode, usertype, status, isfirstlogin) VALUES
  ('13900000011', 'E10ADC3949BA59ABBE56E057F20F883E', 'S11 Registered', 'S11R1', 1, 0, 0),
  ('13900000012', 'E10ADC3949BA59ABBE56E057F20F883E', 'S11 Stu Eleven', 'S11R2', 1, 1, 1),
  ('13900000013', 'E10ADC3949BA59ABBE56E057F20F883E', 'S11 Newcomer', 'S11R3', 1, 0, 0),
  ('13900000014', 'E10ADC3949BA59ABBE56E057F20F883E', 'S11 Far Newcomer', 'S11R4', 1, 0, 0);

-- goods 11001 and 11002 of students thirteen and fourteen
INSERT INTO userownlesson (uid, goodsid, starttime, endtime, areaid, status) VALUES
  (110199000913, 11001, '2026-01-01', '2099-01-01', 11, 1), (110199000913, 11002, '2026-01-01', '2099-01-01', 11, 1),
  (110199000914, 11001, '2026-01-01', '2099-01-01', 11, 1), (110199000914, 11002, '2026-01-01', '2099-01-01', 11, 1);

-- mock exam 11001 given to class one and answered by student one
INSERT INTO modelexam (examid, title, exampapercount, isoral, batchcode, teacherid) VALUES
  (11001, 'S11 Mock', 1, 0, 'S11B1', 110299000901);
INSERT INTO classownmodel (classesid, examid, areaid, objecttype) VALUES (11990901, 11001, 11, 4);
INSERT INTO modelanswer (examanswerid, userid, examid, exampaperid, origiscore, score, truescore, created, areaid) VALUES
  (11001, 110199000901, 11001, 11001, 80, 80, 80, '2026-02-01 10:00:00', 11);

-- job 2387: a dubbing assignment of class one, with one student's voice in its time span
DELETE FROM assignment WHERE assignmentid = 11901;
DELETE FROM assigndetail WHERE assignmentid = 11901;
DELETE FROM dubuservoice WHERE voiceid = 11901;
INSERT INTO assignment (assignmentid, teacherid, assigntype, starttime, endtime, created, status, areaid) VALUES
  (11901, 110299000901, 'D', '2026-03-01 00:00:00', '2026-03-31 00:00:00', '2026-03-01 00:00:00', 1, 11);
INSERT INTO assigndetail (assigndetailid, assignmentid, unitid, lessonid, assigntype, areaid) VALUES (11901, 11901, 11901, 0, 'D', 11);
INSERT INTO dubuservoice (voiceid, videoid, uid, created, areaid, isdelete) VALUES (11901, 11901, 110199000901, '2026-03-08 10:00:00.25', 11, 0);

-- job 2355: published voices of the last days by students one and four of school one, and one by student eight,
-- who is in no class of a school; student one likes student four's voice
DELETE FROM dubuservoice WHERE voiceid BETWEEN 11902 AND 11904;
DELETE FROM dubsupport WHERE voiceid BETWEEN 11902 AND 11904;
INSERT INTO dubuservoice (voiceid, videoid, uid, voicename, draft, production, isshare, likecount, created, areaid, isdelete) VALUES
  (11902, 11901, 110199000901, 'S11 Voice One', 'OK', 'v11a.mp3', 1, 5, now() - interval '1 day', 11, 0),
  (11903, 11901, 110199000904, 'S11 Voice Four', 'OK', 'v11b.mp3', 1, 3, now() - interval '2 days', 11, 0),
  (11904, 11901, 110199000908, 'S11 Voice Eight', 'OK', 'v11c.mp3', 1, 9, now() - interval '1 day', 11, 0);
INSERT INTO dubsupport (uid, voiceid, islike) VALUES (110199000901, 11903, 1);

-- job 2455: two synchronized practices of class one; student one finished both, student two only 11002
DELETE FROM finishxkw_assignstat WHERE assignmentid BETWEEN 11000 AND 11999;
DELETE FROM xkw_assigntoclass WHERE assignmentid BETWEEN 11000 AND 11999;
DELETE FROM xkw_assignment WHERE assignmentid BETWEEN 11000 AND 11999;
INSERT INTO xkw_assignment (assignmentid, teacherid, content, description, starttime, endtime, created, status, areaid, assigntime) VALUES
  (11001, 110299000901, 'c', 'S11 practice {"bookName":"B11","unitName":"U1","lessonName":"L1"}', '2026-03-01 08:00:00',
    '2026-03-08 00:00:00', '2026-03-01 08:00:00', 1, 11, 150),
  (11002, 110299000901, 'c', 'S11 plain practice', '2026-04-01 08:00:00', '2026-04-08 00:00:00', '2026-04-01 08:00:00', 1, 11, 60);
INSERT INTO xkw_assigntoclass (assignmentid, classesid, areaid) VALUES (11001, 11990901, 11), (11002, 11990901, 11);
INSERT INTO finishxkw_assignstat (uid, assignmentid, areaid, rightcount, wrongcount, questioncount, completecount, howmuch, created) VALUES
  (110199000901, 11001, 11, 4, 1, 5, 5, 1, '2026-03-02 08:00:00'),
  (110199000902, 11001, 11, 2, 1, 5, 3, 1, '2026-03-02 08:00:00'),
  (110199000901, 11002, 11, 2, 0, 2, 2, 1, '2026-04-02 08:00:00'),
  (110199000902, 11002, 11, 1, 1, 2, 2, 1, '2026-04-02 08:00:00');
