-- Base seed, run once per test JVM before the server starts.
-- Rows every job path needs: area 1 (the area that the logins answer with), the newest client
-- version of each client type that LoginSvr reports (types 1 to 4; type 5 reads none), and the
-- rule tables that Repository caches for HonorSvr/UnivHonorSvr: levels, point cases (types 1 to 11)
-- and badge cases (type 1 medals, ids 1 to 4; type 2 cups, ids 5 to 8: the honor code gives these
-- ids their meaning, 1 and 5 being "no badge").
-- Written as upserts, so test JVMs that start at the same time can all run it.
INSERT INTO area (areaid, areaname, parentid, server, port) VALUES (1, 'Area One', 0, '127.0.0.1', 18600)
ON CONFLICT (areaid) DO UPDATE SET areaname = excluded.areaname, parentid = excluded.parentid,
  server = excluded.server, port = excluded.port;

INSERT INTO version (versionid, versiontype, version, description) VALUES
  (1001, 1, '1.0.1', 'pc client'),
  (1002, 2, '1.0.2', 'android phone client'),
  (1003, 3, '1.0.3', 'android pad client'),
  (1004, 4, '1.0.4', 'ios phone client')
ON CONFLICT (versionid) DO UPDATE SET versiontype = excluded.versiontype, version = excluded.version,
  description = excluded.description;

-- levels by total points (both bounds inclusive)
DELETE FROM level WHERE level IN ('LV1', 'LV2', 'LV3');
INSERT INTO level (level, levelname, min, max) VALUES
  ('LV1', '口语列兵', 0, 99),
  ('LV2', '口语下士', 100, 499),
  ('LV3', '口语中士', 500, 999999);

-- point cases of every point case type t (1..11): score [0,60) 1 point, [60,80) 2 points and
-- 1 e-money, [80,100] 3 points and 2 e-money; ids 1000 + 3t + k
INSERT INTO pointcase (pointcaseid, pointcasetype, min, max, point, emoney)
SELECT 1000 + 3 * t + k, t, (ARRAY[0, 60, 80])[k + 1], (ARRAY[60, 80, 100])[k + 1], k + 1, k
FROM generate_series(1, 11) AS t, generate_series(0, 2) AS k
ON CONFLICT (pointcaseid) DO UPDATE SET pointcasetype = excluded.pointcasetype, min = excluded.min,
  max = excluded.max, point = excluded.point, emoney = excluded.emoney;

INSERT INTO badgecase (badgecaseid, badgecasename, badgecasetype, min, max) VALUES
  (1, '', 1, 0, 60), (2, '铜牌', 1, 60, 80), (3, '银牌', 1, 80, 90), (4, '金牌', 1, 90, 100),
  (5, '', 2, 0, 60), (6, '铜杯', 2, 60, 80), (7, '银杯', 2, 80, 90), (8, '金杯', 2, 90, 100)
ON CONFLICT (badgecaseid) DO UPDATE SET badgecasename = excluded.badgecasename,
  badgecasetype = excluded.badgecasetype, min = excluded.min, max = excluded.max;
