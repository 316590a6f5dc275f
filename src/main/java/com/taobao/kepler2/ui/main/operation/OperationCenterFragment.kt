/*
 * Shows the operation center page. After the base fragment finishes its view setup, it reads a
 * bundled JSON asset, flattens that asset's tree of typed objects into a list of item data and
 * hands the list to the adapter. Parsing walks nested items depth-first, so children follow their
 * parent in the list, and a module title that has an items array is closed by a bottom item.
 * Tapping the avatar opens the avatar screen.
 */
package com.taobao.kepler2.ui.main.operation

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.operation.item.BaseItemData
import app.operation.item.BaseItemFactory
import com.alibaba.fastjson2.JSONArray
import com.alibaba.fastjson2.JSONObject
import com.taobao.kepler.R
import com.taobao.kepler.databinding.FragmentOperationCenterBinding
import com.taobao.kepler2.avatar.AvatarMainActivity
import com.taobao.kepler2.common.base.BaseFragment
import com.taobao.kepler2.ui.main.operation.itemview.ItemType
import java.util.LinkedList
import statusbar.StatusBarHelper
import android.text.TextUtils as TextUtil

class OperationCenterFragment : BaseFragment<FragmentOperationCenterBinding>() {

    private var recyclerView: RecyclerView? = null
    private var avatarImageView: View? = null

    val pageName: String
        get() = "operation_center"

    /**
     * 开启沉浸式状态栏
     */
    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun initImmersionBar() {
        StatusBarHelper.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true).init()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_operation_center
    }

    override fun initViewFinish() {
        initView()
    }

    /**
     * 初始化控件
     */
    fun initView() {
        // This runs from initViewFinish, after the base fragment has set up mViewBinding.
        recyclerView = mViewBinding.itemListRecyclerView
        avatarImageView = mViewBinding.avatarImageView
        avatarImageView?.setOnClickListener { onAvatarClick(it) }


        // 读取分析数据、处理结果
        val jsonString = readAsset("testData2.json")
        val list = mutableListOf<BaseItemData>()
        // If parsing fails, runCatching yields null and the adapter gets an empty list; elements
        // that are not objects are skipped.
        runCatching { JSONArray.parseArray(jsonString) }.getOrNull()?.forEach { item ->
            if (item is JSONObject)
                parseData(item, list)
        }
        recyclerView?.adapter = OperationPageAdapter(list)
    }


    private fun onAvatarClick(view: View) {
        val intent = Intent(requireContext(), AvatarMainActivity::class.java)
        startActivity(intent)
    }

    /**
     * Reads the asset into one buffer sized by available() and decodes it as UTF-8. On any
     * exception it returns the text {} instead of throwing.
     */
    fun readAsset(fileName: String): String {
        try {
            val inputStream = requireContext().assets.open(
                fileName
            )
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            val jsonString = String(buffer, charset("UTF-8"))
            return jsonString;
        } catch (e: Exception) {
            e.printStackTrace();
        }
        return "{}"
    }


    /**
     * Appends to result in pre-order and returns the same list, so callers can pass one list
     * through every nested call.
     */
    fun parseData(jsonObj: JSONObject, result: MutableList<BaseItemData>): MutableList<BaseItemData> {
        try {
            // 使用队列来模拟递归
            val queue = LinkedList<JSONObject>()
            // The queue only ever holds the object passed in, because children are handled by
            // nested calls rather than being queued.
            queue.add(jsonObj)

            while (queue.isNotEmpty()) {
                val currentJsonObj = queue.poll()!!
                val type = currentJsonObj.getString("type")

                // An object with no type is skipped together with all of its children.
                if (TextUtil.isEmpty(type)) {
                    continue
                }

                // 创建数据、存储
                BaseItemFactory.createBaseItemData(type!!, currentJsonObj)?.let {
                    result.add(it)
                }

                val items = currentJsonObj.getJSONArray("items")
                if (items != null) {
                    // 递归解析子元素
                    items.forEach { item ->
                        if (item is JSONObject) {
                            parseData(item, result)
                        }
                    }
                    // 子元素处理完毕后，根据类型添加 bottom 数据
                    if (type == ItemType.MODULE_TITLE.key) {
                        result.add(BaseItemData(ItemType.MODULE_BOTTOM.key))
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
}
