/*
 * Room queries for the Score table: insert and delete by entity, all rows of a session, and four
 * grade bands of a session's rows by your_error. The bands split at 0.005, 0.01 and 0.05 with
 * inclusive upper limits, so they neither overlap nor leave a gap; for example, an error of
 * exactly 0.01 counts as Good.
 */
package com.velterex.databasescore;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ScoreDao {
    @Insert
    void insert(Score score);

    @Delete
    void delete(Score score);

    @Query("SELECT * FROM score WHERE id_session=:id")
    List<Score> getAtSession(int id);

    @Query("SELECT * FROM score WHERE score.id_session=:id")
    List<Score> getAllAtSession(int id);

    @Query("SELECT * FROM score WHERE score.id_session=:id AND score.your_error>0.05")
    List<Score> getAllPoor(int id);

    @Query("SELECT * FROM score WHERE score.id_session=:id AND score.your_error>0.01 AND score.your_error<=0.05")
    List<Score> getAllAverage(int id);

    @Query("SELECT * FROM score WHERE score.id_session=:id AND score.your_error>0.005 AND score.your_error<=0.01")
    List<Score> getAllGood(int id);

    @Query("SELECT * FROM score WHERE score.id_session=:id AND score.your_error<=0.005")
    List<Score> getAllExcellent(int id);
}
