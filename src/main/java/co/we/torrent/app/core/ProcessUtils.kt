/*
 * Finds the name of the current process and uses it to decide whether code is running in the app's
 * main process. resolveProcessName tries three sources in turn, and each one runs only if the one
 * before it returned an empty string. First it asks the platform API on Android P and later. Next
 * it reads the name by reflection through the application's loaded-APK and activity-thread
 * objects. Last it scans the running processes for the current pid.
 */
package co.we.torrent.app.core

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.text.TextUtils
import androidx.annotation.RequiresApi
import timber.log.Timber

object ProcessUtils {
  private fun resolveProcessName(context: Context): String {
    var processName = ""
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      processName = getApplicationProcessName()
    }
    // Reached on older devices, or when the earlier lookup came back empty.
    if (TextUtils.isEmpty(processName)) {
      processName = getProcessNameReflectively(context.applicationContext as Application)
    }
    if (TextUtils.isEmpty(processName)) {
      processName = getProcessNameFromManager(context)
    }
    return processName
  }

  private fun getProcessNameFromManager(context: Context): String {
    val processId = Process.myPid()
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val runningAppProcesses = am.runningAppProcesses
    if (runningAppProcesses != null) {
      for (procInfo in runningAppProcesses) {
        if (procInfo.pid == processId) {
          return procInfo.processName
        }
      }
    }
    // An empty string means the current pid was not in the list, or the list was null.
    return ""
  }

  @RequiresApi(Build.VERSION_CODES.P)
  private fun getApplicationProcessName(): String {
        return Application.getProcessName()
    }

    private fun getProcessNameReflectively(application: Application): String {
        return try {
      val loadedApkField = application.javaClass.getField("mLoadedApk").apply { isAccessible = true }
            val loadedApk = loadedApkField.get(application)

            val activityThreadField = loadedApk.javaClass.getDeclaredField("mActivityThread").apply {
                isAccessible = true
            }
            val activityThread = activityThreadField.get(loadedApk)

            activityThread.javaClass
                    .getDeclaredMethod("getProcessName")
                    .invoke(activityThread) as String
        } catch (e: Exception) {
      Timber.e(e, "ProcessUtils")
      ""
    }
  }

  fun isMainProcess(context: Context): Boolean {
    val processName = resolveProcessName(context)
    // An unknown name counts as the main process. Otherwise the name must match the package name,
    // ignoring case, so a process named like "pkg:worker" is not main.
    return TextUtils.isEmpty(processName) || context.packageName.equals(processName, true)
  }
}
