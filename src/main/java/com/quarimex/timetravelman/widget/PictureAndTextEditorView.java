/*
 * Keeps pictures inline in an editable text: insertBitmap records the path, decodes the file at a
 * width that fits the view, and splices the path into the Editable on its own line under an
 * ImageSpan. The text always holds the path, so a file that cannot be decoded still appears, as
 * plain text.
 */
package com.quarimex.timetravelman.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Text editor with pictures between the lines. A picture is kept in the text as its file path on a
 * line of its own, drawn as the picture; so getText().toString().split("\n") gives the text lines
 * and the picture paths in order. getmContentList() lists the inserted paths.
 */
public class PictureAndTextEditorView extends EditText {
    private final List<String> mContentList = new ArrayList<>();

    public PictureAndTextEditorView(Context context) {
        super(context);
    }

    public PictureAndTextEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The paths of the pictures inserted so far, in insertion order. Callers may clear it.
     */
    public List<String> getmContentList() {
        return mContentList;
    }

    /**
     * Inserts the picture at path on its own line at the cursor (replacing any selection) and moves
     * the cursor after it. A file that cannot be decoded is inserted as its plain path.
     */
    public void insertBitmap(String path) {
        mContentList.add(path);
        SpannableString picture = new SpannableString(path);
        Bitmap bitmap = decode(path);
        if (bitmap != null) {
            // The span covers every character of the path, so the whole path is drawn as one
            // bitmap.
            picture.setSpan(new ImageSpan(getContext(), bitmap), 0, path.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Editable text = getText();
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(getSelectionStart(), getSelectionEnd());
        // With no cursor the selection is negative, so the picture goes to the end of the text.
        if (getSelectionStart() < 0) {
            start = text.length();
            end = start;
        }
        SpannableStringBuilder line = new SpannableStringBuilder();
        // A newline goes before the picture only mid-line: with text ab and the cursor at 2, the
        // run is newline, path, newline, and the cursor lands at 2 plus the path length plus 2.
        if (start > 0 && text.charAt(start - 1) != '\n') {
            line.append('\n');
        }
        line.append(picture).append('\n');
        text.replace(start, end, line);
        setSelection(start + line.length());
    }

    /**
     * Decodes the file scaled to fit the editor's width (or the screen width before layout).
     */
    private Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (maxWidth <= 0) {
            maxWidth = getResources().getDisplayMetrics().widthPixels;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // The sample size doubles only while the result stays at least maxWidth: an image 3000
        // pixels wide at maxWidth 1000 stops at inSampleSize 2 and decodes 1500 wide.
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || bitmap.getWidth() <= maxWidth) {
            return bitmap;
        }
        // The bitmap is then scaled to exactly maxWidth, keeping its ratio: 1500 by 1200 becomes
        // 1000 by 800, and the height never drops below 1.
        int height = Math.max(1, bitmap.getHeight() * maxWidth / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, maxWidth, height, true);
    }
}
