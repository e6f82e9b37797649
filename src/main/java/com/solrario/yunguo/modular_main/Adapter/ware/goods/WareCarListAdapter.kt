/*
 * Shows a list of GoodsUnitModel rows in a RecyclerView cart list, with each item's image and
 * name, a box-unit section and a single-unit (sku) section with editable quantities. The status
 * field decides whether unit prices are typed into EditTexts (2) or shown as read-only text. The
 * isQty field decides whether quantity edits go to the inven_* fields (3) or to the *_unit_num
 * fields. Each editable field gets a TextWatcher that limits input to two decimals, fixes a bare
 * dot or a leading zero, and writes the typed value and a recomputed total back into the bound
 * model. Watchers are kept in each view's tag so that a recycled row drops its old watcher before
 * new text is set, and delete taps go to an OnClickDelListener.
 */
package com.solrario.yunguo.modular_main.Adapter.ware.goods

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
 * The context is used both to get the LayoutInflater for new rows and as the Picasso context when
 * loading images.
 */
class WareCarListAdapter(private var context: Context) : RecyclerView.Adapter<WareCarListAdapter.ViewHolder>() {
    /**
     * Edits in the rows change these model objects in place, so the caller reads the edited prices
     * and quantities back from the same list. getItemCount follows its size, so an empty list
     * shows no rows.
     */
    var list: List<GoodsUnitModel> = ArrayList()
    /**
     * Stays null until setOnClickDelListener is called; until then, delete taps do nothing.
     */
    private var onClickDelListener: OnClickDelListener? = null
    /**
     * Read on every bind: 2 makes the unit prices editable, and any other value, null included,
     * shows them as text. A change only shows on rows that are bound after it.
     */
    var status: Int? = 1
    /**
     * Read on every bind and again inside the quantity watchers whenever text changes. With 3,
     * quantities are read from and written to inven_box_num and inven_sku_num; any other value
     * uses box_unit_num and sku_unit_num.
     */
    var isQty:Int?=1

    /**
     * Replaces any earlier listener; only one is kept at a time.
     */
    fun setOnClickDelListener(listener: OnClickDelListener) {
        this.onClickDelListener = listener
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself. Passing the
     * parent still lets the layout's size parameters be resolved.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v = layoutInflater.inflate(R.layout.item_goods_car_list, parent, false)
        return ViewHolder(v)
    }

    /**
     * One row per model object, taken straight from list.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Fully resets one row from list[position]. A recycled row can still hold the visibility, text
     * and watchers of an earlier model, so each section is set again here, and old watchers are
     * removed before setText so that new text is not written into the earlier model.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        //展示Data
        val model = list[position]
        // Both null and empty image paths fall back to the default icon. fit() scales the image to
        // the ImageView's measured size.
        if (model.goods_image != null && model.goods_image != "") {
            Picasso.with(context).load(model.goods_image).placeholder(R.mipmap.icon_default).error(R.mipmap.icon_default).fit().into(viewHolder.goods_image)
        } else {
            Picasso.with(context).load(R.mipmap.icon_default).error(R.mipmap.icon_default).fit().into(viewHolder.goods_image)
        }
        // Sets the name on every bind so a recycled row never shows the previous item's name.
        viewHolder.goode_name?.let {
            viewHolder.goode_name?.text = model.goods_name
        }


        // The box section is hidden first and only shown again below when the model has a box
        // unit, so a reused row does not keep a box section from an earlier item.
        viewHolder.box?.let {
            viewHolder.box?.visibility=View.GONE
        }
        // Only status 2 is handled on its own; every other value falls to the read-only branch.
        when (status) {
            2 -> {
                //修改进价可输入
                viewHolder.et_box_price?.visibility=View.VISIBLE
                // In edit mode the price EditTexts replace the read-only price TextViews.
                viewHolder.et_sku_price?.visibility=View.VISIBLE
                viewHolder.sku_price?.visibility=View.GONE
                viewHolder.box_price?.visibility=View.GONE
                //单品单价
                if ( viewHolder.et_sku_price.tag is TextWatcher)   viewHolder.et_sku_price.removeTextChangedListener(viewHolder.et_sku_price.tag as TextWatcher)
                viewHolder.et_sku_price?.let {
                    viewHolder.et_sku_price?.setText(model.sku_unit_price)
                }
                viewHolder.et_sku_price?.let {
                    // Puts the cursor at the end of the price. The !! throws if sku_unit_price is
                    // null, so models shown in this mode are expected to have it set.
                    viewHolder.et_sku_price?.setSelection(model.sku_unit_price!!.length)
                }
                // The watcher captures this bind's model, so edits go to the item now shown in the
                // row until the watcher is removed at the next bind.
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        if (s.toString().contains(".")) {
                            // Counts the digits after the dot. For "12.345" the length is 6 and
                            // the dot is at index 2, so 6-1-2=3 is more than 2 and the text
                            // becomes the first 5 characters, "12.34". setText re-enters this same
                            // watcher, so the shortened text goes through these checks and through
                            // afterTextChanged again.
                            if (s!!.length - 1 - s.toString().indexOf(".") > 2) {
                                val ss = s.toString().subSequence(0, s.toString().indexOf(".")!! + 3)
                                viewHolder?.let {
                                    viewHolder.et_sku_price?.let {
                                        viewHolder.et_sku_price?.setText(ss)
                                    }
                                }
                                viewHolder?.let {
                                    viewHolder.et_sku_price?.let {
                                        viewHolder.et_sku_price?.setSelection(ss.length)
                                    }
                                }

                            }
                        }
                        // substring(0) is the whole trimmed string, so this matches input that is
                        // only a dot: "." becomes "0." and the cursor goes after the dot.
                        if (s.toString().trim().substring(0) == ".") {
                            val ss = "0$s"
                            viewHolder?.let {
                                viewHolder.et_sku_price?.let {
                                    viewHolder.et_sku_price?.setText(ss)
                                }
                            }
                            viewHolder?.let {
                                viewHolder.et_sku_price?.let {
                                    viewHolder.et_sku_price?.setSelection(2)
                                }
                            }
                        }
                        // Blocks leading zeros before a whole number: "05" is cut back to "0",
                        // while "0.5" passes because its second character is the dot.
                        if (s!!.toString().startsWith("0") && s.toString().trim().length > 1) {
                            if (s.toString().substring(1, 2) != ".") {
                                viewHolder?.let {
                                    viewHolder.et_sku_price?.let {
                                        viewHolder.et_sku_price?.setText(s.subSequence(0, 1))
                                    }
                                }
                                viewHolder?.let {
                                    viewHolder.et_sku_price?.let {
                                        viewHolder.et_sku_price?.setSelection(1)
                                    }
                                }
                                // Stops here so that no further checks run on text that has
                                // already been replaced.
                                return
                            }
                        }
                    }

                    override fun afterTextChanged(s: Editable) {
                        if (s.toString().trim() != "" && s.toString().trim() != ".") {
                            model.sku_price = (s.toString().trim().toDouble() * model.sku_unit_num!!.toDouble()).toString()
                            model.sku_unit_price=s.toString().trim()
                        }
                    }
                }
                viewHolder?.let {
                    viewHolder.et_sku_price?.addTextChangedListener(watcher)
                }
                viewHolder?.let {
                    // Saved so the next bind of this row can find and remove this watcher.
                    viewHolder.et_sku_price.tag = watcher
                }

            }
            else->{
                // Read-only mode: hides the edit-mode labels and the price EditTexts and shows the
                // prices as text.
                viewHolder?.let {
                    viewHolder.tv_box_name?.visibility=View.GONE
                }
                viewHolder?.let {
                    viewHolder.tv_box_num?.visibility=View.GONE
                }
                viewHolder?.let {
                    viewHolder.tv_sku_name?.visibility=View.GONE
                }
                viewHolder?.let {
                    viewHolder.tv_sku_num?.visibility=View.GONE
                }
                viewHolder?.let {
                    viewHolder.sku_price?.visibility=View.VISIBLE
                }
                viewHolder?.let {
                    viewHolder.box_price?.visibility=View.VISIBLE
                }
                viewHolder?.let {
                    viewHolder.et_box_price?.visibility=View.GONE
                }
                viewHolder?.let {
                    viewHolder.et_sku_price?.visibility=View.GONE
                }
                viewHolder?.let {
                    viewHolder.sku_price?.let {
                        // Shows the stored unit price with a "进价:¥" prefix.
                        viewHolder.sku_price?.text = "进价:¥" + model.sku_unit_price
                    }
                }

            }
        }

        /*   00 返回 否则继续  */
        if (model.box_unit_id?.toInt() != 0) {
            // Reached when box_unit_id, after toInt(), is not 0. A null id also gets here, because
            // null != 0 is true.
            viewHolder?.let {
                viewHolder.box?.visibility=View.VISIBLE
            }

            //大箱进价
            viewHolder?.let {
                viewHolder.box_goods_name?.let {
                    // The box unit name gets the same "规格:" prefix as the sku unit name below.
                    viewHolder.box_goods_name?.text="规格:"+model.box_unit_name
                }
            }
            // Edit mode for the box price, following the same remove, set, watch and tag steps as
            // the sku price above.
            if (status!=null&&status==2){
                if ( viewHolder!!.et_box_price.tag is TextWatcher)   viewHolder.et_box_price.removeTextChangedListener(viewHolder.et_box_price.tag as TextWatcher)
                viewHolder?.let {
                    viewHolder.et_box_price?.setText(model.box_unit_price)
                }
                viewHolder?.let {
                    // The !! throws if box_unit_price is null.
                    viewHolder.et_box_price?.setSelection(model.box_unit_price!!.length)
                }
                // Follows the same rules as the sku price watcher: at most two decimals, a bare
                // dot becomes "0.", and a leading zero before a digit is cut back.
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        if (s.toString().contains(".")) {
                            if (s!!.length - 1 - s.toString().indexOf(".") > 2) {
                                val ss = s.toString().subSequence(0, s.toString().indexOf(".")!! + 3)
                                viewHolder?.let {
                                    viewHolder.et_box_price?.let {
                                        viewHolder.et_box_price?.setText(ss)
                                    }
                                }
                                viewHolder?.let {
                                    viewHolder.et_box_price?.let {
                                        viewHolder.et_box_price?.setSelection(ss.length)
                                    }
                                }

                            }
                        }
                        if (s.toString().trim().substring(0) == ".") {
                            val ss = "0$s"
                            viewHolder?.let {
                                viewHolder.et_box_price?.let {
                                    viewHolder.et_box_price?.setText(ss)
                                }
                            }
                            viewHolder?.let {
                                viewHolder.et_box_price?.let {
                                    viewHolder.et_box_price?.setSelection(2)
                                }
                            }
                        }
                        if (s!!.toString().startsWith("0") && s.toString().trim().length > 1) {
                            if (s.toString().substring(1, 2) != ".") {
                                viewHolder?.let {
                                    viewHolder.et_box_price?.let {
                                        viewHolder.et_box_price?.setText(s.subSequence(0, 1))
                                    }
                                }
                                viewHolder?.let {
                                    viewHolder.et_box_price?.let {
                                        viewHolder.et_box_price?.setSelection(1)
                                    }
                                }
                                return
                            }
                        }
                    }

                    override fun afterTextChanged(s: Editable) {
                        if (s.toString().trim() != "" && s.toString().trim() != ".") {
                            // The box total here is the unit price times box_unit_num: for example
                            // "12.5" × "3" gives "37.5". The new unit price is stored as typed,
                            // after trimming.
                            model.box_price = (s.toString().trim().toDouble() * model.box_unit_num!!.toDouble()).toString()
                            model.box_unit_price=s.toString().trim()
                        }
                    }
                }
                viewHolder?.let {
                    viewHolder.et_box_price?.addTextChangedListener(watcher)
                }
                viewHolder?.let {
                    viewHolder.et_box_price.tag = watcher
                }
            }else {
                viewHolder?.let {
                    viewHolder.box_price?.let {
                        // Read-only box price, with the same prefix as the sku price.
                        viewHolder.box_price?.text="进价:¥"+model.box_unit_price
                    }
                }
            }
            //大箱输入框
            if ( viewHolder.box_num.tag is TextWatcher)   viewHolder.box_num.removeTextChangedListener(viewHolder.box_num.tag as TextWatcher)
            // With isQty 3 the field shows the stored inventory box count; otherwise it shows
            // box_unit_num. The !! on the chosen field throws if it is null.
            if (isQty!=null&&isQty==3){
                viewHolder?.let {
                    viewHolder.box_num?.setText(model.inven_box_num)
                }
                viewHolder?.let {
                    viewHolder.box_num?.setSelection(model.inven_box_num!!.length)
                }

            }else {
                viewHolder?.let {
                    viewHolder.box_num?.setText(model.box_unit_num)
                }
                viewHolder?.let {
                    viewHolder.box_num?.setSelection(model.box_unit_num!!.length)
                }
            }
            // Quantity watcher for the box field. It keeps the same decimal and leading-zero rules
            // as the price fields, so box counts may have up to two decimals.
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.toString().contains(".")) {
                        if (s!!.length - 1 - s.toString().indexOf(".") > 2) {
                            val ss = s.toString().subSequence(0, s.toString().indexOf(".")!! + 3)
                            viewHolder?.let {
                                viewHolder.box_num?.let {
                                    viewHolder.box_num?.setText(ss)
                                }
                            }
                            viewHolder?.let {
                                viewHolder.box_num?.let {
                                    viewHolder.box_num?.setSelection(ss.length)
                                }
                            }

                        }
                    }
                    if (s.toString().trim().substring(0) == ".") {
                        val ss = "0$s"
                        viewHolder?.let {
                            viewHolder.box_num?.let {
                                viewHolder.box_num?.setText(ss)
                            }
                        }
                        viewHolder?.let {
                            viewHolder.box_num?.let {
                                viewHolder.box_num?.setSelection(2)
                            }
                        }
                    }
                    if (s!!.toString().startsWith("0") && s.toString().trim().length > 1) {
                        if (s.toString().substring(1, 2) != ".") {
                            viewHolder?.let {
                                viewHolder.box_num?.let {
                                    viewHolder.box_num?.setText(s.subSequence(0, 1))
                                }
                            }
                            viewHolder?.let {
                                viewHolder.box_num?.let {
                                    viewHolder.box_num?.setSelection(1)
                                }
                            }
                            return
                        }
                    }
                }

                override fun afterTextChanged(s: Editable) {
                    if (s.toString().trim() != "" && s.toString().trim() != ".") {
                        // The total is the typed quantity times box_unit_price, whichever field
                        // the quantity goes to. For example, "3" × "12.5" gives box_price "37.5".
                        // The !! throws if the unit price is null.
                        model.box_price = (s.toString().trim().toDouble() * model.box_unit_price!!.toDouble()).toString()
                        // isQty is read when the text changes, not when the row was bound, so a
                        // later change to isQty changes which field gets the quantity.
                        if (isQty!=null&&isQty==3){
                            model.inven_box_num = s.toString().trim()
                        }else {
                            model.box_unit_num = s.toString().trim()
                        }
                    }
                }
            }
            viewHolder?.let {
                viewHolder.box_num?.addTextChangedListener(watcher)
            }
            viewHolder?.let {
                // Tagged so that the next bind of this row removes this watcher before setting
                // text.
                viewHolder.box_num.tag = watcher
            }
        }
        //单品格名
        if ( viewHolder.sku_num.tag is TextWatcher)   viewHolder.sku_num.removeTextChangedListener(viewHolder.sku_num.tag as TextWatcher)
        // The sku unit name is shown with the same "规格:" prefix.
        viewHolder?.let {
            viewHolder.sku_goods_name?.let {
                viewHolder.sku_goods_name?.text="规格:"+model.sku_unit_name
            }
        }
        // Like the box quantity, isQty 3 picks the inventory sku count, and any other value picks
        // sku_unit_num. Either one must be non-null for the !! below.
        if (isQty!=null&&isQty==3){
            viewHolder?.let {
                viewHolder.sku_num?.setText(model.inven_sku_num)
            }
            viewHolder?.let {
                viewHolder.sku_num?.setSelection(model.inven_sku_num!!.length)
            }
        }else {
            viewHolder?.let {
                viewHolder.sku_num?.setText(model.sku_unit_num)
            }
            viewHolder?.let {
                viewHolder.sku_num?.setSelection(model.sku_unit_num!!.length)
            }
        }

                //sku输入框
                val skuwatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                    }

                    // The same input rules as the other fields: at most two decimals, a bare dot
                    // becomes "0.", and "05" is cut back to "0".
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        if (s.toString().contains(".")) {
                            if (s!!.length - 1 - s.toString().indexOf(".") > 2) {
                                val ss = s.toString().subSequence(0, s.toString().indexOf(".")!! + 3)
                                viewHolder?.let {
                                    viewHolder.sku_num?.let {
                                        viewHolder.sku_num?.setText(ss)
                                    }
                                }
                                viewHolder?.let {
                                    viewHolder.sku_num?.let {
                                        viewHolder.sku_num?.setSelection(ss.length)
                                    }
                                }

                            }
                        }
                        if (s.toString().trim().substring(0) == ".") {
                            val ss = "0$s"
                            viewHolder?.let {
                                viewHolder.sku_num?.let {
                                    viewHolder.sku_num?.setText(ss)
                                }
                            }
                            viewHolder?.let {
                                viewHolder.sku_num?.let {
                                    viewHolder.sku_num?.setSelection(2)
                                }
                            }
                        }
                        if (s!!.toString().startsWith("0") && s.toString().trim().length > 1) {
                            if (s.toString().substring(1, 2) != ".") {
                                viewHolder?.let {
                                    viewHolder.sku_num?.let {
                                        viewHolder.sku_num?.setText(s.subSequence(0, 1))
                                    }
                                }
                                viewHolder?.let {
                                    viewHolder.sku_num?.let {
                                        viewHolder.sku_num?.setSelection(1)
                                    }
                                }
                                return
                            }
                        }
                    }

                    override fun afterTextChanged(s: Editable) {
                        if (s.toString().trim() != "" && s.toString().trim() != ".") {
                            // sku_price is the typed quantity times sku_unit_price. For example,
                            // "4" × "2.5" gives "10.0". This matches the sku price watcher, which
                            // multiplies the same two values from the other side.
                            model.sku_price = (s.toString().trim().toDouble() * model.sku_unit_price!!.toDouble()).toString()
                            if (isQty!=null&&isQty==3){
                                model.inven_sku_num = s.toString().trim()
                            }else {
                                model.sku_unit_num = s.toString().trim()
                            }
                        }
                    }
                }
                // The sku quantity watcher is added on every bind, while the box watchers are only
                // added inside their branches above.
                viewHolder?.let {
                    viewHolder.sku_num?.addTextChangedListener(skuwatcher)
                }
                viewHolder?.let {
                    // Saved so that the next bind of this row removes this watcher first.
                    viewHolder.sku_num.tag = skuwatcher
                }

        /*   02 删除  */
        viewHolder?.let {
            // The model and position are the ones captured at this bind. If items move without the
            // row being bound again, the listener still gets the values from when it was bound.
            viewHolder.del?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (onClickDelListener != null)
                        onClickDelListener!!.onClickDeListener(model, position)
                }
            })
        }
    }

    /**
     * Looks up every child view once when the row is created, so binding only reads these fields.
     * Each cast expects the layout to have a view of that exact type under the id.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        var goods_image: ImageView
        var goode_name: TextView
        var box: LinearLayout
        var box_goods_name: TextView
        var  box_price: TextView
        var  box_num: EditText
        var sku_goods_name: TextView
        var sku_price: TextView
        var sku_num: EditText
        var et_box_price: EditText//#采购专属
        var et_sku_price: EditText//#采购专属
        var del: RelativeLayout
        var tv_box_name: TextView
        var tv_box_num: TextView
        var tv_sku_name: TextView
        var tv_sku_num: TextView
        /**
         * Runs once per inflated row. findViewById returns null for an id the layout lacks, and
         * casting that null to a non-null type throws here.
         */
        init {
            goods_image= v.findViewById(R.id.img_item_goods_car_img) as ImageView
            goode_name = v.findViewById(R.id.tv_item_goods_car_name) as TextView
            box = v.findViewById(R.id.ll_box) as LinearLayout
            box_goods_name = v.findViewById(R.id.tv_box_goods_name) as TextView
            box_price = v.findViewById(R.id.tv_box_price) as TextView
            box_num = v.findViewById(R.id.et_box_num) as EditText
            sku_goods_name = v.findViewById(R.id.tv_sku_goods_name) as TextView
            sku_price = v.findViewById(R.id.tv_sku_price) as TextView
            sku_num = v.findViewById(R.id.et_sku_num) as EditText
            et_box_price = v.findViewById(R.id.et_box_price) as EditText
            et_sku_price = v.findViewById(R.id.et_sku_price) as EditText
            del = v.findViewById(R.id.rl_del) as RelativeLayout
             tv_box_name = v.findViewById(R.id.tv_box_name) as TextView
           tv_box_num = v.findViewById(R.id.tv_box_num) as TextView
            tv_sku_name = v.findViewById(R.id.tv_sku_name) as TextView
           tv_sku_num = v.findViewById(R.id.tv_sku_num) as TextView
        }
    }

    /**
     * Callback for the delete area of a row.
     */
    interface OnClickDelListener {
        /**
         * Receives the bound model and the adapter position from when the row was bound. Removing
         * the item from the list is left to the implementer.
         */
        fun onClickDeListener(listBean: GoodsUnitModel, position: Int)
    }
}
