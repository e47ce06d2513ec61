/*
 * Tests ScoreDao queries against a Room database opened before each test and closed after it.
 * insert() stores rows that differ only in session and error, and errors() turns results into
 * error lists. The tests check rows by session and the four error-band queries at their edges.
 * They also check delete, and an insert under an id that is already taken.
 */
package com.velterex.databasescore;

import android.database.sqlite.SQLiteConstraintException;

import androidx.room.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ScoreDaoTest {
    private ScoreDatabase database;
    private ScoreDao dao;

    @Before
    public void open() {
        database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), ScoreDatabase.class, "score.db")
                .allowMainThreadQueries().build();
        dao = database.scoreDao();
    }

    @After
    public void close() {
        database.close();
    }

    /**
     * Level and both answers are fixed, so rows differ only in session and error.
     */
    private Score insert(int session, double error) {
        Score score = new Score();
        score.idSession = session;
        score.level = 3;
        score.realAnswer = "2.286";
        score.yourAnswer = "2.3";
        score.yourError = error;
        dao.insert(score);
        return score;
    }

    private static List<Double> errors(List<Score> scores) {
        List<Double> errors = new ArrayList<>();
        for (Score score : scores) errors.add(score.yourError);
        return errors;
    }

    @Test
    public void eachSessionGetsItsOwnRowsBack() {
        insert(1, 0.01);
        insert(2, 0.2);
        insert(1, 0.03);
        List<Score> first = dao.getAtSession(1);
        assertEquals(2, first.size());
        // The first row returned is the first inserted, the one with error 0.01.
        Score score = first.get(0);
        assertEquals(1, score.idSession);
        assertEquals(3, score.level);
        assertEquals("2.286", score.realAnswer);
        assertEquals("2.3", score.yourAnswer);
        assertEquals(0.01, score.yourError, 0);
        // Session 2 sees only its own row, not either row of session 1.
        assertEquals(List.of(0.2), errors(dao.getAllAtSession(2)));
    }

    @Test
    public void bandsSplitErrorsAtTheirEdges() {
        // Each edge value belongs to the lower band: 0.005 is Excellent and 0.0051 Good, 0.01 is
        // Good, 0.05 is Average. The session-8 row checks that band queries keep to their session.
        for (double error : new double[] {0, 0.005, 0.0051, 0.01, 0.0101, 0.05, 0.0501, 0.5}) insert(7, error);
        insert(8, 0.001);
        assertEquals(List.of(0.0, 0.005), errors(dao.getAllExcellent(7)));
        assertEquals(List.of(0.0051, 0.01), errors(dao.getAllGood(7)));
        assertEquals(List.of(0.0101, 0.05), errors(dao.getAllAverage(7)));
        assertEquals(List.of(0.0501, 0.5), errors(dao.getAllPoor(7)));
    }

    @Test
    public void deleteRemovesOnlyTheGivenRow() {
        insert(4, 0.1);
        insert(4, 0.2);
        // Only the row passed in is removed; the other row of the same session stays.
        dao.delete(dao.getAtSession(4).get(0));
        assertEquals(List.of(0.2), errors(dao.getAtSession(4)));
    }

    @Test
    public void takenIdFailsAndLeavesTheTable() {
        Score score = new Score();
        score.id = 5;
        score.idSession = 9;
        dao.insert(score);
        score.yourAnswer = "again";
        try {
            // Inserting the same id again must throw rather than replace, so the stored row keeps
            // its null yourAnswer.
            dao.insert(score);
            fail("a second row with id 5 was stored");
        } catch (SQLiteConstraintException expected) {
            List<Score> rows = dao.getAtSession(9);
            assertEquals(1, rows.size());
            assertEquals(5, rows.get(0).id);
            assertNull(rows.get(0).yourAnswer);
        }
    }
}
