package com.solrario.yunguo.modular_main.Model;

/**
 * The answer of warehouse/add, edit and del.
 */
public class AddWareHouseModel extends GoodsAddSuccessModel {
}
