-- Issue 10 (users, accounts and logs DAOs): columns the statements need beyond the base schema.
ALTER TABLE signupadditionalinfo ADD COLUMN IF NOT EXISTS studentid bigint;
ALTER TABLE register ADD COLUMN IF NOT EXISTS usertype integer;
ALTER TABLE register ADD COLUMN IF NOT EXISTS status integer;
ALTER TABLE register ADD COLUMN IF NOT EXISTS isfirstlogin integer;
ALTER TABLE tasklog ADD COLUMN IF NOT EXISTS tasklogid serial;
-- activation codes of the south course: one row per code, uid set once it is used
ALTER TABLE southactive ADD COLUMN IF NOT EXISTS activecode varchar(4000);
