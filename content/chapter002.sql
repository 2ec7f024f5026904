-- Chapter 2 (lessons 6-10): the rows of iss-chapter002.sqlite inside the download
-- iss-chapter002_1.zip. The app imports them into MSAndroid2.0.sqlite (insertOrReplace), so they
-- are not in the shipped database. Ids and text sets follow chapter001.sql.

INSERT INTO BADGE (BADGEID, CHAPTERID, BADGENUM, BADGEDESC, BADGENAME) VALUES
(2, 2, 2, 'Scored 10/20 or better in Super Quiz 2.', 'Palabras');

INSERT INTO LESSON (LESSONID, CHAPTERID, LESSONNUM, LESSONTITLE, LESSONDESC) VALUES
(6, 2, 6, 'Family', 'Talk about your mother, father and brother.'),
(7, 2, 7, 'Food', 'Ask for bread, water and an apple.'),
(8, 2, 8, 'At Home', 'Name a house, a table and a book.'),
(9, 2, 9, 'Days', 'Say today, tomorrow and Monday.'),
(10, 2, 10, 'Places', 'Find the street, the shop and the beach.');

-- Lesson 6: Family
INSERT INTO TUTORLINE (TUTORID, LESSONID, TUTORNUM, AUDIO, BUBBLEIMAGE, IMAGE, TEXTENGLISH1, TEXTFOREIGN1, TEXTENGLISH2, TEXTFOREIGN2) VALUES
(601, 6, 1, 'narrator.wav', 'bubble-left-english.png', NULL, 'Let''s talk about the family. Mother is:', NULL, 'Let''s talk about the family. Mother is:', NULL),
(602, 6, 2, 'female.wav', 'bubble-right-foreign2.png', 'orange-diamond.png', 'Madre.', 'Madre. (MAH-dreh)', 'Mother.', 'Madre.'),
(603, 6, 3, 'narrator.wav', 'bubble-left-english.png', NULL, 'Father is:', NULL, 'Father is:', NULL),
(604, 6, 4, 'male.wav', 'bubble-right-foreign1.png', NULL, 'Padre.', 'Padre. (PAH-dreh)', 'Father.', 'Padre.'),
(605, 6, 5, 'female.wav', 'bubble-right-foreign2.png', NULL, 'Tengo un hermano.', 'Tengo un hermano. (TEHN-goh OON ehr-MAH-noh)', 'I have a brother.', 'Tengo un hermano.');
INSERT INTO SUMMARYLINE (SUMMARYID, LESSONID, SUMMARYNUM, AUDIO, TEXT1) VALUES
(601, 6, 1, 'male.wav', '<h2>La familia</h2><p><b>madre</b> mother<br><b>padre</b> father<br><b>hermano</b> brother</p>'),
(602, 6, 2, 'female.wav', '<p><b>Tengo un hermano.</b> I have a brother.</p><img src="orange-diamond.png">');
INSERT INTO VOCABWORD (VOCABID, LESSONID, VOCABNUM, TEXTFOREIGN1, TEXTFOREIGN2, TEXTENGLISH1, TEXTENGLISH2, NOTES1, NOTES2, DESCFOREIGN1, VOCABIMAGE, AUDIOFOREIGN1, AUDIOFOREIGN2) VALUES
(601, 6, 1, 'madre', 'madre (MAH-dreh)', 'mother', 'mother', 'Mamá is the everyday word for mum.', 'Mamá (mah-MAH) is the everyday word for mum.', 'Mi madre se llama Rosa. – My mother''s name is Rosa.', 'orange-diamond.png', 'male.wav', 'female.wav'),
(602, 6, 2, 'padre', 'padre (PAH-dreh)', 'father', 'father', 'Papá is the everyday word for dad.', 'Papá (pah-PAH) is the everyday word for dad.', 'Mi padre es alto. – My father is tall.', 'blue-square.png', 'male.wav', 'female.wav'),
(603, 6, 3, 'hermano', 'hermano (ehr-MAH-noh)', 'brother', 'brother', 'A sister is hermana. The h is silent.', 'A sister is hermana (ehr-MAH-nah). The h is silent.', 'Mi hermano tiene diez años. – My brother is ten years old.', 'green-triangle.png', 'male.wav', 'female.wav');
INSERT INTO QUIZQUESTION (QUESTIONID, LESSONID, QUESTIONNUM, CORRECTANSWER, QUESTIONTEXT1, QUESTIONTEXT2, OPTIONTEXT11, OPTIONTEXT12, OPTIONTEXT21, OPTIONTEXT22, OPTIONTEXT31, OPTIONTEXT32, OPTIONTEXT41, OPTIONTEXT42) VALUES
(601, 6, 1, 2, 'What does "madre" mean?', 'What does "madre" (MAH-dreh) mean?', 'father', 'father', 'mother', 'mother', 'sister', 'sister', 'aunt', 'aunt'),
(602, 6, 2, 1, 'How do you say "father"?', 'How do you say "father"?', 'padre', 'padre (PAH-dreh)', 'madre', 'madre (MAH-dreh)', 'hermano', 'hermano (ehr-MAH-noh)', 'abuelo', 'abuelo (ah-BWEH-loh)'),
(603, 6, 3, 3, 'What does "hermano" mean?', 'What does "hermano" (ehr-MAH-noh) mean?', 'cousin', 'cousin', 'friend', 'friend', 'brother', 'brother', 'son', 'son'),
(604, 6, 4, 4, 'How do you say "I have a brother."?', 'How do you say "I have a brother."?', 'Tengo una hermana.', 'Tengo una hermana. (TEHN-goh OO-nah ehr-MAH-nah)', 'Tengo un amigo.', 'Tengo un amigo. (TEHN-goh OON ah-MEE-goh)', 'Soy un hermano.', 'Soy un hermano. (SOY OON ehr-MAH-noh)', 'Tengo un hermano.', 'Tengo un hermano. (TEHN-goh OON ehr-MAH-noh)'),
(605, 6, 5, 2, 'What is the everyday word for "mother"?', 'What is the everyday word for "mother"?', 'papá', 'papá (pah-PAH)', 'mamá', 'mamá (mah-MAH)', 'hermana', 'hermana (ehr-MAH-nah)', 'tía', 'tía (TEE-ah)');

-- Lesson 7: Food
INSERT INTO TUTORLINE (TUTORID, LESSONID, TUTORNUM, AUDIO, BUBBLEIMAGE, IMAGE, TEXTENGLISH1, TEXTFOREIGN1, TEXTENGLISH2, TEXTFOREIGN2) VALUES
(701, 7, 1, 'narrator.wav', 'bubble-left-english.png', NULL, 'Time to eat! Bread is:', NULL, 'Time to eat! Bread is:', NULL),
(702, 7, 2, 'male.wav', 'bubble-right-foreign1.png', NULL, 'Pan.', 'Pan. (PAHN)', 'Bread.', 'Pan.'),
(703, 7, 3, 'narrator.wav', 'bubble-left-english.png', NULL, 'An apple is:', NULL, 'An apple is:', NULL),
(704, 7, 4, 'female.wav', 'bubble-right-foreign2.png', 'red-circle.png', 'Una manzana.', 'Una manzana. (OO-nah mahn-SAH-nah)', 'An apple.', 'Una manzana.'),
(705, 7, 5, 'male.wav', 'bubble-right-foreign1.png', NULL, 'Agua, por favor.', 'Agua, por favor. (AH-gwah, pohr fah-BOHR)', 'Water, please.', 'Agua, por favor.');
INSERT INTO SUMMARYLINE (SUMMARYID, LESSONID, SUMMARYNUM, AUDIO, TEXT1) VALUES
(701, 7, 1, 'male.wav', '<h2>La comida</h2><p><b>el pan</b> bread<br><b>el agua</b> water<br><b>la manzana</b> apple</p>'),
(702, 7, 2, 'female.wav', '<p><b>Agua, por favor.</b> Water, please.</p><img src="red-circle.png">');
INSERT INTO VOCABWORD (VOCABID, LESSONID, VOCABNUM, TEXTFOREIGN1, TEXTFOREIGN2, TEXTENGLISH1, TEXTENGLISH2, NOTES1, NOTES2, DESCFOREIGN1, VOCABIMAGE, AUDIOFOREIGN1, AUDIOFOREIGN2) VALUES
(701, 7, 1, 'pan', 'pan (PAHN)', 'bread', 'bread', 'A masculine noun: el pan.', 'A masculine noun: el pan (ehl PAHN).', 'Como pan con queso. – I eat bread with cheese.', 'yellow-star.png', 'male.wav', 'female.wav'),
(702, 7, 2, 'agua', 'agua (AH-gwah)', 'water', 'water', 'A feminine noun that takes el: el agua.', 'A feminine noun that takes el: el agua (ehl AH-gwah).', 'Quiero agua, por favor. – I want water, please.', 'blue-square.png', 'male.wav', 'female.wav'),
(703, 7, 3, 'manzana', 'manzana (mahn-SAH-nah)', 'apple', 'apple', 'A feminine noun: la manzana.', 'A feminine noun: la manzana (lah mahn-SAH-nah).', 'La manzana es roja. – The apple is red.', 'red-circle.png', 'male.wav', 'female.wav');
INSERT INTO QUIZQUESTION (QUESTIONID, LESSONID, QUESTIONNUM, CORRECTANSWER, QUESTIONTEXT1, QUESTIONTEXT2, OPTIONTEXT11, OPTIONTEXT12, OPTIONTEXT21, OPTIONTEXT22, OPTIONTEXT31, OPTIONTEXT32, OPTIONTEXT41, OPTIONTEXT42) VALUES
(701, 7, 1, 2, 'What does "pan" mean?', 'What does "pan" (PAHN) mean?', 'water', 'water', 'bread', 'bread', 'apple', 'apple', 'cheese', 'cheese'),
(702, 7, 2, 3, 'How do you say "water"?', 'How do you say "water"?', 'leche', 'leche (LEH-cheh)', 'pan', 'pan (PAHN)', 'agua', 'agua (AH-gwah)', 'jugo', 'jugo (HOO-goh)'),
(703, 7, 3, 1, 'What does "manzana" mean?', 'What does "manzana" (mahn-SAH-nah) mean?', 'apple', 'apple', 'orange', 'orange', 'banana', 'banana', 'pear', 'pear'),
(704, 7, 4, 2, 'How do you say "please"?', 'How do you say "please"?', 'gracias', 'gracias (GRAH-syahs)', 'por favor', 'por favor (pohr fah-BOHR)', 'de nada', 'de nada (deh NAH-dah)', 'perdón', 'perdón (pehr-DOHN)'),
(705, 7, 5, 1, 'How do you say "The apple is red."?', 'How do you say "The apple is red."?', 'La manzana es roja.', 'La manzana es roja. (lah mahn-SAH-nah ehs ROH-hah)', 'La manzana es verde.', 'La manzana es verde. (lah mahn-SAH-nah ehs BEHR-deh)', 'El pan es rojo.', 'El pan es rojo. (ehl PAHN ehs ROH-hoh)', 'El agua es azul.', 'El agua es azul. (ehl AH-gwah ehs ah-SOOL)');

-- Lesson 8: At Home
INSERT INTO TUTORLINE (TUTORID, LESSONID, TUTORNUM, AUDIO, BUBBLEIMAGE, IMAGE, TEXTENGLISH1, TEXTFOREIGN1, TEXTENGLISH2, TEXTFOREIGN2) VALUES
(801, 8, 1, 'narrator.wav', 'bubble-left-english.png', NULL, 'This is a house:', NULL, 'This is a house:', NULL),
(802, 8, 2, 'female.wav', 'bubble-right-foreign2.png', 'orange-diamond.png', 'La casa.', 'La casa. (lah KAH-sah)', 'The house.', 'La casa.'),
(803, 8, 3, 'narrator.wav', 'bubble-left-english.png', NULL, 'In the house there is a table and a book:', NULL, 'In the house there is a table and a book:', NULL),
(804, 8, 4, 'male.wav', 'bubble-right-foreign1.png', NULL, 'La mesa y el libro.', 'La mesa y el libro. (lah MEH-sah ee ehl LEE-broh)', 'The table and the book.', 'La mesa y el libro.'),
(805, 8, 5, 'female.wav', 'bubble-right-foreign2.png', 'blue-square.png', 'El libro está en la mesa.', 'El libro está en la mesa. (ehl LEE-broh ehs-TAH ehn lah MEH-sah)', 'The book is on the table.', 'El libro está en la mesa.');
INSERT INTO SUMMARYLINE (SUMMARYID, LESSONID, SUMMARYNUM, AUDIO, TEXT1) VALUES
(801, 8, 1, 'male.wav', '<h2>La casa</h2><p><b>la casa</b> house<br><b>la mesa</b> table<br><b>el libro</b> book</p>'),
(802, 8, 2, 'female.wav', '<p><b>El libro está en la mesa.</b> The book is on the table.</p><img src="blue-square.png">');
INSERT INTO VOCABWORD (VOCABID, LESSONID, VOCABNUM, TEXTFOREIGN1, TEXTFOREIGN2, TEXTENGLISH1, TEXTENGLISH2, NOTES1, NOTES2, DESCFOREIGN1, VOCABIMAGE, AUDIOFOREIGN1, AUDIOFOREIGN2) VALUES
(801, 8, 1, 'casa', 'casa (KAH-sah)', 'house', 'house', '"En casa" means "at home".', '"En casa" (ehn KAH-sah) means "at home".', 'Mi casa es grande. – My house is big.', 'orange-diamond.png', 'male.wav', 'female.wav'),
(802, 8, 2, 'mesa', 'mesa (MEH-sah)', 'table', 'table', 'A feminine noun: la mesa.', 'A feminine noun: la mesa (lah MEH-sah).', 'La mesa es de madera. – The table is made of wood.', 'blue-square.png', 'male.wav', 'female.wav'),
(803, 8, 3, 'libro', 'libro (LEE-broh)', 'book', 'book', 'A masculine noun: el libro.', 'A masculine noun: el libro (ehl LEE-broh).', 'Leo un libro. – I read a book.', 'green-triangle.png', 'male.wav', 'female.wav');
INSERT INTO QUIZQUESTION (QUESTIONID, LESSONID, QUESTIONNUM, CORRECTANSWER, QUESTIONTEXT1, QUESTIONTEXT2, OPTIONTEXT11, OPTIONTEXT12, OPTIONTEXT21, OPTIONTEXT22, OPTIONTEXT31, OPTIONTEXT32, OPTIONTEXT41, OPTIONTEXT42) VALUES
(801, 8, 1, 2, 'What does "casa" mean?', 'What does "casa" (KAH-sah) mean?', 'car', 'car', 'house', 'house', 'street', 'street', 'room', 'room'),
(802, 8, 2, 3, 'How do you say "book"?', 'How do you say "book"?', 'mesa', 'mesa (MEH-sah)', 'casa', 'casa (KAH-sah)', 'libro', 'libro (LEE-broh)', 'lápiz', 'lápiz (LAH-pees)'),
(803, 8, 3, 4, 'What does "mesa" mean?', 'What does "mesa" (MEH-sah) mean?', 'chair', 'chair', 'bed', 'bed', 'door', 'door', 'table', 'table'),
(804, 8, 4, 1, 'What does "en casa" mean?', 'What does "en casa" (ehn KAH-sah) mean?', 'at home', 'at home', 'at school', 'at school', 'at work', 'at work', 'at the table', 'at the table'),
(805, 8, 5, 2, 'How do you say "The book is on the table."?', 'How do you say "The book is on the table."?', 'El libro está en la casa.', 'El libro está en la casa. (ehl LEE-broh ehs-TAH ehn lah KAH-sah)', 'El libro está en la mesa.', 'El libro está en la mesa. (ehl LEE-broh ehs-TAH ehn lah MEH-sah)', 'La mesa está en el libro.', 'La mesa está en el libro. (lah MEH-sah ehs-TAH ehn ehl LEE-broh)', 'La casa está en la mesa.', 'La casa está en la mesa. (lah KAH-sah ehs-TAH ehn lah MEH-sah)');

-- Lesson 9: Days
INSERT INTO TUTORLINE (TUTORID, LESSONID, TUTORNUM, AUDIO, BUBBLEIMAGE, IMAGE, TEXTENGLISH1, TEXTFOREIGN1, TEXTENGLISH2, TEXTFOREIGN2) VALUES
(901, 9, 1, 'narrator.wav', 'bubble-left-english.png', NULL, 'The week starts on Monday:', NULL, 'The week starts on Monday:', NULL),
(902, 9, 2, 'male.wav', 'bubble-right-foreign1.png', NULL, 'Lunes.', 'Lunes. (LOO-nehs)', 'Monday.', 'Lunes.'),
(903, 9, 3, 'narrator.wav', 'bubble-left-english.png', NULL, 'Today and tomorrow are:', NULL, 'Today and tomorrow are:', NULL),
(904, 9, 4, 'female.wav', 'bubble-right-foreign2.png', NULL, 'Hoy y mañana.', 'Hoy y mañana. (OY ee mah-NYAH-nah)', 'Today and tomorrow.', 'Hoy y mañana.'),
(905, 9, 5, 'male.wav', 'bubble-right-foreign1.png', 'yellow-star.png', 'Hoy es lunes.', 'Hoy es lunes. (OY ehs LOO-nehs)', 'Today is Monday.', 'Hoy es lunes.');
INSERT INTO SUMMARYLINE (SUMMARYID, LESSONID, SUMMARYNUM, AUDIO, TEXT1) VALUES
(901, 9, 1, 'male.wav', '<h2>Los días</h2><p><b>lunes</b> Monday<br><b>hoy</b> today<br><b>mañana</b> tomorrow</p>'),
(902, 9, 2, 'female.wav', '<p><b>Hoy es lunes.</b> Today is Monday.</p><img src="yellow-star.png">');
INSERT INTO VOCABWORD (VOCABID, LESSONID, VOCABNUM, TEXTFOREIGN1, TEXTFOREIGN2, TEXTENGLISH1, TEXTENGLISH2, NOTES1, NOTES2, DESCFOREIGN1, VOCABIMAGE, AUDIOFOREIGN1, AUDIOFOREIGN2) VALUES
(901, 9, 1, 'lunes', 'lunes (LOO-nehs)', 'Monday', 'Monday', 'Days of the week are not capitalised.', 'Days of the week are not capitalised: lunes (LOO-nehs).', 'El lunes trabajo. – On Monday I work.', 'yellow-star.png', 'male.wav', 'female.wav'),
(902, 9, 2, 'hoy', 'hoy (OY)', 'today', 'today', 'The h is silent.', 'The h is silent: OY.', 'Hoy hace sol. – Today it is sunny.', 'red-circle.png', 'male.wav', 'female.wav'),
(903, 9, 3, 'mañana', 'mañana (mah-NYAH-nah)', 'tomorrow', 'tomorrow', 'It also means morning: por la mañana.', 'It also means morning: por la mañana (pohr lah mah-NYAH-nah).', 'Hasta mañana. – See you tomorrow.', 'orange-diamond.png', 'male.wav', 'female.wav');
INSERT INTO QUIZQUESTION (QUESTIONID, LESSONID, QUESTIONNUM, CORRECTANSWER, QUESTIONTEXT1, QUESTIONTEXT2, OPTIONTEXT11, OPTIONTEXT12, OPTIONTEXT21, OPTIONTEXT22, OPTIONTEXT31, OPTIONTEXT32, OPTIONTEXT41, OPTIONTEXT42) VALUES
(901, 9, 1, 2, 'What does "lunes" mean?', 'What does "lunes" (LOO-nehs) mean?', 'Sunday', 'Sunday', 'Monday', 'Monday', 'Friday', 'Friday', 'Tuesday', 'Tuesday'),
(902, 9, 2, 3, 'How do you say "today"?', 'How do you say "today"?', 'mañana', 'mañana (mah-NYAH-nah)', 'ayer', 'ayer (ah-YEHR)', 'hoy', 'hoy (OY)', 'lunes', 'lunes (LOO-nehs)'),
(903, 9, 3, 1, 'What does "mañana" mean?', 'What does "mañana" (mah-NYAH-nah) mean?', 'tomorrow', 'tomorrow', 'yesterday', 'yesterday', 'today', 'today', 'night', 'night'),
(904, 9, 4, 4, 'How do you say "See you tomorrow."?', 'How do you say "See you tomorrow."?', 'Hasta luego.', 'Hasta luego. (AHS-tah LWEH-goh)', 'Buenas noches.', 'Buenas noches. (BWEH-nahs NOH-chehs)', 'Hasta el lunes.', 'Hasta el lunes. (AHS-tah ehl LOO-nehs)', 'Hasta mañana.', 'Hasta mañana. (AHS-tah mah-NYAH-nah)'),
(905, 9, 5, 1, 'What does "Hoy es lunes." mean?', 'What does "Hoy es lunes." (OY ehs LOO-nehs) mean?', 'Today is Monday.', 'Today is Monday.', 'Tomorrow is Monday.', 'Tomorrow is Monday.', 'Today is Sunday.', 'Today is Sunday.', 'I work on Monday.', 'I work on Monday.');

-- Lesson 10: Places
INSERT INTO TUTORLINE (TUTORID, LESSONID, TUTORNUM, AUDIO, BUBBLEIMAGE, IMAGE, TEXTENGLISH1, TEXTFOREIGN1, TEXTENGLISH2, TEXTFOREIGN2) VALUES
(1001, 10, 1, 'narrator.wav', 'bubble-left-english.png', NULL, 'Let''s go out. A street is:', NULL, 'Let''s go out. A street is:', NULL),
(1002, 10, 2, 'male.wav', 'bubble-right-foreign1.png', NULL, 'La calle.', 'La calle. (lah KAH-yeh)', 'The street.', 'La calle.'),
(1003, 10, 3, 'narrator.wav', 'bubble-left-english.png', NULL, 'A shop and a beach are:', NULL, 'A shop and a beach are:', NULL),
(1004, 10, 4, 'female.wav', 'bubble-right-foreign2.png', 'green-triangle.png', 'La tienda y la playa.', 'La tienda y la playa. (lah TYEHN-dah ee lah PLAH-yah)', 'The shop and the beach.', 'La tienda y la playa.'),
(1005, 10, 5, 'male.wav', 'bubble-right-foreign1.png', NULL, '¿Dónde está la playa?', '¿Dónde está la playa? (DOHN-deh ehs-TAH lah PLAH-yah)', 'Where is the beach?', '¿Dónde está la playa?');
INSERT INTO SUMMARYLINE (SUMMARYID, LESSONID, SUMMARYNUM, AUDIO, TEXT1) VALUES
(1001, 10, 1, 'male.wav', '<h2>Lugares</h2><p><b>la calle</b> street<br><b>la tienda</b> shop<br><b>la playa</b> beach</p>'),
(1002, 10, 2, 'female.wav', '<p><b>¿Dónde está la playa?</b> Where is the beach?</p><img src="yellow-star.png">');
INSERT INTO VOCABWORD (VOCABID, LESSONID, VOCABNUM, TEXTFOREIGN1, TEXTFOREIGN2, TEXTENGLISH1, TEXTENGLISH2, NOTES1, NOTES2, DESCFOREIGN1, VOCABIMAGE, AUDIOFOREIGN1, AUDIOFOREIGN2) VALUES
(1001, 10, 1, 'calle', 'calle (KAH-yeh)', 'street', 'street', 'The ll sounds like the y in yes.', 'The ll sounds like the y in yes: KAH-yeh.', 'Vivo en esta calle. – I live on this street.', 'blue-square.png', 'male.wav', 'female.wav'),
(1002, 10, 2, 'tienda', 'tienda (TYEHN-dah)', 'shop', 'shop', 'A feminine noun: la tienda.', 'A feminine noun: la tienda (lah TYEHN-dah).', 'La tienda abre a las nueve. – The shop opens at nine.', 'orange-diamond.png', 'male.wav', 'female.wav'),
(1003, 10, 3, 'playa', 'playa (PLAH-yah)', 'beach', 'beach', 'A feminine noun: la playa.', 'A feminine noun: la playa (lah PLAH-yah).', 'Vamos a la playa. – Let''s go to the beach.', 'yellow-star.png', 'male.wav', 'female.wav');
INSERT INTO QUIZQUESTION (QUESTIONID, LESSONID, QUESTIONNUM, CORRECTANSWER, QUESTIONTEXT1, QUESTIONTEXT2, OPTIONTEXT11, OPTIONTEXT12, OPTIONTEXT21, OPTIONTEXT22, OPTIONTEXT31, OPTIONTEXT32, OPTIONTEXT41, OPTIONTEXT42) VALUES
(1001, 10, 1, 1, 'What does "calle" mean?', 'What does "calle" (KAH-yeh) mean?', 'street', 'street', 'city', 'city', 'car', 'car', 'shop', 'shop'),
(1002, 10, 2, 2, 'How do you say "shop"?', 'How do you say "shop"?', 'playa', 'playa (PLAH-yah)', 'tienda', 'tienda (TYEHN-dah)', 'calle', 'calle (KAH-yeh)', 'casa', 'casa (KAH-sah)'),
(1003, 10, 3, 3, 'What does "playa" mean?', 'What does "playa" (PLAH-yah) mean?', 'park', 'park', 'school', 'school', 'beach', 'beach', 'river', 'river'),
(1004, 10, 4, 4, 'How do you ask "Where is the beach?"', 'How do you ask "Where is the beach?"', '¿Qué es la playa?', '¿Qué es la playa? (KEH ehs lah PLAH-yah)', '¿Cómo está la playa?', '¿Cómo está la playa? (KOH-moh ehs-TAH lah PLAH-yah)', '¿Dónde está la tienda?', '¿Dónde está la tienda? (DOHN-deh ehs-TAH lah TYEHN-dah)', '¿Dónde está la playa?', '¿Dónde está la playa? (DOHN-deh ehs-TAH lah PLAH-yah)'),
(1005, 10, 5, 2, 'What does "Vamos a la playa." mean?', 'What does "Vamos a la playa." (BAH-mohs ah lah PLAH-yah) mean?', 'The beach is big.', 'The beach is big.', 'Let''s go to the beach.', 'Let''s go to the beach.', 'I live at the beach.', 'I live at the beach.', 'Where is the beach?', 'Where is the beach?');
