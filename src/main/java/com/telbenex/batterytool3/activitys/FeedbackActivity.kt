/*
 * Collects an email address and a problem description, checks them on submit, and sends them with
 * a timestamp signature to a feedback endpoint built by ApiFactory. initViews finds the fields and
 * sets up the navigation bar and the submit listener. onClick runs the input checks in order,
 * shows a loading dialog, and enqueues the request. Its callback closes that dialog and reports
 * the result in a toast. A response code of 100 counts as success and clears both fields; any
 * other code or a failed call shows the same error text.
 */
package com.telbenex.batterytool3.activitys

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Route
import com.telbenex.batterytool3.CommonUtils
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.SDcardUtils
import com.telbenex.batterytool3.api.ResponseData
import com.telbenex.batterytool3.common.HiBaseActivity
import com.telbenex.batterytool3.view.IOSLoad

import java.util.Locale

import org.devio.`as`.proj.biz_login.api.FeedbackApi
import org.devio.`as`.proj.common.http.ApiFactory
import org.devio.hi.library.restful.HiCallback
import org.devio.hi.library.restful.HiResponse
import org.devio.hi.library.util.HiRes
import org.devio.hi.ui.title.HiNavigationBar

@Route(path = "/telbenex/feedback")
class FeedbackActivity : HiBaseActivity(), View.OnClickListener {
    /**
     * Nullable because they are assigned in initViews; onClick reads them through safe calls.
     */
    var et_mail: EditText? = null
    var et_suggest_problem: EditText? = null
    private lateinit var btn_submit: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_feedback)
        initViews()
        initListeners()
        initData()
    }

    private fun initViews() {
        btn_submit = findViewById(R.id.btn_submit)
        var navigationBar = findViewById<HiNavigationBar>(R.id.nav_bar)
        navigationBar.setBackgroundColor(HiRes.getColor(R.color.white))
        et_mail = findViewById(R.id.et_mail)
        et_suggest_problem = findViewById(R.id.et_suggest_problem)
        val string = getString(R.string.set_setting_question)
        navigationBar.setTitle(string)
        navigationBar.setTitleColor(HiRes.getColor(R.color.black))
        val drawable: Drawable = resources.getDrawable(R.mipmap.nav_back)
        val addLeftImageView = navigationBar.addLeftImageView(drawable, R.id.nav_bar_title)
        addLeftImageView.setOnClickListener { finish() }
        btn_submit.setOnClickListener(this)
        // Only the feedback root layout is adapted; the second view argument is null.
        CommonUtils.setScreenAdaptation(findViewById(R.id.llFeedback),null)
    }

    private fun initListeners() {
        btn_submit.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btn_submit) {
            // Timestamp in milliseconds as a string; the same ts is both sent as a parameter and
            // placed inside the signed text.
            val ts = "" + System.currentTimeMillis()
            // Request signature: md5(key + timestamp + key)
            var md5Value = "YOUR_MD5_KEY" + ts + "YOUR_MD5_KEY"
            // The MD5 hex digest is lowercased with the default locale before it is sent.
            md5Value = SDcardUtils.getMd5Value(md5Value).lowercase(
                Locale.getDefault()
            )
            val email = et_mail?.text?.toString()
            val content = et_suggest_problem?.text?.toString()
            // The empty checks use trim, so input made only of whitespace counts as empty; a null
            // field skips the check, because null never equals the empty string.
            if ("" == email?.trim()) {
                Toast.makeText(
                    this, getString(R.string.str_feedback_4),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            if ("" == content?.trim()) {
                Toast.makeText(
                    this, getString(R.string.str_feedback_5),
                    Toast.LENGTH_SHORT
                )
                    .show()
                return
            }
            // The length counts untrimmed characters, so "abc" followed by seven spaces (10
            // characters) passes this check.
            if (content?.length!! < 10) {
                Toast.makeText(
                    this, getString(R.string.str_feedback_7),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            // The loading dialog is shown before the call, and both callbacks close it with
            // IOSLoad.cancelDialog.
            IOSLoad.Builder(this).show()
            ApiFactory.create2(FeedbackApi::class.java).request(
                ts, md5Value, "1.6.9", "android", email!!, content!!
            )
                .enqueue(object : HiCallback<ResponseData> {
                    public override fun onSuccess(response: HiResponse<ResponseData>) {
                        IOSLoad.cancelDialog()
                        // When there is no raw data neither toast is shown; the loading dialog has
                        // already been closed.
                        if (response.getRawData() != null) {
                            if (100 == response.getCode()) {
                                Toast.makeText(
                                    this@FeedbackActivity,
                                    this@FeedbackActivity.getString(R.string.str_feedback_8),
                                    Toast.LENGTH_SHORT
                                ).show()
                                et_mail?.getText()?.clear()
                                et_suggest_problem?.getText()?.clear()
                            } else {
                                Toast.makeText(
                                    this@FeedbackActivity,
                                    this@FeedbackActivity.getString(R.string.str_feedback_9),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }

                    // Any failure of the call shows the same failure text as a response code other
                    // than 100, and the fields keep their contents.
                    public override fun onFailed(throwable: Throwable) {
                        IOSLoad.cancelDialog()
                        Toast.makeText(
                            this@FeedbackActivity,
                            this@FeedbackActivity.getString(R.string.str_feedback_9),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
        }
    }

    private fun initData() {
    }
}
