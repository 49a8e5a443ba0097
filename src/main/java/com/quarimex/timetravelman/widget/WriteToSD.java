/*
 * Copies the bundled asset loadingimage.db into the app's databases directory when the object is
 * built. It copies only if no file exists at that path yet, so an existing copy is never
 * overwritten.
 */
package com.quarimex.timetravelman.widget;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WriteToSD {
    private Context context;
    /**
     * Absolute path inside this package's private data directory. It is joined directly with
     * DB_NAME, so it must keep its trailing slash.
     */
    static final String DB_PATH =
            "/data/data/com.quarimex.timetravelman/databases/";
    static final String DB_NAME =
            "loadingimage.db";

    public WriteToSD(Context context) {
        this.context = context;
        if (!isExist()) {
            write();
        }
    }

    private void write() {
        InputStream is = null;
        try {
            is = context.getResources().getAssets().open(DB_NAME);
            File databasefile = new File(DB_PATH);
            if (!databasefile.exists()) {
                // Creates the missing directories so that the FileOutputStream below can open its
                // file.
                databasefile.mkdirs();
            }

            FileOutputStream fos = new FileOutputStream(DB_PATH + DB_NAME);
            byte[] buffer = new byte[512];
            int count = 0;
            // read returns -1 at the end of the stream. For example, a 1300-byte asset is written
            // as 512, 512 and 276 bytes.
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            fos.flush();
            fos.close();
            is.close();
            Log.i("TAG", "写入成功: " );
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written copy would pass isExist and never be copied again.
            new File(DB_PATH + DB_NAME).delete();
        }
    }

    private boolean isExist() {
        File file = new File(DB_PATH + DB_NAME);
        return file.exists();
    }
}
