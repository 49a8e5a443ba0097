/*
 * One ORMLite row per chapter. The empty constructor is the one ORMLite uses when reading rows;
 * the full one builds a row before insert.
 */
package com.quarimex.timetravelman.bean.dbbean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite entity: a downloaded chapter of a game, ordered by its index.
 */
@DatabaseTable(tableName = "chaptable")
public class ChapTable {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "chap_id")
    private int chap_id;
    /**
     * create_time, info, name, url and web_url take their field names as column names, since none
     * sets columnName.
     */
    @DatabaseField
    private int create_time;
    @DatabaseField
    private String info;
    @DatabaseField(columnName = "game_id")
    private int game_id;
    @DatabaseField(columnName = "idx")
    private int idx;
    @DatabaseField
    private String name;
    @DatabaseField
    private String url;
    @DatabaseField
    private String web_url;

    public ChapTable() {
    }

    /**
     * Parameters follow field order; swapping two Strings such as info and name still compiles but
     * stores them in the wrong columns.
     */
    public ChapTable(int chap_id, int create_time, String info, int game_id, int idx, String name, String url, String web_url) {
        this.chap_id = chap_id;
        this.create_time = create_time;
        this.info = info;
        this.game_id = game_id;
        this.idx = idx;
        this.name = name;
        this.url = url;
        this.web_url = web_url;
    }

    public int getChap_id() {
        return chap_id;
    }
}
