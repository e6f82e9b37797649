/*
 * Holds a server reply made of a status code, a message, a seller id and a list of DataBean person
 * records. The wrapper keeps its fields private behind getters and setters. The setters take
 * non-null values, but the fields stay null until they are set. Each record exposes public
 * nullable properties, and most of them are strings, even the yes/no flags and counts. Records are
 * Serializable, so they can be passed inside an Intent or Bundle.
 */
package com.solrario.yunguo.modular_main.Model.distribution

import java.io.Serializable

class PayPersonModel {
    private var msg: String? = null
    /**
     * Unlike the other wrapper fields, state is public and reads 0 until a value is written.
     */
    public var state: Int = 0
    private var seller_id: String? = null
    private var data: List<DataBean>? = null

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

    fun getData(): List<DataBean>? {
        return data
    }

    fun setData(data: List<DataBean>) {
        this.data = data
    }

    class DataBean: Serializable {
        /**
         * A nullable Boolean that starts at false, so code reading it must handle null as well as
         * true and false.
         */
        public var isSelect: Boolean? = false

        public var seller_id: String? = null
        public var user_id: String? = null
        public var openid: String? = null
        public var is_lock: String? = null
        public var mobile_no: String? = null
        public var email_address: String? = null
        public var create_uid: String? = null
        public var create_time: String? = null
        public var is_deleted: String? = null

        public var employee_id: String? = null
        public var employee_name: String? = null
        public var is_manager: String? = null
        public var is_cashier: String? = null
        public var account_pwd: String? = null
        public var is_check: String? = null
        public var is_personal: String? = null
        public var login_times: String? = null
        public var login_time: String? = null
        public var customer_service: String? = null
        public var nick_name: String? = null
        public var role_id: String? = null
        public var shop_name_str: String? = null
        public var role_name: String? = null
        public var is_notice: String? = null
    }
}
