-- Issue 18 (display pages and messages): the private messages a teacher sends to a user, which the
-- annotated PrivateMessageDao reads (teacherid, uid, jfield, created, status).
CREATE TABLE IF NOT EXISTS privatemessage (
  privatemessageid serial PRIMARY KEY,
  teacherid bigint,
  uid bigint,
  jfield text,
  status integer,
  created timestamp DEFAULT now()
);
