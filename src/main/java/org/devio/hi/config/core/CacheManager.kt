/*
 * Saves a Config to a single file in the app's internal files directory using Java serialization,
 * and reads it back. cache writes to a temp file first and then renames it onto the fixed name, so
 * a failed write leaves no half-written file under that name. restore returns null when the file
 * is absent or cannot be deserialized.
 */
package org.devio.hi.config.core

import android.content.Context
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class CacheManager(private val context: Context) {

    fun cache(config: Config?) {
        // Nothing is written when config or its content is null, so any earlier cached file stays
        // in place.
        if (config?.content == null)
            return
        val targetDir: File = getTargetDir()
        var outputStream: ObjectOutputStream? = null
        var fileOutputStream: FileOutputStream? = null
        var tempFile: File? = null
        try {
            tempFile = File.createTempFile(FILE_NAME, ".tmp", targetDir)
            fileOutputStream = FileOutputStream(tempFile)
            outputStream = ObjectOutputStream(BufferedOutputStream(fileOutputStream))
            outputStream.writeObject(config)
            outputStream.flush()
            tempFile.renameTo(File(targetDir, FILE_NAME))
        }
        catch (e: Throwable) {
            e.printStackTrace()
        }
        finally {
            HiConfigUtil.close(outputStream)
            HiConfigUtil.close(fileOutputStream)
            // After a successful rename the temp path no longer exists, so this only removes what
            // is left over from a failed write or rename.
            if (tempFile != null && tempFile.exists()) {
                tempFile.delete()
            }
        }
    }

    fun <T : Config> restore(): T? {
        var fileInputStream: FileInputStream? = null
        var objectInputStream: ObjectInputStream? = null
        return try {
            val file = File(getTargetDir(), FILE_NAME)
            if (!file.exists()) {
                null
            }
            else {
                fileInputStream = FileInputStream(file)
                objectInputStream = ObjectInputStream(BufferedInputStream(fileInputStream))
                objectInputStream.readObject() as T
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
            null
        }
        finally {
            HiConfigUtil.close(objectInputStream)
            HiConfigUtil.close(fileInputStream)
        }
    }

    private fun getTargetDir(): File {
        return context.filesDir
    }

    companion object {
        const val FILE_NAME = "hiconfig"
    }
}
