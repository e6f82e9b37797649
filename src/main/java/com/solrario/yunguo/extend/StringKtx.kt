/*
 * String helpers for lenient number parsing that falls back to zero, two-decimal cutting, length
 * trimming, line wrapping and a yyyyMM id taken from a date string.
 */
package com.solrario.yunguo.extend

import java.math.BigDecimal

/**
 * A null receiver, or text that BigDecimal cannot parse, gives 0.0 instead of throwing.
 */
fun String?.toDoubleSafely()  : Double{
  if(this == null) return 0.0
  try {
    return BigDecimal(this).toDouble()
  }catch (e:NumberFormatException){

  }
  return 0.0
}

fun String?.toFloatSafely() : Float{
  if(this == null) return 0.00f
  try {
    return BigDecimal(this).toFloat()
  }catch (e:NumberFormatException){

  }
  return 0.00f
}

/**
 * 保留两位小数（截取，不足补0）
 */
fun String?.format2():String{
  if(this == null) return "0.00"

  if(this.contains(".")){
    val str = this.split(".")
    if(str.size>1){
      // One decimal digit is padded and more are cut, so "3.5" gives "3.50" and "3.456" gives
      // "3.45".
      val t = if(str[1].length <2 ) "${str[1]}0" else str[1].substring(0,2)
      return "${str[0]}.$t"
    }
  }
  return "$this.00"
}

fun String.sub(count: Int,end:String = ""):String{
  return if(this.length < count) this else "${this.substring(0,count)}$end"
}

fun String.warp(index: Int) : String{
  if(this.length <= index) return this
  // A string up to twice index goes on two lines; longer text gets a third line, cut to index-3
  // characters plus "..." when it is longer than index, e.g. index 4 with 14 characters gives 4,
  // 4, then 1 character and "...".
  return if(this.length>index&&this.length<=index*2){
    val str1 = this.subSequence(0,index)
    val str2 = this.subSequence(index,this.length)
    "$str1\n$str2"
  }else{
    val str1 = this.subSequence(0,index)
    val str2 = this.subSequence(index,index*2)
    var str3: CharSequence = this.subSequence(index*2,this.length)
    if (str3.length > index && index > 3) {
      str3 = str3.subSequence(0, index-3)
      str3 = "${str3}..."
    }
    "$str1\n$str2\n$str3"
  }
}

/**
 * The year and month of a "yyyy-MM-dd ..." time as the number yyyyMM: "2023-04-05" gives 202304,
 * so each month of each year has its own id.
 */
fun String.yearMonthId() : Long{
  return (this.substring(0,4) + this.substring(5,7)).toLong()
}
