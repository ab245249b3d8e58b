package org.devio.`as`.proj.biz_home.home

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.telbenex.batterytool3.CommonUtils
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.adapter.StandRecyclerViewAdapterDelete
import com.telbenex.batterytool3.bean.StandTestBean
import com.telbenex.batterytool3.ble.BleConnetDeviceParams
import com.telbenex.batterytool3.callback.OnButtonClickListener
import com.telbenex.batterytool3.common.HiBaseFragment
import com.telbenex.batterytool3.databinding.FragmentStandTestBinding
import com.telbenex.batterytool3.fragment.ShowEnjoyDialogFragment
import com.telbenex.batterytool3.fragment.WriteandNotifyCallBack
import com.telbenex.batterytool3.view.GlobalDialogManager3
import com.telbenex.batterytool3.viewmodel.NewBatteryViewModel
import com.telbenex.batterytool3.viewmodel.StandTestViewDeleteModel
import com.rmondjone.xrecyclerview.XRecyclerView
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataBus
import org.devio.hi.library.util.LiveDataNoLifeCyleBus

class StandTestDeleteFragment : HiBaseFragment<FragmentStandTestBinding>(), XRecyclerView.LoadingListener,
	OnButtonClickListener<StandTestBean>, WriteandNotifyCallBack,
	View.OnClickListener, ShowEnjoyDialogFragment.EnsureListener {
	private var emptyView: ConstraintLayout? = null

	var mStandTestViewViewDeleteModel: StandTestViewDeleteModel? = null

	var mHits: LongArray? = null

	var adapter: StandRecyclerViewAdapterDelete? = null
	private val manager3: GlobalDialogManager3? = GlobalDialogManager3.getInstance()
	internal var recyclerView: XRecyclerView? = null
	lateinit var currentdatalist: ArrayList<StandTestBean>

	private var mNewBatteryViewModel: NewBatteryViewModel? = null
	private var batteryid = 0
	private var nar_title: String? = null

	fun initData() {
		if (DataStoreUtils.getSyncData("first_start",true)!!) {
			mNewBatteryViewModel = ViewModelProvider(this).get(
				NewBatteryViewModel::class.java
			)
			mNewBatteryViewModel!!.allWords.observe(
				viewLifecycleOwner
			) { batteryinfolistbeen ->
				val select_batterytitle: String =
					DataStoreUtils.getSyncData("select_batterytitle", getString(R.string.stand_select_battery)) as String

				// A multi-select title is "type/standard/value". list[0] is a key into the map
				// below, list[1] is the standard, and list[2] is the value.
				if (select_batterytitle.contains("/")) {//有多选的情况

					val hashMap: HashMap<String, String> = HashMap()
					hashMap.put("5", getString(R.string.quick_dianchiselect_motuoche))
					hashMap.put("0", getString(R.string.quick_dianchiselect_putong))
					hashMap.put("3", getString(R.string.quick_dianchiselect_agmpb))
					hashMap.put("2", getString(R.string.quick_dianchiselect_agmjl))
					hashMap.put("1", getString(R.string.quick_dianchiselect_gel))
					hashMap.put("4", getString(R.string.quick_liselect))
					hashMap.put("6", getString(R.string.efb_str))
					val list = select_batterytitle.split("/")
					val s1 = hashMap[list[0]]

					// For JIS the title shows the model found by looking up list[2], not the raw
					// value.
					if ("JIS" == list[1]) {
						setNar_title(s1 + "/" + list[1] + "/" + getStrings(list))
					} else {
						setNar_title(s1 + "/" + list[1] + "/" + list[2])
					}


				} else {
					setNar_title(select_batterytitle)
				}
				binding.navBarStand.setTitle(getNar_title()!!)

			}
			manager3?.show(activity?.fragmentManager)
			// Cleared after the first run so this branch and its dialog run only once.
			DataStoreUtils.putSyncData("first_start",false)
		} else {
			DataStoreUtils.getSyncData("tongyi",true)
			Handler(Looper.getMainLooper()).postDelayed({
				checkPermissions()
			}, 300)
		}
		binding.navBarStand.setOnClickListener(
			View.OnClickListener {
				if (mHits == null) {
					mHits = LongArray(2)
				}
				//1秒内连续点击两次，列表滚动到顶部
				System.arraycopy(mHits!!, 1, mHits!!, 0, mHits!!.size - 1)
				mHits!![mHits!!.size - 1] = SystemClock.uptimeMillis()
				// The oldest tap being within 1000 ms means two taps in a second. Resetting to
				// null stops a third tap from counting again.
				if (SystemClock.uptimeMillis() - mHits!![0] <= 1000) {
					mHits = null
					if (adapter?.mDatas?.size!! > 0) {
						CommonUtils.smoothMoveToPosition(recyclerView as RecyclerView, 0)
						Log.i("data", "22222222")
					}
				}
			}
		)
		binding.navBarStand.getTitle().setOnClickListener(View.OnClickListener {
			showRlMenuView()
		})
		// Read as Number and converted, so any stored numeric type works. The default -1 means no
		// battery is selected.
		batteryid = (DataStoreUtils.getSyncData("select_batteryid",-1) as Number).toInt()
		// Guards against adding a second observer when initData runs again. The list is cleared
		// only on this first registration.
		if (!mStandTestViewViewDeleteModel!!.getAllWords().hasObservers()) {
			currentdatalist.clear()
			adapter!!.notifyDataSetChanged(currentdatalist)
			mStandTestViewViewDeleteModel!!.getAllWords().observe(viewLifecycleOwner) { list ->
				if (list.size == 0) {
					currentdatalist.clear()
					val str = DataStoreUtils.getSyncData("select_batterytitle",getString(R.string.stand_select_battery)) as String
					val s3: String
					if (str.contains("/")) {
						//说明有多选的情况
						val s2 = str.split("/")
						s3 = s2[1]

					} else {
						s3 = "CCA"
					}
					val energytest = StandTestBean(
						0, getBatteryid(), "", "0", "-1", "0",
						"0", "0", "0", s3, "0"
					)
					currentdatalist.add(energytest)
					adapter!!.notifyDataSetChanged(currentdatalist)
				} else {
					setTotalList(list)
					initshouyeData()
				}
			}
		}
		emptyView?.setVisibility(View.GONE)
		recyclerView?.setVisibility(View.VISIBLE)
		adapter!!.notifyDataSetChanged(currentdatalist)
		recyclerView?.setPullRefreshEnabled(false)
	}

	//JIS型号与CCA值对照表，按CCA值(list[2])查找JIS型号
	fun getStrings(list: List<String>): String {
		// Flat comma-separated pairs: quoted model name, then its CCA value. The trailing newline
		// is removed by the trim in the lookup.
		val ss = "\"26A17\", 185,\"26A19\", 185,\"30A19\", 211,\"34A19\", 245,\"26B17\", 185,\"28B17\", 195,\"28B19\", 190,\"34B17\", 240,\"34B19\", 240,\"36B20\", 260,\"38B19\", 267,\"38B20\", 267,\"40B19\", 271,\"42B19\", 291,\"44B19\", 311,\"44B20\", 301,\"46B24\", 297,\"50B24\", 326,\"55B24\", 377,\"60B24\", 400,\"65B24\", 427,\"32C24\", 195,\"48D26\", 252,\"50D20\", 313,\"55D23\", 323,\"55D26\", 291,\"65D23\", 378,\"65D26\", 377,\"65D31\", 344,\"70D23\", 427,\"75D23\", 468,\"75D26\", 450,\"75D31\", 388,\"80D23\", 500,\"80D26\", 490,\"85D23\", 532,\"85D26\", 527,\"90D26\", 562,\"95D31\", 567,\"105D31\", 659,\"110D26\", 460,\"115D31\", 740,\"95E41\", 476,\"100E41\", 507,\"105E41\", 542,\"110E41\", 579,\"115E41\", 616,\"120E41\", 641,\"130E41\", 689,\"115F51\", 575,\"130F51\", 689,\"145F51\", 737,\"150F51\", 770,\"170F51\", 945,\"145G51\", 689,\"155G51\", 724,\"165G51\", 712,\"180G51\", 872,\"195G51\", 945,\"190H52\", 780,\"210H52\", 919,\"225H52\", 1006,\"245H52\", 1175,\"NS40Z\", 282,\"NS50Z\", 301,\"NS60Z\", 330,\"NS70Z\", 457,\"N100Z\", 562,\"N120Z\", 641,\"N150Z\", 764,\"N200Z\", 975,\"54801\", 360,\"55415\", 440,\"55530\", 378,\"55566\", 457,\"56093\", 480,\"56318\", 503,\"56618\", 551,\"56620\", 551,\"57069\", 641,\"58500\", 503,\"58815\", 668\n"
			.split(",").toTypedArray()
		// Steps by 2 so ss[i] is always a name and ss[i + 1] its value. The first exact match
		// wins.
		for (i in 0 until ss.size step 2) {
			val s = ss[i].replace("\"", "").trim { it <= ' ' }
			// Compares as strings, so list[2] must be written exactly as the table writes the
			// number.
			if (ss[i + 1].trim { it <= ' ' } == list[2]) {
				return s
			}
		}
		// No match gives an empty model, so the nav title then ends with "/".
		return ""
	}

	/**
	 * Observers owned by this fragment are removed here before super.onDestroy() runs.
	 */
	override fun onDestroy() {
		LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java).removeObservers(this)
		LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).removeObservers(this)
		LiveDataNoLifeCyleBus.get().with("dialogshow", String::class.java).removeObservers(this)
		LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java).removeObservers(this)
		LiveDataBus.get().with("connectnotify2", String::class.java).removeObservers(this)
		if (mNewBatteryViewModel != null) {
			mNewBatteryViewModel!!.allWords?.removeObservers(this)
		}
		mStandTestViewViewDeleteModel!!.getAllWords()?.removeObservers(this)
		super.onDestroy()
	}
}
