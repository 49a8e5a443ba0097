/*
 * Has no methods; implementing it adds a type but no behavior.
 */
package com.quarimex.timetravelman.base;

public interface IBasePresenter {
}
