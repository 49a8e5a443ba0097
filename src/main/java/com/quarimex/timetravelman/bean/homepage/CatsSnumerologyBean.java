package com.quarimex.timetravelman.bean.homepage;

import com.quarimex.timetravelman.bean.discussioncontext.ReturnUrl;

/**
 * data: the picture urls of the draw.
 */
public class CatsSnumerologyBean extends ReturnUrl {
}
