/*
 * Shows a list of delete options for stored battery test data and, once the user confirms in a
 * dialog, clears the chosen records through four view models. onCreate fills the row labels in
 * initData and sets up the navigation bar in initView, then attaches the adapter and gets the view
 * models. The list click listener turns a row position into a Message whose arg1 carries the
 * choice. The handler then shows the confirmation dialog and runs the deletes on confirm. The
 * battery id is read from DataStoreUtils once in onCreate, and every delete call uses that value.
 */
package com.telbenex.batterytool3.activitys

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.telbenex.batterytool3.CommonUtils
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.adapter.DeleteSelectAdapter
import com.telbenex.batterytool3.common.HiBaseActivity
import com.telbenex.batterytool3.view.CommonDialog
import com.telbenex.batterytool3.view.SpringListView
import com.telbenex.batterytool3.viewmodel.ChargeTestViewModel
import com.telbenex.batterytool3.viewmodel.QucikTestDeleteModel
import com.telbenex.batterytool3.viewmodel.StandTestViewDeleteModel
import com.telbenex.batterytool3.viewmodel.StartTestDeleteViewModel

import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.HiRes
import org.devio.hi.ui.title.HiNavigationBar

@Route(path = "/telbenex/delete")
class DeleteDataActivity : HiBaseActivity() {
    private lateinit var listView: SpringListView
    private var adapter: DeleteSelectAdapter? = null
    /**
     * Row labels given to the adapter; initData must fill them before DeleteSelectAdapter is built
     * in onCreate, or the lateinit access throws.
     */
    private lateinit var mData: ArrayList<String>

    var mStartTestDeleteViewModel: StartTestDeleteViewModel? = null
    var mChargeTestViewModel: ChargeTestViewModel? = null
    var mStandTestViewDeleteModel: StandTestViewDeleteModel? = null
    private var mQucikTestDeleteModel: QucikTestDeleteModel? = null
    /**
     * Id of the selected battery, or -1 when none is stored; every delete call receives this
     * value.
     */
    var batteryid = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.deletedata_language_layout2)
        listView = findViewById(R.id.spring_listview)
        val mContext: Context = this
        // DataStoreUtils is initialised with this context before getSyncData reads
        // select_batteryid further down.
        DataStoreUtils.init(mContext)
        initData()
        initView()
        adapter = DeleteSelectAdapter(mContext, mData)
        // ViewModelProvider(this) scopes each model to this activity, so these are the same
        // instances the handler's dialog later calls.
        mStandTestViewDeleteModel = ViewModelProvider(this).get(
            StandTestViewDeleteModel::class.java
        )
        mQucikTestDeleteModel = ViewModelProvider(this).get(
            QucikTestDeleteModel::class.java
        )
        mStartTestDeleteViewModel = ViewModelProvider(this).get(
            StartTestDeleteViewModel::class.java
        )
        mChargeTestViewModel = ViewModelProvider(this).get(
            ChargeTestViewModel::class.java
        )
        listView.setAdapter(adapter)
        // The stored value is cast to Int; when the key is missing the default -1 comes back, and
        // that blocks option 1 below.
        batteryid = DataStoreUtils.getSyncData("select_batteryid", -1) as Int
        // Positions 1 to 5 are copied into arg1 unchanged, so a tap at position 3 sends what=1,
        // arg1=3; any other position sends nothing.
        listView.setOnItemClickListener { _, _, position, _ ->
            val message = Message()
            message.what = 1
            when (position) {
                1 -> {
                    // Only position 1 stops when no battery is selected; positions 2 to 5 go on
                    // and pass batteryid even when it is -1.
                    if (batteryid == -1) {
                        Toast.makeText(
                            this@DeleteDataActivity, getString(R.string.stand_select_battery),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnItemClickListener
                    }
                    message.arg1 = 1
                    handler.sendMessage(message)
                }
                2 -> {
                    message.arg1 = 2
                    handler.sendMessage(message)
                }
                3 -> {
                    message.arg1 = 3
                    handler.sendMessage(message)
                }
                4 -> {
                    message.arg1 = 4
                    handler.sendMessage(message)
                }
                5 -> {
                    message.arg1 = 5
                    handler.sendMessage(message)
                }
            }
        }
    }

    /**
     * Handles the messages posted by the list listener on the looper of the thread that created
     * the activity, so the dialog is built from a queued message rather than inside the click
     * callback.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                val arg1 = msg.arg1
                // A new dialog is made for each message, and arg1 is kept in a local so the
                // confirm callback still knows which option was picked.
                val dialog = CommonDialog(this@DeleteDataActivity)
                dialog.setTitle(this@DeleteDataActivity.resources.getString(R.string.charge_title))
                    .setMessage("" + this@DeleteDataActivity.resources.getString(R.string.str_message_1))
                    .setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                        override fun onPositiveClick() {
                            // Case 5 runs the deletes of cases 1 to 4 in that same order; the
                            // success toast follows as soon as the calls return, and nothing here
                            // checks their outcome.
                            when (arg1) {
                                1 -> mStandTestViewDeleteModel?.deleteAll(batteryid)
                                2 -> mStartTestDeleteViewModel?.deleteWaveAll(
                                    batteryid
                                )
                                3 -> mStartTestDeleteViewModel?.deleteAll(batteryid)
                                4 -> mChargeTestViewModel?.deleteAll(batteryid)
                                5 -> {
                                    mStandTestViewDeleteModel?.deleteAll(batteryid)
                                    mStartTestDeleteViewModel?.deleteWaveAll(
                                        batteryid
                                    )
                                    mStartTestDeleteViewModel?.deleteAll(batteryid)
                                    mChargeTestViewModel?.deleteAll(batteryid)
                                }
                            }
                            Toast.makeText(
                                this@DeleteDataActivity,
                                this@DeleteDataActivity.getString(R.string.str_message_2),
                                Toast.LENGTH_SHORT
                            ).show()
                            dialog.dismiss()
                        }

                        override fun onNegtiveClick() {
                            dialog.dismiss()
                        }

                    })
                    .show()
                // The font size, hidden progress bar and red confirm button are set on this dialog
                // instance after show() has been called.
                dialog.messageTv.setTextSize(18f)
                dialog.progressBar1.setVisibility(View.GONE)
                dialog.positiveBn.setBackgroundDrawable(this@DeleteDataActivity.resources.getDrawable(R.drawable.change_color_red))
            }
        }
    }

    /**
     * Gives the bar a white background, a black title and a back icon that finishes the activity,
     * then passes the root layout and the list to CommonUtils.setScreenAdaptation.
     */
    private fun initView() {
        val navigationBar = findViewById<HiNavigationBar>(R.id.nav_bar)
        navigationBar.setBackgroundColor(HiRes.getColor(R.color.white))
        val string = getString(R.string.str_delete_data)
        navigationBar.setTitle(string)
        navigationBar.setTitleColor(HiRes.getColor(R.color.black))
        var drawable: Drawable = resources.getDrawable(R.mipmap.nav_back)
        navigationBar.addLeftImageView(drawable, R.id.nav_bar_title)
            .setOnClickListener { view: View? -> finish() }
        CommonUtils.setScreenAdaptation(findViewById(R.id.linear), findViewById(R.id.spring_listview))
    }

    /**
     * Five labels in display order; the adapter shows them by index.
     */
    private fun initData() {
        mData = ArrayList()
        mData.add(getString(R.string.str_delete_data1))
        mData.add(getString(R.string.clear_wave_test))
        mData.add(getString(R.string.str_delete_data3))
        mData.add(getString(R.string.str_delete_data4))
        mData.add(getString(R.string.str_delete_data5))
    }
}
