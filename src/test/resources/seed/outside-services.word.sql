-- Word database seed for OutsideServiceJobsTest: clears the word scores of area 9 users (job 75 with isMysqlMark).
DELETE FROM wordachive WHERE uid BETWEEN 90000000000 AND 99999999999;
