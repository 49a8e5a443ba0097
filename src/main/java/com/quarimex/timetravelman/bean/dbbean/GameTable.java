/*
 * One ORMLite row per downloaded game. The generated id differs from game_id, and nothing here
 * makes game_id unique, so inserting the same game twice gives two rows.
 */
package com.quarimex.timetravelman.bean.dbbean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite entity: a downloaded game, its cover and the info json it was installed from.
 */
@DatabaseTable(tableName = "gametable")
public class GameTable {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String author;
    @DatabaseField(columnName = "game_id")
    private int game_id;
    @DatabaseField
    private String image;
    /**
     * info holds the info json text itself, while info_url holds where it came from; neither info
     * nor update_time has a getter.
     */
    @DatabaseField
    private String info;
    @DatabaseField(columnName = "info_url")
    private String info_url;
    @DatabaseField
    private String latest_chap;
    @DatabaseField(columnName = "title")
    private String title;
    @DatabaseField
    private int update_time;

    public GameTable() {
    }

    /**
     * Parameters follow field order; swapping image and info, both Strings, compiles but stores
     * the wrong columns.
     */
    public GameTable(String author, int game_id, String image, String info, String info_url, String latest_chap, String title, int update_time) {
        this.author = author;
        this.game_id = game_id;
        this.image = image;
        this.info = info;
        this.info_url = info_url;
        this.latest_chap = latest_chap;
        this.title = title;
        this.update_time = update_time;
    }

    public String getAuthor() {
        return author;
    }

    public int getGame_id() {
        return game_id;
    }

    public String getImage() {
        return image;
    }

    public String getInfo_url() {
        return info_url;
    }

    public String getLatest_chap() {
        return latest_chap;
    }

    public String getTitle() {
        return title;
    }
}
