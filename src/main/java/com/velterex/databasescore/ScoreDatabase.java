/*
 * Room database holding only Score rows at schema version 1; scoreDao returns its queries.
 */
package com.velterex.databasescore;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {Score.class}, version = 1, exportSchema = false)
public abstract class ScoreDatabase extends RoomDatabase {
    public abstract ScoreDao scoreDao();
}
