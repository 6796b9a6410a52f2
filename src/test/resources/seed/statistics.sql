-- Seed: account counts, study statistics and operation statistics. Areas 13 (top),
-- 13001 (under 13) and 13002 (under 13001); school, class and university 13000001/13000001/13000050;
-- users 13*10^10 + type*10^8 + seq; every other id 13000-13999.
DELETE FROM achivement WHERE uid / 10000000000 = 13 OR achivementid BETWEEN 13000 AND 13999;
DELETE FROM connectlog WHERE uid / 10000000000 = 13 OR connectlogid BETWEEN 13000 AND 13999;
DELETE FROM finishassignstat WHERE uid / 10000000000 = 13;
DELETE FROM assigntoclass WHERE assignmentid BETWEEN 13000 AND 13999;
DELETE FROM assigndetail WHERE assignmentid BETWEEN 13000 AND 13999;
DELETE FROM assignment WHERE assignmentid BETWEEN 13000 AND 13999;
DELETE FROM classownexam WHERE examid BETWEEN 13000 AND 13999;
DELETE FROM exam WHERE examid BETWEEN 13000 AND 13999;
DELETE FROM xkw_assigntoclass WHERE assignmentid BETWEEN 13000 AND 13999;
DELETE FROM xkw_assignment WHERE assignmentid BETWEEN 13000 AND 13999;
DELETE FROM classownessay WHERE assignmentid BETWEEN 13000 AND 13999;
DELETE FROM essayassign WHERE assignmentid BETWEEN 13000 AND 13999;
DELETE FROM lesson WHERE lessonid BETWEEN 13000 AND 13999;
DELETE FROM studentownclass WHERE studentid / 10000000000 = 13;
DELETE FROM classes WHERE classesid BETWEEN 13000000 AND 13999999;
DELETE FROM student WHERE studentid / 10000000000 = 13;
DELETE FROM userhonor WHERE uid / 10000000000 = 13;
DELETE FROM teacher WHERE teacherid / 10000000000 = 13;
DELETE FROM school WHERE schoolid BETWEEN 13000000 AND 13999999;
DELETE FROM univachivement WHERE uid / 10000000000 = 13 OR achivementid BETWEEN 13000 AND 13999;
DELETE FROM univconnectlog WHERE uid / 10000000000 = 13 OR connectlogid BETWEEN 13000 AND 13999;
DELETE FROM univstudentownclass WHERE studentid / 10000000000 = 13;
DELETE FROM univclasses WHERE classesid BETWEEN 13000000 AND 13999999;
DELETE FROM univstudent WHERE studentid / 10000000000 = 13;
DELETE FROM univexam WHERE examid BETWEEN 13000 AND 13999;
DELETE FROM univclassmessage WHERE classmessageid BETWEEN 13000 AND 13999;
DELETE FROM univteacher WHERE teacherid / 10000000000 = 13;
DELETE FROM university WHERE schoolid BETWEEN 13000000 AND 13999999;
DELETE FROM orderinfo WHERE uid / 10000000000 = 13 OR orderinfoid BETWEEN 13000 AND 13999;
DELETE FROM userownlesson WHERE uid / 10000000000 = 13;
DELETE FROM area WHERE areaid IN (13, 13001, 13002, 13003);

INSERT INTO area (areaid, areaname, parentid, server, port) VALUES
  (13, 'Area Thirteen', 0, '127.0.0.1', 18600),
  (13001, 'I13 City', 13, '127.0.0.1', 18600),
  (13002, 'I13 District', 13001, '127.0.0.1', 18600),
  (13003, 'I13 Empty City', 13, '127.0.0.1', 18600);
INSERT INTO school (schoolid, schoolname, areaid, status) VALUES (13000001, 'I13 School', 13001, 1);
INSERT INTO teacher (teacherid, loginno, truename, schoolid, areaid, status) VALUES
  (130200000001, 'i13t1', 'I13 Teacher', 13000001, 13001, 1);
INSERT INTO student (studentid, recognizecode, truename, nickname, areaid, source, status, created) VALUES
  (130100000001, 'I13S1', 'I13 Student One', 'one', 13001, 1, 1, '2026-01-01 08:00:00'),
  (130100000002, 'I13S2', 'I13 Student Two', 'two', 13001, 1, 1, '2026-01-01 08:00:00'),
  (130100000003, 'I13S3', 'I13 Student Three', 'three', 130901, 1, 1, '2026-01-01 08:00:00');
-- student three, in areas of no school, has an honor record in each of two of them
INSERT INTO userhonor (uid, totalscore, studyduration, howmuch, areaid) VALUES
  (130100000003, 0, 100, 0, 130901), (130100000003, 0, 200, 0, 130902);
INSERT INTO classes (classesid, classname, teacherid, schoolid, areaid, classlevel, schoolyear, classorder, classtype, status, created) VALUES
  (13000001, 'I13 Class', 130200000001, 13000001, 13001, 2, extract(year from current_date)::int - 1, 1, 1, 1, '2026-01-01 08:00:00');
INSERT INTO studentownclass (studentid, classesid, areaid, isdelegate, status) VALUES
  (130100000001, 13000001, 13001, 0, 1),
  (130100000002, 13000001, 13001, 0, 1);

-- a book, its unit and two lessons
INSERT INTO lesson (lessonid, lessontype, lessonname, parentid, orderid, status) VALUES
  (13001, 'B', 'I13 Book', 0, 1, 1),
  (13002, 'U', 'I13 Unit', 13001, 1, 1),
  (13003, 'L', 'I13 Lesson A', 13002, 1, 1),
  (13004, 'L', 'I13 Lesson B', 13002, 2, 1);

-- readings: student one reads lesson A twice (70, then 90) and lesson B once (60); student two reads A (80)
INSERT INTO achivement (achivementid, uid, achivetype, pointcasetype, objectid, score, accuracy, fluent, integrity, created, areaid) VALUES
  (13001, 130100000001, 'L', 1, 13003, 70, 70, 70, 70, '2026-03-01 10:00:00', 13001),
  (13002, 130100000001, 'L', 1, 13003, 90, 90, 90, 90, '2026-03-02 10:00:00', 13001),
  (13003, 130100000001, 'L', 1, 13004, 60, 60, 60, 60, '2026-03-02 11:00:00', 13001),
  (13004, 130100000002, 'L', 1, 13003, 80, 80, 80, 80, '2026-03-01 12:00:00', 13001);
INSERT INTO connectlog (connectlogid, uid, starttime, endtime, timelength, areaid) VALUES
  (13001, 130100000001, '2026-03-01 09:50:00', '2026-03-01 10:00:00', 600, 13001),
  (13002, 130100000001, '2026-03-02 09:40:00', '2026-03-02 10:00:00', 1200, 13001);

-- an assignment given to the class
INSERT INTO assignment (assignmentid, teacherid, content, description, assigntype, starttime, endtime, created, status, areaid) VALUES
  (13001, 130200000001, 'i13 lessons', 'read', 'L', '2026-03-01 00:00:00', '2026-03-05 00:00:00', '2026-03-01 00:00:00', 1, 13001);
INSERT INTO assigntoclass (assignmentid, classesid, areaid) VALUES (13001, 13000001, 13001);

-- a university with a class, its teacher and two students; student one reads lesson A twice
-- (70, then 90) and lesson B once (60), student two reads A once (80)
INSERT INTO university (schoolid, schoolname, areaid, status) VALUES (13000050, 'I13 University', 13001, 1);
INSERT INTO univteacher (teacherid, loginno, truename, schoolid, areaid, status) VALUES
  (130500000001, 'i13ut1', 'I13 Univ Teacher', 13000050, 13001, 1);
INSERT INTO univstudent (studentid, recognizecode, truename, schoolid, areaid, status, created) VALUES
  (130400000001, 'I13U1', 'I13 Univ One', 13000050, 13001, 1, '2026-01-01 08:00:00'),
  (130400000002, 'I13U2', 'I13 Univ Two', 13000050, 13001, 1, '2026-01-01 08:00:00');
INSERT INTO univclasses (classesid, classname, teacherid, schoolid, areaid, status) VALUES
  (13000050, 'I13 Univ Class', 130500000001, 13000050, 13001, 1);
INSERT INTO univstudentownclass (studentid, classesid, areaid, isdelegate, status) VALUES
  (130400000001, 13000050, 13001, 0, 1),
  (130400000002, 13000050, 13001, 0, 1);
INSERT INTO univachivement (achivementid, uid, achivetype, pointcasetype, objectid, score, created, areaid) VALUES
  (13001, 130400000001, 'L', 1, 13003, 70, '2026-03-01 10:00:00', 13001),
  (13002, 130400000001, 'L', 1, 13003, 90, '2026-03-02 10:00:00', 13001),
  (13003, 130400000001, 'L', 1, 13004, 60, '2026-03-02 11:00:00', 13001),
  (13004, 130400000002, 'L', 1, 13003, 80, '2026-03-01 12:00:00', 13001);
-- the university teacher's exams and class messages: two of each in March, one of each in April
INSERT INTO univexam (examid, examtype, title, created, starttime, endtime, isoral, teacherid) VALUES
  (13001, 'O', 'I13 UExam A', '2026-03-05 10:00:00', '2026-03-05 10:00:00', '2026-03-06 10:00:00', 1, 130500000001),
  (13002, 'O', 'I13 UExam B', '2026-03-06 10:00:00', '2026-03-06 10:00:00', '2026-03-07 10:00:00', 1, 130500000001),
  (13003, 'O', 'I13 UExam C', '2026-04-06 10:00:00', '2026-04-06 10:00:00', '2026-04-07 10:00:00', 1, 130500000001);
INSERT INTO univclassmessage (classmessageid, teacherid, content, created, areaid, status) VALUES
  (13001, 130500000001, 'i13 a', '2026-03-05 10:00:00', 13001, 1), (13002, 130500000001, 'i13 b', '2026-03-09 10:00:00', 13001, 1),
  (13003, 130500000001, 'i13 c', '2026-04-09 10:00:00', 13001, 1);
INSERT INTO univconnectlog (connectlogid, uid, created, endtime, timelength, areaid) VALUES
  (13001, 130400000001, '2026-03-01 09:50:00', '2026-03-01 10:00:00', 600, 13001),
  (13002, 130400000001, '2026-03-02 09:40:00', '2026-03-02 10:00:00', 1200, 13001);

-- student one paid an order in March and owns a valid lesson; student two's lesson expired
INSERT INTO orderinfo (orderinfoid, uid, amount, ispayed, isdeleted, payway, description, gains, fees, created, paytime, areaid) VALUES
  (13001, 130100000001, 100, 1, 0, 1, 'i13 order', 90, 10, '2026-03-03 09:00:00', '2026-03-03 09:00:00', 13001);
INSERT INTO userownlesson (uid, goodsid, starttime, endtime, areaid, status) VALUES
  (130100000001, 13001, '2026-03-03 09:00:00', '2099-03-03 09:00:00', 13001, 1),
  (130100000002, 13001, '2019-03-03 09:00:00', '2020-03-03 09:00:00', 13001, 1);

-- university student two connects today
INSERT INTO univconnectlog (connectlogid, uid, created, endtime, timelength, areaid) VALUES
  (13003, 130400000002, current_date, current_date, 300, 13001);

-- what the teacher gave in March 2026 (ending in April, so the March statistics above count only assignment 13001):
-- a second lesson assignment, a dubbing assignment, an exam, a question bank and an essay assignment; student one
-- finished assignment 13001
INSERT INTO assignment (assignmentid, teacherid, content, description, assigntype, starttime, endtime, created, status, areaid) VALUES
  (13002, 130200000001, 'i13 more lessons', 'read more', 'L', '2026-03-10 00:00:00', '2026-04-05 00:00:00', '2026-03-10 00:00:00', 1, 13001),
  (13003, 130200000001, 'i13 dubbing', 'dub', 'D', '2026-03-04 00:00:00', '2026-04-05 00:00:00', '2026-03-04 00:00:00', 1, 13001);
INSERT INTO assigntoclass (assignmentid, classesid, areaid) VALUES (13002, 13000001, 13001), (13003, 13000001, 13001);
INSERT INTO finishassignstat (uid, assignmentid, content, lessoncount, finlessoncount, completecount, created, howmuch, maxscore, avgscore, areaid) VALUES
  (130100000001, 13001, 'i13 lessons', 2, 2, 2, '2026-03-02 11:00:00', 3, 90, 73.3, 13001);
INSERT INTO exam (examid, title, description, created, starttime, endtime, status, teacherid, exampapers) VALUES
  (13001, 'I13 Exam', 'exam', '2026-03-06 00:00:00', '2026-03-06 00:00:00', '2026-04-06 00:00:00', 1, 130200000001, '[]');
INSERT INTO classownexam (classesid, examid, areaid) VALUES (13000001, 13001, 13001);
INSERT INTO xkw_assignment (assignmentid, teacherid, description, starttime, endtime, created, status, areaid) VALUES
  (13001, 130200000001, 'chapter {"bookName":"B1","unitName":"U1"}', '2026-03-07 00:00:00', '2026-04-07 00:00:00', '2026-03-07 00:00:00', 1, 13001);
INSERT INTO xkw_assigntoclass (assignmentid, classesid, areaid) VALUES (13001, 13000001, 13001);
INSERT INTO essayassign (assignmentid, teacherid, description, starttime, endtime, created, status, areaid) VALUES
  (13001, 130200000001, 'i13 essay', '2026-03-08 00:00:00', '2026-04-08 00:00:00', '2026-03-08 00:00:00', 1, 13001);
INSERT INTO classownessay (assignmentid, classesid, areaid) VALUES (13001, 13000001, 13001);
