-- Seed for SessionJobsTest (jobs 1, 5, 7, 9 and the user status that completedUserInfo adds).
-- Area 1 ids: users 1*10^10 + type*10^8 + seq, school/class 1000001.., other ids 1001..
-- Passwords are md5("123456").
DELETE FROM studentownclass WHERE studentid BETWEEN 10000000000 AND 19999999999;
DELETE FROM userownlesson WHERE uid BETWEEN 10000000000 AND 19999999999;
DELETE FROM userhonor WHERE uid BETWEEN 10000000000 AND 19999999999;
DELETE FROM univuserhonor WHERE uid BETWEEN 10000000000 AND 19999999999;
DELETE FROM connectlog WHERE uid BETWEEN 10000000000 AND 19999999999;
DELETE FROM univconnectlog WHERE uid BETWEEN 10000000000 AND 19999999999;
DELETE FROM deviceuselog WHERE uid BETWEEN 10000000000 AND 19999999999;
DELETE FROM univdeviceuselog WHERE uid BETWEEN 10000000000 AND 19999999999;
DELETE FROM parameter WHERE paraid BETWEEN 1000 AND 1999;
DELETE FROM student WHERE studentid BETWEEN 10000000000 AND 19999999999;
DELETE FROM teacher WHERE teacherid BETWEEN 10000000000 AND 19999999999;
DELETE FROM admin WHERE adminid BETWEEN 10000000000 AND 19999999999;
DELETE FROM univstudent WHERE studentid BETWEEN 10000000000 AND 19999999999;
DELETE FROM univteacher WHERE teacherid BETWEEN 10000000000 AND 19999999999;
DELETE FROM schooluser WHERE schooluserid BETWEEN 10000000000 AND 19999999999;
DELETE FROM classes WHERE classesid BETWEEN 1000000 AND 1999999;
DELETE FROM school WHERE schoolid BETWEEN 1000000 AND 1999999;

-- school 1000001 has no parameters; school 1000002 has the read plan (type 31, READPLAN 2)
INSERT INTO school (schoolid, schoolname, areaid, status) VALUES
  (1000001, 'S8 School', 1, 1), (1000002, 'S8 Reading School', 1, 1);
INSERT INTO classes (classesid, classname, teacherid, schoolid, areaid, classtype, status) VALUES
  (1000001, 'S8 Class', 10200000001, 1000001, 1, 1, 1),
  (1000002, 'S8 Reading Class', 10200000001, 1000002, 1, 1, 1);
INSERT INTO parameter (paraid, paratype, paraint, paralong, valueint, status) VALUES
  (1001, 31, 0, 1000002, 2, 1);

-- student 1 holds a lesson until 2099; student 2 (read-plan school) holds one that ended in 2020
INSERT INTO student (studentid, recognizecode, password, truename, nickname, areaid, status) VALUES
  (10100000001, 'S8STU1', 'E10ADC3949BA59ABBE56E057F20F883E', 'Student One', 's8stu1', 1, 1),
  (10100000002, 'S8STU2', 'E10ADC3949BA59ABBE56E057F20F883E', 'Student Two', 's8stu2', 1, 1);
INSERT INTO studentownclass (studentid, classesid, areaid, isdelegate, status) VALUES
  (10100000001, 1000001, 1, 0, 1), (10100000002, 1000002, 1, 0, 1);
INSERT INTO userownlesson (uid, goodsid, starttime, endtime, areaid, status) VALUES
  (10100000001, 1001, '2020-01-01 00:00:00', '2099-12-31 23:59:59', 1, 1),
  (10100000002, 1001, '2019-01-01 00:00:00', '2020-06-30 12:00:00', 1, 1);
INSERT INTO teacher (teacherid, loginno, recognizecode, password, truename, nickname, schoolid, areaid, status) VALUES
  (10200000001, 'S8TEA1', 'S8TEA1', 'E10ADC3949BA59ABBE56E057F20F883E', 'Teacher One', 's8tea1', 1000001, 1, 1);
INSERT INTO userhonor (uid, studyduration, areaid) VALUES (10100000001, 100, 1), (10200000001, 0, 1);
INSERT INTO admin (adminid, truename, nickname, areaid, password, roletype, status) VALUES
  (10300000001, 'Admin One', 's8admin1', 1, 'E10ADC3949BA59ABBE56E057F20F883E', 1, 1);
INSERT INTO univstudent (studentid, recognizecode, password, truename, nickname, areaid, status) VALUES
  (10400000001, 's8ustu1', 'E10ADC3949BA59ABBE56E057F20F883E', 'Univ Student One', 's8ustu1', 1, 1);
INSERT INTO univuserhonor (uid, studyduration, areaid) VALUES (10400000001, 0, 1);
INSERT INTO univteacher (teacherid, loginno, recognizecode, password, truename, nickname, areaid, status) VALUES
  (10500000001, 's8utea1', 's8utea1', 'E10ADC3949BA59ABBE56E057F20F883E', 'Univ Teacher One', 's8utea1', 1, 1);
-- the school computer that a login with cpuNo and deviceCode names
INSERT INTO schooluser (schooluserid, schoolid, areaid, name, type, status, devicecode, cpuno, ifactivity) VALUES
  (10600000001, 1000001, 1, 'S8 Room PC', 1, 1, 'DEV-S8', 'CPU-S8', 1);
