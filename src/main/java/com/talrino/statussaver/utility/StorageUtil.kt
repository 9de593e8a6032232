/*
 * Answers two questions for the app: whether a network is connected, and which path holds saved
 * statuses.
 */
package com.talrino.statussaver.utility

import android.content.Context
import android.net.ConnectivityManager
import android.os.Environment
import java.io.File

object StorageUtil {

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the info is null, the comparison with true fails and the result
        // is false.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    /**
     * The folder in the device's shared storage where saved statuses are kept, without a trailing
     * separator.
     */
    fun getMediaDirectory(context: Context): String {
        return File(Environment.getExternalStorageDirectory(), "SavedStatuses").path
    }
}
