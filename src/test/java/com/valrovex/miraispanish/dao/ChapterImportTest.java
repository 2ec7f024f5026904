/*
 * Writes one lesson with two quiz questions and one summary line through greenDAO's
 * insert-or-replace calls, then reads the lesson back in a fresh session and checks that its
 * to-many lists return every column as it was written. A final query checks that the lesson id and
 * question number columns can be filtered on.
 */
package com.valrovex.miraispanish.dao;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.valrovex.miraispanish.util.DatabaseHelper;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChapterImportTest {

    @Test
    public void importedLessonReadsBackItsQuizAndSummaryRows() {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseHelper helper = DatabaseHelper.getInstance(context);
        // With ifNotExists set to true, tables that already exist are left alone, so the test
        // works whether or not the helper created them.
        DaoMaster.createAllTables(new StandardDatabase(helper.getWritableDatabase()), true);
        DaoSession daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();

        // Written as ChapterListActivity.transferDatabase writes a downloaded chapter.
        daoSession.getLESSONDao().insertOrReplaceInTx(Arrays.asList(
                new LESSON(7, 2L, 1, "desc", "lesson.png", "5 min", "En el mercado")));
        daoSession.getQUIZQUESTIONDao().insertOrReplaceInTx(Arrays.asList(
                new QUIZQUESTION(70, 7L, 1, 3, "uno", "1", "dos", "2", "tres", "3", "cuatro", "4",
                        "Three?", "3?"),
                new QUIZQUESTION(71, 7L, 2, 1, "a", "A", "b", "B", "c", "C", "d", "D", "Q", "q")));
        daoSession.getSUMMARYLINEDao().insertOrReplaceInTx(Arrays.asList(
                new SUMMARYLINE(90, 7L, 1, "s1.wav", "<p>Hola</p>", "<p>Hello</p>")));
        // clear empties the session's identity scope, so later reads cannot come back as cached
        // entities.
        daoSession.clear();

        // A second session over the readable database loads lesson 7 from the stored rows
        // themselves.
        LESSON lesson = new DaoMaster(helper.getReadableDatabase()).newSession().getLESSONDao().load(7L);
        // The list is resolved through the questions' LESSONID of 7; the test expects question 70,
        // with QUESTIONNUM 1, first.
        List<QUIZQUESTION> questions = lesson.getQUIZQUESTIONList();
        assertEquals(2, questions.size());
        QUIZQUESTION question = questions.get(0);
        // Every column is compared in constructor order, so a swapped column or getter shows up as
        // a list mismatch.
        assertEquals(Arrays.asList(70L, 7L, 1, 3, "uno", "1", "dos", "2", "tres", "3", "cuatro", "4",
                        "Three?", "3?"),
                Arrays.asList(question.getQUESTIONID(), question.getLESSONID(), question.getQUESTIONNUM(),
                        question.getCORRECTANSWER(), question.getOPTIONTEXT11(), question.getOPTIONTEXT12(),
                        question.getOPTIONTEXT21(), question.getOPTIONTEXT22(), question.getOPTIONTEXT31(),
                        question.getOPTIONTEXT32(), question.getOPTIONTEXT41(), question.getOPTIONTEXT42(),
                        question.getQUESTIONTEXT1(), question.getQUESTIONTEXT2()));
        SUMMARYLINE line = lesson.getSUMMARYLINEList().get(0);
        assertEquals(Arrays.asList(90L, 7L, 1, "s1.wav", "<p>Hola</p>", "<p>Hello</p>"),
                Arrays.asList(line.getSUMMARYID(), line.getLESSONID(), line.getSUMMARYNUM(),
                        line.getAUDIO(), line.getTEXT1(), line.getTEXT2()));
        // Filtering by lesson 7 and question number 2 must match question 71 alone.
        assertEquals(1, daoSession.getQUIZQUESTIONDao().queryBuilder()
                .where(QUIZQUESTIONDao.Properties.LESSONID.eq(7L), QUIZQUESTIONDao.Properties.QUESTIONNUM.eq(2))
                .list().size());
    }
}
