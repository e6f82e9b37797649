/*
 * Formats doubles to a fixed number of decimal places, and parses strings into the numeric type of
 * a sample value, falling back to zero when parsing fails.
 */
package com.solrario.yunguo.Utils

import java.math.BigDecimal

public class NumberUtils {
    companion object {
        @JvmStatic
        fun doubleScale2(value:Double):String{
            var bd = BigDecimal(value)
            // BigDecimal keeps the double's exact binary value, and half-even only decides exact
            // ties: 0.125 gives "0.12", while 2.675, stored slightly below itself, gives "2.67".
            return bd.setScale(2,BigDecimal.ROUND_HALF_EVEN).toString()
        }
        @JvmStatic
        fun doubleScale3(value:Double):String{
            var bd = BigDecimal(value)
            return bd.setScale(3,BigDecimal.ROUND_HALF_EVEN).toString()
        }
        @JvmStatic
        fun numberFormat(value:String,n:Number):Number{
            return when(n){
                is Double ->{
                    try {
                        value.toDouble()
                    }
                    catch (e:NumberFormatException){
                        "0.00".toDouble()
                    }

                }
                is Float -> {
                    try {
                        value.toFloat()
                    }
                    catch (e:NumberFormatException){
                        "0.00".toFloat()
                    }

                }
                is Int ->{
                    try {
                        value.toInt()
                    }
                    catch (e:NumberFormatException){
                        "0".toInt()
                    }

                }
                else -> "0.00".toDouble()
            }
        }

    }


}
