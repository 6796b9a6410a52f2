-- Seed for RoutedServiceJobsTest (the 22 services the dispatcher now routes): area 27, users 27*10^10 + type*10^8 + seq,
-- other ids 27001..27999. Re-runnable: deletes its own ranges first.
DELETE FROM racespeech WHERE racespeechid BETWEEN 27000 AND 27999 OR uid BETWEEN 270000000000 AND 279999999999;
DELETE FROM classmessage WHERE teacherid BETWEEN 270000000000 AND 279999999999;
DELETE FROM wordachive WHERE uid BETWEEN 270000000000 AND 279999999999;
DELETE FROM univpointlog WHERE uid BETWEEN 270000000000 AND 279999999999;
DELETE FROM univwordachive WHERE uid BETWEEN 270000000000 AND 279999999999;
DELETE FROM univconnectlog WHERE uid BETWEEN 270000000000 AND 279999999999;
DELETE FROM univemoneylog WHERE uid BETWEEN 270000000000 AND 279999999999;
DELETE FROM univbadgelog WHERE userid BETWEEN 270000000000 AND 279999999999;
DELETE FROM comppaydetail WHERE comppayinfoid IN (SELECT comppayinfoid FROM comppayinfo WHERE batchcode LIKE 'i27%');
DELETE FROM comppayinfo WHERE batchcode LIKE 'i27%';
DELETE FROM classownexam WHERE examid IN (SELECT examid FROM exam WHERE title LIKE 'i27%');
DELETE FROM exam WHERE title LIKE 'i27%';
DELETE FROM editexampaper WHERE exampaperid BETWEEN 27000 AND 27999;
DELETE FROM student WHERE studentid BETWEEN 270000000000 AND 279999999999;
DELETE FROM teacher WHERE teacherid BETWEEN 270000000000 AND 279999999999;
DELETE FROM univstudent WHERE studentid BETWEEN 270000000000 AND 279999999999;
DELETE FROM area WHERE areaid = 27;
-- the rows that jobs 71 to 183 store without reading the request
DELETE FROM adminownarea WHERE adminid IS NULL;
DELETE FROM univpointlog WHERE uid IS NULL;
DELETE FROM univconnectlog WHERE uid IS NULL;
DELETE FROM univuserhonor WHERE uid IS NULL;
DELETE FROM univemoneylog WHERE uid IS NULL;
DELETE FROM univbadgelog WHERE userid IS NULL;
DELETE FROM univpronostat WHERE uid IS NULL;
DELETE FROM univdeviceuselog WHERE uid IS NULL;

INSERT INTO area (areaid, areaname, parentid, server, port) VALUES (27, 'Area 27', 0, '127.0.0.1', 18600);
INSERT INTO student (studentid, recognizecode, password, truename, areaid, status) VALUES
  (270100000001, 'S27A', 'E10ADC3949BA59ABBE56E057F20F883E', 'S27 Student', 27, 1);
INSERT INTO teacher (teacherid, loginno, password, truename, areaid, status) VALUES
  (270200000001, 't27a', 'E10ADC3949BA59ABBE56E057F20F883E', 'T27 Teacher', 27, 1);
INSERT INTO univstudent (studentid, recognizecode, password, truename, areaid, status) VALUES
  (270400000001, 'U27A', 'E10ADC3949BA59ABBE56E057F20F883E', 'U27 Student', 27, 1);

-- the student's race speeches in race 27001, and what the university student's logs hold
INSERT INTO racespeech (racespeechid, uid, raceid, content, status, areaid) VALUES
  (27001, 270100000001, 27001, 'speech one', 1, 27), (27002, 270100000001, 27001, 'speech two', 1, 27);
INSERT INTO wordachive (wordachiveid, uid, pointcasetype, wordsid, score, accuracy, fluent, integrity, content, created, areaid) VALUES
  (27001, 270100000001, 11, 27001, 88, 80, 80, 80, 'apple', '2026-03-01 10:00:00', 27);
INSERT INTO univpointlog (pointlogid, uid, pointcaseid, pointcasetype, objectid, point, areaid) VALUES
  (27001, 270400000001, 1, 1, 27001, 5, 27), (27002, 270400000001, 2, 1, 27002, 3, 27);
INSERT INTO univwordachive (wordachiveid, uid, wordsid, pointcasetype, score, accuracy, fluent, integrity, content, areaid, created) VALUES
  (27001, 270400000001, 27001, 11, 77, 70, 70, 70, 'pear', 27, '2026-03-01 10:00:00');
INSERT INTO univconnectlog (connectlogid, uid, created, endtime, timelength, areaid) VALUES
  (27001, 270400000001, '2026-03-01 09:00:00', '2026-03-01 09:10:00', 600, 27),
  (27002, 270400000001, '2026-03-02 09:00:00', '2026-03-02 09:20:00', 1200, 27);
INSERT INTO univemoneylog (emoneylogid, uid, howmuch, description, created, areaid) VALUES
  (27001, 270400000001, 10, 'i27 money', '2026-03-01 10:00:00', 27);
INSERT INTO univbadgelog (badgelogid, userid, badgecaseid, badgetype, pointcasetype, objectid, areaid) VALUES
  (27001, 270400000001, 1, 2, 1, 27001, 27);
-- an edited exam paper that job 2341 sets as an exam
INSERT INTO editexampaper (exampaperid, teacherid, title, status, isoral, areaid) VALUES
  (27001, 270200000001, 'i27 edited paper', 1, 1, 27);
