/*
 * Holds a tag's name and id, both as strings and fixed at construction. No serialVersionUID is
 * declared, so Java derives one from the class shape.
 */
package com.quarimex.timetravelman.bean.discussioncontext;

import java.io.Serializable;

/**
 * A chosen topic tag. Serializable, so ChooseTagBean can put a list of them in a Parcel.
 */
public class TagBean implements Serializable {

    private String tagName;
    private String tagId;

    public TagBean(String tagName, String tagId) {
        this.tagName = tagName;
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTagId() {
        return tagId;
    }
}
