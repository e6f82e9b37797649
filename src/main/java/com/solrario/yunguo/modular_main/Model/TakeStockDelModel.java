package com.solrario.yunguo.modular_main.Model;

/**
 * The answer of inventory/del, loss/del and allocation/del.
 */
public class TakeStockDelModel extends GoodsAddSuccessModel {
}
