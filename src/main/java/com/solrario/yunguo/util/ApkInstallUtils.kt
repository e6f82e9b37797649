/*
 * Starts the system installer for a downloaded APK file at a given path. install first checks that
 * the file exists. On API 26 and up, if the app may not request installs, it opens the
 * unknown-sources settings screen through startInstallPermissionSettingActivity and stops there.
 * Otherwise it builds an ACTION_VIEW intent with the APK MIME type. The file is passed as a
 * FileProvider content URI on API 24 and up, and as a plain file URI below that.
 */
package com.solrario.yunguo.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import com.solrario.yunguo.extend.toast
import java.io.File

object ApkInstallUtils {
    /**
     * An Activity caller receives the settings screen result under this request code, and must
     * then call install again itself.
     */
    const val REQUEST_CODE_APP_INSTALL = 4721
    private val APK_MIME_TYPE = "application/vnd.android.package-archive"
    /**
     * The authority is built from the package name, so com.example.app becomes
     * com.example.app.fileprovider; the manifest provider has to use this same form, or
     * getUriForFile cannot resolve it.
     */
    private val FORMAT_FILE_PROVIDER = "%s.fileprovider"

    //APK下载完成之后，根据下载好的apk文件路径执行安装逻辑
    @JvmStatic
    fun install(context: Context, filePath: String) {
        //因为不是内部安装，所以需要判断文件的存在
        val file = File(filePath)
        if (!file.exists()) {
            toast("文件不存在")
            return
        }
        //判断系统版本是否为O以下，是O以及O以上的判断是否有安装未知应用的权限
        if (Build.VERSION.SDK_INT >= 26) {
            val hasInstallPermission = context.packageManager.canRequestPackageInstalls()
            if (!hasInstallPermission) {
                //Android 8.0 手机以上，跳转到设置开启应用安装权限界面
                startInstallPermissionSettingActivity(context)
                return
            }
        }

        val install = Intent(Intent.ACTION_VIEW)
        var fileUri: Uri? = null

        //判断系统版本是否为N以上，是的话需要以共享文件的形式进行安装
        if (Build.VERSION.SDK_INT >= 24) {
            //授予临时读取权限
            install.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            //从N开始不能够直接访问文件路径
            //第二个参数要与FileProvider的authorities一致
            fileUri = FileProvider.getUriForFile(context, String.format(FORMAT_FILE_PROVIDER, context.packageName), file)
        } else {
            fileUri = Uri.fromFile(file)
        }
        //设置Uri和类型
        install.setDataAndType(fileUri, APK_MIME_TYPE)
        // This is added rather than assigned, so the read grant set above is kept; it is needed
        // because the context may not be an Activity.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        //跳转到系统应用安装页面
        context.startActivity(install)
    }


    //安装未知来源应用权限
    @JvmStatic
    fun startInstallPermissionSettingActivity(context: Context?) {
        if (context == null) {
            return
        }
        val packageURI = Uri.parse("package:" + context.packageName)
        // An Activity gets the result back through startActivityForResult. Any other Context
        // opens the settings screen in a new task without a result.
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
        if (context is Activity) {
            context.startActivityForResult(intent, REQUEST_CODE_APP_INSTALL)
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
