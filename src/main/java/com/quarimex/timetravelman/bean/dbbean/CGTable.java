/*
 * ORMLite row pairing a cg_id with a game_id; the id is generated on insert, and the class has no
 * getters or setters.
 */
package com.quarimex.timetravelman.bean.dbbean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite entity: a CG picture unlocked in a game.
 */
@DatabaseTable(tableName = "cgtable")
public class CGTable {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "cg_id")
    private int cg_id;
    @DatabaseField(columnName = "game_id")
    private int game_id;
}
