/*
 * Pairs a chapter id with its title; the only constructor sets both, and setters can change them.
 */
package com.quarimex.timetravelman.bean;

public class ChapterListBean {
    private int chap_id;
    private String title;

    public ChapterListBean(int chap_id, String title) {
        this.chap_id = chap_id;
        this.title = title;
    }

    public int getChap_id() {
        return chap_id;
    }

    public void setChap_id(int chap_id) {
        this.chap_id = chap_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints both fields and quotes the title, for example ChapterListBean{chap_id=3,
        // title='Intro'}.
        return "ChapterListBean{" +
                "chap_id=" + chap_id +
                ", title='" + title + '\'' +
                '}';
    }
}
