/*
 * Holds one sale unit of a product as an observable, serializable binding model. Each bound price,
 * weight and volume getter returns an empty string when the stored text is null, unparsable or not
 * above zero. When a unit is linked to a baseGoodsUnit, setting that base or the sale_unit_number
 * derives cost_price as the sale unit number times the base cost price, and then calls
 * setVv_stock. The usable quantity has no notifying setter, so it must be set before those calls
 * for the stock to come out non-zero.
 */
package com.solrario.yunguo.after.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.solrario.yunguo.BR;
import com.solrario.yunguo.Utils.NumberUtils;
import com.solrario.yunguo.after.utils.Utils;

import java.io.Serializable;

public class GoodsUnit extends BaseObservable implements Serializable {
    public String sku_unit_name;
    public String sale_unit_name;
    public String sale_price;
    public String sale_unit_id;
    public String attr_name;
    public String attr_id = "0";
    public String goods_stock = "0";
    public String card_price;
    public String vip_price;
    public int sale_state;
    public String sale_unit_number;
    public String sku_unit_number;
    public int distribution_type;
    /**
     * Stored as text but bound as an int through getStock_type. The value "2" switches setVv_stock
     * to copying goods_stock.
     */
    private String stock_type = "1";
    public String vv_stock;
    public String sku_unit_id;
    public String basic_unit_id;
    public String basic_unit_name;
    public String mould_name;
    public String new_price;
    public String package_price = "0";
    public String volume;
    public String weight = "0";
    public String distribution_value = "0";
    public String cost_price;
    /**
     * Transient, so Java serialization skips it and a deserialized unit comes back with false
     * rather than the initial true.
     */
    public transient boolean isOpen = true;
    /**
     * The unit whose cost_price and sku_unit_number feed cost_price and vv_stock here.
     */
    public GoodsUnit baseGoodsUnit;
    /**
     * Transient, so it is 0 after deserialization, and setVv_stock then yields "0" until it is set
     * again.
     */
    private transient float usable_qty;


    @Bindable
    public String getCost_price() {
        // A positive value is returned as stored, without reformatting. For example "12.5" gives
        // "12.5", while "0", "-1" and "abc" all give "".
        if (cost_price == null) {
            return "";
        }
        try {
            double temp = Double.parseDouble(cost_price);
            if (temp > 0) {
                return cost_price;
            } else {
                return "";
            }
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public void setCost_price(String cost_price) {
        this.cost_price = cost_price;
    }

    @Bindable
    public String getSale_price() {
        if (sale_price == null) {
            return "";
        }
        try {
            double temp = Double.parseDouble(sale_price);
            if (temp > 0) {
                return sale_price;
            } else {
                return "";
            }
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    @Bindable
    public String getVip_price() {
        if (vip_price == null) {
            return "";
        }
        try {
            double temp = Double.parseDouble(vip_price);
            if (temp > 0) {
                // Unlike the cost and sale prices, the vip price is reformatted through
                // NumberUtils.doubleScale2 rather than returned as stored. getCard_price does the
                // same.
                return NumberUtils.doubleScale2(temp);
            } else {
                return "";
            }
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    @Bindable
    public String getCard_price() {
        if (card_price == null) {
            return "";
        }
        try {
            double temp = Double.parseDouble(card_price);
            if (temp > 0) {
                return NumberUtils.doubleScale2(temp);
            } else {
                return "";
            }
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public void setCard_price(String card_price) {
        this.card_price = card_price;
    }

    @Bindable
    public String getNew_price() {
        if (new_price == null) {
            return "";
        }
        try {
            double temp = Double.parseDouble(new_price);
            if (temp > 0) {
                return new_price;
            } else {
                return "";
            }
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public void setNew_price(String new_price) {
        this.new_price = new_price;
    }

    @Bindable
    public String getPackage_price() {
        if (package_price == null) {
            return "";
        }
        try {
            double temp = Double.parseDouble(package_price);
            if (temp > 0) {
                return package_price;
            } else {
                return "";
            }
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public void setPackage_price(String package_price) {
        this.package_price = package_price;
    }

    @Bindable
    public String getWeight() {
        if (weight == null) {
            return "";
        }
        try {
            double temp = Double.parseDouble(weight);
            if (temp > 0) {
                return weight;
            } else {
                return "";
            }
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Bindable
    public String getVolume() {
        if (volume == null) {
            return "";
        }
        try {
            double temp = Double.parseDouble(volume);
            if (temp > 0) {
                return volume;
            } else {
                return "";
            }
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }


    // Stock type "2" shows the goods stock as is; otherwise the usable quantity is converted into sale units
    public void setVv_stock() {
        if ("2".equals(stock_type)) {
            // Copies the raw goods_stock text, while getGoods_stock reformats it, so the two can
            // show different text for the same value.
            vv_stock = goods_stock;
        } else {
            float sale_unit_number_float = Utils.str2Float(sale_unit_number);
            // A zero usable quantity or a zero sale_unit_number skips the division and falls
            // through to "0".
            if (getUsable_qty() != 0 && sale_unit_number_float != 0) {
                if (baseGoodsUnit != null) {
                    float sku_unit_number_float = Utils.str2Float(baseGoodsUnit.sku_unit_number);
                    if (sku_unit_number_float != 0) {
                        // Converts the usable quantity into sale units. For example, usable_qty
                        // 120 with sale_unit_number "6" and a base sku_unit_number of "2" gives
                        // 120 / (6 × 2) = 10, passed through Utils.floatScale2.
                        vv_stock = Utils.floatScale2(getUsable_qty() / (sale_unit_number_float * sku_unit_number_float));
                        notifyPropertyChanged(BR.vv_stock);
                        // Returns here because the change was already notified on the line above.
                        return;
                    }
                }
            }
            // Reached whenever the base unit is missing or any factor is zero.
            vv_stock = "0";
        }
        notifyPropertyChanged(BR.vv_stock);
    }

    @Bindable
    public String getVv_stock() {
        return vv_stock;
    }

    @Bindable
    public int getDistribution_type() {
        return distribution_type;
    }

    @Bindable
    public String getDistribution_value() {
        return distribution_value;
    }

    public void setDistribution_type(int distribution_type) {
        this.distribution_type = distribution_type;
        notifyPropertyChanged(BR.distribution_type);
    }

    public void setDistribution_value(String distribution_value) {
        this.distribution_value = distribution_value;
        notifyPropertyChanged(BR.distribution_value);
    }

    public void setStock_type(String stock_type) {
        this.stock_type = stock_type;
        notifyPropertyChanged(BR.stock_type);

    }

    public void setGoods_stock(String goods_stock) {
        this.goods_stock = goods_stock;
        notifyPropertyChanged(BR.goods_stock);
    }

    @Bindable
    public int getStock_type() {
        // Passes 1 to Utils.string2Int along with the stored text.
        return Utils.string2Int(stock_type, 1);
    }

    @Bindable
    public String getGoods_stock() {
        // Parses the stored text with Utils.str2Float and formats it with Utils.floatScale2, so
        // the bound value is normalized text, not the raw string.
        return Utils.floatScale2(Utils.str2Float(goods_stock));
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
        notifyPropertyChanged(BR.attr_name);
    }

    @Bindable
    public String getAttr_name() {
        return attr_name;
    }

    public void setBaseGoodsUnit(GoodsUnit baseGoodsUnit) {
        this.baseGoodsUnit = baseGoodsUnit;
        // baseGoodsUnit must not be null, and sale_unit_number must already be set, because both
        // are dereferenced here. The base cost getter returns "" for non-positive or unparsable
        // costs, which skips the recalculation.
        if (!getSale_unit_number().isEmpty() && !baseGoodsUnit.getCost_price().isEmpty()) {
            // sale_unit_number is parsed without a guard, so non-numeric text throws
            // NumberFormatException here. For example, "6" with a base cost of "2.5" gives 15.0,
            // formatted through NumberUtils.doubleScale2.
            this.setCost_price(NumberUtils.doubleScale2(Double.parseDouble(getSale_unit_number()) * Double.parseDouble(baseGoodsUnit.getCost_price())));
            setVv_stock();
        }
        // Both notifications are sent whether or not cost_price was recomputed.
        notifyPropertyChanged(BR.baseGoodsUnit);
        notifyPropertyChanged(BR.cost_price);

    }

    @Bindable
    public GoodsUnit getBaseGoodsUnit() {
        return baseGoodsUnit;
    }

    public void setOpen(boolean open) {
        isOpen = open;
        notifyPropertyChanged(BR.open);
    }

    @Bindable
    public boolean isOpen() {
        return isOpen;
    }

    public float getUsable_qty() {
        return this.usable_qty;
    }

    /**
     * Sends no notification and does not recompute vv_stock, so setVv_stock has to be called
     * afterwards for the new quantity to show.
     */
    public void setUsable_qty(float usable_qty) {
        this.usable_qty = usable_qty;

    }

    @Bindable
    public String getSale_unit_number() {
        return sale_unit_number;
    }

    public void setSale_unit_number(String sale_unit_number) {
        this.sale_unit_number = sale_unit_number;
        // A null argument throws here because isEmpty is called on it. Without a base unit, or
        // when the base cost getter returns "", only the notification below happens.
        if (!getSale_unit_number().isEmpty() && getBaseGoodsUnit() != null && !getBaseGoodsUnit().getCost_price().isEmpty()) {
            double parent_sale_numble_double;
            try {
                parent_sale_numble_double = Double.parseDouble(getSale_unit_number());
            } catch (NumberFormatException e) {
                // Unparsable text counts as 0, so the check below skips the recalculation instead
                // of throwing.
                parent_sale_numble_double = 0;
            }
            // Cannot throw, because the base cost getter returns non-empty text only when that
            // text parsed as a positive number.
            double parent_cost_price_double = Double.parseDouble(getBaseGoodsUnit().getCost_price());
            if (parent_sale_numble_double != 0 && parent_cost_price_double != 0) {
                this.setCost_price(NumberUtils.doubleScale2(parent_sale_numble_double * parent_cost_price_double));
                setVv_stock();
            }
        }
        // Refreshes every bound property, which also covers the cost_price and vv_stock changed
        // above.
        notifyPropertyChanged(BR._all);
    }
}
