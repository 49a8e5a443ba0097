/*
 * ORMLite entity stored in the "loadingimage" table. Each field marked @DatabaseField becomes a
 * column, and the list is stored through SerializableCollectionsType.
 */
package com.quarimex.timetravelman.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quarimex.timetravelman.dao.SerializableCollectionsType;

import java.util.List;

@DatabaseTable(tableName = "loadingimage")
public class LoadingImage {
    /**
     * generatedId lets the database assign the key on insert, so a new object's id stays 0 until
     * it is created.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField()
    private int uid;

    /**
     * A List has no built-in column type, so the persister class converts it into a storable value
     * and back.
     */
    @DatabaseField(persisterClass = SerializableCollectionsType.class)
    private List<String> i;

    @DatabaseField()
    private int et;

    @DatabaseField()
    private int st;

    @DatabaseField()
    private int p;

    public int getEt() {
        return et;
    }

    public void setEt(int et) {
        this.et = et;
    }


    public List<String> getI() {return i;}

    public void setI(List<String> i) {this.i = i;}

    @Override
    public String toString() {
        // Every column appears in the output, including the generated id.
        return "LoadingImage{" +
                "et=" + et +
                ", id=" + id +
                ", uid=" + uid +
                ", i=" + i +
                ", st=" + st +
                ", p=" + p +
                '}';
    }

    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }

    public int getSt() {
        return st;
    }

    public void setSt(int st) {
        this.st = st;
    }



    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
