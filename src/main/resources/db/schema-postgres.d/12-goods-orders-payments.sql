-- Issue 12: additions for the goods, orders and payments statements.
-- Who a price definition belongs to: schoolid holds a school (1), class (2) or area (3) id.
ALTER TABLE goodspricedefi ADD COLUMN IF NOT EXISTS type integer DEFAULT 1;
-- Extra settings of a price definition, as JSON text.
ALTER TABLE goodspricedefi ADD COLUMN IF NOT EXISTS jcontent varchar(4000);
-- Keys of the authorisation logs, read by getGoodsAuthLog and getUnivGoodsAuthLog.
ALTER TABLE goodsauthlog ADD COLUMN IF NOT EXISTS goodsauthlogid bigserial;
ALTER TABLE univgoodsauthlog ADD COLUMN IF NOT EXISTS goodsauthlogid bigserial;
ALTER TABLE univgoodsauthlog ADD COLUMN IF NOT EXISTS created timestamp DEFAULT now();
-- The resource packages (ResPackage) that goods contain, one per lesson and course type.
CREATE TABLE IF NOT EXISTS respackage (
  lessonid integer,
  coursetype varchar(4000),
  coursecode varchar(4000),
  version varchar(4000),
  versionno integer,
  packagepic varchar(4000),
  packagename varchar(4000),
  fullpackagename varchar(4000),
  packagetitle varchar(4000),
  mobilpic varchar(4000),
  language varchar(4000),
  iscn smallint,
  ispicture integer
);
-- Ids for category-goods links (getSeqUnivCateOwnGoods); the link table has no serial key.
CREATE SEQUENCE IF NOT EXISTS univcateowngoods_seq;
