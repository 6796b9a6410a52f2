-- Issue 11: additions for the schools, areas, classes and parameters statements.
-- The time a school was signed, read by the school increase statements.
ALTER TABLE school ADD COLUMN IF NOT EXISTS created timestamp DEFAULT now();
-- The study fee of an area, set by EditFeesByAreaSvr.
ALTER TABLE area ADD COLUMN IF NOT EXISTS fees double precision;
-- Columns that the transfer statements move to the new area (updateXOfAreaId).
ALTER TABLE finishlessonstat ADD COLUMN IF NOT EXISTS uid bigint;
ALTER TABLE finishlessonstat ADD COLUMN IF NOT EXISTS areaid integer;
ALTER TABLE finishwordsstat ADD COLUMN IF NOT EXISTS uid bigint;
ALTER TABLE finishwordsstat ADD COLUMN IF NOT EXISTS areaid integer;
ALTER TABLE dubcritic ADD COLUMN IF NOT EXISTS areaid integer;
-- The questions of the exam papers, with their tags, listed by getExamPaperDetails (试卷题目详情).
CREATE TABLE IF NOT EXISTS exampaperdetail (
  detailid serial PRIMARY KEY,
  exampaperid integer,
  parttype integer,
  difficult bigint,
  questiontitle varchar(4000),
  content varchar(4000),
  tags varchar(255)[]
);
