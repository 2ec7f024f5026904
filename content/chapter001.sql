-- Chapter 1 (lessons 1-5), shipped in MSAndroid2.0.sqlite; its files are in iss-chapter001.zip.
-- Ids: LESSONID = LESSONNUM; line, word and question ids are LESSONID * 100 + their number.
-- Text sets: the "kana by default" setting means "show the pronunciation guide" here.
--   TUTORLINE: TEXTENGLISH1 is shown with the setting off (English narration on the left
--     bubble, plain Spanish on the right bubbles), TEXTFOREIGN1 with it on (Spanish with guide).
--     TEXTENGLISH2 is the English meaning, TEXTFOREIGN2 the plain Spanish (no screen reads them).
--   VOCABWORD, QUIZQUESTION: the "1" fields are plain Spanish, the "2" fields add the guide.
--   SUMMARYLINE: TEXT1 is the HTML body; img src names a file in the chapter image folder.
-- Audio: narrator.wav (left bubble), male.wav (AUDIOFOREIGN1), female.wav (AUDIOFOREIGN2).

INSERT INTO LESSON (LESSONID, CHAPTERID, LESSONNUM, LESSONTITLE, LESSONDESC) VALUES
(1, 1, 1, 'Greetings', 'Say hello, good morning, thank you and goodbye.'),
(2, 1, 2, 'Introductions', 'Give your name and ask for someone else''s.'),
(3, 1, 3, 'Numbers', 'Count from one to three.'),
(4, 1, 4, 'Colours', 'Name the colours red, blue and green.'),
(5, 1, 5, 'Shapes', 'Name a circle, a square and a triangle.');

-- Lesson 1: Greetings
INSERT INTO TUTORLINE (TUTORID, LESSONID, TUTORNUM, AUDIO, BUBBLEIMAGE, IMAGE, TEXTENGLISH1, TEXTFOREIGN1, TEXTENGLISH2, TEXTFOREIGN2) VALUES
(101, 1, 1, 'narrator.wav', 'bubble-left-english.png', NULL, 'Welcome! To say hello, say:', NULL, 'Welcome! To say hello, say:', NULL),
(102, 1, 2, 'male.wav', 'bubble-right-foreign1.png', NULL, '¡Hola!', '¡Hola! (OH-lah)', 'Hello!', '¡Hola!'),
(103, 1, 3, 'narrator.wav', 'bubble-left-english.png', NULL, 'To say good morning, say:', NULL, 'To say good morning, say:', NULL),
(104, 1, 4, 'female.wav', 'bubble-right-foreign2.png', 'yellow-star.png', '¡Buenos días!', '¡Buenos días! (BWEH-nohs DEE-ahs)', 'Good morning!', '¡Buenos días!'),
(105, 1, 5, 'narrator.wav', 'bubble-left-english.png', NULL, 'To say thank you and goodbye, say:', NULL, 'To say thank you and goodbye, say:', NULL),
(106, 1, 6, 'male.wav', 'bubble-right-foreign1.png', NULL, 'Gracias. ¡Adiós!', 'Gracias. ¡Adiós! (GRAH-syahs. ah-DYOHS)', 'Thank you. Goodbye!', 'Gracias. ¡Adiós!');
INSERT INTO SUMMARYLINE (SUMMARYID, LESSONID, SUMMARYNUM, AUDIO, TEXT1) VALUES
(101, 1, 1, 'male.wav', '<h2>Saludos</h2><p><b>¡Hola!</b> Hello!<br><b>¡Buenos días!</b> Good morning!</p>'),
(102, 1, 2, 'female.wav', '<p><b>Gracias.</b> Thank you.<br><b>¡Adiós!</b> Goodbye!</p><img src="yellow-star.png">');
INSERT INTO VOCABWORD (VOCABID, LESSONID, VOCABNUM, TEXTFOREIGN1, TEXTFOREIGN2, TEXTENGLISH1, TEXTENGLISH2, NOTES1, NOTES2, DESCFOREIGN1, VOCABIMAGE, AUDIOFOREIGN1, AUDIOFOREIGN2) VALUES
(101, 1, 1, 'hola', 'hola (OH-lah)', 'hello', 'hello', 'A friendly greeting for any time of day.', 'A friendly greeting for any time of day. The h is silent.', '¡Hola, Ana! – Hello, Ana!', 'red-circle.png', 'male.wav', 'female.wav'),
(102, 1, 2, 'adiós', 'adiós (ah-DYOHS)', 'goodbye', 'goodbye', '"Hasta luego" means "see you later".', '"Hasta luego" (AHS-tah LWEH-goh) means "see you later".', '¡Adiós, amigo! – Goodbye, friend!', 'orange-diamond.png', 'male.wav', 'female.wav'),
(103, 1, 3, 'gracias', 'gracias (GRAH-syahs)', 'thank you', 'thank you', 'Reply with "de nada": you are welcome.', 'Reply with "de nada" (deh NAH-dah): you are welcome.', 'Muchas gracias. – Thank you very much.', 'yellow-star.png', 'male.wav', 'female.wav');
INSERT INTO QUIZQUESTION (QUESTIONID, LESSONID, QUESTIONNUM, CORRECTANSWER, QUESTIONTEXT1, QUESTIONTEXT2, OPTIONTEXT11, OPTIONTEXT12, OPTIONTEXT21, OPTIONTEXT22, OPTIONTEXT31, OPTIONTEXT32, OPTIONTEXT41, OPTIONTEXT42) VALUES
(101, 1, 1, 1, 'What does "hola" mean?', 'What does "hola" (OH-lah) mean?', 'Hello', 'Hello', 'Goodbye', 'Goodbye', 'Thank you', 'Thank you', 'Please', 'Please'),
(102, 1, 2, 2, 'How do you say "thank you"?', 'How do you say "thank you"?', 'por favor', 'por favor (pohr fah-BOHR)', 'gracias', 'gracias (GRAH-syahs)', 'hola', 'hola (OH-lah)', 'adiós', 'adiós (ah-DYOHS)'),
(103, 1, 3, 3, 'What does "¡Adiós!" mean?', 'What does "¡Adiós!" (ah-DYOHS) mean?', 'Good morning!', 'Good morning!', 'Thank you!', 'Thank you!', 'Goodbye!', 'Goodbye!', 'Hello!', 'Hello!'),
(104, 1, 4, 4, 'How do you say "Good morning!"?', 'How do you say "Good morning!"?', '¡Buenas noches!', '¡Buenas noches! (BWEH-nahs NOH-chehs)', '¡Hola!', '¡Hola! (OH-lah)', '¡Adiós!', '¡Adiós! (ah-DYOHS)', '¡Buenos días!', '¡Buenos días! (BWEH-nohs DEE-ahs)'),
(105, 1, 5, 2, 'What do you say when someone helps you?', 'What do you say when someone helps you?', '¡Hola!', '¡Hola! (OH-lah)', 'Gracias.', 'Gracias. (GRAH-syahs)', '¡Buenos días!', '¡Buenos días! (BWEH-nohs DEE-ahs)', '¡Adiós!', '¡Adiós! (ah-DYOHS)');

-- Lesson 2: Introductions
INSERT INTO TUTORLINE (TUTORID, LESSONID, TUTORNUM, AUDIO, BUBBLEIMAGE, IMAGE, TEXTENGLISH1, TEXTFOREIGN1, TEXTENGLISH2, TEXTFOREIGN2) VALUES
(201, 2, 1, 'narrator.wav', 'bubble-left-english.png', NULL, 'To give your name, say "me llamo" and your name:', NULL, 'To give your name, say "me llamo" and your name:', NULL),
(202, 2, 2, 'male.wav', 'bubble-right-foreign1.png', NULL, 'Me llamo Carlos.', 'Me llamo Carlos. (meh YAH-moh KAHR-lohs)', 'My name is Carlos.', 'Me llamo Carlos.'),
(203, 2, 3, 'narrator.wav', 'bubble-left-english.png', NULL, 'To ask someone''s name, say:', NULL, 'To ask someone''s name, say:', NULL),
(204, 2, 4, 'female.wav', 'bubble-right-foreign2.png', NULL, '¿Cómo te llamas?', '¿Cómo te llamas? (KOH-moh teh YAH-mahs)', 'What is your name?', '¿Cómo te llamas?'),
(205, 2, 5, 'male.wav', 'bubble-right-foreign1.png', 'blue-square.png', 'Mucho gusto, Ana.', 'Mucho gusto, Ana. (MOO-choh GOOS-toh, AH-nah)', 'Nice to meet you, Ana.', 'Mucho gusto, Ana.');
INSERT INTO SUMMARYLINE (SUMMARYID, LESSONID, SUMMARYNUM, AUDIO, TEXT1) VALUES
(201, 2, 1, 'male.wav', '<h2>Presentaciones</h2><p><b>Me llamo Carlos.</b> My name is Carlos.</p>'),
(202, 2, 2, 'female.wav', '<p><b>¿Cómo te llamas?</b> What is your name?<br><b>Mucho gusto.</b> Nice to meet you.</p><img src="blue-square.png">');
INSERT INTO VOCABWORD (VOCABID, LESSONID, VOCABNUM, TEXTFOREIGN1, TEXTFOREIGN2, TEXTENGLISH1, TEXTENGLISH2, NOTES1, NOTES2, DESCFOREIGN1, VOCABIMAGE, AUDIOFOREIGN1, AUDIOFOREIGN2) VALUES
(201, 2, 1, 'nombre', 'nombre (NOHM-breh)', 'name', 'name', '"Mi nombre es" means "my name is".', '"Mi nombre es" (mee NOHM-breh ehs) means "my name is".', 'Mi nombre es Ana. – My name is Ana.', 'blue-square.png', 'male.wav', 'female.wav'),
(202, 2, 2, 'amigo', 'amigo (ah-MEE-goh)', 'friend', 'friend', 'A female friend is amiga.', 'A female friend is amiga (ah-MEE-gah).', 'Carlos es mi amigo. – Carlos is my friend.', 'green-triangle.png', 'male.wav', 'female.wav'),
(203, 2, 3, 'mucho gusto', 'mucho gusto (MOO-choh GOOS-toh)', 'nice to meet you', 'nice to meet you', 'Said when you meet someone for the first time.', 'Said when you meet someone for the first time.', 'Mucho gusto, me llamo Ana. – Nice to meet you, my name is Ana.', 'orange-diamond.png', 'male.wav', 'female.wav');
INSERT INTO QUIZQUESTION (QUESTIONID, LESSONID, QUESTIONNUM, CORRECTANSWER, QUESTIONTEXT1, QUESTIONTEXT2, OPTIONTEXT11, OPTIONTEXT12, OPTIONTEXT21, OPTIONTEXT22, OPTIONTEXT31, OPTIONTEXT32, OPTIONTEXT41, OPTIONTEXT42) VALUES
(201, 2, 1, 1, 'What does "me llamo" mean?', 'What does "me llamo" (meh YAH-moh) mean?', 'My name is', 'My name is', 'I am from', 'I am from', 'I like', 'I like', 'Thank you', 'Thank you'),
(202, 2, 2, 2, 'How do you ask "What is your name?"', 'How do you ask "What is your name?"', '¿Cómo estás?', '¿Cómo estás? (KOH-moh ehs-TAHS)', '¿Cómo te llamas?', '¿Cómo te llamas? (KOH-moh teh YAH-mahs)', '¿Dónde estás?', '¿Dónde estás? (DOHN-deh ehs-TAHS)', '¿Qué hora es?', '¿Qué hora es? (KEH OH-rah EHS)'),
(203, 2, 3, 3, 'What does "amigo" mean?', 'What does "amigo" (ah-MEE-goh) mean?', 'name', 'name', 'brother', 'brother', 'friend', 'friend', 'teacher', 'teacher'),
(204, 2, 4, 4, 'How do you say "nice to meet you"?', 'How do you say "nice to meet you"?', 'gracias', 'gracias (GRAH-syahs)', 'hola', 'hola (OH-lah)', 'adiós', 'adiós (ah-DYOHS)', 'mucho gusto', 'mucho gusto (MOO-choh GOOS-toh)'),
(205, 2, 5, 1, 'What does "nombre" mean?', 'What does "nombre" (NOHM-breh) mean?', 'name', 'name', 'number', 'number', 'man', 'man', 'night', 'night');

-- Lesson 3: Numbers
INSERT INTO TUTORLINE (TUTORID, LESSONID, TUTORNUM, AUDIO, BUBBLEIMAGE, IMAGE, TEXTENGLISH1, TEXTFOREIGN1, TEXTENGLISH2, TEXTFOREIGN2) VALUES
(301, 3, 1, 'narrator.wav', 'bubble-left-english.png', NULL, 'Let''s count from one to three.', NULL, 'Let''s count from one to three.', NULL),
(302, 3, 2, 'male.wav', 'bubble-right-foreign1.png', NULL, 'Uno.', 'Uno. (OO-noh)', 'One.', 'Uno.'),
(303, 3, 3, 'female.wav', 'bubble-right-foreign2.png', 'orange-diamond.png', 'Dos.', 'Dos. (DOHS)', 'Two.', 'Dos.'),
(304, 3, 4, 'male.wav', 'bubble-right-foreign1.png', NULL, 'Tres.', 'Tres. (TREHS)', 'Three.', 'Tres.'),
(305, 3, 5, 'narrator.wav', 'bubble-left-english.png', NULL, 'Now all together:', NULL, 'Now all together:', NULL),
(306, 3, 6, 'female.wav', 'bubble-right-foreign2.png', NULL, 'Uno, dos, tres.', 'Uno, dos, tres. (OO-noh, DOHS, TREHS)', 'One, two, three.', 'Uno, dos, tres.');
INSERT INTO SUMMARYLINE (SUMMARYID, LESSONID, SUMMARYNUM, AUDIO, TEXT1) VALUES
(301, 3, 1, 'male.wav', '<h2>Números</h2><p><b>uno</b> 1<br><b>dos</b> 2<br><b>tres</b> 3</p>'),
(302, 3, 2, 'female.wav', '<p><b>Uno más uno son dos.</b> One plus one is two.</p><img src="orange-diamond.png">');
INSERT INTO VOCABWORD (VOCABID, LESSONID, VOCABNUM, TEXTFOREIGN1, TEXTFOREIGN2, TEXTENGLISH1, TEXTENGLISH2, NOTES1, NOTES2, DESCFOREIGN1, VOCABIMAGE, AUDIOFOREIGN1, AUDIOFOREIGN2) VALUES
(301, 3, 1, 'uno', 'uno (OO-noh)', 'one', 'one', 'Before a masculine noun it becomes un: un libro.', 'Before a masculine noun it becomes un: un libro (OON LEE-broh).', 'Uno más uno son dos. – One plus one is two.', 'red-circle.png', 'male.wav', 'female.wav'),
(302, 3, 2, 'dos', 'dos (DOHS)', 'two', 'two', 'The same for all nouns: dos amigos, dos casas.', 'The same for all nouns: dos amigos (DOHS ah-MEE-gohs), dos casas (DOHS KAH-sahs).', 'Dos más uno son tres. – Two plus one is three.', 'blue-square.png', 'male.wav', 'female.wav'),
(303, 3, 3, 'tres', 'tres (TREHS)', 'three', 'three', 'The r is a single tap of the tongue.', 'The r is a single tap of the tongue: TREHS.', 'Tengo tres amigos. – I have three friends.', 'green-triangle.png', 'male.wav', 'female.wav');
INSERT INTO QUIZQUESTION (QUESTIONID, LESSONID, QUESTIONNUM, CORRECTANSWER, QUESTIONTEXT1, QUESTIONTEXT2, OPTIONTEXT11, OPTIONTEXT12, OPTIONTEXT21, OPTIONTEXT22, OPTIONTEXT31, OPTIONTEXT32, OPTIONTEXT41, OPTIONTEXT42) VALUES
(301, 3, 1, 2, 'What number is "dos"?', 'What number is "dos" (DOHS)?', '1', '1', '2', '2', '3', '3', '4', '4'),
(302, 3, 2, 1, 'How do you say "three"?', 'How do you say "three"?', 'tres', 'tres (TREHS)', 'dos', 'dos (DOHS)', 'uno', 'uno (OO-noh)', 'cuatro', 'cuatro (KWAH-troh)'),
(303, 3, 3, 4, 'What number is "uno"?', 'What number is "uno" (OO-noh)?', '3', '3', '2', '2', '4', '4', '1', '1'),
(304, 3, 4, 2, 'What is "uno más dos"?', 'What is "uno más dos" (OO-noh MAHS DOHS)?', 'dos', 'dos (DOHS)', 'tres', 'tres (TREHS)', 'cuatro', 'cuatro (KWAH-troh)', 'cinco', 'cinco (SEEN-koh)'),
(305, 3, 5, 1, 'How do you say "two friends"?', 'How do you say "two friends"?', 'dos amigos', 'dos amigos (DOHS ah-MEE-gohs)', 'tres amigos', 'tres amigos (TREHS ah-MEE-gohs)', 'un amigo', 'un amigo (OON ah-MEE-goh)', 'dos nombres', 'dos nombres (DOHS NOHM-brehs)');

-- Lesson 4: Colours
INSERT INTO TUTORLINE (TUTORID, LESSONID, TUTORNUM, AUDIO, BUBBLEIMAGE, IMAGE, TEXTENGLISH1, TEXTFOREIGN1, TEXTENGLISH2, TEXTFOREIGN2) VALUES
(401, 4, 1, 'narrator.wav', 'bubble-left-english.png', NULL, 'Colours are easy with pictures. Red and blue are:', NULL, 'Colours are easy with pictures. Red and blue are:', NULL),
(402, 4, 2, 'male.wav', 'bubble-right-foreign1.png', 'red-circle.png', 'Rojo.', 'Rojo. (ROH-hoh)', 'Red.', 'Rojo.'),
(403, 4, 3, 'female.wav', 'bubble-right-foreign2.png', 'blue-square.png', 'Azul.', 'Azul. (ah-SOOL)', 'Blue.', 'Azul.'),
(404, 4, 4, 'narrator.wav', 'bubble-left-english.png', NULL, 'And this one is green:', NULL, 'And this one is green:', NULL),
(405, 4, 5, 'male.wav', 'bubble-right-foreign1.png', 'green-triangle.png', 'Verde.', 'Verde. (BEHR-deh)', 'Green.', 'Verde.');
INSERT INTO SUMMARYLINE (SUMMARYID, LESSONID, SUMMARYNUM, AUDIO, TEXT1) VALUES
(401, 4, 1, 'male.wav', '<h2>Colores</h2><p><b>rojo</b> red<br><b>azul</b> blue<br><b>verde</b> green</p>'),
(402, 4, 2, 'female.wav', '<p><b>El círculo es rojo.</b> The circle is red.</p><img src="red-circle.png">');
INSERT INTO VOCABWORD (VOCABID, LESSONID, VOCABNUM, TEXTFOREIGN1, TEXTFOREIGN2, TEXTENGLISH1, TEXTENGLISH2, NOTES1, NOTES2, DESCFOREIGN1, VOCABIMAGE, AUDIOFOREIGN1, AUDIOFOREIGN2) VALUES
(401, 4, 1, 'rojo', 'rojo (ROH-hoh)', 'red', 'red', 'With a feminine noun it is roja: la casa roja.', 'With a feminine noun it is roja (ROH-hah): la casa roja.', 'El círculo es rojo. – The circle is red.', 'red-circle.png', 'male.wav', 'female.wav'),
(402, 4, 2, 'azul', 'azul (ah-SOOL)', 'blue', 'blue', 'The same for masculine and feminine nouns.', 'The same for masculine and feminine nouns. The z sounds like s.', 'El cuadrado es azul. – The square is blue.', 'blue-square.png', 'male.wav', 'female.wav'),
(403, 4, 3, 'verde', 'verde (BEHR-deh)', 'green', 'green', 'The same for masculine and feminine nouns.', 'The same for masculine and feminine nouns. The v sounds like a soft b.', 'El triángulo es verde. – The triangle is green.', 'green-triangle.png', 'male.wav', 'female.wav');
INSERT INTO QUIZQUESTION (QUESTIONID, LESSONID, QUESTIONNUM, CORRECTANSWER, QUESTIONTEXT1, QUESTIONTEXT2, OPTIONTEXT11, OPTIONTEXT12, OPTIONTEXT21, OPTIONTEXT22, OPTIONTEXT31, OPTIONTEXT32, OPTIONTEXT41, OPTIONTEXT42) VALUES
(401, 4, 1, 3, 'What colour is "azul"?', 'What colour is "azul" (ah-SOOL)?', 'red', 'red', 'green', 'green', 'blue', 'blue', 'yellow', 'yellow'),
(402, 4, 2, 2, 'How do you say "red"?', 'How do you say "red"?', 'verde', 'verde (BEHR-deh)', 'rojo', 'rojo (ROH-hoh)', 'azul', 'azul (ah-SOOL)', 'amarillo', 'amarillo (ah-mah-REE-yoh)'),
(403, 4, 3, 1, 'What does "verde" mean?', 'What does "verde" (BEHR-deh) mean?', 'green', 'green', 'grey', 'grey', 'black', 'black', 'white', 'white'),
(404, 4, 4, 4, 'How do you say "The square is blue."?', 'How do you say "The square is blue."?', 'El cuadrado es rojo.', 'El cuadrado es rojo. (ehl kwah-DRAH-doh ehs ROH-hoh)', 'El cuadrado es verde.', 'El cuadrado es verde. (ehl kwah-DRAH-doh ehs BEHR-deh)', 'El círculo es azul.', 'El círculo es azul. (ehl SEER-koo-loh ehs ah-SOOL)', 'El cuadrado es azul.', 'El cuadrado es azul. (ehl kwah-DRAH-doh ehs ah-SOOL)'),
(405, 4, 5, 2, 'What colour is "rojo"?', 'What colour is "rojo" (ROH-hoh)?', 'blue', 'blue', 'red', 'red', 'green', 'green', 'orange', 'orange');

-- Lesson 5: Shapes
INSERT INTO TUTORLINE (TUTORID, LESSONID, TUTORNUM, AUDIO, BUBBLEIMAGE, IMAGE, TEXTENGLISH1, TEXTFOREIGN1, TEXTENGLISH2, TEXTFOREIGN2) VALUES
(501, 5, 1, 'narrator.wav', 'bubble-left-english.png', NULL, 'Now some shapes. This is a circle:', NULL, 'Now some shapes. This is a circle:', NULL),
(502, 5, 2, 'female.wav', 'bubble-right-foreign2.png', 'red-circle.png', 'Un círculo.', 'Un círculo. (OON SEER-koo-loh)', 'A circle.', 'Un círculo.'),
(503, 5, 3, 'narrator.wav', 'bubble-left-english.png', NULL, 'This is a square:', NULL, 'This is a square:', NULL),
(504, 5, 4, 'male.wav', 'bubble-right-foreign1.png', 'blue-square.png', 'Un cuadrado.', 'Un cuadrado. (OON kwah-DRAH-doh)', 'A square.', 'Un cuadrado.'),
(505, 5, 5, 'female.wav', 'bubble-right-foreign2.png', NULL, 'Y un triángulo verde.', 'Y un triángulo verde. (ee OON tree-AHN-goo-loh BEHR-deh)', 'And a green triangle.', 'Y un triángulo verde.');
INSERT INTO SUMMARYLINE (SUMMARYID, LESSONID, SUMMARYNUM, AUDIO, TEXT1) VALUES
(501, 5, 1, 'male.wav', '<h2>Formas</h2><p><b>un círculo</b> a circle<br><b>un cuadrado</b> a square<br><b>un triángulo</b> a triangle</p>'),
(502, 5, 2, 'female.wav', '<p><b>Un triángulo tiene tres lados.</b> A triangle has three sides.</p><img src="green-triangle.png">');
INSERT INTO VOCABWORD (VOCABID, LESSONID, VOCABNUM, TEXTFOREIGN1, TEXTFOREIGN2, TEXTENGLISH1, TEXTENGLISH2, NOTES1, NOTES2, DESCFOREIGN1, VOCABIMAGE, AUDIOFOREIGN1, AUDIOFOREIGN2) VALUES
(501, 5, 1, 'círculo', 'círculo (SEER-koo-loh)', 'circle', 'circle', 'The accent marks the stressed syllable.', 'The accent marks the stressed syllable: SEER-koo-loh.', 'Dibujo un círculo. – I draw a circle.', 'red-circle.png', 'male.wav', 'female.wav'),
(502, 5, 2, 'cuadrado', 'cuadrado (kwah-DRAH-doh)', 'square', 'square', 'A masculine noun: un cuadrado.', 'A masculine noun: un cuadrado (OON kwah-DRAH-doh).', 'La ventana es un cuadrado. – The window is a square.', 'blue-square.png', 'male.wav', 'female.wav'),
(503, 5, 3, 'triángulo', 'triángulo (tree-AHN-goo-loh)', 'triangle', 'triangle', 'Tri- means three, as in English.', 'Tri- (tree) means three, as in English.', 'Un triángulo tiene tres lados. – A triangle has three sides.', 'green-triangle.png', 'male.wav', 'female.wav');
INSERT INTO QUIZQUESTION (QUESTIONID, LESSONID, QUESTIONNUM, CORRECTANSWER, QUESTIONTEXT1, QUESTIONTEXT2, OPTIONTEXT11, OPTIONTEXT12, OPTIONTEXT21, OPTIONTEXT22, OPTIONTEXT31, OPTIONTEXT32, OPTIONTEXT41, OPTIONTEXT42) VALUES
(501, 5, 1, 4, 'What shape is "un círculo"?', 'What shape is "un círculo" (OON SEER-koo-loh)?', 'a square', 'a square', 'a triangle', 'a triangle', 'a star', 'a star', 'a circle', 'a circle'),
(502, 5, 2, 1, 'How do you say "a square"?', 'How do you say "a square"?', 'un cuadrado', 'un cuadrado (OON kwah-DRAH-doh)', 'un círculo', 'un círculo (OON SEER-koo-loh)', 'un triángulo', 'un triángulo (OON tree-AHN-goo-loh)', 'una estrella', 'una estrella (OO-nah ehs-TREH-yah)'),
(503, 5, 3, 2, 'What does "triángulo" mean?', 'What does "triángulo" (tree-AHN-goo-loh) mean?', 'circle', 'circle', 'triangle', 'triangle', 'square', 'square', 'line', 'line'),
(504, 5, 4, 3, 'How many sides does a triangle have?', 'How many sides does a triangle have?', 'dos', 'dos (DOHS)', 'cuatro', 'cuatro (KWAH-troh)', 'tres', 'tres (TREHS)', 'uno', 'uno (OO-noh)'),
(505, 5, 5, 4, 'How do you say "a green triangle"?', 'How do you say "a green triangle"?', 'un triángulo rojo', 'un triángulo rojo (OON tree-AHN-goo-loh ROH-hoh)', 'un cuadrado verde', 'un cuadrado verde (OON kwah-DRAH-doh BEHR-deh)', 'un círculo azul', 'un círculo azul (OON SEER-koo-loh ah-SOOL)', 'un triángulo verde', 'un triángulo verde (OON tree-AHN-goo-loh BEHR-deh)');
