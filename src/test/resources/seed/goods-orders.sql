-- Seed: goods, orders and payments. Areas 12 and 12000001/12010001/12010101 (a province, a
-- city and a district under it, long ids as the area goods query reads digits), school, class and
-- university 12000001/12000001/12000050, users 12*10^10 + type*10^8 + seq, every other id 12000-12999.
-- Rows the jobs add with sequence ids are found by their users or marks (i12, I12-).
DELETE FROM orderowngoods WHERE orderinfoid IN (SELECT orderinfoid FROM orderinfo WHERE uid / 10000000000 = 12)
   OR orderowngoodsid BETWEEN 12000 AND 12999;
DELETE FROM orderinfo WHERE uid / 10000000000 = 12 OR orderinfoid BETWEEN 12000 AND 12999;
DELETE FROM userownlesson WHERE uid / 10000000000 = 12;
DELETE FROM goodsauthlog WHERE uid / 10000000000 = 12;
DELETE FROM univownlesson WHERE schoolid BETWEEN 12000000 AND 12999999;
DELETE FROM univgoodsauthlog WHERE uid BETWEEN 12000000 AND 12999999;
DELETE FROM univcateowngoods WHERE cateid BETWEEN 12000 AND 12999 OR goodsid BETWEEN 12000 AND 12999;
DELETE FROM univcateowngoods WHERE cateid IN (SELECT cateid FROM univgoodscate WHERE catename LIKE 'i12 %');
DELETE FROM univgoodscate WHERE cateid BETWEEN 12000 AND 12999 OR catename LIKE 'i12 %';
DELETE FROM goodspricedefi WHERE goodsid BETWEEN 12000 AND 12999;
DELETE FROM goodsownpackage WHERE goodsid BETWEEN 12000 AND 12999;
DELETE FROM respackage WHERE lessonid BETWEEN 12000 AND 12999;
DELETE FROM lesson WHERE lessonid BETWEEN 12000 AND 12999;
DELETE FROM goods WHERE goodsid BETWEEN 12000 AND 12999;
DELETE FROM refundlog WHERE refundlogid BETWEEN 12000 AND 12999 OR orderno LIKE 'I12-%';
DELETE FROM comppaydetail WHERE comppaydetailid BETWEEN 12000 AND 12999 OR comppayinfoid BETWEEN 12000 AND 12999;
DELETE FROM comppayinfo WHERE comppayinfoid BETWEEN 12000 AND 12999;
DELETE FROM proxyerfee WHERE proxyer / 10000000000 = 12 OR proxyerfeeid BETWEEN 12000 AND 12999;
DELETE FROM proxyerbill WHERE proxyer / 10000000000 = 12 OR proxyerbillid BETWEEN 12000 AND 12999;
DELETE FROM parameter WHERE paraint IN (12, 12000001, 12010001, 12010101);
DELETE FROM adminoperlog WHERE adminid / 10000000000 = 12;
DELETE FROM connectlog WHERE uid / 10000000000 = 12;
DELETE FROM achivement WHERE uid / 10000000000 = 12;
DELETE FROM studentownclass WHERE studentid / 10000000000 = 12;
DELETE FROM classes WHERE classesid BETWEEN 12000000 AND 12999999;
DELETE FROM student WHERE studentid / 10000000000 = 12;
DELETE FROM teacher WHERE teacherid / 10000000000 = 12;
DELETE FROM admin WHERE adminid / 10000000000 = 12;
DELETE FROM school WHERE schoolid BETWEEN 12000000 AND 12999999;
DELETE FROM university WHERE schoolid BETWEEN 12000000 AND 12999999;
DELETE FROM area WHERE areaid IN (12, 12000001, 12010001, 12010101);

INSERT INTO area (areaid, areaname, parentid, server, port) VALUES
  (12, 'Area Twelve', 0, '127.0.0.1', 18600),
  (12000001, 'I12 Province', 12, '127.0.0.1', 18600),
  (12010001, 'I12 City', 12000001, '127.0.0.1', 18600),
  (12010101, 'I12 District', 12010001, '127.0.0.1', 18600);
INSERT INTO school (schoolid, schoolname, areaid, status) VALUES (12000001, 'I12 School', 12010101, 1);
INSERT INTO university (schoolid, schoolname, areaid, status) VALUES
  (12000050, 'I12 University', 12010101, 1), (12000051, 'I12 New University', 12010101, 1);
INSERT INTO admin (adminid, truename, areaid, roletype, status) VALUES
  (120300000001, 'I12 Proxyer', 12, 4, 1),
  (120300000002, 'I12 Importer', 12, 9, 1);
INSERT INTO teacher (teacherid, loginno, truename, schoolid, areaid, status) VALUES
  (120200000001, 'i12t1', 'I12 Teacher', 12000001, 12010101, 1);
INSERT INTO student (studentid, recognizecode, truename, areaid, source, status) VALUES
  (120100000001, 'I12S1', 'I12 Student One', 12010101, 1, 1),
  (120100000002, 'I12S2', 'I12 Student Two', 12010101, 1, 1),
  (120100000003, 'I12S3', 'I12 Student Three', 12010101, 1, 1),
  (120100000004, 'I12S4', 'I12 Student Four', 12010101, 1, 1),
  (120100000005, 'I12S5', 'I12 Student Five', 12010101, 1, 1);
INSERT INTO classes (classesid, classname, teacherid, schoolid, areaid, classtype, status) VALUES
  (12000001, 'I12 Class', 120200000001, 12000001, 12010101, 1, 1);
INSERT INTO studentownclass (studentid, classesid, areaid, isdelegate, status) VALUES
  (120100000001, 12000001, 12010101, 0, 1),
  (120100000002, 12000001, 12010101, 0, 1),
  (120100000003, 12000001, 12010101, 0, 1),
  (120100000004, 12000001, 12010101, 0, 1),
  (120100000005, 12000001, 12010101, 0, 1);
-- only student one has connected, and has a score
INSERT INTO achivement (uid, achivetype, pointcasetype, objectid, score, created, areaid) VALUES
  (120100000001, 'L', 1, 12002, 90, '2026-03-01 08:30:00', 12010101);
INSERT INTO connectlog (uid, starttime, endtime, timelength, areaid) VALUES
  (120100000001, '2026-03-01 08:00:00', '2026-03-01 09:00:00', 3600, 12010101);

-- goods: 12001 free and recommended, 12002 and 12003 paid
INSERT INTO goods (goodsid, goodsname, lessonid, goodslevel, price, description, isrecomm, rebate, tradeprice, trymonths, isout) VALUES
  (12001, 'I12 Free Goods', 12001, 1, 0, 'free', 1, 100, 0, 0, 0),
  (12002, 'I12 Paid Goods', 12001, 1, 100, 'paid', 0, 90, 80, 1, 0),
  (12003, 'I12 Third Goods', 12002, 2, 200, 'third', 0, 90, 150, 1, 0);
INSERT INTO lesson (lessonid, lessonname, parentid, coursetype, orderid, status) VALUES
  (12001, 'I12 Book', 0, 'L', 1, 1),
  (12002, 'I12 Unit', 12001, 'L', 2, 1);
INSERT INTO respackage (lessonid, coursetype, coursecode, version, versionno, packagename, packagetitle) VALUES
  (12001, 'L', 'I12B', '1.0', 1, 'i12book.zip', 'I12 Book Package'),
  (12002, 'W', 'I12U', '1.0', 1, 'i12words.zip', 'I12 Word Package');
INSERT INTO goodsownpackage (goodsid, lessonid, coursetype) VALUES (12002, 12001, 'L'), (12002, 12002, 'W');
-- school prices of goods 12002 (one and two years) and an area price
INSERT INTO goodspricedefi (schoolid, goodsid, years, price, amount, description, starttime, endtime, type) VALUES
  (12000001, 12002, 1, 80, 80, 'i12 one year', '2020-01-01', '2035-01-01', 1),
  (12000001, 12002, 2, 75, 150, 'i12 two years', '2020-01-01', '2035-01-01', 1),
  (12000001, 12003, 1, 190, 190, 'i12 area', '2020-01-01', '2035-01-01', 3);

-- student one owns goods 12002 until 2030
INSERT INTO userownlesson (uid, goodsid, starttime, endtime, areaid, status) VALUES
  (120100000001, 12002, '2025-01-01', '2030-01-01', 12010101, 1);
-- orders: 12001 paid by student one in the district (2026), 12002 a grant (pay way 4) ending March 2001,
-- 12003 paid ending June 2001
INSERT INTO orderinfo (orderinfoid, uid, amount, ispayed, isdeleted, payway, description, gains, fees, created, paytime, areaid, channel, orderno) VALUES
  (12001, 120100000001, 80, 1, 0, 1, 'I12 Paid Goods', 80, 10, '2026-01-10', '2026-01-10', 12010101, 0, 'I12-ORDER-1'),
  (12002, 120100000002, 0, 1, 0, 4, 'I12 grant', 0, 0, '2000-03-10', '2000-03-10', 12010101, 0, 'I12-ORDER-2'),
  (12003, 120100000003, 100, 1, 0, 1, 'I12 paid 2000', 100, 10, '2000-06-01', '2000-06-01', 12010101, 0, 'I12-ORDER-3');
INSERT INTO orderowngoods (orderowngoodsid, orderinfoid, goodsid, years, price, amount, starttime, endtime, areaid) VALUES
  (12001, 12001, 12002, 1, 100, 80, '2026-01-10', '2027-01-10', 12010101),
  (12002, 12002, 12002, 1, 100, 0, '2000-03-10', '2001-03-10', 12010101),
  (12003, 12003, 12002, 1, 100, 100, '2000-06-01', '2001-06-01', 12010101);

-- authorisation logs: student one two mock-exam grants (type 5) and one first grant, the teacher two mock-exam grants
INSERT INTO goodsauthlog (goodsauthlogid, adminid, uid, authtype, objecttype, objectid, goods, starttime, endtime, description, created) VALUES
  (12001, 120300000001, 120100000001, 5, 1, 0, 'mock', '2025-01-01', '2025-06-01', 'i12 mock one', '2025-01-01'),
  (12002, 120300000001, 120100000001, 5, 1, 0, 'mock', '2025-02-01', '2025-07-01', 'i12 mock two', '2025-02-01'),
  (12003, 120300000001, 120100000001, 1, 1, 0, 'I12 Paid Goods', '2025-01-01', '2030-01-01', 'i12 first', '2024-12-01'),
  (12004, 120300000001, 120200000001, 5, 2, 0, 'mock', '2025-01-01', '2025-06-01', 'i12 teacher mock one', '2025-01-01'),
  (12005, 120300000001, 120200000001, 5, 2, 0, 'mock', '2025-02-01', '2025-07-01', 'i12 teacher mock two', '2025-02-01');

-- university categories 12001 (goods 12002 hot, 12003), 12002 (no goods yet) and 12003 (12002);
-- university 12000050 owns 12002, 12000051 owns nothing
INSERT INTO univgoodscate (cateid, catename, description, status) VALUES
  (12001, 'I12 Cate One', 'first', 1), (12002, 'I12 Cate Two', 'second', 1), (12003, 'I12 Cate Three', 'third', 1);
INSERT INTO univcateowngoods (cateid, goodsid, ishot) VALUES (12001, 12002, 1), (12001, 12003, 0), (12003, 12002, 0);
INSERT INTO univownlesson (schoolid, goodsid, starttime, endtime, areaid, status) VALUES
  (12000050, 12002, '2025-01-01', '2030-01-01', 12010101, 1);

-- comprehensive payment 12001 with two details
INSERT INTO comppayinfo (comppayinfoid, account, batchcode, remitter, remitmethod, remitdate, proxyer, totaluser, totalamount, totalfees, importer, status, description, created) VALUES
  (12001, 'i12 account', 'I12BATCH', 'I12 Remitter', 'bank', '2026-01-05', 120300000001, 2, 24, 200, 'I12 Importer', 1, 'i12 pay', '2026-01-05');
INSERT INTO comppaydetail (comppaydetailid, comppayinfoid, orderid, classname, truename, recognizecode, amount, months, fees, endtime, memo) VALUES
  (12001, 12001, 0, 'I12 Class', 'I12 Student One', 'I12S1', 12, 12, 100, '2027-01-05', ''),
  (12002, 12001, 0, 'I12 Class', 'I12 Student Two', 'I12S2', 12, 12, 100, '2027-01-05', '');

-- refund logs imported by admin two: status 1 and 2
INSERT INTO refundlog (refundlogid, truename, paytype, amount, orderno, years, description, importer, importerid, created, status) VALUES
  (12001, 'I12 Student One', 2, 50, 'I12-REFUND-1', 1, 'i12 refund one', 'I12 Importer', 120300000002, '2026-02-01', 1),
  (12002, 'I12 Student Two', 2, 60, 'I12-REFUND-2', 1, 'i12 refund two', 'I12 Importer', 120300000002, '2026-02-02', 2);

-- proxyer fees of admin one: 2025 confirmed (status 3), 2026 submitted (status 1); one bill paid
INSERT INTO proxyerfee (proxyerfeeid, proxyer, starttime, endtime, netamount, netfee, cashamount, cashfee, otherfee, firstfee, memo, importer, created, status) VALUES
  (12001, 120300000001, '2025-01-01', '2025-12-31', 1000, 100, 500, 50, 10, 0, 'i12 2025', 120300000002, '2026-01-02', 3),
  (12002, 120300000001, '2026-01-01', '2026-12-31', 2000, 200, 0, 0, 0, 40, 'i12 2026', 120300000002, '2026-02-02', 1);
INSERT INTO proxyerbill (proxyerbillid, proxyer, created, payedfee, payedtime, payedmethod, memo, status) VALUES
  (12001, 120300000001, '2026-01-05', 60, '2025-06-01', 'bank', 'i12 bill one', 2),
  (12002, 120300000001, '2026-01-06', 30, '2026-01-06', 'bank', 'i12 bill two', -1);
