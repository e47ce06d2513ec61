package com.velterex.databasescore;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One answered task: its session, level, the right and the typed answer, and the relative error.
 */
@Entity
public class Score {
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "id_session")
    public int idSession;

    public int level;

    @ColumnInfo(name = "real_answer")
    public String realAnswer;

    @ColumnInfo(name = "your_answer")
    public String yourAnswer;

    @ColumnInfo(name = "your_error")
    public double yourError;
}
