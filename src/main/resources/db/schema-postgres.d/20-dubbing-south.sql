-- Issue 20: tables, columns and sequences the dubbing, south mock exam and synchronized practice
-- statements need beyond the base schema.

-- ids of new dubbing videos (getSeqDubVideoStatic), critics and user voices
CREATE SEQUENCE IF NOT EXISTS dubvideostatic_videoid_seq;
CREATE SEQUENCE IF NOT EXISTS dubcritic_commentid_seq;
-- a deleted user voice keeps its row with isdelete 1
ALTER TABLE dubuservoice ADD COLUMN IF NOT EXISTS isdelete integer DEFAULT 0;
-- the annotated DubVideoTagDao insert writes created
ALTER TABLE dubvideotag ADD COLUMN IF NOT EXISTS created timestamp;
