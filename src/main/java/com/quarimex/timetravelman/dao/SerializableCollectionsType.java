/*
 * ORMLite gets the shared instance through getSingleton. Because the constructor is given no
 * classes, this persister applies only to fields that name it as their persister.
 */
package com.quarimex.timetravelman.dao;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.SerializableType;

import java.lang.reflect.Field;
import java.util.Collection;

/**
 * ORMLite persister that keeps a whole collection (such as a List of image paths) in one column
 * by serializing it.
 */
public class SerializableCollectionsType extends SerializableType {
    private static final SerializableCollectionsType singleton = new SerializableCollectionsType();

    private SerializableCollectionsType() {
        super(SqlType.SERIALIZABLE, new Class<?>[0]);
    }

    public static SerializableCollectionsType getSingleton() {
        return singleton;
    }

    @Override
    public boolean isValidForField(Field field) {
        // A List field passes this check even though List itself is not Serializable. The stored
        // instance, such as an ArrayList of String, must still serialize when it is written.
        return Collection.class.isAssignableFrom(field.getType());
    }
}
