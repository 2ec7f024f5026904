-- Chapter list of the shipped database (MSAndroid2.0.sqlite), with one badge per chapter.
-- CHAPTERID = CHAPTERNUM = BADGEID. Chapter 1 ships in the expansion asset iss-chapter001.zip,
-- chapter 2 is the download iss-chapter002_1.zip, chapter 3 has no content (needs a subscription).
-- CHAPTERFILE less its last six characters names the chapter folder; every chapter above 1 needs it.
-- CHAPTERDESC is the lesson range shown in the chapter list and on the Super Quiz.
INSERT INTO CHAPTER (CHAPTERID, BADGEID, CHAPTERNUM, CHAPTERVERSION, CHAPTERDESC, CHAPTERFILE, CHAPTERFILESIZE, CHAPTERIMAGE, CHAPTERTITLE) VALUES
(1, 1, 1, 1, 'Lessons 1 – 5', 'iss-chapter001_1.zip', '5 KB', 'chapter001.png', 'First Steps'),
(2, 2, 2, 1, 'Lessons 6 – 10', 'iss-chapter002_1.zip', '11 KB', 'chapter002.png', 'Everyday Words'),
(3, 3, 3, 1, 'Lessons 11 – 15', 'iss-chapter003_1.zip', '11 KB', 'chapter003.png', 'Out and About');

INSERT INTO BADGE (BADGEID, CHAPTERID, BADGENUM, BADGEDESC, BADGENAME) VALUES
(1, 1, 1, 'Scored 10/20 or better in Super Quiz 1.', 'Primeros Pasos'),
(2, 2, 2, 'Scored 10/20 or better in Super Quiz 2.', 'Palabras'),
(3, 3, 3, 'Scored 10/20 or better in Super Quiz 3.', 'Viajero');
