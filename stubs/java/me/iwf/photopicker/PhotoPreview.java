// Stand-in for PhotoPicker (me.iwf.photopicker), written for this project: only the members the
// app calls.
package me.iwf.photopicker;

public class PhotoPreview {

    public static final int REQUEST_CODE = 666;
}
