package com.solrario.yunguo.modular_main.Model;

/**
 * The answer of outbound/vaild and loss/vaild, whose message the screens show from info.
 */
public class OutCheckModel extends StoreToCargoSuccessModel {
}
