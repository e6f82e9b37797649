/*
 * Exercises the member management screens for the manager and a clerk. It covers the tab screen of
 * members, cards and fans, one member's detail with its nested history pages, and a card's detail
 * with four lists, comparing row texts with worked figures. Pages are fragments looked up by type
 * in each screen's FragmentManager once their views exist. Rows are read by binding each adapter
 * position, so rows off the screen count too. Some tests edit the tenant's backend data, and they
 * must do so before the screen that loads it opens.
 */
package com.solrario.yunguo.modular_main;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solrario.yunguo.AppTestCase;
import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.View.Activity.HomeActivity;
import com.solrario.yunguo.modular_main.View.Activity.MemberCar.MemberCarDetailsActivity;
import com.solrario.yunguo.modular_main.View.Activity.MemberCar.MemberCardBalanceFragment;
import com.solrario.yunguo.modular_main.View.Activity.MemberCar.MemberCardIntegralFragment;
import com.solrario.yunguo.modular_main.View.Activity.MemberCar.MemberCardOrderFragment;
import com.solrario.yunguo.modular_main.View.Activity.MemberCar.MemberDealDetailsFragment;
import com.solrario.yunguo.modular_main.View.Activity.MemberCardActivity;
import com.solrario.yunguo.modular_main.View.Activity.MemberDetailActivity;
import com.solrario.yunguo.modular_main.View.Activity.MemberManageActivity;
import com.solrario.yunguo.modular_main.View.Fragment.FansFragment;
import com.solrario.yunguo.modular_main.View.Fragment.HistoryOrderFragment;
import com.solrario.yunguo.modular_main.View.Fragment.HistoryRecordFragment;
import com.solrario.yunguo.modular_main.View.Fragment.MemberCardFragment;
import com.solrario.yunguo.modular_main.View.Fragment.MemberFragment;
import com.solrario.yunguo.modular_main.View.Fragment.PersonalInfoFragment;
import com.solrario.yunguo.modular_main.View.Fragment.ScoreFragment;
import com.solrario.yunguo.modular_main.View.Fragment.ShoppingFragment;

import org.junit.Test;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The member screens from the workbench's 会员管理 cell, against the seeded members of tenant 65536:
 * 陈女士 (card 88000001), 刘先生 (card 88000002) and 王先生 (no card), their orders (by mobile),
 * points and the card ledger; the figures are worked out by hand by the rules of backend.Members.
 */
public class MemberScreensTest extends AppTestCase {

    /**
     * Taken once when the class loads, in the ISO yyyy-MM-dd form of LocalDate.toString; used for
     * expected dates and for seeded timestamps.
     */
    private static final String TODAY = LocalDate.now().toString();

    private MemberManageActivity openMembers(String user, String password) {
        HomeActivity home = signIn(user, password);
        workbench(home, R.string.member_manage);
        return next(MemberManageActivity.class);
    }

    /** The page of the screen's manager that is of the type, once it is there. */
    private <T extends Fragment> T page(FragmentManager pages, Class<T> type) {
        // found is a one-slot array because the lambda can capture only effectively final
        // variables; a page of the type counts only once its view exists, and with several matches
        // the last in getFragments wins.
        Object[] found = new Object[1];
        waitFor(() -> {
            for (Fragment page : pages.getFragments()) {
                if (type.isInstance(page) && page.getView() != null) {
                    found[0] = page;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** The page the member screen shows. */
    private static Fragment shownPage(FragmentActivity screen) {
        // Returns the first fragment not hidden, in the manager's order, or null if there are none
        // or all are hidden.
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (!page.isHidden()) {
                return page;
            }
        }
        return null;
    }

    /**
     * A position past the last tab makes getTabAt return null, and the select call then throws a
     * NullPointerException.
     */
    private static void selectTab(View screen, int tabs, int position) {
        ((TabLayout) screen.findViewById(tabs)).getTabAt(position).select();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The texts of the views with the ids in each row of a RecyclerView. */
    @SuppressWarnings("unchecked")
    private static List<String> rows(RecyclerView list, int... ids) {
        // Creates and binds a fresh view holder for each position instead of reading laid-out
        // children; each row is the texts of the ids joined by single spaces, e.g. 兑换商品, 203 and
        // -50 give "兑换商品 203 -50".
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            List<String> texts = new ArrayList<>();
            for (int id : ids) {
                texts.add(text(row.itemView, id));
            }
            rows.add(String.join(" ", texts));
        }
        return rows;
    }

    private List<String> rowsOnceLoaded(RecyclerView list, int count, int... ids) {
        // The count must match exactly, so the rows are read only after a load of that size; a
        // list that loads more or fewer keeps the wait going.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        return rows(list, ids);
    }

    private List<String> rowsOnceLoaded(ListView list, int count) {
        waitFor(() -> list.getAdapter().getCount() == count);
        return rows(list);
    }

    /** Job 25: the member, card and fans tabs; the members by points, both ways; a search by mobile. */
    @Test
    public void memberManagementListsMembersByPointsAndFindsOneByMobile() {
        MemberManageActivity screen = openMembers("admin", "123456");
        MemberFragment members = page(screen.getSupportFragmentManager(), MemberFragment.class);
        assertEquals(members, shownPage(screen));
        ListView list = members.getView().findViewById(R.id.member_list);
        // The default order puts the lowest points first: 100, 128, 203.
        assertEquals(List.of("王先生 积分:100 电话:13900000003 生日:1995-08-20",
                "刘先生 积分:128 电话:13900000002 生日:1985-11-03",
                "陈女士 积分:203 电话:13900000001 生日:1990-05-12"), rowsOnceLoaded(list, 3));

        // One tap on the points sort puts the highest first; only the first word of each row is
        // compared.
        members.getView().findViewById(R.id.ll_integral_sort).performClick();
        settle();
        assertEquals(List.of("陈女士", "刘先生", "王先生"), names(list));

        EditText search = members.getView().findViewById(R.id.et_search);
        // A full mobile matches one member; the search key sends the query, and settle lets the
        // reply arrive before the names are read.
        search.setText("13900000002");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(List.of("刘先生"), names(list));

        // btnC, btnA and btnB switch to the card, fans and member pages; the final wait checks
        // that the same MemberFragment instance is shown again.
        screen.findViewById(R.id.btnC).performClick();
        MemberCardFragment cards = page(screen.getSupportFragmentManager(), MemberCardFragment.class);
        assertEquals(cards, shownPage(screen));
        // Card rows show the birthday as month and day only, unlike the full date in the member
        // list.
        assertEquals(List.of("陈女士 88000001 电话:13900000001 生日:05-12", "刘先生 88000002 电话:13900000002 生日:11-03"),
                rowsOnceLoaded(cards.getView().findViewById(R.id.card_list), 2));

        screen.findViewById(R.id.btnA).performClick();
        FansFragment fans = page(screen.getSupportFragmentManager(), FansFragment.class);
        assertEquals(fans, shownPage(screen));
        screen.findViewById(R.id.btnB).performClick();
        waitFor(() -> shownPage(screen) == members);
    }

    /**
     * The first word of each row, which is the member's name in both the member and the card
     * lists.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (String row : rows(list)) {
            names.add(row.split(" ")[0]);
        }
        return names;
    }

    private MemberDetailActivity openMember(String name) {
        MemberManageActivity screen = openMembers("admin", "123456");
        ListView list = page(screen.getSupportFragmentManager(), MemberFragment.class).getView().findViewById(R.id.member_list);
        // Waits for the name because the list loads after the screen opens; the adapter position
        // serves as both position and id.
        waitFor(() -> names(list).contains(name));
        int position = names(list).indexOf(name);
        list.performItemClick(list, position, position);
        return next(MemberDetailActivity.class);
    }

    /** Job 26: one member's header, points log, purchases, orders, personal data and card. */
    @Test
    public void memberDetailShowsThePointsPurchasesOrdersAndCardsOfOneMember() {
        MemberDetailActivity screen = openMember("陈女士");
        waitFor(() -> text(screen.getWindow().getDecorView(), R.id.uName).equals("陈女士"));
        assertEquals("陈女士 VIP会员 203", shown(screen, R.id.uName, R.id.tv_member_rank, R.id.score));

        HistoryRecordFragment history = page(screen.getSupportFragmentManager(), HistoryRecordFragment.class);
        // The points page lives in the history page's child manager, not in the activity's.
        ScoreFragment points = page(history.getChildFragmentManager(), ScoreFragment.class);
        assertEquals("203", text(points.getView(), R.id.tv_type_value));
        // Newest first, each row shows the points after its change: 100, +28 = 128, +120 = 248, +5
        // = 253, -50 = 203, the figure in the header.
        assertEquals(List.of("兑换商品 203 -50", "签到送 253 +5", "购买送 248 +120", "购买送 128 +28", "注册送 100 +100"),
                rowsOnceLoaded(points.getView().findViewById(R.id.recycler_member_integral), 5,
                        R.id.tv_describe, R.id.tv_now_integral, R.id.tv_integral_change));

        // Sales less refunds: S20261201003 took back an apple, W20261201203 was refunded.
        selectTab(history.getView(), R.id.historyTitle, 1);
        ShoppingFragment shopping = page(history.getChildFragmentManager(), ShoppingFragment.class);
        // Worked: 52.00 + 94.00 + 210.00 = 368.00, the total in tv_type_value.
        assertEquals(List.of("红富士苹果 2次 52.00元", "纯牛奶 3次 94.00元", "手撕面包 3次 210.00元"),
                rowsOnceLoaded(shopping.getView().findViewById(R.id.lv_shoppingList), 3));
        assertEquals("368.00", text(shopping.getView(), R.id.tv_type_value));

        selectTab(history.getView(), R.id.historyTitle, 2);
        HistoryOrderFragment orders = page(history.getChildFragmentManager(), HistoryOrderFragment.class);
        assertEquals(List.of("W20261201201 商城自提 待核销 32.50", "W20261201101 商城发货 待发货 66.50",
                        "W20261201102 商城发货 配送中 30.00", "W20261201202 商城自提 已完成 60.00",
                        "W20261201103 商城发货 已完成 23.50", "W20261201203 商城自提 已退款 23.50"),
                rowsOnceLoaded(orders.getView().findViewById(R.id.recycler_member_order), 6,
                        R.id.tv_order_number, R.id.tv_order_send_way, R.id.tv_order_state, R.id.tv_order_price));
        assertEquals("251.50", text(orders.getView(), R.id.tv_type_value));

        // The personal page is the second tab of the activity's own tabs, not of the history page.
        selectTab(screen.getWindow().getDecorView(), R.id.tabTitle, 1);
        PersonalInfoFragment personal = page(screen.getSupportFragmentManager(), PersonalInfoFragment.class);
        View info = personal.getView();
        assertEquals("1 陈女士 13900000001 女 05-12", String.join(" ", text(info, R.id.memberCard), text(info, R.id.memberName),
                text(info, R.id.memberTel), text(info, R.id.memberGender), text(info, R.id.memberBirth)));
        // The last visit is the newest order, W20261201201 today.
        assertEquals(TODAY + " 12:45:00", text(info, R.id.memberLastTime));
        info.findViewById(R.id.rl_member_card).performClick();
        MemberCardActivity cards = next(MemberCardActivity.class);
        // One card row with balance 251.50 and points 98, the same figures the card detail test
        // reaches through its balance ledger and points log.
        assertEquals(List.of("储值卡 一号店 251.50 98"), rowsOnceLoaded(cards.findViewById(R.id.lv_member_card), 1));
    }

    /** Job 27: the card's totals are those of its order, balance and points lists. */
    @Test
    public void memberCardDetailTotalsAgreeWithItsFourLists() {
        MemberManageActivity manage = openMembers("admin", "123456");
        manage.findViewById(R.id.btnC).performClick();
        ListView cards = page(manage.getSupportFragmentManager(), MemberCardFragment.class).getView().findViewById(R.id.card_list);
        waitFor(() -> cards.getAdapter().getCount() == 2);
        cards.performItemClick(cards, 0, 0);
        MemberCarDetailsActivity screen = next(MemberCarDetailsActivity.class);
        waitFor(() -> !text(screen.getWindow().getDecorView(), R.id.tv_card_number).isEmpty());
        // The header reads card number, name, type, 2 uses, 148.50 spent, 400.00 recharged and 98
        // points.
        assertEquals("88000001 (陈女士) 储值卡 2 148.50 400.00 98", shown(screen, R.id.tv_card_number, R.id.tv_card_name,
                R.id.tv_card_type, R.id.tv_cons_counts, R.id.tv_cons_money, R.id.tv_total_recharge_money, R.id.tv_total_integral));
        View tabs = screen.getWindow().getDecorView();
        FragmentManager pages = screen.getSupportFragmentManager();

        MemberDealDetailsFragment bought = page(pages, MemberDealDetailsFragment.class);
        assertEquals(List.of("手撕面包 1次 120.00元", "纯牛奶 1次 23.50元"), rowsOnceLoaded(bought.getView().findViewById(R.id.my_list), 2));

        selectTab(tabs, R.id.tabTitle, 1);
        MemberCardIntegralFragment points = page(pages, MemberCardIntegralFragment.class);
        List<String> pointRows = rowsOnceLoaded(points.getView().findViewById(R.id.recycler_view), 3,
                R.id.tv_describe, R.id.tv_now_integral, R.id.tv_integral_change);
        // Oldest at the bottom: 28, +120 = 148, -50 = 98.
        assertEquals(List.of("兑换商品 当前积分:98 -50", "购买送 当前积分:148 +120", "购买送 当前积分:28 +28"), pointRows);

        selectTab(tabs, R.id.tabTitle, 2);
        MemberCardBalanceFragment balance = page(pages, MemberCardBalanceFragment.class);
        List<String> ledger = rowsOnceLoaded(balance.getView().findViewById(R.id.recycler_member_card_balance), 4,
                R.id.tv_describe, R.id.tv_now_balance, R.id.tv_balance_change);
        // Oldest at the bottom: recharge 300.00, spend 28.50 leaves 271.50, recharge 100.00 makes
        // 371.50, spend 120.00 leaves 251.50.
        assertEquals(List.of("收银机消费 用户余额:251.50 120.00元", "微商城充值 用户余额:371.50 100.00元",
                "微商城消费 用户余额:271.50 28.50元", "收银充值 用户余额:300.00 300.00元"), ledger);

        selectTab(tabs, R.id.tabTitle, 3);
        MemberCardOrderFragment orders = page(pages, MemberCardOrderFragment.class);
        List<String> paid = rowsOnceLoaded(orders.getView().findViewById(R.id.recycler_member_card_order), 2,
                R.id.tv_order_number, R.id.tv_order_price);
        assertEquals(List.of("S20261201002 120.00", "W20261201103 28.50"), paid);

        BigDecimal recharged = BigDecimal.ZERO, spent = BigDecimal.ZERO;
        for (String row : ledger) {
            // The greedy .* leaves the group with the last space-separated field before 元, e.g.
            // 120.00 from "收银机消费 用户余额:251.50 120.00元".
            BigDecimal money = new BigDecimal(row.replaceAll(".* (.*)元", "$1"));
            // A row counts as a recharge if it contains 充值 and as spending if it contains 消费;
            // 300.00 + 100.00 = 400.00 and 28.50 + 120.00 = 148.50.
            recharged = row.contains("充值") ? recharged.add(money) : recharged;
            spent = row.contains("消费") ? spent.add(money) : spent;
        }
        BigDecimal ordersPaid = BigDecimal.ZERO;
        for (String row : paid) {
            // The paid orders add up the same way: 120.00 + 28.50 = 148.50.
            ordersPaid = ordersPaid.add(new BigDecimal(row.split(" ")[1]));
        }
        // toPlainString keeps the scale of the parsed two-decimal amounts, so the sums print as
        // 400.00 and 148.50 and compare as text with the header; the newest points row must carry
        // the header's points.
        assertEquals(text(tabs, R.id.tv_total_recharge_money), recharged.toPlainString());
        assertEquals(text(tabs, R.id.tv_cons_money), spent.toPlainString());
        assertEquals(text(tabs, R.id.tv_cons_money), ordersPaid.toPlainString());
        assertEquals(text(tabs, R.id.tv_cons_counts), String.valueOf(paid.size()));
        assertEquals("当前积分:" + text(tabs, R.id.tv_total_integral), pointRows.get(0).split(" ")[1]);
    }

    /** The card tab filters what it has loaded as the user types, searches the server on the search key, and marks a birthday today. */
    @Test
    public void theCardTabFiltersSearchesAndMarksTodaysBirthdays() {
        for (JsonElement member : backend.tenant("65536").getAsJsonArray("members")) {
            if (member.getAsJsonObject().get("user_id").getAsString().equals("1002")) {
                // substring(4) drops the year, leaving "-MM-dd", so member 1002's birthday becomes
                // today's month and day in 1985.
                member.getAsJsonObject().addProperty("birthday", "1985" + TODAY.substring(4));
            }
        }
        MemberManageActivity screen = openMembers("admin", "123456");
        screen.findViewById(R.id.btnC).performClick();
        MemberCardFragment cards = page(screen.getSupportFragmentManager(), MemberCardFragment.class);
        ListView list = cards.getView().findViewById(R.id.card_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Row 0, 陈女士, has the mark INVISIBLE and row 1, 刘先生, has it VISIBLE.
        assertEquals(View.INVISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.imageView2).getVisibility());
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.imageView2).getVisibility());

        EditText search = cards.getView().findViewById(R.id.et_search);
        // Typing alone narrows the loaded rows at once, with no wait: 刘 leaves one row.
        search.setText("刘");
        assertEquals(1, list.getAdapter().getCount());
        search.setText("88000001");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(List.of("陈女士"), names(list));
    }

    /**
     * A member with no card and no birthday: the personal data says so, and the card row opens
     * nothing.
     */
    @Test
    public void aMemberWithNoCardHasNoCardScreenNorOrders() {
        // The third seeded member, the one opened as 王先生, gets an empty birthday before the detail
        // loads.
        backend.tenant("65536").getAsJsonArray("members").get(2).getAsJsonObject().addProperty("birthday", "");
        MemberDetailActivity screen = openMember("王先生");
        PersonalInfoFragment personal = page(screen.getSupportFragmentManager(), PersonalInfoFragment.class);
        assertEquals("", text(personal.getView(), R.id.memberBirth));
        assertEquals(app.getString(R.string.member_no_card), text(personal.getView(), R.id.memberCard));
        personal.getView().findViewById(R.id.rl_member_card).performClick();
        // No screen starts; the tap shows the no-card string as a toast instead.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.member_no_card), toast());

        HistoryRecordFragment history = page(screen.getSupportFragmentManager(), HistoryRecordFragment.class);
        selectTab(history.getView(), R.id.historyTitle, 2);
        HistoryOrderFragment orders = page(history.getChildFragmentManager(), HistoryOrderFragment.class);
        View empty = orders.getView().findViewById(R.id.ll_no_search_data);
        // With no orders, the empty view shows and the total reads 0.00.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("0.00", text(orders.getView(), R.id.tv_type_value));
    }

    /** The points log shows a page of 20 and loads the next when pulled up at its end. */
    @Test
    public void thePointsLogLoadsTheNextPageWhenPulledUp() {
        // Adds 21 points of 1 each for user 1003 with no card, timed 08:00 to 08:20 today, so they
        // are newer than the seeded entry.
        for (int i = 0; i < 21; i++) {
            JsonObject point = new JsonObject();
            point.addProperty("user_id", "1003");
            point.addProperty("member_card", "");
            point.addProperty("integral", 1);
            point.addProperty("integral_type", 4);
            point.addProperty("create_time", String.format("%s 08:%02d:00", TODAY, i));
            backend.tenant("65536").getAsJsonArray("points").add(point);
        }
        MemberDetailActivity screen = openMember("王先生");
        HistoryRecordFragment history = page(screen.getSupportFragmentManager(), HistoryRecordFragment.class);
        ScoreFragment points = page(history.getChildFragmentManager(), ScoreFragment.class);
        RecyclerView list = points.getView().findViewById(R.id.recycler_member_integral);
        // The first page of 20 starts with the 08:20 entry: 100 + 21 = 121.
        assertEquals("签到送 121 +1", rowsOnceLoaded(list, 20, R.id.tv_describe, R.id.tv_now_integral, R.id.tv_integral_change).get(0));
        // Scrolls to the last loaded row and waits until the list cannot scroll further down, so
        // the drag is a pull-up at the end.
        list.scrollToPosition(19);
        waitFor(() -> !list.canScrollVertically(1));
        drag(points.getView().findViewById(R.id.refreshview), 400, 100);
        // The second page brings the rest: 20 + 1 added point + the registration entry make 22,
        // the last being the seeded +100.
        assertEquals("注册送 100 +100", rowsOnceLoaded(list, 22, R.id.tv_describe, R.id.tv_now_integral, R.id.tv_integral_change).get(21));
    }

    /** A pull-up while a typed filter shows loads the next page of the whole list, not of the filter. */
    @Test
    public void aPullUpUnderATypedFilterLoadsTheNextPageOfAllMembers() {
        // Adds 21 members, 会员0 to 会员20, with mobiles 13800000000 to 13800000020; with the three
        // seeded members that makes 24, one page of 20 and one of 4.
        for (int i = 0; i < 21; i++) {
            JsonObject member = new JsonObject();
            member.addProperty("user_id", String.valueOf(2000 + i));
            member.addProperty("user_name", "会员" + i);
            member.addProperty("mobile", String.format("138000000%02d", i));
            member.addProperty("sex", 1);
            member.addProperty("birthday", "1990-01-01");
            backend.tenant("65536").getAsJsonArray("members").add(member);
        }
        MemberFragment members = page(openMembers("admin", "123456").getSupportFragmentManager(), MemberFragment.class);
        ListView list = members.getView().findViewById(R.id.member_list);
        rowsOnceLoaded(list, 20);
        ((EditText) members.getView().findViewById(R.id.et_search)).setText("会员");
        list.setSelection(19);
        // Waits until the list sits at its end, so the drag counts as a pull-up.
        waitFor(() -> !list.canScrollVertically(1));
        drag(members.getView().findViewById(R.id.pull_refresh), 400, 100);
        rowsOnceLoaded(list, 24);
        assertTrue(names(list).containsAll(List.of("王先生", "刘先生", "陈女士")));
    }

    /** A user allowed the member cards but not the members sees only the card tab. */
    @Test
    public void theTabsKeepTheirPermissions() {
        // The clerk's screen opens on the card page because the member tab is hidden.
        MemberManageActivity screen = openMembers("clerk", "654321");
        assertEquals(View.GONE, screen.findViewById(R.id.btnB).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnC).getVisibility());
        assertTrue(shownPage(screen) instanceof MemberCardFragment);
    }
}
