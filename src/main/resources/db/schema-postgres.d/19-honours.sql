-- Issue 19 (honours, badges, points, help): additions the statements of these DAOs need.
-- When a badge, point or e-money log row was written (growth records count them by time).
ALTER TABLE badgelog ADD COLUMN IF NOT EXISTS created timestamp DEFAULT now();
ALTER TABLE univbadgelog ADD COLUMN IF NOT EXISTS created timestamp DEFAULT now();
ALTER TABLE univpointlog ADD COLUMN IF NOT EXISTS created timestamp DEFAULT now();
ALTER TABLE emoneylog ADD COLUMN IF NOT EXISTS created timestamp DEFAULT now();
-- university pronunciation totals, named as PronoStat's
ALTER TABLE univpronostat ADD COLUMN IF NOT EXISTS uid bigint;
ALTER TABLE univpronostat ADD COLUMN IF NOT EXISTS aispeech varchar(4000);
ALTER TABLE univpronostat ADD COLUMN IF NOT EXISTS totalscore double precision;
ALTER TABLE univpronostat ADD COLUMN IF NOT EXISTS totalnum integer;
ALTER TABLE univpronostat ADD COLUMN IF NOT EXISTS areaid integer;
