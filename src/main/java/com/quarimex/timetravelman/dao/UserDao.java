package com.quarimex.timetravelman.dao;

/**
 * 用户Dao
 */
public class UserDao {

}
