/*
 * Declares no members, so it gives implementing classes only a type.
 */
package com.quarimex.timetravelman.base;

public interface IBaseModel {
}
