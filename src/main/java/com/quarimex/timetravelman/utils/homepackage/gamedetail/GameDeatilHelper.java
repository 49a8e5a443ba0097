package com.quarimex.timetravelman.utils.homepackage.gamedetail;

import com.quarimex.timetravelman.utils.RetrofitHelper;

/**
 * RetrofitHelper under the name its callers use; getInstance() is RetrofitHelper's.
 */
public class GameDeatilHelper extends RetrofitHelper {
}
