/*
 * Shows a list of goods units as rows with the goods name, image, box and single-unit quantities,
 * and two inputs for the received box and unit counts. The host sets list and type, and optionally
 * the edit listener, before the RecyclerView binds rows. onBindViewHolder reads type on every bind
 * to make the inputs read-only or editable. In editable mode each input gets a TextWatcher that
 * cleans up what is typed, writes accepted values back into the same GoodsUnitModel in list, and
 * hands the whole list to the OnClickEditTextListener.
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
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.solrario.yunguo.R
import com.solrario.yunguo.modular_main.Model.procurement.GoodsUnitModel

/**
 * Each TextWatcher is kept in its EditText's tag so that a recycled row can remove the watcher
 * left by its previous item.
 */
class AllotGoodsDetailAdapter(private val context: Context) : RecyclerView.Adapter<AllotGoodsDetailAdapter.ViewHolder>() {

    /**
     * getItemCount and onBindViewHolder read this directly, and the edit watchers change its items
     * in place, so the host sees edits in the same objects it passed in.
     */
    var list: List<GoodsUnitModel> = ArrayList()
    /**
     * Chooses the input mode at bind time: 2 makes the quantity inputs editable, while 1, null and
     * any other value show them read-only.
     */
    var type: Int? = 0
    var allot_id:String?="0"

    /**
     * Receives the whole list and a row position after each accepted edit in either quantity
     * input.
     */
    private var listener: OnClickEditTextListener? = null

    /**
     * Replaces any earlier edit listener; rows bound later pick it up because the watchers read
     * the field when they fire.
     */
    fun setListener(listener: OnClickEditTextListener) {
        this.listener = listener
    }

    /**
     * Holds the single-item callback set through setListenerGoods.
     */
    private var listenerGoods: OnClickListener? = null

    fun setListenerGoods(listener: OnClickListener) {
        this.listenerGoods = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllotGoodsDetailAdapter.ViewHolder {
        // The view is not attached here (false) because RecyclerView attaches the holder's view
        // itself.
        val view: View = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.item_allot_detail, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Fills every view on each bind, because holders are reused and would otherwise keep the
     * previous item's text, visibility, focus state and watchers.
     */
    override fun onBindViewHolder(holder: AllotGoodsDetailAdapter.ViewHolder, position: Int) {
        //从集合中获取对应位置的数据
        val goodsListBean = list[position]
        //给控件赋值
        holder.goods_name?.text = goodsListBean.goods_name

        // A null or empty URL would give Picasso nothing to load, so that case loads the default
        // icon resource instead; otherwise the default icon is both placeholder and error image.
        if (goodsListBean.goods_image != null && goodsListBean.goods_image != "") {
            Picasso.with(context).load(goodsListBean.goods_image)
                    .placeholder(R.mipmap.icon_default)
                    .error(R.mipmap.icon_default)
                    .fit()
                    .into(holder.iv_goods)
        } else {
            Picasso.with(context).load(R.mipmap.icon_default)
                    .error(R.mipmap.icon_default)
                    .fit()
                    .into(holder.iv_goods)
        }


        // The box row is hidden first so that a holder reused from a boxed item does not stay
        // visible for an item without boxes.
        holder.ll_boxs?.visibility = View.GONE
        // Shown only when both the box unit id and the box count are non-zero; a null field makes
        // the safe call yield null, which is not equal to 0, so that also shows the row.
        if (goodsListBean.box_unit_id?.toInt() != 0 && goodsListBean.box_unit_num?.toDouble() != 0.00) {

            holder.ll_boxs?.visibility = View.VISIBLE
            holder.box_type?.text = goodsListBean.box_unit_name
            holder.box_number?.text = goodsListBean.box_unit_num
            holder.box_db_number?.text = goodsListBean.allot_box_unit_num
        }
        holder.unit_type?.text = goodsListBean.sku_unit_name
        holder.unit_number?.text = goodsListBean.sku_unit_num
        holder.unit_db_number?.text = goodsListBean.allot_sku_unit_num

        // In read-only mode the inputs cannot take focus, and a white background with dark text
        // makes them look like plain labels.
        if (type != null && type == 1) {
            holder.get_box_numbers?.setCursorVisible(false)
            holder.get_box_numbers?.isFocusable = false //两句配合使用
            holder.get_box_numbers?.isFocusableInTouchMode = false
            holder.get_unit_numbers?.setCursorVisible(false)
            holder.get_unit_numbers?.isFocusable = false //两句配合使用
            holder.get_unit_numbers?.isFocusableInTouchMode = false
            holder.get_box_numbers?.setBackground(context.resources.getDrawable(R.color.colorWhite))
            holder.get_box_numbers?.setTextColor(context.resources.getColor(R.color.color1A1A1A))
            holder.get_unit_numbers?.setBackground(context.resources.getDrawable(R.color.colorWhite))
            holder.get_unit_numbers?.setTextColor(context.resources.getColor(R.color.color1A1A1A))
            holder.get_box_numbers?.setText(goodsListBean.income_box_unit_num)
            // Puts the cursor after the stored value.
            holder.get_box_numbers?.setSelection(goodsListBean.income_box_unit_num?.length!!)
            holder.get_unit_numbers?.setText(goodsListBean.income_sku_unit_num)
            holder.get_unit_numbers?.setSelection(goodsListBean.income_sku_unit_num?.length!!)
        // type 2: the quantity fields are editable
        } else if (type != null && type == 2) {
            holder.get_box_numbers?.setCursorVisible(true)
            holder.get_box_numbers?.isFocusable = true //两句配合使用
            holder.get_box_numbers?.isFocusableInTouchMode = true
            holder.get_box_numbers?.requestFocus()

            holder.get_unit_numbers?.setCursorVisible(true)
            holder.get_unit_numbers?.isFocusable = true //两句配合使用
            holder.get_unit_numbers?.isFocusableInTouchMode = true
            holder.get_unit_numbers?.requestFocus()


            // Removing the old watcher before setText stops the last item's watcher from firing on
            // this item's value and writing it into another model.
            if (holder.get_box_numbers?.tag is TextWatcher) {
                holder.get_box_numbers?.removeTextChangedListener(holder.get_box_numbers?.tag as TextWatcher)
            }
            // The stored value is filled in before the new watcher is added, so showing it causes
            // no write-back and no listener call.
            holder.get_box_numbers?.setText(goodsListBean.income_box_unit_num)
            holder.get_box_numbers?.setSelection(goodsListBean.income_box_unit_num?.length!!)
            val box_number = object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    //小数点后只有两位小数
                    if (s.toString().contains(".")) {
                        // Keeps at most two digits after the point: for "12.345", the point is at
                        // index 2, and 6 - 1 - 2 = 3 > 2, so the text becomes subSequence(0, 5) =
                        // "12.34". The setText calls here re-enter this watcher, which then sees
                        // text that no longer matches.
                        if (s?.length!! - 1 - s.toString().indexOf(".") > 2) {
                            var extracted = s.toString().subSequence(0, s.toString().indexOf(".") + 3)
                            holder.get_box_numbers?.setText(extracted)
                            holder.get_box_numbers?.setSelection(extracted.length)
                        }

                    }

                    // True only when the whole text is a single point: "." becomes "0." with the
                    // cursor after the point at index 2.
                    if (s.toString().trim().substring(0) == ".") {
                        var new_edt = "0" + s
                        holder.get_box_numbers?.setText(new_edt)
                        holder.get_box_numbers?.setSelection(2)
                    }
                    // A leading zero may only be followed by a point: "05" and "00" become "0",
                    // while "0.5" is left alone.
                    if (s.toString().startsWith("0")) {
                        if (s.toString().trim().length > 1) {
                            if (s.toString().substring(1, 2) != ".") {
                                holder.get_box_numbers?.setText(s?.subSequence(0, 1))
                                holder.get_box_numbers?.setSelection(1)
                            }

                        }
                    }
                }

                // Only the text after a change matters, so nothing is done before it.
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Empty text and a lone "." are ignored, so the model keeps its last value.
                    // Anything else is stored in income_box_unit_num, which this field shows on
                    // rebind, and in box_unit_num, which the confirm sends as the received count;
                    // the whole list goes to the listener with the position captured at bind time.
                    // The field is read itself, as setText in onTextChanged may have replaced s.
                    val text = holder.get_box_numbers?.text.toString().trim()
                    if (text != "" && text != ".") {
                        goodsListBean?.income_box_unit_num = text
                        goodsListBean?.box_unit_num = text
                        listener?.onClickListener(list, position)
                    }
                }

            }
            holder.get_box_numbers?.addTextChangedListener(box_number)
            // Stored in the tag so the next bind of this holder can find and remove it.
            holder.get_box_numbers?.tag = box_number


            // Same removal as for the box input, so the unit input also drops the previous item's
            // watcher before setText.
            if (holder.get_unit_numbers?.tag is TextWatcher) {
                holder.get_unit_numbers?.removeTextChangedListener(holder.get_unit_numbers?.tag as TextWatcher)
            }
            holder.get_unit_numbers?.setText(goodsListBean.income_sku_unit_num)
            holder.get_unit_numbers?.setSelection(goodsListBean.income_sku_unit_num?.length!!)
            val unit_number = object : TextWatcher {
                // Applies the same three rules as the box input: two decimals at most, a lone
                // point becomes "0.", and a leading zero keeps only itself unless a point follows.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    //小数点后只有两位小数
                    if (s.toString().contains(".")) {
                        if (s?.length!! - 1 - s.toString().indexOf(".") > 2) {
                            var extracted = s.toString().subSequence(0, s.toString().indexOf(".") + 3)
                            holder.get_unit_numbers?.setText(extracted)
                            holder.get_unit_numbers?.setSelection(extracted.length)
                        }

                    }

                    if (s.toString().trim().substring(0) == ".") {
                        var new_edt = "0" + s
                        holder.get_unit_numbers?.setText(new_edt)
                        holder.get_unit_numbers?.setSelection(2)
                    }
                    if (s.toString().startsWith("0")) {
                        if (s.toString().trim().length > 1) {
                            if (s.toString().substring(1, 2) != ".") {
                                holder.get_unit_numbers?.setText(s?.subSequence(0, 1))
                                holder.get_unit_numbers?.setSelection(1)
                            }

                        }
                    }
                }

                // Unused for the same reason as in the box watcher.
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Same rule as the box field, but the value goes to income_sku_unit_num and
                    // sku_unit_num.
                    val text = holder.get_unit_numbers?.text.toString().trim()
                    if (text != "" && text != ".") {
                        goodsListBean?.income_sku_unit_num = text
                        goodsListBean?.sku_unit_num = text
                        listener?.onClickListener(list, position)
                    }
                }

            }
            holder.get_unit_numbers?.addTextChangedListener(unit_number)
            // Kept in the tag for removal on the next bind.
            holder.get_unit_numbers?.tag = unit_number


        }else {
            // Same read-only setup as type 1: the inputs take no focus and show the stored
            // received counts with the cursor at the end.
            holder.get_box_numbers?.setCursorVisible(false)
            holder.get_box_numbers?.isFocusable = false //两句配合使用
            holder.get_box_numbers?.isFocusableInTouchMode = false
            holder.get_unit_numbers?.setCursorVisible(false)
            holder.get_unit_numbers?.isFocusable = false //两句配合使用
            holder.get_unit_numbers?.isFocusableInTouchMode = false
            holder.get_box_numbers?.setText(goodsListBean.income_box_unit_num)
            holder.get_box_numbers?.setSelection(goodsListBean.income_box_unit_num?.length!!)
            holder.get_unit_numbers?.setText(goodsListBean.income_sku_unit_num)
            holder.get_unit_numbers?.setSelection(goodsListBean.income_sku_unit_num?.length!!)
            holder.get_box_numbers?.setBackground(context.resources.getDrawable(R.color.colorWhite))
            holder.get_box_numbers?.setTextColor(context.resources.getColor(R.color.color1A1A1A))
            holder.get_unit_numbers?.setBackground(context.resources.getDrawable(R.color.colorWhite))
            holder.get_unit_numbers?.setTextColor(context.resources.getColor(R.color.color1A1A1A))
        }
    }

    /**
     * Looks up each child view once when the holder is created, so binding does not repeat
     * findViewById.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var goods_name: TextView = v.findViewById(R.id.tv_name)
        var total_amount: TextView = v.findViewById(R.id.tv_total_amount)
        var iv_goods: ImageView = v.findViewById(R.id.iv_img)
        var ll_boxs: LinearLayout = v.findViewById(R.id.ll_boxs)
        var ll_item: LinearLayout = v.findViewById(R.id.ll_item)
        var type_name: TextView = v.findViewById(R.id.tv_type_name)
        var allot_name: TextView = v.findViewById(R.id.tv_allot_name)
        var db_number_name: TextView = v.findViewById(R.id.tv_db_number_name)
        var get_number_name: TextView = v.findViewById(R.id.tv_get_number_name)
        var box_type: TextView = v.findViewById(R.id.tv_box_type)
        var box_number: TextView = v.findViewById(R.id.tv_box_number)
        var box_db_number: TextView = v.findViewById(R.id.tv_box_db_number)
        var get_box_numbers: EditText = v.findViewById(R.id.et_get_box_numbers)
        var unit_type: TextView = v.findViewById(R.id.tv_unit_type)
        var unit_number: TextView = v.findViewById(R.id.tv_unit_number)
        var unit_db_number: TextView = v.findViewById(R.id.tv_sku_db_number)
        var get_unit_numbers: EditText = v.findViewById(R.id.et_get_unit_numbers)

    }

    /**
     * Callback that carries one item and its position; it is stored through setListenerGoods.
     */
    interface OnClickListener {
        fun onClickListener(data: GoodsUnitModel, position: Int)
    }


    /**
     * Called from both afterTextChanged methods with the whole list, whose item at position has
     * just been updated.
     */
    interface OnClickEditTextListener {
        fun onClickListener(data: List<GoodsUnitModel>, position: Int)
    }
}
