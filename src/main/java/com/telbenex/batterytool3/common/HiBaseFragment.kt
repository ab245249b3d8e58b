/*
 * Base fragment whose subclasses supply the ViewBinding that becomes the fragment's view. It wraps
 * the attach context through LanguagesManager. When destroyed, it removes its observers from the
 * "bleconnetseivce" bus channel. It also offers toast helpers that skip empty messages.
 */
package com.telbenex.batterytool3.common

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.telbenex.batterytool3.ble.BleConnetDeviceParams
import org.devio.hi.library.language.LanguagesManager
import org.devio.hi.library.util.LiveDataNoLifeCyleBus

abstract class HiBaseFragment<VB : ViewBinding>:Fragment() {
    private var _binding:VB?=null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    val binding get() = _binding!!
    protected var layoutView: View?=null

    // 抽象方法：子类实现时通过ViewBinding.inflate() 加载视图
    abstract fun inflateBinding(inflater: LayoutInflater,container: ViewGroup?):VB
    abstract fun getLayoutId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflateBinding(inflater, container)
        return binding.root
    }


    override fun onAttach(context: Context) {
        val nContext=LanguagesManager.attach(context)
        // The superclass receives the context returned by LanguagesManager, not the original one.
        super.onAttach(nContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the observers that this fragment registered as owner on that channel.
        LiveDataNoLifeCyleBus.get().with(
            "bleconnetseivce",
            BleConnetDeviceParams::class.java).removeObservers(this)
    }

    /**
     * True only while the fragment is not being removed, not detached, and still has an activity.
     */
    fun isAlive() = !isRemoving  && !isDetached && activity != null


    fun showToast(message: String?){
        // Null and empty messages show nothing.
        if(!TextUtils.isEmpty(message)){
            Toast.makeText(context,message,Toast.LENGTH_SHORT).show()
        }
    }

    fun showToast(mContext:Activity,message: String?){
        if(!TextUtils.isEmpty(message)){
            Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show()
        }
    }
}
