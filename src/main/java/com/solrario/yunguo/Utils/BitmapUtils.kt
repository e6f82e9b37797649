/*
 * Downloads an image over HTTP and stores it as a JPEG file. url2Bitmap starts a coroutine on the
 * IO dispatcher: returnBitMap fetches and decodes the image, and if it returns a bitmap,
 * saveBitmap writes it under the given directory and name. Errors are printed and swallowed, so
 * callers get no result and no signal of success.
 */
package com.solrario.yunguo.Utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

public class BitmapUtils {
    companion object {
        @JvmStatic
        fun url2Bitmap(url: String,path:String,name:String) {
            // Returns at once, and the work runs in GlobalScope, so it is not cancelled with any
            // caller's lifecycle.
            GlobalScope.launch(Dispatchers.IO){
                val getBit = async { returnBitMap(url) }
                // A null bitmap from a bad URL, an I/O error or undecodable data skips the save.
                getBit.await()?.let { saveBitmap(path,name, it) }
            }


        }
        @JvmStatic
        fun returnBitMap(url: String): Bitmap? {
            var myFileUrl: URL? = null
            var bitmap: Bitmap? = null
            try {
                myFileUrl = URL(url)
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                return null
            }
            try {
                val conn = myFileUrl!!.openConnection() as HttpURLConnection
                conn.setDoInput(true)
                conn.connect()
                val `is` = conn.getInputStream()
                // decodeStream yields null when the bytes are not an image.
                bitmap = BitmapFactory.decodeStream(`is`)
                `is`.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return bitmap
        }
        @JvmStatic
        fun saveBitmap(path:String,name:String,bm:Bitmap) {

            val tmpDir = File(path)

            if (!tmpDir.exists()) {
                // mkdir creates only the last path segment, so if a parent is missing the write
                // below fails into the catch.
                tmpDir.mkdir()
            }

            val img = File(tmpDir.toString() + "/"+name)
            try {
                val fos = FileOutputStream(img)
                // An existing file with this name is overwritten.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }



}
