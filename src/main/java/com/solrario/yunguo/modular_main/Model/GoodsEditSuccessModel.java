package com.solrario.yunguo.modular_main.Model;

/**
 * The answer of goods/edit.
 */
public class GoodsEditSuccessModel extends GoodsAddSuccessModel {
}
