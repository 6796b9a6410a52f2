-- Word seed (job 2449): two word homeworks of class 11990901 and one of another type. Students one and
-- two (the class) finished 11001, only student one finished 11002 (student two half; student four, of another
-- class, finished it too).
DELETE FROM ct_wordshomework_vocabulary WHERE words_homework_id BETWEEN 11000 AND 11999 OR classes_id BETWEEN 11000000 AND 11999999;
DELETE FROM finishassignstat WHERE assignmentid BETWEEN 11000 AND 11999;
INSERT INTO ct_wordshomework_vocabulary (words_homework_id, classes_id, homework_type, homework_description, homework_start_time,
  homework_end_time, creat_time, is_aborted) VALUES
  (11001, 11990901, 1, 'S11 Words A', '2026-03-01 08:00:00', '2026-03-08 00:00:00', '2026-03-01 08:00:00', 0),
  (11002, 11990901, 1, 'S11 Words B', '2026-04-01 08:00:00', '2026-04-08 00:00:00', '2026-04-01 08:00:00', 0),
  (11003, 11990901, 2, 'S11 Reading', '2026-04-01 08:00:00', '2026-04-08 00:00:00', '2026-04-01 08:00:00', 0);
INSERT INTO finishassignstat (uid, assignmentid, lessoncount, completecount, created, howmuch, avgscore, areaid) VALUES
  (110199000901, 11001, 3, 3, '2026-03-02 08:00:00', 1, 90, 11),
  (110199000902, 11001, 3, 3, '2026-03-02 08:00:00', 1, 80, 11),
  (110199000901, 11002, 3, 3, '2026-04-02 08:00:00', 1, 90, 11),
  (110199000902, 11002, 3, 1, '2026-04-02 08:00:00', 1, 50, 11),
  (110199000904, 11002, 3, 3, '2026-04-02 08:00:00', 1, 70, 11);
