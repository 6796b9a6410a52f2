-- Seed for OutsideServiceJobsTest (jobs against the stand-in; area 9 ids: users 9*10^10 + type*10^8 + seq).
-- Passwords are md5("123456").
DELETE FROM achivement WHERE uid BETWEEN 90000000000 AND 99999999999;
DELETE FROM wordachive WHERE uid BETWEEN 90000000000 AND 99999999999;
DELETE FROM pointlog WHERE uid BETWEEN 90000000000 AND 99999999999;
DELETE FROM emoneylog WHERE uid BETWEEN 90000000000 AND 99999999999;
DELETE FROM badgelog WHERE userid BETWEEN 90000000000 AND 99999999999;
DELETE FROM userhonor WHERE uid BETWEEN 90000000000 AND 99999999999;
DELETE FROM univachivement WHERE uid BETWEEN 90000000000 AND 99999999999;
DELETE FROM univwordachive WHERE uid BETWEEN 90000000000 AND 99999999999;
DELETE FROM univhearanswer WHERE userid BETWEEN 90000000000 AND 99999999999;
DELETE FROM univpointlog WHERE uid BETWEEN 90000000000 AND 99999999999;
DELETE FROM univemoneylog WHERE uid BETWEEN 90000000000 AND 99999999999;
DELETE FROM univbadgelog WHERE userid BETWEEN 90000000000 AND 99999999999;
DELETE FROM univuserhonor WHERE uid BETWEEN 90000000000 AND 99999999999;
DELETE FROM student WHERE studentid BETWEEN 90000000000 AND 99999999999;
DELETE FROM univstudent WHERE studentid BETWEEN 90000000000 AND 99999999999;
DELETE FROM area WHERE areaid = 9;

INSERT INTO area (areaid, areaname, parentid, server, port) VALUES (9, 'Area Nine', 0, '127.0.0.1', 18600);

-- a student with 98 points (LV1, 2 points short of LV2) and no cellphone yet
INSERT INTO student (studentid, recognizecode, password, truename, nickname, areaid, source, status) VALUES
  (90100000001, 'S9STU1', 'E10ADC3949BA59ABBE56E057F20F883E', 'Student Nine', 's9stu1', 9, 1, 1);
INSERT INTO userhonor (uid, userlevel, levelname, totalpoint, totalmoney, totalscore, studynum, studyduration, howmuch,
  goldmedalcount, silvermedalcount, bronzemedalcount, cupcount, flowercount, befollowcount, areaid) VALUES
  (90100000001, 'LV1', '口语列兵', 98, 10, 170, 0, 0, 2, 0, 0, 0, 0, 0, 0, 9);

-- a univ student with 98 points too
INSERT INTO univstudent (studentid, recognizecode, password, truename, nickname, areaid, source, status) VALUES
  (90400000001, 's9ustu1', 'E10ADC3949BA59ABBE56E057F20F883E', 'Univ Student Nine', 's9ustu1', 9, 1, 1),
  (90400000002, 's9ustu2', 'E10ADC3949BA59ABBE56E057F20F883E', 'Univ Student Nine B', 's9ustu2', 9, 1, 1);
INSERT INTO univuserhonor (uid, userlevel, levelname, totalpoint, totalmoney, totalscore, studynum, studyduration, howmuch,
  goldmedalcount, silvermedalcount, bronzemedalcount, cupcount, flowercount, befollowcount, areaid) VALUES
  (90400000001, 'LV1', '口语列兵', 98, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 9);
