/*
 * Drives the online store through Robolectric as a user would. Each test signs in, opens the store
 * from the home workbench, and taps menu rows, toolbar items, dialog buttons and bottom-bar items,
 * then checks lists, tab counts, toasts and statistics views. The helpers read from the fragment
 * on top of the store's navigation host, so each step first waits for the fragment it expects.
 * Rows are searched among a list's attached child views after laying it out, and taps are followed
 * by idling the main looper so posted work runs. Expected names, counts and sums follow from the
 * seeded data.
 */
package com.solrario.yunguo.after;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dortanor.libcommon.extention.LiveDataBus;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.solrario.yunguo.AppTestCase;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Widget.StatisticsProgressView;
import com.solrario.yunguo.after.ui.OnlineMallActivity;
import com.solrario.yunguo.after.ui.home.goods_attr.GoodsAttrEditFragment;
import com.solrario.yunguo.after.ui.home.goods_attr.GoodsAttrListFragment;
import com.solrario.yunguo.after.ui.home.goods_type_manager.AddCategoryFragment;
import com.solrario.yunguo.after.ui.home.goods_list.GoodsListSearchFragment;
import com.solrario.yunguo.after.ui.home.goods_select.GoodsSelectFragment;
import com.solrario.yunguo.after.ui.home.goods_type_manager.GoodsTypeManagerFragment;
import com.solrario.yunguo.after.ui.home.wx_store.AddGoodsFragment;
import com.solrario.yunguo.after.ui.home.wx_store.GoodsListMainFragment;
import com.solrario.yunguo.after.ui.home.wx_store.MallHomeFragment;
import com.solrario.yunguo.after.view.InputContentView;
import com.solrario.yunguo.after.view.InputToggleView;
import com.solrario.yunguo.after.view.SelectImageView;
import com.solrario.yunguo.after.view.YunFloatLayout;
import com.solrario.yunguo.after.view.YunToolbar;
import com.solrario.yunguo.modular_main.View.Activity.HomeActivity;
import com.solrario.yunguo.modular_main.View.Activity.statistics.PayStatisticsActivity;
import com.solrario.yunguo.modular_main.View.Activity.statistics.SaleStatisticsActivity;
import com.solrario.yunguo.modular_main.View.Activity.statistics.StatisticsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The online store from the workbench cell: its menu, its screens and their backend.
 */
public class OnlineMallTest extends AppTestCase {

    /**
     * Set by openMall and read by every helper that looks at the navigation host or idles the main
     * looper, so openMall runs first in each test.
     */
    private OnlineMallActivity mall;

    private void openMall(String user, String password) {
        HomeActivity home = signIn(user, password);
        workbench(home, R.string.home_online_mall);
        mall = next(OnlineMallActivity.class);
        waitFor(() -> top() instanceof MallHomeFragment && top().getView() != null);
    }

    /** The screen on top of the store's navigation. */
    private Fragment top() {
        return mall.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /** The row of the list that shows the text, tapped. */
    private void tapRow(RecyclerView list, String text) {
        // Laying out inside the condition lets rows that arrive after a load become child views
        // before they are searched.
        waitFor(() -> {
            layOut(list);
            return row(list, text) != null;
        });
        row(list, text).performClick();
        // Idling the main looper runs what the click posted, such as a navigation or the start of
        // a load, before the next step reads the screen.
        shadowOf(mall.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, String text) {
        // Only attached child views are searched, so a row scrolled out of the list isn't found.
        // The first row whose subtree holds the text wins, and null means none does.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }


    /** Taps the toolbar item of the screen on top, which must show it. */
    private void menuItem(int id) {
        // Waiting until the item exists and is visible covers toolbars whose menu is filled after
        // the fragment appears. performIdentifierAction then runs the item's handler as a tap
        // would.
        waitFor(() -> {
            android.view.MenuItem item = ((YunToolbar) top().getView().findViewById(R.id.toolbar)).getMenu().findItem(id);
            return item != null && item.isVisible();
        });
        ((YunToolbar) top().getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        shadowOf(mall.getMainLooper()).idle();
    }

    /**
     * Opens the parent category in the list on top until the child shows: the list comes back
     * folded each time it reloads.
     */
    private void open(RecyclerView categories, String parent, String child) {
        // The condition taps as a side effect: each check that finds the parent folded unfolds it.
        // It turns true once the child shows among the indented rows under the parent. For [新鲜水果,
        // 乳品烘焙], the row after the parent isn't indented, so the parent is tapped. A later check
        // of [新鲜水果, 苹果, 香蕉, 乳品烘焙] finds 香蕉 at 2.
        waitFor(() -> {
            if (!(top() instanceof GoodsTypeManagerFragment)) {
                return false;
            }
            List<String> shown = names(categories, R.id.name);
            int at = shown.indexOf(parent);
            // The scan stops at the first row that isn't indented, so a child of another parent is
            // never taken for this one. When the parent isn't shown (at is -1), the loop doesn't
            // run.
            for (int i = at + 1; at >= 0 && i < shown.size() && isChild(categories, i); i++) {
                if (shown.get(i).equals(child)) {
                    return true;
                }
            }
            // A parent that is the last row, or is followed by a top-level row, is folded. An open
            // parent is left alone, so the tap never folds it again.
            if (at >= 0 && (at == shown.size() - 1 || !isChild(categories, at + 1))) {
                row(categories, parent).performClick();
            }
            return false;
        });
    }

    /** Whether the list's row is a sub-category: those are set in from the left. */
    private static boolean isChild(RecyclerView categories, int position) {
        return categories.getChildAt(position).getPaddingLeft() > categories.getChildAt(0).getPaddingLeft();
    }

    /** Types the text into the form row of the screen on top. */
    private void type(int row, String text) {
        ((EditText) top().getView().findViewById(row).findViewById(R.id.edit)).setText(text);
    }

    /** Taps the button of the dialog on top that shows the text. */
    private static void dialogAction(String text) {
        // The text is searched in the whole window of the latest dialog Robolectric recorded, so
        // an earlier dialog that is still open isn't reached.
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        button.performClick();
    }

    /** Types into the edit field of the dialog on top and taps its button. */
    private static void dialogInput(String text, String button) {
        ((EditText) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class)).setText(text);
        dialogAction(button);
    }

    /** The texts of the rows of the list, as its name views show them. */
    private List<String> names(RecyclerView list, int nameId) {
        layOut(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(nameId)).getText().toString());
        }
        return names;
    }

    /** Taps the view of the list's row that shows the text. */
    private void tapInRow(RecyclerView list, String text, int viewId) {
        waitFor(() -> {
            layOut(list);
            return row(list, text) != null;
        });
        row(list, text).findViewById(viewId).performClick();
        shadowOf(mall.getMainLooper()).idle();
    }

    private RecyclerView menu() {
        return top().getView().findViewById(R.id.recycler);
    }

    @Test
    public void theStoreOpensOnItsMenuAndEachRowOpensItsScreen() {
        openMall("admin", "123456");
        tapRow(menu(), "商品分类");
        waitFor(() -> top() instanceof GoodsTypeManagerFragment);
        // Each menu row replaces the home fragment in the same navigation host, and back returns
        // to it.
        mall.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> top() instanceof MallHomeFragment);
        tapRow(menu(), "网店商品");
        waitFor(() -> top() instanceof GoodsListMainFragment);
        mall.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> top() instanceof MallHomeFragment);
        tapRow(menu(), "属性模板");
        waitFor(() -> top() instanceof GoodsAttrListFragment);
        assertEquals(1, top().getArguments().getInt("mode"));
        mall.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> top() instanceof MallHomeFragment);
        tapRow(menu(), "营业额统计");
        // The turnover row is the one that leaves the host: it starts its own activity, which next
        // picks up.
        next(StatisticsActivity.class);
    }

    @Test
    public void categoriesAreAddedWithAPictureAndASubCategoryEditedAndDeleted() throws Exception {
        openMall("admin", "123456");
        tapRow(menu(), "商品分类");
        waitFor(() -> top() instanceof GoodsTypeManagerFragment);
        RecyclerView categories = top().getView().findViewById(R.id.recycler_view);
        // The store starts with two top-level categories, both folded.
        waitFor(() -> names(categories, R.id.name).equals(List.of("新鲜水果", "乳品烘焙")));

        // A new top category with its picture, shown.
        menuItem(R.id.add_type);
        waitFor(() -> top() instanceof AddCategoryFragment);
        type(R.id.ICVI_category_name, "蔬菜");
        type(R.id.ICVI_category_sort, "3");
        ((InputToggleView) top().getView().findViewById(R.id.ITV_is_show)).setChecked(true);
        RecyclerView pictures = top().getView().findViewById(R.id.selectImageView);
        layOut(pictures);
        // Tapping the add cell starts the picture picker for a result. The test answers that
        // request with a LocalMedia that points at a three-byte temp file, under the key the
        // picker library uses for its selection.
        pictures.getChildAt(0).findViewById(R.id.add).performClick();
        File picture = File.createTempFile("category", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        Intent chosen = new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(List.of(media)));
        shadowOf(mall).receiveResult(shadowOf(mall).getNextStartedActivityForResult().intent, Activity.RESULT_OK, chosen);
        // Submit waits until the first picked image has a url, so the category is sent with its
        // picture.
        waitFor(() -> ((AddCategoryFragment) top()).getView() != null
                && ((SelectImageView) pictures).getmSelectBeans().get(0).url != null);
        menuItem(R.id.submit);
        waitFor(() -> top() instanceof GoodsTypeManagerFragment && names(categories, R.id.name).contains("蔬菜"));
        assertEquals(List.of("新鲜水果", "乳品烘焙", "蔬菜"), names(categories, R.id.name));

        // A sub-category of 新鲜水果, shown under it when it is opened.
        tapInRow(categories, "新鲜水果", R.id.btn_add);
        waitFor(() -> top() instanceof AddCategoryFragment);
        type(R.id.ICVI_category_name, "香蕉");
        menuItem(R.id.submit);
        // After submit the list reloads folded, so open unfolds 新鲜水果 until 香蕉 shows. Children
        // follow right after their parent, 苹果 first.
        open(categories, "新鲜水果", "香蕉");
        assertEquals(List.of("新鲜水果", "苹果", "香蕉", "乳品烘焙", "蔬菜"), names(categories, R.id.name));

        // 乳品烘焙 renamed.
        tapInRow(categories, "乳品烘焙", R.id.control_goods_edit);
        waitFor(() -> top() instanceof AddCategoryFragment);
        assertEquals("乳品烘焙", ((EditText) top().getView().findViewById(R.id.ICVI_category_name).findViewById(R.id.edit)).getText().toString());
        type(R.id.ICVI_category_name, "乳品");
        menuItem(R.id.submit);
        waitFor(() -> top() instanceof GoodsTypeManagerFragment && names(categories, R.id.name).contains("乳品"));

        // 香蕉 moved under 乳品 through the category picker.
        open(categories, "新鲜水果", "香蕉");
        tapInRow(categories, "香蕉", R.id.control_goods_edit);
        waitFor(() -> top() instanceof AddCategoryFragment);
        // The upper-category field opens a dialog with the category tree, and picking a row puts
        // its name in the field's text view.
        top().getView().findViewById(R.id.ICVS_upper_category).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView tree = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        waitFor(() -> {
            layOut(tree);
            return row(tree, "乳品") != null;
        });
        row(tree, "乳品").performClick();
        waitFor(() -> "乳品".equals(((TextView) top().getView().findViewById(R.id.ICVS_upper_category).findViewById(R.id.text)).getText().toString()));
        menuItem(R.id.submit);
        open(categories, "乳品", "香蕉");
        assertEquals(List.of("新鲜水果", "乳品", "香蕉", "蔬菜"), names(categories, R.id.name));

        // 香蕉 deleted; the row below it then opens as itself.
        tapInRow(categories, "香蕉", R.id.btn_delete);
        dialogAction("删除");
        waitFor(() -> !names(categories, R.id.name).contains("香蕉"));
        tapRow(categories, "蔬菜");
        assertEquals(List.of("新鲜水果", "乳品", "蔬菜"), names(categories, R.id.name));

        // 蔬菜 deleted; 新鲜水果 keeps its sub-categories, so it stays.
        tapInRow(categories, "蔬菜", R.id.btn_delete);
        dialogAction("删除");
        waitFor(() -> !names(categories, R.id.name).contains("蔬菜"));
        tapInRow(categories, "新鲜水果", R.id.btn_delete);
        dialogAction("删除");
        // A parent with children is refused with a toast and stays in the list.
        waitFor(() -> "该分类下还有子分类，不能删除".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(names(categories, R.id.name).contains("新鲜水果"));
    }

    @Test
    public void anAttributeTemplateIsAddedWithTwoAttributesAndEdited() {
        openMall("admin", "123456");
        tapRow(menu(), "属性模板");
        waitFor(() -> top() instanceof GoodsAttrListFragment);
        RecyclerView templates = top().getView().findViewById(R.id.recycler_view);
        waitFor(() -> names(templates, R.id.name).equals(List.of("水果规格")));

        menuItem(R.id.add_attr);
        // Adding a template opens the edit screen together with a dialog that asks for the
        // template's name first.
        waitFor(() -> top() instanceof GoodsAttrEditFragment && ShadowDialog.getLatestDialog() != null);
        dialogInput("颜色尺码", "确定");
        RecyclerView attributes = top().getView().findViewById(R.id.recycler_view);
        attribute(attributes, "颜色", "红", "蓝");
        attribute(attributes, "尺码", "S", "M");
        menuItem(R.id.save);
        waitFor(() -> top() instanceof GoodsAttrListFragment && names(templates, R.id.name).size() == 2);
        assertEquals(List.of("颜色尺码", "水果规格"), names(templates, R.id.name));

        // Opened again from the list, it shows what was saved; renamed, the list shows the name.
        tapInRow(templates, "颜色尺码", R.id.edit);
        waitFor(() -> top() instanceof GoodsAttrEditFragment
                && names(top().getView().findViewById(R.id.recycler_view), R.id.title).equals(List.of("颜色", "尺码")));
        RecyclerView saved = top().getView().findViewById(R.id.recycler_view);
        assertEquals(List.of("红", "蓝"), ((YunFloatLayout) saved.getChildAt(0).findViewById(R.id.float_layout)).getTags());
        top().getView().findViewById(R.id.change_name_icon).performClick();
        dialogInput("服装规格", "确定");
        menuItem(R.id.save);
        waitFor(() -> top() instanceof GoodsAttrListFragment && names(templates, R.id.name).contains("服装规格"));
    }

    /** Adds an attribute with its values to the template on screen. */
    private void attribute(RecyclerView attributes, String name, String... values) {
        // Each attribute starts with a name dialog, and its row appears once the name is
        // confirmed.
        top().getView().findViewById(R.id.control_goods_attr_add_child).performClick();
        dialogInput(name, "确定");
        waitFor(() -> names(attributes, R.id.title).contains(name));
        YunFloatLayout chips = row(attributes, name).findViewById(R.id.float_layout);
        for (String value : values) {
            // The last child of the chip layout is the add control, and each new value goes in
            // before it, so the same index reaches it every time. The tags must equal the values
            // in entry order.
            chips.getChildAt(chips.getChildCount() - 1).performClick();
            dialogInput(value, "确定");
        }
        assertEquals(List.of(values), chips.getTags());
    }

    /**
     * The online turnover, sales and stored value of today and of yesterday, worked out by hand
     * from the seed by the rules of backend.Stats: yesterday's online orders W20261201102 (35.00
     * 微信), W20261201104 (28.50 现金) and W20261201202 (60.00 微信); its 100.00 支付宝 recharge
     * and 120.00 card payment; today W20261201101 and W20261201201 (101.00 微信), a 200.00 recharge
     * and a new card.
     */
    @Test
    public void theOnlineStatisticsOfARangeAgreeWithTheOrdersAndCards() {
        openMall("admin", "123456");
        tapRow(menu(), "营业额统计");
        StatisticsActivity turnover = next(StatisticsActivity.class);
        // Today's total is the 101.00 of online sales plus the 200.00 recharge. The vip bar reads
        // 0.00 since today had no card payment.
        waitFor(() -> shown(turnover, R.id.tv_total).equals("301.00"));
        assertEquals("101.00 200.00 0.00", bars(turnover, R.id.sv_sell, R.id.sv_stored, R.id.sv_vip));

        turnover.findViewById(R.id.ll_date).performClick();
        pickInDialog("昨天");
        // For yesterday, sales of 35.00 + 28.50 + 60.00 = 123.50 plus the 100.00 recharge give
        // 223.50. The 120.00 card payment shows in the vip bar but isn't added to the total.
        waitFor(() -> shown(turnover, R.id.tv_total).equals("223.50"));
        assertEquals("昨天总营业额", shown(turnover, R.id.tv_time_text));
        assertEquals("123.50 100.00 120.00", bars(turnover, R.id.sv_sell, R.id.sv_stored, R.id.sv_vip));
        // Sales by channel: 35.00 + 60.00 = 95.00 by 微信 and 28.50 by 现金, with none by 支付宝 or card.
        assertEquals("95.00 0.00 0.00 28.50", shown(turnover, R.id.tv_wxpay, R.id.tv_aliPay, R.id.tv_vipPay, R.id.tv_moneyPay));

        turnover.findViewById(R.id.ll_sale).performClick();
        SaleStatisticsActivity sales = next(SaleStatisticsActivity.class);
        // The sales screen keeps the range chosen on the turnover screen, so it shows yesterday's
        // 123.50 over three orders with no refunds.
        waitFor(() -> shown(sales, R.id.tv_money).equals("123.50"));
        assertEquals("123.50 0.00 3 0", shown(sales, R.id.tv_sale_money, R.id.tv_refund_money, R.id.tv_sale_num, R.id.tv_refund_num));
        sales.findViewById(R.id.ll_order).performClick();
        assertEquals("123.50 123.50 0.00 3 0", shown(sales, R.id.tv_total_money, R.id.tv_sale_price,
                R.id.tv_refund_price, R.id.tv_sale_number, R.id.tv_refund_number));
        sales.findViewById(R.id.ll_order_p).performClick();
        assertEquals("0.00", shown(sales, R.id.tv_total_money));

        turnover.findViewById(R.id.ll_pay).performClick();
        PayStatisticsActivity stored = next(PayStatisticsActivity.class);
        // Stored value for yesterday is the single 100.00 recharge, all by 支付宝. Its bars read 0
        // and the 120.00 card payment.
        waitFor(() -> shown(stored, R.id.tv_total).equals("100.00"));
        assertEquals("0 120.00", bars(stored, R.id.sv_sell, R.id.sv_stored));
        assertEquals("0.00 100.00 0.00", shown(stored, R.id.tv_wxpay, R.id.tv_aliPay, R.id.tv_vipPay));
    }

    /**
     * Each figure is the progress view's own text, joined by single spaces in the order of the
     * ids.
     */
    private static String bars(Activity screen, int... ids) {
        List<String> figures = new ArrayList<>();
        for (int id : ids) {
            figures.add(((StatisticsProgressView) screen.findViewById(id)).getProgressStr());
        }
        return String.join(" ", figures);
    }

    @Test
    public void aRowTheUserLacksIsRefused() {
        // This user lacks both rows' permissions: the category row only toasts and leaves home on
        // top, and the statistics row starts no activity.
        openMall("clerk", "654321");
        tapRow(menu(), "商品分类");
        assertEquals("您没有【商品分类】权限,请联系管理员开通!", toast());
        assertTrue(top() instanceof MallHomeFragment);
        tapRow(menu(), "营业额统计");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The page of the shelf tab on screen: the category column beside the goods. */
    private Fragment page() {
        ViewPager2 pager = top().getView().findViewById(R.id.view_pager);
        // The tag follows the "f" plus item id that ViewPager2's FragmentStateAdapter gives its
        // pages, with the current position taken as the id. It is null until that page is
        // attached.
        return top().getChildFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
    }

    private RecyclerView pageList(int frame) {
        // Each page holds two framed lists: frame_layout_left shows the categories and
        // frame_layout_right the goods.
        return page().getView().findViewById(frame).findViewById(R.id.recycler_view);
    }

    /** The shelf tabs' titles with their counts. */
    private String tabs() {
        TabLayout tabs = top().getView().findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(shown(tabs.getTabAt(i).getCustomView()));
        }
        return String.join(" ", titles);
    }

    private void openGoods() {
        openMall("admin", "123456");
        tapRow(menu(), "网店商品");
        waitFor(() -> top() instanceof GoodsListMainFragment && page() != null && page().getView() != null);
    }

    /** Runs a batch operation of the page's bottom bar on the goods picked. */
    private void batch(int operation) {
        ((BottomNavigationView) page().getView().findViewById(R.id.edit_menu)).setSelectedItemId(operation);
        // Selecting the item fires the bottom bar's listener as a tap would, and idling runs the
        // work the batch posted.
        shadowOf(mall.getMainLooper()).idle();
    }

    @Test
    public void theOnlineGoodsAreListedByShelfAndCategorySearchedShelvedMovedAndDeleted() {
        openGoods();
        waitFor(() -> tabs().equals("全部商品 (2) 上架中 (0) 已下架 (2)"));
        RecyclerView goods = pageList(R.id.frame_layout_right), categories = pageList(R.id.frame_layout_left);
        waitFor(() -> names(goods, R.id.name).equals(List.of("精选红富士", "鲜纯牛奶")));

        // Tapping a category in the left list filters the right one, and 全部分类 lifts the filter.
        tapRow(categories, "乳品烘焙");
        waitFor(() -> names(goods, R.id.name).equals(List.of("鲜纯牛奶")));
        tapRow(categories, "全部分类");
        waitFor(() -> names(goods, R.id.name).size() == 2);

        // Both picked in the batch mode and put on the shelf at once.
        page().getView().findViewById(R.id.list_piliang).performClick();
        // select_all exists only in batch mode, which list_piliang switches on. The count label
        // confirms both goods are picked before the batch runs.
        page().getView().findViewById(R.id.select_all).performClick();
        waitFor(() -> ((TextView) page().getView().findViewById(R.id.count)).getText().toString().equals("已选:2"));
        batch(R.id.operation_upper);
        waitFor(() -> tabs().equals("全部商品 (2) 上架中 (2) 已下架 (0)"));
        page().getView().findViewById(R.id.btn_cancle_piliang).performClick();

        // One moved to a sub-category through the row's category button: once the move is
        // answered, its top category lists it.
        tapInRow(goods, "精选红富士", R.id.control_goods_type);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view) != null);
        RecyclerView tree = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // Tapping the icon of 新鲜水果 unfolds it in the tree so that 苹果 can be picked.
        tapInRow(tree, "新鲜水果", R.id.icon);
        // The move's answer is published on this LiveDataBus key. The value from before the pick
        // is kept, and a different object marks the answer's arrival.
        LiveData<?> moved = LiveDataBus.get().with("GOODSINFO_CATEGORY_CHANGE");
        Object before = moved.getValue();
        tapRow(tree, "苹果");
        waitFor(() -> moved.getValue() != before);
        assertEquals("苹果", ((TextView) row(goods, "精选红富士").findViewById(R.id.control_goods_type)).getText().toString());
        tapRow(categories, "新鲜水果");
        waitFor(() -> names(goods, R.id.name).equals(List.of("精选红富士")));

        // One deleted.
        tapRow(categories, "全部分类");
        tapInRow(goods, "鲜纯牛奶", R.id.control_goods_delete);
        dialogAction("删除");
        waitFor(() -> tabs().equals("全部商品 (1) 上架中 (1) 已下架 (0)") && names(goods, R.id.name).equals(List.of("精选红富士")));

        // Searched by a part of its name.
        menuItem(R.id.search);
        waitFor(() -> top() instanceof GoodsListSearchFragment && top().getView() != null);
        ((SearchView) top().getView().findViewById(R.id.search_view)).setQuery("红富士", true);
        RecyclerView found = top().getView().findViewById(R.id.fragment).findViewById(R.id.recycler_view);
        // Submitting the query shows the matches in the search screen's own list; part of the name
        // is enough.
        waitFor(() -> names(found, R.id.name).equals(List.of("精选红富士")));
    }

    @Test
    public void aBatchNeedsPickedGoodsAndEachShelfTabListsAsManyAsItCounts() {
        openGoods();
        RecyclerView goods = pageList(R.id.frame_layout_right);
        waitFor(() -> names(goods, R.id.name).size() == 2 && tabs().equals("全部商品 (2) 上架中 (0) 已下架 (2)"));
        page().getView().findViewById(R.id.list_piliang).performClick();
        // With nothing picked, the shelve and delete batches only toast and change no count. The
        // toast record is reset between them, so the second assertion sees a fresh toast.
        batch(R.id.operation_upper);
        assertEquals("未选中任何商品", toast());
        ShadowToast.reset();
        batch(R.id.operation_delete);
        assertEquals("未选中任何商品", toast());
        assertEquals("全部商品 (2) 上架中 (0) 已下架 (2)", tabs());

        tapRow(goods, "鲜纯牛奶");
        waitFor(() -> ((TextView) page().getView().findViewById(R.id.count)).getText().toString().equals("已选:1"));
        batch(R.id.operation_upper);
        waitFor(() -> tabs().equals("全部商品 (2) 上架中 (1) 已下架 (1)"));
        String[] shelves = {"鲜纯牛奶", "精选红富士"};
        // Tab 1 lists the on-shelf goods and tab 2 the off-shelf ones. page() is looked up again
        // on each check because each tab has its own page fragment.
        for (int tab = 1; tab <= 2; tab++) {
            ((TabLayout) top().getView().findViewById(R.id.tab_layout)).getTabAt(tab).select();
            String shelved = shelves[tab - 1];
            waitFor(() -> page() != null && page().getView() != null
                    && names(pageList(R.id.frame_layout_right), R.id.name).equals(List.of(shelved)));
        }
    }

    /** The edit field of the row of the sales unit form that shows the title. */
    private static EditText salesField(View unit, String title) {
        // The title and its edit field sit in one row, so the field is found through the title
        // view's parent.
        return ((View) find(unit, title).getParent()).findViewById(R.id.edit);
    }

    private RecyclerView salesUnits() {
        RecyclerView units = top().getView().findViewById(R.id.sales_recycler_view);
        // The list is laid out before it is returned, so its rows are child views when the caller
        // indexes them.
        layOut(units);
        return units;
    }

    @Test
    public void aProductOfAnOfflineGoodsItemIsAddedWithATemplateAndRepriced() {
        openGoods();
        RecyclerView goods = pageList(R.id.frame_layout_right);
        waitFor(() -> names(goods, R.id.name).size() == 2);
        menuItem(R.id.add);
        waitFor(() -> top() instanceof AddGoodsFragment && top().getView() != null);

        // Linked to the only offline goods item without a product.
        top().getView().findViewById(R.id.ICVS_goods_offline).performClick();
        // Picking a row in the offline goods picker returns to the form with that goods name
        // copied in, which the test then changes.
        waitFor(() -> top() instanceof GoodsSelectFragment && top().getView() != null);
        RecyclerView offline = top().getView().findViewById(R.id.goods_fragment).findViewById(R.id.recycler_view);
        waitFor(() -> names(offline, R.id.name).equals(List.of("手撕面包")));
        tapRow(offline, "手撕面包");
        waitFor(() -> top() instanceof AddGoodsFragment && ((InputContentView) top().getView().findViewById(R.id.ICVI_goods_name)).getText().equals("手撕面包"));
        type(R.id.ICVI_goods_name, "原味手撕面包");
        top().getView().findViewById(R.id.ICVS_goods_type).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view) != null);
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), "乳品烘焙");

        // A processed goods item: its sales unit takes the attribute template and a price.
        top().getView().findViewById(R.id.radio_btn_jiagong).performClick();
        top().getView().findViewById(R.id.btn_sales_way_add).performClick();
        waitFor(() -> salesUnits().getChildCount() == 1);
        // The template field navigates to the attribute template list, and tapping 水果规格 picks it
        // and returns to the form.
        salesUnits().getChildAt(0).findViewById(R.id.ICVS_shuxing_mode).performClick();
        waitFor(() -> top() instanceof GoodsAttrListFragment && top().getView() != null);
        tapRow(top().getView().findViewById(R.id.recycler_view), "水果规格");
        waitFor(() -> top() instanceof AddGoodsFragment);
        salesField(salesUnits().getChildAt(0), "售价").setText("12.00");
        // A lone dot typed as the count, while the base unit has a cost, leaves the form working.
        ((EditText) salesUnits().getChildAt(0).findViewById(R.id.ICVS_computer_count).findViewById(R.id.edit)).setText(".");
        // Tapping the count field opens a dialog whose value, 1, replaces the dot before saving.
        salesUnits().getChildAt(0).findViewById(R.id.ICVS_computer_count).performClick();
        dialogInput("1", "确定");
        top().getView().findViewById(R.id.action_btn).performClick();
        // The new product joins the list off the shelf, which raises the total and the off-shelf
        // count to 3 each.
        waitFor(() -> top() instanceof GoodsListMainFragment && tabs().equals("全部商品 (3) 上架中 (0) 已下架 (3)"));
        assertEquals("添加成功", toast());
        waitFor(() -> names(goods, R.id.name).contains("原味手撕面包"));

        // Opened again from its row, it shows what was saved; its new price shows in the list beside its stock.
        tapInRow(goods, "原味手撕面包", R.id.control_goods_edit);
        waitFor(() -> top() instanceof AddGoodsFragment && salesUnits().getChildCount() == 1);
        View unit = salesUnits().getChildAt(0);
        assertEquals("水果规格", ((TextView) unit.findViewById(R.id.ICVS_shuxing_mode).findViewById(R.id.text)).getText().toString());
        assertEquals("乳品烘焙", ((TextView) top().getView().findViewById(R.id.ICVS_goods_type).findViewById(R.id.text)).getText().toString());
        assertEquals("12.00", salesField(unit, "售价").getText().toString());
        assertEquals("真实库存9.00", ((TextView) unit.findViewById(R.id.ICVS_stock_number).findViewById(R.id.edit)).getText().toString());
        salesField(unit, "售价").setText("10.50");
        top().getView().findViewById(R.id.action_btn).performClick();
        waitFor(() -> top() instanceof GoodsListMainFragment);
        assertEquals("修改成功", toast());
        // The list reloads after the save, so the row is searched again until its price reads
        // 10.50; the stock column still shows 9.00.
        waitFor(() -> {
            layOut(goods);
            View repriced = row(goods, "原味手撕面包");
            return repriced != null && ((TextView) repriced.findViewById(R.id.shoujia)).getText().toString().equals("10.50");
        });
        assertEquals("9.00", ((TextView) row(goods, "原味手撕面包").findViewById(R.id.kucun)).getText().toString());
    }
}
