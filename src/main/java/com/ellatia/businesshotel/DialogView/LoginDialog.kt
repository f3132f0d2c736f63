/*
 * Builds a login dialog that cannot be cancelled and links it to TapTap login and the TapTap
 * anti-addiction kit. The constructor inflates the layout, registers the login callback and the
 * anti-addiction callback, then sets up the login button. show() never opens the dialog itself.
 * Without a token it starts a TapTap login, and with one it starts the anti-addiction check. The
 * dialog appears only when that check reports its startup code. A successful login leads into the
 * same anti-addiction startup, so both paths reach the dialog the same way. A cancelled login, a
 * login error and several anti-addiction failure codes finish the activity.
 */
package com.ellatia.businesshotel.DialogView

import android.app.AlertDialog
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import com.tapsdk.antiaddiction.Config
import com.tapsdk.antiaddictionui.AntiAddictionUICallback
import com.tapsdk.antiaddictionui.AntiAddictionUIKit
import com.taptap.sdk.AccessToken
import com.taptap.sdk.AccountGlobalError
import com.taptap.sdk.Profile
import com.taptap.sdk.TapLoginHelper
import com.ellatia.businesshotel.ArrayAdapter.LoginDialogAdapter
import com.ellatia.businesshotel.MainActivity
import com.ellatia.businesshotel.R

/**
 * Holds one dialog instance. The lateinit views are set during construction, and profile is set in
 * show() or the login callback before either of them reads it.
 */
class LoginDialog (private val mainActivity: MainActivity, private val inflater: LayoutInflater) {

    private lateinit var loginDialog: AlertDialog
    private lateinit var dialogView: View
    lateinit var listAdapter: LoginDialogAdapter
    lateinit var loginButton: Button
    private lateinit var profile: Profile

    /**
     * Order matters: initDialog assigns loginDialog and loginButton, and the callbacks registered
     * in initTapConfig and the styling in funInitButton both use them.
     */
    init {
        initDialog()
        initTapConfig()
        funInitButton()
    }
    private fun initDialog() {
        val builder = AlertDialog.Builder(mainActivity)
        dialogView = inflater.inflate(R.layout.dg1_dialog_1, null)
        builder.setView(dialogView)
        loginDialog = builder.create()
        loginDialog.setCancelable(false)

        val listView: ListView = dialogView.findViewById(R.id.DG1ListView1)
        // Five fixed entries are shown in the list through LoginDialogAdapter.
        val itemList = mutableListOf("\u5b58\u68631","\u5b58\u68632","\u5b58\u68633","\u5b58\u68634","\u5b58\u68635")
        listAdapter = LoginDialogAdapter(mainActivity, itemList)
        listView.adapter = listAdapter

        // 获取 DialogView 中的按钮并设置点击事件
        val closeButton: ImageButton = dialogView.findViewById(R.id.DG1ImageButton1)
        loginButton = dialogView.findViewById(R.id.DG1Button1)

        // Closing ends the whole activity rather than just the dialog, since cancelling was turned
        // off above.
        closeButton.setOnClickListener {
            mainActivity.finish()
        }

        // 设置Tip展示版本号
        try {
            // 获取 PackageManager 对象
            val packageManager = mainActivity.packageManager
            // 获取应用的包名
            val packageName: String = mainActivity.packageName
            // 获取应用的 PackageInfo 对象
            val packageInfo: PackageInfo
            // API 33 and above use the PackageInfoFlags overload, and older versions use the int
            // flags form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageInfo = packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                packageInfo = packageManager.getPackageInfo(packageName, 0)
            }
            // 获取当前应用的版本号
            val versionName = packageInfo.versionName
            val textView: TextView = dialogView.findViewById(R.id.DG1TextView2)
            textView.text = "V$versionName"
        } catch (e: PackageManager.NameNotFoundException) {
            // 取不到版本号时不显示
        }

    }

    /**
     * The button toggles. With no token it starts a login, and the result arrives in the callback
     * from initTapConfig. With a token it logs out, exits the anti-addiction kit and resets the
     * label.
     */
    private fun funInitButton() {
        loginButton.setBackgroundColor(Color.rgb(211, 211, 211))
        loginButton.setTextColor(Color.rgb(254, 254, 254))
        loginButton.setOnClickListener {
            if (TapLoginHelper.getCurrentAccessToken() == null) {
                TapLoginHelper.startTapLogin(mainActivity, "public_profile")
            } else {
                TapLoginHelper.logout()
                AntiAddictionUIKit.exit()
                loginButton.text = "\u672a\u767b\u5f55TapTap"
            }
        }
    }

    fun isShowing(): Boolean {
        return loginDialog.isShowing
    }

    /**
     * Without a token it resets the label and starts login. With one it restores the label from
     * the current profile and starts the anti-addiction check, and that check's callback shows the
     * dialog when it reports the startup code.
     */
    fun show() {
        if (TapLoginHelper.getCurrentAccessToken() == null) {
            loginButton.text = "\u672a\u767b\u5f55TapTap"
            //判断是否带有登入历史，没有就登入，有就显示账号
            TapLoginHelper.startTapLogin(mainActivity, "public_profile")
        }else{
            profile = TapLoginHelper.getCurrentProfile()
            loginButton.text = "\u5df2\u767b\u5f55TapTap\u8d26\u53f7: ${profile.name}"
            AntiAddictionUIKit.startupWithTapTap(mainActivity,profile.openid)
        }
    }

    fun dismiss() {
        loginDialog.dismiss()
    }

    /**
     * Must run after initDialog, because every callback here writes to loginButton or loginDialog.
     */
    private fun initTapConfig() {
        TapLoginHelper.init(mainActivity, "YOUR_TAPTAP_CLIENT_ID")
        TapLoginHelper.registerLoginCallback(object : TapLoginHelper.TapLoginResultCallback {
            // Repeats the logged-in branch of show(): it fetches the profile, labels the button
            // and starts anti-addiction with the openid, so the dialog then opens through the
            // anti-addiction callback.
            override fun onLoginSuccess(token: AccessToken) {
                profile = TapLoginHelper.getCurrentProfile()
                loginButton.text = "\u5df2\u767b\u5f55TapTap\u8d26\u53f7: ${profile.name}"
                AntiAddictionUIKit.startupWithTapTap(mainActivity, profile.openid)
                Toast.makeText(mainActivity, "\u5df2\u6210\u529f\u767b\u5f55TapTap\u8d26\u53f7", Toast.LENGTH_SHORT).show()
            }

            // A cancelled login ends the activity, so the user cannot go on without logging in.
            override fun onLoginCancel() {
                Toast.makeText(mainActivity, "\u5df2\u53d6\u6d88TapTap\u767b\u5f55", Toast.LENGTH_SHORT).show()
                mainActivity.finish()
            }

            override fun onLoginError(globalError: AccountGlobalError) {
                Toast.makeText(mainActivity, "TapTap\u767b\u5f55\u5931\u8d25: \u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u6216\u91cd\u8bd5", Toast.LENGTH_SHORT).show()
                mainActivity.finish()
            }
        })

        val antiSteup = 500
        val antiLogin = 1001
        val antiRequestError = 1200
        val antiRealName = 9002
        // Each code is checked on its own. antiSteup opens the dialog and antiLogin restarts
        // TapTap login. The request-error and real-name codes show a toast and then end the
        // activity. Any other code is ignored.
        val callback = AntiAddictionUICallback { code, msg ->
            if(code == antiSteup){
                loginDialog.show()
            }
            if(code == antiRequestError){
                Toast.makeText(mainActivity, "\u6570\u636e\u8bf7\u6c42\u5931\u8d25: \u68c0\u67e5\u5f53\u524d\u7f51\u7edc\u8fde\u63a5\u662f\u5426\u6b63\u5e38", Toast.LENGTH_SHORT).show()
                mainActivity.finish()
            }
            if(code == antiRealName){
                Toast.makeText(mainActivity, "\u5b9e\u540d\u8fc7\u7a0b\u4e2d\u70b9\u51fb\u4e86\u5173\u95ed\u5b9e\u540d\u7a97", Toast.LENGTH_SHORT).show()
                mainActivity.finish()
            }
            if(code == antiLogin){
                TapLoginHelper.startTapLogin(mainActivity, "public_profile")
            }
        }

        // Anti-addiction settings use the same client id as the login init, show the
        // switch-account option and use age ranges.
        val config  = Config.Builder()
            .withClientId("YOUR_TAPTAP_CLIENT_ID")
            .showSwitchAccount(true)
            .useAgeRange(true)
            .build()
        AntiAddictionUIKit.init( mainActivity, config )
        AntiAddictionUIKit.setAntiAddictionCallback(callback)
    }

}
