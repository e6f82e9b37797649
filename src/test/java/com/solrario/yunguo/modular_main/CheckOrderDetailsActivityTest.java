package com.solrario.yunguo.modular_main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solrario.yunguo.AppTestCase;
import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.View.Activity.CheckOrderDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class CheckOrderDetailsActivityTest extends AppTestCase {

    private CheckOrderDetailsActivity open(String orderId) {
        Intent intent = new Intent(app, CheckOrderDetailsActivity.class).putExtra("order_id", orderId);
        return Robolectric.buildActivity(CheckOrderDetailsActivity.class, intent).setup().get();
    }

    private static boolean shown(CheckOrderDetailsActivity check, int id) {
        return check.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aPickupOrderIsWrittenOffOnceThenShowsWhoWroteItOff() {
        signIn("admin", "123456");
        CheckOrderDetailsActivity check = open("W20261201201");
        waitFor(() -> shown(check, R.id.confirm_check));
        assertEquals("取货门店：一号店", ((TextView) check.findViewById(R.id.tv_claim_goods_store)).getText().toString());
        check.findViewById(R.id.confirm_check).performClick();
        waitFor(() -> shown(check, R.id.ll_check) && !shown(check, R.id.confirm_check));
        assertEquals("张店长", ((TextView) check.findViewById(R.id.tv_check_people)).getText().toString());

        CheckOrderDetailsActivity again = open("W20261201201");
        waitFor(() -> shown(again, R.id.ll_check));
        assertEquals("张店长", ((TextView) again.findViewById(R.id.tv_check_people)).getText().toString());
    }

    @Test
    public void aUserWithoutTheWriteOffRightIsTurnedBack() {
        signIn("clerk", "654321");
        CheckOrderDetailsActivity check = open("W20261201201");
        waitFor(check::isFinishing);
        assertEquals("您没有核销的权限", toast());
    }
}
