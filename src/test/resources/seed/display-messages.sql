-- Seed (display pages and messages): area 18, users 18*10^10+..., school/classes 18000001+,
-- other ids 18001+. Re-runnable: deletes its own id range (and the rows its jobs write) first.
DELETE FROM area WHERE areaid = 18;
DELETE FROM student WHERE studentid BETWEEN 180000000000 AND 189999999999;
DELETE FROM teacher WHERE teacherid BETWEEN 180000000000 AND 189999999999;
DELETE FROM univstudent WHERE studentid BETWEEN 180000000000 AND 189999999999;
DELETE FROM univteacher WHERE teacherid BETWEEN 180000000000 AND 189999999999;
DELETE FROM school WHERE schoolid BETWEEN 18000000 AND 18999999;
DELETE FROM university WHERE schoolid BETWEEN 18000000 AND 18999999;
DELETE FROM classes WHERE classesid BETWEEN 18000000 AND 18999999;
DELETE FROM univclasses WHERE classesid BETWEEN 18000000 AND 18999999;
DELETE FROM studentownclass WHERE classesid BETWEEN 18000000 AND 18999999;
DELETE FROM univstudentownclass WHERE classesid BETWEEN 18000000 AND 18999999;
DELETE FROM exam WHERE examid BETWEEN 18000 AND 18999;
DELETE FROM hearexam WHERE examid BETWEEN 18000 AND 18999;
DELETE FROM univexam WHERE examid BETWEEN 18000 AND 18999;
DELETE FROM univhearexam WHERE examid BETWEEN 18000 AND 18999;
DELETE FROM classownexam WHERE classesid BETWEEN 18000000 AND 18999999;
DELETE FROM classownhear WHERE classesid BETWEEN 18000000 AND 18999999;
DELETE FROM univclassownexam WHERE classesid BETWEEN 18000000 AND 18999999;
DELETE FROM univclassownhear WHERE classesid BETWEEN 18000000 AND 18999999;
DELETE FROM race WHERE raceid BETWEEN 18000 AND 18999;
DELETE FROM univrace WHERE raceid BETWEEN 18000 AND 18999;
DELETE FROM classownmessage WHERE classesid BETWEEN 18000000 AND 18999999;
DELETE FROM classmessage WHERE classmessageid BETWEEN 18000 AND 18999 OR teacherid BETWEEN 180000000000 AND 189999999999;
DELETE FROM univclassownmessage WHERE classesid BETWEEN 18000000 AND 18999999;
DELETE FROM univclassmessage WHERE classmessageid BETWEEN 18000 AND 18999 OR teacherid BETWEEN 180000000000 AND 189999999999;
DELETE FROM systemmessage WHERE systemmessageid BETWEEN 18000 AND 18999 OR title LIKE 'Sys18%';
DELETE FROM univsystemmessage WHERE systemmessageid BETWEEN 18000 AND 18999 OR title LIKE 'USys18%';
DELETE FROM leavemessmaster WHERE uid BETWEEN 180000000000 AND 189999999999;
DELETE FROM leavemessage WHERE leavemessageid BETWEEN 18000 AND 18999 OR toperson BETWEEN 180000000000 AND 189999999999;
DELETE FROM replymessage WHERE replymessageid BETWEEN 18000 AND 18999 OR uid BETWEEN 180000000000 AND 189999999999;
DELETE FROM privatemessage WHERE teacherid BETWEEN 180000000000 AND 189999999999;
DELETE FROM bindinfo WHERE uid BETWEEN 180000000000 AND 189999999999;
DELETE FROM goods WHERE goodsid BETWEEN 18000 AND 18999;
DELETE FROM goodsownpackage WHERE goodsid BETWEEN 18000 AND 18999;
DELETE FROM lesson WHERE lessonid BETWEEN 18000 AND 18999;
DELETE FROM userownlesson WHERE uid BETWEEN 180000000000 AND 189999999999;

INSERT INTO area (areaid, areaname, parentid) VALUES (18, 'Area 18', 0);
INSERT INTO school (schoolid, schoolname, areaid, status) VALUES (18000001, 'School 18', 18, 1);
INSERT INTO university (schoolid, schoolname, areaid, status) VALUES (18000001, 'University 18', 18, 1);
INSERT INTO teacher (teacherid, truename, schoolid, areaid, status, password) VALUES
  (180200000001, 'Teacher 18', 18000001, 18, 1, 'E10ADC3949BA59ABBE56E057F20F883E');
INSERT INTO classes (classesid, classname, teacherid, schoolid, areaid, classlevel, status) VALUES
  (18000001, 'Class 18', 180200000001, 18000001, 18, 4, 1),
  (18000003, 'Class 18 Two', 180200000001, 18000001, 18, 4, 1),
  (18000005, 'Class 18 Three', 180200000001, 18000001, 18, 4, 1);
INSERT INTO student (studentid, truename, areaid, status, password) VALUES
  (180100000001, 'Student A', 18, 1, 'E10ADC3949BA59ABBE56E057F20F883E'),
  (180100000002, 'Student B', 18, 1, 'E10ADC3949BA59ABBE56E057F20F883E');
INSERT INTO studentownclass (studentid, classesid, areaid, status) VALUES
  (180100000001, 18000001, 18, 1), (180100000002, 18000001, 18, 1);
INSERT INTO univteacher (teacherid, truename, schoolid, areaid, status) VALUES (180500000001, 'Univ Teacher 18', 18000001, 18, 1);
INSERT INTO univclasses (classesid, classname, teacherid, schoolid, areaid, status) VALUES
  (18000002, 'Univ Class 18', 180500000001, 18000001, 18, 1),
  (18000004, 'Univ Class 18 Two', 180500000001, 18000001, 18, 1);
INSERT INTO univstudent (studentid, recognizecode, truename, schoolid, areaid, status) VALUES
  (180400000001, 'QT18A', 'Univ Student A', 18000001, 18, 1);
INSERT INTO univstudentownclass (studentid, classesid, areaid, status) VALUES (180400000001, 18000002, 18, 1);

-- spoken exams: 18001 simulated and 18002 official for class 18000001, 18003 a recommended network exam
INSERT INTO exam (examid, examtype, isrecommend, title, description, exampapercount, exampapers, created, starttime,
  endtime, isnetexam, isoral, teacherid, status, assigntime, type) VALUES
  (18001, 'S', 0, 'E18-Sim', 'd', 1, '[{"paperId":18001}]', '2026-01-01 08:00:00', '2026-01-01 08:00:00', '2099-01-01 00:00:00', 0, 1, 180200000001, 1, 10, 1),
  (18002, 'O', 0, 'E18-Off', 'd', 2, '[{"paperId":18001},{"paperId":18002}]', '2026-01-01 08:00:00', '2026-01-01 08:00:00', '2099-01-01 00:00:00', 0, 1, 180200000001, 1, 10, 1),
  (18003, 'S', 1, 'E18-Net', 'd', 1, '[{"paperId":18003}]', '2026-01-01 08:00:00', '2026-01-01 08:00:00', '2099-01-01 00:00:00', 1, 1, 180200000001, 1, 10, 1);
INSERT INTO classownexam (classesid, examid, areaid) VALUES (18000001, 18001, 18), (18000001, 18002, 18);
-- listening exams: the same three kinds
INSERT INTO hearexam (examid, examtype, title, description, hearpaperid, isnetexam, isrecommend, teacherid, starttime, endtime) VALUES
  (18001, 'S', 'H18-Sim', 'd', 18001, 0, 0, 180200000001, '2026-01-01 08:00:00', '2099-01-01 00:00:00'),
  (18002, 'O', 'H18-Off', 'd', 18002, 0, 0, 180200000001, '2026-01-01 08:00:00', '2099-01-01 00:00:00'),
  (18003, 'S', 'H18-Net', 'd', 18003, 1, 1, 180200000001, '2026-01-01 08:00:00', '2099-01-01 00:00:00');
INSERT INTO classownhear (classesid, examid, areaid) VALUES (18000001, 18001, 18), (18000001, 18002, 18);
-- university exams and listening exams of class 18000002
INSERT INTO univexam (examid, examtype, isrecommend, title, description, exampapercount, exampapers, created, starttime,
  endtime, isnetexam, isoral, teacherid) VALUES
  (18001, 'S', 0, 'UE18-Sim', 'd', 1, '[{"paperId":18001}]', '2026-01-01 08:00:00', '2026-01-01 08:00:00', '2099-01-01 00:00:00', 0, 1, 180500000001),
  (18002, 'O', 0, 'UE18-Off', 'd', 1, '[{"paperId":18002}]', '2026-01-01 08:00:00', '2026-01-01 08:00:00', '2099-01-01 00:00:00', 0, 1, 180500000001);
INSERT INTO univclassownexam (classesid, examid, areaid, objecttype) VALUES (18000002, 18001, 18, 2), (18000002, 18002, 18, 2);
INSERT INTO univhearexam (examid, teacherid, title, description, examtype, hearpaperid, starttime, endtime, isnetexam, isrecommend) VALUES
  (18001, 180500000001, 'UH18-Sim', 'd', 'S', 18001, '2026-01-01 08:00:00', '2099-01-01 00:00:00', 0, 0),
  (18002, 180500000001, 'UH18-Off', 'd', 'O', 18002, '2026-01-01 08:00:00', '2099-01-01 00:00:00', 0, 1);
INSERT INTO univclassownhear (classesid, examid, areaid) VALUES (18000002, 18001, 18), (18000002, 18002, 18);

-- races: 18001 network and 18002 school still open, 18003 a network race that has ended
INSERT INTO race (raceid, racename, holder, racetype, description, starttime, endtime, status, created, raceareaid, title) VALUES
  (18001, 'Race18 Net', 'h', 1, 'd', '2026-01-01 00:00:00', '2099-01-01 00:00:00', 1, now(), 18, 'Race18 Net'),
  (18002, 'Race18 School', 'h', 2, 'd', '2026-01-01 00:00:00', '2099-01-01 00:00:00', 1, now(), 18, 'Race18 School'),
  (18003, 'Race18 Ended', 'h', 1, 'd', '2026-01-01 00:00:00', '2026-02-01 00:00:00', 1, now(), 18, 'Race18 Ended');
INSERT INTO univrace (raceid, racename, holder, racetype, description, starttime, endtime, status, raceareaid, title, isplay) VALUES
  (18001, 'URace18 Net', 'h', 1, 'd', '2026-01-01 00:00:00', '2099-01-01 00:00:00', 1, 18, 'URace18 Net', 1),
  (18002, 'URace18 QT', 'h', 4, 'd', '2026-01-01 00:00:00', '2099-01-01 00:00:00', 1, 18, 'URace18 QT', 1),
  (18003, 'URace18 Area', 'h', 3, 'd', '2026-01-01 00:00:00', '2099-01-01 00:00:00', 1, 18, 'URace18 Area', 1);

-- class messages of class 18000001 (18002 newest); 18003 an administrator's message (source 2); 18004 to
-- withdraw and 18005 to edit, both of class 18000003
INSERT INTO classmessage (classmessageid, content, teacherid, starttime, endtime, status, source, isexam, created, areaid) VALUES
  (18001, 'CM18 first', 180200000001, '2015-06-01', '2035-06-01', 1, 1, 0, '2026-01-01 08:00:00', 18),
  (18002, 'CM18 second', 180200000001, '2015-06-01', '2035-06-01', 1, 1, 0, '2026-02-01 08:00:00', 18),
  (18003, 'CM18 system', 180200000001, '2015-06-01', '2035-06-01', 1, 2, 0, '2026-01-15 08:00:00', 18),
  (18004, 'CM18 withdraw', 180200000001, '2015-06-01', '2035-06-01', 1, 1, 0, '2026-01-10 08:00:00', 18),
  (18005, 'CM18 edit', 180200000001, '2015-06-01', '2035-06-01', 1, 1, 0, '2026-01-11 08:00:00', 18);
INSERT INTO classownmessage (classesid, classmessageid, areaid) VALUES
  (18000001, 18001, 18), (18000001, 18002, 18), (18000003, 18003, 18), (18000003, 18004, 18), (18000003, 18005, 18);
INSERT INTO univclassmessage (classmessageid, teacherid, content, starttime, endtime, created, areaid, status) VALUES
  (18001, 180500000001, 'UCM18 first', '2016-09-01', '2035-06-01', '2026-01-01 08:00:00', 18, 1),
  (18002, 180500000001, 'UCM18 second', '2016-09-01', '2035-06-01', '2026-02-01 08:00:00', 18, 1),
  (18003, 180500000001, 'UCM18 withdraw', '2016-09-01', '2035-06-01', '2026-01-10 08:00:00', 18, 1);
INSERT INTO univclassownmessage (classesid, classmessageid, areaid) VALUES (18000002, 18001, 18), (18000002, 18002, 18);

-- system messages in force
INSERT INTO systemmessage (systemmessageid, messagetype, title, content, url, mobilurl, starttime, endtime, status, visibility, jcontent) VALUES
  (18001, 1, 'Sys18 One', 'c1', 'u', 'm', '2020-01-01', '2099-01-01', 1, 0, '{"role":0}'),
  (18002, 1, 'Sys18 Two', 'c2', 'u', 'm', '2020-01-01', '2099-01-01', 1, 0, '{"role":0}');
INSERT INTO univsystemmessage (systemmessageid, title, content, sysmesspic, status) VALUES
  (18001, 'USys18 One', 'c1', 'p1', 1), (18002, 'USys18 Two', 'c2', 'p2', 1);

-- the teacher's message board: 18001 from student A (public, with two replies), 18002 from B (private),
-- 18003 from A (private, one reply) for the delete job
INSERT INTO leavemessmaster (uid, welcome, visitcount, messagecount, quietcount, areaid) VALUES
  (180200000001, 'Welcome 18', 5, 3, 2, 18);
INSERT INTO leavemessage (leavemessageid, uid, toperson, created, isquiet, content, areaid) VALUES
  (18001, 180100000001, 180200000001, '2026-01-01 08:00:00', 0, 'LM18 public', 0),
  (18002, 180100000002, 180200000001, '2026-02-01 08:00:00', 1, 'LM18 private', 0),
  (18003, 180100000001, 180200000001, '2026-01-15 08:00:00', 1, 'LM18 to delete', 0);
INSERT INTO replymessage (replymessageid, uid, leavemessageid, created, isquiet, content, areaid) VALUES
  (18001, 180200000001, 18001, '2026-01-02 08:00:00', 0, 'RM18 one', 0),
  (18002, 180100000001, 18001, '2026-01-03 08:00:00', 0, 'RM18 two', 0),
  (18003, 180200000001, 18003, '2026-01-16 08:00:00', 0, 'RM18 on deleted', 0);

-- a private message to student A, who is bound to an openid
INSERT INTO privatemessage (teacherid, uid, jfield, status, created) VALUES
  (180200000001, 180100000001, '{"description":"PM18"}', 1, '2026-03-01 08:00:00');
INSERT INTO bindinfo (uid, usertype, openid, status, created, areaid) VALUES (180100000001, 1, 'OPEN18A', 1, now(), 18);

-- word books the teacher holds: 18001 an ordinary book, 18002 an outside one (goods isout 1)
INSERT INTO lesson (lessonid, lessonname, parentid, coursecode, orderid, status, version, versionno, url, isrecommend, coursetype) VALUES
  (18001, 'Book18 Words', 0, 'B18W', 1, 1, 'v1', 1, 'url1', 0, 'W'),
  (18002, 'Book18 Outside', 0, 'B18O', 2, 1, 'v1', 1, 'url2', 0, 'W');
INSERT INTO goods (goodsid, goodsname, lessonid, isout) VALUES (18001, 'Goods18 A', 18001, 0), (18002, 'Goods18 B', 18002, 1);
INSERT INTO goodsownpackage (goodsid, lessonid, coursetype) VALUES (18001, 18001, 'W'), (18002, 18002, 'W');
INSERT INTO userownlesson (uid, goodsid, starttime, endtime, areaid, status) VALUES
  (180200000001, 18001, '2026-01-01', '2099-01-01', 18, 1), (180200000001, 18002, '2026-01-01', '2099-01-01', 18, 1);
