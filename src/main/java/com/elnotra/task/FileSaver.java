/*
 * Writes a string as UTF-8 to a file. If external storage is mounted, the file goes in a directory
 * under the external storage root, and when internal is true a second copy goes to the app's
 * private storage. Otherwise only the private copy is written. Exceptions are printed, and finally
 * closes whichever stream is still open.
 */
package com.elnotra.task;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileSaver{
    Context context;

    FileSaver(Context context){
        this.context = context;
    }


    public void saveToFile(String content, String fileName, String dir, boolean internal){
        FileOutputStream fos = null;
        try {
            byte[] bytes = content.getBytes("UTF-8");
            //没有SD卡时存储在内部空间
            if(!android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState()))
            {
                fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                fos.write(bytes);

                // The private file has just been written, so clearing internal stops the block
                // below from writing it a second time.
                internal = false;
            }
            else
            {
                // dir is joined to the storage root with no separator, so it must begin with its
                // own path separator.
                String fileDir = Environment.getExternalStorageDirectory().toString() + dir;
                File dirFile = new File(fileDir);
                File file = new File(fileDir + "/" + fileName);

                if(!dirFile.exists()){
                    dirFile.mkdirs();
                }

                if(!file.exists()) {
                    file.createNewFile();
                }
                fos = new FileOutputStream(file);
                fos.write(bytes);
            }

            // The external stream is closed and replaced, so finally only has to close the last
            // one.
            if(internal) {
                // close the external file before writing the internal copy
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                fos.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
