/*
 * Loads a three-level province, city and area list from province.json and resolves stored value
 * codes against it. Construction posts a load message, and the handler starts one background
 * thread running initJsonData. That thread fills the three parallel option lists and posts success
 * back, where getProvince maps provinceValue, cityValue and areaValue to positions and names, and
 * isLoaded becomes true. The lists are written on the worker thread and read on the handler's
 * thread, so readers should wait for isLoaded.
 */
package com.solrario.yunguo.Utils

import android.content.Context
import android.os.Handler
import android.os.Message

import com.google.gson.Gson
import com.solrario.yunguo.modular_main.Model.province.AreaModel
import com.solrario.yunguo.modular_main.Model.province.CityModel
import com.solrario.yunguo.modular_main.Model.province.ProvinceModel

import java.util.ArrayList

import org.json.JSONArray

class PickAddressUtil(val mContext: Context) {
    var areaPosition = 0
    var cityPosition = 0
    var isLoaded = false
    var provincePosition = 0

    var thread: Thread? = null
    var options1Items: List<ProvinceModel> = ArrayList()
    /**
     * options2Items[i] holds the cities of options1Items[i], and options3Items[i][c] holds the
     * areas of city c in that province.
     */
    val options2Items: MutableList<ArrayList<CityModel>> = ArrayList()
    val options3Items: MutableList<ArrayList<ArrayList<AreaModel>>> = ArrayList()

    var provinceName = ""
    var cityName = ""
    var areaName = ""

    var provinceValue = ""
    var cityValue = ""
    var areaValue = ""

    val MSG_LOAD_DATA = 0x0001
    val MSG_LOAD_SUCCESS = 0x0002
    val MSG_LOAD_FAILED = 0x0003

    /**
     * 解析数据
     */
    private val mHandler: Handler = object : Handler() {
        // The no-argument Handler binds to the Looper of the thread that constructs this object,
        // so construction needs a Looper thread, and every branch here runs on it.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_LOAD_DATA -> {
                    if (thread == null) { //如果已创建就不再重新创建子线程了

                        thread = Thread(Runnable { initJsonData() })
                        thread!!.start()
                    }
                }
                MSG_LOAD_SUCCESS -> {
                    getProvince()
                    isLoaded = true
                }
                // Nothing happens here, and because initJsonData still posts success after a parse
                // error, getProvince then runs on whatever was parsed.
                MSG_LOAD_FAILED -> {
                }
            }
        }
    }

    init {

        mHandler.sendEmptyMessage(MSG_LOAD_DATA)
    }

    fun initJsonData() { // Parse JSON data from JSON to bean.
        val jsonData =
            GetJsonDataUtil().getJson(mContext, "province.json") //Get json datas from Local json file

        val jsonBean = parseData(jsonData)

        options1Items = jsonBean
        for (i in jsonBean.indices) { // Traversal Province colection
            val cityList = ArrayList<CityModel>() // City list of the province
            val province_AreaList =
                ArrayList<ArrayList<AreaModel>>() //Arealist lists in province
            for (c in 0 until jsonBean[i].children.size) { //Traversal of cities under the province
                cityList.add((jsonBean[i].children[c] as CityModel))


                val city_AreaList = ArrayList<AreaModel>() //The area database of the city

                city_AreaList.addAll((jsonBean[i].children[c] as CityModel).children)


                province_AreaList.add(city_AreaList) //Collection of districts under the province
            }

            options2Items.add(cityList)

            options3Items.add(province_AreaList) //添加地区数据
        }

        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS)
    }

    private fun parseData(result: String): ArrayList<ProvinceModel> { //Analytic data
        var detail = ArrayList<ProvinceModel>()
        try {
            val data = JSONArray(result)
            val gson = Gson()
            for (i in 0 until data.length()) {
                val entity: ProvinceModel =
                    gson.fromJson(data.optJSONObject(i).toString(), ProvinceModel::class.java)
                detail.add(entity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Entries parsed before the error stay in the returned list.
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED)
        }
        return detail
    }

    fun getProvince() {
        // The value codes must be set before the success message arrives, or getProvince must be
        // called again, for positions to resolve; an empty provinceValue changes nothing.
        if (options1Items.isNotEmpty() && provinceValue.length > 0) {
            for (i in options1Items.indices) {
                val model = options1Items[i]
                if (model.value == provinceValue) {
                    provincePosition = i
                    provinceName = model.text
                    // Cities are searched only in the matched province and areas only in the
                    // matched city; a code with no match keeps its previous position and name,
                    // which start as 0 and "".
                    for (j in model.children.indices) {
                        val temp = model.children[j] as CityModel
                        if (temp.value == cityValue) {
                            cityPosition = j
                            cityName = temp.text
                            for (k in temp.children.indices) {
                                val templevel = temp.children[k] as AreaModel
                                if (templevel.value == areaValue) {
                                    areaPosition = k
                                    areaName = templevel.text
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun diasFinis() {
        // A null token removes every queued message and callback, but it does not stop a loader
        // thread that is already running.
        mHandler.removeCallbacksAndMessages(null)
    }

}
