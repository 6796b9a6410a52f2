-- Seed (users, accounts and logs DAOs): area 10, uids 10*10^10 + type*10^8 + seq,
-- school/class ids 10*10^6 + seq, other ids 10*1000 + k. Re-runnable: deletes its own ranges first.
DELETE FROM area WHERE areaid = 10;
DELETE FROM school WHERE schoolid BETWEEN 10000000 AND 10999999;
DELETE FROM university WHERE schoolid BETWEEN 10000000 AND 10999999;
DELETE FROM classes WHERE classesid BETWEEN 10000000 AND 10999999;
DELETE FROM univclasses WHERE classesid BETWEEN 10000000 AND 10999999;
DELETE FROM student WHERE studentid BETWEEN 100000000000 AND 109999999999;
DELETE FROM teacher WHERE teacherid BETWEEN 100000000000 AND 109999999999;
DELETE FROM teacher WHERE schoolid BETWEEN 10000000 AND 10999999;
DELETE FROM univteacher WHERE schoolid BETWEEN 10000000 AND 10999999;
DELETE FROM univstudentownclass WHERE classesid BETWEEN 10000000 AND 10999999;
DELETE FROM studentownclass WHERE classesid BETWEEN 10000000 AND 10999999;
DELETE FROM admin WHERE adminid BETWEEN 100000000000 AND 109999999999;
DELETE FROM adminownschool WHERE adminid BETWEEN 100000000000 AND 109999999999;
DELETE FROM univstudent WHERE studentid BETWEEN 100000000000 AND 109999999999;
DELETE FROM univteacher WHERE teacherid BETWEEN 100000000000 AND 109999999999;
DELETE FROM schooluser WHERE schooluserid BETWEEN 100000000000 AND 109999999999;
DELETE FROM studentownclass WHERE studentid BETWEEN 100000000000 AND 109999999999;
DELETE FROM univstudentownclass WHERE studentid BETWEEN 100000000000 AND 109999999999;
DELETE FROM userhonor WHERE uid BETWEEN 100000000000 AND 109999999999;
DELETE FROM bindinfo WHERE uid BETWEEN 100000000000 AND 109999999999 OR openid LIKE 'oid10%';
DELETE FROM blacklist WHERE uid BETWEEN 100000000000 AND 109999999999;
DELETE FROM adminruleother WHERE adminid BETWEEN 100000000000 AND 109999999999;
DELETE FROM adminoperlog WHERE logid BETWEEN 10000 AND 10999 OR adminid BETWEEN 100000000000 AND 109999999999;
DELETE FROM univuserhonor WHERE uid BETWEEN 100000000000 AND 109999999999;
DELETE FROM version WHERE versionid BETWEEN 10000 AND 10999 OR versiontype IN (10010, 10011);
DELETE FROM versiondetail WHERE versiontype IN (10010, 10011);
DELETE FROM connectlog WHERE connectlogid BETWEEN 10000 AND 10999;
DELETE FROM parameter WHERE paraid BETWEEN 10000 AND 10999;
DELETE FROM register WHERE recognizecode LIKE 's10%';
DELETE FROM orderinfo WHERE orderinfoid BETWEEN 10000 AND 10999;
DELETE FROM goodsauthlog WHERE uid BETWEEN 100000000000 AND 109999999999;

DELETE FROM exampaper WHERE exampaperid BETWEEN 10000 AND 10999;
DELETE FROM hearpaper WHERE hearpaperid BETWEEN 10000 AND 10999;
DELETE FROM examanswer WHERE userid BETWEEN 100000000000 AND 109999999999;
DELETE FROM orderowngoods WHERE orderinfoid BETWEEN 10000 AND 10999;
DELETE FROM userownlesson WHERE uid BETWEEN 100000000000 AND 109999999999;
DELETE FROM goods WHERE goodsid BETWEEN 10000 AND 10999;
DELETE FROM comppaydetail WHERE comppaydetailid BETWEEN 10000 AND 10999;
DELETE FROM southactive WHERE activecode LIKE 'ac10%' OR uid BETWEEN 100000000000 AND 109999999999;
DELETE FROM univownlesson WHERE schoolid BETWEEN 10000000 AND 10999999;
DELETE FROM modelexam WHERE examid BETWEEN 10000 AND 10999;
DELETE FROM modelanswer WHERE userid BETWEEN 100000000000 AND 109999999999;

DELETE FROM dubuservoice WHERE voiceid BETWEEN 10000 AND 10999;
DELETE FROM dubvideostatic WHERE videoid BETWEEN 10000 AND 10999;
DELETE FROM dubvideodynamic WHERE videoid BETWEEN 10000 AND 10999;
DELETE FROM southexam WHERE examid BETWEEN 10000 AND 10999;
DELETE FROM southpaper WHERE exampaperid BETWEEN 10000 AND 10999;
DELETE FROM southansweranaly WHERE examid BETWEEN 10000 AND 10999;
DELETE FROM assigntoclass WHERE assignmentid BETWEEN 10000 AND 10999;
DELETE FROM assigndetail WHERE assignmentid BETWEEN 10000 AND 10999;
DELETE FROM assignment WHERE assignmentid BETWEEN 10000 AND 10999;
DELETE FROM classownexam WHERE examid BETWEEN 10000 AND 10999;
DELETE FROM exam WHERE examid BETWEEN 10000 AND 10999;
DELETE FROM univclassownexam WHERE examid BETWEEN 10000 AND 10999;
DELETE FROM univclassownhear WHERE examid BETWEEN 10000 AND 10999;
DELETE FROM univhearexam WHERE examid BETWEEN 10000 AND 10999;
DELETE FROM univexam WHERE examid BETWEEN 10000 AND 10999;

INSERT INTO area (areaid, areaname, parentid, server, port) VALUES (10, 'Area10', 10010, '127.0.0.1', 0);
INSERT INTO school (schoolid, schoolname, areaid, servicefee, status) VALUES (10000001, 'School10', 10, 30, 1);
INSERT INTO university (schoolid, schoolname, areaid, status) VALUES (10000001, 'Univ10', 10, 1);
INSERT INTO classes (classesid, classname, teacherid, schoolid, areaid, classlevel, status, source, classtype)
VALUES (10000001, 'Class10A', 100290000001, 10000001, 10, 1, 1, 1, 1),
       (10000002, 'Class10B', 100290000001, 10000001, 10, 1, 1, 1, 1);
INSERT INTO univclasses (classesid, classname, teacherid, schoolid, areaid, status)
VALUES (10000001, 'UClass10A', 100590000001, 10000001, 10, 1);

-- password 123456
INSERT INTO student (studentid, recognizecode, code, password, truename, nickname, gender, cellphone, areaid, source, status)
VALUES (100190000001, 's10a', '', 'E10ADC3949BA59ABBE56E057F20F883E', 'Stu Xten One', 'sa', 1, '13010000001', 10, 1, 1),
       (100190000002, 's10b', '', 'E10ADC3949BA59ABBE56E057F20F883E', 'Stu Xten Two', 'sb', 2, '13010000002', 10, 1, 1),
       (100190000003, 's10c', '', 'E10ADC3949BA59ABBE56E057F20F883E', 'Retail Tenthree', 'sc', 1, '13010000003', 10, 9, 1),
       (100190000004, 's10d', '', 'E10ADC3949BA59ABBE56E057F20F883E', 'Cancel Tenfour', 'sd', 1, '13010000004', 10, 1, 1);
INSERT INTO studentownclass (studentid, classesid, areaid, isdelegate, status)
VALUES (100190000001, 10000001, 10, 0, 1), (100190000002, 10000001, 10, 0, 1), (100190000004, 10000002, 10, 0, 1);
INSERT INTO teacher (teacherid, loginno, recognizecode, password, truename, nickname, gender, cellphone, schoolid, areaid,
  issuper, source, status)
VALUES (100290000001, 't10a', 't10a', 'E10ADC3949BA59ABBE56E057F20F883E', 'Tea Tenone', 'ta', 1, '13020000001', 10000001, 10, 0, 1, 1),
       (100290000002, 't10b', 't10b', 'E10ADC3949BA59ABBE56E057F20F883E', 'Tea Tentwo', 'tb', 2, '13020000002', 10000001, 10, 0, 1, 1);
INSERT INTO admin (adminid, truename, nickname, areaid, recognizecode, password, roletype, status, source, schoolid)
VALUES (100390000001, 'Adm Tenone', 'aa', 10, 'a10a', 'E10ADC3949BA59ABBE56E057F20F883E', 2, 1, 1, 0),
       (100390000002, 'Adm Tentwo', 'ab', 10, 'a10b', 'E10ADC3949BA59ABBE56E057F20F883E', 8, 1, 1, 10000001),
       (100390000003, 'Adm Tenthree', 'ac', 10, 'a10c', 'E10ADC3949BA59ABBE56E057F20F883E', 2, 1, 1, 0);
INSERT INTO adminownschool (adminid, areaid, schoolid) VALUES (100390000003, 10, 10000002);
INSERT INTO adminruleother (adminid, subadminid, roletype)
VALUES (100390000001, 100390000002, 5), (100390000001, 100390000003, 5);
INSERT INTO univstudent (studentid, recognizecode, password, truename, nickname, gender, email, schoolid, areaid, source, status)
VALUES (100490000001, 'us10a', 'E10ADC3949BA59ABBE56E057F20F883E', 'Ustu Tenone', 'usa', 1, 'us10a@ten.edu', 10000001, 10, 1, 1),
       (100490000002, 'us10b', 'E10ADC3949BA59ABBE56E057F20F883E', 'Ustu Tentwo', 'usb', 2, 'us10b@ten.edu', 10000001, 10, 1, 1);
INSERT INTO univstudentownclass (studentid, classesid, areaid, isdelegate, status)
VALUES (100490000001, 10000001, 10, 0, 1), (100490000002, 10000001, 10, 0, 1);
INSERT INTO univteacher (teacherid, loginno, recognizecode, password, truename, nickname, gender, email, schoolid, areaid, source, status)
VALUES (100590000001, 'ut10a', 'ut10a', 'E10ADC3949BA59ABBE56E057F20F883E', 'Utea Tenone', 'uta', 1, 'ut10a@ten.edu', 10000001, 10, 1, 1),
       (100590000002, 'ut10b', 'ut10b', 'E10ADC3949BA59ABBE56E057F20F883E', 'Utea Tentwo', 'utb', 2, 'ut10b@ten.edu', 10000001, 10, 1, 1);
INSERT INTO schooluser (schooluserid, schoolid, areaid, name, code, type, status, devicecode, cpuno, ifactivity)
VALUES (100690000001, 10000001, 10, 'Pad Tenone', 'su10a', 1, 1, '', '', 0),
       (100690000002, 10000001, 10, 'Pad Tentwo', 'su10b', 1, 1, 'dev10b', 'cpu10b', 1),
       (100690000003, 10000002, 10, 'Pad Tenthree', 'su10c', 1, 1, '', '', 0);

INSERT INTO bindinfo (uid, usertype, openid, cellphone, type, status, created, areaid)
VALUES (100190000001, 1, 'oid10a', '13010000001', 1, 1, '2026-01-02 10:00:00', 10),
       (100190000002, 1, 'oid10b', '13010000002', 1, 1, '2026-01-02 10:00:00', 10);
INSERT INTO blacklist (uid, toperson, areaid) VALUES (100190000001, 100190000002, 10), (100190000001, 100190000003, 10);
INSERT INTO version (versionid, versiontype, version, description)
VALUES (10001, 10010, '1.0.1', 'first'), (10002, 10010, '1.0.2', 'second');
INSERT INTO versiondetail (pathfile, fileversion, operatype, comparetype, versionid, versiontype, md5code)
VALUES ('/app/ten.a', '1.0.1', 1, 1, 10001, 10010, 'md5a'), ('/app/ten.b', '1.0.2', 1, 2, 10002, 10010, 'md5b');
INSERT INTO adminoperlog (logid, type, description, adminid, orderno, created)
VALUES (10001, 1010, 'log one', 100390000001, 'no10a', '2026-01-02 10:00:00'),
       (10002, 1011, 'log two', 100390000001, 'no10b', '2026-01-03 10:00:00');
-- connections in 2010, a period no other seed uses
INSERT INTO connectlog (connectlogid, uid, starttime, endtime, timelength, areaid)
VALUES (10001, 100190000001, '2010-03-01 08:00:00', '2010-03-01 09:00:00', 3600, 10),
       (10002, 100190000002, '2010-03-01 10:00:00', '2010-03-01 11:00:00', 3600, 10),
       (10003, 100190000001, '2010-03-09 08:00:00', '2010-03-09 09:00:00', 3600, 10);
-- registrations into class 10000001 (type 20): one in force, one cancelled; mock permission (type 12) of teacher t10a
INSERT INTO parameter (paraid, paratype, paraint, paralong, valuelong, valuestr, starttime, created, status, description)
VALUES (10001, 20, 1, 100190000001, 10000001, 's10a', '2026-01-01 00:00:00', '2026-01-01 00:00:00', 1, '{}'),
       (10002, 20, 1, 100190000002, 10000001, 's10b_deleted_x', '2026-01-01 00:00:00', '2026-01-01 00:00:00', 0, '{}'),
       (10003, 12, 0, 100290000001, 100390000001, '2099-12-31 00:00:00', '2026-01-01 00:00:00', '2026-01-01 00:00:00', 1, '');
INSERT INTO register (cellphone, password, truename, recognizecode, usertype, status, isfirstlogin)
VALUES ('13010000001', 'E10ADC3949BA59ABBE56E057F20F883E', 'Stu Xten One', 's10a', 1, 1, 1),
       ('13010000004', 'E10ADC3949BA59ABBE56E057F20F883E', 'Cancel Tenfour', 's10d', 1, 1, 1);
-- payments and authorisations in 2010
INSERT INTO orderinfo (orderinfoid, uid, amount, ispayed, isdeleted, created, paytime, areaid, orderno)
VALUES (10001, 100190000001, 100, 1, 0, '2010-02-01 10:00:00', '2010-02-01 10:00:00', 10, 'o10a'),
       (10002, 100190000002, 100, 1, 0, '2010-03-01 10:00:00', '2010-03-01 10:00:00', 10, 'o10b'),
       (10003, 100690000001, 300, 1, 0, '2010-03-02 10:00:00', '2010-03-02 10:00:00', 10, 'o10c');
INSERT INTO goodsauthlog (adminid, uid, authtype, objecttype, objectid, goods, starttime, endtime, description, created)
VALUES (100390000001, 100190000001, 1, 1, 10001, '', '2010-02-01', '2011-02-01', '', '2010-02-01 10:00:00'),
       (100390000001, 100190000002, 1, 1, 10001, '', '2010-03-01', '2011-03-01', '', '2010-03-01 10:00:00');
-- rows the save jobs change, apart from the rows the queries read
INSERT INTO student (studentid, recognizecode, code, password, truename, nickname, gender, cellphone, areaid, source, status)
VALUES (100190000005, 's10e', '', 'E10ADC3949BA59ABBE56E057F20F883E', 'Edit Tenfive', 'se', 1, '13010000005', 10, 1, 1),
       (100190000006, 's10f', '', 'E10ADC3949BA59ABBE56E057F20F883E', 'Pwd Tensix', 'sf', 1, '13010000006', 10, 1, 1);
INSERT INTO studentownclass (studentid, classesid, areaid, isdelegate, status)
VALUES (100190000005, 10000002, 10, 0, 1), (100190000006, 10000002, 10, 0, 1);
INSERT INTO teacher (teacherid, loginno, recognizecode, password, truename, nickname, gender, cellphone, schoolid, areaid,
  issuper, source, status)
VALUES (100290000003, 't10c', 't10c', 'E10ADC3949BA59ABBE56E057F20F883E', 'Edit Teathree', 'tc', 1, '13020000003', 10000002, 10, 0, 1, 1),
       (100290000004, 't10d', 't10d', 'E10ADC3949BA59ABBE56E057F20F883E', 'Pwd Teafour', 'td', 1, '13020000004', 10000002, 10, 0, 1, 1);
INSERT INTO admin (adminid, truename, nickname, areaid, recognizecode, password, roletype, status, source, schoolid)
VALUES (100390000004, 'Edit Admfour', 'ad', 10, 'a10d', 'E10ADC3949BA59ABBE56E057F20F883E', 3, 1, 1, 0);
INSERT INTO univstudent (studentid, recognizecode, password, truename, nickname, gender, email, schoolid, areaid, source, status)
VALUES (100490000003, 'us10c', 'E10ADC3949BA59ABBE56E057F20F883E', 'Edit Ustuthree', 'usc', 1, 'edit3@u10.edu', 10000002, 10, 1, 1),
       (100490000004, 'us10d', 'E10ADC3949BA59ABBE56E057F20F883E', 'Pwd Ustufour', 'usd', 1, 'pwd4@u10.edu', 10000002, 10, 1, 1);
INSERT INTO univteacher (teacherid, loginno, recognizecode, password, truename, nickname, gender, email, schoolid, areaid, source, status)
VALUES (100590000003, 'ut10c', 'ut10c', 'E10ADC3949BA59ABBE56E057F20F883E', 'Edit Uteathree', 'utc', 1, 'edit3t@u10.edu', 10000002, 10, 1, 1),
       (100590000004, 'ut10d', 'ut10d', 'E10ADC3949BA59ABBE56E057F20F883E', 'Pwd Uteafour', 'utd', 1, 'pwd4t@u10.edu', 10000002, 10, 1, 1);
INSERT INTO schooluser (schooluserid, schoolid, areaid, name, code, type, status, devicecode, cpuno, ifactivity)
VALUES (100690000004, 10000002, 10, 'Edit Padfour', 'su10d', 1, 1, '', '', 0);
INSERT INTO schooluser (schooluserid, schoolid, areaid, name, code, type, status, devicecode, cpuno, ifactivity)
VALUES (100690000005, 10000002, 10, 'Act Padfive', 'su10e', 1, 1, '', '', 0);
INSERT INTO classes (classesid, classname, teacherid, schoolid, areaid, classlevel, status, source, classtype)
VALUES (10000003, 'Class10C', 100290000002, 10000001, 10, 1, 1, 1, 1);
INSERT INTO student (studentid, recognizecode, code, password, truename, nickname, gender, cellphone, areaid, source, status)
VALUES (100190000007, 's10g', '', 'E10ADC3949BA59ABBE56E057F20F883E', 'Move Tenseven', 'sg', 1, '13010000007', 10, 1, 1),
       (100190000008, 's10h', '', 'E10ADC3949BA59ABBE56E057F20F883E', 'Retail Teneight', 'sh', 1, '13010000008', 10, 9, 1);
INSERT INTO studentownclass (studentid, classesid, areaid, isdelegate, status) VALUES (100190000007, 10000003, 10, 0, 1);
INSERT INTO bindinfo (uid, usertype, openid, cellphone, type, status, created, areaid)
VALUES (100290000001, 2, 'oid10t', '13020000001', 1, 1, '2026-01-02 10:00:00', 10);
-- papers, answers, orders, goods and activation codes the remaining jobs read
INSERT INTO exampaper (exampaperid, teacherid, title, status, isoral, areaid, usedarea)
VALUES (10001, 100290000001, 'Ten Paper A', 1, 1, 10, 0), (10002, 100290000001, 'Ten Paper B', 1, 1, 10, 0);
INSERT INTO hearpaper (hearpaperid, title, teacherid, areaid, status)
VALUES (10001, 'Ten Hear A', 100290000001, 10, 1), (10002, 'Ten Hear B', 100290000001, 10, 1);
INSERT INTO examanswer (examanswerid, userid, examid, examtype, exampaperid, score, truescore, created, areaid)
VALUES (10001, 100190000002, 10001, 'O', 10001, 90, 90, '2026-01-02 10:00:00', 10);
INSERT INTO orderinfo (orderinfoid, uid, amount, ispayed, isdeleted, payway, created, areaid, orderno)
VALUES (10004, 100190000001, 200, 0, 0, 0, '2026-01-05 10:00:00', 10, 'o10d');
INSERT INTO orderowngoods (orderowngoodsid, orderinfoid, goodsid, years, price, amount, areaid)
VALUES (10001, 10004, 10001, 1, 200, 1, 10);
INSERT INTO goods (goodsid, goodsname, lessonid, goodslevel, price, description, isrecomm, isout)
VALUES (10001, 'Ten Goods A', 10001, 1, 200, 'a', 0, 0), (10002, 'Ten Goods B', 10001, 1, 300, 'b', 0, 0);
INSERT INTO userownlesson (uid, goodsid, starttime, endtime, areaid, status)
VALUES (100190000001, 10002, '2026-01-01 00:00:00', '2099-01-01 00:00:00', 10, 1);
INSERT INTO comppaydetail (comppaydetailid, comppayinfoid, orderid, classname, truename, recognizecode, amount, months)
VALUES (10001, 10001, 10001, 'Class10A', 'Stu Xten One', 's10a', 100, 12), (10002, 10001, 10002, 'Class10A', 'Stu Xten Two', 's10b', 100, 12);
INSERT INTO parameter (paraid, paratype, paraint, paralong, valueint, starttime, created, status)
VALUES (10004, 29, 0, 100290000001, 7, '2026-01-01 00:00:00', '2026-01-01 00:00:00', 1);
INSERT INTO southactive (uid, source, lessonid, years, activetime, endtime, activecode)
VALUES (NULL, 12, 0, 1, NULL, NULL, 'ac10a'),
       (100190000002, 12, 0, 1, '2026-01-01 00:00:00', '2099-01-01 00:00:00', 'ac10b');
INSERT INTO univownlesson (schoolid, goodsid, starttime, endtime, areaid, status)
VALUES (10000001, 10001, '2026-01-01 00:00:00', '2099-01-01 00:00:00', 10, 1);
INSERT INTO univuserhonor (uid, userlevel, levelname, totalpoint, totalmoney, totalscore, studynum, studyduration, areaid)
VALUES (100590000001, '1', 'L1', 10, 0, 0, 0, 0, 10);
INSERT INTO userhonor (uid, userlevel, levelname, totalpoint, totalmoney, totalscore, studynum, studyduration, areaid)
VALUES (100190000001, '1', 'L1', 10, 0, 0, 2, 100, 10);
INSERT INTO modelexam (examid, title, exampapercount, exampapers, isoral, examguid, teacherid, starttime, endtime)
VALUES (10001, 'Ten Model', 1, '[]', 1, 'g10', 100290000001, '2026-01-01 08:00:00', '2026-01-01 09:00:00');
INSERT INTO dubvideostatic (videoid, videoname, video, description, summary, difficulty, created, starttime)
VALUES (10001, 'Ten Video', 'v10.mp4', 'd', 's', 1, '2026-01-01 00:00:00', '2026-01-01 00:00:00');
INSERT INTO dubvideodynamic (videoid, dubcount, playcount) VALUES (10001, 2, 9);
INSERT INTO dubuservoice (voiceid, videoid, uid, voicename, production, isshare, playcount, likecount, created, areaid)
VALUES (10001, 10001, 100190000001, 'Ten Voice', 'p10.mp3', 1, 5, 3, '2026-01-02 00:00:00', 10);
INSERT INTO southexam (examid, teacherid, title, exampapers, exampapercount, created, starttime, endtime)
VALUES (10001, 100290000001, 'Ten South', '[10001]', 1, '2026-01-01 00:00:00', '2026-01-01 00:00:00', '2099-01-01 00:00:00');
INSERT INTO southpaper (exampaperid, title, status, isoral) VALUES (10001, 'Ten South Paper', 1, 1);
INSERT INTO student (studentid, recognizecode, code, password, truename, nickname, gender, cellphone, areaid, source, status)
VALUES (100190000009, 's10i', '', 'E10ADC3949BA59ABBE56E057F20F883E', 'Media Tennine', 'si', 1, '13010000009', 10, 12, 1);
INSERT INTO studentownclass (studentid, classesid, areaid, isdelegate, status) VALUES (100190000009, 10000002, 10, 0, 1);
-- job 2385: two open dubbing assignments of Class10A on video 10001 (student one dubbed it inside the span of
-- 10001 only) and one that ended
INSERT INTO assignment (assignmentid, teacherid, assigntype, description, starttime, endtime, created, status, areaid)
VALUES (10001, 100290000001, 'D', 'Ten Dub A', '2026-01-01 00:00:00', '2099-01-01 00:00:00', '2026-01-01 10:00:00', 1, 10),
       (10002, 100290000001, 'D', 'Ten Dub B', '2026-02-01 00:00:00', '2099-01-01 00:00:00', '2026-02-01 10:00:00', 1, 10),
       (10003, 100290000001, 'D', 'Ten Dub Ended', '2026-01-01 00:00:00', '2026-01-31 00:00:00', '2026-01-01 09:00:00', 1, 10);
INSERT INTO assigntoclass (assignmentid, classesid, areaid) VALUES (10001, 10000001, 10), (10002, 10000001, 10), (10003, 10000001, 10);
INSERT INTO assigndetail (assigndetailid, assignmentid, assigntype, unitid, lessonid, title, areaid)
VALUES (10001, 10001, 'D', 10001, 0, 'Ten Dub A', 10), (10002, 10002, 'D', 10001, 0, 'Ten Dub B', 10),
       (10003, 10003, 'D', 10001, 0, 'Ten Dub Ended', 10);
-- jobs 1185 and 3083: two simulated and two official oral exams of Class10A and of UClass10A, one written exam
INSERT INTO exam (examid, examtype, isrecommend, title, description, exampapercount, exampapers, created, starttime, endtime,
  isnetexam, isoral, status, type)
VALUES (10011, 'S', 0, 'Ten Sim A', 'sa', 1, '[{"paperId":10001}]', '2026-01-01 00:00:00', '2026-01-01 00:00:00', '2099-01-01 00:00:00', 0, 1, 1, 1),
       (10012, 'S', 0, 'Ten Sim B', 'sb', 2, '[{"paperId":10001},{"paperId":10002}]', '2026-01-02 00:00:00', '2026-01-01 00:00:00', '2099-01-01 00:00:00', 0, 1, 1, 1),
       (10013, 'O', 0, 'Ten Off A', 'oa', 1, '[{"paperId":10001}]', '2026-01-03 00:00:00', '2026-01-01 00:00:00', '2099-01-01 00:00:00', 0, 1, 1, 1),
       (10014, 'O', 0, 'Ten Off B', 'ob', 1, '[{"paperId":10002}]', '2026-01-04 00:00:00', '2026-01-01 00:00:00', '2099-01-01 00:00:00', 0, 1, 1, 1),
       (10015, 'S', 0, 'Ten Written', 'w', 1, '[{"paperId":10001}]', '2026-01-05 00:00:00', '2026-01-01 00:00:00', '2099-01-01 00:00:00', 0, 0, 1, 1);
INSERT INTO classownexam (classesid, examid, areaid)
VALUES (10000001, 10011, 10), (10000001, 10012, 10), (10000001, 10013, 10), (10000001, 10014, 10), (10000001, 10015, 10);
INSERT INTO univexam (examid, examtype, isrecommend, title, description, exampapercount, exampapers, created, starttime, endtime,
  isnetexam, isoral)
VALUES (10011, 'S', 0, 'Ten Usim A', 'sa', 1, '[{"paperId":10001}]', '2026-01-01 00:00:00', '2026-01-01 00:00:00', '2099-01-01 00:00:00', 0, 1),
       (10012, 'S', 0, 'Ten Usim B', 'sb', 2, '[{"paperId":10001},{"paperId":10002}]', '2026-01-02 00:00:00', '2026-01-01 00:00:00', '2099-01-01 00:00:00', 0, 1),
       (10013, 'O', 0, 'Ten Uoff A', 'oa', 1, '[{"paperId":10001}]', '2026-01-03 00:00:00', '2026-01-01 00:00:00', '2099-01-01 00:00:00', 0, 1),
       (10014, 'O', 0, 'Ten Uoff B', 'ob', 1, '[{"paperId":10002}]', '2026-01-04 00:00:00', '2026-01-01 00:00:00', '2099-01-01 00:00:00', 0, 1),
       (10015, 'S', 0, 'Ten Uwritten', 'w', 1, '[{"paperId":10001}]', '2026-01-05 00:00:00', '2026-01-01 00:00:00', '2099-01-01 00:00:00', 0, 0);
INSERT INTO univclassownexam (classesid, examid, areaid, objecttype)
VALUES (10000001, 10011, 10, 2), (10000001, 10012, 10, 2), (10000001, 10013, 10, 2), (10000001, 10014, 10, 2), (10000001, 10015, 10, 2);
-- job 3083, listening: an official and a simulated listening exam of UClass10A (the official one shares its id with the
-- oral exam 10014) and a network-wide simulated one
INSERT INTO univhearexam (examid, teacherid, title, description, examtype, hearpaperid, starttime, endtime, isnetexam, isrecommend)
VALUES (10014, 100590000001, 'Ten Uhear off', 'ho', 'O', 10001, '2026-01-01 00:00:00', '2099-01-01 00:00:00', 0, 0),
       (10016, 100590000001, 'Ten Uhear sim', 'hs', 'S', 10001, '2026-01-01 00:00:00', '2099-01-01 00:00:00', 0, 0),
       (10017, 100590000001, 'Ten Uhear net', 'hn', 'S', 10001, '2026-01-01 00:00:00', '2099-01-01 00:00:00', 1, 0);
INSERT INTO univclassownhear (classesid, examid, areaid) VALUES (10000001, 10014, 10), (10000001, 10016, 10);
-- job 2433: south exam 10002 ended, with Class10A's analysis of paper 10001 in two parts (and one of Class10B)
INSERT INTO southexam (examid, teacherid, title, exampapers, exampapercount, created, starttime, endtime)
VALUES (10002, 100290000001, 'Ten South Ended', '[10001]', 1, '2026-01-01 00:00:00', '2026-01-01 00:00:00', '2026-01-31 00:00:00');
INSERT INTO southansweranaly (classesid, examid, exampaperid, parttype, analysis)
VALUES (10000001, 10002, 10001, 2, '{"list_questions":{}}'),
       (10000001, 10002, 10001, 1, '{"unpassUids":[],"answerUids":[100190000001],"notUids":[100190000002]}'),
       (10000002, 10002, 10001, 3, '{"list_questions":{}}');
-- job 2417: class-level tags of teacher t10a (and one of t10b), two textbook-version tags, a province with two cities
INSERT INTO parameter (paraid, paratype, paraint, paralong, valueint, valuestr, created, status)
VALUES (10020, 5, -1, 100290000001, 0, 'Ten Level A', '2026-01-01 00:00:00', 1),
       (10021, 5, -1, 100290000001, 0, 'Ten Level B', '2026-01-01 00:00:00', 1),
       (10022, 5, -1, 100290000002, 0, 'Ten Level Other', '2026-01-01 00:00:00', 1),
       (10023, 5, -3, 0, 10001, 'Ten Version A', '2026-01-01 00:00:00', 1),
       (10024, 5, -3, 0, 10002, 'Ten Version B', '2026-01-01 00:00:00', 1),
       (10025, 24, 100000, 0, 0, 'Ten Province', '2026-01-01 00:00:00', 1),
       (10026, 24, 100100, 0, 0, 'Ten City A', '2026-01-01 00:00:00', 1),
       (10027, 24, 100200, 0, 0, 'Ten City B', '2026-01-01 00:00:00', 1);
