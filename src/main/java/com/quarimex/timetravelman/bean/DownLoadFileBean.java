package com.quarimex.timetravelman.bean;

/**
 * A game's "info" file: the urls of its cover, dialog, name and option pictures, its comp file and
 * its CG pictures. GameInfoBean already reads exactly that file format.
 */
public class DownLoadFileBean extends GameInfoBean {
}
