package com.quarimex.timetravelman.bean;

import com.quarimex.timetravelman.bean.homepage.GamePageShareTo;

/**
 * Share text that a page hands to the JS bridge.
 */
public class ThirdShareBean extends GamePageShareTo {
}
