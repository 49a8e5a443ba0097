/*
 * Each instance is one row; the database fills id on insert, so a new ShowImage needs only src set
 * before it is stored.
 */
package com.quarimex.timetravelman.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite entity: one cached splash image path per row, stored in table "showimage".
 */
@DatabaseTable(tableName = "showimage")
public class ShowImage {
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "src")
    private String src;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
