package com.solrario.yunguo.modular_main.Model.recon

class ReconciliationStoreModel {

    var state: Int = 0
    /**
     * Private with explicit getter and setter; setters accept only non-null values, while getters
     * may still return null.
     */
    private var data: DataBean? = null
    private var msg: String? = null
    private var seller_id: String? = null

    fun getData(): DataBean? {
        return data
    }

    fun setData(data: DataBean) {
        this.data = data
    }

    fun getMsg(): String? {
        return msg
    }

    fun setMsg(msg: String) {
        this.msg = msg
    }

    fun getSeller_id(): String? {
        return seller_id
    }

    fun setSeller_id(seller_id: String) {
        this.seller_id = seller_id
    }

    class DataBean {

        var data_list: List<DataListBean>? = null
        /**
         * Totals row reuses the per-store shape, so its default shop name labels it as all stores.
         */
        var data_count: DataListBean? = null

        class DataListBean {

            var shop_name = "所有门店"
            /**
             * Figures are strings defaulting to "0", so a missing field still yields a displayable
             * value.
             */
            var jiaobanyingjiao = "0"
            var jiaobanshijiao = "0"
            var recharge_price = "0"
            var spend_price = "0"
            var xitongshixiao = "0"
            var mendianshixiao = "0"
            var xitongyingshou = "0"
            var mendianyingshou = "0"
            var xiaoshouchengben = "0"
            var guazhangjine_md = "0"
            var guazhangjine_gs = "0"
            var guazhang_shoukuan_md = "0"
            var guazhang_shoukuan_gs = "0"

        }
    }
}
