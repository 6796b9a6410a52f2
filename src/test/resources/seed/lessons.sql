-- Seed for LessonJobsTest (lessons, materials and the lesson editor).
-- Area 17; users 17*10^10 + type*10^8 + seq; school 17000001; other ids 17000..17999.
-- Rows the jobs make with sequence ids carry the marker i17- in a text column.
DELETE FROM userownlesson WHERE uid BETWEEN 170000000000 AND 179999999999 OR goodsid BETWEEN 17000 AND 17999;
DELETE FROM univownlesson WHERE schoolid BETWEEN 17000000 AND 17999999 OR goodsid BETWEEN 17000 AND 17999;
DELETE FROM univcateowngoods WHERE cateid BETWEEN 17000 AND 17999 OR goodsid BETWEEN 17000 AND 17999;
DELETE FROM univgoodscate WHERE cateid BETWEEN 17000 AND 17999;
DELETE FROM goodsownpackage WHERE goodsid BETWEEN 17000 AND 17999;
DELETE FROM goods WHERE goodsid BETWEEN 17000 AND 17999;
DELETE FROM respackage WHERE lessonid BETWEEN 17000 AND 17999;
DELETE FROM achivement WHERE uid BETWEEN 170000000000 AND 179999999999;
DELETE FROM finishlessonstat WHERE uid BETWEEN 170000000000 AND 179999999999;
DELETE FROM univfinishlessonstat WHERE uid BETWEEN 170000000000 AND 179999999999;
DELETE FROM csquestion WHERE csquestionid BETWEEN 17000 AND 17999;
DELETE FROM cslesson WHERE cslessonid BETWEEN 17000 AND 17999;
DELETE FROM sentence WHERE sentenceid BETWEEN 17000 AND 17999 OR content LIKE 'i17-%'
  OR lessonpartid IN (SELECT p.lessonpartid FROM lessonpart p JOIN lesson l ON l.lessonid = p.lessonid
                      WHERE l.lessonname LIKE 'i17-%');
DELETE FROM lessonrole WHERE lessonroleid BETWEEN 17000 AND 17999 OR name LIKE 'i17-%'
  OR lessonid IN (SELECT lessonid FROM lesson WHERE lessonname LIKE 'i17-%');
DELETE FROM lessonpart WHERE lessonpartid BETWEEN 17000 AND 17999 OR title LIKE 'i17-%'
  OR lessonid IN (SELECT lessonid FROM lesson WHERE lessonname LIKE 'i17-%');
DELETE FROM lesson WHERE lessonid BETWEEN 17000 AND 17999 OR lessonname LIKE 'i17-%';
DELETE FROM words WHERE wordsid BETWEEN 17000 AND 17999;
DELETE FROM editor_sentence WHERE sentenceid BETWEEN 17000 AND 17999 OR content LIKE 'i17-%'
  OR lessonpartid IN (SELECT lessonpartid FROM editor_lessonpart WHERE lessonid BETWEEN 17000 AND 17999);
DELETE FROM editor_lessonrole WHERE lessonroleid BETWEEN 17000 AND 17999 OR name LIKE 'i17-%';
DELETE FROM editor_lessonpart WHERE lessonpartid BETWEEN 17000 AND 17999 OR lessonid BETWEEN 17000 AND 17999
  OR lessonid IN (SELECT lessonid FROM editor_lesson WHERE coursecode LIKE 'i17-%');
DELETE FROM editor_lesson WHERE lessonid BETWEEN 17000 AND 17999 OR coursecode LIKE 'i17-%';
DELETE FROM editor_words WHERE wordsid BETWEEN 17000 AND 17999 OR content LIKE 'i17-%';
DELETE FROM material WHERE materialid BETWEEN 17000 AND 17999 OR title LIKE 'i17-%';
DELETE FROM univmaterial WHERE materialid BETWEEN 17000 AND 17999;
DELETE FROM phonetic_compare WHERE memo = 'i17';
DELETE FROM parameter WHERE paratype = 11 AND paraint BETWEEN 17000 AND 17999;
DELETE FROM studentownclass WHERE studentid BETWEEN 170000000000 AND 179999999999;
DELETE FROM classes WHERE classesid BETWEEN 17000000 AND 17999999;
DELETE FROM student WHERE studentid BETWEEN 170000000000 AND 179999999999;
DELETE FROM teacher WHERE teacherid BETWEEN 170000000000 AND 179999999999;
DELETE FROM univstudent WHERE studentid BETWEEN 170000000000 AND 179999999999;
DELETE FROM school WHERE schoolid BETWEEN 17000000 AND 17999999;
DELETE FROM university WHERE schoolid BETWEEN 17000000 AND 17999999;
DELETE FROM area WHERE areaid = 17;

INSERT INTO area (areaid, areaname, parentid, server, port) VALUES (17, 'Area Seventeen', 0, '127.0.0.1', 18600);
INSERT INTO school (schoolid, schoolname, areaid, status) VALUES (17000001, 'S17 School', 17, 1), (17000002, 'S17 School Two', 17, 1);
INSERT INTO university (schoolid, schoolname, areaid, status) VALUES (17000001, 'S17 University', 17, 1);
INSERT INTO teacher (teacherid, loginno, password, truename, schoolid, areaid, issuper, status) VALUES
  (170200000001, 't17a', 'E10ADC3949BA59ABBE56E057F20F883E', 'T17 Teacher', 17000001, 17, 0, 1),
  (170200000002, 't17b', 'E10ADC3949BA59ABBE56E057F20F883E', 'T17 Teacher Two', 17000001, 17, 0, 1);
INSERT INTO student (studentid, code, password, truename, areaid, status) VALUES
  (170100000001, 's17a', 'E10ADC3949BA59ABBE56E057F20F883E', 'S17 Student', 17, 1),
  (170100000002, 's17b', 'E10ADC3949BA59ABBE56E057F20F883E', 'S17 Student Two', 17, 1),
  (170100000003, 's17c', 'E10ADC3949BA59ABBE56E057F20F883E', 'S17 Student Three', 17, 1);
INSERT INTO univstudent (studentid, password, truename, schoolid, areaid, status) VALUES
  (170400000001, 'E10ADC3949BA59ABBE56E057F20F883E', 'U17 Student', 17000001, 17, 1);

-- book 17001 > units 17002, 17003 > lessons 17004, 17005 (unit 17002) > parts > sentences;
-- word book 17006 > unit 17007
INSERT INTO lesson (lessonid, lessontype, lessonname, parentid, coursecode, description, orderid, status, bigicon,
  version, versionno, url, isrecommend, gradeid, term) VALUES
  (17001, 'B', 'Book 17', 0, 'C17B', 'a book', 1, 1, 'b17.png', '1.0', 1, 'u17', 0, 3, 'LAST'),
  (17002, 'U', 'Unit 17A', 17001, 'C17U1', 'unit one', 1, 1, '', '', 0, '', 0, NULL, NULL),
  (17003, 'U', 'Unit 17B', 17001, 'C17U2', 'unit two', 2, 1, '', '', 0, '', 0, NULL, NULL),
  (17004, 'L', 'Lesson 17A', 17002, 'C17L1', 'lesson one', 1, 1, '', '', 0, '', 0, NULL, NULL),
  (17005, 'L', 'Lesson 17B', 17002, 'C17L2', 'lesson two', 2, 1, '', '', 0, '', 0, NULL, NULL),
  (17006, 'B', 'Word Book 17', 0, 'C17W', 'a word book', 2, 1, '', '1.0', 1, '', 0, 3, 'ALL'),
  (17007, 'U', 'Word Unit 17', 17006, 'C17WU', 'word unit', 1, 1, '', '', 0, '', 0, NULL, NULL),
  (17008, 'B', 'Book 17 Two', 0, 'C17B2', 'a second book', 3, 1, '', '1.0', 1, '', 0, NULL, NULL);
INSERT INTO lessonpart (lessonpartid, lessonid, title, description, background, orderid, status) VALUES
  (17010, 17004, 'Part 1', 'p1', 'bg1', 1, 1),
  (17011, 17004, 'Part 2', 'p2', 'bg2', 2, 1);
INSERT INTO lessonrole (lessonroleid, lessonid, name, usedgif, status, rolecnname) VALUES
  (17020, 17004, 'Tom', 'tom.gif', 1, 'T'),
  (17021, 17004, 'Amy', 'amy.gif', 1, 'A');
INSERT INTO sentence (sentenceid, lessonpartid, lessonroleid, orderid, content, translate, origivoice, url, status) VALUES
  (17030, 17010, 17020, 1, 'Hello Amy.', 'ni hao', 'v1.mp3', '', 1),
  (17031, 17010, 17021, 2, 'Hi Tom, how are you?', 'ni hao ma', 'v2.mp3', '', 1);
INSERT INTO words (wordsid, lessonid, content, phonetic, picture, translate, status, orderid, coursecode) VALUES
  (17040, 17002, 'apple', 'ae', 'apple.png', 'pingguo', 1, 1, 'C17U1'),
  (17041, 17002, 'pear', 'pe', 'pear.png', 'li', 1, 2, 'C17U1'),
  (17042, 17007, 'cat', 'kat', 'cat.png', 'mao', 1, 1, 'C17WU');
INSERT INTO respackage (lessonid, coursetype, coursecode, version, versionno, packagepic, packagename, packagetitle,
  mobilpic, language, iscn, ispicture) VALUES
  (17001, 'L', 'C17B', '1.0', 1, 'pic17.png', 'pkg17.zip', 'Book 17', '', 'en', 0, 0),
  (17006, 'W', 'C17W', '1.0', 1, 'picw17.png', 'pkgw17.zip', 'Word Book 17', '', 'en', 0, 1),
  (17601, 'L', 'C17RB', '1.0', 1, 'picr17.png', 'pkgr17.zip', 'Book 17R', '', 'en', 1, 0);
-- book 17601 > unit 17602 > lesson 17603: edited (325, 323) and saved again (327)
INSERT INTO lesson (lessonid, lessontype, lessonname, parentid, coursecode, description, orderid, status, bigicon,
  version, versionno, url, isrecommend) VALUES
  (17601, 'B', 'Book 17R', 0, 'C17RB', 'round trip', 9, 1, '', '1.0', 1, '', 0),
  (17602, 'U', 'Unit 17R', 17601, 'C17RU', 'unit', 1, 1, '', '', 0, '', 0),
  (17603, 'L', 'Lesson 17R', 17602, 'C17RL', 'lesson', 1, 1, '', '', 0, '', 0);
INSERT INTO lessonpart (lessonpartid, lessonid, title, description, background, orderid, status) VALUES
  (17610, 17603, 'Part 1', 'p', '', 1, 1);
INSERT INTO lessonrole (lessonroleid, lessonid, name, usedgif, status, rolecnname) VALUES (17620, 17603, 'Rex', 'r.gif', 1, 'R');
INSERT INTO sentence (sentenceid, lessonpartid, lessonroleid, orderid, content, translate, origivoice, url, status) VALUES
  (17630, 17610, 17620, 1, 'Old line.', 'jiu', 'v.mp3', '', 1);

-- goods 17001 (the book) and 17002 (the word book)
INSERT INTO goods (goodsid, goodsname, lessonid, goodslevel, price, description, isrecomm, goodspic, isout) VALUES
  (17001, 'Goods 17 Book', 17001, 1, 100, 'book goods', 0, 'g17.png', 0),
  (17002, 'Goods 17 Words', 17006, 1, 0, 'word goods', 1, 'g17w.png', 0);
INSERT INTO goodsownpackage (goodsid, lessonid, coursetype) VALUES (17001, 17001, 'L'), (17002, 17006, 'W');
INSERT INTO userownlesson (uid, goodsid, starttime, endtime, areaid, status) VALUES
  (170200000001, 17001, '2026-01-01 00:00:00', '2099-01-01 00:00:00', 17, 1),
  (170200000001, 17002, '2026-01-01 00:00:00', '2098-06-30 12:00:00', 17, 1),
  (170100000001, 17001, '2026-01-01 00:00:00', '2099-03-01 08:30:00', 17, 1),
  (170100000001, 17002, '2026-02-01 00:00:00', '2097-01-01 00:00:00', 17, 1),
  (170100000002, 17001, '2026-01-01 00:00:00', '2099-01-01 00:00:00', 17, 1),
  (170100000003, 17001, '2026-01-01 00:00:00', '2099-01-01 00:00:00', 17, 1),
  (170100000003, 17002, '2026-01-01 00:00:00', '2099-01-01 00:00:00', 17, 1);
INSERT INTO univownlesson (schoolid, goodsid, starttime, endtime, areaid, status) VALUES
  (17000001, 17001, '2026-01-01 00:00:00', '2099-01-01 00:00:00', 17, 1),
  (17000001, 17002, '2026-03-01 00:00:00', '2099-01-01 00:00:00', 17, 1);
INSERT INTO univgoodscate (cateid, catename, description, status) VALUES (17001, 'Cate 17', 'c', 1);
INSERT INTO univcateowngoods (cateid, goodsid, ishot) VALUES (17001, 17001, 1), (17001, 17002, 0);

INSERT INTO material (materialid, teacherid, title, content, picture, origivoice, status, isnetmate, areaid) VALUES
  (17050, 170200000001, 'Mate 17A', 'content a', 'ma.png', 'ma.mp3', 1, 0, 17),
  (17051, 170200000001, 'Mate 17B', 'content b', 'mb.png', 'mb.mp3', 1, 0, 17),
  (17052, 170200000001, 'Mate 17C', 'content c', 'mc.png', 'mc.mp3', 1, 0, 17),
  (17053, 170200000002, 'Mate 17D', 'content d', 'md.png', 'md.mp3', 1, 0, 17);
INSERT INTO univmaterial (materialid, teacherid, title, content, picture, origivoice, isnetmate, areaid, status) VALUES
  (17060, 170200000001, 'UMate 17A', 'ucontent a', 'ua.png', 'ua.mp3', 0, 17, 1),
  (17061, 170200000001, 'UMate 17B', 'ucontent b', 'ub.png', 'ub.mp3', 0, 17, 1),
  (17062, 170200000001, 'UMate 17C', 'ucontent c', 'uc.png', 'uc.mp3', 0, 17, 1),
  (17063, 170200000002, 'UMate 17D', 'ucontent d', 'ud.png', 'ud.mp3', 0, 17, 1);

INSERT INTO finishlessonstat (uid, unitid, content, lessoncount, completecount, created, howmuch, maxscore, avgscore, areaid) VALUES
  (170100000001, 17002, 'c1', 2, 1, '2026-03-01 10:00:00', 5, 90, 80, 17),
  (170100000001, 17003, 'c2', 3, 3, '2026-03-02 10:00:00', 6, 95, 85, 17);
-- the student's scores: lesson 17004 twice (the later counts), lesson 17005 once
INSERT INTO achivement (achivementid, uid, achivetype, pointcasetype, objectid, score, created, areaid) VALUES
  (17090, 170100000001, 'L', 1, 17004, 60, '2026-03-01 09:00:00', 17),
  (17091, 170100000001, 'L', 1, 17004, 88, '2026-03-03 09:00:00', 17),
  (17092, 170100000001, 'L', 1, 17005, 75, '2026-03-02 09:00:00', 17);
INSERT INTO univfinishlessonstat (uid, unitid, content, lessoncount, completecount, created, howmuch, maxscore, avgscore, areaid) VALUES
  (170400000001, 17002, 'u1', 2, 2, '2026-03-01 10:00:00', 5, 70, 60, 17),
  (170400000001, 17003, 'u2', 4, 1, '2026-03-02 10:00:00', 6, 75, 65, 17);

INSERT INTO cslesson (cslessonid, unitid, title, status, orderid) VALUES
  (17070, 17002, 'Cs 17A', 1, 1), (17071, 17002, 'Cs 17B', 1, 2);
INSERT INTO csquestion (csquestionid, cslessonid, title, icontype, iconcolor, description, status, orderid, jfield, typeurl,
  iconurl, extraiconurl, icons) VALUES
  (17080, 17070, 'Q17A', 1, 'red', 'q a', 1, 1, '{"iconUrl":"qa.png"}', 'ta.png', '', '', '["i1.png"]'),
  (17081, 17070, 'Q17B', 1, 'blue', 'q b', 1, 2, '{}', 'tb.png', 'qb.png', '', '');

-- editor book 17101 > unit 17102 > lessons 17103, 17104 (read by the queries); scratch book
-- 17201 > unit 17202 > lessons 17203..17206 and word unit 17207 (changed by the jobs); book 17401
-- to publish; word book 17501 > unit 17502 to publish; 17301 is an empty parent for imports
INSERT INTO editor_lesson (lessonid, lessontype, lessonname, parentid, coursecode, description, orderid, status, bigicon,
  version, versionno, url, isrecommend, edittype, assigntime) VALUES
  (17101, 'B', 'EBook 17', 0, 'E17B', 'ebook', 1, 1, '', '1.0', 1, '', 0, 'L', NULL),
  (17102, 'U', 'EUnit 17', 17101, 'E17U1', 'eunit', 1, 1, '', '', 0, '', 0, 'L', NULL),
  (17103, 'L', 'ELesson 17A', 17102, 'E17L1', 'elesson a', 1, 1, '', '', 0, '', 0, 'L', 20),
  (17104, 'L', 'ELesson 17B', 17102, 'E17L2', 'elesson b', 2, 1, '', '', 0, '', 0, 'L', NULL),
  (17201, 'B', 'EBook 17S', 0, 'E17SB', 'scratch', 2, 1, '', '1.0', 1, '', 0, 'L', NULL),
  (17202, 'U', 'EUnit 17S', 17201, 'E17SU', 'scratch unit', 1, 1, '', '', 0, '', 0, 'L', NULL),
  (17203, 'L', 'ELesson 17S1', 17202, 'E17S1', 'scratch 1', 1, 1, '', '', 0, '', 0, 'L', NULL),
  (17204, 'L', 'ELesson 17S2', 17202, 'E17S2', 'scratch 2', 2, 1, '', '', 0, '', 0, 'L', NULL),
  (17205, 'L', 'ELesson 17S3', 17202, 'E17S3', 'scratch 3', 3, 1, '', '', 0, '', 0, 'L', NULL),
  (17206, 'L', 'ELesson 17S4', 17202, 'E17S4', 'scratch 4', 4, 1, '', '', 0, '', 0, 'L', NULL),
  (17207, 'U', 'EWordUnit 17S', 17201, 'E17WU', 'scratch words', 2, 1, '', '', 0, '', 0, 'W', NULL),
  (17301, 'B', 'EBook 17I', 0, 'E17IB', 'imports', 3, 1, '', '1.0', 1, '', 0, 'L', NULL),
  (17401, 'B', 'EBook 17P', 0, 'E17PB', 'to publish', 4, 1, 'pb.png', '2.0', 2, '', 0, 'L', NULL),
  (17402, 'U', 'EUnit 17P', 17401, 'E17PU', 'publish unit', 1, 1, '', '', 0, '', 0, 'L', NULL),
  (17403, 'L', 'ELesson 17P', 17402, 'E17PL', 'publish lesson', 1, 1, '', '', 0, '', 0, 'L', 12),
  (17501, 'B', 'EWordBook 17P', 0, 'E17PW', 'words to publish', 5, 1, '', '1.0', 1, '', 0, 'W', NULL),
  (17502, 'U', 'EWordUnit 17P', 17501, 'E17PWU', 'word unit to publish', 1, 1, '', '', 0, '', 0, 'W', NULL);
INSERT INTO editor_lessonpart (lessonpartid, lessonid, title, description, background, orderid, status, ispage) VALUES
  (17110, 17103, 'Part 1', 'ep1', '', 1, 1, 0),
  (17111, 17103, 'Part 2', 'ep2', '', 2, 1, 0),
  (17210, 17203, 'Part 1', '', '', 1, 1, 0),
  (17211, 17204, 'Part 1', '', '', 1, 1, 0),
  (17212, 17204, 'Part 2', '', '', 2, 1, 0),
  (17213, 17205, 'Part 1', '', '', 1, 1, 0),
  (17214, 17206, 'Part 1', '', '', 1, 1, 0),
  (17410, 17403, 'Part 1', 'pp', '', 1, 1, 0);
INSERT INTO editor_lessonrole (lessonroleid, lessonid, name, rolecnname, usedgif, status) VALUES
  (17120, 17103, 'Ben', 'B', 'ben.gif', 1),
  (17121, 17103, 'Kim', 'K', 'kim.gif', 1),
  (17420, 17403, 'Pat', 'P', 'pat.gif', 1);
INSERT INTO editor_sentence (sentenceid, lessonpartid, lessonroleid, content, translate, origivoice, url, orderid, status) VALUES
  (17130, 17110, 17120, 'Good morning.', 'zao', '', '', 1, 1),
  (17134, 17110, 17121, 'Morning, Ben.', 'zao an', '', '', 2, 1),
  (17131, 17111, 17121, 'Good night.', 'wan an', '', '', 1, 1),
  (17230, 17213, NULL, 'First line.', '', '', '', 1, 1),
  (17231, 17213, NULL, 'Second line.', '', '', '', 2, 1),
  (17430, 17410, 17420, 'Published line.', 'fa bu', '', '', 1, 1);
INSERT INTO editor_words (wordsid, lessonid, content, phonetic, picture, translate, status, coursecode, orderid) VALUES
  (17140, 17102, 'dog', 'dog', 'dog.png', 'gou', 1, 'E17U1', 1),
  (17141, 17102, 'fish', 'fish', 'fish.png', 'yu', 1, 'E17U1', 2),
  (17240, 17207, 'cow', 'kau', 'cow.png', 'niu', 1, 'E17WU', 1),
  (17540, 17502, 'bird', 'bed', 'bird.png', 'niao', 1, 'E17PWU', 1);

INSERT INTO phonetic_compare (phonetic, compare, memo) VALUES ('i17a', 'ae', 'i17'), ('i17b', 'e', 'i17');
