package com.quarimex.timetravelman.utils.minepackage.userguide;

import com.quarimex.timetravelman.utils.RetrofitHelper;

/**
 * RetrofitHelper under the name its callers use; getInstance() is RetrofitHelper's.
 */
public class UserGuideHelper extends RetrofitHelper {
}
