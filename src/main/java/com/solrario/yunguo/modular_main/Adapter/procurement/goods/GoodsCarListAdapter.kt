/*
 * Binds a list of GoodsUnitModel items to cart rows in a RecyclerView, each with an image, a name,
 * a unit (sku) line and, when box_unit_id allows it, a box line. The unit quantity, and the box
 * quantity when that line is shown, are editable. When status is 2 the unit and box prices are
 * EditTexts too; otherwise they show as fixed purchase-price labels. Each editable field gets a
 * new TextWatcher on every bind that normalises the typed number and writes the quantity, unit
 * price and computed total back into the model, so list holds the edited state. Each watcher is
 * stored in its view's tag so a recycled row can detach it before the text is reset, and deletes
 * are reported to OnClickDelListener.
 */
package com.solrario.yunguo.modular_main.Adapter.procurement.goods

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.solrario.yunguo.R
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel

/**
 * context is used both to get the layout inflater and as the Picasso context for image loading.
 */
class GoodsCarListAdapter(private var context: Context) : RecyclerView.Adapter<GoodsCarListAdapter.ViewHolder>() {

    /**
     * Backing rows: getItemCount and onBindViewHolder index into it, and the watchers created on
     * bind write edits straight into its elements.
     */
    var list: MutableList<GoodsUnitModel> = mutableListOf()
    /**
     * Optional; while null, taps on a row's delete area do nothing.
     */
    private var onClickDelListener: OnClickDelListener? = null
    //为 2 时可修改进价
    var status:Int?=1

    fun setOnClickDelListener(listener: OnClickDelListener) {
        this.onClickDelListener = listener
    }

    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsCarListAdapter.ViewHolder {
        // Inflates against parent with attachToRoot false, so the row gets RecyclerView layout
        // params but RecyclerView itself adds the view.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return ViewHolder(inflater.inflate(R.layout.item_goods_car_list, parent, false))
    }

    /**
     * 获取数据的数量
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * 绑定ViewHolder
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This model is captured by every watcher and click listener built below, so a row's edits
        // go to this element until the holder is rebound.
        val goodsUnitModel = list[position]
        // A null or empty image URL loads the default icon directly; otherwise the default icon is
        // the placeholder while loading and the fallback on failure.
        if (goodsUnitModel.goods_image != null && goodsUnitModel.goods_image != "") {
            Picasso.with(context).load(goodsUnitModel.goods_image).placeholder(R.mipmap.icon_default).error(R.mipmap.icon_default).fit().into(holder.goods_image)
        } else {
            Picasso.with(context).load(R.mipmap.icon_default).error(R.mipmap.icon_default).fit().into(holder.goods_image)
        }
        holder.goode_name.text = goodsUnitModel.goods_name
        // Hidden first and shown again only if box_unit_id allows it below, so a recycled row does
        // not keep the box line of its previous item.
        holder.box.visibility = View.GONE

        if (status == 2){
            holder.et_box_price.visibility = View.VISIBLE
            holder.et_sku_price.visibility = View.VISIBLE
            holder.sku_price.visibility = View.GONE
            holder.box_price.visibility = View.GONE
            //防止数据混乱
            if (holder.et_sku_price.tag is TextWatcher) {
                // Detaching the previous watcher before setText stops the refill from being
                // written into the model this holder showed before.
                holder.et_sku_price.removeTextChangedListener(holder.et_sku_price.tag as TextWatcher)
            }
            holder.et_sku_price.setText(goodsUnitModel.sku_unit_price)
            // In this mode sku_unit_price must be non-null; the caret is put at the end of the
            // text.
            holder.et_sku_price.setSelection(goodsUnitModel.sku_unit_price!!.length)
            // onTextChanged corrects the text in place; each setText call notifies this same
            // watcher again with the corrected text, which then passes the checks.
            val watcher = object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.toString().contains(".")) {
                        // At most two digits after the dot: "12.345" has the dot at index 2 and 6
                        // - 1 - 2 = 3 > 2, so it is cut to subSequence(0, 5) = "12.34".
                        if (s.length - 1 - s.toString().indexOf(".") > 2) {
                            val s = s.toString().subSequence(0, s.toString().indexOf(".") + 3)
                            holder.et_sku_price.setText(s)
                            holder.et_sku_price.setSelection(s.length)
                        }
                    }
                    // When the trimmed text is exactly ".", it becomes "0." with the caret after
                    // the dot.
                    if (s.toString().trim().substring(0) == ".") {
                        val s = "0$s"
                        holder.et_sku_price.setText(s)
                        holder.et_sku_price.setSelection(2)
                    }
                    // A leading zero may only be followed by a dot: "05" gives s1 = "5" and is
                    // reset to "0", while "0.5" is kept.
                    if (s.toString().startsWith("0")) {
                        if (s.toString().trim().length > 1) {
                            val s1 = s.toString().substring(1, 2)
                            if (s1 != ".") {
                                holder.et_sku_price.setText(s.subSequence(0, 1))
                                holder.et_sku_price.setSelection(1)
                            }
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    // Empty or lone "." text leaves the model unchanged, so clearing the field
                    // keeps the last saved price and total.
                    if (s.toString().trim() == "") {
                        return
                    } else if (s.toString().trim() == ".") {
                        return
                    } else {
                        // Read the field itself, as setText in onTextChanged may have replaced the buffer.
                        val s = holder.et_sku_price.text.toString()
                        // sku_price is the unit price times sku_unit_num, which must be non-null
                        // and numeric; price "2.5" with quantity "4" stores "10.0", the Double's
                        // toString.
                        val price = s.toString().trim().toDouble() * goodsUnitModel.sku_unit_num!!.toDouble()
                        goodsUnitModel.sku_price = price.toString()
                        goodsUnitModel.sku_unit_price = s.toString().trim()
                    }
                }

            }
            // Attached only after the field is filled above, so binding alone writes nothing back;
            // the tag lets the next bind remove it.
            holder.et_sku_price.addTextChangedListener(watcher)
            holder.et_sku_price.tag = watcher

        }else{
            // Read-only mode hides these four labels and both price EditTexts and shows the prices
            // as plain text instead.
            holder.tv_box_name.visibility = View.GONE
            holder.tv_box_num.visibility = View.GONE
            holder.tv_sku_name.visibility = View.GONE
            holder.tv_sku_num.visibility = View.GONE

            holder.sku_price.visibility = View.VISIBLE
            holder.box_price.visibility = View.VISIBLE
            holder.et_box_price.visibility = View.GONE
            holder.et_sku_price.visibility = View.GONE
            // The label is the purchase-price text followed by a no-break-space-free yen/yuan sign
            // and the raw sku_unit_price string.
            holder.sku_price.text = "进价:\u00A5" + goodsUnitModel.sku_unit_price
        }
        // A box_unit_id of 0 keeps the box line hidden; null or any other value shows it, and a
        // non-null id must convert with toInt.
        if (goodsUnitModel.box_unit_id == null || goodsUnitModel.box_unit_id!!.toInt() != 0) {
            holder.box.visibility = View.VISIBLE
            holder.box_goods_name.text = "规格:" + goodsUnitModel.box_unit_name
            if (status == 2){
                if (holder.et_box_price.tag is TextWatcher) {
                    holder.et_box_price.removeTextChangedListener(holder.et_box_price.tag as TextWatcher)
                }
                holder.et_box_price.setText(goodsUnitModel.box_unit_price)
                // In this mode box_unit_price must be non-null, as with the unit price field.
                holder.et_box_price.setSelection(goodsUnitModel.box_unit_price!!.length)
                val watcher = object : TextWatcher {
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        if (s.toString().contains(".")) {
                            // Same truncation, lone-dot and leading-zero rules as the unit price
                            // field.
                            if (s.length - 1 - s.toString().indexOf(".") > 2) {
                                val s = s.toString().subSequence(0, s.toString().indexOf(".") + 3)
                                holder.et_box_price.setText(s)
                                holder.et_box_price.setSelection(s.length)
                            }
                        }
                        if (s.toString().trim().substring(0) == ".") {
                            val s = "0$s"
                            holder.et_box_price.setText(s)
                            holder.et_box_price.setSelection(2)
                        }
                        if (s.toString().startsWith("0")) {
                            if (s.toString().trim().length > 1) {
                                val s1 = s.toString().substring(1, 2)
                                if (s1 != ".") {
                                    holder.et_box_price.setText(s.subSequence(0, 1))
                                    holder.et_box_price.setSelection(1)
                                }
                            }
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    }

                    override fun afterTextChanged(s: Editable) {
                        if (s.toString().trim() == "") {
                            return
                        } else if (s.toString().trim() == ".") {
                            return
                        } else {
                            // box_price is the box price times box_unit_num, which must be
                            // numeric: "12" per box and "3" boxes store "36.0".
                            val price = s.toString().trim().toDouble() * goodsUnitModel.box_unit_num!!.toDouble()
                            goodsUnitModel.box_price = price.toString()
                            goodsUnitModel.box_unit_price = s.toString().trim()
                        }
                    }

                }
                holder.et_box_price.addTextChangedListener(watcher)
                holder.et_box_price.tag = watcher
            }else{
                holder.box_price.text = "进价:\u00A5" + goodsUnitModel.box_unit_price
            }
            //防止数据混乱
            if (holder.box_num.tag is TextWatcher) {
                // Same detach-before-refill step as the price fields, keeping the old item's model
                // untouched by the setText below.
                holder.box_num.removeTextChangedListener(holder.box_num.tag as TextWatcher)
            }
            holder.box_num.setText(goodsUnitModel.box_unit_num)
            holder.box_num.setSelection(goodsUnitModel.box_unit_num.length)
            // Box quantities follow the same number rules, so up to two decimals are accepted.
            val box_watcher = object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.toString().contains(".")) {
                        if (s.length - 1 - s.toString().indexOf(".") > 2) {
                            val s = s.toString().subSequence(0, s.toString().indexOf(".") + 3)
                            holder.box_num.setText(s)
                            holder.box_num.setSelection(s.length)
                        }
                    }
                    if (s.toString().trim().substring(0) == ".") {
                        val s = "0$s"
                        holder.box_num.setText(s)
                        holder.box_num.setSelection(2)
                    }
                    if (s.toString().startsWith("0")) {
                        if (s.toString().trim().length > 1) {
                            val s1 = s.toString().substring(1, 2)
                            if (s1 != ".") {
                                holder.box_num.setText(s.subSequence(0, 1))
                                holder.box_num.setSelection(1)
                            }
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    if (s.toString().trim() == "") {
                        return
                    } else if (s.toString().trim() == ".") {
                        return
                    } else {
                        // A box quantity edit recomputes box_price from box_unit_price, which must
                        // be non-null and numeric: 3 boxes at "12" store "36.0".
                        val price = s.toString().trim().toDouble() * goodsUnitModel.box_unit_price!!.toDouble()
                        goodsUnitModel.box_price = price.toString()
                        goodsUnitModel.box_unit_num = s.toString().trim()
                    }
                }

            }
            holder.box_num.addTextChangedListener(box_watcher)
            holder.box_num.tag = box_watcher
        }
        //防止数据混乱
        if (holder.sku_num.tag is TextWatcher) {
            // Removed here, before the refill further down, so the reset text never reaches the
            // previous item's model.
            holder.sku_num.removeTextChangedListener(holder.sku_num.tag as TextWatcher)
        }
        // Unit quantity watcher, built now but attached only after the field is filled below; it
        // uses the same two-decimal, lone-dot and leading-zero rules.
        val watcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString().contains(".")) {
                    if (s.length - 1 - s.toString().indexOf(".") > 2) {
                        val s = s.toString().subSequence(0, s.toString().indexOf(".") + 3)
                        holder.sku_num.setText(s)
                        holder.sku_num.setSelection(s.length)
                    }
                }
                if (s.toString().trim().substring(0) == ".") {
                    val s = "0$s"
                    holder.sku_num.setText(s)
                    holder.sku_num.setSelection(2)
                }
                if (s.toString().startsWith("0")) {
                    if (s.toString().trim().length > 1) {
                        val s1 = s.toString().substring(1, 2)
                        if (s1 != ".") {
                            holder.sku_num.setText(s.subSequence(0, 1))
                            holder.sku_num.setSelection(1)
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (s.toString().trim() == "") {
                    return
                } else if (s.toString().trim() == ".") {
                    return
                } else {
                    // When sku_unit_price is null the total keeps its old value, but the new
                    // quantity is still saved.
                    val unitPrice = goodsUnitModel.sku_unit_price
                    if (unitPrice != null) {
                        val price = s.toString().trim().toDouble() * unitPrice.toDouble()
                        goodsUnitModel.sku_price = price.toString()
                    }
                    goodsUnitModel.sku_unit_num = s.toString().trim()
                }
            }
        }
        holder.sku_goods_name.text = "规格:" + goodsUnitModel.sku_unit_name
        // Filled while no watcher is attached to sku_num, so this refill does not write back into
        // the model.
        holder.sku_num.setText(goodsUnitModel.sku_unit_num)
        holder.sku_num.setSelection(goodsUnitModel.sku_unit_num.length)


        // Reports the bound model and the position captured at bind time; the adapter itself does
        // not remove anything from list.
        holder.del.setOnClickListener {
            if (onClickDelListener != null) {
                onClickDelListener!!.onClickDeListener(goodsUnitModel, position)
            }
        }
        // Attached after the refill, then stored in the tag so the next bind of this holder can
        // detach it first.
        holder.sku_num.addTextChangedListener(watcher)
        holder.sku_num.tag = watcher
    }


    /**
     * Looks up each child view once per inflated row; each cast assumes the view type used in
     * item_goods_car_list.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var goods_image: ImageView = itemView.findViewById(R.id.iv_image) as ImageView
        var goode_name: TextView = itemView.findViewById(R.id.tv_goods_name) as TextView
        var box: LinearLayout = itemView.findViewById(R.id.ll_box) as LinearLayout
        var box_goods_name: TextView = itemView.findViewById(R.id.tv_box_goods_name) as TextView
        var box_price: TextView = itemView.findViewById(R.id.tv_box_price) as TextView
        var box_num: EditText = itemView.findViewById(R.id.et_box_num) as EditText
        var sku_goods_name: TextView = itemView.findViewById(R.id.tv_sku_goods_name) as TextView
        var sku_price: TextView = itemView.findViewById(R.id.tv_sku_price) as TextView
        var sku_num: EditText = itemView.findViewById(R.id.et_sku_num) as EditText
        var et_box_price: EditText = itemView.findViewById(R.id.et_box_price) as EditText
        var et_sku_price: EditText = itemView.findViewById(R.id.et_sku_price) as EditText
        var del: RelativeLayout = itemView.findViewById(R.id.rl_del) as RelativeLayout
        var tv_box_name: TextView = itemView.findViewById(R.id.tv_box_name) as TextView
        var tv_box_num: TextView = itemView.findViewById(R.id.tv_box_num) as TextView
        var tv_sku_name: TextView = itemView.findViewById(R.id.tv_sku_name) as TextView
        var tv_sku_num: TextView = itemView.findViewById(R.id.tv_sku_num) as TextView

    }

    /**
     * Implemented by the host to handle a delete tap; it receives the tapped model and its
     * bind-time position.
     */
    interface OnClickDelListener {
        fun onClickDeListener(goodsUnitModel: GoodsUnitModel, position: Int)
    }

}
