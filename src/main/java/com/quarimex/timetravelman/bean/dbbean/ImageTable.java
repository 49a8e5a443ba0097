/*
 * Holds only a generated id, so each insert adds a row and counting rows counts stored images.
 */
package com.quarimex.timetravelman.bean.dbbean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite entity: a row per stored image; only its count is read.
 */
@DatabaseTable(tableName = "imagetable")
public class ImageTable {
    @DatabaseField(generatedId = true)
    private int id;
}
