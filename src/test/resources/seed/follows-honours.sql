-- Seed for FollowHonourJobsTest (honours, badges, points, help, follows, rankings).
-- Area 19; students 1901000000xx (A=1, B=2, C=3), university students 1904000000xx (U1..U3);
-- class 19000001 (A, B), university class 19000001 (U1, U2); other ids 19000..19999.
-- Rows the jobs write with sequence ids carry the marker i19- in a text column; days 1919-01-xx.
DELETE FROM followship WHERE befollower BETWEEN 190000000000 AND 199999999999 OR follower BETWEEN 190000000000 AND 199999999999;
DELETE FROM univfollowship WHERE befollower BETWEEN 190000000000 AND 199999999999 OR follower BETWEEN 190000000000 AND 199999999999;
DELETE FROM userhonor WHERE uid BETWEEN 190000000000 AND 199999999999;
DELETE FROM univuserhonor WHERE uid BETWEEN 190000000000 AND 199999999999;
DELETE FROM achivement WHERE achivementid BETWEEN 19000 AND 19999 OR uid BETWEEN 190000000000 AND 199999999999;
DELETE FROM univachivement WHERE achivementid BETWEEN 19000 AND 19999 OR uid BETWEEN 190000000000 AND 199999999999;
DELETE FROM badgelog WHERE badgelogid BETWEEN 19000 AND 19999 OR userid BETWEEN 190000000000 AND 199999999999;
DELETE FROM pointlog WHERE pointlogid BETWEEN 19000 AND 19999 OR uid BETWEEN 190000000000 AND 199999999999;
DELETE FROM emoneylog WHERE emoneylogid BETWEEN 19000 AND 19999 OR uid BETWEEN 190000000000 AND 199999999999;
DELETE FROM pronostat WHERE uid BETWEEN 190000000000 AND 199999999999;
DELETE FROM univpronostat WHERE uid BETWEEN 190000000000 AND 199999999999;
DELETE FROM univracescore WHERE racescoreid BETWEEN 19000 AND 19999 OR uid BETWEEN 190000000000 AND 199999999999;
DELETE FROM univracemaxscore WHERE raceid BETWEEN 19000 AND 19999 OR uid BETWEEN 190000000000 AND 199999999999;
DELETE FROM univrace WHERE raceid BETWEEN 19000 AND 19999;
DELETE FROM usehelp WHERE usehelpid BETWEEN 19000 AND 19999 OR title LIKE 'i19-%';
DELETE FROM univdaysent WHERE theday LIKE '1919-%';
DELETE FROM studentownclass WHERE studentid BETWEEN 190000000000 AND 199999999999 OR classesid BETWEEN 19000000 AND 19999999;
DELETE FROM univstudentownclass WHERE studentid BETWEEN 190000000000 AND 199999999999 OR classesid BETWEEN 19000000 AND 19999999;
DELETE FROM classes WHERE classesid BETWEEN 19000000 AND 19999999;
DELETE FROM univclasses WHERE classesid BETWEEN 19000000 AND 19999999;
DELETE FROM student WHERE studentid BETWEEN 190000000000 AND 199999999999;
DELETE FROM univstudent WHERE studentid BETWEEN 190000000000 AND 199999999999;
DELETE FROM school WHERE schoolid BETWEEN 19000000 AND 19999999;
DELETE FROM university WHERE schoolid BETWEEN 19000000 AND 19999999;
DELETE FROM area WHERE areaid = 19;

INSERT INTO area (areaid, areaname, parentid, server, port) VALUES (19, 'Area Nineteen', 0, '127.0.0.1', 18600);
INSERT INTO school (schoolid, schoolname, areaid, status) VALUES (19000001, 'S19 School', 19, 1);
INSERT INTO university (schoolid, schoolname, areaid, status) VALUES (19000001, 'S19 University', 19, 1);
INSERT INTO classes (classesid, classname, schoolid, areaid, classlevel, status, source, classtype)
VALUES (19000001, 'Class19A', 19000001, 19, 1, 1, 1, 1);
INSERT INTO univclasses (classesid, classname, schoolid, areaid, status) VALUES (19000001, 'UClass19A', 19000001, 19, 1);
INSERT INTO student (studentid, code, password, truename, avatar, areaid, status) VALUES
  (190100000001, 's19a', 'E10ADC3949BA59ABBE56E057F20F883E', 'S19 A', 'a.png', 19, 1),
  (190100000002, 's19b', 'E10ADC3949BA59ABBE56E057F20F883E', 'S19 B', 'b.png', 19, 1),
  (190100000003, 's19c', 'E10ADC3949BA59ABBE56E057F20F883E', 'S19 C', 'c.png', 19, 1);
INSERT INTO univstudent (studentid, password, truename, avatar, schoolid, areaid, status) VALUES
  (190400000001, 'E10ADC3949BA59ABBE56E057F20F883E', 'U19 One', 'u1.png', 19000001, 19, 1),
  (190400000002, 'E10ADC3949BA59ABBE56E057F20F883E', 'U19 Two', 'u2.png', 19000001, 19, 1),
  (190400000003, 'E10ADC3949BA59ABBE56E057F20F883E', 'U19 Three', 'u3.png', 19000001, 19, 1);
INSERT INTO studentownclass (studentid, classesid, areaid, isdelegate, status)
VALUES (190100000001, 19000001, 19, 0, 1), (190100000002, 19000001, 19, 0, 1);
INSERT INTO univstudentownclass (studentid, classesid, areaid, isdelegate, status)
VALUES (190400000001, 19000001, 19, 0, 1), (190400000002, 19000001, 19, 0, 1);
INSERT INTO userhonor (uid, userlevel, levelname, totalpoint, totalmoney, totalscore, studynum, studyduration, howmuch,
  goldmedalcount, silvermedalcount, bronzemedalcount, cupcount, flowercount, befollowcount, areaid)
SELECT u, 'LV1', '口语列兵', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 19 FROM unnest(ARRAY[190100000001, 190100000002, 190100000003]) AS u;
INSERT INTO univuserhonor (uid, userlevel, levelname, totalpoint, totalmoney, totalscore, studynum, studyduration, howmuch,
  goldmedalcount, silvermedalcount, bronzemedalcount, cupcount, flowercount, befollowcount, areaid)
SELECT u, 'LV1', '口语列兵', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 19 FROM unnest(ARRAY[190400000001, 190400000002, 190400000003]) AS u;

-- follows: A and C follow B; U2 and U3 follow U1
INSERT INTO followship (befollower, follower, isclassmate, areaid) VALUES (190100000002, 190100000001, 1, 19), (190100000002, 190100000003, 0, 19);
INSERT INTO univfollowship (befollower, follower, isclassmate, areaid) VALUES (190400000001, 190400000002, 1, 19), (190400000001, 190400000003, 0, 19);

-- achievements: A scores 90 (recorded), 70 (recorded), 80, 60 (last year) = avg 75; B 60 (recorded)
INSERT INTO achivement (achivementid, uid, achivetype, pointcasetype, objectid, score, created, uuid, areaid) VALUES
  (19001, 190100000001, 'S', 1, 19101, 90, date_trunc('year', now()) + interval '2 days', 'u19-a1', 19),
  (19002, 190100000001, 'S', 1, 19102, 70, date_trunc('year', now()) + interval '3 days', 'u19-a2', 19),
  (19003, 190100000001, 'S', 1, 19103, 80, date_trunc('year', now()) + interval '4 days', NULL, 19),
  (19004, 190100000001, 'S', 1, 19104, 60, date_trunc('year', now()) - interval '279 days', NULL, 19),
  (19005, 190100000002, 'S', 1, 19105, 60, date_trunc('year', now()) + interval '5 days', 'u19-b1', 19);
INSERT INTO univachivement (achivementid, uid, achivetype, pointcasetype, objectid, score, created, uuid, areaid) VALUES
  (19001, 190400000001, 'S', 1, 19101, 90, date_trunc('year', now()) + interval '2 days', 'u19-u1a', 19),
  (19002, 190400000001, 'S', 1, 19102, 70, date_trunc('year', now()) + interval '3 days', 'u19-u1b', 19),
  (19003, 190400000002, 'S', 1, 19103, 60, date_trunc('year', now()) + interval '4 days', NULL, 19);

-- A's honours: last year (dates relative to now) a gold medal (case 4), a silver cup (case 7), 5 points and 4 e-money;
-- this year one more point log
INSERT INTO badgelog (badgelogid, userid, badgetype, badgecaseid, objectid, pointcasetype, areaid, created) VALUES
  (19001, 190100000001, 1, 4, 19101, 1, 19, date_trunc('year', now()) - interval '339 days'),
  (19002, 190100000001, 2, 7, 19102, 2, 19, date_trunc('year', now()) - interval '319 days');
INSERT INTO pointlog (pointlogid, uid, pointcasetype, objectid, pointcaseid, point, created, areaid) VALUES
  (19001, 190100000001, 1, 19101, 1005, 3, date_trunc('year', now()) - interval '299 days', 19),
  (19002, 190100000001, 1, 19102, 1004, 2, date_trunc('year', now()) - interval '298 days', 19),
  (19003, 190100000001, 1, 19103, 1004, 2, date_trunc('year', now()) + interval '1 day', 19);
INSERT INTO emoneylog (emoneylogid, uid, howmuch, description, areaid, created) VALUES
  (19001, 190100000001, 4, 'i19', 19, date_trunc('year', now()) - interval '299 days');

-- pronunciation totals: A 250 over 3 exercises; U1 170 over 2
INSERT INTO pronostat (uid, aispeech, totalscore, totalnum, areaid) VALUES
  (190100000001, 'ae', 160, 2, 19), (190100000001, 'th', 90, 1, 19);
INSERT INTO univpronostat (uid, aispeech, totalscore, totalnum, areaid) VALUES
  (190400000001, 'ae', 100, 1, 19), (190400000001, 'th', 70, 1, 19);

-- a university race: U1 best 90, U2 best 95; U1's two recordings
INSERT INTO univrace (raceid, racename, status) VALUES (19001, 'i19 race', 1);
INSERT INTO univracemaxscore (raceid, uid, maxscore, racescoreid) VALUES (19001, 190400000001, 90, 19001), (19001, 190400000002, 95, 19003);
INSERT INTO univracescore (racescoreid, uid, raceid, score, uuid, areaid, created) VALUES
  (19001, 190400000001, 19001, 90, 'u19-r1', 19, date_trunc('year', now()) + interval '2 days'),
  (19002, 190400000001, 19001, 80, 'u19-r2', 19, date_trunc('year', now()) + interval '3 days'),
  (19003, 190400000002, 19001, 95, 'u19-r3', 19, date_trunc('year', now()) + interval '4 days');

INSERT INTO usehelp (usehelpid, title, description, importance, usehelppic, status) VALUES
  (19001, 'H19 one', 'first help', 10, 'h1.png', 1), (19002, 'H19 two', 'second help', 5, 'h2.png', 1);
INSERT INTO univdaysent (theday, sentence, translate, origivoice) VALUES ('1919-01-01', 'Day one.', '第一天', 'd1.mp3');
