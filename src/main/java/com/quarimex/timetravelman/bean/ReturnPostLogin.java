package com.quarimex.timetravelman.bean;

/**
 * Reply of a third-party login: 0 OK, 1005 a nickname must be chosen first. It carries the same
 * user as a phone login.
 */
public class ReturnPostLogin extends PhoneLoginBean {
}
