/*
 * Formats a Double as text: two decimals by pushing 0.00501 away from zero and then cutting, or
 * three decimals rounded half-up.
 */
package com.solrario.yunguo.extend

import java.math.BigDecimal
import java.math.RoundingMode

fun Double.doubleScale2():String{
  val temp =if(this>=0)this.plus(0.00501) else this.minus(0.00501)//先偏移再截取两位小数
  return BigDecimal.valueOf(temp).toPlainString().format2()
}

fun Double.doubleScale3():String{
  return  BigDecimal(this ).setScale(3,RoundingMode.HALF_UP).toString()
}
