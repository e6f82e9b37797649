/*
 * Holds the cashier list answer, with each cashier given as a user id, an employee id and a name.
 * Unlike the other answers here, the outer class is Serializable too, so the whole list can be
 * stored or passed as one object. Its rows also have setters, so they can be built or edited in
 * code.
 */
package com.solrario.yunguo.modular_main.Model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The cashiers of the shops (report/getcashier).
 */
public class CashierModel implements Serializable {

    private int state;
    private String msg;
    private ArrayList<DataBean> data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * user_id and employee_id are kept apart; nothing here ties one to the other.
         */
        private String user_id;
        private String employee_id;
        private String employee_name;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getEmployee_id() {
            return employee_id;
        }

        public void setEmployee_id(String employee_id) {
            this.employee_id = employee_id;
        }

        public String getEmployee_name() {
            return employee_name;
        }

        public void setEmployee_name(String employee_name) {
            this.employee_name = employee_name;
        }
    }
}
