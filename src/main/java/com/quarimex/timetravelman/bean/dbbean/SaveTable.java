/*
 * Each row pairs a save string with a game_id; nothing keeps game_id unique, so one game can have
 * several rows.
 */
package com.quarimex.timetravelman.bean.dbbean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite entity: a game's save data.
 */
@DatabaseTable(tableName = "savetable")
public class SaveTable {
    @DatabaseField(generatedId = true, columnName = "id")
    private int id;
    @DatabaseField(columnName = "save")
    private String save;
    @DatabaseField(columnName = "game_id")
    private int game_id;
}
