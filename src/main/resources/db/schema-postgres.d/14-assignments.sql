-- Issue 14: what the assignment, achievement and word statements need beyond the base schema.
-- assigndetail.number: how many readings of the lesson an assignment asks for (read by the
-- annotated AchivementDao SQL as a.number).
ALTER TABLE assigndetail ADD COLUMN IF NOT EXISTS number integer DEFAULT 1;
-- finishwordsstat: a user's word completion per unit, the same columns as univfinishwordsstat.
ALTER TABLE finishwordsstat ADD COLUMN IF NOT EXISTS uid bigint;
ALTER TABLE finishwordsstat ADD COLUMN IF NOT EXISTS unitid integer;
ALTER TABLE finishwordsstat ADD COLUMN IF NOT EXISTS content varchar(4000);
ALTER TABLE finishwordsstat ADD COLUMN IF NOT EXISTS wordscount integer;
ALTER TABLE finishwordsstat ADD COLUMN IF NOT EXISTS completecount integer;
ALTER TABLE finishwordsstat ADD COLUMN IF NOT EXISTS created timestamp;
ALTER TABLE finishwordsstat ADD COLUMN IF NOT EXISTS howmuch integer;
ALTER TABLE finishwordsstat ADD COLUMN IF NOT EXISTS maxscore double precision;
ALTER TABLE finishwordsstat ADD COLUMN IF NOT EXISTS avgscore double precision;
ALTER TABLE finishwordsstat ADD COLUMN IF NOT EXISTS areaid integer;
-- univwordachive.created: when the word was read (the yesterday statements select by it).
ALTER TABLE univwordachive ADD COLUMN IF NOT EXISTS created timestamp DEFAULT now();
-- finishwordsstat_refresh(): recounts finishwordsstat (per user and unit) for the users who read
-- words yesterday; FinishwordsStatDao.finishWordsStatByDbFunc calls it and gets 1 back.
CREATE OR REPLACE FUNCTION finishwordsstat_refresh() RETURNS integer AS $$
BEGIN
  DELETE FROM finishwordsstat f USING (
    SELECT DISTINCT x.uid, w.lessonid FROM wordachive x INNER JOIN words w ON w.wordsid = x.wordsid
    WHERE x.created >= current_date - 1 AND x.created < current_date) y
  WHERE f.uid = y.uid AND f.unitid = y.lessonid;
  INSERT INTO finishwordsstat (uid, unitid, content, wordscount, completecount, created, howmuch, maxscore, avgscore, areaid)
  SELECT x.uid, w.lessonid, max(u.lessonname), (SELECT count(*) FROM words w2 WHERE w2.lessonid = w.lessonid),
    count(DISTINCT x.wordsid), current_date - 1, count(*), coalesce(max(x.score), 0), coalesce(avg(x.score), 0), max(x.areaid)
  FROM wordachive x INNER JOIN words w ON w.wordsid = x.wordsid LEFT JOIN lesson u ON u.lessonid = w.lessonid
  WHERE x.created < current_date
    AND (x.uid, w.lessonid) IN (SELECT y.uid, v.lessonid FROM wordachive y INNER JOIN words v ON v.wordsid = y.wordsid
      WHERE y.created >= current_date - 1 AND y.created < current_date)
  GROUP BY x.uid, w.lessonid;
  RETURN 1;
END;
$$ LANGUAGE plpgsql;
