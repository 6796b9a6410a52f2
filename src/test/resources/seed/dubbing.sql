-- Seed for DubbingJobsTest (dubbing, south mock exams, synchronized practice).
-- Area 20; users 20*10^10 + type*10^8 + seq; school/class 20000001..; other ids 20000..20999.
-- Rows the jobs make with sequence ids carry the marker i20- in a text column.
DELETE FROM dubvideotag WHERE tagid BETWEEN 20000 AND 20999
  OR videoid IN (SELECT videoid FROM dubvideostatic WHERE videoname LIKE 'i20-%');
DELETE FROM dubvideodynamic WHERE videoid BETWEEN 20000 AND 20999
  OR videoid IN (SELECT videoid FROM dubvideostatic WHERE videoname LIKE 'i20-%');
DELETE FROM dubvideostatic WHERE videoid BETWEEN 20000 AND 20999 OR videoname LIKE 'i20-%';
DELETE FROM dubuservoice WHERE voiceid BETWEEN 20000 AND 20999 OR uid BETWEEN 200000000000 AND 209999999999;
DELETE FROM dubsupport WHERE uid BETWEEN 200000000000 AND 209999999999;
DELETE FROM dubfavorite WHERE uid BETWEEN 200000000000 AND 209999999999;
DELETE FROM dubcritic WHERE commentid BETWEEN 20000 AND 20999 OR uid BETWEEN 200000000000 AND 209999999999;
DELETE FROM dubregion WHERE type LIKE 'i20%';
DELETE FROM classownsouth WHERE classesid BETWEEN 20000000 AND 20999999 OR examid BETWEEN 20000 AND 20999;
DELETE FROM southexam WHERE examid BETWEEN 20000 AND 20999;
DELETE FROM southanswer WHERE examanswerid BETWEEN 20000 AND 20999 OR uid BETWEEN 200000000000 AND 209999999999;
DELETE FROM finishsouthstat WHERE uid BETWEEN 200000000000 AND 209999999999;
DELETE FROM southpaper WHERE exampaperid BETWEEN 20000 AND 20999;
DELETE FROM lesson WHERE lessonid BETWEEN 20000 AND 20999;
DELETE FROM studentownclass WHERE studentid BETWEEN 200000000000 AND 209999999999;
DELETE FROM classes WHERE classesid BETWEEN 20000000 AND 20999999;
DELETE FROM student WHERE studentid BETWEEN 200000000000 AND 209999999999;
DELETE FROM teacher WHERE teacherid BETWEEN 200000000000 AND 209999999999;
DELETE FROM school WHERE schoolid BETWEEN 20000000 AND 20999999;
DELETE FROM area WHERE areaid = 20;

INSERT INTO area (areaid, areaname, parentid, server, port) VALUES (20, 'Area Twenty', 0, '127.0.0.1', 18600);
INSERT INTO school (schoolid, schoolname, areaid, status) VALUES (20000001, 'S20 School', 20, 1),
  (20000002, 'S20 School Two', 20, 1);
INSERT INTO teacher (teacherid, loginno, password, truename, nickname, schoolid, areaid, issuper, status) VALUES
  (200200000001, 't20a', 'E10ADC3949BA59ABBE56E057F20F883E', 'T20 Teacher', 'T20 Nick', 20000001, 20, 0, 1);
INSERT INTO student (studentid, code, password, truename, nickname, avatar, areaid, status) VALUES
  (200100000001, 's20a', 'E10ADC3949BA59ABBE56E057F20F883E', 'S20 Student', 'S20 Nick', 'a20.png', 20, 1),
  (200100000002, 's20b', 'E10ADC3949BA59ABBE56E057F20F883E', 'S20 Student Two', 'S20 Nick Two', '', 20, 1);

-- dubbing: published videos 20001 (hotter) and 20002 (teaching), unreviewed 20003 and 20004
INSERT INTO dubvideostatic (videoid, videoname, video, sound, soundeffect, subtitle, videopic, description, summary,
  uploader, reviser, difficulty, source, crowd, type, label, keyword, status, priority, isteach, assigntime,
  sentcount, timelength, created, starttime) VALUES
  (20001, 'i20 Hot Video', 'v1.mp4', 's1.mp3', 'e1.mp3', 't1.srt', 'p1.png', 'd1', 'sum1', 'up', 'rev', 1, 'src',
   'kids', 'i20story', 'lab', 'hotkey', 1, 5, 0, 60, 4, 50, '2026-01-01 00:00:00', '2026-01-02 00:00:00'),
  (20002, 'i20 Second Video', 'v2.mp4', 's2.mp3', 'e2.mp3', 't2.srt', 'p2.png', 'd2', 'sum2', 'up', 'rev', 2, 'src',
   'kids', 'i20story', 'lab', 'key2', 1, 4, 1, 90, 6, 100, '2026-01-01 00:00:00', '2026-01-02 00:00:00'),
  (20003, 'i20 Raw Video', 'v3.mp4', '', '', '', '', '', '', '', '', 1, '', '', 'i20story', '', '', 0, 1, 0, 0,
   1, 10, '2026-01-01 00:00:00', '2035-01-01 00:00:00'),
  (20004, 'i20 Raw Video Two', 'v4.mp4', '', '', '', '', '', '', '', '', 1, '', '', 'i20story', '', '', 0, 1, 0, 0,
   1, 10, '2026-01-01 00:00:00', '2035-01-01 00:00:00');
INSERT INTO dubvideodynamic (videoid, dubcount, playcount) VALUES (20001, 10, 900), (20002, 5, 800), (20003, 0, 0),
  (20004, 0, 0);
-- voices: 20101, 20102 finished on video 20001; 20103 a draft; 20104 deletable; 20105 shared
INSERT INTO dubuservoice (voiceid, videoid, uid, voicename, draft, production, isshare, thirdpartylink, playcount,
  likecount, created, areaid, isdelete) VALUES
  (20101, 20001, 200100000001, 'i20 voice one', 'OK', 'p101.mp3', 0, '', 7, 5, '2026-12-01 10:00:00', 20, 0),
  (20102, 20001, 200100000002, 'i20 voice two', 'OK', 'p102.mp3', 0, '', 2, 3, '2026-12-02 10:00:00', 20, 0),
  (20103, 20002, 200100000001, 'i20 voice draft', 'draft', 'p103.mp3', 0, '', 0, 0, '2026-12-03 10:00:00', 20, 0),
  (20104, 20002, 200100000002, 'i20 voice gone', 'OK', 'p104.mp3', 0, '', 0, 0, '2026-11-01 10:00:00', 20, 0),
  (20105, 20002, 200100000002, 'i20 voice shared', 'OK', 'p105.mp3', 1, 'wx', 0, 0, '2026-11-02 10:00:00', 20, 0);
INSERT INTO dubsupport (uid, voiceid, islike) VALUES (200100000002, 20101, 1);
INSERT INTO dubfavorite (uid, dubid, type, created) VALUES
  (200100000001, 20102, '1', '2026-12-05 00:00:00'), (200100000001, 20001, '2', '2026-12-04 00:00:00');
-- critics on voice 20101 (a reply of type 3 keyed by its critic's uid), one by an admin on 20102
INSERT INTO dubcritic (commentid, commenttype, uid, dubid, content, created) VALUES
  (20001, 1, 200100000002, 20101, 'i20 nice', '2026-12-06 00:00:00'),
  (20002, 1, 200200000001, 20101, 'i20 good', '2026-12-05 00:00:00'),
  (20003, 3, 200100000002, 20101, 'i20 reply', '2026-12-07 00:00:00'),
  (20004, 1, 200300000001, 20102, 'i20 admin', '2026-12-07 00:00:00');
INSERT INTO dubregion (type, value) VALUES ('i20story', 'Stories'), ('i20song', 'Songs');

-- classes 20000011 (school 20000001, student 1) and 20000012 (school 20000002, student 2)
INSERT INTO classes (classesid, classname, teacherid, schoolid, areaid, classtype, status) VALUES
  (20000011, 'C20 One', 200200000001, 20000001, 20, 1, 1), (20000012, 'C20 Two', 200200000001, 20000002, 20, 1, 1);
INSERT INTO studentownclass (studentid, classesid, areaid, isdelegate, status) VALUES
  (200100000001, 20000011, 20, 0, 1), (200100000002, 20000012, 20, 0, 1);

-- south: book 20011 > units 20012, 20013; papers 20301 (unit 20012), 20302; exams 20201, 20202 given to
-- class 20000011; answers in June 2026
INSERT INTO lesson (lessonid, lessontype, lessonname, parentid, orderid, status) VALUES
  (20011, 'B', 'i20 Book', 0, 1, 1), (20012, 'U', 'i20 Unit A', 20011, 1, 1), (20013, 'U', 'i20 Unit B', 20011, 2, 1);
INSERT INTO southpaper (exampaperid, examlevel, title, totalscore, status, lessonid, papertype, orderid, assigntime) VALUES
  (20301, 1, 'i20 Paper A', 100, 1, 20012, 1, 1, 30), (20302, 1, 'i20 Paper B', 100, 1, 20013, 1, 1, 30);
INSERT INTO southexam (examid, teacherid, title, description, exampapers, exampapercount, assigntime, created, starttime,
  endtime, status) VALUES
  (20201, 200200000001, 'i20 Exam A', 'd', '[{"paperId":20301}]', 1, 30, '2026-05-01 00:00:00',
   '2026-06-01 00:00:00', '2027-06-01 00:00:00', 1),
  (20202, 200200000001, 'i20 Exam B', 'd', '[{"paperId":20302}]', 1, 30, '2026-05-01 00:00:00',
   '2026-07-01 00:00:00', '2027-07-01 00:00:00', 1);
INSERT INTO classownsouth (classesid, areaid, examid, objecttype) VALUES (20000011, 20, 20201, 1), (20000011, 20, 20202, 1);
INSERT INTO southanswer (examanswerid, uid, exampaperid, score, created, areaid) VALUES
  (20001, 200100000001, 20301, 80, '2026-06-01 10:00:00', 20), (20002, 200100000001, 20301, 90, '2026-06-02 10:00:00', 20),
  (20003, 200100000002, 20302, 70, '2026-06-03 10:00:00', 20);
INSERT INTO finishsouthstat (uid, examid, exampaperid, score, truescore, areaid, howmuch, avgscore) VALUES
  (200100000001, 20201, 20301, 90, 90, 20, 2, 85);
