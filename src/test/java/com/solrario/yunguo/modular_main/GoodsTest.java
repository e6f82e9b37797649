/*
 * Exercises the goods screens that the home workbench opens, against the seeded goods of tenant
 * 65536. It covers the list with its category and search filters, barcode lookups, adding goods
 * with a new supplier and a picture, editing from the detail, and per-shop prices. A screen that a
 * tap opens is captured with next, and a child screen's outcome is handed back with result or
 * answer, so each step must follow the one that started it. The helpers read lists through their
 * adapters, not through drawn rows, and shows waits until the names match.
 */
package com.solrario.yunguo.modular_main;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.zxing.client.android.Intents;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.solrario.yunguo.AppTestCase;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Widget.OrderTypeDialog;
import com.solrario.yunguo.modular_main.Model.GoodsListModels;
import com.solrario.yunguo.modular_main.Model.StoreManageModel;
import com.solrario.yunguo.modular_main.View.Activity.GoodsActivity;
import com.solrario.yunguo.modular_main.View.Activity.StoreListActivity;
import com.solrario.yunguo.modular_main.View.Activity.SupplierListActivity;
import com.solrario.yunguo.modular_main.View.Activity.UpdateGoodsPriceActivity;
import com.solrario.yunguo.modular_main.View.Activity.customer.AddCustomerActivity;
import com.solrario.yunguo.modular_main.View.Activity.goods.GoodsAddNewActivity;
import com.solrario.yunguo.modular_main.View.Activity.goods.GoodsDetailsActivity;
import com.solrario.yunguo.modular_main.View.Activity.goods.GoodsEditActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store's goods from the home workbench: the list, its detail, adding, editing and store prices. */
public class GoodsTest extends AppTestCase {

    /** The names of the goods the list shows. */
    private static List<String> names(GoodsActivity goods) {
        // Reads every adapter item, not only the rows laid out, so the order is the adapter's
        // order; each item is cast to GoodsListModels.GoodsList, so the list must hold that type.
        ListView list = goods.findViewById(R.id.lv_goods);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((GoodsListModels.GoodsList) list.getAdapter().getItem(i)).getGoods_name());
        }
        return names;
    }

    /**
     * Passing no names asserts an empty list.
     */
    private void shows(GoodsActivity goods, String... expected) {
        try {
            waitFor(() -> names(goods).equals(List.of(expected)));
        } catch (AssertionError timedOut) {
            assertEquals(List.of(expected), names(goods));
        }
    }

    /** Taps the button, which starts a screen for a result, and hands that screen's result back. */
    private void answer(Activity screen, int button, Intent result) {
        screen.findViewById(button).performClick();
        // Takes the tap's start off the application's queue so a later next or assertNull does not
        // see it; the screen's own record of the start for a result supplies the request that
        // receiveResult answers with RESULT_OK.
        shadowOf(app).getNextStartedActivity();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
    }

    /** Scans the code with the screen's scan button. */
    private void scan(Activity screen, int button, String code) {
        // The code travels under the ZXing Intents.Scan.RESULT key, the key a scanner's result
        // uses.
        answer(screen, button, new Intent().putExtra(Intents.Scan.RESULT, code));
    }

    /**
     * setText runs the field's text watchers, so derived fields update at once, but no editor
     * action is sent.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The manager's store goods. */
    private GoodsActivity storeGoods() {
        // Signs in as the manager and waits for the three seeded goods in this order, so every
        // test starts from the same known list.
        workbench(signIn("admin", "123456"), R.string.home_store_goods);
        GoodsActivity goods = next(GoodsActivity.class);
        shows(goods, "红富士苹果", "纯牛奶", "手撕面包");
        return goods;
    }

    /** Taps the goods in the list and gives the screen it opens. */
    private <T extends Activity> T open(GoodsActivity goods, String name, Class<T> type) {
        // The position comes from the adapter's names, so the name must be in the list; the
        // position also serves as the item id.
        ListView list = goods.findViewById(R.id.lv_goods);
        int position = names(goods).indexOf(name);
        list.performItemClick(list, position, position);
        return next(type);
    }

    @Test
    public void theStoreGoodsFilterBySearchAndCategoryAndAScannedBarcodeOpensItsGoods() {
        GoodsActivity goods = storeGoods();
        // The title shows the workbench cell's string, which tells this use of GoodsActivity apart
        // from the price-update use in aShopsOwnPriceAndThenTheBasePriceAreSavedAndReadBack.
        assertEquals(app.getString(R.string.home_store_goods), shown(goods, R.id.main_title));
        goods.findViewById(R.id.tv_goods_type).performClick();
        // Picking 乳品 leaves only 纯牛奶 in the list.
        pickInDialog("乳品");
        shows(goods, "纯牛奶");
        // A pull-up finds no second page; the search then asks for the first.
        drag(goods.findViewById(R.id.pull_refresh), 400, 100);
        waitFor(() -> "没有更多数据了...".equals(ShadowToast.getTextOfLatestToast()));
        EditText search = goods.findViewById(R.id.et_goods_search);
        search.setText("面包");
        // The search key sends the query; no goods shown under 乳品 has 面包 in its name, so the list
        // must end empty.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shows(goods);

        // 红富士苹果's code: no goods of 乳品 has it.
        scan(goods, R.id.iv_q_code, "6900000000011");
        // The unknown code puts its message in tv_refresh and starts no screen, which assertNull
        // checks on the application's start queue.
        waitFor(() -> shown(goods, R.id.tv_refresh).equals("该商品编号不存在"));
        assertNull(shadowOf(app).getNextStartedActivity());
        // A known code opens the detail directly; the detail is ready once its sell price shows
        // 23.50.
        scan(goods, R.id.iv_q_code, "6900000000028");
        GoodsDetailsActivity detail = next(GoodsDetailsActivity.class);
        waitFor(() -> shown(detail, R.id.tv_num_sell_price).equals("23.50"));
        assertEquals("纯牛奶", shown(detail, R.id.tv_goods_name));
        assertEquals("乳品", shown(detail, R.id.tv_goods_type));
        assertEquals("箱", shown(detail, R.id.tv_num_unit_name));
    }

    @Test
    public void aGoodsItemAddedWithANewSupplierTwoUnitsAndAPictureShowsInTheListAndItsDetail() throws IOException {
        GoodsActivity goods = storeGoods();
        goods.findViewById(R.id.rl_add).performClick();
        GoodsAddNewActivity add = next(GoodsAddNewActivity.class);
        // Waits until the box unit label reads 箱, so the unit rows are filled before any of them
        // is tapped.
        waitFor(() -> shown(add, R.id.tv_h_box_unit).equals("箱"));

        add.findViewById(R.id.ll_gys).performClick();
        SupplierListActivity suppliers = next(SupplierListActivity.class);
        ListView list = suppliers.findViewById(R.id.lv_supplier);
        // The supplier list starts with two entries.
        waitFor(() -> list.getAdapter().getCount() == 2);
        suppliers.findViewById(R.id.rl_add).performClick();
        AddCustomerActivity supplier = next(AddCustomerActivity.class);
        type(supplier, R.id.et_cur_name, "莓园农场");
        type(supplier, R.id.et_ware_mobile, "13700000003");
        supplier.findViewById(R.id.tv_save).performClick();
        // The new-supplier screen closes itself after a successful save; result then hands its
        // outcome to the supplier list.
        waitFor(supplier::isFinishing);
        result(suppliers, supplier);
        // After the save the list reloads to three, and the new supplier sits at index 2, the
        // position clicked.
        waitFor(() -> list.getAdapter().getCount() == 3);
        list.performItemClick(list, 2, 2);
        // tv_sure_goods confirms the pick, and result carries it back to the add form.
        suppliers.findViewById(R.id.tv_sure_goods).performClick();
        result(add, suppliers);
        assertEquals("莓园农场", shown(add, R.id.tv_goods_gys));

        // The package and the weighed unit; the package's cost is spread over its 10 weighed units.
        type(add, R.id.et_goods_name, "有机草莓");
        // After this tap the saved goods has no counted-unit row: the detail's ll_num_goods_unit
        // is GONE at the end of the test.
        add.findViewById(R.id.tv_num_unit).performClick();
        type(add, R.id.et_sku_number, "10");
        type(add, R.id.et_box_cb_price, "50");
        // Worked: the box cost of 50 spread over the 10 weighed units in et_sku_number gives 5.00
        // per unit, filled in as soon as the cost is typed.
        assertEquals("5.00", shown(add, R.id.et_sku_cb_price));
        type(add, R.id.et_box_sell_price, "80");
        type(add, R.id.et_box_vip_price, "75");
        type(add, R.id.et_box_code, "6900000000042");
        type(add, R.id.et_sku_sell_price, "8");
        type(add, R.id.et_sku_vip_price, "7.5");
        // A lone dot typed as the mark-up rate becomes 0.
        ((EditText) add.findViewById(R.id.et_allot_price)).getText().append(".");
        assertEquals("0.", shown(add, R.id.et_allot_price));

        // The picture is a three-byte temp file; external storage is marked mounted before the
        // chooser answers, and the answer carries the file as a one-item LocalMedia list under
        // PictureConfig.EXTRA_RESULT_SELECTION.
        File picture = File.createTempFile("goods", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        answer(add, R.id.iv_add, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(List.of(media))));
        add.findViewById(R.id.tv_save).performClick();
        waitFor(add::isFinishing);

        result(goods, add);
        shows(goods, "红富士苹果", "纯牛奶", "手撕面包", "有机草莓");
        // Index 3 is the fourth goods in the tenant's data, the one added after the three seeded
        // goods; customer_id 3 matches the supplier added as the third in the list.
        JsonObject sent = backend.tenant("65536").getAsJsonArray("goods").get(3).getAsJsonObject();
        assertEquals("3", sent.get("customer_id").getAsString());
        assertEquals("3", sent.get("sales_unit").getAsString());
        // image_url must point at the local test server, so the save carried the uploaded
        // picture's address.
        assertTrue(sent.get("image_url").getAsString().startsWith("http://127.0.0.1:"));
        GoodsDetailsActivity detail = open(goods, "有机草莓", GoodsDetailsActivity.class);
        waitFor(() -> shown(detail, R.id.tv_box_sell_price).equals("80.00"));
        assertEquals("箱", shown(detail, R.id.tv_box_unit_name));
        assertEquals("6900000000042", shown(detail, R.id.tv_box_code));
        assertEquals("斤", shown(detail, R.id.tv_sku_unit_name));
        assertEquals("5.00", shown(detail, R.id.tv_sku_cb_price));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_num_goods_unit).getVisibility());
    }

    @Test
    public void aNameAndAPriceEditedFromTheDetailShowInTheDetailAndTheList() {
        GoodsActivity goods = storeGoods();
        GoodsDetailsActivity detail = open(goods, "纯牛奶", GoodsDetailsActivity.class);
        waitFor(() -> shown(detail, R.id.tv_num_sell_price).equals("23.50"));
        detail.findViewById(R.id.tv_goods_up).performClick();
        GoodsEditActivity edit = next(GoodsEditActivity.class);
        waitFor(() -> shown(edit, R.id.et_goods_name).equals("纯牛奶"));
        assertEquals("乳业食品公司", shown(edit, R.id.tv_goods_gys));
        assertEquals("箱", shown(edit, R.id.tv_h_num_unit));
        assertEquals(View.GONE, edit.findViewById(R.id.ll_box_goods_unit).getVisibility());
        type(edit, R.id.et_goods_name, "鲜牛奶");
        type(edit, R.id.et_num_sell_price, "25");
        edit.findViewById(R.id.tv_save).performClick();
        waitFor(edit::isFinishing);

        // The edit's result refreshes the detail, and the detail's result refreshes the list; the
        // list item's first unit keeps the price as sent, 25, while the detail formats it as
        // 25.00.
        result(detail, edit);
        waitFor(() -> shown(detail, R.id.tv_num_sell_price).equals("25.00"));
        assertEquals("鲜牛奶", shown(detail, R.id.tv_goods_name));
        detail.finish();
        result(goods, detail);
        shows(goods, "红富士苹果", "鲜牛奶", "手撕面包");
        ListView list = goods.findViewById(R.id.lv_goods);
        assertEquals("25", ((GoodsListModels.GoodsList) list.getAdapter().getItem(1)).getGoods_unit().get(0).getSale_price());
    }

    /** An edit whose goods can no longer be read closes with the server's reason, not an empty form. */
    @Test
    public void anEditOfGoodsThatIsGoneClosesWithTheServersReason() {
        GoodsActivity goods = storeGoods();
        GoodsDetailsActivity detail = open(goods, "纯牛奶", GoodsDetailsActivity.class);
        waitFor(() -> shown(detail, R.id.tv_num_sell_price).equals("23.50"));
        // Removing the second goods entry from the backend after the detail has loaded makes the
        // edit screen's own read fail.
        backend.tenant("65536").getAsJsonArray("goods").remove(1);
        detail.findViewById(R.id.tv_goods_up).performClick();
        GoodsEditActivity edit = next(GoodsEditActivity.class);
        waitFor(edit::isFinishing);
        assertEquals("商品不存在", toast());
    }

    /** The sale price field of the unit row on the price screen, once it shows the price. */
    private EditText salePrice(UpdateGoodsPriceActivity price, String shows) {
        // layOut runs inside the wait because the ListView makes its child rows only when laid
        // out; waiting for the text lets a caller also wait for the reload that follows a save or
        // a shop change.
        ListView list = price.findViewById(R.id.lv_update_goods_price);
        waitFor(() -> {
            layOut(list);
            return list.getChildCount() == 1 && ((EditText) list.getChildAt(0).findViewById(R.id.et_sell_price)).getText().toString().equals(shows);
        });
        return list.getChildAt(0).findViewById(R.id.et_sell_price);
    }

    /** Picks the shop in the price screen's shop list. */
    private void pickShop(UpdateGoodsPriceActivity price, String name) {
        price.findViewById(R.id.ll_choose_shop).performClick();
        StoreListActivity stores = next(StoreListActivity.class);
        ListView list = stores.findViewById(R.id.lv_store);
        // The shop list holds three entries; each one whose shop_name equals the name is clicked,
        // so an unknown name clicks none and the tv_shop_store assertion then fails.
        waitFor(() -> list.getAdapter().getCount() == 3);
        for (int i = 0; i < 3; i++) {
            if (((StoreManageModel.DataBean) list.getAdapter().getItem(i)).getShop_name().equals(name)) {
                list.performItemClick(list, i, i);
            }
        }
        result(price, stores);
        assertEquals(name, shown(price, R.id.tv_shop_store));
    }

    private void save(UpdateGoodsPriceActivity price) {
        // tv_second_tittle saves; the screen closing and the 保存成功 toast together show that the
        // save went through.
        price.findViewById(R.id.tv_second_tittle).performClick();
        waitFor(price::isFinishing);
        assertEquals("保存成功", toast());
    }

    @Test
    public void aShopsOwnPriceAndThenTheBasePriceAreSavedAndReadBack() {
        // The price-update cell opens the same GoodsActivity; its title shows which use it serves.
        workbench(signIn("admin", "123456"), R.string.update_goods_price);
        GoodsActivity goods = next(GoodsActivity.class);
        assertEquals(app.getString(R.string.update_goods_price), shown(goods, R.id.main_title));
        shows(goods, "红富士苹果", "纯牛奶", "手撕面包");

        // The signed-in user's first shop, with the goods' own price until it has its own.
        UpdateGoodsPriceActivity price = open(goods, "纯牛奶", UpdateGoodsPriceActivity.class);
        assertEquals("一号店", shown(price, R.id.tv_shop_store));
        salePrice(price, "23.50").setText("26");
        // Reopening reads 26.00, so the price was saved for 一号店.
        save(price);
        price = open(goods, "纯牛奶", UpdateGoodsPriceActivity.class);
        salePrice(price, "26.00");

        // 全部门店 shows the base price 23.50, not the shop's 26; saving 24 there changes the base
        // price, which a reopen of 一号店 leaves at 26.00, while 二号店, with no price of its own, then
        // shows 24.00.
        pickShop(price, "全部门店");
        salePrice(price, "23.50").setText("24");
        save(price);
        price = open(goods, "纯牛奶", UpdateGoodsPriceActivity.class);
        salePrice(price, "26.00");
        pickShop(price, "二号店");
        salePrice(price, "24.00");
    }

    @Test
    public void theAddFormSortsTheUnitsByTheirKindBitsAndASaveUnderATakenNameIsRefused() {
        GoodsActivity goods = storeGoods();
        goods.findViewById(R.id.rl_add).performClick();
        GoodsAddNewActivity add = next(GoodsAddNewActivity.class);
        // Bit 1 weighs (斤, 千克), bit 2 counts (个, and 箱 and 袋 with bit 4, which packs).
        waitFor(() -> shown(add, R.id.tv_h_box_unit).equals("箱"));
        assertEquals("斤", shown(add, R.id.tv_h_sku_unit));
        assertEquals("个", shown(add, R.id.tv_h_num_unit));
        add.findViewById(R.id.ll_num_unit).performClick();
        // The dialog's list holds only the units that count, in the order 个, 箱, 袋, so position 2
        // in its grid is 袋.
        OrderTypeDialog units = (OrderTypeDialog) ShadowDialog.getLatestDialog();
        List<String> names = new ArrayList<>();
        units.getList().forEach(unit -> names.add(unit.getUnit_name()));
        assertEquals(List.of("个", "箱", "袋"), names);
        GridView grid = units.findViewById(R.id.gv_type);
        grid.performItemClick(grid, 2, 2);
        assertEquals("袋", shown(add, R.id.tv_num_unit_name));

        type(add, R.id.et_goods_name, "纯牛奶");
        add.findViewById(R.id.tv_box_unit).performClick();
        type(add, R.id.et_sku_number, "1");
        type(add, R.id.et_sku_cb_price, "10");
        type(add, R.id.et_sku_sell_price, "12");
        type(add, R.id.et_sku_vip_price, "11");
        type(add, R.id.et_num_number, "2");
        type(add, R.id.et_num_cb_price, "20");
        type(add, R.id.et_num_sell_price, "24");
        type(add, R.id.et_num_vip_price, "22");
        // 纯牛奶 is already a seeded name, so the save is refused with the toast and the form does
        // not finish.
        add.findViewById(R.id.tv_save).performClick();
        waitFor(() -> "商品名称已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }
}
