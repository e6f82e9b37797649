/*
 * Lets a user edit an existing good: it reads a goods id from the launching intent, fetches the
 * selectable units and the good's saved details over HTTP, fills the form, and on confirm
 * validates everything and posts it to the goods/edit endpoint. The two startup requests can
 * finish in either order, so the default units from the unit list and the saved units from the
 * details are matched from whichever callback runs second. Package, weigh and piece cost prices
 * are kept in step by text watchers that post to a Handler, with three shared boolean flags that
 * stop a value written by code from being recomputed again. A photo is taken or picked, cropped to
 * a square, shown, and uploaded at once; the returned URL waits in a field until submission. Popup
 * lists of units, commission types and cost methods share one popup builder, whose target is
 * chosen by an integer selector set just before it opens.
 */
package com.solrario.yunguo.modular_main.View.Activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.solrario.yunguo.R;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.Utils.BitmapUtil;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.EventMessage;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.Utils.PhotoUtils;
import com.solrario.yunguo.Utils.ScreenUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.Adapter.LineAdapter;
import com.solrario.yunguo.modular_main.Model.AddGoodsUnitListModel;
import com.solrario.yunguo.modular_main.Model.AddGoodsUnitModel;
import com.solrario.yunguo.modular_main.Model.GoodsEditSuccessModel;
import com.solrario.yunguo.modular_main.Model.GoodsInfiModel;
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel;
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel;
import com.solrario.yunguo.modular_message.Model.UploadImageModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 *  编辑商品信息
 *
 */
public class EditGoodsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * View references are bound in initView and read everywhere else, so every other method here
     * assumes initView has already run.
     */
    private LinearLayout back,ll_photo,ll_package,ll_weigh,ll_piece,ll_package_unit_conversion,ll_weigh_unit_conversion;
    private TextView mainTitle,tv_goods_classify,tv_norms,tv_package_name,tv_weigh_name,tv_piece_name,tv_package_unit_cost,tv_package_unit_sall,tv_package_unit_vip;
    private TextView tv_weigh,tv_weigh_unit_cost,tv_weigh_unit_sall,tv_weigh_unit_vip,tv_piece_norms,tv_piece_unit_cost,tv_piece_unit_sall,tv_piece_unit_vip;
    private EditText et_goods_name,et_goods_id,et_goods_mnemonic_code,et_cost_price,et_sell_price,et_vip_price,et_weigh_cost_price,et_weigh_sell_price,et_weigh_vip_price;
    private EditText et_package_article_numbering,et_weigh_article_numbering,et_piece_article_numbering,et_piece_cost_price,et_piece_sell_price,et_piece_vip_price;
    private TextView tvFromGallery,tvFromTake,tvCancel,tv_add_goods,et_package_number;
    private EditText et_weigh_number ,et_piece_number;
    /**
     * Layout params of the photo-source panel; both slide animators write bottomMargin into this
     * one object on every frame and reapply it.
     */
    private LinearLayout.LayoutParams mPrams;
    /**
     * Bottom margin the panel had when showSelect last ran, which is its hidden position;
     * hideSelect animates from 0 back to this value so the panel slides off again.
     */
    private int startBottomMargin;
    private CheckBox cb_weigh,cb_by_price,cb_package;
    private RelativeLayout rl_parent,rl_is_all_store;
    /**
     * Both animators are built lazily on first use and then reused, so their start and end values
     * stay the ones captured when they were created.
     */
    private ValueAnimator startAnimitor, endAnimator;
    /*选择类型布局*/
    private LinearLayout llSelectWay;
    private ToggleButton tb_put_away,tb_is_all_store;

    private ImageView iv_add,iv_delete,iv_goods;
    private RadioButton rb_sku_weigh,rb_sku_jijian,rb_sell_sku_weigh,rb_sell_sku_jijian,rb_sell_sku_package;
    private  CheckBox cb_sell_package,cb_sell_weigh,cb_sell_by_price;
    private LinearLayout ll_sell_package,ll_sell_weigh,ll_sell_jijian;
    private LinearLayout ll_package_commission,ll_weigh_unit_commission,ll_piece_unit_commission,ll_piece_unit_conversion;
    private TextView  tv_et_package_commission_unit,tv_package_commission,tv_weigh_commission_unit;
    private TextView tv_weigh_commission,tv_piece_commission_unit,tv_piece_commission,tv_the_cost_of;

    private ListView popList;
    private LineAdapter lineAdapter;
    private View conentView;
    private PopupWindow window;
    /**
     * Popup target selector set in onClick just before showPOP: 1 to 3 choose the package, weigh
     * or piece unit, 4 to 6 the matching commission type, 7 the cost method. The item listener
     * reads it when an item is tapped, not when the popup is built; -1 matches no branch.
     */
    private  int unit_mix=-1;//弹框的内容

    private EditText et_goods_box_plu,et_goods_kg_plu,et_goods_num_plu,et_package_commission,et_weigh_commission;
    private EditText et_piece_commission,et_package_the_period_of_validity;
    private CheckBox cb_sell_package_price,cb_sell_package_kg,cb_sell_package_num,cb_sell_discount_price;
    private CheckBox cb_sell_discount_num,cb_sell_discount_kg;


    /*商品分类*/
    private GoodsTypeModel.goodsTypeList goodsTypedata;
    /**
     * Request code for the category picker; onActivityResult reads the chosen category from the
     * returned extras under this code.
     */
    final private int CODE_GOODS_TYPE_REQUEST = 165;
    /**
     * Category id posted as cate_shop_id; filled from the loaded good or from the picker, and
     * verify refuses to submit while it is empty.
     */
    private String goods_type_id ="";
    /**
     * Mirrors tb_put_away as 1 or 0 through the toggle's listener and is posted as is_visible.
     */
    private  int  is_put_away =0;//是否上下架
    /**
     * Starts at 1 to agree with tb_is_all_store, which initView checks; the toggle's listener
     * keeps it at 1 or 0 and it is posted as is_parallel.
     */
    private  int is_sync =1;//是否同步至平行进销存

    /*上传的单位*/
    private ArrayList<AddGoodsUnitModel> unit_typedata; //商品单位类型
    /**
     * Each of these three lists is cleared and refilled with exactly one entry by its unit
     * builder, then attached as the unit_list of a freshly built AddGoodsUnitModel.
     */
    private  ArrayList<AddGoodsUnitListModel>  sku_unit_data;//sku 单位数据
    private  ArrayList<AddGoodsUnitListModel>  weigh_unit_data;//  商品称重单位数据
    private  ArrayList<AddGoodsUnitListModel>  package_unit_data;// 商品包装单位数据
    /**
     * Per-unit models rebuilt by setPackageData, setWeighData and setJIJianData on every call;
     * setUnitData collects whichever of them are enabled.
     */
    private   AddGoodsUnitModel   package_data,weigh_data,sku_data;// 包装--计件
    private   AddGoodsUnitListModel   package_unit,weigh_unit,JiJian_unit  ;// 包装--计件
    private NumberFormat nf = new DecimalFormat("##.##");

    /* 当前单位别选择*/
    private  ArrayList<GoodsUnitMixModel.unitMixList>  unit_mix_data;
    /**
     * Unit options split out of the full server list by the bit flags in cate_unit: bit 4 feeds
     * the package list, bit 1 the weigh list and bit 2 the piece list, so one option can sit in
     * several lists.
     */
    private  ArrayList<GoodsUnitMixModel.unitMixList>  package_unit_mix_data;//当前包装
    private  ArrayList<GoodsUnitMixModel.unitMixList>  weigh_unit_mix_data;//  当前 称重单位别
    private  ArrayList<GoodsUnitMixModel.unitMixList>  jijian_unit_mix_data; // 当前计件单位别
    /**
     * Selected unit keys in the form id_name_suffix, the suffix 1, 2 or 4 naming package, weigh or
     * piece; a unit with id 7 named 箱 chosen as the package unit gives 7_箱_1. They are posted as
     * unit_basic and stay empty until a unit is chosen or defaulted.
     */
    private  String package_unit_id = "";
    private  String weigh_unit_id = "";
    private  String jijian_unit_id = "";
    private ArrayList<String> package_value;
    /**
     * Server URL of the good's image, set from the loaded good or from a finished upload, cleared
     * by the delete button, and posted as goods_image exactly as it stands at submit time.
     */
    private  String  image_parth = "";//上传后的图片

    /**
     * Id of the good being edited, taken from the goods_id intent extra; while it is empty
     * initData starts no request at all.
     */
    private String Goods_id = "";
    /**
     * cate_unit code of the chosen cost method, one of 0, 1, 2, 4 or 8 from getUnit_mix_cost_data,
     * posted as cost_method.
     */
    private int the_cost_of = 0;
    /**
     * Saved good and its unit rows from goods/goodsinfo; the unit list starts as an empty list in
     * initData so getGoodsUnitMix can iterate it before the details arrive.
     */
    private  GoodsInfiModel.DataBean.GoodsBasicBean goods_basic;
    private   List<GoodsInfiModel.DataBean.GoodsUnitBasicBean>  goods_basic_unit;

    /**
     * Codes passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0X03;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0X04;
    private Uri imageUri;
    //裁剪后的存放图片地址
    private Uri cropImageUri;
    /**
     * Width and height in pixels the crop step is asked to produce, together with a 1:1 aspect
     * ratio.
     */
    private static final int OUTPUT_X = 480;
    private static final int OUTPUT_Y = 480;
    /**
     * Activity result codes for the camera, the crop step and the gallery, each handled by its own
     * case in onActivityResult.
     */
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    /**
     * Target files on external storage for the camera shot and for the cropped image, named once
     * with the time the activity object was created; the crop result is read back from
     * fileCropUri.
     */
    private File fileUri = new File( Environment.getExternalStorageDirectory().getPath()+"/" + System.currentTimeMillis()+".jpg");
    private File fileCropUri = new File( Environment.getExternalStorageDirectory().getPath()+"/crop_photo_" + System.currentTimeMillis()+".jpg");
    private int package_num = 1;
    /**
     * Unit counts used by the cost handler as divisors and factors; each keeps its last parsed
     * value, starting at 1, whenever its number field is empty.
     */
    private float piece_num = 1.0F, weigh_num = 1.0F;

    /**
     * Last computed cost per package, per weigh unit and per piece, written by the handler's
     * recalculation cases.
     */
    private float package_cost_price,weigh_cost_price,piece_cost_price;

    /**
     * Created on the main thread, so its messages run there; the upload callback posts code 7 here
     * to show its toast. Codes 0 to 2 recompute the other two cost fields after one cost changes,
     * 3 clears all three, and 4 to 6 switch one field's listener flag back on.
     */
    private Handler mhandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Package cost changed. Costs are linked through the number fields: weigh cost is
                // package cost over the weigh number and piece cost is package cost over the piece
                // number. With 12, 2.5 and 6 the weigh field becomes 4.80 and the piece field
                // 2.00.
                case 0://冻结 商品基本单位 计算其他成本价

                    String  view_price0 = msg.obj.toString();
                    // A false flag means this change was written by code in another case; it is
                    // not propagated, and the else branch switches the flag back on so the next
                    // user edit is.
                    if(is_package_edit){
                        // Counts are re-read from the number fields on every cost change, so an
                        // edited count takes effect at the next cost edit rather than at once.
                        if(!et_weigh_number.getText().toString().isEmpty()){
                            weigh_num = Float.valueOf(et_weigh_number.getText().toString());
                        }
                        if(!et_piece_number.getText().toString().isEmpty()){
                            piece_num = Float.valueOf(et_piece_number.getText().toString());
                        }
                        // Text that is not a number, such as a lone decimal point while typing,
                        // leaves every field and flag untouched.
                        try {
                            package_cost_price = Float.valueOf(view_price0.toString()) ;
                        } catch (NumberFormatException e) {
                            break;
                        }
                        weigh_cost_price = package_cost_price / weigh_num;
                        piece_cost_price = package_cost_price / piece_num;
                        Log.e("com.solrario.yunguo","包装成本价 view-----"+ view_price0);
                        Log.e("com.solrario.yunguo","称重数量-----"+ weigh_num);
                        Log.e("com.solrario.yunguo","最小规格数量 -----"+ piece_num);
                        Log.e("com.solrario.yunguo","包装--价格 -----"+ package_cost_price);
                        Log.e("com.solrario.yunguo","包装--称重价格 -----"+ weigh_cost_price);
                        Log.e("com.solrario.yunguo","包装--最小规格价格 -----"+ piece_cost_price);
                        Log.e("com.solrario.yunguo","----------------------------------------------------------------------------------1");

                        // The field text is compared with the formatted value, so a field already
                        // showing 4.80 matches decimalsToString of 4.8 and is not rewritten.
                        String old_weigh_price = et_weigh_cost_price.getText().toString();
                        // Writing only a differing value is what stops the fields from rewriting
                        // each other without end.
                        if(!old_weigh_price.equals( decimalsToString(weigh_cost_price))){
                            et_weigh_cost_price.setText( decimalsToString( Float.valueOf(weigh_cost_price))); // 称重
                            // setText has already run the weigh field's watcher, which saw the
                            // flag true and queued code 1; clearing the flag now, before that
                            // queued message is handled, makes the message take its else branch
                            // and only turn the flag back on.
                            is_weigh_edit = false;
                            Log.e("com.solrario.yunguo","----------------------------------is_weigh_edit------------------------------------------------1");
                        }
                        String old_piece_price = et_piece_cost_price.getText().toString(); // 原价
                        if(!(old_piece_price.equals(decimalsToString(piece_cost_price)))) {
                            et_piece_cost_price.setText(decimalsToString( Float.valueOf(piece_cost_price))); // 计件
                            // Same echo suppression for the piece field's queued code 2.
                            is_price_edit = false;
                            Log.e("com.solrario.yunguo","----------------------------------is_price_edit------------------------------------------------1");
                        }
                    }else {
                        // Consumes one programmatic echo and re-arms the package listener for the
                        // next user edit.
                        is_package_edit = true;
                    }

                    break;
                // Weigh cost changed: package cost is weigh cost times the weigh number, and piece
                // cost is that package cost over the piece number. With 4, 2.5 and 6 the package
                // field becomes 10.00 and the piece field 1.67.
                case 1://冻结 称重单位  计算其他成本价
                    String  view_price1 = msg.obj.toString();
                    if(is_weigh_edit){
                        if(!et_weigh_number.getText().toString().isEmpty()){
                            weigh_num = Float.valueOf(et_weigh_number.getText().toString());
                        }
                        if(!et_piece_number.getText().toString().isEmpty()){
                            piece_num = Float.valueOf(et_piece_number.getText().toString());
                        }
                        weigh_cost_price = Float.valueOf(view_price1.toString()) ;
                        package_cost_price = weigh_cost_price * weigh_num;
                        piece_cost_price = package_cost_price / piece_num;

                        String old_piece_price = et_piece_cost_price.getText().toString();// 原价
                        if(!old_piece_price.equals( decimalsToString(piece_cost_price ))) {
                            et_piece_cost_price.setText( decimalsToString(Float.valueOf(piece_cost_price))); // 计件
                            is_price_edit = false;
                        }

                        String old_cost_price = et_cost_price.getText().toString(); // 原价
                        if(!old_cost_price.equals( decimalsToString(package_cost_price ))) {
                            et_cost_price.setText( decimalsToString(Float.valueOf(package_cost_price))); // 包装成本
                            // Clearing the flag after setText turns the package watcher's queued
                            // code 0 into a message that only re-arms it.
                            is_package_edit = false;
                        }
                    }else {
                        // Consumes one programmatic echo and re-arms the weigh listener.
                        is_weigh_edit = true;
                    }

                    break;
                // Piece cost changed: package cost is piece cost times the piece number, and weigh
                // cost is that package cost over the weigh number. With 2, 6 and 2.5 the package
                // field becomes 12.00 and the weigh field 4.80.
                case 2://冻结 最小规格  计算其他成本价
                    String  view_price2 = msg.obj.toString();
                    if(is_price_edit){
                        if(!et_weigh_number.getText().toString().isEmpty()){
                            weigh_num = Float.valueOf(et_weigh_number.getText().toString());
                        }
                        if(!et_piece_number.getText().toString().isEmpty()){
                            piece_num = Float.valueOf(et_piece_number.getText().toString());
                        }
                        piece_cost_price = Float.valueOf(view_price2.toString()) ;
                        package_cost_price = piece_cost_price * piece_num;
                        weigh_cost_price = package_cost_price / weigh_num;
                        String old_weigh_price = et_weigh_cost_price.getText().toString();
                        if(!old_weigh_price.equals( decimalsToString( weigh_cost_price))){
                            et_weigh_cost_price.setText( decimalsToString(Float.valueOf(weigh_cost_price))); // 称重
                            is_weigh_edit = false;
                        }

                        String old_cost_price = et_cost_price.getText().toString(); // 原价
                        if(!old_cost_price.equals( decimalsToString(package_cost_price ))) {
                            et_cost_price.setText( decimalsToString(Float.valueOf( package_cost_price))); // 包装成本
                            is_package_edit = false;
                        }

                    }else {
                        // Consumes one programmatic echo and re-arms the piece listener.
                        is_price_edit = true;
                    }

                    break;
                // Sent when a listened cost field is emptied while its flag is on. Watchers fired
                // by this clearing may queue another 3, but once the flags are off the empty
                // fields queue codes 4 to 6 instead, which switch each flag back on.
                case 3:
                    et_cost_price.setText("");
                    et_weigh_cost_price.setText("");
                    et_piece_cost_price.setText("");
                    is_package_edit = false;
                    is_price_edit = false;
                    is_weigh_edit = false;
                    break;
                // Codes 4 to 6 come from an emptied field whose flag was off and simply re-arm
                // that field's listener.
                case 4:
                    is_package_edit = true;
                    break;

                case 5:
                    is_weigh_edit = true;
                    break;

                case 6:
                    is_price_edit = true;
                    break;

                // Posted by the image upload callback, which runs off the main thread, so the
                // toast is shown from here instead.
                case 7:
                    ToastUtils.longToast(EditGoodsActivity.this, "图片上传失败");
                    break;
            }
        }
    };

    /**
     * Listener flags for the package, weigh and piece cost fields. True means the next change of
     * that field is treated as user input and recomputes the other two; false means the next
     * change was written by the handler and is consumed once.
     */
    private boolean is_package_edit = true;//包装 启用监听
    private boolean is_weigh_edit = true;//称重 启用监听
    private boolean is_price_edit = true;//计件 启用监听


    /**
     * Local paths of images to upload; cleared before each crop result is added, so it holds one
     * path at a time.
     */
    private ArrayList<String> img_list = new ArrayList<>();
    @Override
    public int inflateView() {
        // The layout is the one used for adding a good; initView retitles the screen and the
        // submit button for editing.
        return R.layout.act_add_new_goods;
    }

    /**
     * Binds every view, then resets the form to a blank state with all unit sections, commission
     * rows, PLU fields and sale options hidden and unchecked. The unit checkbox listeners and
     * setGoodsInfo reveal the parts the loaded good uses.
     */
    @Override
    public void initView() {

        back  = findViewById(R.id.back);
        mainTitle = findViewById(R.id.mainTitle);
        /*商品基本信息*/
        tv_goods_classify = findViewById(R.id.tv_goods_classify);
        et_goods_name =findViewById(R.id.et_goods_name); // 商品名称
        et_goods_id = findViewById(R.id.et_goods_id); // 商品货号
        et_goods_mnemonic_code = findViewById(R.id.et_goods_mnemonic_code); //商品助记码
        cb_weigh = findViewById(R.id.cb_weigh); //是否启用称重
        cb_by_price = findViewById(R.id.cb_by_price); // 是否启用计件
        cb_package = findViewById(R.id.cb_package); // 是否启用包装

        /*当前 包装 称重 计件 单位别*/
        et_package_number = findViewById(R.id.et_package_number);
        tv_package_name = findViewById(R.id.tv_package_name); // 包装单位别 称 管理/箱/盒 等；
        et_weigh_number = findViewById(R.id.et_weigh_number);
        tv_weigh_name = findViewById(R.id.tv_weigh_name); // 称重单位别 称 管理/箱/盒 等；
        et_piece_number = findViewById(R.id.et_piece_number);
        tv_piece_name = findViewById(R.id.tv_piece_name); // 计件单位别 称 管理/箱/盒 等；

        /*包装 单位别*/
        ll_package_unit_conversion  = findViewById(R.id.ll_package_unit_conversion); // 包装单位别转换
        ll_weigh_unit_conversion =findViewById(R.id.ll_weigh_unit_conversion); //称重单位别转换
        ll_piece_unit_conversion = findViewById(R.id.ll_piece_unit_conversion);// 计件单位别转换
        ll_package = findViewById(R.id.ll_package); //包装单位
        ll_weigh = findViewById(R.id.ll_weigh);//称重单位
        ll_piece = findViewById(R.id.ll_piece);//计件单位别
        et_cost_price = findViewById(R.id.et_cost_price);//成本价
        et_sell_price = findViewById(R.id.et_sell_price);//销售价
        et_vip_price = findViewById(R.id.et_vip_price); // vi p会员价
        et_package_article_numbering = findViewById(R.id.et_package_article_numbering);//包装编号
        tv_norms = findViewById(R.id.tv_norms); //规格单位 成本价单位 销往单位 VIP会员价单位 都是包装单位的文字 统一修改
        tv_package_unit_cost = findViewById(R.id.tv_package_unit_cost);// 包装单位 成本价 单位 统一显示
        tv_package_unit_sall = findViewById(R.id.tv_package_unit_sall);// 包装单位 销售价
        tv_package_unit_vip = findViewById(R.id.tv_package_unit_vip);// 包装单位 vip 价

        /*称重 单位*/
        et_weigh_cost_price = findViewById(R.id.et_weigh_cost_price); //称重成本价
        et_weigh_sell_price = findViewById(R.id.et_weigh_sell_price); //称重销售价
        et_weigh_vip_price  = findViewById(R.id.et_weigh_vip_price); //称重vip价
        et_weigh_article_numbering = findViewById(R.id.et_weigh_article_numbering); //称重编号
        tv_weigh = findViewById(R.id.tv_weigh); // 称重 单位别统一显示  千克
        tv_weigh_unit_cost = findViewById(R.id.tv_weigh_unit_cost); //称重 成本价 单位统一显示
        tv_weigh_unit_sall = findViewById(R.id.tv_weigh_unit_sall);// 称重销售价 的单位别统一显示
        tv_weigh_unit_vip = findViewById(R.id.tv_weigh_unit_vip); //vip 价格 的单位别统一显示

        /*计件 单位别*/
        et_piece_cost_price = findViewById(R.id.et_piece_cost_price); //计件 成本价
        et_piece_sell_price = findViewById(R.id.et_piece_sell_price); //计件 销售价
        et_piece_vip_price  = findViewById(R.id.et_piece_vip_price); //计件 vip 价格
        et_piece_article_numbering = findViewById(R.id.et_piece_article_numbering); //计件 编号
        tv_piece_norms = findViewById(R.id.tv_piece_norms); //计件 规格 单位显示统一 个/支等
        tv_piece_unit_cost  = findViewById(R.id.tv_piece_unit_cost); //计件 成本价价格 单位显示
        tv_piece_unit_sall  = findViewById(R.id.tv_piece_unit_sall); //计件 销售价 单位显示
        tv_piece_unit_vip  = findViewById(R.id.tv_piece_unit_vip); //计件 会员价 单位显示

        iv_add = findViewById(R.id.iv_add);
        iv_delete = findViewById(R.id.iv_delete);
        iv_goods = findViewById(R.id.iv_goods);
        ll_photo = findViewById(R.id.ll_photo);
        /*选择图片 拍照或者是 相册*/
        llSelectWay = findViewById(R.id.llSelectWay);
        tvFromGallery = findViewById(R.id.tvFromGallery);
        tvFromTake = findViewById(R.id.tvFromTake);
        tvCancel = findViewById(R.id.tvCancel); // 取消按钮
        tb_put_away = findViewById(R.id.tb_put_away);
        tv_add_goods =findViewById(R.id.tv_add_goods);
        rl_parent = findViewById(R.id.rl_parent);

        rl_is_all_store = findViewById(R.id.rl_is_all_store);
        // The all-store row is shown and its toggle checked, agreeing with the initial is_sync
        // value of 1.
        rl_is_all_store.setVisibility(View.VISIBLE);
        tb_is_all_store = findViewById(R.id.tb_is_all_store);
        tb_is_all_store.setChecked(true);
        rb_sku_weigh = findViewById(R.id.rb_sku_weigh);
        rb_sku_jijian = findViewById(R.id.rb_sku_jijian);
        rb_sell_sku_weigh = findViewById(R.id.rb_sell_sku_weigh);
        rb_sell_sku_jijian = findViewById(R.id.rb_sell_sku_jijian);
        rb_sell_sku_package = findViewById(R.id.rb_sell_sku_package);
        cb_sell_package = findViewById(R.id.cb_sell_package);
        cb_sell_weigh = findViewById(R.id.cb_sell_weigh);
        cb_sell_by_price = findViewById(R.id.cb_sell_by_price);

        ll_sell_weigh = findViewById(R.id.ll_sell_weigh);
        ll_sell_jijian = findViewById(R.id.ll_sell_jijian);
        ll_sell_package = findViewById(R.id.ll_sell_package);

        tv_the_cost_of = findViewById(R.id.tv_the_cost_of);//当前成本价
        /*提成*/
        ll_package_commission =findViewById(R.id.ll_package_commission);
        ll_weigh_unit_commission = findViewById(R.id.ll_weigh_unit_commission);
        ll_piece_unit_commission = findViewById(R.id.ll_piece_unit_commission);

        tv_package_commission = findViewById(R.id.tv_package_commission);
        tv_et_package_commission_unit  = findViewById(R.id.tv_et_package_commission_unit );
        tv_weigh_commission = findViewById(R.id.tv_weigh_commission);
        tv_weigh_commission_unit = findViewById(R.id.tv_weigh_commission_unit);
        tv_piece_commission = findViewById(R.id.tv_piece_commission);
        tv_piece_commission_unit = findViewById(R.id.tv_piece_commission_unit);
        et_package_commission = findViewById(R.id.et_package_commission);
        et_weigh_commission = findViewById(R.id.et_weigh_commission);
        et_piece_commission = findViewById(R.id.et_piece_commission);
                                                            /*包装plu码  称重plu码  计件plu码*/
        et_goods_box_plu =findViewById(R.id.et_goods_box_plu);
        et_goods_kg_plu =findViewById(R.id.et_goods_kg_plu);
        et_goods_num_plu =findViewById(R.id.et_goods_num_plu);
        et_package_the_period_of_validity = findViewById(R.id.et_package_the_period_of_validity);
                                                /*销售方式*/
        cb_sell_package_price = findViewById(R.id.cb_sell_package_price);//包装方式销售 by 价格
        cb_sell_package_kg = findViewById(R.id.cb_sell_package_kg); //包装方式销售 by 重量
        cb_sell_package_num = findViewById(R.id.cb_sell_package_num); // 包装方式销售 by 数量
        cb_sell_discount_price = findViewById(R.id.cb_sell_discount_price); // 搭赠销售  选项
        cb_sell_discount_kg = findViewById(R.id.cb_sell_discount_kg); // 搭赠销售  选项
        cb_sell_discount_num = findViewById(R.id.cb_sell_discount_num); // 搭赠销售  选项


        // Commission suffixes start empty, the same text shown for the no-commission type.
        tv_et_package_commission_unit.setText("");
        tv_weigh_commission_unit.setText("");
        tv_piece_commission_unit.setText("");

        cb_sell_package_price.setChecked(false);
        cb_sell_package_kg.setChecked(false);
        cb_sell_package_num.setChecked(false);
        cb_sell_discount_price.setChecked(false);
        cb_sell_discount_kg.setChecked(false);
        cb_sell_discount_num.setChecked(false);

        // Only these two strings switch the shared layout into edit mode.
        mainTitle.setText(R.string.edit_goods);
        tv_add_goods.setText(R.string.confirm_edit_goods);

        cb_weigh.setChecked(false);
        cb_by_price.setChecked(false);
        cb_package.setChecked(false);

        rb_sku_weigh.setChecked(false);
        rb_sell_sku_weigh.setChecked(false);


        ll_package.setVisibility(View.GONE);
        ll_weigh.setVisibility(View.GONE);
        ll_piece.setVisibility(View.GONE);
        ll_package_unit_conversion.setVisibility(View.GONE);
        ll_weigh_unit_conversion.setVisibility(View.GONE);
        ll_piece_unit_conversion.setVisibility(View.GONE);
        ll_package_commission.setVisibility(View.GONE);
        ll_weigh_unit_commission.setVisibility(View.GONE);
        ll_piece_unit_commission.setVisibility(View.GONE);
        et_goods_box_plu.setVisibility(View.GONE);
        et_goods_kg_plu.setVisibility(View.GONE);
        et_goods_num_plu.setVisibility(View.GONE);

        ll_sell_package.setVisibility(View.GONE);
        ll_sell_weigh.setVisibility(View.GONE);
        ll_sell_jijian.setVisibility(View.GONE);

        cb_sell_package_price.setVisibility(View.GONE);
        cb_sell_package_kg.setVisibility(View.GONE);
        cb_sell_package_num.setVisibility(View.GONE);
        cb_sell_discount_price.setVisibility(View.GONE);
        cb_sell_discount_kg.setVisibility(View.GONE);
        cb_sell_discount_num.setVisibility(View.GONE);


    }

    /**
     * Rounds half up to two decimals through BigDecimal, then formats with exactly two digits: 4.8
     * gives 4.80 and 1.6666 gives 1.67.
     */
    public String totalMoney(double dMoney)
    {

        // new BigDecimal(double) takes the exact binary value of dMoney, and that value is what
        // gets rounded.
        BigDecimal bDecimal = new BigDecimal(dMoney);
        dMoney = bDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        DecimalFormat df =new DecimalFormat("0.00");
        return df.format(dMoney);
    }

    /**
     * Formats a cost for the handler's comparisons and writes; zero gives 0 instead of 0.00, and
     * any other value goes through totalMoney.
     */
    private  String decimalsToString( Float f) {
     if(f != 0 && f != 0.0){
         return totalMoney(f);
     }else {
         return "0";
     }
    }

    /**
     * Allocates every list before the requests start, since both response handlers append to or
     * iterate them. The two requests run only with a goods id and a network connection, and their
     * callbacks may finish in either order.
     */
    @Override
    public void initData() {
        if (getIntent().getStringExtra("goods_id") != null) {
            Goods_id = getIntent().getStringExtra("goods_id");
        }

        goods_basic_unit = new ArrayList<>();
        unit_typedata = new ArrayList<>();
        package_unit_data = new ArrayList<>();
        weigh_unit_data = new ArrayList<>();
        sku_unit_data = new ArrayList<>();
        unit_mix_data = new ArrayList<>();
        package_unit_mix_data=new ArrayList<>();
        weigh_unit_mix_data=new ArrayList<>();
        jijian_unit_mix_data=new ArrayList<>();

        if (ConnectUtils.checkNetworkState(this)) {
            if (!Goods_id.isEmpty()) {
                getGoodsUnitMix();
                getGoodsInfo();
            }
        } else {
            ToastUtils.longToast(this, getResources().getString(R.string.connect_error));
        }


    }

    /**
     * Copies the three selected unit names into the unit labels of each price row, so a package
     * unit named 箱 labels its prices 元/箱. Called after every unit change.
     */
    private void getUnitName(){
        tv_norms.setText(tv_package_name.getText().toString());
        tv_package_unit_cost.setText("元/"+tv_package_name.getText().toString());
        tv_package_unit_sall.setText("元/"+tv_package_name.getText().toString());
        tv_package_unit_vip.setText("元/"+tv_package_name.getText().toString());

        tv_weigh.setText(tv_weigh_name.getText().toString());
        tv_weigh_unit_cost.setText("元/"+tv_weigh_name.getText().toString());
        tv_weigh_unit_sall.setText("元/"+tv_weigh_name.getText().toString());
        tv_weigh_unit_vip.setText("元/"+tv_weigh_name.getText().toString());

        tv_piece_norms.setText(tv_piece_name.getText().toString());
        tv_piece_unit_cost.setText("元/"+tv_piece_name.getText().toString());
        tv_piece_unit_sall.setText("元/"+tv_piece_name.getText().toString());
        tv_piece_unit_vip.setText("元/"+tv_piece_name.getText().toString());
    }


    /**
     * Wires clicks, the unit checkbox rules and the cost watchers. Checking or unchecking any of
     * these buttons from code, as setGoodsInfo does, runs the same listeners.
     */
    @Override
    public void initListener() {
        back.setOnClickListener(this);
        tv_goods_classify.setOnClickListener(this);
        tv_package_name.setOnClickListener(this);
        tv_weigh_name.setOnClickListener(this);
        tv_piece_name.setOnClickListener(this);

        tvFromGallery.setOnClickListener(this);
        tvFromTake.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_add_goods.setOnClickListener(this); //确认编辑商品
        tv_the_cost_of.setOnClickListener(this); //当前成本价

        tv_weigh_commission.setOnClickListener(this);
        tv_package_commission.setOnClickListener(this);
        tv_piece_commission.setOnClickListener(this);

        // Weigh unit switch. Checking shows every weigh row, turns on its two sale options and
        // makes weigh the SKU unit unless piece already is.
        cb_weigh.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                ll_weigh_unit_conversion.setVisibility(View.VISIBLE);
                ll_weigh_unit_commission.setVisibility(View.VISIBLE);
                et_goods_kg_plu.setVisibility(View.VISIBLE);
                ll_weigh.setVisibility(View.VISIBLE);
                ll_sell_weigh.setVisibility(View.VISIBLE);

                cb_sell_package_kg.setVisibility(View.VISIBLE);
                cb_sell_discount_kg.setVisibility(View.VISIBLE);
                cb_sell_package_kg.setChecked(true);
                cb_sell_discount_kg.setChecked(true);
                if(!rb_sku_jijian.isChecked()){rb_sku_weigh.setChecked(true);}
            }else {
                // Unchecking stands only while the piece unit stays checked, and the SKU then
                // moves to piece. Otherwise the else branch checks the box again, which reruns
                // this listener with isChecked true, so the last of weigh and piece cannot be
                // unchecked.
                if(cb_by_price.isChecked()){
                    ll_weigh_unit_conversion.setVisibility(View.GONE);
                    ll_weigh_unit_commission.setVisibility(View.GONE);
                    cb_sell_package_kg.setVisibility(View.GONE);
                    cb_sell_discount_kg.setVisibility(View.GONE);
                    et_goods_kg_plu.setVisibility(View.GONE);
                    ll_weigh.setVisibility(View.GONE);
                    cb_sell_package_kg.setChecked(false);
                    cb_sell_discount_kg.setChecked(false);
                    cb_weigh.setChecked(false);
                    rb_sku_weigh.setChecked(false);
                    rb_sku_jijian.setChecked(true);
                    ll_sell_weigh.setVisibility(View.GONE);
                }else {
                    ll_weigh_unit_conversion.setVisibility(View.VISIBLE);
                    ll_weigh_unit_commission.setVisibility(View.VISIBLE);
                    cb_sell_package_kg.setVisibility(View.VISIBLE);
                    cb_sell_discount_kg.setVisibility(View.VISIBLE);
                    et_goods_kg_plu.setVisibility(View.VISIBLE);
                    ll_weigh.setVisibility(View.VISIBLE);
                    cb_sell_package_kg.setChecked(true);
                    cb_sell_discount_kg.setChecked(true);
                    cb_weigh.setChecked(true);
                    rb_sku_weigh.setChecked(true);
                    rb_sku_jijian.setChecked(false);
                    ll_sell_weigh.setVisibility(View.VISIBLE);
                }
            }

        });

        // Piece unit switch, the mirror of the weigh switch: checking shows the piece rows and its
        // sale options and makes piece the SKU unless weigh already is.
        cb_by_price.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                if(!rb_sku_weigh.isChecked()){
                    rb_sku_jijian.setChecked(true);
                }
                ll_piece_unit_conversion.setVisibility(View.VISIBLE);
                ll_piece_unit_commission.setVisibility(View.VISIBLE);
                et_goods_num_plu.setVisibility(View.VISIBLE);
                ll_piece.setVisibility(View.VISIBLE);
                ll_sell_jijian.setVisibility(View.VISIBLE);
                cb_sell_package_num.setVisibility(View.VISIBLE);
                cb_sell_discount_num.setVisibility(View.VISIBLE);
                cb_sell_package_num.setChecked(true);
                cb_sell_discount_num.setChecked(true);

            }else {
                // Unchecking stands only while weigh remains checked, moving the SKU to weigh;
                // otherwise the box is checked again.
                if(cb_weigh.isChecked()){
                    ll_piece_unit_conversion.setVisibility(View.GONE);
                    ll_piece_unit_commission.setVisibility(View.GONE);
                    et_goods_num_plu.setVisibility(View.GONE);
                    ll_piece.setVisibility(View.GONE);
                    ll_sell_jijian.setVisibility(View.GONE);
                    cb_by_price.setChecked(false);
                    rb_sku_jijian.setChecked(false);
                    rb_sku_weigh.setChecked(true);
                    cb_sell_package_num.setVisibility(View.GONE);
                    cb_sell_discount_num.setVisibility(View.GONE);
                    cb_sell_package_num.setChecked(false);
                    cb_sell_discount_num.setChecked(false);
                }else {
                    ll_piece_unit_conversion.setVisibility(View.VISIBLE);
                    ll_piece_unit_commission.setVisibility(View.VISIBLE);
                    et_goods_num_plu.setVisibility(View.VISIBLE);
                    ll_piece.setVisibility(View.VISIBLE);
                    ll_sell_jijian.setVisibility(View.VISIBLE);
                    cb_by_price.setChecked(true);
                    rb_sku_jijian.setChecked(true);
                    rb_sku_weigh.setChecked(false);

                    cb_sell_package_num.setVisibility(View.VISIBLE);
                    cb_sell_discount_num.setVisibility(View.VISIBLE);
                    cb_sell_package_num.setChecked(true);
                    cb_sell_discount_num.setChecked(true);
                }
            }

        });
        // Package unit switch, independent of the other two: it shows or hides the package rows
        // and checks or clears its two sale options.
        cb_package.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                ll_package_unit_conversion.setVisibility(View.VISIBLE);
                ll_package_unit_conversion.setVisibility(View.VISIBLE);
                ll_package.setVisibility(View.VISIBLE);
                et_goods_box_plu.setVisibility(View.VISIBLE);

                ll_sell_package.setVisibility(View.VISIBLE);
                cb_sell_package.setVisibility(View.VISIBLE);
                ll_package_commission.setVisibility(View.VISIBLE);
                cb_sell_package_price.setVisibility(View.VISIBLE);
                cb_sell_discount_price.setVisibility(View.VISIBLE);
                cb_sell_package_price.setChecked(true);
                cb_sell_discount_price.setChecked(true);
            }else {
                ll_package_unit_conversion.setVisibility(View.GONE);
                et_goods_box_plu.setVisibility(View.GONE);
                ll_package.setVisibility(View.GONE);

                ll_sell_package.setVisibility(View.GONE);
                cb_sell_package.setVisibility(View.GONE);
                ll_package_commission.setVisibility(View.GONE);
                cb_sell_package_price.setVisibility(View.GONE);
                cb_sell_discount_price.setVisibility(View.GONE);
                cb_sell_package_price.setChecked(false);
                cb_sell_discount_price.setChecked(false);
            }
        });

        // The two SKU radios are kept exclusive by hand, and each choice is copied to the matching
        // default-sale radio.
        rb_sku_weigh.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                rb_sell_sku_weigh.setChecked(true);
                rb_sell_sku_jijian.setChecked(false);
                rb_sku_jijian.setChecked(false);
            }else {
                // Unchecked because piece was chosen: mirror that choice. Unchecked with nothing
                // else chosen: check again, so one SKU stays selected once either has been.
                if(rb_sku_jijian.isChecked()){
                    rb_sku_weigh.setChecked(false);
                    rb_sell_sku_weigh.setChecked(false);
                    rb_sell_sku_jijian.setChecked(true);
                }else {
                    rb_sku_weigh.setChecked(true);
                    rb_sell_sku_weigh.setChecked(true);
                    rb_sell_sku_jijian.setChecked(false);
                }

            }

        });

        // Same rules as the weigh SKU radio, applied to the piece SKU.
        rb_sku_jijian.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                rb_sku_weigh.setChecked(false);
                rb_sell_sku_weigh.setChecked(false);
                rb_sell_sku_jijian.setChecked(true);
            }else {
                if(rb_sku_weigh.isChecked()){
                    rb_sku_jijian.setChecked(false);
                    rb_sell_sku_weigh.setChecked(true);
                    rb_sell_sku_jijian.setChecked(false);
                }else {
                    rb_sku_jijian.setChecked(true);
                    rb_sell_sku_weigh.setChecked(false);
                    rb_sell_sku_jijian.setChecked(true);
                }

            }
        });

        // The three default-sale radios are also exclusive by hand; unlike the SKU pair they may
        // all end up unchecked, which getGoodsSellUnitSku reports as 0.
        rb_sell_sku_weigh.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if(isChecked){
                rb_sell_sku_jijian.setChecked(false);
                rb_sell_sku_package.setChecked(false);
            }
        });
        rb_sell_sku_jijian.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                rb_sell_sku_weigh.setChecked(false);
                rb_sell_sku_package.setChecked(false);
            }

        });
        rb_sell_sku_package.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                rb_sell_sku_jijian.setChecked(false);
                rb_sell_sku_weigh.setChecked(false);
            }
        });

        // The two toggle listeners keep the flags posted with the edit in step with the switches.
        tb_put_away.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){

                is_put_away = 1;
            }else {

                is_put_away=0;
            }
        });

        tb_is_all_store.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                is_sync=1;
            }else {
                is_sync=0;
            }
        });

        editextOnClieck();

    } //end initListener

    /**
     * Installs the three cost watchers, which forward changes to the handler, and the three PLU
     * range checks.
     */
    private void editextOnClieck() {
        et_cost_price.addTextChangedListener(new TextWatcher() {
            // Text before the change, kept only for logging.
            private String str = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                str = et_cost_price.getText().toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty value goes to the handler as code 0 only while the flag is on; the
                // handler runs it later on the same thread, after this watcher has returned.
                if (!s.toString().isEmpty()) {
                    if(is_package_edit){
                        Log.e("com.solrario.yunguo","包装 监听 view 改变后的值-----"+ s.toString());
                        Log.e("com.solrario.yunguo","包装 监听 view 改变前的值-----"+ str.toString());
                        Log.e("com.solrario.yunguo","----------------------------------------------------------------------------------4");
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = s.toString();
                        mhandle.sendMessage(msg);
                    }
                }else {
                    if(is_package_edit){//点击editext  进去修改值内容的时候
                        mhandle.sendEmptyMessage(3); // 置空 显示
                        Log.e("com.solrario.yunguo","-----------------------------------is_package_edit--------null---------------------------------------4");
                    }else {//点击 打开界面 但是没有对is_package_edit改为false 的时候 当前编辑框内为空
                        mhandle.sendEmptyMessage(4);
                    }

                }
                // Keeps the cursor at the end after code replaces the text.
                et_cost_price.setSelection(et_cost_price.getText().length());//光标移到末尾
            }
        });

        // Same pattern for the weigh cost, using code 1 for a value and code 5 to re-arm an empty
        // field.
        et_weigh_cost_price.addTextChangedListener(new TextWatcher() {
            private String str = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                str = et_weigh_cost_price.getText().toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                if(!s.toString().isEmpty()){
                    if(is_weigh_edit){
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = s.toString();
                        mhandle.sendMessage(msg);
                    }
                }else { // 置空单纯去执行代码区数据的话 就要重复 注意前面的判断逻辑
                    if(is_weigh_edit){//点击editext  进去修改值内容的时候
                        mhandle.sendEmptyMessage(3); // 置空 显示
                    }else {//点击 打开界面 但是没有对is_package_edit改为false 的时候 当前编辑框内为空
                        mhandle.sendEmptyMessage(5);
                    }
                }
                et_weigh_cost_price.setSelection(et_weigh_cost_price.getText().length());//光标移到末尾
            }
        });

        // Same pattern for the piece cost, using code 2 for a value and code 6 to re-arm an empty
        // field.
        et_piece_cost_price.addTextChangedListener(new TextWatcher() {
            private String str = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                str = et_piece_cost_price.getText().toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                if(!s.toString().isEmpty()){
                    if(is_price_edit){
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = s.toString();
                        mhandle.sendMessage(msg);
                    }
                }else { // 置空单纯去执行代码区数据的话 就要重复 注意前面的判断逻辑
                    if(is_price_edit){//点击editext  进去修改值内容的时候
                        mhandle.sendEmptyMessage(3); // 置空 显示
                    }else {//点击 打开界面 但是没有对is_package_edit改为false 的时候 当前编辑框内为空
                        mhandle.sendEmptyMessage(6);
                    }
                }
                et_piece_cost_price.setSelection(et_piece_cost_price.getText().length());//光标移到末尾
            }
        });



        // PLU values above 4000 are rejected by clearing the field with a toast: 4000 stays, 4001
        // is cleared. An empty PLU gets a default in the unit builder.
        et_goods_box_plu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                    if (!s.toString().isEmpty()) {
                        double mPrice = Double.valueOf( s.toString().trim());
                        if (mPrice > 4000) {
                            ToastUtils.shortToast(EditGoodsActivity.this, "最大4000整数");
                            et_goods_box_plu.setText("");
                        }
                    }
            }
        });


        // Same 4000 limit for the weigh PLU.
        et_goods_kg_plu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    double mPrice = Double.valueOf( s.toString().trim());
                    if (mPrice > 4000) {
                        ToastUtils.shortToast(EditGoodsActivity.this, "最大4000整数");
                        et_goods_kg_plu.setText("");
                    }
                }
            }
        });

        // Same 4000 limit for the piece PLU.
        et_goods_num_plu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    double mPrice = Double.valueOf( s.toString().trim());
                    if (mPrice > 4000) {
                        ToastUtils.shortToast(EditGoodsActivity.this, "最大4000整数");
                        et_goods_num_plu.setText("");
                    }
                }
            }
        });


    }

    /**
     * Dispatches every click by comparing the view with the bound fields; the Intent is used only
     * by the category branch.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        if (v == back) {
            finish();
        }else if(v == tv_goods_classify){
            intent.setClass(this,GoodsTypeActivity.class);
            intent.putExtra("type", "add_new_goods");
            // The choice comes back under CODE_GOODS_TYPE_REQUEST in onActivityResult.
            startActivityForResult(intent, CODE_GOODS_TYPE_REQUEST);
        }else if(v == tv_package_name){
            // Each unit picker sets unit_mix first, because the popup item listener reads it to
            // decide which label and unit key to fill.
            unit_mix = 1;
            showPOP(package_unit_mix_data,tv_package_name);
        }else if(v == tv_weigh_name){
            unit_mix = 2;
            showPOP(weigh_unit_mix_data,tv_weigh_name);
        }else if(v == tv_piece_name){
            unit_mix = 3;
            showPOP(jijian_unit_mix_data,tv_piece_name);
        }else if(v == iv_add){ //选择 商品图片
            showSelect();
        }else if(v == iv_delete){ //删除选择的图片
            // With image_parth cleared, the edit posts an empty goods_image unless a new photo
            // finishes uploading before submitting.
            image_parth = "";
            iv_goods.setImageResource(0);
            iv_add.setVisibility(View.VISIBLE);
            iv_delete.setVisibility(View.GONE);

        }else if(v == tvFromGallery){ //从相册获取
            autoObtainStoragePermission(); //自动获取 读取内存权限
        }else if(v == tvFromTake){ //相机拍照
            autoObtainCameraPermission(); // 自动获取拍照权限
        }else if(v == tvCancel){ // 选择取消
            hideSelect();
        }else if(v == tv_add_goods){ //提交编辑的商品信息
            // verify also builds the unit models; postEditGoods builds them again while
            // serializing.
            if(this.verify()){ // 信息录入包括图片选择后
                if (ConnectUtils.checkNetworkState(this)) {
                    postEditGoods();//上传数据
                } else {
                    ToastUtils.longToast(this, getResources().getString(R.string.connect_error));
                }
            }
        }else if(v == tv_package_commission){//提成的单位 包装提成
            // Commission pickers share one freshly built option list of no commission, percent and
            // amount.
            unit_mix = 4;
            showPOP(getUnit_mix_data(),tv_package_commission);
        }else if(v == tv_weigh_commission){// 提成的单位 称重提成
            unit_mix = 5;
            showPOP(getUnit_mix_data(),tv_weigh_commission);
        }else if(v == tv_piece_commission){ //提成的单位 计件提成
            unit_mix = 6;
            showPOP(getUnit_mix_data(),tv_piece_commission);
        }else if(v == tv_the_cost_of){ // 当前成本价的计算方式
            // The cost-method picker stores the chosen option's cate_unit code in the_cost_of.
            unit_mix = 7;
            showPOP(getUnit_mix_cost_data(),tv_the_cost_of);
        }


    }

    // 6.0 对Android 访问权限的管理 Camera Request的BACK返回码
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked; for the camera request that is CAMERA, the first
        // of the two permissions asked for.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//允许CAMERA
                    if (hasSdcard()) {
                        // On Android 7 and later a file Uri handed to another app is refused, so
                        // the camera is given a content Uri from the FileProvider instead.
                        imageUri = Uri.fromFile(fileUri);
                        //通过FileProvider创建一个content类型的Uri
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile(this, "com.solrario.yunguo.fileprovider", fileUri);
                        }
                        // The camera writes into fileUri and its result returns under
                        // CODE_CAMERA_REQUEST.
                        PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
                    } else {
                        ToastUtils.showShort(this, "设备没有SD卡！");
                    }
                } else { //拒绝了CAMERA
                    ToastUtils.showShort(this, "请允许打开相机！！");
                }
                break;
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                // The gallery request asks for a single permission, so index 0 is that permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//允许READ_EXTERNAL_STORAGE
                    //跳转到调用系统图库
                    PhotoUtils.openPic(EditGoodsActivity.this, CODE_GALLERY_REQUEST);
                } else { //拒绝了READ_EXTERNAL_STORAGE
                    ToastUtils.showShort(this, "请允许打操作SDCard！！");
                }
                break;

        }
    }
    // 类似 相机动态申请权限
    //自动获取CAMERA权限
    private void autoObtainCameraPermission() {
        // Asks for both camera and storage when either is not granted; the toast appears only when
        // the user has denied the camera before, as shouldShowRequestPermissionRationale reports.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //判断是否需要 向用户解释，为什么要申请该权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))
                ToastUtils.showShort(this, "您已经拒绝过一次");
            // The outcome arrives in onRequestPermissionsResult, which opens the camera if the
            // grant succeeds.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);
        } else {//有权限直接调用系统相机拍照
            // With both permissions already granted the camera opens at once, along the same path
            // a granted request takes.
            if (hasSdcard()) {
                imageUri = Uri.fromFile(fileUri);
                //通过FileProvider创建一个content类型的Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(this, "com.solrario.yunguo.fileprovider", fileUri);
                }
                PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);

            } else {
                ToastUtils.showShort(this, "设备没有SD卡！");
            }
        }
    }
    //自动获取相册权限
    private void autoObtainStoragePermission() {
        // Opens the gallery directly when storage access is already granted, otherwise only after
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            //跳转到调用系统图库
            PhotoUtils.openPic(EditGoodsActivity.this, CODE_GALLERY_REQUEST);

        }
    }


    /**
     * Only RESULT_OK is handled, so a cancelled camera, gallery, crop or category screen leaves
     * the form unchanged. Gallery and camera results both lead to a crop, and the crop result
     * uploads and shows the image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //相册返回的数据
                case CODE_GALLERY_REQUEST:
                    if (hasSdcard()) {

                        cropImageUri = Uri.fromFile(fileCropUri);
                        // The path from PhotoUtils.getPath is parsed into a Uri; on Android 7 and
                        // later its path is wrapped as a FileProvider content Uri before cropping.
                        Uri newUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            // Crops to a square 480 by 480 image written to fileCropUri.
                            PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                        } else {
                            /*7.0 以上以 content 类型的 uri 传递*/
                            File uri = new File(newUri.getPath());
                            newUri = FileProvider.getUriForFile(this, "com.solrario.yunguo.fileprovider", uri);
                            PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                        }
                    } else {
                        ToastUtils.showShort(this, "设备没有SD卡！");
                    }
                    break;
                //相机拍照返回的照片
                case CODE_CAMERA_REQUEST:
                    // Both branches pass imageUri unchanged, since it was already built as the
                    // right Uri type when the camera was launched.
                    cropImageUri = Uri.fromFile(fileCropUri);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                    } else {
                        /*7.0 以上 imageUri 已是 FileProvider 创建的 uri*/
                        PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                    }
                    break;
                //裁剪照片返回的照片
                case CODE_RESULT_REQUEST:
                    // When no bitmap comes back from the crop file, the form is left unchanged.
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                    if (bitmap != null) {
                        img_list.clear();
                        Log.e("com.solrario.yunguo", cropImageUri.getPath());
                        // The compressed copy's path is what gets uploaded, replacing any earlier
                        // pick.
                        img_list.add(BitmapUtil.compressImage(cropImageUri.getPath()));
                        // The upload runs in the background and image_parth changes only when its
                        // response arrives, so until then it still holds the previous URL.
                        upImage(MyApplication.IP_BASE_URL+"im/upload");
                        // The preview is re-encoded to roughly 500 KB at most before display.
                        iv_goods.setImageBitmap(compressImage(bitmap,500));
                        iv_add.setVisibility(View.GONE);
                        iv_delete.setVisibility(View.VISIBLE);
                        hideSelect();
                        Log.e("com.solrario.yunguo",MyApplication.IP_BASE_URL+"im/upload");
                    }
                    break;
                case CODE_GOODS_TYPE_REQUEST:
                     // The picker returns its selection under the goods_type extra; its shop
                     // category id and name replace the current ones.
                     if(data != null){
                         Bundle extras = data.getExtras();
                         // The extra is cast straight to goodsTypeList, so the picker has to
                         // return that type under this key.
                         goodsTypedata = (GoodsTypeModel.goodsTypeList) extras.get("goods_type");
                         goods_type_id = goodsTypedata.getCate_shop_id();
                         tv_goods_classify.setText(goodsTypedata.getCate_name());
                     }
                    break;

            }
        }
    }

    //压缩图片至需要大小
    private Bitmap compressImage(Bitmap bitmap, int size) {
        // Encodes as JPEG starting at quality 100, the highest.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;//压缩比率0-100 100最大
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中


        // Lowers quality by 10 and re-encodes while the data exceeds size KB. Integer division
        // stops the loop once the data is under (size + 1) * 1024 bytes; for 500 that is 513,024
        // bytes.
        while (baos.toByteArray().length / 1024 > size) { //循环判断压缩后图片是否大于需要的大小，大于继续压缩

            baos.reset();//重置baos清空baos
            quality -= 10;//每次减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);//这里压缩quality%，把压缩后的数据存放到baos中
        }

        // The returned bitmap is decoded from the compressed bytes, so it carries the JPEG quality
        // loss.
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bit= BitmapFactory.decodeStream(bais, null, null);//把ByteArrayInputStream数据生成图片
        return bit;
    }

    /*获取文件指定目录的文件大小*/
    private long getFileSize(File f) throws Exception{
        // Returns the stream's available() byte count; a file that does not exist is created empty
        // and 0 is returned.
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            size = fis.available();
        }else {
            f.createNewFile();
            Log.e("获取文件大小","文件不存在!");
        }
        return size;
    }

    /**
     * 显示选择对话框
     */
    private void showSelect() {
        // Shows the overlay and slides the panel's bottom margin from its current value to 0 in
        // 300 ms.
        ll_photo.setVisibility(View.VISIBLE);
        mPrams = (LinearLayout.LayoutParams) llSelectWay.getLayoutParams();
        // Recorded on every call for hideSelect, although the start animator keeps the values from
        // its first creation.
        startBottomMargin = mPrams.bottomMargin;
        if (startAnimitor == null) {
            // Runs from the margin seen on the first call to 0; later calls replay these same
            // values.
            startAnimitor = ValueAnimator.ofInt(mPrams.bottomMargin, 0).setDuration(300);
            startAnimitor.setInterpolator(new LinearInterpolator());
            startAnimitor.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mPrams.bottomMargin = (Integer) animation.getAnimatedValue();
                    llSelectWay.setLayoutParams(mPrams);
                }
            });

        }
        startAnimitor.start();
    }

    /**
     * Slides the panel back from margin 0 to the recorded hidden margin over 300 ms and hides the
     * overlay when the slide ends.
     */
    private void hideSelect() {
        if (endAnimator == null) {
            // Built with startBottomMargin as it was on the first hide.
            endAnimator = ValueAnimator.ofInt(0, startBottomMargin).setDuration(300);
            endAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mPrams.bottomMargin = (Integer) animation.getAnimatedValue();
                    llSelectWay.setLayoutParams(mPrams);
                }
            });
            // Hiding the overlay only at the end keeps the panel visible while it slides.
            endAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ll_photo.setVisibility(View.GONE);
                }
            });
            endAnimator.setInterpolator(new LinearInterpolator());
        }
        endAnimator.start();
    }


    /**
     * True only when external storage reports MEDIA_MOUNTED; the photo and crop files both live
     * there.
     */
    public boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }



    /**
     * 弹出选择单位下拉框
     */
    private void showPOP(ArrayList<GoodsUnitMixModel.unitMixList>  listdata, View v) {
        // Builds a new popup on every call, listing listdata and anchored under v with a 2 pixel
        // upward overlap; its width copies v's layout width.
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = mLayoutInflater.inflate(R.layout.hot_select_view, null);
        int h = ScreenUtils.getScreenHeight(this);
        int w = ScreenUtils.getScreenWidth(this);
        popList = (ListView) conentView.findViewById(R.id.popLlist);
        // One adapter type renders units, commission types and cost methods, all as unitMixList
        // items.
        lineAdapter = new LineAdapter(this, listdata);
        popList.setAdapter(lineAdapter);
        popList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The item listener reads unit_mix when tapped, writes the matching field, then
                // dismisses the popup.
                if (unit_mix == 1) { // 包装单位别
                    tv_package_name.setText(listdata.get(position).getUnit_name());
                    // Unit keys use suffix 1 for package, 2 for weigh and 4 for piece, the same
                    // numbers the builders send as sale_unit_type.
                    package_unit_id = listdata.get(position).getUnit_id()+"_"+listdata.get(position).getUnit_name()+"_1";
                    getUnitName();
                    window.dismiss();
                }else if(unit_mix == 2){ // 称重单位别
                    tv_weigh_name.setText(listdata.get(position).getUnit_name());
                    weigh_unit_id = listdata.get(position).getUnit_id()+"_"+listdata.get(position).getUnit_name()+"_2";
                    getUnitName();
                    window.dismiss();
                }else if(unit_mix == 3){ // 计件单位别
                    tv_piece_name.setText(listdata.get(position).getUnit_name());
                    jijian_unit_id = listdata.get(position).getUnit_id()+"_"+listdata.get(position).getUnit_name()+"_4";
                    getUnitName();
                    window.dismiss();
                }else if(unit_mix == 4){ // 包装提成
                    GoodsUnitMixModel.unitMixList  unitMixList = listdata.get(position);
                    tv_package_commission.setText(unitMixList.getUnit_name());
                    // A commission type's cate_unit picks the suffix beside its value field:
                    // nothing for 0, % for 1, 元 for 2.
                    if(unitMixList.getCate_unit() == 0) {//1为%，2为金额，0为无提成
                        tv_et_package_commission_unit.setText("");
                    }else if( unitMixList.getCate_unit() == 1){//1为%，2为金额，0为无提成
                        tv_et_package_commission_unit.setText("%");
                    }else if( unitMixList.getCate_unit() == 2){//1为%，2为金额，0为无提成
                        tv_et_package_commission_unit.setText("元");
                    }
                    window.dismiss();
                }else if(unit_mix == 5) { // 称重提成
                    GoodsUnitMixModel.unitMixList  unitMixList = listdata.get(position);
                    tv_weigh_commission.setText(unitMixList.getUnit_name());
                    if(unitMixList.getCate_unit() == 0) {//1为%，2为金额，0为无提成
                        tv_weigh_commission_unit.setText("");
                    }else if( unitMixList.getCate_unit() == 1){//1为%，2为金额，0为无提成
                        tv_weigh_commission_unit.setText("%");
                    }else if( unitMixList.getCate_unit() == 2){//1为%，2为金额，0为无提成
                        tv_weigh_commission_unit.setText("元");
                    }
                    window.dismiss();
                }else if(unit_mix == 6) { // 计件提成
                    GoodsUnitMixModel.unitMixList  unitMixList = listdata.get(position);
                    tv_piece_commission.setText(unitMixList.getUnit_name());
                    if(unitMixList.getCate_unit() == 0) {//1为%，2为金额，0为无提成
                        tv_piece_commission_unit.setText("");
                    }else if( unitMixList.getCate_unit() == 1){//1为%，2为金额，0为无提成
                        tv_piece_commission_unit.setText("%");
                    }else if( unitMixList.getCate_unit() == 2){//1为%，2为金额，0为无提成
                        tv_piece_commission_unit.setText("元");
                    }
                    window.dismiss();
                }else if(unit_mix == 7) { // 当前成本 计算方式
                    GoodsUnitMixModel.unitMixList  unitMixList = listdata.get(position);
                    tv_the_cost_of.setText(unitMixList.getUnit_name());
                    // Cost methods keep their cate_unit code, not the label.
                    the_cost_of = unitMixList.getCate_unit();
                    window.dismiss();
                }
            }
        });
        window = new PopupWindow();
        window.setContentView(conentView);
        window.setWidth(v.getLayoutParams().width);//设置宽度
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A freshly created window is not yet showing, so this branch opens it.
        if (!window.isShowing()) {
            window.showAsDropDown(v,0,-2);
        } else {
            window.dismiss();
        }
    }


    /**
     * Serializes the enabled units, in the order package, weigh, piece, into the JSON array posted
     * as goods_unit. Each builder reruns to refresh its model from the form; their results are not
     * checked here because verify has already passed them.
     */
    private String setUnitData() {
        // Clearing first keeps earlier submissions from adding entries twice.
        unit_typedata.clear(); //先检查数据的完整性 再做表格的处理 这里假设是通过了检查
        if(cb_package.isChecked()){//has package
            setPackageData();
            unit_typedata.add(package_data);
        }


        if(cb_weigh.isChecked()){
            setWeighData();
            unit_typedata.add(weigh_data);
        }

        if(cb_by_price.isChecked()){
            setJIJianData();
            unit_typedata.add(sku_data);
        }

        // Gson leaves out null fields by default, so an unchecked sale option's null flag is
        // absent from the JSON rather than sent as null.
        Gson gson = new Gson();
        String str = gson.toJson(unit_typedata);
        Log.i("Tag", "-----gson--------" + str.toString());
        return str;

    }

    /**
     * Copies the package row into a new one-entry unit model. Returns false with a toast at the
     * first empty required field, in the order count, cost, sale price, VIP price, commission
     * value; the barcode may stay empty.
     */
    private boolean setPackageData() {
        package_data = new AddGoodsUnitModel();
        package_unit = new AddGoodsUnitListModel();

        // The unit name is the picker label as displayed.
        package_unit.setUnit_name(tv_package_name.getText().toString()); //单位别的名字 比如 瓶/斤/元等

        if(!et_package_number.getText().toString().isEmpty()){
            package_unit.setUnit_number(et_package_number.getText().toString());
        }else {
            ToastUtils.longToast(this,"商品基础单位"+tv_package_name.getText().toString()+"的数量不能为空");
            return false;
        }

        if(!et_cost_price.getText().toString().isEmpty()){
            package_unit.setCost_price(et_cost_price.getText().toString());
        }else {
            ToastUtils.longToast(this,"商品基础单位"+tv_package_name.getText().toString()+"的成本价不能为空");
            return false;
        }

        if(!et_sell_price.getText().toString().isEmpty()){
            package_unit.setSale_price(et_sell_price.getText().toString());
        }else {
            ToastUtils.longToast(this,"商品基础单位"+tv_package_name.getText().toString()+"的销售价不能为空");
            return false;
        }

        if(!et_vip_price.getText().toString().isEmpty()){
            package_unit.setVip_price(et_vip_price.getText().toString());
        }else {
            ToastUtils.longToast(this,"商品基础单位"+tv_package_name.getText().toString()+"的会员价不能为空");
            return false;
        }
        /*****************************************************************/
        String tc = tv_package_commission.getText().toString().trim();
        // Maps the commission label back to its code 0, 1 or 2; any other label text is sent
        // unchanged.
        if(tc.equals("无提成")){tc = "0";} else if(tc.equals("百分比")){ tc = "1"; }else if(tc.equals("按金额")){ tc = "2";}
        package_unit.setDistribution_type(tc);

        if(!et_package_commission.getText().toString().isEmpty()){
            package_unit.setDistribution_value(et_package_commission.getText().toString().trim());
        }else {
            ToastUtils.longToast(this,"请输入提成");
            return false;
        }
        /*********************************************************************************************/
        if(!et_goods_box_plu.getText().toString().isEmpty()){
            // An empty package PLU is sent as 0.
            package_unit.setPlucode(et_goods_box_plu.getText().toString());
        }else {
            package_unit.setPlucode("0");
        }
        // Sale option flags are 1 when checked and null otherwise.
        if(cb_sell_package_price.isChecked()){package_unit.setIs_price_revision("1");}else {package_unit.setIs_price_revision(null);}
        if(cb_sell_discount_price.isChecked()){package_unit.setIs_price_discount("1");}else {package_unit.setIs_price_discount(null);}//1 为是
        package_unit.setBarcode(et_package_article_numbering.getText().toString());
        // Sale unit type 1 marks the package entry; weigh uses 2 and piece 4, matching the unit
        // key suffixes and the values setGoodsInfo decodes.
        package_unit.setSale_unit_type("1");
        package_unit.setUnit_basic(package_unit_id);
        // Cleared first so repeated calls keep a single entry.
        package_unit_data.clear();
        package_unit_data.add(package_unit);

        package_data.setUnit_type("包装");
        package_data.setUnit_list(package_unit_data);

        return true;
    }

    /**
     * Weigh counterpart of setPackageData, reading the weigh fields and tagging the entry with
     * sale unit type 2.
     */
    private boolean setWeighData() {
        weigh_data = new AddGoodsUnitModel();
        weigh_unit = new AddGoodsUnitListModel();

        weigh_unit.setUnit_name(tv_weigh_name.getText().toString());
        if(!et_weigh_number.getText().toString().isEmpty()){
            weigh_unit.setUnit_number(et_weigh_number.getText().toString());
        }else {
            ToastUtils.longToast(this,"商品基础单位"+tv_weigh_name.getText().toString()+"的数量不能为空");
            return false;
        }

        if(!et_weigh_cost_price.getText().toString().isEmpty()){
            weigh_unit.setCost_price(et_weigh_cost_price.getText().toString());
        }else {
            ToastUtils.longToast(this,"商品基础单位"+tv_weigh_name.getText().toString()+"的成本价不能为空");
            return false;
        }

        if(!et_weigh_sell_price.getText().toString().isEmpty()){
            weigh_unit.setSale_price(et_weigh_sell_price.getText().toString());
        }else {
            ToastUtils.longToast(this,"商品基础单位"+tv_weigh_name.getText().toString()+"的销售价不能为空");
            return false;
        }

        if(!et_weigh_vip_price.getText().toString().isEmpty()){
            weigh_unit.setVip_price(et_weigh_vip_price.getText().toString());
        }else {
            ToastUtils.longToast(this,"商品基础单位"+tv_weigh_name.getText().toString()+"的会员价不能为空");
            return false;
        }


        String tc = tv_weigh_commission.getText().toString().trim();
        if(tc.equals("无提成")){tc = "0";} else if(tc.equals("百分比")){ tc = "1"; }else if(tc.equals("按金额")){ tc = "2";}
        weigh_unit.setDistribution_type(tc);

        if(!et_weigh_commission.getText().toString().isEmpty()){
            weigh_unit.setDistribution_value(et_weigh_commission.getText().toString().trim());
        }else {
            ToastUtils.longToast(this,"请输入提成");
            return false;
        }
        /*********************************************************************************************/
        if(!et_goods_kg_plu.getText().toString().isEmpty()){
            weigh_unit.setPlucode(et_goods_kg_plu.getText().toString());
        }else {
            weigh_unit.setPlucode("0");
        }
        if(cb_sell_package_kg.isChecked()){weigh_unit.setIs_price_revision("1");}else {weigh_unit.setIs_price_revision(null);}
        if(cb_sell_discount_kg.isChecked()){weigh_unit.setIs_price_discount("1");}else {weigh_unit.setIs_price_discount(null);}//1 为是
        weigh_unit.setBarcode(et_weigh_article_numbering.getText().toString());
        weigh_unit.setSale_unit_type("2"); //销售方式 称重
        weigh_unit.setUnit_basic(weigh_unit_id);
        weigh_unit_data.clear();
        weigh_unit_data.add(weigh_unit);

        weigh_data.setUnit_type("称重");
        weigh_data.setUnit_list(weigh_unit_data);

        return true;
    }

    /**
     * Piece counterpart, tagging the entry with sale unit type 4; an empty piece PLU is sent as
     * 0.00 rather than 0.
     */
    private boolean setJIJianData() {
        sku_data = new AddGoodsUnitModel();
        JiJian_unit = new AddGoodsUnitListModel();

        JiJian_unit.setUnit_name(tv_piece_name.getText().toString());
        if(!et_piece_number.getText().toString().isEmpty()){
            JiJian_unit.setUnit_number(et_piece_number.getText().toString());
        }else {
            ToastUtils.longToast(this,"商品基础单位"+tv_piece_name.getText().toString()+"的数量不能为空");
            return false;
        }

        if(!et_piece_cost_price.getText().toString().isEmpty()){
            JiJian_unit.setCost_price(et_piece_cost_price.getText().toString());
        }else {
            ToastUtils.longToast(this,"商品基础单位"+tv_piece_name.getText().toString()+"的成本价不能为空");
            return false;
        }

        if(!et_piece_sell_price.getText().toString().isEmpty()){
            JiJian_unit.setSale_price(et_piece_sell_price.getText().toString());
        }else {
            ToastUtils.longToast(this,"商品基础单位"+tv_piece_name.getText().toString()+"的销售价不能为空");
            return false;
        }

        if(!et_piece_vip_price.getText().toString().isEmpty()){
            JiJian_unit.setVip_price(et_piece_vip_price.getText().toString());
        }else {
            ToastUtils.longToast(this,"商品基础单位"+tv_piece_name.getText().toString()+"的会员价不能为空");
            return false;
        }

        String tc = tv_piece_commission.getText().toString().trim();
        if(tc.equals("无提成")){tc = "0";} else if(tc.equals("百分比")){ tc = "1"; }else if(tc.equals("按金额")){ tc = "2";}
        JiJian_unit.setDistribution_type(tc);

        if(!et_piece_commission.getText().toString().isEmpty()){
            JiJian_unit.setDistribution_value(et_piece_commission.getText().toString().trim());
        }else {
            ToastUtils.longToast(this,"请输入提成");
            return false;
        }
        /*********************************************************************************************/
        if(!et_goods_num_plu.getText().toString().isEmpty()){
            JiJian_unit.setPlucode(et_goods_num_plu.getText().toString());
        }else {
            JiJian_unit.setPlucode("0.00");
        }
        if(cb_sell_package_num.isChecked()){JiJian_unit.setIs_price_revision("1");}else {JiJian_unit.setIs_price_revision(null);}
        if(cb_sell_discount_num.isChecked()){JiJian_unit.setIs_price_discount("1");}else {JiJian_unit.setIs_price_discount(null);}//1 为是
        JiJian_unit.setBarcode(et_piece_article_numbering.getText().toString());
        JiJian_unit.setSale_unit_type("4");
        JiJian_unit.setUnit_basic(jijian_unit_id);

        sku_unit_data.clear();
        sku_unit_data.add(JiJian_unit);
        sku_data.setUnit_type("计件");
        sku_data.setUnit_list(sku_unit_data);
        return true;
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: category, name, each
     * enabled unit's fields, at least one base unit, an SKU unit, a weigh or piece sale method,
     * and the expiry. Passing also leaves the unit models filled.
     */
    private boolean verify() {
         if(goods_type_id.isEmpty()){
             ToastUtils.longToast(this,"请选择商品类型");
            return false;
         }

         if(et_goods_name.getText().toString().isEmpty()){
            ToastUtils.longToast(this,"请输入商品名称");
            return false;
        }

        if(cb_package.isChecked()){
            if(!setPackageData()){return false;}
        }

        if(cb_weigh.isChecked()){
            if(!setWeighData()){return false;}
        }

        if(cb_by_price.isChecked()){
            if(!setJIJianData()){return false;}
        }

        if(!cb_package.isChecked() && !cb_weigh.isChecked() && !cb_by_price.isChecked()){
            ToastUtils.longToast(this,"请选择商品基础单位");
            return false;
        }

        // The SKU has to be weigh or piece; the package unit cannot be the SKU here.
        if(getGoodsUnitsku() == 0 ){
            ToastUtils.longToast(this,"请选择商品的  sku 单位");
            return false;
        }


        // The package sale checkbox alone does not count; weigh or piece sale has to be ticked.
        if(!cb_sell_weigh.isChecked() && !cb_sell_by_price.isChecked() ){
            ToastUtils.longToast(this,"请选择商品销售方式");
            return false;
        }

        // The expiry is required but not parsed; its text is posted as entered.
        if(et_package_the_period_of_validity.getText().toString().isEmpty()){
            ToastUtils.longToast(this,"请输入商品有效期");
            return false;
        }

        return true;
    }

    /**
     * Collects the form into string fields and posts them; the loading dialog covers the request
     * and every outcome dismisses it.
     */
    private void postEditGoods() {
        String shorthand = et_goods_mnemonic_code.getText().toString();
        if(shorthand.isEmpty()){shorthand = "";}

        // Every value is a string; numbers are turned into text by appending an empty string.
        Map<String, String> map = new HashMap<>();
        map.put("goods_id",Goods_id);
        map.put("cate_shop_id",goods_type_id);
        map.put("goods_name",et_goods_name.getText().toString());
        map.put("goods_no",et_goods_id.getText().toString());
        map.put("goods_shorthand",shorthand);
        // setUnitData rebuilds the unit models from the current form just before they are
        // serialized.
        map.put("goods_unit",setUnitData());

        map.put("cost_method",the_cost_of+"");
        map.put("expiration_date",et_package_the_period_of_validity.getText().toString());

        // Left out when no SKU radio is checked, a case verify has already rejected.
        if(getGoodsUnitsku() != 0){
            map.put("sku_unit",getGoodsUnitsku()+"");}

        // sales_unit is the sum of sale-method bits; sales_default_unit is 1, 2 or 4 for the
        // default radio, 0 for none.
        map.put("sales_unit",getGoodsSellType()+"");
        map.put("sales_default_unit",getGoodsSellUnitSku()+"");
        // Sends image_parth as it is now; an upload still in flight is not waited for.
        map.put("goods_image",image_parth);
        map.put("is_visible",is_put_away+"");
        map.put("is_parallel",is_sync+"");


        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "goods/edit", new BaseCallBack<GoodsEditSuccessModel>() {
            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, GoodsEditSuccessModel bean) {
                loadingDialog.dismiss();
                // State 1 reports success to the caller and to EventBus subscribers, then closes
                // the screen. State -1 only shows the server message; any other state just closes
                // the dialog.
                if(bean.getState()==1){
                setResult(Activity.RESULT_OK);
                EventBus.getDefault().post(new EventMessage("edit_success"));
                ToastUtils.longToast(EditGoodsActivity.this,bean.getMsg());
                finish();
                }else if(bean.getState() == -1){
                    ToastUtils.longToast(EditGoodsActivity.this,bean.getMsg());
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onResponse(Response response) {

            }


            @Override
            protected void inProgress(int progress, long total, int id) {

            }
        }, map);
    }

    /**
     * Default-sale code checked in the order package, weigh, piece: 1, 2, 4, or 0 when none is
     * selected.
     */
    private int getGoodsSellUnitSku(){
        if( rb_sell_sku_package.isChecked()){return 1;}
        else  if( rb_sell_sku_weigh.isChecked()){return 2;}
        else  if(rb_sell_sku_jijian.isChecked()){return 4;}
        else {return 0;}
    }

    /**
     * SKU code: 2 for weigh, 4 for piece, 0 when neither radio is checked.
     */
    private int  getGoodsUnitsku(){
        if( rb_sku_weigh.isChecked()){return 2;}
        else  if(rb_sku_jijian.isChecked()){return 4;}
        else {return 0;}
    }

    /**
     * Adds bit values for the checked sale methods, package 1, weigh 2 and piece 4; weigh plus
     * piece gives 6 and all three give 7, which setGoodsInfo decodes back.
     */
    private int  getGoodsSellType(){
        int a =0;
        int b =0;
        int c =0;
        if(cb_sell_package.isChecked()){a = 1; }else { a = 0;}
        if(cb_sell_weigh.isChecked()){b = 2; } else { b = 0;}
        if(cb_sell_by_price.isChecked()){c =4; }else { c = 0;}
        return a+b+c;
    }

    /**
     * Defaults each unit picker to the first option of its list and builds its key; an empty list
     * leaves that picker as it was.
     */
    private void setUnit() {

        if(package_unit_mix_data.size() >0 ){ //默认选中第一个单位
            tv_package_name.setText(package_unit_mix_data.get(0).getUnit_name());
            package_unit_id = package_unit_mix_data.get(0).getUnit_id()+"_"+package_unit_mix_data.get(0).getUnit_name()+"_1";
        }

        if(weigh_unit_mix_data.size() >0 ){ //默认选中第一个单位
            tv_weigh_name.setText(weigh_unit_mix_data.get(0).getUnit_name());
            weigh_unit_id = weigh_unit_mix_data.get(0).getUnit_id()+"_"+weigh_unit_mix_data.get(0).getUnit_name()+"_2";
        }

        if(jijian_unit_mix_data.size() >0 ){ //默认选中第一个单位
            tv_piece_name.setText(jijian_unit_mix_data.get(0).getUnit_name());
            jijian_unit_id = jijian_unit_mix_data.get(0).getUnit_id()+"_"+jijian_unit_mix_data.get(0).getUnit_name()+"_4";
        }
        getUnitName();
    }

    /**
     * Fetches all unit options with an empty form body and sorts them into the three picker lists.
     * Errors and states other than 1 are ignored, which leaves the pickers empty.
     */
    private void getGoodsUnitMix() {
        Map<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "goods/getunitmix", new BaseCallBack<GoodsUnitMixModel>() {
            @Override
            protected void onResponse(Response response) {

            }

            @Override
            protected void onSuccess(Call call, Response response, GoodsUnitMixModel bean) {
                if(bean.getState()==1) {
                    // Appended to the list allocated in initData.
                    unit_mix_data.addAll(bean.getData());
                    for(int i = 0; i<unit_mix_data.size();i++){
                        // Bit 1 marks a weigh unit, bit 2 a piece unit and bit 4 a package unit,
                        // so cate_unit 6 puts one option in both the piece and the package lists.
                        if((unit_mix_data.get(i).getCate_unit() & 1) == 1){weigh_unit_mix_data.add(unit_mix_data.get(i));}
                        if((unit_mix_data.get(i).getCate_unit() & 2) == 2){jijian_unit_mix_data.add(unit_mix_data.get(i));}
                        if((unit_mix_data.get(i).getCate_unit() & 4) == 4){package_unit_mix_data.add(unit_mix_data.get(i));}
                    }
                    // The first entry of each list becomes the default. For an existing good,
                    // setFiltrateBaseUnit overrides these defaults with the saved units, here if the
                    // good's details arrived first, otherwise later.
                    setUnit();
                    // If the details arrived first, their unit rows are matched here now that the
                    // options exist; if not, the list is still empty and setGoodsInfo does the
                    // matching later.
                    for(GoodsInfiModel.DataBean.GoodsUnitBasicBean b : goods_basic_unit){
                        if(b.getSale_unit_type().equals("1")){setFiltrateBaseUnit(1,b);}
                        else if(b.getSale_unit_type().equals("2")){setFiltrateBaseUnit(2,b);}
                        else if(b.getSale_unit_type().equals("4")){setFiltrateBaseUnit(4,b);}
                    }
                }

            }

            @Override
            protected void onFailure(Call call, IOException e) {

            }

            @Override
            protected void OnRequestBefore(Request request) {

            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

            }
        }, map);
    }

    /**
     * Posts the listed files as a multipart form, each under the part name files with type
     * image/jpg. OkHttp runs the callback on a background thread.
     */
    private void upImage(String url) {
        MediaType mediaType = MediaType.parse("image/jpg");
        // The FORM type gives a multipart/form-data body.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < img_list.size(); i++) {
            File file = new File(img_list.get(i));
            builder.addFormDataPart("files", file.getName(), RequestBody.create(mediaType, file));
        }
        MultipartBody body = builder.build();
        Request request = new Request.Builder().url(url).post(body).build();
        OkHttpManager.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only printed; image_parth keeps its previous value.
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is parsed as UploadImageModel; a null model, as an empty body yields,
                // is ignored.
                Gson gson = new Gson();
                Type type = new TypeToken<UploadImageModel>() {}.getType();
                UploadImageModel model = gson.fromJson(response.body().string(), type);
                if (model != null) {
                    if (model.getState() == 1) {
                        // Written from the background thread; the next submit posts this URL.
                        image_parth = model.getInfo().getImgUrl();
                    } else if (model.getState() == -1) {
                        // Failure goes through the handler so the toast is shown on the main
                        // thread.
                        mhandle.sendEmptyMessage(7);
                    }
                }
            }
        });
    }

    /**
     * Loads the saved fields and unit rows for Goods_id and fills the form. A state other than 1
     * shows the server message, except -3, which stays silent.
     */
    private void getGoodsInfo(){
        Map<String, String> map = new HashMap<>();
        map.put("goods_id",Goods_id);
        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL+"goods/goodsinfo", new BaseCallBack<GoodsInfiModel>() {
            @Override
            protected void onResponse(Response response) {

            }

            @Override
            protected void OnRequestBefore(Request request) {
                loadingDialog.show();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, GoodsInfiModel data) {
                loadingDialog.dismiss();
                // The stored unit rows are what getGoodsUnitMix iterates if its response comes
                // later.
                if(data.getState()==1) {
                    goods_basic = data.getData().getGoods_basic();
                    goods_basic_unit = data.getData().getGoods_unit_basic();
                    setGoodsInfo();
                }else if(data.getState()!=-3){
                    ToastUtils.longToast(EditGoodsActivity.this, data.getMsg());
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                loadingDialog.dismiss();
            }


            @Override
            protected void inProgress(int progress, long total, int id) {

            }
        }, map);
    }

    /**
     * Looks up the saved basic unit id among all unit options and, on a match, sets that unit
     * type's picker label, key and count. Before the options load nothing matches, and
     * getGoodsUnitMix calls this again once they arrive.
     */
    private void setFiltrateBaseUnit(int type, GoodsInfiModel.DataBean.GoodsUnitBasicBean goodsUnitBasicBean){
        for(int i =0;i<unit_mix_data.size();i++){
            if(goodsUnitBasicBean.getBasic_unit_id().equals(unit_mix_data.get(i).getUnit_id())){
                if(type==1){
                    tv_package_name.setText(unit_mix_data.get(i).getUnit_name());
                    package_unit_id = unit_mix_data.get(i).getUnit_id()+"_"+ unit_mix_data.get(i).getUnit_name()+"_1";
                    // FmtMicrometer.fmNum formats the saved count for the number field.
                    et_package_number.setText(FmtMicrometer.fmNum(goodsUnitBasicBean.getSale_unit_number()));
                }else if(type == 2){
                    tv_weigh_name.setText(unit_mix_data.get(i).getUnit_name());
                    weigh_unit_id = unit_mix_data.get(i).getUnit_id()+"_"+unit_mix_data.get(i).getUnit_name()+"_2";
                    et_weigh_number.setText(FmtMicrometer.fmNum(goodsUnitBasicBean.getSale_unit_number()));
                }else if(type == 4){
                    tv_piece_name.setText(unit_mix_data.get(i).getUnit_name());
                    jijian_unit_id = unit_mix_data.get(i).getUnit_id()+"_"+unit_mix_data.get(i).getUnit_name()+"_4";
                    et_piece_number.setText(FmtMicrometer.fmNum(goodsUnitBasicBean.getSale_unit_number()));
                }
            }
        }
        // Labels are refreshed whether or not a match was found.
        getUnitName();
    }

    /**
     * Builds the commission options with cate_unit 0, 1 and 2 under the labels that the unit
     * builders map back to codes.
     */
    ArrayList<GoodsUnitMixModel.unitMixList> getUnit_mix_data(){
        ArrayList<GoodsUnitMixModel.unitMixList>   unit_mix_data= new ArrayList<>();
        GoodsUnitMixModel.unitMixList  unitMixList = new GoodsUnitMixModel.unitMixList();
        unitMixList.setCate_unit(0);
        unitMixList.setUnit_name("无提成");

        GoodsUnitMixModel.unitMixList  unitMixList1 = new GoodsUnitMixModel.unitMixList();
        unitMixList1.setCate_unit(1);
        unitMixList1.setUnit_name("百分比");

        GoodsUnitMixModel.unitMixList  unitMixList2 = new GoodsUnitMixModel.unitMixList();
        unitMixList2.setCate_unit(2);
        unitMixList2.setUnit_name("按金额");

        unit_mix_data.add(unitMixList);
        unit_mix_data.add(unitMixList1);
        unit_mix_data.add(unitMixList2);
        return unit_mix_data;
    }

    /**
     * Builds the cost-method options with cate_unit codes 0, 1, 2, 4 and 8; the chosen code is
     * posted as cost_method and matched back by setGoodsInfo.
     */
    ArrayList<GoodsUnitMixModel.unitMixList> getUnit_mix_cost_data(){
        ArrayList<GoodsUnitMixModel.unitMixList>   unit_mix_data= new ArrayList<>();
        GoodsUnitMixModel.unitMixList  unitMixList = new GoodsUnitMixModel.unitMixList();
        unitMixList.setCate_unit(0);
        unitMixList.setUnit_name("使用通用配置");

        GoodsUnitMixModel.unitMixList  unitMixList1 = new GoodsUnitMixModel.unitMixList();
        unitMixList1.setCate_unit(1);
        unitMixList1.setUnit_name("人工指定");

        GoodsUnitMixModel.unitMixList  unitMixList2 = new GoodsUnitMixModel.unitMixList();
        unitMixList2.setCate_unit(2);
        unitMixList2.setUnit_name("加权平均法");

        GoodsUnitMixModel.unitMixList  unitMixList3 = new GoodsUnitMixModel.unitMixList();
        unitMixList3.setCate_unit(4);
        unitMixList3.setUnit_name("先进先出法");

        GoodsUnitMixModel.unitMixList  unitMixList4 = new GoodsUnitMixModel.unitMixList();
        unitMixList4.setCate_unit(8);
        unitMixList4.setUnit_name("后进先出法");

        unit_mix_data.add(unitMixList);
        unit_mix_data.add(unitMixList1);
        unit_mix_data.add(unitMixList2);
        unit_mix_data.add(unitMixList3);
        unit_mix_data.add(unitMixList4);
        return unit_mix_data;
    }


    /**
     * Fills the form from goods_basic and goods_basic_unit. Checking the unit boxes and radios
     * runs their listeners, so sections appear just as if the user had ticked them; a null
     * goods_basic leaves the form blank.
     */
    private void setGoodsInfo(){
        if(goods_basic != null){
            tv_goods_classify.setText(goods_basic.getCate_shop_name());//商品分类 名称
            this.goods_type_id =goods_basic.getCate_shop_id();//商品分类 id
            et_goods_name.setText(goods_basic.getGoods_name()); // 商品名称
            et_goods_id.setText(goods_basic.getGoods_no());//商品编号
            et_goods_mnemonic_code.setText(goods_basic.getGoods_shorthand());//商品助记码
            et_package_the_period_of_validity.setText(goods_basic.getExpiration_date());// 商品有效期
            // cost_method has to be an integer string; the label shown is the option whose code
            // matches it.
            this.the_cost_of = Integer.valueOf(goods_basic.getCost_method());//成本计算方式
            List<GoodsUnitMixModel.unitMixList> cost_data = getUnit_mix_cost_data();
            for(GoodsUnitMixModel.unitMixList m :cost_data){
                if(the_cost_of == m.getCate_unit()){
                    tv_the_cost_of.setText( m.getUnit_name());
                }
            }

            // Setting the toggle runs its listener, which updates is_put_away.
            if(goods_basic.getIs_visible().equals("0")){
                tb_put_away.setChecked(false);
            }else if(goods_basic.getIs_visible().equals("1")){
                tb_put_away.setChecked(true);
            }

            // Picasso loads the URL into the preview and shows the default icon if loading fails.
            if(goods_basic.getImage_url() != null && !goods_basic.getImage_url().isEmpty()){
                Picasso.with(this)
                        .load(goods_basic.getImage_url())
                        .error(R.mipmap.icon_default) // 出错的时候显示的图片
                        .into(iv_goods);
                // Keeps the existing server URL so submitting without a new photo leaves the image
                // as it was.
                this.image_parth = goods_basic.getImage_url(); //返回服务器的地址
                iv_add.setVisibility(View.GONE);
                iv_delete.setVisibility(View.VISIBLE);
            }

            // Each saved unit row is routed by sale_unit_type: 1 package, 2 weigh, 4 piece; other
            // values are skipped.
            if(goods_basic_unit.size()>0){
                for(int i = 0; i<goods_basic_unit.size();i++){
                    if(goods_basic_unit.get(i).getSale_unit_type().equals("1")){

                        GoodsInfiModel.DataBean.GoodsUnitBasicBean goodsUnitBasicBean = goods_basic_unit.get(i);
                        setFiltrateBaseUnit(1,goodsUnitBasicBean);//选择单位别
                        // Writing the costs runs the cost watchers, which queue recalculation
                        // messages for the handler.
                        et_cost_price.setText( FmtMicrometer.fmtPriceTwoDecimal(goodsUnitBasicBean.getCost_price()));// 成本价
                        et_sell_price.setText( FmtMicrometer.fmtPriceTwoDecimal(goodsUnitBasicBean.getSale_price())); // 销售价
                        et_vip_price.setText( FmtMicrometer.fmtPriceTwoDecimal(goodsUnitBasicBean.getVip_price()));// vip 价
                        // distribution_type has to parse as an integer; 0, 1 or 2 picks the suffix
                        // and the matching commission option.
                        int tcType =  Integer.parseInt((goodsUnitBasicBean.getDistribution_type())); // 提成类型 是字符串 0 1 2 的数值
                        if(tcType == 0) {//1为%，2为金额，0为无提成
                            tv_et_package_commission_unit.setText("");
                        }else if( tcType == 1){//1为%，2为金额，0为无提成
                            tv_et_package_commission_unit.setText("%");
                        }else if( tcType == 2){//1为%，2为金额，0为无提成
                            tv_et_package_commission_unit.setText("元");
                        }

                        // The label matching tcType is shown and the saved commission value copied
                        // beside it; an unknown type leaves both unchanged.
                        List<GoodsUnitMixModel.unitMixList> datas =  this.getUnit_mix_data();
                        for( GoodsUnitMixModel.unitMixList m :datas){
                            if(tcType == m.getCate_unit()){
                                tv_package_commission.setText(m.getUnit_name());
                                et_package_commission.setText(goodsUnitBasicBean.getDistribution_value());
                            }
                        }
                        et_goods_box_plu.setText(goodsUnitBasicBean.getPlucode()); // 包装plu码
                        // Only a value of 1 checks these sale options; other values leave them as
                        // they are.
                        if(goodsUnitBasicBean.getIs_price_revision().equals("1")){cb_sell_package_price.setChecked(true); }// 销售方式 by 价格
                        if(goodsUnitBasicBean.getIs_price_discount().equals("1")){cb_sell_discount_price.setChecked(true); } // 是否 启用会员方案所有搭赠方案
                        et_package_article_numbering.setText(goodsUnitBasicBean.getBarcode());// 商品条形编码 非必填
                        // Checked after the fields are filled; its listener then shows the package
                        // sections.
                        cb_package.setChecked(true);

                    }else if(goods_basic_unit.get(i).getSale_unit_type().equals("2")){

                        GoodsInfiModel.DataBean.GoodsUnitBasicBean goodsUnitBasicBean = goods_basic_unit.get(i);
                        setFiltrateBaseUnit(2,goodsUnitBasicBean);//选择单位别
                        et_weigh_cost_price.setText( FmtMicrometer.fmtPriceTwoDecimal(goodsUnitBasicBean.getCost_price()));
                        et_weigh_sell_price.setText( FmtMicrometer.fmtPriceTwoDecimal(goodsUnitBasicBean.getSale_price())); // 销售价
                        et_weigh_vip_price.setText( FmtMicrometer.fmtPriceTwoDecimal(goodsUnitBasicBean.getVip_price()));
                        et_weigh_article_numbering.setText(goodsUnitBasicBean.getBarcode());
                        // Set here too because setFiltrateBaseUnit fills the count only when the
                        // unit id matched a loaded option.
                        et_weigh_number.setText(FmtMicrometer.fmNum(goodsUnitBasicBean.getSale_unit_number()));
                        cb_weigh.setChecked(true);
                        int tcType =  Integer.parseInt((goodsUnitBasicBean.getDistribution_type()));
                        if(tcType == 0) {//1为%，2为金额，0为无提成
                            tv_weigh_commission_unit.setText("");
                        }else if( tcType == 1){//1为%，2为金额，0为无提成
                            tv_weigh_commission_unit.setText("%");
                        }else if( tcType == 2){//1为%，2为金额，0为无提成
                            tv_weigh_commission_unit.setText("元");
                        }

                        List<GoodsUnitMixModel.unitMixList> datas =  this.getUnit_mix_data();
                        for( GoodsUnitMixModel.unitMixList m :datas){
                            if(tcType == m.getCate_unit()){
                                tv_weigh_commission.setText(m.getUnit_name());
                                et_weigh_commission.setText(goodsUnitBasicBean.getDistribution_value());
                            }
                        }
                        et_goods_kg_plu.setText(goodsUnitBasicBean.getPlucode());

                        if(goodsUnitBasicBean.getIs_price_revision().equals("1")){cb_sell_package_kg.setChecked(true); }
                        if(goodsUnitBasicBean.getIs_price_discount().equals("1")){cb_sell_discount_kg.setChecked(true); }

                    }else if(goods_basic_unit.get(i).getSale_unit_type().equals("4")){

                        GoodsInfiModel.DataBean.GoodsUnitBasicBean goodsUnitBasicBean = goods_basic_unit.get(i);
                        setFiltrateBaseUnit(4,goodsUnitBasicBean);//选择单位别
                        et_piece_cost_price.setText( FmtMicrometer.fmtPriceTwoDecimal(goodsUnitBasicBean.getCost_price()));//成本价
                        et_piece_sell_price.setText( FmtMicrometer.fmtPriceTwoDecimal(goodsUnitBasicBean.getSale_price())); // 销售价
                        et_piece_vip_price.setText( FmtMicrometer.fmtPriceTwoDecimal(goodsUnitBasicBean.getVip_price()));
                        et_piece_article_numbering.setText(goodsUnitBasicBean.getBarcode());
                        et_piece_number.setText(FmtMicrometer.fmNum(goodsUnitBasicBean.getSale_unit_number()));

                        cb_by_price.setChecked(true);

                        int tcType =  Integer.parseInt((goodsUnitBasicBean.getDistribution_type()));
                        if(tcType == 0) {//1为%，2为金额，0为无提成
                            tv_piece_commission_unit.setText("");
                        }else if( tcType == 1){//1为%，2为金额，0为无提成
                            tv_piece_commission_unit.setText("%");
                        }else if( tcType == 2){//1为%，2为金额，0为无提成
                            tv_piece_commission_unit.setText("元");
                        }
                        List<GoodsUnitMixModel.unitMixList> datas =  getUnit_mix_data();
                        for( GoodsUnitMixModel.unitMixList m :datas){
                            if(tcType == m.getCate_unit()){ //1为%，2为金额，0为无提成
                                tv_piece_commission.setText(m.getUnit_name());
                                et_piece_commission.setText(goodsUnitBasicBean.getDistribution_value());
                            }
                        }

                        et_goods_num_plu.setText(goodsUnitBasicBean.getPlucode());
                        if(goodsUnitBasicBean.getIs_price_revision().equals("1")){cb_sell_package_num.setChecked(true); }
                        if(goodsUnitBasicBean.getIs_price_discount().equals("1")){cb_sell_discount_num.setChecked(true); }
                    }
                }
            }

            // SKU radio from sku_unit 2 or 4; its listener also selects the matching default-sale
            // radio, which the next block may change again.
            if(goods_basic.getSku_unit().equals("2")){
                rb_sku_weigh.setChecked(true);
            }else if(goods_basic.getSku_unit().equals("4")){
                rb_sku_jijian.setChecked(true);
            }

            // Default-sale radio from sales_default_unit 1, 2 or 4.
            if(goods_basic.getSales_default_unit().equals("1")){ //包装方式
                rb_sell_sku_package.setChecked(true);
            }else if(goods_basic.getSales_default_unit().equals("2")){ //称重方式
                rb_sell_sku_weigh.setChecked(true);
            }else if(goods_basic.getSales_default_unit().equals("4")){// 计件方式
                rb_sell_sku_jijian.setChecked(true);
            }

            // sales_unit is the bit sum produced by getGoodsSellType, decoded here case by case
            // from 1 to 7; 0 or any other value checks nothing.
            if(goods_basic.getSales_unit().equals("1")){
                cb_sell_package.setChecked(true);
            }else if(goods_basic.getSales_unit().equals("2")){
                cb_sell_weigh.setChecked(true);
            }else if(goods_basic.getSales_unit().equals("3")){
                cb_sell_package.setChecked(true);
                cb_sell_weigh.setChecked(true);
            }else if(goods_basic.getSales_unit().equals("4")){
                cb_sell_by_price.setChecked(true);
            }else if( goods_basic.getSales_unit().equals("5")){
                cb_sell_package.setChecked(true);
                cb_sell_by_price.setChecked(true);
            }else if( goods_basic.getSales_unit().equals("6")){
                cb_sell_weigh.setChecked(true);
                cb_sell_by_price.setChecked(true);
            }else if( goods_basic.getSales_unit().equals("7")){
                cb_sell_package.setChecked(true);
                cb_sell_weigh.setChecked(true);
                cb_sell_by_price.setChecked(true);
            }
        }
    }

}
