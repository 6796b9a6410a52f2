-- Word seed: a word homework and a reading homework of class 13000001 ending in March 2026.
DELETE FROM ct_wordshomework_vocabulary WHERE words_homework_id BETWEEN 13000 AND 13999 OR classes_id BETWEEN 13000000 AND 13999999;
DELETE FROM ct_readingplan_homework_miniapp WHERE homework_id BETWEEN 13000 AND 13999 OR class_id BETWEEN 13000000 AND 13999999;
INSERT INTO ct_wordshomework_vocabulary (words_homework_id, classes_id, homework_type, homework_description, homework_start_time, homework_end_time, creat_time, is_aborted) VALUES
  (13001, 13000001, 1, 'i13 words', '2026-03-08 00:00:00', '2026-03-10 00:00:00', '2026-03-08 00:00:00', 0);
INSERT INTO ct_readingplan_homework_miniapp (homework_id, class_id, end_time, state) VALUES
  (13001, 13000001, '2026-03-12 00:00:00', 0);
