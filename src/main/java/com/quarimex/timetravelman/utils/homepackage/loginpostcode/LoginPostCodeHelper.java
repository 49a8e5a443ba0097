package com.quarimex.timetravelman.utils.homepackage.loginpostcode;

import com.quarimex.timetravelman.utils.RetrofitHelper;

/**
 * RetrofitHelper under the name its callers use; getInstance() is RetrofitHelper's.
 */
public class LoginPostCodeHelper extends RetrofitHelper {
}
