package com.quarimex.timetravelman.ui;

import com.xiaomi.account.openauth.AuthorizeActivity;

/**
 * The Xiaomi authorization screen, named to the SDK by LoginActivity.
 */
public class CustomizedAuthorizedActivity extends AuthorizeActivity {
}
