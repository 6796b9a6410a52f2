-- Issue 9 (jobs 41, 75, 163, 167, 257): the rule tables that HonorSvr and UnivHonorSvr read by type
-- (PointCaseDao.getPointCasesByPointCaseType, BadgeCaseDao.getBadgeCasesByBadgeCaseType).
ALTER TABLE pointcase ADD COLUMN IF NOT EXISTS pointcasetype integer;
ALTER TABLE badgecase ADD COLUMN IF NOT EXISTS badgecasetype integer;
