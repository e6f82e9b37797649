package com.solrario.yunguo.modular_main.Model;

/**
 * The refusal of user/checkstart.
 */
public class CheckFailModelInfo extends GoodsAddSuccessModel {
}
