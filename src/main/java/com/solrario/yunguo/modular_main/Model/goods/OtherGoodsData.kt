package com.solrario.yunguo.modular_main.Model.goods

/**
 * Every field is a String, including prices, quantities and yes/no flags, so callers must parse
 * them before doing arithmetic or comparisons.
 */
data class OtherGoodsData(
        var custom_unit_name: String,//单位名称

        var custom_unit_number: String,//单位数量

        var custom_cost_price: String,//成本价格
        var custom_sale_price: String,//售价
        var custom_vip_price: String,//会员价格
        var custom_distribution_type: String,//提成类型
        var custom_distribution_value: String,//提成值


        var custom_barcode: String,//自定义条码
        var custom_is_weigh: String,//称重
        var custom_is_price_revision: String,//是否允许修改价格
        var custom_is_price_discount: String,//是否允许打折
        var custom_unit: String//单位id
) {
    /**
     * Properties in the class body are left out of equals, hashCode, copy and toString.
     */
    var custom_unit_number_name: String? = null//单位数量单位
    /**
     * This starts as an empty string, while custom_unit_number_name starts as null.
     */
    var custom_distribution_type_name: String? = ""//提成类型
    var custom_cate_unit: Int? = 0//单位分类
}
