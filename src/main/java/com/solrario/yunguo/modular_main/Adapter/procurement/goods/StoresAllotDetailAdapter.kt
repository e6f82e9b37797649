/*
 * Binds a list of GoodsUnitModel rows into item_stores_allot_detail views, showing each goods
 * name, its box and sku quantities and unit prices, and line totals computed from them. The mode
 * field type decides how each row behaves: modes 1, 3 and 4 make the pay amount display-only, and
 * mode 4 also forwards row clicks. Mode 2 makes the pay amount editable, filters its input through
 * a TextWatcher that writes pay_price back into the model, and shows supplier and payer labels.
 * Clicks go to one OnClickCustomerListener with a code whose meaning depends on the mode. The
 * caller sets list, type and the listener before rows bind.
 */
package com.solrario.yunguo.modular_main.Adapter.procurement.goods

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrario.yunguo.R
import com.solrario.yunguo.Utils.FmtMicrometer
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel

//门店调拨中的采购配货中的商品
class StoresAllotDetailAdapter(private val context: Context) : RecyclerView.Adapter<StoresAllotDetailAdapter.ViewHolder>() {
    /**
     * Backing rows, read by position; binding also writes pay_price into these same objects, so
     * the caller sees edits there. RecyclerView only rebinds after a notify call.
     */
    var list = mutableListOf<GoodsUnitModel>()
    //1=门店调拨2=采购入库3盘点4采购配货5员工申领
    var type: Int? = 1

    /**
     * Keeps a single listener; a later call replaces the earlier one.
     */
    fun setCustomerListener(listener: OnClickCustomerListener) {
        customerListener = listener
    }

    /**
     * Stays null until set, and the ?. calls below then drop clicks silently.
     */
    private var customerListener: OnClickCustomerListener? = null

    /**
     * The type argument is a click code, not the adapter mode. In mode 4, 2 is ll_gys and 1 is the
     * row or a quantity/price field. In mode 2, 1 is ll_gys, 2 is the payer label and 3 is a
     * quantity/price field.
     */
    interface OnClickCustomerListener {
        fun onClickListener(data: GoodsUnitModel, position: Int, type: Int)
    }


    /**
     * Looks up every view once per holder. The properties are non-null, so an id missing from the
     * layout throws when the holder is built.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_goods_name: TextView = itemView.findViewById(R.id.tv_goods_name)
        var tv_qty: TextView = itemView.findViewById(R.id.tv_qty)
        var ll_box: LinearLayout = itemView.findViewById(R.id.ll_box)
        var ll_gys: LinearLayout = itemView.findViewById(R.id.ll_gys)
        var tv_gys: TextView = itemView.findViewById(R.id.tv_gys)
        var iv_right: ImageView = itemView.findViewById(R.id.iv_right)
        var tv_box_type: TextView = itemView.findViewById(R.id.tv_box_type)
        var tv_box_y_number: TextView = itemView.findViewById(R.id.tv_box_y_number)
        var et_box_s_number: TextView = itemView.findViewById(R.id.et_box_s_number)
        var et_box_c_money: TextView = itemView.findViewById(R.id.et_box_c_money)
        var tv_box_c_total_price: TextView = itemView.findViewById(R.id.tv_box_c_total_price)
        var tv_sku_type: TextView = itemView.findViewById(R.id.tv_sku_type)
        var tv_sku_y_number: TextView = itemView.findViewById(R.id.tv_sku_y_number)
        var et_sku_s_number: TextView = itemView.findViewById(R.id.et_sku_s_number)
        var et_sku_c_money: TextView = itemView.findViewById(R.id.et_sku_c_money)
        var tv_sku_total_price: TextView = itemView.findViewById(R.id.tv_sku_total_price)
        var ll_layout: LinearLayout = itemView.findViewById(R.id.ll_layout)
        var et_pay_money: EditText = itemView.findViewById(R.id.et_pay_money)
        var tv_pay_person: TextView = itemView.findViewById(R.id.tv_pay_person)
        var ll_item: LinearLayout = itemView.findViewById(R.id.ll_item)
        var ll_layout_num: LinearLayout = itemView.findViewById(R.id.ll_layout_num)

        var ll_kc: LinearLayout = itemView.findViewById(R.id.ll_kc)
        var tv_box: TextView = itemView.findViewById(R.id.tv_box)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent is
        // passed only so the root gets its layout params.
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.item_stores_allot_detail, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val goodsListBean = list[position]
        holder.tv_goods_name?.text = goodsListBean.goods_name
        //礼箱数据，没有就隐藏
        holder.ll_box?.visibility = View.GONE
        // The box section is hidden first, so a reused view does not keep the previous row's box
        // data. It is shown only when box_unit_id is not "0" and box_unit_num is not zero.
        // Example: box_unit_num "2" and box_unit_price "12.5" give 25.0, which is passed to
        // fmtPriceTwoDecimal. Both strings must parse as numbers.
        if (goodsListBean.box_unit_id != "0" && goodsListBean.box_unit_num?.toDouble() != 0.0) {
            holder.ll_box?.visibility = View.VISIBLE
            holder.tv_box_type?.text = goodsListBean.box_unit_name
            holder.tv_box_y_number?.text = goodsListBean.box_unit_num
            holder.tv_box_c_total_price?.text = FmtMicrometer.fmtPriceTwoDecimal((goodsListBean.box_unit_num!!.toDouble() * goodsListBean.box_unit_price!!.toDouble()).toString())
        }
        holder.tv_sku_type?.text = goodsListBean.sku_unit_name
        holder.tv_sku_y_number?.text = goodsListBean.sku_unit_num
        // The box fields get their text even when the box section stays hidden.
        holder.et_box_s_number?.text = goodsListBean.box_unit_num
        holder.et_box_c_money?.text = goodsListBean.box_unit_price
        holder.et_sku_s_number?.text = goodsListBean.sku_unit_num
        holder.et_sku_c_money?.text = goodsListBean.sku_unit_price


        // Only an empty string takes the default; a null pay_price is left alone. The default is
        // written into the model, not just shown.
        if (goodsListBean.pay_price == "") {
            //默认设置为合计金额
            goodsListBean.pay_price = goodsListBean.count_price
        }

        // Example: sku_unit_num "3" and sku_unit_price "4.5" give 13.5 before formatting. Both
        // must be non-null numeric strings.
        holder.tv_sku_total_price?.text = FmtMicrometer.fmtPriceTwoDecimal((goodsListBean.sku_unit_num!!.toDouble() * goodsListBean.sku_unit_price!!.toDouble()).toString())

        //1=门店调拨2=采购入库3盘点4采购配货5员工申领
        if (type != null && type == 1 || type != null && type == 3 || type != null && type == 4) {
            holder.et_pay_money?.setCursorVisible(false)//设置光标不可见
            holder.et_pay_money?.isFocusable = false//无焦点
            holder.et_pay_money?.isFocusableInTouchMode = false//触摸时也得不到焦点
            holder.ll_layout?.visibility = View.GONE
            holder.ll_gys?.visibility = View.GONE
            // Only mode 4 wires row clicks here.
            if (type != null && type == 4) {
                holder.ll_gys?.visibility = View.VISIBLE
                holder.tv_gys?.text = "采购配货"
                holder.ll_gys?.setOnClickListener {
                    customerListener?.onClickListener(goodsListBean, position, 2)
                }
                holder.ll_item?.setOnClickListener {
                    customerListener?.onClickListener(goodsListBean, position, 1)
                }
                holder.ll_layout_num?.setOnClickListener {
                    customerListener?.onClickListener(goodsListBean, position, 1)
                }
                holder.et_sku_s_number?.setOnClickListener {
                    customerListener?.onClickListener(goodsListBean, position, 1)
                }
                holder.et_sku_c_money?.setOnClickListener {
                    customerListener?.onClickListener(goodsListBean, position, 1)
                }
                holder.et_box_s_number?.setOnClickListener {
                    customerListener?.onClickListener(goodsListBean, position, 1)
                }
                holder.et_box_c_money?.setOnClickListener {
                    customerListener?.onClickListener(goodsListBean, position, 1)
                }
            }
            // A white background and dark text mark the field as not editable, in contrast to the
            // mode 2 style.
            holder.et_pay_money?.background = context.resources.getDrawable(R.color.colorWhite)
            holder.et_pay_money?.setTextColor(context.resources.getColor(R.color.color1A1A1A))
        } else {
            // Only mode 2 has setup here; mode 5 and any other value get no mode-specific setup.
            if (type != null && type == 2) {
                holder.et_pay_money?.setCursorVisible(true)//设置光标可见
                holder.et_pay_money?.isFocusable = true//有焦点
                holder.et_pay_money?.isFocusableInTouchMode = true//触摸时可以得到焦点
                // A row is bound while its view is still detached, so the screen itself is asked
                // whether a field is being edited; only then does this row leave focus alone.
                if ((context as? Activity)?.currentFocus == null) {
                    holder.et_pay_money?.requestFocus()
                }

                holder.ll_gys?.visibility = View.VISIBLE
                holder.ll_layout?.visibility = View.VISIBLE
                holder.et_pay_money?.background = context.resources.getDrawable(R.drawable.shape_edittext_bg)
                holder.et_pay_money?.setTextColor(context.resources.getColor(R.color.color11CBC4))
                //2家右键需要清楚监听在设置监听
                holder.et_pay_money?.let {
                    // The tag holds the watcher added at the last bind of this view. Removing it
                    // first keeps that watcher, which still points at the earlier row's model,
                    // from firing on the setText below.
                    if (it.tag is TextWatcher) {
                        holder.et_pay_money?.removeTextChangedListener(holder.et_pay_money.tag as TextWatcher)
                    }
                }

                //edittext改变监听
                if (goodsListBean.pay_price == "") {
                    //默认设置为合计金额
                    goodsListBean.pay_price = goodsListBean.count_price
                }
                // The text is set after the old watcher is removed and before the new one is
                // added, so this write changes no model.
                holder.et_pay_money?.text = Editable.Factory.getInstance().newEditable(goodsListBean.pay_price)
                // Closes over this bind's goodsListBean, so edits go to the row shown now.
                val watcher: TextWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        //小数点后最多保留两位
                        if (s.toString().contains(".")) {
                            // Example: "12.345" has length 6 and its "." at index 2, so subValue
                            // is 3. That cuts it to "12.34", and setText runs this watcher again
                            // on the shorter text.
                            val subValue = s!!.length - 1 - s.toString().indexOf(".")
                            if (subValue > 2) {
                                val s = s.toString().subSequence(0, s.toString().indexOf(".") + 3)
                                holder?.et_pay_money?.setText(s)
                                holder?.et_pay_money?.setSelection(s.length)
                            }
                        }
                        //以小数点开头时补0
                        if (s.toString().trim().substring(0) == ".") {
                            val text = "0$s"
                            holder?.et_pay_money?.setText(text)
                            holder?.et_pay_money?.setSelection(2)
                        }
                        //以0开头且后面不是小数点时只保留0
                        if (s.toString().startsWith("0") && s.toString().trim().length > 1) {
                            if (s.toString().substring(1, 2) != ".") {
                                holder?.et_pay_money?.setText(s?.subSequence(0, 1))
                                holder?.et_pay_money?.setSelection(1)
                            }
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // An empty field or a lone "." leaves the previous pay_price in the model,
                        // so clearing the field does not clear the value.
                        // The field is read itself, as setText in onTextChanged may have replaced s.
                        val text = holder.et_pay_money?.text.toString().trim()
                        if (text != "" && text != ".") {
                            goodsListBean.pay_price = text
                        }
                    }
                }
                // Added after the text is set, so from here on only user edits and the watcher's
                // own rewrites reach pay_price.
                holder.et_pay_money?.addTextChangedListener(watcher)

                // Stored for the removal step at this view's next mode 2 bind.
                holder.et_pay_money?.tag = watcher
                // In this mode ll_gys sends code 1 and the payer label sends code 2, the reverse
                // of ll_gys's code in mode 4.
                holder.ll_gys?.setOnClickListener {
                    customerListener?.onClickListener(goodsListBean, position, 1)
                }
                holder.tv_pay_person?.setOnClickListener {
                    customerListener?.onClickListener(goodsListBean, position, 2)
                }
                // A null name shows the supplier prompt; an empty name shows as empty.
                if (goodsListBean.goods_customer_name == null) {
                    holder.tv_gys?.setText("选择供应商")
                } else {
                    holder.tv_gys?.setText(goodsListBean.goods_customer_name)
                }
                // Same rule for the payer: null shows the prompt, and any other value is shown as
                // given.
                if (goodsListBean.pay_uname == null) {
                    holder.tv_pay_person?.setText("选择付款人")
                } else {
                    holder.tv_pay_person?.setText(goodsListBean.pay_uname)
                }

                // Here the quantity and price views send code 3, while the same views send code 1
                // in mode 4.
                holder.ll_layout_num?.setOnClickListener {
                    customerListener?.onClickListener(goodsListBean, position, 3)
                }
                holder.et_sku_s_number?.setOnClickListener {
                    customerListener?.onClickListener(goodsListBean, position, 3)
                }
                holder.et_sku_c_money?.setOnClickListener {
                    customerListener?.onClickListener(goodsListBean, position, 3)
                }
                holder.et_box_s_number?.setOnClickListener {
                    customerListener?.onClickListener(goodsListBean, position, 3)
                }
                holder.et_box_c_money?.setOnClickListener {
                    customerListener?.onClickListener(goodsListBean, position, 3)
                }
            }
        }
    }
}
