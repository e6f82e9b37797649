/*
 * Turns numeric text into display strings: thousands-grouped amounts, two-decimal prices, whole
 * numbers, and amounts shortened with the 万 suffix. Four of the five formatters parse with
 * Double.parseDouble, treat unparseable text as zero, and round through BigDecimal before
 * DecimalFormat renders the value. formatPrice lets a parse failure throw instead.
 */
package com.solrario.yunguo.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class FmtMicrometer {

    public static String fmtMicrometer(String text) {
        DecimalFormat df;
        // The number of digits typed after the point picks the pattern. "1234.5" keeps one decimal
        // and gives "1,234.5", while "1234" and "1234.56" get two decimals, giving "1,234.00" and
        // "1,234.56".
        if (text.indexOf(".") > 0) {
            if ((text.length() - text.indexOf(".") - 1) == 0) {
                df = new DecimalFormat("###,##0.");
            } else if ((text.length() - text.indexOf(".") - 1) == 1) {
                df = new DecimalFormat("###,##0.0");
            } else {
                df = new DecimalFormat("###,##0.00");
            }
        } else {
            df = new DecimalFormat("###,##0.00");
        }
        double number = 0.0;
        try {
            number = Double.parseDouble(text);
        } catch (Exception e) {
            number = 0.0;
        }
        BigDecimal decimal = new BigDecimal(number).setScale(2, java.math.BigDecimal.ROUND_HALF_UP);
        return df.format(decimal.doubleValue());
    }

    public static String fmtMyriad(String myriad){
        DecimalFormat df = new DecimalFormat("##0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        double tp ;
        tp = 0.00;
        try{
            tp = Double.parseDouble(myriad);
        }catch (Exception e){
            tp = 0.00;
        }
        BigDecimal decimal1 = new BigDecimal(tp).setScale(2, BigDecimal.ROUND_HALF_UP);
        String text;
        // Seven or more characters before the point, a minus sign included, switch to units of ten
        // thousand. "1000000" formats as "1000000.00" with the point at index 7, is divided to
        // 100.0, and comes out as "100.0万", because the result is printed through Double's
        // toString rather than df.
        if(df.format(decimal1).indexOf(".") > 6){
            text = Double.parseDouble(df.format(decimal1))/10000 + "";
            BigDecimal decimal2 = new BigDecimal(Double.parseDouble(text)).setScale(2, BigDecimal.ROUND_HALF_UP);
            text = decimal2.doubleValue() + "万";
        }else{
            text = df.format(decimal1);
        }
        return text;
    }

    /*格式化成元价格
    * */
    public static String  fmtPriceTwoDecimal(String price){
        DecimalFormat df = new DecimalFormat("##0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        double number = 0.0;
        try {
            number = Double.parseDouble(price);
        } catch (Exception e) {
            number = 0.0;
        }
        BigDecimal decimal = new BigDecimal(number).setScale(2, java.math.BigDecimal.ROUND_HALF_UP);
        return df.format(decimal);
    }





    public static String  fmNum(String nums){
        DecimalFormat df = new DecimalFormat("##0");
        df.setRoundingMode(RoundingMode.HALF_UP);
        double tp = 0;
        try{
            tp = Double.parseDouble(nums);
        }catch (Exception e){
            tp = 0;
        }
        // Drops the fraction toward zero, so "12.9" gives "12" and "-3.7" gives "-3".
        BigDecimal decimal1 = new BigDecimal(tp).setScale(0, BigDecimal.ROUND_DOWN);
        String text;
        if (df.format(decimal1).indexOf(".") > 5) {
            text = Double.parseDouble(df.format(decimal1)) / 10000 + "";
            BigDecimal decimal2 = new BigDecimal(Double.parseDouble(text)).setScale(0, BigDecimal.ROUND_HALF_UP);
            text = decimal2.doubleValue() + "万";
        } else {
            text = df.format(decimal1);
        }
        return text;

    }

    public static  String formatPrice(String price){
        Double aDouble ;
        aDouble = Double.parseDouble(price);
        return price;
    }





}
