package com.solrario.yunguo.modular_main.Model;

/**
 * The answer of goods/goodsPriceSave.
 */
public class UpdatePriceSuccessModel extends GoodsAddSuccessModel {
}
